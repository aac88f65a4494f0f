/*
 * Plain data holder for one upload result, with getters and setters for status code, path, width,
 * height and videoimg. It derives and validates nothing.
 */
package com.cydabex.space.uploadDao;

/**
 * One uploaded file as the server reports it (code 0 ok, 13 rejected).
 */
public class UploadImageItem {

    private int code;
    private String path;
    /**
     * width and height stay 0, and path and videoimg stay null, until they are set.
     */
    private int width;
    private int height;
    private String videoimg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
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

    public String getVideoimg() {
        return videoimg;
    }

    public void setVideoimg(String videoimg) {
        this.videoimg = videoimg;
    }
}
