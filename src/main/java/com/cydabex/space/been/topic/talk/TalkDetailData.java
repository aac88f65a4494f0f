/*
 * Holds one record of string and int values plus a list of Member entries, behind plain getters
 * and setters that store and return values unchanged. The accessor names follow no single rule:
 * big_bg_pic and recruit_topicid are reached through camel-case accessors such as getBigBgPic,
 * while talk_rule and recruit_title keep the underscore in theirs. Renaming a field therefore does
 * not rename its accessors, or the reverse. Int fields read as 0 and the rest as null until set.
 */
package com.cydabex.space.been.topic.talk;

import java.util.ArrayList;

/**
 * @filename:TalkDetailData
 */
public class TalkDetailData {
    private int  id;
    private String title;
    private String brief;
    private String color;
    private int    topiccount;
    private String icon;
    private String big_bg_pic;
    private String strusercount;
    /**
     * strusercount and strseecount are Strings, not ints, so they keep text exactly as set and
     * must be parsed before any arithmetic.
     */
    private String strseecount;
    private int    recruit_topicid;
    private int    isparticipation;
    private String talk_rule;
    private String recruit_title;
    /**
     * Member is used without an import, so it resolves to the class of that name in this package,
     * not the one in talkPerson.
     */
    private ArrayList<Member> members;

    public ArrayList<Member> getMembers() {
        return members;
    }

    /**
     * The list reference is stored as passed, so null, an empty list and later edits by the caller
     * are all kept as they are.
     */
    public void setMembers(ArrayList<Member> members) {
        this.members = members;
    }

    public String getRecruit_title() {
        return recruit_title;
    }

    public void setRecruit_title(String recruit_title) {
        this.recruit_title = recruit_title;
    }

    public String getTalk_rule() {
        return talk_rule;
    }

    public void setTalk_rule(String talk_rule) {
        this.talk_rule = talk_rule;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getTopiccount() {
        return topiccount;
    }

    public void setTopiccount(int topiccount) {
        this.topiccount = topiccount;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBigBgPic() {
        return big_bg_pic;
    }

    public void setBigBgPic(String big_bg_pic) {
        this.big_bg_pic = big_bg_pic;
    }

    public String getStrusercount() {
        return strusercount;
    }

    public void setStrusercount(String strusercount) {
        this.strusercount = strusercount;
    }

    public String getStrseecount() {
        return strseecount;
    }

    public void setStrseecount(String strseecount) {
        this.strseecount = strseecount;
    }

    public int getRecruitTopicid() {
        return recruit_topicid;
    }

    public void setRecruitTopicid(int recruit_topicid) {
        this.recruit_topicid = recruit_topicid;
    }

    public int getIsparticipation() {
        return isparticipation;
    }

    public void setIsparticipation(int isparticipation) {
        this.isparticipation = isparticipation;
    }
}
