/*
 * Connects a HomeNewView to the child views inside a given source view. The constructor looks up
 * each widget by id, casts it to its declared type and stores it in the matching HomeNewView
 * field. It also attaches click listeners that all forward to the single target.onViewClicked.
 * Nine of the clicked views are also kept in this object's own fields, because unbind needs them
 * to remove their listeners. unbind reverses the work: it nulls every field it filled in the
 * target, detaches the nine listeners and drops its target reference, so it can succeed only once.
 */
package com.cydabex.space.ui.mens;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.cydabex.space.R;
import com.dortevo.zyswitch.ZySwitch;

public class HomeNewView_ViewBinding implements Unbinder {
  /**
   * The bound HomeNewView, set by the constructor and cleared by unbind; unbind treats null here
   * as proof of an earlier call.
   */
  private HomeNewView target;

  /**
   * Keeps the todayTipLinear view so unbind can remove its click listener; each view field below
   * does the same for one more clickable view, in the order the constructor wires them up.
   */
  private View view2131231773;

  private View view2131230779;

  private View view2131231735;

  private View view2131230780;

  private View view2131232094;

  private View view2131231334;

  private View view2131230778;

  /**
   * Holds descLinear, which like mensSetLinear below has no field in the target and is kept only
   * so its listener can be removed.
   */
  private View view2131231029;

  private View view2131231378;

  /**
   * Uses the target itself as the view to search, so the lookups run over the HomeNewView's own
   * child hierarchy.
   */
  public HomeNewView_ViewBinding(HomeNewView target) {
    this(target, target);
  }

