/*
 * String helpers that accept null: an int parse that falls back to 0, and an emptiness check.
 */
package com.zy.photoview.util;

/**
 * 图片浏览用到的字符串工具
 */
public class PhotoViewStringUtils {

    /**
     * 字符串转int，转换失败返回0
     */
    public static int getIntFromString(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        try {
            // Trimming lets " 42 " parse to 42. "4.2", a value beyond int range, or a blank string
            // that trims to nothing all throw and give 0.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * null 或空串
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
