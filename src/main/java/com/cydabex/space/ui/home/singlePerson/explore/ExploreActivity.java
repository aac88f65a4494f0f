/*
 * Drives a swipeable discovery screen: each successful user request decrypts one profile and
 * appends it as a page, and a config request supplies remaining counts, hint text and gold prices.
 * After the intro video ends, the content fades in. The first config response schedules the first
 * user request, and every later successful user request re-requests the config so the counters
 * stay current. When the server refuses a new profile, the VIP flag and a per-day timestamp in
 * shared preferences choose between a VIP offer, a gold exchange and a gold-shortage popup.
 * Payment and super-follow events arriving over EventBus refresh the config or the follow button.
 */
package com.cydabex.space.ui.home.singlePerson.explore;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.adapter.CommonViewPagerAdapter;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.home.explore.ExploreInitData;
import com.cydabex.space.been.home.explore.ExploreUserData;
import com.cydabex.space.been.vip.single.singleVipMsg.Member;
import com.cydabex.space.been.vip.single.singleVipMsg.SingleVipMsgData;
import com.cydabex.space.been.vip.single.singleVipMsg.Text;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.PopUtil;
import com.cydabex.space.common.TextViewMiddleBold;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.control.ad.AdUtil;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.ui.me.gold.GoldRechargeActivity;
import com.cydabex.space.ui.me.singleUserInfo.SingleUserInfoSetActivity;
import com.cydabex.space.ui.sign.SignDetailActivity;
import com.cydabex.space.ui.vip.VIPActivity;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.zy.circularviewpage.transformPage.ScaleTransformer;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//探索
public class ExploreActivity extends BaseActivity {

    /**
     * Root content layer; closeView animates its alpha from 0 to 1 once the intro video completes.
     */
    @BindView(R.id.contentRel)
    RelativeLayout contentRel;
    /**
     * Plays the intro clip started in intoAnim and is set GONE when the fade-in ends.
     */
    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    /**
     * Shows one ExplorePageView per fetched profile; its pages are exactly the views held in
     * viewList.
     */
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Tapping it requests another profile through loadNetExploreUser, subject to that method's 300
     * ms guard.
     */
    @BindView(R.id.refreshLinear)
    LinearLayout refreshLinear;
    /**
     * Hint banner, made visible only when the config carries text and the user has not closed it
     * in this activity instance.
     */
    @BindView(R.id.hintRel)
    RelativeLayout hintRel;
    /**
     * Shows the config's countText with the remaining explore count inserted in red.
     */
    @BindView(R.id.exploreCountText)
    TextView exploreCountText;
    @BindView(R.id.adImage)
    ImageView adImage;
    /**
     * Shows either the plain explore label or the coloured gold-cost label, depending on the
     * remaining count and the VIP state.
     */
    @BindView(R.id.refreshTitleText)
    TextView refreshTitleText;
    @BindView(R.id.headImage)
    ImageView headImage;
    @BindView(R.id.descText)
    TextViewMiddleBold descText;
    /**
     * Follow button for the page currently selected; viewPagePosition repaints it and rebinds its
     * click listener on each selection.
     */
    @BindView(R.id.attentionText)
    TextViewMiddleBold attentionText;
    @BindView(R.id.hintCloseLinear)
    LinearLayout hintCloseLinear;

    /**
     * Backing list for the main adapter, which is built from this same list, so pages are added or
     * cleared here and then notifyDataSetChanged is called.
     */
    private ArrayList<View> viewList = new ArrayList<>();
    private CommonViewPagerAdapter adapter;
    /**
     * Index of the page last reported by onPageSelected.
     */
    private int curViewPage;
    /**
     * Latest config from loadNetExploreInit; it is null until a response parses, and the gold
     * checks, adWatch and popGoldExchange test for null before reading it.
     */
    private ExploreInitData data;//探索配置
    /**
     * Lets only the first config response schedule the automatic profile load; later config
     * refreshes never add pages.
     */
    private boolean isFirstOpen = true;
    /**
     * Set when the user closes the hint, so later config responses stop making hintRel visible
     * again.
     */
    private boolean isHintClose = false;
    /**
     * Armed when a non-VIP user has no explores left and today's VIP popup is still due; closing
     * that popup or choosing a plan then switches refreshTitleText to the gold-cost label.
     */
    private boolean isChangeExploreHint;//是否改变文本

