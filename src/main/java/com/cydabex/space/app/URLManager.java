/*
 * Builds the request URLs for the app's backend and, for some endpoints, also sends the request
 * and hands the reply to the caller. Each endpoint method takes a base address from a getter
 * (stored config, stored love base, feedback or report URL), fills a path pattern with its
 * arguments, and appends shared query parameters through one of the merge helpers. The URL is then
 * either returned to the caller or passed to a private wrapper that calls VolleyUtils and relays
 * the outcome to a ModelBackInter. The base addresses live in static fields that are loaded lazily
 * from SharedPreUtil and kept for later calls. Some requests carry a DESUtil sign, either in the
 * query or forwarded to VolleyUtils.
 */
package com.cydabex.space.app;

import android.graphics.Bitmap;

import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.cydabex.space.volley.StringCallBack;
import com.cydabex.space.volley.VolleyUtils;

import java.net.URLEncoder;
import java.util.HashMap;

public class URLManager {
    /**
     * The single shared instance, created on the first call to getInstance.
     */
    private static URLManager urlManager;

    /**
     * Returns the lazily created shared instance. The second null check inside the lock stops a
     * thread that waited on the lock from creating another instance after the first thread has
     * already set it.
     */
    public static URLManager getInstance() {
        if (urlManager == null) {
            synchronized (URLManager.class) {
                if (urlManager == null) {
                    urlManager = new URLManager();
                }
            }
        }
        return urlManager;
    }

    /**
     * Default config host, used by getConfigApi whenever no config address has been stored. It is
     * public and not final, so other code can replace it.
     */
    public static String ConfigApi = "http://api.config.example";
    /**
     * Default address that getURLFromQiNiu falls back to when SharedPreUtil holds no stored
     * address.
     */
    private static String ConfigApiQiNiu = "http://img.cdn.example/domain.json";
    /**
     * Base address for most endpoints. It starts empty and is filled from SharedPreUtil by
     * getLoveUrl; once it is non-empty it is reused, so later changes in storage are not picked up
     * unless this field is reset.
     */
    public static String loveUrl = "";
    /**
     * Feedback address, filled lazily from SharedPreUtil by getFeedBack in the same way as
     * loveUrl.
     */
    public static String API_FEED_BACK = "";
    /**
     * Report address, filled lazily from SharedPreUtil by getReportUrl in the same way as loveUrl.
     */
    public static String reportUrl = "";

    /**
     * Joins "lovespace", the device MID and the value of StringUtils.getCurrentTimeType(0) with
     * "|", then passes that text to DESUtil.checkCodeSignEncrypt. Most signed endpoints put the
     * result in the sign query value or forward it to VolleyUtils.
     */
    public String getSign() {
        String url = "lovespace|" + DeviceManager.getInstance().getMID() +"|" + StringUtils.getCurrentTimeType(0);
        String sign = DESUtil.checkCodeSignEncrypt(url);
        return sign;
    }

    /**
     * Same pipe-joined layout as getSign but with the prefix "member". Only the VIP payment query
     * URLs (WeChat and Alipay order checks) use this sign.
     */
    public String getSignVip() {
        String url = "member|" + DeviceManager.getInstance().getMID() +"|" + StringUtils.getCurrentTimeType(0);
        String sign = DESUtil.checkCodeSignEncrypt(url);
        return sign;
    }

    /**
     * Passes the source straight to DESUtil.commonEncrypt. No URL in this class uses it.
     */
    public String getCommonCrypt(String source){
        return DESUtil.commonEncrypt(source);
    }

    /**
     * Produces "clientid=<client id>&version=<app version name>". The pattern has only two %s
     * slots, so only the first two arguments appear in the result.
     */
    private String getPublicParams() {
        return String.format("clientid=%s&version=%s", DeviceManager.getInstance()
                .getCilentID(), DeviceManager.getInstance().getAppVersionName(), DeviceManager
                .getInstance().getMID(), DeviceManager.getInstance().getDeviceName(),
                DeviceManager.getInstance().getDeviceVersion());
    }

    /**
     * Produces clientid, version, mid and sign in that order. The sign comes from getSign, so
     * every URL built with this string carries a freshly computed sign.
     */
    private String getPublicHaveSignParams() {
        return String.format("clientid=%s&version=%s&mid=%s&sign=%s", DeviceManager.getInstance()
                .getCilentID(), DeviceManager.getInstance().getAppVersionName(), DeviceManager
                .getInstance().getMID(), getSign());
    }

    /**
     * Formats the path pattern with args, prefixes the base URL, then appends clientid and
     * version. For example, mergeURL("B", "/user/checking/%s", "42") yields
     * "B/user/checking/42?clientid=C&version=V". Format arguments are inserted as given; only
     * getURLChatCheck2 and loadTreeSetName encode their free text first.
     */
    private String mergeURL(String url, String params, Object... args) {
        String _url = String.format(params, args);
        _url = url + _url;
        _url = appendPublicParams(_url);
        try {
            URLEncoder.encode(_url, "UTF-8");
        } catch (Throwable e) {
        }
        return _url;
    }

    /**
     * Same steps as mergeURL, but the appended query also carries mid and sign. Endpoints that use
     * this helper therefore leave mid and sign out of their own patterns.
     */
    private String mergeURLHaveSign(String url, String params, Object... args) {
        String _url = String.format(params, args);
        _url = url + _url;
        _url = appendPublicHaveSignParams(_url);
        try {
            URLEncoder.encode(_url, "UTF-8");
        } catch (Throwable e) {
        }
        return _url;
    }

    /**
     * Same as mergeURL but appends no shared parameters, so the result is exactly the base plus
     * the formatted pattern. Only loadNetPushActiveRecord uses it.
     */
    private String mergeURLNoPublicParam(String url, String params, Object... args) {
        String _url = String.format(params, args);
        _url = url + _url;
        try {
            URLEncoder.encode(_url, "UTF-8");
        } catch (Throwable e) {
        }
        return _url;
    }

    /**
     * Chooses the separator for the shared parameters. If the formatted pattern already has a
     * query (for example "...?mid=M&sign=S"), they are joined with "&"; otherwise they start the
     * query with "?".
     */
    private String appendPublicParams(String url) {
        if (url.indexOf("?") == -1) {
            return url + "?" + getPublicParams();// 参数
        } else {
            return url + "&" + getPublicParams();// 参数
        }
    }

    /**
     * Same separator choice as appendPublicParams, applied to the signed parameter string.
     */
    private String appendPublicHaveSignParams(String url) {
        if (url.indexOf("?") == -1) {
            return url + "?" + getPublicHaveSignParams();// 参数
        } else {
            return url + "&" + getPublicHaveSignParams();// 参数
        }
    }

    /**
     * Adapts VolleyUtils.putContentBody to ModelBackInter. The reply string goes to success, the
     * error text goes to error, and the bitmap callback is ignored. No method in this class calls
     * this overload.
     */
    private void putBody(String url, HashMap<String,String> map, final ModelBackInter callBack){
        VolleyUtils.getInstance().putContentBody(url, map, new StringCallBack() {

            @Override
            public void getStringData(String string) {
                callBack.success(string);
            }

            // String endpoints never use the bitmap path, so this callback does nothing.
            @Override
            public void getBimtapData(Bitmap mBitmap) {

            }

            @Override
            public void errorMsg(String str) {
                callBack.error(str);
            }
        });
    }

    /**
     * Same adapter as the other putBody, but the sign is forwarded to VolleyUtils with the form
     * map.
     */
    private void putBody(String url, HashMap<String,String> map, String sign, final ModelBackInter callBack){
        VolleyUtils.getInstance().putContentBody(url, map,sign, new StringCallBack() {

            @Override
            public void getStringData(String string) {
                callBack.success(string);
            }

            @Override
            public void getBimtapData(Bitmap mBitmap) {

            }

            @Override
            public void errorMsg(String str) {
                callBack.error(str);
            }
        });
    }

    /**
     * Sends the map as a POST body through VolleyUtils.postContentBody and relays the result to
     * the caller. It is used by gift sending, red packets and the active-record push.
     */
    private void postBody(String url, HashMap<String,String> map, final ModelBackInter callBack){
        VolleyUtils.getInstance().postContentBody(url, map, new StringCallBack() {

            @Override
            public void getStringData(String string) {
                callBack.success(string);
            }

            @Override
            public void getBimtapData(Bitmap mBitmap) {

            }

            @Override
            public void errorMsg(String str) {
                callBack.error(str);
            }
        });
    }

