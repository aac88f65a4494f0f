/*
 * Shows the users who follow the current user, loaded from the server 20 at a time into a
 * RecyclerView whose header shows up to three overlapping avatars. loadMyFans handles both
 * pull-to-refresh (type 0, page 1) and paging (any other type, next page). It is called from the
 * refresh layout and from the adapter's position callback, and those calls share the curPage and
 * loadingMore state. Each server reply is a JSON envelope whose data field is DES-decrypted and
 * parsed a second time. EventBus messages received while the activity lives open either a VIP
 * offer popup, filled by a second request, or a mutual-follow popup.
 */
package com.cydabex.space.ui.chat.SinglePersonMode;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.adapter.AdapterInter;
import com.cydabex.space.adapter.CommonViewPagerAdapter;
import com.cydabex.space.adapter.MyFansRecycleListAdapter;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.chat.fans.Fan;
import com.cydabex.space.been.chat.fans.FansData;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.vip.single.singleVipMsg.Member;
import com.cydabex.space.been.vip.single.singleVipMsg.SingleVipMsgData;
import com.cydabex.space.been.vip.single.singleVipMsg.Text;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.PopUtil;
import com.cydabex.space.common.TextViewMiddleBold;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.ui.chat.ChatDetailActivity;
import com.cydabex.space.ui.vip.VIPActivity;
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

/*
关注我的
 */
