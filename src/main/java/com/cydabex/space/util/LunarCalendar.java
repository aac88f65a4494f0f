/*
 * Converts a lunar date to a Gregorian one. It counts days from the start of lunar year 1900 and
 * adds them to a fixed Gregorian base date. LUNAR_INFO holds one packed int per year. yearDays,
 * leapMonth, leapDays and monthDays each unpack one part of it, and lunarToSolar sums their
 * results. Years outside MIN_YEAR to 2100 index past the table and throw
 * ArrayIndexOutOfBoundsException.
 */
package com.cydabex.space.util;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 农历转公历，支持农历 1900 - 2100 年
 */
public class LunarCalendar {

    //农历 1900 年正月初一 = 公历 1900-01-31
    private static final int MIN_YEAR = 1900;

    /**
     * 1900 - 2100 年的农历信息。
     * 低 4 位：闰哪个月，0 为无闰月；
     * 4 - 15 位（从高到低对应 1 - 12 月）：该月大(30天)为 1，小(29天)为 0；
     * 16 位：闰月大(30天)为 1，小(29天)为 0。
     */
    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,//1900-1909
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,//1910-1919
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,//1920-1929
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,//1930-1939
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,//1940-1949
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,//1950-1959
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,//1960-1969
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,//1970-1979
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,//1980-1989
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,//1990-1999
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,//2000-2009
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,//2010-2019
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,//2020-2029
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,//2030-2039
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,//2040-2049
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,//2050-2059
            0x0a2e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,//2060-2069
            0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,//2070-2079
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,//2080-2089
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,//2090-2099
            0x0d520//2100
    };

    /**
     * 农历转公历
     *
     * @param lunarYear   农历年 1900 - 2100
     * @param lunarMonth  农历月 1 - 12
     * @param lunarDay    农历日 1 - 30
     * @param isLeapMonth 是否闰月（该年闰的不是这个月时按普通月算）
     * @return {公历年, 公历月(1 - 12), 公历日}
     */
    public static int[] lunarToSolar(int lunarYear, int lunarMonth, int lunarDay, boolean isLeapMonth) {
        //距农历 1900 年正月初一的天数
        int offset = 0;
        // Adds the whole years before lunarYear, each including its leap month when it has one.
        for (int year = MIN_YEAR; year < lunarYear; year++) {
            offset += yearDays(year);
        }

        // A leap month follows the regular month with the same number, so its days are added right
        // after that month's days.
        int leapMonth = leapMonth(lunarYear);
        for (int month = 1; month < lunarMonth; month++) {
            offset += monthDays(lunarYear, month);
            if (month == leapMonth) {
                offset += leapDays(lunarYear);
            }
        }
        // Choosing the leap month first skips past the regular month of that number. If this
        // year's leap month is a different one, the flag has no effect.
        if (isLeapMonth && lunarMonth == leapMonth) {
            offset += monthDays(lunarYear, lunarMonth);
        }
        // Day 1 adds nothing. lunarDay is not checked against the month length, so day 30 of a
        // 29-day month lands on the next month's first day. For example, year 1900, month 1, day 1
        // gives offset 0 and returns the base date itself.
        offset += lunarDay - 1;

        // UTC has no daylight saving shifts, and clear() zeroes the time, so adding whole days
        // moves by exact dates. add carries over into months and years.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(1900, Calendar.JANUARY, 31);
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        // Calendar.MONTH is 0-based, hence the +1.
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)};
    }

    //农历某年的总天数
    private static int yearDays(int year) {
        // 348 days is twelve 29-day months. Each set bit from 0x8000 down to 0x10 adds a day for a
        // 30-day month, so seven set bits give 355 before any leap month.
        int sum = 29 * 12;
        for (int bit = 0x8000; bit > 0x8; bit >>= 1) {
            if ((LUNAR_INFO[year - MIN_YEAR] & bit) != 0) {
                sum += 1;
            }
        }
        return sum + leapDays(year);
    }

    //农历某年闰哪个月，0 为没有闰月
    private static int leapMonth(int year) {
        // Uses the low 4 bits. A value of 0 means no leap month, so the month == leapMonth test in
        // lunarToSolar never matches.
        return LUNAR_INFO[year - MIN_YEAR] & 0xf;
    }

    //农历某年闰月的天数，没有闰月为 0
    private static int leapDays(int year) {
        if (leapMonth(year) == 0) {
            return 0;
        }
        return (LUNAR_INFO[year - MIN_YEAR] & 0x10000) != 0 ? 30 : 29;
    }

    //农历某年某月（非闰月）的天数
    private static int monthDays(int year, int month) {
        // Month 1 tests 0x8000 and month 12 tests 0x10, the same 12 bits yearDays counts. month 0
        // would test the leap-size bit instead.
        return (LUNAR_INFO[year - MIN_YEAR] & (0x10000 >> month)) != 0 ? 30 : 29;
    }
}
