/*
 * Binds the sign detail screen's views to fields of SignDetailActivity and routes clicks on
 * barBack and goldCountText to the activity's onViewClicked. Construction looks up every view
 * under a root view, and ButterKnife's Utils throws if an id is missing or the view has the wrong
 * type. unbind reverses the work: it nulls the activity's view fields and removes the two click
 * listeners. It can run only once per binding.
 */
package com.cydabex.space.ui.sign;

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
import com.cydabex.space.common.TextViewMiddleBold;

public class SignDetailActivity_ViewBinding implements Unbinder {
  private SignDetailActivity target;

  /**
   * Holds the barBack view so that unbind can still detach its listener after target.barBack has
   * been set to null.
   */
  private View view2131230841;

  /**
   * Holds the goldCountText view for the same reason: listener removal in unbind.
   */
  private View view2131231136;

  /**
   * Searches the activity window's decor view, so every id is looked up across the whole window;
   * the content view must already be set, or the required lookups throw.
   */
  public SignDetailActivity_ViewBinding(SignDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each description string is used only in the exception message when its lookup fails. It names
   * the field and the click method bound to that id.
   */
  public SignDetailActivity_ViewBinding(final SignDetailActivity target, View source) {
    this.target = target;

    View view;
    // Looks up and casts in two steps rather than with findRequiredViewAsType, because the raw
    // view is also kept in view2131230841 for unbind.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view2131230841 = view;
    // The debouncing listener forwards the click to doClick and drops repeat taps that arrive
    // before it re-enables. Both clickable views share one onViewClicked, which has to tell them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headImage = Utils.findRequiredViewAsType(source, R.id.headImage, "field 'headImage'", ImageView.class);
    target.signDayText = Utils.findRequiredViewAsType(source, R.id.signDayText, "field 'signDayText'", TextViewMiddleBold.class);
    target.descText = Utils.findRequiredViewAsType(source, R.id.descText, "field 'descText'", TextViewMiddleBold.class);
    view = Utils.findRequiredView(source, R.id.goldCountText, "field 'goldCountText' and method 'onViewClicked'");
    target.goldCountText = Utils.castView(view, R.id.goldCountText, "field 'goldCountText'", TextView.class);
    view2131231136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loverSignImage = Utils.findRequiredViewAsType(source, R.id.loverSignImage, "field 'loverSignImage'", ImageView.class);
    target.loverSignText = Utils.findRequiredViewAsType(source, R.id.loverSignText, "field 'loverSignText'", TextView.class);
    target.firstLinear = Utils.findRequiredViewAsType(source, R.id.firstLinear, "field 'firstLinear'", LinearLayout.class);
    target.signTopLinear = Utils.findRequiredViewAsType(source, R.id.signTopLinear, "field 'signTopLinear'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextViewMiddleBold.class);
    target.secondLinear = Utils.findRequiredViewAsType(source, R.id.secondLinear, "field 'secondLinear'", LinearLayout.class);
    target.taskLinear = Utils.findRequiredViewAsType(source, R.id.taskLinear, "field 'taskLinear'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextViewMiddleBold.class);
    target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextViewMiddleBold.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.barRel = Utils.findRequiredViewAsType(source, R.id.barRel, "field 'barRel'", RelativeLayout.class);
    target.signTitleText = Utils.findRequiredViewAsType(source, R.id.signTitleText, "field 'signTitleText'", TextViewMiddleBold.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    SignDetailActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.headImage = null;
    target.signDayText = null;
    target.descText = null;
    target.goldCountText = null;
    target.loverSignImage = null;
    target.loverSignText = null;
    target.firstLinear = null;
    target.signTopLinear = null;
    target.titleText = null;
    target.secondLinear = null;
    target.taskLinear = null;
    target.barTitle = null;
    target.barRightText = null;
    target.barRight = null;
    target.barRel = null;
    target.signTitleText = null;
    target.scrollView = null;

    // The listeners can only be cleared through the retained view references, because the matching
    // activity fields were nulled just above.
    view2131230841.setOnClickListener(null);
    view2131230841 = null;
    view2131231136.setOnClickListener(null);
    view2131231136 = null;
  }
}
