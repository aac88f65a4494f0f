/*
 * Shows the hot feed of the community home page: a paged RecyclerView of posts with a header of
 * recommended talks above it. Creating the view binds the widgets, registers for EventBus
 * messages, builds the adapter and header, then requests the header talks and page 1 of posts.
 * Pull-to-refresh repeats both requests. Load-more and the adapter's position callback ask for the
 * next page, and loadingMore keeps that to one request at a time. Responses are decrypted, parsed
 * and passed to the adapter, which was given tempList; the EventBus handler edits items in
 * tempList in place and then notifies the adapter.
 */
package com.cydabex.space.ui.circle;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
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
import com.cydabex.space.been.topic.talk.talkRecomList.ListOfficialTalk;
import com.cydabex.space.been.topic.talk.talkRecomList.ListUserTalk;
import com.cydabex.space.been.topic.talk.talkRecomList.TalkRecomData;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.ui.circle.talk.TalkMainActivity;
import com.cydabex.space.ui.circle.talk.TalkSelectListActivity;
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
 * 社区主页——最热列表
 * <p>
 * {@link TopicListHotFrag#Event(MessageEvent)} 为收听到的消息传递
 */
public class TopicListHotFrag extends Fragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.gotoTopImage)
    ImageView gotoTopImage;
    /**
     * Set in onCreate from the application; supplies Gson, the login token and the activity-launch
     * helper.
     */
    private AppContext appContext;
    /**
     * Set in onAttach and used as the context for inflating views, launching screens and logging
     * analytics events.
     */
    protected Activity mActivity;
    /**
     * Given to the adapter at construction; the load-more check and every EventBus case read this
     * list.
     */
    private ArrayList<TopicListData> tempList = new ArrayList<>();
    private TopicComRecycleListAdapter adapter;
    private TextView talkTitleText;
    private View headView;
    /**
     * Number of the last page that parsed into a list; a failed next-page request leaves it alone,
     * so the same page is asked for again.
     */
    private int curPage = 1;
    /**
     * True while a next-page request (flag 1) is in flight; both callbacks clear it.
     */
    private boolean loadingMore;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host context is not an Activity.
        mActivity = (Activity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = (AppContext) getActivity().getApplication();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.topic_list_frag_hot, container, false);
        // Must run before initData and initEvent, which use recyclerView and smartRefreshLayout.
        ButterKnife.bind(this, view);
        //注册消息
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        //初始化
        initData();
        initEvent();
        return view;
    }

    /**
     * 初始化
     */
    public void initData() {
        // adapterInter reports scroll positions back here; the label string is passed through to
        // the adapter.
        adapter = new TopicComRecycleListAdapter(mActivity, appContext, tempList, adapterInter, "社区-最热");
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        // The header is inflated with no parent and added to the adapter. talkTitleText is looked
        // up inside it, so initEvent must run after this method or it will hit a null field.
        headView = View.inflate(mActivity, R.layout.topic_hot_head_talk_recom, null);
        adapter.addHeaderView(headView);
        talkTitleText = headView.findViewById(R.id.talkTitleText);
        //请求头部话题
        loadNetTalkListHome();
        //加载网络数据
        loadNetTopicList(0);
    }

    /**
     * 初始化事件
     */
    public void initEvent() {
        // Refresh reloads the header talks and page 1 (flag 0); load-more asks for the next page
        // (flag 1).
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //加载推荐话题接口
                loadNetTalkListHome();
                loadNetTopicList(0);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadNetTopicList(1);
            }

        });
        talkTitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appContext.startActivity(TalkSelectListActivity.class, mActivity, "0", "", "a");
                MobclickAgent.onEvent(mActivity, "topicHome", "社区帖子列表-顶部-跳转到更多话题");
            }
        });
    }

    /**
     * 推荐话题（纯话题）
     */
    public void loadNetTalkListHome() {
        // On error the header keeps whatever it already shows.
        URLManager.getInstance().loadNetTalkListHome(new ModelBackInter() {
            @Override
            public void success(String result) {
                showTalkList(result);
            }

            @Override
            public void error(String errorMessage) {

            }
        });
    }

    /**
     * 显示热门列表
     */
    public void showTalkList(String result) {
        // The response is an envelope: a nonzero code ends here, and otherwise its data field is
        // DES-decrypted and parsed as TalkRecomData.
        EncryptionMain re = appContext.gson.fromJson(result, EncryptionMain.class);
        if (re.getCode() != 0) return;
        String result2 = DESUtil.decryptText(re.getData());
        TalkRecomData talkRecomData = appContext.fromJson(result2, TalkRecomData.class);
        if (talkRecomData == null) return;
        if (re.getCode() == 0) {
            // With both lists null the header is left exactly as a previous response built it.
            if (talkRecomData.getOfficial_talks() == null && talkRecomData.getUser_talks() == null)
                return;
            HorizontalScrollView horizontalScrollView = headView.findViewById(R.id.horizontalScrollView);
            LinearLayout linearLayoutM = headView.findViewById(R.id.talkLinear);
            LinearLayout linearLayoutM2 = headView.findViewById(R.id.talkLinear2);
            // Each section is hidden only when its list is null; a non-null empty list keeps the
            // section visible.
            horizontalScrollView.setVisibility(talkRecomData.getOfficial_talks() == null ? View.GONE : View.VISIBLE);
            linearLayoutM2.setVisibility(talkRecomData.getUser_talks() == null ? View.GONE : View.VISIBLE);
            // Card width: on a 1080 px screen where 45 dp and 15 dp come to 135 px and 45 px, PW =
            // 945 / 2 - 45 = 472 - 45 = 427. H is then 0.4 × 427 = 170, and the left padding is
            // 0.35 × 427 = 149.
            final int PW = (JUtils.getScreenWidth() - JUtils.dip2px(45)) / 2 - JUtils.dip2px(15);
            final int H = (int) (0.4 * PW);
            //加载官方话题
            linearLayoutM.removeAllViews();
            if (talkRecomData.getOfficial_talks() != null && talkRecomData.getOfficial_talks().size() > 0) {
                for (int i = 0; i < talkRecomData.getOfficial_talks().size(); i++) {
                    final ListOfficialTalk officeData = talkRecomData.getOfficial_talks().get(i);
                    // One card per official talk, placed in the horizontal row. Tapping a card
                    // opens TalkMainActivity with the talk id as a string and logs an analytics
                    // event.
                    View itemView = View.inflate(mActivity, R.layout.topic_hot_head_talk_recom_item, null);
                    linearLayoutM.addView(itemView);
                    LinearLayout linearLayout = itemView.findViewById(R.id.linear);
                    TextView nameText = itemView.findViewById(R.id.nameText);
                    TextView descText = itemView.findViewById(R.id.descText);
                    linearLayout.getLayoutParams().width = PW;
                    linearLayout.getLayoutParams().height = H;
                    // The text starts 35% of the card width in from the left edge.
                    linearLayout.setPadding((int) (0.35 * PW), 0, 0, 0);
                    GlideImageLoad.loadImageBackground(StringUtils.getURLDecoder(officeData.getBgPic()), linearLayout);
                    nameText.setText(officeData.getTitle());
                    descText.setText(officeData.getShortTitle());
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            appContext.startActivity(TalkMainActivity.class, mActivity, "" + officeData.getId());
                            MobclickAgent.onEvent(mActivity, "topicHome", "社区帖子列表-热门-话题-第一排-跳转话题详情");
                        }
                    });
                }
            }
            //加载普通用户定义的话题
            if (talkRecomData.getUser_talks() != null && talkRecomData.getUser_talks().size() > 0) {
                // User talks are laid out two per row. For example, 5 talks give ceil(2.5) = 3
                // rows: talks 0 and 1, 2 and 3, and then 4 alone.
                int size = (int) Math.ceil(talkRecomData.getUser_talks().size() / 2f);
                // Cleared only when there are talks to show.
                linearLayoutM2.removeAllViews();
                for (int i = 0; i < size; i++) {
                    View itemView = View.inflate(mActivity, R.layout.topic_hot_head_talk_recom_item2, null);
                    linearLayoutM2.addView(itemView);
                    ImageView image = itemView.findViewById(R.id.image);
                    TextView nameText = itemView.findViewById(R.id.nameText);
                    ImageView image1 = itemView.findViewById(R.id.image1);
                    TextView nameText1 = itemView.findViewById(R.id.nameText1);
                    TextView lineText = itemView.findViewById(R.id.lineText);
                    // A single row gets both the top and bottom divider margins. With several
                    // rows, the first row gets the top margin and the last row the bottom one.
                    if (size == 1) {
                        LinearLayout.LayoutParams paramsLine = (LinearLayout.LayoutParams) lineText.getLayoutParams();
                        paramsLine.topMargin = JUtils.dip2px(7);
                        paramsLine.bottomMargin = JUtils.dip2px(5);
                    } else if (size > 1) {
                        if (i == 0)
                            ((LinearLayout.LayoutParams) lineText.getLayoutParams()).topMargin = JUtils.dip2px(7);
                        if (i == size - 1)
                            ((LinearLayout.LayoutParams) lineText.getLayoutParams()).bottomMargin = JUtils.dip2px(5);
                    }
                    // i * 2 is always inside the list, because i < ceil(n / 2).
                    final ListUserTalk listUserTalkFirst = talkRecomData.getUser_talks().get(i * 2);
                    // Null only in the last row when the count is odd.
                    final ListUserTalk listUserTalkSecond = (i * 2 + 1) < talkRecomData.getUser_talks().size() ? talkRecomData.getUser_talks().get(i * 2 + 1) : null;
                    // An empty icon hides the image with GONE, so the name moves into its place.
                    if (StringUtils.isEmpty(listUserTalkFirst.getMarkIcon())) {
                        image.setVisibility(View.GONE);
                    } else {
                        GlideImageLoad.loadImage(StringUtils.getURLDecoder(listUserTalkFirst.getMarkIcon()), image);
                    }
                    nameText.setText(listUserTalkFirst.getTitle());
                    //跳转到话题详情
                    nameText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            appContext.startActivity(TalkMainActivity.class, mActivity, "" + listUserTalkFirst.getId());
                            MobclickAgent.onEvent(mActivity, "topicHome", "社区帖子列表-热门-话题-第二排-跳转话题详情");
                        }
                    });

                    if (listUserTalkSecond == null) {
                        // INVISIBLE keeps the empty slot's layout space, so the lone first column
                        // stays where it is.
                        image1.setVisibility(View.INVISIBLE);
                        nameText1.setVisibility(View.INVISIBLE);
                    } else {
                        if (StringUtils.isEmpty(listUserTalkSecond.getMarkIcon())) {
                            image1.setVisibility(View.GONE);
                        } else {
                            GlideImageLoad.loadImage(StringUtils.getURLDecoder(listUserTalkSecond.getMarkIcon()), image1);
                        }
                        nameText1.setText(listUserTalkSecond.getTitle());
                        //跳转到话题详情
                        nameText1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                appContext.startActivity(TalkMainActivity.class, mActivity, "" + listUserTalkSecond.getId());
                                MobclickAgent.onEvent(mActivity, "topicHome", "社区帖子列表-热门-话题-第二排-跳转话题详情");
                            }
                        });
                    }
                }
            }

        }
    }

    /**
     * 加载动态-列表
     */
    public void loadNetTopicList(final int flag) {
        // flag 0 reloads page 1; flag 1 loads the next page. Only flag 1 is guarded by
        // loadingMore, so a refresh can run while a load-more is pending.
        if (flag == 1) {
            if (loadingMore) return;
            loadingMore = true;
        }
        // With curPage 3, flag 1 requests page 4 and flag 0 requests page 1.
        final int page = flag == 0 ? 1 : curPage + 1;
        // The lover tag comes from shared preferences and the page size is 20.
        URLManager.getInstance().loadNetTopicList(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), "0", 1, "0", page, "20", new ModelBackInter() {
            @Override
            public void success(String result) {
                // The spinners stop before parsing, so they also stop when the code is nonzero or
                // the parse fails.
                closeRefresh();
                if (flag == 1) loadingMore = false;
                EncryptionMain re = appContext.gson.fromJson(result, EncryptionMain.class);
                if (re.getCode() != 0) return;
                String result2 = DESUtil.decryptText(re.getData());
                ArrayList<TopicListData> list = null;
                // Malformed JSON ends the callback without touching curPage or the list.
                try {
                    list = (ArrayList<TopicListData>) appContext.gson.fromJson(result2, new TypeToken<ArrayList<TopicListData>>() {
                    }.getType());
                } catch (Exception e) {
                    return;
                }
                if (list == null) return;
                // The page number is committed only after a non-null list has been parsed.
                curPage = page;
                // flag is passed through so the adapter knows whether the list came from a reload
                // or a next-page request.
                adapter.reloadListView(flag, list);
            }

            @Override
            public void error(String errorMessage) {
                closeRefresh();
                if (flag == 1) loadingMore = false;
            }
        });
    }

    /**
     * smartRefreshLayout is null before binding and after the binding's unbind clears it, and
     * network callbacks can arrive in either state.
     */
    public void closeRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    /**
     * 滚动到顶部
     */
    @OnClick(R.id.gotoTopImage)
    public void onViewClicked() {
        // The Handler is created on the main thread. After 500 ms it snaps to the top, in case the
        // smooth scroll has not finished, and reloads page 1.
        recyclerView.smoothScrollToPosition(0);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //动画执行完毕后才刷新
                recyclerView.scrollToPosition(0);
                loadNetTopicList(0);
            }
        }, 500);
    }

    /**
     * Called by the adapter with a position. The go-to-top button shows past position 5 and hides
     * at 5 or below. With 20 posts, position 18 triggers the next page. The position > 2 test
     * stops a 4-post list from triggering at position 2.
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
            //加载更多数据的位置
            if (position > 2 && position == tempList.size() - 2)
                loadNetTopicList(1);
        }
    };

    /**
     * 接受其他界面传来的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // Runs on the main thread. Each case finds posts by id, compared as strings, and for like,
        // follow and collect only the first match is changed.
        switch (messageEvent.getType()) {
            case AppConfig.EVENT_TOPIC_DELETE_CLOSE_PAGE_AND_REFRESH_LIST:
                loadNetTopicList(0);
                break;
            // getPosition carries the new liked state. A value of 1 adds one to the count;
            // anything else takes one away but never goes below 0.
            case AppConfig.EVENT_TOPIC_DATA_ZAN://点赞
                for (int i = 0; i < tempList.size(); i++) {
                    TopicListData data = tempList.get(i);
                    //需要做类型转换，不然无效
                    if (("" + data.getId()).equals(messageEvent.getFlag())) {
                        data.setIsgood(messageEvent.getPosition());
                        if (messageEvent.getPosition() == 1) {
                            data.setGoodcount(data.getGoodcount() + 1);
                        } else if (data.getGoodcount() > 0) {
                            data.setGoodcount(data.getGoodcount() - 1);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            case AppConfig.EVENT_TOPIC_DATA_ATTENTION://关注
                for (int i = 0; i < tempList.size(); i++) {
                    TopicListData data = tempList.get(i);
                    //需要做类型转换，不然无效
                    if (("" + data.getId()).equals(messageEvent.getFlag())) {
                        data.setIsfollowed(messageEvent.getPosition());
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            case AppConfig.EVENT_TOPIC_DATA_COLLECT://收藏
                for (int i = 0; i < tempList.size(); i++) {
                    TopicListData data = tempList.get(i);
                    //需要做类型转换，不然无效
                    if (("" + data.getId()).equals(messageEvent.getFlag())) {
                        data.setIscollect(messageEvent.getPosition());
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            // Every post except the one whose id was sent is marked as not playing. Only the first
            // comment of each post is checked, and it is cleared unless its id matches.
            case AppConfig.EVENT_TOPIC_LIST_AUDIO_STOP_OTHER://音频开始
                String audioId = messageEvent.getData().toString();
                // An empty id leaves all playing states as they are.
                if (StringUtils.isEmpty(audioId)) return;
                for (int i = 0; i < tempList.size(); i++) {
                    TopicListData data = tempList.get(i);
                    if (!("" + data.getId()).equals(audioId))
                        data.setAudioPlaying(false);
                    if (data.getComments() == null || data.getComments().size() <= 0)
                        continue;
                    if (!audioId.equals("" + data.getComments().get(0).getId())) {
                        data.getComments().get(0).setAudioPlaying(false);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case AppConfig.EVENT_BUS_HOME_AUDIO_CLOSE://音频停止
                // Clears the playing flag on every post and every comment. The adapter is redrawn
                // only if some affected row lies within 3 rows of the visible range; for example,
                // with rows 10–14 visible, rows 7–17 count. Rows that have comments count as
                // affected whether or not a comment was playing. If the layout manager is not
                // linear, first and last stay 0, so the range is -3 to 3.
                LinearLayoutManager lm = null;
                int first = 0;
                int last = 0;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    lm = (LinearLayoutManager) layoutManager;
                    first = lm.findFirstVisibleItemPosition();
                    last = lm.findLastVisibleItemPosition();
                }
                boolean isRefresh = false;
                for (int i = 0; i < tempList.size(); i++) {
                    TopicListData data = tempList.get(i);
                    if (data.isAudioPlaying()) {
                        data.setAudioPlaying(false);
                        if (i >= first - 3 && i <= last + 3) {
                            isRefresh = true;
                        }
                    }
                    if (data.getComments() != null && data.getComments().size() > 0) {
                        for (Comments com : data.getComments()) {
                            com.setAudioPlaying(false);
                            if (i >= first - 3 && i <= last + 3) {
                                isRefresh = true;
                            }
                        }
                    }
                }
                //避免不断的刷新音频状态
                if (isRefresh)
                    adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
