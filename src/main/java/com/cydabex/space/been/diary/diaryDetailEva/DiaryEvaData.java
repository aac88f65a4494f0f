/*
 * Holds one comment on a diary entry: its id, a cid value, the text, the sending and receiving
 * user ids, and the nickname, logo and mark shown with it. Accessors read or write one field each
 * with no checks.
 */
package com.cydabex.space.been.diary.diaryDetailEva;

public class DiaryEvaData {
    private int id;
    private int cid;
    private String contents;
    /**
     * fuserid and tuserid are separate ints; an unset one reads 0, so this class alone cannot tell
     * a user id of 0 from no value.
     */
    private int fuserid;
    private int tuserid;
    private String nickname;
    private String logo;
    private String mark;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFuserid() {
        return fuserid;
    }

    public void setFuserid(int fuserid) {
        this.fuserid = fuserid;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getTuserid() {
        return tuserid;
    }

    public void setTuserid(int tuserid) {
        this.tuserid = tuserid;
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

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }
}
