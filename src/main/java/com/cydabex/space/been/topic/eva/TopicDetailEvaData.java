/*
 * A comment as plain data, with no logic. It carries the same sender and flag fields as EvaReply,
 * plus replycount and a reply list of EvaReply. The getter returns the stored list itself, so
 * adding to it through getReply changes this comment.
 */
package com.cydabex.space.been.topic.eva;

import java.util.List;

/**
 * A first-level comment on a post's detail page, with its first replies.
 */
public class TopicDetailEvaData {

    private int id;
    private int userid;
    private String logo;
    private String nickname;
    /**
     * The sender's sex is named sex here, while EvaReply calls it usex.
     */
    private int sex;
    private int ispurchase;
    private int isauthor;
    private int isowner;
    private int isgood;
    private int likenum;
    /**
     * The field good_reply is read through getGoodReply and setGoodReply, not the underscore names
     * that EvaReply uses.
     */
    private int good_reply;
    /**
     * time is kept as text and is not parsed here.
     */
    private String time;
    private String content;
    /**
     * url stays null and seconds stays 0 until set.
     */
    private String url;
    private int seconds;
    /**
     * replycount is stored as sent, not derived from the size of reply, so the list may hold fewer
     * entries than this count.
     */
    private int replycount;
    /**
     * reply is null until set, not an empty list, so check it before taking its size.
     */
    private List<EvaReply> reply;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getIspurchase() {
        return ispurchase;
    }

    public void setIspurchase(int ispurchase) {
        this.ispurchase = ispurchase;
    }

    public int getIsauthor() {
        return isauthor;
    }

    public void setIsauthor(int isauthor) {
        this.isauthor = isauthor;
    }

    public int getIsowner() {
        return isowner;
    }

    public void setIsowner(int isowner) {
        this.isowner = isowner;
    }

    public int getIsgood() {
        return isgood;
    }

    public void setIsgood(int isgood) {
        this.isgood = isgood;
    }

    public int getLikenum() {
        return likenum;
    }

    public void setLikenum(int likenum) {
        this.likenum = likenum;
    }

    public int getGoodReply() {
        return good_reply;
    }

    public void setGoodReply(int good_reply) {
        this.good_reply = good_reply;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public int getReplycount() {
        return replycount;
    }

    public void setReplycount(int replycount) {
        this.replycount = replycount;
    }

    public List<EvaReply> getReply() {
        return reply;
    }

    public void setReply(List<EvaReply> reply) {
        this.reply = reply;
    }
}
