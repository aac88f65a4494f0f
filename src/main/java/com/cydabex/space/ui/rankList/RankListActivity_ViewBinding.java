/*
 * Binds the views of a RankListActivity's layout to that activity's fields and routes taps on
 * three of them to the activity's onViewClicked. The constructor looks up each id under the given
 * root view and casts it to the field's type. ButterKnife's Utils throws if an id is missing or
 * has the wrong type, so the layout must contain every id listed here. unbind reverses the work:
 * it clears the fields and detaches the listeners, and may run only once per binding.
 */
package com.cydabex.space.ui.rankList;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;

public class RankListActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; unbind sets it to null, and that null is what makes a
     * second unbind call fail.
     */
    private RankListActivity target;

    /**
     * Each clickable view is kept here as a plain View because unbind nulls the activity's fields
     * before it removes the listeners, so it still needs these references.
     */
    private View barBackView;
    private View barRightView;
    private View submitRelView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set, or the required lookups below throw.
     */
    public RankListActivity_ViewBinding(RankListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RankListActivity_ViewBinding(final RankListActivity target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the error message, naming the field and the click
        // method tied to this id.
        view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
        target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
        barBackView = view;
        // ButterKnife's debouncing listener drops a repeat click that arrives while a previous
        // click is still being handled, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // barBack, barRight and submitRel all call the same onViewClicked, so that method
                // has to tell them apart by the id of the clicked view.
                target.onViewClicked(clicked);
            }
        });
        // Views with no click method are looked up and cast in one call, and nothing else is
        // stored for them.
        target.bgImage = Utils.findRequiredViewAsType(source, R.id.bgImage, "field 'bgImage'", ImageView.class);
        target.awardStageOne = Utils.findRequiredViewAsType(source, R.id.awardStageOne, "field 'awardStageOne'", ImageView.class);
        target.awardStageOneText = Utils.findRequiredViewAsType(source, R.id.awardStageOneText, "field 'awardStageOneText'", TextView.class);
        target.awardStageOneLeftImage = Utils.findRequiredViewAsType(source, R.id.awardStageOneLeftImage, "field 'awardStageOneLeftImage'", ImageView.class);
        target.awardStageOneRightImage = Utils.findRequiredViewAsType(source, R.id.awardStageOneRightImage, "field 'awardStageOneRightImage'", ImageView.class);
        target.awardStageTwo = Utils.findRequiredViewAsType(source, R.id.awardStageTwo, "field 'awardStageTwo'", ImageView.class);
        target.awardStageTwoLeftImage = Utils.findRequiredViewAsType(source, R.id.awardStageTwoLeftImage, "field 'awardStageTwoLeftImage'", ImageView.class);
        target.awardStageTwoRightImage = Utils.findRequiredViewAsType(source, R.id.awardStageTwoRightImage, "field 'awardStageTwoRightImage'", ImageView.class);
        target.awardStageTwoText = Utils.findRequiredViewAsType(source, R.id.awardStageTwoText, "field 'awardStageTwoText'", TextView.class);
        target.awardStageThree = Utils.findRequiredViewAsType(source, R.id.awardStageThree, "field 'awardStageThree'", ImageView.class);
        target.awardStageThreeText = Utils.findRequiredViewAsType(source, R.id.awardStageThreeText, "field 'awardStageThreeText'", TextView.class);
        target.awardStageThreeLeftImage = Utils.findRequiredViewAsType(source, R.id.awardStageThreeLeftImage, "field 'awardStageThreeLeftImage'", ImageView.class);
        target.awardStageThreeRightImage = Utils.findRequiredViewAsType(source, R.id.awardStageThreeRightImage, "field 'awardStageThreeRightImage'", ImageView.class);
        target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'onViewClicked'");
        target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
        barRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The field name is spelled rankListLnear in the activity, and this assignment must match
        // that spelling.
        target.rankListLnear = Utils.findRequiredViewAsType(source, R.id.rankListLnear, "field 'rankListLnear'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.submitRel, "field 'submitRel' and method 'onViewClicked'");
        target.submitRel = Utils.castView(view, R.id.submitRel, "field 'submitRel'", RelativeLayout.class);
        submitRelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.submitText = Utils.findRequiredViewAsType(source, R.id.submitText, "field 'submitText'", TextView.class);
        target.awardStageOneHeadLinear = Utils.findRequiredViewAsType(source, R.id.awardStageOneHeadLinear, "field 'awardStageOneHeadLinear'", LinearLayout.class);
        target.awardStageTwoHeadLinear = Utils.findRequiredViewAsType(source, R.id.awardStageTwoHeadLinear, "field 'awardStageTwoHeadLinear'", LinearLayout.class);
        target.awardStageThreeHeadLinear = Utils.findRequiredViewAsType(source, R.id.awardStageThreeHeadLinear, "field 'awardStageThreeHeadLinear'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RankListActivity target = this.target;
        // A second unbind fails loudly instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any later call hits the guard above even if a step below
        // throws.
        this.target = null;

        target.barBack = null;
        target.bgImage = null;
        target.awardStageOne = null;
        target.awardStageOneText = null;
        target.awardStageOneLeftImage = null;
        target.awardStageOneRightImage = null;
        target.awardStageTwo = null;
        target.awardStageTwoLeftImage = null;
        target.awardStageTwoRightImage = null;
        target.awardStageTwoText = null;
        target.awardStageThree = null;
        target.awardStageThreeText = null;
        target.awardStageThreeLeftImage = null;
        target.awardStageThreeRightImage = null;
        target.barTitle = null;
        target.barRight = null;
        target.rankListLnear = null;
        target.submitRel = null;
        target.submitText = null;
        target.awardStageOneHeadLinear = null;
        target.awardStageTwoHeadLinear = null;
        target.awardStageThreeHeadLinear = null;

        // Removing the listeners matters because each anonymous listener captures the activity; a
        // view that outlives the binding would otherwise keep the activity reachable.
        barBackView.setOnClickListener(null);
        barBackView = null;
        barRightView.setOnClickListener(null);
        barRightView = null;
        submitRelView.setOnClickListener(null);
        submitRelView = null;
    }
}
