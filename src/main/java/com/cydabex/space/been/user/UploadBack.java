/*
 * Returns the stored path of an uploaded picture with its width and height as ints. Nothing here
 * measures the image, so the sizes are whatever was set.
 */
package com.cydabex.space.been.user;

/**
 * Result of uploading a single-mode profile picture.
 */
public class UploadBack {

    private String path;
    private int width;
    private int height;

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
