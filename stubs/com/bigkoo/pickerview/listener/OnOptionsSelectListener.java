/* Stand-in for Android-PickerView (customised fork, not served by any registry): only the members this app calls. */
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Answers an options picker: the selected index of each wheel on submit, or a cancel.
 */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);

    /**
     * The fork's addition: called when the cancel button is pressed.
     */
    void onOptionsSelectCancel();
}
