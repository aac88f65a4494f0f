/*
 * Groups the global settings object: URL config, update data, text content, splash and
 * reward-video ad settings, IAP settings, four lists of home animation Items, and the exception
 * intercept settings. Each part is a separate object reached through its getter. Any part never
 * set stays null, so readers must check before use. Getters hand back the stored objects and lists
 * themselves, not copies, so a caller that changes a list changes it here too.
 */
package com.cydabex.space.been.netConfig;

import com.cydabex.space.been.netConfig.adKaiping.KaiPingAd;
import com.cydabex.space.been.netConfig.adRewardVideo.AdRewardVideo;
import com.cydabex.space.been.netConfig.exceptionInter.ExceptionIntercept;
import com.cydabex.space.been.netConfig.homeAnim.Item;
import com.cydabex.space.been.netConfig.vipImage.Iap;

import java.util.List;

/*
全局配置数据
 */
public class ConfigData {
    //网址配置
    private UrlConfig UrlConfig;
    //软件更新数据
    private AppRenew AppRenew;
    //文案
    private ContentConfig ContentConfig;
    //开屏广告配置
    private KaiPingAd KaiPingAd;
    //激励视频广告配置
    private AdRewardVideo AdRewardVideo;
    //VIP-IAP配置
    private Iap IAP;
    //动画背景图-Pp
    private List<Item> homeAnimPp;
    //动画背景图-花瓣
    private List<Item> homeAnimHuaban;
    //动画背景图-雪
    private List<Item> homeAnimXue;
    //动画背景图-爱心
    private List<Item> homeAnimAixin;
    //内部异常截获
    private ExceptionIntercept exceptionIntercept;



    public ExceptionIntercept getExceptionIntercept() {
        return exceptionIntercept;
    }

    public void setExceptionIntercept(ExceptionIntercept exceptionIntercept) {
        this.exceptionIntercept = exceptionIntercept;
    }

    public AdRewardVideo getAdRewardVideo() {
        return AdRewardVideo;
    }

    /**
     * Several fields share the name of their type. Inside the setter body the bare name is used as
     * an expression, so it resolves to the field, which is why AdRewardVideo = adRewardVideo
     * stores the argument.
     */
    public void setAdRewardVideo(AdRewardVideo adRewardVideo) {
        AdRewardVideo = adRewardVideo;
    }

    public Iap getIAP() {
        return IAP;
    }

    public void setIAP(Iap IAP) {
        this.IAP = IAP;
    }

    /**
     * The four home animation lists share one Item type and differ only by theme key. Adding a
     * theme therefore means adding a new field with its own getter and setter pair.
     */
    public List<Item> getHomeAnimPp() {
        return homeAnimPp;
    }

    public void setHomeAnimPp(List<Item> homeAnimPp) {
        this.homeAnimPp = homeAnimPp;
    }

    public List<Item> getHomeAnimHuaban() {
        return homeAnimHuaban;
    }

    public void setHomeAnimHuaban(List<Item> homeAnimHuaban) {
        this.homeAnimHuaban = homeAnimHuaban;
    }

    public List<Item> getHomeAnimXue() {
        return homeAnimXue;
    }

    public void setHomeAnimXue(List<Item> homeAnimXue) {
        this.homeAnimXue = homeAnimXue;
    }

    public List<Item> getHomeAnimAixin() {
        return homeAnimAixin;
    }

    public void setHomeAnimAixin(List<Item> homeAnimAixin) {
        this.homeAnimAixin = homeAnimAixin;
    }

    public KaiPingAd getKaiPingAd() {
        return KaiPingAd;
    }

    public void setKaiPingAd(KaiPingAd kaiPingAd) {
        KaiPingAd = kaiPingAd;
    }

    public ContentConfig getContentConfig() {
        return ContentConfig;
    }

    public void setContentConfig(ContentConfig contentConfig) {
        ContentConfig = contentConfig;
    }

    public UrlConfig getUrlConfig() {
        return UrlConfig;
    }

    public void setUrlConfig(UrlConfig urlConfig) {
        UrlConfig = urlConfig;
    }

    public AppRenew getAppRenew() {
        return AppRenew;
    }

    public void setAppRenew(AppRenew appRenew) {
        AppRenew = appRenew;
    }
}
