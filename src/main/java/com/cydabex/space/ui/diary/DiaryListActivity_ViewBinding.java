/*
 * Binds the diary list screen's views into a DiaryListActivity using ButterKnife helpers, and
 * sends clicks on the back bar and the add-diary image to onViewClicked, which tells them apart by
 * id. Every lookup is required and fails if the view is missing from the layout. The two clickable
 * views are kept so that unbind can remove their listeners. unbind may run only once, and after it
 * the activity's view fields are null.
 */
package com.cydabex.space.ui.diary;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiaryListActivity_ViewBinding implements Unbinder {
  private DiaryListActivity target;

  /**
   * Holds the barBack view so that unbind can remove its click listener.
   */
  private View view2131230841;

  /**
   * Holds the addDiaryImage view, which has no activity field, so this is the binding's only
   * reference to it.
   */
  private View view2131230773;

  public DiaryListActivity_ViewBinding(DiaryListActivity target) {
    // Uses the decor view as the lookup root, so setContentView must have run first, as it does in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public DiaryListActivity_ViewBinding(final DiaryListActivity target, View source) {
    this.target = target;

    View view;
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view2131230841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.dayText = Utils.findRequiredViewAsType(source, R.id.dayText, "field 'dayText'", TextView.class);
    target.manImage = Utils.findRequiredViewAsType(source, R.id.manImage, "field 'manImage'", ImageView.class);
    target.womanImage = Utils.findRequiredViewAsType(source, R.id.womanImage, "field 'womanImage'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.noDataText, "field 'noDataText'", TextView.class);
    target.rightHintText = Utils.findRequiredViewAsType(source, R.id.rightHintText, "field 'rightHintText'", TextView.class);
    target.countLeftText = Utils.findRequiredViewAsType(source, R.id.countLeftText, "field 'countLeftText'", TextView.class);
    target.countRightText = Utils.findRequiredViewAsType(source, R.id.countRightText, "field 'countRightText'", TextView.class);
    // addDiaryImage has only a click binding, so it is found untyped and never cast.
    view = Utils.findRequiredView(source, R.id.addDiaryImage, "method 'onViewClicked'");
    view2131230773 = view;
    // The debouncing listener ignores repeat clicks until it re-enables itself on the main thread,
    // so a double tap opens DiaryCreateActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DiaryListActivity target = this.target;
    // Nulling the target first makes unbind one-shot: a second call throws instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.space = null;
    target.barBack = null;
    target.barTitle = null;
    target.dayText = null;
    target.manImage = null;
    target.womanImage = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.noDataText = null;
    target.rightHintText = null;
    target.countLeftText = null;
    target.countRightText = null;

    view2131230841.setOnClickListener(null);
    view2131230841 = null;
    // Each anonymous listener holds the activity through the captured target, so removing the
    // listeners drops those references.
    view2131230773.setOnClickListener(null);
    view2131230773 = null;
  }
}
