/*
 * Finds every view the tree screen needs by id under a source view, casts each to its declared
 * widget class (including the custom TextViewMiddleBold and SGTextView) and stores it in the
 * activity's fields. Eight of these views, among them the back and right bar buttons, the prop,
 * steal-water and watering panels, the hint close and hint button, and the lucky-draw panel, get a
 * debouncing click listener. Each of those listeners forwards to the activity's one onViewClicked
 * method. Construction fills fields and listeners; unbind reverses both and may be called only
 * once per binding.
 */
package com.cydabex.space.ui.tree;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.cydabex.space.common.SGTextView;
import com.cydabex.space.common.TextViewMiddleBold;

public class TreeActivity_ViewBinding implements Unbinder {
    private TreeActivity target;
    /**
     * Each of these eight fields holds one clickable view so unbind can detach its listener after
     * the activity's own field is nulled; view2131230841 is barBack, view2131231512 propLinear,
     * view2131231689 stealWaterLinear, view2131232086 wateringLinear, view2131230849 barRight,
     * view2131231174 hintCloseLinear, view2131231173 hintBtnText, view2131231049 drawLuckLinear.
     */
    private View view2131230841;
    private View view2131231512;
    private View view2131231689;
    private View view2131232086;
    private View view2131230849;
    private View view2131231174;
    private View view2131231173;
    private View view2131231049;

    public TreeActivity_ViewBinding(TreeActivity target) {
        // Uses the window's decor view as the search root, so this must run after setContentView;
        // any of the twenty-eight required ids missing from the layout makes construction throw.
        this(target, target.getWindow().getDecorView());
    }

