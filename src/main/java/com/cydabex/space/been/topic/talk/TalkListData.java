/*
 * Holds one record of string and int fields behind plain getters and setters, with no logic
 * between them. Three underscore fields, bg_pic, mark_icon and mark_state, are reached through
 * camel-case accessors such as getBgPic, so renaming a field does not rename its accessors, or the
 * reverse. Int fields read as 0 and Strings as null until their setters run.
 */
package com.cydabex.space.been.topic.talk;

/**
 * @filename:TalkListData
 */
public class TalkListData{
    private int    id;
    private String bg_pic;
    private String mark_icon;
    private String icon;
    private String title;
    /**
     * usercount is an int while strhotcount is a String, so only the first can be compared or
     * summed directly; the second must be parsed first.
     */
    private int usercount;
    private String strhotcount;
    private int isofficial;
    private int mark_state;
    private int topiccount;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBgPic() {
        return bg_pic;
    }

    public void setBgPic(String bg_pic) {
        this.bg_pic = bg_pic;
    }

    public String getMarkIcon() {
        return mark_icon;
    }

    public void setMarkIcon(String mark_icon) {
        this.mark_icon = mark_icon;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUsercount() {
        return usercount;
    }

    public void setUsercount(int usercount) {
        this.usercount = usercount;
    }

    public String getStrhotcount() {
        return strhotcount;
    }

    public void setStrhotcount(String strhotcount) {
        this.strhotcount = strhotcount;
    }

    public int getIsofficial() {
        return isofficial;
    }

    public void setIsofficial(int isofficial) {
        this.isofficial = isofficial;
    }

    public int getMarkState() {
        return mark_state;
    }

    public void setMarkState(int mark_state) {
        this.mark_state = mark_state;
    }

    public int getTopiccount() {
        return topiccount;
    }

    public void setTopiccount(int topiccount) {
        this.topiccount = topiccount;
    }

}
