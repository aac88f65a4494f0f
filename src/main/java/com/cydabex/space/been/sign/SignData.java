/*
 * Groups the state of a sign view. It holds a list of ListUserSignMsg entries, counts for sign
 * days, love, supplementary cards and gold, and a list of rule strings. The class only stores and
 * returns these values; both lists are kept by reference and stay null until set.
 */
package com.cydabex.space.been.sign;

import java.util.List;

public class SignData {

    private List<ListUserSignMsg> listUserSignMsg;
    private int sign_days;
    private int love_count;
    private int supplementary_card_count;
    private int gold;
    /**
     * Accessed as getSignRule/setSignRule, so the accessor name differs from the field name.
     */
    private List<String> sign_rule;

    public List<ListUserSignMsg> getListUserSignMsg() {
        return listUserSignMsg;
    }

    public void setListUserSignMsg(List<ListUserSignMsg> listUserSignMsg) {
        this.listUserSignMsg = listUserSignMsg;
    }

    public int getSignDays() {
        return sign_days;
    }

    public void setSignDays(int sign_days) {
        this.sign_days = sign_days;
    }

    public int getLoveCount() {
        return love_count;
    }

    public void setLoveCount(int love_count) {
        this.love_count = love_count;
    }

    public int getSupplementaryCardCount() {
        return supplementary_card_count;
    }

    public void setSupplementaryCardCount(int supplementary_card_count) {
        this.supplementary_card_count = supplementary_card_count;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public List<String> getSignRule() {
        return sign_rule;
    }

    public void setSignRule(List<String> sign_rule) {
        this.sign_rule = sign_rule;
    }
}
