/*
 * Combines a love count, a gold amount and the list of ListBlessingRecord entries into one object
 * with plain accessors.
 */
package com.cydabex.space.been.rank.rankHome;

import java.util.List;

public class RankHomeData {
    private int love_count;
    public int getLoveCount() {
        return love_count;
    }
    public void setLoveCount(int love_count) {
        this.love_count = love_count;
    }

    private int gold;
    /**
     * Stored by reference as passed to the setter, and null until that setter is called.
     */
    private List<ListBlessingRecord> listBlessingRecord;

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public List<ListBlessingRecord> getListBlessingRecord() {
        return listBlessingRecord;
    }

    public void setListBlessingRecord(List<ListBlessingRecord> listBlessingRecord) {
        this.listBlessingRecord = listBlessingRecord;
    }
}
