/*
 * Detects MIUI by reading a system property through reflection.
 */
package com.cydabex.space.util;

import java.lang.reflect.Method;

/**
 * 小米 MIUI 系统判断
 */
public class MIUIUtils {

    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";

    /**
     * 系统属性里有 MIUI 版本名即为 MIUI
     */
    public static boolean isMIUI() {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class, String.class);
            // Calls the hidden SystemProperties.get(key, default). A missing property returns the
            // empty default, and any reflection failure returns false.
            String versionName = (String) get.invoke(null, KEY_MIUI_VERSION_NAME, "");
            return versionName != null && versionName.length() > 0;
        } catch (Exception e) {
            return false;
        }
    }
}
