/*
 * Gson-filled holder for one row of the fans list: the fan's id, name, avatar, sex and fchildbirth
 * as sent, plus two int flags about following back.
 */
package com.cydabex.space.been.chat.fans;

/**
 * One fan. isopenFollow 0 means following back needs VIP; isAttention 1 means already followed.
 */
public class Fan {

    /**
     * An int, while AppContext's navigation helpers take user ids as strings, so callers must
     * convert it.
     */
    private int userid;
    private String nickname;
    private String logo;
    private int sex;
    /**
     * Kept as a string; nothing here parses it.
     */
    private String fchildbirth;
    /**
     * A missing value reads as 0 here and in isAttention below.
     */
    private int isopenFollow;
    private int isAttention;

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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getFchildbirth() {
        return fchildbirth;
    }

    public void setFchildbirth(String fchildbirth) {
        this.fchildbirth = fchildbirth;
    }

    public int getIsopenFollow() {
        return isopenFollow;
    }

    public void setIsopenFollow(int isopenFollow) {
        this.isopenFollow = isopenFollow;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }
}
