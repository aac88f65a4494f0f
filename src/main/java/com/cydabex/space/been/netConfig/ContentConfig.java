/*
 * Carries the text and switch settings from the global configuration. These include share links,
 * titles and images, prompt texts, agreement and policy text or links, love and feeling test
 * content, the wish tree gold amount, and several on/off switches. Each value is stored and
 * returned unchanged. Switches and counts are ints that default to 0, and strings default to null.
 * The class does no checks, so the meaning of each value is set by the code that reads it.
 */
package com.cydabex.space.been.netConfig;

/**
 * Fields mix capitalised and camel-case names while the accessors follow bean style. A mapper that
 * reads fields and one that reads accessors can therefore expect different key spellings, such as
 * ShareUrl versus shareUrl.
 */
public class ContentConfig {
    //分享的-单个app-地址
    private String ShareImageUrlSingle;
    //开关--首页gif显示
    private int switchHomeGifShow;
    //摇一摇-未认证默认男声音问候
    private String shakeDefaultManReply;
    //摇一摇-未认证默认女声音问候
    private String shakeDefaultWomanReply;
    //摇一摇-是否播放声音开关
    private int shakeSoundSwitch;
    //许愿树金币
    private int desireTreeGold;
    //聊天界面红包弹出话术
    private String chatRedPacketRule;
    //未领取头像时提示
    private String noAuthHeadHint;
    //签到赠送聊天筹码
    private String dakaSendChat;
    //发现感情测试语音前提示
    private String discoveryFeelTestHint;
    //是否显示发现_爱情测试
    private int discoveryLoveTestSwitch;
    //是否显示发现_感触测试
    private int discoveryFeelSwitch;
    //隐私协议
    private String policy;
    //服务协议
    private String service;
    //爱情测试-页面标题
    private String loveTestName;
    //恋爱-测试图片
    private String loveTestImage;
    //开关--VIP与充值页面
    private int RechargeAndVipSwitch;
    //联系客服
    private String customerWx;
    //爱情测试内容
    private String loveTest;
    //感情指导内容
    private String feelingTest;
    //是否允许微信支付支付
    private int WxPaySwitch;
    //微信key
    private String WxPayKey;
    //相爱页面分享链接
    private String ShareUrl;
    //相爱页面分享标题
    private String ShareTitle;
    //相爱页面分享文案
    private String ShareWord;
    //是否允许相爱分享
    private int LoverDetailShareSwitch;
    //相爱分享标题
    private String LoverDetailShareTitle;
    //相爱分享描述
    private String LoverDetailShareDesc;
    //相爱分享链接
    private String LoverDetailShareUrl;
    //分享的图片地址
    private String ShareImageUrl;
    //服务协议
    private String serviceAgreement;

    //隐私政策链接
    private String policyUrl;

    public String getShakeDefaultManReply() {
        return shakeDefaultManReply;
    }

    public void setShakeDefaultManReply(String shakeDefaultManReply) {
        this.shakeDefaultManReply = shakeDefaultManReply;
    }

    /**
     * The man and woman greetings are separate strings, and choosing between them is left to the
     * caller.
     */
    public String getShakeDefaultWomanReply() {
        return shakeDefaultWomanReply;
    }

    public void setShakeDefaultWomanReply(String shakeDefaultWomanReply) {
        this.shakeDefaultWomanReply = shakeDefaultWomanReply;
    }

    /**
     * shakeSoundSwitch is an int rather than a boolean, so the reader decides which nonzero values
     * count as on; it is 0 when unset.
     */
    public int getShakeSoundSwitch() {
        return shakeSoundSwitch;
    }

    public void setShakeSoundSwitch(int shakeSoundSwitch) {
        this.shakeSoundSwitch = shakeSoundSwitch;
    }

    public String getNoAuthHeadHint() {
        return noAuthHeadHint;
    }

    public void setNoAuthHeadHint(String noAuthHeadHint) {
        this.noAuthHeadHint = noAuthHeadHint;
    }

    public String getShareImageUrlSingle() {
        return ShareImageUrlSingle;
    }

    public void setShareImageUrlSingle(String shareImageUrlSingle) {
        ShareImageUrlSingle = shareImageUrlSingle;
    }

    public String getServiceAgreement() {
        return serviceAgreement;
    }

    public void setServiceAgreement(String serviceAgreement) {
        this.serviceAgreement = serviceAgreement;
    }

    public int getSwitchHomeGifShow() {
        return switchHomeGifShow;
    }

    public void setSwitchHomeGifShow(int switchHomeGifShow) {
        this.switchHomeGifShow = switchHomeGifShow;
    }

    /**
     * desireTreeGold is a plain int amount with no range check, and it stays 0 when not set.
     */
    public int getDesireTreeGold() {
        return desireTreeGold;
    }

    public void setDesireTreeGold(int desireTreeGold) {
        this.desireTreeGold = desireTreeGold;
    }

    /**
     * chatRedPacketRule, noAuthHeadHint, dakaSendChat and discoveryFeelTestHint are display
     * strings passed through as given, so an empty or null value comes back as is.
     */
    public String getChatRedPacketRule() {
        return chatRedPacketRule;
    }

