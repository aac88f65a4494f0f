/*
 * Plain data for the splash ad, with no logic. A tap can go to a web page, described by webTitle
 * and webUrl, or to an app, given by appId.
 */
package com.cydabex.space.been.netConfig.adKaiping;

/**
 * The app's own splash ad: the image, and where a tap leads (openType, web page or app id).
 */
public class ZiYing {

    private String imageUrl;
    /**
     * Decides which of the tap targets below applies. This class gives its values no meaning and
     * does not check them.
     */
    private int openType;
    private String webTitle;
    private String webUrl;
    private String appId;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public String getWebTitle() {
        return webTitle;
    }

    public void setWebTitle(String webTitle) {
        this.webTitle = webTitle;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
