/*
 * Binds the views of CommemorationCreateActivity and routes clicks on thirteen of them to the
 * activity's single onViewClicked method, while ten more fields get plain view references. Each
 * clickable view is also kept in a private field so that unbind can detach its listener. The
 * constructor must run before the activity touches any of these fields, and unbind nulls them all
 * and removes every listener it set.
 */
package com.cydabex.space.ui.commemoration;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;

public class CommemorationCreateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CommemorationCreateActivity target;

  /**
   * Holds the barBack view so unbind can remove its click listener after the target's field is
   * cleared.
   */
  private View view2131230841;

  /**
   * Holds the barRight view for the same listener cleanup in unbind.
   */
  private View view2131230849;

  /**
   * Holds the cumulativeDayText view for listener cleanup.
   */
  private View view2131231001;

  /**
   * Holds the reciprocalDayText view for listener cleanup.
   */
  private View view2131231525;

  /**
   * Holds the gregorianText view for listener cleanup.
   */
  private View view2131231150;

  /**
   * Holds the lunarText view for listener cleanup.
   */
  private View view2131231349;

  /**
   * Holds the timeText view for listener cleanup.
   */
  private View view2131231763;

  /**
   * Holds the remindLinear view for listener cleanup.
   */
  private View view2131231541;

  /**
   * Holds the firstTimeLinear view; the private fields from here through the last one follow the
   * same pattern for the remaining clickable rows.
   */
  private View view2131231095;

  private View view2131231600;

  private View view2131231751;

  private View view2131231113;

  private View view2131231543;

  public CommemorationCreateActivity_ViewBinding(CommemorationCreateActivity target) {
    // Without an explicit source, lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CommemorationCreateActivity_ViewBinding(final CommemorationCreateActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is found once and then cast, because the same instance is needed for the field, the
    // kept reference and the listener.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view2131230841 = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
    // runs, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All thirteen listeners call the same method, which has to tell the views apart by the
        // view it is passed.
        target.onViewClicked(p0);
      }
    });
    // barTitle and barRightText get no listener and so need no kept reference.
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'onViewClicked'");
    target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
    view2131230849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cumulativeDayText, "field 'cumulativeDayText' and method 'onViewClicked'");
    target.cumulativeDayText = Utils.castView(view, R.id.cumulativeDayText, "field 'cumulativeDayText'", TextView.class);
    view2131231001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reciprocalDayText, "field 'reciprocalDayText' and method 'onViewClicked'");
    target.reciprocalDayText = Utils.castView(view, R.id.reciprocalDayText, "field 'reciprocalDayText'", TextView.class);
    view2131231525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text field is bound for reading and writing only; it gets no click handling.
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.gregorianText, "field 'gregorianText' and method 'onViewClicked'");
    target.gregorianText = Utils.castView(view, R.id.gregorianText, "field 'gregorianText'", TextView.class);
    view2131231150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lunarText, "field 'lunarText' and method 'onViewClicked'");
    target.lunarText = Utils.castView(view, R.id.lunarText, "field 'lunarText'", TextView.class);
    view2131231349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timeText, "field 'timeText' and method 'onViewClicked'");
    target.timeText = Utils.castView(view, R.id.timeText, "field 'timeText'", TextView.class);
    view2131231763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remindLinear, "field 'remindLinear' and method 'onViewClicked'");
    target.remindLinear = Utils.castView(view, R.id.remindLinear, "field 'remindLinear'", LinearLayout.class);
    view2131231541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The image in each time row only gets a reference; clicks land on the enclosing
    // firstTimeLinear and the other row containers.
    target.firstTimeImage = Utils.findRequiredViewAsType(source, R.id.firstTimeImage, "field 'firstTimeImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.firstTimeLinear, "field 'firstTimeLinear' and method 'onViewClicked'");
    target.firstTimeLinear = Utils.castView(view, R.id.firstTimeLinear, "field 'firstTimeLinear'", LinearLayout.class);
    view2131231095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.secondTimeImage = Utils.findRequiredViewAsType(source, R.id.secondTimeImage, "field 'secondTimeImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.secondTimeLinear, "field 'secondTimeLinear' and method 'onViewClicked'");
    target.secondTimeLinear = Utils.castView(view, R.id.secondTimeLinear, "field 'secondTimeLinear'", LinearLayout.class);
    view2131231600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.threeTimeImage = Utils.findRequiredViewAsType(source, R.id.threeTimeImage, "field 'threeTimeImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.threeTimeLinear, "field 'threeTimeLinear' and method 'onViewClicked'");
    target.threeTimeLinear = Utils.castView(view, R.id.threeTimeLinear, "field 'threeTimeLinear'", LinearLayout.class);
    view2131231751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fourTimeImage = Utils.findRequiredViewAsType(source, R.id.fourTimeImage, "field 'fourTimeImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fourTimeLinear, "field 'fourTimeLinear' and method 'onViewClicked'");
    target.fourTimeLinear = Utils.castView(view, R.id.fourTimeLinear, "field 'fourTimeLinear'", LinearLayout.class);
    view2131231113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // remindSelectTimeLinear is not clickable, unlike the remindLinear and remindNoLinear rows
    // around it.
    target.remindSelectTimeLinear = Utils.findRequiredViewAsType(source, R.id.remindSelectTimeLinear, "field 'remindSelectTimeLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.remindNoLinear, "field 'remindNoLinear' and method 'onViewClicked'");
    target.remindNoLinear = Utils.castView(view, R.id.remindNoLinear, "field 'remindNoLinear'", LinearLayout.class);
    view2131231543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.remindImage = Utils.findRequiredViewAsType(source, R.id.remindImage, "field 'remindImage'", ImageView.class);
    target.remindNoImage = Utils.findRequiredViewAsType(source, R.id.remindNoImage, "field 'remindNoImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommemorationCreateActivity target = this.target;
    // Throws on a second call instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's fields are cleared first; listener removal below relies on the private copies,
    // since these fields are then null.
    target.barBack = null;
    target.barTitle = null;
    target.barRightText = null;
    target.barRight = null;
    target.cumulativeDayText = null;
    target.reciprocalDayText = null;
    target.edit = null;
    target.gregorianText = null;
    target.lunarText = null;
    target.timeText = null;
    target.remindLinear = null;
    target.firstTimeImage = null;
    target.firstTimeLinear = null;
    target.secondTimeImage = null;
    target.secondTimeLinear = null;
    target.threeTimeImage = null;
    target.threeTimeLinear = null;
    target.fourTimeImage = null;
    target.fourTimeLinear = null;
    target.remindSelectTimeLinear = null;
    target.remindNoLinear = null;
    target.remindImage = null;
    target.remindNoImage = null;

    // Removing each listener drops the anonymous listener that captured target, so the views no
    // longer keep the activity reachable.
    view2131230841.setOnClickListener(null);
    view2131230841 = null;
    view2131230849.setOnClickListener(null);
    view2131230849 = null;
    view2131231001.setOnClickListener(null);
    view2131231001 = null;
    view2131231525.setOnClickListener(null);
    view2131231525 = null;
    view2131231150.setOnClickListener(null);
    view2131231150 = null;
    view2131231349.setOnClickListener(null);
    view2131231349 = null;
    view2131231763.setOnClickListener(null);
    view2131231763 = null;
    view2131231541.setOnClickListener(null);
    view2131231541 = null;
    view2131231095.setOnClickListener(null);
    view2131231095 = null;
    view2131231600.setOnClickListener(null);
    view2131231600 = null;
    view2131231751.setOnClickListener(null);
    view2131231751 = null;
    view2131231113.setOnClickListener(null);
    view2131231113 = null;
    view2131231543.setOnClickListener(null);
    view2131231543 = null;
  }
}
