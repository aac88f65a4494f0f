/*
 * Holds one row of a rank list with the same fields and accessors as ListRanking, plus
 * present_count. Values are stored unchecked, so ints default to 0 and Strings to null until set.
 * The two classes share no supertype, so a change to one does not carry over to the other.
 */
package com.cydabex.space.been.rank.rankList;

public class RankListData {

    private int id;
    private int lovehomeid;
    private int fuserid;
    private String flogo;
    private String fnickname;
    private int tuserid;
    private String tlogo;
    private String tnickname;
    /**
     * degree_intimacy, love_count, champion_count and love_days are independent counters; none of
     * them is derived from another here.
     */
    private int degree_intimacy;
    private int love_count;
    private int isblessing;
    private int champion_count;
    private int love_days;
    /**
     * This is the only field beyond ListRanking's set. Its accessors keep the underscore
     * (getPresent_count) while the rest use camelCase, so accessor-based mapping names it
     * present_count but names the others loveCount, degreeIntimacy and so on.
     */
    private int present_count;

    public int getPresent_count() {
        return present_count;
    }

    public void setPresent_count(int present_count) {
        this.present_count = present_count;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getFnickname() {
        return fnickname;
    }

    public void setFnickname(String fnickname) {
        this.fnickname = fnickname;
    }

    public String getTnickname() {
        return tnickname;
    }

    public void setTnickname(String tnickname) {
        this.tnickname = tnickname;
    }

    public int getTuserid() {
        return tuserid;
    }

    public void setTuserid(int tuserid) {
        this.tuserid = tuserid;
    }

    public String getTlogo() {
        return tlogo;
    }

    public void setTlogo(String tlogo) {
        this.tlogo = tlogo;
    }

    public int getDegreeIntimacy() {
        return degree_intimacy;
    }

    public void setDegreeIntimacy(int degree_intimacy) {
        this.degree_intimacy = degree_intimacy;
    }

    public int getLoveCount() {
        return love_count;
    }

    public void setLoveCount(int love_count) {
        this.love_count = love_count;
    }

    public int getIsblessing() {
        return isblessing;
    }

    public void setIsblessing(int isblessing) {
        this.isblessing = isblessing;
    }

    public int getChampionCount() {
        return champion_count;
    }

    public void setChampionCount(int champion_count) {
        this.champion_count = champion_count;
    }

    public int getLoveDays() {
        return love_days;
    }

    public void setLoveDays(int love_days) {
        this.love_days = love_days;
    }
}
