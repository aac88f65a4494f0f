/* Stand-in for the CalendarView library (customised fork, not served by any registry): only the members this app calls. */
package com.haibin.calendarview;

/**
 * One day, and the marks the app gives it. The marks are read by CalendarView when it draws the
 * day. toString() is the key setSchemeDate looks days up by: yyyyMMdd.
 */
public class Calendar {

    private int year;
    private int month;
    private int day;

    int schemeColor;
    String bottomText;
    int flag;
    int zoneTag;
    int zonePositionTag;
    int bgColorMens;
    int mensStarEndTag;
    int isOvuDay;
    boolean forecast;
    int forecastBgColor;
    int issign;
    int isbindingDay;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean isCurrentDay() {
        java.util.Calendar today = java.util.Calendar.getInstance();
        return year == today.get(java.util.Calendar.YEAR)
                && month == today.get(java.util.Calendar.MONTH) + 1
                && day == today.get(java.util.Calendar.DAY_OF_MONTH);
    }

    /**
     * Colour of the day's number.
     */
    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    /**
     * Small text under the day's number.
     */
    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    /**
     * 1 puts a dot on the day.
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getZoneTag() {
        return zoneTag;
    }

    public void setZoneTag(int zoneTag) {
        this.zoneTag = zoneTag;
    }

    public int getZonePositionTag() {
        return zonePositionTag;
    }

    public void setZonePositionTag(int zonePositionTag) {
        this.zonePositionTag = zonePositionTag;
    }

    /**
     * Background of a period day; 0 is none.
     */
    public void setBgColorMens(int bgColorMens) {
        this.bgColorMens = bgColorMens;
    }

    public void setMensStarEndTag(int mensStarEndTag) {
        this.mensStarEndTag = mensStarEndTag;
    }

    /**
     * 1 rings the day as the ovulation day.
     */
    public void setIsOvuDay(int isOvuDay) {
        this.isOvuDay = isOvuDay;
    }

    /**
     * A forecast day is drawn with the forecast background instead of the period background.
     */
    public void setForecast(boolean forecast) {
        this.forecast = forecast;
    }

    public void setForecastBgColor(int forecastBgColor) {
        this.forecastBgColor = forecastBgColor;
    }

    /**
     * Sign state of the day: 1 and 2 are drawn as signed, 3 as can be made up.
     */
    public void setIssign(int issign) {
        this.issign = issign;
    }

    /**
     * 1 puts a dot under the day.
     */
    public void setIsbindingDay(int isbindingDay) {
        this.isbindingDay = isbindingDay;
    }

    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
    }
}
