/*
 * Binds SingleHeadUploadActivity's fields to views found by id and sends clicks on barBack,
 * imageRel and submitRel to its onViewClicked, which switches on the id. Those three views are
 * kept here so unbind can remove their listeners after nulling all nine bound fields. A second
 * unbind throws.
 */
package com.cydabex.space.ui.me.singleUserInfo;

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

public class SingleHeadUploadActivity_ViewBinding implements Unbinder {
  private SingleHeadUploadActivity target;

  /**
   * Kept only so unbind can reach the same three views again to detach their listeners.
   */
  private View barBackClickView;
  private View imageRelClickView;
  private View submitRelClickView;

  public SingleHeadUploadActivity_ViewBinding(SingleHeadUploadActivity target) {
    // Searching from the decor view reaches every id in the layout given to setContentView, which
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SingleHeadUploadActivity_ViewBinding(final SingleHeadUploadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception carrying the description if the id is missing, and
    // castView does the same if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackClickView = view;
    // The debouncing listener suppresses rapid repeat taps, such as a quick double tap on submit,
    // before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // TextViewMiddleBold is the required class here; a plain TextView at this id would fail the
    // type check.
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextViewMiddleBold.class);
    target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextViewMiddleBold.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.headImage, "field 'headImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imageRel, "field 'imageRel' and method 'onViewClicked'");
    target.imageRel = Utils.castView(view, R.id.imageRel, "field 'imageRel'", RelativeLayout.class);
    imageRelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.submitImage = Utils.findRequiredViewAsType(source, R.id.submitImage, "field 'submitImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.submitRel, "field 'submitRel' and method 'onViewClicked'");
    target.submitRel = Utils.castView(view, R.id.submitRel, "field 'submitRel'", RelativeLayout.class);
    submitRelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // percentText has no listener; the activity's handler only shows or hides it and sets its
    // text.
    target.percentText = Utils.findRequiredViewAsType(source, R.id.percentText, "field 'percentText'", TextView.class);
  }

  @Override
  public void unbind() {
    SingleHeadUploadActivity target = this.target;
    // target doubles as the bound flag: it is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRightText = null;
    target.barRight = null;
    target.headImage = null;
    target.imageRel = null;
    target.submitImage = null;
    target.submitRel = null;
    target.percentText = null;

    // Detaching the listeners removes, from the views, the anonymous listeners that capture the
    // activity.
    barBackClickView.setOnClickListener(null);
    barBackClickView = null;
    imageRelClickView.setOnClickListener(null);
    imageRelClickView = null;
    submitRelClickView.setOnClickListener(null);
    submitRelClickView = null;
  }
}
