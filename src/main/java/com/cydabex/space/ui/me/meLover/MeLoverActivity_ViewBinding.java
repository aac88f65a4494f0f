/*
 * Wires MeLoverActivity's twelve annotated fields to views under a root view and sends clicks on
 * barBack, barRight and timeLinear to onViewClicked. The constructor finds every view and fails at
 * once on a missing id or wrong type. It keeps the three clickable views in their own fields.
 * unbind clears the target's fields and those listeners and then nulls target, so a second call
 * throws.
 */
package com.cydabex.space.ui.me.meLover;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;

public class MeLoverActivity_ViewBinding implements Unbinder {
  private MeLoverActivity target;

  private View barBackView;
  private View barRightView;
  private View timeLinearView;

  public MeLoverActivity_ViewBinding(MeLoverActivity target) {
    // Uses the decor view as the root, so the activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MeLoverActivity_ViewBinding(final MeLoverActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found with findRequiredView and then cast, so the plain View can be kept
    // for unbind while the field gets its typed reference.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are found and typed in one call, and no extra reference is kept
    // for them.
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'onViewClicked'");
    target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
    barRightView = view;
    // Every listener forwards to the same onViewClicked, which tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.timeLinear, "field 'timeLinear' and method 'onViewClicked'");
    target.timeLinear = Utils.castView(view, R.id.timeLinear, "field 'timeLinear'", LinearLayout.class);
    timeLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headImage = Utils.findRequiredViewAsType(source, R.id.headImage, "field 'headImage'", ImageView.class);
    target.headLinear = Utils.findRequiredViewAsType(source, R.id.headLinear, "field 'headLinear'", LinearLayout.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
    target.nameLinear = Utils.findRequiredViewAsType(source, R.id.nameLinear, "field 'nameLinear'", LinearLayout.class);
    target.birthdayText = Utils.findRequiredViewAsType(source, R.id.birthdayText, "field 'birthdayText'", TextView.class);
    target.birthdayLinear = Utils.findRequiredViewAsType(source, R.id.birthdayLinear, "field 'birthdayLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MeLoverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means the null check above rejects any later call.
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRightText = null;
    target.barRight = null;
    target.timeText = null;
    target.timeLinear = null;
    target.headImage = null;
    target.headLinear = null;
    target.nameText = null;
    target.nameLinear = null;
    target.birthdayText = null;
    target.birthdayLinear = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity, so the activity is no longer reachable through these views.
    barBackView.setOnClickListener(null);
    barBackView = null;
    barRightView.setOnClickListener(null);
    barRightView = null;
    timeLinearView.setOnClickListener(null);
    timeLinearView = null;
  }
}
