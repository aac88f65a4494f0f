/*
 * Shows one talk's page: a header with background image, icon, title, member avatars, join button
 * and tabs, above a paged list of posts from the server. onCreate lays out the window, initData
 * builds the adapter and header and starts both loads, and initEvent then wires scrolling,
 * pull-to-refresh, tabs and buttons. Each server reply is a JSON envelope whose code is checked
 * and whose data field is DES-decrypted before it is parsed. The running scroll offset drives the
 * bar's tint, its opacity, the pinned tab row and the background's movement. EventBus messages
 * reload or update the list, and a bottom sheet offers sharing while it dims the window.
 */
package com.cydabex.space.ui.circle.talk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.adapter.AdapterInter;
import com.cydabex.space.adapter.TopicComRecycleListAdapter;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.topic.Comments;
import com.cydabex.space.been.topic.TopicListData;
import com.cydabex.space.been.topic.talk.Member;
import com.cydabex.space.been.topic.talk.TalkDetailData;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.TextViewMiddleBold;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.common.share.Share;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.ui.circle.create.TopicCreateActivity;
import com.cydabex.space.ui.circle.detail.TopicDetailActivity;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity state is shared between callbacks: scrollY is read by the scroll listener,
 * changeTabType and the go-to-top button, while curPage and topicType set which page and category
 * loadNetTopicList asks for.
 */
public class TalkMainActivity extends BaseActivity {

    /**
     * Background picture behind the header; its height and translation are changed as the list
     * scrolls and as the refresh header is pulled.
     */
    private ImageView bgImage;

    private ImageView barBackImage;
    private ImageView barRightImage;
    private ImageView gotoTopImage;
    private ImageView createTopicImage;
    TextViewMiddleBold countText;

    /**
     * Both stay 0 until the one-shot layout listener in initEvent measures them; the scroll and
     * pull handlers return early while they are 0.
     */
    private int bgImageWidth;
    private int bgImageHeight;

    private SmartRefreshLayout smartRefreshLayout;

    private RecyclerView recyclerView;
    private TopicComRecycleListAdapter adapter;

    private View headView;
    LinearLayout personImageLinear;
    ImageView headImage;
    TextViewMiddleBold nameText;
    TextViewMiddleBold descText;
    TextView joinText;
    RelativeLayout enlistRel;
    TextView enlistDescText;
    TextView submitEnlistText;
    TextView ruleText;
    LinearLayout ruleLinear;
    LinearLayout tabLinear;
    LinearLayout personRootLinear;

    LinearLayout noDataLinear;

    private PopupWindow popWinBottom;

    private RelativeLayout barRel;
    private LinearLayout barBack;
    private LinearLayout barRight;
    private LinearLayout barTabLinear;

    /**
     * This list object is handed to the adapter, and adapterInter and the audio event handler read
     * it; the success callback in loadNetTopicList declares a local with the same name, so that
     * callback never assigns this field.
     */
    private ArrayList<TopicListData> tempList = new ArrayList<>();
    /**
     * Running sum of every dy reported by onScrolled, so it tracks how far the list is from its
     * top in pixels; only the go-to-top action sets it back to 0.
     */
    private int scrollY;
    /**
     * Last scroll offset applied to bgImage as a negative translation; it lets the scroll listener
     * stop moving the picture once it is well off screen.
     */
    public int bgImageCurScrollY;
    /**
     * One-based page number sent with each list request: set to 1 for a fresh load, incremented
     * for load-more, and decremented again when a load-more fails.
     */
    private int curPage = 1;
    /**
     * Category sent with the list request; changeTabType maps tab positions onto these codes, and
     * it starts at 0 before any tab is tapped.
     */
    private int topicType = 0;
    /**
     * Identifies the talk in every request; read from the "key0" intent extra in initData.
     */
    private String talkId;
    /**
     * Comma-separated red, green and blue values from the talk detail, used by changeJoin to color
     * the join label.
     */
    private String colorStr;

