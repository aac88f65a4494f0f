/*
 * Holds a title, a creation-time string and a gold amount kept as a string; each is null until set
 * and none is parsed or checked.
 */
package com.cydabex.space.been.gold.record;

public class GoldRecordData {
    private String title;
    private String str_createtime;

    public String getStrGold() {
        return str_gold;
    }

    public void setStrGold(String str_gold) {
        this.str_gold = str_gold;
    }

    /**
     * The field sits after its accessors; declaration order changes nothing about how they behave.
     */
    private String str_gold;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStrCreatetime() {
        return str_createtime;
    }

    public void setStrCreatetime(String str_createtime) {
        this.str_createtime = str_createtime;
    }
}
