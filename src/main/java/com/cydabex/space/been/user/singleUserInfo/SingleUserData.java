/*
 * Gathers a single-mode user's whole profile in one object: identity and pictures, body and birth
 * values, location, flags and counters, and three lists. logos holds OtherLogo entries, and
 * topic_photos holds topicPic groups of picture strings. hobbyType holds HobbyType groups, each
 * with its own Hobby list, so reaching one hobby goes from the profile to a group to the hobby. No
 * method computes or checks anything: each getter returns the stored value, and each list is null
 * until its setter runs.
 */
package com.cydabex.space.been.user.singleUserInfo;

import java.util.List;

/**
 * A single-mode user's profile.
 */
public class SingleUserData {

    private int id;
    private String nickname;
    /**
     * logo and blogo are two separate strings. Neither is derived from the other or from the logos
     * list.
     */
    private String logo;
    private String blogo;
    private List<OtherLogo> logos;
    private int sex;
    /**
     * age is stored as its own int beside fchildbirth, and nothing here keeps the two in step.
     */
    private int age;
    private int height;
    /**
     * As in the save request, weight is a double and height is an int.
     */
    private double weight;
    private String fchildbirth;
    private String brief;
    /**
     * province, city and districts are three separate strings and are never joined here.
     */
    private String province;
    private String city;
    private String districts;
    /**
     * isreal, state and isfollow are int flags stored as set, and each is 0 when never set.
     */
    private int isreal;
    private int state;
    private int isfollow;
    /**
     * popCount, fanscount and presentCount are ints with no bound, and each is 0 until set.
     */
    private int popCount;
    private int fanscount;
    private int presentCount;
    /**
     * topic_photos keeps its underscore in its accessors, so getTopic_photos and setTopic_photos
     * are the names to call.
     */
    private List<topicPic> topic_photos;
    /**
     * hobbyType is a list, and each entry is one group of hobbies.
     */
    private List<HobbyType> hobbyType;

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

    public List<OtherLogo> getLogos() {
        return logos;
    }

    public void setLogos(List<OtherLogo> logos) {
        this.logos = logos;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getFchildbirth() {
        return fchildbirth;
    }

    public void setFchildbirth(String fchildbirth) {
        this.fchildbirth = fchildbirth;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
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

    public String getDistricts() {
        return districts;
    }

    public void setDistricts(String districts) {
        this.districts = districts;
    }

    public int getIsreal() {
        return isreal;
    }

    public void setIsreal(int isreal) {
        this.isreal = isreal;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    public int getPopCount() {
        return popCount;
    }

    public void setPopCount(int popCount) {
        this.popCount = popCount;
    }

    public int getFanscount() {
        return fanscount;
    }

    public void setFanscount(int fanscount) {
        this.fanscount = fanscount;
    }

    public int getPresentCount() {
        return presentCount;
    }

    public void setPresentCount(int presentCount) {
        this.presentCount = presentCount;
    }

    public List<topicPic> getTopic_photos() {
        return topic_photos;
    }

    public void setTopic_photos(List<topicPic> topic_photos) {
        this.topic_photos = topic_photos;
    }

    public List<HobbyType> getHobbyType() {
        return hobbyType;
    }

    public void setHobbyType(List<HobbyType> hobbyType) {
        this.hobbyType = hobbyType;
    }
}
