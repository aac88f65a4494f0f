/*
 * Connects DataActivity's view fields and click handler to the views in its layout, and can later
 * undo that link. The constructor looks up each view by id, casts it to the field's type and
 * stores it in the activity. For the five clickable views it also keeps its own reference and
 * attaches a listener that forwards to onViewClicked. unbind clears both the activity's fields and
 * those listeners, using the kept references.
 */
package com.cydabex.space.ui.mens;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DataActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private DataActivity target;

    /**
     * Kept only so unbind can detach the click listeners from these views.
     */
    private View barBackView;
    private View barRightView;
    private View selectImageView;
    private View deleteTextView;
    private View selectTextView;

    /**
     * Uses the window's decor view as the root, so every id is searched for across the whole
     * activity layout.
     */
    public DataActivity_ViewBinding(DataActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws IllegalStateException when the id is absent from source, and each cast
     * throws when the view has another type. A layout change that drops or retypes one of these
     * views therefore fails here at bind time rather than later.
     */
    public DataActivity_ViewBinding(final DataActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
        target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
        barBackView = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread resets
        // its guard. For example, a fast double tap on delete runs onViewClicked once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'onViewClicked'");
        target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
        barRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.barRel = Utils.findRequiredViewAsType(source, R.id.barRel, "field 'barRel'", RelativeLayout.class);
        target.mensCircleText = Utils.findRequiredViewAsType(source, R.id.mensCircleText, "field 'mensCircleText'", TextView.class);
        target.mensDaysText = Utils.findRequiredViewAsType(source, R.id.mensDaysText, "field 'mensDaysText'", TextView.class);
        target.avgLinear = Utils.findRequiredViewAsType(source, R.id.avgLinear, "field 'avgLinear'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextView.class);
        target.barBottomLinear = Utils.findRequiredViewAsType(source, R.id.barBottomLinear, "field 'barBottomLinear'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.selectImage, "field 'selectImage' and method 'onViewClicked'");
        target.selectImage = Utils.castView(view, R.id.selectImage, "field 'selectImage'", ImageView.class);
        selectImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.deleteText, "field 'deleteText' and method 'onViewClicked'");
        target.deleteText = Utils.castView(view, R.id.deleteText, "field 'deleteText'", TextView.class);
        deleteTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.barBottomText = Utils.findRequiredViewAsType(source, R.id.barBottomText, "field 'barBottomText'", TextView.class);
        // selectText has no field in the activity, so only its listener is bound, and
        // onViewClicked treats it the same as selectImage.
        view = Utils.findRequiredView(source, R.id.selectText, "method 'onViewClicked'");
        selectTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Can run only once, because a second call finds target null and throws. The local copy lets
     * target be cleared first while the fields are still nulled through it.
     */
    @Override
    public void unbind() {
        DataActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barBack = null;
        target.barTitle = null;
        target.barRight = null;
        target.barRel = null;
        target.mensCircleText = null;
        target.mensDaysText = null;
        target.avgLinear = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;
        target.barRightText = null;
        target.barBottomLinear = null;
        target.selectImage = null;
        target.deleteText = null;
        target.barBottomText = null;

        // Removing the listeners drops the hold the anonymous listeners have on the activity
        // through the captured target.
        barBackView.setOnClickListener(null);
        barBackView = null;
        barRightView.setOnClickListener(null);
        barRightView = null;
        selectImageView.setOnClickListener(null);
        selectImageView = null;
        deleteTextView.setOnClickListener(null);
        deleteTextView = null;
        selectTextView.setOnClickListener(null);
        selectTextView = null;
    }
}
