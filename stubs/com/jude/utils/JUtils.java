/* Stand-in for the JUtils library (com.jude:utils, not served by any registry): only the members this app calls. */
package com.jude.utils;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.DisplayMetrics;

public class JUtils {

    private static final String TAG = "JUtils";

    private static Application mApplication;

    public static void initialize(Application app) {
        mApplication = app;
    }

    public static Application getApplication() {
        return mApplication;
    }

    public static void Log(String text) {
        // Every message is logged, always under the fixed tag JUtils. The library's Log writes
        // only after setDebug has turned debugging on, and it uses the tag given there.
        android.util.Log.i(TAG, text);
    }

    public static void Toast(String text) {
        android.widget.Toast.makeText(mApplication, text, android.widget.Toast.LENGTH_SHORT).show();
    }

    public static void ToastLong(String text) {
        android.widget.Toast.makeText(mApplication, text, android.widget.Toast.LENGTH_LONG).show();
    }

    public static void copyToClipboard(String text) {
        ClipboardManager cbm = (ClipboardManager) mApplication.getSystemService(Context.CLIPBOARD_SERVICE);
        cbm.setPrimaryClip(ClipData.newPlainText(mApplication.getPackageName(), text));
    }

    public static int dip2px(float dpValue) {
        float scale = mApplication.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth() {
        DisplayMetrics dm = mApplication.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /** Screen height without the status bar. */
    public static int getScreenHeight() {
        return getScreenHeightWithStatusBar() - getStatusBarHeight();
    }

    public static int getScreenHeightWithStatusBar() {
        DisplayMetrics dm = mApplication.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getStatusBarHeight() {
        int result = 0;
        int resourceId = mApplication.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = mApplication.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
