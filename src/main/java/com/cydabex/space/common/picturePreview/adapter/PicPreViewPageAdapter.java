/*
 * Feeds a pager from a fixed list of prebuilt views: each position's view is added to the
 * container when instantiated, removed when destroyed, and doubles as the page key.
 */
package com.cydabex.space.common.picturePreview.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 类说明：
 * 图片预览适配器
 *
 */
public class PicPreViewPageAdapter extends PagerAdapter {

    private ArrayList<View> viewLists;//将要被显示的View的集合

    public PicPreViewPageAdapter(){

    }

    public PicPreViewPageAdapter(ArrayList<View> viewLists) {
        this.viewLists = viewLists;
    }

    @Override
    public int getCount() {
        return viewLists.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity check works because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewLists.get(position));
        return viewLists.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView(viewLists.get(position));
    }
}
