/*
 * Binds TreeRecordActivity's views. It looks up each required view by id in the source view, casts
 * it, and stores it into the activity's fields. It also wires the back bar to onViewClicked
 * through a debouncing listener. unbind reverses all of this and may run only once per binding.
 */
package com.cydabex.space.ui.tree.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.cydabex.space.common.TextViewMiddleBold;

public class TreeRecordActivity_ViewBinding implements Unbinder {
    private TreeRecordActivity target;

    private View barBackView;

    @UiThread
    public TreeRecordActivity_ViewBinding(TreeRecordActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TreeRecordActivity_ViewBinding(final TreeRecordActivity target, View source) {
        this.target = target;

        View view;
        // The description string is the text used in the exception if the view is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
        target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
        // Kept so that unbind can remove the listener even after the activity's field has been
        // cleared.
        barBackView = view;
        // The debouncing listener drops rapid repeat clicks, so that finish is not called several
        // times in a burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextViewMiddleBold.class);
        target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextViewMiddleBold.class);
        target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
        target.tabLinear = Utils.findRequiredViewAsType(source, R.id.tabLinear, "field 'tabLinear'", LinearLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TreeRecordActivity target = this.target;
        // A second call throws, because target has already been set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barBack = null;
        target.barTitle = null;
        target.barRightText = null;
        target.barRight = null;
        target.tabLinear = null;
        target.viewPager = null;

        // Removes the listener so the view no longer points back at the activity through the inner
        // class.
        barBackView.setOnClickListener(null);
        barBackView = null;
    }
}
