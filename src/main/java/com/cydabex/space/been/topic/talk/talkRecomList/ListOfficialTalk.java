/*
 * Carries one official talk as an id, a title, a shorter title and a background picture string. It
 * has no logic beyond getters and setters.
 */
package com.cydabex.space.been.topic.talk.talkRecomList;

/**
 * An official talk in the recommended-talks head.
 */
public class ListOfficialTalk {

    private int id;
    private String title;
    /**
     * The fields short_title and bg_pic are reached through the camelCase accessors getShortTitle,
     * setShortTitle, getBgPic and setBgPic, so field names and accessor names differ here.
     */
    private String short_title;
    private String bg_pic;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShortTitle() {
        return short_title;
    }

    public void setShortTitle(String short_title) {
        this.short_title = short_title;
    }

    public String getBgPic() {
        return bg_pic;
    }

    public void setBgPic(String bg_pic) {
        this.bg_pic = bg_pic;
    }
}
