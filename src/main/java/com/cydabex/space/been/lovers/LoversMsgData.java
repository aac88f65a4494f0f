/*
 * Bundles sixteen values: two parallel groups of id, logo and nickname under the f and t prefixes,
 * plus a set of ints, behind getters and setters that store and return them unchanged. No accessor
 * computes, converts or validates, so unset ints read 0 and unset strings read null. Accessor
 * naming is mixed: most drop the field's underscores, but the present_count pair keeps it, so the
 * two styles give different property names.
 */
package com.cydabex.space.been.lovers;

public class LoversMsgData {
    private int fuserid;
    private String flogo;
    private String fnickname;
    private int tuserid;
    private String tlogo;
    private String tnickname;
    private int commemorating_count;
    private int diary_count;
    private int degree_intimacy;
    private int desire_count;

    /**
     * isblessing is an int, not a boolean, and the setter accepts any int, so this class gives no
     * rule for which values are meaningful.
     */
    private int isblessing;
    private int clockin_count;

    private int love_count;
    private int love_days;
    private int lovehomeid;
    private int present_count;


    /**
     * Keeps the field's underscore, unlike getLoveDays and the other count accessors, so JavaBeans
     * naming yields the property present_count here but loveDays there.
     */
    public int getPresent_count() {
        return present_count;
    }

    public void setPresent_count(int present_count) {
        this.present_count = present_count;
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

    /**
     * No check ties fuserid to tuserid; the two ids may be equal, zero or negative.
     */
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

    public int getDegreeIntimacy() {
        return degree_intimacy;
    }

    public void setDegreeIntimacy(int degree_intimacy) {
        this.degree_intimacy = degree_intimacy;
    }

    public int getDesireCount() {
        return desire_count;
    }

    public void setDesireCount(int desire_count) {
        this.desire_count = desire_count;
    }

    public int getIsblessing() {
        return isblessing;
    }

    public void setIsblessing(int isblessing) {
        this.isblessing = isblessing;
    }

    public int getClockinCount() {
        return clockin_count;
    }

    public void setClockinCount(int clockin_count) {
        this.clockin_count = clockin_count;
    }

    public int getLoveCount() {
        return love_count;
    }

    public void setLoveCount(int love_count) {
        this.love_count = love_count;
    }

    public int getLoveDays() {
        return love_days;
    }

    public void setLoveDays(int love_days) {
        this.love_days = love_days;
    }
}
