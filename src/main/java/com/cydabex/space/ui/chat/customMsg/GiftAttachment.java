/*
 * Gift message attachment with type 20. Its id, image URL, name and degree strings are serialized
 * beside type by CustomBaseData.toJson and restored by parse.
 */
package com.cydabex.space.ui.chat.customMsg;

/**
 * 礼物消息 type 20
 */
public class GiftAttachment extends CustomBaseData {
    // 礼物id
    private String id;
    // 礼物图标
    private String imageUrl;
    // 礼物名称
    private String name;
    // 礼物亲密度
    private String degree;

    /**
     * Fixes type at 20 for new instances and for Gson, which calls this no-arg constructor before
     * filling fields.
     */
    public GiftAttachment() {
        super(20);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }
}
