/*
 * Mutable holder for one user entry: an int userid plus nickname and logo strings, each with a
 * getter and setter and no checks.
 */
package com.cydabex.space.been.chat.single;

/**
 * One friend or followed user.
 */
public class MyFriendData {

    /**
     * userid is an int here, while ChatSingleListData keeps its id as a String, so code that mixes
     * the two must convert.
     */
    private int userid;
    private String nickname;
    private String logo;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
