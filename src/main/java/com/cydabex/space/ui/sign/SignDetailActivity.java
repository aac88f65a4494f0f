/*
 * Shows a task-centre screen with a seven-day sign-in strip, a partner sign-in banner, a gold
 * balance and a list of gold tasks, all filled from one encrypted server response. onCreate binds
 * the views, collects the seven day cells into viewList and hooks the scroll listener that fades
 * the title bar. Each onResume calls loadSignSevenDay, whose success handler show decrypts the
 * payload and redraws everything. Clicks on a claimable day or task call signDo, loadNetReceive,
 * loadNetReceiveAd or loadNetGoldTaskShareComplete, and each of these calls loadSignSevenDay again
 * on success so the screen shows the new states. viewList is filled once and read by index in
 * show; ssid is written in show and read by signDo.
 */
package com.cydabex.space.ui.sign;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.sign.singSevenDay.SeriesSignInfo;
import com.cydabex.space.been.sign.singSevenDay.SignSevenDayData;
import com.cydabex.space.been.sign.singSevenDay.Task;
import com.cydabex.space.been.sign.singSevenDay.signSuccess.SignSuccessData;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.TextViewMiddleBold;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.common.share.Share;
import com.cydabex.space.control.ad.AdUtil;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.ui.chat.ChatDetailActivity;
import com.cydabex.space.ui.circle.create.TopicCreateActivity;
import com.cydabex.space.ui.commemoration.CommemorationCreateActivity;
import com.cydabex.space.ui.daka.DakaActivity;
import com.cydabex.space.ui.diary.DiaryCreateActivity;
import com.cydabex.space.ui.diary.DiaryListActivity;
import com.cydabex.space.ui.me.UserInfoActivity;
import com.cydabex.space.ui.me.gold.GoldActivity;
import com.cydabex.space.ui.me.phoneBind.PhoneBindActivity;
import com.cydabex.space.ui.me.sign.SignActivity;
import com.cydabex.space.ui.me.singleUserInfo.SingleUserInfoSetActivity;
import com.cydabex.space.ui.sign.signSevenDay.SignSevenDaySuccessDialog;
import com.cydabex.space.ui.vip.VIPActivity;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Extends BaseActivity, which supplies the appContext and mSVProgressHUD members used below, since
 * neither is declared in this class.
 */
public class SignDetailActivity extends BaseActivity {

