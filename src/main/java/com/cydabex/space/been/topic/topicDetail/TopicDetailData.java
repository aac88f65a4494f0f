/*
 * Holds one detailed record as flat fields (ids, counters, time and location strings, many int
 * flags), plus lists of TopicDetailTalks and Medium and single Next and Previous references. Every
 * getter returns the stored value and every setter overwrites it without checks. The class
 * therefore keeps no invariants between fields; a counter could, for instance, be set below zero.
 * Int fields start at 0, isAudioPlaying at false, and Strings and references at null.
 */
package com.cydabex.space.been.topic.topicDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * @explain:    帖子详细
 * @filename:TopicDetailData
 */
public class TopicDetailData {
    /**
     * id, userid and lovehomeid are ints here, while TopicCreate keeps identifiers of the same
     * names as Strings, so copying between the two needs a conversion such as String.valueOf(42)
     * giving "42".
     */
    private int id;// 帖子-id
    private String title;// 帖子-标题
    private int userid;
    private int ispurchase;
    /**
     * commendtime, publishtime, hottime, createtime, toptime and time are all Strings, so ordering
     * or date arithmetic needs parsing by the caller; this class never interprets them.
     */
    private String commendtime;
    /**
     * Nothing here increments or bounds the counters (commentcount, goodcount, sharecount,
     * hitcount, collectcount). A caller updating the like count must write
     * setGoodcount(getGoodcount() + 1) itself, turning 9 into 10.
     */
    private int commentcount;// 帖子-评论数
    private int goodcount;// 帖子-点赞数
    private int isvideo;// 帖子-是否是视频帖
    private String shareurl;// 帖子-分享链接
    private String publishtime;// 帖子-发布时间
    private int cateid;// 帖子-分类
    private String name;
    private String time;
    private int sharecount;
    /**
     * Flags such as ishot, istop, iscommend, isessence, isdel, isself, ishomecmmd, isgood,
     * iscollect, isfollowed and isadmin are ints, not booleans. Nothing here restricts them to 0
     * and 1, so code reading them should not assume only two values.
     */
    private int ishot;
    private String nickname;// 用户-昵称
    private String hottime;
    private String city;
    private int istop;
    private int hitcount;
    private String logo;
    private int sex;
    private String createtime;
    private String childbirth;
    private int iscommend;
    private int isessence;// 1-精华
    private int lovehomeid;// 用户-lovehomeid
    private int isdel;
    private String cmsname;
    private int isself;
    private int ishomecmmd;
    private String toptime;
    private int isgood;
    private int iscollect;// 是否已收藏
    private String county;// 用户-地区
    private int isfollowed;// 作者是否被关注
    private int collectcount;
    private String province;// 用户-地区
    // 音频，是否在播放
    private boolean isAudioPlaying;
    // 管理权限字段
    private int isadmin;
    /**
     * editor_des is reached through getEditorDes and setEditorDes, which drop the underscore, so
     * renaming the field does not rename the accessors, or the reverse.
     */
    private String editor_des;//编辑推荐语

    /**
     * talks is declared as ArrayList while media is declared as List, so setTalks accepts only
     * ArrayList instances but setMedia accepts any List implementation.
     */
    private ArrayList<TopicDetailTalks> talks;
    private List<Medium> media;
    /**
     * next and previous are single references, not lists, and each stays null unless set, so code
     * reading them must handle null.
     */
    private Next next;
    private Previous previous;

    /**
     * city, county and province are three separate Strings that nothing here combines; any joined
     * location text has to be built by the caller, skipping whichever are null.
     */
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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public ArrayList<TopicDetailTalks> getTalks() {
        return talks;
    }

    /**
     * setTalks stores the caller's list itself, so adding to that list afterwards changes what
     * getTalks returns.
     */
    public void setTalks(ArrayList<TopicDetailTalks> talks) {
        this.talks = talks;
    }

    public int getIsadmin() {
        return isadmin;
    }

    public void setIsadmin(int isadmin) {
        this.isadmin = isadmin;
    }

