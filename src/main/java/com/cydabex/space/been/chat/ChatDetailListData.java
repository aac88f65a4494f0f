/*
 * Holds one row of a chat list in a single flat bean, with field groups for text, image, audio,
 * red packet, gift and official messages plus the SDK message the row came from. Only getItemType
 * has behavior: it returns direct, so a multi-type list adapter picks each row's layout from that
 * value, and setDirect sets both the direction and the row type. No field constrains another.
 * Groups a row does not use keep their defaults of null, 0 or false, except tempTag, which starts
 * at -1, and tempSendFailTag, which starts true.
 */
package com.cydabex.space.been.chat;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Implements MultiItemEntity from BaseRecyclerViewAdapterHelper, whose multi-type adapter calls
 * getItemType for each position to choose the layout registered for that int.
 */
public class ChatDetailListData implements MultiItemEntity {
    private String ppNum;
    //相同兴趣的名称
    private String sameLike;
    //对方喜欢的名称
    private String otherLike;
    //官方消息内容
    private String officialContent;
    //官方消息跳转类型
    private int officialType;
    //官方id
    private String officialId;
    //官方消息标题
    private String officialTitle;
    //官方消息链接
    private String officialUrl;
    //对面用户Id
    private String otherUserId;
    //自己头像
    private String userDetailLogo;
    //对面头像
    private String userDetailLogo2;
    //自己Id
    private String userId;

    /**
     * Numeric timestamp kept apart from the time string below; setting one never updates the
     * other, so callers that need both must fill each.
     */
    private long chatTime;
    private String time;

    private String content;
    private String name;
    /**
     * This is not the row type the adapter uses: getItemType returns direct, so changing this
     * value leaves the chosen layout unchanged.
     */
    private int type;
    private String imageUrl;

    //红包投递时间
    private long redPacketTime;
    //金币个数
    private String redPacketGold;
    //祝福语
    private String redPacketContent;
    //金币的描述
    private String redPacketDegree;
    //红包名字
    private String redPacketName;
    //红包状态是否已经被领取
    private boolean redPacketStatus;

    //消息状态，是否已阅读
    private boolean readStatus;
    //消息的方向，同时用作列表的条目类型
    private int direct;

    /**
     * Audio fields stay at 0 and null on rows that are not audio messages, since nothing here
     * fills or clears them by message kind.
     */
    private int mediaAudioDur;
    // 图片地址
    private String mediaImageUrl;
    // 图片消息的宽
    private int mediaImageWidth;
    // 图片消息的高
    private int mediaImageHeight;
    // 图片大小
    private int mediaImageSize;
    private int mediaAudioSize;
    private String mediaAudioUrl;

    /* 礼物的id */
    private String giftId;
    /* 礼物的描述 */
    private String giftDegree;
    /* 礼物的名称 */
    private String giftName;
    /* 礼物的图片 */
    private String giftImageUrl;

    public String getOfficialContent() {
        return officialContent;
    }

    public void setOfficialContent(String officialContent) {
        this.officialContent = officialContent;
    }

    public int getOfficialType() {
        return officialType;
    }

    public void setOfficialType(int officialType) {
        this.officialType = officialType;
    }

    public String getOfficialId() {
        return officialId;
    }

    public void setOfficialId(String officialId) {
        this.officialId = officialId;
    }

    public String getOfficialTitle() {
        return officialTitle;
    }

    public void setOfficialTitle(String officialTitle) {
        this.officialTitle = officialTitle;
    }

    /* 消息的体 */
    private IMMessage message;
    /**
     * Starts at -1 instead of Java's default 0, so an instance nobody tagged reads differently
     * from one tagged 0 or higher.
     */
    private int tempTag = -1;

    /**
     * Starts true, unlike readStatus and redPacketStatus, which start false; a new row reports
     * this flag as set until setTempSendFailTag(false) is called.
     */
    private boolean tempSendFailTag = true;

    public long getChatTime() {
        return chatTime;
    }

    public void setChatTime(long chatTime) {
        this.chatTime = chatTime;
    }

    public String getOfficialUrl() {
        return officialUrl;
    }

    public void setOfficialUrl(String officialUrl) {
        this.officialUrl = officialUrl;
    }


    public String getUserDetailLogo2() {
        return userDetailLogo2;
    }

    public void setUserDetailLogo2(String userDetailLogo2) {
        this.userDetailLogo2 = userDetailLogo2;
    }

    /**
     * A long like chatTime but stored separately; a red packet row's time is whatever the caller
     * put here and is not derived from chatTime.
     */
    public long getRedPacketTime() {
        return redPacketTime;
    }

    public void setRedPacketTime(long redPacketTime) {
        this.redPacketTime = redPacketTime;
    }

    public String getRedPacketGold() {
        return redPacketGold;
    }

    public void setRedPacketGold(String redPacketGold) {
        this.redPacketGold = redPacketGold;
    }

