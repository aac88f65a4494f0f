/*
 * Pairs a user's gold count with a list of ListGoldRecharge entries; the count starts at 0 and the
 * list at null until a setter runs.
 */
package com.cydabex.space.been.gold.recharge;

import java.util.List;

public class GoldRechargeData {

    private int user_gold;
    private List<ListGoldRecharge> listGoldRecharge;

    public int getUserGold() {
        return user_gold;
    }

    public void setUserGold(int user_gold) {
        this.user_gold = user_gold;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits show up here.
     */
    public List<ListGoldRecharge> getListGoldRecharge() {
        return listGoldRecharge;
    }

    public void setListGoldRecharge(List<ListGoldRecharge> listGoldRecharge) {
        this.listGoldRecharge = listGoldRecharge;
    }

}
