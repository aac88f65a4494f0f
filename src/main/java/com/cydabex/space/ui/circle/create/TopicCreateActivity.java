/*
 * Runs the screen for composing a post from text, up to nine images or one video, an optional
 * voice clip and a chosen talk. Picked file paths arrive by local broadcast into photoList, and
 * the grid list tempList is rebuilt from them, with a trailing add button while under the cap. On
 * send, images are compressed or the video is checked and compressed, then uploaded. Per-file
 * progress and results come back through mHandler, which redraws cells and records each item's
 * status. When the success count matches the number of files, the post is sent as JSON. The
 * topicId fetched at startup must exist before any upload URL or send request is built.
 */
package com.cydabex.space.ui.circle.create;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.adapter.RecyclePullAdapter;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.DeviceManager;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.diary.diaryList.ListPic;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.recycleViewPull.RecyclePull;
import com.cydabex.space.been.topic.audio.AudioUpload;
import com.cydabex.space.been.topic.create.Media;
import com.cydabex.space.been.topic.create.TopicCreate;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.GridItemDecoration;
import com.cydabex.space.common.PopUtil;
import com.cydabex.space.common.TextViewMiddleBold;
import com.cydabex.space.control.AudioManager;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.service.AudioServiceImpl;
import com.cydabex.space.ui.circle.talk.TalkSelectListActivity;
import com.cydabex.space.ui.diary.DiaryCreateActivity;
import com.cydabex.space.uploadDao.UploadDao;
import com.cydabex.space.uploadDao.UploadImageItem;
import com.cydabex.space.uploadDao.UploadInterHaveFlagCallBack;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.FileUtils;
import com.cydabex.space.util.MIUIUtils;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.cydabex.space.util.VideoCompressUtil;
import com.cydabex.space.volley.OkHttpUpLoadPercentCallBack;
import com.cydabex.space.volley.VolleyUtils;
import com.picture.select.main.PictureSelect;
import com.umeng.analytics.MobclickAgent;
import com.vincent.videocompressor.VideoCompress;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * EventBus and the local broadcast receiver are both registered during onCreate and are both
 * removed in onDestroy, so events stop reaching a destroyed screen.
 */
