/*
 * Connects a TalkSelectListActivity to its back bar, title and scroll view, and later releases
 * them. The constructor finds each id under the source view, stores the views in the activity's
 * fields and routes back bar taps to back. unbind clears the fields and the listener and may run
 * only once.
 */
package com.cydabex.space.ui.circle.talk;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.cydabex.space.common.TextViewMiddleBold;
import com.zy.overscrollview.view.OverScrollView;

public class TalkSelectListActivity_ViewBinding implements Unbinder {
  private TalkSelectListActivity target;

  private View barBackView;

  public TalkSelectListActivity_ViewBinding(TalkSelectListActivity target) {
    // The decor view is the search root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TalkSelectListActivity_ViewBinding(final TalkSelectListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws here with this description, so a layout without the back bar fails as
    // soon as binding starts.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextViewMiddleBold.class);
    // The scroll view must be bound before initData, which gives it the list container.
    target.overScrollView = Utils.findRequiredViewAsType(source, R.id.overScrollView, "field 'overScrollView'", OverScrollView.class);
  }

  @Override
  public void unbind() {
    TalkSelectListActivity target = this.target;
    // target is cleared first, so a repeated unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.overScrollView = null;

    // The separately kept view reference lets the listener be removed once the activity's fields
    // are already null.
    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
