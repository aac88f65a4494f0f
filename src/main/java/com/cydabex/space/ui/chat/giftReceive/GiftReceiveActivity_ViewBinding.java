/*
 * Connects GiftReceiveActivity's fields to views found in the gift_receive layout and routes
 * clicks on the back button and both tabs to onViewClicked. The constructor looks up each view by
 * id, assigns it to the activity and keeps the three clickable views in fields. unbind reverses
 * this by nulling the activity's fields and removing those listeners, and it can succeed only once
 * per instance.
 */
package com.cydabex.space.ui.chat.giftReceive;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;

public class GiftReceiveActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private GiftReceiveActivity target;

  /**
   * The clickable views are kept only so that unbind can detach their listeners.
   */
  private View view2131230841;

  private View view2131231712;

  private View view2131231714;

  /**
   * Uses the window's decor view as the root for lookups, so setContentView must already have run
   * or the ids will not be found.
   */
  public GiftReceiveActivity_ViewBinding(GiftReceiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GiftReceiveActivity_ViewBinding(final GiftReceiveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, so every field here must
    // exist in gift_receive; the description string only names the field in that error message.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view2131230841 = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread re-enables
    // clicks, so a quick double tap on a tab does not start two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextView.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tabMeText, "field 'tabMeText' and method 'onViewClicked'");
    target.tabMeText = Utils.castView(view, R.id.tabMeText, "field 'tabMeText'", TextView.class);
    view2131231712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabOtherText, "field 'tabOtherText' and method 'onViewClicked'");
    target.tabOtherText = Utils.castView(view, R.id.tabOtherText, "field 'tabOtherText'", TextView.class);
    view2131231714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLinear = Utils.findRequiredViewAsType(source, R.id.tabLinear, "field 'tabLinear'", LinearLayout.class);
    target.meScrollLinear = Utils.findRequiredViewAsType(source, R.id.meScrollLinear, "field 'meScrollLinear'", LinearLayout.class);
    target.meScroll = Utils.findRequiredViewAsType(source, R.id.meScroll, "field 'meScroll'", ScrollView.class);
    target.otherScrollLinear = Utils.findRequiredViewAsType(source, R.id.otherScrollLinear, "field 'otherScrollLinear'", LinearLayout.class);
    target.otherScroll = Utils.findRequiredViewAsType(source, R.id.otherScroll, "field 'otherScroll'", ScrollView.class);
    target.noDataHintText = Utils.findRequiredViewAsType(source, R.id.noDataHintText, "field 'noDataHintText'", TextView.class);
    target.countText = Utils.findRequiredViewAsType(source, R.id.countText, "field 'countText'", TextView.class);
    target.totalPriceText = Utils.findRequiredViewAsType(source, R.id.totalPriceText, "field 'totalPriceText'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftReceiveActivity target = this.target;
    // A second unbind call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRightText = null;
    target.barRight = null;
    target.tabMeText = null;
    target.tabOtherText = null;
    target.tabLinear = null;
    target.meScrollLinear = null;
    target.meScroll = null;
    target.otherScrollLinear = null;
    target.otherScroll = null;
    target.noDataHintText = null;
    target.countText = null;
    target.totalPriceText = null;

    // Removing the listeners means the views no longer reference the listeners, which hold the
    // activity.
    view2131230841.setOnClickListener(null);
    view2131230841 = null;
    view2131231712.setOnClickListener(null);
    view2131231712 = null;
    view2131231714.setOnClickListener(null);
    view2131231714 = null;
  }
}
