/*
 * Mutable holder for the user's own profile fields, each with a getter and setter and no
 * validation.
 */
package com.cydabex.space.been.mePage.userInfo;

/**
 * The user's own profile.
 */
public class UserInfoData {

    private int id;
    private String nickname;
    private String logo;
    /**
     * sex is an int code that reads 0 when unset; this class defines no meaning for its values.
     */
    private int sex;
    /**
     * strChildbirth is kept as text, so any age or date math happens outside this class after
     * parsing.
     */
    private String strChildbirth;
    /**
     * phone is a String, which keeps leading zeros and symbols that an int or long would lose.
     */
    private String phone;
    private String openname;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getStrChildbirth() {
        return strChildbirth;
    }

    public void setStrChildbirth(String strChildbirth) {
        this.strChildbirth = strChildbirth;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOpenname() {
        return openname;
    }

    public void setOpenname(String openname) {
        this.openname = openname;
    }
}
