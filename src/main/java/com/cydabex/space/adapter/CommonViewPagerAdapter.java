/*
 * Feeds a ViewPager from a list of ready-made views, one view per page. The pager asks for a page
 * and gets the stored view added to its container; on destroy that same view is removed. Each
 * page's key object is the view itself, matched by identity. A refresh flag decides whether a data
 * change makes the pager rebuild its pages.
 */
package com.cydabex.space.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Description :  通用用viewpager适配器
 */

public class CommonViewPagerAdapter extends PagerAdapter {
    /**
     * Held by reference, not copied; getCount needs it set, which only the list constructor does.
     */
    private ArrayList<View> viewLists;
    private boolean isAllowRefreshData = false;

    public CommonViewPagerAdapter() {

    }

    public CommonViewPagerAdapter(ArrayList<View> viewLists) {
        this.viewLists = viewLists;

    }

    public void setIsRefreshData(boolean isAllowRefreshData) {
        this.isAllowRefreshData = isAllowRefreshData;
    }

    @Override
    public int getCount() {
        return viewLists.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        container.addView(viewLists.get(position));
        return viewLists.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewLists.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and re-instantiate every page;
        // POSITION_UNCHANGED keeps current pages as they are.
        if (isAllowRefreshData) {
            return POSITION_NONE;

        } else {
            return POSITION_UNCHANGED;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
