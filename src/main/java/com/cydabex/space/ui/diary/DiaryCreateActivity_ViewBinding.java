/*
 * Finds the activity's views under a root view and assigns them to its fields; a view that is
 * missing or of the wrong type makes the lookup throw. Clicks on both bar buttons go through a
 * debouncing listener to the activity's one onViewClicked handler. The two clicked views are kept
 * so that unbind can detach their listeners. Unbind works once per binding and nulls every field
 * it set.
 */
package com.cydabex.space.ui.diary;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiaryCreateActivity_ViewBinding implements Unbinder {
  private DiaryCreateActivity target;

  private View barBackView;

  private View barRightView;

  public DiaryCreateActivity_ViewBinding(DiaryCreateActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DiaryCreateActivity_ViewBinding(final DiaryCreateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    // The debouncing wrapper passes on one click at a time, so a quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextView.class);
    // This button shares the same handler, so onViewClicked has to tell the two apart by the
    // clicked view it receives.
    view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'onViewClicked'");
    target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
    barRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.contentEdit, "field 'contentEdit'", EditText.class);
    target.countLimitText = Utils.findRequiredViewAsType(source, R.id.countLimitText, "field 'countLimitText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DiaryCreateActivity target = this.target;
    // The first call clears target, so a second call fails here instead of running the clears
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRightText = null;
    target.barRight = null;
    target.contentEdit = null;
    target.countLimitText = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    // The anonymous listeners capture target, so removing them frees the activity from these
    // views.
    barBackView.setOnClickListener(null);
    barBackView = null;
    barRightView.setOnClickListener(null);
    barRightView = null;
  }
}
