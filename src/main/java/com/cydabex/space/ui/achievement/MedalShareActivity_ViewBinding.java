/*
 * Binds barBack, linear and submitText of a MedalShareActivity, and routes clicks on barBack and
 * submitText to the single onViewClicked, which tells them apart by view id. Both click listeners
 * are debounced, which limits how often a rapid double tap on submitText can build a share bitmap
 * and open the popup. unbind nulls the fields and removes both listeners, and it may be called
 * only once.
 */
package com.cydabex.space.ui.achievement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;

public class MedalShareActivity_ViewBinding implements Unbinder {
  private MedalShareActivity target;

  private View barBackView;

  /**
   * Kept, like barBackView, so unbind can detach the listener it set.
   */
  private View submitTextView;

  public MedalShareActivity_ViewBinding(MedalShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MedalShareActivity_ViewBinding(final MedalShareActivity target, View source) {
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
    // No listener here: linear is only the container the share view is added to.
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'onViewClicked'");
    target.submitText = Utils.castView(view, R.id.submitText, "field 'submitText'", TextView.class);
    submitTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MedalShareActivity target = this.target;
    // A second unbind throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.linear = null;
    target.submitText = null;

    barBackView.setOnClickListener(null);
    barBackView = null;
    submitTextView.setOnClickListener(null);
    submitTextView = null;
  }
}
