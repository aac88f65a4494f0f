/*
 * Holds one entry of a ranking list as plain mutable state. It has two parallel sets of user id,
 * logo and nickname (f- and t-prefixed), the lovehomeid the entry belongs to, and several integer
 * counters. Nothing is computed or checked: every setter stores its argument as given, so int
 * fields read 0 and String fields read null until they are set. RankHeadData gathers instances of
 * this class into its listRanking list.
 */
package com.cydabex.space.been.rank;

public class ListRanking {

    private int id;
    private int lovehomeid;
    private int fuserid;
    private String flogo;
    private String fnickname;
    private int tuserid;
    private String tlogo;
    private String tnickname;
    /**
     * Snake_case fields get camelCase accessors (degree_intimacy is reached through
     * getDegreeIntimacy). A mapper that binds by field name and one that binds by accessor name
     * therefore see different property names, and renaming either side changes what gets bound.
     */
    private int degree_intimacy;
    private int love_count;
    /**
     * Stored as an int rather than a boolean, so any int value is accepted and returned unchanged.
     */
    private int isblessing;
    private int champion_count;
    private int love_days;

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
