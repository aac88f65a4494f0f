/*
 * Connects DakaCreateActivity's annotated fields to views in its layout and sends clicks on the
 * back bar, the right-bar action and the submit button to onViewClicked. The constructor looks up
 * each view by id and fails if a view is missing or has the wrong type. It keeps the three
 * clickable views so unbind can remove their listeners. unbind clears the target's fields and
 * listeners once; a second call throws.
 */
package com.cydabex.space.ui.daka;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;

public class DakaCreateActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the bindings as already cleared.
   */
  private DakaCreateActivity target;

  private View barBackView;
  private View barRightView;
  private View submitRelView;

  public DakaCreateActivity_ViewBinding(DakaCreateActivity target) {
    // When only the activity is given, views are searched from its window's decor view, so
    // setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public DakaCreateActivity_ViewBinding(final DakaCreateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    // The listener passes the clicked view along, so onViewClicked can tell the three sources
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'onViewClicked'");
    target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
    barRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.hintCountText = Utils.findRequiredViewAsType(source, R.id.hintCountText, "field 'hintCountText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitRel, "field 'submitRel' and method 'onViewClicked'");
    target.submitRel = Utils.castView(view, R.id.submitRel, "field 'submitRel'", RelativeLayout.class);
    submitRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DakaCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRightText = null;
    target.barRight = null;
    target.editText = null;
    target.hintCountText = null;
    target.submitRel = null;

    // Removing the listeners drops the references the anonymous listeners hold to the activity.
    barBackView.setOnClickListener(null);
    barBackView = null;
    barRightView.setOnClickListener(null);
    barRightView = null;
    submitRelView.setOnClickListener(null);
    submitRelView = null;
  }
}
