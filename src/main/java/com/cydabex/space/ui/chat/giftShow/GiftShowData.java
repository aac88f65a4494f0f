/*
 * Plain mutable holder with no validation. rect is stored by reference, so later edits to the same
 * Rect show through. Width and height are kept apart from it and default to 0.
 */
package com.cydabex.space.ui.chat.giftShow;

import android.graphics.Rect;

/**
 * The sent gift's image and the on-screen bounds its animation starts from.
 */
public class GiftShowData {

    private String imageUrl;
    private Rect rect;
    private int width;
    private int height;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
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
