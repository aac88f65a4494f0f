/*
 * Shows the newest community posts in a paged, pull-to-refresh list and keeps the list items in
 * step with changes made elsewhere in the app. loadNetTopicList asks for the page numbered
 * curPage; the JSON reply carries a code and a DES-encrypted payload, which is decrypted and
 * parsed into TopicListData and then passed to the adapter together with the refresh or load-more
 * flag. Paging state lives in curPage and isLoadingMore, and a failed load-more rolls curPage
 * back. The adapter's position callback drives the back-to-top button and automatic load-more,
 * while EventBus messages change like, collect, follow and audio-playing flags on the items in
 * place.
 */
package com.cydabex.space.ui.circle;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.cydabex.space.R;
import com.cydabex.space.adapter.AdapterInter;
import com.cydabex.space.adapter.TopicComRecycleListAdapter;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.AppContext;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.topic.Comments;
import com.cydabex.space.been.topic.TopicListData;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 社区列表页 最新
 *
 */

public class TopicListNewFrag extends Fragment {

    private AppContext appContext;

    protected Activity mActivity;

    private TopicComRecycleListAdapter adapter;
    /**
     * The list given to the adapter; the EventBus handlers read and change its items and then
     * notify the adapter.
     */
    private ArrayList<TopicListData> tempList = new ArrayList<>();

