/*
 * Mutable holder for one row of a time list, keeping several display strings next to an int type
 * and a long millSecond base, with only default construction and accessors.
 */
package com.cydabex.space.been.home.time;

/**
 * One row of the home time choice. type is the count mode handed to getTimeStr, millSecond its base.
 */
public class HomeTime {

    private int id;
    private String name;
    private String day;
    private String desc;
    private String time;
    /**
     * timeStr is stored text; the class does not compute it from type and millSecond, so callers
     * must refresh it when those change.
     */
    private String timeStr;
    private int type;
    /**
     * millSecond is a long, which keeps epoch milliseconds such as 1,000,000,000,000 in range,
     * where an int would overflow above about 2.1 billion.
     */
    private long millSecond;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getMillSecond() {
        return millSecond;
    }

    public void setMillSecond(long millSecond) {
        this.millSecond = millSecond;
    }
}
