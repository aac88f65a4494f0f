/*
 * Connects DakaActivity's bound fields and its onViewClicked handler to views found under a source
 * view, and later detaches them. The constructor looks up each view by id and casts it to the
 * field's type. For the four clickable views it also keeps the view and installs a listener that
 * forwards to onViewClicked. unbind nulls the fields and removes those listeners.
 */
package com.cydabex.space.ui.daka;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;

public class DakaActivity_ViewBinding implements Unbinder {
  private DakaActivity target;

  /**
   * These four fields keep the clickable views only so that unbind can remove their listeners
   * later.
   */
  private View view7f080079;

  private View view7f0803e0;

  private View view7f0803e2;

  private View view7f080036;

  /**
   * The one-argument form searches the window's decor view, which contains the activity's whole
   * content layout.
   */
  public DakaActivity_ViewBinding(DakaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DakaActivity_ViewBinding(final DakaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the missing field and method when the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view7f080079 = view;
    // DebouncingOnClickListener ignores repeated clicks that come too close together, then passes
    // the view to onViewClicked, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the required lookup and the checked cast for fields that
    // have no click handler.
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextView.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tabMeText, "field 'tabMeText' and method 'onViewClicked'");
    target.tabMeText = Utils.castView(view, R.id.tabMeText, "field 'tabMeText'", TextView.class);
    view7f0803e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabOtherText, "field 'tabOtherText' and method 'onViewClicked'");
    target.tabOtherText = Utils.castView(view, R.id.tabOtherText, "field 'tabOtherText'", TextView.class);
    view7f0803e2 = view;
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
    view = Utils.findRequiredView(source, R.id.addImage, "field 'addImage' and method 'onViewClicked'");
    target.addImage = Utils.castView(view, R.id.addImage, "field 'addImage'", ImageView.class);
    view7f080036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noDataHintText = Utils.findRequiredViewAsType(source, R.id.noDataHintText, "field 'noDataHintText'", TextView.class);
  }

  @Override
  public void unbind() {
    DakaActivity target = this.target;
    // A second unbind call throws, because target has already been cleared.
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
    target.addImage = null;
    target.noDataHintText = null;

    // Removing the listeners breaks the path from these views back to the activity through the
    // forwarding callbacks.
    view7f080079.setOnClickListener(null);
    view7f080079 = null;
    view7f0803e0.setOnClickListener(null);
    view7f0803e0 = null;
    view7f0803e2.setOnClickListener(null);
    view7f0803e2 = null;
    view7f080036.setOnClickListener(null);
    view7f080036 = null;
  }
}