    /**
     * Views must be bound before initData, which reads the bar buttons' layout params; EventBus
     * registration is skipped if this instance is already registered.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.explore);
        appContext.setStatusBarColor(this, 0, true);
        // Lets content draw under the status bar; initData then pushes the bar buttons down by the
        // status bar height.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        initData();
        initEvent();
    }

    /**
     * Starts the intro video, wires the pager to viewList and then requests the config, which in
     * turn triggers the first profile load.
     */
    public void initData() {
        intoAnim();
        // The layout is fullscreen, so both bar buttons get a top margin equal to the status bar
        // height to keep them clear of it.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) barBack.getLayoutParams();
        layoutParams.topMargin = JUtils.getStatusBarHeight();
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) barRight.getLayoutParams();
        layoutParams2.topMargin = JUtils.getStatusBarHeight();

        adapter = new CommonViewPagerAdapter(viewList);
        adapter.setIsRefreshData(true);
        viewPager.setAdapter(adapter);
        // The true flag reverses the drawing order of pages, and ScaleTransformer is applied to
        // pages as they scroll.
        viewPager.setPageTransformer(true, new ScaleTransformer());
        // Keeps up to five pages on each side of the current one attached, so swiping back to
        // recent profiles does not rebuild them.
        viewPager.setOffscreenPageLimit(5);

