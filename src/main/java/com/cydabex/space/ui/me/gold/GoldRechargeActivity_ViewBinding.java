/*
 * Connects GoldRechargeActivity's view fields to the views in its layout and routes clicks on the
 * back button and on both payment rows to onViewClicked. The constructor fills the fields and
 * keeps its own reference to each clickable view; unbind later clears both and detaches the
 * listeners, and it may run only once.
 */
package com.cydabex.space.ui.me.gold;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;

public class GoldRechargeActivity_ViewBinding implements Unbinder {
  private GoldRechargeActivity target;

  private View barBackView;
  private View selectWxLinearView;
  private View selectAlipayLinearView;

  public GoldRechargeActivity_ViewBinding(GoldRechargeActivity target) {
    // The single-argument form looks views up under the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public GoldRechargeActivity_ViewBinding(final GoldRechargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with a message naming the field and the method, when the id is
    // missing from the layout, instead of handing back null.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    // Clickable views are kept here so unbind can still remove their listeners after the target's
    // fields are nulled.
    barBackView = view;
    // The debouncing listener drops repeat taps delivered before the reset it posts to the main
    // thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextView.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.goldCountText = Utils.findRequiredViewAsType(source, R.id.goldCountText, "field 'goldCountText'", TextView.class);
    target.goldRechargeLinear = Utils.findRequiredViewAsType(source, R.id.goldRechargeLinear, "field 'goldRechargeLinear'", LinearLayout.class);
    target.selectWxImage = Utils.findRequiredViewAsType(source, R.id.selectWxImage, "field 'selectWxImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.selectWxLinear, "field 'selectWxLinear' and method 'onViewClicked'");
    target.selectWxLinear = Utils.castView(view, R.id.selectWxLinear, "field 'selectWxLinear'", LinearLayout.class);
    selectWxLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectAlipayImage = Utils.findRequiredViewAsType(source, R.id.selectAlipayImage, "field 'selectAlipayImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.selectAlipayLinear, "field 'selectAlipayLinear' and method 'onViewClicked'");
    target.selectAlipayLinear = Utils.castView(view, R.id.selectAlipayLinear, "field 'selectAlipayLinear'", LinearLayout.class);
    selectAlipayLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoldRechargeActivity target = this.target;
    // A second call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRightText = null;
    target.barRight = null;
    target.goldCountText = null;
    target.goldRechargeLinear = null;
    target.selectWxImage = null;
    target.selectWxLinear = null;
    target.selectAlipayImage = null;
    target.selectAlipayLinear = null;

    barBackView.setOnClickListener(null);
    barBackView = null;
    selectWxLinearView.setOnClickListener(null);
    selectWxLinearView = null;
    selectAlipayLinearView.setOnClickListener(null);
    selectAlipayLinearView = null;
  }
}
