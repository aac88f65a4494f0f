/* Stand-in for the NetEase IM (NIM) SDK (the one served version lacks a called member and needs native code): a conversation's entry in the recent list, described by its last message. */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

final class NimRecent implements RecentContact {
    private final String contactId;
    private NimMessage last;
    private int unreadCount;

    NimRecent(String contactId, NimMessage last) {
        this.contactId = contactId;
        this.last = last;
    }

    void setLast(NimMessage last) {
        this.last = last;
    }

    NimMessage getLast() {
        return last;
    }

    void addUnread() {
        unreadCount++;
    }

    void clearUnread() {
        unreadCount = 0;
    }

    void limitUnread(int most) {
        unreadCount = Math.min(unreadCount, most);
    }

    @Override
    public String getContactId() {
        return contactId;
    }

    @Override
    public String getFromAccount() {
        return last.getFromAccount();
    }

    @Override
    public String getFromNick() {
        return NimStore.get().nameOf(last.getFromAccount());
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return last.getMsgType();
    }

    @Override
    public MsgStatusEnum getMsgStatus() {
        return last.getStatus();
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    @Override
    public String getContent() {
        return last.getContent();
    }

    @Override
    public long getTime() {
        return last.getTime();
    }

    @Override
    public MsgAttachment getAttachment() {
        return last.getAttachment();
    }

    @Override
    public long getTag() {
        // no tag is ever set
        return 0;
    }
}
