/*
 * One rank row as plain data, with no logic. Compared with Top it adds count and gold.
 */
package com.cydabex.space.been.rank.single;

/**
 * One row of a single-user rank list below the podium.
 */
public class Rank {

    private int userid;
    private String logo;
    private String nickname;
    /**
     * count and gold are shown as given. Nothing here sorts rows, so the rank order is whatever
     * order the list arrives in.
     */
    private int count;
    private int gold;
    /**
     * isfollow is an int rather than a boolean, so any value can arrive. The class does not limit
     * it to 0 or 1.
     */
    private int isfollow;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }
}
