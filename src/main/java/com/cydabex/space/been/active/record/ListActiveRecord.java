/*
 * Gson-filled holder for one record row. All four fields stay strings as sent, and strcreatetime
 * is already text, so nothing here parses a time. Fields missing from the answer stay null.
 */
package com.cydabex.space.been.active.record;

/**
 * 我的记录 一条: who was where, and when.
 */
public class ListActiveRecord {

    private String logo;
    private String nickname;
    private String street;
    private String strcreatetime;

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

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStrcreatetime() {
        return strcreatetime;
    }

    public void setStrcreatetime(String strcreatetime) {
        this.strcreatetime = strcreatetime;
    }
}
