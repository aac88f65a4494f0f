package com.cydabex.space.been.chat.giftReceive;

/**
 * Answer of the received/sent gift list: data is encrypted, total_count is the gift count.
 */
public class GiftReceiveMain {

    private int code;
    private String data;
    private int total_count;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }
}
