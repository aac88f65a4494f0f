/*
 * Runs the single-person chat screen: a bar whose tab row drives a three-page ViewPager holding
 * the chat list, the friend list and the attention list, plus an explore entry. onCreateView binds
 * the views and then runs initData and initEvent in that order, because both use the bound
 * tabLinear, barRel and viewPagerChat. Tab clicks and page swipes both end in changeTab, which
 * recolors the tab TextViews, moves the pager and logs an analytics event. Tapping exploreText
 * either opens ExploreActivity or, when the stored auth-head flag is not "1", shows a hint popup
 * leading to the head upload screen.
 */
package com.cydabex.space.ui.chat.SinglePersonMode;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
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
import com.cydabex.space.common.PopUtil;
import com.cydabex.space.ui.home.singlePerson.explore.ExploreActivity;
import com.cydabex.space.ui.me.singleUserInfo.SingleHeadUploadActivity;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * mActivity is set in onAttach and appContext in onCreate, so both are ready before onCreateView
 * runs initData and before any click handler fires.
 */
public class ChatSingleMainFrag extends Fragment {
    protected Activity mActivity;
    private AppContext appContext;
    private CommonFragViewPageAdapter commonFragViewPageAdapter;
    /**
     * The order of this list fixes the page indices (0 chat list, 1 friend list, 2 attention
     * list), and onPageSelected and changeTab both depend on it.
     */
    private ArrayList<Fragment> listFrag=new ArrayList<>();
    @BindView(R.id.exploreText)
    TextView exploreText;
    @BindView(R.id.tabLinear)
    LinearLayout tabLinear;
    @BindView(R.id.viewPagerChat)
    ViewPager viewPagerChat;
    @BindView(R.id.barRel)
    RelativeLayout barRel;;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other Context throws
        // ClassCastException here.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the application object is an AppContext; the click handlers use
        // appContext to start activities.
        appContext= (AppContext) getActivity().getApplication();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_single_main_frag,container, false);
        // Binding must come before initData and initEvent, which dereference the bound fields.
        ButterKnife.bind(this, view);
        initData();
        initEvent();
        return view;
    }
    public void initData() {
        // The cast needs barRel's parent to be a LinearLayout; setting topMargin to the status bar
        // height places the bar below the status bar.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) barRel.getLayoutParams();
        linearParams.topMargin = JUtils.getStatusBarHeight();
        for (int i = 0; i < tabLinear.getChildCount(); i++) {
            View child = tabLinear.getChildAt(i);
            // Each child stores its own index as its tag, and a click passes that index to
            // changeTab. Only indices 1, 3 and 5 also switch pages; any other index only recolors
            // the TextViews.
            child.setTag(i);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeTab(StringUtils.getIntFromString(v.getTag().toString()));
                }
            });
        }

        ChatListFrag chatListFrag=new ChatListFrag();
        FriendListFrag friendListFrag=new FriendListFrag();
        MyAttentionListFrag myAttentionListFrag=new MyAttentionListFrag();
        listFrag.add(chatListFrag);
        listFrag.add(friendListFrag);
        listFrag.add(myAttentionListFrag);
        // getChildFragmentManager makes the three pages children of this fragment, so their
        // lifecycle follows it.
        commonFragViewPageAdapter=new CommonFragViewPageAdapter(getChildFragmentManager(),listFrag);
        viewPagerChat.setAdapter(commonFragViewPageAdapter);
        // With three pages, a limit of 3 covers every neighbour of any page, so all pages stay
        // created and keep their loaded lists while the user swipes.
        viewPagerChat.setOffscreenPageLimit(listFrag.size());
    }
    public void initEvent() {
        viewPagerChat.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Maps the page back to its tab child index (page 1 goes to child 3). changeTab
                // then calls setCurrentItem on the page already shown and logs its own chatHome
                // event, so one swipe logs both a chatFrag and a chatHome event.
                switch (position) {
                    case 0:
                        changeTab(1);
                        MobclickAgent.onEvent(mActivity,"chatFrag","聊天中");
                        break;
                    case 1:
                        changeTab(3);
                        MobclickAgent.onEvent(mActivity,"chatFrag","所有好友");
                        break;
                    case 2:
                        changeTab(5);
                        MobclickAgent.onEvent(mActivity,"chatFrag","我的关注");
                        break;
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void changeTab(int selectPosition) {
        for (int i = 0; i < tabLinear.getChildCount(); i++) {
            View child = tabLinear.getChildAt(i);
            String childClassName=child.getClass().getName();
            // The name match covers any child whose class name contains TextView, including
            // subclasses; other children are left untouched.
            if (childClassName.contains("TextView")){
                TextView tabTextView= (TextView) child;
                // The selected tab gets red text with the underline drawable below it; every other
                // TextView gets grey text with the drawable removed.
                if (i==selectPosition) {
                    tabTextView.setTextColor(getResources().getColor(R.color.red_ff4567));
                    tabTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.daka_select);
                }else{
                    tabTextView.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
                    tabTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        }
        // tab child indices 1, 3 and 5 map to pages 0, 1 and 2
        switch (selectPosition) {
            case 1:
                viewPagerChat.setCurrentItem(0);
                MobclickAgent.onEvent(mActivity,"chatHome","聊天首页-聊天中");
                break;
            case 3:
                viewPagerChat.setCurrentItem(1);
                MobclickAgent.onEvent(mActivity,"chatHome","聊天首页-所有好友");
                break;
            case 5:
                viewPagerChat.setCurrentItem(2);
                MobclickAgent.onEvent(mActivity,"chatHome","聊天首页-我的关注");
                break;
        }
    }

    @OnClick(R.id.exploreText)
    public void onViewClicked() {
        MobclickAgent.onEvent(mActivity,"chatFrag","探索");
        if ("1".equals(SharedPreUtil.getInstance().getUserIsAuthHead())){
            appContext.startActivity(ExploreActivity.class,mActivity,2);
        }else {
            String homeExploreAuthHeadPopTime = SharedPreUtil.getInstance().getHomeExploreAuthHeadPopTime();
            // The hint shows when no time is stored or the stored time is not today. The time is
            // saved first, so a later tap on the same day skips the hint and opens
            // ExploreActivity, while this tap opens nothing.
            if (StringUtils.isEmpty(homeExploreAuthHeadPopTime)||!StringUtils.isToday(homeExploreAuthHeadPopTime)){
                SharedPreUtil.getInstance().setHomeExploreAuthHeadPopTime(StringUtils.getCurrentTimeType(1));
                // new Handler() binds to the current thread's looper, which is the UI thread for a
                // click, so the popup is built there about 100 ms later.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        popAuthHeadUploadHint();
                    }
                }, 100);
            }else {
                appContext.startActivity(ExploreActivity.class,mActivity,2);
            }
        }
    }
    public void popAuthHeadUploadHint() {
        // The popup view comes from PopUtil, and both buttons close it through the same PopUtil
        // instance; okText then also opens SingleHeadUploadActivity.
        View inflate = PopUtil.getInstance().getView(mActivity, R.layout.pop_auth_head_upload_hint, false);
        TextView okText = inflate.findViewById(R.id.okText);
        ImageView closeImage = inflate.findViewById(R.id.closeImage);
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUtil.getInstance().closePop();
                appContext.startActivity(SingleHeadUploadActivity.class,mActivity );
            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUtil.getInstance().closePop();
            }
        });
    }
}
