/*
 * Holds a flat set of string values, one int field and a list of Media entries behind plain
 * getters and setters. No method validates, converts or derives anything, so a getter returns
 * exactly what its setter last stored. Every field starts as null, or 0 for isvideo, until its
 * setter runs, and the calls need no particular order.
 */
package com.cydabex.space.been.topic.create;

import java.util.ArrayList;

/**
 * @explain:    创建新的帖子
 * @filename:TopicCreate
 */
public class TopicCreate {
    /**
     * Identifiers such as id, userid and lovehomeid are Strings here, while TopicDetailData keeps
     * userid and lovehomeid as ints, so moving a value across means converting it, for example 42
     * to "42".
     */
    private String id;
    private String lovehomeid;
    private String userid;
    private String isreaded_rule;
    private String clientid;
    private String version;
    private String talkids;
    private int    isvideo;
    private String sign;
    private String mid;
    private ArrayList<Media> media;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLovehomeid() {
        return lovehomeid;
    }

    public void setLovehomeid(String lovehomeid) {
        this.lovehomeid = lovehomeid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getIsreaded_rule() {
        return isreaded_rule;
    }

    public void setIsreaded_rule(String isreaded_rule) {
        this.isreaded_rule = isreaded_rule;
    }

    public String getClientid() {
        return clientid;
    }

    public void setClientid(String clientid) {
        this.clientid = clientid;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getTalkids() {
        return talkids;
    }

    public void setTalkids(String talkids) {
        this.talkids = talkids;
    }

    public int getIsvideo() {
        return isvideo;
    }

    public void setIsvideo(int isvideo) {
        this.isvideo = isvideo;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public ArrayList<Media> getMedia() {
        return media;
    }

    /**
     * The list is stored by reference, not copied, so later changes the caller makes to it show
     * through getMedia, and a null list stays null.
     */
    public void setMedia(ArrayList<Media> media) {
        this.media = media;
    }
}
