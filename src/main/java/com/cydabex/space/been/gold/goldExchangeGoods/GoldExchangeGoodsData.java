/*
 * Carries the gold-exchange page data: the user's gold, a background picture, help text, a
 * wx_gzh_pic image string and the list of Good items.
 */
package com.cydabex.space.been.gold.goldExchangeGoods;

import java.util.List;

public class GoldExchangeGoodsData {
    private String help_text;

    /**
     * wx_gzh_pic is declared further down; Java lets these accessors use it before its declaration
     * line.
     */
    public String getWx_gzh_pic() {
        return wx_gzh_pic;
    }

    public void setWx_gzh_pic(String wx_gzh_pic) {
        this.wx_gzh_pic = wx_gzh_pic;
    }

    private String wx_gzh_pic;

    public String getHelp_text() {
        return help_text;
    }

    public void setHelp_text(String help_text) {
        this.help_text = help_text;
    }

    private int gold;
    private String background_pic;
    /**
     * Null until setGoods runs; getGoods returns this same list object.
     */
    private List<Good> goods;

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public String getBackgroundPic() {
        return background_pic;
    }

    public void setBackgroundPic(String background_pic) {
        this.background_pic = background_pic;
    }

    public List<Good> getGoods() {
        return goods;
    }

    public void setGoods(List<Good> goods) {
        this.goods = goods;
    }
}
