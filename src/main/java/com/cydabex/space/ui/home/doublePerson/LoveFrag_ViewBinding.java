/*
 * Wires a LoveFrag's views and click handling to a view hierarchy, then releases them again. The
 * constructor looks up each view by its ID in the given source view, stores it in the matching
 * field of the fragment, and attaches a click listener to five of the views. Each listener passes
 * the clicked view to the fragment's single onViewClicked method. Those five views are also kept
 * here, because unbind must reach them again to take the listeners off. Call unbind once, after
 * which the fragment's fields are null and must not be used.
 */
package com.cydabex.space.ui.home.doublePerson;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.cydabex.space.common.TextViewMiddleBold;

import pl.droidsonroids.gif.GifImageView;

public class LoveFrag_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which is how a second unbind call is detected.
   */
  private LoveFrag target;

  /**
   * This field and the next four hold the views that got listeners, so unbind can remove those
   * listeners even after the fragment's own fields are nulled.
   */
  private View timeLinearView;

  private View loversLinearView;

  private View rankLinearView;

  private View rootLayoutView;

  private View treeLinearView;

  /**
   * Fills the fragment's fields in place; source is the root that every ID is searched under, so
   * every ID used here must exist in its layout.
   */
  public LoveFrag_ViewBinding(final LoveFrag target, View source) {
    this.target = target;

    View view;
    // The find-as-type lookups fail with an exception naming the field if the ID is missing or the
    // view is of another class, so a layout change surfaces here rather than as a later null.
    target.manImage = Utils.findRequiredViewAsType(source, R.id.manImage, "field 'manImage'", ImageView.class);
    target.womanImage = Utils.findRequiredViewAsType(source, R.id.womanImage, "field 'womanImage'", ImageView.class);
    target.loveCountText = Utils.findRequiredViewAsType(source, R.id.loveCountText, "field 'loveCountText'", TextView.class);
    target.homeBgImage = Utils.findRequiredViewAsType(source, R.id.homeBgImage, "field 'homeBgImage'", ImageView.class);
    target.toolLinear = Utils.findRequiredViewAsType(source, R.id.toolLinear, "field 'toolLinear'", LinearLayout.class);
    target.chatHintCountText = Utils.findRequiredViewAsType(source, R.id.chatHintCountText, "field 'chatHintCountText'", TextView.class);
    target.animRel = Utils.findRequiredViewAsType(source, R.id.animRel, "field 'animRel'", RelativeLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextViewMiddleBold.class);
    target.dayText = Utils.findRequiredViewAsType(source, R.id.dayText, "field 'dayText'", TextView.class);
    target.hourText = Utils.findRequiredViewAsType(source, R.id.hourText, "field 'hourText'", TextView.class);
    target.minText = Utils.findRequiredViewAsType(source, R.id.minText, "field 'minText'", TextView.class);
    target.secText = Utils.findRequiredViewAsType(source, R.id.secText, "field 'secText'", TextView.class);
    // Clickable views are fetched untyped first so the same reference can be cast into the field,
    // kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.timeLinear, "field 'timeLinear' and method 'onViewClicked'");
    target.timeLinear = Utils.castView(view, R.id.timeLinear, "field 'timeLinear'", LinearLayout.class);
    timeLinearView = view;
    // The debouncing listener lets a quick repeat tap through only once, and onViewClicked
    // receives the clicked view, so it must tell the five sources apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.loversLinear, "field 'loversLinear' and method 'onViewClicked'");
    target.loversLinear = Utils.castView(view, R.id.loversLinear, "field 'loversLinear'", LinearLayout.class);
    loversLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rankLinear, "field 'rankLinear' and method 'onViewClicked'");
    target.rankLinear = Utils.castView(view, R.id.rankLinear, "field 'rankLinear'", LinearLayout.class);
    rankLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The view for rootView is kept as rootLayoutView; unbind clears the listener through this
    // name.
    view = Utils.findRequiredView(source, R.id.rootView, "field 'rootView' and method 'onViewClicked'");
    target.rootView = Utils.castView(view, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    rootLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.chatLinear = Utils.findRequiredViewAsType(source, R.id.chatLinear, "field 'chatLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.treeLinear, "field 'treeLinear' and method 'onViewClicked'");
    target.treeLinear = Utils.castView(view, R.id.treeLinear, "field 'treeLinear'", LinearLayout.class);
    treeLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.bottomScroll = Utils.findRequiredViewAsType(source, R.id.bottomScroll, "field 'bottomScroll'", HorizontalScrollView.class);
    target.redPackageGifImage = Utils.findRequiredViewAsType(source, R.id.redPackageGifImage, "field 'redPackageGifImage'", GifImageView.class);
    target.adCloseImage = Utils.findRequiredViewAsType(source, R.id.adCloseImage, "field 'adCloseImage'", ImageView.class);
    target.adRel = Utils.findRequiredViewAsType(source, R.id.adRel, "field 'adRel'", RelativeLayout.class);
  }

  /**
   * Clears both directions of the binding: the fragment's view fields and the listeners, whose
   * anonymous classes capture the fragment.
   */
  @Override
  public void unbind() {
    LoveFrag target = this.target;
    // Calling unbind twice is treated as an error rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work so the check above holds even for later calls.
    this.target = null;

    target.manImage = null;
    target.womanImage = null;
    target.loveCountText = null;
    target.homeBgImage = null;
    target.toolLinear = null;
    target.chatHintCountText = null;
    target.animRel = null;
    target.titleText = null;
    target.dayText = null;
    target.hourText = null;
    target.minText = null;
    target.secText = null;
    target.timeLinear = null;
    target.loversLinear = null;
    target.rankLinear = null;
    target.rootView = null;
    target.chatLinear = null;
    target.treeLinear = null;
    target.bottomScroll = null;
    target.redPackageGifImage = null;
    target.adCloseImage = null;
    target.adRel = null;

    // Removing each listener drops the view's reference to the fragment; nulling the field drops
    // this binding's reference to the view.
    timeLinearView.setOnClickListener(null);
    timeLinearView = null;
    loversLinearView.setOnClickListener(null);
    loversLinearView = null;
    rankLinearView.setOnClickListener(null);
    rankLinearView = null;
    rootLayoutView.setOnClickListener(null);
    rootLayoutView = null;
    treeLinearView.setOnClickListener(null);
    treeLinearView = null;
  }
}
