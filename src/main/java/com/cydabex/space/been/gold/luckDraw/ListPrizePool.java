/*
 * Mutable holder for one prize entry, with a position, name, picture and tips text and no logic.
 */
package com.cydabex.space.been.gold.luckDraw;

/**
 * One prize of the lucky draw; position is the slot the server answers with.
 */
public class ListPrizePool {

    /**
     * position is a plain int with default 0, so an unset position cannot be told apart from a set
     * 0; nothing here checks range or duplicates across prizes.
     */
    private int position;
    private String name;
    private String pic;
    private String tips;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
