/*
 * Looks up the activity's views by id under a root view, stores each in the matching field of the
 * target activity, and hooks three of them to one click handler. Each lookup throws if its id is
 * missing or the view has the wrong type, so the root must already hold the inflated layout when
 * this object is built. The back bar, start area and record area all call onViewClicked with the
 * clicked view, so that method must tell them apart by id. unbind undoes everything: it clears the
 * fields and detaches the three listeners.
 */
package com.cydabex.space.ui.me.gold;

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

import pl.droidsonroids.gif.GifImageView;

public class GoldLuckDrawActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private GoldLuckDrawActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners; this one is the back
   * bar.
   */
  private View view7f080079;

  /**
   * Start area view, kept for listener removal in unbind.
   */
  private View view7f0803c2;

  /**
   * Record area view, kept for listener removal in unbind.
   */
  private View view7f080327;

  /**
   * Uses the window's decor view as the search root, so any view in the whole window can be found.
   */
  public GoldLuckDrawActivity_ViewBinding(GoldLuckDrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoldLuckDrawActivity_ViewBinding(final GoldLuckDrawActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is absent; the quoted text names the field and method
    // in that error message.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view7f080079 = view;
    // The debouncing listener drops repeat clicks that arrive before the previous click has been
    // handled, which guards against double taps firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookup and cast in one call; a missing view or a view of another class throws instead of
    // leaving the field null.
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextViewMiddleBold.class);
    target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextViewMiddleBold.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.hintText = Utils.findRequiredViewAsType(source, R.id.hintText, "field 'hintText'", TextView.class);
    target.topBarImage = Utils.findRequiredViewAsType(source, R.id.topBarImage, "field 'topBarImage'", ImageView.class);
    target.leftBarImage = Utils.findRequiredViewAsType(source, R.id.leftBarImage, "field 'leftBarImage'", ImageView.class);
    target.oneDescText = Utils.findRequiredViewAsType(source, R.id.oneDescText, "field 'oneDescText'", TextView.class);
    target.oneLinear = Utils.findRequiredViewAsType(source, R.id.oneLinear, "field 'oneLinear'", LinearLayout.class);
    target.twoDescText = Utils.findRequiredViewAsType(source, R.id.twoDescText, "field 'twoDescText'", TextView.class);
    target.twoLinear = Utils.findRequiredViewAsType(source, R.id.twoLinear, "field 'twoLinear'", LinearLayout.class);
    target.threeDescText = Utils.findRequiredViewAsType(source, R.id.threeDescText, "field 'threeDescText'", TextView.class);
    target.threeLinear = Utils.findRequiredViewAsType(source, R.id.threeLinear, "field 'threeLinear'", LinearLayout.class);
    target.fourDescText = Utils.findRequiredViewAsType(source, R.id.fourDescText, "field 'fourDescText'", TextView.class);
    target.fourLinear = Utils.findRequiredViewAsType(source, R.id.fourLinear, "field 'fourLinear'", LinearLayout.class);
    // The start area routes to the same handler as the back bar, so onViewClicked gets this view
    // and must branch on its id.
    view = Utils.findRequiredView(source, R.id.startLinear, "field 'startLinear' and method 'onViewClicked'");
    target.startLinear = Utils.castView(view, R.id.startLinear, "field 'startLinear'", LinearLayout.class);
    view7f0803c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fiveDescText = Utils.findRequiredViewAsType(source, R.id.fiveDescText, "field 'fiveDescText'", TextView.class);
    target.fiveLinear = Utils.findRequiredViewAsType(source, R.id.fiveLinear, "field 'fiveLinear'", LinearLayout.class);
    target.sixDescText = Utils.findRequiredViewAsType(source, R.id.sixDescText, "field 'sixDescText'", TextView.class);
    target.sixLinear = Utils.findRequiredViewAsType(source, R.id.sixLinear, "field 'sixLinear'", LinearLayout.class);
    target.sevenDescText = Utils.findRequiredViewAsType(source, R.id.sevenDescText, "field 'sevenDescText'", TextView.class);
    target.sevenLinear = Utils.findRequiredViewAsType(source, R.id.sevenLinear, "field 'sevenLinear'", LinearLayout.class);
    target.eightDescText = Utils.findRequiredViewAsType(source, R.id.eightDescText, "field 'eightDescText'", TextView.class);
    target.eightLinear = Utils.findRequiredViewAsType(source, R.id.eightLinear, "field 'eightLinear'", LinearLayout.class);
    target.rightBarImage = Utils.findRequiredViewAsType(source, R.id.rightBarImage, "field 'rightBarImage'", ImageView.class);
    target.bottomBarImage = Utils.findRequiredViewAsType(source, R.id.bottomBarImage, "field 'bottomBarImage'", ImageView.class);
    target.goldCountText = Utils.findRequiredViewAsType(source, R.id.goldCountText, "field 'goldCountText'", TextView.class);
    // Third view sharing the handler; it is cast to RelativeLayout, so the layout must declare
    // that class under this id.
    view = Utils.findRequiredView(source, R.id.recordText, "field 'recordText' and method 'onViewClicked'");
    target.recordText = Utils.castView(view, R.id.recordText, "field 'recordText'", RelativeLayout.class);
    view7f080327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ruleLinear = Utils.findRequiredViewAsType(source, R.id.ruleLinear, "field 'ruleLinear'", LinearLayout.class);
    target.startText = Utils.findRequiredViewAsType(source, R.id.startText, "field 'startText'", TextView.class);
    target.startText1 = Utils.findRequiredViewAsType(source, R.id.startText1, "field 'startText1'", TextView.class);
    // Uses the GIF library's ImageView subclass, so the layout must declare that class under this
    // id.
    target.startGifImage = Utils.findRequiredViewAsType(source, R.id.startGifImage, "field 'startGifImage'", GifImageView.class);
  }

  @Override
  public void unbind() {
    GoldLuckDrawActivity target = this.target;
    // The field is cleared before the views, so a second call fails fast here rather than touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbind and makes later
    // use fail with a NullPointerException.
    target.barBack = null;
    target.barTitle = null;
    target.barRightText = null;
    target.barRight = null;
    target.hintText = null;
    target.topBarImage = null;
    target.leftBarImage = null;
    target.oneDescText = null;
    target.oneLinear = null;
    target.twoDescText = null;
    target.twoLinear = null;
    target.threeDescText = null;
    target.threeLinear = null;
    target.fourDescText = null;
    target.fourLinear = null;
    target.startLinear = null;
    target.fiveDescText = null;
    target.fiveLinear = null;
    target.sixDescText = null;
    target.sixLinear = null;
    target.sevenDescText = null;
    target.sevenLinear = null;
    target.eightDescText = null;
    target.eightLinear = null;
    target.rightBarImage = null;
    target.bottomBarImage = null;
    target.goldCountText = null;
    target.recordText = null;
    target.ruleLinear = null;
    target.startText = null;
    target.startText1 = null;
    target.startGifImage = null;

    // Removing the listeners breaks the reference each anonymous listener holds to the target
    // activity.
    view7f080079.setOnClickListener(null);
    view7f080079 = null;
    view7f0803c2.setOnClickListener(null);
    view7f0803c2 = null;
    view7f080327.setOnClickListener(null);
    view7f080327 = null;
  }
}
