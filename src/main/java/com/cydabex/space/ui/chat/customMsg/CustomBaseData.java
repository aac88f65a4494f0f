/*
 * Base attachment for custom chat messages. toJson serializes the runtime object, so each
 * subclass's fields sit beside type in one flat JSON object. parse reads the same text twice,
 * first for type and then into the matching subclass.
 */
package com.cydabex.space.ui.chat.customMsg;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 云信自定义消息基类
 * <p>
 * type: 20 礼物, 21 金币红包, 22 红包已领取通知, 30 官方消息
 * 附件以平铺的json保存（type与各子类字段同级），读取时先取type再还原成对应子类
 */
public class CustomBaseData implements MsgAttachment {
    /**
     * One Gson shared by all calls. Gson instances are thread-safe, so concurrent serialize and
     * parse calls can reuse it.
     */
    private static final Gson gson = new Gson();

    private int type;

    public CustomBaseData() {
    }

    public CustomBaseData(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toJson(boolean send) {
        return gson.toJson(this);
    }

    /**
     * 收到的自定义消息按json里的type还原成对应的附件
     */
    public static MsgAttachment parse(String json) {
        // Only type is mapped here and other keys are ignored. Malformed JSON makes Gson throw
        // JsonSyntaxException out of parse.
        CustomBaseData base = gson.fromJson(json, CustomBaseData.class);
        if (base == null) {
            return null;
        }
        switch (base.getType()) {
            case 20:
                return gson.fromJson(json, GiftAttachment.class);
            case 21:
                return gson.fromJson(json, MyRedPacketAttachment.class);
            case 22:
                return gson.fromJson(json, MyRedPacketReadStatusAttachment.class);
            case 30:
                return gson.fromJson(json, AppInAttachment.class);
            // An unlisted type, for example 99, comes back as a plain CustomBaseData holding only
            // that type.
            default:
                return base;
        }
    }
}
