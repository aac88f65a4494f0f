package com.cydabex.space.been.daka;

/**
 * A recommended clock-in task and how many people have added it.
 */
public class ListHotCmmdClockIn {

    private String name;
    private int addCount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAddCount() {
        return addCount;
    }

    public void setAddCount(int addCount) {
        this.addCount = addCount;
    }
}
