/*
 * Maps a 1-based month and a day to a sign name by comparing the day with that month's cut-off
 * day. A month outside 1..12 gives an empty string, and the day is not range-checked.
 */
package com.cydabex.space.util;

/**
 * 星座
 */
public class XingzuoUtil {

    //每个月里换星座的日子（这天起是下一个星座）
    private static final int[] DAY_ARR = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    //从 1 月上旬的摩羯座开始
    private static final String[] XINGZUO_ARR = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};

    /**
     * month 从 1 开始
     */
    public static String getXingzuo(int month, int day) {
        if (month < 1 || month > 12) {
            return "";
        }
        // For month 12, day 22: DAY_ARR[11] is 22 and 22 is not below it, so the result is
        // XINGZUO_ARR[12], the extra last entry that repeats the first.
        return day < DAY_ARR[month - 1] ? XINGZUO_ARR[month - 1] : XINGZUO_ARR[month];
    }
}