    public void setChatRedPacketRule(String chatRedPacketRule) {
        this.chatRedPacketRule = chatRedPacketRule;
    }

    /**
     * discoveryLoveTestSwitch and discoveryFeelSwitch are separate int switches, one for each
     * discovery entry, each with its own accessor pair.
     */
    public int getDiscoveryLoveTestSwitch() {
        return discoveryLoveTestSwitch;
    }

    public void setDiscoveryLoveTestSwitch(int discoveryLoveTestSwitch) {
        this.discoveryLoveTestSwitch = discoveryLoveTestSwitch;
    }

    public int getDiscoveryFeelSwitch() {
        return discoveryFeelSwitch;
    }

    public void setDiscoveryFeelSwitch(int discoveryFeelSwitch) {
        this.discoveryFeelSwitch = discoveryFeelSwitch;
    }

    public String getDakaSendChat() {
        return dakaSendChat;
    }

    public void setDakaSendChat(String dakaSendChat) {
        this.dakaSendChat = dakaSendChat;
    }

    public String getDiscoveryFeelTestHint() {
        return discoveryFeelTestHint;
    }

    public void setDiscoveryFeelTestHint(String discoveryFeelTestHint) {
        this.discoveryFeelTestHint = discoveryFeelTestHint;
    }

    /**
     * policy and service hold text, while policyUrl and serviceAgreement are separate keys with
     * their own accessors, so setting one does not fill the other.
     */
    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getLoveTestName() {
        return loveTestName;
    }

    public void setLoveTestName(String loveTestName) {
        this.loveTestName = loveTestName;
    }

    public String getLoveTestImage() {
        return loveTestImage;
    }

    public void setLoveTestImage(String loveTestImage) {
        this.loveTestImage = loveTestImage;
    }

    public String getCustomerWx() {
        return customerWx;
    }

    public void setCustomerWx(String customerWx) {
        this.customerWx = customerWx;
    }

    /**
     * loveTest and feelingTest are stored as single content strings, and nothing here parses them.
     */
    public String getLoveTest() {
        return loveTest;
    }

    public void setLoveTest(String loveTest) {
        this.loveTest = loveTest;
    }

    public String getFeelingTest() {
        return feelingTest;
    }

    public void setFeelingTest(String feelingTest) {
        this.feelingTest = feelingTest;
    }

    /**
     * RechargeAndVipSwitch is an int switch for the VIP and recharge pages, and it is 0 when
     * unset.
     */
    public int getRechargeAndVipSwitch() {
        return RechargeAndVipSwitch;
    }

    public void setRechargeAndVipSwitch(int rechargeAndVipSwitch) {
        RechargeAndVipSwitch = rechargeAndVipSwitch;
    }

    /**
     * WxPaySwitch and WxPayKey are stored separately, so the switch can hold a value while the key
     * stays null.
     */
    public int getWxPaySwitch() {
        return WxPaySwitch;
    }

    public void setWxPaySwitch(int wxPaySwitch) {
        WxPaySwitch = wxPaySwitch;
    }

    public String getWxPayKey() {
        return WxPayKey;
    }

    public void setWxPayKey(String wxPayKey) {
        WxPayKey = wxPayKey;
    }

    /**
     * The LoverDetailShare fields form their own group with a switch, title, description and URL.
     * This group is separate from the ShareUrl, ShareTitle and ShareWord group.
     */
    public int getLoverDetailShareSwitch() {
        return LoverDetailShareSwitch;
    }

    public void setLoverDetailShareSwitch(int loverDetailShareSwitch) {
        LoverDetailShareSwitch = loverDetailShareSwitch;
    }

    public String getLoverDetailShareTitle() {
        return LoverDetailShareTitle;
    }

    public void setLoverDetailShareTitle(String loverDetailShareTitle) {
        LoverDetailShareTitle = loverDetailShareTitle;
    }

    public String getLoverDetailShareDesc() {
        return LoverDetailShareDesc;
    }

    public void setLoverDetailShareDesc(String loverDetailShareDesc) {
        LoverDetailShareDesc = loverDetailShareDesc;
    }

    public String getLoverDetailShareUrl() {
        return LoverDetailShareUrl;
    }

    public void setLoverDetailShareUrl(String loverDetailShareUrl) {
        LoverDetailShareUrl = loverDetailShareUrl;
    }

    /**
     * ShareImageUrl and ShareImageUrlSingle are distinct keys, and a value set on one is not
     * copied to the other.
     */
    public String getShareImageUrl() {
        return ShareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        ShareImageUrl = shareImageUrl;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        ShareUrl = shareUrl;
    }

    public String getShareTitle() {
        return ShareTitle;
    }

    public void setShareTitle(String shareTitle) {
        ShareTitle = shareTitle;
    }

    public String getShareWord() {
        return ShareWord;
    }

    public void setShareWord(String shareWord) {
        ShareWord = shareWord;
    }

    public String getPolicyUrl() {
        return policyUrl;
    }

    public void setPolicyUrl(String policyUrl) {
        this.policyUrl = policyUrl;
    }
}
