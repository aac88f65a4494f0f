/*
 * Binds SignShareActivity's fields to views found by id and routes clicks on six of them to the
 * activity's single onViewClicked handler, which switches on the view id. The one-argument
 * constructor searches the activity's decor view. Each clickable view is kept in a private field
 * so unbind can detach its listener. unbind then nulls every bound field on the activity and
 * refuses a second call.
 */
package com.cydabex.space.ui.me.sign;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;

public class SignShareActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a repeated unbind is detected.
   */
  private SignShareActivity target;

  /**
   * These six references exist only so unbind can reach the same views again to remove their
   * listeners.
   */
  private View barRightClickView;
  private View downloadLinearClickView;
  private View wxfriendClickView;
  private View wxcircleClickView;
  private View shareQqClickView;
  private View shareQqZoneClickView;

  public SignShareActivity_ViewBinding(SignShareActivity target) {
    // The decor view holds the whole content layout, so every id from the layout given to
    // setContentView can be found from it; the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SignShareActivity_ViewBinding(final SignShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception that carries the description string if the id
    // is missing or the view is not a LinearLayout, so layout ids and types must match these
    // fields.
    target.barBack = Utils.findRequiredViewAsType(source, R.id.barBack, "field 'barBack'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    // Clickable views are looked up once and reused for both the cast field and the listener; the
    // description names both the field and the method so a failure points at each.
    view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'onViewClicked'");
    target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
    barRightClickView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on a share
    // button triggers one share rather than two; doClick passes the clicked view so onViewClicked
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contentLinear = Utils.findRequiredViewAsType(source, R.id.contentLinear, "field 'contentLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.downloadLinear, "field 'downloadLinear' and method 'onViewClicked'");
    target.downloadLinear = Utils.castView(view, R.id.downloadLinear, "field 'downloadLinear'", LinearLayout.class);
    downloadLinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wxfriend, "field 'wxfriend' and method 'onViewClicked'");
    target.wxfriend = Utils.castView(view, R.id.wxfriend, "field 'wxfriend'", LinearLayout.class);
    wxfriendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wxcircle, "field 'wxcircle' and method 'onViewClicked'");
    target.wxcircle = Utils.castView(view, R.id.wxcircle, "field 'wxcircle'", LinearLayout.class);
    wxcircleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq, "field 'shareQq' and method 'onViewClicked'");
    target.shareQq = Utils.castView(view, R.id.share_qq, "field 'shareQq'", LinearLayout.class);
    shareQqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq_zone, "field 'shareQqZone' and method 'onViewClicked'");
    target.shareQqZone = Utils.castView(view, R.id.share_qq_zone, "field 'shareQqZone'", LinearLayout.class);
    shareQqZoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignShareActivity target = this.target;
    // Reading target before nulling it makes a second unbind throw instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nine view fields are nulled, including barBack, which has no listener here.
    target.barBack = null;
    target.barTitle = null;
    target.barRight = null;
    target.contentLinear = null;
    target.downloadLinear = null;
    target.wxfriend = null;
    target.wxcircle = null;
    target.shareQq = null;
    target.shareQqZone = null;

    // Clearing the listeners means the views no longer hold the anonymous listeners, which capture
    // the activity.
    barRightClickView.setOnClickListener(null);
    barRightClickView = null;
    downloadLinearClickView.setOnClickListener(null);
    downloadLinearClickView = null;
    wxfriendClickView.setOnClickListener(null);
    wxfriendClickView = null;
    wxcircleClickView.setOnClickListener(null);
    wxcircleClickView = null;
    shareQqClickView.setOnClickListener(null);
    shareQqClickView = null;
    shareQqZoneClickView.setOnClickListener(null);
    shareQqZoneClickView = null;
  }
}
