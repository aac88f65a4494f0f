/*
 * Holds one wish message posted for a home: its text, the sending and target users' nicknames and
 * avatars, a like count and a blessing flag. Each getter and setter touches just one field, with
 * no checks or derived values.
 */
package com.cydabex.space.been.desire.square;

public class VowLoverMsg {
    /**
     * 目标家ID
     */
    private int lovehomeid;
    /**
     * 内容
     */
    private String contents;
    /**
     * 发送方用户logo
     */
    private String flogo;
    /**
     * 目标方用户logo
     */
    private String tlogo;
    /**
     * 发送方用户昵称
     */
    private String fnickname;
    /**
     * 目标用户昵称
     */
    private String tnickname;
    /**
     * 点赞数
     */
    private int love_count;
    /**
     *是否可以送祝福 1不可以 2可以
     */
    private int isblessing;

    public int getLovehomeid() {
        return lovehomeid;
    }

    public void setLovehomeid(int lovehomeid) {
        this.lovehomeid = lovehomeid;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getFlogo() {
        return flogo;
    }

    public void setFlogo(String flogo) {
        this.flogo = flogo;
    }

    public String getTlogo() {
        return tlogo;
    }

    public void setTlogo(String tlogo) {
        this.tlogo = tlogo;
    }

    public String getFnickname() {
        return fnickname;
    }

    public void setFnickname(String fnickname) {
        this.fnickname = fnickname;
    }

    public String getTnickname() {
        return tnickname;
    }

    public void setTnickname(String tnickname) {
        this.tnickname = tnickname;
    }

    /**
     * Reads love_count; the accessor pair drops the underscore, so accessor and field names differ
     * in form.
     */
    public int getLoveCount() {
        return love_count;
    }

    public void setLoveCount(int love_count) { this.love_count = love_count; }

    /**
     * Returns 0 on a fresh instance, which matches neither code listed on the field, until
     * setIsblessing runs.
     */
    public int getIsblessing() {
        return isblessing;
    }

    public void setIsblessing(int isblessing) {
        this.isblessing = isblessing;
    }
}
