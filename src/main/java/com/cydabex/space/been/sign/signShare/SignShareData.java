/*
 * Collects the values shown in a sign share: a background picture string, two logos and two
 * nicknames, two sign-day counts, a love count, a month, a tacit value and a declaration text.
 * Every member is a plain stored value with nothing computed or checked, so strings read null and
 * numbers read 0 until set.
 */
package com.cydabex.space.been.sign.signShare;

public class SignShareData {

    private String background_pic;
    private String flogo;
    private String tlogo;
    private String fnickname;
    private String tnickname;
    /**
     * comont_sign_days and continuity_sign_days are independent fields; neither is computed from
     * the other or from month.
     */
    private int comont_sign_days;
    private int continuity_sign_days;
    private int love_count;
    /**
     * Held as a plain int with no range check, so any value that is set is returned unchanged.
     */
    private int month;
    /**
     * The only floating-point field among these classes; as a double it can carry a fractional
     * value such as 0.75, unlike the int counters.
     */
    private double tacit;
    private String declaration;

    public String getBackgroundPic() {
        return background_pic;
    }

    public void setBackgroundPic(String background_pic) {
        this.background_pic = background_pic;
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

    public int getComontSignDays() {
        return comont_sign_days;
    }

    public void setComontSignDays(int comont_sign_days) {
        this.comont_sign_days = comont_sign_days;
    }

    public int getContinuitySignDays() {
        return continuity_sign_days;
    }

    public void setContinuitySignDays(int continuity_sign_days) {
        this.continuity_sign_days = continuity_sign_days;
    }

    public int getLoveCount() {
        return love_count;
    }

    public void setLoveCount(int love_count) {
        this.love_count = love_count;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public double getTacit() {
        return tacit;
    }

    public void setTacit(double tacit) {
        this.tacit = tacit;
    }

    public String getDeclaration() {
        return declaration;
    }

    public void setDeclaration(String declaration) {
        this.declaration = declaration;
    }
}
