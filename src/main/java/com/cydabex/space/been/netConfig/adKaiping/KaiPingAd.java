/*
 * Groups the splash ad settings: int switches and limits, the kaipingTurn string, and three nested
 * objects (ZiYing, GDT, CSJ) reached through getters. Nothing here reads or combines the values,
 * since each accessor only stores or returns one field, so nested objects are null and ints are 0
 * until set.
 */
package com.cydabex.space.been.netConfig.adKaiping;

public class KaiPingAd {
    /** 首发广告去除   0 默认 1 去除*/
    private int shoufa;

    private int firstLaunchNoAd;
    private int minSystemLimit;
    private int kaipingEnterBgTimeSeconds;
    /** 开屏广告关闭广告标识 */
    private int kaipingADSwitch;

    /**
     * Returns 0 when never set, which is the default value given in the field's comment, so a
     * missing setting behaves as no removal.
     */
    public int getShoufa() {
        return shoufa;
    }

    public void setShoufa(int shoufa) {
        this.shoufa = shoufa;
    }

    public int getMinSystemLimit() {
        return minSystemLimit;
    }

    public void setMinSystemLimit(int minSystemLimit) {
        this.minSystemLimit = minSystemLimit;
    }

    public int getFirstLaunchNoAd() {
        return firstLaunchNoAd;
    }

    public void setFirstLaunchNoAd(int firstLaunchNoAd) {
        this.firstLaunchNoAd = firstLaunchNoAd;
    }

    public int getKaipingEnterBgTimeSeconds() {
        return kaipingEnterBgTimeSeconds;
    }

    public void setKaipingEnterBgTimeSeconds(int kaipingEnterBgTimeSeconds) {
        this.kaipingEnterBgTimeSeconds = kaipingEnterBgTimeSeconds;
    }

    public int getKaipingADSwitch() {
        return kaipingADSwitch;
    }

    public void setKaipingADSwitch(int kaipingADSwitch) {
        this.kaipingADSwitch = kaipingADSwitch;
    }

    private String kaipingTurn;
    private ZiYing ZiYing;
    /** 广点通 */
    private GDT GDT;
    /** 穿山甲 */
    private CSJ CSJ;

    public String getKaipingTurn() {
        return kaipingTurn;
    }

    public void setKaipingTurn(String kaipingTurn) {
        this.kaipingTurn = kaipingTurn;
    }

    /**
     * Return and parameter types are written fully qualified, which names the classes
     * unambiguously beside fields of the same name; the stored object itself is returned.
     */
    public com.cydabex.space.been.netConfig.adKaiping.ZiYing getZiYing() {
        return ZiYing;
    }

    public void setZiYing(com.cydabex.space.been.netConfig.adKaiping.ZiYing ziYing) {
        // The parameter is lower-case ziYing, so the bare ZiYing here is the field and no this. is
        // needed.
        ZiYing = ziYing;
    }

    public com.cydabex.space.been.netConfig.adKaiping.GDT getGDT() {
        return GDT;
    }

    public void setGDT(com.cydabex.space.been.netConfig.adKaiping.GDT GDT) {
        this.GDT = GDT;
    }

    public com.cydabex.space.been.netConfig.adKaiping.CSJ getCSJ() {
        return CSJ;
    }

    public void setCSJ(com.cydabex.space.been.netConfig.adKaiping.CSJ CSJ) {
        this.CSJ = CSJ;
    }
}
