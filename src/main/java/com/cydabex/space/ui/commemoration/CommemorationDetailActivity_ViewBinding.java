/*
 * Connects CommemorationDetailActivity to its layout. Each required view is looked up in the
 * source view, the activity's three view fields are assigned, and five views get click listeners
 * that all forward to onViewClicked, which tells them apart by id. The clicked views are kept in
 * fields so unbind can detach each listener and drop every reference; a second unbind throws.
 */
package com.cydabex.space.ui.commemoration;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;

public class CommemorationDetailActivity_ViewBinding implements Unbinder {
    private CommemorationDetailActivity target;

    private View barBackView;
    private View barRightView;
    private View changeBgView;
    private View changeTopView;
    private View changeShareView;

    public CommemorationDetailActivity_ViewBinding(CommemorationDetailActivity target) {
        // The one-argument form searches the window's decor view, so it only finds views once
        // setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    public CommemorationDetailActivity_ViewBinding(final CommemorationDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
        target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
        barBackView = view;
        // The debouncing listener ignores clicks that arrive before the main thread has run again
        // after an accepted click.
        barBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'onViewClicked'");
        target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
        barRightView = view;
        barRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewLinear = Utils.findRequiredViewAsType(source, R.id.viewLinear, "field 'viewLinear'", LinearLayout.class);
        // The three change rows have no field in the activity; they are bound only for their click
        // listeners.
        view = Utils.findRequiredView(source, R.id.changeBgLinear, "method 'onViewClicked'");
        changeBgView = view;
        changeBgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.changeTopLinear, "method 'onViewClicked'");
        changeTopView = view;
        changeTopView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.changeShareLinear, "method 'onViewClicked'");
        changeShareView = view;
        changeShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CommemorationDetailActivity target = this.target;
        // target is cleared on the first call, so any later call ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barBack = null;
        target.barRight = null;
        target.viewLinear = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // into the activity.
        barBackView.setOnClickListener(null);
        barBackView = null;
        barRightView.setOnClickListener(null);
        barRightView = null;
        changeBgView.setOnClickListener(null);
        changeBgView = null;
        changeTopView.setOnClickListener(null);
        changeTopView = null;
        changeShareView.setOnClickListener(null);
        changeShareView = null;
    }
}
