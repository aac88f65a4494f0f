/*
 * Hosts a two-page ViewPager of single-user rank fragments under a custom top bar whose tabs,
 * colours and background opacity follow the selected page and that page's scroll offset. onCreate
 * binds the views and registers with EventBus. initData then builds the pages and the tab list,
 * and initEvent wires up page changes, so tabChange and changeBarColor only work once linearList
 * is filled. Scroll offsets arrive through the EventBus handler into positionOne or positionTwo,
 * and changeBarColor reads whichever one matches type, so the bar fades from transparent to white
 * as the current page scrolls. Analytics page tracking is paired in onResume and onPause.
 */
package com.cydabex.space.ui.rankList.single;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.adapter.CommonFragViewPageAdapter;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.ui.rankList.RankDescActivity;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SingleRankMainActivity extends BaseActivity {
    /**
     * These fields are filled by SingleRankMainActivity_ViewBinding when ButterKnife.bind runs,
     * and they are null before that.
     */
    LinearLayout barBack;
    ViewPager viewPager;
    LinearLayout barTabLinear;
    LinearLayout barRight;
    LinearLayout barLinear;

    /**
     * Pages in ViewPager order: index 0 is SingleGiftRankFrag and index 1 is SingleDsRankFrag.
     */
    private ArrayList fragList = new ArrayList<>();
    /**
     * Tab layouts in the same order as the pages, so a page position doubles as an index here.
     * Each tab must hold a TextView at child 0 and an ImageView indicator at child 1.
     */
    private ArrayList linearList = new ArrayList<>();
    private int positionOne; //送礼排行滚动距离
    private int positionTwo; //第二个排行滚动距离
    /**
     * The selected page position, set by tabChange and used by changeBarColor to choose both the
     * scroll offset and the tab views.
     */
    private int type; //页面选择

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because the binding looks views up
        // in the window's decor view. initData depends on those bound fields in turn.
        setContentView(R.layout.rank_single);
        appContext.setStatusBarColor(this, Color.TRANSPARENT, true);
        // Lets the layout draw under the transparent status bar with dark status icons. initData
        // makes up for this by padding the bar with the status bar height.
        getWindow().getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ButterKnife.bind(this);
        // The guard keeps a second register call for the same subscriber from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
        initEvent();

    }

    public void initData() {
        barLinear.setPadding(0, JUtils.getStatusBarHeight(), 0, 0);
        SingleGiftRankFrag singleGiftRankFrag = new SingleGiftRankFrag();
        SingleDsRankFrag singleDsRankFrag = new SingleDsRankFrag();
        fragList.add(singleGiftRankFrag);
        fragList.add(singleDsRankFrag);
        // The adapter receives the same list, so fragList order decides the page order.
        CommonFragViewPageAdapter commonFragViewPageAdapter = new CommonFragViewPageAdapter(getSupportFragmentManager(), fragList);
        viewPager.setAdapter(commonFragViewPageAdapter);
        for (int i = 0; i < barTabLinear.getChildCount(); i++) {
            View child = barTabLinear.getChildAt(i);
            // Only LinearLayout children become tabs, and each one is tagged with its index among
            // all children of barTabLinear, not its position in linearList.
            if(child.getClass().getName().contains("LinearLayout")){
                final LinearLayout layout = (LinearLayout)child;
                linearList.add(layout);
                layout.setTag(i);
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String position = v.getTag().toString();
                        // Because the tags are child indices, the second tab carries tag "2" and
                        // maps to page 1. Any tag other than "0" or "2" does nothing.
                        switch (position) {
                            case "0":
                                viewPager.setCurrentItem(0);
                                break;
                            case "2":
                                viewPager.setCurrentItem(1);
                                break;

                        }
                    }
                });
            }
        }
        // Applies the selected look for the starting page directly, since onPageSelected does not
        // report the initial page.
        tabChange(0);
    }

    public void initEvent() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight and bar colours in step with swipes as well as tab
                // clicks, since setCurrentItem to another page also triggers this callback.
                tabChange(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Receives clicks from both bar buttons through the listeners set in the binding class, and
     * the switch tells them apart by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.barRight:
                // Opens RankDescActivity through the app's helper, passing the string "5" as
                // given.
                appContext.startActivity(RankDescActivity.class, this, "5");
                break;
        }
    }

    /**
     * Highlights the tab at position and dims the rest, then stores position in type.
     * changeBarColor runs last and recolours both tab texts for the current scroll offset, so the
     * text colours set here are only a base, while the indicator visibility set here stays.
     */
    public void tabChange(int position) {
        for (int i = 0; i < linearList.size(); i++) {
            LinearLayout linearLayout = (LinearLayout)linearList.get(i);
            TextView textView = (TextView)linearLayout.getChildAt(0);
            ImageView imageView = (ImageView)linearLayout.getChildAt(1);
            if (position == i) {
                textView.setTextColor(Color.WHITE);
                imageView.setVisibility(View.VISIBLE);
            } else {
                textView.setTextColor(getResources().getColor(R.color.white_03));
                imageView.setVisibility(View.INVISIBLE);
            }
        }
        type = position;
        changeBarColor();
    }

    public void changeBarColor() {
        int positionAll;
        if (type == 0) {
            positionAll = positionOne;
        } else {
            positionAll = positionTwo;
        }
        // The alpha is the offset divided by 4, clamped to 0..255. For example, an offset of 400
        // gives 100, an offset of 1200 gives 300 and is capped at 255, and an offset of 0 or less
        // gives 0, fully transparent.
        int newPosition = positionAll / 4;
        if (positionAll > 0) {
            if(newPosition  > 255) {
                newPosition = 255;
            }
        } else {
            newPosition = 0;
        }
        barLinear.setBackgroundColor(Color.argb(newPosition, 255, 255, 255));
        ImageView barLeftImage = (ImageView)barBack.getChildAt(0);
        // This assumes exactly two tabs, since the unselected one is simply the other index.
        // linearList.get throws if type or 1 is beyond the tabs collected.
        LinearLayout linearNewType = (LinearLayout)linearList.get(type);
        TextView newTypeText = (TextView)linearNewType.getChildAt(0);
        ImageView newTypeImage = (ImageView)linearNewType.getChildAt(1);
        TextView oldTypeText;
        if (type == 0) {
            LinearLayout linearOldType = (LinearLayout)linearList.get(1);
            oldTypeText = (TextView)linearOldType.getChildAt(0);
        } else {
            LinearLayout linearOldType = (LinearLayout)linearList.get(0);
            oldTypeText = (TextView)linearOldType.getChildAt(0);
        }
        // When the alpha exceeds 200 (an offset of 804 or more), the bar is nearly opaque white,
        // so the back icon and tab texts switch to dark colours and the indicator turns red;
        // otherwise they stay white.
        if (newPosition > 200) {
            // setImageTintList exists only from API 21, so on older devices the icons keep their
            // own colours while the texts still change.
            if (Build.VERSION.SDK_INT >= 21) {
                barLeftImage.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.black)));
            }
            newTypeText.setTextColor(getResources().getColor(R.color.black));
            oldTypeText.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
            if(Build.VERSION.SDK_INT >= 21) {
                newTypeImage.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this,R.color.red_ff4567)));
            }
        } else {
            if (Build.VERSION.SDK_INT >= 21) {
                barLeftImage.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
            }
            newTypeText.setTextColor(getResources().getColor(R.color.white));
            oldTypeText.setTextColor(getResources().getColor(R.color.white_03));
            if(Build.VERSION.SDK_INT >= 21) {
                newTypeImage.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this,R.color.white)));
            }
        }
    }

    /**
     * 切换背景和文字以及tabBar颜色
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // The rank scroll event carries a scroll offset. Flag 0 updates page one from getPosition, and any
        // other flag updates page two from getPosition2. The bar is recoloured from the current
        // page's offset, whichever page sent the event.
        switch (messageEvent.getType()) {
            // Other event types are ignored.
            case AppConfig.EVENT_RANK_SCROLL_POSITION:
                if (StringUtils.getIntFromString(messageEvent.getFlag()) == 0) {
                    positionOne = messageEvent.getPosition();
                } else {
                    positionTwo = messageEvent.getPosition2();
                }
                changeBarColor();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery to a destroyed activity, and the guard skips the call if
        // registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name passed here must match the one in onPause so the analytics start and end
        // calls pair up.
        MobclickAgent.onPageStart("单人榜单主页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("单人榜单主页面");
        MobclickAgent.onPause(this);
    }
}
