/*
 * Mutable holder of a login answer with an int code, a message and a data string; code reads 0 and
 * data null until filled, so both need checking.
 */
package com.cydabex.space.been.login;

/**
 * Answer of the login: code 0 means data holds the token.
 */
public class LoginMain {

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
