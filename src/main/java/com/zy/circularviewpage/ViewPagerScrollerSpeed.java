/*
 * A Scroller that ignores the duration a caller asks for and runs every scroll over
 * mScrollDuration, which starts at 1500 ms. initViewPagerScroll puts it into a ViewPager by
 * reflection, replacing the pager's private mScroller field. setScrollDuration takes effect on the
 * next startScroll, since the field is read on each call.
 */
package com.zy.circularviewpage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class ViewPagerScrollerSpeed extends Scroller {

  public ViewPagerScrollerSpeed(Context context) {
    super(context);
  }

  public ViewPagerScrollerSpeed(Context context, Interpolator interpolator) {
    super(context, interpolator);
  }

  public ViewPagerScrollerSpeed(Context context, Interpolator interpolator, boolean flywheel) {
    super(context, interpolator, flywheel);
  }

  // 切换动画的时长（毫秒），覆盖调用方传入的时长
  private int mScrollDuration = 1500;

  //设置viewpager切换的时间
  public void setScrollDuration(int duration) {
    this.mScrollDuration = duration;
  }


  @Override
  public void startScroll(int startX, int startY, int dx, int dy, int duration) {

    // The duration argument is dropped, so the pager's own computed timing has no effect.
    super.startScroll(startX, startY, dx, dy, mScrollDuration);
  }

  @Override
  public void startScroll(int startX, int startY, int dx, int dy) {

    // Without this override, the four-argument form would use Scroller's default duration.
    super.startScroll(startX, startY, dx, dy, mScrollDuration);
  }

  /**
   * 这个是设置 Viewpager的 切换时间的 （通过反射替换ViewPager的mScroller）
   */
  public void initViewPagerScroll(ViewPager viewPager) {
    // If the field lookup or assignment fails, the exception is only printed and the pager keeps
    // its original scroller.
    try {
      Field mScroller = ViewPager.class.getDeclaredField("mScroller");
      mScroller.setAccessible(true);
      mScroller.set(viewPager, this);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
