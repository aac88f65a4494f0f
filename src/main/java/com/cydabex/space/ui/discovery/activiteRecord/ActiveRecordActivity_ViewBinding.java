/*
 * Connects ActiveRecordActivity's fields to views in its layout and sends clicks on four of those
 * views to onViewClicked. Each lookup is required, so a missing id or a view of the wrong type
 * throws while binding and names the field. The clickable views are also kept in this object so
 * that unbind can remove their listeners after it clears every field of the activity.
 */
package com.cydabex.space.ui.discovery.activiteRecord;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;

public class ActiveRecordActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind runs; null then marks the bindings as already cleared.
   */
  private ActiveRecordActivity target;

  /**
   * The four click targets are kept separately because unbind sets the activity's fields to null
   * before it detaches these listeners.
   */
  private View viewBarBack;

  private View viewSubmitRel;

  private View viewHintLinear;

  private View viewCloseHintLinear;

  /**
   * With an activity, the window's decor view is the root that every lookup searches.
   */
  public ActiveRecordActivity_ViewBinding(ActiveRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActiveRecordActivity_ViewBinding(final ActiveRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing, and castView then checks
    // that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    viewBarBack = view;
    // DebouncingOnClickListener filters rapid repeated clicks before handing the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextView.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.headImage, "field 'headImage'", ImageView.class);
    target.descText = Utils.findRequiredViewAsType(source, R.id.descText, "field 'descText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitRel, "field 'submitRel' and method 'onViewClicked'");
    target.submitRel = Utils.castView(view, R.id.submitRel, "field 'submitRel'", RelativeLayout.class);
    viewSubmitRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.coverLinear = Utils.findRequiredViewAsType(source, R.id.coverLinear, "field 'coverLinear'", LinearLayout.class);
    target.submitText = Utils.findRequiredViewAsType(source, R.id.submitText, "field 'submitText'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.scrollLinear = Utils.findRequiredViewAsType(source, R.id.scrollLinear, "field 'scrollLinear'", LinearLayout.class);
    target.localBtnText = Utils.findRequiredViewAsType(source, R.id.localBtnText, "field 'localBtnText'", TextView.class);
    target.localHintText = Utils.findRequiredViewAsType(source, R.id.localHintText, "field 'localHintText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hintLinear, "field 'hintLinear' and method 'onViewClicked'");
    target.hintLinear = Utils.castView(view, R.id.hintLinear, "field 'hintLinear'", LinearLayout.class);
    viewHintLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeHintLinear, "field 'closeHintLinear' and method 'onViewClicked'");
    target.closeHintLinear = Utils.castView(view, R.id.closeHintLinear, "field 'closeHintLinear'", LinearLayout.class);
    viewCloseHintLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActiveRecordActivity target = this.target;
    // A second unbind throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRightText = null;
    target.barRight = null;
    target.headImage = null;
    target.descText = null;
    target.submitRel = null;
    target.coverLinear = null;
    target.submitText = null;
    target.scrollView = null;
    target.scrollLinear = null;
    target.localBtnText = null;
    target.localHintText = null;
    target.hintLinear = null;
    target.closeHintLinear = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the activity.
    viewBarBack.setOnClickListener(null);
    viewBarBack = null;
    viewSubmitRel.setOnClickListener(null);
    viewSubmitRel = null;
    viewHintLinear.setOnClickListener(null);
    viewHintLinear = null;
    viewCloseHintLinear.setOnClickListener(null);
    viewCloseHintLinear = null;
  }
}
