/*
 * Holds one title and its des text as plain strings, and both are null until set.
 */
package com.cydabex.space.been.vip.single.singleVipMsg;

/**
 * One feature text of the single-mode VIP offer.
 */
public class Text {

    private String title;
    private String des;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
