/*
 * Carries one record of a blessing list. It holds two lovehome ids (flovehomeid and lovehomeid),
 * one user id, two logos and two nicknames, an isblessing int, a time kept as a String, and a
 * count. All members are plain stored values with no checks, and RankHomeData holds the list of
 * these records.
 */
package com.cydabex.space.been.rank.rankHome;

public class ListBlessingRecord {

    private int id;
    private int flovehomeid;
    private int lovehomeid;
    private int fuserid;
    private String flogo;
    private String tlogo;
    private String tnickname;
    private String fnickname;
    private int isblessing;
    /**
     * The time is kept as text exactly as it is set; nothing here parses or formats it, so its
     * format is whatever the caller supplies.
     */
    private String strtime;
    private int love_count;// 点赞数

    /**
     * Unlike the camelCase accessors in the other classes here, this accessor keeps the underscore
     * (getLove_count). Accessor-based mapping therefore sees love_count on this class but
     * loveCount on the others.
     */
    public int getLove_count() {
        return love_count;
    }

    public void setLove_count(int love_count) {
        this.love_count = love_count;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFlovehomeid() {
        return flovehomeid;
    }

    public void setFlovehomeid(int flovehomeid) {
        this.flovehomeid = flovehomeid;
    }

    public int getLovehomeid() {
        return lovehomeid;
    }

    public void setLovehomeid(int lovehomeid) {
        this.lovehomeid = lovehomeid;
    }

    public int getFuserid() {
        return fuserid;
    }

    public void setFuserid(int fuserid) {
        this.fuserid = fuserid;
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

    public String getTnickname() {
        return tnickname;
    }

    public void setTnickname(String tnickname) {
        this.tnickname = tnickname;
    }

    public String getFnickname() {
        return fnickname;
    }

    public void setFnickname(String fnickname) {
        this.fnickname = fnickname;
    }

    public int getIsblessing() {
        return isblessing;
    }

    public void setIsblessing(int isblessing) {
        this.isblessing = isblessing;
    }

    public String getStrtime() {
        return strtime;
    }

    public void setStrtime(String strtime) {
        this.strtime = strtime;
    }
}
