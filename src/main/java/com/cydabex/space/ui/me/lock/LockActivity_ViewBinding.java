/*
 * Looks up each view that LockActivity uses by its id inside a source view, checks it against the
 * expected widget type and stores it in the activity's field. The back bar, the account text and
 * the fingerprint image also get a debounced click listener, and all three forward to the
 * activity's single onViewClicked. unbind reverses this by nulling the activity's view fields and
 * removing those listeners. It works once only: a second call finds target already null and
 * throws.
 */
package com.cydabex.space.ui.me.lock;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.star.lockpattern.widget.LockPatternView;

public class LockActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; a null value is how unbind detects
   * that the bindings were already cleared.
   */
  private LockActivity target;

  /**
   * These three views are kept apart from the activity's fields so that unbind can still reach
   * them and detach their listeners after those fields have been nulled.
   */
  private View barBackView;
  private View accountTextView;
  private View fingerprintImageView;

  /**
   * Binds against the window's decor view, so the activity must have set its content view first,
   * or the required lookups below fail.
   */
  public LockActivity_ViewBinding(LockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LockActivity_ViewBinding(final LockActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in this description, when the layout
    // has no view with this id; castView then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap on back reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextView.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.headImage, "field 'headImage'", ImageView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.messageTv, "field 'messageTv'", TextView.class);
    target.lockPatternView = Utils.findRequiredViewAsType(source, R.id.lockPatternView, "field 'lockPatternView'", LockPatternView.class);
    target.forgetGestureBtn = Utils.findRequiredViewAsType(source, R.id.forgetGestureBtn, "field 'forgetGestureBtn'", Button.class);
    view = Utils.findRequiredView(source, R.id.accountText, "field 'accountText' and method 'onViewClicked'");
    target.accountText = Utils.castView(view, R.id.accountText, "field 'accountText'", TextView.class);
    accountTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.handLockLinear = Utils.findRequiredViewAsType(source, R.id.handLockLinear, "field 'handLockLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fingerprintImage, "field 'fingerprintImage' and method 'onViewClicked'");
    target.fingerprintImage = Utils.castView(view, R.id.fingerprintImage, "field 'fingerprintImage'", ImageView.class);
    fingerprintImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRightText = null;
    target.barRight = null;
    target.headImage = null;
    target.messageTv = null;
    target.lockPatternView = null;
    target.forgetGestureBtn = null;
    target.accountText = null;
    target.handLockLinear = null;
    target.fingerprintImage = null;

    // Listeners are removed after the fields are cleared, using the views saved in the
    // constructor, so the views stop referring to an activity that has been unbound.
    barBackView.setOnClickListener(null);
    barBackView = null;
    accountTextView.setOnClickListener(null);
    accountTextView = null;
    fingerprintImageView.setOnClickListener(null);
    fingerprintImageView = null;
  }
}
