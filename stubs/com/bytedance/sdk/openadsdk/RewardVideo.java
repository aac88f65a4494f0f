/* Stand-in for the Pangle/CSJ ad SDK (not served by any registry): the reward video a load hands out. Shown, it covers the screen with a plain placeholder for PLAY_MS, then reports the video completed and the reward verified, and closes. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

class RewardVideo implements TTRewardVideoAd {
    static final long PLAY_MS = 3000;

    private final AdSlot adSlot;
    private RewardAdInteractionListener listener;

    RewardVideo(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView placeholder = new TextView(activity);
        placeholder.setBackgroundColor(Color.DKGRAY);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setText("视频广告");
        dialog.setContentView(placeholder);
        dialog.setCancelable(false);
        dialog.show();
        listener.onAdShow();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete();
                listener.onRewardVerify(true, adSlot.rewardAmount, adSlot.rewardName, 0, "");
                dialog.dismiss();
                listener.onAdClose();
            }
        }, PLAY_MS);
    }
}