public class TopicCreateActivity extends BaseActivity {


    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextViewMiddleBold barTitle;
    @BindView(R.id.barRightText)
    TextView barRightText;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.addressImage)
    ImageView addressImage;
    @BindView(R.id.talkNameText)
    TextView talkNameText;
    @BindView(R.id.talkLinear)
    LinearLayout talkLinear;
    @BindView(R.id.contentEdit)
    EditText contentEdit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.openVoiceImage)
    ImageView openVoiceImage;
    @BindView(R.id.voiceImage)
    ImageView voiceImage;
    @BindView(R.id.voiceGifImage)
    GifImageView voiceGifImage;
    @BindView(R.id.voiceLinear)
    LinearLayout voiceLinear;
    @BindView(R.id.voiceRecordLinear)
    LinearLayout voiceRecordLinear;
    @BindView(R.id.voiceRel)
    RelativeLayout voiceRel;
    @BindView(R.id.voiceDeleteImage)
    ImageView voiceDeleteImage;
    @BindView(R.id.voiceFluImage)
    ImageView voiceFluImage;
    @BindView(R.id.voicePlayImage)
    ImageView voicePlayImage;
    @BindView(R.id.voiceFluGifImage)
    GifImageView voiceFluGifImage;
    @BindView(R.id.voiceTimeText)
    TextView voiceTimeText;

    /**
     * Used to hide the soft keyboard before sending and before the image/video popup opens.
     */
    private InputMethodManager imm;

    private RecyclePullAdapter adapter;
    /**
     * Grid items: type 0 is a file and type 1 is the add button, which is kept last. Status
     * follows updateItem's codes: 1 uploading, 2 uploaded, 3 failed, 4 violation; items loaded
     * from an existing post start at 0.
     */
    private ArrayList<RecyclePull> tempList = new ArrayList<>();
    /**
     * -1 while no media kind is chosen, 0 for images, 1 for video; loadNetTopicSend sends fileType
     * + 1 as each file's media type.
     */
    private int fileType = -1;
    /**
     * Caps the picker at 9 minus the files already present, and keeps the add button shown while
     * fewer than 9 are attached.
     */
    private int maxUploadImageCount = 9;
    /**
     * With one video attached, no add button is appended.
     */
    private int maxUploadVideoCount = 1;
    private int maxUploadSameCount = 3;
    /**
     * Local file paths in grid order. Drag swaps and removals keep it in step with tempList's file
     * items, and its size is the target that uploadSuccessCount must reach.
     */
    private ArrayList<String> photoList = new ArrayList<>();//置换位置
    /**
     * Id from loadNetTopicId that the upload URLs and the send request both carry; it is replaced
     * after a failed send.
     */
    private String topicId;
    private String talkId;
    private String talkName;
    /**
     * Local file of the recorded clip; null when no clip is kept.
     */
    private String audioPathComplete;
    /**
     * Transcript text returned with the audio upload; sent as audio_txt.
     */
    private String audioCompleteText;
    /**
     * Server path of the uploaded clip. A kept clip with this still empty blocks sending, and a
     * non-empty value turns the post into a voice post.
     */
    private String audioPathCompleteOnline;
    /**
     * Reset to zero before each upload batch and raised once for each success message; reaching
     * photoList.size() triggers the send.
     */
    private int uploadSuccessCount = 0;
    /**
     * Non-null only while recording, which lets audioEndRecord ignore a second end call.
     */
    private Timer timer;
    /**
     * Whole seconds recorded, written from the timer thread and later sent as the clip's seconds.
     */
    private int audioDur;
    /**
     * After 30 seconds the timer posts message 1, which ends the recording without waiting for the
     * finger to lift.
     */
    private int audioTimeLimit = 30;
    /**
     * startTime and endTime bracket a video compression, and their difference goes to the
     * compression log.
     */
    private long startTime;
    private long endTime;

    private LocalReceiver localReceiver;
    private LocalBroadcastManager localBroadcastManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_create);
        // Views must be bound before initData, which writes to talkNameText and the recycler view.
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        initData();
        initEvent();
    }

    public void initData() {
        // key0 carries a preselected talk id and key1 its display name; with no id the talk row
        // keeps its layout text.
        talkId = getIntent().getStringExtra("key0");
        talkName = getIntent().getStringExtra("key1");
        if (!StringUtils.isEmpty(talkId)) {
            talkNameText.setText("# " + talkName + " #");
            talkNameText.setTextColor(getResources().getColor(R.color.red_ff4567));
            checkTalkById();
        }
        // Three columns minus 54 dp of spacing. For example, if dip2px(54) gives 162 on a
        // 1080-pixel screen, each cell is (1080 - 162) / 3 = 306 pixels.
        int itemWidth = ((JUtils.getScreenWidth() - JUtils.dip2px(54)) / 3);
        adapter = new RecyclePullAdapter(this, appContext, tempList, onStartDragListener, itemWidth);
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, OrientationHelper.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Long-press drag is disabled in the helper, so a drag starts only when the adapter calls
        // onStartDragListener.
        mItemHelper.attachToRecyclerView(recyclerView);//拖拽排序
        recyclerView.addItemDecoration(new GridItemDecoration(false, JUtils.dip2px(12), JUtils.dip2px(12), -1));
        // An empty grid still shows one add button, and tapping it posts
        // EVENT_BUS_TOPIC_CREATE_ADD_FILE.
        addOnlyImageButton();
        // Picker results come back only through this receiver, so it must be registered before any
        // picker opens.
        initBroadcast();
        // topicId is needed by every upload URL and by the send request. If this call fails or
        // returns a non-zero code, it stays unset until sending requests it again.
        loadNetTopicId();
    }

    public void initEvent() {
        // The voice area works as press-and-hold: pressing starts recording after the permission
        // check, and lifting ends it. Returning true keeps the touch stream so the up event
        // reaches this listener.
        voiceRel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        getAudioPower();
                        break;
                    case MotionEvent.ACTION_UP:
                        audioEndRecord();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * On API 23 and later a missing RECORD_AUDIO permission is requested with request code 2, and
     * this press starts no recording. Older versions record at once.
     */
    public void getAudioPower() {
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> permissionList = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.RECORD_AUDIO);
            }
            if (permissionList.size() == 0) {
                audioStartRecord();
            } else {
                requestPermissions(permissionList.toArray(new String[permissionList.size()]), 2);
            }
        } else {
            audioStartRecord();
        }
    }

    /**
     * Swaps the static mic icon for the animated one. The shared AudioManager is given its
     * context, save directory and listener before prepareAudio starts capture.
     */
    public void audioStartRecord() {
        voiceGifImage.setVisibility(View.VISIBLE);
        voiceImage.setVisibility(View.INVISIBLE);
        AudioManager.getInstance().setContext(this);
        AudioManager.getInstance().setDir(appContext.AUDIO_SAVE_PATH);
        AudioManager.getInstance().setOnAudioStateListener(new AudioManager.AudioStateListener() {
            @Override
            public void wellPrepared() {

            }
        });
        AudioManager.getInstance().prepareAudio();
        // Reset so that a short earlier clip cannot leave a stale duration.
        audioDur = 0;
        // elapsedRealtime keeps counting across wall-clock changes, so the measured length is not
        // disturbed by a clock reset.
        final long baseTimer = SystemClock.elapsedRealtime();
        timer = new Timer();
        // Ticks every second, starting at once, on the timer's own thread. For example, 31,500 ms
        // elapsed gives second = 31. Only audioDur and the limit check affect later behaviour.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                long time = SystemClock.elapsedRealtime() - baseTimer;
                int second = (int) (time / 1000);
                String hh = new DecimalFormat("00").format(second / 3600);
                String mm = new DecimalFormat("00").format(second % 3600 / 60);
                String ss = new DecimalFormat("00").format(second % 60);
                String timeFormat = new String(mm + ":" + ss);
                audioDur = second;
                // Views may only be changed on the main thread, so the limit is passed through
                // handler. Every later tick posts again until audioEndRecord cancels the timer.
                if (audioDur >= audioTimeLimit) {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }
        }, 0, 1000);
    }

    /**
     * Reached from the finger lifting and from handler message 1. Whichever comes second finds
     * timer null and returns after resetting the icons.
     */
    public void audioEndRecord() {
        voiceGifImage.setVisibility(View.INVISIBLE);
        voiceImage.setVisibility(View.VISIBLE);
        if (timer == null) {
            return;
        }
        timer.cancel();
        timer = null;
        AudioManager.getInstance().release();
        // Recordings under one second are not kept: audioPathComplete keeps its earlier value and
        // nothing is uploaded.
        if (audioDur < 1) {
            return;
        }
        // Keeps the file, collapses the panel, shows the clip row with its length (for example
        // 12″) and starts the upload at once, so a send often finds it already finished.
        audioPathComplete = AudioManager.getInstance().getAbsPath();
        closeVoiceRecordAnim();
        voiceLinear.setVisibility(View.VISIBLE);
        voiceDeleteImage.setVisibility(View.VISIBLE);
        voiceTimeText.setText(audioDur + "″");
        uploadAudio();
    }

    @OnClick({R.id.barBack, R.id.barRight, R.id.openVoiceImage, R.id.talkLinear, R.id.voiceDeleteImage, R.id.voiceLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.barRight:
                // Checks run in this order: network, topic id, flagged files, non-empty text, then
                // a pending voice upload. Text is required even when media is attached.
                if (!appContext.isNetworkConnected()) {
                    mSVProgressHUD.showInfoWithStatus("您的网络断开啦～");
                    return;
                }
                // The id is fetched again in the background, and the user has to tap send once
                // more after it arrives.
                if (StringUtils.isEmpty(topicId)) {
                    loadNetTopicId();
                    mSVProgressHUD.showInfoWithStatus("网络异常，请稍后重试");
                    return;
                }
                if (checkFileViolate()) {
                    mSVProgressHUD.showInfoWithStatus("您有图片违规啦～");
                    return;
                }
                if (StringUtils.isEmpty(contentEdit.getText().toString())) {
                    mSVProgressHUD.showInfoWithStatus("请添加内容");
                    return;
                }
                // A recorded clip blocks sending until its upload has returned an online path. Each
                // blocked tap uploads the clip again, so a failed upload is retried.
                if (!StringUtils.isEmpty(audioPathComplete)) {
                    if (StringUtils.isEmpty(audioPathCompleteOnline)) {
                        uploadAudio();
                        mSVProgressHUD.showInfoWithStatus("正在上传音频，请稍后");
                        return;
                    }
                }
                imm.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);//隐藏软键盘
                // True when every file item is already at status 2, and also when no files are
                // attached at all. In either case the post is sent without any upload.
                if (checkAllFileUploadSuccess()) {
                    loadNetTopicSend();
                } else {
                    // Each item is stamped with its current index, which the upload callbacks
                    // report back as position for updateItem.
                    uploadSuccessCount = 0;
                    for (int i = 0; i < tempList.size(); i++) {
                        tempList.get(i).setPosition(i);
                    }
                    adapter.startUpload();
                    // Images are compressed first. The compression result reaches loadUpload
                    // through handler message 0.
                    if (fileType == 0) {
                        compressImage();
                    } else if (fileType == 1) {
                        // On devices where MIUIUtils.isMIUI() is true, anything over 20 MB is
                        // refused. Elsewhere, under 20 MB uploads as is, 20 up to under 60 MB is
                        // compressed, and 60 MB or more is refused. For example, 35 MB goes to
                        // videoCompress, and exactly 20 MB is compressed off MIUI but uploaded on
                        // MIUI.
                        float size = FileUtils.getFileSizeMB(tempList.get(0).getFilePath());
                        if (MIUIUtils.isMIUI()) {//小米手机
                            if (size > 20) {
                                mSVProgressHUD.showErrorWithStatus("视频文件超过了" + 20 + "MB,请更换");
                            } else {
                                loadUpload();
                            }
                        } else {
                            if (size < 20) {
                                loadUpload();
                            } else if (size < 60) {
                                videoCompress(tempList.get(0).getFilePath());
                            } else {
                                JUtils.Toast("您的视频压缩后仍然过大，请更换");
                            }
                        }
                    }
                }
                break;
            case R.id.openVoiceImage:
                // A non-zero panel height is the open state, so the tap toggles the panel.
                if (voiceRecordLinear.getHeight() > 0) {
                    closeVoiceRecordAnim();
                } else {
                    // checkTalkById sets the grey icon while a video is attached. Comparing
                    // constant states tells which drawable is currently shown.
                    if (openVoiceImage.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.topic_create_voice_grey).getConstantState()) {
                        JUtils.Toast("不能语音和视频共存");
                        return;
                    }
                    openVoiceRecordAnim();
                }
                break;
            case R.id.talkLinear:
                // Opens the talk picker with mode "0" and the current talk id. The choice returns
                // as EVENT_TALK_LIST_SELECT.
                appContext.startActivity(TalkSelectListActivity.class, this, new String[]{"0", talkId});
                break;
            // Deleting the clip clears both paths, so sending no longer waits on the audio. An
            // upload still in flight is dropped by uploadAudio's path comparison, and a failed
            // file delete is ignored.
            case R.id.voiceDeleteImage:
                voiceLinear.setVisibility(View.GONE);
                voiceDeleteImage.setVisibility(View.GONE);
                try {
                    new File(audioPathComplete).delete();
                } catch (Exception e) { }
                audioPathComplete = null;
                audioPathCompleteOnline = null;
                break;
            case R.id.voiceLinear:
                if (StringUtils.isEmpty(audioPathComplete)) {
                    return;
                }
                // The red play icon means the clip is idle. When playback ends by itself,
                // EVENT_BUS_HOME_AUDIO_CLOSE restores the icons.
                if (voicePlayImage.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.voice_play_red).getConstantState()) {
                    voicePlayImage.setImageDrawable(getResources().getDrawable(R.drawable.voice_pause_red));
                    voiceFluImage.setVisibility(View.GONE);
                    voiceFluGifImage.setVisibility(View.VISIBLE);
                    AudioServiceImpl.getInstance().startAudio(audioPathComplete);
                } else {
                    voicePlayImage.setImageDrawable(getResources().getDrawable(R.drawable.voice_play_red));
                    voiceFluImage.setVisibility(View.VISIBLE);
                    voiceFluGifImage.setVisibility(View.GONE);
                    AudioServiceImpl.getInstance().closeAudio();
                }
                break;
        }
    }

    /**
     * Status 4 comes from a violation reply in loadUpload. Any single flagged item blocks sending
     * until it is removed.
     */
    public boolean checkFileViolate() {
        boolean isViolate = false;
        for (RecyclePull recyclePull : tempList) {
            if (recyclePull.getStatus() == 4) {
                isViolate = true;
                break;
            }
        }
        return isViolate;
    }

    /**
     * Grows the panel's layout height from 0 to 200 dp over 500 ms and re-lays it out on each
     * frame. Height is the only open/closed state the other methods read.
     */
    public void openVoiceRecordAnim() {
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setValues(PropertyValuesHolder.ofInt("height", 0, JUtils.dip2px(200)));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue("height");
                voiceRecordLinear.getLayoutParams().height = height;
                voiceRecordLinear.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        animator.start();
    }

    public void closeVoiceRecordAnim() {
        // Returns when the panel is already closed. Otherwise it always animates down from the
        // full 200 dp.
        if (voiceRecordLinear.getHeight() == 0) {
            return;
        }
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setValues(PropertyValuesHolder.ofInt("height", JUtils.dip2px(200), 0));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue("height");
                voiceRecordLinear.getLayoutParams().height = height;
                voiceRecordLinear.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        animator.start();
    }

    /**
     * Compares the count of file items against those at status 2. For example, three images with
     * two uploaded gives false; a text-only post gives 0 == 0 and so true.
     */
    public boolean checkAllFileUploadSuccess() {
        boolean isChecked;
        int allFileCount = 0;
        int uploadSuccess = 0;
        for (RecyclePull recyclePull : tempList) {
            if (recyclePull.getType() == 0) {
                allFileCount++;
            }
        }
        for (RecyclePull recyclePull : tempList) {
            if (recyclePull.getType() == 0) {
                if (recyclePull.getStatus() == 2) {
                    uploadSuccess++;
                }
            }
        }
        if (allFileCount == uploadSuccess) {
            isChecked = true;
        } else {
            isChecked = false;
        }
        return isChecked;
    }

    /**
     * Appends newly picked paths after the existing ones and rebuilds the whole grid from
     * photoList.
     */
    public void addSourceData(List<String> list) {
        for (String str : list) {
            photoList.add(str);
        }
        showImage();
    }

    /**
     * Paths from an existing post go into photoList too, so its size still matches the grid's file
     * items.
     */
    public void addSourceDataEdit(List<ListPic> list) {
        for (ListPic listPic : list) {
            photoList.add(listPic.getPic());
        }
        showImageFromEdit(list);
    }

    /**
     * Only photoList is changed here; tempList is not touched by this method.
     */
    public void removeSourceData(int index) {
        photoList.remove(index);
    }

    /**
     * Builds one file item per path with the current fileType, then adds a trailing button while
     * under that kind's cap. For example, 4 images give 4 items plus a button and 9 images give no
     * button. With fileType -1 no button is added.
     */
    public void showImage() {
        if (photoList.size() == 0) {
            addOnlyImageButton();
            return;
        }
        ArrayList<RecyclePull> list = new ArrayList<>();
        for (String str : photoList) {
            RecyclePull item = new RecyclePull();
            item.setType(0);
            item.setFileType(fileType);
            item.setFilePath(str);
            list.add(item);
        }
        if (fileType == 0) {
            if (photoList.size() < maxUploadImageCount) {
                RecyclePull item = new RecyclePull();
                item.setType(1);
                list.add(item);
            }
        } else if (fileType == 1) {
            if (photoList.size() < maxUploadVideoCount) {
                RecyclePull item = new RecyclePull();
                item.setType(1);
                list.add(item);
            }
        }
        adapter.reloadListView(0, list);
    }

    /**
     * Items from an existing post carry their server path, size and id with status 0, so they
     * count as not yet uploaded. Every fileType other than 0, including -1, uses the video cap
     * here.
     */
    public void showImageFromEdit(List<ListPic> list) {
        if (list.size() == 0) {
            addOnlyImageButton();
            return;
        }
        ArrayList<RecyclePull> pullList = new ArrayList<>();
        for (ListPic listPic : list) {
            RecyclePull item = new RecyclePull();
            item.setType(0);
            item.setFileType(fileType);
            item.setFilePath(listPic.getPic());
            item.setOnlinePath(listPic.getDbPic());
            item.setOnlineWidth(listPic.getWidth());
            item.setOnlineHeight(listPic.getHeight());
            item.setStatus(0);
            item.setId("" + listPic.getId());
            pullList.add(item);
        }
        if (fileType == 0) {
            if (list.size() < maxUploadImageCount) {
                RecyclePull item = new RecyclePull();
                item.setType(1);
                pullList.add(item);
            }
        } else {
            if (list.size() < maxUploadVideoCount) {
                RecyclePull item = new RecyclePull();
                item.setType(1);
                pullList.add(item);
            }
        }
        adapter.reloadListView(0, pullList);
    }

    /**
     * Passes a list holding only the add button to the adapter with reload mode 1.
     */
    public void addOnlyImageButton() {
        ArrayList<RecyclePull> list = new ArrayList<>();
        RecyclePull item = new RecyclePull();
        item.setType(1);
        list.add(item);
        adapter.reloadListView(1, list);
    }

    /**
     * After a removal, requests the add button again if the count is under the cap and the last
     * grid item is a file. tempList must hold at least one item when this runs.
     */
    public void checkEndAddImageButton() {
        if (fileType == 0) {
            if (photoList.size() < maxUploadImageCount) {
                if (tempList.get(tempList.size() - 1).getType() == 0) {
                    addOnlyImageButton();
                }
            }
        } else {
            if (photoList.size() < maxUploadVideoCount) {
                if (tempList.get(tempList.size() - 1).getType() == 0) {
                    addOnlyImageButton();
                }
            }
        }
    }

    /**
     * Delivered on the main thread, so views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent mEvent) {
        switch (mEvent.getType()) {
            case AppConfig.EVENT_BUS_TOPIC_CREATE_ADD_FILE://选择文件
                // A grid holding only the add button has no media, so the kind is reset and the
                // user can choose either kind again.
                if (tempList.size() == 1) {
                    if (tempList.get(0).getType() == 1) {
                        fileType = -1;
                    }
                }
                if (fileType == -1) {
                    popSelectImageAndVideo();
                } else if (fileType == 0) {
                    selectImage();
                } else if (fileType == 1) {
                    selectVideo();
                }
                break;
            // The event's data is the talk id and its flag is the display name.
            case AppConfig.EVENT_TALK_LIST_SELECT://选择话题
                talkId = mEvent.getData().toString();
                talkNameText.setText("# " + mEvent.getFlag() + " #");
                talkNameText.setTextColor(getResources().getColor(R.color.red_ff4567));
                checkTalkById();
                break;
            case AppConfig.EVENT_BUS_TOPIC_CREATE_REMOVE_FILE://删除文件
                // The data is the removed item's index in photoList.
                int position = (int) mEvent.getData();
                removeSourceData(position);
                // For images the button check runs after a 500 ms delay; for video it runs at
                // once.
                if (fileType == 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkEndAddImageButton();
                        }
                    }, 500);
                } else {
                    checkEndAddImageButton();
                }
                if (photoList != null) {
                    // With no files left, the next add offers both kinds again.
                    if (photoList.size() == 0) {
                        fileType = -1;
                    }
                }
                // fileType may have just changed from 1 to -1, which turns a grey voice icon back
                // to the normal one.
                checkTalkById();
                break;
            case AppConfig.EVENT_BUS_HOME_AUDIO_CLOSE://音频播放结束
                voicePlayImage.setImageDrawable(getResources().getDrawable(R.drawable.voice_play_red));
                voiceFluImage.setVisibility(View.VISIBLE);
                voiceFluGifImage.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Talk "1" is the only talk that offers voice; its icon turns grey while a video is attached.
     * Any other talk hides the voice UI, forgets both clip paths (the file itself is kept) and
     * collapses an open panel, so switching talks drops a recorded clip from the post.
     */
    public void checkTalkById() {
        if (StringUtils.isEmpty(talkId)) {
            return;
        }
        switch (talkId) {
            case "1":
                openVoiceImage.setVisibility(View.VISIBLE);
                if (fileType == 1) {
                    openVoiceImage.setImageDrawable(getResources().getDrawable(R.drawable.topic_create_voice_grey));
                } else {
                    openVoiceImage.setImageDrawable(getResources().getDrawable(R.drawable.topic_create_voice));
                }
                break;
            default:
                openVoiceImage.setVisibility(View.GONE);
                voiceLinear.setVisibility(View.GONE);
                voiceDeleteImage.setVisibility(View.GONE);
                audioPathComplete = null;
                audioPathCompleteOnline = null;
                if (voiceRecordLinear.getHeight() > 0) {
                    closeVoiceRecordAnim();
                }
                break;
        }
    }

    public interface OnStartDragListener {
        public void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }

    /**
     * The adapter calls this from its own handle, and it forwards to mItemHelper. Since long-press
     * is off, this is the only way a drag begins.
     */
    private DiaryCreateActivity.OnStartDragListener onStartDragListener = new DiaryCreateActivity.OnStartDragListener() {
        @Override
        public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
            mItemHelper.startDrag(viewHolder);
        }
    };

    ItemTouchHelper mItemHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Drags are allowed in all four grid directions. Swipe flags are zero, so items cannot
            // be swiped away.
            int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
            int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {
            //得到当拖拽的viewHolder的Position
            int fromPosition = srcViewHolder.getAdapterPosition();
            //拿到当前拖拽到的item的Position
            int toPosition = targetViewHolder.getAdapterPosition();
            // A forward drag onto the add button is not applied: nothing is swapped or notified,
            // so the button stays last.
            if (fromPosition < toPosition) {
                if (tempList.get(toPosition).getType() == 1) {
                    return true;
                }
                // Adjacent swaps shift the run by one place. For example, moving from 0 to 2 on A
                // B C does swap(0,1) and then swap(1,2), giving B C A. The same swaps on photoList
                // keep paths aligned with grid positions.
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(tempList, i, i + 1);
                    Collections.swap(photoList, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(tempList, i, i - 1);
                    Collections.swap(photoList, i, i - 1);
                }
            }
            adapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        }


        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // While an item is being dragged its image is dimmed with a translucent black filter;
            // clearView removes the filter when the drag ends.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                ImageView itemView = (ImageView) viewHolder.itemView.findViewById(R.id.image);
                itemView.setColorFilter(Color.parseColor("#77000000"));
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            //还原
            ImageView itemView = (ImageView) viewHolder.itemView.findViewById(R.id.image);
            itemView.setColorFilter(null);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

    });

    public void popSelectImageAndVideo() {
        imm.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);//隐藏软键盘
        // A visible voice icon means talk "1" is chosen. Voice and video cannot be combined, so
        // images are offered directly and the popup is skipped.
        if (openVoiceImage.getVisibility() == View.VISIBLE) {
            selectImage();
        } else {
            View view = PopUtil.getInstance().getView(this, R.layout.pop_topic_create_select_image_or_video, true);
            TextView imageText = (TextView) view.findViewById(R.id.imageText);
            TextView videoText = (TextView) view.findViewById(R.id.videoText);
            imageText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopUtil.getInstance().closePop();
                    selectImage();
                }
            });
            videoText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopUtil.getInstance().closePop();
                    selectVideo();
                }
            });
        }
    }

    public void selectImage() {
        // fileType is set before the picker opens, so the items built from the broadcast carry the
        // image kind. For example, with 3 images attached, up to 6 more can be picked.
        fileType = 0;
        PictureSelect.getInstance()
                .setMoreSelect(true)
                .setCrop(false)
                .setFileType(1)
                .setFileMaxCount(maxUploadImageCount - photoList.size())
                .setSaveLocalPath(appContext.IMAGE_SAVE_PATH)
                .setFileGifType(0)
                .start(this);
    }

    public void selectVideo() {
        // Single selection with a count of one; the result arrives by the same broadcast as
        // images.
        fileType = 1;
        PictureSelect.getInstance()
                .setMoreSelect(false)
                .setCrop(false)
                .setFileType(2)
                .setFileMaxCount(1)
                .setSaveLocalPath(appContext.IMAGE_SAVE_PATH)
                .setFileGifType(0)
                .start(this);
    }

    /**
     * Collects image paths in grid order. Files under Luban's 100 KB threshold are left as they
     * are, and the filter keeps GIFs and empty paths out of compression.
     */
    public void compressImage() {
        try {
            final ArrayList<String> compressImageList = new ArrayList<>();
            final ArrayList<String> compressCompleteImageList = new ArrayList<>();
            for (RecyclePull recyclePull : tempList) {
                if (recyclePull.getType() == 0) {
                    if (recyclePull.getFileType() == 0) {
                        compressImageList.add(recyclePull.getFilePath());
                    }
                }
            }
            final File saveFile = getExternalFilesDir(appContext.IMAGE_SAVE_PATH);
            if (!saveFile.exists()) {
                saveFile.mkdirs();
            }
            Luban.with(this)
                    .load(compressImageList)
                    .ignoreBy(100)
                    .setTargetDir(saveFile.getAbsolutePath())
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
                            compressCompleteImageList.add(file.getAbsolutePath());
                            if (compressImageList.size() == compressCompleteImageList.size()) {
                                Message message = new Message();
                                message.what = 0;
                                message.obj = compressCompleteImageList;
                                handler.sendMessage(message);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Message message = new Message();
                            message.what = 2;
                            handler.sendMessage(message);
                            MobclickAgent.onEvent(getApplicationContext(), "compressImageError " + e);
                        }
                    }).launch();
        } catch (Exception e) {
            MobclickAgent.onEvent(getApplicationContext(), "compressImageError " + e);
        }
    }

    /**
     * what 0 means compression is done and obj holds the new paths; what 1 ends the voice
     * recording; what 2 marks the files failed after a compression error.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Result i replaces the path of grid item i. File items lead the grid and the
                    // button trails, so with n images, indices 0 to n-1 line up.
                    ArrayList<String> list = (ArrayList<String>) msg.obj;
                    for (int i = 0; i < tempList.size(); i++) {
                        RecyclePull recyclePull = tempList.get(i);
                        if (recyclePull.getType() == 0 && recyclePull.getFileType() == 0) {
                            recyclePull.setFilePath(list.get(i));
                        }
                    }
                    loadUpload();
                    break;
                case 1:
                    audioEndRecord();
                    break;
                case 2:
                    // Every file item is marked failed, and removal is enabled again so the user
                    // can change the set.
                    for (int i = 0; i < tempList.size(); i++) {
                        if (tempList.get(i).getType() == 0) {
                            updateItem(i, 0, 3);
                        }
                    }
                    adapter.setRemoveImageVisible(true);
                    break;
            }
        }
    };

    /**
     * Only a parsed reply with code 0 sets topicId, and its data is used as is. A null parse, a
     * non-zero code or a network error leaves the previous value.
     */
    public void loadNetTopicId() {
        URLManager.getInstance().loadNetTopicId(new ModelBackInter() {
            @Override
            public void success(String object) {
                EncryptionMain main = appContext.fromJson(object, EncryptionMain.class);
                if (main == null) {
                    return;
                }
                if (main.getCode() != 0) {
                    return;
                }
                topicId = main.getData();
            }

            @Override
            public void error(String message) {
            }
        });
    }

    /**
     * fileType 0 picks the image endpoint and any other value picks the video endpoint. Both URLs
     * embed topicId, which must already be set.
     */
    public void loadUpload() {
        String url = "";
        if (fileType == 0) {
            url = URLManager.getInstance().getURUploadTopicImage(topicId, appContext.getToken());
        } else {
            url = URLManager.getInstance().getURUploadTopicVideo(topicId, appContext.getToken());
        }
        // Upload callbacks turn into mHandler messages: what carries the status (1 progress, 2
        // success, 3 failure, 4 violation), obj the item position and arg1 the percent. The item's
        // online fields are filled before the success message is posted.
        UploadDao uploadDao = new UploadDao(url, tempList, maxUploadSameCount, URLManager.getInstance().getSign(), new UploadInterHaveFlagCallBack() {
            @Override
            public void uploadSuccess(UploadImageItem entity, String originPath, int position) {
                tempList.get(position).setOnlinePath(entity.getPath());
                tempList.get(position).setOnlineWidth(entity.getWidth());
                tempList.get(position).setOnlineHeight(entity.getHeight());
                tempList.get(position).setOnlineVideoImagePath(entity.getVideoimg());
                Message message = new Message();
                message.what = 2;
                message.obj = position;
                message.arg1 = 0;
                mHandler.sendMessage(message);//上传成功
            }

            @Override
            public void uploadSuccessEdit(String path, int width, int height, String videoImagePath, int position) {
                tempList.get(position).setOnlinePath(path);
                tempList.get(position).setOnlineWidth(width);
                tempList.get(position).setOnlineHeight(height);
                Message message = new Message();
                message.what = 2;
                message.obj = position;
                message.arg1 = 0;
                mHandler.sendMessage(message);//上传成功
            }

            @Override
            public void uploadFailure(String subCode, String msg, int position) {
                // A subCode containing the violation text marks the file as a violation; any other
                // failure marks it as failed.
                if (subCode.contains("违规")) {
                    Message m = new Message();
                    m.what = 4;
                    m.obj = position;
                    m.arg1 = 0;
                    mHandler.sendMessage(m);//违规
                } else {
                    Message m = new Message();
                    m.what = 3;
                    m.obj = position;
                    m.arg1 = 0;
                    mHandler.sendMessage(m);//上传失败
                }
            }

            @Override
            public void uploadProgress(int i, String s, int position) {
                Message m = new Message();
                m.what = 1;
                m.obj = position;
                m.arg1 = i;
                mHandler.sendMessage(m);
            }

            // Once the whole batch has finished, removal is allowed again.
            @Override
            public void uploadComplete() {
                adapter.setRemoveImageVisible(true);//上传完成可以删除图片
            }
        });
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive while the screen is finishing are dropped, so nothing touches
            // views that are being torn down.
            if (isFinishing()) {
                return;
            }
            int index = (int) msg.obj;
            updateItem(index, msg.arg1, msg.what);
        }
    };

    /**
     * Only on-screen cells are redrawn, but the status is recorded for every index. For example,
     * index 5 with first visible item 3 updates child 2.
     */
    private synchronized void updateItem(final int index, long result, int type) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = layoutManager.findLastVisibleItemPosition();
        if (index >= firstItemPosition && index <= lastItemPosition) {//如果item可见才更新
            int childToUpdatePosition = index - firstItemPosition;
            View childAt = recyclerView.getChildAt(childToUpdatePosition);
            LinearLayout hintLinear = (LinearLayout) childAt.findViewById(R.id.hintLinear);
            TextView hintText = (TextView) childAt.findViewById(R.id.hintText);
            GifImageView hintGifImage = (GifImageView) childAt.findViewById(R.id.hintGifImage);
            RelativeLayout progressRel = (RelativeLayout) childAt.findViewById(R.id.progressRel);
            TextView progressText = (TextView) childAt.findViewById(R.id.progressText);
            TextView progress = (TextView) childAt.findViewById(R.id.progress);
            TextView progressSpace = (TextView) childAt.findViewById(R.id.progressSpace);
            switch (type) {
                case 1:
                    hintText.setText("上传中");
                    hintLinear.getBackground().setColorFilter(getResources().getColor(R.color.yellow_ffc000), PorterDuff.Mode.SRC_IN);
                    if (progressRel.getVisibility() == View.GONE) {
                        progressRel.setVisibility(View.VISIBLE);
                        hintGifImage.setVisibility(View.VISIBLE);
                    }
                    progressText.setText(result + "%");
                    // The two weights split the bar. For example, 30% gives the progress view
                    // weight 70 and the spacer weight 30.
                    float aFloat = (float) (100 - result);
                    LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) progress.getLayoutParams();
                    lp1.weight = aFloat;
                    progress.setLayoutParams(lp1);
                    float bFloat = (float) result;
                    LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) progressSpace.getLayoutParams();
                    lp2.weight = bFloat;
                    progressSpace.setLayoutParams(lp2);
                    break;
                case 2:
                    hintText.setText("上传成功");
                    hintLinear.getBackground().setColorFilter(getResources().getColor(R.color.green_09bb07), PorterDuff.Mode.SRC_IN);
                    progressRel.setVisibility(View.GONE);
                    hintGifImage.setVisibility(View.GONE);
                    break;
                case 3:
                    hintText.setText("上传失败");
                    hintLinear.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                    progressRel.setVisibility(View.GONE);
                    hintGifImage.setVisibility(View.GONE);
                    break;
                case 4:
                    hintText.setText("违规");
                    hintLinear.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                    progressRel.setVisibility(View.GONE);
                    hintGifImage.setVisibility(View.GONE);
                    // Removal is enabled again only when every file item has left status 0.
                    if (checkFileAllUpload()) {
                        adapter.setRemoveImageVisible(true);//上传完成可以删除图片
                    }
                    break;
            }
        }
        tempList.get(index).setStatus(type);
        // For example, with 4 files the fourth success message refreshes the grid and sends the
        // post.
        if (type == 2) {
            uploadSuccessCount++;
            if (uploadSuccessCount == photoList.size()) {
                adapter.notifyDataSetChanged();
                loadNetTopicSend();
            }
        }
    }

    /**
     * Counts file items with any non-zero status, so items still in progress count as well, and
     * compares that count with photoList's size.
     */
    public boolean checkFileAllUpload() {//检测所有文件上传
        int imageCount = 0;
        boolean isAllUpload;
        for (int i = 0; i < tempList.size(); i++) {
            if (tempList.get(i).getType() == 0) {
                if (tempList.get(i).getStatus() != 0) {
                    imageCount++;
                }
            }
        }
        if (imageCount == photoList.size()) {
            isAllUpload = true;
        } else {
            isAllUpload = false;
        }
        return isAllUpload;
    }

    public void uploadAudio() {
        // The path is captured so a reply for a clip that was deleted or replaced meanwhile is
        // ignored.
        final String uploadPath = audioPathComplete;
        String url = URLManager.getInstance().getURUploadTopicAudio(topicId, appContext.getToken());
        VolleyUtils.getInstance().uploadImage(url, new File(audioPathComplete), URLManager.getInstance().getSign(), new OkHttpUpLoadPercentCallBack() {
            @Override
            public void getStringData(String object) {
                if (!TextUtils.equals(uploadPath, audioPathComplete)) {
                    return;
                }
                EncryptionMain messageMain = appContext.fromJson(object, EncryptionMain.class);
                if (messageMain == null) {
                    return;
                }
                if (messageMain.getCode() != 0) {
                    return;
                }
                // The outer reply's data is DES-decrypted and parsed as AudioUpload. A non-zero
                // inner code shows the outer message and leaves the online path empty, so the next
                // send tap retries the upload.
                String data = DESUtil.decryptText(messageMain.getData());
                AudioUpload upload = appContext.fromJson(data, AudioUpload.class);
                if (upload == null) {
                    return;
                }
                if (upload.getCode() != 0) {
                    JUtils.Toast(messageMain.getMsg());
                    return;
                }
                audioPathCompleteOnline = upload.getPath();
                audioCompleteText = upload.getAudio_txt();
            }

            @Override
            public void errorMsg(String errorMsg) {
                JUtils.Toast(errorMsg);
            }

            @Override
            public void getUploadPercent(long percent) {
            }
        });
    }

    public void loadNetTopicSend() {
        TopicCreate topicCreate = new TopicCreate();
        topicCreate.setLovehomeid(SharedPreUtil.getInstance().getLoverTag());
        topicCreate.setId(topicId);
        topicCreate.setUserid(appContext.getToken());
        topicCreate.setIsreaded_rule("1");
        topicCreate.setClientid(DeviceManager.getInstance().getCilentID());
        topicCreate.setVersion(DeviceManager.getInstance().getAppVersionName());
        topicCreate.setTalkids(talkId);
        topicCreate.setSign(URLManager.getInstance().getSign());
        topicCreate.setMid(DeviceManager.getInstance().getMID());
        int isVideo = 0;
        // Voice takes precedence: images plus a clip send 3. Otherwise attached video sends 2,
        // attached images send 1, and text alone sends 0.
        if (!StringUtils.isEmpty(audioPathCompleteOnline)) {//语音文件上传语音帖
            isVideo = 3;
        } else {
            if (fileType == 1) {
                if (photoList.size() > 0) {
                    isVideo = 2;
                }
            } else if (fileType == 0) {
                if (photoList.size() > 0) {
                    isVideo = 1;
                }
            }
        }
        topicCreate.setIsvideo(isVideo);
        ArrayList<Media> mediaList = new ArrayList<>();
        Media media;
        // Media entries are ordered text first (type 0), then files in grid order, then the voice
        // clip (type 3). For example, two images and a clip give types 0, 1, 1, 3.
        if (!StringUtils.isEmpty(contentEdit.getText().toString())) {
            media = new Media();
            media.setType(0);
            media.setExt(contentEdit.getText().toString());
            mediaList.add(media);
        }
        for (int i = 0; i < tempList.size(); i++) {
            if (tempList.get(i).getType() == 1) {
                continue;
            }
            RecyclePull recyclePull = tempList.get(i);
            if (recyclePull.getType() == 0) {
                media = new Media();
                // Images become type 1 and videos type 2.
                media.setType(fileType + 1);
                media.setWidth(recyclePull.getOnlineWidth());
                media.setHeight(recyclePull.getOnlineHeight());
                media.setFurl(StringUtils.getURLDecoder(recyclePull.getOnlinePath()));
                // Items without a video cover send an empty string rather than a missing value.
                media.setVideoimg(StringUtils.isEmpty(recyclePull.getOnlineVideoImagePath()) ? "" : recyclePull.getOnlineVideoImagePath());
                mediaList.add(media);
            }
        }
        if (!StringUtils.isEmpty(audioPathCompleteOnline)) {
            media = new Media();
            media.setType(3);//语音
            media.setFurl(StringUtils.getURLDecoder(audioPathCompleteOnline));
            media.setSeconds(audioDur);
            media.setAudio_txt(audioCompleteText);
            mediaList.add(media);
        }
        topicCreate.setMedia(mediaList);
        String json = appContext.gson.toJson(topicCreate);
        URLManager.getInstance().loadNetTopicSend(json, new ModelBackInter() {
            @Override
            public void success(String object) {
                StatusMain statusMain = appContext.fromJson(object, StatusMain.class);
                if (statusMain == null) {
                    return;
                }
                // A rejected post shows the server message and fetches a new topicId for the next
                // attempt.
                if (statusMain.getCode() != 0) {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                    loadNetTopicId();
                    return;
                }
                mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                // The screen closes 500 ms after the success message is shown.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();//发帖成功，延时500ms关闭页面
                    }
                }, 500);
                MobclickAgent.onEvent(getApplicationContext(), "topic", "发帖成功");
            }

            @Override
            public void error(String message) {
                mSVProgressHUD.showInfoWithStatus(message);
            }
        });
    }

    /**
     * The picker's result arrives as a JSON array of paths in dataStr. The voice icon is refreshed
     * afterwards because a picked video must grey it.
     */
    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String fileData = intent.getStringExtra("dataStr");
            List<String> fileList = appContext.gson.fromJson(fileData, new TypeToken<ArrayList<String>>() {
            }.getType());
            addSourceData(fileList);
            checkTalkById();
        }
    }

    /**
     * Registered through LocalBroadcastManager, so only broadcasts from inside the app with the
     * picker's action are received.
     */
    public void initBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.picture.select");
        localReceiver = new LocalReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start and end calls pair up across onResume and onPause for analytics.
        MobclickAgent.onPageStart("帖子创建页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("帖子创建页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (localBroadcastManager != null) {
            if (localReceiver != null) {
                localBroadcastManager.unregisterReceiver(localReceiver);
            }
        }
    }

    public void videoCompress(String path) {
        // The output name carries the current time so each run writes a new file in the app's
        // compression directory.
        final File saveFile = getExternalFilesDir(appContext.VIDEO_COMPRESS_PATH);
        if (!saveFile.exists()) {
            saveFile.mkdirs();
        }
        mSVProgressHUD.showWithStatus("正在压缩视频");
        final String outputPath = saveFile.getPath() + "/video_compress_" + StringUtils.getCurrentTime() + ".mp4";

        VideoCompress.compressVideoMedium(path, outputPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {

                startTime = System.currentTimeMillis();
                VideoCompressUtil.writeFile(TopicCreateActivity.this, "Start at: " + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()) + "\n");
            }

            @Override
            public void onSuccess() {

                endTime = System.currentTimeMillis();
                VideoCompressUtil.writeFile(TopicCreateActivity.this, "End at: " + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()) + "\n");
                VideoCompressUtil.writeFile(TopicCreateActivity.this, "Total: " + (endTime - startTime) / 1000 + "s" + "\n");
                VideoCompressUtil.writeFile(TopicCreateActivity.this);
                float size = FileUtils.getFileSizeMB(outputPath);
                // The compressed file must be 20 MB or less. For example, 45 MB compressed to 18
                // MB replaces item 0's path and uploads; compressed to 25 MB it is refused.
                if (size <= 20) {
                    mSVProgressHUD.dismiss();
                    tempList.get(0).setFilePath(outputPath);
                    loadUpload();
                } else {
                    mSVProgressHUD.showErrorWithStatus("您的视频压缩后仍然过大，请更换");
                }
            }

            @Override
            public void onFail() {

                VideoCompressUtil.writeFile(TopicCreateActivity.this, "Failed Compress!!!" + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()));
                Toast.makeText(TopicCreateActivity.this, "压缩失败，请更换视频", Toast.LENGTH_SHORT).show();
                mSVProgressHUD.showErrorWithStatus("压缩失败，请更换视频");
            }

            @Override
            public void onProgress(float percent) {

            }
        });
    }

    /**
     * Supplies the locale for the HH:mm:ss stamps in the compression log. API 24 and later read
     * the first entry of the locale list; older versions read the single locale field.
     */
    private Locale getLocale() {
        Configuration config = getResources().getConfiguration();
        Locale sysLocale = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sysLocale = getSystemLocale(config);
        } else {
            sysLocale = getSystemLocaleLegacy(config);
        }
        return sysLocale;
    }

    public static Locale getSystemLocaleLegacy(Configuration config) {
        return config.locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getSystemLocale(Configuration config) {
        return config.getLocales().get(0);
    }
}
