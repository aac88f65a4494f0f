/*
 * Lets a single user pick, crop, compress and upload a head photo, then confirm and close the
 * screen. Tapping imageRel starts the picture picker tagged with this activity's class name, and
 * the picker's result comes back as a local broadcast that sets absPath and shows a preview.
 * Submit compresses absPath with Luban, then uploads either the compressed file or the original
 * one, with progress reporting. Compression results, progress and upload failures are posted to
 * one Handler keyed by msg.what, so view updates run on the thread that created the activity. A
 * reply that decrypts and parses opens a completion popup whose OK button finishes the activity.
 */
package com.cydabex.space.ui.me.singleUserInfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.user.UploadBack;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.PopUtil;
import com.cydabex.space.common.TextViewMiddleBold;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.StringUtils;
import com.cydabex.space.volley.OkHttpUpLoadPercentCallBack;
import com.cydabex.space.volley.VolleyUtils;
import com.picture.select.main.PictureSelect;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class SingleHeadUploadActivity extends BaseActivity {
    LinearLayout barBack;
    TextViewMiddleBold barTitle;
    TextViewMiddleBold barRightText;
    LinearLayout barRight;
    ImageView headImage;
    RelativeLayout imageRel;
    ImageView submitImage;
    RelativeLayout submitRel;
    TextView percentText;
    /**
     * Side length in pixels of the square preview: screen width minus 80dp. It is set in initData
     * and reused as Glide's override size.
     */
    private int width;
    private LocalBroadcastManager localBroadcastManager;
    private LocalReceiver localReceiver;
    /**
     * Path of the cropped image from the last matching broadcast; it stays null until one arrives,
     * and submit checks for that.
     */
    private String absPath;
    /**
     * Created on the main thread along with the activity, so it handles messages on the main
     * looper. Code 0 hides the percent text. Code 1 hides it and shows msg.obj as info. Code 2
     * shows progress, so obj 42 becomes "42%". Code 3 carries the compressed path and code 4 the
     * original path after a compression failure, and both start the upload.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    percentText.setVisibility(View.GONE);
                    break;
                case 1:
                    percentText.setVisibility(View.GONE);
                    mSVProgressHUD.showInfoWithStatus(msg.obj + "");
                    break;
                case 2:
                    percentText.setText(msg.obj + "%");
                    break;
                case 3:
                    uploadImage(msg.obj.toString());
                    break;
                case 4:
                    uploadImage(msg.obj.toString());
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_head_upload);
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        barTitle.setText("上传真实头像");
        // Example: on a 1080px-wide screen where dip2px(80) gives 240px, width is 840 and
        // imageRel's height is set to 840px.
        width = JUtils.getScreenWidth() - JUtils.dip2px(80);
        imageRel.getLayoutParams().height = width;
        // The receiver is registered here and unregistered in onDestroy, so crop results are heard
        // for the activity's whole life.
        initBroadcast();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.imageRel:
                //头像
                selectImage();
                break;
            case R.id.submitRel:
                // Submitting before any crop result has arrived only shows a prompt; nothing is
                // compressed or uploaded.
                if (StringUtils.isEmpty(absPath)) {
                    mSVProgressHUD.showInfoWithStatus("请选择图片");
                    return;
                }
                compressImage(absPath);
                break;
        }
    }

    public void compressImage(final String path) {
        try {
            // getExternalFilesDir can return null when external storage is unavailable; the
            // NullPointerException that follows lands in the catch below, which uploads the
            // original file.
            File dirFile = getExternalFilesDir(appContext.IMAGE_SAVE_PATH);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            // ignoreBy(100) leaves files under 100 KB uncompressed, and the filter below keeps
            // empty and .gif paths out of compression.
            Luban.with(this)
                    .load(path)                     //传入要压缩的图片
                    .ignoreBy(100)                  //忽略不压缩图片的大小
                    .setTargetDir(dirFile.getAbsolutePath())      //设置压缩后文件存储位置
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // Returns false for an empty path or any name ending in .gif in any
                            // letter case, such as "A.GIF"; those files are not compressed.
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            //压缩成功后调用，返回压缩后的图片文件
                            Message message = new Message();
                            // Code 3 hands the compressed file's path to the handler, which starts
                            // the upload on the main thread.
                            message.what = 3;
                            message.obj = file.getAbsolutePath();
                            handler.sendMessage(message);
                        }

                        @Override
                        public void onError(Throwable e) {
                            //当压缩过程出现问题时调用
                            Message message = new Message();
                            // Falls back to uploading the untouched original path, captured from
                            // compressImage's argument, and sends the error text to analytics.
                            message.what = 4;
                            message.obj = path;
                            handler.sendMessage(message);
                            MobclickAgent.onEvent(getApplicationContext(), "compressImageError " + e);
                        }
                    }).launch();    //启动压缩
        } catch (Exception e) {
            // An exception before launch is reported to analytics and, as in onError, the original
            // path is uploaded instead.
            Message message = new Message();
            message.what = 4;
            message.obj = path;
            handler.sendMessage(message);
            MobclickAgent.onEvent(getApplicationContext(), "compressImageError " + e);
        }
    }

    public void uploadImage(String path) {
        String token = appContext.getToken();
        String url = URLManager.getInstance().loadNetSingleUploadImage(token, 1, 0);
        String sign = URLManager.getInstance().getSign();
        // The token is built into the URL, while the signature is passed separately to the upload
        // call along with the file.
        VolleyUtils.getInstance().uploadImage(url, new File(path), sign, new OkHttpUpLoadPercentCallBack() {
            @Override
            public void getStringData(String data) {
                Message message = new Message();
                // The percent text is hidden as soon as any reply arrives, before parsing, so it
                // stays hidden even if the reply is rejected below.
                message.what = 0;
                handler.sendMessage(message);
                StatusMain statusMain = appContext.fromJson(data, StatusMain.class);
                // A reply that does not parse into StatusMain ends here silently, with no message
                // shown.
                if (statusMain == null) {
                    return;
                }
                // Any non-zero code is treated as failure and its msg is shown as an error; only
                // code 0 continues.
                if (statusMain.getCode() != 0) {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                    return;
                }
                // The data field is DES-decrypted before parsing; if the decrypted JSON does not
                // parse as UploadBack, no popup opens.
                String desUpload = DESUtil.decryptText(statusMain.getData());
                UploadBack uploadBack = appContext.fromJson(desUpload, UploadBack.class);
                if (uploadBack == null) {
                    return;
                }
                uploadComplete();
            }

            @Override
            public void errorMsg(String data) {
                Message message = new Message();
                message.what = 1;
                // The error text goes through the handler, which hides the progress text and shows
                // the error as info.
                message.obj = data;
                handler.sendMessage(message);
            }

            @Override
            public void getUploadPercent(long data) {
                Message message = new Message();
                message.what = 2;
                // The long progress value is boxed into obj and printed with a % sign by the
                // handler.
                message.obj = data;
                handler.sendMessage(message);
            }
        });
    }

    public void uploadComplete() {
        // Builds the completion popup from its layout; only okText is given behavior here.
        View view = PopUtil.getInstance().getView(this, R.layout.pop_auth_head_upload_complete, false);
        TextView titleText = view.findViewById(R.id.titleText);
        TextView descText2 = view.findViewById(R.id.descText2);
        TextView okText = view.findViewById(R.id.okText);
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUtil.getInstance().closePop();
                // Runs 500 ms after the popup closes: the head check runs first, then the EventBus
                // event announces the finished upload, and finish comes last.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        appContext.checkAuthHead(null);
                        EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_SINGLE_USER_INFO_HEAD_MAIN_UPLOAD_COMPLETE));
                        finish();
                    }
                }, 500);
            }
        });
    }

    public void selectImage() {
        // Picks a single file with cropping on and at most one file; setFlagSource stamps the
        // request with this activity's class name, which LocalReceiver later compares with
        // dataSource.
        PictureSelect.getInstance()
                .setMoreSelect(false)
                .setCrop(true)
                .setFileType(1)
                .setFileMaxCount(1)
                .setSaveLocalPath(appContext.IMAGE_SAVE_PATH)
                .setFileGifType(0)
                .setFlagSource(getLocalClassName())
                .start(this);
    }

    //初始化广播
    public void initBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.picture.crop");
        localReceiver = new LocalReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("单人头像上传页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("单人头像上传页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover destruction before initBroadcast has assigned these fields.
        if (localBroadcastManager != null && localReceiver != null) {
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
    }

    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String dataStr = intent.getStringExtra("dataStr");
            String flagSource = intent.getStringExtra("dataSource");
            // Results from picks started by other screens carry a different class name and are
            // ignored. A null dataSource is also ignored, because equals on a non-null name
            // returns false.
            if (!getLocalClassName().equals(flagSource)) {
                return;
            }
            absPath = dataStr;
            // The preview is loaded at width by width pixels with a corner radius of 15, and then
            // the submit button's drawable is swapped.
            GlideImageLoad.loadImageRadiusAndOverride(absPath, headImage, 15, width, width);
            submitImage.setImageResource(R.drawable.single_auth_head_btn_y);
        }
    }
}
