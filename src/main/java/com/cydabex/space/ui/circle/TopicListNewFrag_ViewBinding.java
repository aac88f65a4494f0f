/*
 * Connects TopicListNewFrag's list, refresh layout and back-to-top image to views in an inflated
 * layout and sends taps on the image to its no-argument onViewClicked; unbind reverses this.
 */
package com.cydabex.space.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicListNewFrag_ViewBinding implements Unbinder {
  private TopicListNewFrag target;

  /**
   * Kept so that unbind can detach the click listener from the back-to-top image.
   */
  private View view2131231149;

  @UiThread
  public TopicListNewFrag_ViewBinding(final TopicListNewFrag target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.gotoTopImage, "field 'gotoTopImage' and method 'onViewClicked'");
    target.gotoTopImage = Utils.castView(view, R.id.gotoTopImage, "field 'gotoTopImage'", ImageView.class);
    view2131231149 = view;
    // The debouncing listener drops taps that come in quick succession, so one burst of taps
    // scrolls and reloads only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicListNewFrag target = this.target;
    // Clearing twice throws, so each binding must be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.gotoTopImage = null;

    view2131231149.setOnClickListener(null);
    view2131231149 = null;
  }
}
