/*
 * Holds one person listed for a talk as plain data: setters store each value and getters return
 * it, with no checks or changes. The fields keep their server-style names, so count_desc keeps its
 * underscore in getCount_desc and setCount_desc.
 */
package com.cydabex.space.been.topic.talk.talkPerson;

/**
 * A person of a talk (administrator, member or top member).
 */
public class Member {

    private int userid;
    private String logo;
    private String nickname;
    /**
     * sex, userid and isfollow are ints that stay 0 until their setters run, so an unset value
     * cannot be told apart from one set to 0.
     */
    private int sex;
    private String count_desc;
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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getCount_desc() {
        return count_desc;
    }

    public void setCount_desc(String count_desc) {
        this.count_desc = count_desc;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }
}
