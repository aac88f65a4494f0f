/*
 * Fills the seven view fields of a MedalShareView from its own inflated children and clears them
 * again in unbind. The one-argument constructor uses the view itself as the lookup root, so the
 * layout must already be inflated into it. No click listeners are set, so unbind only nulls
 * fields, and a second call throws.
 */
package com.cydabex.space.ui.achievement;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.space.R;

public class MedalShareView_ViewBinding implements Unbinder {
  private MedalShareView target;

  public MedalShareView_ViewBinding(MedalShareView target) {
    // The view acts as both target and source.
    this(target, target);
  }

  public MedalShareView_ViewBinding(MedalShareView target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id fails here instead of leaving a null field.
    target.bgImage = Utils.findRequiredViewAsType(source, R.id.bgImage, "field 'bgImage'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.countText = Utils.findRequiredViewAsType(source, R.id.countText, "field 'countText'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
    target.rootLinear = Utils.findRequiredViewAsType(source, R.id.rootLinear, "field 'rootLinear'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MedalShareView target = this.target;
    // Null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgImage = null;
    target.titleText = null;
    target.nameText = null;
    target.image = null;
    target.countText = null;
    target.timeText = null;
    target.rootLinear = null;
  }
}