    /**
     * ButterKnife fields are assigned by ButterKnife.bind in onCreate and are null before that
     * call.
     */
    @BindView(R.id.headImage)
    ImageView headImage;
    @BindView(R.id.signDayText)
    TextViewMiddleBold signDayText;
    @BindView(R.id.descText)
    TextViewMiddleBold descText;
    @BindView(R.id.signTopLinear)
    LinearLayout signTopLinear;
    @BindView(R.id.goldCountText)
    TextView goldCountText;
    @BindView(R.id.loverSignImage)
    ImageView loverSignImage;
    @BindView(R.id.loverSignText)
    TextView loverSignText;
    @BindView(R.id.firstLinear)
    LinearLayout firstLinear;
    @BindView(R.id.secondLinear)
    LinearLayout secondLinear;
    @BindView(R.id.titleText)
    TextViewMiddleBold titleText;
    @BindView(R.id.taskLinear)
    LinearLayout taskLinear;
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextViewMiddleBold barTitle;
    @BindView(R.id.barRightText)
    TextViewMiddleBold barRightText;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.barRel)
    RelativeLayout barRel;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Day cells in display order, first row then second row. Index i here matches entry i of
     * getSeriesSignInfos in show. The list is filled once in initData and never cleared, so
     * initData must run only once per instance.
     */
    private ArrayList<ViewGroup> viewList = new ArrayList<>();
    /**
     * Id of the day cell whose state is 2, sent by signDo. It stays 0 until show sees such a cell.
     * If several cells have state 2, the loop overwrites it and the last one wins.
     */
    private int ssid;
    /**
     * Layout text of the banner label, captured before show changes it, so each refresh can
     * restore it before a state branch overrides it.
     */
    private CharSequence loverSignDefaultText;
    @BindView(R.id.signTitleText)
    TextViewMiddleBold signTitleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, and bind before initData, because
        // initData reads the bound views.
        setContentView(R.layout.sign_detail);
        appContext.setStatusBarColor(this, Color.TRANSPARENT, true);
        // Lets content draw under the status bar. initData then pads barRel by the status-bar
        // height so the bar's contents are not hidden.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        ButterKnife.bind(this);

        initData();
        initEvent();
    }

    /**
     * Pads the title bar and gathers the day cells. The class-name test skips any child that is
     * not a cell container, such as a spacer, so viewList indices count only cells.
     */
    public void initData() {
        barRel.setPadding(0, JUtils.getStatusBarHeight(), 0, 0);
        barTitle.setText("任务中心");
        loverSignDefaultText = loverSignText.getText();
        for (int i = 0; i < firstLinear.getChildCount(); i++) {
            View childAt = firstLinear.getChildAt(i);
            if (childAt.getClass().getName().contains("LinearLayout")) {
                viewList.add((LinearLayout) childAt);
            }
        }
        // The second row also accepts a RelativeLayout. show expects the cell at overall index 6
        // to be that RelativeLayout, so the first row plus the second row's linear cells must
        // total six.
        for (int i = 0; i < secondLinear.getChildCount(); i++) {
            View childAt = secondLinear.getChildAt(i);
            if (childAt.getClass().getName().contains("LinearLayout")) {
                viewList.add((LinearLayout) childAt);
            } else if (childAt.getClass().getName().contains("RelativeLayout")) {
                viewList.add((RelativeLayout) childAt);
            }
        }
    }

    /**
     * The scroll listener is registered only on API 23 and above. Below that, changeBarColor is
     * never called and the bar keeps its initial look.
     */
    public void initEvent() {
        if (Build.VERSION.SDK_INT >= 23) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    changeBarColor(scrollY);
                }
            });
        }
    }

    /**
     * Maps scroll distance to bar opacity as alpha = scrollY / 2, clamped to 0..255. For example,
     * scrollY 100 gives alpha 50, scrollY 600 gives 300 and is clamped to 255, and a negative
     * overscroll gives 0. Once alpha passes 200 (scrollY of at least 402), the back icon is tinted
     * black and the status bar switches to dark icons to suit the white bar.
     */
    public void changeBarColor(int scrollY) {
        int alpha = scrollY / 2;
        if (scrollY <= 0) {//透明
            alpha = 0;
        }
        if (alpha > 255) {
            alpha = 255;
        }
        barRel.setBackgroundColor(Color.argb(alpha, 255, 255, 255));//设置为白色
        barTitle.setTextColor(Color.argb(alpha, 34, 34, 34));
        // Assumes the back arrow ImageView is the first child of barBack; a different first child
        // would fail this cast.
        ImageView barBackImage = (ImageView) barBack.getChildAt(0);
        if (alpha > 200) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                barBackImage.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.black)));
            }
            // setSystemUiVisibility replaces the whole flag set, so the fullscreen flag is
            // repeated alongside the light-status-bar flag. The else branch drops the light flag
            // again.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                barBackImage.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
            }
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * Fetches the sign-in and task data with the stored token and passes it to show. Errors are
     * ignored, so a failed load leaves the previous content on screen.
     */
    public void loadSignSevenDay() {
        URLManager.getInstance().loadSignSevenDay(appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String s) {
                show(s);
            }

            @Override
            public void error(String s) {

            }
        });
    }

    /**
     * Parses the outer envelope and continues only when its code is 0. The data field is then
     * decrypted with DESUtil and parsed again. A null result at either step returns silently and
     * leaves the views untouched.
     */
    public void show(String s) {
        EncryptionMain main = appContext.fromJson(s, EncryptionMain.class);
        if (null == main) {
            return;
        }
        if (main.getCode() == 0) {
            String s1 = DESUtil.decryptText(main.getData());
            final SignSevenDayData data = appContext.fromJson(s1, SignSevenDayData.class);
            if (null == data) {
                return;
            }
            GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(data.getLogo()), headImage);
            signDayText.setText(data.getSeriesTimesTxt());
            descText.setText(data.getCardCountTxt());
            // The string concatenation makes sure the CharSequence overload of setText is used.
            goldCountText.setText(data.getGold() + "");
            // Any stored partner tag other than "0" takes the banner branch. That branch also
            // overwrites descText, replacing the card-count text set just above with fixed
            // wording.
            if (!"0".equals(SharedPreUtil.getInstance().getLoverTag())) {//有情侣
                descText.setText("连续签到7天得神秘大礼包");
                signTitleText.setText("连续签到领金币");
                signTopLinear.setVisibility(View.VISIBLE);
                // The label is restored on every refresh because issign cases 1 and 2 replace it.
                // Without this reset, the label from a previous response would stay.
                loverSignText.setText(loverSignDefaultText);
                // Case 1 opens the chat screen. Cases 0, 2, 3, 4 and 5 open SignActivity, with 0,
                // 3, 4 and 5 sharing one icon. Any other value leaves the icon and the click
                // listener from the previous refresh in place.
                switch (data.getIssign()) {
                    case 0://未签到
                        loverSignImage.setImageResource(R.drawable.me_top_sign_n);
                        signTopLinear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                appContext.startActivity(SignActivity.class, SignDetailActivity.this);
                            }
                        });
                        break;
                    case 1:
                        loverSignImage.setImageResource(R.drawable.me_top_sign_yn);
                        loverSignText.setText("催TA签到");
                        signTopLinear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                appContext.startActivity(ChatDetailActivity.class, SignDetailActivity.this);
                            }
                        });
                        break;
                    case 2:
                        loverSignImage.setImageResource(R.drawable.me_top_sign_y);
                        loverSignText.setText("已签到");
                        signTopLinear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                appContext.startActivity(SignActivity.class, SignDetailActivity.this);
                            }
                        });
                        break;
                    case 3:
                        loverSignImage.setImageResource(R.drawable.me_top_sign_n);
                        signTopLinear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                appContext.startActivity(SignActivity.class, SignDetailActivity.this);
                            }
                        });
                        break;
                    case 4:
                        loverSignImage.setImageResource(R.drawable.me_top_sign_n);
                        signTopLinear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                appContext.startActivity(SignActivity.class, SignDetailActivity.this);
                            }
                        });
                        break;
                    case 5:
                        loverSignImage.setImageResource(R.drawable.me_top_sign_n);
                        signTopLinear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                appContext.startActivity(SignActivity.class, SignDetailActivity.this);
                            }
                        });
                        break;
                }
            } else {
                // The non-partner branch only retitles the section for a VIP record of "1". It
                // never changes signTopLinear's visibility or listener.
                if ("1".equals(SharedPreUtil.getInstance().getVipRecord())) {
                    signTitleText.setText("连续签到领金币");
                }
            }
            if (null != data.getSeriesSignInfos()) {
                // Entry i fills viewList cell i, so the response must not hold more entries than
                // there are cells. Cells beyond the response's size keep their previous content.
                for (int i = 0; i < data.getSeriesSignInfos().size(); i++) {
                    final SeriesSignInfo seriesSignInfo = data.getSeriesSignInfos().get(i);
                    ViewGroup viewGroup;
                    TextView title;
                    ImageView view;
                    TextView subtext;
                    // The seventh cell (index 6) is a RelativeLayout and the others are
                    // LinearLayouts. Both types hold title, image and subtext as children 0, 1 and
                    // 2.
                    if (i == 6) {
                        viewGroup = (RelativeLayout) viewList.get(i);
                        title = (TextView) ((RelativeLayout) viewGroup).getChildAt(0);
                        view = (ImageView) ((RelativeLayout) viewGroup).getChildAt(1);
                        subtext = (TextView) ((RelativeLayout) viewGroup).getChildAt(2);
                    } else {
                        viewGroup = (LinearLayout) viewList.get(i);
                        title = (TextView) ((LinearLayout) viewGroup).getChildAt(0);
                        view = (ImageView) ((LinearLayout) viewGroup).getChildAt(1);
                        subtext = (TextView) ((LinearLayout) viewGroup).getChildAt(2);
                    }
                    title.setText(seriesSignInfo.getTitle());
                    subtext.setText(seriesSignInfo.getTips());
                    // States 0 and 1 disable the cell, which also blocks any click listener left
                    // from an earlier refresh when the cell was claimable. State 2 sets a listener
                    // and enables the cell. Other states only set the texts.
                    switch (seriesSignInfo.getState()) {
                        case 0://灰色
                            title.setTextColor(getResources().getColor(R.color.black_222222));
                            subtext.setTextColor(getResources().getColor(R.color.grey_bbbbbb));
                            GlideImageLoad.loadImage(StringUtils.getURLDecoder(seriesSignInfo.getPic()), view);
                            viewGroup.setBackgroundResource(R.drawable.bg_radius_10_grey);
                            viewGroup.setEnabled(false);
                            break;
                        case 1://已完成(红色背景)
                            title.setTextColor(Color.WHITE);
                            subtext.setTextColor(getResources().getColor(R.color.white_05));
                            // A completed day shows the local success drawable instead of the
                            // server picture.
                            GlideImageLoad.loadImage(R.drawable.sign_seven_success, view);
                            viewGroup.setBackgroundResource(R.drawable.bg_radius_10_gradual_90_red_to_red_s);
                            viewGroup.setEnabled(false);
                            break;
                        case 2://领取(红色)
                            title.setTextColor(Color.WHITE);
                            subtext.setTextColor(getResources().getColor(R.color.white_05));
                            GlideImageLoad.loadImage(StringUtils.getURLDecoder(seriesSignInfo.getPic()), view);
                            viewGroup.setBackgroundResource(R.drawable.bg_radius_10_gradual_90_red_to_red_s);
                            // Records which day signDo should claim.
                            ssid = seriesSignInfo.getId();
                            viewGroup.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MobclickAgent.onEvent(SignDetailActivity.this, "signDetail", "签到详情-签到-7天签到");
                                    signDo();
                                }
                            });
                            viewGroup.setEnabled(true);
                            break;
                    }
                }
            }
            //任务列表
            if (null != data.getTasks()) {
                // Clears the old rows so that each refresh rebuilds the list rather than appending
                // duplicates.
                taskLinear.removeAllViews();
                for (final Task item : data.getTasks()) {
                    // Inflated with a null parent and added right away, so the row gets
                    // taskLinear's default layout params.
                    View view = View.inflate(this, R.layout.sign_detail_task_item, null);
                    taskLinear.addView(view);
                    TextView titleText = view.findViewById(R.id.titleText);
                    TextView goldText = view.findViewById(R.id.goldText);
                    TextView submitText = view.findViewById(R.id.submitText);
                    titleText.setText(item.getTitle());
                    submitText.setText(item.getStateDesc());
                    // Task id 7 is the share task, and its reward text adds a per-friend suffix.
                    if (item.getId() == 7) {
                        goldText.setText("+" + item.getGold() + "金币(每推荐一个好友)");
                    } else {
                        goldText.setText("+" + item.getGold()+"金币");
                    }
                    //0未完成 1已领取 2领取
                    switch (item.getIscomplete()) {
                        case 0:
                            // When isspecial is 1, the row keeps the button styling from the item
                            // layout instead of the red outline.
                            if (item.getIsspecial() != 1) {
                                submitText.setTextColor(getResources().getColor(R.color.red_ff4567));
                                submitText.setBackgroundResource(R.drawable.bg_radius_100_solid_white_border_red_ff4567);
                            }
                            // An incomplete task opens the screen or flow that completes it,
                            // chosen by task id. Ids not listed below do nothing on click.
                            submitText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (item.getId()) {
                                        //充值 id 1
                                        case 1:
                                            appContext.startActivity(VIPActivity.class, SignDetailActivity.this);
                                            break;
                                        //纪念日 id 2
                                        case 2:
                                            appContext.startActivity(CommemorationCreateActivity.class, SignDetailActivity.this);
                                            break;
                                        //日记 id 3
                                        case 3:
                                            appContext.startActivity(DiaryCreateActivity.class, SignDetailActivity.this);
                                            break;
                                        //阅读日记 id 4
                                        case 4:
                                            appContext.startActivity(DiaryListActivity.class, SignDetailActivity.this);
                                            break;
                                        //分享 id 7
                                        case 7:
                                            // Share flow: the popup is anchored to barBack, and
                                            // the callback is registered with the key "gold". Only
                                            // a callback that reports "gold" marks the share task
                                            // as done on the server.
                                            Share.getInstance().setDefaultData(SignDetailActivity.this, appContext);
                                            Share.getInstance().setHiddenJubao();
                                            Share.getInstance().getPopupWindow(barBack);
                                            Share.getInstance().setOnListener(new Share.ShareCallBack() {
                                                @Override
                                                public void shareCallBack(String s) {
                                                    if ("gold".equals(s)) {
                                                        loadNetGoldTaskShareComplete();
                                                    }
                                                }
                                            }, "gold");
                                            break;
                                        //绑定手机 id 8
                                        case 8:
                                            appContext.startActivity(PhoneBindActivity.class, SignDetailActivity.this);
                                            break;
                                        //完善个人资料 id 9
                                        case 9:
                                            appContext.startActivity(UserInfoActivity.class, SignDetailActivity.this);
                                            break;
                                        //广告 id 12
                                        case 12:
                                            // Plays a rewarded video ad. Only adComplete leads to
                                            // the claim request, so an ad that does not complete
                                            // grants nothing.
                                            AdUtil.getInstance().adRewardVideoCsj(SignDetailActivity.this, new AdUtil.AdListener() {
                                                @Override
                                                public void adComplete() {
                                                    loadNetReceiveAd();
                                                }
                                            });
                                            break;
                                        //打卡 id 13
                                        case 13:
                                            appContext.startActivity(DakaActivity.class, SignDetailActivity.this);
                                            break;
                                        //话题 id 14
                                        case 14:
                                            appContext.startActivity(TopicCreateActivity.class, SignDetailActivity.this);
                                            break;
                                        //个人资料 id 15
                                        case 15:
                                            appContext.startActivity(SingleUserInfoSetActivity.class, SignDetailActivity.this);
                                            break;
                                    }
                                }
                            });
                            break;
                        case 1:
                            // An already claimed task is greyed out and gets no listener.
                            submitText.setTextColor(getResources().getColor(R.color.grey_999999));
                            submitText.setBackgroundResource(R.drawable.bg_radius_100_grey);
                            break;
                        case 2:
                            if (item.getIsspecial() != 1) {
                                submitText.setTextColor(getResources().getColor(R.color.white));
                                submitText.setBackgroundResource(R.drawable.bg_radius_100_red_ff4567);
                            }
                            // The task id travels on the view tag and is sent as text; for
                            // example, id 3 reaches loadNetReceive as "3".
                            submitText.setTag(item.getId());
                            submitText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadNetReceive(v.getTag().toString());
                                }
                            });
                            break;
                    }
                }
            }
        }
    }

    //领取
    public void loadNetReceive(String id) {
        // Claims the gold for a finished task, using the partner tag, token and task id. Code 0
        // shows the server message and reloads the screen, any other code shows it as an error,
        // and a transport error shows its text as info.
        ModelImpl.getInstance().loadNetGoldTaskReceive(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), id, new ModelBackInter() {
            @Override
            public void success(String s) {
                StatusMain main = appContext.gson.fromJson(s, StatusMain.class);
                if (main.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(main.getMsg());
                    loadSignSevenDay();
                    MobclickAgent.onEvent(getApplicationContext(), "goldTask", "领取任务奖励-普通");
                } else {
                    mSVProgressHUD.showErrorWithStatus(main.getMsg());
                }
            }

            @Override
            public void error(String s) {
                mSVProgressHUD.showInfoWithStatus(s);
            }
        });
    }

    //领取
    public void loadNetReceiveAd() {
        // Claims the reward for watching an ad. It follows the same pattern as loadNetReceive but
        // sends no task id.
        ModelImpl.getInstance().loadNetGoldTaskAdReceive(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(final String s) {
                // Handler() binds to the calling thread's Looper, so this callback must run on a
                // thread that has one. Parsing and the progress message are delayed by 300 ms.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final StatusMain main = appContext.gson.fromJson(s, StatusMain.class);
                        if (main.getCode() == 0) {
                            mSVProgressHUD.showSuccessWithStatus(main.getMsg());
                            loadSignSevenDay();
                            MobclickAgent.onEvent(getApplicationContext(), "goldTask", "领取任务奖励-广告");
                        } else {
                            mSVProgressHUD.showErrorWithStatus(main.getMsg());
                        }
                    }
                }, 300);
            }

            @Override
            public void error(String s) {
                mSVProgressHUD.showInfoWithStatus(s);
            }
        });
    }

    public void loadNetGoldTaskShareComplete() {
        // Reports a completed share. Only code 0 reloads the screen, and other codes show nothing;
        // transport errors are shown as info.
        ModelImpl.getInstance().loadNetGoldTaskShareComplete(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String s) {
                final StatusMain main = appContext.gson.fromJson(s, StatusMain.class);
                if (main.getCode() == 0) {
                    loadSignSevenDay();
                    MobclickAgent.onEvent(getApplicationContext(), "goldTask", "分享成功");
                }
            }

            @Override
            public void error(String s) {
                mSVProgressHUD.showInfoWithStatus(s);
            }
        });
    }

    /**
     * Back closes the screen, and tapping the gold count opens the gold detail screen.
     */
    @OnClick({R.id.barBack, R.id.goldCountText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.goldCountText:
                appContext.startActivity(GoldActivity.class, this);
                break;
        }
    }

    /**
     * Claims the day stored in ssid, then decrypts the result the same way show does. On success
     * it reloads the screen and opens the success dialog 200 ms later with the returned data. The
     * try block covers only scheduling the Runnable; code inside run executes later and outside
     * it.
     */
    public void signDo() {
        URLManager.getInstance().loadSignSevenDayDo(appContext.getToken(), ssid, new ModelBackInter() {
            @Override
            public void success(String s) {
                EncryptionMain main = appContext.fromJson(s, EncryptionMain.class);
                if (null == main) {
                    return;
                }
                if (main.getCode() == 0) {
                    String s1 = DESUtil.decryptText(main.getData());
                    final SignSuccessData data = appContext.fromJson(s1, SignSuccessData.class);
                    if (null == data) {
                        return;
                    }
                    loadSignSevenDay();
                    try {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SignSevenDaySuccessDialog dialog = new SignSevenDaySuccessDialog(SignDetailActivity.this);
                                dialog.setData(data);
                                dialog.show();
                            }
                        }, 200);
                    } catch (Exception e) {
                        MobclickAgent.onEvent(getApplicationContext(), "ceshi", "签到详情signDo" + e);
                    }
                }
            }

            @Override
            public void error(String s) {
                mSVProgressHUD.showInfoWithStatus(s);
            }
        });
    }

    /**
     * Reloading on every resume lets the screen show updated states after returning from any
     * screen started here. Page analytics start here and end in onPause, so the two stay paired.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadSignSevenDay();
        MobclickAgent.onPageStart("签到详情页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("签到详情页面");
        MobclickAgent.onPause(this);
    }
}
