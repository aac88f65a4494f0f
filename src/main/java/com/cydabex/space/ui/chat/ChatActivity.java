/*
 * Runs a one-to-one chat screen over the NIM SDK. It first requests the partner's profile and an
 * IM token from the server, logs the NIM client in with that token, and then queries up to 200
 * stored messages. It turns those messages into ChatListData rows for a RecyclerView adapter.
 * Outgoing text, voice and image rows are added to the list at once, checked by a server endpoint,
 * and passed to the NIM message service only when that check returns code 0. Gifts are first
 * charged through the server and only then shown and sent. The history query needs both
 * otherUserId and imLogin to be set, so whichever of the two requests finishes last starts it.
 * EventBus events, a local broadcast from the picture picker and NIM read receipts push new data
 * back into the screen.
 */
package com.cydabex.space.ui.chat;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.adapter.ChatRecycleAdapter;
import com.cydabex.space.adapter.CommonViewPagerAdapter;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.DeviceManager;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.chat.ChatListData;
import com.cydabex.space.been.chat.ImMediaData;
import com.cydabex.space.been.chat.ImTokenData;
import com.cydabex.space.been.chat.gift.GiftData;
import com.cydabex.space.been.chat.gift.LsitPresent;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.home.bg.HomeBgData;
import com.cydabex.space.been.mePage.MePageData;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.control.AudioManager;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.service.AudioServiceImpl;
import com.cydabex.space.ui.chat.customMsg.CustomBaseData;
import com.cydabex.space.ui.chat.customMsg.GiftAttachment;
import com.cydabex.space.ui.me.gold.GoldActivity;
import com.cydabex.space.ui.me.meLover.MeLoverNewActivity;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.cydabex.space.volley.OkHttpUpLoadPercentCallBack;
import com.cydabex.space.volley.StringCallBack;
import com.cydabex.space.volley.VolleyUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.picture.select.main.PictureSelect;
import com.picture.select.ui.PictureSelectAndCropMain;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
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
 * appContext and mSVProgressHUD are used unqualified but not declared in this class, so they are
 * inherited from BaseActivity. appContext supplies gson, the user token, the save paths and the
 * shared hasChatActivity flag.
 */
