/*
 * Two int values, a love home id and a single flag, read and written through plain accessors with
 * no validation.
 */
package com.cydabex.space.been.user;

/**
 * 握手恋爱部分
 *  Function: 是否规定了标签
 *
 */
public class LoveTagAndIsSingle {
    private int lovehomeid;
    private int issingle;

    public int getLovehomeid() {
        return lovehomeid;
    }

    public void setLovehomeid(int lovehomeid) {
        this.lovehomeid = lovehomeid;
    }

    public int getIssingle() {
        return issingle;
    }

    public void setIssingle(int issingle) {
        this.issingle = issingle;
    }
}
