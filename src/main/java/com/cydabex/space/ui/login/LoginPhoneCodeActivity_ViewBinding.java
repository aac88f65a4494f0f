/*
 * Binds LoginPhoneCodeActivity's seven annotated fields to views found under a root view, and
 * routes clicks on three of them to onViewClicked. The one-argument constructor uses the window's
 * decor view as that root. unbind clears every field and listener, and can succeed only once.
 */
package com.cydabex.space.ui.login;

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

public class LoginPhoneCodeActivity_ViewBinding implements Unbinder {
  private LoginPhoneCodeActivity target;

  /**
   * These are kept so unbind can detach the click listeners set here; the other four views need no
   * extra reference.
   */
  private View barBackView;
  private View submitRelView;
  private View checkCodeTextView;

  public LoginPhoneCodeActivity_ViewBinding(LoginPhoneCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginPhoneCodeActivity_ViewBinding(final LoginPhoneCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent from the root, naming
    // both the field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, which damps double taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", EditText.class);
    target.checkCodeEdit = Utils.findRequiredViewAsType(source, R.id.checkCodeEdit, "field 'checkCodeEdit'", EditText.class);
    target.submitBgImage = Utils.findRequiredViewAsType(source, R.id.submitBgImage, "field 'submitBgImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.submitRel, "field 'submitRel' and method 'onViewClicked'");
    target.submitRel = Utils.castView(view, R.id.submitRel, "field 'submitRel'", RelativeLayout.class);
    submitRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkCodeText, "field 'checkCodeText' and method 'onViewClicked'");
    target.checkCodeText = Utils.castView(view, R.id.checkCodeText, "field 'checkCodeText'", TextView.class);
    checkCodeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first makes a second call throw instead of clearing the fields again.
    LoginPhoneCodeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.phoneEdit = null;
    target.checkCodeEdit = null;
    target.submitBgImage = null;
    target.submitRel = null;
    target.checkCodeText = null;

    // Removing the listeners releases the anonymous listeners, which still hold the final target
    // reference.
    barBackView.setOnClickListener(null);
    barBackView = null;
    submitRelView.setOnClickListener(null);
    submitRelView = null;
    checkCodeTextView.setOnClickListener(null);
    checkCodeTextView = null;
  }
}
