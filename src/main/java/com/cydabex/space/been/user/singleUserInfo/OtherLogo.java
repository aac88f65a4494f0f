/*
 * Holds one picture of a profile: an id, a type int, two URL strings (url and burl), and a width
 * and height. Every value is stored as given.
 */
package com.cydabex.space.been.user.singleUserInfo;

/**
 * One profile picture of a single-mode user.
 */
public class OtherLogo {

    private int id;
    /**
     * type is kept as an int, and this class gives no meaning to its values.
     */
    private int type;
    private String url;
    private String burl;
    /**
     * width and height default to 0 when unset, so a caller that computes width / height must
     * guard against dividing by zero.
     */
    private int width;
    private int height;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBurl() {
        return burl;
    }

    public void setBurl(String burl) {
        this.burl = burl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
