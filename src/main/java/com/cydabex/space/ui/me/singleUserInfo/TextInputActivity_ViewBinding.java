/*
 * Binds TextInputActivity's bar views and its EditText to the activity's fields, and routes clicks
 * on barBack and barRight to the activity's onViewClicked(View). The constructor must complete
 * before unbind() is called. unbind() clears the fields and both listeners and then refuses a
 * second call.
 */
package com.cydabex.space.ui.me.singleUserInfo;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.cydabex.space.common.TextViewMiddleBold;

public class TextInputActivity_ViewBinding implements Unbinder {
    private TextInputActivity target;

    private View barBackClickable;
    private View barRightClickable;

    /**
     * Uses the window's decor view as the search root, so every id must exist in the layout that
     * the activity has already set.
     */
    public TextInputActivity_ViewBinding(TextInputActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TextInputActivity_ViewBinding(final TextInputActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException naming barBack if the layout lacks this id; castView then
        // checks that it is a LinearLayout.
        view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
        target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
        barBackClickable = view;
        // Both listeners forward to the same onViewClicked, which branches on the clicked view's
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextViewMiddleBold.class);
        target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextViewMiddleBold.class);
        view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'onViewClicked'");
        target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
        barRightClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // editText has no listener here; the activity attaches its own TextWatcher after binding.
        target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    }

    @Override
    public void unbind() {
        TextInputActivity target = this.target;
        // Clearing this.target below makes any second unbind() fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barBack = null;
        target.barTitle = null;
        target.barRightText = null;
        target.barRight = null;
        target.editText = null;

        // The listeners captured the activity, so detaching them drops the views' references back
        // to it.
        barBackClickable.setOnClickListener(null);
        barBackClickable = null;
        barRightClickable.setOnClickListener(null);
        barRightClickable = null;
    }
}
