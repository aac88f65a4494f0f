/*
 * Links DescActivity's four view fields to its layout, routes clicks on the back bar to back(),
 * and unbind reverses both. Only barBack gets a listener, so it is the one view the binding keeps
 * its own reference to.
 */
package com.cydabex.space.ui.mens;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.zy.overscrollview.view.OverScrollView;

public class DescActivity_ViewBinding implements Unbinder {
    private DescActivity target;

    private View barBackView;

    /**
     * Searches from the decor view, which covers the whole activity layout.
     */
    public DescActivity_ViewBinding(DescActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id or a view of the wrong type throws here, at bind time, instead of surfacing
     * later as a null or cast error in the activity.
     */
    public DescActivity_ViewBinding(final DescActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
        target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
        barBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
        target.barRel = Utils.findRequiredViewAsType(source, R.id.barRel, "field 'barRel'", RelativeLayout.class);
        target.overScrollView = Utils.findRequiredViewAsType(source, R.id.overScrollView, "field 'overScrollView'", OverScrollView.class);
    }

    /**
     * A second call throws because target is already null. Detaching the listener stops it holding
     * the activity through the captured target.
     */
    @Override
    public void unbind() {
        DescActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barBack = null;
        target.barTitle = null;
        target.barRel = null;
        target.overScrollView = null;

        barBackView.setOnClickListener(null);
        barBackView = null;
    }
}
