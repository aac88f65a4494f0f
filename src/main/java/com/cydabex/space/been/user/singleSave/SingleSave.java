/*
 * Collects the values of a single-mode profile save into one object whose getters return exactly
 * what the setters stored. hobbys holds SingleLike entries. Each entry carries only an id, so the
 * chosen hobbies are sent as a list of ids.
 */
package com.cydabex.space.been.user.singleSave;

import java.util.List;

/**
 * Body of the single-mode profile save request.
 */
public class SingleSave {

    private int userid;
    private String nickname;
    private String logo;
    private int sex;
    private String childbirthday;
    /**
     * weight is a double but height is an int, so a weight such as 52.5 keeps its fraction while a
     * height cannot.
     */
    private double weight;
    private int height;
    private String brief;
    /**
     * hobbys is null until setHobbys runs. The setter keeps the list it is given, not a copy, so
     * later changes to that list show through this object.
     */
    private List<SingleLike> hobbys;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getChildbirthday() {
        return childbirthday;
    }

    public void setChildbirthday(String childbirthday) {
        this.childbirthday = childbirthday;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public List<SingleLike> getHobbys() {
        return hobbys;
    }

    public void setHobbys(List<SingleLike> hobbys) {
        this.hobbys = hobbys;
    }
}
