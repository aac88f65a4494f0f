/*
 * Holds one picture of the full-screen preview: its URLs and description, its index in the set,
 * two pairs of sizes, and the Rect of the on-screen spot it zooms from. Every value is only stored
 * and returned.
 */
package com.cydabex.space.common.picturePreview.been;

import android.graphics.Rect;

/**
 * One picture of the full-screen preview, with the on-screen bounds it zooms from.
 */
public class PicturePreviewData {

    private int type;
    private String imageUrl;
    /**
     * imageUrl and imageThumbUrl are separate strings, and neither is filled from the other.
     */
    private String imageThumbUrl;
    private String desc;
    /**
     * initPosition is an int index with no range check, so the caller must keep it inside the
     * shown list.
     */
    private int initPosition;
    /**
     * Two pairs of sizes are kept, endWidth and endHeight beside width and height, and this class
     * never relates one pair to the other.
     */
    private int endWidth;
    private int endHeight;
    private int width;
    private int height;
    /**
     * rect is kept by reference, so changing that Rect after setRect also changes what getRect
     * returns.
     */
    private Rect rect;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageThumbUrl() {
        return imageThumbUrl;
    }

    public void setImageThumbUrl(String imageThumbUrl) {
        this.imageThumbUrl = imageThumbUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public void setInitPosition(int initPosition) {
        this.initPosition = initPosition;
    }

    public int getEndWidth() {
        return endWidth;
    }

    public void setEndWidth(int endWidth) {
        this.endWidth = endWidth;
    }

    public int getEndHeight() {
        return endHeight;
    }

    public void setEndHeight(int endHeight) {
        this.endHeight = endHeight;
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

    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }
}
