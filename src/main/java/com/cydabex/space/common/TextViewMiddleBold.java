/*
 * Text views whose paint uses fake bold, set in every constructor after super, giving heavier
 * strokes without needing a bold typeface.
 */
package com.cydabex.space.common;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TextViewMiddleBold extends AppCompatTextView{

    public TextViewMiddleBold(Context context) {
        super(context);
        getPaint().setFakeBoldText(true);
    }


    public TextViewMiddleBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        getPaint().setFakeBoldText(true);
    }


    public TextViewMiddleBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getPaint().setFakeBoldText(true);
    }

}
