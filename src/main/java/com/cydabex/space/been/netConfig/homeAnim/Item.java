/*
 * Describes one picture entry: its pic string, two width and height pairs and a list of strings,
 * each behind a plain getter and setter with no checks.
 */
package com.cydabex.space.been.netConfig.homeAnim;

import java.util.List;

public class Item {
    private String pic;
    /** 在页面原图中的宽 */
    private int realWidth;
    /** 在页面原图中的高*/
    private int realHeight;
    /** 相对宽 */
    private int relWidth;
    /** 相对高 */
    private int relHeight;
    /** 飞落动画参数 */
    private List<String> leavefallArray;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getRealWidth() {
        return realWidth;
    }

    public void setRealWidth(int realWidth) {
        this.realWidth = realWidth;
    }

    public int getRealHeight() {
        return realHeight;
    }

    public void setRealHeight(int realHeight) {
        this.realHeight = realHeight;
    }

    public int getRelWidth() {
        return relWidth;
    }

    public void setRelWidth(int relWidth) {
        this.relWidth = relWidth;
    }

    public int getRelHeight() {
        return relHeight;
    }

    public void setRelHeight(int relHeight) {
        this.relHeight = relHeight;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this item; null if
     * never set.
     */
    public List<String> getLeavefallArray() {
        return leavefallArray;
    }

    /**
     * Keeps the caller's list reference rather than copying it.
     */
    public void setLeavefallArray(List<String> leavefallArray) {
        this.leavefallArray = leavefallArray;
    }
}
