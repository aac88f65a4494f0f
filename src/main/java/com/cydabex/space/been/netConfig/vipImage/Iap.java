/*
 * Pairs a list of CategoryItem entries with one message string, returning the stored list itself,
 * null until set.
 */
package com.cydabex.space.been.netConfig.vipImage;

import java.util.List;

public class Iap {
    /**
     * The field shares its element type's name, so the accessors spell that type out in full.
     */
    private List<CategoryItem> CategoryItem;
    /** 身份不符合提示语 */
    private String vipNoBuyString;

    public List<com.cydabex.space.been.netConfig.vipImage.CategoryItem> getCategoryItem() {
        return CategoryItem;
    }

    public void setCategoryItem(List<com.cydabex.space.been.netConfig.vipImage.CategoryItem> CategoryItem) {
        this.CategoryItem = CategoryItem;
    }

    public String getVipNoBuyString() {
        return vipNoBuyString;
    }

    public void setVipNoBuyString(String vipNoBuyString) {
        this.vipNoBuyString = vipNoBuyString;
    }
}
