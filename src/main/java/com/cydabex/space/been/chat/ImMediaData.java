package com.cydabex.space.been.chat;

/**
 * The JSON of an IM image or audio attachment: url once uploaded, path on this device, w and h for
 * images, dur for audio, size for both.
 */
public class ImMediaData {

    private String url;
    private String path;
    private int w;
    private int h;
    private int size;
    private int dur;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getDur() {
        return dur;
    }

    public void setDur(int dur) {
        this.dur = dur;
    }
}
