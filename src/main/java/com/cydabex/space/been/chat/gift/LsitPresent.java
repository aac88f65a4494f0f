/*
 * Plain mutable holder for one gift entry, with a no-argument constructor, a getter and setter per
 * field, and no checks or logic of its own.
 */
package com.cydabex.space.been.chat.gift;

/**
 * One gift of the gift list (the name keeps the server's spelling). is_watchad 1: the gift can be
 * sent free after watching a reward video.
 */
public class LsitPresent {

    private int id;
    private String name;
    private String icon;
    /**
     * Underscored field names such as gift_big_pic and is_watchad carry over into the accessor
     * names, so renaming a field also renames its getter and setter.
     */
    private String gift_big_pic;
    private int degreeIntimacy;
    private int gold;
    /**
     * is_watchad is an int flag, not a boolean; when never set it reads 0, the same as an explicit
     * 0.
     */
    private int is_watchad;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getGift_big_pic() {
        return gift_big_pic;
    }

    public void setGift_big_pic(String gift_big_pic) {
        this.gift_big_pic = gift_big_pic;
    }

    public int getDegreeIntimacy() {
        return degreeIntimacy;
    }

    public void setDegreeIntimacy(int degreeIntimacy) {
        this.degreeIntimacy = degreeIntimacy;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getIs_watchad() {
        return is_watchad;
    }

    public void setIs_watchad(int is_watchad) {
        this.is_watchad = is_watchad;
    }
}
