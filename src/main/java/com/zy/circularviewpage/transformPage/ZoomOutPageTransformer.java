/*
 * A PageTransformer that scales each page linearly from 0.80, when it is one page or more away, to
 * 0.90 when it is centered.
 */
package com.zy.circularviewpage.transformPage;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewParent;

/**
 * 页面切换动画
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
  public static final float MAX_SCALE = 0.90f;
  public static final float MIN_SCALE = 0.80f;

  public ZoomOutPageTransformer() {

  }

  @Override
  public void transformPage(final View view, float position) {
    float scale;

    // Clamping keeps pages farther than one page away at MIN_SCALE.
    if (position < -1) {
      position = -1;
    }
    if (position > 1) {
      position = 1;
    }

    if (position < 0) {
      scale = position + 1;

    } else {
      scale = 1 - position;
    }
    // For example, position -0.5 gives scale 0.5, and then 0.80 + 0.10 × 0.5 = 0.85.
    scale = MIN_SCALE + (MAX_SCALE - MIN_SCALE) * scale;
    view.setScaleX(scale);
    view.setScaleY(scale);

    // Below API level 19, the parent is asked to lay out again after each scale change.
    if (Build.VERSION.SDK_INT < 19) {
      ViewParent vp = view.getParent();
      vp.requestLayout();

    }
  }

}
