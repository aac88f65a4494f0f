/*
 * Holds one clock-in record as plain mutable state. It records who clocked in (userid, nickname,
 * logo) and who the record was aimed at (the t-prefixed trio). It also keeps the content, the time
 * as a string, the home it belongs to, a like count and a blessing flag. Each accessor reads or
 * writes one field directly with no checks, so unset ints read 0 and unset strings read null.
 */
package com.cydabex.space.been.daka.detail;

public class ClockinLog {
    private int id;//打卡ID 主表ID
    private int userid;//用户ID
    private String nickname;//昵称
    private String logo;//头像
    /**
     * Kept as text rather than a date type, so no parsing or ordering of times is done in this
     * class.
     */
    private String fcreatetime;//打卡时间
    private int tuserid;//接收用户ID
    private String tnickname;//接收用户昵称
    private String tlogo;//接收用户头像
    private String name;//打卡内容
    private int lovehomeid;//所属家ID

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getTuserid() {
        return tuserid;
    }

    public void setTuserid(int tuserid) {
        this.tuserid = tuserid;
    }

    public String getTnickname() {
        return tnickname;
    }

    public void setTnickname(String tnickname) {
        this.tnickname = tnickname;
    }

    public String getTlogo() {
        return tlogo;
    }

    public void setTlogo(String tlogo) {
        this.tlogo = tlogo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLovehomeid() {
        return lovehomeid;
    }

    public void setLovehomeid(int lovehomeid) {
        this.lovehomeid = lovehomeid;
    }

    /**
     * 是否可以送祝福 1不可以 2可以
     */
    private int isblessing;

    /**
     * A fresh instance returns 0 here, which is neither of the two codes in the field's comment,
     * until setIsblessing is called.
     */
    public int getIsblessing() {
        return isblessing;
    }

    public void setIsblessing(int isblessing) {
        this.isblessing = isblessing;
    }

    /**
     * 点赞数
     */
    private int love_count;

    public int getLoveCount() {
        return love_count;
    }

    public void setLoveCount(int love_count) {
        this.love_count = love_count;
    }

    public String getFcreatetime() {
        return fcreatetime;
    }

    public void setFcreatetime(String fcreatetime) {
        this.fcreatetime = fcreatetime;
    }
}
