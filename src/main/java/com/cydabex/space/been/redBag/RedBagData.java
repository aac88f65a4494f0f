/*
 * Plain data for the red packet, with no logic. classid and itemid are ints, so an unset value
 * stays 0.
 */
package com.cydabex.space.been.redBag;

/**
 * The home-page red packet: its picture and where a tap leads.
 */
public class RedBagData {

    private String pic;
    /**
     * classid is kept as a plain int and is not checked against any known set of values.
     */
    private int classid;
    private String title;
    /**
     * url and title are Strings and stay null until set.
     */
    private String url;
    private int itemid;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getClassid() {
        return classid;
    }

    public void setClassid(int classid) {
        this.classid = classid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getItemid() {
        return itemid;
    }

    public void setItemid(int itemid) {
        this.itemid = itemid;
    }
}
