/*
 * Mutable holder of six strings for a share page: title, name, desc, two picture strings and a
 * receive time, with default construction and accessors only.
 */
package com.cydabex.space.been.medal.medalShare;

/**
 * Medal share page data.
 */
public class MedalShareData {

    private String title;
    private String name;
    private String desc;
    /**
     * bigPic and backgroundPic are separate picture strings; either may be null until set, so
     * image loading needs a null check.
     */
    private String bigPic;
    private String backgroundPic;
    /**
     * receiveMedalTime is text, not a timestamp, so it is shown as given and nothing here parses
     * it.
     */
    private String receiveMedalTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBigPic() {
        return bigPic;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public void setBackgroundPic(String backgroundPic) {
        this.backgroundPic = backgroundPic;
    }

    public String getReceiveMedalTime() {
        return receiveMedalTime;
    }

    public void setReceiveMedalTime(String receiveMedalTime) {
        this.receiveMedalTime = receiveMedalTime;
    }
}
