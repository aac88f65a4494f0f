/*
 * One part of a new post as plain data. type decides which of the other fields carry meaning, and
 * the class does not check that they match.
 */
package com.cydabex.space.been.topic.create;

/**
 * One media part of a new post: type 0 text (ext), 1 image, 2 video, 3 voice.
 */
public class Media {

    private int type;
    private String ext;
    private int width;
    private int height;
    private String furl;
    /**
     * videoimg is a second address kept beside furl, null until set.
     */
    private String videoimg;
    /**
     * seconds stays 0 unless set, which is the int default.
     */
    private int seconds;
    /**
     * audio_txt has the same name as AudioUpload's audio_txt, so an upload result's text can be
     * copied across with a matching getter and setter pair.
     */
    private String audio_txt;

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

    public String getAudio_txt() {
        return audio_txt;
    }

    public void setAudio_txt(String audio_txt) {
        this.audio_txt = audio_txt;
    }
}