    public String getRedPacketContent() {
        return redPacketContent;
    }

    public void setRedPacketContent(String redPacketContent) {
        this.redPacketContent = redPacketContent;
    }

    public String getRedPacketDegree() {
        return redPacketDegree;
    }

    public void setRedPacketDegree(String redPacketDegree) {
        this.redPacketDegree = redPacketDegree;
    }

    /**
     * Defaults to false, so a row built without calling setRedPacketStatus reads as not claimed.
     */
    public boolean isRedPacketStatus() {
        return redPacketStatus;
    }

    public void setRedPacketStatus(boolean redPacketStatus) {
        this.redPacketStatus = redPacketStatus;
    }

    public String getRedPacketName() {
        return redPacketName;
    }

    public void setRedPacketName(String redPacketName) {
        this.redPacketName = redPacketName;
    }

    /**
     * Returns direct unchanged, so each direct value must match a layout type registered on the
     * adapter, and two rows with the same direct always share a layout.
     */
    @Override
    public int getItemType() {
        return direct;
    }

    public boolean isTempSendFailTag() {
        return tempSendFailTag;
    }

    public void setTempSendFailTag(boolean tempSendFailTag) {
        this.tempSendFailTag = tempSendFailTag;
    }

    public int getTempTag() {
        return tempTag;
    }

    public void setTempTag(int tempTag) {
        this.tempTag = tempTag;
    }

    public String getOtherUserId() {
        return otherUserId;
    }

    public void setOtherUserId(String otherUserId) {
        this.otherUserId = otherUserId;
    }

    public String getUserDetailLogo() {
        return userDetailLogo;
    }

    public void setUserDetailLogo(String userDetailLogo) {
        this.userDetailLogo = userDetailLogo;
    }

    public String getPpNum() {
        return ppNum;
    }

    public void setPpNum(String ppNum) {
        this.ppNum = ppNum;
    }

    public String getSameLike() {
        return sameLike;
    }

    public void setSameLike(String sameLike) {
        this.sameLike = sameLike;
    }

    public String getOtherLike() {
        return otherLike;
    }

    public void setOtherLike(String otherLike) {
        this.otherLike = otherLike;
    }

    /**
     * Returns the same IMMessage reference that setMessage stored, or null if none was set.
     */
    public IMMessage getMessage() {
        return message;
    }

    /**
     * Assigns the reference itself, so later changes made to that message object show through
     * getMessage.
     */
    public void setMessage(IMMessage message) {
        this.message = message;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftImageUrl() {
        return giftImageUrl;
    }

    public void setGiftImageUrl(String giftImageUrl) {
        this.giftImageUrl = giftImageUrl;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftDegree() {
        return giftDegree;
    }

    public void setGiftDegree(String giftDegree) {
        this.giftDegree = giftDegree;
    }


    public String getMediaAudioUrl() {
        return mediaAudioUrl;
    }

    public void setMediaAudioUrl(String mediaAudioUrl) {
        this.mediaAudioUrl = mediaAudioUrl;
    }

    public int getMediaAudioSize() {
        return mediaAudioSize;
    }

    public void setMediaAudioSize(int mediaAudioSize) {
        this.mediaAudioSize = mediaAudioSize;
    }

    public int getMediaAudioDur() {
        return mediaAudioDur;
    }

    public void setMediaAudioDur(int mediaAudioDur) {
        this.mediaAudioDur = mediaAudioDur;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Image fields are set one by one; setting mediaImageUrl does not fill width, height or size,
     * which stay 0 until their own setters run.
     */
    public String getMediaImageUrl() {
        return mediaImageUrl;
    }

    public void setMediaImageUrl(String mediaImageUrl) {
        this.mediaImageUrl = mediaImageUrl;
    }

    public int getMediaImageWidth() {
        return mediaImageWidth;
    }

    public void setMediaImageWidth(int mediaImageWidth) {
        this.mediaImageWidth = mediaImageWidth;
    }

    public int getMediaImageHeight() {
        return mediaImageHeight;
    }

    public void setMediaImageHeight(int mediaImageHeight) {
        this.mediaImageHeight = mediaImageHeight;
    }

    public int getMediaImageSize() {
        return mediaImageSize;
    }

    public void setMediaImageSize(int mediaImageSize) {
        this.mediaImageSize = mediaImageSize;
    }

    public int getDirect() {
        return direct;
    }

    /**
     * Also sets the row type, since getItemType returns this same field.
     */
    public void setDirect(int direct) {
        this.direct = direct;
    }

    public boolean isReadStatus() {
        return readStatus;
    }

    public void setReadStatus(boolean readStatus) {
        this.readStatus = readStatus;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Separate from getItemType; code that needs the adapter row type must call getDirect instead.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Null until setContent is called, even on rows whose other fields are filled.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Pairs with otherUserId; both are plain strings, and nothing here checks that they differ or
     * are non-null.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
