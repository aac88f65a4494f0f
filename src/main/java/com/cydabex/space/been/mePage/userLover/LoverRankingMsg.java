/*
 * Carries eight values: lovehomeid, two id and logo pairs with the f and t prefixes,
 * degree_intimacy, lovers_ranking and an htmlPage string. Each is stored and returned unchanged by
 * plain accessors. UserLoverData holds an instance as a field, so a ranking travels inside that
 * object. Unset ints read 0 and unset strings read null.
 */
package com.cydabex.space.been.mePage.userLover;

public class LoverRankingMsg {
    private int lovehomeid;

    private int fuserid;
    private String flogo;
    private int tuserid;
    private String tlogo;
    private int degree_intimacy;
    private int lovers_ranking;
    private String htmlPage;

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

    /**
     * lovers_ranking is stored as given; it is not computed from degree_intimacy or any other
     * field here.
     */
    public int getLoversRanking() {
        return lovers_ranking;
    }

    public void setLoversRanking(int lovers_ranking) {
        this.lovers_ranking = lovers_ranking;
    }

    public String getHtmlPage() {
        return htmlPage;
    }

    public void setHtmlPage(String htmlPage) {
        this.htmlPage = htmlPage;
    }
}
