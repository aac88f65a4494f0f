/*
 * Holds one record of the love tree's log as stored strings and ints. Two groups of person fields
 * sit side by side: logo and nickname, and the f-prefixed fuserid, flovehomeid, flogo and
 * fnickname. The class keeps the two groups apart and never fills one from the other.
 */
package com.cydabex.space.been.tree.record;

/**
 * One watering or water-stealing record of the love tree.
 */
public class ListWateringRecordLog {

    private String logo;
    private String nickname;
    private String contents;
    /**
     * strCreatetime is already a string, so no parsing or time-zone handling happens in this
     * class.
     */
    private String strCreatetime;
    /**
     * fuserid and flovehomeid are ints that default to 0 when never set.
     */
    private int fuserid;
    private int flovehomeid;
    private String flogo;
    private String fnickname;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getStrCreatetime() {
        return strCreatetime;
    }

    public void setStrCreatetime(String strCreatetime) {
        this.strCreatetime = strCreatetime;
    }

    public int getFuserid() {
        return fuserid;
    }

    public void setFuserid(int fuserid) {
        this.fuserid = fuserid;
    }

    public int getFlovehomeid() {
        return flovehomeid;
    }

    public void setFlovehomeid(int flovehomeid) {
        this.flovehomeid = flovehomeid;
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
}
