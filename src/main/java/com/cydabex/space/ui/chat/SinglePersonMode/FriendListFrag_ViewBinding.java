/*
 * Assigns FriendListFrag's three views from the inflated layout by id and clears them again on
 * unbind; unlike the chat screen binding, it sets no click listeners.
 */
package com.cydabex.space.ui.chat.SinglePersonMode;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendListFrag_ViewBinding implements Unbinder {
  private FriendListFrag target;

  @UiThread
  public FriendListFrag_ViewBinding(FriendListFrag target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another class, so the bound layout
    // must contain all three views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.noDataText, "field 'noDataText'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendListFrag target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.noDataText = null;
  }
}
