/*
 * Connects LockSetActivity's views to their layout ids inside a source view, storing each one in
 * the activity's field after checking it against the expected widget type. The back bar and the
 * gesture modify and reset links get debounced click listeners, and all three forward to the
 * activity's onViewClicked. unbind nulls the activity's fields and removes those listeners. It can
 * run only once, because a second call finds target null and throws.
 */
package com.cydabex.space.ui.me.lock;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.dortevo.zyswitch.ZySwitch2;

public class LockSetActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; being null is the sign that bindings were already released.
   */
  private LockSetActivity target;

  /**
   * These views are held here so that unbind can detach their click listeners after the activity's
   * own fields are nulled.
   */
  private View barBackView;
  private View handModifyTextView;
  private View handUpdateTextView;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run.
   */
  public LockSetActivity_ViewBinding(LockSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LockSetActivity_ViewBinding(final LockSetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextView.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.fingerprintLinear = Utils.findRequiredViewAsType(source, R.id.fingerprintLinear, "field 'fingerprintLinear'", LinearLayout.class);
    // Both switches must be ZySwitch2 views in the layout; a missing id or another widget type
    // makes the lookup throw, naming the field.
    target.handLockSwitch = Utils.findRequiredViewAsType(source, R.id.handLockSwitch, "field 'handLockSwitch'", ZySwitch2.class);
    target.fingerprintLockSwitch = Utils.findRequiredViewAsType(source, R.id.fingerprintLockSwitch, "field 'fingerprintLockSwitch'", ZySwitch2.class);
    view = Utils.findRequiredView(source, R.id.handModifyText, "field 'handModifyText' and method 'onViewClicked'");
    target.handModifyText = Utils.castView(view, R.id.handModifyText, "field 'handModifyText'", TextView.class);
    handModifyTextView = view;
    // Debounced so that a quick double tap on a link opens its gesture screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.handUpdateText, "field 'handUpdateText' and method 'onViewClicked'");
    target.handUpdateText = Utils.castView(view, R.id.handUpdateText, "field 'handUpdateText'", TextView.class);
    handUpdateTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LockSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRightText = null;
    target.barRight = null;
    target.fingerprintLinear = null;
    target.handLockSwitch = null;
    target.fingerprintLockSwitch = null;
    target.handModifyText = null;
    target.handUpdateText = null;

    // Listener removal uses the saved views, because the matching activity fields were nulled
    // above.
    barBackView.setOnClickListener(null);
    barBackView = null;
    handModifyTextView.setOnClickListener(null);
    handModifyTextView = null;
    handUpdateTextView.setOnClickListener(null);
    handUpdateTextView = null;
  }
}
