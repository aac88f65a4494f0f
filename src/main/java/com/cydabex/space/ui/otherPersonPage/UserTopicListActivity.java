/*
 * Shows one user's profile header and a paged list of that user's topics or collected topics.
 * onCreate sets up the adapter with a header view and binds the header fields to that view.
 * initData then reads the user id and the tab type from the intent and starts two independent
 * requests: one for profile info and one for the first page of the list. topicType and curPage are
 * shared by the loaders: loadNetTopic dispatches on topicType, and each loader resets or advances
 * curPage and rolls it back after a failed load-more. EventBus messages either reload the list or
 * reset the audio-playing flags.
 */
package com.cydabex.space.ui.otherPersonPage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.cydabex.space.R;
import com.cydabex.space.adapter.TopicComRecycleListAdapter;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.topic.Comments;
import com.cydabex.space.been.topic.TopicListData;
import com.cydabex.space.been.user.userInfo.UserInfoData;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.TextViewMiddleBold;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.ui.chat.giftReceive.GiftReceiveActivity;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户帖子列表页面
 */

public class UserTopicListActivity extends BaseActivity {
    LinearLayout noDataLinear;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout barBack;
    private TopicComRecycleListAdapter adapter;
    /**
     * List handed to the adapter at construction; the audio-stop event handler walks it to reset
     * playing flags.
     */
    private ArrayList<TopicListData> tempList = new ArrayList<>();

