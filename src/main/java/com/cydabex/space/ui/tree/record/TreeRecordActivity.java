/*
 * Shows two record lists in a ViewPager under a hand-built tab strip, with a back button and an
 * analytics page name. onCreate binds the views first, and then runs initTab, initData and
 * initEvent. Tab clicks and page swipes both go through changeTab, so the strip's highlight
 * follows the current page. The tree id from the intent extra "key0" goes to both fragments as
 * their "key1". Their own "key0", "0" or "1", picks which list each one loads.
 */
package com.cydabex.space.ui.tree.record;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydabex.space.R;
import com.cydabex.space.adapter.CommonFragViewPageAdapter;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.TextViewMiddleBold;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 树浇水-记录
 */

public class TreeRecordActivity extends BaseActivity {


    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextViewMiddleBold barTitle;
    @BindView(R.id.barRightText)
    TextViewMiddleBold barRightText;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.tabLinear)
    LinearLayout tabLinear;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Holds the pages in order, so an index here matches a tab's child index in tabLinear. Each
     * list entry is added once in initData.
     */
    private ArrayList<Fragment> fragList = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tree_record);
        // Must run before the init methods, since they all read the bound fields.
        ButterKnife.bind(this);

        initTab();
        initData();
        initEvent();
    }

    public void initData() {
        barTitle.setText("记录");
        // May be null if the extra is absent; it is passed on as is, and only the watering page
        // sends it with its request.
        String flovehomeid = getIntent().getStringExtra("key0");

        TreeRecordFrag personal = new TreeRecordFrag();
        Bundle bundle1 = new Bundle();
        // "0" makes the first page load watering records; any other value, here "1", makes the
        // second load steal records.
        bundle1.putString("key0", "0");
        bundle1.putString("key1", flovehomeid);
        personal.setArguments(bundle1);


        TreeRecordFrag location = new TreeRecordFrag();
        Bundle bundle2 = new Bundle();
        bundle2.putString("key0", "1");
        bundle2.putString("key1", flovehomeid);
        location.setArguments(bundle2);

        fragList.add(personal);
        fragList.add(location);

        CommonFragViewPageAdapter adapter = new CommonFragViewPageAdapter(getSupportFragmentManager(), fragList);
        viewPager.setAdapter(adapter);
    }

    public void initEvent() {
        // Only page selection matters here: swiping to page 1 calls changeTab(1), which keeps the
        // strip in step with swipes as well as taps.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Assumes every child of tabLinear is a LinearLayout, and that there are as many children as
     * pages (two), since each tab's index is used as the page index.
     */
    public void initTab() {
        for (int i = 0; i < tabLinear.getChildCount(); i++) {
            LinearLayout linear = (LinearLayout) tabLinear.getChildAt(i);
            // Stores the child index as the tag, which the click handler reads back, e.g. the
            // second tab's tag 1 selects page 1.
            linear.setTag(i);
            linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = StringUtils.getIntFromString(v.getTag().toString());
                    changeTab(index);
                    // If the page changes, onPageSelected calls changeTab again with the same
                    // index, which has no further effect.
                    viewPager.setCurrentItem(index);
                }
            });
        }
    }

    /**
     * Each tab must hold a TextView at child 0 and an ImageView at child 1. The selected tab gets
     * red text and a visible image, and the rest get grey text and an INVISIBLE image, which keeps
     * its space.
     */
    public void changeTab(int position) {
        for (int i = 0; i < tabLinear.getChildCount(); i++) {
            LinearLayout linear = (LinearLayout) tabLinear.getChildAt(i);
            TextView textView = (TextView) linear.getChildAt(0);
            ImageView imageView = (ImageView) linear.getChildAt(1);
            if (position == i) {
                textView.setTextColor(getResources().getColor(R.color.red_ff4567));
                imageView.setVisibility(View.VISIBLE);
            } else {
                textView.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
                imageView.setVisibility(View.INVISIBLE);
            }
        }
    }


    @OnClick(R.id.barBack)
    public void onViewClicked() {
        this.finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause, so that each visit is
        // reported as one page.
        MobclickAgent.onPageStart("树浇水偷水记录页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("树浇水偷水记录页面");
        MobclickAgent.onPause(this);
    }
}
