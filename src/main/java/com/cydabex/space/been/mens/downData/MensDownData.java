/*
 * Carries one period record as received. It holds the last start and end, the next predicted start
 * and the ovulation day as strings, the days until the next period as an int, and two int flags.
 * It matches UploadMensData field for field, except that ID stands in place of UserId and Mid and
 * the string keys carry an F prefix. Nothing is parsed or checked here.
 */
package com.cydabex.space.been.mens.downData;

public class MensDownData {

    //例假id
    private int ID;
    //上一次月经开始时间
    private String FLastYueJingKEY;
    //上一次月经结束时间
    private String FLastYueJingEndKEY;
    //下一次月经开始时间
    private String FNextYueJingKEY;
    //经期来临天数
    private int YueJingComeDaysKEY;
    //排卵日
    private String FPaiLuanRiKEY;
    //是否预测
    private int IsYuCeKEY;
    //是否未完成
    private int IsUnCompleteKey;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getFLastYueJingKEY() {
        return FLastYueJingKEY;
    }

    public void setFLastYueJingKEY(String FLastYueJingKEY) {
        this.FLastYueJingKEY = FLastYueJingKEY;
    }

    public String getFLastYueJingEndKEY() {
        return FLastYueJingEndKEY;
    }

    public void setFLastYueJingEndKEY(String FLastYueJingEndKEY) {
        this.FLastYueJingEndKEY = FLastYueJingEndKEY;
    }

    public String getFNextYueJingKEY() {
        return FNextYueJingKEY;
    }

    public void setFNextYueJingKEY(String FNextYueJingKEY) {
        this.FNextYueJingKEY = FNextYueJingKEY;
    }

    public String getFPaiLuanRiKEY() {
        return FPaiLuanRiKEY;
    }

    public void setFPaiLuanRiKEY(String FPaiLuanRiKEY) {
        this.FPaiLuanRiKEY = FPaiLuanRiKEY;
    }

    public int getYueJingComeDaysKEY() {
        return YueJingComeDaysKEY;
    }

    public void setYueJingComeDaysKEY(int yueJingComeDaysKEY) {
        YueJingComeDaysKEY = yueJingComeDaysKEY;
    }

    /**
     * This flag is an int, not a boolean, so it is 0 when never set; this class does not fix which
     * other values it may take.
     */
    public int getIsYuCeKEY() {
        return IsYuCeKEY;
    }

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