    private String userId;//用户id
    /**
     * Resets to 1 on refresh. Goes up by one before each load-more request and back down if that
     * request fails.
     */
    private int curPage = 1;//当前页数;
    /**
     * Parsed from the key1 extra. Values other than 0 or 1 make loadNetTopic do nothing.
     */
    private int topicType;  //查看类型 0：用户作品 1：收藏的帖子
    ImageView headImage;
    TextViewMiddleBold nameText;
    ImageView vipImage;
    TextViewMiddleBold visitorCountText;
    LinearLayout visitorLinear;
    TextViewMiddleBold topicCountText;
    LinearLayout topicLinear;
    TextViewMiddleBold giftCountText;
    LinearLayout giftLinear;
    TextView tabTopicText;
    TextView tabCollectText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_topic_list);
        // Register only once, since EventBus throws when an already registered subscriber
        // registers again. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        barBack = (LinearLayout) findViewById(R.id.barBack);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new TopicComRecycleListAdapter(this, appContext, tempList, null,"用户-帖子列表");
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The header is inflated on its own and added to the adapter, so ButterKnife binds against
        // this header view rather than the activity content. The header fields stay null until
        // that bind.
        View view = View.inflate(this, R.layout.user_topic_list_head, null);
        adapter.addHeaderView(view);

        ButterKnife.bind(this, view);

        // initData touches tabTopicText and tabCollectText, so it must run after the bind above.
        initData();
        initEvent();
    }

    public void initData() {
        // key0 carries the viewed user id and key1 the tab type as a string.
        userId = getIntent().getStringExtra("key0");
        topicType = StringUtils.getIntFromString(getIntent().getStringExtra("key1"));
        if (!StringUtils.isEmpty(userId)) {
            // A null or empty user id skips this comparison with the stored token, so the collect
            // tab stays visible.
            if (!userId.equals(appContext.getToken())) {//其他人则隐藏收藏列表
                tabCollectText.setVisibility(View.GONE);
            }
        }
        //显示 类型高亮
        if (topicType == 0) {//帖子
            tabTopicText.setTextColor(getResources().getColor(R.color.black_222222));
            tabCollectText.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
        } else if (topicType == 1) {//收藏
            tabTopicText.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
            tabCollectText.setTextColor(getResources().getColor(R.color.black_222222));
        }
        // The profile and list requests run independently, and either may finish first.
        loadNetSinglePersonInfo();
        loadNetTopic(0);
    }

    public void initEvent() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh passes 0 to restart at page 1; load-more passes 1 to fetch the next page
                // of whichever tab is current.
                loadNetTopic(0);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadNetTopic(1);
            }
        });

        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Click target for the gift row and both tabs, wired by the binding class. A tab click sets
     * topicType before reloading from page 1, so clicking the selected tab just reloads it.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.giftLinear://礼物
                appContext.startActivity(GiftReceiveActivity.class, this, new String[]{userId});
                break;
            case R.id.tabTopicText://帖子
                topicType = 0;
                loadNetTopic(0);
                break;
            case R.id.tabCollectText://收藏
                topicType = 1;
                loadNetTopic(0);
                break;
        }
    }

    /**
     * 获取 单个用户信息
     */
    public void loadNetSinglePersonInfo() {
        // Errors are ignored, so the header keeps its layout defaults.
        URLManager.getInstance().loadNetSinglePersonInfo(userId, new ModelBackInter() {
            @Override
            public void success(String data) {
                showInfo(data);
            }

            @Override
            public void error(String err) {

            }
        });
    }

    /**
     * 显示单个用户信息
     *
     * @param data
     */
    public void showInfo(String data) {
        // The response is an envelope. A non-zero code stops here; otherwise its data field is
        // decrypted with DESUtil and parsed into UserInfoData.
        EncryptionMain dataMain = appContext.gson.fromJson(data, EncryptionMain.class);
        if (dataMain.getCode() != 0) {
            return;
        }
        String mData = DESUtil.decryptText(dataMain.getData());
        UserInfoData bean = appContext.fromJson(mData, UserInfoData.class);
        if (bean == null) {
            return;
        }

        if (dataMain.getCode() == 0) {
            GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(bean.getLogo()), headImage);
            nameText.setText(bean.getNickname());
            // Numbers are concatenated with an empty string because passing an int straight to
            // setText would be taken as a string resource id.
            visitorCountText.setText("" + bean.getGuestCount());
            topicCountText.setText("" + bean.getTopicCount());
            giftCountText.setText("" + bean.getPresentCount());
            // Any sex value other than 1 gets the second color.
            if (bean.getSex() == 1) {//男
                nameText.setTextColor(getResources().getColor(R.color.blue_45d2eb));
            } else {//女
                nameText.setTextColor(getResources().getColor(R.color.red_ff4567));
            }
            // The VIP badge is only set when ispurchase is 1 and is never cleared here.
            if (bean.getIspurchase() == 1) {//Vip
                vipImage.setImageResource(R.drawable.topic_list_vip);
            }
        }
    }

    /**
     * Updates the tab highlight, then calls the loader for the current topicType. refresh 0 means
     * the first page; any other value means the next page.
     */
    public void loadNetTopic(int refresh) {
        if (topicType == 0) {//帖子
            tabTopicText.setTextColor(getResources().getColor(R.color.black_222222));
            tabCollectText.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
            loadNetUserTopicList(refresh);
        } else if (topicType == 1) {//收藏
            tabTopicText.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
            tabCollectText.setTextColor(getResources().getColor(R.color.black_222222));
            loadNetUserCollectTopicList(refresh);
        }
    }

    /**
     * 显示用户帖子 列表
     */
    public void loadNetUserTopicList(final int refresh) {
        // Example: after two load-mores curPage is 3. A refresh sets it back to 1, and a load-more
        // that fails moving from 3 to 4 is rolled back to 3 in error().
        if (refresh == 0) {
            curPage = 1;
        } else {
            curPage++;
        }
        // Asks for 20 items per page, sending the lover tag, the viewer's token and the viewed
        // user id.
        URLManager.getInstance().loadNetUserTopicList(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), userId, curPage, "20", new ModelBackInter() {
            @Override
            public void success(String data) {
                // The indicator is closed before any check, so it also ends on the early-return
                // paths.
                closeRefresh();
                EncryptionMain dataMain = appContext.gson.fromJson(data, EncryptionMain.class);
                if (dataMain.getCode() != 0) {
                    // On a first-page load, a non-zero code clears the list and shows the empty
                    // view. On a load-more the rows stay as they are, and curPage keeps its
                    // advanced value.
                    if (refresh == 0) showNoData(1);
                    return;
                }
                String mData = DESUtil.decryptText(dataMain.getData());
                ArrayList<TopicListData> resultList = new ArrayList<>();

                try {
                    resultList = appContext.gson.fromJson(mData, new TypeToken<ArrayList<TopicListData>>() {
                    }.getType());
                } catch (Exception e) {
                    // A parse failure returns without touching the list or the empty view.
                    return;
                }
                if (resultList == null) {
                    if (refresh == 0) showNoData(1);
                    return;
                }

                // Hides the empty view and passes the page to the adapter with the same refresh
                // flag that chose page 1 or the next page.
                showNoData(0);
                adapter.reloadListView(refresh, resultList);
            }

            @Override
            public void error(String err) {
                closeRefresh();
                // Undoes the increment from a failed load-more, so the next attempt asks for the
                // same page again.
                if (refresh != 0) curPage--;
            }
        });
    }

    /**
     * 显示收藏帖子 列表
     */
    public void loadNetUserCollectTopicList(final int refresh) {
        // Paging and response handling match loadNetUserTopicList, but this request sends no token
        // and fetches collected topics.
        if (refresh == 0) {
            curPage = 1;
        } else {
            curPage++;
        }
        URLManager.getInstance().loadNetUserCollectTopicList(SharedPreUtil.getInstance().getLoverTag(), userId, curPage, "20", new ModelBackInter() {
            @Override
            public void success(String data) {
                closeRefresh();
                EncryptionMain dataMain = appContext.gson.fromJson(data, EncryptionMain.class);
                if (dataMain.getCode() != 0) {
                    if (refresh == 0) showNoData(1);
                    return;
                }
                String mData = DESUtil.decryptText(dataMain.getData());
                ArrayList<TopicListData> resultList = new ArrayList<>();

                try {
                    resultList = appContext.gson.fromJson(mData, new TypeToken<ArrayList<TopicListData>>() {
                    }.getType());
                } catch (Exception e) {
                    return;
                }
                if (resultList == null) {
                    if (refresh == 0) showNoData(1);
                    return;
                }

                showNoData(0);
                adapter.reloadListView(refresh, resultList);
            }

            @Override
            public void error(String err) {
                closeRefresh();
                if (refresh != 0) curPage--;
            }
        });
    }

    /**
     * 关闭下拉刷新和加载更多
     */
    public void closeRefresh() {
        // Ends both indicators, whichever one is active.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    /**
     * 显示没有数据
     */
    public void showNoData(int mIndex) {
        // 1 clears the adapter with an empty first-page reload and shows the empty view; any other
        // value only hides it.
        if (mIndex == 1) {
            adapter.reloadListView(0, new ArrayList<TopicListData>());
            noDataLinear.setVisibility(View.VISIBLE);
        } else {
            noDataLinear.setVisibility(View.GONE);
        }
    }

    /**
     * EventBus post消息接收
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getType()) {
            case AppConfig.EVENT_TOPIC_DELETE_CLOSE_PAGE_AND_REFRESH_LIST://重新加载列表
                loadNetTopic(0);
                break;
            case AppConfig.EVENT_TOPIC_LIST_AUDIO_STOP_OTHER://对应id 停止音频播放
                // The event data must be non-null for toString. An empty id returns with nothing
                // changed.
                String topicId = event.getData().toString();
                if (StringUtils.isEmpty(topicId)) return;
                // Every topic whose id differs from topicId stops playing. So does the first
                // comment of each topic when its id differs. Example: id 42 keeps topic 42 playing
                // but clears topic 7, and also topic 7's first comment unless that comment's id is
                // 42.
                for (int i = 0; i < tempList.size(); i++) {
                    TopicListData tempData = tempList.get(i);
                    if (!(tempData.getId() + "").equals(topicId)) {
                        tempData.setAudioPlaying(false);
                    }
                    // Topics without comments skip the comment check.
                    if (tempData.getComments() == null || tempData.getComments().size() <= 0)
                        continue;
                    if (!topicId.equals(tempData.getComments().get(0).getId() + "")) {//音频中存在其他音频id
                        tempData.getComments().get(0).setAudioPlaying(false);
                    }
                }
                // One full refresh redraws every row after the flags change.
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the guarded registration in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Umeng page start and end calls use the same page name in onResume and onPause so
        // that they pair up.
        MobclickAgent.onPageStart("用户帖子列表页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("用户帖子列表页面");
        MobclickAgent.onPause(this);
    }
}
