/*
 * Connects the fragment's three view fields to views in its inflated layout and sends clicks on
 * gotoTopImage to onViewClicked through a debouncing listener. unbind nulls those fields and
 * removes the listener, and calling it a second time throws.
 */
package com.cydabex.space.ui.circle;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicListHotFrag_ViewBinding implements Unbinder {
  private TopicListHotFrag target;

  /**
   * Held so that unbind can remove the click listener set on it.
   */
  private View view7f0801ad;

  @UiThread
  public TopicListHotFrag_ViewBinding(final TopicListHotFrag target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is missing or has the wrong type, naming the field
    // in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.gotoTopImage, "field 'gotoTopImage' and method 'onViewClicked'");
    target.gotoTopImage = Utils.castView(view, R.id.gotoTopImage, "field 'gotoTopImage'", ImageView.class);
    view7f0801ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TopicListHotFrag target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.gotoTopImage = null;

    view7f0801ad.setOnClickListener(null);
    view7f0801ad = null;
  }
}
