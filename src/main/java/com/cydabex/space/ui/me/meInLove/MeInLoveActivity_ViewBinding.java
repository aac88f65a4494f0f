/*
 * Connects MeInLoveActivity's annotated fields to views found under a root view and routes clicks
 * on barBack and meInLoveText to onViewClicked. The constructor does every lookup at once. unbind
 * reverses the binding by nulling the fields, detaching both listeners and clearing target, so it
 * can run only once.
 */
package com.cydabex.space.ui.me.meInLove;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.cydabex.space.common.TextViewMiddleBold;

public class MeInLoveActivity_ViewBinding implements Unbinder {
  private MeInLoveActivity target;

  private View barBackView;
  private View meInLoveView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups fail.
   */
  public MeInLoveActivity_ViewBinding(MeInLoveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeInLoveActivity_ViewBinding(final MeInLoveActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method so a lookup failure can say which
    // binding needed the view; the same View is kept in barBackView so unbind can later remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to onViewClicked,
    // which tells views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextViewMiddleBold.class);
    target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextViewMiddleBold.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.meInLoveText, "field 'meInLoveText' and method 'onViewClicked'");
    target.meInLoveText = Utils.castView(view, R.id.meInLoveText, "field 'meInLoveText'", TextView.class);
    meInLoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeInLoveActivity target = this.target;
    // A second unbind throws here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRightText = null;
    target.barRight = null;
    target.meInLoveText = null;

    barBackView.setOnClickListener(null);
    barBackView = null;
    meInLoveView.setOnClickListener(null);
    meInLoveView = null;
  }
}
