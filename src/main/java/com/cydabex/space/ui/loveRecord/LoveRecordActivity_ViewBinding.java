/*
 * Connects LoveRecordActivity's view fields to views from a source view and wires the back
 * button's click. The constructor looks up each required id, casts it, and assigns it to the
 * target's package-visible fields. It also attaches a debouncing listener to barBack that forwards
 * clicks to onViewClicked. unbind reverses this by nulling the fields and detaching the listener,
 * and it may be called only once.
 */
package com.cydabex.space.ui.loveRecord;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LoveRecordActivity_ViewBinding implements Unbinder {
  private LoveRecordActivity target;

  private View barBackView;

  public LoveRecordActivity_ViewBinding(LoveRecordActivity target) {
    // The window's decor view is used as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoveRecordActivity_ViewBinding(final LoveRecordActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView fails with an error that includes this description if the id
    // is missing from the layout.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    // The view is kept so that unbind can later remove the click listener.
    barBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.scrollLinear = Utils.findRequiredViewAsType(source, R.id.scrollLinear, "field 'scrollLinear'", LinearLayout.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.headImage, "field 'headImage'", ImageView.class);
    target.contentLinear = Utils.findRequiredViewAsType(source, R.id.contentLinear, "field 'contentLinear'", LinearLayout.class);
    target.noDataLinear = Utils.findRequiredViewAsType(source, R.id.noDataLinear, "field 'noDataLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoveRecordActivity target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.smartRefreshLayout = null;
    target.scrollLinear = null;
    target.headImage = null;
    target.contentLinear = null;
    target.noDataLinear = null;

    // The listener is removed so that the view no longer holds the inner class, which references
    // the activity.
    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
