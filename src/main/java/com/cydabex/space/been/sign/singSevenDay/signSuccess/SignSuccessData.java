/*
 * Plain result of one sign-in reward: a title, a count of free draws and a list of Good items.
 */
package com.cydabex.space.been.sign.singSevenDay.signSuccess;

import java.util.List;

/**
 * What a seven-day sign-in gave: title, free draws and goods.
 */
public class SignSuccessData {

    private String title;
    /**
     * drawCount is an int and reads 0 when unset. goods is null until set, not an empty list.
     */
    private int drawCount;
    private List<Good> goods;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDrawCount() {
        return drawCount;
    }

    public void setDrawCount(int drawCount) {
        this.drawCount = drawCount;
    }

    public List<Good> getGoods() {
        return goods;
    }

    public void setGoods(List<Good> goods) {
        this.goods = goods;
    }
}
