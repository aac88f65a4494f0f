package com.cydabex.space.been.home.homeBottomTool;

/**
 * Unread count of one home tool, matched to ListHomeCategory by id.
 */
public class HomeBottomToolDate {

    private int id;
    private int count;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
