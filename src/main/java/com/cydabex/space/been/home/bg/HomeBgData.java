/*
 * Holds one background item's text and picture strings plus two int identifiers, each set and read
 * independently with no checks.
 */
package com.cydabex.space.been.home.bg;

/**
 * 描述：（家页背景界面的数据）
 */
public class HomeBgData {
    /**
     * itemid and id are separate fields; no code here links them, and both read 0 until set.
     */
    private int itemid;
    private String adorn_name;
    private String home_background_pic;
    private String start_up_pic;
    private String text;

    public int getItemid() {
        return itemid;
    }

    public void setItemid(int itemid) {
        this.itemid = itemid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private int id;

    public String getHomeBackgroundPic() {
        return home_background_pic;
    }

    public void setHomeBackgroundPic(String home_background_pic) {
        this.home_background_pic = home_background_pic;
    }

    /**
     * chat_background_pic is declared further down, after its accessors, which works the same as
     * declaring it at the top.
     */
    public String getChatBackgroundPic() {
        return chat_background_pic;
    }

    public void setChatBackgroundPic(String chat_background_pic) {
        this.chat_background_pic = chat_background_pic;
    }

    /**
     * Like the other picture fields, it stays null until set, so a reader should be ready for
     * null.
     */
    private String chat_background_pic;

    public String getAdornName() {
        return adorn_name;
    }

    public void setAdornName(String adorn_name) {
        this.adorn_name = adorn_name;
    }

    public String getStartUpPic() {
        return start_up_pic;
    }

    public void setStartUpPic(String start_up_pic) {
        this.start_up_pic = start_up_pic;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

}
