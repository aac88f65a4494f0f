/*
 * Mutable holder for an upload answer: a status code, a message, and the path, width and height,
 * each with a getter and setter.
 */
package com.cydabex.space.been.desire.upload;

/**
 * Answer of the wish image upload: code 0 gives the stored path and size.
 */
public class DesireUploadData {

    /**
     * code defaults to 0, so an object whose code was never filled in looks the same as one with a
     * real code of 0, while path is still null.
     */
    private int code;
    private String msg;
    private String path;
    private int width;
    private int height;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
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
}