public class ChatActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.barRightImage)
    ImageView barRightImage;
    @BindView(R.id.hintText)
    TextView hintText;
    @BindView(R.id.editText)
    EditText editText;

    @BindView(R.id.mediaSelectLinear)
    LinearLayout mediaSelectLinear;
    @BindView(R.id.submitText)
    TextView submitText;

    @BindView(R.id.pictureLinear)
    LinearLayout pictureLinear;

    private LocalBroadcastManager localBroadcastManager;// 本地的广播管理者
    /**
     * Registered in initBroadcast for the picker's result action and unregistered in onDestroy.
     * The null checks there cover the case where the activity is destroyed before registration.
     */
    private LocalReceiver localReceiver;// 本地接受者

    /**
     * Set to false whenever this screen opens the picture picker or the camera, and also on
     * EVENT_BUS_MAIN_CY_NO. onResume sets it back to true. onStop clears the saved last-page name
     * only while it is false.
     */
    private boolean isCy = true;// 是否是前景

    @BindView(R.id.bgImage)
    ImageView bgImage;

    /**
     * The partner's NIM account. It is filled from the profile response and used as the target of
     * history queries, sends and read receipts. While it is empty, localMsg returns without
     * querying.
     */
    private String otherUserId;// 对方 userid
    /**
     * Becomes true only after the NIM login succeeds. loadNetMsg reads it to decide whether it can
     * load history itself or must leave that to the login callback.
     */
    private boolean imLogin = false;// 云信是否已登录

    /**
     * Passed to the adapter when it is built. Every send method appends its row here and then
     * notifies the adapter and scrolls using this list's last index, so index size()-1 is always
     * the row just added.
     */
    private ArrayList tempList = new ArrayList<ChatListData>();
    private ChatRecycleAdapter adapter;// 适配器
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.voiceText)
    TextView voiceText;
    @BindView(R.id.changeVoiceLinear)
    LinearLayout changeVoiceLinear;
    @BindView(R.id.changeVoiceImage)
    ImageView changeVoiceImage;

    /**
     * True while the finger stays on or below the top edge of the voice button. A move above it
     * (negative y) turns it false, so the release throws the recording away. Each release resets
     * it to true.
     */
    private boolean isRecord = true;

    /**
     * The recording overlay. Non-null exactly while it is shown, so getPopAudio uses it as an
     * open/close toggle.
     */
    private PopupWindow popWin;// 弹出窗
    private String audioPath = "";

    /**
     * Set to true once the recording permissions are held or granted. A release sends a voice
     * message only while it is true.
     */
    private boolean audioPower = false;
    /**
     * Whole seconds since the recording overlay opened, written by the timer thread every second.
     * imSendVoice and imSendVoiceYun multiply it by 1000 to get milliseconds.
     */
    private int audioDur = 0;
    /**
     * Ticks once per second while the recording overlay is open. Every path that dismisses the
     * overlay cancels it and sets it to null.
     */
    private Timer timer;
    /**
     * Both views belong to the overlay layout, so they are only valid after getPopAudio has
     * inflated it. They are replaced each time the overlay opens.
     */
    private TextView audioTimeText;
    private TextView audioCancelText;

    @BindView(R.id.mediaLinear)
    LinearLayout mediaLinear;
    @BindView(R.id.cameraLinear)
    LinearLayout cameraLinear;

    @BindView(R.id.giftSelectLinear)
    LinearLayout giftSelectLinear;
    @BindView(R.id.goldCountText)
    TextView goldCountText;
    @BindView(R.id.giftLinear)
    LinearLayout giftLinear;

    @BindView(R.id.goldSubmitText)
    TextView goldSubmitText;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.indicateLinear)
    LinearLayout indicateLinear;

    // 底部弹出的礼物页面列表
    private ArrayList<View> viewPageList = new ArrayList<>();
    // 底部弹出的礼物子项目列表
    private ArrayList<LinearLayout> giftItemList = new ArrayList<>();

    /**
     * One indicator dot per gift page, kept parallel to viewPageList. viewPageList becoming
     * non-empty marks the gift pages as already built. giftItemList holds every gift cell of every
     * page in list order, which is what changeGiftSelect walks.
     */
    private ArrayList<TextView> indicateList = new ArrayList<>();// 底部指示器的列表

    private boolean isEditFocus = false;// 输入框是否获取焦点

    /**
     * Set when the input is tapped while a bottom panel is open. The closing animation's end
     * callback then consumes it, focuses the input and shows the keyboard once the panel height
     * reaches 0.
     */
    private boolean editClick = false;

    /**
     * The title-bar menu popup. Like popWin it is non-null only while shown, and getPopWin uses it
     * to toggle.
     */
    private PopupWindow popWinEdit;// 编辑弹出框

    /**
     * These four fields describe the current gift selection. changeGiftSelect sets or clears all
     * four together, goldSubmitText refuses to send while giftId or giftImageUrl is empty, and
     * imSendGift copies all four into the row and the attachment.
     */
    private String giftId;// 礼物id
    private String giftDegree;// 礼物度数
    private String giftImageUrl;// 礼物图标
    private String giftName;// 礼物名称

    // 处理消息的handler
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // The Handler is built in a field initializer while the activity is constructed on the
            // main thread, so it uses the main looper. The timer thread posts the formatted
            // "mm:ss" string here so that audioTimeText is only touched on the UI thread.
            audioTimeText.setText(message.obj.toString());

            return false;
        }
    });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind. Binding must come before initData and
        // initEvent, which use bound views such as recyclerView and editText immediately.
        setContentView(R.layout.chat);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ButterKnife.bind(this);

        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        // onDestroy unregisters with the same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initData();
        initEvent();
    }

    public void initData() {
        EventBus.getDefault().post(new MessageEvent<>(AppConfig.EVENT_BUS_MAIN_CHAT_MSG_COUNT_DELETE));

        // This flag is shared through appContext. assembleDate and the EventBus handler send read
        // receipts only while it is true. onResume sets it and onPause and onDestroy clear it. The
        // chatting account is then set to the literal "all" with SessionTypeEnum.None, and
        // onDestroy resets it to MSG_CHATTING_ACCOUNT_NONE.
        appContext.hasChatActivity = true;// 有聊天界面了
        // 启动会话的初始化
        NIMClient.getService(MsgService.class).setChattingAccount("all", SessionTypeEnum.None);

        adapter = new ChatRecycleAdapter(this, appContext, tempList, null);
        adapter.openLoadAnimation();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short conversation against the input bar. When history has
        // fewer than five messages or none, localMsg and assembleDate swap in a plain manager so
        // the rows start at the top instead.
        manager.setStackFromEnd(true);
        recyclerView.setLayoutManager(manager);

        // With no item animator, the notifyItemInserted plus notifyItemChanged pair that each send
        // method fires on the same row redraws it without a fade.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);

        // The profile, token and background requests run at the same time, and their callbacks may
        // arrive in any order. The otherUserId/imLogin handshake exists so that history loads
        // correctly whichever of the first two finishes last.
        loadNetMsg();

        loadNetImToken();

        loadNetBgImage();

        initBroadcast();

        MobclickAgent.onEvent(getApplicationContext(), "chat", "聊天界面");
    }

    public void initEvent() {

        // 输入框的监听
        editText.setOnClickListener(new View.OnClickListener() {
            // closeView starts the animation but does not change getHeight() until the next layout
            // pass. So the final check passes only when no panel was open, and the keyboard
            // appears at once. Otherwise editClick stays true and the closing animation's end
            // shows the keyboard.
            @Override
            public void onClick(View v) {
                editClick = true;
                if (mediaLinear.getHeight() > 0) {
                    closeView(mediaLinear);
                }
                if (giftLinear.getHeight() > 0) {
                    closeView(giftLinear);
                }
                if (mediaLinear.getHeight() == 0 && giftLinear.getHeight() == 0) {
                    editClick = false;
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    showInput(editText);
                }
            }
        });

        // 编辑框改变
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The media button and the send button swap places. Any text collapses the media
                // button to width 0 and gives the send button its content width with 10dp side
                // margins. Empty text reverses this. Once the media button has been laid out at
                // width 0, later keystrokes return early instead of rewriting the parameters.
                if (s.length() > 0) {
                    if (mediaSelectLinear.getWidth() == 0) {
                        return;
                    }
                    mediaSelectLinear.getLayoutParams().width = 0;
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) submitText.getLayoutParams();
                    lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    lp.leftMargin = JUtils.dip2px(10);
                    lp.rightMargin = JUtils.dip2px(10);
                    submitText.setLayoutParams(lp);
                } else {
                    mediaSelectLinear.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) submitText.getLayoutParams();
                    lp.width = 0;
                    lp.leftMargin = JUtils.dip2px(0);
                    lp.rightMargin = JUtils.dip2px(0);
                    submitText.setLayoutParams(lp);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Returning true for every action keeps this view as the touch target, so it receives the
        // MOVE, UP and CANCEL events that end or cancel a recording started on DOWN.
        voiceText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // 开始录音的操作
                    case MotionEvent.ACTION_DOWN:
                        // On API 23 and above, if a permission is missing this only sends a
                        // request, and the recorder and overlay start later from
                        // onRequestPermissionsResult instead.
                        getAudioPower();
                        break;
                    // 录音结束的操作
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // 关闭弹出窗
                        if (popWin != null) {
                            // popWin is non-null here, so getPopAudio takes its dismiss branch: it
                            // closes the overlay and stops the timer rather than opening a new
                            // one.
                            getPopAudio();
                        }

                        // The recorder is released before its absolute path is read for sending,
                        // so the file is finished when the upload starts.
                        AudioManager.getInstance().release();

                        // 发送消息
                        if (audioPower && isRecord) {
                            // Sending needs both the permission flag and a release that did not
                            // happen above the button. A cancelled gesture (ACTION_CANCEL) goes
                            // through the same path as ACTION_UP.
                            imSendVoice(AudioManager.getInstance().getAbsPath());
                        }

                        // Resetting here means each new press starts in the send state, whatever
                        // the last gesture ended as.
                        isRecord = true;
                        break;
                    // 正在录音的同时的移动操作
                    case MotionEvent.ACTION_MOVE:
                        // MotionEvent coordinates are relative to voiceText, so y below 0 means
                        // the finger has slid above the button's top edge. That flips the overlay
                        // hint and marks the recording for discard.
                        int x = (int) event.getX();
                        float y = event.getY();
                        if (y < 0) {
                            isRecord = false;
                            // 修改弹出窗的内容
                            if (popWin != null && popWin.isShowing()) {
                                audioCancelText.setText("松开取消发送");
                            }
                        } else {
                            isRecord = true;
                            // 修改弹出窗的内容
                            if (popWin != null && popWin.isShowing()) {

                                audioCancelText.setText("上滑取消");
                            }
                        }
                        break;

                }

                return true;
            }
        });
    }

    /**
     * Animates the view's layout height from 0 to heights pixels over 500ms through viewTran.
     * Callers pass dip2px(180) for the gift panel and dip2px(100) for the media panel. The
     * animation always starts at 0, whatever the current height is.
     */
    public void openView(final View view, int heights) {
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(500);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setValues(PropertyValuesHolder.ofInt("height", 0, heights));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                viewTran(animation, view);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });
        valueAnimator.start();
    }

    /**
     * Animates from the view's current measured height down to 0. Only on the end of a close does
     * the pending editClick get consumed, so the keyboard appears after the panel has fully
     * collapsed and not during the animation.
     */
    public void closeView(final View view) {
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(500);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setValues(PropertyValuesHolder.ofInt("height", view.getHeight(), 0));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                viewTran(animation, view);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (editClick) {
                    editClick = false;// 使用完成

                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    showInput(editText);
                }

            }
        });
        valueAnimator.start();
    }

    /**
     * Writes the animated "height" value into the view's layout params and requests a layout. The
     * panel's visible height is driven entirely by these params, and the open and close checks
     * elsewhere read getHeight() to see whether it is collapsed.
     */
    public void viewTran(ValueAnimator animation, View view) {
        int currentValue = (int) animation.getAnimatedValue("height");
        view.getLayoutParams().height = currentValue;
        view.requestLayout();
    }

    /**
     * The response is an EncryptionMain envelope. A nonzero code is ignored, otherwise its data
     * field is decrypted with DESUtil and parsed as HomeBgData. The background URL is URL-decoded
     * before Glide loads it. Request errors are ignored, and uploadImage calls this again after a
     * successful upload.
     */
    public void loadNetBgImage() {
        ModelImpl.getInstance().loadNetHomeBgImage(SharedPreUtil.getInstance().getLoverTag(), appContext
                .getToken(), new ModelBackInter() {
            @Override
            public void success(String result) {
                EncryptionMain base = appContext.gson.fromJson(result, EncryptionMain.class);
                if (base.getCode() != 0) {
                    return;
                }

                // 解密数据
                String tempData = DESUtil.decryptText(base.getData());
                HomeBgData data = appContext.gson.fromJson(tempData, HomeBgData.class);

                GlideImageLoad.loadImage(StringUtils.getURLDecoder(data.getChatBackgroundPic()), bgImage);
            }

            @Override
            public void error(String error) {

            }
        });
    }

    @OnClick({R.id.barBack, R.id.barRight, R.id.submitText, R.id.changeVoiceLinear, R.id.mediaSelectLinear, R.id
            .pictureLinear, R.id.giftSelectLinear, R.id.cameraLinear, R.id.goldCountText, R.id.goldSubmitText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The gift request is only made when both the id and the picture URL of a selection
            // are present. Tapping the selected gift a second time clears them, which puts the
            // user back at the toast.
            case R.id.goldSubmitText:
                if (StringUtils.isEmpty(giftId) || StringUtils.isEmpty(giftImageUrl)) {
                    JUtils.Toast("请选择礼物");
                    return;
                } else {
                    loadNetGiftSend();
                }

                break;
            case R.id.goldCountText:
                appContext.startActivity(GoldActivity.class, this);
                break;
            case R.id.cameraLinear:
                getCameraPermission();
                break;
            // Opening the gift panel also collapses the media panel if it is open, so at most one
            // panel expands at a time. Every opening reloads the gift list, which refreshes the
            // gold count, but the pages themselves are built only once.
            case R.id.giftSelectLinear:
                hideInput();

                if (giftLinear.getHeight() == 0) {
                    openView(giftLinear, JUtils.dip2px(180));
                    if (mediaLinear.getHeight() != 0) {
                        closeView(mediaLinear);
                    }
                    loadNetGiftList();
                } else {
                    closeView(giftLinear);
                }
                break;
            // Empty input does nothing. The send button is also hidden at width 0 while the input
            // is empty.
            case R.id.submitText:
                if (StringUtils.isEmpty(editText.getText().toString())) {
                    return;
                }
                imSendText();
                break;
            // The picker's result does not come back through onActivityResult. It arrives as a
            // local broadcast handled by LocalReceiver, and because no flag source is set here,
            // the receiver treats the picked file as a chat image.
            case R.id.pictureLinear:
                PictureSelect.getInstance()
                        .setMoreSelect(false)
                        .setCrop(false)
                        .setFileType(1)
                        .setFileMaxCount(1)
                        .setSaveLocalPath(appContext.IMAGE_SAVE_PATH)
                        .setFileGifType(0)
                        .start(this);

                isCy = false;
                break;
            // Mirrors the gift toggle: 100dp for the media panel, and the gift panel closes if it
            // is open.
            case R.id.mediaSelectLinear:
                hideInput();

                if (mediaLinear.getHeight() == 0) {
                    openView(mediaLinear, JUtils.dip2px(100));
                    if (giftLinear.getHeight() != 0) {
                        closeView(giftLinear);
                    }
                } else {
                    closeView(mediaLinear);
                }
                break;
            // The input is made INVISIBLE rather than GONE, so it keeps its layout space while the
            // hold-to-talk button covers it.
            case R.id.changeVoiceLinear:
                if (voiceText.getVisibility() == View.GONE) {
                    voiceText.setVisibility(View.VISIBLE);
                    // 隐藏输入框
                    hideInput();
                    editText.setVisibility(View.INVISIBLE);
                    changeVoiceImage.setImageDrawable(getResources().getDrawable(R.drawable.chat_keyboard));
                } else {
                    voiceText.setVisibility(View.GONE);
                    editText.setVisibility(View.VISIBLE);
                    changeVoiceImage.setImageDrawable(getResources().getDrawable(R.drawable.chat_voice_small));
                }
                break;
            case R.id.barRight:
                // 初始化弹出窗口
                getPopWin(barRight);

                break;
            case R.id.barBack:
                finish();
                break;
        }
    }

    /**
     * Used when the gift panel opens, after a successful gift send, and after a recharge event.
     * Errors are ignored, so the panel stays empty or stale.
     */
    public void loadNetGiftList() {
        URLManager.getInstance().loadNetGiftList(appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String result) {
                showGiftList(result);
            }

            @Override
            public void error(String error) {

            }
        });
    }

    /**
     * The same encrypted envelope as the other requests. The gold count is refreshed on every
     * call, but the early return below builds the pages only on the first successful call, so
     * later changes in the gift list are not shown.
     */
    public void showGiftList(String result) {
        EncryptionMain base = appContext.gson.fromJson(result, EncryptionMain.class);
        if (base.getCode() != 0) {
            return;
        }

        // 解密数据
        String tempData = DESUtil.decryptText(base.getData());
        GiftData data = appContext.gson.fromJson(tempData, GiftData.class);

        goldCountText.setText(data.getGold() + "");

        if (viewPageList.size() != 0) {// 不重复加载
            return;
        }

        // Four cells per page share the screen width minus the page's 10dp right padding. For
        // example, 1080px wide at density 3 gives (1080 - 30) / 4 = 262px per cell.
        List<LsitPresent> tempList = data.getLsitPresent();
        // 初始化子项目的宽度
        int itemWidth = (JUtils.getScreenWidth() - JUtils.dip2px(10)) / 4;

        // 生成页面的数量
        int vNum = (int) Math.ceil((double) tempList.size() / 4);

        // 按页循环
        for (int v = 0; v < vNum; v++) {
            // 创建 横向 布局
            LinearLayout layout = new LinearLayout(this);
            // The page count is the gift count divided by 4, rounded up. For example, 10 gifts
            // give ceil(2.5) = 3 pages. An empty list gives 0 pages, no indicator dots, and
            // changeIndicateGift(0) then changes nothing.
            layout.setBackgroundColor(getResources().getColor(R.color.white));
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setPadding(0, 0, JUtils.dip2px(10), 0);

            viewPageList.add(layout);

            // StringUtils.getCurHNum gives the cell count for page v. Cells are read from index
            // v*4 + h, so page 2, cell 1 reads gift 9.
            int hNum = StringUtils.getCurHNum(tempList.size(), 4, vNum, v);
            // 页内循环,添加子项目
            for (int h = 0; h < hNum; h++) {
                // Each cell is added to its page and also to the flat giftItemList, which is how
                // selection later reaches cells on other pages.
                LinearLayout content = (LinearLayout) View.inflate(this, R.layout.chat_gift_item, null);
                content.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

                layout.addView(content);

                giftItemList.add(content);

                LinearLayout rootLinear = (LinearLayout) content.findViewById(R.id.rootLinear);
                ImageView image = (ImageView) content.findViewById(R.id.image);
                ImageView selectImage = (ImageView) content.findViewById(R.id.selectImage);
                TextView nameText = (TextView) content.findViewById(R.id.nameText);
                TextView priceText = (TextView) content.findViewById(R.id.priceText);

                // The icon is a square at 60% of the cell width, for example 262 * 0.6 = 157px.
                int imageWidth = (int) (itemWidth * 0.6);
                image.getLayoutParams().width = imageWidth;
                image.getLayoutParams().height = imageWidth;

                int position = v * 4 + h;
                GlideImageLoad.loadImage(tempList.get(position).getIcon(), image);
                nameText.setText(tempList.get(position).getName());
                priceText.setText(tempList.get(position).getGold() + "金币");

                // 保存礼物的 id 与数据
                rootLinear.setTag(tempList.get(position).getId());
                // The plain tag holds the gift id as compared in changeGiftSelect. The keyed tag
                // holds the whole LsitPresent, which the click handler reads back. The selection
                // stores the big picture, not the list icon, as its image URL.
                rootLinear.setTag(R.id.id_temp, tempList.get(position));

                // 选中礼物
                rootLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LsitPresent data = (LsitPresent) view.getTag(R.id.id_temp);

                        changeGiftSelect(data.getId() + "", data.getGift_big_pic() + "", data.getDegreeIntimacy()
                                + "", data.getName());
                    }
                });
            }
        }

        // Adds one 6dp dot with an 8dp right gap for each page, then highlights page 0 to match
        // the pager's first page.
        for (View view : viewPageList) {
            // 添加指示器
            TextView indicate = new TextView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(JUtils.dip2px(6), JUtils.dip2px(6));
            lp.rightMargin = JUtils.dip2px(8);
            indicate.setLayoutParams(lp);
            indicate.setBackgroundResource(R.drawable.bg_radius_100_pink_s);
            indicateLinear.addView(indicate);

            indicateList.add(indicate);
        }
        changeIndicateGift(0);

        // 绑定适配器
        CommonViewPagerAdapter adapter = new CommonViewPagerAdapter(viewPageList);
        // The page listener keeps the highlighted dot in step with the page being shown.
        viewPager.setAdapter(adapter);

        // 绑定滑动监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 修改指示器
                changeIndicateGift(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    // 改变选中的礼物
    public void changeGiftSelect(String id, String url, String giftDegree, String giftName) {
        // Walks every cell on every page. The cell whose tag matches the id toggles its tick, and
        // every other tick is hidden, so at most one gift is selected. Deselecting clears all four
        // selection fields and selecting stores all four, with id compared as the string form of
        // the tag.
        for (int i = 0; i < giftItemList.size(); i++) {
            LinearLayout select = giftItemList.get(i);
            ImageView selectImage = (ImageView) select.findViewById(R.id.selectImage);

            if (id.equals(select.getTag().toString())) {
                if (selectImage.getVisibility() == View.VISIBLE) {
                    selectImage.setVisibility(View.GONE);
                    this.giftId = null;
                    this.giftImageUrl = null;
                    this.giftDegree = null;
                    this.giftName = null;
                } else {
                    selectImage.setVisibility(View.VISIBLE);
                    this.giftId = id;
                    this.giftImageUrl = url;
                    this.giftDegree = giftDegree;
                    this.giftName = giftName;
                }
            } else {
                selectImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears only the id and the image URL. That is enough for goldSubmitText's check to refuse a
     * send.
     */
    public void clearGiftSelect() {
        giftId = null;
        giftImageUrl = null;
    }

    // 修改底部进度条指示器
    public void changeIndicateGift(int index) {
        // Only the dot at index is red and all others grey. An index outside the list leaves every
        // dot grey.
        for (int i = 0; i < indicateList.size(); i++) {
            TextView indicate = indicateList.get(i);
            if (i == index) {// 选中
                indicate.setBackgroundResource(R.drawable.bg_radius_100_red_ff4567);
            } else {
                indicate.setBackgroundResource(R.drawable.bg_radius_100_grey);
            }
        }
    }

    /**
     * From API 23 on, any of the three permissions not yet granted is requested with request code
     * 2, and onRequestPermissionsResult continues to audio(). Below API 23 the permissions were
     * granted at install, so recording starts at once.
     */
    public void getAudioPower() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 需要运行时权限
            // 检查权限是否被授权
            List<String> requestList = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                requestList.add(Manifest.permission.RECORD_AUDIO);
            }

            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (requestList.size() == 0) {
                audioPower = true;
                audio();
            } else {
                // 请求权限回调
                requestPermissions(requestList.toArray(new String[requestList.size()]), 2);
            }
        }else {
            audioPower = true;
            audio();
        }
    }

    /**
     * Opens the overlay and its timer before preparing the recorder in AUDIO_SAVE_PATH. audioDur
     * therefore counts from the overlay opening, and the release handler later reads the file
     * through getAbsPath().
     */
    public void audio(){
        // 弹出窗
        getPopAudio();

        AudioManager.getInstance().setDir(appContext.AUDIO_SAVE_PATH);
        AudioManager.getInstance().setOnAudioStateListener(new AudioManager.AudioStateListener() {
            @Override
            public void wellPrepared() {

            }
        });
        AudioManager.getInstance().prepareAudio();
    }

    /**
     * 初始化弹出窗
     */
    public void getPopAudio() {
        // 如果弹出窗不为空，那么 取消它
        if (popWin != null) {
            // A call while the overlay is showing closes it and stops the timer, then returns.
            // Otherwise the rest of the method inflates a new full-screen, focusable overlay shown
            // from the window origin of barTitle.
            popWin.dismiss();
            popWin = null;

            if (timer != null) {// 关闭定时任务
                timer.cancel();
                timer = null;
            }

            return;
        }

        // 加载弹出窗的内容页面
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_audio, null);
        // 获取宽高
        popWin = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT, true);
        // 设置动画
        popWin.setAnimationStyle(R.style.AnimationPop2);
        // 显示弹出窗
        popWin.showAtLocation(barTitle, Gravity.NO_GRAVITY, 0, 0);
        //      设置点击外面让 弹出窗消失

        contentView.setOnTouchListener(new View.OnTouchListener() {
            // Any touch on the overlay's own content dismisses it. Returning false lets the touch
            // continue to other handlers.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popWin != null && popWin.isShowing()) {
                    popWin.dismiss();
                    popWin = null;
                }
                return false;
            }
        });

        // Covers dismissals that do not come through getPopAudio, such as back or an outside
        // touch. It clears popWin and cancels the timer so the next press opens a fresh overlay
        // and no timer keeps posting to a gone view.
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popWin != null) {
                    popWin.dismiss();
                    popWin = null;
                }
                if (timer != null) {// 关闭定时任务
                    timer.cancel();
                    timer = null;
                }
            }
        });

        // These references are refreshed on every opening. The handler and the move branch of the
        // touch listener write into whichever overlay is current.
        audioTimeText = (TextView) contentView.findViewById(R.id.audioTimeText);
        audioCancelText = (TextView) contentView.findViewById(R.id.audioCancelText);

        // 初始化秒
        final long baseTimer = SystemClock.elapsedRealtime();
        // elapsedRealtime is the base because it keeps counting steadily even if the wall clock is
        // changed during a recording.
        timer = new Timer();
        // The first tick runs at once (delay 0), so the overlay shows "00:00" immediately, then
        // once every 1000ms on the Timer's own thread.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Whole seconds elapsed, formatted as two-digit minutes and seconds. For example,
                // 75,400ms gives 75s, then "01:15". Minutes are taken modulo the hour, so 3,675s
                // shows as "01:15" again.
                int showTime = (int) ((SystemClock.elapsedRealtime() - baseTimer) / 1000);
                String hh = new DecimalFormat("00").format(showTime / 3600);
                String mm = new DecimalFormat("00").format(showTime % 3600 / 60);
                String ss = new DecimalFormat("00").format(showTime % 60);
                String timeFormat = new String(mm + ":" + ss);

                // The string travels in message.obj to the main-thread handler, because this runs
                // on the Timer thread and cannot touch views.
                Message message = new Message();
                message.obj = timeFormat;

                handler.sendMessage(message);

                // Written from the timer thread and read on the UI thread when the voice message
                // is built, so it holds the last whole second reached before release.
                audioDur = showTime;
            }
        }, 0, 1000);
    }

    /**
     * Same structure as getAudioPower, but the CAMERA permission replaces RECORD_AUDIO and request
     * code 1 routes the answer to camera().
     */
    private void getCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 需要运行时权限
            // 检查权限是否被授权
            List<String> requestList = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                requestList.add(Manifest.permission.CAMERA);
            }

            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (requestList.size() == 0) {
                camera();
            } else {
                // 请求权限回调
                requestPermissions(requestList.toArray(new String[requestList.size()]), 1);
            }
        }else {
            camera();
        }
    }

    // 权限回调的重写
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 1 belongs to the camera and code 2 to the recorder. Any entry equal to -1
        // (PackageManager.PERMISSION_DENIED) counts as a refusal and shows a toast. Otherwise the
        // delayed action runs, and the recorder path also sets audioPower first.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        boolean hasPermissionDismiss = false;//有权限没有通过

        if (requestCode == 1) {
            //如果有权限没有被允许
            for (int grantResult : grantResults) {
                if (grantResult == -1) {
                    hasPermissionDismiss = true;
                }
            }
            //如果全都获取权限
            if (!hasPermissionDismiss) {
                camera();
            } else {
                // 提示权限被拒绝
                Toast.makeText(this, "权限拒绝，无法打开相机", Toast.LENGTH_SHORT).show();
            }
        }

        hasPermissionDismiss = false;
        if (requestCode == 2) {
            //如果有权限没有被允许
            for (int grantResult : grantResults) {
                if (grantResult == -1) {
                    hasPermissionDismiss = true;
                }
            }
            //如果全都获取权限
            if (!hasPermissionDismiss) {
                audioPower = true;
                audio();
            } else {
                // 提示权限被拒绝
                Toast.makeText(this, "权限拒绝，无法录音", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Written by getOutputMediaFile just before the camera opens, and read by onActivityResult to
     * find the captured file.
     */
    private String cameraPath = "";

    public void camera() {
        if (!PictureSelectAndCropMain.hasSdcard()) {
            Toast.makeText(this, "没有检测到存储", Toast.LENGTH_LONG).show();
            return;
        }

        File file = getOutputMediaFile();
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0拍照的时候，需要使用provider
            uri = FileProvider.getUriForFile(this, "com.cydabex.space" +
                    ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }

        //将 拍照后保存的路径 放在这些
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0拍照的时候，需要使用provider
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 2);

        isCy = false;
    }

    /**
     * Builds a path under the external DCIM/Camera folder named IMG_ followed by a yyyyMMdd_HHmmss
     * timestamp and .jpg. The folder is only created while external storage is mounted, and
     * cameraPath is recorded as a side effect.
     */
    private File getOutputMediaFile() {
        String basePath = Environment.getExternalStorageDirectory() + File.separator
                + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;

        // 检测图片路径文件是否存在，不存在就创建
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File mediaStorageDir = new File(basePath);
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }
        }

        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String pictureName = "IMG_" + formatter.format(new Date()) + ".jpg";

        cameraPath = basePath + File.separator + pictureName;

        return new File(cameraPath);
    }

    /**
     * The requestCode is not checked, so any successful result sends the file at cameraPath. The
     * empty check only covers the case where no camera file path has been made yet.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 拍照返回
        if (resultCode == Activity.RESULT_OK) {
            if (StringUtils.isEmpty(cameraPath)) {
                return;
            }

            imSendImage(cameraPath);
        }
    }

    /**
     * The field has to gain focus before showSoftInput. SHOW_IMPLICIT asks for the keyboard
     * without forcing it.
     */
    public void showInput(EditText editText) {
        editText.requestFocus();
        InputMethodManager mInputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mInputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 隐藏键盘
     */
    protected void hideInput() {
        InputMethodManager mInputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            mInputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    // -------------------- 聊天相关 -------------

    /**
     * 获取我页面的数据 ，因为需要其中的userid 并且进行后期的交互
     */
    public void loadNetMsg() {
        // Fills the title and the hint from the decrypted profile and records the partner's
        // account. If the NIM login already succeeded, it starts the history query itself, because
        // the login callback will have found otherUserId empty and returned.
        ModelImpl.getInstance().loadNetMe(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), new
                ModelBackInter() {
                    @Override
                    public void success(String result) {
                        EncryptionMain base = appContext.gson.fromJson(result, EncryptionMain.class);
                        if (base.getCode() != 0) {
                            return;
                        }

                        // 解密数据
                        String tempData = DESUtil.decryptText(base.getData());
                        MePageData data = appContext.gson.fromJson(tempData, MePageData.class);

                        barTitle.setText(data.getLoveNickname());
                        hintText.setText("你们已经相爱" + data.getLoveDays() + "天了-恋爱空间 你的情侣专属空间");

                        otherUserId = data.getLoverUserid() + "";
                        if (imLogin) {
                            localMsg();
                        }

                    }

                    @Override
                    public void error(String error) {

                    }
                });
    }

    /**
     * Unlike the other requests, this response is parsed directly as ImTokenData without DES
     * decryption. Code 0 hands the token data to doLogin, and any other code or a network error
     * shows the message in the progress HUD.
     */
    public void loadNetImToken() {

        ModelImpl.getInstance().loadNetChatToken(appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String result) {
                ImTokenData data = appContext.gson.fromJson(result, ImTokenData.class);

                if (data.getCode() == 0) {
                    doLogin(data.getData());
                } else {
                    mSVProgressHUD.showErrorWithStatus(data.getMsg());
                }
            }

            @Override
            public void error(String error) {
                mSVProgressHUD.showErrorWithStatus(error);
            }
        });
    }

    /**
     * The app's user token is used as the NIM account, with the fetched IM token as the password.
     * On success the same value is saved as both the account and the token, receipts are observed,
     * and history is queried. Failures and exceptions are ignored, so imLogin stays false and no
     * history appears.
     */
    public void doLogin(String imtoken) {
        // 登录
        LoginInfo info = new LoginInfo(appContext.getToken(), imtoken);
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        SharedPreUtil.getInstance().setUserAccount(appContext.getToken());
                        SharedPreUtil.getInstance().setUserToken(appContext.getToken());
                        imLogin = true;

                        readRegister();

                        // 获取本地聊天记录
                        localMsg();
                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                };

        NIMClient.getService(AuthService.class).login(info)
                .setCallback(callback);
    }

    /**
     * 获取本地聊天记录
     */
    public void localMsg() {
        // Empty means the profile has not arrived yet. In that case loadNetMsg repeats the call
        // once it has.
        if (StringUtils.isEmpty(otherUserId)) {
            return;
        }
        // An empty message stamped with the current time is the anchor, and up to 200 messages
        // older than it are queried for this P2P session. The results are handed to assembleDate
        // as type 0.
        IMMessage anchor = MessageBuilder.createEmptyMessage(otherUserId, SessionTypeEnum.P2P, System
                .currentTimeMillis());
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, 200, false)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {

                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (!(result == null || result.size() == 0)) {
                            assembleDate(result, 0);
                        } else {
                            // With no history, the plain layout manager replaces stack-from-end so
                            // that later sent rows start from the top.
                            recyclerView.setLayoutManager(new LinearLayoutManager(ChatActivity.this));
                        }
                    }
                });
    }

    private Observer<List<MessageReceipt>> messageReceiptObserver = new Observer<List<MessageReceipt>>() {
        // Each batch of read receipts reloads the whole history after a one-second delay, so the
        // adapter's read status comes from freshly queried messages.
        @Override
        public void onEvent(List<MessageReceipt> messageBodies) {
            // 延时一秒后重新加载本地聊天记录
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    localMsg();
                }
            }, 1000);

        }
    };

    // 注册已读回执监听
    public void readRegister() {
        // Registered after every successful login and unregistered in onDestroy, with the same
        // observer instance so removal matches.
        NIMClient.getService(MsgServiceObserve.class).observeMessageReceipt(messageReceiptObserver, true);
    }

    /**
     * Converts NIM messages into ChatListData rows. Type 0 means stored history from localMsg and
     * type 1 means live messages from the EventBus. The type goes on to adapter.reloadListView,
     * and also decides reversal, the receipt for the first row, and whether to scroll.
     */
    public void assembleDate(List<IMMessage> items, int type) {
        ArrayList<ChatListData> messageList = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            ChatListData data = new ChatListData();
            IMMessage item = items.get(i);
            // Row types: text 0, image 1, video 2, audio 3, gift 4. The image and audio
            // attachments are re-read from their JSON as ImMediaData, and the remote URL is
            // preferred while the local path is used only when the URL is empty.
            switch (item.getMsgType()) {
                case text:
                    data.setType(0);
                    data.setContent(item.getContent());
                    break;
                case image:
                    data.setType(1);
                    ImMediaData imageData = appContext.gson.fromJson(item.getAttachment().toJson(false),
                            ImMediaData.class);
                    if (StringUtils.isEmpty(imageData.getUrl())) {
                        data.setMediaImageUrl(imageData.getPath());
                    } else {
                        data.setMediaImageUrl(imageData.getUrl());
                    }
                    data.setMediaImageWidth(imageData.getW());
                    data.setMediaImageHeight(imageData.getH());

                    data.setMediaImageSize(imageData.getSize());
                    break;
                case video:
                    data.setType(2);

                    break;
                case audio:
                    data.setType(3);
                    ImMediaData audioData = appContext.gson.fromJson(item.getAttachment().toJson(false),
                            ImMediaData.class);

                    if (StringUtils.isEmpty(audioData.getUrl())) {
                        data.setMediaAudioUrl(audioData.getPath());
                    } else {
                        data.setMediaAudioUrl(audioData.getUrl());
                    }

                    data.setMediaAudioDur(audioData.getDur());
                    data.setMediaAudioSize(audioData.getSize());
                    break;
                // Only custom attachments whose JSON type field is 20 become gift rows. Any other
                // custom message keeps ChatListData's default type. A parse failure is reported to
                // analytics, and the row is still added.
                case custom:
                    try {
                        CustomBaseData base = appContext.gson.fromJson(item.getAttachment().toJson(false),
                                CustomBaseData.class);
                        if (base.getType() == 20) {
                            GiftAttachment giftData = (GiftAttachment) item.getAttachment();

                            data.setType(4);

                            data.setGiftId(giftData.getId());
                            data.setGiftImageUrl(giftData.getImageUrl());
                            data.setGiftName(giftData.getName());
                            data.setGiftDegree(giftData.getDegree());
                        }
                    } catch (Exception e) {
                        MobclickAgent.onEvent(getApplicationContext(), "chat_custom_exception", e + "");
                    }
                    break;
            }

            // In rows are direction 0 with the partner's avatar, Out rows are direction 1 with the
            // user's own avatar, and the adapter uses this to choose sides.
            switch (item.getDirect()) {
                case In:
                    data.setDirect(0);
                    data.setImageUrl(SharedPreUtil.getInstance().getOtherHeadImage());

                    // 是在前面  且是全局收到消息
                    if (type == 0 && i == 0 && appContext.hasChatActivity) {
                        NIMClient.getService(MsgService.class).sendMessageReceipt(otherUserId, item);
                    }

                    break;
                case Out:
                    data.setDirect(1);
                    data.setImageUrl(SharedPreUtil.getInstance().getUserHeadImage());
                    break;
            }

            // isRemoteRead reflects the partner's receipt, and the receipt observer's delayed
            // reload refreshes it.
            data.setReadStatus(item.isRemoteRead());

            messageList.add(data);
        }

        // 消息的数目小于5,那么固定在顶部
        if (type == 0 && messageList.size() < 5) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }

        // History rows are reversed before being handed over. For example, [a, b, c] becomes [c,
        // b, a].
        if (type == 0) {// 反序输出
            ArrayList<ChatListData> tempList = new ArrayList<>();
            for (int i = messageList.size() - 1; i >= 0; i--) {
                tempList.add(messageList.get(i));
            }

            adapter.reloadListView(type, tempList);
        } else {
            adapter.reloadListView(type, messageList);
            // 滚动到最底部
            new Handler().postDelayed(new Runnable() {
                // The 50ms delay lets the adapter apply the new rows first. The target index comes
                // from the activity's tempList, not from messageList.
                @Override
                public void run() {
                    recyclerView.smoothScrollToPosition(tempList.size() - 1);
                }
            }, 50);
        }
    }

    /**
     * Rows are added optimistically: the row appears as unread and outgoing before any network
     * call, and stays even if the server check below fails.
     */
    public void imSendText() {
        MobclickAgent.onEvent(getApplicationContext(), "chat", "文字提交");

        String content = editText.getText().toString();

        // 数据添加到 显示框中
        ChatListData data = new ChatListData();
        // The order is add the row, notify insert and change at the new last index, then scroll
        // after 50ms. The scroll target depends on the append having already happened.
        data.setImageUrl(SharedPreUtil.getInstance().getUserHeadImage());
        data.setType(0);
        data.setContent(content);
        data.setReadStatus(false);
        data.setDirect(1);

        tempList.add(data);

        adapter.notifyItemInserted(tempList.size() - 1);
        adapter.notifyItemChanged(tempList.size() - 1);

        // 滚动到最底部
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(tempList.size() - 1);
            }
        }, 50);

        // 清空输入框
        editText.setText("");

        // Clearing the input just before this fires the TextWatcher with empty text, which swaps
        // the send button back for the media button. content keeps the text that was typed.
        sendMsgCheck(0, content);
    }

    /**
     * The row's duration is audioDur in milliseconds and its size field is twice that. For
     * example, a 7-second recording gives duration 7000 and size 14000. The recorder file path
     * serves as the row's audio URL.
     */
    public void imSendVoice(String voiceRecord) {
        MobclickAgent.onEvent(getApplicationContext(), "chat", "音频提交");

        // 数据添加到 显示框中
        ChatListData data = new ChatListData();
        data.setImageUrl(SharedPreUtil.getInstance().getUserHeadImage());
        data.setType(3);
        data.setReadStatus(false);
        data.setDirect(1);

        data.setMediaAudioUrl(voiceRecord);
        data.setMediaAudioSize(audioDur * 2 * 1000);
        data.setMediaAudioDur(audioDur * 1 * 1000);

        tempList.add(data);

        adapter.notifyItemInserted(tempList.size() - 1);
        adapter.notifyItemChanged(tempList.size() - 1);

        // 滚动到最底部
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(tempList.size() - 1);
            }
        }, 50);

        sendMsgCheck(2, voiceRecord);
    }

    /**
     * Collapses the media panel at once, without animation, by zeroing its height. The local row
     * uses fixed 1080x1920 dimensions and size 200 rather than the real image's values.
     */
    public void imSendImage(String imageRecord) {
        MobclickAgent.onEvent(getApplicationContext(), "chat", "图片提交");
        mediaLinear.getLayoutParams().height = 0;
        mediaLinear.requestLayout();

        // 数据添加到 显示框中
        ChatListData data = new ChatListData();
        data.setImageUrl(SharedPreUtil.getInstance().getUserHeadImage());
        data.setType(1);
        data.setReadStatus(false);
        data.setDirect(1);

        data.setMediaImageUrl(imageRecord);
        data.setMediaImageWidth(1080);
        data.setMediaImageHeight(1920);

        data.setMediaImageSize(200);

        tempList.add(data);

        adapter.notifyItemInserted(tempList.size() - 1);
        adapter.notifyItemChanged(tempList.size() - 1);

        // 滚动到最底部
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(tempList.size() - 1);
            }
        }, 50);

        sendMsgCheck(1, imageRecord);
    }

    /**
     * Charges the gift through the server using the current selection, the couple tag, both user
     * ids and device data. On code 0 it shows and sends the gift, then reloads the list to refresh
     * the gold count. Otherwise the server message or the network error is shown as a toast.
     */
    public void loadNetGiftSend() {
        HashMap<String, String> param = new HashMap<>();

        param.put("lovehomeid", SharedPreUtil.getInstance().getLoverTag());
        param.put("fuserid", appContext.getToken());
        param.put("tuserid", otherUserId);
        param.put("itemid", giftId);
        param.put("clientid", DeviceManager.getInstance().getCilentID());
        param.put("version", DeviceManager.getInstance().getAppVersionName());
        param.put("sign", URLManager.getInstance().getSign());
        param.put("mid", DeviceManager.getInstance().getMID());

        URLManager.getInstance().loadNetGiftSend(param, new ModelBackInter() {
            @Override
            public void success(String result) {
                StatusMain data = appContext.gson.fromJson(result, StatusMain.class);
                if (data.getCode() == 0) {
                    imSendGift();
                    loadNetGiftList();
                } else {
                    JUtils.Toast(data.getMsg());
                }
            }

            @Override
            public void error(String error) {
                JUtils.Toast(error);
            }
        });
    }

    /**
     * Runs only after the server accepted the charge. The row and the attachment reuse the four
     * selection fields. The text content sent with the custom message reads "TA sent you a
     * 「name」".
     */
    public void imSendGift() {
        MobclickAgent.onEvent(getApplicationContext(), "chat", "礼物提交");

        // 不走审核，直接显示在聊天框中
        ChatListData data = new ChatListData();
        data.setImageUrl(SharedPreUtil.getInstance().getUserHeadImage());
        data.setReadStatus(false);
        data.setDirect(1);
        data.setType(4);

        data.setGiftId(giftId);
        data.setGiftImageUrl(giftImageUrl);
        data.setGiftName(giftName);
        data.setGiftDegree(giftDegree);

        data.setMediaImageWidth(100);
        data.setMediaImageHeight(100);

        tempList.add(data);

        adapter.notifyItemInserted(tempList.size() - 1);
        adapter.notifyItemChanged(tempList.size() - 1);

        // 滚动到最底部
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(tempList.size() - 1);
            }
        }, 50);

        SessionTypeEnum sessionType = SessionTypeEnum.typeOfValue(20);

        GiftAttachment attachment = new GiftAttachment();
        attachment.setId(giftId);
        attachment.setImageUrl(giftImageUrl);
        attachment.setDegree(giftDegree);
        attachment.setName(giftName);

        String desGiftName = giftName;
        String content = "TA送你一个" + "「" + desGiftName + "」";

        // The custom message carries the GiftAttachment whose type 20 assembleDate later
        // recognises to rebuild a gift row.
        IMMessage message = MessageBuilder.createCustomMessage(otherUserId, sessionType, content, attachment);
        NIMClient.getService(MsgService.class).sendMessage(message, true);
    }

    // 造成消息发送的区域,先发送网络审核，然后通过云信息通知对方返回值在生成到聊天框中
    public void sendMsgCheck(int type, String content) {
        // 显示到聊天框成功
        if (type == 0) {// 文字
            // Type 0 (text) posts to the check URL and sends through NIM only when StatusMain
            // reports code 0. Type 1 (image) goes through compression and then checkImage. Type 2
            // (audio) uploads the file to the check URL and sends only on code 0. Any other type
            // does nothing, and failed checks are silent.
            String url = URLManager.getInstance().getURLChatCheck2(type, content, SharedPreUtil.getInstance()
                    .getLoverTag(), appContext.getToken(), otherUserId);
            VolleyUtils.getInstance().postContent(url, null, new StringCallBack() {
                @Override
                public void getStringData(String result) {
                    StatusMain base = appContext.gson.fromJson(result, StatusMain.class);
                    if (base.getCode() == 0) {
                        imSendTextYun(content);
                    }
                }

                @Override
                public void getBimtapData(Bitmap bitmap) {

                }

                @Override
                public void errorMsg(String msg) {

                }
            });
        } else if (type == 1) {// 图片
            // Images are uploaded from the compressed copy when compression succeeds, otherwise
            // from the original path. The check URL and the later NIM send both use the uploaded
            // path.
            compressImage(content);
        } else if (type == 2) {// 音频
            // The audio check uploads the recorded file itself. The response envelope is read only
            // for its code, without decrypting data.
            String url = URLManager.getInstance().getURLChatCheck2(type, content, SharedPreUtil.getInstance()
                    .getLoverTag(), appContext.getToken(), otherUserId);
            VolleyUtils.getInstance().uploadImage2(url, new File(content), new OkHttpUpLoadPercentCallBack() {
                @Override
                public void getUploadPercent(long percent) {

                }

                @Override
                public void getStringData(String result) {
                    EncryptionMain base = appContext.gson.fromJson(result, EncryptionMain.class);
                    if (base.getCode() == 0) {
                        imSendVoiceYun(content);
                    }
                }

                @Override
                public void errorMsg(String msg) {

                }
            });
        }
    }

    /**
     * Compresses into external storage plus IMAGE_SAVE_PATH, creating the folder first. Luban's
     * ignoreBy(100) leaves files of 100 KB or less uncompressed, and the filter skips GIFs and
     * empty paths. Both success and error go on to checkImage, so a compression failure still
     * sends the original.
     */
    public void compressImage(final String path) {
        String targetDir = Environment.getExternalStorageDirectory().getAbsolutePath() + appContext.IMAGE_SAVE_PATH;

        File file = new File(targetDir);
        if (!file.exists()) {
            file.mkdirs();
        }

        Luban.with(this)
                .load(path)
                .ignoreBy(100)
                .setTargetDir(targetDir)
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
                        checkImage(file.getPath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        checkImage(path);
                    }
                }).launch();
    }

    /**
     * Uploads the image to the check URL as type 1. Only a code 0 response passes the same path on
     * to imSendImageYun, so the image sent through NIM is the one that was checked.
     */
    public void checkImage(final String path) {
        String url = URLManager.getInstance().getURLChatCheck2(1, path, SharedPreUtil.getInstance()
                .getLoverTag(), appContext.getToken(), otherUserId);
        VolleyUtils.getInstance().uploadImage2(url, new File(path), new OkHttpUpLoadPercentCallBack() {
            @Override
            public void getUploadPercent(long percent) {

            }

            @Override
            public void getStringData(String result) {
                EncryptionMain base = appContext.gson.fromJson(result, EncryptionMain.class);
                if (base.getCode() == 0) {
                    imSendImageYun(path);
                }
            }

            @Override
            public void errorMsg(String msg) {

            }
        });
    }

    /**
     * Sends a P2P text to otherUserId. The callbacks are empty, so a NIM send failure is not shown
     * and the optimistic row stays as it is.
     */
    public void imSendTextYun(String content) {
        SessionTypeEnum sessionTypeEnum = SessionTypeEnum.P2P;

        IMMessage textMessage = MessageBuilder.createTextMessage(otherUserId, sessionTypeEnum, content);
        NIMClient.getService(MsgService.class).sendMessage(textMessage, true)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {

                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });
    }

    /**
     * Unlike the text send, no callback is attached. The file name becomes the image message's
     * display name.
     */
    public void imSendImageYun(String path) {
        SessionTypeEnum sessionTypeEnum = SessionTypeEnum.P2P;

        File file = new File(path);

        IMMessage imageMessage = MessageBuilder.createImageMessage(otherUserId, sessionTypeEnum, file, file.getName());
        NIMClient.getService(MsgService.class).sendMessage(imageMessage, false);
    }

    /**
     * The duration is read from audioDur at the moment the upload completes, converted to
     * milliseconds.
     */
    public void imSendVoiceYun(String path) {
        SessionTypeEnum sessionTypeEnum = SessionTypeEnum.P2P;

        File file = new File(path);

        IMMessage audioMessage = MessageBuilder.createAudioMessage(otherUserId, sessionTypeEnum, file, audioDur * 1000);
        NIMClient.getService(MsgService.class).sendMessage(audioMessage, false);
    }

    ///////////////////////////聊天相关 结束----------------------------

    protected void getPopWin(final View view) {
        // 如果弹出窗不为空，那么 取消它
        if (popWinEdit != null) {
            // A second tap closes the menu and restores full window opacity. Every dismissal path
            // below also sets alpha back to 1.0 so the screen does not stay dimmed.
            popWinEdit.dismiss();
            popWinEdit = null;
            //设置Activity的透明度;
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1.0f;
            getWindow().setAttributes(lp);
            return;
        }

        // 加载弹出窗的内容页面
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_chat_delete_edit, null);
        // 获取宽高
        popWinEdit = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                .WRAP_CONTENT, true);

        // 设置弹出窗外的透明
        //设置Activity的透明度;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole activity window to 60% opacity while the menu is showing. The menu then
        // drops from barRight, lifted by a third of its height, for example -50px for a 150px bar.
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);

        popWinEdit.setAnimationStyle(R.style.AnimationPop2);
        // 显示弹出窗
        popWinEdit.showAsDropDown(view, 0, -1 * (view.getHeight()) / 3);
        //      设置点击外面让 弹出窗消失

        contentView.setOnTouchListener(new View.OnTouchListener() {
            // A touch on the menu body dismisses it and restores opacity. Returning false lets the
            // touch still reach the menu's own items.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popWinEdit != null && popWinEdit.isShowing()) {
                    popWinEdit.dismiss();
                    popWinEdit = null;

                    //设置Activity的透明度;
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1.0f;
                    getWindow().setAttributes(lp);
                }
                return false;
            }
        });

        // Covers dismissals from outside touches or back. Because popWinEdit is nulled first on
        // the other paths, the opacity reset here runs only when nothing else has done it.
        popWinEdit.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popWinEdit != null) {
                    popWinEdit.dismiss();
                    popWinEdit = null;

                    //设置Activity的透明度;
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1.0f;
                    getWindow().setAttributes(lp);
                }
            }
        });

        // Both menu items close the menu before acting, which triggers the dismiss listener and
        // its opacity reset.
        TextView bgText = (TextView) contentView.findViewById(R.id.bgText);
        TextView loverMsgText = (TextView) contentView.findViewById(R.id.loverMsgText);

        bgText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (popWinEdit != null) {
                    popWinEdit.dismiss();
                    popWinEdit = null;
                }

                // The flag source "ChatActivityBgImage" travels back in the picker's broadcast,
                // and LocalReceiver uses it to send this pick to uploadImage instead of the chat.
                PictureSelect.getInstance()
                        .setMoreSelect(false)/*多选*/
                        .setCrop(false)/*裁剪*/
                        .setFileType(1)/*文件类型*/
                        .setFileMaxCount(1)/*文件最大选择上限*/
                        .setSaveLocalPath(appContext.IMAGE_SAVE_PATH)/*保存路径*/
                        .setFileGifType(0)/*gif类型*/
                        .setFlagSource("ChatActivityBgImage")
                        .start(ChatActivity.this);

                isCy = false;
            }
        });

        loverMsgText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (popWinEdit != null) {
                    popWinEdit.dismiss();
                    popWinEdit = null;
                }

                // Opens the partner details screen, and the tap is recorded to analytics.
                appContext.startActivity(MeLoverNewActivity.class, ChatActivity.this);

                MobclickAgent.onEvent(getApplicationContext(), "chat", "跳转-恋人详情");

            }
        });
    }

    /**
     * Uploads the picked file to the background endpoint with a fixed "3" argument. On code 0 it
     * shows the message and reloads the background. Server failures and network errors are shown
     * in the HUD and logged to analytics.
     */
    public void uploadImage(String path) {
        mSVProgressHUD.showWithStatus("上传中");

        String uploadUrl = URLManager.getInstance().getURLHomeBgUpload(SharedPreUtil.getInstance().getLoverTag(),
                "3", appContext.getToken());

        VolleyUtils.getInstance().uploadImage2(uploadUrl, new File(path), new OkHttpUpLoadPercentCallBack() {
            @Override
            public void getUploadPercent(long percent) {

            }

            @Override
            public void getStringData(String result) {
                EncryptionMain base = appContext.gson.fromJson(result, EncryptionMain.class);
                if (base.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(base.getMsg());
                    MobclickAgent.onEvent(getApplicationContext(), "chat", "上传背景图片-成功");

                    // 重新加载背景图片
                    loadNetBgImage();
                } else {
                    mSVProgressHUD.showErrorWithStatus(base.getMsg());
                    MobclickAgent.onEvent(getApplicationContext(), "chat", "上传背景图片-失败-" + base.getMsg());
                }
            }

            @Override
            public void errorMsg(String msg) {
                mSVProgressHUD.showInfoWithStatus(msg);
            }
        });
    }

    public void initBroadcast() {
        // 初始化本地广播
        IntentFilter filter = new IntentFilter();
        // The picker reports its results as local broadcasts on this action rather than through
        // onActivityResult. The receiver stays registered until onDestroy.
        filter.addAction("com.picture.select");
        // 实例化自定义广播接受者内部类
        localReceiver = new LocalReceiver();
        // 获取本地广播管理者的实例
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // 绑定filter 与 广播接受者的关系
        localBroadcastManager.registerReceiver(localReceiver, filter);
    }

    // 自定义的广播接受者内部类
    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // dataStr is a JSON array of picked file paths, and only the first path is used
            // because the picker is limited to one file. The source flag decides between a
            // background upload and a chat image.
            String result = intent.getStringExtra("dataStr");// 路径

            String flagSource = intent.getStringExtra("dataSource");// 来源

            // 背景图片 或者 聊天图片
            if ("ChatActivityBgImage".equals(flagSource)) {
                // Only the background branch checks for an empty result before parsing the list.
                if (StringUtils.isEmpty(result)) {
                    return;
                }

                List<String> images = appContext.gson.fromJson(result, new TypeToken<ArrayList<String>>() {
                }.getType());
                uploadImage(images.get(0));
            } else {
                List<String> images = appContext.gson.fromJson(result, new TypeToken<ArrayList<String>>() {
                }.getType());
                imSendImage(images.get(0));
            }
        }
    }

    // 关闭没有结束的 语音段
    public void closeVoice() {
        // adapter.select holds the index of the voice row that is playing, and -1 means none. Only
        // rows attached to the RecyclerView are scanned, matching the rootView tag to that index,
        // and the matching row's static icon is shown again in place of the animated one.
        if (adapter.select == -1) {
            return;
        }

        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RelativeLayout pre = (RelativeLayout) recyclerView.getChildAt(i).findViewById(R.id.rootView);
            if (pre.getTag().toString().equals(adapter.select + "")) {
                ImageView voiceImage = (ImageView) pre.findViewById(R.id.voiceImage);
                GifImageView voiceGifImage = (GifImageView) pre.findViewById(R.id.voiceGifImage);

                voiceImage.setVisibility(View.VISIBLE);
                voiceGifImage.setVisibility(View.GONE);

                break;
            }
        }
        // Cleared even when the playing row was scrolled off-screen and not found, so the adapter
        // no longer treats any row as playing.
        adapter.select = -1;
    }

    //  在主线程执行
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent message) {
        // Delivered on the main thread because of ThreadMode.MAIN, so views can be touched
        // directly. A recharge refreshes the gift list and gold, and live messages are added as
        // type 1 with a receipt for the first one while the screen is active. The remaining cases
        // mark that the screen was left, stop the playing row's animation, or close adapter audio.
        switch (message.getType()) {
            case AppConfig.EVENT_BUS_PAY_RECHARGE_SUCCESS:// 礼物列表更新
                loadNetGiftList();
                break;
            case AppConfig.EVENT_BUS_MAIN_CHAT_MSG_RECEIVE:// 聊天数据更新
                List<IMMessage> data = (List<IMMessage>) message.getData();
                assembleDate(data, 1);
                if (appContext.hasChatActivity) {
                    NIMClient.getService(MsgService.class).sendMessageReceipt(otherUserId, data.get(0));
                }

                break;
            case AppConfig.EVENT_BUS_MAIN_CY_NO:
                isCy = false;
                break;
            case AppConfig.EVENT_BUS_HOME_AUDIO_NEXT:
                closeVoice();

                break;
            case AppConfig.EVENT_BUS_HOME_AUDIO_CLOSE:// 关闭音频
                adapter.closeAudio();
                break;
        }
    }

    /**
     * Undoes what initData set up: the picker receiver, the EventBus subscription, the receipt
     * observer and the NIM chatting account. Audio is stopped here as well as in onPause.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (localBroadcastManager != null && localReceiver != null) {// 判断不为空的时候 再去取消
            localBroadcastManager.unregisterReceiver(localReceiver);// 取消注册
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        appContext.hasChatActivity = false;// 没有聊天界面了

        NIMClient.getService(MsgServiceObserve.class).observeMessageReceipt(messageReceiptObserver, false);

        // 退出会话
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE,
                SessionTypeEnum.None);
        AudioServiceImpl.getInstance().closeAudio();// 无论什么情况，都要关闭

    }

    /**
     * Marks the screen as active again, including after returning from the picker or the camera,
     * so receipts resume and onStop stops clearing the page name.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isCy = true;
        appContext.hasChatActivity = true;// 有聊天界面了
        MobclickAgent.onPageStart("聊天页面"); //统计页面
        MobclickAgent.onResume(this); //同时页面统计

    }

    /**
     * Clearing hasChatActivity while paused means incoming messages get no read receipt until the
     * screen is visible again. Any playing audio is stopped.
     */
    @Override
    protected void onPause() {
        super.onPause();
        appContext.hasChatActivity = false;// 没有聊天界面了
        AudioServiceImpl.getInstance().closeAudio();// 无论什么情况，都要关闭

        MobclickAgent.onPageEnd("聊天页面");   //结束页面统计
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only when the stop was caused by leaving for the picker or the camera, or by
        // EVENT_BUS_MAIN_CY_NO, is the saved last-page name set to an empty string.
        if (!isCy) {
            SharedPreUtil.getInstance().setPageLastInName("");
        }

    }
}
