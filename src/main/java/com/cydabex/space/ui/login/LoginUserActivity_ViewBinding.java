/*
 * Connects the activity's annotated fields and its click handler to views in its layout. The
 * constructor looks up each required view by id and casts it into the matching field. For the six
 * clickable views it attaches a debouncing listener that forwards to onViewClicked, and it keeps
 * those views so unbind can detach them. unbind clears every field and listener and works only
 * once, throwing if called again.
 */
package com.cydabex.space.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;

/**
 * Holds the target and the clickable views from binding until unbind.
 */
public class LoginUserActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private LoginUserActivity target;

  /**
   * Kept only for views with click listeners, so unbind can remove those listeners.
   */
  private View barBackView;
  private View selectPicView;
  private View birthdayView;
  private View submitRelView;
  private View manSexLinearView;
  private View womanSexLinearView;

  @UiThread
  public LoginUserActivity_ViewBinding(LoginUserActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginUserActivity_ViewBinding(final LoginUserActivity target, View source) {
    this.target = target;

    View view;
    // The description string is what ButterKnife reports if the id is missing from the layout or
    // the view has the wrong type; binding fails rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, e.g. a double tap on submit, before
    // calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selectPicImage, "field 'selectPicImage' and method 'onViewClicked'");
    target.selectPicImage = Utils.castView(view, R.id.selectPicImage, "field 'selectPicImage'", ImageView.class);
    selectPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectPicText = Utils.findRequiredViewAsType(source, R.id.selectPicText, "field 'selectPicText'", TextView.class);
    target.manSexImage = Utils.findRequiredViewAsType(source, R.id.manSexImage, "field 'manSexImage'", ImageView.class);
    target.manSexText = Utils.findRequiredViewAsType(source, R.id.manSexText, "field 'manSexText'", TextView.class);
    target.womanSexImage = Utils.findRequiredViewAsType(source, R.id.womanSexImage, "field 'womanSexImage'", ImageView.class);
    target.womanSexText = Utils.findRequiredViewAsType(source, R.id.womanSexText, "field 'womanSexText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.birthdayText, "field 'birthdayText' and method 'onViewClicked'");
    target.birthdayText = Utils.castView(view, R.id.birthdayText, "field 'birthdayText'", TextView.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", EditText.class);
    target.warnHintText = Utils.findRequiredViewAsType(source, R.id.warnHintText, "field 'warnHintText'", TextView.class);
    target.submitImage = Utils.findRequiredViewAsType(source, R.id.submitImage, "field 'submitImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.submitRel, "field 'submitRel' and method 'onViewClicked'");
    target.submitRel = Utils.castView(view, R.id.submitRel, "field 'submitRel'", RelativeLayout.class);
    submitRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sexHintText = Utils.findRequiredViewAsType(source, R.id.sexHintText, "field 'sexHintText'", TextView.class);
    // The two sex rows have no field in the activity; they are looked up only so a click listener
    // can be attached.
    view = Utils.findRequiredView(source, R.id.manSexLinear, "method 'onViewClicked'");
    manSexLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.womanSexLinear, "method 'onViewClicked'");
    womanSexLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginUserActivity target = this.target;
    // Guards against a second unbind: target is cleared on the next line, so a repeat call finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.barBack = null;
    target.barTitle = null;
    target.selectPicImage = null;
    target.selectPicText = null;
    target.manSexImage = null;
    target.manSexText = null;
    target.womanSexImage = null;
    target.womanSexText = null;
    target.birthdayText = null;
    target.nameText = null;
    target.warnHintText = null;
    target.submitImage = null;
    target.submitRel = null;
    target.sexHintText = null;

    // Removing each listener drops the view's reference, through the anonymous listener, back to
    // the activity.
    barBackView.setOnClickListener(null);
    barBackView = null;
    selectPicView.setOnClickListener(null);
    selectPicView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    submitRelView.setOnClickListener(null);
    submitRelView = null;
    manSexLinearView.setOnClickListener(null);
    manSexLinearView = null;
    womanSexLinearView.setOnClickListener(null);
    womanSexLinearView = null;
  }
}
