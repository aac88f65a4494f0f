/*
 * Official-message attachment whose fields are written into one flat JSON object beside type by
 * CustomBaseData.toJson, and read back by CustomBaseData.parse when type is 30.
 */
package com.cydabex.space.ui.chat.customMsg;

/**
 * 官方消息 type 30
 * classid 1 话题详情(itemid)  2 网页(title,url)
 */
public class AppInAttachment extends CustomBaseData {
    private int classid;
    private String itemid;
    private String title;
    private String content;
    private String url;

    /**
     * Gson builds it through this constructor and then sets only the keys present in the JSON.
     * Type therefore reads 30, and absent fields stay null or 0.
     */
    public AppInAttachment() {
        super(30);
    }

    public int getClassid() {
        return classid;
    }

    public void setClassid(int classid) {
        this.classid = classid;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
