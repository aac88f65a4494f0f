/*
 * Binds the views of SingleDsRankFrag's rank layout into that fragment's fields and routes clicks
 * on submitRel to target.onViewClicked(). unbind() undoes the binding. The constructor finds each
 * id in the source view, casts it to the declared type and assigns it, so a missing id or a wrong
 * view type fails at bind time instead of later. The clicked view is also kept in submitRelClick
 * so that unbind() can detach its listener. Create one binding per inflated view and call unbind()
 * exactly once.
 */
package com.cydabex.space.ui.rankList.single;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.cydabex.space.common.TextViewMiddleBold;

public class SingleDsRankFrag_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. unbind() sets it to null, and that null is how a
     * second unbind() call is detected.
     */
    private SingleDsRankFrag target;

    /**
     * Holds the click source apart from target.submitRel, so its listener can still be removed
     * after unbind() has nulled the fragment's fields.
     */
    private View submitRelClick;

    public SingleDsRankFrag_ViewBinding(SingleDsRankFrag target, View source) {
        this.target = target;

        // Each description string is used only in the exception message when the id is absent or
        // has another type, for example "field 'bgImage'".
        target.bgImage = Utils.findRequiredViewAsType(source, R.id.bgImage, "field 'bgImage'", ImageView.class);
        target.awardStageOne = Utils.findRequiredViewAsType(source, R.id.awardStageOne, "field 'awardStageOne'", ImageView.class);
        target.awardStageOneText = Utils.findRequiredViewAsType(source, R.id.awardStageOneText, "field 'awardStageOneText'", TextViewMiddleBold.class);
        target.awardStageOneBtnText = Utils.findRequiredViewAsType(source, R.id.awardStageOneBtnText, "field 'awardStageOneBtnText'", TextViewMiddleBold.class);
        View view;
        // submitRel is looked up once as a plain View and then used for both the cast field and
        // the click source, so both refer to the same view instance.
        view = Utils.findRequiredView(source, R.id.submitRel, "field 'submitRel' and method 'onViewClicked'");
        target.submitRel = Utils.castView(view, R.id.submitRel, "field 'submitRel'", RelativeLayout.class);
        submitRelClick = view;
        // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so a
        // quick double tap calls onViewClicked() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.awardStageOneLeftImage = Utils.findRequiredViewAsType(source, R.id.awardStageOneLeftImage, "field 'awardStageOneLeftImage'", ImageView.class);
        target.awardStageOneRightImage = Utils.findRequiredViewAsType(source, R.id.awardStageOneRightImage, "field 'awardStageOneRightImage'", ImageView.class);
        target.awardStageOneHeadLinear = Utils.findRequiredViewAsType(source, R.id.awardStageOneHeadLinear, "field 'awardStageOneHeadLinear'", LinearLayout.class);
        target.awardStageTwo = Utils.findRequiredViewAsType(source, R.id.awardStageTwo, "field 'awardStageTwo'", ImageView.class);
        target.awardStageTwoLeftImage = Utils.findRequiredViewAsType(source, R.id.awardStageTwoLeftImage, "field 'awardStageTwoLeftImage'", ImageView.class);
        target.awardStageTwoRightImage = Utils.findRequiredViewAsType(source, R.id.awardStageTwoRightImage, "field 'awardStageTwoRightImage'", ImageView.class);
        target.awardStageTwoHeadLinear = Utils.findRequiredViewAsType(source, R.id.awardStageTwoHeadLinear, "field 'awardStageTwoHeadLinear'", LinearLayout.class);
        target.awardStageTwoText = Utils.findRequiredViewAsType(source, R.id.awardStageTwoText, "field 'awardStageTwoText'", TextViewMiddleBold.class);
        target.awardStageThree = Utils.findRequiredViewAsType(source, R.id.awardStageThree, "field 'awardStageThree'", ImageView.class);
        target.awardStageThreeText = Utils.findRequiredViewAsType(source, R.id.awardStageThreeText, "field 'awardStageThreeText'", TextViewMiddleBold.class);
        target.awardStageThreeLeftImage = Utils.findRequiredViewAsType(source, R.id.awardStageThreeLeftImage, "field 'awardStageThreeLeftImage'", ImageView.class);
        target.awardStageThreeRightImage = Utils.findRequiredViewAsType(source, R.id.awardStageThreeRightImage, "field 'awardStageThreeRightImage'", ImageView.class);
        target.awardStageThreeHeadLinear = Utils.findRequiredViewAsType(source, R.id.awardStageThreeHeadLinear, "field 'awardStageThreeHeadLinear'", LinearLayout.class);
        target.rankListLnear = Utils.findRequiredViewAsType(source, R.id.rankListLnear, "field 'rankListLnear'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
        SingleDsRankFrag target = this.target;
        // A second unbind() finds target null and throws, instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding's own reference is cleared before the fields are cleared, so the binding
        // stops referencing the fragment even though the local copy is still used below.
        this.target = null;

        target.bgImage = null;
        target.awardStageOne = null;
        target.awardStageOneText = null;
        target.awardStageOneBtnText = null;
        target.submitRel = null;
        target.awardStageOneLeftImage = null;
        target.awardStageOneRightImage = null;
        target.awardStageOneHeadLinear = null;
        target.awardStageTwo = null;
        target.awardStageTwoLeftImage = null;
        target.awardStageTwoRightImage = null;
        target.awardStageTwoHeadLinear = null;
        target.awardStageTwoText = null;
        target.awardStageThree = null;
        target.awardStageThreeText = null;
        target.awardStageThreeLeftImage = null;
        target.awardStageThreeRightImage = null;
        target.awardStageThreeHeadLinear = null;
        target.rankListLnear = null;
        target.scrollView = null;

        // Removing the listener releases the anonymous listener, which captured the fragment as
        // target, so the view no longer keeps the fragment reachable.
        submitRelClick.setOnClickListener(null);
        submitRelClick = null;
    }
}
