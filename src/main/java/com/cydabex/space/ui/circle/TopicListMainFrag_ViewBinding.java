/*
 * Connects TopicListMainFrag's annotated view fields to views found in an inflated layout and
 * routes clicks on the right bar and the create image to its onViewClicked; unbind later clears
 * those fields and removes the listeners.
 */
package com.cydabex.space.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;

public class TopicListMainFrag_ViewBinding implements Unbinder {
  private TopicListMainFrag target;

  /**
   * Keeps the right-bar view so that unbind can remove its click listener.
   */
  private View view2131230849;

  /**
   * Keeps the create-image view so that unbind can remove its click listener.
   */
  private View view2131231788;

  @UiThread
  public TopicListMainFrag_ViewBinding(final TopicListMainFrag target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the view is missing or has the
    // wrong type.
    target.tabLinear = Utils.findRequiredViewAsType(source, R.id.tabLinear, "field 'tabLinear'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'onViewClicked'");
    target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
    view2131230849 = view;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap opens
    // the creation screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topicCreateImage, "field 'topicCreateImage' and method 'onViewClicked'");
    target.topicCreateImage = Utils.castView(view, R.id.topicCreateImage, "field 'topicCreateImage'", ImageView.class);
    view2131231788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicListMainFrag target = this.target;
    // A second call to unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLinear = null;
    target.viewPager = null;
    target.barRight = null;
    target.topicCreateImage = null;

    view2131230849.setOnClickListener(null);
    view2131230849 = null;
    view2131231788.setOnClickListener(null);
    view2131231788 = null;
  }
}
