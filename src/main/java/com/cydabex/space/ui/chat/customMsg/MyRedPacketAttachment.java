/*
 * Gold red-packet message attachment with type 21. The gold amount and degree stay strings exactly
 * as they appear in the JSON, with no parsing or range check here.
 */
package com.cydabex.space.ui.chat.customMsg;

/**
 * 金币红包消息 type 21
 */
public class MyRedPacketAttachment extends CustomBaseData {
    // 金币数
    private String gold;
    // 红包名称
    private String name;
    // 祝福语
    private String content;
    // 亲密度
    private String degree;
    // 接收方是否已领取（领取时在本地修改保存）
    private boolean readStatus;

    public MyRedPacketAttachment() {
        super(21);
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public boolean isReadStatus() {
        return readStatus;
    }

    /**
     * Because toJson serializes every field, a changed flag is written into the attachment JSON
     * the next time it is serialized. An absent key reads back as false.
     */
    public void setReadStatus(boolean readStatus) {
        this.readStatus = readStatus;
    }
}
