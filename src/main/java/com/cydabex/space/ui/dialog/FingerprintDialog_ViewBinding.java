/*
 * Connects the dialog's rootView and cancelText fields to views found in its window, and sends
 * cancelText clicks to onViewClicked through a debouncing listener. unbind reverses all of this:
 * it clears the fields, detaches the listener and rejects a second call.
 */
package com.cydabex.space.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;

public class FingerprintDialog_ViewBinding implements Unbinder {
  private FingerprintDialog target;

  /**
   * Holds the clicked view so that unbind can remove its listener.
   */
  private View view2131230911;

  public FingerprintDialog_ViewBinding(FingerprintDialog target) {
    // Looks in the decor view, so the dialog must already have its content view;
    // ButterKnife.bind(this) in onCreate runs after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public FingerprintDialog_ViewBinding(final FingerprintDialog target, View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancelText, "field 'cancelText' and method 'onViewClicked'");
    target.cancelText = Utils.castView(view, R.id.cancelText, "field 'cancelText'", TextView.class);
    view2131230911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FingerprintDialog target = this.target;
    // Clearing target first means a repeated unbind throws instead of touching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.cancelText = null;

    view2131230911.setOnClickListener(null);
    view2131230911 = null;
  }
}
