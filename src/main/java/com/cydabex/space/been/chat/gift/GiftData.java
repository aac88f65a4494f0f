/*
 * Holds a gold count together with a list of LsitPresent entries through plain accessors, with the
 * list left null until it is set.
 */
package com.cydabex.space.been.chat.gift;

import java.util.List;

public class GiftData {
    private int gold;
    private List<LsitPresent> lsitPresent;


    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public List<LsitPresent> getLsitPresent() {
        return lsitPresent;
    }

    public void setLsitPresent(List<LsitPresent> lsitPresent) {
        this.lsitPresent = lsitPresent;
    }
}
