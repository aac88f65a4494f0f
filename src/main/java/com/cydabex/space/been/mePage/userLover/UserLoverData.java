/*
 * Holds thirteen values: userid, logo, nickname, five counters, present_count, birthday and
 * love-time strings, a share_url and one nested LoverRankingMsg. Each is behind a getter and
 * setter pair that stores and returns the value unchanged. The nested ranking is null until
 * setLoverRankingMsg runs, so callers of getLoverRankingMsg must handle null.
 */
package com.cydabex.space.been.mePage.userLover;

public class UserLoverData {
    private int userid;
    private String logo;
    private String nickname;
    private int desire_count;
    private int commemorating_count;
    private int diary_count;
    private int confessions_count;
    private int clockin_count;
    /**
     * str_birthday and str_love_time are plain Strings; nothing here parses or checks them, so an
     * empty or malformed value is stored as is.
     */
    private String str_birthday;
    private int present_count;
    private String str_love_time;
    private String share_url;
    private LoverRankingMsg loverRankingMsg;

    /**
     * Keeps the underscore in its name, like the matching accessor in LoversMsgData, unlike the
     * other counters in this class.
     */
    public int getPresent_count() {
        return present_count;
    }

    public void setPresent_count(int present_count) {
        this.present_count = present_count;
    }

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

    public int getDesireCount() {
        return desire_count;
    }

    public void setDesireCount(int desire_count) {
        this.desire_count = desire_count;
    }

    public int getCommemoratingCount() {
        return commemorating_count;
    }

    public void setCommemoratingCount(int commemorating_count) {
        this.commemorating_count = commemorating_count;
    }

    public int getDiaryCount() {
        return diary_count;
    }

    public void setDiaryCount(int diary_count) {
        this.diary_count = diary_count;
    }

    public int getConfessionsCount() {
        return confessions_count;
    }

    public void setConfessionsCount(int confessions_count) {
        this.confessions_count = confessions_count;
    }

    public int getClockinCount() {
        return clockin_count;
    }

    public void setClockinCount(int clockin_count) {
        this.clockin_count = clockin_count;
    }

    public String getStrBirthday() {
        return str_birthday;
    }

    public void setStrBirthday(String str_birthday) {
        this.str_birthday = str_birthday;
    }

    public String getStrLoveTime() {
        return str_love_time;
    }

    public void setStrLoveTime(String str_love_time) {
        this.str_love_time = str_love_time;
    }

    public String getShareUrl() {
        return share_url;
    }

    public void setShareUrl(String share_url) {
        this.share_url = share_url;
    }

    public LoverRankingMsg getLoverRankingMsg() {
        return loverRankingMsg;
    }

    /**
     * Stores the given LoverRankingMsg reference itself, so later changes to that object are seen
     * through getLoverRankingMsg.
     */
    public void setLoverRankingMsg(LoverRankingMsg loverRankingMsg) {
        this.loverRankingMsg = loverRankingMsg;
    }
}
