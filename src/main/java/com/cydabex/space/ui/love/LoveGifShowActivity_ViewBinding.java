/*
 * Binds LoveGifShowActivity's six view fields and forwards taps on barBack to onViewClicked. The
 * one-argument constructor uses the window's decor view as the lookup root. unbind clears the
 * fields and the single listener and may succeed only once.
 */
package com.cydabex.space.ui.love;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;

public class LoveGifShowActivity_ViewBinding implements Unbinder {
  private LoveGifShowActivity target;

  /**
   * Held apart from target.barBack so unbind can still detach the listener after target is nulled.
   */
  private View barBackView;

  @UiThread
  public LoveGifShowActivity_ViewBinding(LoveGifShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoveGifShowActivity_ViewBinding(final LoveGifShowActivity target, View source) {
    this.target = target;

    View view;
    // barBack is found once and then cast, because the same view serves both the field and the
    // click binding.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    // Only barBack gets a listener; the other five views are bound as fields alone.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextView.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.submitText = Utils.findRequiredViewAsType(source, R.id.submitText, "field 'submitText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoveGifShowActivity target = this.target;
    // A second call throws here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRightText = null;
    target.barRight = null;
    target.image = null;
    target.submitText = null;

    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
