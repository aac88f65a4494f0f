/*
 * Looks up twenty views by id under a given root view and stores each in a field of a
 * SingleGiftRankFrag, then clears them all again when unbind is called. The constructor does every
 * lookup at once, so the fragment's fields can be used as soon as it returns. unbind works only
 * once, and afterwards the fragment holds no view references.
 */
package com.cydabex.space.ui.rankList.single;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.cydabex.space.common.TextViewMiddleBold;

public class SingleGiftRankFrag_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private SingleGiftRankFrag target;

  /**
   * source must be the root of the inflated layout that holds every id below.
   * findRequiredViewAsType throws if an id is absent or the view is not of the given class, and
   * the quoted field text appears only in that error message.
   */
  public SingleGiftRankFrag_ViewBinding(SingleGiftRankFrag target, View source) {
    this.target = target;

    target.bgImage = Utils.findRequiredViewAsType(source, R.id.bgImage, "field 'bgImage'", ImageView.class);
    target.awardStageOne = Utils.findRequiredViewAsType(source, R.id.awardStageOne, "field 'awardStageOne'", ImageView.class);
    // These texts use the project's TextViewMiddleBold, so the layout must declare these ids with
    // that class or a subclass for the cast to succeed.
    target.awardStageOneText = Utils.findRequiredViewAsType(source, R.id.awardStageOneText, "field 'awardStageOneText'", TextViewMiddleBold.class);
    target.awardStageOneBtnText = Utils.findRequiredViewAsType(source, R.id.awardStageOneBtnText, "field 'awardStageOneBtnText'", TextViewMiddleBold.class);
    target.submitRel = Utils.findRequiredViewAsType(source, R.id.submitRel, "field 'submitRel'", RelativeLayout.class);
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
    // Copy to a local and clear the field before nulling the views, so a repeated call fails fast
    // with the exception below instead of running again.
    SingleGiftRankFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the view tree be garbage collected even while the fragment
    // object itself lives on.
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
  }
}