    /**
     * POST body variant that also forwards a sign to VolleyUtils; the limit-words endpoint passes
     * getSign here.
     */
    private void postBody(String url, HashMap<String,String> map, String sign, final ModelBackInter callBack){
        VolleyUtils.getInstance().postContentBody(url, map, sign, new StringCallBack() {

            @Override
            public void getStringData(String string) {
                callBack.success(string);
            }

            @Override
            public void getBimtapData(Bitmap mBitmap) {

            }

            @Override
            public void errorMsg(String str) {
                callBack.error(str);
            }
        });
    }

    /**
     * Sends the string body through VolleyUtils.putContent without a sign. The body may be JSON or
     * form-encoded text, as the parameter note says.
     */
    private void putJson(String url, String json/* or xWWW-FORM */, final ModelBackInter callBack) {
        VolleyUtils.getInstance().putContent(url, json, new StringCallBack() {

            @Override
            public void getStringData(String string) {
                callBack.success(string);
            }

            @Override
            public void getBimtapData(Bitmap mBitmap) {

            }

            @Override
            public void errorMsg(String str) {
                callBack.error(str);
            }
        });
    }

    /**
     * PUT variant that forwards a sign alongside the body.
     */
    private void putJson(String url, String json, String sign, final ModelBackInter callBack) {
        VolleyUtils.getInstance().putContent(url, json, sign,  new StringCallBack() {

            @Override
            public void getStringData(String string) {
                callBack.success(string);
            }

            @Override
            public void getBimtapData(Bitmap mBitmap) {

            }

            @Override
            public void errorMsg(String str) {
                callBack.error(str);
            }
        });
    }

    /**
     * Unsigned POST of a string body. It is used by the period upload and one-click login
     * endpoints.
     */
    private void postJson(String url, String json/* or xWWW-FORM */, final ModelBackInter callBack) {
        VolleyUtils.getInstance().postContent(url, json, new StringCallBack() {

            @Override
            public void getStringData(String string) {
                callBack.success(string);
            }

            @Override
            public void getBimtapData(Bitmap mBitmap) {

            }

            @Override
            public void errorMsg(String str) {
                callBack.error(str);
            }
        });
    }

    /**
     * Signed POST of a string body. Many endpoints pass null as the body because all their data is
     * already in the URL path.
     */
    private void postJson(String url, String json, String sign, final ModelBackInter callBack) {
        VolleyUtils.getInstance().postContent(url, json, sign, new StringCallBack() {

            @Override
            public void getStringData(String string) {
                callBack.success(string);
            }

            @Override
            public void getBimtapData(Bitmap mBitmap) {

            }

            @Override
            public void errorMsg(String str) {
                callBack.error(str);
            }
        });
    }

