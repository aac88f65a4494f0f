package com.cydabex.space.been.userPower;

/**
 * Privacy-policy answer: code 0 ok, data is the policy text, msg the error.
 */
public class UserPowerHintData {

    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
