package com.cydabex.space.been.tree.mySnapsack;

/**
 * A prop in the user's love-tree bag. selectCount is the count picked in the use dialog (1 as it opens), not
 * server data.
 */
public class MySnapsackData {

    private int itemid;
    private String name;
    private String effect;
    private String pic;
    private int count;
    private int selectCount = 1;

    public int getItemid() {
        return itemid;
    }

    public void setItemid(int itemid) {
        this.itemid = itemid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEffect() {
        return effect;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }
}
