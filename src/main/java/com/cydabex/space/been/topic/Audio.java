/*
 * Holds a voice clip's length in seconds and its address.
 */
package com.cydabex.space.been.topic;

/**
 * The voice clip of a listed post.
 */
public class Audio {

    private int seconds;
    /**
     * The clip address lives in a field named videourl, so read it with getVideourl.
     */
    private String videourl;

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }
}