  /**
   * Each findRequired call throws an exception whose message includes the quoted field or method
   * when the id is absent from source or the view has another type. A layout change that drops or
   * retypes one of these widgets therefore stops binding here instead of leaving a null field.
   */
  public HomeNewView_ViewBinding(final HomeNewView target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener: fetched untyped first so the
    // same object can be cast into the target field, kept in a view field and given a listener.
    View view;
    target.fromMensDayText = Utils.findRequiredViewAsType(source, R.id.fromMensDayText, "field 'fromMensDayText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.todayTipLinear, "field 'todayTipLinear' and method 'onViewClicked'");
    target.todayTipLinear = Utils.castView(view, R.id.todayTipLinear, "field 'todayTipLinear'", LinearLayout.class);
    view2131231773 = view;
    // DebouncingOnClickListener drops a rapid repeat click until the previous one has been
    // processed, then calls doClick; the clicked view is passed on so onViewClicked can tell the
    // sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mensStartTimeText = Utils.findRequiredViewAsType(source, R.id.mensStartTimeText, "field 'mensStartTimeText'", TextView.class);
    target.mensSwitchText = Utils.findRequiredViewAsType(source, R.id.mensSwitchText, "field 'mensSwitchText'", TextView.class);
    target.mensSwitch = Utils.findRequiredViewAsType(source, R.id.mensSwitch, "field 'mensSwitch'", ZySwitch.class);
    target.mensFlowLinear = Utils.findRequiredViewAsType(source, R.id.mensFlowLinear, "field 'mensFlowLinear'", LinearLayout.class);
    target.mensPainLinear = Utils.findRequiredViewAsType(source, R.id.mensPainLinear, "field 'mensPainLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.addTempLinear, "field 'addTempLinear' and method 'onViewClicked'");
    target.addTempLinear = Utils.castView(view, R.id.addTempLinear, "field 'addTempLinear'", LinearLayout.class);
    view2131230779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tempText, "field 'tempText' and method 'onViewClicked'");
    target.tempText = Utils.castView(view, R.id.tempText, "field 'tempText'", TextView.class);
    view2131231735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.addWeightLinear, "field 'addWeightLinear' and method 'onViewClicked'");
    target.addWeightLinear = Utils.castView(view, R.id.addWeightLinear, "field 'addWeightLinear'", LinearLayout.class);
    view2131230780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.weightText, "field 'weightText' and method 'onViewClicked'");
    target.weightText = Utils.castView(view, R.id.weightText, "field 'weightText'", TextView.class);
    view2131232094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.smileLinear = Utils.findRequiredViewAsType(source, R.id.smileLinear, "field 'smileLinear'", LinearLayout.class);
    target.loveLinear = Utils.findRequiredViewAsType(source, R.id.loveLinear, "field 'loveLinear'", LinearLayout.class);
    target.addLoveImage = Utils.findRequiredViewAsType(source, R.id.addLoveImage, "field 'addLoveImage'", ImageView.class);
    target.loveNoImage = Utils.findRequiredViewAsType(source, R.id.loveNoImage, "field 'loveNoImage'", ImageView.class);
    target.loveCondomImage = Utils.findRequiredViewAsType(source, R.id.loveCondomImage, "field 'loveCondomImage'", ImageView.class);
    target.loveMedicineImage = Utils.findRequiredViewAsType(source, R.id.loveMedicineImage, "field 'loveMedicineImage'", ImageView.class);
    target.loveOutImage = Utils.findRequiredViewAsType(source, R.id.loveOutImage, "field 'loveOutImage'", ImageView.class);
    target.pregedSwitch = Utils.findRequiredViewAsType(source, R.id.pregedSwitch, "field 'pregedSwitch'", ZySwitch.class);
    target.mensTipText = Utils.findRequiredViewAsType(source, R.id.mensTipText, "field 'mensTipText'", TextView.class);
    target.mensFlowRootLinear = Utils.findRequiredViewAsType(source, R.id.mensFlowRootLinear, "field 'mensFlowRootLinear'", LinearLayout.class);
    target.mensPainRootLinear = Utils.findRequiredViewAsType(source, R.id.mensPainRootLinear, "field 'mensPainRootLinear'", LinearLayout.class);
    // loveRootLinear is cast to RelativeLayout despite its name; the cast type must match the
    // widget in the layout or binding fails.
    view = Utils.findRequiredView(source, R.id.loveRootLinear, "field 'loveRootLinear' and method 'onViewClicked'");
    target.loveRootLinear = Utils.castView(view, R.id.loveRootLinear, "field 'loveRootLinear'", RelativeLayout.class);
    view2131231334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The field names mCalendarLayout and mCalendarView differ from their ids calendarLayout and
    // calendarView; the id, not the field name, selects the view.
    target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'mCalendarLayout'", CalendarLayout.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.tempRootRel = Utils.findRequiredViewAsType(source, R.id.tempRootRel, "field 'tempRootRel'", RelativeLayout.class);
    target.weightRootRel = Utils.findRequiredViewAsType(source, R.id.weightRootRel, "field 'weightRootRel'", RelativeLayout.class);
    target.smileRootLinear = Utils.findRequiredViewAsType(source, R.id.smileRootLinear, "field 'smileRootLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.addMoreRecordLinear, "field 'addMoreRecordLinear' and method 'onViewClicked'");
    target.addMoreRecordLinear = Utils.castView(view, R.id.addMoreRecordLinear, "field 'addMoreRecordLinear'", LinearLayout.class);
    view2131230778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // descLinear and mensSetLinear get only a click listener and no target field, so unbind nulls
    // nothing in the target for them.
    view = Utils.findRequiredView(source, R.id.descLinear, "method 'onViewClicked'");
    view2131231029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mensSetLinear, "method 'onViewClicked'");
    view2131231378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target was already nulled by the first.
   */
  @Override
  public void unbind() {
    HomeNewView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor assigned, so the target holds no bound views
    // afterwards.
    target.fromMensDayText = null;
    target.todayTipLinear = null;
    target.mensStartTimeText = null;
    target.mensSwitchText = null;
    target.mensSwitch = null;
    target.mensFlowLinear = null;
    target.mensPainLinear = null;
    target.addTempLinear = null;
    target.tempText = null;
    target.addWeightLinear = null;
    target.weightText = null;
    target.smileLinear = null;
    target.loveLinear = null;
    target.addLoveImage = null;
    target.loveNoImage = null;
    target.loveCondomImage = null;
    target.loveMedicineImage = null;
    target.loveOutImage = null;
    target.pregedSwitch = null;
    target.mensTipText = null;
    target.mensFlowRootLinear = null;
    target.mensPainRootLinear = null;
    target.loveRootLinear = null;
    target.mCalendarLayout = null;
    target.mCalendarView = null;
    target.tempRootRel = null;
    target.weightRootRel = null;
    target.smileRootLinear = null;
    target.addMoreRecordLinear = null;

    // Each listener is removed before its reference is dropped, so these views no longer call
    // onViewClicked on the old target.
    view2131231773.setOnClickListener(null);
    view2131231773 = null;
    view2131230779.setOnClickListener(null);
    view2131230779 = null;
    view2131231735.setOnClickListener(null);
    view2131231735 = null;
    view2131230780.setOnClickListener(null);
    view2131230780 = null;
    view2131232094.setOnClickListener(null);
    view2131232094 = null;
    view2131231334.setOnClickListener(null);
    view2131231334 = null;
    view2131230778.setOnClickListener(null);
    view2131230778 = null;
    view2131231029.setOnClickListener(null);
    view2131231029 = null;
    view2131231378.setOnClickListener(null);
    view2131231378 = null;
  }
}