    /**
     * The boolean field is named isAudioPlaying, but its accessors are isAudioPlaying() and
     * setAudioPlaying, so the bean property they form is audioPlaying. Unlike the int flags it
     * holds only true or false, starting at false.
     */
    public boolean isAudioPlaying() {
        return isAudioPlaying;
    }

    public void setAudioPlaying(boolean isAudioPlaying) {
        this.isAudioPlaying = isAudioPlaying;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getChildbirth() {
        return childbirth;
    }

    public void setChildbirth(String childbirth) {
        this.childbirth = childbirth;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public int getIshomecmmd() {
        return ishomecmmd;
    }

    public void setIshomecmmd(int ishomecmmd) {
        this.ishomecmmd = ishomecmmd;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getToptime() {
        return toptime;
    }

    public void setToptime(String toptime) {
        this.toptime = toptime;
    }

    public int getCollectcount() {
        return collectcount;
    }

    public void setCollectcount(int collectcount) {
        this.collectcount = collectcount;
    }

    public int getIsvideo() {
        return isvideo;
    }

    public void setIsvideo(int isvideo) {
        this.isvideo = isvideo;
    }

    public int getHitcount() {
        return hitcount;
    }

    public void setHitcount(int hitcount) {
        this.hitcount = hitcount;
    }

    public String getCmsname() {
        return cmsname;
    }

    public void setCmsname(String cmsname) {
        this.cmsname = cmsname;
    }

    public int getIshot() {
        return ishot;
    }

    public void setIshot(int ishot) {
        this.ishot = ishot;
    }

    public int getGoodcount() {
        return goodcount;
    }

    public void setGoodcount(int goodcount) {
        this.goodcount = goodcount;
    }

    public String getHottime() {
        return hottime;
    }

    public void setHottime(String hottime) {
        this.hottime = hottime;
    }

    public int getIstop() {
        return istop;
    }

    public void setIstop(int istop) {
        this.istop = istop;
    }

    public int getCateid() {
        return cateid;
    }

    public void setCateid(int cateid) {
        this.cateid = cateid;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }

    /**
     * An unset userid reads as 0, the same as after an explicit setUserid(0), so 0 cannot mark a
     * missing value here.
     */
    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getIsdel() {
        return isdel;
    }

    public void setIsdel(int isdel) {
        this.isdel = isdel;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSharecount() {
        return sharecount;
    }

    public void setSharecount(int sharecount) {
        this.sharecount = sharecount;
    }

    public int getIsessence() {
        return isessence;
    }

    public void setIsessence(int isessence) {
        this.isessence = isessence;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getIscommend() {
        return iscommend;
    }

    public void setIscommend(int iscommend) {
        this.iscommend = iscommend;
    }

    public String getCommendtime() {
        return commendtime;
    }

    public void setCommendtime(String commendtime) {
        this.commendtime = commendtime;
    }

    public int getIsself() {
        return isself;
    }

    public void setIsself(int isself) {
        this.isself = isself;
    }

    public int getLovehomeid() {
        return lovehomeid;
    }

    public void setLovehomeid(int lovehomeid) {
        this.lovehomeid = lovehomeid;
    }

    public int getIsfollowed() {
        return isfollowed;
    }

    public void setIsfollowed(int isfollowed) {
        this.isfollowed = isfollowed;
    }

    public int getIscollect() {
        return iscollect;
    }

    public void setIscollect(int iscollect) {
        this.iscollect = iscollect;
    }

    public int getIsgood() {
        return isgood;
    }

    public void setIsgood(int isgood) {
        this.isgood = isgood;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getIspurchase() {
        return ispurchase;
    }

    public void setIspurchase(int ispurchase) {
        this.ispurchase = ispurchase;
    }

    public Previous getPrevious() {
        return previous;
    }

    public void setPrevious(Previous previous) {
        this.previous = previous;
    }

    public Next getNext() {
        return next;
    }

    public void setNext(Next next) {
        this.next = next;
    }

    public List<Medium> getMedia() {
        return media;
    }

    public void setMedia(List<Medium> media) {
        this.media = media;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getEditorDes() {
        return editor_des;
    }

    public void setEditorDes(String editor_des) {
        this.editor_des = editor_des;
    }
}
