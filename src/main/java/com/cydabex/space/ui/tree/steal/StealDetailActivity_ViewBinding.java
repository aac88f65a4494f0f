/*
 * Fills the view fields of a StealDetailActivity from its layout and routes clicks on four of
 * those views, plus one container with no field, to the activity's single onViewClicked(View)
 * handler. The constructor does all lookups and listener wiring in one pass. unbind() then nulls
 * every field it set and detaches every listener through the five View fields kept for that
 * purpose. Lookups use Butter Knife's required-view helpers, so a layout missing any of these ids
 * fails at construction instead of leaving a null field. The object is constructed once and
 * unbound at most once.
 */
package com.cydabex.space.ui.tree.steal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.cydabex.space.common.SGTextView;
import com.cydabex.space.common.TextViewMiddleBold;

public class StealDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind() sets it to null, which is how a second unbind() call is
   * detected.
   */
  private StealDetailActivity target;

  /**
   * Each of these five fields keeps one view that received a click listener, so unbind() can
   * detach it even after the target's own fields are nulled. The last of them is the only
   * reference to the degreeRel view, which has no field on the activity.
   */
  private View view2131231132;

  private View view2131231688;

  private View view2131230841;

  private View view2131231173;

  private View view2131231021;

  /**
   * Uses the window's decor view as the search root, so it can only find the views once the
   * activity's content view has been set.
   */
  public StealDetailActivity_ViewBinding(StealDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StealDetailActivity_ViewBinding(final StealDetailActivity target, View source) {
    this.target = target;

    View view;
    target.bgImage = Utils.findRequiredViewAsType(source, R.id.bgImage, "field 'bgImage'", ImageView.class);
    target.cloudImage = Utils.findRequiredViewAsType(source, R.id.cloudImage, "field 'cloudImage'", ImageView.class);
    target.cloudImage2 = Utils.findRequiredViewAsType(source, R.id.cloudImage2, "field 'cloudImage2'", ImageView.class);
    target.cloudImage3 = Utils.findRequiredViewAsType(source, R.id.cloudImage3, "field 'cloudImage3'", ImageView.class);
    target.treeNameText = Utils.findRequiredViewAsType(source, R.id.treeNameText, "field 'treeNameText'", TextView.class);
    target.treeImage = Utils.findRequiredViewAsType(source, R.id.treeImage, "field 'treeImage'", ImageView.class);
    target.stealWaterText = Utils.findRequiredViewAsType(source, R.id.stealWaterText, "field 'stealWaterText'", TextViewMiddleBold.class);
    // Clickable views are looked up untyped first so the same instance can be cast into the field,
    // stored for unbind() and given a listener. The description string names both uses, so a
    // missing id reports both.
    view = Utils.findRequiredView(source, R.id.goHomeLinear, "field 'goHomeLinear' and method 'onViewClicked'");
    target.goHomeLinear = Utils.castView(view, R.id.goHomeLinear, "field 'goHomeLinear'", LinearLayout.class);
    view2131231132 = view;
    // Butter Knife's debouncing listener drops a click that arrives while a previous one is still
    // pending, so a fast double tap reaches onViewClicked once. The handler tells the five views
    // apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stealLinear, "field 'stealLinear' and method 'onViewClicked'");
    target.stealLinear = Utils.castView(view, R.id.stealLinear, "field 'stealLinear'", LinearLayout.class);
    view2131231688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progressText = Utils.findRequiredViewAsType(source, R.id.progressText, "field 'progressText'", TextView.class);
    target.experienceText = Utils.findRequiredViewAsType(source, R.id.experienceText, "field 'experienceText'", SGTextView.class);
    target.levelText = Utils.findRequiredViewAsType(source, R.id.levelText, "field 'levelText'", TextViewMiddleBold.class);
    target.experienceLinear = Utils.findRequiredViewAsType(source, R.id.experienceLinear, "field 'experienceLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view2131230841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextViewMiddleBold.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.barRel = Utils.findRequiredViewAsType(source, R.id.barRel, "field 'barRel'", RelativeLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.hintLinear = Utils.findRequiredViewAsType(source, R.id.hintLinear, "field 'hintLinear'", LinearLayout.class);
    target.hintDescText = Utils.findRequiredViewAsType(source, R.id.hintDescText, "field 'hintDescText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hintBtnText, "field 'hintBtnText' and method 'onViewClicked'");
    target.hintBtnText = Utils.castView(view, R.id.hintBtnText, "field 'hintBtnText'", TextView.class);
    view2131231173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.womanImage = Utils.findRequiredViewAsType(source, R.id.womanImage, "field 'womanImage'", ImageView.class);
    target.manImage = Utils.findRequiredViewAsType(source, R.id.manImage, "field 'manImage'", ImageView.class);
    target.degreeText = Utils.findRequiredViewAsType(source, R.id.degreeText, "field 'degreeText'", TextView.class);
    // degreeRel is bound only for its click. There is no matching field, so unbind() reaches it
    // solely through the stored view.
    view = Utils.findRequiredView(source, R.id.degreeRel, "method 'onViewClicked'");
    view2131231021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StealDetailActivity target = this.target;
    // Clearing this.target before anything else makes any later call throw here instead of
    // touching a detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgImage = null;
    target.cloudImage = null;
    target.cloudImage2 = null;
    target.cloudImage3 = null;
    target.treeNameText = null;
    target.treeImage = null;
    target.stealWaterText = null;
    target.goHomeLinear = null;
    target.stealLinear = null;
    target.progressText = null;
    target.experienceText = null;
    target.levelText = null;
    target.experienceLinear = null;
    target.barBack = null;
    target.barTitle = null;
    target.barRight = null;
    target.barRel = null;
    target.rootView = null;
    target.hintLinear = null;
    target.hintDescText = null;
    target.hintBtnText = null;
    target.womanImage = null;
    target.manImage = null;
    target.degreeText = null;

    // The anonymous listeners capture the activity, so they are removed from the stored views;
    // left attached, the view tree would keep referencing the target.
    view2131231132.setOnClickListener(null);
    view2131231132 = null;
    view2131231688.setOnClickListener(null);
    view2131231688 = null;
    view2131230841.setOnClickListener(null);
    view2131230841 = null;
    view2131231173.setOnClickListener(null);
    view2131231173 = null;
    view2131231021.setOnClickListener(null);
    view2131231021 = null;
  }
}
