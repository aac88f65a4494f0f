/*
 * Binds PhoneBindActivity's seven view fields and sends clicks on barBack, submitRel and
 * checkCodeText to its onViewClicked. Each clickable view is also stored privately so unbind,
 * which may run only once, can detach its debouncing listener.
 */
package com.cydabex.space.ui.me.phoneBind;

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

public class PhoneBindActivity_ViewBinding implements Unbinder {
  private PhoneBindActivity target;

  /**
   * These three fields hold the clickable views only so unbind can remove their listeners.
   */
  private View view2131230841;

  private View view2131231701;

  private View view2131230932;

  /**
   * Searches from the activity's decor view, so the content view must already be set. A missing id
   * makes the lookups throw.
   */
  public PhoneBindActivity_ViewBinding(PhoneBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneBindActivity_ViewBinding(final PhoneBindActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view2131230841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    // phoneEdit and checkCodeEdit are bound as fields only. Their text watchers are added by the
    // activity in initEvent, not here.
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", EditText.class);
    target.checkCodeEdit = Utils.findRequiredViewAsType(source, R.id.checkCodeEdit, "field 'checkCodeEdit'", EditText.class);
    target.submitBgImage = Utils.findRequiredViewAsType(source, R.id.submitBgImage, "field 'submitBgImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.submitRel, "field 'submitRel' and method 'onViewClicked'");
    target.submitRel = Utils.castView(view, R.id.submitRel, "field 'submitRel'", RelativeLayout.class);
    view2131231701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // checkCodeText is both a field, whose label the activity rewrites during the countdown, and a
    // click target that requests a verification code.
    view = Utils.findRequiredView(source, R.id.checkCodeText, "field 'checkCodeText' and method 'onViewClicked'");
    target.checkCodeText = Utils.castView(view, R.id.checkCodeText, "field 'checkCodeText'", TextView.class);
    view2131230932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneBindActivity target = this.target;
    // target is nulled immediately after this check, so a second unbind throws instead of
    // repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.phoneEdit = null;
    target.checkCodeEdit = null;
    target.submitBgImage = null;
    target.submitRel = null;
    target.checkCodeText = null;

    // Each listener captures target, so removing it breaks the view-to-activity link. The stored
    // view reference is dropped as well.
    view2131230841.setOnClickListener(null);
    view2131230841 = null;
    view2131231701.setOnClickListener(null);
    view2131231701 = null;
    view2131230932.setOnClickListener(null);
    view2131230932 = null;
  }
}
