/*
 * Holds one process-wide share state that a caller fills with a setter, then shows a full-screen
 * popup whose buttons send that content to WeChat chat, WeChat Moments, QQ or QQ Zone through the
 * Umeng ShareAction. Each setter overwrites the context, the payload fields and shareType, and the
 * four share methods switch on shareType to choose the media, so the most recent setter decides
 * what every later share sends. All results come back through one shared listener that toasts the
 * outcome and, only when a tid was set, reports the share to the server. A caller-registered
 * ShareCallBack receives its flag after any of the four share buttons is pressed.
 */
package com.cydabex.space.common.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.AppContext;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.netConfig.ConfigData;
import com.cydabex.space.been.netConfig.ContentConfig;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

public class Share {
    /**
     * The single shared instance; every field below belongs to it, so data set by one screen stays
     * until a later setter replaces it.
     */
    private static Share share;
    /**
     * Must be an Activity when sharing, because the popup and every share path cast it to
     * Activity.
     */
    private Context context;
    private LinearLayout wxFriend;
    private LinearLayout wxCircle;
    private LinearLayout qq;
    private LinearLayout qqZone;
    private PopupWindow popupWindow;
    /**
     * Web-page payload sent for shareType 0; the text, bitmap and image-address setters set it to
     * null.
     */
    private UMWeb web;
    /**
     * Image payload for shareType 2 (bitmap) and 4 (image address); each setter makes it its own
     * thumbnail.
     */
    private UMImage shareJoyImage;
    private ShareCallBack shareCallBack;
    private String shareCallBackFlag;
    /**
     * Every setter sets this to null except the seven-argument setAllData, so only that entry
     * point enables the record upload.
     */
    private String tid;//存在时分享成功后上传分享记录
    private String imageUrl;

    private String title;
    private String desc;
    private String url;
    /**
     * minPath and minUserName are written only by setWxMin and read only by shareWxMin; other
     * setters leave them unchanged.
     */
    private String minPath;
    private String minUserName;

    private AppContext appContext;
    /**
     * When false the report entry in the popup is hidden; the flag persists across popups until
     * setVisibilityJubao sets it back.
     */
    private boolean isShowJubao=true;
    /**
     * Each share method switches on this value; a value outside 0 to 4 matches no case and shares
     * nothing.
     */
    private int shareType=0;//0分享网页,1分享文字 2分享bitmap 3分享小程序 4分享图片地址

    private LinearLayout jubao;//举报

    /**
     * Creates the instance lazily under a class lock, testing for null before and after locking so
     * concurrent first calls create only one.
     */
    public static Share getInstance() {

        if (share == null) {
            synchronized (Share.class) {
                if (share == null) {
                    share = new Share();
                }
            }
        }
        return share;
    }

    /**
     * The callback is fired right after the share method returns on a button press, whatever the
     * share's later outcome.
     */
    public void setOnListener(ShareCallBack shareCallBack, String shareCallBackFlag) {
        this.shareCallBack = shareCallBack;
        this.shareCallBackFlag = shareCallBackFlag;
    }

    public void setHiddenJubao(){
        isShowJubao=false;
    }

    public void setVisibilityJubao(){
        isShowJubao=true;
    }

    /**
     * Prepares a web-page share without a share record: builds a UMWeb for url and sets only the
     * title, thumbnail and description that are non-null and non-empty, so for example a null desc
     * leaves the UMWeb without a description.
     */
    public void setAllData(Context context, AppContext appContext,
                           String title, String desc, String url, String imageUrl) {
        this.context = context;
        this.appContext = appContext;
        this.title = title;
        this.desc = desc;
        this.url = url;
        this.imageUrl = imageUrl;
        this.tid = null;

        web = new UMWeb(url);
        if (title != null&&title.length()>0) {
            web.setTitle(title);//标题
        }
        if (imageUrl != null&&imageUrl.length()>0) {
            web.setThumb(new UMImage(context, imageUrl));  //缩略图
        }
        if (desc != null&&desc.length()>0) {
            web.setDescription(desc);//描述
        }
        shareType = 0;
    }

    /**
     * Same as the six-argument form but keeps tid, so a successful share also uploads a share
     * record for it.
     */
    public void setAllData(Context context, AppContext appContext, String title,
                           String desc, String url, String imageUrl,String tid) {
        this.context = context;
        this.appContext = appContext;
        this.title = title;
        this.desc = desc;
        this.url = url;
        this.imageUrl = imageUrl;
        this.tid = tid;

        web = new UMWeb(url);
        if (title != null&&title.length()>0) {
            web.setTitle(title);//标题
        }
        if (imageUrl != null&&imageUrl.length()>0) {
            web.setThumb(new UMImage(context, imageUrl));  //缩略图
        }
        if (desc != null &&desc.length()>0) {
            web.setDescription(desc);//描述
        }
        shareType = 0;
    }

