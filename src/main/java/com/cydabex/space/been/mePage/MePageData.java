/*
 * Holds nineteen values, among them userid and lover_userid, names, logo strings, flag-like ints
 * and counters, each behind a getter and setter that store and return the field unchanged. No
 * accessor checks ranges, so negative counts or gold are kept as given, unset ints read 0 and
 * unset strings read null. Three counters keep underscores in their accessor names while the rest
 * use camel case.
 */
package com.cydabex.space.been.mePage;

public class MePageData {

    private int userid;

    private String love_nickname;

    private String nickname;

    private String logo;

    /**
     * sex, ispurchase and issign are plain ints; this class gives them no meaning and no limit on
     * their values.
     */
    private int sex;

    private int ispurchase;

    /**
     * gold is an int, so it cannot exceed Integer.MAX_VALUE, and the setter accepts negative
     * amounts.
     */
    private int gold;

    private int total_sign_days;

    private int friend_count;

    private int guest_count;

    private int achievement_count;

    private int love_record_count;

    private int love_days;

    private int love_count;
    private int fans_count;
    private int issign;
    private String sign_desc;


    /**
     * lover_logo and lover_userid are set independently of each other and of userid; nothing here
     * keeps them consistent.
     */
    private String lover_logo;
    private int lover_userid;

    /**
     * The guest_count, fans_count and friend_count accessors keep underscores (getGuest_count),
     * while the other counters use camel case (getLoveCount). Property names derived by JavaBeans
     * naming therefore differ in style across the class.
     */
    public int getGuest_count() {
        return guest_count;
    }

    public void setGuest_count(int guest_count) {
        this.guest_count = guest_count;
    }

    public int getFans_count() {
        return fans_count;
    }

    public void setFans_count(int fans_count) {
        this.fans_count = fans_count;
    }

    public int getFriend_count() {
        return friend_count;
    }

    public void setFriend_count(int friend_count) {
        this.friend_count = friend_count;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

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

    public String getLoveNickname() {
        return love_nickname;
    }

    public void setLoveNickname(String love_nickname) {
        this.love_nickname = love_nickname;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getIspurchase() {
        return ispurchase;
    }

    public void setIspurchase(int ispurchase) {
        this.ispurchase = ispurchase;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getTotalSignDays() {
        return total_sign_days;
    }

    public void setTotalSignDays(int total_sign_days) {
        this.total_sign_days = total_sign_days;
    }

    public int getAchievementCount() {
        return achievement_count;
    }

    public void setAchievementCount(int achievement_count) {
        this.achievement_count = achievement_count;
    }

    public int getLoveDays() {
        return love_days;
    }

    public void setLoveDays(int love_days) {
        this.love_days = love_days;
    }

    public String getLoverLogo() {
        return lover_logo;
    }

    public void setLoverLogo(String lover_logo) {
        this.lover_logo = lover_logo;
    }

    public int getLoverUserid() {
        return lover_userid;
    }

    public void setLoverUserid(int lover_userid) {
        this.lover_userid = lover_userid;
    }

    public int getLoveCount() {
        return love_count;
    }

    public void setLoveCount(int love_count) {
        this.love_count = love_count;
    }

    public int getIssign() {
        return issign;
    }

    public void setIssign(int issign) {
        this.issign = issign;
    }

    public int getLoveRecordCount() {
        return love_record_count;
    }

    public void setLoveRecordCount(int love_record_count) {
        this.love_record_count = love_record_count;
    }

    public String getSignDesc() {
        return sign_desc;
    }

    public void setSignDesc(String sign_desc) {
        this.sign_desc = sign_desc;
    }

}
