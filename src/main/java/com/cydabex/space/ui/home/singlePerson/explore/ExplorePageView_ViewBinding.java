/*
 * Binds an ExplorePageView to the views of its page layout: each required view is found under a
 * source view and stored in the page's field, and chatText, moreText and attentionSuperLinear
 * forward their clicks to the page's onViewClicked. unbind nulls the thirteen fields and removes
 * the three listeners, and may run only once.
 */
package com.cydabex.space.ui.home.singlePerson.explore;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.cydabex.space.common.TextViewMiddleBold;

public class ExplorePageView_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private ExplorePageView target;

  /**
   * Each of these three view fields holds one clickable view so unbind can remove its listener.
   */
  private View view2131230929;

  private View view2131231405;

  private View view2131230800;

  /**
   * Searches the page view itself; ExplorePageView.init binds with its inflated child layout as
   * the source instead.
   */
  public ExplorePageView_ViewBinding(ExplorePageView target) {
    this(target, target);
  }

  /**
   * A missing id or a view of the wrong class makes the lookup throw, so the page layout must keep
   * every id listed here.
   */
  public ExplorePageView_ViewBinding(final ExplorePageView target, View source) {
    this.target = target;

    View view;
    target.headImage = Utils.findRequiredViewAsType(source, R.id.headImage, "field 'headImage'", ImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextViewMiddleBold.class);
    target.ageText = Utils.findRequiredViewAsType(source, R.id.ageText, "field 'ageText'", TextViewMiddleBold.class);
    target.constellationText = Utils.findRequiredViewAsType(source, R.id.constellationText, "field 'constellationText'", TextView.class);
    target.sexImage = Utils.findRequiredViewAsType(source, R.id.sexImage, "field 'sexImage'", ImageView.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.addressText, "field 'addressText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chatText, "field 'chatText' and method 'onViewClicked'");
    target.chatText = Utils.castView(view, R.id.chatText, "field 'chatText'", TextViewMiddleBold.class);
    view2131230929 = view;
    // The listener captures the page view and calls its onViewClicked, which picks the action by
    // the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreText, "field 'moreText' and method 'onViewClicked'");
    target.moreText = Utils.castView(view, R.id.moreText, "field 'moreText'", TextViewMiddleBold.class);
    view2131231405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // userDetailLinear gets no listener; the page reads its top position to work out the head
    // image height.
    target.userDetailLinear = Utils.findRequiredViewAsType(source, R.id.userDetailLinear, "field 'userDetailLinear'", LinearLayout.class);
    target.headAudthImage = Utils.findRequiredViewAsType(source, R.id.headAudthImage, "field 'headAudthImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.attentionSuperLinear, "field 'attentionSuperLinear' and method 'onViewClicked'");
    target.attentionSuperLinear = Utils.castView(view, R.id.attentionSuperLinear, "field 'attentionSuperLinear'", LinearLayout.class);
    view2131230800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.attentionSuperImage = Utils.findRequiredViewAsType(source, R.id.attentionSuperImage, "field 'attentionSuperImage'", ImageView.class);
    target.attentionSuperText = Utils.findRequiredViewAsType(source, R.id.attentionSuperText, "field 'attentionSuperText'", TextView.class);
  }

  @Override
  public void unbind() {
    ExplorePageView target = this.target;
    // Clearing target before the cleanup makes a repeated call throw at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImage = null;
    target.nameText = null;
    target.ageText = null;
    target.constellationText = null;
    target.sexImage = null;
    target.addressText = null;
    target.chatText = null;
    target.moreText = null;
    target.userDetailLinear = null;
    target.headAudthImage = null;
    target.attentionSuperLinear = null;
    target.attentionSuperImage = null;
    target.attentionSuperText = null;

    // Removing the listeners drops their captured reference to the page view.
    view2131230929.setOnClickListener(null);
    view2131230929 = null;
    view2131231405.setOnClickListener(null);
    view2131231405 = null;
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
  }
}
