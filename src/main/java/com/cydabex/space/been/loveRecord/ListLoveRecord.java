/*
 * Mutable holder for one record line with three strings, hour, contents and desc, each with a
 * getter and setter; hour is text, not a number, so no time arithmetic happens here.
 */
package com.cydabex.space.been.loveRecord;

/**
 * One love record.
 */
public class ListLoveRecord {

    private String hour;
    private String contents;
    private String desc;

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
