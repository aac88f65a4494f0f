/*
 * Holds one entry of the steal-water list as a lovehomeid, a userid and a logo, stored and
 * returned without checks. Both ids stay 0 until set.
 */
package com.cydabex.space.been.tree.steal;

/**
 * A couple whose tree water can be stolen.
 */
public class StealWaterUser {

    private int lovehomeid;
    private int userid;
    private String logo;

    public int getLovehomeid() {
        return lovehomeid;
    }

    public void setLovehomeid(int lovehomeid) {
        this.lovehomeid = lovehomeid;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
