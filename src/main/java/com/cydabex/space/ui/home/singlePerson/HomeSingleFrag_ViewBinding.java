/*
 * Binds a HomeSingleFrag to the views in its layout: the constructor looks up each required view
 * under the supplied source view, stores it in the fragment's field, and sends clicks on rootView,
 * exploreLinear and shakeImage to the fragment's onViewClicked. unbind undoes this by nulling the
 * fragment's thirteen view fields and removing the three click listeners. The fragment's view
 * fields are valid only between construction and unbind, and unbind may run only once.
 */
package com.cydabex.space.ui.home.singlePerson;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;

import pl.droidsonroids.gif.GifImageView;

public class HomeSingleFrag_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is how a repeated unbind is
   * detected.
   */
  private HomeSingleFrag target;

  /**
   * Holds the clicked rootView so unbind can remove its listener; the next two fields do the same
   * for exploreLinear and shakeImage.
   */
  private View view2131231566;

  private View view2131231074;

  private View view2131231628;

  /**
   * Every listed id must exist under source with a matching class, or the lookup throws here, so
   * renaming or retyping one of these views in the layout fails at bind time rather than later.
   */
  public HomeSingleFrag_ViewBinding(final HomeSingleFrag target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rootView, "field 'rootView' and method 'onViewClicked'");
    target.rootView = Utils.castView(view, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    view2131231566 = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind clears it. All three clickable views share onViewClicked, which has to tell them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeBgImage = Utils.findRequiredViewAsType(source, R.id.homeBgImage, "field 'homeBgImage'", ImageView.class);
    target.animRel = Utils.findRequiredViewAsType(source, R.id.animRel, "field 'animRel'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.exploreLinear, "field 'exploreLinear' and method 'onViewClicked'");
    target.exploreLinear = Utils.castView(view, R.id.exploreLinear, "field 'exploreLinear'", LinearLayout.class);
    view2131231074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolLinear = Utils.findRequiredViewAsType(source, R.id.toolLinear, "field 'toolLinear'", LinearLayout.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", HorizontalScrollView.class);
    view = Utils.findRequiredView(source, R.id.shakeImage, "field 'shakeImage' and method 'onViewClicked'");
    target.shakeImage = Utils.castView(view, R.id.shakeImage, "field 'shakeImage'", ImageView.class);
    view2131231628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.redPackageGifImage = Utils.findRequiredViewAsType(source, R.id.redPackageGifImage, "field 'redPackageGifImage'", GifImageView.class);
    target.adCloseImage = Utils.findRequiredViewAsType(source, R.id.adCloseImage, "field 'adCloseImage'", ImageView.class);
    target.adRel = Utils.findRequiredViewAsType(source, R.id.adRel, "field 'adRel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeSingleFrag target = this.target;
    // Nulling this.target before any cleanup makes a second call throw instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.homeBgImage = null;
    target.animRel = null;
    target.image = null;
    target.image2 = null;
    target.image1 = null;
    target.exploreLinear = null;
    target.toolLinear = null;
    target.horizontalScrollView = null;
    target.shakeImage = null;
    target.redPackageGifImage = null;
    target.adCloseImage = null;
    target.adRel = null;

    // Removing each listener drops the reference to the fragment that the listener captured.
    view2131231566.setOnClickListener(null);
    view2131231566 = null;
    view2131231074.setOnClickListener(null);
    view2131231074 = null;
    view2131231628.setOnClickListener(null);
    view2131231628 = null;
  }
}
