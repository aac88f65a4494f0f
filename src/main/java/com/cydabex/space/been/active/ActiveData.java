/*
 * Plain holder that Gson fills. isopenPositionAuthority is an int flag, and logo, desc and gold
 * describe the offer, with gold an int amount.
 */
package com.cydabex.space.been.active;

/**
 * 行踪记录 头部: whether the position record is open, and the offer shown while it is closed.
 */
public class ActiveData {

    /**
     * An answer without this field leaves it 0, so the flag then reads as 0.
     */
    private int isopenPositionAuthority;
    private String logo;
    private String desc;
    private int gold;

    public int getIsopenPositionAuthority() {
        return isopenPositionAuthority;
    }

    public void setIsopenPositionAuthority(int isopenPositionAuthority) {
        this.isopenPositionAuthority = isopenPositionAuthority;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }
}
