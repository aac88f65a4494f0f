package com.cydabex.space.been.gold.recharge;

/**
 * One gold recharge package. money is kept as text, it is shown and sent as is.
 */
public class ListGoldRecharge {

    private int id;
    private int gold;
    private int giveGold;
    private String money;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getGiveGold() {
        return giveGold;
    }

    public void setGiveGold(int giveGold) {
        this.giveGold = giveGold;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
