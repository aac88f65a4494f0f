/*
 * Binds the record screen's header views and scroll view into the activity's fields and connects
 * the back bar to back(). unbind clears those fields and removes the click listener, and it throws
 * if called a second time.
 */
package com.cydabex.space.ui.me.gold;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.zy.overscrollview.view.OverScrollView;

public class GoldLuckDrawRecordActivity_ViewBinding implements Unbinder {
  private GoldLuckDrawRecordActivity target;

  /**
   * Back bar view, kept so unbind can remove its listener.
   */
  private View view7f080079;

  public GoldLuckDrawRecordActivity_ViewBinding(GoldLuckDrawRecordActivity target) {
    // Searches from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public GoldLuckDrawRecordActivity_ViewBinding(final GoldLuckDrawRecordActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view7f080079 = view;
    // Debounced, so a fast double tap on the back bar calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextView.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.overScrollView = Utils.findRequiredViewAsType(source, R.id.overScrollView, "field 'overScrollView'", OverScrollView.class);
  }

  @Override
  public void unbind() {
    GoldLuckDrawRecordActivity target = this.target;
    // Cleared before the views, so a repeat call throws here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRightText = null;
    target.barRight = null;
    target.overScrollView = null;

    view7f080079.setOnClickListener(null);
    view7f080079 = null;
  }
}
