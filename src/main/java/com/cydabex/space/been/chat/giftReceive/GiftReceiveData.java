/*
 * Mutable holder for one row of the gift list, with only default construction and paired getters
 * and setters; nothing in code ties the fields together.
 */
package com.cydabex.space.been.chat.giftReceive;

/**
 * One gift kind of the received/sent list; isgived 1 means owned, then big_pic is shown, else grey_pic.
 */
public class GiftReceiveData {

    private String name;
    private String big_pic;
    private String grey_pic;
    private String gift_big_pic;
    /**
     * isgived is an int flag that callers read to choose between big_pic and grey_pic; an unset
     * value reads 0.
     */
    private int isgived;
    /**
     * count and gold default to 0 when the data does not set them, so a missing value cannot be
     * told apart from a real zero.
     */
    private int count;
    private int gold;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBig_pic() {
        return big_pic;
    }

    public void setBig_pic(String big_pic) {
        this.big_pic = big_pic;
    }

    public String getGrey_pic() {
        return grey_pic;
    }

    public void setGrey_pic(String grey_pic) {
        this.grey_pic = grey_pic;
    }

    public String getGift_big_pic() {
        return gift_big_pic;
    }

    public void setGift_big_pic(String gift_big_pic) {
        this.gift_big_pic = gift_big_pic;
    }

    public int getIsgived() {
        return isgived;
    }

    public void setIsgived(int isgived) {
        this.isgived = isgived;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }
}
