/*
 * Wires the views of a MensAddActivity layout into the activity's fields and routes clicks to one
 * onViewClicked handler, and unbind undoes both. The constructor looks up each required id under
 * the given root view and casts it to the field's type. For the six clickable views it also keeps
 * the view in a private field and attaches a debouncing listener. unbind may run once per
 * instance: it clears the activity's fields first, then detaches each stored listener.
 */
package com.cydabex.space.ui.mens;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;

public class MensAddActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; it is set to null once unbind has run, which is how a
   * second unbind call is detected.
   */
  private MensAddActivity target;

  /**
   * Each of the six view fields keeps one clickable view (the back bar, the time, circle, days and
   * age rows, and the submit text) so unbind can still remove its listener after the activity's
   * own fields are cleared.
   */
  private View view2131230841;

  private View view2131231382;

  private View view2131231370;

  private View view2131231372;

  private View view2131231368;

  private View view2131231702;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set before
   * this constructor runs.
   */
  public MensAddActivity_ViewBinding(MensAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MensAddActivity_ViewBinding(final MensAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method if the id is
    // absent under source. castView then checks the type, so a layout mismatch fails here rather
    // than at first use.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view2131230841 = view;
    // Every clickable view forwards to the same onViewClicked, which has to tell the views apart
    // by id. The debouncing listener drops repeat clicks that arrive before the main thread has
    // re-enabled clicking after the last one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one call and get no listener, so unbind only has to
    // null their fields.
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.mensTimeText = Utils.findRequiredViewAsType(source, R.id.mensTimeText, "field 'mensTimeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mensTimeLinear, "field 'mensTimeLinear' and method 'onViewClicked'");
    target.mensTimeLinear = Utils.castView(view, R.id.mensTimeLinear, "field 'mensTimeLinear'", LinearLayout.class);
    view2131231382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mensCircleText = Utils.findRequiredViewAsType(source, R.id.mensCircleText, "field 'mensCircleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mensCircleLinear, "field 'mensCircleLinear' and method 'onViewClicked'");
    target.mensCircleLinear = Utils.castView(view, R.id.mensCircleLinear, "field 'mensCircleLinear'", LinearLayout.class);
    view2131231370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mensDaysText = Utils.findRequiredViewAsType(source, R.id.mensDaysText, "field 'mensDaysText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mensDaysLinear, "field 'mensDaysLinear' and method 'onViewClicked'");
    target.mensDaysLinear = Utils.castView(view, R.id.mensDaysLinear, "field 'mensDaysLinear'", LinearLayout.class);
    view2131231372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mensAgeText = Utils.findRequiredViewAsType(source, R.id.mensAgeText, "field 'mensAgeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mensAgeLinear, "field 'mensAgeLinear' and method 'onViewClicked'");
    target.mensAgeLinear = Utils.castView(view, R.id.mensAgeLinear, "field 'mensAgeLinear'", LinearLayout.class);
    view2131231368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit text sends its clicks to the same handler as the rows, so the handler's switch
    // must include its id.
    view = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'onViewClicked'");
    target.submitText = Utils.castView(view, R.id.submitText, "field 'submitText'", TextView.class);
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
    MensAddActivity target = this.target;
    // The target is read into a local and cleared before anything else, so a repeated call fails
    // here instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barRight = null;
    target.barTitle = null;
    target.mensTimeText = null;
    target.mensTimeLinear = null;
    target.mensCircleText = null;
    target.mensCircleLinear = null;
    target.mensDaysText = null;
    target.mensDaysLinear = null;
    target.mensAgeText = null;
    target.mensAgeLinear = null;
    target.submitText = null;

    // Listeners are removed through the saved views rather than through the activity fields, which
    // are already null at this point.
    view2131230841.setOnClickListener(null);
    view2131230841 = null;
    view2131231382.setOnClickListener(null);
    view2131231382 = null;
    view2131231370.setOnClickListener(null);
    view2131231370 = null;
    view2131231372.setOnClickListener(null);
    view2131231372 = null;
    view2131231368.setOnClickListener(null);
    view2131231368 = null;
    view2131231702.setOnClickListener(null);
    view2131231702 = null;
  }
}
