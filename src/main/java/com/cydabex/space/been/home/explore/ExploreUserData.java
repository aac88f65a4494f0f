/*
 * Mutable holder for one user card: identity, two avatar strings, age, sex, a birth-date text,
 * location and several int flags, with default construction and one getter and setter per field.
 * It holds no logic, so each int reads 0 and each string null until set.
 */
package com.cydabex.space.been.home.explore;

/**
 * One user card of explore and shake.
 */
public class ExploreUserData {

    private int id;
    private String nickname;
    private String logo;
    /**
     * blogo is a second picture string next to logo; the class does not choose between them.
     */
    private String blogo;
    /**
     * age is stored as given and is not derived from str_childbirth here, so the two can disagree.
     */
    private int age;
    /**
     * sex is an int code whose values this class does not define.
     */
    private int sex;
    private String str_childbirth;
    /**
     * province and city are separate strings and either may be null, so joining them for display
     * needs a null check.
     */
    private String province;
    private String city;
    /**
     * isreal, ispurchase, attention and attentionSuper are int flags rather than booleans; callers
     * compare them with numbers, and an unset one reads 0.
     */
    private int isreal;
    private int ispurchase;
    private int attention;
    private int attentionSuper;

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

    public String getBlogo() {
        return blogo;
    }

    public void setBlogo(String blogo) {
        this.blogo = blogo;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getStr_childbirth() {
        return str_childbirth;
    }

    public void setStr_childbirth(String str_childbirth) {
        this.str_childbirth = str_childbirth;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getIsreal() {
        return isreal;
    }

    public void setIsreal(int isreal) {
        this.isreal = isreal;
    }

    public int getIspurchase() {
        return ispurchase;
    }

    public void setIspurchase(int ispurchase) {
        this.ispurchase = ispurchase;
    }

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    public int getAttentionSuper() {
        return attentionSuper;
    }

    public void setAttentionSuper(int attentionSuper) {
        this.attentionSuper = attentionSuper;
    }
}
