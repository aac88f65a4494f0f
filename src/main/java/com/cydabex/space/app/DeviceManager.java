/*
 * Gathers device and app facts (model name, OS and app version, Android ID, Wi-Fi MAC and memory
 * size) and turns available memory into a compression level. One shared instance is created
 * lazily. setContext must be called first, because every method except getDeviceName, capitalize,
 * getDeviceVersion and getCilentID reads the stored context. A failed memory read is reported as
 * an analytics event and returns 0, which the compression level maps to a middle value.
 */
package com.cydabex.space.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

/**
 * 获取设备信息管理
 */

public class DeviceManager {
    private static DeviceManager deviceManager;
    /**
     * Null until setContext is called.
     */
    private Context context;

    public static DeviceManager getInstance() {
        if (deviceManager == null) {
            synchronized (DeviceManager.class) {
                if (deviceManager == null) {
                    deviceManager = new DeviceManager();
                }
            }
        }
        return deviceManager;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 获取系统型号
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // startsWith is case-sensitive. Manufacturer "acme" with model "acme x1" gives "Acme X1",
        // and with model "X1" the else branch also gives "Acme X1".
        if (model != null && model.startsWith(manufacturer)) {
            return capitalize(model);
        } else if (manufacturer != null && model != null) {
            return capitalize(manufacturer) + " " + model;
        }
        // Reached only when model is null.
        return "";
    }

    /**
     * 首字母变大写
     */
    private String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitaliseNext = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            // Upper-cases the first letter after each whitespace and skips leading non-letters, so
            // "1ab cd" becomes "1Ab Cd".
            if (capitaliseNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitaliseNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitaliseNext = true;
            }
            phrase.append(c);
        }
        return phrase.toString();
    }

    /**
     * 获取系统版本
     */
    public String getDeviceVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取软件版本
     */
    public String getAppVersionName() {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Callers get null, not the empty default, when the package lookup fails.
            return null;
        }
        return versionName;
    }

    /**
     * 获取android id
     */
    public String getMID() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 获取本机MAC
     */
    public String getLocalMac() {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }

    /**
     * 获取系统总内存
     */
    public float getSystemTotalMemorySize() {
        final ActivityManager activityManager;
        final ActivityManager.MemoryInfo outInfo;
        try {
            activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            outInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(outInfo);
            // totalMem is in bytes, and three divisions by 1024 give GiB: 4294967296 bytes becomes
            // 4.0.
            return (outInfo.totalMem / 1024.0f) / 1024.0f / 1024.0f;
        } catch (Exception e) {
            MobclickAgent.onEvent(context, "ceshi", "异常-获取内存" + "-" + getDeviceName() + "-" + getDeviceVersion());
        }

        return 0;
    }

    /**
     * 获取系统可用内存
     */
    public float getSystemAvailableMemorySize() {
        final ActivityManager activityManager;
        ActivityManager.MemoryInfo outInfo;
        try {
            activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            outInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(outInfo);
            // Uses the same byte-to-GiB conversion as the total size.
            return (outInfo.availMem / 1024.0f) / 1024.0f / 1024.0f;
        } catch (Exception e) {
            MobclickAgent.onEvent(context, "ceshi", "异常-获取内存-可用" + "-" + getDeviceName() + "-" + getDeviceVersion());
        }
        return 0;
    }

    /**
     * 获取压缩等级 （系统可用内存4级处理）
     */
    public int getCompressLevelByAvailableMemory() {
        int level = 0;
        double a = getSystemAvailableMemorySize();

        // 0 means the memory read failed, and it is treated as level 3 rather than as very low
        // memory.
        if (a == 0) {
            level = 3; //异常处理
        } else if (a < 1.3) {
            level = 4;
        } else if (a >= 1.3 && a < 1.5) {
            level = 3;
        } else if (a >= 1.5 && a < 1.8) {
            level = 2;
        } else if (a >= 1.8 && a < 2) {
            level = 1;
        } else if (a >= 2) {
            level = 0;
        }

        return level;
    }

    /**
     * 获取渠道号
     */
    public String getCilentID() {
        // A fixed channel value, the same on every device.
        return "201814";
    }
}
