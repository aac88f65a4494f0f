/*
 * EditText whose text is drawn with fake bold. Each of the three constructors, whether called from
 * code or by XML inflation, turns this on for the paint right after super.
 */
package com.cydabex.space.common;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 *  中号加粗EditText
 */

public class EditTextMiddleBold extends AppCompatEditText{

    public EditTextMiddleBold(Context context) {
        super(context);
        getPaint().setFakeBoldText(true);
    }

    public EditTextMiddleBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        getPaint().setFakeBoldText(true);
    }

    public EditTextMiddleBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getPaint().setFakeBoldText(true);
    }

}
