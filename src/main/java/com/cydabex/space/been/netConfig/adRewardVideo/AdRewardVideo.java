/*
 * Mutable holder for reward-video settings: two ints (adSwitch, type) and four id strings, split
 * by their prefixes into csj and gdt groups. Accessors store and return values unchanged with no
 * checks, so unset ints read 0 and strings null.
 */
package com.cydabex.space.been.netConfig.adRewardVideo;

public class AdRewardVideo {
    private int adSwitch;
    private int type;
    private String csjId;
    private String csjAdId;
    private String gdtAppkey;
    private String gdtPlacementid;

    public int getAdSwitch() {
        return adSwitch;
    }

    public void setAdSwitch(int adSwitch) {
        this.adSwitch = adSwitch;
    }

    /**
     * No range is enforced on type, and any int passed to setType is kept as is.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCsjId() {
        return csjId;
    }

    public void setCsjId(String csjId) {
        this.csjId = csjId;
    }

    public String getCsjAdId() {
        return csjAdId;
    }

    public void setCsjAdId(String csjAdId) {
        this.csjAdId = csjAdId;
    }

    public String getGdtAppkey() {
        return gdtAppkey;
    }

    public void setGdtAppkey(String gdtAppkey) {
        this.gdtAppkey = gdtAppkey;
    }

    public String getGdtPlacementid() {
        return gdtPlacementid;
    }

    public void setGdtPlacementid(String gdtPlacementid) {
        this.gdtPlacementid = gdtPlacementid;
    }
}
