/*
 * Binds DakaDetailActivity's views from its layout by assigning nineteen fields by id. Only the
 * back bar and the right-bar action get click listeners, and both forward to onViewClicked. Each
 * lookup fails at once if the id is absent or the view has another type. unbind nulls every field,
 * removes both listeners and refuses a second call.
 */
package com.cydabex.space.ui.daka;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;

public class DakaDetailActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this and then uses the null value to mark the bindings as already cleared.
   */
  private DakaDetailActivity target;

  private View barBackView;
  private View barRightView;

  public DakaDetailActivity_ViewBinding(DakaDetailActivity target) {
    // When only the activity is given, views are searched from its window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DakaDetailActivity_ViewBinding(final DakaDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    // The clicked view is passed along so onViewClicked can branch on its id.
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
    target.contentLinear = Utils.findRequiredViewAsType(source, R.id.contentLinear, "field 'contentLinear'", LinearLayout.class);
    target.listLinear = Utils.findRequiredViewAsType(source, R.id.listLinear, "field 'listLinear'", LinearLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.submitText = Utils.findRequiredViewAsType(source, R.id.submitText, "field 'submitText'", TextView.class);
    // submitRel is only stored as a field here. This binding attaches no click listener to it,
    // unlike the two bar views.
    target.submitRel = Utils.findRequiredViewAsType(source, R.id.submitRel, "field 'submitRel'", RelativeLayout.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
    target.joinDayText = Utils.findRequiredViewAsType(source, R.id.joinDayText, "field 'joinDayText'", TextView.class);
    target.continueDayText = Utils.findRequiredViewAsType(source, R.id.continueDayText, "field 'continueDayText'", TextView.class);
    target.cumulativeDayText = Utils.findRequiredViewAsType(source, R.id.cumulativeDayText, "field 'cumulativeDayText'", TextView.class);
    target.rootLinear = Utils.findRequiredViewAsType(source, R.id.rootLinear, "field 'rootLinear'", LinearLayout.class);
    target.submitImage = Utils.findRequiredViewAsType(source, R.id.submitImage, "field 'submitImage'", ImageView.class);
    target.submitCompleteText = Utils.findRequiredViewAsType(source, R.id.submitCompleteText, "field 'submitCompleteText'", TextView.class);
    target.hintText = Utils.findRequiredViewAsType(source, R.id.hintText, "field 'hintText'", TextView.class);
    target.famousWordsText = Utils.findRequiredViewAsType(source, R.id.famousWordsText, "field 'famousWordsText'", TextView.class);
    target.famousWordsSourceText = Utils.findRequiredViewAsType(source, R.id.famousWordsSourceText, "field 'famousWordsSourceText'", TextView.class);
    target.lineText = Utils.findRequiredViewAsType(source, R.id.lineText, "field 'lineText'", TextView.class);
  }

  @Override
  public void unbind() {
    DakaDetailActivity target = this.target;
    // A second unbind throws instead of working on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, so the activity keeps no view references
    // after unbinding.
    target.barBack = null;
    target.barTitle = null;
    target.barRight = null;
    target.contentLinear = null;
    target.listLinear = null;
    target.image = null;
    target.submitText = null;
    target.submitRel = null;
    target.nameText = null;
    target.joinDayText = null;
    target.continueDayText = null;
    target.cumulativeDayText = null;
    target.rootLinear = null;
    target.submitImage = null;
    target.submitCompleteText = null;
    target.hintText = null;
    target.famousWordsText = null;
    target.famousWordsSourceText = null;
    target.lineText = null;

    // Only the two views that got listeners are tracked and have them removed.
    barBackView.setOnClickListener(null);
    barBackView = null;
    barRightView.setOnClickListener(null);
    barRightView = null;
  }
}
