/*
 * Binds twelve view fields of SignShareView to children found by id, and unbind nulls the same
 * fields. No click listeners are set, so the binding keeps no view references of its own, only the
 * target.
 */
package com.cydabex.space.ui.me.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.space.R;

public class SignShareView_ViewBinding implements Unbinder {
  private SignShareView target;

  public SignShareView_ViewBinding(SignShareView target) {
    // The view is both target and source, so ids are searched in the view's own hierarchy; its
    // layout must already be inflated into it or every lookup throws.
    this(target, target);
  }

  public SignShareView_ViewBinding(SignShareView target, View source) {
    this.target = target;

    // Each lookup also checks the class: an id present with a different view type fails too,
    // naming the field in the exception message.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.manImage = Utils.findRequiredViewAsType(source, R.id.manImage, "field 'manImage'", ImageView.class);
    target.womanImage = Utils.findRequiredViewAsType(source, R.id.womanImage, "field 'womanImage'", ImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
    target.monthText = Utils.findRequiredViewAsType(source, R.id.monthText, "field 'monthText'", TextView.class);
    target.loveCountText = Utils.findRequiredViewAsType(source, R.id.loveCountText, "field 'loveCountText'", TextView.class);
    target.signCompleteDayText = Utils.findRequiredViewAsType(source, R.id.signCompleteDayText, "field 'signCompleteDayText'", TextView.class);
    target.continueSignDayText = Utils.findRequiredViewAsType(source, R.id.continueSignDayText, "field 'continueSignDayText'", TextView.class);
    // rootLinear is a LinearLayout; every other field here is an ImageView or a TextView.
    target.rootLinear = Utils.findRequiredViewAsType(source, R.id.rootLinear, "field 'rootLinear'", LinearLayout.class);
    target.famousWordsText = Utils.findRequiredViewAsType(source, R.id.famousWordsText, "field 'famousWordsText'", TextView.class);
    target.famousWordsSourceText = Utils.findRequiredViewAsType(source, R.id.famousWordsSourceText, "field 'famousWordsSourceText'", TextView.class);
    target.lineText = Utils.findRequiredViewAsType(source, R.id.lineText, "field 'lineText'", TextView.class);
  }

  @Override
  public void unbind() {
    SignShareView target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.manImage = null;
    target.womanImage = null;
    target.nameText = null;
    target.monthText = null;
    target.loveCountText = null;
    target.signCompleteDayText = null;
    target.continueSignDayText = null;
    target.rootLinear = null;
    target.famousWordsText = null;
    target.famousWordsSourceText = null;
    target.lineText = null;
  }
}
