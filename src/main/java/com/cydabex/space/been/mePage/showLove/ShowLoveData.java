/*
 * Mutable holder for a couple card with text fields, two avatar strings and four int counters or
 * ids, with only default construction and accessors.
 */
package com.cydabex.space.been.mePage.showLove;

/**
 * The couple card used to show off the love (flogo/tlogo: the two avatars).
 */
public class ShowLoveData {

    private String title;
    private String nickname;
    private String flogo;
    private String tlogo;
    /**
     * time is a display string while days is a separate int; the class does not derive one from
     * the other, so both must be set for them to agree.
     */
    private String time;
    private String brief;
    private int days;
    /**
     * degreeIntimacy and gold are plain ints that read 0 when unset and are not range checked, so
     * negative values pass through unchanged.
     */
    private int degreeIntimacy;
    /**
     * talkid is an int id, and this class checks no link from it to any other object.
     */
    private int talkid;
    private int gold;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFlogo() {
        return flogo;
    }

    public void setFlogo(String flogo) {
        this.flogo = flogo;
    }

    public String getTlogo() {
        return tlogo;
    }

    public void setTlogo(String tlogo) {
        this.tlogo = tlogo;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getDegreeIntimacy() {
        return degreeIntimacy;
    }

    public void setDegreeIntimacy(int degreeIntimacy) {
        this.degreeIntimacy = degreeIntimacy;
    }

    public int getTalkid() {
        return talkid;
    }

    public void setTalkid(int talkid) {
        this.talkid = talkid;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }
}
