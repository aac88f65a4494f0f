/* Stand-in for Umeng analytics' MobclickAgent (the served com.umeng.umsdk:common jar lacks stack-map
 * frames, so it fails verification under Robolectric): analytics record nothing. */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
