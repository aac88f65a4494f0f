/*
 * Static helpers that parse numbers and dates from strings, format times for display, size images
 * and check phone numbers and the soft keyboard. Date parsing and formatting build a new
 * SimpleDateFormat on each call, using the default time zone and locale. Day comparisons go
 * through getDayStart, which takes local midnight. Parse failures give 0, null or the input string
 * rather than exceptions.
 */
package com.cydabex.space.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串、时间等常用方法。
 * 本类中名为 Second 的时间参数和返回值都是毫秒（与 Date.getTime() 一致）。
 */
public class StringUtils {

    /**
     * 24L makes the product a long; the value is 86,400,000.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    //图片地址里的宽高，如 xxx_640x480.jpg
    private static final Pattern IMAGE_SIZE_PATTERN = Pattern.compile("(\\d+)x(\\d+)");

    /**
     * 为 null 或只有空白
     */
    public static boolean isEmpty(String str) {
        // trim drops characters up to the space code, so "  \t" counts as empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 字符串转 int（小数取整数部分），失败返回 0
     */
    public static int getIntFromString(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        try {
            // Parsed as a double and cast, so "12.9" gives 12 and "-3.7" gives -3. Values beyond
            // int range saturate at Integer.MAX_VALUE or MIN_VALUE.
            return (int) Double.parseDouble(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 字符串转 long，失败返回 0
     */
    public static long getLongFromString(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        try {
            // Unlike getIntFromString, a decimal such as "12.5" fails here and gives 0.
            return Long.parseLong(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * URL 解码（UTF-8），null 返回 ""
     */
    public static String getURLDecoder(String str) {
        if (str == null) {
            return "";
        }
        try {
            return URLDecoder.decode(str, "UTF-8");
        } catch (Exception e) {
            return str;
        }
    }

    /**
     * URL 编码（UTF-8），null 返回 ""
     */
    public static String getURLEncoder(String str) {
        if (str == null) {
            return "";
        }
        try {
            // Spaces become '+', which getURLDecoder turns back into spaces.
            return URLEncoder.encode(str, "UTF-8");
        } catch (Exception e) {
            return str;
        }
    }

    /**
     * 是否为 11 位手机号
     */
    public static boolean isPhoneNumber(String str) {
        if (str == null) {
            return false;
        }
        // Nothing is trimmed. The whole string must be 1, then a digit from 3 to 9, then nine more
        // digits: 11 in total.
        return str.matches("^1[3-9]\\d{9}$");
    }

    /**
     * yyyy-MM-dd 格式的日期是否是今天
     */
    public static boolean isToday(String str) {
        Date date = getDateFromStr(str);
        if (date == null) {
            return false;
        }
        // Compares day strings in the local time zone, so any time of day in str does not matter.
        return getYyyyMmDdFromDate(date).equals(getYyyyMmDdFromDate(new Date()));
    }

    /**
     * 当前时间：0 为 yyyy-MM-dd HH:mm:ss，其他为 yyyy-MM-dd
     */
    public static String getCurrentTimeType(int type) {
        SimpleDateFormat format;
        if (type == 0) {
            // Any type other than 0 gives the date-only form.
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } else {
            format = new SimpleDateFormat("yyyy-MM-dd");
        }
        return format.format(new Date());
    }

    /**
     * 当前时间 yyyyMMddHHmmss，用于文件名
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    /**
     * 当前时间的毫秒数
     */
    public static long getCurrentTimeLong() {
        return System.currentTimeMillis();
    }

    public static String getCurYYYY() {
        return new SimpleDateFormat("yyyy").format(new Date());
    }

    public static String getCurMM() {
        return new SimpleDateFormat("MM").format(new Date());
    }

    public static String getCurDD() {
        return new SimpleDateFormat("dd").format(new Date());
    }

    public static String getCurHHmm() {
        return new SimpleDateFormat("HH:mm").format(new Date());
    }

    /**
     * 网格第 index 行的个数：前面的行都是 lineCount 个，最后一行是剩下的
     *
     * @param total     总个数
     * @param lineCount 每行个数
     * @param rows      行数
     * @param index     第几行（从 0 开始）
     */
    public static int getCurHNum(int total, int lineCount, int rows, int index) {
        // For total 10, lineCount 4 and rows 3, rows 0 and 1 get 4 and row 2 gets 10 - 8 = 2.
        // Every index from rows - 1 onward gets that remainder.
        if (index < rows - 1) {
            return lineCount;
        }
        return total - lineCount * (rows - 1);
    }

    /**
     * 解析 yyyy-MM-dd（后面可以带时间），失败返回 null
     */
    public static Date getDateFromStr(String str) {
        if (isEmpty(str)) {
            return null;
        }
        try {
            // parse(String) reads from the start and ignores whatever follows, so a trailing time
            // is accepted. Lenient parsing rolls an out-of-range day into the next month.
            return new SimpleDateFormat("yyyy-MM-dd").parse(str.trim());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 解析 yyyy-MM-dd，失败返回 null
     */
    public static Date toDate2(String str) {
        return getDateFromStr(str);
    }

    /**
     * 毫秒转 Date
     */
    public static Date getDateFromSecond(long millis) {
        return new Date(millis);
    }

    public static String getYearFromDate(Date date) {
        return new SimpleDateFormat("yyyy").format(date);
    }

    public static String getMonthFromDate(Date date) {
        return new SimpleDateFormat("MM").format(date);
    }

    public static String getDayFromDate(Date date) {
        return new SimpleDateFormat("dd").format(date);
    }

    /**
     * 从 date 那天到今天相隔的天数
     */
    public static int getDaySub(Date date) {
        // Both sides are local midnights, and rounding absorbs 23- or 25-hour days at daylight
        // saving changes. Yesterday gives 1, and a future date gives a negative count.
        return (int) Math.round((getDayStart(new Date()) - getDayStart(date)) / (double) DAY_MILLIS);
    }

    /**
     * 两个 yyyy-MM-dd 日期相隔的天数（endTime - startTime）
     */
    public static int getDayFromTimeSub(String endTime, String startTime) {
        Date end = getDateFromStr(endTime);
        Date start = getDateFromStr(startTime);
        if (end == null || start == null) {
            return 0;
        }
        // Both dates are parsed at local midnight, so rounding gives whole days. Unparsable input
        // returns 0, the same result as equal dates.
        return (int) Math.round((end.getTime() - start.getTime()) / (double) DAY_MILLIS);
    }

    /**
     * 毫秒数折合的整天数
     */
    public static long getDayFromSecond(long millis) {
        // Integer division truncates: 1.5 days of milliseconds gives 1.
        return millis / DAY_MILLIS;
    }

    /**
     * 天数折合的毫秒数
     */
    public static long getSecondFromDay(int day) {
        // day is widened to long before multiplying, so large counts do not overflow int; 2 gives
        // 172,800,000.
        return day * DAY_MILLIS;
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转毫秒，失败返回 0
     */
    public static long getSecondsFromDate(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        try {
            // The time part is required, so a date-only string fails to parse and gives 0.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str.trim()).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * yyyy-MM-dd 转毫秒，失败返回 0
     */
    public static long getSecondsFromStr(String str) {
        Date date = getDateFromStr(str);
        if (date == null) {
            return 0;
        }
        return date.getTime();
    }

    /**
     * 两个时间相差的分钟数（time1 - time2）
     */
    public static long getMinFromSub(long time1, long time2) {
        // Truncates toward zero: 90 seconds apart gives 1, and -90 seconds gives -1.
        return (time1 - time2) / (60 * 1000);
    }

    /**
     * 时长显示，如 1小时05分08秒
     */
    public static String getFriendTime(long millis) {
        long seconds = millis / 1000;
        // Negative durations display as 0秒.
        if (seconds < 0) {
            seconds = 0;
        }
        long hour = seconds / 3600;
        long min = (seconds % 3600) / 60;
        long sec = seconds % 60;
        if (hour > 0) {
            // 3,908,000 ms is 3908 s, which is hour 1, min 5, sec 8, shown as 1小时05分08秒. The
            // leading unit is not padded.
            return hour + "小时" + twoDigits(min) + "分" + twoDigits(sec) + "秒";
        } else if (min > 0) {
            return min + "分" + twoDigits(sec) + "秒";
        } else {
            return sec + "秒";
        }
    }

    /**
     * 消息时间显示：今天 HH:mm，昨天 昨天 HH:mm，今年 MM-dd HH:mm，更早 yyyy-MM-dd HH:mm
     */
    public static String getFriendTime2(long millis) {
        Date date = new Date(millis);
        long todayStart = getDayStart(new Date());
        // Today is the half-open range from local midnight to the next midnight. Times later than
        // today fall through to the year checks.
        if (millis >= todayStart && millis < todayStart + DAY_MILLIS) {
            return new SimpleDateFormat("HH:mm").format(date);
        }
        if (millis >= todayStart - DAY_MILLIS && millis < todayStart) {
            return "昨天 " + new SimpleDateFormat("HH:mm").format(date);
        }
        if (getYearFromDate(date).equals(getYearFromDate(new Date()))) {
            return new SimpleDateFormat("MM-dd HH:mm").format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    /**
     * 按原图宽高比，由显示宽度算显示高度
     */
    public static int getHeightFromWidth(int width, int imageWidth, int imageHeight) {
        if (imageWidth <= 0 || imageHeight <= 0) {
            return width;
        }
        // The product is taken in long to avoid int overflow. Width 1080 for a 640x480 image gives
        // 1080 * 480 / 640 = 810. A zero or negative image size returns width unchanged.
        return (int) ((long) width * imageHeight / imageWidth);
    }

    /**
     * 按原图宽高比，由显示高度算显示宽度
     */
    public static int getWidthFromHeight(int height, int imageWidth, int imageHeight) {
        if (imageWidth <= 0 || imageHeight <= 0) {
            return height;
        }
        // Same rule the other way round: height 810 for a 640x480 image gives 1080.
        return (int) ((long) height * imageWidth / imageHeight);
    }

    /**
     * 从图片地址的文件名里取宽高（如 xxx_640x480.jpg 得到 {"640","480"}），取不到返回 null
     */
    public static String[] getImageWidthAndHeight(String url) {
        if (isEmpty(url)) {
            return null;
        }
        String path = url;
        // The query string is cut first so that sizes in parameters are ignored. Only the last
        // path segment is searched.
        int queryIndex = path.indexOf('?');
        if (queryIndex != -1) {
            path = path.substring(0, queryIndex);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        Matcher matcher = IMAGE_SIZE_PATTERN.matcher(name);
        String[] result = null;
        // The last match wins: "a_1x1_640x480.jpg" gives {"640", "480"}. The numbers stay strings
        // and are not range-checked.
        while (matcher.find()) {
            result = new String[]{matcher.group(1), matcher.group(2)};
        }
        return result;
    }

    /**
     * 系统相册目录（相对外部存储根目录）
     */
    public static String getSystemPhotoDir() {
        // The leading slash is needed because FileUtils.saveBitmap appends this directly to the
        // storage root path.
        return "/DCIM/Camera";
    }

    public static String getSystemPhotoName() {
        // Millisecond precision keeps names apart for saves less than a second apart.
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmssSSS").format(new Date()) + ".jpg";
    }

    public static String getSystemVideoName() {
        return "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmssSSS").format(new Date()) + ".mp4";
    }

    public static String getYyyyMmDdFromDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public static String getYyyyMmDdFromSecond(long millis) {
        return getYyyyMmDdFromDate(new Date(millis));
    }

    /**
     * month 从 1 开始
     */
    public static String getYyyyMmDdFromYearAndMonthAndDay(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // clear() leaves the time at midnight, and the lenient calendar rolls month 13 into
        // January of the next year.
        calendar.set(year, month - 1, day);
        return getYyyyMmDdFromDate(calendar.getTime());
    }

    public static String getYyyyMmDdHhSsMmFromSecond(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /**
     * 软键盘是否显示
     */
    public static boolean isSoftShowing(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        int screenHeight = decorView.getHeight();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // The keyboard is taken as shown when the visible frame ends above two thirds of the decor
        // height. For example, height 1920 and bottom 1100 gives 1280 > 1100, which is true.
        return screenHeight * 2 / 3 > rect.bottom;
    }

    /**
     * yyyy年MM月dd日 的日期减去当前时间（毫秒），大于 0 表示在将来；无法解析返回 0
     */
    public static long timeSubtract(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        try {
            // The date is parsed as local midnight, so today's date already gives a negative
            // result.
            Date date = new SimpleDateFormat("yyyy年MM月dd日").parse(str.trim());
            return date.getTime() - System.currentTimeMillis();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns local midnight of date's day in the default time zone; getDaySub and getFriendTime2
     * rely on it.
     */
    private static long getDayStart(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static String twoDigits(long value) {
        // Pads to two digits, so 5 gives "05". In getFriendTime, min and sec are always below 60.
        return value < 10 ? "0" + value : "" + value;
    }
}
