/*
 * Binds RankDescActivity's five fields to views found from the window's decor view and makes
 * barBack call onViewClicked through a debouncing listener. unbind nulls the fields, detaches that
 * listener and throws if run twice.
 */
package com.cydabex.space.ui.rankList;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;

public class RankDescActivity_ViewBinding implements Unbinder {
    private RankDescActivity target;

    private View view2131230841;

    public RankDescActivity_ViewBinding(RankDescActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RankDescActivity_ViewBinding(final RankDescActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
        target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
        // Kept only so unbind can remove the listener set below.
        view2131230841 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
        target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextView.class);
        target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
        target.scrollLinear = Utils.findRequiredViewAsType(source, R.id.scrollLinear, "field 'scrollLinear'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RankDescActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barBack = null;
        target.barTitle = null;
        target.barRightText = null;
        target.barRight = null;
        target.scrollLinear = null;

        view2131230841.setOnClickListener(null);
        view2131230841 = null;
    }
}
