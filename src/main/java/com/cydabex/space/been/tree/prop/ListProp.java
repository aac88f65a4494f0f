/*
 * Holds one prop of the shop. The server values are only stored and returned. selectCount is the
 * only field whose starting value differs from the Java default.
 */
package com.cydabex.space.been.tree.prop;

/**
 * A prop in the love-tree shop. selectCount is the count picked in the buy dialog (1 as it opens), not server
 * data.
 */
public class ListProp {

    private int id;
    private String name;
    private String effect;
    private String pic;
    /**
     * gold and isspecial are ints kept exactly as set, and nothing here gives their values a
     * meaning.
     */
    private int gold;
    private int isspecial;
    /**
     * Starts at 1 on each new instance. setSelectCount accepts any int, including 0 or a negative,
     * so any limit must be kept by the caller.
     */
    private int selectCount = 1;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getIsspecial() {
        return isspecial;
    }

    public void setIsspecial(int isspecial) {
        this.isspecial = isspecial;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }
}
