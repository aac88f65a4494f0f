/*
 * Connects HomeTimeSelectActivity to its views by id: it finds the bar and container views in the
 * given root, by default the window's decor view, and assigns them to the activity's fields.
 * Clicks on barBack and barRight go to onViewClicked through DebouncingOnClickListener. unbind
 * clears those fields and listeners and can run only once.
 */
package com.cydabex.space.ui.home.doublePerson;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.cydabex.space.common.TextViewMiddleBold;

public class HomeTimeSelectActivity_ViewBinding implements Unbinder {
    private HomeTimeSelectActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners after the activity fields
     * are cleared.
     */
    private View barBackClick;
    private View barRightClick;

    public HomeTimeSelectActivity_ViewBinding(HomeTimeSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeTimeSelectActivity_ViewBinding(final HomeTimeSelectActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field and method in its message, if the id is not in
        // the layout.
        view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
        target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
        barBackClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextViewMiddleBold.class);
        view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'onViewClicked'");
        target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
        barRightClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.loveTimeLinear = Utils.findRequiredViewAsType(source, R.id.loveTimeLinear, "field 'loveTimeLinear'", LinearLayout.class);
        target.scrollLinear = Utils.findRequiredViewAsType(source, R.id.scrollLinear, "field 'scrollLinear'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HomeTimeSelectActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barBack = null;
        target.barTitle = null;
        target.barRight = null;
        target.loveTimeLinear = null;
        target.scrollLinear = null;

        barBackClick.setOnClickListener(null);
        barBackClick = null;
        barRightClick.setOnClickListener(null);
        barRightClick = null;
    }
}