    /**
     * 设置分享小程序的数据
     * @param context context
     * @param appContext appContext
     * @param title 小程序title
     * @param desc 小程序描述
     * @param url 小程序对应的H5地址
     * @param imageUrl 分享的封面图片
     * @param minPath 小程序跳转的具体页面
     * @param minUserName 小程序原始ID
     */
    public void setWxMin(Context context, AppContext appContext, String title,
                           String desc, String url, String imageUrl, String minPath,String minUserName) {
        this.context = context;
        this.appContext = appContext;
        this.title = title;
        this.desc = desc;
        this.url = url;
        this.imageUrl = imageUrl;
        this.minPath = minPath;
        this.minUserName = minUserName;
        this.tid = null;

        web = new UMWeb(url);
        if (title != null&&title.length()>0) {
            web.setTitle(title);//标题
        }
        if (imageUrl != null&&imageUrl.length()>0) {
            web.setThumb(new UMImage(context, imageUrl));  //缩略图
        }
        if (desc != null&&desc.length()>0) {
            web.setDescription(desc);//描述
        }
        // Type 3 is sent only by the WeChat chat button; the Moments, QQ and QQ Zone switches
        // match it but share nothing.
        shareType = 3;
    }

    /**
     * Prepares a bitmap share; title, desc and url keep whatever values an earlier setter stored.
     */
    public void setAllData(Context context, AppContext appContext, Bitmap bmp) {
        web = null;
        this.context = context;
        this.appContext = appContext;
        this.tid = null;
        shareJoyImage = new UMImage(context, bmp);
        shareJoyImage.setThumb(shareJoyImage);
        shareType = 2;
    }

    /**
     * Prepares a plain-text share whose text is title; desc, url and imageUrl are reset to empty
     * strings.
     */
    public void setAllDataText(Context context, AppContext appContext, String title) {
        this.context = context;
        this.appContext = appContext;
        this.title = title;
        this.desc = "";
        this.url = "";
        this.imageUrl = "";
        this.tid = null;
        web = null;
        shareType = 1;
    }

    /**
     * Prepares a share of an image given as a string, passed to UMImage as-is; otherwise it
     * mirrors the bitmap form with shareType 4.
     */
    public void setAllData(Context context, AppContext appContext, String imgStr) {
        web = null;
        this.context = context;
        this.appContext = appContext;
        this.tid = null;
        shareJoyImage = new UMImage(context, imgStr);
        shareJoyImage.setThumb(shareJoyImage);
        shareType = 4;
    }

