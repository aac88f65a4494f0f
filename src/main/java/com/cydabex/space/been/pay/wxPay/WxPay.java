/*
 * Plain holder for the eight values of one WeChat pay request, with no parsing or checks. Every
 * value, the timestamp included, is kept as a String, so no number conversion happens here.
 */
package com.cydabex.space.been.pay.wxPay;

/**
 * WeChat pay request parameters sent back by the server for one order.
 */
public class WxPay {

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * package is a reserved word in Java, so the field cannot use that name. It is stored as
     * newPackage and read through getNewPackage.
     */
    private String newPackage;
    private String noncestr;
    /**
     * Held as text, not a number, so its exact digits pass through unchanged.
     */
    private String timestamp;
    /**
     * The sign is kept exactly as given. This class neither computes it nor checks it.
     */
    private String sign;
    private String tradeno;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNewPackage() {
        return newPackage;
    }

    public void setNewPackage(String newPackage) {
        this.newPackage = newPackage;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTradeno() {
        return tradeno;
    }

    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }
}
