/*
 * Carries the detail view of one clock-in task: its content, picture, description and points, and
 * the streak and total day counts. It also holds each side's clocked-in status as a code plus a
 * display text, and the list of ClockinLog records. Accessors store and return values as given,
 * with no validation or derived values.
 */
package com.cydabex.space.been.daka.detail;

import java.util.ArrayList;

public class DakaDetailData {

    private int add_days;//加分数量	int
    private String name;//打卡内容
    private String pic;//配图	string

    /**
     * Null until setClockin_logs is called, so a missing list and an empty list are distinct
     * states for callers.
     */
    private ArrayList<ClockinLog> clockin_logs;//打卡记录
    private String before_desc;//打卡说明	string

    /**
     * Both day counts are plain ints written by their setters; neither is computed from
     * clockin_logs.
     */
    private int continuity_days;//连续天数
    private int cumulative_days;//累计天数
    /**
     * This status code and the matching text in myclock_state_desc are set independently, and the
     * code reads 0 before any setter runs.
     */
    private int myclockin_state;//我是否打卡：1否 2是
    private int hisclockin_state;//他是否打卡：1否 2是
    private String myclock_state_desc;//我是否打卡文字
    private String hisclock_state_desc;//他是否打卡文字

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by this object and
     * by any other holder of the same reference.
     */
    public ArrayList<ClockinLog> getClockin_logs() {
        return clockin_logs;
    }

    public void setClockin_logs(ArrayList<ClockinLog> clockin_logs) {
        this.clockin_logs = clockin_logs;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getAddDays() {
        return add_days;
    }

    public void setAddDays(int add_days) {
        this.add_days = add_days;
    }

    public int getContinuityDays() {
        return continuity_days;
    }

    public void setContinuityDays(int continuity_days) {
        this.continuity_days = continuity_days;
    }

    public int getCumulativeDays() {
        return cumulative_days;
    }

    public void setCumulativeDays(int cumulative_days) {
        this.cumulative_days = cumulative_days;
    }

    public int getMyclockinState() {
        return myclockin_state;
    }

    public void setMyclockinState(int myclockin_state) {
        this.myclockin_state = myclockin_state;
    }

    public int getHisclockinState() {
        return hisclockin_state;
    }

    public void setHisclockinState(int hisclockin_state) {
        this.hisclockin_state = hisclockin_state;
    }

    public String getMyclockStateDesc() {
        return myclock_state_desc;
    }

    public void setMyclockStateDesc(String myclock_state_desc) {
        this.myclock_state_desc = myclock_state_desc;
    }

    public String getHisclockStateDesc() {
        return hisclock_state_desc;
    }

    public void setHisclockStateDesc(String hisclock_state_desc) {
        this.hisclock_state_desc = hisclock_state_desc;
    }

    public String getBeforeDesc() {
        return before_desc;
    }

    public void setBeforeDesc(String before_desc) {
        this.before_desc = before_desc;
    }
}
