/*
 * Binds the gesture-creation screen's views to fields of CreateGestureActivity and sends clicks on
 * the reset button and back bar to its resetLockPattern and barBack methods. The constructor keeps
 * the two clicked views so unbind can later detach their listeners and null the activity's fields.
 * unbind works once; a second call throws.
 */
package com.cydabex.space.ui.me.lock;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.star.lockpattern.widget.LockPatternIndicator;
import com.star.lockpattern.widget.LockPatternView;

public class CreateGestureActivity_ViewBinding implements Unbinder {
  private CreateGestureActivity target;

  private View view7f080079;

  private View view7f080340;

  public CreateGestureActivity_ViewBinding(CreateGestureActivity target) {
    // With only the activity given, the window's decor view is the root, so every lookup searches
    // the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public CreateGestureActivity_ViewBinding(final CreateGestureActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, so a
    // mismatched layout fails here rather than later through a null field.
    target.lockPatternIndicator = Utils.findRequiredViewAsType(source, R.id.lockPatterIndicator, "field 'lockPatternIndicator'", LockPatternIndicator.class);
    target.lockPatternView = Utils.findRequiredViewAsType(source, R.id.lockPatternView, "field 'lockPatternView'", LockPatternView.class);
    view = Utils.findRequiredView(source, R.id.resetBtn, "field 'resetBtn' and method 'resetLockPattern'");
    target.resetBtn = Utils.castView(view, R.id.resetBtn, "field 'resetBtn'", Button.class);
    view7f080340 = view;
    // The debouncing listener drops a click that comes right after an earlier one, so a double tap
    // resets once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetLockPattern();
      }
    });
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.messageTv, "field 'messageTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.barBack, "method 'barBack'");
    view7f080079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.barBack();
      }
    });
  }

  @Override
  public void unbind() {
    CreateGestureActivity target = this.target;
    // Because target is cleared first, a repeated unbind stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lockPatternIndicator = null;
    target.lockPatternView = null;
    target.resetBtn = null;
    target.messageTv = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    view7f080340.setOnClickListener(null);
    view7f080340 = null;
    view7f080079.setOnClickListener(null);
    view7f080079 = null;
  }
}
