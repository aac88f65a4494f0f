/*
 * Binds twelve views of StealPreActivity from its layout and sends clicks on the cancel text and
 * the back bar to the activity's onViewClicked(View). The constructor performs every lookup and
 * listener assignment. unbind() reverses them once, nulling the fields and then detaching the two
 * listeners through the views kept for that purpose.
 */
package com.cydabex.space.ui.tree.steal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.cydabex.space.common.TextViewMiddleBold;

public class StealPreActivity_ViewBinding implements Unbinder {
  private StealPreActivity target;

  /**
   * The two clickable views are kept here so unbind() can remove their listeners after the
   * activity's fields have been cleared.
   */
  private View view2131230911;

  private View view2131230841;

  public StealPreActivity_ViewBinding(StealPreActivity target) {
    // Searches from the decor view, so it must run after setContentView; StealPreActivity.onCreate
    // calls ButterKnife.bind only after setting its layout.
    this(target, target.getWindow().getDecorView());
  }

  public StealPreActivity_ViewBinding(final StealPreActivity target, View source) {
    this.target = target;

    View view;
    target.circleImage = Utils.findRequiredViewAsType(source, R.id.circleImage, "field 'circleImage'", ImageView.class);
    target.animSearchRel = Utils.findRequiredViewAsType(source, R.id.animSearchRel, "field 'animSearchRel'", RelativeLayout.class);
    target.userHeadImage = Utils.findRequiredViewAsType(source, R.id.userHeadImage, "field 'userHeadImage'", ImageView.class);
    target.searchImage = Utils.findRequiredViewAsType(source, R.id.searchImage, "field 'searchImage'", ImageView.class);
    target.searchRel = Utils.findRequiredViewAsType(source, R.id.searchRel, "field 'searchRel'", RelativeLayout.class);
    // If the id is absent, the required lookup fails with a message naming both the field and the
    // method instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.cancelText, "field 'cancelText' and method 'onViewClicked'");
    target.cancelText = Utils.castView(view, R.id.cancelText, "field 'cancelText'", TextViewMiddleBold.class);
    view2131230911 = view;
    // Debounced, so a rapid second tap does not reach onViewClicked again while the first is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.descText = Utils.findRequiredViewAsType(source, R.id.descText, "field 'descText'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view2131230841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextViewMiddleBold.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.barRel = Utils.findRequiredViewAsType(source, R.id.barRel, "field 'barRel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    StealPreActivity target = this.target;
    // A second unbind() throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleImage = null;
    target.animSearchRel = null;
    target.userHeadImage = null;
    target.searchImage = null;
    target.searchRel = null;
    target.cancelText = null;
    target.descText = null;
    target.timeText = null;
    target.barBack = null;
    target.barTitle = null;
    target.barRight = null;
    target.barRel = null;

    // Detaching the listeners removes the views' references to the activity, which the anonymous
    // listeners capture.
    view2131230911.setOnClickListener(null);
    view2131230911 = null;
    view2131230841.setOnClickListener(null);
    view2131230841 = null;
  }
}
