/*
 * Holds the lucky-draw page state: a title, free and card counts, lucky value, gold balance,
 * remaining count, the rule lines and the prize pool entries. Each accessor maps to one field with
 * no checks, so ints start at 0 and lists at null.
 */
package com.cydabex.space.been.gold.luckDraw;

import java.util.List;

public class GoldLuckDrawData {
    private String title;

    private int free_reward_count;
    private int card_count;
    private int lucky_value;
    private int gold;
    private int surplus_count;
    /**
     * Rule text entries; null until setListLuckDrawRule is called, and returned as the same list
     * object.
     */
    private List<String> listLuckDrawRule;
    private List<ListPrizePool> listPrizePool;

    /**
     * These two accessors keep the underscore field names, unlike getLuckyValue and
     * getSurplusCount, so calls must use the exact names.
     */
    public int getCard_count() {
        return card_count;
    }

    public void setCard_count(int card_count) {
        this.card_count = card_count;
    }

    public int getFree_reward_count() {
        return free_reward_count;
    }

    public void setFree_reward_count(int free_reward_count) {
        this.free_reward_count = free_reward_count;
    }

    public int getLuckyValue() {
        return lucky_value;
    }

    public void setLuckyValue(int lucky_value) {
        this.lucky_value = lucky_value;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getSurplusCount() {
        return surplus_count;
    }

    public void setSurplusCount(int surplus_count) {
        this.surplus_count = surplus_count;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getListLuckDrawRule() {
        return listLuckDrawRule;
    }

    public void setListLuckDrawRule(List<String> listLuckDrawRule) {
        this.listLuckDrawRule = listLuckDrawRule;
    }

    public List<ListPrizePool> getListPrizePool() {
        return listPrizePool;
    }

    public void setListPrizePool(List<ListPrizePool> listPrizePool) {
        this.listPrizePool = listPrizePool;
    }
}
