/*
 * Connects RankDetailActivity's view fields to the views in its layout and routes the back bar's
 * clicks to onViewClicked. The constructor finds each required view by id and writes it straight
 * into the activity's package-private fields. unbind reverses this, nulling every field and
 * detaching the one click listener it installed. It can succeed only once per binding instance.
 */
package com.cydabex.space.ui.rankList;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;

public class RankDetailActivity_ViewBinding implements Unbinder {
  private RankDetailActivity target;

  private View barBackView;

  public RankDetailActivity_ViewBinding(RankDetailActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity content.
    this(target, target.getWindow().getDecorView());
  }

  public RankDetailActivity_ViewBinding(final RankDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is absent. A layout missing any
    // of these ids therefore fails at bind time, not on first use.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    // The view is kept so unbind can remove its click listener after the field itself has been
    // cleared.
    barBackView = view;
    // DebouncingOnClickListener ignores further taps until the current one has been dispatched, so
    // a quick double tap on back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.logoImage = Utils.findRequiredViewAsType(source, R.id.logoImage, "field 'logoImage'", ImageView.class);
    target.logo2Image = Utils.findRequiredViewAsType(source, R.id.logo2Image, "field 'logo2Image'", ImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
    target.commemorationText = Utils.findRequiredViewAsType(source, R.id.commemorationText, "field 'commemorationText'", TextView.class);
    target.diaryText = Utils.findRequiredViewAsType(source, R.id.diaryText, "field 'diaryText'", TextView.class);
    target.desireText = Utils.findRequiredViewAsType(source, R.id.desireText, "field 'desireText'", TextView.class);
    target.giftText = Utils.findRequiredViewAsType(source, R.id.giftText, "field 'giftText'", TextView.class);
    target.submitRel = Utils.findRequiredViewAsType(source, R.id.submitRel, "field 'submitRel'", RelativeLayout.class);
    target.submitText = Utils.findRequiredViewAsType(source, R.id.submitText, "field 'submitText'", TextView.class);
    target.submitImage = Utils.findRequiredViewAsType(source, R.id.submitImage, "field 'submitImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    RankDetailActivity target = this.target;
    // target is set to null on the first unbind, so any second call reaches this throw instead of
    // nulling fields twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.barBack = null;
    target.logoImage = null;
    target.logo2Image = null;
    target.nameText = null;
    target.commemorationText = null;
    target.diaryText = null;
    target.desireText = null;
    target.giftText = null;
    target.submitRel = null;
    target.submitText = null;
    target.submitImage = null;

    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
