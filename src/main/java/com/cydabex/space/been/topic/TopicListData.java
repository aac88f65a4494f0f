/*
 * A listed post as plain data plus one rule: getItemType turns isvideo and the media list into the
 * view type the multi-type adapter uses to pick a layout. Nested types hold the parts: Video,
 * Audio, ListTtalk tags and Comments. Most fields are stored and returned as received.
 * isAudioPlaying is changed only through its setter. isvideo is private and has no accessors, so
 * it can be filled only by code that writes fields directly.
 */
package com.cydabex.space.been.topic;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One community post as listed (also the post head on its detail page). Item type: 10 for a video
 * post, else the picture count. audioPlaying is local play state, not server data.
 */
public class TopicListData implements MultiItemEntity {

    private int id;
    private int userid;
    private String logo;
    private String nickname;
    private int sex;
    /**
     * ispurchase and isadmin are int flags and read 0 when unset.
     */
    private int ispurchase;
    private int isadmin;
    private String brief;
    /**
     * time is kept as text, so no date parsing happens here.
     */
    private String time;
    /**
     * province, city and county are separate strings, each null until set.
     */
    private String province;
    private String city;
    private String county;
    /**
     * commentcount and goodcount are stored values, not derived from comments or isgood. A local
     * like or comment must therefore update the count too.
     */
    private int commentcount;
    private int goodcount;
    private int isgood;
    private int iscollect;
    private int isfollowed;
    private int cateid;
    private String shareurl;
    /**
     * For posts that are not videos, the size of media sets the item type; see getItemType.
     */
    private List<String> media;
    /**
     * yt_media is a second list of strings, kept apart from media. getItemType does not read it,
     * so it never changes the layout.
     */
    private List<String> yt_media;
    private Video video;
    private Audio audio;
    private List<ListTtalk> talks;
    /**
     * comments and commentcount are independent fields, so the list size need not equal the count.
     */
    private List<Comments> comments;
    private boolean isAudioPlaying;
    /**
     * isvideo has no getter or setter. Only getItemType reads it, and only the value 1 counts as a
     * video post.
     */
    private int isvideo;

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

    public int getIsadmin() {
        return isadmin;
    }

    public void setIsadmin(int isadmin) {
        this.isadmin = isadmin;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }

    public int getGoodcount() {
        return goodcount;
    }

    public void setGoodcount(int goodcount) {
        this.goodcount = goodcount;
    }

    public int getIsgood() {
        return isgood;
    }

    public void setIsgood(int isgood) {
        this.isgood = isgood;
    }

    public int getIscollect() {
        return iscollect;
    }

    public void setIscollect(int iscollect) {
        this.iscollect = iscollect;
    }

    public int getIsfollowed() {
        return isfollowed;
    }

    public void setIsfollowed(int isfollowed) {
        this.isfollowed = isfollowed;
    }

    public int getCateid() {
        return cateid;
    }

    public void setCateid(int cateid) {
        this.cateid = cateid;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public List<String> getMedia() {
        return media;
    }

    public void setMedia(List<String> media) {
        this.media = media;
    }

    public List<String> getYt_media() {
        return yt_media;
    }

    public void setYt_media(List<String> yt_media) {
        this.yt_media = yt_media;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public Audio getAudio() {
        return audio;
    }

    public void setAudio(Audio audio) {
        this.audio = audio;
    }

    public List<ListTtalk> getTalks() {
        return talks;
    }

    public void setTalks(List<ListTtalk> talks) {
        this.talks = talks;
    }

    public List<Comments> getComments() {
        return comments;
    }

    public void setComments(List<Comments> comments) {
        this.comments = comments;
    }

    public boolean isAudioPlaying() {
        return isAudioPlaying;
    }

    public void setAudioPlaying(boolean isAudioPlaying) {
        this.isAudioPlaying = isAudioPlaying;
    }

    /**
     * Worked cases: isvideo 1 gives 10 whatever media holds. isvideo 0 with three media strings
     * gives 3.
     */
    @Override
    public int getItemType() {
        if (isvideo == 1) {
            return 10;
        }
        // A null media list counts as zero pictures instead of throwing, so such a post gets type
        // 0.
        return media == null ? 0 : media.size();
    }
}
