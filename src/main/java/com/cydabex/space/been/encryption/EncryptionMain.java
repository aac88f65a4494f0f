/*
 * Answer envelope holding an int code, a message and the still-encrypted data string; the class
 * itself decrypts nothing, so callers handle data after reading code.
 */
package com.cydabex.space.been.encryption;

/*
接口返回 {code,msg,data}，data 为 DES 加密串，用 DESUtil.decryptText 解密
 */
public class EncryptionMain {
    //状态码，0 成功
    private int code;
    //提示信息
    private String msg;
    //数据（加密）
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
