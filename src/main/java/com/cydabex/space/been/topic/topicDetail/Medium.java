/*
 * Holds one part of a post's detail as a flat record whose useful fields depend on type. Nothing
 * here checks that the filled fields match the type. Every field keeps its Java default, 0 or
 * null, until its setter runs.
 */
package com.cydabex.space.been.topic.topicDetail;

/**
 * One media part of a post's detail: type 0 text (ext), 1 image, 2 video, 3 voice.
 */
public class Medium {

    private int type;
    private String ext;
    private String thumb;
    private String yt_img;
    /**
     * width and height are plain ints with no unit or range check, so 0 can mean either unset or
     * sent as zero.
     */
    private int width;
    private int height;
    private String furl;
    private String videoimg;
    /**
     * seconds is a whole-number int, so a length such as 2.7 seconds cannot be held exactly.
     */
    private int seconds;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getYt_img() {
        return yt_img;
    }

    public void setYt_img(String yt_img) {
        this.yt_img = yt_img;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getFurl() {
        return furl;
    }

    public void setFurl(String furl) {
        this.furl = furl;
    }

    public String getVideoimg() {
        return videoimg;
    }

    public void setVideoimg(String videoimg) {
        this.videoimg = videoimg;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }
}
