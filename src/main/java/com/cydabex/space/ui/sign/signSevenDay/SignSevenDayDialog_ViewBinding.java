/*
 * Binds the seven-day dialog's views under a root view to the dialog's package-private fields.
 * Clicks on submitText and closeImage go to onViewClicked; the other views get no listener. unbind
 * clears the fields and those two listeners, and throws if called a second time.
 */
package com.cydabex.space.ui.sign.signSevenDay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.cydabex.space.common.TextViewMiddleBold;

public class SignSevenDayDialog_ViewBinding implements Unbinder {
  private SignSevenDayDialog target;

  /**
   * Keeps the submitText view so that unbind can remove its listener after the field is nulled.
   */
  private View view2131231702;

  /**
   * Keeps the closeImage view for the same listener removal.
   */
  private View view2131230951;

  /**
   * The root is the dialog window's decor view, so setContentView must already have run, as it
   * does in onCreate.
   */
  public SignSevenDayDialog_ViewBinding(SignSevenDayDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignSevenDayDialog_ViewBinding(final SignSevenDayDialog target, View source) {
    this.target = target;

    View view;
    target.numText = Utils.findRequiredViewAsType(source, R.id.numText, "field 'numText'", TextViewMiddleBold.class);
    target.firstLinear = Utils.findRequiredViewAsType(source, R.id.firstLinear, "field 'firstLinear'", LinearLayout.class);
    target.secondLinear = Utils.findRequiredViewAsType(source, R.id.secondLinear, "field 'secondLinear'", LinearLayout.class);
    target.luckDrawLinear = Utils.findRequiredViewAsType(source, R.id.luckDrawLinear, "field 'luckDrawLinear'", LinearLayout.class);
    // submitText and closeImage share onViewClicked, which dispatches on the view id.
    view = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'onViewClicked'");
    target.submitText = Utils.castView(view, R.id.submitText, "field 'submitText'", TextView.class);
    view2131231702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeImage, "field 'closeImage' and method 'onViewClicked'");
    target.closeImage = Utils.castView(view, R.id.closeImage, "field 'closeImage'", ImageView.class);
    view2131230951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SignSevenDayDialog target = this.target;
    // target is nulled below, so a repeated unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numText = null;
    target.firstLinear = null;
    target.secondLinear = null;
    target.luckDrawLinear = null;
    target.submitText = null;
    target.closeImage = null;
    target.rootView = null;

    view2131231702.setOnClickListener(null);
    view2131231702 = null;
    view2131230951.setOnClickListener(null);
    view2131230951 = null;
  }
}
