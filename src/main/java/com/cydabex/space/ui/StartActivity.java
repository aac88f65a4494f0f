/*
 * Drives the launch screen. On first run it shows a consent dialog and loads remote config. It
 * then decides, from stored flags and that config, whether to show a splash ad, and finally routes
 * the user to login, profile completion, pairing or the main screen. The ad type rotates through
 * the kaipingTurn list and goes to the TTAdSdk splash, the SplashAD splash or the ZiYing image ad,
 * with TTAdSdk as the fallback when SplashAD fails. Every ad path ends in gotoHomeActivity, which
 * chains checkUserInfoComplete and loadNetLoveTagAndIsSingle over the network. Flags shared with
 * the lifecycle callbacks (mHasLoaded, mForceGoMain, isClickAd, isPause, isAdCover) decide whether
 * a delayed message, a resume or an ad callback performs that navigation.
 */
package com.cydabex.space.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.AppContext;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.netConfig.ConfigData;
import com.cydabex.space.been.netConfig.adKaiping.KaiPingAd;
import com.cydabex.space.been.netConfig.adKaiping.ZiYing;
import com.cydabex.space.been.user.LoveTagAndIsSingle;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.ui.dialog.StartActivityDialog;
import com.cydabex.space.ui.invite.InviteLoverActivity;
import com.cydabex.space.ui.login.LoginUserActivity;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.cydabex.space.volley.StringCallBack;
import com.cydabex.space.volley.VolleyUtils;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class StartActivity extends AppCompatActivity {
    private static final String TAG = "StartActivity";
    private FrameLayout mSplashContainer;
    private AppContext appContext;

    private int repeatCount = 0;
    private int repeatCountQiNiu = 0;
    private boolean isQiNiu = false;
    private String configUpdateTime = "";

    /**
     * Milliseconds. Used both as the TTAdSdk load timeout and as the delay of the fallback message
     * posted for ad type 9.
     */
    private int AD_TIME_OUT = 2000;

    //准备广告平台在开屏需要参数
    private String csjId, appId, posId;
    /**
     * Set by every TTAdSdk load callback. The delayed message 1 only navigates while this is still
     * false, so the fallback cannot navigate again once the SDK has answered.
     */
    private boolean mHasLoaded;
    /**
     * Set in onStop whenever the consent dialog is not showing. The next onResume then cancels
     * pending work and navigates, so returning from another screen does not leave the user on the
     * splash.
     */
    private boolean mForceGoMain;

    /**
     * True from showing the consent dialog until it is accepted, so stopping the activity during
     * the dialog does not force navigation on return.
     */
    private boolean isDialogShow = false;
    /**
     * Created on the thread that constructs the activity, the main thread, so handleMessage runs
     * gotoHomeActivity on the UI thread. Message 1 is the fallback posted with AD_TIME_OUT delay
     * for ad type 9.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (!mHasLoaded) {
                        gotoHomeActivity();
                    }
                    break;
            }
        }
    };

    //广点通监听
    private SplashADListener gdtListener = new SplashADListener() {
        @Override
        public void onADDismissed() {
            // next() either navigates now or, if a click took the user away, defers navigation to
            // onResume.
            next();
        }

        @Override
        public void onNoAD(AdError adError) {
            Log.i("gdt", "onNoAD " + adError.getErrorCode() + " " + adError.getErrorMsg());
            MobclickAgent.onEvent(getApplicationContext(), "adMiddleExcetion", "开屏-广点通-" + adError.getErrorCode() + "-" + adError.getErrorMsg());
            // With no SplashAD ad this falls back to a TTAdSdk load. No fallback message is armed
            // on this path, so only the SDK's own AD_TIME_OUT timeout and callbacks end it.
            loadCSJKaiPingAd();
        }

        @Override
        public void onADPresent() {
        }

        @Override
        public void onADClicked() {
            // Read by next() together with isPause to tell a dismissal caused by this click from a
            // normal one.
            isClickAd = true;
            MobclickAgent.onEvent(getApplicationContext(), "adMiddlePress", "开屏-广点通-广告点击");
        }

        @Override
        public void onADTick(long millisUntilFinished) {
        }

        @Override
        public void onADExposure() {
            MobclickAgent.onEvent(getApplicationContext(), "adMiddle", "开屏-广点通-广告展示");
        }


        @Override
        public void onADLoaded(long expireTimestamp) {
        }
    };
    private boolean isClickAd = false;
    private boolean isPause = false;
    /**
     * Set by next() when the dismissal followed a click while paused; onResume then navigates.
     */
    private boolean isAdCover = false;
    /**
     * Kept so onResume can cancel the 5-second countdown before navigating, so onFinish cannot
     * call gotoHomeActivity a second time.
     */
    private CountDownTimer ziYingTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When not the root of its task the activity finishes and returns at once, skipping all
        // setup below.
        if (!this.isTaskRoot()) {
            finish();
            return;
        }
        appContext = (AppContext) getApplication();

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        appContext.setStatusBarColor(StartActivity.this, getResources().getColor(R.color.status_bar_color), true);

        setContentView(R.layout.activity_main_start);

        mSplashContainer = findViewById(R.id.ad_container);

        // An empty open count means consent was never given. dialogSuccess writes "1", so later
        // launches go straight to control().
        if (StringUtils.isEmpty(SharedPreUtil.getInstance().getAppOpenCount())) {
            userPowerHint();
        } else {
            control();
        }
    }

    public void userPowerHint() {
        if (isFinishing()) {
            return;
        }
        isDialogShow = true;
        StartActivityDialog dialog = new StartActivityDialog(StartActivity.this, new StartActivityDialog.DialogInter() {
            @Override
            public void dialogSuccess() {
                isDialogShow = false;
                // The value "1" matters: control treats it like an empty count for the
                // FirstLaunchNoAd rule and then replaces it with "2".
                SharedPreUtil.getInstance().setAppOpenCount("1");

                appContext.defaultUrl();
                appContext.initBaseService();
                // Both success and error continue to control(), which sends the user home without
                // an ad when the config is missing.
                appContext.loadNetConfig(new ModelBackInter() {
                    @Override
                    public void success(String s) {
                        control();
                    }

                    @Override
                    public void error(String s) {
                        control();
                    }
                });


            }

            @Override
            public void dialogCancel() {
                // Declining stores nothing, so the dialog is shown again on the next launch.
                finish();

            }
        });
        dialog.show();
    }

    public void control() {
        // A stored VIP record of "1" skips every ad.
        if ("1".equals(SharedPreUtil.getInstance().getVipRecord())) {
            gotoHomeActivity();
        } else {
            try {
                ConfigData configData = appContext.getAppConfig();
                // Any of these conditions disables the ad. minSystemLimit is compared with >=, so
                // the device API level must be strictly above it: a limit of 21 skips the ad on
                // API 21 and shows it on API 22. A null getKaiPingAd(), or any exception thrown by
                // showKaiPingAd such as from a null CSJ or GDT sub-config, lands in the catch
                // below and goes home.
                if (configData == null || configData.getKaiPingAd().getKaipingADSwitch() == 0 || configData.getKaiPingAd().getMinSystemLimit() >= Build.VERSION.SDK_INT || configData.getKaiPingAd().getShoufa() == 1) {
                    gotoHomeActivity();
                } else {
                    // With firstLaunchNoAd 0, an open count that is empty or "1" (the launch right
                    // after consent) skips the ad and stores "2". Later launches see "2" and reach
                    // showKaiPingAd.
                    if (configData.getKaiPingAd().getFirstLaunchNoAd() == 0 && (StringUtils.isEmpty(SharedPreUtil.getInstance().getAppOpenCount()) || "1".equals(SharedPreUtil.getInstance().getAppOpenCount()))) {
                        SharedPreUtil.getInstance().setAppOpenCount("2");
                        gotoHomeActivity();
                    } else {
                        showKaiPingAd(configData.getKaiPingAd());
                    }
                }
            } catch (Exception e) {
                gotoHomeActivity();
            }
        }
    }


    /**
     * Resets two stored page flags and copies the stored token into appContext so isLogin sees it
     * after a cold start. Then it routes to the login screen or to the profile check.
     */
    private void gotoHomeActivity() {

        SharedPreUtil.getInstance().setIsFistOpen("");
        SharedPreUtil.getInstance().setPageLastInName("");
        if (!StringUtils.isEmpty(SharedPreUtil.getInstance().getToken())) {
            appContext.setToken(SharedPreUtil.getInstance().getToken());
        }

        if (appContext.isLogin()) {
            checkUserInfoComplete();
        } else {
            appContext.goToLogin(this);

            // Posted to the main looper. The splash stays alive for 500 ms after the next screen
            // is requested, and each later routing step follows the same pattern.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    StartActivity.this.finish();
                }
            }, 500);
        }
    }

    /**
     * 校验用户信息是否完善，
     */
    public void checkUserInfoComplete() {
        // Uses the token restored into appContext by gotoHomeActivity.
        String url = URLManager.getInstance().getURLCheckUserInfoComplete(appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                EncryptionMain main = appContext.fromJson(data, EncryptionMain.class);
                // A response that does not parse as EncryptionMain, or a network error, closes
                // the splash.
                if (main == null) {
                    StartActivity.this.finish();
                    return;
                }
                // Code 0 with data "0" opens LoginUserActivity. Code 0 with any other data
                // continues to the love-tag lookup. A non-zero code only shows the message and
                // leaves the splash open.
                if (main.getCode() == 0) {//请求成功，"0"表示信息未完善
                    if ("0".equals(main.getData())) {
                        appContext.startActivity(LoginUserActivity.class, StartActivity.this);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                StartActivity.this.finish();
                            }
                        }, 500);
                    } else {
                        loadNetLoveTagAndIsSingle();
                    }
                } else {
                    JUtils.Toast(main.getMsg());
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }

            @Override
            public void errorMsg(String errorMsg) {
                JUtils.Toast(errorMsg);
                StartActivity.this.finish();
            }
        });
    }


    /**
     * 获取爱情标签及是否单身；
     */
    public void loadNetLoveTagAndIsSingle() {
        URLManager.getInstance().loadNetLoveTagAndIsSingle(appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String data) {
                EncryptionMain main = appContext.fromJson(data, EncryptionMain.class);

                if (main == null) {
                    return;
                }
                if (main.getCode() == 0) {//正确获取
                    // The data field is decrypted with DESUtil before it is parsed as
                    // LoveTagAndIsSingle.
                    String text = DESUtil.decryptText(main.getData());
                    LoveTagAndIsSingle loveTagAndIsSingle = appContext.fromJson(text, LoveTagAndIsSingle.class);
                    if (loveTagAndIsSingle == null) {
                        return;
                    }
                    // Stored as a string, so a lovehomeid of 0 becomes "0".
                    SharedPreUtil.getInstance().setLoverTag(loveTagAndIsSingle.getLovehomeid() + "");
                    // Routing: issingle 1 calls goToMain with 1. Otherwise a lovehomeid above 0
                    // calls goToMain with 0, and issingle 0 with lovehomeid 0 opens
                    // InviteLoverActivity.
                    if (loveTagAndIsSingle.getIssingle() == 1) {  //自己（单)
                        appContext.goToMain(StartActivity.this, 1);
                    } else {

                        if (loveTagAndIsSingle.getLovehomeid() > 0) {//情侣已绑定情侣间；
                            appContext.goToMain(StartActivity.this, 0);
                        } else {//未完成情侣绑定；
                            appContext.startActivity(InviteLoverActivity.class, StartActivity.this);
                        }
                    }

                    // This runs only for code 0. Every other response leaves the splash on screen.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            StartActivity.this.finish();
                        }
                    }, 500);
                }
            }

            @Override
            public void error(String error) {
                // A request error finishes the splash without starting any screen.
                StartActivity.this.finish();
            }
        });
    }

    /************************************************开屏广告*****************************************/

    public void showKaiPingAd(KaiPingAd kaiPingAd) {
        csjId = kaiPingAd.getCSJ().getSlotId();

        appId = kaiPingAd.getGDT().getAppId();
        posId = kaiPingAd.getGDT().getKey();

        int isAdTurn = 0;
        try {
            String kaipingTurn = kaiPingAd.getKaipingTurn();
            // kaipingTurn is a dash-separated list of ad type numbers, rotated across launches
            // through the stored position. Trace for "8-9-10": the first launch has no position,
            // uses 8 and stores "1"; the next uses 9 and stores "2"; the next uses 10 and, since 3
            // > 3 is false, stores "0"; the next uses 8 and stores "1" again. A single value such
            // as "9" is used every time and the position is never touched.
            String[] str = kaipingTurn.split("-");
            if (str.length == 1) {
                isAdTurn = StringUtils.getIntFromString(str[0]);
            } else {
                if (StringUtils.isEmpty(SharedPreUtil.getInstance().getAdKaiPingTurnPosition())) {
                    isAdTurn = StringUtils.getIntFromString(str[0]);
                    SharedPreUtil.getInstance().setAdKaiPingTurnPosition("1");
                } else {
                    int nextPosition = StringUtils.getIntFromString(SharedPreUtil.getInstance().getAdKaiPingTurnPosition());
                    isAdTurn = StringUtils.getIntFromString(str[nextPosition]);
                    if (str.length > nextPosition + 1) {
                        SharedPreUtil.getInstance().setAdKaiPingTurnPosition((nextPosition + 1) + "");
                    } else {
                        SharedPreUtil.getInstance().setAdKaiPingTurnPosition("0");
                    }
                }
            }
        } catch (Exception e) {
            // Reached when, for example, kaipingTurn is null or a stored position is beyond a list
            // that has since become shorter. Either case goes home without an ad.
            gotoHomeActivity();
            return;
        }

        // 8 shows SplashAD, 9 loads TTAdSdk, 10 shows ZiYing, and any other number goes home.
        switch (isAdTurn) {
            case 8://广点通
                showGDTAd();
                break;
            case 9://穿山甲
                // Only this path arms the fallback message. If no TTAdSdk callback sets mHasLoaded
                // within AD_TIME_OUT, handleMessage navigates.
                mHandler.sendEmptyMessageDelayed(1, AD_TIME_OUT);
                loadCSJKaiPingAd();
                break;
            case 10://自营
                showZiYingAd(kaiPingAd.getZiYing());
                break;
            default:
                gotoHomeActivity();
                break;
        }
    }

    /***************************************************穿山甲广告******************************************/
    private void loadCSJKaiPingAd() {
        // Requests an image sized to the full screen including the status bar. The AD_TIME_OUT
        // passed to loadSplashAd is the SDK's own load timeout.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(csjId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(JUtils.getScreenWidth(), JUtils.getScreenHeightWithStatusBar())
                .build();
        TTAdSdk.getAdManager().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {//  开屏广告加载发生错误时回调
                // Setting mHasLoaded before navigating stops a pending message 1 from navigating a
                // second time.
                mHasLoaded = true;
                gotoHomeActivity();
                MobclickAgent.onEvent(getApplicationContext(), "adMiddleExcetion", "开屏-穿山甲-" + code + "-" + message);
            }

            @Override
            public void onTimeout() {//开屏广告加载超时回调
                mHasLoaded = true;
                gotoHomeActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                mHasLoaded = true;
                // Removes the pending fallback message so it cannot navigate away while the ad is
                // shown.
                mHandler.removeCallbacksAndMessages(null);

                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // Clears anything already in the container so only the new splash view remains.
                mSplashContainer.removeAllViews();
                //把SplashView 添加到ViewGroup中
                mSplashContainer.addView(view);

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        MobclickAgent.onEvent(getApplicationContext(), "adMiddlePress", "广告展示-穿山甲-开屏");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        MobclickAgent.onEvent(getApplicationContext(), "adMiddle", "广告展示-穿山甲-开屏");
                    }

                    @Override
                    public void onAdSkip() {
                        // A skip and a finished display both continue to routing.
                        gotoHomeActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        gotoHomeActivity();
                    }
                });
            }
        }, AD_TIME_OUT);
    }


    /**
     * ********************************************** 广点通广告 **************************************************************************
     */
    public void showGDTAd() {
        View skipView = null;
        // Reads appId and posId stored by showKaiPingAd, so it must run after that method.
        loadGDTKaiPingAd(this, mSplashContainer, skipView, appId, posId, gdtListener, 0);
    }

    private void loadGDTKaiPingAd(Activity activity, ViewGroup adContainer, View skipContainer,
                                  String appId, String posId, SplashADListener adListener, int fetchDelay) {
        try {
            // Results arrive through gdtListener. An exception while constructing or fetching
            // falls back to TTAdSdk, just as onNoAD does.
            new SplashAD(activity, appId, posId, adListener).fetchAndShowIn(adContainer);
        } catch (Exception e) {
            Log.i("gdt", " Exception " + e);
            loadCSJKaiPingAd();
        }
    }



    /**
     * 自营广告
     *
     * @param ziYing
     */
    public void showZiYingAd(ZiYing ziYing) {
        // The ZiYing layout is added to the container on top of any existing children.
        View inflate = View.inflate(this, R.layout.ad_kaiping_ziying, null);
        mSplashContainer.addView(inflate);

        ImageView backgroud_image = (ImageView) inflate.findViewById(R.id.image);
        final TextView textView = (TextView) inflate.findViewById(R.id.timeText);
        // A 5000 ms countdown ticking every 1000 ms. The label shows whole seconds left, so 3200
        // ms shows 3. onFinish continues to routing.
        final CountDownTimer timer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText((millisUntilFinished / 1000) + " | 跳过");
            }

            @Override
            public void onFinish() {
                gotoHomeActivity();
            }
        };
        timer.start();
        ziYingTimer = timer;

        GlideImageLoad.loadImage(StringUtils.getURLDecoder(ziYing.getImageUrl()), backgroud_image);

        // The untagged slot holds openType and the three keyed slots hold the web title, web URL
        // and app id. The click handler reads all four back with toString.
        backgroud_image.setTag(ziYing.getOpenType());
        backgroud_image.setTag(R.id.id_temp, ziYing.getWebTitle());
        backgroud_image.setTag(R.id.id_temp1, ziYing.getWebUrl());
        backgroud_image.setTag(R.id.id_temp2, ziYing.getAppId());
        backgroud_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getApplicationContext(), "adMiddlePress", "开屏-自营-广告点击");

                // Cancelling first keeps onFinish from calling gotoHomeActivity again after the
                // click has already navigated.
                timer.cancel();
                MessageEvent event = new MessageEvent(AppConfig.EVENT_BUS_SPLASH_ZIYING);
                event.setFlag(view.getTag().toString());
                event.setFlag1(view.getTag(R.id.id_temp).toString());
                event.setFlag2(view.getTag(R.id.id_temp1).toString());
                event.setFlag3(view.getTag(R.id.id_temp2).toString());

                // Posted sticky, so a subscriber registered after this activity has routed away
                // still receives the click details.
                EventBus.getDefault().postSticky(event);
                gotoHomeActivity();
            }
        });

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The countdown label doubles as the skip control; cancelling prevents a second
                // navigation from onFinish.
                timer.cancel();
                gotoHomeActivity();
            }
        });
        MobclickAgent.onEvent(getApplicationContext(), "adMiddle", "开屏-自营-广告展示-自营-开屏");
    }

    /********************************************* 声明周期区域 ***********************************************************************/

    @Override
    protected void onResume() {
        super.onResume();
        // A return after a click-driven dismissal navigates here. When mForceGoMain is also set,
        // the branch below handles it instead, so only one navigation happens.
        if (isAdCover && !mForceGoMain) {
            gotoHomeActivity();
        }
        if (mForceGoMain) {
            // Drops fallback message 1 and stops the countdown so neither can trigger a further
            // navigation after this one.
            mHandler.removeCallbacksAndMessages(null);
            if (ziYingTimer != null) {
                ziYingTimer.cancel();
            }
            gotoHomeActivity();
        }
        MobclickAgent.onPageStart("开屏页");
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (!isDialogShow) {
            mForceGoMain = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isPause is never reset. next() combines it with isClickAd.
        isPause = true;
        MobclickAgent.onPageEnd("开屏页");
        MobclickAgent.onPause(this);
    }


    private void next() {
        // A click on the SplashAD ad pauses this activity, so the dismissal that follows only sets
        // isAdCover and onResume navigates when the user returns. Any other dismissal navigates at
        // once.
        if (isClickAd && isPause) {
            isAdCover = true;
        } else {
            gotoHomeActivity();
        }
    }

    /********************************************* 其他 ***********************************************************************/

    //禁用返回和手机键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back and home key events, so the splash flow is not left through
        // these keys.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
