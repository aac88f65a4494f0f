/*
 * Binds the views of the settings layout into MensSetActivity's fields and sends clicks on the
 * back bar, both picker rows and the submit text to its onViewClicked, and unbind reverses both.
 * Each required id is looked up under the root view and cast to its declared type. The four
 * clickable views are also kept privately so their listeners can be removed after the activity's
 * fields are nulled. unbind may run only once per instance.
 */
package com.cydabex.space.ui.mens;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.cydabex.space.common.TextViewMiddleBold;

public class MensSetActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this also serves as the flag that the bindings are already cleared.
   */
  private MensSetActivity target;

  private View view2131230841;

  private View view2131231015;

  private View view2131230938;

  private View view2131231702;

  /**
   * Searches from the decor view, so setContentView must have run first; this is the constructor
   * that ButterKnife.bind(activity) reaches.
   */
  public MensSetActivity_ViewBinding(MensSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MensSetActivity_ViewBinding(final MensSetActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong type fails here with an IllegalStateException naming the field,
    // rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view2131230841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The labels and the right bar are bound without listeners, so clicks on barRight do nothing.
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextViewMiddleBold.class);
    target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextViewMiddleBold.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.dayText = Utils.findRequiredViewAsType(source, R.id.dayText, "field 'dayText'", TextViewMiddleBold.class);
    // The id dayLinear must match the case in onViewClicked that opens the day picker; if that
    // case changes, the click is ignored.
    view = Utils.findRequiredView(source, R.id.dayLinear, "field 'dayLinear' and method 'onViewClicked'");
    target.dayLinear = Utils.castView(view, R.id.dayLinear, "field 'dayLinear'", LinearLayout.class);
    view2131231015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.circleText = Utils.findRequiredViewAsType(source, R.id.circleText, "field 'circleText'", TextViewMiddleBold.class);
    view = Utils.findRequiredView(source, R.id.circleLinear, "field 'circleLinear' and method 'onViewClicked'");
    target.circleLinear = Utils.castView(view, R.id.circleLinear, "field 'circleLinear'", LinearLayout.class);
    view2131230938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'onViewClicked'");
    target.submitText = Utils.castView(view, R.id.submitText, "field 'submitText'", TextViewMiddleBold.class);
    view2131231702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MensSetActivity target = this.target;
    // A second call throws here instead of reaching the listener fields below, which are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRightText = null;
    target.barRight = null;
    target.dayText = null;
    target.dayLinear = null;
    target.circleText = null;
    target.circleLinear = null;
    target.submitText = null;

    // Detaches through the saved views, since the activity's fields were nulled just above.
    view2131230841.setOnClickListener(null);
    view2131230841 = null;
    view2131231015.setOnClickListener(null);
    view2131231015 = null;
    view2131230938.setOnClickListener(null);
    view2131230938 = null;
    view2131231702.setOnClickListener(null);
    view2131231702 = null;
  }
}
