/*
 * Holds four address strings: the config API, love info, feedback and report URLs. Each is set and
 * returned unchanged with no format check, and unset ones stay null.
 */
package com.cydabex.space.been.netConfig;

/*
网址配置
 */
public class UrlConfig {
    //接口地址
    private String configApi;
    //恋爱信息
    private String loveUrl;
    //反馈接口
    private String feedbackUrl;
    //举报地址
    private String reportUrl;

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public String getConfigApi() {
        return configApi;
    }

    public void setConfigApi(String configApi) {
        this.configApi = configApi;
    }

    public String getLoveUrl() {
        return loveUrl;
    }

    public void setLoveUrl(String loveUrl) {
        this.loveUrl = loveUrl;
    }

    public String getFeedbackUrl() {
        return feedbackUrl;
    }

    public void setFeedbackUrl(String feedbackUrl) {
        this.feedbackUrl = feedbackUrl;
    }
}
