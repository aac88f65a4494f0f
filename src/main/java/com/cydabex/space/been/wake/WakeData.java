/*
 * Carries the wake page's data for two people side by side: a sleep record id, and for each person
 * a sleep picture, a state code and a slept-duration string. It also holds solar and lunar
 * calendar strings, a background picture and a ListWeather list. Accessors only store and return
 * values; nothing is computed or checked.
 */
package com.cydabex.space.been.wake;

import java.util.List;

/**
 * 唤醒主页面
 */
public class WakeData {

    private int id;   // int 睡眠记录ID
    private String mylogo ;   //  String	我的睡眠 图片地址
    private String hislogo;   //  String	他的睡眠 图片地址
    private String solar_calendar;   //    String	阳历
    private String lunar_calendar ;   //   String	阴历
    /**
     * The state is a raw int code with the same meaning as his_sleep_state. The class defines no
     * constants for it, so callers compare raw values.
     */
    private int my_sleep_state;   //   int	是否睡眠全选次数 1，3已满 或者 今日已将他叫醒
    private int his_sleep_state;   //   int	是否睡眠全选次数 1，3已满 或者 今日已将他叫醒
    /**
     * The duration arrives already formatted as text in hours and minutes. It is meant for
     * display; no time arithmetic is done here.
     */
    private String my_strsleep_time;   //   String	自己当前所睡时长 单位：几时几分
    private String his_strsleep_time;   //   String	他人当前所睡时长 单位：几时几分
    private String background_pic ;  //    String	背景图片
    private List<ListWeather>  listWeather;   //   Array  天气列表


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMylogo() {
        return mylogo;
    }

    public void setMylogo(String mylogo) {
        this.mylogo = mylogo;
    }

    public String getHislogo() {
        return hislogo;
    }

    public void setHislogo(String hislogo) {
        this.hislogo = hislogo;
    }

    public String getSolarCalendar() {
        return solar_calendar;
    }

    public void setSolarCalendar(String solar_calendar) {
        this.solar_calendar = solar_calendar;
    }

    public String getLunarCalendar() {
        return lunar_calendar;
    }

    public void setLunarCalendar(String lunar_calendar) {
        this.lunar_calendar = lunar_calendar;
    }

    public int getMySleepState() {
        return my_sleep_state;
    }

    public void setMySleepState(int my_sleep_state) {
        this.my_sleep_state = my_sleep_state;
    }

    public int getHisSleepState() {
        return his_sleep_state;
    }

    public void setHisSleepState(int his_sleep_state) {
        this.his_sleep_state = his_sleep_state;
    }

    /**
     * These accessors are listed in the reverse order from the fields, but each getter and setter
     * touches only its own field.
     */
    public String getHisStrsleepTime() {
        return his_strsleep_time;
    }

    public void setHisStrsleepTime(String his_strsleep_time) {
        this.his_strsleep_time = his_strsleep_time;
    }

    public String getMyStrsleepTime() {
        return my_strsleep_time;
    }

    public void setMyStrsleepTime(String my_strsleep_time) {
        this.my_strsleep_time = my_strsleep_time;
    }

    public String getBackgroundPic() {
        return background_pic;
    }

    public void setBackgroundPic(String background_pic) {
        this.background_pic = background_pic;
    }

    /**
     * Returns the stored list reference, which is null until setListWeather is called.
     */
    public List<ListWeather> getListWeather() {
        return listWeather;
    }

    public void setListWeather(List<ListWeather> listWeather) {
        this.listWeather = listWeather;
    }
}
