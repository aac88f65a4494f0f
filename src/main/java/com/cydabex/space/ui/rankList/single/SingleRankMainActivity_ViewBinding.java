/*
 * Connects the bar views of SingleRankMainActivity to its fields and routes clicks on barBack and
 * barRight to its onViewClicked. The one-argument constructor searches the activity's whole
 * window. The views that get listeners are kept so unbind can detach them, and unbind works only
 * once.
 */
package com.cydabex.space.ui.rankList.single;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;

public class SingleRankMainActivity_ViewBinding implements Unbinder {
  private SingleRankMainActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View barBackView;
  private View barRightView;

  public SingleRankMainActivity_ViewBinding(SingleRankMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SingleRankMainActivity_ViewBinding(final SingleRankMainActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are split here because the same view is needed both as a typed field
    // and as a click source. Either step throws if the id is missing or the type is wrong.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.barTabLinear = Utils.findRequiredViewAsType(source, R.id.barTabLinear, "field 'barTabLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'onViewClicked'");
    target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
    barRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.barLinear = Utils.findRequiredViewAsType(source, R.id.barLinear, "field 'barLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SingleRankMainActivity target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.viewPager = null;
    target.barTabLinear = null;
    target.barRight = null;
    target.barLinear = null;

    // Removing the listeners also drops their hold on the activity, which each captured through
    // target.
    barBackView.setOnClickListener(null);
    barBackView = null;
    barRightView.setOnClickListener(null);
    barRightView = null;
  }
}
