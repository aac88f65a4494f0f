/*
 * Looks up every view that ShakeActivity needs from a root view, casts each one to its expected
 * widget type and stores it directly in the activity's fields, then releases those references on
 * unbind. The constructor must run once the layout is in place, because every lookup is required
 * and fails when an id is missing or its view has another type. Only barBack gets a listener,
 * which forwards clicks to the activity's onViewClicked. That view is also kept here so that
 * unbind can detach the listener.
 */
package com.cydabex.space.ui.shake;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.cydabex.space.common.TextViewMiddleBold;

public class ShakeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where it is set to null; a null value marks the binding as cleared, and a
   * second unbind call checks for it.
   */
  private ShakeActivity target;

  /**
   * Kept apart from target.barBack because unbind nulls the activity field first but still needs
   * this view to remove its click listener.
   */
  private View barBackView;

  public ShakeActivity_ViewBinding(ShakeActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole window
    // content, which must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ShakeActivity_ViewBinding(final ShakeActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message thrown when the id is not found.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    // The debouncing listener ignores clicks that come too soon after a previous one, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Each lookup throws if the id is absent or the view is not of the given class, so a layout
    // change that breaks an id fails here when the activity binds.
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextViewMiddleBold.class);
    target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextViewMiddleBold.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.headImage, "field 'headImage'", ImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextViewMiddleBold.class);
    target.ageText = Utils.findRequiredViewAsType(source, R.id.ageText, "field 'ageText'", TextViewMiddleBold.class);
    target.constellationText = Utils.findRequiredViewAsType(source, R.id.constellationText, "field 'constellationText'", TextViewMiddleBold.class);
    target.sexImage = Utils.findRequiredViewAsType(source, R.id.sexImage, "field 'sexImage'", ImageView.class);
    target.vipImage = Utils.findRequiredViewAsType(source, R.id.vipImage, "field 'vipImage'", ImageView.class);
    target.ageLinear = Utils.findRequiredViewAsType(source, R.id.ageLinear, "field 'ageLinear'", LinearLayout.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.addressText, "field 'addressText'", TextViewMiddleBold.class);
    target.contentLinear = Utils.findRequiredViewAsType(source, R.id.contentLinear, "field 'contentLinear'", LinearLayout.class);
    target.lookUserDetailText = Utils.findRequiredViewAsType(source, R.id.lookUserDetailText, "field 'lookUserDetailText'", TextView.class);
    target.attentionSuperImage = Utils.findRequiredViewAsType(source, R.id.attentionSuperImage, "field 'attentionSuperImage'", ImageView.class);
    target.gotoChatText = Utils.findRequiredViewAsType(source, R.id.gotoChatText, "field 'gotoChatText'", TextView.class);
    target.selectLinear = Utils.findRequiredViewAsType(source, R.id.selectLinear, "field 'selectLinear'", LinearLayout.class);
    target.authImage = Utils.findRequiredViewAsType(source, R.id.authImage, "field 'authImage'", ImageView.class);
    target.shakeLeftImage = Utils.findRequiredViewAsType(source, R.id.shakeLeftImage, "field 'shakeLeftImage'", ImageView.class);
    target.shakeRightImage = Utils.findRequiredViewAsType(source, R.id.shakeRightImage, "field 'shakeRightImage'", ImageView.class);
    target.barRel = Utils.findRequiredViewAsType(source, R.id.barRel, "field 'barRel'", RelativeLayout.class);
    target.shakeAnimLinear = Utils.findRequiredViewAsType(source, R.id.shakeAnimLinear, "field 'shakeAnimLinear'", LinearLayout.class);
    target.contentRel = Utils.findRequiredViewAsType(source, R.id.contentRel, "field 'contentRel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShakeActivity target = this.target;
    // A repeated unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views.
    target.barBack = null;
    target.barTitle = null;
    target.barRightText = null;
    target.barRight = null;
    target.headImage = null;
    target.nameText = null;
    target.ageText = null;
    target.constellationText = null;
    target.sexImage = null;
    target.vipImage = null;
    target.ageLinear = null;
    target.addressText = null;
    target.contentLinear = null;
    target.lookUserDetailText = null;
    target.attentionSuperImage = null;
    target.gotoChatText = null;
    target.selectLinear = null;
    target.authImage = null;
    target.shakeLeftImage = null;
    target.shakeRightImage = null;
    target.barRel = null;
    target.shakeAnimLinear = null;
    target.contentRel = null;

    // Removes the listener, whose anonymous class captures the activity, so the view no longer
    // refers back to it.
    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
