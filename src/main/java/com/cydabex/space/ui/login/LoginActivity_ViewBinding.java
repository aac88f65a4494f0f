/*
 * Connects LoginActivity's views to its fields and to its click handler. The constructor finds
 * each view by id in the given root, stores it in the matching activity field, and sets a
 * debouncing listener that forwards clicks to onViewClicked. unbind reverses this: it clears the
 * fields and listeners and can run only once.
 */
package com.cydabex.space.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View wxTextView;
  private View moreLoginTextView;
  private View closeImageView;
  private View oneClickLoginTextView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the given description if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.wxText, "field 'wxText' and method 'onViewClicked'");
    target.wxText = Utils.castView(view, R.id.wxText, "field 'wxText'", TextView.class);
    wxTextView = view;
    // DebouncingOnClickListener drops a click that follows too closely after another, so one tap
    // cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreLoginText, "field 'moreLoginText' and method 'onViewClicked'");
    target.moreLoginText = Utils.castView(view, R.id.moreLoginText, "field 'moreLoginText'", TextView.class);
    moreLoginTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeImage, "field 'closeImage' and method 'onViewClicked'");
    target.closeImage = Utils.castView(view, R.id.closeImage, "field 'closeImage'", ImageView.class);
    closeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view has no activity field, so only its listener is set.
    view = Utils.findRequiredView(source, R.id.oneClickLoginText, "method 'onViewClicked'");
    oneClickLoginTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wxText = null;
    target.moreLoginText = null;
    target.closeImage = null;

    // Removing the listeners drops their references to the activity.
    wxTextView.setOnClickListener(null);
    wxTextView = null;
    moreLoginTextView.setOnClickListener(null);
    moreLoginTextView = null;
    closeImageView.setOnClickListener(null);
    closeImageView = null;
    oneClickLoginTextView.setOnClickListener(null);
    oneClickLoginTextView = null;
  }
}
