/*
 * Mutable holder for seven settings, six strings and the int isNative, each read and written
 * through a plain getter and setter with no checks, so unset strings stay null and isNative stays
 * 0.
 */
package com.cydabex.space.been.netConfig.adKaiping;

public class GDT {
    /**
     * Field names start with capitals, but the accessors use bean-style names such as getAppId, so
     * the bean property is appId while the field is AppId.
     */
    private String AppId;
    private String Key;
    private int isNative;
    private String Appkey;
    private String Placementid;
    private String XinAppkey;
    private String XinPlacementid;

    public int getIsNative() {
        return isNative;
    }

    public void setIsNative(int isNative) {
        this.isNative = isNative;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String AppId) {
        this.AppId = AppId;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String Key) {
        this.Key = Key;
    }

    public String getAppkey() {
        return Appkey;
    }

    public void setAppkey(String Appkey) {
        this.Appkey = Appkey;
    }

    public String getPlacementid() {
        return Placementid;
    }

    public void setPlacementid(String Placementid) {
        this.Placementid = Placementid;
    }

    public String getXinAppkey() {
        return XinAppkey;
    }

    public void setXinAppkey(String XinAppkey) {
        this.XinAppkey = XinAppkey;
    }

    public String getXinPlacementid() {
        return XinPlacementid;
    }

    public void setXinPlacementid(String XinPlacementid) {
        this.XinPlacementid = XinPlacementid;
    }
}
