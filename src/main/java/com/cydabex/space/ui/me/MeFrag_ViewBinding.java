/*
 * Attaches MeFrag's views and clicks when constructed, and detaches them in unbind. The
 * constructor looks up each id in source, casts and stores the views MeFrag keeps as fields, and
 * sets a debouncing listener on every clickable view. Each listener forwards to
 * target.onViewClicked, which has to tell the views apart by id. The clickable views are also held
 * here, so unbind can remove their listeners after clearing MeFrag's fields. A binding can be
 * cleared only once; a second unbind throws.
 */
package com.cydabex.space.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;

public class MeFrag_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind. A null value marks bindings that were
   * already cleared.
   */
  private MeFrag target;

  /**
   * Each View field below holds a clicked view only so unbind can detach its listener later. They
   * are private here and never handed to MeFrag.
   */
  private View viewVipRel;

  private View viewHeadImage;

  private View viewNameText;

  private View viewMyGoldView;

  private View viewShowLoveView;

  private View viewGoldLinear;

  private View viewSignLinear;

  private View viewMedalLinear;

  private View viewExploreView;

  private View viewGiftRankListView;

  private View viewMyLoverView;

  private View viewMyInLoveView;

  private View viewLoveTestLinear;

  private View viewFeelingLinear;

  private View viewRecordView;

  private View viewMedalView;

  private View viewRecommendView;

  private View viewMyTopicText;

  private View viewMyCollectText;

  private View viewMyDiaryText;

  private View viewMyGiftText;

  private View viewLockView;

  private View viewSetView;

  private View viewAppStoreView;

  private View viewTaskDetailImage;

  /**
   * source must contain every id used here. findRequiredView throws IllegalStateException with the
   * given description when source has no view with that id, and castView throws when the found
   * view is not the expected class.
   */
  public MeFrag_ViewBinding(final MeFrag target, View source) {
    this.target = target;

    // Reused for every clickable lookup. Each result is copied into its own field before the next
    // lookup overwrites it.
    View view;
    // The description string only feeds the exception message, so it names both the MeFrag field
    // and the click method that rely on this id.
    view = Utils.findRequiredView(source, R.id.vipRel, "field 'vipRel' and method 'onViewClicked'");
    target.vipRel = Utils.castView(view, R.id.vipRel, "field 'vipRel'", RelativeLayout.class);
    viewVipRel = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, so onViewClicked can branch on p0.getId().
        target.onViewClicked(p0);
      }
    });
    // Display-only views are looked up and cast in one call. They get no listener and no entry
    // among the listener fields, so unbind only nulls them.
    target.vipTitleText = Utils.findRequiredViewAsType(source, R.id.vipTitleText, "field 'vipTitleText'", TextView.class);
    target.vipDescText = Utils.findRequiredViewAsType(source, R.id.vipDescText, "field 'vipDescText'", TextView.class);
    target.vipImage = Utils.findRequiredViewAsType(source, R.id.vipImage, "field 'vipImage'", ImageView.class);
    // Same three steps as vipRel: cast into the MeFrag field, keep the reference here, forward
    // clicks.
    view = Utils.findRequiredView(source, R.id.headImage, "field 'headImage' and method 'onViewClicked'");
    target.headImage = Utils.castView(view, R.id.headImage, "field 'headImage'", ImageView.class);
    viewHeadImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lovePersonImage sits between two clickable views but is display-only.
    target.lovePersonImage = Utils.findRequiredViewAsType(source, R.id.lovePersonImage, "field 'lovePersonImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.nameText, "field 'nameText' and method 'onViewClicked'");
    target.nameText = Utils.castView(view, R.id.nameText, "field 'nameText'", TextView.class);
    viewNameText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container is bound for display only, while its nameText neighbour above takes clicks.
    target.vipAndAddressLinear = Utils.findRequiredViewAsType(source, R.id.vipAndAddressLinear, "field 'vipAndAddressLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.myGoldView, "field 'myGoldView' and method 'onViewClicked'");
    target.myGoldView = Utils.castView(view, R.id.myGoldView, "field 'myGoldView'", LinearLayout.class);
    viewMyGoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // showLoveView is the last clickable view in the header block.
    view = Utils.findRequiredView(source, R.id.showLoveView, "field 'showLoveView' and method 'onViewClicked'");
    target.showLoveView = Utils.castView(view, R.id.showLoveView, "field 'showLoveView'", LinearLayout.class);
    viewShowLoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The count and description texts for gold, sign and medal are bound here. The goldLinear,
    // signLinear and medalLinear containers that take the clicks are bound separately below.
    target.addressText = Utils.findRequiredViewAsType(source, R.id.addressText, "field 'addressText'", TextView.class);
    target.countDayText = Utils.findRequiredViewAsType(source, R.id.countDayText, "field 'countDayText'", TextView.class);
    target.goldCountText = Utils.findRequiredViewAsType(source, R.id.goldCountText, "field 'goldCountText'", TextView.class);
    target.goldCountDescText = Utils.findRequiredViewAsType(source, R.id.goldCountDescText, "field 'goldCountDescText'", TextView.class);
    target.signCountText = Utils.findRequiredViewAsType(source, R.id.signCountText, "field 'signCountText'", TextView.class);
    target.signCountDescText = Utils.findRequiredViewAsType(source, R.id.signCountDescText, "field 'signCountDescText'", TextView.class);
    target.medalCountText = Utils.findRequiredViewAsType(source, R.id.medalCountText, "field 'medalCountText'", TextView.class);
    target.medalCountDsecText = Utils.findRequiredViewAsType(source, R.id.medalCountDsecText, "field 'medalCountDsecText'", TextView.class);
    target.vipBtnText = Utils.findRequiredViewAsType(source, R.id.vipBtnText, "field 'vipBtnText'", TextView.class);
    target.lineText = Utils.findRequiredViewAsType(source, R.id.lineText, "field 'lineText'", TextView.class);
    // From goldLinear through medalView every view is both a MeFrag field and a click target, and
    // all of them forward to the same handler.
    view = Utils.findRequiredView(source, R.id.goldLinear, "field 'goldLinear' and method 'onViewClicked'");
    target.goldLinear = Utils.castView(view, R.id.goldLinear, "field 'goldLinear'", LinearLayout.class);
    viewGoldLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.signLinear, "field 'signLinear' and method 'onViewClicked'");
    target.signLinear = Utils.castView(view, R.id.signLinear, "field 'signLinear'", LinearLayout.class);
    viewSignLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.medalLinear, "field 'medalLinear' and method 'onViewClicked'");
    target.medalLinear = Utils.castView(view, R.id.medalLinear, "field 'medalLinear'", LinearLayout.class);
    viewMedalLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // exploreView starts a run of clickable rows bound the same way.
    view = Utils.findRequiredView(source, R.id.exploreView, "field 'exploreView' and method 'onViewClicked'");
    target.exploreView = Utils.castView(view, R.id.exploreView, "field 'exploreView'", LinearLayout.class);
    viewExploreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.giftRankListView, "field 'giftRankListView' and method 'onViewClicked'");
    target.giftRankListView = Utils.castView(view, R.id.giftRankListView, "field 'giftRankListView'", LinearLayout.class);
    viewGiftRankListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myLoverView, "field 'myLoverView' and method 'onViewClicked'");
    target.myLoverView = Utils.castView(view, R.id.myLoverView, "field 'myLoverView'", LinearLayout.class);
    viewMyLoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myInLoveView, "field 'myInLoveView' and method 'onViewClicked'");
    target.myInLoveView = Utils.castView(view, R.id.myInLoveView, "field 'myInLoveView'", LinearLayout.class);
    viewMyInLoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // loveTestLinear takes the clicks, while loveTestText, bound further down, only shows text
    // inside it.
    view = Utils.findRequiredView(source, R.id.loveTestLinear, "field 'loveTestLinear' and method 'onViewClicked'");
    target.loveTestLinear = Utils.castView(view, R.id.loveTestLinear, "field 'loveTestLinear'", LinearLayout.class);
    viewLoveTestLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feelingLinear, "field 'feelingLinear' and method 'onViewClicked'");
    target.feelingLinear = Utils.castView(view, R.id.feelingLinear, "field 'feelingLinear'", LinearLayout.class);
    viewFeelingLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recordView, "field 'recordView' and method 'onViewClicked'");
    target.recordView = Utils.castView(view, R.id.recordView, "field 'recordView'", LinearLayout.class);
    viewRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.medalView, "field 'medalView' and method 'onViewClicked'");
    target.medalView = Utils.castView(view, R.id.medalView, "field 'medalView'", LinearLayout.class);
    viewMedalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last two display-only fields. After these, no more MeFrag fields are assigned.
    target.loveTestText = Utils.findRequiredViewAsType(source, R.id.loveTestText, "field 'loveTestText'", TextView.class);
    target.tempImage = Utils.findRequiredViewAsType(source, R.id.tempImage, "field 'tempImage'", ImageView.class);
    // From here on the views only take clicks. MeFrag has no field for them, so the description
    // names just the method, and only this binding keeps a reference.
    view = Utils.findRequiredView(source, R.id.recommendView, "method 'onViewClicked'");
    viewRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myTopicText, "method 'onViewClicked'");
    viewMyTopicText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myCollectText, "method 'onViewClicked'");
    viewMyCollectText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myDiaryText, "method 'onViewClicked'");
    viewMyDiaryText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myGiftText, "method 'onViewClicked'");
    viewMyGiftText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lockView, setView and appStoreView follow the same click-only pattern.
    view = Utils.findRequiredView(source, R.id.lockView, "method 'onViewClicked'");
    viewLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setView, "method 'onViewClicked'");
    viewSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.appStoreView, "method 'onViewClicked'");
    viewAppStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // taskDetailImage is the last clickable view, and with it the constructor has set 25
    // listeners: 16 on field views and 9 on click-only views.
    view = Utils.findRequiredView(source, R.id.taskDetailImage, "method 'onViewClicked'");
    viewTaskDetailImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local, so the field can be cleared before the views are released.
    MeFrag target = this.target;
    // A second call throws IllegalStateException here instead of failing on a null reference
    // further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call stops at the check above.
    this.target = null;

    // All 33 fields set in the constructor are nulled. MeFrag then holds no view references from
    // this layout, and reading one gives null.
    target.vipRel = null;
    target.vipTitleText = null;
    target.vipDescText = null;
    target.vipImage = null;
    target.headImage = null;
    target.lovePersonImage = null;
    target.nameText = null;
    target.vipAndAddressLinear = null;
    target.myGoldView = null;
    target.showLoveView = null;
    target.addressText = null;
    target.countDayText = null;
    target.goldCountText = null;
    target.goldCountDescText = null;
    target.signCountText = null;
    target.signCountDescText = null;
    target.medalCountText = null;
    target.medalCountDsecText = null;
    target.vipBtnText = null;
    target.lineText = null;
    target.goldLinear = null;
    target.signLinear = null;
    target.medalLinear = null;
    target.exploreView = null;
    target.giftRankListView = null;
    target.myLoverView = null;
    target.myInLoveView = null;
    target.loveTestLinear = null;
    target.feelingLinear = null;
    target.recordView = null;
    target.medalView = null;
    target.loveTestText = null;
    target.tempImage = null;

    // Each listener captured the final target, so a view that outlives this object would still
    // forward clicks to MeFrag unless its listener is removed before the reference is dropped.
    viewVipRel.setOnClickListener(null);
    viewVipRel = null;
    viewHeadImage.setOnClickListener(null);
    viewHeadImage = null;
    viewNameText.setOnClickListener(null);
    viewNameText = null;
    viewMyGoldView.setOnClickListener(null);
    viewMyGoldView = null;
    viewShowLoveView.setOnClickListener(null);
    viewShowLoveView = null;
    viewGoldLinear.setOnClickListener(null);
    viewGoldLinear = null;
    viewSignLinear.setOnClickListener(null);
    viewSignLinear = null;
    viewMedalLinear.setOnClickListener(null);
    viewMedalLinear = null;
    viewExploreView.setOnClickListener(null);
    viewExploreView = null;
    viewGiftRankListView.setOnClickListener(null);
    viewGiftRankListView = null;
    viewMyLoverView.setOnClickListener(null);
    viewMyLoverView = null;
    viewMyInLoveView.setOnClickListener(null);
    viewMyInLoveView = null;
    viewLoveTestLinear.setOnClickListener(null);
    viewLoveTestLinear = null;
    viewFeelingLinear.setOnClickListener(null);
    viewFeelingLinear = null;
    viewRecordView.setOnClickListener(null);
    viewRecordView = null;
    viewMedalView.setOnClickListener(null);
    viewMedalView = null;
    // The click-only views are detached the same way, even though MeFrag never held them.
    viewRecommendView.setOnClickListener(null);
    viewRecommendView = null;
    viewMyTopicText.setOnClickListener(null);
    viewMyTopicText = null;
    viewMyCollectText.setOnClickListener(null);
    viewMyCollectText = null;
    viewMyDiaryText.setOnClickListener(null);
    viewMyDiaryText = null;
    viewMyGiftText.setOnClickListener(null);
    viewMyGiftText = null;
    viewLockView.setOnClickListener(null);
    viewLockView = null;
    viewSetView.setOnClickListener(null);
    viewSetView = null;
    viewAppStoreView.setOnClickListener(null);
    viewAppStoreView = null;
    // The last of the 25 listeners is removed. After this the binding holds no view or target
    // references.
    viewTaskDetailImage.setOnClickListener(null);
    viewTaskDetailImage = null;
  }
}
