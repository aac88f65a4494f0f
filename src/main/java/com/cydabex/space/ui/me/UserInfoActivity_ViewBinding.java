/*
 * Connects UserInfoActivity's package-private view fields and row clicks to views under a given
 * root, in the form of ButterKnife binding code. The constructor looks up each required view by id
 * and stores it on the activity. It also attaches a debouncing listener that forwards six rows to
 * onViewClicked, keeping those views in this class's own fields. unbind reverses this: it nulls
 * the activity fields, detaches each listener and fails if called a second time.
 */
package com.cydabex.space.ui.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View phoneLinearView;
  private View wxLinearView;
  private View headImageLinearView;
  private View sexLinearView;
  private View birthDayLinearView;
  private View loginOutTextView;

  /**
   * Binds against the whole window decor view; initData instead passes the inflated content view
   * through ButterKnife.bind.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    // One local is reused for each looked-up view before it is cast or stored.
    View view;
    // Each required lookup throws if the id is missing under source, so the layout must contain
    // every one of these ids.
    target.headImage = Utils.findRequiredViewAsType(source, R.id.headImage, "field 'headImage'", ImageView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.sexText = Utils.findRequiredViewAsType(source, R.id.sexText, "field 'sexText'", TextView.class);
    target.birthDayText = Utils.findRequiredViewAsType(source, R.id.birthDayText, "field 'birthDayText'", TextView.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phoneText, "field 'phoneText'", TextView.class);
    target.wxText = Utils.findRequiredViewAsType(source, R.id.wxText, "field 'wxText'", TextView.class);
    // phoneLinear is both a field and a click source, so it is found once, cast for the field and
    // kept here for unbind.
    view = Utils.findRequiredView(source, R.id.phoneLinear, "field 'phoneLinear' and method 'onViewClicked'");
    target.phoneLinear = Utils.castView(view, R.id.phoneLinear, "field 'phoneLinear'", LinearLayout.class);
    phoneLinearView = view;
    // DebouncingOnClickListener filters rapid repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wxLinear, "field 'wxLinear' and method 'onViewClicked'");
    target.wxLinear = Utils.castView(view, R.id.wxLinear, "field 'wxLinear'", LinearLayout.class);
    wxLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wxArrowImage = Utils.findRequiredViewAsType(source, R.id.wxArrowImage, "field 'wxArrowImage'", ImageView.class);
    target.idText = Utils.findRequiredViewAsType(source, R.id.idText, "field 'idText'", TextView.class);
    // The rows from here on have no field in the activity; only the view is kept here, so unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.headImageLinear, "method 'onViewClicked'");
    headImageLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sexLinear, "method 'onViewClicked'");
    sexLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthDayLinear, "method 'onViewClicked'");
    birthDayLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginOutText, "method 'onViewClicked'");
    loginOutTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImage = null;
    target.editText = null;
    target.sexText = null;
    target.birthDayText = null;
    target.phoneText = null;
    target.wxText = null;
    target.phoneLinear = null;
    target.wxLinear = null;
    target.wxArrowImage = null;
    target.idText = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listeners.
    phoneLinearView.setOnClickListener(null);
    phoneLinearView = null;
    wxLinearView.setOnClickListener(null);
    wxLinearView = null;
    headImageLinearView.setOnClickListener(null);
    headImageLinearView = null;
    sexLinearView.setOnClickListener(null);
    sexLinearView = null;
    birthDayLinearView.setOnClickListener(null);
    birthDayLinearView = null;
    loginOutTextView.setOnClickListener(null);
    loginOutTextView = null;
  }
}
