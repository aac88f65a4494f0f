/*
 * Shows a couple's wish list as three pages of one fragment type in a ViewPager under a row of tab
 * labels, and keeps the tab highlight and the current page in step in both directions. Tapping a
 * label changes the page, and swiping a page recolors the labels. Other screens post EventBus
 * messages that trigger a refresh, a status change request or a delete request; a successful
 * request reloads all three fragments. The activity registers for events in onCreate, unregisters
 * in onDestroy, and reports page views and clicks to Umeng analytics.
 */
package com.cydabex.space.ui.discovery.desire;

import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 情侣愿望列表
 */

public class DesireActivity extends BaseActivity {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate, so they are null before that
     * call and after the binding is cleared.
     */
    LinearLayout barBack;
    TextView barTitle;
    TextView barRightText;
    LinearLayout barRight;
    LinearLayout tabLinear;
    ViewPager viewPage;
    ImageView addImage;

    /**
     * Holds the tab labels in layout order, so a label's index here matches the tag set on it.
     */
    private ArrayList<TextView> tabList = new ArrayList<>();
    /**
     * Page order for the adapter: the fragments given state 2, then 0, then 1, as built in
     * initViewPage.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Kept as fields so refresh can reach each page directly, without going through the adapter.
     */
    private DesireFrag desireFragOne;
    private DesireFrag desireFragTwo;
    private DesireFrag desireFragThree;

    /**
     * 本页的点击事件
     *
     * @param view
     */
    public void onViewClicked(View view) {
        // Both the back bar and the add button send clicks here; any other id does nothing.
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.addImage:     //创建愿望的点击事件
                appContext.startActivity(DesireCreateActivity.class, this);
                MobclickAgent.onEvent(getApplicationContext(), "desire", "情侣愿望列表-跳转-创建");
                break;
        }
    }

    //标题的返回点击事件
    public void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.desire);
        ButterKnife.bind(this);
        // EventBus rejects a second register call for the same subscriber, so registration is
        // skipped when this instance is already subscribed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // initData uses the bound views, so it must run after ButterKnife.bind.
        initData();
    }

    public void initData() {
        barTitle.setText("情侣愿望");
        initTab();
        initViewPage();
        MobclickAgent.onEvent(getApplicationContext(), "desire","列表");
    }

    //初始化tab的列表
    public void initTab() {
        // Every child of tabLinear is cast to TextView, so the layout must hold only TextViews in
        // that container.
        for (int i = 0; i < tabLinear.getChildCount(); i++) {
            TextView textView = (TextView) tabLinear.getChildAt(i);
            tabList.add(textView);
            // The child index is stored as the tag so the click handler can tell which page to
            // show.
            textView.setTag(i);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag is parsed back from its string form; tapping the second label gives
                    // tag 1, which highlights it and shows the state-0 fragment.
                    int tag = Integer.parseInt(view.getTag().toString());
                    changeTab(tag);
                    // When the page actually changes, setCurrentItem also fires onPageSelected,
                    // which calls changeTab again with the same index.
                    viewPage.setCurrentItem(tag);
                }
            });
        }
    }

    //初始化ViewPage 的列表
    public void initViewPage() {
        // All three pages are the same fragment class and differ only in the int stored under the
        // key "state".
        desireFragOne = new DesireFrag();
        Bundle bundle = new Bundle();
        bundle.putInt("state",2); //传递一个2 到frag 中
        desireFragOne.setArguments(bundle);

        desireFragTwo = new DesireFrag();
        Bundle bundleTwo = new Bundle();
        bundleTwo.putInt("state",0); //传递一个0 到frag 中
        desireFragTwo.setArguments(bundleTwo);

        desireFragThree = new DesireFrag();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("state",1); //传递一个1 到frag 中
        desireFragThree.setArguments(bundle3);

        fragmentList.add(desireFragOne);
        fragmentList.add(desireFragTwo);
        fragmentList.add(desireFragThree);

        CommonFragViewPageAdapter pageAdapter = new CommonFragViewPageAdapter(getSupportFragmentManager(), fragmentList);
        viewPage.setAdapter(pageAdapter);
        // With three pages and a limit of 3, no fragment is torn down when the user moves between
        // tabs.
        viewPage.setOffscreenPageLimit(3);
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step when the user swipes instead of tapping a label.
                changeTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * 改变选中tab 的属性
     *
     * @param position
     */
    public void changeTab(int position) {
        for (int i = 0; i < tabLinear.getChildCount(); i++) {
            TextView textView = (TextView) tabLinear.getChildAt(i);
            // For position 0, the first label turns red with the daka_select drawable below it,
            // and the others turn grey with no drawable.
            if (position == i) {
                textView.setTextColor(getResources().getColor(R.color.red_ff4567));
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.daka_select);
                textView.setCompoundDrawablePadding(JUtils.dip2px(2));
            } else {
                textView.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                textView.setCompoundDrawablePadding(JUtils.dip2px(2));
            }
        }
    }

    // 请求网络，设置愿望的状态
    public void loadNetDesireSetStatus(String params) {
            // params is sent on unchanged; Event builds it from the event data's toString.
            ModelImpl.getInstance().loadNetDesireSetStatus(params, new ModelBackInter() {
                @Override
                public void success(String json) {
                    StatusMain statusMain = appContext.gson.fromJson(json, StatusMain.class);
                    // The server message is shown whether or not the call succeeded; only code 0
                    // counts as success.
                    JUtils.Toast(statusMain.getMsg());
                    if (statusMain.getCode() == 0) {
                        // All three pages reload, not only the one showing the changed wish.
                        refresh();
                    }
                }
                @Override
                public void error(String text) {
                    // On a request failure the error text is shown and the lists are left as they
                    // are.
                    JUtils.Toast(text);
                }
            });
    }

    // 请求网络，删除愿望
    public void loadNetDesireDelete(String params) {
            // Handles the reply the same way as loadNetDesireSetStatus: it shows the message and
            // reloads every page when the code is 0.
            ModelImpl.getInstance().loadNetDesireDelete(params, new ModelBackInter() {
                @Override
                public void success(String json) {
                    StatusMain statusMain = appContext.gson.fromJson(json, StatusMain.class);
                    JUtils.Toast(statusMain.getMsg());
                    if (statusMain.getCode() == 0) {
                        refresh();
                    }
                }
                @Override
                public void error(String text) {
                    JUtils.Toast(text);
                }
            });
    }

    /**
     * 刷新三个列表
     */
    public void refresh() {
        // Each fragment is passed 0; the fragments exist only after initViewPage, so this must not
        // run before it.
        desireFragOne.loadNetDesireList(0);
        desireFragTwo.loadNetDesireList(0);
        desireFragThree.loadNetDesireList(0);

    }

    // 监听Event
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        int type = event.getType();
        // Unknown event types fall through and are ignored.
        switch (type) {
            case AppConfig.EVENT_BUS_DESIRE_CREATE_SUCCESS:         //刷新列表
                refresh();
                break;
            case AppConfig.EVENT_BUS_DESIRE_SET_COMPLETE:         //设置状态
                // The status and delete cases need non-null event data, because its toString
                // becomes the request params.
                loadNetDesireSetStatus(event.getData().toString());
                break;
            case AppConfig.EVENT_BUS_DESIRE_DELETE:         //删除
                loadNetDesireDelete(event.getData().toString());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in onCreate, so the bus drops its reference to this activity
        // once it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so that Umeng can pair
        // the two calls.
        MobclickAgent.onPageStart("愿望列表页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("愿望列表页面");
        MobclickAgent.onPause(this);
    }

}
