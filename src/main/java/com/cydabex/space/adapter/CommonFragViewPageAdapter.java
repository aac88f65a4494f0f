/*
 * Serves a fragment list built by the caller to a ViewPager, one page per element in list order.
 * The list is kept by reference, not copied, so later changes to it change what getItem and
 * getCount return.
 */
package com.cydabex.space.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Description :  通用fragment的viewpager适配器
 */

public class CommonFragViewPageAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragList;

    public CommonFragViewPageAdapter(FragmentManager fm, ArrayList<Fragment> fragList) {
        super(fm);
        this.fragList = fragList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragList.get(position);
    }

    @Override
    public int getCount() {
        return fragList.size();
    }
}
