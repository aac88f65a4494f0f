/*
 * Connects DesireCreateActivity's annotated fields to views found by id under a root view, and
 * routes clicks on barBack, barRight, imageRel and selectText to its onViewClicked. The
 * constructor fills the fields and keeps each clickable view, so unbind can later clear the fields
 * and detach all four listeners; a second unbind throws.
 */
package com.cydabex.space.ui.discovery.desire;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.round.image.RoundImageView;

public class DesireCreateActivity_ViewBinding implements Unbinder {
  private DesireCreateActivity target;

  /**
   * Held only so unbind can remove the listener from this view.
   */
  private View barBackView;

  private View barRightView;

  private View imageRelView;

  private View selectTextView;

  public DesireCreateActivity_ViewBinding(DesireCreateActivity target) {
    // Uses the activity's decor view as the root, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public DesireCreateActivity_ViewBinding(final DesireCreateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description in its message, when the id is absent under
    // source; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    // Each debounced listener routes to the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are looked up and cast in one step.
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'onViewClicked'");
    target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
    barRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RoundImageView.class);
    view = Utils.findRequiredView(source, R.id.imageRel, "field 'imageRel' and method 'onViewClicked'");
    target.imageRel = Utils.castView(view, R.id.imageRel, "field 'imageRel'", RelativeLayout.class);
    imageRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectText, "field 'selectText' and method 'onViewClicked'");
    target.selectText = Utils.castView(view, R.id.selectText, "field 'selectText'", TextView.class);
    selectTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DesireCreateActivity target = this.target;
    // Clearing target first makes any later unbind call fail here instead of touching nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRightText = null;
    target.barRight = null;
    target.editText = null;
    target.image = null;
    target.imageRel = null;
    target.selectText = null;

    // Removing the listeners drops their references to the activity along with the stored views.
    barBackView.setOnClickListener(null);
    barBackView = null;
    barRightView.setOnClickListener(null);
    barRightView = null;
    imageRelView.setOnClickListener(null);
    imageRelView = null;
    selectTextView.setOnClickListener(null);
    selectTextView = null;
  }
}
