/*
 * Carries the steal-water shop's list of ListProp entries and the user's gold count, through plain
 * accessors with no logic.
 */
package com.cydabex.space.been.tree.prop;

import java.util.List;

/**
 * 偷水商店—道具列表/水滴数量
 */
public class PropData {


    private List<ListProp> listProp;   // Array	道具列表
    private int user_gold;    // int	用户拥有的金币

    public List<ListProp> getListProp() {
        return listProp;
    }

    public void setListProp(List<ListProp> listProp) {
        this.listProp = listProp;
    }

    public int getUserGold() {
        return user_gold;
    }

    public void setUserGold(int user_gold) {
        this.user_gold = user_gold;
    }
}
