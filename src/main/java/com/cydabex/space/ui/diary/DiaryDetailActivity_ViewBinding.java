/*
 * Binds the views of the diary detail screen into the fields of a DiaryDetailActivity using
 * ButterKnife helpers, and routes clicks on the "more" row and on the sort text to the activity's
 * onViewClicked. The constructor looks up every view under the source view and fails if a required
 * one is missing. It also keeps the two clickable views so that unbind can detach their listeners.
 * unbind clears all fields and listeners, and it may run only once.
 */
package com.cydabex.space.ui.diary;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;

public class DiaryDetailActivity_ViewBinding implements Unbinder {
  private DiaryDetailActivity target;

  /**
   * Holds the moreLinear view so that unbind can remove its click listener.
   */
  private View view2131231403;

  /**
   * Holds the sortText view, for the same reason as the moreLinear view.
   */
  private View view2131231664;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public DiaryDetailActivity_ViewBinding(DiaryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiaryDetailActivity_ViewBinding(final DiaryDetailActivity target, View source) {
    this.target = target;

    View view;
    target.imageHead = Utils.findRequiredViewAsType(source, R.id.imageHead, "field 'imageHead'", ImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
    // The view is first fetched untyped because it both fills the field and receives the click
    // listener; castView then checks that it really is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.moreLinear, "field 'moreLinear' and method 'onViewClicked'");
    target.moreLinear = Utils.castView(view, R.id.moreLinear, "field 'moreLinear'", LinearLayout.class);
    view2131231403 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contentText = Utils.findRequiredViewAsType(source, R.id.contentText, "field 'contentText'", TextView.class);
    target.imageLinear = Utils.findRequiredViewAsType(source, R.id.imageLinear, "field 'imageLinear'", LinearLayout.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sortText, "field 'sortText' and method 'onViewClicked'");
    target.sortText = Utils.castView(view, R.id.sortText, "field 'sortText'", TextView.class);
    view2131231664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.evaLinear = Utils.findRequiredViewAsType(source, R.id.evaLinear, "field 'evaLinear'", LinearLayout.class);
    target.lineText = Utils.findRequiredViewAsType(source, R.id.lineText, "field 'lineText'", TextView.class);
    target.evaTitleLinear = Utils.findRequiredViewAsType(source, R.id.evaTitleLinear, "field 'evaTitleLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DiaryDetailActivity target = this.target;
    // Taking the target and nulling it first makes unbind one-shot: a second call finds null and
    // throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageHead = null;
    target.nameText = null;
    target.timeText = null;
    target.moreLinear = null;
    target.contentText = null;
    target.imageLinear = null;
    target.linear = null;
    target.sortText = null;
    target.evaLinear = null;
    target.lineText = null;
    target.evaTitleLinear = null;

    // Removing the listeners matters because each anonymous listener holds the activity through
    // the captured target.
    view2131231403.setOnClickListener(null);
    view2131231403 = null;
    view2131231664.setOnClickListener(null);
    view2131231664 = null;
  }
}
