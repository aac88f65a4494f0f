/*
 * Holds the values used to set up the explore screen: a user id, a logo, gold counts, two int
 * flags, remaining-count figures and several display strings. Each field is set and read on its
 * own with no checks; ints start at 0 and strings at null. No method compares related fields, so
 * gold_count may exceed gold_limit_count and a remaining count may be negative unless whoever
 * fills the object prevents it.
 */
package com.cydabex.space.been.home.explore;

/**
 * 描述：（探索界面初始化的数据）
 */
public class ExploreInitData {

    private int userid;
    private String logo;
    private int gold_count;
    /**
     * Stored alongside gold_count without any comparison here; enforcing the limit happens outside
     * this class.
     */
    private int gold_limit_count;
    /**
     * ispurchase and isperfect are plain ints, so any value is accepted and none is narrowed to a
     * flag.
     */
    private int ispurchase;
    private int isperfect;
    private String text;
    /**
     * surplus_watchad_day_count and surplus_count are independent; updating one does not change
     * the other.
     */
    private int surplus_watchad_day_count;
    private int surplus_count;
    /**
     * The text fields are held as given and never built from the counts, so after a count changes
     * the matching text must be set again or it goes stale.
     */
    private String count_text;
    private String gold_text;
    private String ad_text;
    private String surplus_ad_text;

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

    public int getGoldCount() {
        return gold_count;
    }

    public void setGoldCount(int gold_count) {
        this.gold_count = gold_count;
    }

    public int getGoldLimitCount() {
        return gold_limit_count;
    }

    public void setGoldLimitCount(int gold_limit_count) {
        this.gold_limit_count = gold_limit_count;
    }

    public int getIspurchase() {
        return ispurchase;
    }

    public void setIspurchase(int ispurchase) {
        this.ispurchase = ispurchase;
    }

    public int getIsperfect() {
        return isperfect;
    }

    public void setIsperfect(int isperfect) {
        this.isperfect = isperfect;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getSurplusWatchadDayCount() {
        return surplus_watchad_day_count;
    }

    public void setSurplusWatchadDayCount(int surplus_watchad_day_count) {
        this.surplus_watchad_day_count = surplus_watchad_day_count;
    }

    public int getSurplusCount() {
        return surplus_count;
    }

    public void setSurplusCount(int surplus_count) {
        this.surplus_count = surplus_count;
    }

    public String getCountText() {
        return count_text;
    }

    public void setCountText(String count_text) {
        this.count_text = count_text;
    }

    public String getGoldText() {
        return gold_text;
    }

    public void setGoldText(String gold_text) {
        this.gold_text = gold_text;
    }

    public String getAdText() {
        return ad_text;
    }

    public void setAdText(String ad_text) {
        this.ad_text = ad_text;
    }

    public String getSurplusAdText() {
        return surplus_ad_text;
    }

    public void setSurplusAdText(String surplus_ad_text) {
        this.surplus_ad_text = surplus_ad_text;
    }
}
