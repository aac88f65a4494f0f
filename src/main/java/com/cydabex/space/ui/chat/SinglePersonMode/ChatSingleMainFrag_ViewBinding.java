/*
 * Connects ChatSingleMainFrag to its inflated layout. The constructor looks up the four views by
 * id, assigns them to the fragment and routes exploreText clicks to onViewClicked; unbind reverses
 * both steps.
 */
package com.cydabex.space.ui.chat.SinglePersonMode;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;

public class ChatSingleMainFrag_ViewBinding implements Unbinder {
  private ChatSingleMainFrag target;

  private View view2131231075;

  @UiThread
  public ChatSingleMainFrag_ViewBinding(final ChatSingleMainFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, so the layout must contain
    // exploreText.
    view = Utils.findRequiredView(source, R.id.exploreText, "field 'exploreText' and method 'onViewClicked'");
    target.exploreText = Utils.castView(view, R.id.exploreText, "field 'exploreText'", TextView.class);
    // The clicked view is kept so unbind can remove its listener after the fragment fields are
    // cleared.
    view2131231075 = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runs on the main
    // thread, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tabLinear = Utils.findRequiredViewAsType(source, R.id.tabLinear, "field 'tabLinear'", LinearLayout.class);
    target.viewPagerChat = Utils.findRequiredViewAsType(source, R.id.viewPagerChat, "field 'viewPagerChat'", ViewPager.class);
    target.barRel = Utils.findRequiredViewAsType(source, R.id.barRel, "field 'barRel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChatSingleMainFrag target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exploreText = null;
    target.tabLinear = null;
    target.viewPagerChat = null;
    target.barRel = null;

    view2131231075.setOnClickListener(null);
    view2131231075 = null;
  }
}
