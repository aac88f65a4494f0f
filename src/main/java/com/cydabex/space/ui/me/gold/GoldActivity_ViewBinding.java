/*
 * Generated ButterKnife binder that fills GoldActivity's annotated view fields and routes clicks
 * on six views to onViewClicked. The constructor finds each view by id under a source view, casts
 * it to the field's type, and for clickable views stores the view and attaches a
 * DebouncingOnClickListener that forwards to the activity. unbind undoes this once: it clears the
 * target, nulls every bound field and removes the stored listeners.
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
import com.cydabex.space.common.TextViewMiddleBold;

public class GoldActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the bindings as released.
   */
  private GoldActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View barBackView;

  private View barRightView;

  private View goRechargeView;

  private View rechargeView;

  private View luckDrawView;

  private View descView;

  public GoldActivity_ViewBinding(GoldActivity target) {
    // The one-argument form searches the window's decor view, so it must run after setContentView
    // has installed the layout.
    this(target, target.getWindow().getDecorView());
  }

  public GoldActivity_ViewBinding(final GoldActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with a message naming the field and method that
    // needed it; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the tapped view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call and are not stored for unbind.
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextViewMiddleBold.class);
    target.barRightImage = Utils.findRequiredViewAsType(source, R.id.barRightImage, "field 'barRightImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'onViewClicked'");
    target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
    barRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bgImage = Utils.findRequiredViewAsType(source, R.id.bgImage, "field 'bgImage'", ImageView.class);
    target.goldText = Utils.findRequiredViewAsType(source, R.id.goldText, "field 'goldText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goRechargeText, "field 'goRechargeText' and method 'onViewClicked'");
    target.goRechargeText = Utils.castView(view, R.id.goRechargeText, "field 'goRechargeText'", TextView.class);
    goRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rechargeText, "field 'rechargeText' and method 'onViewClicked'");
    target.rechargeText = Utils.castView(view, R.id.rechargeText, "field 'rechargeText'", TextView.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.luckDrawText, "field 'luckDrawText' and method 'onViewClicked'");
    target.luckDrawText = Utils.castView(view, R.id.luckDrawText, "field 'luckDrawText'", TextView.class);
    luckDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goldExchangeLinear = Utils.findRequiredViewAsType(source, R.id.goldExchangeLinear, "field 'goldExchangeLinear'", LinearLayout.class);
    target.scrollLinear = Utils.findRequiredViewAsType(source, R.id.scrollLinear, "field 'scrollLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.descText, "field 'descText' and method 'onViewClicked'");
    target.descText = Utils.castView(view, R.id.descText, "field 'descText'", LinearLayout.class);
    descView = view;
    // This listener stays in effect only until showExchangeGoodsList sets its own on the same
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoldActivity target = this.target;
    // A second unbind fails fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRightImage = null;
    target.barRight = null;
    target.bgImage = null;
    target.goldText = null;
    target.goRechargeText = null;
    target.rechargeText = null;
    target.luckDrawText = null;
    target.goldExchangeLinear = null;
    target.scrollLinear = null;
    target.descText = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the views no
    // longer keep the activity reachable.
    barBackView.setOnClickListener(null);
    barBackView = null;
    barRightView.setOnClickListener(null);
    barRightView = null;
    goRechargeView.setOnClickListener(null);
    goRechargeView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    luckDrawView.setOnClickListener(null);
    luckDrawView = null;
    descView.setOnClickListener(null);
    descView = null;
  }
}
