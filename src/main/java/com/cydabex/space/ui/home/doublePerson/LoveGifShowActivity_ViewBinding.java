/*
 * Binds LoveGifShowActivity's annotated view fields to views found under a root view and wires the
 * back bar's click to onViewClicked. unbind reverses both, clearing the fields and the listener,
 * and can run only once per binding.
 */
package com.cydabex.space.ui.home.doublePerson;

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

public class LoveGifShowActivity_ViewBinding implements Unbinder {
  private LoveGifShowActivity target;

  /**
   * Keeps the back-bar view so unbind can detach its click listener after the fields are cleared.
   */
  private View view2131230841;

  public LoveGifShowActivity_ViewBinding(LoveGifShowActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public LoveGifShowActivity_ViewBinding(final LoveGifShowActivity target, View source) {
    this.target = target;

    View view;
    // Fails with this description if the layout lacks the id; the one view serves as both the
    // barBack field and the click target.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view2131230841 = view;
    // ButterKnife's debouncing listener ignores extra clicks arriving in quick succession before
    // forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each remaining field is looked up and cast to its declared type; a missing id or a wrong
    // view type fails here, during binding.
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextView.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.bgGifImage = Utils.findRequiredViewAsType(source, R.id.bgGifImage, "field 'bgGifImage'", ImageView.class);
    target.submitText = Utils.findRequiredViewAsType(source, R.id.submitText, "field 'submitText'", TextView.class);
    target.homeBgImage = Utils.findRequiredViewAsType(source, R.id.homeBgImage, "field 'homeBgImage'", ImageView.class);
    target.animRel = Utils.findRequiredViewAsType(source, R.id.animRel, "field 'animRel'", RelativeLayout.class);
    target.dayText = Utils.findRequiredViewAsType(source, R.id.dayText, "field 'dayText'", TextView.class);
    target.manImage = Utils.findRequiredViewAsType(source, R.id.manImage, "field 'manImage'", ImageView.class);
    target.womanImage = Utils.findRequiredViewAsType(source, R.id.womanImage, "field 'womanImage'", ImageView.class);
    target.chatHintCountText = Utils.findRequiredViewAsType(source, R.id.chatHintCountText, "field 'chatHintCountText'", TextView.class);
    target.loversLinear = Utils.findRequiredViewAsType(source, R.id.loversLinear, "field 'loversLinear'", LinearLayout.class);
    target.loveCountText = Utils.findRequiredViewAsType(source, R.id.loveCountText, "field 'loveCountText'", TextViewMiddleBold.class);
    target.rankLinear = Utils.findRequiredViewAsType(source, R.id.rankLinear, "field 'rankLinear'", LinearLayout.class);
    target.toolLinear = Utils.findRequiredViewAsType(source, R.id.toolLinear, "field 'toolLinear'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.barRel = Utils.findRequiredViewAsType(source, R.id.barRel, "field 'barRel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LoveGifShowActivity target = this.target;
    // A second call throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.barBack = null;
    target.barTitle = null;
    target.barRightText = null;
    target.barRight = null;
    target.bgGifImage = null;
    target.submitText = null;
    target.homeBgImage = null;
    target.animRel = null;
    target.dayText = null;
    target.manImage = null;
    target.womanImage = null;
    target.chatHintCountText = null;
    target.loversLinear = null;
    target.loveCountText = null;
    target.rankLinear = null;
    target.toolLinear = null;
    target.rootView = null;
    target.barRel = null;

    // Removed through the saved view, because the barBack field was already nulled above.
    view2131230841.setOnClickListener(null);
    view2131230841 = null;
  }
}
