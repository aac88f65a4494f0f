/* Stand-in for Android-PickerView (not served by any registry): only the members this app calls. */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Answers a time picker with the chosen date on submit.
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