    /**
     * Read by the share handlers; when shareUrl is empty they fall back to the Share helper's
     * default data.
     */
    private String shareTitle;
    private String shareDesc;
    private String shareUrl;
    private String shareImageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.talk_main);

        // The status bar is white, and LAYOUT_FULLSCREEN lets content draw under it, which is why
        // barRel is padded by the status bar height below.
        appContext.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // EventBus rejects registering the same subscriber twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        bgImage = (ImageView)findViewById(R.id.bgImage);
        smartRefreshLayout = (SmartRefreshLayout)findViewById(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        barRel = (RelativeLayout)findViewById(R.id.barRel);
        barBack = (LinearLayout) findViewById(R.id.barBack);
        barBackImage = (ImageView)findViewById(R.id.barBackImage);
        barRight = (LinearLayout) findViewById(R.id.barRight);
        barRightImage = (ImageView)findViewById(R.id.barRightImage);
        gotoTopImage = (ImageView)findViewById(R.id.gotoTopImage);
        createTopicImage = (ImageView)findViewById(R.id.createTopicImage);
        barTabLinear = (LinearLayout)findViewById(R.id.barTabLinear);

        // The bar's height is the status bar plus 50dp; the scroll listener subtracts the same sum
        // from the header height to decide when the header has passed under the bar.
        barRel.setPadding(0, JUtils.getStatusBarHeight(), 0, 0);
        barRel.getLayoutParams().height = JUtils.getStatusBarHeight() + JUtils.dip2px(50);

        // initData inflates and binds the header views before initEvent attaches listeners to
        // them, so the order of these two calls matters.
        initData();
        initEvent();
    }

    public void initData() {
        talkId = getIntent().getStringExtra("key0");

        // adapterInter is a field initialized at declaration, so it is already set when the
        // constructor runs here.
        adapter = new TopicComRecycleListAdapter(TalkMainActivity.this, appContext, tempList, adapterInter, "话题详情");
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(TalkMainActivity.this));
        recyclerView.setAdapter(adapter);

        // The header is added to the adapter, so it scrolls with the posts; its height is
        // therefore part of the scroll thresholds in initEvent.
        headView = View.inflate(TalkMainActivity.this, R.layout.talk_main_head, null);
        adapter.addHeaderView(headView);
        ButterKnife.bind(TalkMainActivity.this, headView);

        // The detail and the first page are requested side by side, and neither response waits for
        // the other.
        loadNetTalkDetail();
        loadNetTopicList(0);
    }

    public void initEvent() {
        barBack.setOnClickListener(clickListener);
        barRight.setOnClickListener(clickListener);
        gotoTopImage.setOnClickListener(clickListener);
        createTopicImage.setOnClickListener(clickListener);
        personRootLinear.setOnClickListener(clickListener);
        joinText.setOnClickListener(clickListener);

        // Each tab gets its index as a tag, which the click handler reads back; both tab rows call
        // changeTab and changeTabBar so the header tabs and pinned bar tabs always show the same
        // selection.
        for (int i = 0; i < tabLinear.getChildCount(); i ++) {
            View child = tabLinear.getChildAt(i);
            child.setTag(i);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = StringUtils.getIntFromString(v.getTag().toString());
                    changeTab(index);
                    changeTabBar(index);
                    changeTabType(index);
                }
            });
        }

        for (int i = 0; i < barTabLinear.getChildCount(); i ++) {
            View child = barTabLinear.getChildAt(i);
            child.setTag(i);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = StringUtils.getIntFromString(v.getTag().toString());
                    changeTab(index);
                    changeTabBar(index);
                    changeTabType(index);
                }
            });
        }

        // Scroll handling keeps scrollY current and restyles the bar, the go-to-top button and the
        // background from it on each scroll event.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY += dy;

                // The button shows past 1000px and hides below it; at exactly 1000 neither branch
                // runs, so it keeps its current state.
                if (scrollY > 1000) {
                    if (gotoTopImage.getVisibility() == View.GONE) {
                        gotoTopImage.setVisibility(View.VISIBLE);
                    }
                }
                else if (scrollY < 1000) {
                    if (gotoTopImage.getVisibility() == View.VISIBLE) {
                        gotoTopImage.setVisibility(View.GONE);
                    }
                }

                // Offset at which the header has scrolled under the bar. Example: header 900px,
                // status bar 60px, 50dp as 150px gives 690; from scrollY 690 the icons are tinted
                // black, the status bar uses dark icons and the pinned tabs appear.
                int scrollYOff = headView.getHeight() - JUtils.dip2px(50) - JUtils.getStatusBarHeight();
                if (scrollY >= scrollYOff) {
                    // The drawables are loaded and tinted again on every scroll event; wrap
                    // returns a drawable that DrawableCompat can tint on all API levels.
                    Drawable drawableBack = ContextCompat.getDrawable(TalkMainActivity.this, R.drawable.bar_back_white);
                    drawableBack = DrawableCompat.wrap(drawableBack);
                    DrawableCompat.setTint(drawableBack, ContextCompat.getColor(TalkMainActivity.this, R.color.black));
                    barBackImage.setImageDrawable(drawableBack);

                    Drawable drawableShare = ContextCompat.getDrawable(TalkMainActivity.this, R.drawable.bar_share_white);
                    drawableShare = DrawableCompat.wrap(drawableShare);
                    DrawableCompat.setTint(drawableShare, ContextCompat.getColor(TalkMainActivity.this, R.color.black));
                    barRightImage.setImageDrawable(drawableShare);

                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

                    barTabLinear.setVisibility(View.VISIBLE);
                }
                else {
                    Drawable drawableBack = ContextCompat.getDrawable(TalkMainActivity.this, R.drawable.bar_back_white);
                    drawableBack = DrawableCompat.wrap(drawableBack);
                    DrawableCompat.setTint(drawableBack, ContextCompat.getColor(TalkMainActivity.this, R.color.white));
                    barBackImage.setImageDrawable(drawableBack);

                    Drawable drawableShare = ContextCompat.getDrawable(TalkMainActivity.this, R.drawable.bar_share_white);
                    drawableShare = DrawableCompat.wrap(drawableShare);
                    DrawableCompat.setTint(drawableShare, ContextCompat.getColor(TalkMainActivity.this, R.color.white));
                    barRightImage.setImageDrawable(drawableShare);

                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

                    barTabLinear.setVisibility(View.GONE);
                }


                // The bar fades in as a quarter of the scroll offset, capped at 255. Example:
                // scrollY 400 gives alpha 100, and the bar is fully white from 1020 onward; zero
                // or negative offsets give 0.
                int alpha = scrollY / 4;
                if (scrollY > 0) {
                    if (alpha > 255) {
                        alpha = 255;
                    }
                }
                else {
                    alpha = 0;
                }
                barRel.setBackgroundColor(Color.argb(alpha, 255, 255, 255));

                // bgImage
                if (bgImageHeight == 0) {
                    return;
                }

                // Once both the offset and the last applied translation are past the background
                // height plus 200px, the picture is already off screen, so further updates are
                // skipped. Example: height 800 stops updates when both exceed 1000, after one last
                // update such as -1010.
                if (scrollY > bgImageHeight + 200 && bgImageCurScrollY >= bgImageHeight + 200) {
                    return ;
                }
                bgImageCurScrollY = scrollY;
                // A negative translation moves the picture up by exactly the scrolled distance, so
                // it travels with the header.
                float translationY = -bgImageCurScrollY;
                bgImage.setTranslationY(translationY);
            }
        });

        // Pull-down reloads both the detail and the first page; pull-up asks for the next page.
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadNetTalkDetail();
                loadNetTopicList(0);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadNetTopicList(1);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // Zero sizes would divide by zero below, so scaling waits for the measurement.
                if (bgImageWidth == 0 || bgImageHeight == 0) {
                    return;
                }
                // Scales the background by (size + pull offset) / size on each axis. Example:
                // width 1080, height 800, offset 108 gives scaleX 1.1, scaleY 1.135 and a layout
                // height of 854; when the offset returns to 0 the scale is 1 again.
                float mWidth = bgImageWidth + offset;

                float mScaleX = mWidth / bgImageWidth;

                float mHeight = bgImageHeight + offset;

                float mScaleY = mHeight / bgImageHeight;

                bgImage.setScaleX(mScaleX);

                bgImage.setScaleY(mScaleY);

                bgImage.getLayoutParams().height = bgImageHeight + offset / 2;
                bgImage.requestLayout();
            }
        });
        smartRefreshLayout.setEnableLoadMore(true);

        // Runs once after the first layout pass, then removes itself. Only the measured width is
        // kept: the height is replaced by the enlist block's bottom edge in its parent's
        // coordinates, so the background ends where that block ends.
        enlistRel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                enlistRel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                bgImageWidth = bgImage.getMeasuredWidth();
                bgImageHeight = bgImage.getMeasuredHeight();

                int enlistBottom = enlistRel.getBottom();
                bgImageHeight = enlistBottom;
                bgImage.getLayoutParams().height = bgImageHeight;
            }
        });
    }

    /**
     * Each header tab is expected to be a LinearLayout with a TextView at child 0 and an indicator
     * ImageView at child 1; the selected one is red with its indicator shown, and the rest are
     * grey with the indicator INVISIBLE so the row keeps its size.
     */
    public void changeTab(int index) {
        for (int i = 0; i < tabLinear.getChildCount(); i ++) {
            LinearLayout child = (LinearLayout)tabLinear.getChildAt(i);
            TextView tx = (TextView)child.getChildAt(0);
            ImageView image = (ImageView)child.getChildAt(1);

            if (index == i) {
                tx.setTextColor(getResources().getColor(R.color.red_ff4567));
                image.setVisibility(View.VISIBLE);
            }
            else {
                tx.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
                image.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The pinned bar's children are TextViews themselves, so only their text colors change.
     */
    public void changeTabBar(int index) {
        for (int i = 0; i < barTabLinear.getChildCount(); i ++) {
            TextView child = (TextView)barTabLinear.getChildAt(i);

            if (index == i) {
                child.setTextColor(getResources().getColor(R.color.red_ff4567));
            }
            else {
                child.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
            }
        }
    }

    // topicType：0，热门 1，新帖 2，精华
    public void changeTabType(int index) {
        // Tab positions map to server codes: position 0 sends 1, position 1 sends 0, and position
        // 2 sends 2. Any other index leaves topicType unchanged but still reloads.
        switch (index) {
            case 0:
                topicType = 1;
                MobclickAgent.onEvent(getApplicationContext(), "talkDetail", "新帖");
                break;
            case 1:
                topicType = 0;
                MobclickAgent.onEvent(getApplicationContext(), "talkDetail", "热门");
                break;
            case 2:
                topicType = 2;
                MobclickAgent.onEvent(getApplicationContext(), "talkDetail", "精华");
                break;
        }

        // The reload waits 250ms times (1 + scrollY / screen height), using integer division,
        // while the list scrolls back up. Example: scrollY 3000 on a 2000px screen gives 250 × 2 =
        // 500ms; with scrollY 0 the list does not scroll and the wait stays 250ms.
        int delay = 250 * 1;
        if (scrollY > 0) {

            delay *= (1 + scrollY / JUtils.getScreenHeightWithStatusBar());

            recyclerView.smoothScrollToPosition(0);
        }

        // The Handler is created on the main thread, so the runnable and the reload run there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadNetTopicList(0);
            }
        }, delay);
    }

    /**
     * Failures are ignored here, so the header keeps whatever it showed before.
     */
    public void loadNetTalkDetail() {
        URLManager.getInstance().loadNetTalkDetail(appContext.getToken(), talkId, new ModelBackInter() {
            @Override
            public void success(String json) {
                showTalkDetail(json);
            }

            @Override
            public void error(String msg) {}
        });
    }

    /**
     * Parses the envelope, stops on a nonzero code, decrypts the data field and parses it as
     * TalkDetailData; a null result leaves the header unchanged.
     */
    public void showTalkDetail(String json) {
        EncryptionMain encryptionMain = appContext.gson.fromJson(json, EncryptionMain.class);
        if (encryptionMain.getCode() != 0) {
            return;
        }
        String decryptData = DESUtil.decryptText(encryptionMain.getData());
        TalkDetailData data = appContext.fromJson(decryptData, TalkDetailData.class);

        if (data == null) {
            return;
        }
        if (encryptionMain.getCode() == 0) {

            // colorStr must be stored before changeJoin runs below, because changeJoin reads it to
            // color the unjoined label.
            colorStr = data.getColor();

            GlideImageLoad.loadImageBackground(StringUtils.getURLDecoder(data.getBigBgPic()), bgImage);

            // headImage
            int headWidth = JUtils.dip2px(70);
            headImage.getLayoutParams().width = headWidth;
            headImage.getLayoutParams().height = headWidth;
            GlideImageLoad.loadImageRadiusAndOverride(StringUtils.getURLDecoder(data.getIcon()), headImage, 10, headWidth, headWidth);

            nameText.setText(data.getTitle());
            descText.setText(data.getBrief());
            countText.setText(data.getStrusercount());
            enlistDescText.setText(data.getRecruit_title());
            ruleText.setText(data.getTalk_rule());
            // Sets the join label from the server's participation flag, which also restores the
            // label after the optimistic change made on click.
            changeJoin(data.getIsparticipation());

            // These listeners are replaced on every detail load, so they always capture the newest
            // data.
            enlistRel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail page gets an empty first argument and the recruit topic id as
                    // text.
                    appContext.startActivity(TopicDetailActivity.class, TalkMainActivity.this, new String[]{"", data.getRecruitTopicid()+""});
                    MobclickAgent.onEvent(getApplicationContext(), "talkDetail", "跳转-申请帖");
                }
            });

            ruleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appContext.startActivity(TalkRuleDetailActivity.class, TalkMainActivity.this, new String[]{"" + data.getTalk_rule()});
                    MobclickAgent.onEvent(getApplicationContext(), "talkDetail", "跳转-规则详情页面");
                }
            });

            // image
            if (data.getMembers() != null && data.getMembers().size() > 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(JUtils.dip2px(25), JUtils.dip2px(25));
                params.leftMargin = JUtils.dip2px(5);

                personImageLinear.removeAllViews();
                for (Member tempData : data.getMembers()) {
                    ImageView tempImage = new ImageView(this);
                    tempImage.setLayoutParams(params);
                    personImageLinear.addView(tempImage);
                    GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(tempData.getLogo()), tempImage);
                }

            }
            else {
                personImageLinear.removeAllViews();
            }
        }
    }

    /**
     * A value of 1 means joined; any other value shows the join prompt. The label text also serves
     * as state, since the click handler compares it with "我要加入" to pick join or leave.
     */
    public void changeJoin(int isParticipation) {
        if (isParticipation == 1) {
            joinText.setText("已加入");
            joinText.setTextColor(getResources().getColor(R.color.white));
            joinText.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_white_border));
        }
        else {
            joinText.setText("我要加入");
            // colorStr needs at least three comma-separated parts, such as "255,69,103", which
            // becomes Color.rgb(255, 69, 103); when it is empty the fixed red is used.
            if (!StringUtils.isEmpty(colorStr)) {
                String[] colorArray = colorStr.split(",");
                int red = StringUtils.getIntFromString(colorArray[0]);
                int green = StringUtils.getIntFromString(colorArray[1]);
                int blue = StringUtils.getIntFromString(colorArray[2]);
                joinText.setTextColor(Color.rgb(red, green, blue));
            }
            else {
                joinText.setTextColor(getResources().getColor(R.color.red_ff4567));
            }

            joinText.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_white));
        }
    }

    /**
     * Type 1 clears the adapter through a fresh-load reload with an empty list and shows the empty
     * view; any other value hides the empty view.
     */
    public void showNoData(int type) {
        if (type == 1) {
            adapter.reloadListView(0, new ArrayList<TopicListData>());
            noDataLinear.setVisibility(View.VISIBLE);
        }
        else {
            noDataLinear.setVisibility(View.GONE);
        }
    }

    /**
     * flag 0 loads page 1 and flag 1 loads the next page, 20 posts per page; the flag is passed to
     * adapter.reloadListView so it can tell a fresh load from a load-more.
     */
    public void loadNetTopicList(final int flag) {
        if (flag == 0) {
            curPage = 1;
        }
        else {
            curPage ++;
        }
        URLManager.getInstance().loadNetTalkTopicList(appContext.getToken(), talkId, topicType, curPage, "20", new ModelBackInter() {
            @Override
            public void success(String json) {
                // Ends both refresh and load-more spinners whichever one started this request.
                closeRefresh();
                EncryptionMain encryptionMain = appContext.gson.fromJson(json, EncryptionMain.class);
                // A nonzero code empties the list on a fresh load; on load-more the page number is
                // rolled back so the next attempt asks for the same page.
                if (encryptionMain.getCode() != 0) {
                    if (flag == 0) {
                        showNoData(1);
                    }
                    else {
                        curPage --;
                    }
                    return;
                }

                String decryptData = DESUtil.decryptText(encryptionMain.getData());
                ArrayList<TopicListData> tempList = null;
                // A decrypted payload that is not a valid post array is treated the same way as a
                // nonzero code.
                try {
                    tempList = appContext.gson.fromJson(decryptData, new TypeToken<ArrayList<TopicListData>>() {}.getType());
                } catch (Exception e) {
                    if (flag == 0) {
                        showNoData(1);
                    }
                    else {
                        curPage --;
                    }
                    return;
                }

                if (tempList == null) {
                    if (flag == 0) {
                        showNoData(1);
                    }
                    return;
                }

                // Hides the empty view before showing a page that parsed, including an empty page.
                showNoData(0);
                adapter.reloadListView(flag, tempList);
            }

            @Override
            public void error(String msg) {
                closeRefresh();
                if (flag == 1) {
                    curPage --;
                }
            }
        });
    }

    /**
     * The click handler has already flipped the label before this request. A null parse, a nonzero
     * code or a network error calls changeJoin with the opposite of joinFlag to undo the flip;
     * success reloads the detail so the label, count and avatars come from the server.
     */
    public void loadNetTalkJoin(final int joinFlag) {
        URLManager.getInstance().loadNetTalkJoin(appContext.getToken(), talkId, joinFlag, new ModelBackInter() {
            @Override
            public void success(String json) {
                StatusMain data = appContext.fromJson(json, StatusMain.class);
                if (data == null) {
                    changeJoin(joinFlag == 1 ? 0 : 1);
                    JUtils.Toast("网络异常");
                    return;
                }
                JUtils.Toast(data.getMsg());
                if (data.getCode() == 0) {
                    loadNetTalkDetail();
                }
                else {
                    changeJoin(joinFlag == 1 ? 0 : 1);
                }
            }

            @Override
            public void error(String msg) {
                changeJoin(joinFlag == 1 ? 0 : 1);
                JUtils.Toast("网络异常");
            }
        });
    }

    /**
     * Null check guards against a call before the refresh layout has been found in onCreate.
     */
    public void closeRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    /**
     * Called by the adapter with a position; when it equals the list size minus 2 and is above 2,
     * the next page is requested. Example: with 20 posts loaded, position 18 triggers a load-more.
     */
    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
            if (position > 2) {
                if (position == tempList.size() - 2) {
                    loadNetTopicList(1);
                }
            }
        }
    };

    /**
     * Works as a toggle: an existing popup is closed and the window brightened, otherwise the
     * window is dimmed and the sheet shown. The isDestroyed check avoids showing a popup on a
     * destroyed activity.
     */
    public void getPopBottom() {
        if (isDestroyed()) {
            return;
        }
        if (popWinBottom != null) {
            popWinBottom.dismiss();
            popWinBottom = null;
            screenLightAnim(0);
            return;
        }

        screenLightAnim(1);

        // 加载PopWindowView视图
        View view = LayoutInflater.from(TalkMainActivity.this)
                .inflate(R.layout.pop_topic_detail_bottom, null);

        // The popup fills the window and is focusable; with clipping disabled it may extend over
        // the status bar area, and it is shown at the decor view's origin.
        popWinBottom = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, true);
        popWinBottom.setClippingEnabled(false);
        popWinBottom.setAnimationStyle(R.style.popAnimationTranslate);
        popWinBottom.showAtLocation(getWindow().getDecorView(),
                0, 0, 0);
        // A touch on the sheet's root view closes it; returning false lets the touch continue to
        // the views below.
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popWinBottom != null) {
                    if (popWinBottom.isShowing()) {
                        popWinBottom.dismiss();
                        popWinBottom = null;
                        screenLightAnim(0);
                    }
                }
                return false;
            }
        });
        // Covers dismissals that don't come from these handlers, such as the back key on a
        // focusable popup, by clearing the field and restoring brightness.
        popWinBottom.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (popWinBottom != null) {
                    popWinBottom.dismiss();
                    popWinBottom = null;
                    screenLightAnim(0);
                }
            }
        });
        LinearLayout wxLayout = (LinearLayout)view.findViewById(R.id.wxLinear);
        LinearLayout wxCircleLayout = (LinearLayout)view.findViewById(R.id.wxCircleLinear);
        LinearLayout qqLayout = (LinearLayout)view.findViewById(R.id.qqLinear);
        LinearLayout qqZoneLayout = (LinearLayout)view.findViewById(R.id.qqZoneLinear);
        LinearLayout shareLinkLayout = (LinearLayout)view.findViewById(R.id.shareLinkLinear);
        LinearLayout secondLayout = (LinearLayout)view.findViewById(R.id.secondLinear);
        LinearLayout replyLayout = (LinearLayout)view.findViewById(R.id.replyLinear);
        LinearLayout copyFontLayout = (LinearLayout)view.findViewById(R.id.copyFontLinear);
        LinearLayout reportLayout = (LinearLayout)view.findViewById(R.id.reportLinear);
        LinearLayout setAmazingLayout = (LinearLayout)view.findViewById(R.id.setAmazingLinear);
        LinearLayout deleteLayout = (LinearLayout)view.findViewById(R.id.deleteLinear);
        LinearLayout limitWordsLayout = (LinearLayout)view.findViewById(R.id.limitWordsLinear);

        // Each action cell is a fifth of the screen width, giving five cells per row.
        int imageWidth = JUtils.getScreenWidth() / 5;
        wxLayout.getLayoutParams().width = imageWidth;
        wxCircleLayout.getLayoutParams().width = imageWidth;
        qqLayout.getLayoutParams().width = imageWidth;
        qqZoneLayout.getLayoutParams().width = imageWidth;
        shareLinkLayout.getLayoutParams().width = imageWidth;
        replyLayout.getLayoutParams().width = imageWidth;
        copyFontLayout.getLayoutParams().width = imageWidth;
        reportLayout.getLayoutParams().width = imageWidth;
        setAmazingLayout.getLayoutParams().width = imageWidth;
        deleteLayout.getLayoutParams().width = imageWidth;
        limitWordsLayout.getLayoutParams().width = imageWidth;

        // The link-share cell and the second row are hidden on this page.
        shareLinkLayout.setVisibility(View.GONE);
        secondLayout.setVisibility(View.GONE);

        // Each share handler closes the sheet, loads the Share singleton with this page's data or
        // its defaults when shareUrl is empty, then shares to its target.
        wxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 分享微信
                if (popWinBottom != null){
                    popWinBottom.dismiss();
                    popWinBottom = null;
                    screenLightAnim(0);
                }
                // 分享微信好友
                if (StringUtils.isEmpty(shareUrl)) {
                    Share.getInstance().setDefaultData(TalkMainActivity.this, appContext);
                }
                else {
                    Share.getInstance().setAllData(TalkMainActivity.this, appContext, shareTitle, shareDesc, shareUrl, shareImageUrl);
                }
                Share.getInstance().shareWxFriend();

                MobclickAgent.onEvent(getApplicationContext(), "talkDetail", "分享-微信朋友");
            }
        });
        wxCircleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 分享微信
                if (popWinBottom != null){
                    popWinBottom.dismiss();
                    popWinBottom = null;
                    screenLightAnim(0);
                }
                // 分享微信朋友圈
                if (StringUtils.isEmpty(shareUrl)) {
                    Share.getInstance().setDefaultData(TalkMainActivity.this, appContext);
                }
                else {
                    Share.getInstance().setAllData(TalkMainActivity.this, appContext, shareTitle, shareDesc, shareUrl, shareImageUrl);
                }
                Share.getInstance().shareWxCircle();
                MobclickAgent.onEvent(getApplicationContext(), "talkDetail", "分享-微信朋友圈");
            }
        });
        qqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 分享qq

                if (popWinBottom != null){
                    popWinBottom.dismiss();
                    popWinBottom = null;
                    screenLightAnim(0);
                }
                if (StringUtils.isEmpty(shareUrl)) {
                    Share.getInstance().setDefaultData(TalkMainActivity.this, appContext);
                }
                else {
                    Share.getInstance().setAllData(TalkMainActivity.this, appContext, shareTitle, shareDesc, shareUrl, shareImageUrl);
                }
                Share.getInstance().shareQQ();
                MobclickAgent.onEvent(getApplicationContext(), "talkDetail", "分享-qq");
            }
        });
        qqZoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 分享qq空间

                if (popWinBottom != null){
                    popWinBottom.dismiss();
                    popWinBottom = null;
                    screenLightAnim(0);
                }
                if (StringUtils.isEmpty(shareUrl)) {
                    Share.getInstance().setDefaultData(TalkMainActivity.this, appContext);
                }
                else {
                    Share.getInstance().setAllData(TalkMainActivity.this, appContext, shareTitle, shareDesc, shareUrl, shareImageUrl);
                }
                Share.getInstance().shareQQZone();
                MobclickAgent.onEvent(getApplicationContext(), "talkDetail", "分享-qq空间");
            }
        });
        // The remaining cells only close the sheet and restore brightness.
        shareLinkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 分享链接

                if (popWinBottom != null){
                    popWinBottom.dismiss();
                    popWinBottom = null;
                    screenLightAnim(0);
                }
            }
        });
        replyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 回复帖子

                if (popWinBottom != null){
                    popWinBottom.dismiss();
                    popWinBottom = null;
                    screenLightAnim(0);
                }
            }
        });
        copyFontLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 复制帖子内容

                if (popWinBottom != null){
                    popWinBottom.dismiss();
                    popWinBottom = null;
                    screenLightAnim(0);
                }
            }
        });
        reportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 举报

                if (popWinBottom != null){
                    popWinBottom.dismiss();
                    popWinBottom = null;
                    screenLightAnim(0);
                }
            }
        });
        setAmazingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 设置神操作

                if (popWinBottom != null){
                    popWinBottom.dismiss();
                    popWinBottom = null;
                    screenLightAnim(0);
                }
            }
        });
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 删除

                if (popWinBottom != null){
                    popWinBottom.dismiss();
                    popWinBottom = null;
                    screenLightAnim(0);
                }
            }
        });
        limitWordsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 限制发言

                if (popWinBottom != null){
                    popWinBottom.dismiss();
                    popWinBottom = null;
                    screenLightAnim(0);
                }
            }
        });
    }

    /**
     * Type 1 dims the window's alpha from 1.0 to 0.6 over 300ms, and any other type fades it back
     * to 1.0; each animation frame writes the new alpha into the window attributes.
     */
    public void screenLightAnim(int type)
    {
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        PropertyValuesHolder propertyValuesHolder;
        if (type == 1)
            propertyValuesHolder = PropertyValuesHolder.ofFloat("light", 1.0f, 0.6f);
        else
            propertyValuesHolder = PropertyValuesHolder.ofFloat("light", 0.6f, 1.0f);
        animator.setValues(new PropertyValuesHolder[]{propertyValuesHolder});
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            public void onAnimationUpdate(ValueAnimator animation)
            {
                float light = ((Float)animation.getAnimatedValue("light")).floatValue();
                WindowManager.LayoutParams layoutParams = TalkMainActivity.this.getWindow().getAttributes();
                layoutParams.alpha = light;
                TalkMainActivity.this.getWindow().setAttributes(layoutParams);
            }
        });
        animator.addListener(new AnimatorListenerAdapter()
        {
            public void onAnimationEnd(Animator animator)
            {
            }

            public void onAnimationStart(Animator animator)
            {
            }
        });
        animator.start();
    }

    /**
     * Delivered on the main thread, so the list and adapter can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            // A post deletion elsewhere triggers a fresh first-page load.
            case AppConfig.EVENT_TOPIC_DELETE_CLOSE_PAGE_AND_REFRESH_LIST:
                loadNetTopicList(0);
                break;
            case AppConfig.EVENT_TOPIC_LIST_AUDIO_STOP_OTHER:
                // The event data is the id of the post or comment that started playing. Every post
                // whose id differs, and every first comment whose id differs, has its audio flag
                // cleared, so only the matching item keeps playing; ids are compared as strings,
                // and only the first comment of each post is checked.
                Object data = messageEvent.getData();
                String topicId = data.toString();
                if (StringUtils.isEmpty(topicId)) {
                    return;
                }
                for (int i = 0; i < tempList.size(); i ++) {
                    TopicListData tempData = tempList.get(i);
                    String selfId = tempData.getId() + "";
                    if (!selfId.equals(topicId)) {
                        tempData.setAudioPlaying(false);
                    }

                    if (tempData.getComments() != null && tempData.getComments().size() > 0) {
                        String commentId = tempData.getComments().get(0).getId() + "";
                        if (!topicId.equals(commentId)) {
                            tempData.getComments().get(0).setAudioPlaying(false);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }


    /**
     * Unregisters so EventBus stops delivering to the finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Page analytics are paired: onPageStart here with onPageEnd in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("社区主界面"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("社区主界面");
        MobclickAgent.onPause(this);
    }

    /**
     * One listener serves the bar buttons, the go-to-top button, the create button, the member row
     * and the join label, chosen by view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.barBack:
                    finish();
                    break;
                case R.id.barRight:
                    getPopBottom();
                    MobclickAgent.onEvent(getApplicationContext(), "talkDetail", "分享");
                    break;
                case R.id.gotoTopImage:
                    MobclickAgent.onEvent(getApplicationContext(), "talkDetail", "回到顶部");
                    // Jumps up by (scrollY − 1000) so the smooth scroll only covers the last
                    // 1000px. Example: scrollY 5000 jumps 4000px, then animates to the top. After
                    // 500ms scrollY is reset to 0 and the first page reloads.
                    recyclerView.scrollBy(0, -(scrollY - 1000));
                    recyclerView.smoothScrollToPosition(0);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollY = 0;
                            loadNetTopicList(0);
                        }
                    }, 500);
                    break;
                case R.id.createTopicImage:
                    // The create page gets the talk id and the displayed title.
                    appContext.startActivity(TopicCreateActivity.class, TalkMainActivity.this, new String[]{talkId, nameText.getText().toString()});
                    MobclickAgent.onEvent(getApplicationContext(), "talkDetail", "跳转到发帖页面");
                    break;
                case R.id.personRootLinear:
                    appContext.startActivity(TalkPersonDetailActivity.class, TalkMainActivity.this, new String[]{talkId});
                    MobclickAgent.onEvent(getApplicationContext(), "talkDetail", "跳转人员列表");
                    break;
                case R.id.joinText:
                    // The label text decides the action: the UI is flipped first, and
                    // loadNetTalkJoin then confirms it or reverts it from the server's answer.
                    if ("我要加入".equals(joinText.getText().toString())) {
                        changeJoin(1);
                        loadNetTalkJoin(1);
                        MobclickAgent.onEvent(getApplicationContext(), "talkDetail", "加入本社-确定");
                    }
                    else {
                        changeJoin(0);
                        loadNetTalkJoin(0);
                        MobclickAgent.onEvent(getApplicationContext(), "talkDetail", "加入本社-取消");
                    }
                    break;
            }
        }
    };
}