    /**
     * Issues a GET through VolleyUtils.okGetRequestMethod and forwards the text reply to success
     * or the error text to error.
     */
    private void get(String url, final ModelBackInter callBack){
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {

            @Override
            public void getStringData(String string) {
                callBack.success(string);
            }

            @Override
            public void getBimtapData(Bitmap mBitmap) {

            }

            @Override
            public void errorMsg(String str) {
                callBack.error(str);
            }
        });
    }

    /**
     * Same relay as get but through VolleyUtils.okGetRequestMethodCache. No method in this class
     * calls it.
     */
    private void getCatch(String url, final ModelBackInter callBack){
        VolleyUtils.getInstance().okGetRequestMethodCache(url, new StringCallBack() {

            @Override
            public void getStringData(String string) {
                callBack.success(string);
            }

            @Override
            public void getBimtapData(Bitmap mBitmap) {

            }

            @Override
            public void errorMsg(String str) {
                callBack.error(str);
            }
        });
    }


    /**
     * Forwards a delete request with a string body to VolleyUtils.okDeleteRequestMethod and relays
     * the result.
     */
    private void delete(String url, String json, final ModelBackInter callBack){
        VolleyUtils.getInstance().okDeleteRequestMethod(url, json, new StringCallBack() {

            @Override
            public void getStringData(String string) {
                callBack.success(string);
            }

            @Override
            public void getBimtapData(Bitmap mBitmap) {

            }

            @Override
            public void errorMsg(String str) {
                callBack.error(str);
            }
        });
    }

    /**
     * Delete variant that also forwards a sign.
     */
    private void delete(String url, String json, String sign, final ModelBackInter callBack){
        VolleyUtils.getInstance().okDeleteRequestMethod(url, json, sign, new StringCallBack() {

            @Override
            public void getStringData(String string) {
                callBack.success(string);
            }

            @Override
            public void getBimtapData(Bitmap mBitmap) {

            }

            @Override
            public void errorMsg(String str) {
                callBack.error(str);
            }
        });
    }

    /**
     * Returns the stored config address, or the ConfigApi default when StringUtils.isEmpty reports
     * the stored value empty. It reads storage on every call, unlike the cached getters below.
     */
    private String getConfigApi() {
        String config = SharedPreUtil.getInstance().getApiConfig();
        if (StringUtils.isEmpty(config)) {
            return ConfigApi;
        }
        return config;
    }

    /**
     * Reads the stored base only while loveUrl is still empty. If storage also holds an empty
     * value, the field stays empty and the next call reads storage again.
     */
    private String getLoveUrl(){
        if (loveUrl.equals("")){
            loveUrl = SharedPreUtil.getInstance().getLoveUrl();
        }
        return loveUrl;
    }

    /**
     * Lazily loads the feedback address from storage using the same rule as getLoveUrl.
     */
    private String getFeedBack() {
        if (API_FEED_BACK.equals("")){
            API_FEED_BACK = SharedPreUtil.getInstance().getFeedBack();
        }
        return API_FEED_BACK;
    }

    /**
     * Lazily loads the report address from storage using the same rule as getLoveUrl.
     */
    private String getReportUrl() {
        if (reportUrl.equals("")){
            reportUrl = SharedPreUtil.getInstance().getReport();
        }
        return reportUrl;
    }

    /************
     *功能: 获取配置信息
     ************/
    public String getURLForConfigUpdate() {
        // Client id and app version appear twice: once as path segments and again in the query
        // that mergeURL appends.
        return mergeURL(getConfigApi(), "/config/updatetime/%s/%s",
                DeviceManager.getInstance().getCilentID(), DeviceManager.getInstance()
                        .getAppVersionName());
    }

    public String getURLForConfig() {
        // With no format arguments, the pattern is used unchanged before the shared parameters are
        // added.
        return mergeURL(getConfigApi(), "/wallpaper/config");
    }

    /*****************
     * 七牛云的配置获取
     */

    public String getURLFromQiNiu() {
        // Uses the stored address when it is not empty, otherwise the ConfigApiQiNiu default. The
        // stored value is read twice, once for the check and once for the result.
        String url = StringUtils.isEmpty(SharedPreUtil.getInstance().getApiQiNiu()) ? ConfigApiQiNiu : SharedPreUtil.getInstance().getApiQiNiu();
        // Appends "?" plus the value of StringUtils.getCurrentTimeLong. No clientid or version is
        // added to this URL.
        url += "?" + StringUtils.getCurrentTimeLong();
        return url;
    }

    /*****************
     * 意见反馈
     */
    public String getURLFeedBack() {
        // Starts with an empty base, so the feedback address itself acts as the format pattern and
        // the final URL is that address followed by the shared parameters.
        String url = "";
        url = url + mergeURL(url, getFeedBack());
        // Can append with "&" because mergeURL has already left a query on the URL.
        url = url + "&device=" + DeviceManager.getInstance().getDeviceName() + "&iosversion=" + DeviceManager.getInstance().getDeviceVersion();
        return url;
    }

    /*****************
     * 每日活跃
     */
    public String getURLDailyActivityStatistics() {
        // Daily-activity endpoint on the love base. The URL is returned to the caller to request.
        return mergeURL(getLoveUrl(), "/user/nikkatsu");
    }

    /*****************
     * 情侣空间
     ****************/

    // 用户登录
    public String getURLLoginWx() {
        // Returns only the URL; the login body is sent by the caller.
        return mergeURL(getLoveUrl(), "/login/wxlogin");
    }

    // 手机登录
    public String getURLLoginPhone() {
        // Phone-code login URL on the love base with only the shared parameters appended.
        return mergeURL(getLoveUrl(), "/login/phone/codelogin");
    }

    // 发送验证码
    public String getURLCheckCode(String phone, int type) {
        // The int type is written in decimal by %s. For example, phone P and type 1 give
        // ".../code?phone=P&type=1&mid=M&sign=S&clientid=C&version=V", because the pattern already
        // opens a query.
        return mergeURL(getLoveUrl(), "/login/send/phone/code?phone=%s&type=%s&mid=%s&sign=%s", phone, type, DeviceManager.getInstance().getMID(), getSign());
    }

    // 绑定手机号
    public String getURLBindPhone() {
        return mergeURL(getLoveUrl(), "/user/bind/phone");
    }

    // 绑定微信
    public String getURLBindWx() {
        return mergeURL(getLoveUrl(), "/user/bind/wechat");
    }

    // 开机动画
    public String getURLStartImage(String appid, String system) {
        // The appid and system strings become the two path segments after /user/startup/pic.
        return mergeURL(getLoveUrl(), "/user/startup/pic/%s/%s", appid, system);
    }

    // 纪念日列表
    public String getURLCommemorationDay(String appid, String uid) {
        // The appid and uid become path segments of the anniversary list URL.
        return mergeURL(getLoveUrl(), "/lovers/commemorationday/list/%s/%s", appid,uid);
    }

    /*用户基本信息 start*/

    // 是否完善信息
    public String getURLCheckUserInfoComplete(String userId) {
        // The userId becomes the last path segment; the shared parameters follow with "?".
        return mergeURL(getLoveUrl(), "/user/checking/%s", userId);
    }

    // 图片上传
    public String getURLUploadHead(String userId) {
        // Upload URL that carries mid and sign in its own query, so mergeURL joins clientid and
        // version with "&".
        return mergeURL(getLoveUrl(), "/user/uploadlogo/%s?mid=%s&sign=%s", userId, DeviceManager.getInstance().getMID(), getSign());
    }

    // 完善信息
    public String getURLAddUserInfo() {
        return mergeURL(getLoveUrl(), "/user/add/usermsg");
    }

    // 修改信息
    public String getURLSaveUserInfo() {
        return mergeURL(getLoveUrl(), "/user/save/usermsg");
    }

    // 单身邀请码界面
    public String getURLInviteInfo(String userId) {
        return mergeURL(getLoveUrl(), "/user/invitationmsg/%s", userId);
    }

    // 填入邀请码
    public String getURLInviteLover(String userId, String rewardloverid) {
        // The invitation code is placed in the query under the name code, ahead of mid and sign.
        return mergeURL(getLoveUrl(), "/user/invitationlover/%s?code=%s&mid=%s&sign=%s", userId, rewardloverid, DeviceManager.getInstance().getMID(), getSign());
    }

    // 取消配对
    public String getURLDeleteLoverRelative(String recordId) {
        // Signed URL for removing a pairing, keyed by the record id in the path.
        return mergeURL(getLoveUrl(), "/user/del/relation/%s?mid=%s&sign=%s", recordId, DeviceManager.getInstance().getMID(), getSign());
    }

    // 第一次获取数据
    public String getURLLoverHomeInfo(String userId, String loverId) {
        // Both ids go into the path in the order user, then lover.
        return mergeURL(getLoveUrl(), "/user/lovershome/%s/%s", userId, loverId);
    }

    /*用户基本信息 end*/

    /*主页 start*/

    public String getURLHomeBgImage(String homeId, String userId) {
        // homeId is a path segment and userId goes into the query as userid.
        return mergeURL(getLoveUrl(), "/user/commontshare/pic/%s?userid=%s", homeId, userId);
    }

    // 设置背景图
    public String getURLSetBackgroundImage(String userId, String lovehomeid, int isbgshow, String backgroundid, int isReset) {
        // The ints isbgshow and isReset are written in decimal. isReset goes into the query, while
        // the other three values fill the path after userId.
        return mergeURL(getLoveUrl(), "/user/set/backgroundadorn/%s/%s/%s/%s?isreset=%s&mid=%s&sign=%s", userId, lovehomeid, isbgshow, backgroundid, isReset, DeviceManager.getInstance().getMID(), getSign());
    }

    //获取纪念日详情
    public String getURLCommemorationDayDetail(String userId, String lovehomeid, String commemorationdayid) {
        // Three path segments in the order user, home, anniversary.
        return mergeURL(getLoveUrl(), "/lovers/commemorationday/info/%s/%s/%s", userId, lovehomeid, commemorationdayid);
    }

    //删除纪念日
    public String getURLCommemorationDayDelete(String commemorationdayid) {
        // Signed delete keyed only by the anniversary id.
        return mergeURL(getLoveUrl(), "/lovers/del/commemorationday/%s?mid=%s&sign=%s", commemorationdayid, DeviceManager.getInstance().getMID(), getSign());
    }

    //纪念日置顶
    public String getURLCommemorationDaySetTop(String userId, String commemorationdayid, int istop) {
        // The int istop becomes the third path segment.
        return mergeURL(getLoveUrl(), "/lovers/set/commemorationdaytop/%s/%s/%s?mid=%s&sign=%s", userId, commemorationdayid, istop, DeviceManager.getInstance().getMID(), getSign());
    }

    //修改纪念日
    public String getURLCommemorationDayModifyInfo() {
        return mergeURL(getLoveUrl(), "/lovers/save/commemorationday");
    }

    //添加纪念日
    public String getURLCommemorationDayAdd() {
        return mergeURL(getLoveUrl(), "/lovers/add/commemorationday");
    }

    //纪念日图片上传
    public String getURLCommemorationUploadImage(String commemorationdayid) {
        // Signed upload URL for an anniversary background image.
        return mergeURL(getLoveUrl(), "/lovers/upload/commemorationday/background/%s?mid=%s&sign=%s", commemorationdayid, DeviceManager.getInstance().getMID(), getSign());
    }

    // 主页数据
    public String getURLLoverTag(String homeId) {
        return mergeURL(getLoveUrl(), "/user/lovehomeid/%s", homeId);
    }

    /*主页 end*/

    /*背景图 start*/

    // 背景图列表
    public String getURLHomeBgList(String userId, String homeId, String pageSize) {
        // Fills the two path segments and the userid query value from the three arguments, in that
        // order.
        return mergeURL(getLoveUrl(), "/user/backgroundadorn/%s/%s?userid=%s", userId, homeId, pageSize);
    }

    // 背景图上传
    public String getURLHomeBgUpload(String userId, String homeId, String isBackground) {
        // The isBackground string is the third path segment, followed by mid and sign.
        return mergeURL(getLoveUrl(), "/user/upload/background/%s/%s/%s?mid=%s&sign=%s", userId, homeId, isBackground, DeviceManager.getInstance().getMID(), getSign());
    }

    /*背景图 end*/

    /*日记 start*/

    // 日记上传
    public String getURLDiaryUpload(String userId) {
        // Signed upload URL for diary pictures, keyed by userId.
        return mergeURL(getLoveUrl(), "/lovers/upload/lovediarypic/%s?mid=%s&sign=%s", userId, DeviceManager.getInstance().getMID(), getSign());
    }

    //日记创建
    public String getURLDiaryCreate() {
        return mergeURL(getLoveUrl(), "/lovers/add/lovediary");
    }

    //日记列表
    public String getURLDiaryList(String userId, String lovehomeid, int pagno, String pageSize) {
        // The page number is an int and the page size a string; both end up as plain path
        // segments.
        return mergeURL(getLoveUrl(), "/lovers/lovediary/list/%s/%s/%s/%s", userId, lovehomeid, pagno, pageSize);
    }

    //发表评价
    public String getURLDiaryEvaAdd() {
        return mergeURL(getLoveUrl(), "/lovers/add/diarycmmt");
    }

    //评价列表
    public String getURLDiaryEvaList(String userId, int pagno, String pageSize) {
        // The comment list takes three path segments: user, page number and page size.
        return mergeURL(getLoveUrl(), "/lovers/comment/list/%s/%s/%s", userId, pagno, pageSize);
    }

    //删除日记
    public String getURLDiaryDelete(String userId) {
        // The single path value after /lovers/del/lovediary comes from the userId parameter.
        return mergeURL(getLoveUrl(), "/lovers/del/lovediary/%s?mid=%s&sign=%s", userId, DeviceManager.getInstance().getMID(), getSign());
    }

    //编辑日记
    public String getURLDiaryEditSave() {
        // Carries no path arguments, only mid and sign, so the shared parameters follow with "&".
        return mergeURL(getLoveUrl(), "/lovers/save/lovediary?mid=%s&sign=%s", DeviceManager.getInstance().getMID(), getSign());
    }

    /*日记 end*/

    /*我的界面 start*/

    // 小情侣或者相守印记
    public String getURLMe(String userId, String lovehomeid) {
        // User and love-home ids become the two path segments.
        return mergeURL(getLoveUrl(), "/user/mymsg/%s/%s", userId, lovehomeid);
    }

    //用户信息
    public String getURLMeUserInfo(String userId) {
        return mergeURL(getLoveUrl(), "/user/info/%s", userId);
    }

    // 他（她）的个人信息
    public String getURLUserLoverInfo(String userId, String targetId) {
        return mergeURL(getLoveUrl(), "/user/lovers/%s/%s", userId, targetId);
    }

    // 修改恋爱时间
    public String getURLModifyLoveTime(String userId, String loveTime) {
        // loveTime goes into the query as love_time without any encoding.
        return mergeURL(getLoveUrl(), "/user/save/lovetime/%s?love_time=%s&mid=%s&sign=%s", userId, loveTime, DeviceManager.getInstance().getMID(), getSign());
    }

    // 海誓山盟、情话
    public String getURLShowLove(String userId, String targetId) {
        return mergeURL(getLoveUrl(), "/user/showofaffection/%s/%s", userId, targetId);
    }

    // 聊天token
    public String getURLChatToken(String userId) {
        // Chat token URL keyed by userId.
        return mergeURL(getLoveUrl(), "/message/imtoken/%s", userId);
    }

    /*我的界面 end*/

    //打卡任务列表
    public String getURLDakaTaskList(String userId, String homeId) {
        return mergeURL(getLoveUrl(), "/lovers/clockintask/list/%s/%s", userId, homeId);
    }

    //打卡任务详情
    public String getURLDakaTaskDetail(String userId, String cliantId) {
        return mergeURL(getLoveUrl(), "/lovers/clockintask/info/%s/%s", userId, cliantId);
    }

    //创建打卡任务
    public String getURLDakaTaskAdd() {
        // The add-task pattern has no path values, only mid and sign.
        return mergeURL(getLoveUrl(), "/lovers/add/clockintask?mid=%s&sign=%s", DeviceManager.getInstance().getMID(), getSign());
    }
    //打卡
    public String getURLDakaTaskDo(String userId, String homeId, String taskId) {
        // Signed check-in URL with user, home and task ids in the path.
        return mergeURL(getLoveUrl(), "/lovers/clockin/%s/%s/%s?mid=%s&sign=%s", userId, homeId, taskId, DeviceManager.getInstance().getMID(), getSign());
    }

    // 督促打卡
    public String getURLDakaTaskClockIn(String userId, String homeId, String taskId) {
        // Same path layout as the check-in URL, under /lovers/urage/clockin.
        return mergeURL(getLoveUrl(), "/lovers/urage/clockin/%s/%s/%s?mid=%s&sign=%s", userId, homeId, taskId, DeviceManager.getInstance().getMID(), getSign());
    }

    // 排行榜
    public String getURLRankList(String userId, int sex) {
        // The int sex becomes the second path segment.
        return mergeURL(getLoveUrl(), "/user/rankinglist/%s/%s", userId, sex);
    }

    // 排行榜头部信息
    public String getURLRankHead(String userId, String lovehomeid, int rankinglistid) {
        return mergeURL(getLoveUrl(), "/user/rankinghome/%s/%s/%s", userId, lovehomeid, rankinglistid);
    }

    // 送祝福
    public String getURLRankAdd(String rankinglistid, String toUserId, String type) {
        // Signed URL that records a blessing; the three strings fill the path in the given order.
        return mergeURL(getLoveUrl(), "/user/add/blessingrecord/%s/%s/%s?mid=%s&sign=%s", rankinglistid, toUserId, type, DeviceManager.getInstance().getMID(), getSign());
    }

    // 排行榜送祝福有礼
    public String getURLRankBless(String uid, String toUserId, int rankinglistid) {
        // Signed ranking-blessing URL; the int ranking id is the last path segment.
        return mergeURL(getLoveUrl(), "/user/blessing/ranking/%s/%s/%s?mid=%s&sign=%s", uid, toUserId, rankinglistid, DeviceManager.getInstance().getMID(), getSign());
    }
    // 排行榜收到祝福
    public void getURLBlessRecordList(String uid, String lovehomeid, ModelBackInter callBack) {
        get(mergeURL(getLoveUrl(), "/user/blessingrecord/%s/%s", uid, lovehomeid), callBack);
    }

    // 勋章列表
    public String getURLMedalList(String userId, String lovehomeid) {
        return mergeURL(getLoveUrl(), "/user/medal/%s/%s", userId, lovehomeid);
    }

    // 勋章分享文案
    public String getURLMedalShareDesc(String userId, String lovehomeid, String medalId) {
        return mergeURL(getLoveUrl(), "/user/medal/share/%s/%s/%s", userId, lovehomeid, medalId);
    }

    // 勋章领取
    public String getURLMedalReceive(String userId, String lovehomeid, String medalId) {
        // Signed medal-claim URL with three path values.
        return mergeURL(getLoveUrl(), "/user/receive/medal/%s/%s/%s?mid=%s&sign=%s", userId, lovehomeid, medalId, DeviceManager.getInstance().getMID(), getSign());
    }

    // 他的动态
    public String getURLOtherLocus(String userId, String lovehomeid) {
        return mergeURL(getLoveUrl(), "/lovers/hislocus/%s/%s", userId, lovehomeid);
    }

    // 情侣数目
    public String getURLLoversMsg(String userId, String lovehomeid) {
        return mergeURL(getLoveUrl(), "/user/loversmsg/%s/%s", userId, lovehomeid);
    }

    /*二重校验聊天敏感词*/
    public String getURLChatCheck2(int type, String contents, String lovehomeid,
                                   String fuserid, String tuserid) {
        // Only contents is passed through StringUtils.getURLEncoder before insertion, since it is
        // free text placed in the query; the ids and the int type go in as given.
        return mergeURL(getLoveUrl(), "/message/validmsg/chat?type=%s&contents=%s&lovehomeid=%s&fuserid=%s&tuserid=%s&mid=%s&sign=%s", type,
                StringUtils.getURLEncoder(contents), lovehomeid, fuserid, tuserid, DeviceManager.getInstance().getMID(), getSign());
    }

    /*隐私提示*/
    public String getURLUserPowerHint() {
        // Uses a fixed config host instead of getConfigApi, so a stored config address does not
        // change this URL.
        return mergeURL("http://api.config.example/", "/cdn/privacy/%s", DeviceManager.getInstance().getCilentID());
    }

    /*相守记录*/
    public String getURLLoveRecord(String loveTag, String userId) {
        return mergeURL(getLoveUrl(), "/lovers/loverecord/%s/%s", loveTag,userId);
    }

    /*VIP相关 start*/

    // VIP 说明
    public String getURLVIPDesc(String userId, String type) {
        // Both userId and type are path segments.
        return mergeURL(getLoveUrl(), "/member/info/%s/%s", userId, type);
    }

    // VIP 提交订单
    public String getURLVIPSubmit() {
        return mergeURL(getLoveUrl(), "/member/submit/order");
    }

    // VIP 微信支付
    public String getURLVIPWx() {
        return mergeURL(getLoveUrl(), "/member/wxpay");
    }

    // VIP 微信支付查询
    public String getURLVIPWxCheck(String orderCode, String userId) {
        // Signed with getSignVip rather than getSign, as is the Alipay order check.
        return mergeURL(getLoveUrl(), "/member/wxquery/%s/%s?mid=%s&sign=%s", orderCode, userId, DeviceManager.getInstance().getMID(), getSignVip());
    }

    //VIP 支付宝支付
    public String getURLVIPAlipay() {
        return mergeURL(getLoveUrl(), "/member/alipaymember");
    }

    // VIP 支付宝支付支付查询
    public String getURLVIPAipayCheck(String orderCode, String userId) {
        // Same layout as the WeChat check but under /member/aliquery.
        return mergeURL(getLoveUrl(), "/member/aliquery/%s/%s?mid=%s&sign=%s", orderCode, userId, DeviceManager.getInstance().getMID(), getSignVip());
    }
    /*VIP相关*/

    /*金币任务*/
    // 任务列表
    public String getURLGoldTaskList(String userId, String homeId) {
        return mergeURL(getLoveUrl(), "/lovers/goldtask/%s/%s", userId, homeId);
    }

    // 任务详情
    public String getURLGoldTaskDetail(String userId, int goldtaskId, String configId) {
        return mergeURL(getLoveUrl(), "/lovers/goldtask/detail/%s/%s/%s", userId, goldtaskId, configId);
    }

    // 任务领取
    public String getURLGoldTaskReceive(String userId, String homeId, String taskId) {
        // Uses mergeURLHaveSign, so mid and sign come after clientid and version in the appended
        // query.
        return mergeURLHaveSign(getLoveUrl(), "/lovers/receive/goldtask/%s/%s/%s", userId, homeId, taskId);
    }

    // 查看广告
    public String getURLGoldTaskAdReceive(String userId, String taskId) {
        // Signed ad-view URL with user and task ids as path segments.
        return mergeURLHaveSign(getLoveUrl(), "/lovers/seead/%s/%s", userId, taskId);
    }

    // 金币充值列表
    public String getURLGoldChargeList(String userId) {
        // Unsigned recharge list URL keyed by userId.
        return mergeURL(getLoveUrl(), "/member/goldrecharge/%s", userId);
    }
    // 金币充值下单
    public String getURLGoldChargeSubmitOrder() {
        // Signed order-submit URL with no path arguments.
        return mergeURLHaveSign(getLoveUrl(), "/member/recharge/ordersubmit");
    }
    // 微信充值
    public String getURLGoldWxCharge() {
        return mergeURLHaveSign(getLoveUrl(), "/member/recharge/WxAppCallbackApi");
    }
    // 微信充值结果
    public String getURLGoldWxChargeResult(String ordercode) {
        // Signed query for a WeChat payment result, keyed by the order code.
        return mergeURLHaveSign(getLoveUrl(), "/member/querywxpayresult/%s", ordercode);
    }
    // 支付宝充值
    public String getURLGoldAlipayCharge() {
        return mergeURLHaveSign(getLoveUrl(), "/member/alipay");
    }

    // 支付宝充值结果
    public String getURLGoldAlipayChargeResult(String trade_no,String out_trade_no) {
        // The pattern already has a query, so the signed shared parameters are joined with "&"
        // after out_trade_no.
        return mergeURLHaveSign(getLoveUrl(), "/member/alipay/query?trade_no=%s&out_trade_no=%s",trade_no,out_trade_no);
    }


    // 抽奖主页
    public String getURLGoldLuckDrawHome(String userId) {
        return mergeURL(getLoveUrl(), "/user/luckdrawhome/%s", userId);
    }

    // 获取抽奖位置
    public String getURLGoldLuckDrawPosition(String userId) {
        // Signed URL for the prize position, keyed by userId.
        return mergeURLHaveSign(getLoveUrl(), "/user/prizeposition/%s", userId);
    }

    // 抽奖记录
    public String getURLGoldLuckDrawRecord(String userId, int pageNumber, String homeId) {
        // The int page number sits between the user and home ids.
        return mergeURL(getLoveUrl(), "/user/luckdrawrecord/%s/%s/%s", userId, pageNumber, homeId);
    }
    /*金币任务*/

    // 分享话题完成
    public String getURLGoldTaskShareComplete(String userId, String topicId) {
        // Signed URL that marks a topic share as done.
        return mergeURLHaveSign(getLoveUrl(), "/lovers/share/task/%s/%s", userId, topicId);
    }

    /*时光印记*/
    // 签到数据
    public String getURLSignMsg(String userId,String loveHimeId,String type) {
        // The type argument fills the time query value.
        return mergeURL(getLoveUrl(), "/lovers/signmsg/%s/%s?time=%s",userId,loveHimeId,type);
    }
    // 签到
    public String getURLSignSave() {
        return mergeURL(getLoveUrl(), "/lovers/sign");
    }

    // 生成分享图片
    public String getURLSignShare(String userId,String loveHimeId,String type) {
        // Same layout as getURLSignMsg under /lovers/signshare.
        return mergeURL(getLoveUrl(), "/lovers/signshare/%s/%s?time=%s",userId,loveHimeId,type);
    }
    /*时光印记*/

    /*心愿*/
    public String getURLDesireList(String userId, String homeId, String type, int pageNumber, int isSort, String isLove) {
        // Six path segments in the order user, home, type, page, sort flag, love flag; the two
        // ints are written in decimal.
        return mergeURL(getLoveUrl(), "/lovers/desire/%s/%s/%s/%s/%s/%s", userId, homeId, type, pageNumber, isSort, isLove);
    }

    public String getURLDesireAdd() {
        // Signed create URL; the wish body is sent by the caller.
        return mergeURLHaveSign(getLoveUrl(), "/lovers/add/desire");
    }

    public String getURLDesireAddUploadImage(String wishId) {
        // Signed image-upload URL keyed by the wish id.
        return mergeURLHaveSign(getLoveUrl(), "/lovers/upload/desirepic/%s", wishId);
    }

    public String getURLDesireSetStatus(String desireId) {
        // Signed URL that marks a wish complete.
        return mergeURLHaveSign(getLoveUrl(), "/lovers/desire/complete/%s", desireId);
    }

    public String getURLDesireDelete(String desireId) {
        // Signed wish-delete URL.
        return mergeURLHaveSign(getLoveUrl(), "/lovers/del/desire/%s", desireId);
    }

    public String getURLDesireModify() {
        // Signed update URL with no path arguments.
        return mergeURLHaveSign(getLoveUrl(), "/lovers/update/desire");
    }

    //心愿广场
    public void loadNetDesireSquare(String userId,final ModelBackInter callBack){
        get(mergeURL(getLoveUrl(), "/user/vowsquare/%s", userId),callBack);
    }
    /*心愿*/

    // 日刊倒数与推送
    public String getWakeInfo(String userId,String loveHomeId){
        // User and love-home ids fill the two path segments.
        return mergeURL(getLoveUrl(), "/lovers/wakerecord/%s/%s", userId,loveHomeId);
    }

    // 日刊心跳状态
    public String getWakeSetStatus(String userId, String loveHomeId, int iswake) {
        // The int iswake is the third path segment.
        return mergeURL(getLoveUrl(), "/lovers/set/wakestate/%s/%s/%s", userId,loveHomeId,iswake);
    }

    public String getWakePush(String userId,String loveHomeId) {
        // Wake push URL with user and home ids in the path.
        return mergeURL(getLoveUrl(), "/lovers/wake/%s/%s",userId,loveHomeId);
    }


    /**
     * Posts the map to /user/loginaddress on the love base with no clientid or version in the URL
     * and no sign.
     */
    public void loadNetPushActiveRecord(HashMap map,final ModelBackInter callBack){
        // The URL is built before postBody runs, so getLoveUrl may read storage here on first use.
        postBody(mergeURLNoPublicParam(getLoveUrl(), "/user/loginaddress"), map, callBack);
    }

    /******相守英雄******/
    // 顶部
    public String getActiveRecordHead(String userId, String loveHomeId) {
        // Head data for the active-record page, keyed by user and home.
        return mergeURL(getLoveUrl(), "/lovers/openingactivehome/%s/%s", userId,loveHomeId);
    }

    public String getActiveRecordBuy(String userId) {
        // Signed purchase URL keyed by userId.
        return mergeURLHaveSign(getLoveUrl(), "/lovers/positionvip/%s", userId);
    }

    // 排名列表
    public String getActiveRecordList(String userId, String loveHomeId) {
        // Ranking list URL keyed by user and home.
        return mergeURL(getLoveUrl(), "/lovers/activerecord/%s/%s", userId,loveHomeId);
    }
    /******相守英雄******/

    /****聊天****/
    public void loadNetGiftList(String userId,final ModelBackInter callBack){
        get(mergeURL(getLoveUrl(), "/message/present/%s",userId),callBack);
    }

    /**
     * Posts the gift map with the shared parameters in the URL and no sign.
     */
    public void loadNetGiftSend(HashMap map,final ModelBackInter callBack){
        postBody(mergeURL(getLoveUrl(), "/message/giftgiving"), map, callBack);
    }

    /**
     * Same unsigned POST form as gift sending, to /message/giftgold.
     */
    public void loadNetChatSendRedPacket(HashMap map,final ModelBackInter callBack){
        postBody(mergeURL(getLoveUrl(), "/message/giftgold"), map, callBack);
    }
    /****聊天****/

    /*********事记**********/
    // 获取事记记录列表
    public void loadNetMensRecord(String userId, String lovehomeid, final ModelBackInter callBack){
        get(mergeURL(getLoveUrl(), "/user/periodlist/%s?lovehomeid=%s", userId,lovehomeid), callBack);
    }

    // 事记记录添加或者修改 POST
    public void getURLMensDataUpload(String json, final ModelBackInter callBack){
        // Unsigned POST of the JSON body. The pattern has no placeholders, so the URL is fixed
        // apart from the shared parameters.
        postJson(mergeURL(getLoveUrl(), "/user/add/period"),json,callBack);
    }
    /*********事记**********/

    // 话题列表
    public void loadNetTopicList(String uid, String homeId, String type, int pageNumber,
                                   String city, int toppageshow, String orderby,final ModelBackInter callBack){
        get(mergeURL(getLoveUrl(), "/topic/list/state/%s/%s/%s/%s/%s/%s/%s",
                uid, homeId, type, pageNumber, city, toppageshow, orderby),callBack);

    }

    // 交流页的列表
    public void loadNetTopicTalkList(String userId, String talkHomeId, String pageNumber,final ModelBackInter callBack){
        get(mergeURL(getLoveUrl(), "/talk/list/%s/%s/%s",
                userId, talkHomeId, pageNumber),callBack);
    }

    // 话题ID
    public void loadNetTopicId(final ModelBackInter callBack){
        get(mergeURL(getLoveUrl(), "/topic/sn"), callBack);
    }

    // 话题上传图片
    public String getURUploadTopicImage(String sn,String uid){
        // Path order is sn, then uid.
        return mergeURL(getLoveUrl(), "/topic/upload/image/%s/%s", sn,uid);
    }

    // 话题上传视频
    public String getURUploadTopicVideo(String sn,String uid){
        // Path order here is uid, then sn, the reverse of the image upload URL.
        return mergeURL(getLoveUrl(), "/topic/upload/video/%s/%s", uid,sn);
    }

    // 话题上传音频
    public String getURUploadTopicAudio(String sn,String uid){
        // Same uid-then-sn order as the video upload URL.
        return mergeURL(getLoveUrl(), "/topic/upload/audio/%s/%s", uid,sn);
    }

    // 发表话题
    public void loadNetTopicSend(String json, final ModelBackInter callBack){
        // The sign is forwarded to VolleyUtils rather than put in the URL.
        postJson(mergeURL(getLoveUrl(), "/topic/send"),json,getSign(), callBack);
    }

    // 话题详情
    public void loadNetTopicDetail(String userId,String topicId,final ModelBackInter callBack){
        get(mergeURL(getLoveUrl(), "/topic/info/%s/%s", userId,topicId), callBack);
    }

    // 一级评论列表
    public void loadNetTopicEvaList(String userId, String topicId, int page, int pagepier,
                                      String type, final ModelBackInter callBack){
        get(mergeURL(getLoveUrl(), "/comment/list/%s/%s/%s/%s/%s",userId,topicId, page, pagepier, type), callBack);
    }

    // 二级评论列表
    public void loadNetTopicEvaListSecond(String userId, String topicId, String commentId, int page,
                                     int pagepier, String type, final ModelBackInter callBack){
        get(mergeURL(getLoveUrl(), "/comment/reply/list/%s/%s/%s/%s/%s/%s",userId,topicId, commentId, page, pagepier, type), callBack);
    }

    // 话题评论
    public void loadNetTopicEvaSend(String json,final ModelBackInter callBack){
        // Signed JSON POST of a first-level comment.
        postJson(mergeURL(getLoveUrl(), "/comment/send"),json,getSign(), callBack);
    }

    // 话题评论二级
    public void loadNetTopicEvaSend2(String json,final ModelBackInter callBack){
        // Same as comment sending, to /comment/sendreply.
        postJson(mergeURL(getLoveUrl(), "/comment/sendreply"),json,getSign(), callBack);
    }

    // 点赞、收藏等话题操作
    public void loadNetTopicControl(String userId,String homeId, String topicId,int type,final ModelBackInter callBack){
        // The body is null because user, home, topic and the int action type are all in the path.
        postJson(mergeURL(getLoveUrl(), "/topic/do/%s/%s/%s/%s", userId,homeId,topicId,type),null,getSign(), callBack);
    }

    // 关注、取消关注
    public void loadNetUserAttention(String userId, String followerId,int isFollow, final ModelBackInter callBack){
        // isFollow is written in decimal as the last path segment.
        postJson(mergeURL(getLoveUrl(), "/user/set/follow/%s/%s/%s", userId,followerId,isFollow),null,getSign(), callBack);
    }

    // 评论删除
    public void loadNetTopicEvaDelete(String userId,String sn,String commentId, final ModelBackInter callBack){
        // Signed POST with a null body; the three ids are in the path.
        postJson(mergeURL(getLoveUrl(), "/comment/remove/%s/%s/%s", userId,sn,commentId),null,getSign(), callBack);
    }

    // 评论点赞、取消点赞、去除赞、去除取消赞
    public void loadNetTopicEvaZanAndAmazing(String userId, String sn, String commentId,
                                               int isUp, int type, final ModelBackInter callBack){
        // Both int flags are the last two path segments.
        postJson(mergeURL(getLoveUrl(), "/comment/setcomment/state/%s/%s/%s/%s/%s",
                userId, sn, commentId, isUp, type),null,getSign(), callBack);
    }

    // 举报
    public String getURLReport(String tid,String cmmtid){
        // Appends tid and cmmtid with "&", relying on the "?" that mergeURL always adds.
        return mergeURL(getReportUrl(), "/news/report")+"&tid="+tid+"&cmmtid="+cmmtid;
    }

    public String getURLReportUser(String userId){
        // Same report URL with both ids fixed at "0" and the user id added.
        return mergeURL(getReportUrl(), "/news/report")+"&tid=0&cmmtid=0&userid="+userId;
    }

    // 广场交流页面数据
    public void loadNetTalkListHome(final ModelBackInter callBack){
        get(mergeURL(getLoveUrl(), "/talk/home"),callBack);
    }

    // 交流的详情
    public void loadNetTalkDetail(String userId, String talkId, final ModelBackInter callBack){
        get(mergeURL(getLoveUrl(), "/talk/info/%s/%s",userId, talkId),callBack);
    }

    // 交流的详情话题列表
    public void loadNetTalkTopicList(String userId, String talkId, int page, int count, String order, final ModelBackInter callBack){
        get(mergeURL(getLoveUrl(), "/talk/topiclist/%s/%s/%s/%s/%s",userId, talkId, page, count, order),callBack);
    }

    // 参与退出
    public void loadNetTalkJoin(String userId, String topicId, int otherTag, final ModelBackInter callBack){
        // The int otherTag is the last path segment.
        postJson(mergeURL(getLoveUrl(), "/talk/participation/%s/%s/%s",userId, topicId, otherTag),null,getSign(), callBack);
    }

    // 删除话题
    public void loadNetTopicDelete(String userId, String topicId, final ModelBackInter callBack){
        // Signed topic removal with a null body.
        postJson(mergeURL(getLoveUrl(), "/topic/remove/%s/%s",userId, topicId),null,getSign(), callBack);
    }

    // 禁言关键词
    public void loadNetSetLimitWords(HashMap<String,String> map, final ModelBackInter callBack){
        // The only signed form-body POST in this class; the map and sign go to postContentBody.
        postBody(mergeURL(getLoveUrl(), "/topic/forbid"), map, getSign(), callBack);
    }

    // 精华设置
    public void loadNetSetEssence(String userId, String essenceTopicId, final ModelBackInter callBack){
        // Signed essence setting with a null body.
        postJson(mergeURL(getLoveUrl(), "/topic/set/essence/%s/%s",userId, essenceTopicId),null,getSign(), callBack);
    }

    // 自己的话题列表
    public void loadNetUserTopicList(String userId,String lovehomeid,String tag, int pagepier,
                                       String plt,final ModelBackInter callBack){
        get(mergeURL(getLoveUrl(), "/topic/mylist/%s/%s/%s/%s/%s",userId, lovehomeid,tag, pagepier, plt),callBack);
    }

    // 自己收藏的话题列表
    public void loadNetUserCollectTopicList(String userId, String loverHomeId, int page,
                                              String plt,final ModelBackInter callBack){
        get(mergeURL(getLoveUrl(), "/topic/mycollect/%s/%s/%s/%s",userId, loverHomeId, page, plt),callBack);
    }

    // 交流人员详情
    public void loadNetTalkPersonDetail(String userId, String talkId, int page, String plt,
                                          final ModelBackInter callBack){
        get(mergeURL(getLoveUrl(), "/talk/member/%s/%s/%s/%s",userId, talkId, page, plt),callBack);
    }

    // 话题详情下面的推荐话题列表
    public void loadNetTopicDetailRecomTopicList(String userId, String lovehomeid,
                                                   String talkId, int pageNumber,
                                                   String orderby,final ModelBackInter callBack){
        get(mergeURL(getLoveUrl(), "/topic/detail/list/%s/%s/%s/%s/%s",userId, lovehomeid,
                talkId, pageNumber, orderby),callBack);
    }

    // 话题录音完成
    public void loadNetTopicRecordDetail(String userId, String topicId, final ModelBackInter callBack){
        // Reuses the /topic/do URL from loadNetTopicControl with the home segment fixed at "1" and
        // the type fixed at "1".
        postJson(mergeURL(getLoveUrl(), "/topic/do/%s/%s/%s/%s",userId,"1",topicId,"1"),null,getSign(), callBack);
    }

    // 话题分享完成
    public void loadNetTopicRecordShare(String userId, String topic, final ModelBackInter callBack){
        // Same /topic/do URL with the home segment fixed at "4" and the last segment fixed at "1".
        postJson(mergeURL(getLoveUrl(), "/topic/do/%s/%s/%s/%s",userId,"4",topic,"1"),null,getSign(), callBack);
    }

    // 单身个人信息
    public void loadNetSinglePersonInfo(String uid, final ModelBackInter callBack){
        get(mergeURL(getLoveUrl(), "/user/singleinfo/%s",uid),callBack);
    }

    //一键登录
    public void loadNetLoginOneClickPhone(String requestStr, final ModelBackInter callBack){
        // Unsigned JSON POST; the request string is sent as the body.
        postJson(mergeURL(getLoveUrl(), "/login/onekey/login"),requestStr, callBack);
    }

    // 检测手机号是否绑定第三方
    public void loadNetCheckPhoneBind(String phone, final ModelBackInter callBack){
        get(mergeURL(getLoveUrl(), "/login/phone/checking/%s",phone),callBack);
    }

    // 1、获取lovetag，2、是否单身
    public void loadNetLoveTagAndIsSingle(String uid, final ModelBackInter callBack){
        get(mergeURL(getLoveUrl(), "/user/loveid/%s",uid),callBack);
    }

    // 设置single
    public void loadNetSetSingleTag(String uid, final ModelBackInter callBack){
        // Signed POST with only the uid in the path.
        postJson(mergeURL(getLoveUrl(), "/user/set/single/%s",uid),null,getSign(), callBack);
    }

    // 单身角色信息
    public void loadNetSingleUserInfo(String uid, final ModelBackInter callBack){
        get(mergeURL(getLoveUrl(), "/user/singleinfo/%s",uid),callBack);
    }

    // 单身头像上传
    public String loadNetSingleUploadImage(String version, int usdid, int sdid){
        // Returns a URL despite the load prefix; the two ints fill the path and the query, after
        // version.
        return mergeURL(getLoveUrl(), "/user/upload/singlelogo/%s/%s?sdid=%s", version,usdid,sdid);
    }

    // 保存单身信息
    public void loadNetSaveSingleInfo(String requestStr, final ModelBackInter callBack){
        // Signed JSON POST of the complete single-user record.
        postJson(mergeURL(getLoveUrl(), "/user/save/userall"),requestStr,getSign(), callBack);
    }

    // 单身找朋友
    public void loadNetExploreInit(String uid, final ModelBackInter callBack){
        get(mergeURL(getLoveUrl(), "/user/discovery/init/%s", uid), callBack);
    }

    // 单身找朋友
    public void loadNetExploreUser(String uid, String sex, final ModelBackInter callBack){
        // The sex string is the second path segment.
        postJson(mergeURL(getLoveUrl(), "/user/discovery/%s/%s",uid, sex),null,getSign(), callBack);
    }

    // 单身找朋友
    public void loadNetExploreAdAndGold(String uid, int inAd, final ModelBackInter callBack){
        // inAd is written in decimal as the last segment.
        postJson(mergeURL(getLoveUrl(), "/user/discovery/watchad/%s/%s",uid, inAd),null,getSign(), callBack);
    }

    // 单身找朋友--关注
    public void loadNetExploreAttention(int followType, String uid, String followerid, final ModelBackInter callBack){
        // The int followType comes first in the path, before the two user ids.
        postJson(mergeURL(getLoveUrl(), "/user/discovery/follow/%s/%s/%s", followType, uid, followerid),null,getSign(), callBack);
    }

    // 会员中心单身界面
    public void loadNetVipSingleMsg(String uid, final ModelBackInter callBack){
        get(mergeURL(getLoveUrl(), "/member/single/layer/%s",uid),callBack);
    }

    // 判断用户是否实名认证
    public void loadUserIsAuthHead(String uid, final ModelBackInter callBack){
        get(mergeURL(getLoveUrl(), "/user/check/reallogo/%s",uid),callBack);
    }

    // 我的朋友、去掉首页
    public void loadMyFriend( String uid, int lovehomeId,String noWallpaperId, final ModelBackInter callBack){
        get(mergeURL(getLoveUrl(), "/user/friend/list/%s/%s/%s",uid, lovehomeId, noWallpaperId),callBack);
    }

    // 我的关注列表
    public void loadMyAttention(String uid, int lovehomeId,String noWallpaperId, final
    ModelBackInter callBack){
        get(mergeURL(getLoveUrl(), "/user/follow/list/%s/%s/%s",uid, lovehomeId, noWallpaperId),
                callBack);
    }

    // 我的粉丝列表
    public void loadMyFans(String uid, int lovehomeId,String noWallpaperId,String sex, final
    ModelBackInter callBack){
        get(mergeURL(getLoveUrl(), "/user/fans/list/%s/%s/%s?sex=%s",uid, lovehomeId, noWallpaperId,sex),
                callBack);
    }

    // 聊天界面底部赠送界面
    public void loadChatDetailGiftNoFriend(String uid, String toUserId, final
    ModelBackInter callBack){
        get(mergeURL(getLoveUrl(), "/user/present/layer/%s/%s", uid, toUserId),
                callBack);
    }

    // 连续7天签到数据获取
    public void loadSignSevenDay(String uid, final
    ModelBackInter callBack){
        get(mergeURL(getLoveUrl(), "/user/series/sign/info/%s", uid),
                callBack);
    }

    // 连续7天签到数
    public void loadSignSevenDayDo(String uid, int isDaka, final
    ModelBackInter callBack){
        // isDaka is written in decimal; the body is null and the sign is forwarded.
        postJson(mergeURL(getLoveUrl(), "/user/series/sign/do/%s/%s", uid, isDaka), null, getSign(),
                callBack);
    }

    // 收到的礼物
    public void loadGiftReceive(String uid, final
    ModelBackInter callBack){
        get(mergeURL(getLoveUrl(), "/user/present/my/%s", uid), callBack);
    }

    // 送出的礼物
    public void loadGiftSend(String uid, final
    ModelBackInter callBack){
        get(mergeURL(getLoveUrl(), "/user/present/out/%s", uid), callBack);
    }

    // 金币兑换商品
    public void loadGoldExchangeGoodsList(String uid, final ModelBackInter callBack){
        get(mergeURL(getLoveUrl(), "/user/gold/exchange/goods/%s", uid), callBack);
    }

    // 金币兑换
    public void loadGoldExchange(String uid, int pid, final ModelBackInter callBack){
        // The pattern opens a query with gexid, so the shared parameters follow with "&".
        postJson(mergeURL(getLoveUrl(), "/user/gold/exchange/do/%s?gexid=%s", uid, pid), null,getSign(),
                callBack);
    }

    // 收到的礼物排名
    public void loadSingleRankGift(String uid, final ModelBackInter callBack){
        get(mergeURL(getLoveUrl(), "/user/present/get/rank/%s", uid), callBack);
    }

    // 送出的礼物排名
    public void loadSingleRankDs(String uid, final ModelBackInter callBack){
        get(mergeURL(getLoveUrl(), "/user/present/out/rank/%s", uid), callBack);
    }

    // 单身用户排行给好友赠送金币
    public void loadRankGiveGold(String uid, String touid, final ModelBackInter callBack){
        // Signed gold gift with the giver and receiver ids in the path.
        postJson(mergeURL(getLoveUrl(), "/user/rank/give/gold/%s/%s", uid, touid), null,getSign(),
                callBack);
    }

    // 主页底部
    public void loadHomeBottomTool(String uid, String lovehomeid, final ModelBackInter callBack){
        get(mergeURL(getLoveUrl(), "/user/lovershome/count/%s/%s", uid, lovehomeid), callBack);
    }

    // 相守页活跃相关信息
    public void loadAppActive(String uid, String loveHomeId, final ModelBackInter callBack){
        // Signed POST with a null body; user and home ids are in the path.
        postJson(mergeURL(getLoveUrl(), "/user/online/%s/%s", uid, loveHomeId), null,getSign(),
                callBack);
    }

    // 浏览历史
    public void loadExploreHistory(String uid, final ModelBackInter callBack){
        get(mergeURL(getLoveUrl(), "/user/my/discoveryed/list/%s", uid), callBack);
    }

    // 日记详情
    public void loadDiaryDetail(String sn,final ModelBackInter callBack){
        get(mergeURL(getLoveUrl(), "/lovers/diaryinfo/%s",sn),callBack);
    }

    // 情侣树信息
    public void loadTreeDetail(String uid, String loveHomeId, final ModelBackInter callBack){
        get(mergeURL(getLoveUrl(), "/lovers/lovertree/info/%s/%s", uid, loveHomeId), callBack);
    }

    // 情侣树-设置树名
    public void loadTreeSetName(String uid, String loveHomeId, int lovertreeid,String shengmingshu_name,final ModelBackInter callBack){
        // getSign is called twice, once for the query and once for the value forwarded to
        // VolleyUtils. The tree name is encoded with StringUtils.getURLEncoder before being placed
        // last in the query.
        postJson(mergeURL(getLoveUrl(), "/lovers/update/treename/%s/%s/%s?mid=%s&sign=%s&name=%s",uid,loveHomeId,lovertreeid,DeviceManager.getInstance().getMID(),getSign(),StringUtils.getURLEncoder(shengmingshu_name)),null,getSign(),callBack);
    }

    // 情侣树-偷浇水信息
    public void loadTreeStealWaterUserList(String uid, String loveHomeId, final ModelBackInter callBack){
        get(mergeURL(getLoveUrl(), "/lovers/stealwater/userlist/%s/%s", uid, loveHomeId), callBack);
    }

    // 偷浇水
    public void loadTreeStealWater(String uid, String loveHomeId, final ModelBackInter callBack){
        get(mergeURL(getLoveUrl(), "/lovers/stealwate/info/%s/%s", uid, loveHomeId), callBack);
    }

    // 查询在售道具
    public void loadTreePropList(String uid, final ModelBackInter callBack){
        get(mergeURL(getLoveUrl(), "/lovers/proplist/%s", uid), callBack);
    }

    // 买道具
    public void loadTreePropBuy(String uid, int shengmingshu_propid,int propcount,final ModelBackInter callBack){
        // Prop id and count are written in decimal. The sign goes both into the query and to
        // VolleyUtils.
        postJson(mergeURL(getLoveUrl(), "/lovers/buyprop/%s/%s/%s?mid=%s&sign=%s",uid,shengmingshu_propid,propcount,DeviceManager.getInstance().getMID(),getSign()),null,getSign(),callBack);
    }

    // 使用道具
    public void loadTreePropUse(String uid, String loveHomeId, int pid,int loverstreeid,int propcount,final ModelBackInter callBack){
        // Five path segments in the order user, home, prop, tree, count, followed by mid and sign.
        postJson(mergeURL(getLoveUrl(), "/lovers/useprop/%s/%s/%s/%s/%s?mid=%s&sign=%s",uid,loveHomeId,pid,loverstreeid,propcount,DeviceManager.getInstance().getMID(),getSign()), null,getSign(),callBack);
    }

    // 收集能量
    public void loadTreeCollectEnergy(String uid, String loveHomeId, int isneedget,final ModelBackInter callBack){
        // The int isneedget is the third path segment.
        postJson(mergeURL(getLoveUrl(), "/lovers/collect/energy/%s/%s/%s?mid=%s&sign=%s",uid,loveHomeId,isneedget,DeviceManager.getInstance().getMID(),getSign()), null,getSign(),callBack);
    }

    // 收集金币
    public void loadTreeCollectGold(String uid, String loveHomeId, int goldcount,int isneedget,final ModelBackInter callBack){
        // Gold count comes before isneedget in the path.
        postJson(mergeURL(getLoveUrl(), "/lovers/collect/gold/%s/%s/%s/%s?mid=%s&sign=%s",uid,loveHomeId,goldcount,isneedget,DeviceManager.getInstance().getMID(),getSign()), null,getSign(),callBack);
    }

    // 偷浇水
    public void loadTreeStealWater(String json, final ModelBackInter callBack){
        // This overload posts a JSON body to /lovers/stealwate, while the two-id overload issues a
        // GET to /lovers/stealwate/info.
        postJson(mergeURL(getLoveUrl(), "/lovers/stealwate?mid=%s&sign=%s",DeviceManager.getInstance().getMID(),getSign()), json,getSign(),callBack);
    }

    // 浇水
    public void loadTreeWatering(String uid, String loveHomeId, int count,final ModelBackInter callBack){
        // The watering count is the last path segment before mid and sign.
        postJson(mergeURL(getLoveUrl(), "/lovers/watering/%s/%s/%s?mid=%s&sign=%s",uid,loveHomeId,count,DeviceManager.getInstance().getMID(),getSign()), null,getSign(),callBack);
    }

    // 生命树浇水记录
    public void loadTreeWaterRecord(String uid, String loveHomeId, String key, int pageNum, int pageSize, String field, final ModelBackInter callBack){
        get(mergeURL(getLoveUrl(), "/lovers/watering/record/%s/%s/%s/%s/%s/%s",uid,loveHomeId,key, pageNum, pageSize, field), callBack);
    }

    // 偷浇水记录
    public void loadTreeStealWaterRecord(String uid, String loveHomeId, int pageNum, String size,final ModelBackInter callBack){
        get(mergeURL(getLoveUrl(), "/lovers/stealwateer/recordlist/%s/%s/%s/%s",uid,loveHomeId,pageNum,size), callBack);
    }

    // 情侣树背包
    public void loadTreeUserKnapsack(String uid,final ModelBackInter callBack){
        get(mergeURL(getLoveUrl(), "/lovers/userknapsack/%s",uid), callBack);
    }

    // 全部完成接口
    public void loadDakaCompleteUserList(String userid, String loveHomeId, final ModelBackInter callBack){
        get(mergeURL(getLoveUrl(), "/lovers/clockinlog/list/%s/%s", userid, loveHomeId), callBack);
    }

    // 摇一摇
    public void loadShakeUserList(String userid, String loveHomeId, final ModelBackInter callBack){
        // Signed POST with a null body for the shake feature.
        postJson(mergeURL(getLoveUrl(), "/user/shake/%s/%s", userid, loveHomeId), null,getSign(),callBack);
    }

    /**
     * Built on getConfigApi rather than the love base, so it follows the stored config address or
     * the ConfigApi default.
     */
    public String getURLRedBag(String userId, String type, String lovehomeid) {
        // The pattern opens a query with lovehomeid, so clientid and version are joined with "&".
        return mergeURL(getConfigApi(), "/get/redbag/%s/%s?lovehomeid=%s", userId, type,
                lovehomeid);
    }
}