public class MyFansListActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.noDataText)
    TextView noDataText;
    @BindView(R.id.barTitle)
    TextViewMiddleBold barTitle;
    @BindView(R.id.barRightText)
    TextViewMiddleBold barRightText;
    @BindView(R.id.barRight)
    LinearLayout barRight;

    private MyFansRecycleListAdapter adapter;
    /**
     * Row list handed to the adapter at construction. showNoData and the paging callback read its
     * size, so it must stay the same list object the adapter was given.
     */
    private ArrayList tempList = new ArrayList();
    /**
     * Inflated once and kept, because each successful load looks up the avatar row inside it.
     */
    private View headView;
    /**
     * 1-based page index last requested. Refresh resets it to 1, paging advances it, and a failed
     * page request rolls it back.
     */
    private int curPage = 1;
    /**
     * True while a next-page request is in flight, so a second trigger from the adapter callback
     * or the pull-up gesture is dropped instead of skipping a page.
     */
    private boolean loadingMore;

    /**
     * Passed to the adapter. When setPosition receives the second-to-last index of tempList, the
     * next page is requested; with 20 rows loaded, position 18 calls loadMyFans(1). Positions 0 to
     * 2 never trigger, so very short lists do not page from here.
     */
    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
            if (position > 2) {
                if (position == tempList.size() - 2) {
                    loadMyFans(1);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_fans);
        // Binding must come before initData, which uses barTitle and recyclerView.
        ButterKnife.bind(this);
        // EventBus throws if a subscriber registers twice, hence the check. onDestroy undoes the
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
        initEvent();
    }

    public void initData() {
        MobclickAgent.onEvent(this, "fans", "粉丝详情列表");
        barTitle.setText("关注我的");
        adapter = new MyFansRecycleListAdapter(this, appContext, tempList, adapterInter);
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        headView = View.inflate(this, R.layout.fans_list_head, null);
        adapter.addHeaderView(headView);
        // The first load runs as a refresh, so it starts at page 1.
        loadMyFans(0);
    }

    public void initEvent() {
        // Pull-down restarts from page 1. Pull-up asks for the next page and shares the
        // loadingMore guard with the adapter callback.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadMyFans(0);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMyFans(1);
            }
        });
    }

    /**
     * A type of 0 means refresh; any other value means next page.
     */
    public void loadMyFans(int type) {
        if (type == 0) {
            curPage = 1;
        } else {
            if (loadingMore) {
                return;
            }
            loadingMore = true;
            // The page is advanced before the request so the call below sends the new number; the
            // error path takes it back.
            curPage = curPage + 1;
        }
        // Requests curPage with a page size of 20 and the stored user sex. Both callbacks close
        // the refresh and load-more indicators first, so the gesture ends whatever the outcome.
        URLManager.getInstance().loadMyFans(appContext.getToken(), curPage, "20", SharedPreUtil.getInstance().getUserSex(), new ModelBackInter() {
            @Override
            public void success(String msg) {
                closeRefresh();
                // Only a next-page call set loadingMore, so only that kind of call clears it.
                if (type != 0) {
                    loadingMore = false;
                }
                // A null envelope or a non-zero code counts as no data. The no-data text then
                // appears only if the list is still empty.
                EncryptionMain result = appContext.fromJson(msg, EncryptionMain.class);
                if (result == null || result.getCode() != 0) {
                    showNoData();
                    return;
                }
                // The payload is DES-encrypted text that decrypts to the FansData JSON.
                String dataStr = DESUtil.decryptText(result.getData());
                FansData data = appContext.fromJson(dataStr, FansData.class);
                if (data != null && data.getFans() != null) {
                    RelativeLayout headRel = headView.findViewById(R.id.headRel);
                    TextView titleText = headView.findViewById(R.id.titleText);
                    TextView descText = headView.findViewById(R.id.descText);

                    // The header is filled once: after the first reply with fans, headRel has
                    // children, so later pages and refreshes keep the same title, description and
                    // avatars.
                    if (headRel.getChildCount() == 0) {
                        titleText.setText(data.getTitle());
                        descText.setText(data.getDes());
                        // At most three avatars are shown. Each is a 50 dp square placed 15 dp
                        // further right than the one before, so they overlap at left margins of 0,
                        // 15 and 30 dp.
                        int size = data.getFans().size();
                        if (data.getFans().size() >= 3) {
                            size = 3;
                        }
                        for (int i = 0; i < size; i++) {
                            Fan fan = data.getFans().get(i);
                            ImageView imageView = new ImageView(MyFansListActivity.this);
                            headRel.addView(imageView);
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(JUtils.dip2px(50), JUtils.dip2px(50));
                            layoutParams.leftMargin = JUtils.dip2px(15 * i);
                            imageView.setLayoutParams(layoutParams);
                            GlideImageLoad.loadImageGsToCircleImage(StringUtils.getURLDecoder(fan.getLogo()), imageView,5);
                        }
                    }
                    // Hidden before the reload; showNoData then shows it again if tempList is
                    // still empty afterwards.
                    noDataText.setVisibility(View.GONE);
                    adapter.reloadListView(type, data.getFans());
                    showNoData();
                } else {
                    showNoData();
                }
            }

            @Override
            public void error(String msg) {
                closeRefresh();
                // A failed next-page request undoes the increment. If page 3 fails, curPage
                // returns to 2, so the next pull-up asks for page 3 again.
                if (type != 0) {
                    loadingMore = false;
                    curPage = curPage - 1;
                }
                showNoData();
            }
        });
    }

    /**
     * Only ever shows the no-data text; only a successful load with fans hides it.
     */
    public void showNoData() {
        if (tempList.size() == 0) {
            noDataText.setVisibility(View.VISIBLE);
        }
    }

    public void closeRefresh() {
        // The bound field is nulled when bindings are released, so a late network reply must not
        // touch it.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    /**
     * Fills the mutual-follow popup from the event: flag is the other user's id, flag1 their
     * avatar URL and flag2 their name. Each of the three buttons closes the popup first, and only
     * the chat button then opens ChatDetailActivity with that id.
     */
    public void popAttentionSuccess(MessageEvent event) {
        final String userId = event.getFlag();
        String faceUrl = event.getFlag1();
        final String name = event.getFlag2();

        View view = PopUtil.getInstance().getView(MyFansListActivity.this, R.layout.pop_fans_attention_success, false);
        TextView descText = view.findViewById(R.id.descText);
        ImageView headImage = view.findViewById(R.id.headImage);
        ImageView headImage2 = view.findViewById(R.id.headImage2);
        TextView goChatText = view.findViewById(R.id.goChatText);
        TextView goExploreText = view.findViewById(R.id.goExploreText);
        ImageView closeImage = view.findViewById(R.id.closeImage);

        descText.setText("你和" + name + "吖互关成功，已经成为\n        好友了。赶快去和她聊天吧！");
        // The left avatar is the current user's stored head image and the right one is the other
        // user's. Both URLs are URL-decoded before loading.
        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(SharedPreUtil.getInstance().getUserHeadImage()), headImage);
        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(faceUrl), headImage2);

        goChatText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUtil.getInstance().closePop();
                appContext.startActivity(ChatDetailActivity.class, MyFansListActivity.this, new String[]{userId});
            }
        });
        goExploreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUtil.getInstance().closePop();
            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUtil.getInstance().closePop();
            }
        });
    }

    /**
     * If getView returns null, nothing is requested. Otherwise the popup content is filled in
     * place when the VIP request answers.
     */
    public void popVip() {
        MobclickAgent.onEvent(this, "fans", "弹出-单身vip提示");
        View view = PopUtil.getInstance().getView(MyFansListActivity.this, R.layout.pop_vip_single, false);
        if (view == null) {
            return;
        }
        loadNetVipSingleMsg(view);

    }

    /**
     * Fills the given popup view once the server replies. A failed request closes the popup. A
     * null envelope, a non-zero code or an unparseable payload just returns, leaving the popup
     * open and unfilled.
     */
    public void loadNetVipSingleMsg(final View view) {
        URLManager.getInstance().loadNetVipSingleMsg(appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String msg) {
                EncryptionMain result = appContext.fromJson(msg, EncryptionMain.class);
                if (result == null || result.getCode() != 0) {
                    return;
                }
                String dataStr = DESUtil.decryptText(result.getData());
                SingleVipMsgData data = appContext.fromJson(dataStr, SingleVipMsgData.class);
                if (data == null) {
                    return;
                }
                ViewPager viewPager = view.findViewById(R.id.viewPager);
                final LinearLayout indicateLinear = view.findViewById(R.id.indicateLinear);
                final LinearLayout priceLinear = view.findViewById(R.id.priceLinear);
                TextView submitText = view.findViewById(R.id.submitText);
                ImageView closeImage = view.findViewById(R.id.closeImage);
                // Builds one pager page and one indicator dot per text entry in the same loop, so
                // dot i matches page i, which onPageSelected relies on.
                if (data.getTexts() != null && data.getTexts().size() > 0) {
                    // Two dot styles: a 7x7 dp outlined dot for idle pages and a 12x7 dp solid bar
                    // for the current page, each with an 8 dp left margin.
                    final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(JUtils.dip2px(7), JUtils.dip2px(7));
                    layoutParams.leftMargin = JUtils.dip2px(8);
                    final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(JUtils.dip2px(12), JUtils.dip2px(7));
                    layoutParams2.leftMargin = JUtils.dip2px(8);

                    ArrayList<View> vList = new ArrayList<>();
                    for (int i = 0; i < data.getTexts().size(); i++) {
                        Text text = data.getTexts().get(i);
                        View view = View.inflate(MyFansListActivity.this, R.layout.pop_vip_single_viewpage_item, null);
                        vList.add(view);
                        TextView titleText = view.findViewById(R.id.titleText);
                        TextView contentText = view.findViewById(R.id.contentText);

                        titleText.setText(text.getTitle());
                        contentText.setText(text.getDes());

                        View indicateView = new TextView(MyFansListActivity.this);
                        indicateLinear.addView(indicateView);
                        indicateView.setLayoutParams(layoutParams);
                        indicateView.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_border_white_tran));
                    }
                    CommonViewPagerAdapter adapter = new CommonViewPagerAdapter(vList);
                    viewPager.setAdapter(adapter);

                    // Page 0 is shown first, so its dot starts in the current-page style.
                    View view1 = indicateLinear.getChildAt(0);
                    view1.setLayoutParams(layoutParams2);
                    view1.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_white));
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Every dot is restyled on each selection, so only the selected index
                            // keeps the wide solid form.
                            for (int i = 0; i < indicateLinear.getChildCount(); i++) {
                                View view = indicateLinear.getChildAt(i);
                                if (position == i) {
                                    view.setLayoutParams(layoutParams2);
                                    view.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_white));
                                } else {
                                    view.setLayoutParams(layoutParams);
                                    view.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_border_white_tran));
                                }
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                }
                if (data.getGroup().getMembers() != null && data.getGroup().getMembers().size() > 0) {
                    // The card width fits three cards across: screen width minus 104 dp, divided
                    // by three. A 1080 px screen at 3x density gives (1080 - 312) / 3 = 256 px,
                    // and each card also gets a 12 dp left margin.
                    int widthItem = (JUtils.getScreenWidth() - JUtils.dip2px(44 + 30 + 30)) / 3;
                    LinearLayout.LayoutParams priceLayoutParams = new LinearLayout.LayoutParams(widthItem, LinearLayout.LayoutParams.WRAP_CONTENT);
                    priceLayoutParams.leftMargin = JUtils.dip2px(12);

                    for (int i = 0; i < data.getGroup().getMembers().size(); i++) {
                        Member member = data.getGroup().getMembers().get(i);

                        View view = View.inflate(MyFansListActivity.this, R.layout.pop_vip_single_item, null);
                        priceLinear.addView(view);
                        final ImageView bgImage = view.findViewById(R.id.bgImage);
                        final ImageView selectImage = view.findViewById(R.id.selectImage);
                        TextView timeText = view.findViewById(R.id.timeText);
                        TextView specialPriceText = view.findViewById(R.id.specialPriceText);
                        TextView originalSpecialText = view.findViewById(R.id.originalSpecialText);
                        TextView savePriceText = view.findViewById(R.id.savePriceText);

                        view.setLayoutParams(priceLayoutParams);
                        timeText.setText(member.getName());
                        specialPriceText.setText("" + member.getDiscountMoney());
                        originalSpecialText.setText("¥" + member.getMoney());
                        originalSpecialText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        // The saving is the plain difference of the two prices; money 30 and
                        // discountMoney 18 make the text show 12.
                        savePriceText.setText("立省" + (member.getMoney() - member.getDiscountMoney()) + "元");

                        // The second card starts selected, so with a single member no card is
                        // selected at first.
                        if (i == 1) {
                            bgImage.setBackground(getResources().getDrawable(R.drawable.pop_vip_single_select_y));
                            selectImage.setVisibility(View.VISIBLE);
                        }
                        // Only one card can be selected: every card is reset to the grey border
                        // with a hidden tick, then this one is marked.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                for (int i = 0; i < priceLinear.getChildCount(); i++) {
                                    View v1 = priceLinear.getChildAt(i);
                                    ImageView bgImage1 = v1.findViewById(R.id.bgImage);
                                    ImageView selectImage1 = v1.findViewById(R.id.selectImage);
                                    bgImage1.setBackground(getResources().getDrawable(R.drawable.bg_radius_10_border_grey_eeeeee));
                                    selectImage1.setVisibility(View.GONE);
                                }
                                bgImage.setBackground(getResources().getDrawable(R.drawable.pop_vip_single_select_y));
                                selectImage.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }

                closeImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopUtil.getInstance().closePop();
                    }
                });
                // The chosen card is found by its visible tick. Its index goes to VIPActivity as a
                // string and the popup closes; if no card is selected, the button does nothing.
                submitText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < priceLinear.getChildCount(); i++) {
                            View v1 = priceLinear.getChildAt(i);
                            ImageView selectImage1 = v1.findViewById(R.id.selectImage);
                            if (selectImage1.getVisibility() == View.VISIBLE) {
                                appContext.startActivity(VIPActivity.class, MyFansListActivity.this, new String[]{i + ""});
                                PopUtil.getInstance().closePop();
                                break;
                            }
                        }
                    }
                });
            }

            @Override
            public void error(String msg) {
                PopUtil.getInstance().closePop();
            }
        });
    }

    @OnClick({R.id.barBack})
    public void back() {
        finish();
    }

    /**
     * Runs on the main thread because both handlers build popups. Other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        int type = event.getType();
        switch (type) {
            case AppConfig.EVENT_FANS_POP_VIP_HINT:
                popVip();
                break;
            case AppConfig.EVENT_FANS_ATTENTION_SUCCESS:
                popAttentionSuccess(event);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from opening popups on a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are paired in onResume and onPause, so analytics counts only the time
        // this screen is in the foreground.
        MobclickAgent.onPageStart("我的粉丝列表页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的粉丝列表页面");
        MobclickAgent.onPause(this);

    }
}
