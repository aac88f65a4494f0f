package com.zy.circularviewpage.transformPage;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 缩放的动画
 */
public class ScaleTransformer implements ViewPager.PageTransformer {
  private static final float MIN_SCALE = .85f;
  private static final float MIN_ALPHA = .5f;

  @Override
  public void transformPage(View view, float position) {
    if (position < -1) { // [-Infinity,-1)
      // This page is way off-screen to the left.
      view.setScaleX(MIN_SCALE);
      view.setScaleY(MIN_SCALE);
    } else if (position <= 1) { // [-1,1]
      // Modify the default slide transition to shrink the page as well
      float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
      // Both branches equal 1 - 0.15*|position|. At ±0.5 that is 0.925, and at ±1 it is 0.85,
      // matching MIN_SCALE outside this range.
      if (position < 0) {
        float scaleX = 1 + 0.15f * position;
        view.setScaleX(scaleX);
        view.setScaleY(scaleX);
      } else {
        float scaleX = 1 - 0.15f * position;
        view.setScaleX(scaleX);
        view.setScaleY(scaleX);
      }
    } else if (position > 1) { // (1,+Infinity]
      // This page is way off-screen to the right.
      view.setScaleX(MIN_SCALE);
      view.setScaleY(MIN_SCALE);
    }
  }
}
