/*
 * Connects SignActivity's fields and click handling to the views in its layout. The constructor
 * finds each view by id under a root view, casts it to the field's type and assigns it. The six
 * tappable views also get debouncing listeners that forward to onViewClicked, and this class keeps
 * references to those views. unbind reverses everything: it nulls the activity's fields and
 * removes the listeners, and it fails if it is called a second time.
 */
package com.cydabex.space.ui.me.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.cydabex.space.R;

public class SignActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SignActivity target;

  /**
   * The six clickable views are kept so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View barBackClickView;
  private View barRuleClickView;
  private View barShareClickView;
  private View previousMonthClickView;
  private View nextMonthClickView;
  private View submitImageClickView;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    // With only the activity given, the window's decor view is used as the root to search for
    // every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing from the layout raises an error. The description string
    // names the field and the click method so that error can point to them.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackClickView = view;
    // Debouncing drops a click that follows too soon after another, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one step and are not kept in this class.
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.barRule, "field 'barRule' and method 'onViewClicked'");
    target.barRule = Utils.castView(view, R.id.barRule, "field 'barRule'", LinearLayout.class);
    barRuleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.barShare, "field 'barShare' and method 'onViewClicked'");
    target.barShare = Utils.castView(view, R.id.barShare, "field 'barShare'", LinearLayout.class);
    barShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.previousMonthLinear, "field 'previousMonthLinear' and method 'onViewClicked'");
    target.previousMonthLinear = Utils.castView(view, R.id.previousMonthLinear, "field 'previousMonthLinear'", LinearLayout.class);
    previousMonthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.curYearMonthText = Utils.findRequiredViewAsType(source, R.id.curYearMonthText, "field 'curYearMonthText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nextMonthLinear, "field 'nextMonthLinear' and method 'onViewClicked'");
    target.nextMonthLinear = Utils.castView(view, R.id.nextMonthLinear, "field 'nextMonthLinear'", LinearLayout.class);
    nextMonthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.signDayText = Utils.findRequiredViewAsType(source, R.id.signDayText, "field 'signDayText'", TextView.class);
    target.doubleCompleteCountText = Utils.findRequiredViewAsType(source, R.id.doubleCompleteCountText, "field 'doubleCompleteCountText'", TextView.class);
    target.goldCountText = Utils.findRequiredViewAsType(source, R.id.goldCountText, "field 'goldCountText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitImage, "field 'submitImage' and method 'onViewClicked'");
    target.submitImage = Utils.castView(view, R.id.submitImage, "field 'submitImage'", ImageView.class);
    submitImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.submitHintText = Utils.findRequiredViewAsType(source, R.id.submitHintText, "field 'submitHintText'", TextView.class);
    target.submitNameText = Utils.findRequiredViewAsType(source, R.id.submitNameText, "field 'submitNameText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignActivity target = this.target;
    // A second unbind call reaches this check after the first call has nulled target, and it
    // throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields so that any later call fails the check above.
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRule = null;
    target.barShare = null;
    target.previousMonthLinear = null;
    target.curYearMonthText = null;
    target.nextMonthLinear = null;
    target.calendarView = null;
    target.calendarLayout = null;
    target.signDayText = null;
    target.doubleCompleteCountText = null;
    target.goldCountText = null;
    target.submitImage = null;
    target.submitHintText = null;
    target.submitNameText = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the activity.
    barBackClickView.setOnClickListener(null);
    barBackClickView = null;
    barRuleClickView.setOnClickListener(null);
    barRuleClickView = null;
    barShareClickView.setOnClickListener(null);
    barShareClickView = null;
    previousMonthClickView.setOnClickListener(null);
    previousMonthClickView = null;
    nextMonthClickView.setOnClickListener(null);
    nextMonthClickView = null;
    submitImageClickView.setOnClickListener(null);
    submitImageClickView = null;
  }
}
