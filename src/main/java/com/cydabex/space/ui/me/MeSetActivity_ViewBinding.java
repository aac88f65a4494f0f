/*
 * Connects MeSetActivity to its layout. The constructor finds each view by id under a root view,
 * casts it to the field's type and stores it on the activity. For each clickable row it also keeps
 * the view and attaches a debouncing listener that forwards the click to onViewClicked. unbind
 * reverses all of this, nulling every activity field and detaching every listener, and may run
 * only once.
 */
package com.cydabex.space.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.cydabex.space.common.TextViewMiddleBold;

public class MeSetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call can be detected.
   */
  private MeSetActivity target;

  /**
   * The clickable views are kept here as well, so unbind can still remove their listeners after it
   * has nulled the activity's fields.
   */
  private View barBackClickView;
  private View feedbackClickView;
  private View policyClickView;
  private View clearClickView;
  private View phoneLinearClickView;
  private View wxLinearClickView;
  private View serviceClickView;
  private View customerLinearClickView;
  private View logoutClickView;
  private View aboutLinearClickView;
  private View loginOutClickView;

  public MeSetActivity_ViewBinding(MeSetActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  public MeSetActivity_ViewBinding(final MeSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing, and castView throws if
    // the view is not a LinearLayout. A layout change that drops or retypes the view fails here,
    // not later.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackClickView = view;
    // ButterKnife's debouncing listener drops a repeat click that comes before the previous one
    // has been handled, so a double tap can't, for example, start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only display data are found and cast in one call and get no listener.
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.feedbackText, "field 'feedbackText' and method 'onViewClicked'");
    target.feedbackText = Utils.castView(view, R.id.feedbackText, "field 'feedbackText'", TextView.class);
    feedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.policyText, "field 'policyText' and method 'onViewClicked'");
    target.policyText = Utils.castView(view, R.id.policyText, "field 'policyText'", TextView.class);
    policyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearText, "field 'clearText' and method 'onViewClicked'");
    target.clearText = Utils.castView(view, R.id.clearText, "field 'clearText'", TextView.class);
    clearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // None of these views has a listener; the activity writes their text, and barRight and
    // barRightText are only stored.
    target.aboutText = Utils.findRequiredViewAsType(source, R.id.aboutText, "field 'aboutText'", TextView.class);
    target.appVersionText = Utils.findRequiredViewAsType(source, R.id.appVersionText, "field 'appVersionText'", TextView.class);
    target.customerText = Utils.findRequiredViewAsType(source, R.id.customerText, "field 'customerText'", TextView.class);
    target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextViewMiddleBold.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.idText = Utils.findRequiredViewAsType(source, R.id.idText, "field 'idText'", TextView.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phoneText, "field 'phoneText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phoneLinear, "field 'phoneLinear' and method 'onViewClicked'");
    target.phoneLinear = Utils.castView(view, R.id.phoneLinear, "field 'phoneLinear'", LinearLayout.class);
    phoneLinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wxText = Utils.findRequiredViewAsType(source, R.id.wxText, "field 'wxText'", TextView.class);
    target.wxArrowImage = Utils.findRequiredViewAsType(source, R.id.wxArrowImage, "field 'wxArrowImage'", ImageView.class);
    // The activity disables this row after a WeChat bind. A disabled view does not dispatch touch
    // clicks, so the listener below stops firing.
    view = Utils.findRequiredView(source, R.id.wxLinear, "field 'wxLinear' and method 'onViewClicked'");
    target.wxLinear = Utils.castView(view, R.id.wxLinear, "field 'wxLinear'", LinearLayout.class);
    wxLinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.serviceText, "field 'serviceText' and method 'onViewClicked'");
    target.serviceText = Utils.castView(view, R.id.serviceText, "field 'serviceText'", TextViewMiddleBold.class);
    serviceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customerLinear, "field 'customerLinear' and method 'onViewClicked'");
    target.customerLinear = Utils.castView(view, R.id.customerLinear, "field 'customerLinear'", LinearLayout.class);
    customerLinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logoutText, "field 'logoutText' and method 'onViewClicked'");
    target.logoutText = Utils.castView(view, R.id.logoutText, "field 'logoutText'", TextViewMiddleBold.class);
    logoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Gets the same forwarding listener as the other rows, so its clicks reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.aboutLinear, "field 'aboutLinear' and method 'onViewClicked'");
    target.aboutLinear = Utils.castView(view, R.id.aboutLinear, "field 'aboutLinear'", LinearLayout.class);
    aboutLinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginOutText, "field 'loginOutText' and method 'onViewClicked'");
    target.loginOutText = Utils.castView(view, R.id.loginOutText, "field 'loginOutText'", TextViewMiddleBold.class);
    loginOutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The root is bound last and only stored on the activity.
    target.rootLinear = Utils.findRequiredViewAsType(source, R.id.rootLinear, "field 'rootLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MeSetActivity target = this.target;
    // A second unbind call throws instead of failing on the already-nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field so the activity no longer holds its views once unbound.
    target.barBack = null;
    target.barTitle = null;
    target.feedbackText = null;
    target.policyText = null;
    target.clearText = null;
    target.aboutText = null;
    target.appVersionText = null;
    target.customerText = null;
    target.barRightText = null;
    target.barRight = null;
    target.idText = null;
    target.phoneText = null;
    target.phoneLinear = null;
    target.wxText = null;
    target.wxArrowImage = null;
    target.wxLinear = null;
    target.serviceText = null;
    target.customerLinear = null;
    target.logoutText = null;
    target.aboutLinear = null;
    target.loginOutText = null;
    target.rootLinear = null;

    // Each listener is removed before its reference is dropped, so the views stop calling back
    // into the activity.
    barBackClickView.setOnClickListener(null);
    barBackClickView = null;
    feedbackClickView.setOnClickListener(null);
    feedbackClickView = null;
    policyClickView.setOnClickListener(null);
    policyClickView = null;
    clearClickView.setOnClickListener(null);
    clearClickView = null;
    phoneLinearClickView.setOnClickListener(null);
    phoneLinearClickView = null;
    wxLinearClickView.setOnClickListener(null);
    wxLinearClickView = null;
    serviceClickView.setOnClickListener(null);
    serviceClickView = null;
    customerLinearClickView.setOnClickListener(null);
    customerLinearClickView = null;
    logoutClickView.setOnClickListener(null);
    logoutClickView = null;
    aboutLinearClickView.setOnClickListener(null);
    aboutLinearClickView = null;
    loginOutClickView.setOnClickListener(null);
    loginOutClickView = null;
  }
}
