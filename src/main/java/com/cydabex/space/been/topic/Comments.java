/*
 * A listed comment as plain data, with no logic. Alongside its text it holds an optional voice
 * clip (url and seconds), a like count and flag, and a play flag that is kept only on the device.
 */
package com.cydabex.space.been.topic;

/**
 * A comment shown under a listed post. audioPlaying is local play state, not server data.
 */
public class Comments {

    private int id;
    private String content;
    private int likenum;
    /**
     * isgood is the like flag and likenum is the count. The class does not keep them in step, so a
     * local like must update both.
     */
    private int isgood;
    /**
     * url stays null and seconds stays 0 until set.
     */
    private String url;
    private int seconds;
    private int usex;
    /**
     * The field isAudioPlaying has the getter isAudioPlaying and the setter setAudioPlaying. It
     * starts false and changes only when set.
     */
    private boolean isAudioPlaying;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLikenum() {
        return likenum;
    }

    public void setLikenum(int likenum) {
        this.likenum = likenum;
    }

    public int getIsgood() {
        return isgood;
    }

    public void setIsgood(int isgood) {
        this.isgood = isgood;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public int getUsex() {
        return usex;
    }

    public void setUsex(int usex) {
        this.usex = usex;
    }

    public boolean isAudioPlaying() {
        return isAudioPlaying;
    }

    public void setAudioPlaying(boolean isAudioPlaying) {
        this.isAudioPlaying = isAudioPlaying;
    }
}
