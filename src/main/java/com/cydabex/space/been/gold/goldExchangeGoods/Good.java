/*
 * Mutable holder for one exchangeable goods item: an id, a title, a picture string and a gold
 * price, with default construction and accessors only.
 */
package com.cydabex.space.been.gold.goldExchangeGoods;

/**
 * One goods item that gold can be exchanged for.
 */
public class Good {

    private int id;
    private String title;
    private String pic;
    /**
     * gold is an int price that reads 0 when unset; the class does not compare it with any
     * balance.
     */
    private int gold;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }
}