    public TreeActivity_ViewBinding(final TreeActivity target, View source) {
        this.target = target;

        // The message names both the field and the method so a missing id reports everything that
        // depends on it.
        View view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
        target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
        view2131230841 = view;
        // Debouncing collapses rapid repeated taps, so a quick double tap on back reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All eight listeners call this same method, so onViewClicked must branch on the
                // clicked view.
                target.onViewClicked(v);
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.bgImage, "field 'bgImage'");
        target.bgImage = Utils.castView(view1, R.id.bgImage, "field 'bgImage'", ImageView.class);
        View view2 = Utils.findRequiredView(source, R.id.cloudImage, "field 'cloudImage'");
        target.cloudImage = Utils.castView(view2, R.id.cloudImage, "field 'cloudImage'", ImageView.class);
        View view3 = Utils.findRequiredView(source, R.id.cloudImage2, "field 'cloudImage2'");
        target.cloudImage2 = Utils.castView(view3, R.id.cloudImage2, "field 'cloudImage2'", ImageView.class);
        View view4 = Utils.findRequiredView(source, R.id.cloudImage3, "field 'cloudImage3'");
        target.cloudImage3 = Utils.castView(view4, R.id.cloudImage3, "field 'cloudImage3'", ImageView.class);
        View view5 = Utils.findRequiredView(source, R.id.treeNameText, "field 'treeNameText'");
        target.treeNameText = Utils.castView(view5, R.id.treeNameText, "field 'treeNameText'", TextView.class);
        View view6 = Utils.findRequiredView(source, R.id.treeImage, "field 'treeImage'");
        target.treeImage = Utils.castView(view6, R.id.treeImage, "field 'treeImage'", ImageView.class);
        View view7 = Utils.findRequiredView(source, R.id.propText, "field 'propText'");
        // castView checks the actual class, so the layout must declare propText as
        // TextViewMiddleBold or a subclass; a plain TextView there would throw.
        target.propText = Utils.castView(view7, R.id.propText, "field 'propText'", TextViewMiddleBold.class);
        View view8 = Utils.findRequiredView(source, R.id.propLinear, "field 'propLinear' and method 'onViewClicked'");
        target.propLinear = Utils.castView(view8, R.id.propLinear, "field 'propLinear'", LinearLayout.class);
        // Storing the view before adding the listener means unbind always has the reference it
        // later uses to detach it.
        view2131231512 = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.stealWaterText, "field 'stealWaterText'");
        target.stealWaterText = Utils.castView(view9, R.id.stealWaterText, "field 'stealWaterText'", TextViewMiddleBold.class);
        View view10 = Utils.findRequiredView(source, R.id.stealWaterLinear, "field 'stealWaterLinear' and method 'onViewClicked'");
        target.stealWaterLinear = Utils.castView(view10, R.id.stealWaterLinear, "field 'stealWaterLinear'", LinearLayout.class);
        view2131231689 = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view11 = Utils.findRequiredView(source, R.id.wateringDownTimeText, "field 'wateringDownTimeText'");
        target.wateringDownTimeText = Utils.castView(view11, R.id.wateringDownTimeText, "field 'wateringDownTimeText'", TextViewMiddleBold.class);
        View view12 = Utils.findRequiredView(source, R.id.wateringText, "field 'wateringText'");
        target.wateringText = Utils.castView(view12, R.id.wateringText, "field 'wateringText'", TextViewMiddleBold.class);
        View view13 = Utils.findRequiredView(source, R.id.wateringLinear, "field 'wateringLinear' and method 'onViewClicked'");
        target.wateringLinear = Utils.castView(view13, R.id.wateringLinear, "field 'wateringLinear'", LinearLayout.class);
        view2131232086 = view13;
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view14 = Utils.findRequiredView(source, R.id.progressText, "field 'progressText'");
        target.progressText = Utils.castView(view14, R.id.progressText, "field 'progressText'", TextView.class);
        View view15 = Utils.findRequiredView(source, R.id.experienceText, "field 'experienceText'");
        // experienceText is the only field cast to SGTextView; the layout must use that class for
        // this id.
        target.experienceText = Utils.castView(view15, R.id.experienceText, "field 'experienceText'", SGTextView.class);
        View view16 = Utils.findRequiredView(source, R.id.levelText, "field 'levelText'");
        target.levelText = Utils.castView(view16, R.id.levelText, "field 'levelText'", TextViewMiddleBold.class);
        View view17 = Utils.findRequiredView(source, R.id.experienceLinear, "field 'experienceLinear'");
        target.experienceLinear = Utils.castView(view17, R.id.experienceLinear, "field 'experienceLinear'", LinearLayout.class);
        View view18 = Utils.findRequiredView(source, R.id.ruleImage, "field 'ruleImage'");
        target.ruleImage = Utils.castView(view18, R.id.ruleImage, "field 'ruleImage'", ImageView.class);
        View view19 = Utils.findRequiredView(source, R.id.barTitle, "field 'barTitle'");
        target.barTitle = Utils.castView(view19, R.id.barTitle, "field 'barTitle'", TextViewMiddleBold.class);
        View view20 = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'onViewClicked'");
        target.barRight = Utils.castView(view20, R.id.barRight, "field 'barRight'", LinearLayout.class);
        view2131230849 = view20;
        view20.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view21 = Utils.findRequiredView(source, R.id.barRel, "field 'barRel'");
        target.barRel = Utils.castView(view21, R.id.barRel, "field 'barRel'", RelativeLayout.class);
        View view22 = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
        // rootView here must be a RelativeLayout, so the layout's root element cannot be swapped
        // for another layout type without changing the field.
        target.rootView = Utils.castView(view22, R.id.rootView, "field 'rootView'", RelativeLayout.class);
        View view23 = Utils.findRequiredView(source, R.id.hintRel, "field 'hintRel'");
        target.hintRel = Utils.castView(view23, R.id.hintRel, "field 'hintRel'", RelativeLayout.class);
        // The hint panel has two clickable children, the close area and the button, and both go to
        // onViewClicked.
        View view24 = Utils.findRequiredView(source, R.id.hintCloseLinear, "field 'hintCloseLinear' and method 'onViewClicked'");
        target.hintCloseLinear = Utils.castView(view24, R.id.hintCloseLinear, "field 'hintCloseLinear'", LinearLayout.class);
        view2131231174 = view24;
        view24.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view25 = Utils.findRequiredView(source, R.id.hintBtnText, "field 'hintBtnText' and method 'onViewClicked'");
        target.hintBtnText = Utils.castView(view25, R.id.hintBtnText, "field 'hintBtnText'", TextView.class);
        view2131231173 = view25;
        view25.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // drawLuckLinear is clickable while drawLuckTimeText below is only bound as a field, so
        // taps on the time text reach the panel's listener only if the text passes them on.
        View view26 = Utils.findRequiredView(source, R.id.drawLuckLinear, "field 'drawLuckLinear' and method 'onViewClicked'");
        target.drawLuckLinear = Utils.castView(view26, R.id.drawLuckLinear, "field 'drawLuckLinear'", LinearLayout.class);
        view2131231049 = view26;
        view26.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view27 = Utils.findRequiredView(source, R.id.drawLuckTimeText, "field 'drawLuckTimeText'");
        target.drawLuckTimeText = Utils.castView(view27, R.id.drawLuckTimeText, "field 'drawLuckTimeText'", TextView.class);
    }

    @Override
    public void unbind() {
        TreeActivity target = this.target;
        // A second unbind throws here, before anything is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes the guard above catch any later call.
        this.target = null;

        // After these assignments the activity holds no view references from this binding, so
        // using a bound field after unbind gives a NullPointerException.
        target.barBack = null;
        target.bgImage = null;
        target.cloudImage = null;
        target.cloudImage2 = null;
        target.cloudImage3 = null;
        target.treeNameText = null;
        target.treeImage = null;
        target.propText = null;
        target.propLinear = null;
        target.stealWaterText = null;
        target.stealWaterLinear = null;
        target.wateringDownTimeText = null;
        target.wateringText = null;
        target.wateringLinear = null;
        target.progressText = null;
        target.experienceText = null;
        target.levelText = null;
        target.experienceLinear = null;
        target.ruleImage = null;
        target.barTitle = null;
        target.barRight = null;
        target.barRel = null;
        target.rootView = null;
        target.hintRel = null;
        target.hintCloseLinear = null;
        target.hintBtnText = null;
        target.drawLuckLinear = null;
        target.drawLuckTimeText = null;

        // The kept references are needed because the activity's fields were just nulled; each
        // listener captures the activity, so leaving it attached would keep the activity reachable
        // from the view.
        view2131230841.setOnClickListener(null);
        view2131230841 = null;
        view2131231512.setOnClickListener(null);
        view2131231512 = null;
        view2131231689.setOnClickListener(null);
        view2131231689 = null;
        view2131232086.setOnClickListener(null);
        view2131232086 = null;
        view2131230849.setOnClickListener(null);
        view2131230849 = null;
        view2131231174.setOnClickListener(null);
        view2131231174 = null;
        view2131231173.setOnClickListener(null);
        view2131231173 = null;
        // drawLuckLinear's listener is the last one removed; all eight are detached in the order
        // they were attached.
        view2131231049.setOnClickListener(null);
        view2131231049 = null;
    }
}
