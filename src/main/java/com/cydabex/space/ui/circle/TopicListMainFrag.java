/*
 * Hosts the community post list screen: a tab strip above a two-page ViewPager that holds the hot
 * and newest list fragments, plus two buttons that open the post-creation screen. Taps on
 * tab-strip children and page swipes both go through changeTab, which recolors the text tabs and
 * moves the pager, so the strip and the pager stay in step whichever one the user touches. Each
 * switch that changeTab makes to a page is logged as an analytics event, and so is each tap on a
 * create button.
 */
package com.cydabex.space.ui.circle;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.adapter.CommonFragViewPageAdapter;
import com.cydabex.space.app.AppContext;
import com.cydabex.space.ui.circle.create.TopicCreateActivity;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 社区列表主页面
 *
 */

public class TopicListMainFrag extends Fragment {

    /**
     * Set in onCreate from the host activity's Application, which must be an AppContext or the
     * cast fails; used to launch the creation screen.
     */
    private AppContext appContext;

    /**
     * Set in onAttach, which runs before onCreate and onCreateView, so it is ready when the views
     * are built; it serves as the context for analytics and launching.
     */
    protected Activity mActivity;

    private CommonFragViewPageAdapter commonFragViewPageAdapter;
    /**
     * Pages in pager order: index 0 is the hot list and index 1 is the newest list.
     */
    private ArrayList<Fragment> listFrag = new ArrayList<Fragment>();

    @BindView(R.id.tabLinear)
    LinearLayout tabLinear;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.topicCreateImage)
    ImageView topicCreateImage;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = (AppContext) getActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.topic_list_frag_main, container, false);
        // Binding must come before initData and initEvent, because both read the bound views.
        ButterKnife.bind(this, view);

        initData();
        initEvent();
        return view;
    }

    /**
     * Pushes the tab strip and the right bar below the status bar, wires the tab clicks and fills
     * the pager; the layout-param casts require both views to sit in a RelativeLayout.
     */
    public void initData() {

        ((RelativeLayout.LayoutParams) tabLinear.getLayoutParams()).topMargin = JUtils.getStatusBarHeight();
        ((RelativeLayout.LayoutParams) barRight.getLayoutParams()).topMargin = JUtils.getStatusBarHeight();

        for (int i = 0; i < tabLinear.getChildCount(); i++) {
            View childView = tabLinear.getChildAt(i);
            // Each child's tag holds its own index, so the shared listener can tell which child
            // was tapped; the tag is turned into text and parsed back into that index.
            childView.setTag(i);
            childView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changeTab(StringUtils.getIntFromString(view.getTag().toString()));
                }
            });
        }

        //初始化Frag页面
        TopicListHotFrag topicListHotFrag = new TopicListHotFrag();
        TopicListNewFrag topicListNewFrag = new TopicListNewFrag();

        listFrag.add(topicListHotFrag);
        listFrag.add(topicListNewFrag);

        commonFragViewPageAdapter = new CommonFragViewPageAdapter(getChildFragmentManager(), listFrag);
        viewPager.setAdapter(commonFragViewPageAdapter);
        // A limit equal to the page count (2) keeps both list fragments alive, so swiping back
        // does not rebuild or reload a page.
        viewPager.setOffscreenPageLimit(listFrag.size());
    }

    public void initEvent() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 1 maps to changeTab(2) because changeTab moves to page 1 only for child
                // index 2 of the tab strip.
                switch (position) {
                    case 0:
                        changeTab(0);
                        break;
                    case 1:
                        changeTab(2);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * type is a child index in the tab strip. Only children whose class name contains "TextView"
     * are restyled, so TextView subclasses are included and other children are skipped; the child
     * at index type turns red with the underline drawable and the rest turn grey. Only indexes 0
     * and 2 change the page and log an event: changeTab(2) selects page 1 and logs the newest-list
     * event, while any other index only recolors.
     */
    public void changeTab(int type) {
        for (int i = 0; i < tabLinear.getChildCount(); i++) {
            View childView = tabLinear.getChildAt(i);
            if (childView.getClass().getName().contains("TextView")) {
                TextView tabTag = (TextView) (childView);
                if (i == type) {
                    tabTag.setTextColor(getResources().getColor(R.color.red_ff4567));
                    tabTag.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.daka_select);
                } else {
                    tabTag.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
                    tabTag.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }

            }
        }
        switch (type) {
            case 0:
                viewPager.setCurrentItem(0);
                MobclickAgent.onEvent(mActivity, "topicHome", "社区帖子列表-热门");
                break;
            case 2:
                viewPager.setCurrentItem(1);
                MobclickAgent.onEvent(mActivity, "topicHome", "社区帖子列表-最新");
                break;
        }
    }

    /**
     * Both buttons open the same creation screen and differ only in the analytics label they log.
     */
    @OnClick({R.id.barRight, R.id.topicCreateImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barRight:  //列表页 发帖顶部按钮
            case R.id.topicCreateImage: // 列表页 发帖底部按钮
                appContext.startActivity(TopicCreateActivity.class, mActivity);
                if (view.getId() == R.id.barRight)
                    MobclickAgent.onEvent(mActivity, "topicHome", "社区帖子列表-发帖-顶部");
                else
                    MobclickAgent.onEvent(mActivity, "topicHome", "社区帖子列表-发帖-底部");

                break;
        }
    }
}
