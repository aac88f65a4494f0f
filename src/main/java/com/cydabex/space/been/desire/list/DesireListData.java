/*
 * Mutable holder for one wish entry. It carries author display data, two picture strings with a
 * width and height, text, a preformatted creation time and a completion flag, and offers only
 * default construction and field accessors.
 */
package com.cydabex.space.been.desire.list;

/**
 * One wish. iscomplete: 0 open, 1 done.
 */
public class DesireListData {

    private int id;
    private String logo;
    private String nickname;
    /**
     * pic and originalPic are separate strings; nothing here derives one from the other or checks
     * that either is set.
     */
    private String pic;
    private String originalPic;
    /**
     * width and height default to 0 when absent, so code that computes an aspect ratio from them
     * must guard against a zero divisor, for example width 600 with height 0.
     */
    private int width;
    private int height;
    private String contents;
    /**
     * strCreatetime is already text; the class holds no timestamp to reformat.
     */
    private String strCreatetime;
    /**
     * iscomplete is an int flag rather than a boolean and reads 0 when unset.
     */
    private int iscomplete;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getOriginalPic() {
        return originalPic;
    }

    public void setOriginalPic(String originalPic) {
        this.originalPic = originalPic;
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

    public int getIscomplete() {
        return iscomplete;
    }

    public void setIscomplete(int iscomplete) {
        this.iscomplete = iscomplete;
    }
}
