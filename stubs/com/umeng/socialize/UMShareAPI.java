/* Stand-in for the Umeng share SDK (not served by any registry): WeChat and QQ are not installed here, so sign-in reports an error. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    // Umeng's action code for "get the user's profile"
    private static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, ACTION_GET_PROFILE, new Throwable(notInstalledMessage(platform)));
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // no platform activity was ever started, so there is no result to hand on
    }

    static String notInstalledMessage(SHARE_MEDIA platform) {
        String app = platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE ? "QQ" : "WeChat";
        return "The " + app + " app is not installed";
    }
}
