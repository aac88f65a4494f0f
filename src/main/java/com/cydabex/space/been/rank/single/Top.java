/*
 * Podium user as plain data. It shares userid, logo, nickname and isfollow with Rank but has no
 * count or gold.
 */
package com.cydabex.space.been.rank.single;

/**
 * One of the three podium users of a single-user rank list.
 */
public class Top {

    private int userid;
    private String logo;
    private String nickname;
    /**
     * Kept as an int, like Rank's isfollow, so both can be read in the same way.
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

    public int getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }
}