    /**
     * Page number of the last request, starting at 1; a refresh resets it to 1, a load-more raises
     * it, and a failed load-more lowers it again.
     */
    private int curPage = 1;
    /**
     * True while a load-more request is running, so the footer and the scroll callback cannot
     * start a second one; both callbacks of a load-more clear it.
     */
    private boolean isLoadingMore = false;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.gotoTopImage)
    ImageView gotoTopImage;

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
        View view = inflater.inflate(R.layout.topic_list_frag_new, container, false);
        ButterKnife.bind(this, view);

        // The check stops a rebuilt view from registering the fragment twice; the fragment is
        // unregistered only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initData();
        initEvent();
        return view;
    }

    public void initData() {
        adapter = new TopicComRecycleListAdapter(mActivity, appContext, tempList, adapterInter, "社区-最热");
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);

        // The first page loads as soon as the view is built, using the refresh path.
        loadNetTopicList(0);
    }

    public void initEvent() {
        // Pulling down maps to flag 0, a refresh from page 1, and pulling up maps to flag 1, the
        // next page.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadNetTopicList(0);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadNetTopicList(1);
            }
        });
    }

    /**
     * Flag 0 refreshes from page 1; any other flag loads the next page unless a load-more is
     * already running. Example: with curPage 3, a load-more sets it to 4 and requests page 4; if
     * that reply fails, rollbackPage sets it back to 3, so the next try asks for page 4 again.
     */
    public void loadNetTopicList(final int flag) {
        if (flag == 0) {
            curPage = 1;
        } else {
            if (isLoadingMore) return;
            isLoadingMore = true;
            curPage++;
        }

        URLManager.getInstance().loadNetTopicList(
                SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), "0", 0, "0", curPage, "20", new ModelBackInter() {
                    @Override
                    public void success(String backData) {
                        closeRefresh();
                        // The busy flag is cleared before parsing, so a bad reply cannot leave
                        // load-more blocked.
                        if (flag != 0) isLoadingMore = false;
                        EncryptionMain encryptionMain = appContext.gson.fromJson(backData, EncryptionMain.class);
                        // Only code 0 counts as success; any other code is handled like a failure.
                        if (encryptionMain.getCode() == 0) {
                            String result = DESUtil.decryptText(encryptionMain.getData());
                            ArrayList<TopicListData> temp = null;
                            try {
                                temp = appContext.gson.fromJson(result, new TypeToken<ArrayList<TopicListData>>() {
                                }.getType());
                                // A null or unparsable payload leaves the list unchanged and
                                // undoes the page step.
                                if (temp == null) {
                                    rollbackPage(flag);
                                    return;
                                }
                            } catch (Exception ignored) {
                                rollbackPage(flag);
                                return;
                            }
                            // The flag is passed on so the adapter knows whether this page came
                            // from a refresh (0) or a load-more.
                            adapter.reloadListView(flag, temp);
                        } else {
                            rollbackPage(flag);
                        }
                    }

                    @Override
                    public void error(String errorText) {
                        closeRefresh();
                        if (flag != 0) isLoadingMore = false;
                        rollbackPage(flag);
                    }
                });
    }

    /**
     * Undoes the increment made by a load-more; refreshes are left alone, and the page never drops
     * below 1.
     */
    private void rollbackPage(int flag) {
        if (flag != 0 && curPage > 1) {
            curPage--;
        }
    }

    /**
     * Ends both the refresh and the load-more animations, whichever of them started the request;
     * it does nothing when the layout field is null.
     */
    public void closeRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    /**
     * The adapter calls this with an item position. Above position 5 the back-to-top button shows,
     * at 5 or below it hides, and reaching the second-to-last item starts a load-more. Example:
     * with 20 items loaded, position 18 requests the next page. The position > 2 test keeps lists
     * of four or fewer items from triggering it, and isLoadingMore stops repeated calls from
     * stacking requests.
     */
    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
            if (position > 5 && gotoTopImage.getVisibility() == View.GONE) {
                gotoTopImage.setVisibility(View.VISIBLE);
            }
            if (position <= 5 && gotoTopImage.getVisibility() == View.VISIBLE) {
                gotoTopImage.setVisibility(View.GONE);
            }
            if (position > 2 && position == tempList.size() - 2) {
                loadNetTopicList(1);
            }
        }
    };

    /**
     * Runs when the back-to-top image is tapped: it scrolls smoothly toward the top, then after
     * 500 ms snaps to position 0 and reloads from page 1. The Handler posts to the looper of the
     * calling thread, which is the main thread for a click.
     */
    public void onViewClicked() {
        recyclerView.smoothScrollToPosition(0);
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        recyclerView.scrollToPosition(0);
                        loadNetTopicList(0);
                    }
                }, 500);
    }

    /**
     * Runs on the main thread, so it can change list items and the adapter directly. Posts are
     * matched by comparing their id, as text, with the message's flag or data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            // position carries the new like state: 1 adds one to the like count, and any other
            // value takes one away but never below zero, so a count of 0 stays 0. Only the first
            // post with a matching id is changed.
            case AppConfig.EVENT_TOPIC_DATA_ZAN: {  //点赞、收藏、关注某个帖子 列表数据统一
                for (int i = 0; i < tempList.size(); i++) {
                    TopicListData topicListData = tempList.get(i);
                    if ((topicListData.getId() + "").equals(messageEvent.getFlag())) {
                        topicListData.setIsgood(messageEvent.getPosition());
                        if (messageEvent.getPosition() == 1) {
                            topicListData.setGoodcount(topicListData.getGoodcount() + 1);
                        } else {
                            if (topicListData.getGoodcount() > 0) {
                                topicListData.setGoodcount(topicListData.getGoodcount() - 1);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            }
            // Copies the collect state from position onto the matching post.
            case AppConfig.EVENT_TOPIC_DATA_COLLECT: {  //点赞、收藏、关注某个帖子 列表数据统一
                for (int i = 0; i < tempList.size(); i++) {
                    TopicListData topicListData = tempList.get(i);
                    if ((topicListData.getId() + "").equals(messageEvent.getFlag())) {
                        topicListData.setIscollect(messageEvent.getPosition());
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            }
            // Copies the follow state from position onto the matching post.
            case AppConfig.EVENT_TOPIC_DATA_ATTENTION: {  //点赞、收藏、关注某个帖子 列表数据统一
                for (int i = 0; i < tempList.size(); i++) {
                    TopicListData topicListData = tempList.get(i);
                    if ((topicListData.getId() + "").equals(messageEvent.getFlag())) {
                        topicListData.setIsfollowed(messageEvent.getPosition());
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            }
            // A deletion elsewhere refreshes the list from page 1.
            case AppConfig.EVENT_TOPIC_DELETE_CLOSE_PAGE_AND_REFRESH_LIST: {
                loadNetTopicList(0);
                break;
            }
            // Clears the playing flag on every post and every comment, but redraws only when an
            // affected row lies within three rows of the visible range; any post in that window
            // that has comments also counts. Example: visible rows 4 to 8 give a window of 1 to
            // 11. With a layout manager that is not linear, first and last stay 0, so the window
            // is -3 to 3.
            case AppConfig.EVENT_BUS_HOME_AUDIO_CLOSE: { //停止所有语音播放，可见范围附近有变化时刷新列表
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                boolean isInVisible = false;
                int first = 0;
                int last = 0;
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    first = linearManager.findFirstVisibleItemPosition();
                    last = linearManager.findLastVisibleItemPosition();
                }

                for (int i = 0; i < tempList.size(); i++) {
                    TopicListData topicListData = tempList.get(i);
                    if (topicListData.isAudioPlaying()) {
                        topicListData.setAudioPlaying(false);
                        if (i >= (first - 3) && i <= (last + 3))
                            isInVisible = true;
                    }
                    if (topicListData.getComments() != null && topicListData.getComments().size() > 0) {
                        for (Comments comments : topicListData.getComments()) {
                            comments.setAudioPlaying(false);
                            if (i >= (first - 3) && i <= (last + 3))
                                isInVisible = true;
                        }
                    }
                }

                if (isInVisible)
                    adapter.notifyDataSetChanged();
                break;
            }
            case AppConfig.EVENT_TOPIC_LIST_AUDIO_STOP_OTHER: {  //停止除指定帖子或评论以外的语音播放
                // An empty id ends the handler with no changes.
                if (StringUtils.isEmpty(messageEvent.getData().toString())) return;
                // Stops every post whose id differs from the given one, and stops each post's
                // first comment when its id differs; later comments keep their flags, and the
                // adapter is always redrawn.
                for (int i = 0; i < tempList.size(); i++) {
                    TopicListData topicListData = tempList.get(i);
                    if (!(topicListData.getId() + "").equals(messageEvent.getData().toString())) {
                        topicListData.setAudioPlaying(false);
                    }
                    if (topicListData.getComments() != null && topicListData.getComments().size() > 0 && !messageEvent.getData().toString().equals(topicListData.getComments().get(0).getId() + "")) {
                        topicListData.getComments().get(0).setAudioPlaying(false);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Pairs with the registration in onCreateView; until this runs, the fragment keeps receiving
     * events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
