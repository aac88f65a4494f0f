/*
 * A ViewPager that puts a wrapper around any page-change listener given through
 * setOnPageChangeListener. When a page is selected, the wrapper first reports the position to a
 * CircularDBackInter, folded into the range 0..num-1, and then passes the event on to the caller's
 * listener. Each constructor installs the wrapper by calling setOnPageChangeListener(null), so the
 * callback fires even when no outside listener is set. The file also holds an adapter wrapper that
 * adds an extra page at each end and maps those pages to the last and first real pages.
 */
package com.zy.circularviewpage;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ViewPageImage extends ViewPager {
  /**
   * ViewPager适配器
   */
  private BannerAdapter mAdapter;

  private boolean isScrolling = false;
  private int lastValue = -1;
  private boolean right = false;
  private boolean left;

  /**
   * Divisor used to fold page positions into callback indices. It is set only by the four-argument
   * constructor.
   */
  private int num;
  private CircularDBackInter circularDBackInter;

  public ViewPageImage(Context context) {
    super(context);
    this.setOnPageChangeListener(null);
  }

  public ViewPageImage(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.setOnPageChangeListener(null);
  }

  public ViewPageImage(Context context, BannerAdapter adapter) {
    super(context);
    mAdapter = adapter;
    this.circularDBackInter = circularDBackInter;
    setOnPageChangeListener(null);
  }

  public ViewPageImage(Context context, BannerAdapter adapter, int num, CircularDBackInter circularDBackInter) {
    super(context);
    mAdapter = adapter;
    this.num = num;
    this.circularDBackInter = circularDBackInter;
    setOnPageChangeListener(null);
  }

  @Override
  public void setAdapter(PagerAdapter adapter) {
    super.setAdapter(adapter);
  }

  @Override
  public void setOnPageChangeListener(OnPageChangeListener listener) {
    // Each call replaces the previous wrapper. A null listener is allowed, because the wrapper
    // checks for null before every forward.
    super.setOnPageChangeListener(new InnerOnPageChangeListener(listener));
  }

  private class InnerPagerAdapter extends PagerAdapter {
    private PagerAdapter adapter;

    public InnerPagerAdapter(PagerAdapter adapter) {
      this.adapter = adapter;
      adapter.registerDataSetObserver(new DataSetObserver() {
        @Override
        public void onChanged() {
          InnerPagerAdapter.this.notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
          InnerPagerAdapter.this.notifyDataSetChanged();
        }
      });
    }

    @Override
    public int getCount() {
      // Reserves one extra position before and one after the wrapped pages. For example, 3 real
      // pages give a count of 5.
      return adapter.getCount() + 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
      return adapter.isViewFromObject(view, o);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      // Maps padded positions to real ones. With 3 real pages, position 0 maps to 2 (the last), 4
      // maps to 0 (the first), and 2 maps to 1.
      if (position == 0) {
        position = adapter.getCount() - 1;
      } else if (position == adapter.getCount() + 1) {
        position = 0;
      } else {
        position = position - 1;
      }
      return adapter.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      adapter.destroyItem(container, position, object);
    }
  }

  private class InnerOnPageChangeListener implements OnPageChangeListener {
    private OnPageChangeListener listener;
    private int position;

    public InnerOnPageChangeListener(OnPageChangeListener listener) {
      this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float v, int i1) {
      if (listener != null) {
        listener.onPageScrolled(position, v, i1);
      }
    }

    @Override
    public void onPageSelected(int position) {
      if (circularDBackInter != null) {
        // If a callback is set, num must be nonzero, or the modulo below throws
        // ArithmeticException. With num 2, position 5 reports 1. With num 3, position 7 reports 7
        // % 3 = 1.
        if (num == 2) {
          circularDBackInter.circularDBack(position % 2 == 0 ? 0 : 1);
        } else {
          circularDBackInter.circularDBack(position % num);
        }
      }
      this.position = position;
      if (listener != null) {
        listener.onPageSelected(position);
      }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
      if (listener != null) {
        listener.onPageScrollStateChanged(state);
      }
    }
  }

}
