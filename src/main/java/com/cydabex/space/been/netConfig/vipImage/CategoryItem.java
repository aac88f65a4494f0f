/*
 * Holds display data for one category entry: name, description, two icon strings, the int IsWeb
 * and the string issingle, all stored and returned unchanged.
 */
package com.cydabex.space.been.netConfig.vipImage;

public class CategoryItem {
    /**
     * Capitalised fields pair with bean-style accessors, so getItemName exposes property itemName
     * for field ItemName, while itemInvIcon and issingle match their accessors directly.
     */
    private String ItemName;
    private String ItemDes;
    private int IsWeb;
    private String ItemIcon;
    private String itemInvIcon;
    private String issingle;

    public String getIssingle() {
        return issingle;
    }

    public void setIssingle(String issingle) {
        this.issingle = issingle;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }

    public String getItemDes() {
        return ItemDes;
    }

    public void setItemDes(String ItemDes) {
        this.ItemDes = ItemDes;
    }

    public int getIsWeb() {
        return IsWeb;
    }

    public void setIsWeb(int IsWeb) {
        this.IsWeb = IsWeb;
    }

    public String getItemIcon() {
        return ItemIcon;
    }

    public void setItemIcon(String ItemIcon) {
        this.ItemIcon = ItemIcon;
    }

    public String getItemInvIcon() {
        return itemInvIcon;
    }

    public void setItemInvIcon(String itemInvIcon) {
        this.itemInvIcon = itemInvIcon;
    }
}
