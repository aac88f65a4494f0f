/*
 * Mutable row holder for the recent chat list that keeps the IM library's RecentContact object
 * alongside separate fields for message type, status, unread count, time and profile data. Each
 * setter writes only its own field, and nothing in the class keeps those fields in step with
 * recentContact.
 */
package com.cydabex.space.been.chat.single;

import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * One row of the recent chat list, filled from the IM recent contact and the user's IM profile.
 */
public class ChatSingleListData {

    /**
     * Held as a reference to the library object; the other fields are set independently and are
     * not derived from it here.
     */
    private RecentContact recentContact;
    private String id;
    /**
     * id and myId are separate strings; the class does not compare or validate them.
     */
    private String myId;
    private String myName;
    /**
     * msgType and msgStatus use the NIM SDK enums, so they stay null until set and readers must
     * handle null.
     */
    private MsgTypeEnum msgType;
    private MsgStatusEnum msgStatus;
    /**
     * unreadCount defaults to 0 and is neither bounded nor checked against the contact.
     */
    private int unreadCount;
    private String lastContent;
    /**
     * time and tag are longs, so millisecond-sized values fit without overflow; both read 0 when
     * unset.
     */
    private long time;
    private long tag;
    private String name;
    private String headImageUrl;
    /**
     * vipType is a plain int with default 0; the class gives no meaning to its values.
     */
    private int vipType;

    public RecentContact getRecentContact() {
        return recentContact;
    }

    public void setRecentContact(RecentContact recentContact) {
        this.recentContact = recentContact;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMyId() {
        return myId;
    }

    public void setMyId(String myId) {
        this.myId = myId;
    }

    public String getMyName() {
        return myName;
    }

    public void setMyName(String myName) {
        this.myName = myName;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public void setMsgType(MsgTypeEnum msgType) {
        this.msgType = msgType;
    }

    public MsgStatusEnum getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(MsgStatusEnum msgStatus) {
        this.msgStatus = msgStatus;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getLastContent() {
        return lastContent;
    }

    public void setLastContent(String lastContent) {
        this.lastContent = lastContent;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTag() {
        return tag;
    }

    public void setTag(long tag) {
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }
}
