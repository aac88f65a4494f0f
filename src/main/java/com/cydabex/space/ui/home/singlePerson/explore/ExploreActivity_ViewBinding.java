/*
 * Binds an ExploreActivity to its views: each required view is found under a source view and
 * assigned to the activity's field, and barBack, barRight, refreshLinear, hintRel, adImage and
 * hintCloseLinear send their clicks to the activity's one onViewClicked method. unbind clears all
 * fourteen fields and detaches the six listeners. The fields are usable only between construction
 * and unbind, and unbind may be called only once.
 */
package com.cydabex.space.ui.home.singlePerson.explore;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.cydabex.space.common.TextViewMiddleBold;

public class ExploreActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to refuse a second call.
   */
  private ExploreActivity target;

  /**
   * Each of the six view fields keeps one clickable view so unbind can take its listener off
   * again; they are not read anywhere else.
   */
  private View view2131230841;

  private View view2131230849;

  private View view2131231536;

  private View view2131231183;

  private View view2131230768;

  private View view2131231174;

  /**
   * Searches the window's decor view, so the activity's content view must already be set when this
   * runs, otherwise the first required lookup throws.
   */
  public ExploreActivity_ViewBinding(ExploreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong class makes the lookup throw; the description string only
   * supplies the wording of that error.
   */
  public ExploreActivity_ViewBinding(final ExploreActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view2131230841 = view;
    // The listener captures the activity, and all six listeners call the same onViewClicked, which
    // must branch on the clicked view's id to act.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'onViewClicked'");
    target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
    view2131230849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // attentionText and descText must be declared in the layout as TextViewMiddleBold (or a
    // subclass), because the found view is cast to that class.
    target.attentionText = Utils.findRequiredViewAsType(source, R.id.attentionText, "field 'attentionText'", TextViewMiddleBold.class);
    view = Utils.findRequiredView(source, R.id.refreshLinear, "field 'refreshLinear' and method 'onViewClicked'");
    target.refreshLinear = Utils.castView(view, R.id.refreshLinear, "field 'refreshLinear'", LinearLayout.class);
    view2131231536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headImage = Utils.findRequiredViewAsType(source, R.id.headImage, "field 'headImage'", ImageView.class);
    target.descText = Utils.findRequiredViewAsType(source, R.id.descText, "field 'descText'", TextViewMiddleBold.class);
    view = Utils.findRequiredView(source, R.id.hintRel, "field 'hintRel' and method 'onViewClicked'");
    target.hintRel = Utils.castView(view, R.id.hintRel, "field 'hintRel'", RelativeLayout.class);
    view2131231183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.adImage, "field 'adImage' and method 'onViewClicked'");
    target.adImage = Utils.castView(view, R.id.adImage, "field 'adImage'", ImageView.class);
    view2131230768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hintCloseLinear, "field 'hintCloseLinear' and method 'onViewClicked'");
    target.hintCloseLinear = Utils.castView(view, R.id.hintCloseLinear, "field 'hintCloseLinear'", LinearLayout.class);
    view2131231174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.exploreCountText = Utils.findRequiredViewAsType(source, R.id.exploreCountText, "field 'exploreCountText'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    target.contentRel = Utils.findRequiredViewAsType(source, R.id.contentRel, "field 'contentRel'", RelativeLayout.class);
    target.refreshTitleText = Utils.findRequiredViewAsType(source, R.id.refreshTitleText, "field 'refreshTitleText'", TextView.class);
  }

  @Override
  public void unbind() {
    ExploreActivity target = this.target;
    // Clearing target first means a repeated unbind fails fast here instead of calling
    // setOnClickListener on views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barRight = null;
    target.viewPager = null;
    target.attentionText = null;
    target.refreshLinear = null;
    target.headImage = null;
    target.descText = null;
    target.hintRel = null;
    target.adImage = null;
    target.hintCloseLinear = null;
    target.exploreCountText = null;
    target.videoView = null;
    target.contentRel = null;
    target.refreshTitleText = null;

    // Taking the listeners off releases the activity they captured; the view references are then
    // dropped too.
    view2131230841.setOnClickListener(null);
    view2131230841 = null;
    view2131230849.setOnClickListener(null);
    view2131230849 = null;
    view2131231536.setOnClickListener(null);
    view2131231536 = null;
    view2131231183.setOnClickListener(null);
    view2131231183 = null;
    view2131230768.setOnClickListener(null);
    view2131230768 = null;
    view2131231174.setOnClickListener(null);
    view2131231174 = null;
  }
}
