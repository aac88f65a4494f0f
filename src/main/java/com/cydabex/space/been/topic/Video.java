/*
 * Holds a post video's size, cover image address and video address, with no logic.
 */
package com.cydabex.space.been.topic;

/**
 * The video of a listed post.
 */
public class Video {

    /**
     * width and height stay 0 when unset, so any ratio built from them needs a zero check first.
     */
    private int width;
    private int height;
    private String videoimg;
    private String videourl;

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

    public String getVideoimg() {
        return videoimg;
    }

    public void setVideoimg(String videoimg) {
        this.videoimg = videoimg;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }
}
