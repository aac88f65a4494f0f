/*
 * Connects WakeActivity's view fields to the views in its layout and forwards clicks on four of
 * them to onViewClicked. The constructor looks up each view by ID under the source view, checks
 * its type and stores it in the matching field. The four clickable views also get a debouncing
 * listener and are kept in this binding's own fields. unbind reverses all of this by clearing
 * every field and listener, and it may run only once.
 */
package com.cydabex.space.ui.discovery.wake;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;

public class WakeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private WakeActivity target;

  /**
   * Kept apart from the activity's fields so the listeners can still be removed after those fields
   * are cleared.
   */
  private View barBackView;
  private View barRightView;
  private View sleepBtnRelView;
  private View wakeBtnRelView;

  @UiThread
  public WakeActivity_ViewBinding(WakeActivity target) {
    // With no source given, lookups start from the window's decor view, so the layout must already
    // be set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WakeActivity_ViewBinding(final WakeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the ID is absent, and its message uses the given description;
    // castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which passes
    // the clicked view on so that its ID picks the case in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handling are found and type-checked in a single call.
    target.bgImage = Utils.findRequiredViewAsType(source, R.id.bgImage, "field 'bgImage'", ImageView.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.barRightImage = Utils.findRequiredViewAsType(source, R.id.barRightImage, "field 'barRightImage'", ImageView.class);
    // barRight gets a field and a listener here even though the activity hides it and has no case
    // for it.
    view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'onViewClicked'");
    target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
    barRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.barRel = Utils.findRequiredViewAsType(source, R.id.barRel, "field 'barRel'", RelativeLayout.class);
    target.localTimeText = Utils.findRequiredViewAsType(source, R.id.localTimeText, "field 'localTimeText'", TextView.class);
    target.meCityNameText = Utils.findRequiredViewAsType(source, R.id.meCityNameText, "field 'meCityNameText'", TextView.class);
    target.meCityTempText = Utils.findRequiredViewAsType(source, R.id.meCityTempText, "field 'meCityTempText'", TextView.class);
    target.yearMonthWeekText = Utils.findRequiredViewAsType(source, R.id.yearMonthWeekText, "field 'yearMonthWeekText'", TextView.class);
    target.lunarText = Utils.findRequiredViewAsType(source, R.id.lunarText, "field 'lunarText'", TextView.class);
    target.herCityNameText = Utils.findRequiredViewAsType(source, R.id.herCityNameText, "field 'herCityNameText'", TextView.class);
    target.herCityTempText = Utils.findRequiredViewAsType(source, R.id.herCityTempText, "field 'herCityTempText'", TextView.class);
    target.meHeadImage = Utils.findRequiredViewAsType(source, R.id.meHeadImage, "field 'meHeadImage'", ImageView.class);
    target.herHeadImage = Utils.findRequiredViewAsType(source, R.id.herHeadImage, "field 'herHeadImage'", ImageView.class);
    target.headLinear = Utils.findRequiredViewAsType(source, R.id.headLinear, "field 'headLinear'", LinearLayout.class);
    target.sleepTimeText = Utils.findRequiredViewAsType(source, R.id.sleepTimeText, "field 'sleepTimeText'", TextView.class);
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
    target.herSleepTimeText = Utils.findRequiredViewAsType(source, R.id.herSleepTimeText, "field 'herSleepTimeText'", TextView.class);
    target.sleepBtnImage = Utils.findRequiredViewAsType(source, R.id.sleepBtnImage, "field 'sleepBtnImage'", ImageView.class);
    target.sleepBtnText = Utils.findRequiredViewAsType(source, R.id.sleepBtnText, "field 'sleepBtnText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sleepBtnRel, "field 'sleepBtnRel' and method 'onViewClicked'");
    target.sleepBtnRel = Utils.castView(view, R.id.sleepBtnRel, "field 'sleepBtnRel'", RelativeLayout.class);
    sleepBtnRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.wakeBtnImage = Utils.findRequiredViewAsType(source, R.id.wakeBtnImage, "field 'wakeBtnImage'", ImageView.class);
    target.wakeBtnImage2 = Utils.findRequiredViewAsType(source, R.id.wakeBtnImage2, "field 'wakeBtnImage2'", ImageView.class);
    target.wakeBtnText = Utils.findRequiredViewAsType(source, R.id.wakeBtnText, "field 'wakeBtnText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wakeBtnRel, "field 'wakeBtnRel' and method 'onViewClicked'");
    target.wakeBtnRel = Utils.castView(view, R.id.wakeBtnRel, "field 'wakeBtnRel'", RelativeLayout.class);
    wakeBtnRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WakeActivity target = this.target;
    // A cleared target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references.
    target.barBack = null;
    target.bgImage = null;
    target.barTitle = null;
    target.barRightImage = null;
    target.barRight = null;
    target.barRel = null;
    target.localTimeText = null;
    target.meCityNameText = null;
    target.meCityTempText = null;
    target.yearMonthWeekText = null;
    target.lunarText = null;
    target.herCityNameText = null;
    target.herCityTempText = null;
    target.meHeadImage = null;
    target.herHeadImage = null;
    target.headLinear = null;
    target.sleepTimeText = null;
    target.space = null;
    target.herSleepTimeText = null;
    target.sleepBtnImage = null;
    target.sleepBtnText = null;
    target.sleepBtnRel = null;
    target.wakeBtnImage = null;
    target.wakeBtnImage2 = null;
    target.wakeBtnText = null;
    target.wakeBtnRel = null;

    // Removing the listeners ends the references that lead from the views back to this binding and
    // the activity.
    barBackView.setOnClickListener(null);
    barBackView = null;
    barRightView.setOnClickListener(null);
    barRightView = null;
    sleepBtnRelView.setOnClickListener(null);
    sleepBtnRelView = null;
    wakeBtnRelView.setOnClickListener(null);
    wakeBtnRelView = null;
  }
}