    /**
     * Works as a toggle: if a popup reference exists and the activity is alive, it is dismissed
     * and nothing new is shown; otherwise a new full-screen focusable popup is inflated and shown
     * over the anchor view's window at the origin. It returns at once if no setter has supplied a
     * context.
     */
    public void getPopupWindow(View view) {

        if (context == null) {
            return;
        }
        if (popupWindow != null && !((Activity) context).isDestroyed()) {
            popupWindow.dismiss();
            popupWindow = null;
            return;
        }
        View pop = LayoutInflater.from(context).inflate(R.layout.pop_share, null);
        popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.popAnimationTranslate);
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
        // Touches that reach the popup's root view dismiss it; returning false leaves the event
        // unconsumed.
        pop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (context == null) {
                    return false;
                }
                if (popupWindow != null && popupWindow.isShowing() && !((Activity) context).isDestroyed()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });

        // Clears the field however the popup closes, so the next getPopupWindow call builds a new
        // popup instead of trying to toggle one that is already closed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });

        wxFriend = (LinearLayout) pop.findViewById(R.id.them_detail_share_wxfriend);
        wxCircle = (LinearLayout) pop.findViewById(R.id.them_detail_share_wxcircle);
        qq = (LinearLayout) pop.findViewById(R.id.share_qq);
        qqZone = (LinearLayout) pop.findViewById(R.id.share_qq_zone);
        jubao = (LinearLayout) pop.findViewById(R.id.jubao);

        if(!isShowJubao){
            jubao.setVisibility(View.GONE);
        }

        // Each share button first starts the share, then records an analytics event, then fires
        // the caller's callback with its flag.
        wxFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWxFriend();
                MobclickAgent.onEvent(context, "shareWx");
                if (shareCallBack != null) {
                    shareCallBack.shareCallBack(shareCallBackFlag);
                }

            }
        });
        wxCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWxCircle();
                MobclickAgent.onEvent(context, "shareWxFriend");
                if (shareCallBack != null) {
                    shareCallBack.shareCallBack(shareCallBackFlag);
                }
            }
        });
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareQQ();
                MobclickAgent.onEvent(context, "shareQq");
                if (shareCallBack != null) {
                    shareCallBack.shareCallBack(shareCallBackFlag);
                }
            }
        });
        qqZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareQQZone();
                MobclickAgent.onEvent(context, "shareQqZone");
                if (shareCallBack != null) {
                    shareCallBack.shareCallBack(shareCallBackFlag);
                }

            }
        });

        jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


    }

    /**
     * Sends the current payload to WeChat chat; it returns silently when context or appContext is
     * null, and type 3 hands off to shareWxMin.
     */
    public void shareWxFriend() {
        if (isNull(context) || isNull(appContext)) {
            return;
        }

        switch (shareType){
            case 0:
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).withMedia(web).share();
                break;
            case 1:
                // In the text case title is the whole message; no media is attached.
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN).withText(title).setCallback(umShareListener).share();
                break;
            case 2:
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).withMedia(shareJoyImage).share();
                break;
            case 3:
                shareWxMin();
                break;
            case 4:
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).withMedia(shareJoyImage).share();
                break;
        }
    }

    /**
     * Same dispatch as shareWxFriend but for WeChat Moments; type 3 sends nothing.
     */
    public void shareWxCircle() {
        if (isNull(context) || isNull(appContext)) {
            return;
        }

        switch (shareType){
            case 0:
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener).withMedia(web).share();
                break;
            case 1:
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withText(title).setCallback(umShareListener).share();
                break;
            case 2:
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener).withMedia(shareJoyImage).share();
                break;
            case 3:
                break;
            case 4:
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener).withMedia(shareJoyImage).share();
                break;
        }

    }

    /**
     * Same dispatch for QQ; type 3 sends nothing.
     */
    public void shareQQ() {
        if (isNull(context) || isNull(appContext)) {
            return;
        }

        switch (shareType){
            case 0:
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener).withMedia(web).share();
                break;
            case 1:
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QQ).withText(title).setCallback(umShareListener).share();
                break;
            case 2:
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener).withMedia(shareJoyImage).share();
                break;
            case 3:
                break;
            case 4:
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener).withMedia(shareJoyImage).share();
                break;
        }

    }


    /**
     * Same dispatch for QQ Zone; type 3 sends nothing.
     */
    public void shareQQZone() {
        if (isNull(context) || isNull(appContext)) {
            return;
        }

        switch (shareType){
            case 0:
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QZONE).setCallback(umShareListener).withMedia(web).share();
                break;
            case 1:
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QZONE).withText(title).setCallback(umShareListener).share();
                break;
            case 2:
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QZONE).setCallback(umShareListener).withMedia(shareJoyImage).share();
                break;
            case 3:
                break;
            case 4:
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QZONE).setCallback(umShareListener).withMedia(shareJoyImage).share();
                break;
        }

    }

    /**
     * Shared by every ShareAction in this class; it reads the context field when a result arrives,
     * so its toasts use whatever context the latest setter stored.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(context, " 分享成功", Toast.LENGTH_SHORT).show();
            // Only a successful share triggers the record upload, which itself returns early when
            // tid is empty.
            loadNetTopicDetailRecord();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(context, " 分享失败", Toast.LENGTH_SHORT).show();
            Log.i("234234"," "+t+" "+t.getCause());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context, " 分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Builds a UMMin from the fields stored by setWxMin and sends it to WeChat chat. It records
     * its own analytics event, so a press on the WeChat chat button with type 3 records shareWx
     * twice, once with the mini-program label.
     */
    public void shareWxMin() {
        if (isNull(context) || isNull(appContext)) {
            return;
        }

        UMMin umMin = new UMMin(url);
        umMin.setThumb(new UMImage(context, imageUrl));  //小程序封面图
        umMin.setTitle(title);
        umMin.setDescription(desc);
        umMin.setPath(minPath); //小程序页面路径
        umMin.setUserName(minUserName);  //微信小程序原始id

        new ShareAction((Activity) context).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).share();
        MobclickAgent.onEvent(context, "shareWx", "小程序");

    }

    /**
     * Fills a web share from the app's content config, with an empty image address so no thumbnail
     * is set and tid is cleared; when the config or its content section is null it only toasts and
     * leaves the previous share state as it was.
     */
    public void setDefaultData(Context context, AppContext appContext) {

        ConfigData configData = appContext.getAppConfig();

        if (configData != null && configData.getContentConfig() != null) {
            ContentConfig contentConfig =
                    configData.getContentConfig();
            setAllData(context, appContext,
                    contentConfig.getShareTitle(),contentConfig.getShareWord(),contentConfig.getShareUrl(),
                    "");
        } else {
            JUtils.Toast("参数异常，请重启应用");
        }

    }





    /**
     * Posts a share record for tid with the user's token; both the success and the error responses
     * are ignored.
     */
    public void loadNetTopicDetailRecord() {

        //没有tid就不添加分享记录
        if (StringUtils.isEmpty(tid)){
            return;
        }

        URLManager.getInstance().loadNetTopicRecordDetail(appContext.getToken(), tid, new ModelBackInter() {
            @Override
            public void success(String string) {

            }

            @Override
            public void error(String string) {

            }
        });
    }








    /**
     * Receives the flag given to setOnListener after any share button press.
     */
    public interface ShareCallBack {
        void shareCallBack(String flag);
    }

    /**
     * True only for a null reference; used as the guard at the start of every share method.
     */
    public boolean isNull(Context context) {
        if (context == null) {
            return true;
        }
        return false;
    }


}
