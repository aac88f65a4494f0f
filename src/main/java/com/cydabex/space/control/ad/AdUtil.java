/*
 * Loads and shows a rewarded video through the TTAdSdk ad SDK, and reports back only when a reward
 * was verified before the ad closed. A caller takes the shared instance from getInstance and calls
 * adRewardVideoCsj with an Activity whose Application is an AppContext. The ad unit id is read
 * from that app's config on every call. Loading is asynchronous: on a load error the user sees a
 * toast and the listener is never called, and on success the ad is shown at once on the same
 * Activity.
 */
package com.cydabex.space.control.ad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.cydabex.space.app.AppContext;
import com.cydabex.space.been.netConfig.ConfigData;
import com.jude.utils.JUtils;

/**
 * 广告工具
 * <p>
 * 穿山甲激励视频：看完并获得奖励后关闭广告时回调 adComplete；没有广告时提示，不回调
 */
public class AdUtil {
    /**
     * Lazily created shared instance. It holds no other state, so every call builds its own slot,
     * loader and listener.
     */
    private static AdUtil adUtil;

    /**
     * 激励视频看完的回调
     */
    public interface AdListener {
        void adComplete();
    }

    /**
     * Double-checked creation: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating an instance.
     */
    public static AdUtil getInstance() {
        if (adUtil == null) {
            synchronized (AdUtil.class) {
                if (adUtil == null) {
                    adUtil = new AdUtil();
                }
            }
        }
        return adUtil;
    }

    /**
     * 穿山甲激励视频
     */
    public void adRewardVideoCsj(final Activity activity, final AdListener adListener) {
        // The cast throws ClassCastException if the Activity's Application is not an AppContext.
        AppContext appContext = (AppContext) activity.getApplication();
        // Stays empty when the config or its reward-video entry is absent, and the request is
        // still sent with it.
        String codeId = "";
        ConfigData configData = appContext.getAppConfig();
        if (configData != null && configData.getAdRewardVideo() != null) {
            codeId = configData.getAdRewardVideo().getCsjAdId();
        }

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(JUtils.getScreenWidth(), JUtils.getScreenHeight())
                .setRewardName("积分") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID(appContext.getToken())//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(1) //竖版广告
                .build();

        // The loader is built from the application context, while the ad itself is later shown on
        // the passed Activity.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity.getApplicationContext());
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                JUtils.Toast("暂时没有视频广告，请稍后再试");
            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    // One listener object exists per loaded ad, so this flag starts false for each
                    // ad and a verification from an earlier ad cannot carry over.
                    private boolean isReward = false;

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        // The callback fires on close rather than on verify, so the caller acts
                        // after the ad screen is gone. A skipped or unverified view closes without
                        // calling it.
                        if (isReward) {
                            adListener.adComplete();
                        }
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // Overwritten by each verify callback, so a later false result clears an
                        // earlier true one.
                        isReward = rewardVerify;
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
                // Shown as soon as the load callback arrives, without waiting for
                // onRewardVideoCached.
                ad.showRewardVideoAd(activity);
            }
        });
    }
}
