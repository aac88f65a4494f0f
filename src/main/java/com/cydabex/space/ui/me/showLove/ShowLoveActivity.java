/*
 * Renders a "show love" card with ShowLoveView and lets the user either share it as an image
 * through four share channels or publish it as a topic post. Publishing is a chain: a topic id is
 * fetched at start; on tap the card bitmap is saved to a file and compressed with Luban; the
 * result is uploaded; and the returned image path is posted with the card title as a TopicCreate
 * request. Compression results come back through a Handler, and on compression failure the
 * original file still continues to upload. An EventBus EVENT_SHOW_LOVE message supplies the talk
 * id sent with the post and the gold reward shown on screen.
 */
package com.cydabex.space.ui.me.showLove;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.DeviceManager;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.mePage.showLove.ShowLoveData;
import com.cydabex.space.been.topic.create.Media;
import com.cydabex.space.been.topic.create.TopicCreate;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.share.Share;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.uploadDao.UploadImageItem;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.FileUtils;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.cydabex.space.volley.OkHttpUpLoadPercentCallBack;
import com.cydabex.space.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ShowLoveActivity extends BaseActivity {

    /**
     * Added to 1 to form the media type of the uploaded image; with its default of 0, the image
     * entry is sent as type 1.
     */
    private int fileType;
    /**
     * Stays null until loadNetTopicId succeeds. Publishing will not start while it is null, and a
     * rejected post triggers a fresh fetch.
     */
    private String topicId;
    /**
     * Read from ShowLoveView at the moment of publishing; when it is empty, no title entry is
     * added to the post's media.
     */
    private String titleStr;
    /**
     * Set only by an EVENT_SHOW_LOVE message and sent as a decimal string, so it goes out as "0"
     * if no such message has arrived.
     */
    private int talkId;

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.contentLinear)
    LinearLayout contentLinear;
    @BindView(R.id.barRightText)
    TextView barRightText;
    @BindView(R.id.awardGoldText)
    TextView awardGoldText;
    private ShowLoveView showLoveView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_love);
        //设置状态栏字体颜色为黑色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // The view is created in code, then given MATCH_PARENT params after being added, so it
        // fills contentLinear.
        showLoveView = new ShowLoveView(this);
        contentLinear.addView(showLoveView);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        showLoveView.setLayoutParams(param);

        initData();
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // The topic id fetch starts at launch so it has usually finished before the user taps
        // publish.
        barTitle.setText("秀恩爱");
        //获取话题id
        loadNetTopicId();
    }

    /**
     * The four share buttons map to channel indexes 0 to 3, which initShare consumes; publishing
     * has its own branch below.
     */
    @OnClick({R.id.barBack, R.id.them_detail_share_wxfriend, R.id.them_detail_share_wxcircle, R.id.share_qq, R.id.share_qq_zone, R.id.sendToTopicText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.them_detail_share_wxfriend:
                getPower(0);
                break;
            case R.id.them_detail_share_wxcircle:
                getPower(1);
                break;
            case R.id.share_qq:
                getPower(2);
                break;
            case R.id.share_qq_zone:
                getPower(3);
                break;
            case R.id.sendToTopicText://发布到话题
                // Without an id there is no topic to post into. The error is shown and a new fetch
                // starts, so a later tap can proceed once that fetch succeeds.
                if (null == topicId) {
                    mSVProgressHUD.showErrorWithStatus("获取话题失败，请重试");
                    loadNetTopicId();
                    break;
                }
                mSVProgressHUD.showWithStatus("生成图片");
                // The card is rendered to a bitmap here, and the title captured at this moment is
                // the one loadNetTopicSend sends.
                Bitmap showBitmap = showLoveView.createImage();
                titleStr = showLoveView.getTitle();
                // The bitmap is written to a file first because compressImage and Luban work from
                // a path.
                String saveShowBitmapPath = FileUtils.saveBitmapToPic(this, showBitmap, appContext.IMAGE_SAVE_PATH);
                compressImage(saveShowBitmapPath);
                break;
        }
    }

    /**
     * 获取用户点击的分享渠道
     *
     * @param type
     */
    public void getPower(int type) {
        initShare(type);
    }


    /**
     * 调用第三方分享
     *
     * @param type
     */
    public void initShare(int type) {
        // A fresh bitmap of the current card is handed to Share on every share. An index outside 0
        // to 3 only sets the data and shares nothing.
        Share.getInstance().setAllData(this, appContext, showLoveView.createImage());
        Share.getInstance().setHiddenJubao();
        switch (type) {
            case 0:
                Share.getInstance().shareWxFriend();
                break;
            case 1:
                Share.getInstance().shareWxCircle();
                break;
            case 2:
                Share.getInstance().shareQQ();
                break;
            case 3:
                Share.getInstance().shareQQZone();
                break;
        }
    }


    /**
     * 获取话题id
     */
    public void loadNetTopicId() {
        // On code 0, the data string becomes topicId. A null parse, another code or a request
        // error leaves topicId as it was, and no message is shown.
        URLManager.getInstance().loadNetTopicId(new ModelBackInter() {
            @Override
            public void success(String result) {
                EncryptionMain base = appContext.fromJson(result, EncryptionMain.class);
                if (null != base && base.getCode() == 0) {
                    topicId = base.getData();
                }
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    /**
     * 压缩图片
     */
    public void compressImage(final String pathStr) {
        // Any exception while setting up the compression is caught below, and nothing further
        // runs.
        mSVProgressHUD.showWithStatus("压缩图片");
        try {
            // The output directory is created if it is missing, before Luban writes compressed
            // files into it.
            File targetDir = getExternalFilesDir(appContext.IMAGE_SAVE_PATH);
            if (!targetDir.exists()) {
                targetDir.mkdirs();
            }
            // Files below the ignoreBy size of 100 (Luban counts it in KB) are not compressed. The
            // filter excludes empty paths and, checked case-insensitively, .gif files.
            Luban.with(this)
                    .load(pathStr)
                    .ignoreBy(100)
                    .setTargetDir(targetDir.getAbsolutePath())
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            // Results go to the handler: what 0 carries the compressed path and
                            // what 1 the original path. Both cases end in loadUpload, so a
                            // compression error still publishes the uncompressed image.
                            Message msg = new Message();
                            msg.what = 0;
                            msg.obj = file.getAbsolutePath();
                            handler.sendMessage(msg);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = pathStr;
                            handler.sendMessage(msg);
                            // The compression failure is also reported to analytics, with the
                            // exception text in the event id.
                            MobclickAgent.onEvent(getApplicationContext(), "compressImageError " + e);
                        }
                    }).launch();
        } catch (Exception e) {
            // When setup throws, the error is logged and shown, and no upload starts.
            MobclickAgent.onEvent(getApplicationContext(), "compressImageError " + e);
            mSVProgressHUD.showErrorWithStatus("压缩图片失败");
        }
    }


    /**
     * Created while the activity is constructed on the main thread, so loadUpload and its HUD
     * calls run there whatever thread Luban calls back on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://压缩成功
                    loadUpload(msg.obj.toString());
                    break;
                case 1://失败，返回原来的图
                    loadUpload(msg.obj.toString());
                    break;
            }
        }
    };


    /**
     * 图片上传
     *
     * @param imagePath
     */
    public void loadUpload(final String imagePath) {
        mSVProgressHUD.showWithStatus("上传图片");
        // The URL carries topicId and the user token, and the sign goes as a separate upload
        // parameter.
        String url = URLManager.getInstance().getURUploadTopicImage(topicId, appContext.getToken());
        VolleyUtils.getInstance().uploadImage(url, new File(imagePath), URLManager.getInstance().getSign(), new OkHttpUpLoadPercentCallBack() {
            @Override
            public void getStringData(String result) {
                // A null parse ends the chain here, with the upload HUD still showing.
                EncryptionMain base = appContext.fromJson(result, EncryptionMain.class);
                if (null == base) {
                    return;
                }
                if (base.getCode() == 0) {
                    // On code 0, the data is DES-decrypted into JSON for a list of
                    // UploadImageItem, and the first item's path, width and height feed the post.
                    String encryptionStr = base.getData();
                    String imgStr = DESUtil.decryptText(encryptionStr);
                    ArrayList<UploadImageItem> uploads = appContext.gson.fromJson(imgStr, new TypeToken<ArrayList<UploadImageItem>>() {
                    }.getType());
                    if (null == uploads) {
                        return;
                    }
                    loadNetTopicSend(uploads.get(0).getPath(), uploads.get(0).getWidth(), uploads.get(0).getHeight());

                } else {
                    mSVProgressHUD.showErrorWithStatus(base.getMsg());
                }
            }

            // Upload progress is not shown; the HUD keeps the "上传图片" status until a result
            // arrives.
            @Override
            public void getUploadPercent(long num) {
            }

            @Override
            public void errorMsg(String msg) {
                mSVProgressHUD.showErrorWithStatus(msg);
            }
        });
    }

    /**
     * 发布话题
     */
    public void loadNetTopicSend(String url, int width, int height) {
        // Builds one TopicCreate with the topic id, user token, lover tag, device identifiers,
        // sign and talk id, then sends it as gson JSON through URLManager.
        mSVProgressHUD.showWithStatus("发布中");
        TopicCreate topicCreate = new TopicCreate();
        topicCreate.setLovehomeid(SharedPreUtil.getInstance().getLoverTag());
        topicCreate.setId(topicId);
        topicCreate.setUserid(appContext.getToken());
        topicCreate.setIsreaded_rule("1");
        topicCreate.setClientid(DeviceManager.getInstance().getCilentID());
        topicCreate.setVersion(DeviceManager.getInstance().getAppVersionName());
        topicCreate.setTalkids(talkId + "");
        topicCreate.setSign(URLManager.getInstance().getSign());
        topicCreate.setMid(DeviceManager.getInstance().getMID());

        topicCreate.setIsvideo(1);
        ArrayList<Media> medias = new ArrayList<>();
        //是否有标题
        if (!StringUtils.isEmpty(titleStr)) {
            // The title goes in as a type 0 entry ahead of the image. For example, a title "abc"
            // gives two media entries in the order title then image, and an empty title gives only
            // the image.
            Media cover = new Media();
            cover.setType(0);//标题
            cover.setExt(titleStr);
            medias.add(cover);
        }
        Media media = new Media();
        media.setType(fileType + 1);
        media.setWidth(width);
        media.setHeight(height);
        // The path returned by the upload is URL-decoded before being sent as the media URL.
        media.setFurl(StringUtils.getURLDecoder(url));
        medias.add(media);
        topicCreate.setMedia(medias);
        URLManager.getInstance().loadNetTopicSend(appContext.gson.toJson(topicCreate), new ModelBackInter() {
            @Override
            public void success(String result) {
                StatusMain status = appContext.fromJson(result, StatusMain.class);
                if (null == status) {
                    return;
                }
                if (status.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(status.getMsg());
                    // Only a successful post is counted in analytics, under the "topic" event.
                    MobclickAgent.onEvent(getApplicationContext(),"topic","秀恩爱-发帖成功");
                } else {
                    mSVProgressHUD.showErrorWithStatus(status.getMsg());
                    // A rejected post fetches a new topic id, so the next publish attempt uses
                    // whatever id the server now returns.
                    loadNetTopicId();
                }
            }

            @Override
            public void error(String msg) {
                mSVProgressHUD.showInfoWithStatus(msg);
            }
        });
    }

    /**
     * 消息通知
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent msg) {
        // The data JSON is parsed as ShowLoveData, and a null parse changes nothing. Otherwise the
        // talk id is kept for the next post and the reward is displayed; for example, a gold value
        // of 5 shows "+5金币".
        switch (msg.getType()) {
            case AppConfig.EVENT_SHOW_LOVE:
                ShowLoveData data = appContext.fromJson(msg.getData().toString(), ShowLoveData.class);
                if (null == data) {
                    return;
                }
                talkId = data.getTalkid();
                awardGoldText.setText("+" + data.getGold() + "金币");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so that unregistering does not fail when registration never happened.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name passed to onPageStart matches the one passed to onPageEnd in onPause, so
        // analytics can pair the two calls.
        MobclickAgent.onPageStart("秀恩爱页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("秀恩爱页面");
        MobclickAgent.onPause(this);
    }
}
