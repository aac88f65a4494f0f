/*
 * Holds the head of another user's post list: a picture, a nickname, sex and four ints, all stored
 * and returned without checks.
 */
package com.cydabex.space.been.user.userInfo;

/**
 * Head of another user's post list page.
 */
public class UserInfoData {

    private String logo;
    private String nickname;
    private int sex;
    /**
     * ispurchase is an int flag kept as set, and it is 0 when never set.
     */
    private int ispurchase;
    /**
     * guestCount, topicCount and presentCount are plain ints with no bound or formatting. Turning
     * a value such as 12000 into shorter text, if wanted, happens outside this class.
     */
    private int guestCount;
    private int topicCount;
    private int presentCount;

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

    public int getIspurchase() {
        return ispurchase;
    }

    public void setIspurchase(int ispurchase) {
        this.ispurchase = ispurchase;
    }

    public int getGuestCount() {
        return guestCount;
    }

    public void setGuestCount(int guestCount) {
        this.guestCount = guestCount;
    }

    public int getTopicCount() {
        return topicCount;
    }

    public void setTopicCount(int topicCount) {
        this.topicCount = topicCount;
    }

    public int getPresentCount() {
        return presentCount;
    }

    public void setPresentCount(int presentCount) {
        this.presentCount = presentCount;
    }
}
