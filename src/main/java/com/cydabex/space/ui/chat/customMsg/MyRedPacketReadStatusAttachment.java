/*
 * Adds no fields, so its JSON carries only type 22.
 */
package com.cydabex.space.ui.chat.customMsg;

/**
 * 红包已领取通知 type 22（不显示，只通知对方）
 */
public class MyRedPacketReadStatusAttachment extends CustomBaseData {

    public MyRedPacketReadStatusAttachment() {
        super(22);
    }
}