        // No profile request is made here; the first config response schedules it.
        loadNetExploreInit();
        MobclickAgent.onEvent(getApplicationContext(), "explore", "探索-打开");
    }

    /**
     * Only page selection is handled: each selected page rebinds the follow button, and any
     * exception from viewPagePosition, such as a bad index or cast, is caught and dropped.
     */
    public void initEvent() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                curViewPage = position;
                try {
                    viewPagePosition(position);
                } catch (Exception e) {

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Reads the profile held by the page at position, paints the follow button from its attention
     * flag (1 means followed) and installs a click listener only for unfollowed profiles. The
     * listener captures that profile object, so after a successful follow both the button and the
     * page's data show 1, and a second tap returns before sending another request.
     */
    public void viewPagePosition(int position) {
        ExplorePageView explorePageView = (ExplorePageView) viewList.get(position);

        ExploreUserData data = explorePageView.data;
        changeAttention(data.getAttention());
        if (data.getAttention() == 0) {
            attentionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (data.getAttention() == 1) {
                        return;
                    }
                    // The profile id is sent as a string; a failed request leaves both the button
                    // and the data unchanged.
                    appContext.loadExploreAttention(data.getId() + "", new ModelBackInter() {
                        @Override
                        public void success(String json) {
                            changeAttention(1);
                            data.setAttention(1);
                        }

                        @Override
                        public void error(String errorMag) {

                        }
                    });
                    MobclickAgent.onEvent(getApplicationContext(), "explore", "探索-普通关注");
                }
            });
        } else {
            // Clearing the listener stops a followed profile's button from keeping the listener of
            // the previously selected unfollowed page.
            attentionText.setOnClickListener(null);
        }
    }

    /**
     * Builds an android.resource URI from the package name and a fixed numeric resource id, plays
     * it in videoView, and starts the content fade when playback completes.
     */
    public void intoAnim() {
        String uriString = "android.resource://" + getPackageName() + "/2131492864";
        videoView.setVideoURI(Uri.parse(uriString));
        videoView.start();
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                closeView();
            }
        });
    }

    /**
     * Animates contentRel's alpha from 0 to 1 over one second with ease-in-out timing, and removes
     * the video from layout only when the animation ends, so the video stays behind until the
     * content is fully opaque.
     */
    public void closeView() {
        ValueAnimator valueAnim = new ValueAnimator();
        valueAnim.setDuration(1000);
        valueAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnim.setValues(PropertyValuesHolder.ofFloat("alpha", 0f, 1f));
        valueAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue("alpha");
                contentRel.setAlpha(alpha);
            }
        });
        valueAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                videoView.setVisibility(View.GONE);
            }
        });
        valueAnim.start();
    }

    /**
     * A value of 1 shows the followed label on a grey background; any other value, including 0,
     * shows the follow label on the red gradient.
     */
    public void changeAttention(int attention) {
        if (attention == 1) {
            attentionText.setText("已关注");
            attentionText.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_grey_cccccc));
        } else {
            attentionText.setText("关注");
            attentionText.setBackground(getResources().getDrawable(R.drawable.bg_gradual_180_red_to_red_s_radius_100));
        }
    }

    /**
     * Fetches the config, decrypts its payload and assigns it to data before the null check, so an
     * unparsable payload sets data to null. The synchronized lock is held only while the request
     * is started, not while its callback runs. Called from initData, after each profile load, on
     * code 22, after ad or gold exchanges and on payment events.
     */
    public synchronized void loadNetExploreInit() {
        URLManager.getInstance().loadNetExploreInit(appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String json) {
                EncryptionMain main = appContext.gson.fromJson(json, EncryptionMain.class);
                if (main == null) {
                    return;
                }
                // Any non-zero code leaves the screen untouched.
                if (main.getCode() == 0) {
                    String data = DESUtil.decryptText(main.getData());
                    ExploreInitData exploreInitData = appContext.fromJson(data, ExploreInitData.class);
                    ExploreActivity.this.data = exploreInitData;
                    if (exploreInitData == null) {
                        return;
                    }
                    // The hint shows only if the user has not closed it and the config has text;
                    // the logo is URL-decoded before being loaded as a circle.
                    if (!isHintClose && !StringUtils.isEmpty(exploreInitData.getText())) {
                        hintRel.setVisibility(View.VISIBLE);
                        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(exploreInitData.getLogo()), headImage);
                        descText.setText(exploreInitData.getText());
                    }
                    try {
                        // With no explores left, a non-VIP whose daily VIP popup is still due
                        // keeps the current title but arms isChangeExploreHint, while one who
                        // already saw it today gets the gold-cost label at once. VIP users keep
                        // whatever title is showing.
                        if (exploreInitData.getSurplusCount() == 0) {
                            if (!"1".equals(SharedPreUtil.getInstance().getVipRecord())) {
                                String exploreVipTime = SharedPreUtil.getInstance().getExploreVipPopTime();
                                if (StringUtils.isEmpty(exploreVipTime) || !StringUtils.isToday(exploreVipTime)) {
                                    isChangeExploreHint = true;
                                } else {
                                    // The label is nine characters long: span 0-1 is white, span
                                    // 1-5 covering the amount 10 and its unit is yellow, and span
                                    // 5-9 is white.
                                    SpannableString spannableString = new SpannableString("花10金币继续探索");
                                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow_ffae00)), 1, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 5, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    refreshTitleText.setText(spannableString);
                                }
                            }
                        } else {
                            // Any positive count restores the plain label, so a purchase that adds
                            // explores undoes the gold-cost label.
                            refreshTitleText.setText("探索");
                        }

                        //countText 中 [] 之间替换为剩余次数
                        String countText = exploreInitData.getCountText();
                        // Example: countText "left [n] today" with surplusCount 3 gives prefix
                        // "(left ", suffix " today)" and text "(left 3 today)", coloured 0-6
                        // white, 6-7 red and 7-14 white. A null countText or one without "["
                        // throws here, and the catch leaves the previous count text in place.
                        String prefix = "(" + countText.substring(0, countText.indexOf("["));
                        String suffix = countText.substring(countText.indexOf("]") + 1, countText.length()) + ")";
                        String surplus = "" + exploreInitData.getSurplusCount();
                        SpannableString spannableString = new SpannableString(prefix + surplus + suffix);
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, prefix.length()
                                , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_ff4567)), prefix.length()
                                , prefix.length() + surplus.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)),
                                prefix.length() + surplus.length(),
                                prefix.length() + surplus.length() + suffix.length()
                                , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        exploreCountText.setText(spannableString);
                    } catch (Exception e) {

                    }
                    // Only the first successful config response loads the first profile, 300 ms
                    // later.
                    if (isFirstOpen) {
                        isFirstOpen = false;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadNetExploreUser();
                            }
                        }, 300);
                    }
                }
            }

            @Override
            public void error(String errorMag) {

            }
        });
    }

    /**
     * Guard flag: true for 300 ms after each profile request starts, so two taps 100 ms apart send
     * only one request.
     */
    private boolean isExploreDownTime;

    /**
     * Requests one more profile for the stored user sex and either appends it as a new page or,
     * when the server refuses, chooses which purchase popup to show.
     */
    public void loadNetExploreUser() {
        if (isExploreDownTime) {
            return;
        }
        isExploreDownTime = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isExploreDownTime = false;
            }
        }, 300);
        URLManager.getInstance().loadNetExploreUser(appContext.getToken(),SharedPreUtil.getInstance().getUserSex(), new ModelBackInter() {
            @Override
            public void success(String json) {
                EncryptionMain main = appContext.gson.fromJson(json, EncryptionMain.class);
                if (main == null) {
                    return;
                }
                // Code 22 shows the server message and refreshes the config without adding a page.
                if (main.getCode() == 22) {
                    mSVProgressHUD.showInfoWithStatus(main.getMsg());
                    loadNetExploreInit();
                    return;
                }
                if (main.getCode() == 0) {

                    String data = DESUtil.decryptText(main.getData());
                    ExploreUserData exploreUserData = appContext.fromJson(data, ExploreUserData.class);
                    if (exploreUserData == null) {
                        return;
                    }

                    // The new page is appended and selected, so the pager always jumps to the
                    // newest profile.
                    ExplorePageView view = new ExplorePageView(ExploreActivity.this, exploreUserData);
                    viewList.add(view);
                    adapter.notifyDataSetChanged();
                    viewPager.setCurrentItem(viewList.size() - 1);

                    // Refreshing the config updates the remaining count after each profile that
                    // was used up.
                    loadNetExploreInit();
                    // For the first page, setCurrentItem(0) does not change the current item, so
                    // onPageSelected may not fire; the follow button is bound directly instead.
                    if (viewList.size() == 1) {
                        viewPagePosition(0);
                    }
                } else {
                    //探索次数用完：非vip每天先弹一次vip，否则金币够就弹出兑换金币，不够就弹出金币不足
                    if ("1".equals(SharedPreUtil.getInstance().getVipRecord())) {
                        //vip直接弹出兑换金币或金币不足
                        if (data != null && data.getGoldCount() >= data.getGoldLimitCount()) {
                            // VIP users go straight to the gold choice: goldCount at least
                            // goldLimitCount opens the exchange popup, otherwise the shortage
                            // popup opens, and a null config counts as not enough gold. Each popup
                            // is posted 100 ms later.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    popGoldExchange();
                                }
                            }, 100);
                        } else {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    popGoldLack();
                                }
                            }, 100);
                        }
                    } else {
                        // Non-VIP users get the VIP popup at most once per day: today's date is
                        // stored before the popup is posted, so the next refusal on the same day
                        // falls through to the gold check.
                        String exploreVipTime = SharedPreUtil.getInstance().getExploreVipPopTime();
                        if (StringUtils.isEmpty(exploreVipTime) || !StringUtils.isToday(exploreVipTime)) {
                            SharedPreUtil.getInstance().setExploreVipPopTime(StringUtils.getCurrentTimeType(1));
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    popVip();
                                }
                            }, 100);
                        } else {
                            // Same gold rule as the VIP branch: enough gold opens the exchange
                            // popup, otherwise the shortage popup opens.
                            if (data != null && data.getGoldCount() >= data.getGoldLimitCount()) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        popGoldExchange();
                                    }
                                }, 100);
                            } else {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        popGoldLack();
                                    }
                                }, 100);
                            }
                        }
                    }
                }
            }

            @Override
            public void error(String errorMag) {

            }
        });
    }

    /**
     * One handler for every bound click, dispatched on the view id.
     */
    @OnClick({R.id.barBack, R.id.refreshLinear, R.id.barRight, R.id.hintRel, R.id.adImage, R.id.hintCloseLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hintCloseLinear:
                // Closing is remembered for this activity so config refreshes do not reopen the
                // hint; INVISIBLE keeps the banner's layout space.
                isHintClose = true;
                hintRel.setVisibility(View.INVISIBLE);
                break;
            case R.id.hintRel:
                // Tapping the hint opens the profile settings screen.
                appContext.startActivity(SingleUserInfoSetActivity.class, this);
                MobclickAgent.onEvent(getApplicationContext(), "explore", "探索-个人信息设置");
                break;
            case R.id.adImage:
                adWatch();
                MobclickAgent.onEvent(getApplicationContext(), "explore", "探索-观看广告");
                break;
            case R.id.barBack:
                finish();
                break;
            case R.id.refreshLinear:
                loadNetExploreUser();
                MobclickAgent.onEvent(getApplicationContext(), "explore", "探索-刷新探索");
                break;
            case R.id.barRight:
                // History is VIP-only; after loading it the button is hidden, and nothing here
                // shows it again, so history loads at most once per activity instance.
                if ("1".equals(SharedPreUtil.getInstance().getVipRecord())) {
                    loadExploreHistory();
                    barRight.setVisibility(View.GONE);
                } else {
                    // Non-VIP users get a toast and the VIP offer instead.
                    JUtils.Toast("vip才能查看历史记录哦");
                    popVip();
                }
                break;
        }
    }

    /**
     * Logs the event, inflates the VIP popup through PopUtil and fills it from the network; if
     * PopUtil returns null, nothing is requested.
     */
    public void popVip() {
        MobclickAgent.onEvent(this, "explore", "探索-弹出提示-单身vip");
        View decorView = PopUtil.getInstance().getView(this, R.layout.pop_vip_single, false);
        if (decorView == null) {
            return;
        }
        loadNetVipSingleMsg(decorView);
    }

    /**
     * Fills an already shown popup view with a pager of benefit texts and dot indicators, a row of
     * single-choice price cards, and close and submit handlers. Nothing is filled unless the code
     * is 0 and the decrypted payload parses.
     */
    public void loadNetVipSingleMsg(View decorView) {
        URLManager.getInstance().loadNetVipSingleMsg(appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String json) {
                EncryptionMain main = appContext.fromJson(json, EncryptionMain.class);
                if (main == null) {
                    return;
                }
                if (main.getCode() == 0) {
                    String data = DESUtil.decryptText(main.getData());
                    SingleVipMsgData singleVipMsgData = appContext.fromJson(data, SingleVipMsgData.class);
                    if (singleVipMsgData == null) {
                        return;
                    }

                    ViewPager viewPager = decorView.findViewById(R.id.viewPager);
                    LinearLayout indicatorLin = decorView.findViewById(R.id.indicateLinear);
                    LinearLayout priceLin = decorView.findViewById(R.id.priceLinear);
                    final TextView submitText = decorView.findViewById(R.id.submitText);
                    ImageView closeImage = decorView.findViewById(R.id.closeImage);

                    if (singleVipMsgData.getTexts() != null && singleVipMsgData.getTexts().size() > 0) {
                        // Dots are 7x7 dp with an 8 dp left margin; the selected dot uses paramsS,
                        // which stretches it to 12 dp wide.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(JUtils.dip2px(7), JUtils.dip2px(7));
                        params.leftMargin = JUtils.dip2px(8);
                        final LinearLayout.LayoutParams paramsS = new LinearLayout.LayoutParams(JUtils.dip2px(12), JUtils.dip2px(7));
                        paramsS.leftMargin = JUtils.dip2px(8);

                        ArrayList<View> mList = new ArrayList<View>();
                        for (int i = 0; i < singleVipMsgData.getTexts().size(); i++) {
                            Text text = singleVipMsgData.getTexts().get(i);
                            View view = View.inflate(ExploreActivity.this, R.layout.pop_vip_single_viewpage_item, null);
                            mList.add(view);

                            TextView titleText = view.findViewById(R.id.titleText);
                            TextView contentText = view.findViewById(R.id.contentText);
                            titleText.setText(text.getTitle());
                            contentText.setText(text.getDes());

                            // One indicator is added per text page in the same order, so indicator
                            // i matches page i.
                            TextView indicatorText = new TextView(ExploreActivity.this);
                            indicatorLin.addView(indicatorText);
                            indicatorText.setLayoutParams(params);
                            indicatorText.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_border_white_tran));
                        }
                        CommonViewPagerAdapter adapter = new CommonViewPagerAdapter(mList);
                        viewPager.setAdapter(adapter);
                        // Page 0 shows first and no selection event fires for it, so the first dot
                        // is marked selected by hand; onPageSelected handles later moves.
                        View textIndicator = indicatorLin.getChildAt(0);
                        textIndicator.setLayoutParams(paramsS);
                        textIndicator.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_white));
                        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int i, float v, int i1) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Every dot is reset on each selection, so only the dot at
                                // position keeps the wide white style.
                                for (int i = 0; i < indicatorLin.getChildCount(); i++) {
                                    View txt = indicatorLin.getChildAt(i);
                                    if (position == i) {
                                        txt.setLayoutParams(paramsS);
                                        txt.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_white));
                                    } else {
                                        txt.setLayoutParams(params);
                                        txt.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_border_white_tran));
                                    }
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {

                            }
                        });
                    }
                    if (singleVipMsgData.getGroup().getMembers() != null && singleVipMsgData.getGroup().getMembers().size() > 0) {
                        // Three cards share the screen width minus 104 dp. For example, if 104 dp
                        // is 312 px on a 1080 px screen, each card is (1080 - 312) / 3 = 256 px
                        // wide, plus a 12 dp left margin.
                        int width = (JUtils.getScreenWidth() - JUtils.dip2px(104)) / 3;
                        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.leftMargin = JUtils.dip2px(12);
                        for (int i = 0; i < singleVipMsgData.getGroup().getMembers().size(); i++) {
                            Member member = singleVipMsgData.getGroup().getMembers().get(i);
                            View view = View.inflate(ExploreActivity.this, R.layout.pop_vip_single_item, null);
                            priceLin.addView(view);
                            ImageView bgImage = view.findViewById(R.id.bgImage);
                            ImageView selectImage = view.findViewById(R.id.selectImage);
                            TextView timeText = view.findViewById(R.id.timeText);
                            TextView specialPriceText = view.findViewById(R.id.specialPriceText);
                            TextView originalSpecialText = view.findViewById(R.id.originalSpecialText);
                            TextView savePriceText = view.findViewById(R.id.savePriceText);

                            view.setLayoutParams(params);
                            timeText.setText(member.getName());
                            specialPriceText.setText("" + member.getDiscountMoney());
                            originalSpecialText.setText("¥" + member.getMoney());
                            // The list price is struck through, and the saving shown is money
                            // minus discountMoney; for example, 30 and 18 give a saving of 12.
                            originalSpecialText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            savePriceText.setText("立省" + (member.getMoney() - member.getDiscountMoney()) + "元");

                            // The second card (index 1) starts selected; with fewer than two
                            // members, no card starts selected.
                            if (i == 1) {
                                bgImage.setBackground(getResources().getDrawable(R.drawable.pop_vip_single_select_y));
                                selectImage.setVisibility(View.VISIBLE);
                            }

                            // Selection is single-choice: a tap resets every card's background and
                            // check mark, then marks the tapped card.
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    for (int i = 0; i < priceLin.getChildCount(); i++) {
                                        View childView = priceLin.getChildAt(i);
                                        ImageView bgImage = childView.findViewById(R.id.bgImage);
                                        ImageView selectImage = childView.findViewById(R.id.selectImage);
                                        bgImage.setBackground(getResources().getDrawable(R.drawable.bg_radius_10_border_grey_eeeeee));
                                        selectImage.setVisibility(View.GONE);
                                    }
                                    ImageView bgImage = view.findViewById(R.id.bgImage);
                                    ImageView selectImage = view.findViewById(R.id.selectImage);
                                    bgImage.setBackground(getResources().getDrawable(R.drawable.pop_vip_single_select_y));
                                    selectImage.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }

                    // Closing, like choosing a plan, applies the pending gold-cost title if
                    // isChangeExploreHint was armed, then disarms it.
                    closeImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PopUtil.getInstance().closePop();
                            if (isChangeExploreHint) {
                                isChangeExploreHint = false;
                                SpannableString spannableString = new SpannableString("花10金币继续探索");
                                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow_ffae00)), 1, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 5, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                refreshTitleText.setText(spannableString);
                            }
                        }
                    });
                    // The selected card is found by its visible check mark, and its index is
                    // passed as a string to VIPActivity; if no card is marked, the tap does
                    // nothing.
                    submitText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            for (int i = 0; i < priceLin.getChildCount(); i++) {
                                View childView = priceLin.getChildAt(i);
                                ImageView selectImage = childView.findViewById(R.id.selectImage);
                                if (selectImage.getVisibility() == View.VISIBLE) {
                                    appContext.startActivity(VIPActivity.class, ExploreActivity.this, "" + i);
                                    PopUtil.getInstance().closePop();
                                    if (isChangeExploreHint) {
                                        isChangeExploreHint = false;
                                        SpannableString spannableString = new SpannableString("花10金币继续探索");
                                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow_ffae00)), 1, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 5, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                        refreshTitleText.setText(spannableString);
                                    }
                                    return;
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void error(String errorMag) {

            }
        });
    }

    /**
     * Shows the gold exchange confirmation, titled with the config's goldText when a config is
     * loaded; confirming closes the popup and spends gold through exchange type 2, while cancel
     * and close only dismiss it.
     */
    public void popGoldExchange() {
        View popView = PopUtil.getInstance().getView(this, R.layout.pop_explore_gold_exchange, false);
        if (popView == null) {
            return;
        }
        TextView titleText = popView.findViewById(R.id.titleText);
        TextView cancelText = popView.findViewById(R.id.cancelText);
        TextView okText = popView.findViewById(R.id.okText);
        ImageView closeImage = popView.findViewById(R.id.closeImage);
        if (data != null) {
            titleText.setText(data.getGoldText());
        }
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUtil.getInstance().closePop();
                loadNetExploreAdAndGold(2);
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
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
     * Offers buying gold, buying VIP or doing tasks; for VIP users the VIP button and its spacer
     * are hidden.
     */
    public void popGoldLack() {
        View popView = PopUtil.getInstance().getView(this, R.layout.pop_explore_gold_lack, false);
        if (popView == null) {
            return;
        }
        TextView buyGoldText = popView.findViewById(R.id.goBuyGoldText);
        Space space = popView.findViewById(R.id.space);
        TextView buyVipText = popView.findViewById(R.id.goBuyVipText);
        TextView goTaskText = popView.findViewById(R.id.goTaskText);
        ImageView closeImage = popView.findViewById(R.id.closeImage);
        if ("1".equals(SharedPreUtil.getInstance().getVipRecord())) {
            space.setVisibility(View.GONE);
            buyVipText.setVisibility(View.GONE);
        }
        buyGoldText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUtil.getInstance().closePop();
                appContext.startActivity(GoldRechargeActivity.class, ExploreActivity.this);
            }
        });
        buyVipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopUtil.getInstance().closePop();
                // The VIP popup is opened 500 ms after this one closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        popVip();
                    }
                }, 500);
            }
        });
        goTaskText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUtil.getInstance().closePop();
                appContext.startActivity(SignDetailActivity.class, ExploreActivity.this);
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
     * Requires a loaded config and at least one ad view left today; after the reward video
     * completes, exchange type 1 credits the user.
     */
    public void adWatch() {
        if (data == null) {
            return;
        }
        if (data.getSurplusWatchadDayCount() <= 0) {
            mSVProgressHUD.showInfoWithStatus("今天看视频次数已经没有啦，去做任务吧");
            return;
        }
        AdUtil.getInstance().adRewardVideoCsj(this, new AdUtil.AdListener() {
            @Override
            public void adComplete() {
                loadNetExploreAdAndGold(1);
            }
        });
    }

    /**
     * Type 1 trades a watched ad and type 2 trades gold. On success the server message is shown
     * and the config is reloaded so the count and title update; otherwise the message is shown as
     * an error.
     */
    public void loadNetExploreAdAndGold(int exploreType) {
        //{"exploreType":1广告次数,2金币}
        URLManager.getInstance().loadNetExploreAdAndGold(appContext.getToken(), exploreType, new ModelBackInter() {
            @Override
            public void success(String json) {
                StatusMain main = appContext.gson.fromJson(json, StatusMain.class);
                if (main.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(main.getMsg());
                    loadNetExploreInit();
                } else {
                    mSVProgressHUD.showErrorWithStatus(main.getMsg());
                }
            }

            @Override
            public void error(String errorMag) {

            }
        });
    }

    /**
     * Replaces every page with the decrypted history list; a non-zero code, unparsable JSON or a
     * null list leaves the current pages in place.
     */
    public void loadExploreHistory() {
        URLManager.getInstance().loadExploreHistory(appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String json) {
                EncryptionMain main = appContext.fromJson(json, EncryptionMain.class);
                if (main.getCode() != 0) {
                    return;
                }
                String data = DESUtil.decryptText(main.getData());
                ArrayList<ExploreUserData> list;
                try {
                    Type type = new TypeToken<ArrayList<ExploreUserData>>() {
                    }.getType();
                    list = appContext.gson.fromJson(data, type);
                    if (list == null) {
                        return;
                    }
                } catch (Exception e) {
                    return;
                }
                // Existing pages are dropped before the history pages are added, so the pager
                // shows only history afterwards.
                viewList.clear();
                for (ExploreUserData item : list) {
                    ExplorePageView view = new ExplorePageView(ExploreActivity.this, item);
                    viewList.add(view);
                }
                adapter.notifyDataSetChanged();
                // With more than one history page the pager moves to index 1, with exactly one to
                // index 0, and an empty list leaves the pager empty.
                if (viewList.size() != 0) {
                    if (viewList.size() > 1) {
                        viewPager.setCurrentItem(1);
                    } else {
                        viewPager.setCurrentItem(0);
                    }
                }
            }

            @Override
            public void error(String errorMag) {

            }
        });
    }

    /**
     * Runs on the main thread. Both payment events reload the config so counts and titles reflect
     * the purchase, while the super-follow event only repaints the button and leaves the page's
     * stored attention value unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getType()) {
            case AppConfig.EVENT_BUS_MAIN_VIP_PAY_SUCCESS:
            case AppConfig.EVENT_BUS_PAY_RECHARGE_SUCCESS:
                loadNetExploreInit();
                break;
            case AppConfig.EVENT_EXPLORE_ATTENTION_SUPER: //超级关注
                changeAttention(1);
                MobclickAgent.onEvent(this, "explore", "探索-超级关注");
                break;
        }
    }

    /**
     * Unregisters from EventBus to match the registration in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Applies the alpha exit transition right after finishing.
     */
    @Override
    public void finish() {
        super.finish();
        appContext.activity_out_alpha(this);
    }


    /**
     * Each resume resets the content background colour and starts analytics page timing, which
     * onPause ends.
     */
    @Override
    protected void onResume() {
        super.onResume();
        appContext.checkAuthHead(null);
        contentRel.setBackgroundColor(getResources().getColor(R.color.black_1d1c25));
        MobclickAgent.onPageStart("探索页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("探索页面");
        MobclickAgent.onPause(this);
    }

    /**
     * Decrypts a fixed embedded payload into one profile page, selects it and refreshes the
     * config, using the same steps as a successful profile response.
     */
    public void tempData() {
        String data = "UMgaivqJJFfsSaNuviRe69FZFX4UdJHN7PavD2jTf4QcwIyaIuULs5g5AXw@@z5@@izB747Vk3MMus4NJnL1cTKGzq5GDyIGHIelTdGfoKfXb0tUJJ59ZqA2@@97G7lUogDsRRWlEK$$MTQd6vCcQqscJLiI$$f6HiZU546dX5SnBCS1WBDCHVwV43z77dGqvTPlILmSjTTHnDDUXZGDb53WdrT0JYaDp0MO@@I4zgmKjJbWvWUy5V8eJrA9BR3Ko7bzzfxetX8xvsAhWX2mxwWujgF5d8T6RzbmRwsptlPfvNXCZeeUOyyP8PGpFPmP0BXbOgEC9z331OvnwJ8FN0tPIwsuW93BArVjpRpMibo7kjQBkowWd5bvfsIxeW@@EqT73pF5anqVhO7xF5cRkIV$$oBHMrE$$NE5KwM5CBDUA$$uv9R4WWjzFjKsbXP9AVXqsgau$$twBFc8pow6vbhArN@@qkBHHuPFBAWMJGJaTRdjdHIJ@@39olgGxJzCrQyjmFvr96mbyFo$$xU7Neog2LR7KcPiksNqK6uN$$JV2JOCJsRB7Yz$$OHdtA4SnhTewn2101BcohR0MytQZ3kzQRFFtuPy41rurONQc68mQBQwPgg69C@@Pja75DuntbFD5I$$QD1WLtvlQcw7NaLc8D2ZOF9AX7clEoqOCWwUmwRqScpqm9H$$yhgx5kPSonk1ORahyME$$iTvEaaeL7zz8iVmPpNw2lbNXnO2THjNlDcmmHaUfzPrzrU@@$$q@@Mukg3AdgjV0ao$$plSNQu3RQ5Q$$W6wQq8gMae9rgWDS44gwsywES226aLYK7tNKM21624gdzoKeSOZDs3SwlDZyPCbauP4FMYyavfkIhvqQssGokd@@CTRB1kU7MSvA6e5KFfZYqKiSsIGQMnoqeQTTp$$QdP0Swyq43u1E3Acr@@0@@oVsi4tNCQRDICxK@@ff2NFlqcF96iVCdLOSngT2Y05e2uJgsvfW8@@CdeIpdRwbxx@@JI0a5Z3aMC3@@cje4r@@AXajizb3CCT962tBrr8K@@ZhRczArjmf8M3AjrJjMxZReQhSnDepNxgqsK1qR9X126Y2M7jDaQs7SuBhGNX5FMzWwkidvuNfma7icWvuawzF3$$YfRAonwjylEQmmeYeWbLC9iRUM$$YKqy0MYNnlPCKJw0voeI@@DNjBl3miVijOoYoMk5vU5Kc$$vf7eBa$$FTzAP@@SHOkeJi4lVdk11b9@@8YdEmRm7ldTRhuML2cmnxbA2DOfzxcjVKHQW3NUq56D0FAjcmpMfrKMNovp6x2WjqGaoeW9b4L317OnDKksQptbCxygYjPIQzlop";
        data = DESUtil.decryptText(data);
        ExploreUserData exploreUserData = appContext.fromJson(data, ExploreUserData.class);
        if (exploreUserData == null) {
            return;
        }

        ExplorePageView view = new ExplorePageView(this, exploreUserData);
        viewList.add(view);
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(viewList.size() - 1);

        loadNetExploreInit();
    }
}
