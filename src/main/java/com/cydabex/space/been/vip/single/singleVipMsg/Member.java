/*
 * Holds one plan of the single-mode VIP offer: a name and two double prices, money and
 * discountMoney. Nothing here checks that the discounted price is the lower one.
 */
package com.cydabex.space.been.vip.single.singleVipMsg;

/**
 * One plan of the single-mode VIP offer.
 */
public class Member {

    private String name;
    private double money;
    private double discountMoney;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(double discountMoney) {
        this.discountMoney = discountMoney;
    }
}
