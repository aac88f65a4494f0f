/*
 * Connects RankActivity's annotated fields to views found under a source view and sends clicks on
 * seven of them to onViewClicked. Each lookup throws with a message naming the field if the id is
 * missing or the view has the wrong type. The clickable views are also kept in fields here, so
 * unbind can detach their listeners after the activity's references are cleared. unbind can run
 * only once per instance.
 */
package com.cydabex.space.ui.rankList;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.cydabex.space.common.TextViewMiddleBold;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RankActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  private RankActivity target;

  /**
   * Own references to the clickable views, since the activity's fields are nulled before the
   * listeners are removed.
   */
  private View barBackView;
  private View barRightView;
  private View instructionTextView;
  private View shareTextView;
  private View intimacyLinearView;
  private View giftLinearView;
  private View blessLinearView;

  /**
   * Uses the window's decor view as the search root, so it only finds views after setContentView
   * has run.
   */
  public RankActivity_ViewBinding(RankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RankActivity_ViewBinding(final RankActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent; the text is only used in that exception's message.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    // The debouncing wrapper drops a rapid second tap before forwarding the view to the activity's
    // shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Finds and casts in one step, for views that need no click listener.
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextViewMiddleBold.class);
    target.barRightImage = Utils.findRequiredViewAsType(source, R.id.barRightImage, "field 'barRightImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'onViewClicked'");
    target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
    barRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.headBgImage = Utils.findRequiredViewAsType(source, R.id.headBgImage, "field 'headBgImage'", ImageView.class);
    target.logoImage = Utils.findRequiredViewAsType(source, R.id.logoImage, "field 'logoImage'", ImageView.class);
    target.logo2Image = Utils.findRequiredViewAsType(source, R.id.logo2Image, "field 'logo2Image'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextViewMiddleBold.class);
    target.rankText = Utils.findRequiredViewAsType(source, R.id.rankText, "field 'rankText'", TextViewMiddleBold.class);
    // This listener lasts only until RankActivity.loadNet gets a successful response and sets its
    // own.
    view = Utils.findRequiredView(source, R.id.instructionText, "field 'instructionText' and method 'onViewClicked'");
    target.instructionText = Utils.castView(view, R.id.instructionText, "field 'instructionText'", TextViewMiddleBold.class);
    instructionTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.topLinear = Utils.findRequiredViewAsType(source, R.id.topLinear, "field 'topLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.shareText, "field 'shareText' and method 'onViewClicked'");
    target.shareText = Utils.castView(view, R.id.shareText, "field 'shareText'", TextViewMiddleBold.class);
    shareTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.blessCountText = Utils.findRequiredViewAsType(source, R.id.blessCountText, "field 'blessCountText'", TextView.class);
    target.goldCountText = Utils.findRequiredViewAsType(source, R.id.goldCountText, "field 'goldCountText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.intimacyLinear, "field 'intimacyLinear' and method 'onViewClicked'");
    target.intimacyLinear = Utils.castView(view, R.id.intimacyLinear, "field 'intimacyLinear'", LinearLayout.class);
    intimacyLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.giftLinear, "field 'giftLinear' and method 'onViewClicked'");
    target.giftLinear = Utils.castView(view, R.id.giftLinear, "field 'giftLinear'", LinearLayout.class);
    giftLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.blessLinear, "field 'blessLinear' and method 'onViewClicked'");
    target.blessLinear = Utils.castView(view, R.id.blessLinear, "field 'blessLinear'", LinearLayout.class);
    blessLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.blessListLinear = Utils.findRequiredViewAsType(source, R.id.blessListLinear, "field 'blessListLinear'", LinearLayout.class);
    target.scrollLinear = Utils.findRequiredViewAsType(source, R.id.scrollLinear, "field 'scrollLinear'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
  }

  /**
   * Clears every injected field and click listener so the activity's views can be released.
   */
  @Override
  public void unbind() {
    RankActivity target = this.target;
    // A second call fails here instead of working on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRightImage = null;
    target.barRight = null;
    target.headBgImage = null;
    target.logoImage = null;
    target.logo2Image = null;
    target.text = null;
    target.rankText = null;
    target.instructionText = null;
    target.topLinear = null;
    target.shareText = null;
    target.blessCountText = null;
    target.goldCountText = null;
    target.intimacyLinear = null;
    target.giftLinear = null;
    target.blessLinear = null;
    target.blessListLinear = null;
    target.scrollLinear = null;
    target.smartRefreshLayout = null;
    target.titleText = null;

    // Passing null removes whatever listener is current, including those RankActivity set on
    // instructionText and shareText.
    barBackView.setOnClickListener(null);
    barBackView = null;
    barRightView.setOnClickListener(null);
    barRightView = null;
    instructionTextView.setOnClickListener(null);
    instructionTextView = null;
    shareTextView.setOnClickListener(null);
    shareTextView = null;
    intimacyLinearView.setOnClickListener(null);
    intimacyLinearView = null;
    giftLinearView.setOnClickListener(null);
    giftLinearView = null;
    blessLinearView.setOnClickListener(null);
    blessLinearView = null;
  }
}
