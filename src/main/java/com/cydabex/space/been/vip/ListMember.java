/*
 * Holds one VIP plan with an id, a description and two prices, all stored as given.
 */
package com.cydabex.space.been.vip;

/**
 * One VIP plan on the VIP page.
 */
public class ListMember {

    private int id;
    private String type_desc;
    /**
     * money and discountMoney are doubles, so 0.1 + 0.2 gives 0.30000000000000004 rather than 0.3.
     * Such a sum shows that way unless it is rounded.
     */
    private double money;
    private double discountMoney;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTypeDesc() {
        return type_desc;
    }

    public void setTypeDesc(String type_desc) {
        this.type_desc = type_desc;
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
