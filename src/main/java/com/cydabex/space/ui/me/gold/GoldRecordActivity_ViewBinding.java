/*
 * Assigns GoldRecordActivity's title-bar and OverScrollView fields from its layout and sends
 * debounced back-button clicks to back(). unbind nulls those fields and removes the click
 * listener, and it throws if called a second time.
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

public class GoldRecordActivity_ViewBinding implements Unbinder {
  private GoldRecordActivity target;

  private View barBackView;

  public GoldRecordActivity_ViewBinding(GoldRecordActivity target) {
    // Looks views up under the window's decor view, which needs the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public GoldRecordActivity_ViewBinding(final GoldRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    // Kept so unbind can detach the listener after the target's field is cleared.
    barBackView = view;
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
    GoldRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRightText = null;
    target.barRight = null;
    target.overScrollView = null;

    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
