package com.cydabex.space.been.home;

/**
 * One tool of the home bottom bar. icon and bg are drawable resources; count is the red number,
 * openHintD the red dot.
 */
public class ListHomeCategory {

    private int id;
    private String name;
    private int icon;
    private int bg;
    private int count;
    private boolean openHintD;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getBg() {
        return bg;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isOpenHintD() {
        return openHintD;
    }

    public void setOpenHintD(boolean openHintD) {
        this.openHintD = openHintD;
    }
}
