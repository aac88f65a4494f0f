/*
 * Wires a LoveFrag's views from an inflated layout. Eight views are looked up by id and stored in
 * the fragment's fields, and three views (rootView, loversLinear, rankLinear) get click listeners.
 * All three listeners call target.onViewClicked, which must tell them apart by view id. The
 * constructor binds everything at once on the UI thread, and unbind undoes it by clearing the
 * fields and listeners; unbind may succeed only once.
 */
package com.cydabex.space.ui.love;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;

public class LoveFrag_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the binding as already cleared.
   */
  private LoveFrag target;

  /**
   * The three clickable views are kept here only so unbind can detach their listeners later.
   */
  private View rootView;

  private View loversLinear;

  private View rankLinear;

  @UiThread
  public LoveFrag_ViewBinding(final LoveFrag target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source lacks the id or the view has another type, so the layout must
    // contain all eight views.
    target.dayText = Utils.findRequiredViewAsType(source, R.id.dayText, "field 'dayText'", TextView.class);
    target.manImage = Utils.findRequiredViewAsType(source, R.id.manImage, "field 'manImage'", ImageView.class);
    target.womanImage = Utils.findRequiredViewAsType(source, R.id.womanImage, "field 'womanImage'", ImageView.class);
    target.loveCountText = Utils.findRequiredViewAsType(source, R.id.loveCountText, "field 'loveCountText'", TextView.class);
    target.homeBgImage = Utils.findRequiredViewAsType(source, R.id.homeBgImage, "field 'homeBgImage'", ImageView.class);
    target.toolLinear = Utils.findRequiredViewAsType(source, R.id.toolLinear, "field 'toolLinear'", LinearLayout.class);
    target.chatHintCountText = Utils.findRequiredViewAsType(source, R.id.chatHintCountText, "field 'chatHintCountText'", TextView.class);
    target.animRel = Utils.findRequiredViewAsType(source, R.id.animRel, "field 'animRel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rootView, "method 'onViewClicked'");
    rootView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous click has been handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loversLinear, "method 'onViewClicked'");
    loversLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rankLinear, "method 'onViewClicked'");
    rankLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoveFrag target = this.target;
    // Copying the field to a local and nulling it first makes a second unbind fail fast with this
    // exception instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayText = null;
    target.manImage = null;
    target.womanImage = null;
    target.loveCountText = null;
    target.homeBgImage = null;
    target.toolLinear = null;
    target.chatHintCountText = null;
    target.animRel = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous classes that capture the fragment.
    rootView.setOnClickListener(null);
    rootView = null;
    loversLinear.setOnClickListener(null);
    loversLinear = null;
    rankLinear.setOnClickListener(null);
    rankLinear = null;
  }
}
