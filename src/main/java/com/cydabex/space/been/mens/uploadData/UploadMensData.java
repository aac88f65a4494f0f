/*
 * Gathers one period record to send. It holds the user id and Mid, the last start and end, the
 * next start and the ovulation day as strings, the days until the next period, and two int flags.
 * Callers fill it through setters, and no field is required or validated, so unset strings stay
 * null and unset ints stay 0.
 */
package com.cydabex.space.been.mens.uploadData;

/*
上传的经期
 */
public class UploadMensData {
    //用户id
    private int UserId;
    //Mid
    private String Mid;
    //上一次月经开始时间
    private String LastYueJingKEY;
    //上一次月经结束时间
    private String LastYueJingEndKEY;
    //下一次月经开始时间
    private String NextYueJingKEY;
    //经期来临天数
    private int YueJingComeDaysKEY;
    //排卵日
    private String PaiLuanRiKEY;
    //是否预测
    private int IsYuCeKEY;
    //是否未完成
    private int IsUnCompleteKey;


    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getMid() {
        return Mid;
    }

    public void setMid(String mid) {
        Mid = mid;
    }

    public String getLastYueJingKEY() {
        return LastYueJingKEY;
    }

    public void setLastYueJingKEY(String lastYueJingKEY) {
        LastYueJingKEY = lastYueJingKEY;
    }

    public String getLastYueJingEndKEY() {
        return LastYueJingEndKEY;
    }

    public void setLastYueJingEndKEY(String lastYueJingEndKEY) {
        LastYueJingEndKEY = lastYueJingEndKEY;
    }

    public String getNextYueJingKEY() {
        return NextYueJingKEY;
    }

    public void setNextYueJingKEY(String nextYueJingKEY) {
        NextYueJingKEY = nextYueJingKEY;
    }

    public String getPaiLuanRiKEY() {
        return PaiLuanRiKEY;
    }

    public void setPaiLuanRiKEY(String paiLuanRiKEY) {
        PaiLuanRiKEY = paiLuanRiKEY;
    }

    /**
     * Holds the day count as a plain int, and nothing here limits its range, including negative
     * values.
     */
    public int getYueJingComeDaysKEY() {
        return YueJingComeDaysKEY;
    }

    public void setYueJingComeDaysKEY(int yueJingComeDaysKEY) {
        YueJingComeDaysKEY = yueJingComeDaysKEY;
    }

    public int getIsYuCeKEY() {
        return IsYuCeKEY;
    }

    /**
     * IsYuCeKEY and IsUnCompleteKey are int flags, so a serializer writes them as numbers, not as
     * true or false.
     */
    public void setIsYuCeKEY(int isYuCeKEY) {
        IsYuCeKEY = isYuCeKEY;
    }

    public int getIsUnCompleteKey() {
        return IsUnCompleteKey;
    }

    public void setIsUnCompleteKey(int isUnCompleteKey) {
        IsUnCompleteKey = isUnCompleteKey;
    }
}
