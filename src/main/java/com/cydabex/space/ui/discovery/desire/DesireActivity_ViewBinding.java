/*
 * Looks up the activity's views by id, checks that each is present and of the expected type,
 * stores them in the activity's fields, and attaches click listeners that call back into the
 * activity. unbind reverses this by nulling the fields and detaching the listeners, and it may run
 * only once.
 */
package com.cydabex.space.ui.discovery.desire;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;

public class DesireActivity_ViewBinding implements Unbinder {
    private DesireActivity target;

    /**
     * Kept only so that unbind can detach the listeners set on these two views.
     */
    private View view2131296356;
    private View view2131296373;


    public DesireActivity_ViewBinding(DesireActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public DesireActivity_ViewBinding(final DesireActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the methods, and it appears in the exception
        // thrown when the view is missing.
        view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack', method 'onViewClicked', and method 'back'");
        target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
        view2131296356 = view;
        // The debounced listener drops a repeat click that arrives before the first one is
        // handled; each click calls onViewClicked and then back, in that order.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
                target.back();
            }
        });


        // The lookup throws if the view is missing or is not of the given type.
        target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
        target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextView.class);
        target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
        target.tabLinear = Utils.findRequiredViewAsType(source, R.id.tabLinear, "field 'tabLinear'", LinearLayout.class);
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);

        view = Utils.findRequiredView(source, R.id.addImage, "field 'addImage' and method 'onViewClicked'");
        target.addImage = Utils.castView(view, R.id.addImage, "field 'addImage'", ImageView.class);
        view2131296373 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind() {
        DesireActivity target = this.target;
        // A second unbind call throws instead of acting on fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barBack = null;
        target.barTitle = null;
        target.barRightText = null;
        target.barRight = null;
        target.tabLinear = null;
        target.viewPage = null;
        target.addImage = null;

        // The listeners are detached so that these views no longer hold the activity through the
        // anonymous listeners.
        view2131296356.setOnClickListener(null);
        view2131296356 = null;
        view2131296373.setOnClickListener(null);
        view2131296373 = null;

    }
}
