/*
 * Connects TopicDetailActivity's fields to views under a root view and routes taps on eight of
 * them to the activity's single onViewClicked handler. unbind undoes all of this. The constructor
 * looks up each view by id and casts it to the field's declared type. For clickable views it also
 * keeps a private reference so the listener can be detached later. unbind may be called only once;
 * afterwards the activity's view fields are null and the stored views no longer hold listeners
 * that point back to the activity.
 */
package com.cydabex.space.ui.circle.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.zy.overscrollview.view.OverScrollView;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, which is how a second unbind call is detected.
   */
  private TopicDetailActivity target;

  /**
   * References to the views that received click listeners, kept only so unbind can remove those
   * listeners; the display-only views need no such field.
   */
  private View barBackView;
  private View closeAllPageLinearView;
  private View barRightShareImageView;
  private View audioBottomLinearView;
  private View bottomReplyTextView;
  private View bottomZanLinearView;
  private View bottomEvaLinearView;
  private View bottomCollectLinearView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups below fail.
   */
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required, so a missing id or a view of the wrong class throws
   * IllegalStateException naming the field from the description string; fields assigned before the
   * failure stay set.
   */
  public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is used instead of findRequiredViewAsType because the
    // untyped View is also needed to attach the listener and to store in barBackView.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    // The debouncing listener drops rapid repeat taps. Every clickable view forwards to the same
    // onViewClicked, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeAllPageLinear, "field 'closeAllPageLinear' and method 'onViewClicked'");
    target.closeAllPageLinear = Utils.castView(view, R.id.closeAllPageLinear, "field 'closeAllPageLinear'", LinearLayout.class);
    closeAllPageLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are bound by type with no listener, so no private reference is kept for
    // them.
    target.headImage = Utils.findRequiredViewAsType(source, R.id.headImage, "field 'headImage'", ImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
    target.vipTagImage = Utils.findRequiredViewAsType(source, R.id.vipTagImage, "field 'vipTagImage'", ImageView.class);
    target.attentionText = Utils.findRequiredViewAsType(source, R.id.attentionText, "field 'attentionText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.barRightShareImage, "field 'barRightShareImage' and method 'onViewClicked'");
    target.barRightShareImage = Utils.castView(view, R.id.barRightShareImage, "field 'barRightShareImage'", ImageView.class);
    barRightShareImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.overScrollView = Utils.findRequiredViewAsType(source, R.id.overScrollView, "field 'overScrollView'", OverScrollView.class);
    target.barLinear = Utils.findRequiredViewAsType(source, R.id.barLinear, "field 'barLinear'", LinearLayout.class);
    target.bottomToolLinear = Utils.findRequiredViewAsType(source, R.id.bottomToolLinear, "field 'bottomToolLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.audioBottomLinear, "field 'audioBottomLinear' and method 'onViewClicked'");
    target.audioBottomLinear = Utils.castView(view, R.id.audioBottomLinear, "field 'audioBottomLinear'", LinearLayout.class);
    audioBottomLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottomReplyText, "field 'bottomReplyText' and method 'onViewClicked'");
    target.bottomReplyText = Utils.castView(view, R.id.bottomReplyText, "field 'bottomReplyText'", TextView.class);
    bottomReplyTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomZanImage = Utils.findRequiredViewAsType(source, R.id.bottomZanImage, "field 'bottomZanImage'", ImageView.class);
    target.bottomZanText = Utils.findRequiredViewAsType(source, R.id.bottomZanText, "field 'bottomZanText'", TextView.class);
    target.bottomEvaImage = Utils.findRequiredViewAsType(source, R.id.bottomEvaImage, "field 'bottomEvaImage'", ImageView.class);
    target.bottomEvaText = Utils.findRequiredViewAsType(source, R.id.bottomEvaText, "field 'bottomEvaText'", TextView.class);
    target.bottomCollectImage = Utils.findRequiredViewAsType(source, R.id.bottomCollectImage, "field 'bottomCollectImage'", ImageView.class);
    target.bottomCollectText = Utils.findRequiredViewAsType(source, R.id.bottomCollectText, "field 'bottomCollectText'", TextView.class);
    // The three bottom action rows are bound after their inner image and text views; each lookup
    // is independent, so the order only decides which missing id is reported first.
    view = Utils.findRequiredView(source, R.id.bottomZanLinear, "field 'bottomZanLinear' and method 'onViewClicked'");
    target.bottomZanLinear = Utils.castView(view, R.id.bottomZanLinear, "field 'bottomZanLinear'", LinearLayout.class);
    bottomZanLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottomEvaLinear, "field 'bottomEvaLinear' and method 'onViewClicked'");
    target.bottomEvaLinear = Utils.castView(view, R.id.bottomEvaLinear, "field 'bottomEvaLinear'", LinearLayout.class);
    bottomEvaLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottomCollectLinear, "field 'bottomCollectLinear' and method 'onViewClicked'");
    target.bottomCollectLinear = Utils.castView(view, R.id.bottomCollectLinear, "field 'bottomCollectLinear'", LinearLayout.class);
    bottomCollectLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TopicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.closeAllPageLinear = null;
    target.headImage = null;
    target.nameText = null;
    target.vipTagImage = null;
    target.attentionText = null;
    target.barRightShareImage = null;
    target.overScrollView = null;
    target.barLinear = null;
    target.bottomToolLinear = null;
    target.audioBottomLinear = null;
    target.bottomReplyText = null;
    target.bottomZanImage = null;
    target.bottomZanText = null;
    target.bottomEvaImage = null;
    target.bottomEvaText = null;
    target.bottomCollectImage = null;
    target.bottomCollectText = null;
    target.bottomZanLinear = null;
    target.bottomEvaLinear = null;
    target.bottomCollectLinear = null;

    // Each anonymous listener captures target, so the listeners are removed to stop the views from
    // keeping the activity reachable.
    barBackView.setOnClickListener(null);
    barBackView = null;
    closeAllPageLinearView.setOnClickListener(null);
    closeAllPageLinearView = null;
    barRightShareImageView.setOnClickListener(null);
    barRightShareImageView = null;
    audioBottomLinearView.setOnClickListener(null);
    audioBottomLinearView = null;
    bottomReplyTextView.setOnClickListener(null);
    bottomReplyTextView = null;
    bottomZanLinearView.setOnClickListener(null);
    bottomZanLinearView = null;
    bottomEvaLinearView.setOnClickListener(null);
    bottomEvaLinearView = null;
    bottomCollectLinearView.setOnClickListener(null);
    bottomCollectLinearView = null;
  }
}
