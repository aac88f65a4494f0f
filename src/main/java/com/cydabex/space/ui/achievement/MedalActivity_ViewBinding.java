/*
 * Connects the views of a MedalActivity to its fields, wires the back bar's click to
 * onViewClicked, and undoes all of this in unbind. The one-argument constructor searches the
 * activity's window decor view, so it must run after setContentView. Every lookup is a required
 * one, so a layout missing one of these ids fails at binding time instead of leaving a null field.
 */
package com.cydabex.space.ui.achievement;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MedalActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  private MedalActivity target;

  /**
   * Kept so that unbind can remove the listener from the exact view it was set on.
   */
  private View barBackView;

  public MedalActivity_ViewBinding(MedalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MedalActivity_ViewBinding(final MedalActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap on back
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextView.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.scrollLinear = Utils.findRequiredViewAsType(source, R.id.scrollLinear, "field 'scrollLinear'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.spaceImage = Utils.findRequiredViewAsType(source, R.id.spaceImage, "field 'spaceImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    MedalActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRightText = null;
    target.barRight = null;
    target.scrollLinear = null;
    target.smartRefreshLayout = null;
    target.spaceImage = null;

    // Removing the listener drops the anonymous class's reference to the target.
    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
