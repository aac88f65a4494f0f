/*
 * Runs a one-to-one chat screen in one of two modes chosen by the stored lover tag: "0" means a
 * peer passed in the intent, anything else means the partner account fetched from the server.
 * History comes from the IM SDK's local store in pages of 20 and is turned into ChatDetailListData
 * rows in tempList, the list handed to the chat adapter; received messages arrive through EventBus
 * and are added the same way. Outgoing text, voice, image, gift and red-packet messages first get
 * a local row tagged with tempTag, then pass a server check, and only then go to the IM SDK; a
 * failed step marks that row through adapter.showSendException. A gift panel, a media panel, a
 * recording popup and several other popups share the selected-gift fields and the hasChatActivity
 * flag. onCreate binds the views and registers with EventBus before initData loads anything, and
 * onDestroy removes every observer, receiver and subscription that was added.
 */
package com.cydabex.space.ui.chat;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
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
import com.cydabex.space.adapter.AdapterInter;
import com.cydabex.space.adapter.ChatDetailRecycleAdapter;
import com.cydabex.space.adapter.CommonViewPagerAdapter;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.DeviceManager;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.chat.ChatDetailListData;
import com.cydabex.space.been.chat.ImMediaData;
import com.cydabex.space.been.chat.ImTokenData;
import com.cydabex.space.been.chat.chatDetailGiftNoFriend.ChatDetailGiftNoFriendData;
import com.cydabex.space.been.chat.chatDetailGiftNoFriend.Present;
import com.cydabex.space.been.chat.gift.GiftData;
import com.cydabex.space.been.chat.gift.LsitPresent;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.home.bg.HomeBgData;
import com.cydabex.space.been.mePage.MePageData;
import com.cydabex.space.been.user.singleUserInfo.Hobby;
import com.cydabex.space.been.user.singleUserInfo.HobbyType;
import com.cydabex.space.been.user.singleUserInfo.SingleUserData;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.DialogUtil;
import com.cydabex.space.common.PopUtil;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.control.AudioManager;
import com.cydabex.space.control.ad.AdUtil;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.service.AudioServiceImpl;
import com.cydabex.space.ui.chat.customMsg.AppInAttachment;
import com.cydabex.space.ui.chat.customMsg.CustomBaseData;
import com.cydabex.space.ui.chat.customMsg.GiftAttachment;
import com.cydabex.space.ui.chat.customMsg.MyRedPacketAttachment;
import com.cydabex.space.ui.chat.customMsg.MyRedPacketReadStatusAttachment;
import com.cydabex.space.ui.chat.giftShow.GiftShowActivity;
import com.cydabex.space.ui.chat.giftShow.GiftShowData;
import com.cydabex.space.ui.chat.redPacket.RedPacketActivity;
import com.cydabex.space.ui.chat.redPacket.RedPacketRecordActivity;
import com.cydabex.space.ui.me.gold.GoldActivity;
import com.cydabex.space.ui.me.gold.GoldRechargeActivity;
import com.cydabex.space.ui.me.meLover.MeLoverNewActivity;
import com.cydabex.space.ui.otherPersonPage.single.SingleUserDetailActivity;
import com.cydabex.space.ui.vip.VIPActivity;
import com.cydabex.space.ui.web.WebCommonActivity;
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
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.picture.select.main.PictureSelect;
import com.picture.select.ui.PictureSelectAndCropMain;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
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
 * appContext and mSVProgressHUD are used throughout but not declared in this class, so they come
 * from BaseActivity. The activity is registered with EventBus, the IM receipt observer and a local
 * broadcast receiver, and onDestroy removes all three.
 */
public class ChatDetailActivity extends BaseActivity {
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.barRightImage)
    ImageView barRightImage;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.bgImage)
    ImageView bgImage;
    /**
     * Tapping this switches the input row between the text box and the press-to-talk voiceText.
     */
    @BindView(R.id.changeVoiceLinear)
    LinearLayout changeVoiceLinear;
    @BindView(R.id.editText)
    EditText editText;
    /**
     * Button that opens the media panel; its width drops to 0 while the text box holds text, so
     * the send button can take its place.
     */
    @BindView(R.id.mediaSelectLinear)
    LinearLayout mediaSelectLinear;
    @BindView(R.id.submitText)
    TextView submitText;
    /**
     * Gift panel; its height is animated between 0 and 260dp, and a height of 0 is how the code
     * tells that it is closed.
     */
    @BindView(R.id.giftLinear)
    LinearLayout giftLinear;
    @BindView(R.id.goldCountText)
    TextView goldCountText;
    /**
     * Holds the gift grid pages built once by showGiftList; indicateLinear below holds one dot per
     * page.
     */
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.indicateLinear)
    LinearLayout indicateLinear;

    /**
     * Media panel (camera and picture buttons); animated between 0 and 100dp, with a height of 0
     * meaning closed.
     */
    @BindView(R.id.mediaLinear)
    LinearLayout mediaLinear;
    @BindView(R.id.cameraLinear)
    LinearLayout cameraLinear;

    @BindView(R.id.pictureLinear)
    LinearLayout pictureLinear;
    @BindView(R.id.hintText)
    TextView hintText;
    /**
     * Intro card at the top of the chat; it is hidden for chatType "2" and whenever a gift is sent
     * from the panel.
     */
    @BindView(R.id.hintFirstUserInfoRel)
    RelativeLayout hintFirstUserInfoRel;
    @BindView(R.id.hintHeadImage)
    ImageView hintHeadImage;
    @BindView(R.id.hintCloseLinear)
    LinearLayout hintCloseLinear;
    @BindView(R.id.hintTitleText)
    TextView hintTitleText;

    @BindView(R.id.hintDescText)
    TextView hintDescText;
    @BindView(R.id.goldSubmitText)
    TextView goldSubmitText;
    @BindView(R.id.changeVoiceImage)
    ImageView changeVoiceImage;
    /**
     * Press-to-talk area; its touch listener in initEvent drives recording, cancel-by-sliding-up
     * and sending.
     */
    @BindView(R.id.voiceText)
    TextView voiceText;
    @BindView(R.id.giftSelectLinear)
    LinearLayout giftSelectLinear;

    /**
     * Holds the non-friend gift dialog so that loadNetGiftSend can dismiss it after a dialog-path
     * gift succeeds; powerHint and powerHintCamera use local dialogs with the same name, which
     * hide this field inside them.
     */
    private DialogUtil dialogUtil;

    /**
     * Peer account used for every IM query and send. In single mode it comes from intent extra
     * key0; in couple mode it stays null until loadNetMsg gets the partner id back from the
     * server.
     */
    private String otherUserId;
    /**
     * Intent extra key1: "1" with no earlier conversation opens the pay-a-gift dialog, and "2"
     * hides the intro card.
     */
    private String chatType;

    private ChatDetailRecycleAdapter adapter;

    private String otherImageUrl;

    /**
     * Page index for queryMessageList; the offset is curPage * 20, so a value of 2 reads messages
     * 40 to 59 counted from the newest.
     */
    private int curPage = 0;
    /**
     * Row list passed to the adapter in initData; rows sent locally are appended here directly,
     * and the adapter is then told which index changed.
     */
    private ArrayList<ChatDetailListData> tempList = new ArrayList<>();

    /**
     * True while the finger is on or below voiceText; sliding above its top edge sets it to false,
     * so releasing there discards the recording.
     */
    private boolean isRecord = true;
    private String audioPath = "";
    /**
     * Set once record-audio permission is known to be granted; the release handler in initEvent
     * does nothing unless it is true.
     */
    private boolean audioPower = false;
    /**
     * Whole seconds counted by the recording timer; it becomes the voice row's duration and the
     * duration passed to the IM audio message.
     */
    private int audioDur = 0;

    /**
     * Each popup field works as a toggle: null means not showing, and the matching getPop method
     * either builds it or dismisses it and sets the field back to null.
     */
    private PopupWindow popWin;
    private PopupWindow popWinEdit;
    private PopupWindow popWinHint;
    private PopupWindow popWinRedPacket;

    private TextView audioTimeText, audioCancelText;

    /**
     * One page view per gift page; once it is non-empty, showGiftList only refreshes the gold
     * count and does not rebuild the grid.
     */
    private ArrayList<View> viewPageList = new ArrayList<>();

    /**
     * Gift cells in build order, so position i matches entry i of the gift list from the server;
     * changeGiftSelect depends on this alignment.
     */
    private ArrayList<LinearLayout> giftItemList = new ArrayList<>();
    private ArrayList<TextView> indicateList = new ArrayList<>();
    /**
     * The four gift fields describe the current selection, set by changeGiftSelect or the
     * non-friend dialog and read by loadNetGiftSend and imSendGift.
     */
    private String giftImageUrl;
    private String giftId;
    private String giftName;
    private String giftDegree;

    private boolean isEditFocus = false;
    /**
     * Set when the text box is tapped while a panel is open; closeView's end callback then opens
     * the keyboard, so it appears only after the panel has collapsed.
     */
    private boolean editClick = false;

    /**
     * Increases by one for each text, voice or image sent and is stored on that row; sendMsgCheck
     * and the IM send callbacks pass it back to adapter.showSendException to mark that row as
     * failed.
     */
    private int tempTag = 0;

    /**
     * Screen rectangle, size and image of the selected gift, filled by changeGiftSelect or by the
     * dialog path and sent as JSON to GiftShowActivity for its animation.
     */
    private GiftShowData giftShowData = new GiftShowData();

    /**
     * Receives the elapsed-time text from the recording Timer, which runs on its own thread, so
     * that audioTimeText is only changed on the main thread that created this Handler.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // msg.obj is the "mm:ss" string built in getPopAudio; audioTimeText is assigned there
            // before the timer starts, so it is set by the time the first message arrives.
            audioTimeText.setText(msg.obj.toString());
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat);
        // Asks for dark status-bar icons, for use over a light bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Views must be bound before initData runs, because initData sets up the RecyclerView and
        // the title bar.
        ButterKnife.bind(this);
        // Checking first avoids registering the same subscriber twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initData();
        initEvent();
    }

    /**
     * Sets up the adapter, picks single or couple mode from the stored lover tag, loads the first
     * page of history and registers the receipt observer and the picture broadcast receiver.
     */
    public void initData() {
        MobclickAgent.onEvent(getApplicationContext(), "chatDetail", "聊天界面");
        // assembleDate and Event send read receipts only while this flag is true; onPause and
        // onDestroy set it back to false.
        appContext.hasChatActivity = true;

        // adapterInter is the adapter's route back into this class: when row 0 is bound it asks
        // for the next older page.
        adapter = new ChatDetailRecycleAdapter(this, appContext, tempList, adapterInter);
        adapter.openLoadAnimation();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a full history pinned to the bottom; when there are no
        // messages or fewer than 5, a plain LinearLayoutManager replaces it so the few rows start
        // at the top.
        mLayoutManager.setStackFromEnd(true);

        recyclerView.setLayoutManager(mLayoutManager);
        // With no item animator, the insert-then-change notifications sent for each outgoing row
        // run no default item animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);

        String loverTag = SharedPreUtil.getInstance().getLoverTag();

        // A lover tag of "0" means single mode with the peer given in the intent; any other value
        // means couple mode, where the peer is looked up by loadNetMsg.
        if ("0".equals(loverTag)) {
            otherUserId = getIntent().getStringExtra("key0");
            chatType = getIntent().getStringExtra("key1");
            String receiveImageUrl = getIntent().getStringExtra("key2");
            String receiveNickname = getIntent().getStringExtra("key3");

            // Intent avatar and nickname are the first values shown; the SDK's cached profile
            // below replaces them when it has one.
            if (!StringUtils.isEmpty(receiveImageUrl)) {
                otherImageUrl = receiveImageUrl;
            }

            if (!StringUtils.isEmpty(receiveNickname)) {
                barTitle.setText(receiveNickname);
            }

            hintText.setVisibility(View.GONE);
            // Marks this peer as the IM SDK's current chatting account; onDestroy sets it back to
            // none.
            NIMClient.getService(MsgService.class).setChattingAccount(otherUserId, SessionTypeEnum.P2P);

            NimUserInfo nimUserInfo = NIMClient.getService(UserService.class).getUserInfo(otherUserId);
            if (nimUserInfo != null) {
                otherImageUrl = nimUserInfo.getAvatar();
                barTitle.setText(nimUserInfo.getName());
            }

            // A null recent contact means no earlier conversation with this peer exists on the
            // device.
            RecentContact recentContact = NIMClient.getService(MsgService.class).queryRecentContact(otherUserId, SessionTypeEnum.P2P);

            // For chatType "1" with no earlier conversation the pay-a-gift dialog opens 600 ms
            // later through a posted runnable rather than inside onCreate.
            if ("1".equals(chatType) && recentContact == null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        popTempChatGiftNoFriend();
                    }
                }, 600);
            }
            if ("2".equals(chatType)) {
                hintFirstUserInfoRel.setVisibility(View.GONE);
            }

            // Loads the newest 20 messages; sort 0 resets the page to 0.
            localMsg(0);
        } else {
            // Couple mode passes "all" as the chatting account and posts an event to clear the
            // main screen's chat unread count.
            NIMClient.getService(MsgService.class).setChattingAccount("all", SessionTypeEnum.P2P);
            EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_BUS_MAIN_CHAT_MSG_COUNT_DELETE));

            // History cannot be read yet because otherUserId is still unknown; loadNetMsg calls
            // localMsg(0) once the server supplies it.
            loadNetMsg();
        }

        readRegister();

        loadNetBgImage();

        initBroadcast();
    }

    /**
     * Wires the gestures that no annotation covers: touching the list, tapping the text box, the
     * typing-driven button swap and the press-to-talk button.
     */
    public void initEvent() {

        // Any touch on the list hides the keyboard and collapses both panels; returning false lets
        // the RecyclerView still scroll with the same touch.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideInput();

                closeView(giftLinear);
                closeView(mediaLinear);
                return false;
            }
        });

        // Panel heights are read before closeView's animation starts, so after closing an open
        // panel the third check still sees a non-zero height and editClick stays true; the
        // keyboard then opens from closeView's end callback. With both panels already closed the
        // keyboard opens at once.
        editText.setOnClickListener(new View.OnClickListener() {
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

        // Swaps the media button for the send button when text appears, and swaps it back when the
        // box is emptied, including by editText.setText("") after a send.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    // A width of 0 means the swap has already been done, so further keystrokes
                    // return without changing layout params again.
                    if (mediaSelectLinear.getWidth() == 0) {
                        return;
                    }
                    mediaSelectLinear.getLayoutParams().width = 0;

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) submitText.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.leftMargin = JUtils.dip2px(10);
                    params.rightMargin = JUtils.dip2px(10);
                    submitText.setLayoutParams(params);
                } else {
                    mediaSelectLinear.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) submitText.getLayoutParams();
                    params.width = 0;
                    params.leftMargin = JUtils.dip2px(0);
                    params.rightMargin = JUtils.dip2px(0);
                    submitText.setLayoutParams(params);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Recording starts on ACTION_DOWN, the cancel state follows the finger on ACTION_MOVE, and
        // ACTION_UP or ACTION_CANCEL ends it; returning true consumes ACTION_DOWN so the later
        // events of the gesture reach this listener.
        voiceText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        getAudioPower();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float x = event.getX();
                        float y = event.getY();
                        // Touch coordinates are relative to voiceText, so a negative y means the
                        // finger is above its top edge; the hint text tells the user that
                        // releasing now cancels.
                        if (y < 0) {
                            isRecord = false;
                            if (popWin != null && popWin.isShowing()) {
                                audioCancelText.setText("松开取消发送");
                            }
                        } else {
                            isRecord = true;
                            if (popWin != null && popWin.isShowing()) {
                                audioCancelText.setText("上滑取消");
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // If permission was missing on press, audioPower is false, no recording
                        // was started and release does nothing.
                        if (audioPower) {
                            if (popWin != null) {
                                // popWin is non-null here, so getPopAudio dismisses the recording
                                // popup and cancels its timer instead of opening a new one.
                                getPopAudio();
                            }

                            // The recorder is released before the send so that AudioManager's file
                            // is complete when imSendVoice reads the path.
                            AudioManager.getInstance().release();

                            if (audioPower && isRecord) {
                                imSendVoice(AudioManager.getInstance().getAbsPath());
                            }

                            // Resets the cancel state so the next press starts in send mode.
                            isRecord = true;
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Becomes true once this peer is found in the stored id list, so later sends skip the
     * preference lookup.
     */
    private boolean topicCreateHint;

    /**
     * Single mode only: the first time the user sends to a given peer, appends a hint row (direct
     * 101) and records the peer in a space-separated id list kept in preferences.
     */
    public void checkCurUserTopicCreateHint() {
        if (!"0".equals(SharedPreUtil.getInstance().getLoverTag())) {
            return;
        }

        if (topicCreateHint) {
            return;
        }

        String chatOtherUserId = SharedPreUtil.getInstance().getChatOtherUserId();

        // Padding both strings with spaces makes contains() match whole ids only. With "12 345"
        // stored and peer "34", " 12 345 " does not contain " 34 ", so the hint row is added and
        // the stored value becomes "12 345 34".
        if (!StringUtils.isEmpty(chatOtherUserId) && (" " + chatOtherUserId + " ").contains(" " + otherUserId + " ")) {
            topicCreateHint = true;
        } else {
            // topicCreateHint is not set in this branch, so the next send in this screen reads the
            // updated list and sets it then.
            SharedPreUtil.getInstance().setChatOtherUserId(chatOtherUserId + " " + otherUserId);
            ChatDetailListData temp = new ChatDetailListData();
            temp.setDirect(101);
            tempList.add(temp);
            adapter.notifyItemInserted(tempList.size() - 1);
            adapter.notifyItemChanged(tempList.size() - 1);
        }
    }

    /**
     * Fetches the peer's profile and inserts an intro card (direct 100) at the top of the list,
     * built from the peer's chosen hobbies and a short number; it runs only in single mode, when
     * the chat is empty or holds a single row.
     */
    public void checkOtherIsFirst() {
        URLManager.getInstance().loadNetSingleUserInfo(otherUserId, new ModelBackInter() {
            @Override
            public void success(String value) {
                EncryptionMain encryptionMain = appContext.fromJson(value, EncryptionMain.class);
                if (encryptionMain != null) {
                    int code = encryptionMain.getCode();
                    switch (code) {
                        case 0:
                            // The response data field is DES-encrypted; it is decrypted and
                            // parsed, and a null parse leaves the chat without the card.
                            String data = DESUtil.decryptText(encryptionMain.getData());
                            SingleUserData singleUserData = appContext.fromJson(data, SingleUserData.class);
                            if (singleUserData == null) {
                                return;
                            }

                            String sameLike = "";
                            String otherLike = "";

                            // First pass builds sameLike. Each hobby type that has at least one
                            // hobby with isuse 1 contributes: a type with one hobby adds it
                            // without counting, and a larger type adds its used hobbies walking
                            // from the last entry backwards, stopping once 6 have been counted
                            // across all types.
                            if (singleUserData.getHobbyType() != null) {
                                int count = 0;
                                for (int i = 0; i < singleUserData.getHobbyType().size(); i++) {
                                    HobbyType temp = singleUserData.getHobbyType().get(i);
                                    if (temp == null || temp.getHobbys() == null) {
                                        continue;
                                    }
                                    boolean hasUse = false;

                                    for (int k = 0; k < temp.getHobbys().size(); k++) {
                                        if (temp.getHobbys().get(k).getIsuse() == 1) {
                                            hasUse = true;
                                            break;
                                        }
                                    }

                                    if (hasUse) {
                                        if (temp.getHobbys().size() == 1) {
                                            // Reaching here means the type's single hobby is the
                                            // one with isuse 1, since hasUse was found true.
                                            sameLike += temp.getHobbys().get(0).getName() + "、";
                                        } else if (temp.getHobbys().size() > 1) {
                                            for (int k = temp.getHobbys().size() - 1; k > -1; k--) {
                                                Hobby hobbyTemp = temp.getHobbys().get(k);
                                                if (hobbyTemp.getIsuse() == 1) {
                                                    if (count >= 6) {
                                                        break;
                                                    }
                                                    sameLike += hobbyTemp.getName() + "、";
                                                    count++;
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Second pass builds otherLike from the same data, but walks each type
                            // from the first entry forwards and applies the cap of 6 to every
                            // hobby it adds.
                            if (singleUserData.getHobbyType() != null) {
                                int count = 0;
                                for (int i = 0; i < singleUserData.getHobbyType().size(); i++) {
                                    HobbyType temp = singleUserData.getHobbyType().get(i);
                                    if (temp == null || temp.getHobbys() == null) {
                                        continue;
                                    }
                                    boolean hasUse = false;

                                    for (int k = 0; k < temp.getHobbys().size(); k++) {
                                        if (temp.getHobbys().get(k).getIsuse() == 1) {
                                            hasUse = true;
                                            break;
                                        }
                                    }

                                    if (hasUse) {
                                        for (int k = 0; k < temp.getHobbys().size(); k++) {
                                            Hobby hobbyTemp = temp.getHobbys().get(k);
                                            if (hobbyTemp.getIsuse() == 1) {
                                                if (count >= 6) {
                                                    break;
                                                }
                                                otherLike += hobbyTemp.getName() + "、";
                                                count++;
                                            }
                                        }
                                    }
                                }
                            }

                            if (StringUtils.isEmpty(sameLike)) {
                                sameLike = "音乐";
                            } else {
                                // split drops the trailing empty piece, so "A、B、C、" gives [A, B,
                                // C]. With more than one entry, one random entry is removed and
                                // the rest shuffled, for example giving "C、A、"; a single entry is
                                // kept as it is.
                                String[] sameLikeArr = sameLike.split("、");
                                if (sameLikeArr.length > 1) {
                                    ArrayList<String> strings = new ArrayList<>();
                                    for (int i = 0; i < sameLikeArr.length; i++) {
                                        strings.add(sameLikeArr[i]);
                                    }
                                    Random random = new Random();
                                    strings.remove(random.nextInt(strings.size()));
                                    Collections.shuffle(strings);
                                    String sameTemp = "";
                                    for (int k = 0; k < strings.size(); k++) {
                                        sameTemp += strings.get(k) + "、";
                                    }
                                    sameLike = sameTemp;
                                }
                            }

                            // Fallback hobby text used when the profile lists no chosen hobbies.
                            if (StringUtils.isEmpty(otherLike)) {
                                otherLike = "音乐、电影";
                            }

                            // "9" followed by the last character of the peer id; id "10457" gives
                            // "97".
                            String ppNumHead = "9";
                            String ppNumFoot = otherUserId.substring(otherUserId.length() - 1, otherUserId.length());
                            String ppNum = ppNumHead + ppNumFoot;

                            ChatDetailListData temp = new ChatDetailListData();
                            temp.setDirect(100);
                            temp.setOtherUserId(otherUserId);
                            temp.setUserDetailLogo(SharedPreUtil.getInstance().getUserHeadImage());
                            temp.setUserDetailLogo2(otherImageUrl);
                            temp.setPpNum(ppNum);
                            temp.setSameLike(sameLike);
                            temp.setOtherLike(otherLike);
                            // Inserted at index 0 so the card sits above all messages;
                            // notifyDataSetChanged is used because the index of every row shifts.
                            tempList.add(0, temp);
                            adapter.notifyDataSetChanged();

                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void error(String value) {

            }
        });
    }

    /**
     * Shows a dialog that cannot be dismissed by touching outside, offering a few gifts to send to
     * a non-friend. Its close icon finishes the activity, so the user either sends a gift or
     * leaves the chat.
     */
    public void popTempChatGiftNoFriend() {
        MobclickAgent.onEvent(getApplicationContext(), "chatDetail", "聊天详情-非好友弹出送礼物");

        dialogUtil = new DialogUtil(this, R.layout.pop_chat_detail_gift_no_friend);
        dialogUtil.setIsCanceledOutside(false);
        dialogUtil.setBackKeyFinishMain();
        dialogUtil.show();
        View view = dialogUtil.getView();

        ImageView headImage = view.findViewById(R.id.headImage);
        TextView titleText = view.findViewById(R.id.titleText);
        TextView descText = view.findViewById(R.id.descText);
        LinearLayout giftLinear = view.findViewById(R.id.giftLinear);
        TextView submitText = view.findViewById(R.id.submitText);
        ImageView closeImage = view.findViewById(R.id.closeImage);

        // The dialog is already showing; header, texts and gift cells are filled in once the
        // server answers.
        URLManager.getInstance().loadChatDetailGiftNoFriend(appContext.getToken(), otherUserId, new ModelBackInter() {
            @Override
            public void success(String value) {
                EncryptionMain encryptionMain = appContext.fromJson(value, EncryptionMain.class);
                if (encryptionMain != null) {
                    int code = encryptionMain.getCode();
                    switch (code) {
                        case 0:
                            String data = DESUtil.decryptText(encryptionMain.getData());
                            ChatDetailGiftNoFriendData chatDetailGiftNoFriendData = appContext.fromJson(data, ChatDetailGiftNoFriendData.class);
                            if (chatDetailGiftNoFriendData == null) {
                                return;
                            }
                            GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(chatDetailGiftNoFriendData.getLogo()), headImage);
                            titleText.setText(chatDetailGiftNoFriendData.getTitle());
                            descText.setText(chatDetailGiftNoFriendData.getDes());
                            if (chatDetailGiftNoFriendData.getPresents() != null) {
                                if (chatDetailGiftNoFriendData.getPresents().size() > 0) {
                                    // Gift cells share the screen width left after 110dp. At 1080
                                    // px and density 3, 110dp is 330 px, so three gifts get (1080
                                    // - 330) / 3 = 250 px each. One params object is set on every
                                    // cell.
                                    int width = (JUtils.getScreenWidth() - JUtils.dip2px(110)) / chatDetailGiftNoFriendData.getPresents().size();
                                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    params.leftMargin = JUtils.dip2px(15);
                                    for (int i = 0; i < chatDetailGiftNoFriendData.getPresents().size(); i++) {
                                        Present temp = chatDetailGiftNoFriendData.getPresents().get(i);
                                        View innerView = View.inflate(ChatDetailActivity.this, R.layout.pop_chat_detail_gift_no_friend_item, null);
                                        giftLinear.addView(innerView);
                                        LinearLayout contentLinear = innerView.findViewById(R.id.contentLinear);
                                        ImageView image = innerView.findViewById(R.id.image);
                                        TextView nameText = innerView.findViewById(R.id.nameText);
                                        TextView priceText = innerView.findViewById(R.id.priceText);
                                        ImageView selectTagImage = innerView.findViewById(R.id.selectTagImage);
                                        contentLinear.setLayoutParams(params);

                                        // The second gift (index 1) starts selected and is written
                                        // into the gift fields, so the submit button has a
                                        // selection without any tap; with a single gift nothing is
                                        // preselected.
                                        if (i == 1) {
                                            contentLinear.setBackground(getResources().getDrawable(R.drawable.pop_chat_detail_gift_no_friend_select_bg));
                                            selectTagImage.setVisibility(View.VISIBLE);

                                            giftId = temp.getId() + "";
                                            giftImageUrl = temp.getGiftBigPic();
                                            giftName = temp.getName();
                                            giftDegree = temp.getDegreeIntimacy() + "";
                                        }

                                        GlideImageLoad.loadImage(StringUtils.getURLDecoder(temp.getBigPic()), image);
                                        nameText.setText(temp.getName());
                                        priceText.setText(temp.getGold() + "金币");

                                        // A tap clears the highlight and tick on every cell in
                                        // giftLinear, then highlights the tapped one and copies
                                        // its gift into the gift fields.
                                        innerView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                for (int m = 0; m < giftLinear.getChildCount(); m++) {
                                                    View childAt = giftLinear.getChildAt(m);
                                                    LinearLayout innerLin = childAt.findViewById(R.id.contentLinear);
                                                    ImageView selectImage = childAt.findViewById(R.id.selectTagImage);
                                                    selectImage.setVisibility(View.GONE);
                                                    innerLin.setBackground(null);
                                                }
                                                LinearLayout contentLinear = v.findViewById(R.id.contentLinear);
                                                ImageView selectTagImage = v.findViewById(R.id.selectTagImage);
                                                selectTagImage.setVisibility(View.VISIBLE);
                                                contentLinear.setBackground(getResources().getDrawable(R.drawable.pop_chat_detail_gift_no_friend_select_bg));

                                                giftId = temp.getId() + "";
                                                giftImageUrl = temp.getGiftBigPic();
                                                giftName = temp.getName();
                                                giftDegree = temp.getDegreeIntimacy() + "";
                                            }
                                        });
                                    }

                                    // The send handler is attached only when the server returned
                                    // at least one gift; type 1 tells loadNetGiftSend this came
                                    // from the dialog, and 0 means no reward video was watched.
                                    submitText.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            loadNetGiftSend(1, 0);
                                        }
                                    });
                                }
                            }
                            break;
                        case 100:
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void error(String value) {

            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatDetailActivity.this.finish();
            }
        });
    }

    /**
     * Animates a panel's layout height from 0 to n pixels over 500 ms; each frame goes through
     * viewTran.
     */
    public void openView(View view, int n) {
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(500);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setValues(PropertyValuesHolder.ofInt("height", 0, n));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                viewTran(valueAnimator, view);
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
     * Animates a panel from its current height to 0 over 500 ms; when both panels close together,
     * the first animation to end consumes editClick and opens the keyboard.
     */
    public void closeView(View view) {
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(500);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setValues(PropertyValuesHolder.ofInt("height", view.getHeight(), 0));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                viewTran(valueAnimator, view);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (editClick) {
                    editClick = false;
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    showInput(editText);
                }
            }
        });
        valueAnimator.start();
    }

    /**
     * Writes the animated "height" value into the view's layout params and requests a layout, so
     * getHeight() elsewhere reflects the last frame that was laid out.
     */
    public void viewTran(ValueAnimator valueAnimator, View view) {
        int animatedValue = (int) valueAnimator.getAnimatedValue("height");
        view.getLayoutParams().height = animatedValue;
        view.requestLayout();
    }

    /**
     * Loads the chat background picture for the current lover tag and draws it into bgImage after
     * URL-decoding; uploadImage calls it again after a new background is uploaded.
     */
    public void loadNetBgImage() {
        String loverTag = SharedPreUtil.getInstance().getLoverTag();
        ModelImpl.getInstance().loadNetHomeBgImage(loverTag, appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String value) {
                EncryptionMain encryptionMain = appContext.gson.fromJson(value, EncryptionMain.class);
                int code = encryptionMain.getCode();
                switch (code) {
                    case 0:
                        String decryptData = DESUtil.decryptText(encryptionMain.getData());
                        HomeBgData homeBgData = appContext.gson.fromJson(decryptData, HomeBgData.class);
                        String chatImage = homeBgData.getChatBackgroundPic();
                        GlideImageLoad.loadImage(StringUtils.getURLDecoder(chatImage), bgImage);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void error(String value) {

            }
        });
    }

    /**
     * One handler for every annotated button in the bar, input row and panels.
     */
    @OnClick({R.id.barBack, R.id.barRight, R.id.changeVoiceLinear, R.id.goldCountText, R.id.goldRedPacketLinear, R.id.mediaSelectLinear, R.id.submitText, R.id.goldSubmitText, R.id.cameraLinear, R.id.pictureLinear, R.id.giftSelectLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.barRight:
                getPopWin(barRight);
                break;
            case R.id.cameraLinear:
                // In single mode the camera needs vipRecord "1", otherwise the VIP popup opens and
                // nothing else happens; couple mode skips the check.
                String loverTag = SharedPreUtil.getInstance().getLoverTag();
                String vipRecord = SharedPreUtil.getInstance().getVipRecord();

                if ("0".equals(loverTag)) {
                    if (!"1".equals(vipRecord)) {
                        popVipHint("非会员不支持拍照～");
                        return;
                    }
                }

                getCameraPermission();
                break;
            case R.id.changeVoiceLinear:
                // The text box is made INVISIBLE rather than GONE, so it keeps its space in the
                // row while voiceText is shown.
                if (voiceText.getVisibility() == View.GONE) {
                    voiceText.setVisibility(View.VISIBLE);
                    hideInput();
                    editText.setVisibility(View.INVISIBLE);
                    changeVoiceImage.setImageDrawable(getResources().getDrawable(R.drawable.chat_keyboard));
                } else {
                    voiceText.setVisibility(View.GONE);
                    editText.setVisibility(View.VISIBLE);
                    changeVoiceImage.setImageDrawable(getResources().getDrawable(R.drawable.chat_voice_small));
                }
                break;
            case R.id.giftSelectLinear:
                hideInput();
                // Opening the gift panel closes the media panel and reloads the gift list;
                // showGiftList always refreshes the gold count but builds the grid only the first
                // time.
                if (giftLinear.getHeight() == 0) {
                    openView(giftLinear, JUtils.dip2px(260));
                    if (mediaLinear.getHeight() != 0) {
                        closeView(mediaLinear);
                    }
                    loadNetGiftList();
                } else {
                    closeView(giftLinear);
                }
                break;
            case R.id.goldCountText:
                appContext.startActivity(GoldActivity.class, this);
                break;
            case R.id.goldRedPacketLinear:
                appContext.startActivity(RedPacketActivity.class, this, new String[]{otherUserId});
                break;
            case R.id.goldSubmitText:
                // A gift counts as selected only when both giftId and giftImageUrl are set; a
                // second tap in changeGiftSelect clears them.
                if (!StringUtils.isEmpty(giftId) && !StringUtils.isEmpty(giftImageUrl)) {
                    hintFirstUserInfoRel.setVisibility(View.GONE);
                    loadNetGiftSend(0, 0);
                } else {
                    JUtils.Toast("请选择礼物");
                }
                break;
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
            case R.id.pictureLinear:
                String loverTag2 = SharedPreUtil.getInstance().getLoverTag();
                String vipRecord2 = SharedPreUtil.getInstance().getVipRecord();

                if ("0".equals(loverTag2)) {
                    if (!"1".equals(vipRecord2)) {
                        popVipHint("非会员不支持图片～");
                        return;
                    }
                }

                // Picks a single image without cropping; the picker reports the choice through the
                // "com.picture.select" local broadcast, and with no flag source LocalReceiver
                // sends it as a chat image.
                PictureSelect.getInstance().setMoreSelect(false)
                        .setCrop(false)
                        .setFileType(1)
                        .setFileMaxCount(1)
                        .setSaveLocalPath(appContext.IMAGE_SAVE_PATH)
                        .setFileGifType(0)
                        .start(this);
                break;
            case R.id.submitText:
                // A blank box sends nothing.
                if (StringUtils.isEmpty(editText.getText().toString())) {
                    return;
                }
                imSendText();
                break;
            default:
                break;
        }
    }

    public void loadNetGiftList() {
        URLManager.getInstance().loadNetGiftList(appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String value) {
                showGiftList(value);
            }

            @Override
            public void error(String value) {

            }
        });
    }

    /**
     * Parses the encrypted gift list, shows the gold balance and, on the first call only, builds
     * rows of 4 gift cells grouped into ViewPager pages of 2 rows with a dot per page.
     */
    public void showGiftList(String value) {
        EncryptionMain encryptionMain = appContext.gson.fromJson(value, EncryptionMain.class);
        int code = encryptionMain.getCode();
        switch (code) {
            case 0:
                String decryptData = DESUtil.decryptText(encryptionMain.getData());
                GiftData giftData = appContext.gson.fromJson(decryptData, GiftData.class);
                goldCountText.setText(giftData.getGold() + "");

                if (viewPageList.size() != 0) {
                    return;
                }
                int spanH = 4;
                int spanV = 2;
                ArrayList<LinearLayout> linearLists = new ArrayList<>();

                List<LsitPresent> listPresent = giftData.getLsitPresent();

                // Each cell is a quarter of the screen minus 10dp; at 1080 px and density 3 that
                // is (1080 - 30) / 4 = 262 px, also used as the row height.
                int imageWidth = (JUtils.getScreenWidth() - JUtils.dip2px(10)) / spanH;

                double dTemp1 = listPresent.size();
                double d2 = spanH;
                // Number of rows is ceil(gifts / 4); 10 gifts give 3 rows.
                int v = (int) Math.ceil(dTemp1 / d2);

                for (int i = 0; i < v; i++) {
                    LinearLayout.LayoutParams layoutParamsTemp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageWidth);
                    LinearLayout linearTemp = new LinearLayout(this);
                    linearTemp.setLayoutParams(layoutParamsTemp);
                    linearTemp.setBackgroundColor(getResources().getColor(R.color.white));
                    linearTemp.setOrientation(LinearLayout.HORIZONTAL);
                    linearTemp.setPadding(0, 0, JUtils.dip2px(10), 0);
                    linearLists.add(linearTemp);

                    // The number of cells in row i comes from StringUtils.getCurHNum; the index
                    // below assumes rows are filled 4 at a time.
                    int h = StringUtils.getCurHNum(listPresent.size(), spanH, v, i);

                    for (int j = 0; j < h; j++) {
                        LinearLayout innerView = (LinearLayout) View.inflate(ChatDetailActivity.this, R.layout.chat_gift_item, null);
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(imageWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                        innerView.setLayoutParams(layoutParams);
                        linearTemp.addView(innerView);
                        giftItemList.add(innerView);

                        LinearLayout rootLinear = innerView.findViewById(R.id.rootLinear);
                        ImageView image = innerView.findViewById(R.id.image);
                        ImageView selectImage = innerView.findViewById(R.id.selectImage);
                        TextView nameText = innerView.findViewById(R.id.nameText);
                        TextView priceText = innerView.findViewById(R.id.priceText);

                        // The icon is 60% of the cell width, square; 262 px gives 157 px.
                        int imageW = (int) (imageWidth * 0.6);
                        image.getLayoutParams().width = imageW;
                        image.getLayoutParams().height = imageW;

                        // Position in the server list: row 2, column 1 gives 2 * 4 + 1 = 9.
                        int index = i * spanH + j;

                        GlideImageLoad.loadImage(listPresent.get(index).getIcon(), image);
                        nameText.setText(listPresent.get(index).getName());
                        priceText.setText(listPresent.get(index).getGold() + "金币");

                        // The plain tag holds the gift id that changeGiftSelect compares; the
                        // keyed tags carry the gift and the whole list to the click handler.
                        rootLinear.setTag(listPresent.get(index).getId());
                        rootLinear.setTag(R.id.id_temp, listPresent.get(index));
                        rootLinear.setTag(R.id.id_temp1, listPresent);
                        rootLinear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LsitPresent present = (LsitPresent) v.getTag(R.id.id_temp);
                                List<LsitPresent> lists = (List<LsitPresent>) v.getTag(R.id.id_temp1);
                                changeGiftSelect(v, present, lists);
                            }
                        });
                    }
                }

                // Pages are ceil(rows / 2). A page whose first row is the last row holds just that
                // row: with 3 rows, page 0 holds rows 0 and 1, and page 1 starts at row 2, where 3
                // - 1 - 2 == 0, so it holds row 2 only.
                int hDoubleNum = linearLists.size();
                double i = spanV;
                double ceil = hDoubleNum / i;
                int viewPageNum = (int) Math.ceil(ceil);
                for (int j = 0; j < viewPageNum; j++) {
                    LinearLayout linearLayout = new LinearLayout(this);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    int start = j * spanV;
                    int end = linearLists.size() - 1 - start == 0 ? start + 1 : start + spanV;
                    for (int k = start; k < end; k++) {
                        linearLayout.addView(linearLists.get(k));
                    }
                    viewPageList.add(linearLayout);
                }
                //添加指示器
                for (View viewTemp : viewPageList) {
                    TextView textView = new TextView(ChatDetailActivity.this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(JUtils.dip2px(6), JUtils.dip2px(6));
                    params.rightMargin = JUtils.dip2px(8);
                    textView.setLayoutParams(params);
                    textView.setBackgroundResource(R.drawable.bg_radius_100_pink_s);
                    indicateLinear.addView(textView);
                    indicateList.add(textView);
                }

                // The first page starts highlighted; onPageSelected moves the highlight as the
                // user swipes.
                changeIndicateGift(0);

                // Inside this block the local variable named adapter hides the chat list adapter
                // field; it only feeds the ViewPager.
                CommonViewPagerAdapter adapter = new CommonViewPagerAdapter(viewPageList);
                viewPager.setAdapter(adapter);
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int arg0) {

                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {

                    }

                    @Override
                    public void onPageSelected(int arg0) {
                        changeIndicateGift(arg0);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Walks every gift cell, pairing cell i with entry i of the gift list. The tapped cell toggles
     * between selected and unselected; every other cell is reset to its plain name and price.
     */
    public void changeGiftSelect(View view, LsitPresent lsitPresent, List<LsitPresent> lists) {
        String temp = lsitPresent.getId() + "";

        for (int i = 0; i < giftItemList.size(); i++) {
            LinearLayout linearTemp = giftItemList.get(i);
            ImageView selectImage = linearTemp.findViewById(R.id.selectImage);
            TextView nameText = linearTemp.findViewById(R.id.nameText);
            TextView priceText = linearTemp.findViewById(R.id.priceText);
            String imageUrl = "" + lists.get(i).getGift_big_pic();
            String degree = "" + lists.get(i).getDegreeIntimacy();
            String name = lists.get(i).getName();
            String gold = "" + lists.get(i).getGold();

            // The cell's tag is compared with the tapped gift's id as text.
            if (temp.equals(linearTemp.getTag().toString())) {
                // Tapping the selected gift again deselects it and clears all four gift fields, so
                // goldSubmitText will ask for a gift.
                if (selectImage.getVisibility() == View.VISIBLE) {
                    selectImage.setVisibility(View.GONE);

                    giftId = null;
                    giftImageUrl = null;
                    giftDegree = null;
                    giftName = null;

                    nameText.setOnClickListener(null);
                    nameText.setClickable(false);

                    nameText.setText(name);
                    nameText.setTextSize(13);
                    nameText.setTextColor(getResources().getColor(R.color.black_222222));
                    nameText.setBackground(null);
                    nameText.setPadding(0, JUtils.dip2px(2), 0, JUtils.dip2px(2));
                    priceText.setText(gold + "金币");
                } else {
                    selectImage.setVisibility(View.VISIBLE);

                    giftId = temp;
                    giftImageUrl = imageUrl;
                    giftDegree = degree;
                    giftName = name;

                    // For a gift flagged is_watchad 1 the name label becomes a button: it plays a
                    // reward video through AdUtil and, when the ad completes, sends the gift with
                    // watchAd 1.
                    if (lsitPresent.getIs_watchad() == 1) {
                        nameText.setText("看视频");
                        nameText.setTextSize(11);
                        nameText.setTextColor(getResources().getColor(R.color.white));
                        nameText.setBackground(getResources().getDrawable(R.drawable.bg_gradual_180_red_to_red_s_radius_100));
                        nameText.setPadding(JUtils.dip2px(13), JUtils.dip2px(2), JUtils.dip2px(13), JUtils.dip2px(2));
                        priceText.setText("免费送");

                        nameText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AdUtil.getInstance().adRewardVideoCsj(ChatDetailActivity.this, new AdUtil.AdListener() {
                                    @Override
                                    public void adComplete() {
                                        hintFirstUserInfoRel.setVisibility(View.GONE);
                                        loadNetGiftSend(0, 1);
                                    }
                                });
                            }
                        });
                    }

                    // Records where the tapped cell is on screen and its size, so the
                    // GiftShowActivity animation starts from it.
                    Rect rect = new Rect();
                    view.getGlobalVisibleRect(rect);
                    giftShowData.setRect(rect);
                    giftShowData.setWidth(view.getWidth());
                    giftShowData.setHeight(view.getHeight());
                    giftShowData.setImageUrl(imageUrl);
                }
            } else {
                selectImage.setVisibility(View.GONE);
                nameText.setOnClickListener(null);
                nameText.setClickable(false);

                nameText.setText(name);
                nameText.setTextSize(13);
                nameText.setTextColor(getResources().getColor(R.color.black_222222));
                nameText.setBackground(null);
                nameText.setPadding(0, JUtils.dip2px(2), 0, JUtils.dip2px(2));
                priceText.setText(gold + "金币");
            }
        }
    }

    /**
     * Clears just the two fields that goldSubmitText checks, which is enough to block a send.
     */
    public void clearGiftSelect() {
        giftId = null;
        giftImageUrl = null;
    }

    /**
     * Marks the dot at position with the selected background and all other dots grey.
     */
    public void changeIndicateGift(int position) {
        for (int j = 0; j < indicateList.size(); j++) {
            TextView textView = indicateList.get(j);
            if (j == position) {
                textView.setBackgroundResource(R.drawable.bg_radius_100_red_ff4567);
            } else {
                textView.setBackgroundResource(R.drawable.bg_radius_100_grey);
            }
        }
    }

    /**
     * Before Android 6 the permission is granted at install, so recording starts at once. From
     * Android 6 a missing RECORD_AUDIO permission shows an explanation dialog whose OK requests it
     * with code 2; granting does not start recording, so the user presses again.
     */
    public void getAudioPower() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//版本判断
            List<String> mPermissionList = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {//权限判断
                mPermissionList.add(Manifest.permission.RECORD_AUDIO);
            }
            if (mPermissionList.size() == 0) {//说明权限已经通过
                audioPower = true;
                audio();
            } else {
                powerHint(2, mPermissionList, "发语音", "需要录音权限");
            }
        } else {
            audioPower = true;
            audio();
        }
    }

    /**
     * Explains a permission before asking; OK dismisses and calls requestPermissions with tagType
     * as the request code, which onRequestPermissionsResult then switches on.
     */
    public void powerHint(final int tagType, final List<String> permissionsList, String titleStr, String descStr) {
        final DialogUtil dialogUtil = new DialogUtil(ChatDetailActivity.this, R.layout.dialog_power_hint);
        dialogUtil.setCanceledOnTouchOutside(false);
        dialogUtil.show();
        View view = dialogUtil.getView();
        TextView titleText = view.findViewById(R.id.titleText);
        TextView descText = view.findViewById(R.id.descText);
        TextView cancelText = view.findViewById(R.id.cancelText);
        TextView okText = view.findViewById(R.id.okText);

        titleText.setText(titleStr);
        descText.setText(descStr);

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogUtil.dismiss();
            }
        });

        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogUtil.dismiss();
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), tagType);
            }
        });
    }

    /**
     * Opens the recording popup and timer, then prepares the app's AudioManager recorder to write
     * into AUDIO_SAVE_PATH; the touch handler releases it and reads getAbsPath() for the file to
     * send.
     */
    public void audio() {
        getPopAudio();

        AudioManager.getInstance().setContext(this);
        AudioManager.getInstance().setDir(appContext.AUDIO_SAVE_PATH);
        AudioManager.getInstance().setOnAudioStateListener(new AudioManager.AudioStateListener() {
            @Override
            public void wellPrepared() {

            }
        });
        AudioManager.getInstance().prepareAudio();
    }

    /**
     * Toggles the full-screen recording popup: a second call dismisses it and cancels the timer,
     * and a first call shows it and starts a timer that ticks once a second.
     */
    public void getPopAudio() {
        if (popWin != null) {
            popWin.dismiss();
            popWin = null;

            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } else {
            View view = LayoutInflater.from(ChatDetailActivity.this).inflate(R.layout.pop_audio, null);
            popWin = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popWin.setAnimationStyle(R.style.AnimationPop2);
            popWin.showAtLocation(barTitle, Gravity.NO_GRAVITY, 0, 0);

            // Touching the popup itself dismisses it; the dismiss listener then cancels the timer.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (popWin != null && popWin.isShowing()) {
                        popWin.dismiss();
                        popWin = null;
                    }
                    return false;
                }
            });

            // Runs on every dismissal path, so the timer is cancelled however the popup closes.
            popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (popWin != null) {
                        popWin.dismiss();
                        popWin = null;
                    }
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                }
            });

            audioTimeText = (TextView) view.findViewById(R.id.audioTimeText);
            audioCancelText = (TextView) view.findViewById(R.id.audioCancelText);

            // elapsedRealtime is monotonic, so the shown duration is unaffected by changes to the
            // wall clock.
            final long baseTimer = SystemClock.elapsedRealtime();
            timer = new Timer();
            // Starts at once and then fires every 1000 ms on the Timer's thread. 75 seconds give
            // minutes 1 and seconds 15, shown as "01:15"; the text posted to the handler is the
            // minutes-and-seconds form built second.
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    long duration = SystemClock.elapsedRealtime() - baseTimer;
                    int secs = (int) (duration / 1000);
                    int hours = secs / 3600;
                    int minutes = (secs % 3600) / 60;
                    int seconds = secs % 60;

                    String timeStr = new DecimalFormat("00").format(hours) + ":" + new DecimalFormat("00").format(minutes) + ":" + new DecimalFormat("00").format(seconds);
                    timeStr = new String(new DecimalFormat("00").format(minutes) + ":" + new DecimalFormat("00").format(seconds));

                    Message message = new Message();
                    message.obj = timeStr;
                    handler.sendMessage(message);
                    // audioDur keeps the last tick's whole seconds; the voice row and the IM audio
                    // message both read it after release.
                    audioDur = secs;
                }
            }, 0, 1000);
        }
    }

    private Timer timer;

    /**
     * The camera needs CAMERA and WRITE_EXTERNAL_STORAGE on Android 6 and above; any missing one
     * goes through the explanation dialog with request code 1.
     */
    private void getCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//版本判断
            List<String> mPermissionList = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {//权限判断
                mPermissionList.add(Manifest.permission.CAMERA);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {//权限判断
                mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (mPermissionList.size() == 0) {//说明权限已经通过
                camera();
            } else {
                powerHintCamera(1, mPermissionList);
            }
        } else {
            camera();
        }
    }

    /**
     * Same flow as powerHint, but the dialog shows a second line for the storage permission.
     */
    public void powerHintCamera(final int tagType, final List<String> permissionsList) {
        final DialogUtil dialogUtil = new DialogUtil(ChatDetailActivity.this, R.layout.dialog_power_hint);
        dialogUtil.setCanceledOnTouchOutside(false);
        dialogUtil.show();
        View view = dialogUtil.getView();
        LinearLayout linear1 = view.findViewById(R.id.linear1);
        TextView titleText = view.findViewById(R.id.titleText);
        TextView descText = view.findViewById(R.id.descText);
        TextView titleText1 = view.findViewById(R.id.titleText1);
        TextView descText1 = view.findViewById(R.id.descText1);
        TextView cancelText = view.findViewById(R.id.cancelText);
        TextView okText = view.findViewById(R.id.okText);

        linear1.setVisibility(View.VISIBLE);
        titleText.setText("拍照片");
        descText.setText("需要相机权限");
        titleText1.setText("存储刚拍的照片");
        descText1.setText("需要写文件权限");

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogUtil.dismiss();
            }
        });

        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogUtil.dismiss();
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), tagType);
            }
        });
    }

    /**
     * Code 1 opens the camera when no result was denied, and code 2 only sets audioPower. An empty
     * result array contains no denial, so it counts as granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        boolean error = false;
        if (requestCode == 1) {
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    error = true;
                }
            }
            if (error) {
                Toast.makeText(ChatDetailActivity.this, "权限拒绝，无法打开相机", Toast.LENGTH_SHORT).show();
            } else {
                camera();
            }
        }

        error = false;
        if (requestCode == 2) {
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    error = true;
                }
            }
            if (error) {
                Toast.makeText(ChatDetailActivity.this, "权限拒绝，无法录音", Toast.LENGTH_SHORT).show();
            } else {
                audioPower = true;
            }
        }
    }

    public void camera() {
        if (PictureSelectAndCropMain.hasSdcard()) {
            File mediaStorageDir = getOutputMediaFile();
            Uri imageUri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(ChatDetailActivity.this, "com.cydabex.space.fileprovider", mediaStorageDir);
            } else {
                imageUri = Uri.fromFile(mediaStorageDir);
            }

            Intent intentCapture = new Intent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intentCapture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            intentCapture.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intentCapture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intentCapture, 2);
        } else {
            Toast.makeText(ChatDetailActivity.this, "没有检测到存储", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Path of the last photo file created for the camera; onActivityResult sends whatever path is
     * here.
     */
    private String cameraPath = "";

    /**
     * The directory is created only when external storage is mounted; the name is "IMG_" plus a
     * second-resolution time stamp, so two captures in the same second share a path.
     */
    private File getOutputMediaFile() {
        String filePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        // 创建文件名称
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timestamp = timeStampFormat.format(new Date());
        cameraPath = filePath + File.separator + "IMG_" + timestamp + ".jpg";
        File cameraFile = new File(cameraPath);

        return cameraFile;
    }

    /**
     * requestCode is not checked: any RESULT_OK with a non-empty cameraPath sends that file as an
     * image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (StringUtils.isEmpty(cameraPath)) {
                return;
            }
            imSendImage(cameraPath);
        }
    }

    ///打开软键盘
    public void showInput(EditText mEtSearch) {
        // Focus must be on the field before showSoftInput, or the keyboard has no target.
        mEtSearch.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEtSearch, InputMethodManager.SHOW_IMPLICIT);
    }

    ///动态隐藏软键盘
    protected void hideInput() {
        // peekDecorView returns null before the window has a decor view, in which case there is no
        // keyboard to hide.
        InputMethodManager imm = (InputMethodManager) ChatDetailActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = ChatDetailActivity.this.getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Couple mode: asks the server for the partner's nickname, days together, id and avatar, fills
     * the title and hint, and only then reads the local history with localMsg(0).
     */
    public void loadNetMsg() {
        String loverTag = SharedPreUtil.getInstance().getLoverTag();
        ModelImpl.getInstance().loadNetMe(loverTag, appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String value) {
                EncryptionMain encryptionMain = appContext.gson.fromJson(value, EncryptionMain.class);
                int code = encryptionMain.getCode();
                switch (code) {
                    case 0:
                        String decryptData = DESUtil.decryptText(encryptionMain.getData());
                        MePageData mePageData = appContext.gson.fromJson(decryptData, MePageData.class);
                        barTitle.setText(mePageData.getLoveNickname());
                        hintText.setText("你们已经相爱" + mePageData.getLoveDays() + "天了-恋爱空间 你的情侣专属空间");
                        otherUserId = mePageData.getLoverUserid() + "";
                        otherImageUrl = mePageData.getLoverLogo();
                        localMsg(0);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void error(String value) {

            }
        });
    }

    /**
     * Fetches an IM token from the server; on code 0 the token data goes to doLogin, otherwise the
     * server message or error is shown in the progress HUD.
     */
    public void loadNetImToken() {
        ModelImpl.getInstance().loadNetChatToken(appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String value) {
                ImTokenData imTokenData = appContext.fromJson(value, ImTokenData.class);
                if (imTokenData.getCode() == 0) {
                    doLogin(imTokenData.getData());
                } else {
                    mSVProgressHUD.showErrorWithStatus(imTokenData.getMsg());
                }
            }

            @Override
            public void error(String value) {
                mSVProgressHUD.showErrorWithStatus(value);
            }
        });
    }

    public void doLogin(final String account) {

    }

    /**
     * Sort 0 restarts at page 0 and any other value moves one page older; the third call with sort
     * 1 reads offset 40, limit 20.
     */
    public void localMsg(final int sort) {
        /**flag 0-不来源于推送  1-为查询跟多  2-来源于推送*/

        if (sort == 0) {
            curPage = 0;
        } else {
            curPage++;
        }

        NIMClient.getService(MsgService.class).queryMessageList(otherUserId, SessionTypeEnum.P2P, curPage * 20, 20).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> messages, Throwable exception) {
                // With no messages the plain layout manager makes rows start at the top, and in
                // single mode an empty chat gets the intro card. After an empty load-more page
                // isAllowMoreData stays false, so no further pages are requested.
                if (messages == null || messages.size() == 0) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(ChatDetailActivity.this));
                    String loverTag = SharedPreUtil.getInstance().getLoverTag();

                    if ("0".equals(loverTag)) {
                        if (tempList.size() == 0) {
                            checkOtherIsFirst();
                        }
                    }
                } else {
                    assembleDate(messages, sort);
                }
            }
        });
    }

    /**
     * The observer is added with true here and removed with false in onDestroy.
     */
    public void readRegister() {
        NIMClient.getService(MsgServiceObserve.class).observeMessageReceipt(messageReceiptObserver, true);
    }

    /**
     * Each receipt refreshes read marks 500 ms later and scrolls to the last row 50 ms after that;
     * any exception from the scroll is caught and ignored.
     */
    private Observer<List<MessageReceipt>> messageReceiptObserver = new Observer<List<MessageReceipt>>() {
        @Override
        public void onEvent(List<MessageReceipt> messageReceipts) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.updateDataToRead();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                recyclerView.smoothScrollToPosition(tempList.size() - 1);
                            } catch (Exception e) {

                            }
                        }
                    }, 50);
                }
            }, 500);
        }
    };

    /**
     * Converts IM messages to rows: text 0, image 1, video 2, audio 3, and custom attachments of
     * type 20 (gift) 4, 21 (red packet) 5 and 30 6. Type 22 is not shown. It then adds time labels
     * and hands the rows to the adapter according to sort.
     */
    public void assembleDate(List<IMMessage> list, final int sort) {
        /**flag 0-不来源于推送  1-为查询跟多  2-来源于推送*/

        if (list == null || list.size() == 0) {
            return;
        }

        ArrayList<ChatDetailListData> lists = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            ChatDetailListData t = new ChatDetailListData();
            IMMessage msg = list.get(i);
            t.setMessage(msg);

            MsgTypeEnum msgType = msg.getMsgType();

            switch (msgType) {
                case text:
                    t.setType(0);
                    t.setContent(msg.getContent());
                    break;
                case image:
                    t.setType(1);
                    // The attachment JSON is parsed into ImMediaData; the remote url is used when
                    // present, otherwise the local path.
                    ImMediaData imMediaData2 = appContext.gson.fromJson(msg.getAttachment().toJson(false), ImMediaData.class);

                    if (StringUtils.isEmpty(imMediaData2.getUrl())) {
                        t.setMediaImageUrl(imMediaData2.getPath());
                    } else {
                        t.setMediaImageUrl(imMediaData2.getUrl());
                    }

                    t.setMediaImageWidth(imMediaData2.getW());
                    t.setMediaImageHeight(imMediaData2.getH());
                    t.setMediaImageSize(imMediaData2.getSize());
                    break;
                case video:
                    t.setType(2);
                    break;
                case audio:
                    t.setType(3);
                    ImMediaData imMediaData = appContext.gson.fromJson(msg.getAttachment().toJson(false), ImMediaData.class);

                    if (StringUtils.isEmpty(imMediaData.getUrl())) {
                        t.setMediaAudioUrl(imMediaData.getPath());
                    } else {
                        t.setMediaAudioUrl(imMediaData.getUrl());
                    }

                    t.setMediaAudioDur(imMediaData.getDur());
                    t.setMediaAudioSize(imMediaData.getSize());
                    break;
                case custom:
                    try {
                        // The custom type is read from the attachment's JSON, then the attachment
                        // is cast to its class; any parse or cast exception is reported to
                        // analytics and the row is kept with only its common fields set.
                        int customType = appContext.gson.fromJson(msg.getAttachment().toJson(false), CustomBaseData.class).getType();
                        switch (customType) {
                            case 20:
                                GiftAttachment giftAttachment = (GiftAttachment) msg.getAttachment();

                                t.setType(4);
                                t.setGiftId(giftAttachment.getId());
                                t.setGiftImageUrl(giftAttachment.getImageUrl());
                                t.setGiftName(giftAttachment.getName());
                                t.setGiftDegree(giftAttachment.getDegree());
                                break;
                            case 21:
                                MyRedPacketAttachment myRedPacketAttachment = (MyRedPacketAttachment) msg.getAttachment();

                                t.setType(5);
                                t.setRedPacketGold(myRedPacketAttachment.getGold());
                                t.setRedPacketName(myRedPacketAttachment.getName());
                                // Incoming packets take their state from the attachment's
                                // readStatus, which the red-packet click handler sets when opened;
                                // outgoing ones use the peer's read receipt.
                                t.setRedPacketStatus(msg.isRemoteRead());

                                switch (msg.getDirect()) {
                                    case In:
                                        t.setRedPacketStatus(myRedPacketAttachment.isReadStatus());
                                        break;
                                    case Out:
                                        t.setRedPacketStatus(msg.isRemoteRead());
                                        break;
                                }

                                t.setRedPacketContent(myRedPacketAttachment.getContent());
                                t.setRedPacketDegree(myRedPacketAttachment.getDegree());
                                break;
                            // A read-status notice is deleted from local history and the whole
                            // first page is read again, so the rest of this batch is dropped.
                            case 22:
                                //红包已读通知不显示，删除后重新加载
                                NIMClient.getService(MsgService.class).deleteChattingHistory(msg);
                                localMsg(0);
                                return;
                            case 30:
                                AppInAttachment appInAttachment = (AppInAttachment) msg.getAttachment();

                                t.setType(6);
                                t.setOfficialType(appInAttachment.getClassid());
                                t.setOfficialId(appInAttachment.getItemid());
                                t.setOfficialTitle(appInAttachment.getTitle());
                                t.setOfficialContent(appInAttachment.getContent());
                                t.setOfficialUrl(appInAttachment.getUrl());
                                break;
                        }
                        // Leaves the message-type switch; the direction is filled in below.
                        break;
                    } catch (Exception e) {
                        MobclickAgent.onEvent(getApplicationContext(), "chatDetail", e + "");
                        break;
                    }
            }

            switch (msg.getDirect()) {
                case In:
                    t.setDirect(0);
                    t.setImageUrl(otherImageUrl);
                    t.setUserId(otherUserId);
                    // Page-0 results are newest first, since they are reversed before display, so
                    // i == 0 is the latest message; a receipt is sent for it only when the screen
                    // is in the foreground and it is not a custom message.
                    if (0 == sort && i == 0 && appContext.hasChatActivity) {
                        if (msg.getMsgType() != MsgTypeEnum.custom) {
                            NIMClient.getService(MsgService.class).sendMessageReceipt(otherUserId, msg);
                        }
                    }
                    break;
                case Out:
                    t.setDirect(1);
                    t.setImageUrl(SharedPreUtil.getInstance().getUserHeadImage());
                    t.setUserId(appContext.getToken());
                    break;
            }

            t.setReadStatus(msg.isRemoteRead());
            t.setChatTime(msg.getTime());
            lists.add(t);
        }

        // Starts labelling at index 0 of the list, which is still newest first.
        checkCurAndNextTimeSub(0, lists);

        // A first page with fewer than 5 rows is laid out from the top rather than stacked at the
        // bottom.
        if (sort == 0 && lists.size() < 5) {
            recyclerView.setLayoutManager(new LinearLayoutManager(ChatDetailActivity.this));
        }

        if (sort == 0) {//刚进入聊天(刷新)
            ArrayList<ChatDetailListData> beanlistTemp = new ArrayList<>();

            // Reversed so the oldest message comes first in the list.
            for (int i = lists.size() - 1; i >= 0; i--) {
                beanlistTemp.add(lists.get(i));
            }

            adapter.reloadListView(sort, beanlistTemp);
        } else if (sort == 1) {//获取更多(刷新)
            if (lists.size() < 0) {
                return;
            }
            ArrayList<ChatDetailListData> beanlistTemp = new ArrayList<>();

            for (int i = lists.size() - 1; i >= 0; i--) {
                beanlistTemp.add(lists.get(i));
            }

            // The scroll target assumes reloadListView grows tempList by the older page it
            // inserts; going from 20 rows to 40 scrolls to position 28, a little below the rows
            // just added.
            int tempSizeBefore = tempList.size();

            adapter.reloadListView(sort, beanlistTemp);

            int tempSizeAfter = tempList.size();

            recyclerView.scrollToPosition(tempSizeAfter - tempSizeBefore + 8);

            // isAllowMoreData reopens one second later, so reaching row 0 again cannot fire
            // another page load at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isAllowMoreData = true;
                }
            }, 1000);
        } else if (sort == 2) {//推送消息(刷新)
            // Pushed messages are passed in the order received, and the list scrolls to the end
            // after 500 ms.
            adapter.reloadListView(sort, lists);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.smoothScrollToPosition(adapter.getItemCount());
                }
            }, 500);
        }

        // In single mode, a chat holding one row gets the intro card as well.
        String loverTag = SharedPreUtil.getInstance().getLoverTag();

        if ("0".equals(loverTag)) {
            if (tempList.size() == 1) {
                checkOtherIsFirst();
            }
        }
    }

    /**
     * Labels the first row, then scans from anchor i for the first row more than 5 minutes from
     * the anchor, labels it and recurses with it as the new anchor. Gaps of 0, 2, 7, 9 and 20
     * minutes label rows 0, 2 and 4. A one-row list returns at once and gets no label;
     * assembleDate never calls this with an empty list.
     */
    public void checkCurAndNextTimeSub(int i, ArrayList<ChatDetailListData> list) {
        if (i == list.size() - 1) {
            return;
        }

        long subTempTime = list.get(i).getChatTime();

        for (int j = i; j < list.size(); j++) {
            ChatDetailListData temp = list.get(j);

            if (j == 0) {
                temp.setTime(StringUtils.getFriendTime2(temp.getChatTime()));
            }

            // Math.abs makes the direction of time irrelevant, since the list here runs newest
            // first.
            int sub = (int) Math.abs(StringUtils.getMinFromSub(subTempTime, temp.getChatTime()));

            if (sub > 5) {
                temp.setTime(StringUtils.getFriendTime2(temp.getChatTime()));
                checkCurAndNextTimeSub(j, list);
                break;
            }
        }
    }

    /**
     * Called after a local row is appended: finds the newest row that already has a time label
     * and, if that row is 5 minutes or more from now, labels the newly appended last row with the
     * current time. Labelled 3 minutes ago gives no label, 6 minutes ago gives one; with no
     * labelled row at all the new row is labelled.
     */
    public void checkCurAndNextSelectTimeSub() {
        if (tempList == null || tempList.size() == 0) {
            return;
        }

        long subTempTime = System.currentTimeMillis();

        boolean findRes = false;

        for (int j = tempList.size() - 1; j >= 0; j--) {
            ChatDetailListData temp = tempList.get(j);

            if (StringUtils.isEmpty(temp.getTime())) {
                continue;
            }

            int sub = (int) Math.abs(StringUtils.getMinFromSub(subTempTime, temp.getChatTime()));

            if (sub >= 5) {
                tempList.get(tempList.size() - 1).setTime(StringUtils.getFriendTime2(subTempTime));
            }
            findRes = true;
            break;
        }

        if (!findRes) {
            tempList.get(tempList.size() - 1).setTime(StringUtils.getFriendTime2(subTempTime));
        }
    }

    /**
     * Shows the text at once as an unread outgoing row, scrolls to it and clears the box, then
     * passes it to the server check, which sends it through IM on success.
     */
    public void imSendText() {
        MobclickAgent.onEvent(getApplicationContext(), "chatDetail", "文字提交");

        tempTag++;

        String msgContent = editText.getText().toString();

        ChatDetailListData temp = new ChatDetailListData();
        temp.setImageUrl(SharedPreUtil.getInstance().getUserHeadImage());
        temp.setType(0);
        temp.setContent(msgContent);
        temp.setReadStatus(false);
        temp.setDirect(1);
        temp.setTempTag(tempTag);
        temp.setChatTime(System.currentTimeMillis());

        tempList.add(temp);
        checkCurAndNextSelectTimeSub();

        // Insert and change notifications for the same row, matching every other local send.
        adapter.notifyItemInserted(tempList.size() - 1);
        adapter.notifyItemChanged(tempList.size() - 1);

        // The 50 ms delay lets the RecyclerView lay out the new row before scrolling to it; the
        // first-message hint is checked in the same callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(tempList.size() - 1);
                checkCurUserTopicCreateHint();
            }
        }, 50);

        // Clearing the box fires the TextWatcher, which puts the media button back.
        editText.setText("");

        sendMsgCheck(0, msgContent, tempTag);
    }

    /**
     * Adds the voice row before uploading. Seven recorded seconds give a duration of 7000 ms and a
     * stored size of 14000, twice the milliseconds.
     */
    public void imSendVoice(String path) {
        MobclickAgent.onEvent(getApplicationContext(), "chatDetail", "音频提交");

        tempTag++;

        ChatDetailListData temp = new ChatDetailListData();
        temp.setImageUrl(SharedPreUtil.getInstance().getUserHeadImage());
        temp.setType(3);
        temp.setReadStatus(false);
        temp.setDirect(1);
        temp.setMediaAudioUrl(path);
        temp.setMediaAudioSize(audioDur * 2000);
        temp.setMediaAudioDur(audioDur * 1000);
        temp.setTempTag(tempTag);
        temp.setChatTime(System.currentTimeMillis());
        tempList.add(temp);
        checkCurAndNextSelectTimeSub();

        adapter.notifyItemInserted(tempList.size() - 1);
        adapter.notifyItemChanged(tempList.size() - 1);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(tempList.size() - 1);
                checkCurUserTopicCreateHint();
            }
        }, 50);

        sendMsgCheck(2, path, tempTag);
    }

    /**
     * The row uses fixed placeholders of 1080 x 1920 and size 200 before the real image is
     * compressed and uploaded; sendMsgCheck type 1 compresses and checks it.
     */
    public void imSendImage(String path) {
        MobclickAgent.onEvent(getApplicationContext(), "chatDetail", "图片提交");

        tempTag++;

        ChatDetailListData temp = new ChatDetailListData();
        temp.setImageUrl(SharedPreUtil.getInstance().getUserHeadImage());
        temp.setType(1);
        temp.setReadStatus(false);
        temp.setDirect(1);
        temp.setMediaImageUrl(path);
        temp.setMediaImageWidth(1080);
        temp.setMediaImageHeight(1920);
        temp.setMediaImageSize(200);
        temp.setTempTag(tempTag);
        temp.setChatTime(System.currentTimeMillis());
        tempList.add(temp);
        checkCurAndNextSelectTimeSub();

        adapter.notifyItemInserted(tempList.size() - 1);
        adapter.notifyItemChanged(tempList.size() - 1);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(tempList.size() - 1);
                checkCurUserTopicCreateHint();
            }
        }, 50);

        sendMsgCheck(1, path, tempTag);
    }

    /**
     * Asks the server to charge for the gift; type 0 means the panel was used and type 1 the
     * non-friend dialog, and watchAd 1 marks a gift unlocked by a reward video. Nothing is sent
     * while otherUserId is still null.
     */
    public void loadNetGiftSend(final int type, final int watchAd) {
        if (otherUserId == null) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("lovehomeid", SharedPreUtil.getInstance().getLoverTag());
        params.put("fuserid", appContext.getToken());
        params.put("tuserid", otherUserId);
        params.put("itemid", giftId);
        params.put("is_watchad", watchAd + "");

        params.put("clientid", DeviceManager.getInstance().getCilentID());
        params.put("version", DeviceManager.getInstance().getAppVersionName());
        params.put("sign", URLManager.getInstance().getSign());
        params.put("mid", DeviceManager.getInstance().getMID());

        URLManager.getInstance().loadNetGiftSend(params, new ModelBackInter() {
            @Override
            public void success(String value) {
                final StatusMain statusMain = appContext.gson.fromJson(value, StatusMain.class);
                // Panel path: on success the gift animation starts from the rectangle recorded by
                // changeGiftSelect, the IM message goes out 800 ms later, and the list is reloaded
                // to refresh the gold count; code 100 opens the recharge popup.
                if (type == 0) {
                    switch (statusMain.getCode()) {
                        case 0:
                            MobclickAgent.onEvent(getApplicationContext(), "chatDetail", "礼物提交");

                            appContext.startActivity(GiftShowActivity.class, ChatDetailActivity.this, 3, new String[]{appContext.gson.toJson(giftShowData)});
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    imSendGift();
                                }
                            }, 800);

                            loadNetGiftList();
                            break;
                        case 100:
                            getPopGotoRechargeHint();
                            break;
                        default:
                            JUtils.Toast(statusMain.getMsg());
                            break;
                    }
                } else {
                    switch (statusMain.getCode()) {
                        case 0:
                            MobclickAgent.onEvent(getApplicationContext(), "chatDetail", "聊天详情-非好友弹出送礼物-发送成功");

                            // Dialog path: the dialog is closed before the animation starts.
                            if (dialogUtil != null) {
                                dialogUtil.dismiss();
                            }

                            // No cell was tapped on this path, so the animation starts from a 50dp
                            // square centred horizontally just below the screen: 1080 x 1920 at
                            // density 3 gives left 540, top 1920, right 690, bottom 2070.
                            Rect rect = new Rect();
                            rect.top = JUtils.getScreenHeight();
                            rect.left = JUtils.getScreenWidth() / 2;
                            rect.right = JUtils.getScreenWidth() / 2 + JUtils.dip2px(50);
                            rect.bottom = JUtils.getScreenHeight() + JUtils.dip2px(50);

                            giftShowData.setRect(rect);
                            giftShowData.setImageUrl(giftImageUrl);

                            appContext.startActivity(GiftShowActivity.class, ChatDetailActivity.this, 3, new String[]{appContext.gson.toJson(giftShowData)});
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    imSendGift();
                                }
                            }, 800);

                            loadNetGiftList();
                            break;
                        case 100:
                            getPopGotoRechargeHint();
                            break;
                        default:
                            JUtils.Toast(statusMain.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void error(String value) {
                JUtils.Toast(value);
            }
        });
    }

    /**
     * Adds the gift row and sends it as a custom IM message; it reads the gift fields when it
     * runs, 800 ms after the server accepted the gift.
     */
    public void imSendGift() {
        MobclickAgent.onEvent(getApplicationContext(), "chatDetail", "送礼物");

        ChatDetailListData temp = new ChatDetailListData();
        temp.setImageUrl(SharedPreUtil.getInstance().getUserHeadImage());
        temp.setReadStatus(false);
        temp.setDirect(1);
        temp.setType(4);
        temp.setGiftId(giftId);
        temp.setGiftImageUrl(giftImageUrl);
        temp.setGiftName(giftName);
        temp.setGiftDegree(giftDegree);
        temp.setUserId(appContext.getToken());
        temp.setChatTime(System.currentTimeMillis());
        temp.setMediaImageWidth(100);
        temp.setMediaImageHeight(100);
        tempList.add(temp);
        checkCurAndNextSelectTimeSub();

        adapter.notifyItemInserted(tempList.size() - 1);
        adapter.notifyItemChanged(tempList.size() - 1);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(tempList.size() - 1);
                checkCurUserTopicCreateHint();
            }
        }, 50);

        SessionTypeEnum sessionTypeEnum = SessionTypeEnum.typeOfValue(20);
        GiftAttachment giftAttachment = new GiftAttachment();
        giftAttachment.setId(giftId);
        giftAttachment.setImageUrl(giftImageUrl);
        giftAttachment.setDegree(giftDegree);
        giftAttachment.setName(giftName);
        // The text argument is the message content shown for the gift, built from giftName.
        IMMessage imMessage = MessageBuilder.createCustomMessage(otherUserId, sessionTypeEnum, "TA送你一个「" + giftName + "」", giftAttachment);
        NIMClient.getService(MsgService.class).sendMessage(imMessage, true);
    }

    /**
     * Triggered by the red-packet-created event with gold, name, content and degree; the row
     * starts unopened, and the same values go into the attachment the peer will receive.
     */
    public void imSendGoldRedPacket(String gold, String name, String content, String degree) {
        MobclickAgent.onEvent(getApplicationContext(), "chatDetail", "金币红包");

        ChatDetailListData temp = new ChatDetailListData();
        temp.setImageUrl(SharedPreUtil.getInstance().getUserHeadImage());
        temp.setReadStatus(false);
        temp.setDirect(1);
        temp.setType(5);
        temp.setRedPacketGold(gold);
        temp.setRedPacketName(name);
        temp.setRedPacketStatus(false);
        temp.setRedPacketContent(content);
        temp.setRedPacketDegree(degree);
        temp.setRedPacketTime(System.currentTimeMillis());
        temp.setChatTime(System.currentTimeMillis());
        tempList.add(temp);
        checkCurAndNextSelectTimeSub();

        adapter.notifyItemInserted(tempList.size() - 1);
        adapter.notifyItemChanged(tempList.size() - 1);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(tempList.size() - 1);
                checkCurUserTopicCreateHint();
            }
        }, 50);

        SessionTypeEnum sessionTypeEnum = SessionTypeEnum.typeOfValue(21);
        MyRedPacketAttachment myRedPacketAttachment = new MyRedPacketAttachment();
        myRedPacketAttachment.setGold(gold);
        myRedPacketAttachment.setName(name);
        myRedPacketAttachment.setReadStatus(false);
        myRedPacketAttachment.setContent(content);
        myRedPacketAttachment.setDegree(degree);
        IMMessage imMessage = MessageBuilder.createCustomMessage(otherUserId, sessionTypeEnum, "TA送你一个「" + name + "」", myRedPacketAttachment);
        NIMClient.getService(MsgService.class).sendMessage(imMessage, true);
    }

    /**
     * Sent after the user opens a received red packet; when it is read back, assembleDate removes
     * it from history instead of showing it.
     */
    public void imSendGoldRedPacketReadStatus() {
        SessionTypeEnum sessionTypeEnum = SessionTypeEnum.typeOfValue(22);
        MyRedPacketReadStatusAttachment myRedPacketReadStatusAttachment = new MyRedPacketReadStatusAttachment();
        IMMessage imMessage = MessageBuilder.createCustomMessage(otherUserId, sessionTypeEnum, "TA领取了你的红包", myRedPacketReadStatusAttachment);
        NIMClient.getService(MsgService.class).sendMessage(imMessage, true);
    }

    /**
     * Routes the server check by message type: text is posted to the check URL, images go through
     * compressImage and checkImage, and voice files are uploaded to the check URL. Each call only
     * starts asynchronous work, so the lock covers just the dispatch.
     */
    public synchronized void sendMsgCheck(final int type, final String content, final int position) {
        if (type == 0) {
            final String urlChatCheck = URLManager.getInstance().getURLChatCheck2(type, content, SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), otherUserId);

            VolleyUtils.getInstance().postContent(urlChatCheck, null, new StringCallBack() {
                @Override
                public void getStringData(String value) {
                    StatusMain statusMain = appContext.gson.fromJson(value, StatusMain.class);
                    switch (statusMain.getCode()) {
                        case 0:
                            // Only a check with code 0 sends the text through IM; any other code
                            // marks the row failed and shows the server message.
                            imSendTextYun(content, position);
                            break;
                        default:
                            adapter.showSendException(position);
                            JUtils.Toast(statusMain.getMsg());
                            break;
                    }
                }

                @Override
                public void getBimtapData(Bitmap bitmap) {

                }

                @Override
                public void errorMsg(String value) {
                    adapter.showSendException(position);
                }
            });
        } else if (type == 1) {
            compressImage(content, position);
        } else if (type == 2) {
            final String urlChatCheck = URLManager.getInstance().getURLChatCheck2(type, content, SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), otherUserId);

            VolleyUtils.getInstance().uploadImage(urlChatCheck, new File(content), new OkHttpUpLoadPercentCallBack() {
                @Override
                public void getUploadPercent(long percent) {

                }

                @Override
                public void getStringData(String value) {
                    EncryptionMain statusMain = appContext.gson.fromJson(value, EncryptionMain.class);
                    switch (statusMain.getCode()) {
                        case 0:
                            imSendVoiceYun(content);
                            break;
                        default:
                            adapter.showSendException(position);
                            // Code 24 on a voice check means the server wants VIP; its message is
                            // shown in the VIP popup.
                            if (statusMain.getCode() == 24) {
                                popVipHint(statusMain.getMsg());
                            }
                            break;
                    }
                }

                @Override
                public void errorMsg(String value) {
                    adapter.showSendException(position);
                }
            });
        }
    }

    /**
     * Compresses the picture with Luban into the app's external files directory, skipping GIFs and
     * files under 100 KB; success uploads the compressed file and failure uploads the original, so
     * checkImage runs once either way.
     */
    public void compressImage(final String path, final int position) {
        final File file = getExternalFilesDir(appContext.IMAGE_SAVE_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }

        Luban.with(this)
                .load(path)//传人要压缩的图片
                .ignoreBy(100)
                .setTargetDir(file.getAbsolutePath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                }).setCompressListener(new OnCompressListener() { //设置回调
            @Override
            public void onStart() {
                //压缩开始前调用，可以在方法内启动 loading UI
            }

            @Override
            public void onSuccess(File file) {
                //压缩成功后调用，返回压缩后的图片文件
                checkImage(file.getPath(), position);
            }

            @Override
            public void onError(Throwable e) {
                //当压缩过程出现问题时调用
                checkImage(path, position);
            }
        }).launch();    //启动压缩
    }

    /**
     * Uploads the image to the check URL; code 0 sends it through IM and code 25 also opens the
     * VIP popup with the server message. An unparsable response leaves the row as it is.
     */
    public void checkImage(final String path, final int position) {
        final String urlChatCheck = URLManager.getInstance().getURLChatCheck2(1, path, SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), otherUserId);

        VolleyUtils.getInstance().uploadImage(urlChatCheck, new File(path), new OkHttpUpLoadPercentCallBack() {
            @Override
            public void getUploadPercent(long percent) {

            }

            @Override
            public void getStringData(String value) {
                EncryptionMain encryptionMain = appContext.fromJson(value, EncryptionMain.class);
                if (encryptionMain == null) {
                    return;
                }
                switch (encryptionMain.getCode()) {
                    case 0:
                        imSendImageYun(path);
                        break;
                    default:
                        adapter.showSendException(position);
                        if (encryptionMain.getCode() == 25) {
                            popVipHint(encryptionMain.getMsg());
                        }
                        break;
                }
            }

            @Override
            public void errorMsg(String value) {
                adapter.showSendException(position);
            }
        });
    }

    /**
     * VIP prompt shown through PopUtil; cancel and close only close it, while OK closes it and
     * opens the VIP page.
     */
    public void popVipHint(String title) {
        View view = PopUtil.getInstance().getView(ChatDetailActivity.this, R.layout.pop_chat_detail_no_vip_limit_hint, false);
        TextView titleText = view.findViewById(R.id.titleText);
        TextView cancelText = view.findViewById(R.id.cancelText);
        TextView okText = view.findViewById(R.id.okText);
        ImageView closeImage = (ImageView) view.findViewById(R.id.closeImage);

        titleText.setText(title);

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUtil.getInstance().closePop();
            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUtil.getInstance().closePop();
            }
        });

        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUtil.getInstance().closePop();
                appContext.startActivity(VIPActivity.class, ChatDetailActivity.this);
            }
        });
    }

    /**
     * Only failure callbacks act, marking the row with tempTag as failed; success leaves the row
     * for the receipt observer to update.
     */
    public void imSendTextYun(String msg, final int position) {
        SessionTypeEnum sessionTypeEnum = SessionTypeEnum.P2P;
        IMMessage message = MessageBuilder.createTextMessage(otherUserId, sessionTypeEnum, msg);
        NIMClient.getService(MsgService.class).sendMessage(message, true).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {

            }

            @Override
            public void onFailed(int code) {
                adapter.showSendException(position);
            }

            @Override
            public void onException(Throwable exception) {
                adapter.showSendException(position);
            }

        });
    }

    /**
     * Images are sent without a callback, so an IM send failure here does not mark the row.
     */
    public void imSendImageYun(String path) {
        SessionTypeEnum sessionTypeEnum = SessionTypeEnum.P2P;
        File file = new File(path);
        IMMessage message = MessageBuilder.createImageMessage(otherUserId, sessionTypeEnum, file, file.getName());
        NIMClient.getService(MsgService.class).sendMessage(message, false);
    }

    public void imSendVoiceYun(String path) {
        SessionTypeEnum sessionTypeEnum = SessionTypeEnum.P2P;
        File file = new File(path);
        // The audio message is built with the recorded length in milliseconds.
        IMMessage message = MessageBuilder.createAudioMessage(otherUserId, sessionTypeEnum, file, audioDur * 1000);
        // audioDur still holds the value of the last timer tick before the popup closed.
        NIMClient.getService(MsgService.class).sendMessage(message, false);
    }

    /**
     * Toggles the top-right menu and dims the window to 60% alpha while it shows; every closing
     * path sets alpha back to 1.0 and the field back to null.
     */
    protected void getPopWin(View view) {
        if (popWinEdit != null) {
            popWinEdit.dismiss();
            popWinEdit = null;

            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.alpha = 1.0f;
            getWindow().setAttributes(layoutParams);
        } else {
            View popView = LayoutInflater.from(ChatDetailActivity.this).inflate(R.layout.pop_chat_delete_edit, null);
            popWinEdit = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.alpha = 0.6f;
            getWindow().setAttributes(layoutParams);

            popWinEdit.setAnimationStyle(R.style.AnimationPop2);
            // Shown under the anchor but lifted by a third of the anchor's height, so it overlaps
            // the bar button slightly.
            popWinEdit.showAsDropDown(view, 0, view.getHeight() * -1 / 3);

            popView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (popWinEdit != null && popWinEdit.isShowing()) {
                        popWinEdit.dismiss();
                        popWinEdit = null;

                        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                        layoutParams.alpha = 1.0f;
                        getWindow().setAttributes(layoutParams);
                    }
                    return false;
                }
            });

            popWinEdit.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (popWinEdit != null) {
                        popWinEdit.dismiss();
                        popWinEdit = null;

                        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                        layoutParams.alpha = 1.0f;
                        getWindow().setAttributes(layoutParams);
                    }
                }
            });

            TextView bgText = popView.findViewById(R.id.bgText);
            TextView loverMsgText = popView.findViewById(R.id.loverMsgText);
            TextView reportText = popView.findViewById(R.id.reportText);

            bgText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popWinEdit != null) {
                        popWinEdit.dismiss();
                        popWinEdit = null;
                    }

                    // The flag source "ChatActivityBgImage" makes LocalReceiver upload the picked
                    // image as the chat background instead of sending it.
                    PictureSelect.getInstance().setMoreSelect(false)
                            .setCrop(false)
                            .setFileType(1)
                            .setFileMaxCount(1)
                            .setSaveLocalPath(appContext.IMAGE_SAVE_PATH)
                            .setFileGifType(0)
                            .setFlagSource("ChatActivityBgImage")
                            .start(ChatDetailActivity.this);
                }
            });

            loverMsgText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popWinEdit != null) {
                        popWinEdit.dismiss();
                        popWinEdit = null;
                    }

                    // Single mode opens the peer's profile; couple mode opens the partner page.
                    String loverTag = SharedPreUtil.getInstance().getLoverTag();
                    if ("0".equals(loverTag)) {
                        appContext.startActivity(SingleUserDetailActivity.class, ChatDetailActivity.this, new String[]{otherUserId});
                        MobclickAgent.onEvent(getApplicationContext(), "chatDetail", "跳转-单身她人详情");
                    } else {
                        appContext.startActivity(MeLoverNewActivity.class, ChatDetailActivity.this);
                        MobclickAgent.onEvent(getApplicationContext(), "chatDetail", "跳转-恋人详情");
                    }
                }
            });

            reportText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popWinEdit != null) {
                        popWinEdit.dismiss();
                        popWinEdit = null;
                    }

                    String url = URLManager.getInstance().getURLReportUser(otherUserId);
                    appContext.startActivity(WebCommonActivity.class, ChatDetailActivity.this, new String[]{"举报", url});

                    MobclickAgent.onEvent(getApplicationContext(), "chatDetail", "聊天详情-举报");
                }
            });
        }
    }

    /**
     * Recharge prompt toggle; cancel and OK both call this method again, which closes the popup
     * because popWinHint is set.
     */
    public void getPopGotoRechargeHint() {
        if (popWinHint != null) {
            popWinHint.dismiss();
            popWinHint = null;
        } else {
            View view = LayoutInflater.from(ChatDetailActivity.this).inflate(R.layout.pop_goto_recharge_hint, null);
            popWinHint = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popWinHint.setClippingEnabled(false);
            popWinHint.setAnimationStyle(R.style.AnimationPop2);
            popWinHint.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);

            popWinHint.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (popWinHint != null) {
                        popWinHint.dismiss();
                        popWinHint = null;
                    }
                }
            });

            TextView titleText = view.findViewById(R.id.titleText);
            TextView cancelText = view.findViewById(R.id.cancelText);
            TextView okText = view.findViewById(R.id.okText);

            cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPopGotoRechargeHint();
                }
            });

            okText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPopGotoRechargeHint();
                    appContext.startActivity(GoldRechargeActivity.class, ChatDetailActivity.this);
                    MobclickAgent.onEvent(getApplicationContext(), "chatDetail", "礼物-金币不足-跳转-充值页面");
                }
            });
        }
    }

    /**
     * Handles the picture picker's local broadcast: dataStr is a JSON array of paths and only the
     * first is used. A background pick with no data is ignored; every other source sends the path
     * as a chat image.
     */
    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String dataStr = intent.getStringExtra("dataStr");
            String dataSource = intent.getStringExtra("dataSource");
            if ("ChatActivityBgImage".equals(dataSource)) {
                if (!StringUtils.isEmpty(dataStr)) {
                    List<String> lists = appContext.gson.fromJson(dataStr, new TypeToken<ArrayList<String>>() {
                    }.getType());
                    uploadImage(lists.get(0));
                }
            } else {
                List<String> lists = appContext.gson.fromJson(dataStr, new TypeToken<ArrayList<String>>() {
                }.getType());
                imSendImage(lists.get(0));
            }
        }
    }

    /**
     * Uploads the picked image as the chat background with type "3" for the current lover tag,
     * then reloads bgImage on success; the HUD shows progress, the result or the error.
     */
    public void uploadImage(String path) {
        mSVProgressHUD.showWithStatus("上传中");
        String loverTag = SharedPreUtil.getInstance().getLoverTag();
        final String url = URLManager.getInstance().getURLHomeBgUpload(loverTag, "3", appContext.getToken());
        VolleyUtils.getInstance().uploadImage(url, new File(path), new OkHttpUpLoadPercentCallBack() {
            @Override
            public void getUploadPercent(final long percent) {

            }

            @Override
            public void getStringData(String value) {
                EncryptionMain encryptionMain = appContext.gson.fromJson(value, EncryptionMain.class);
                int code = encryptionMain.getCode();
                switch (code) {
                    case 0:
                        mSVProgressHUD.showSuccessWithStatus(encryptionMain.getMsg());

                        MobclickAgent.onEvent(getApplicationContext(), "chatDetail", "上传背景图片-成功");
                        loadNetBgImage();
                        break;
                    default:
                        mSVProgressHUD.showErrorWithStatus(encryptionMain.getMsg());

                        MobclickAgent.onEvent(getApplicationContext(), "chatDetail", "上传背景图片-失败" + "-" + encryptionMain.getMsg());
                        break;
                }
            }

            @Override
            public void errorMsg(String value) {
                mSVProgressHUD.showInfoWithStatus(value);
            }
        });
    }

    private LocalReceiver localReceiver;
    private LocalBroadcastManager localBroadcastManager;

    /**
     * Registered once in initData through LocalBroadcastManager, so only broadcasts from inside
     * the app reach it; onDestroy unregisters it.
     */
    public void initBroadcast() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("com.picture.select");
        localReceiver = new LocalReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(localReceiver, mIntentFilter);
    }

    /**
     * Gate for loading older pages: cleared when a page load starts and set again one second after
     * it finishes.
     */
    private boolean isAllowMoreData = true;

    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
            // Position 0 is the oldest row shown, so reaching it while the gate is open loads the
            // next older page.
            if (position == 0) {
                if (isAllowMoreData) {
                    isAllowMoreData = false;
                    localMsg(1);
                }
            }
        }
    };

    /**
     * adapter.select is the index of the row playing audio, or -1 for none. Among the visible rows
     * it finds the one whose rootView tag equals that index and swaps its animated GIF back to the
     * static icon; the index is reset even when that row is off screen.
     */
    public void closeVoice() {
        if (adapter.select == -1) {
            return;
        }

        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View viewTemp = recyclerView.getChildAt(i);
            RelativeLayout rootView = viewTemp.findViewById(R.id.rootView);
            if (rootView.getTag().toString().equals(adapter.select + "")) {
                ImageView voiceImage = rootView.findViewById(R.id.voiceImage);
                GifImageView voiceGifImage = rootView.findViewById(R.id.voiceGifImage);

                voiceImage.setVisibility(View.VISIBLE);
                voiceGifImage.setVisibility(View.GONE);
                break;
            }
        }

        adapter.select = -1;
    }

    /**
     * Toggle for the opened red-packet popup; the header shows the other user's avatar and name
     * from preferences, and the detail link opens the record page with "0" as its first extra.
     */
    public void getPopRedPacket(final String gold, String content, final String time) {
        if (popWinRedPacket != null) {
            popWinRedPacket.dismiss();
            popWinRedPacket = null;
        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_red_packet_detail, null);
            popWinRedPacket = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popWinRedPacket.setClippingEnabled(false);
            popWinRedPacket.setAnimationStyle(R.style.AnimationPop2);
            popWinRedPacket.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);

            popWinRedPacket.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (popWinRedPacket != null) {
                        popWinRedPacket.dismiss();
                        popWinRedPacket = null;
                    }
                }
            });

            ImageView headImage = view.findViewById(R.id.headImage);
            TextView nameText = view.findViewById(R.id.nameText);
            TextView goldText = view.findViewById(R.id.goldText);
            TextView contentText = view.findViewById(R.id.contentText);
            TextView lookDetailText = view.findViewById(R.id.lookDetailText);
            ImageView closeImage = view.findViewById(R.id.closeImage);

            GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(SharedPreUtil.getInstance().getOtherHeadImage()), headImage);
            nameText.setText(SharedPreUtil.getInstance().getUserNameOther() + "的金币红包");
            goldText.setText(gold);
            contentText.setText(content);

            lookDetailText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appContext.startActivity(RedPacketRecordActivity.class, ChatDetailActivity.this, new String[]{"0", gold, content, time});
                }
            });

            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPopRedPacket(gold, content, time);
                }
            });
        }
    }

    /**
     * Runs on the main thread, so each case may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final MessageEvent messageEvent) {
        int type = messageEvent.getType();
        switch (type) {
            case AppConfig.EVENT_BUS_MAIN_CHAT_MSG_RECEIVE://收到消息
                List<IMMessage> list = (List<IMMessage>) messageEvent.getData();
                if (list == null || list.size() == 0) {
                    return;
                }
                // Sort 2 appends the pushed messages and scrolls to the end; a receipt is then
                // sent for the first message of the batch if the screen is in the foreground and
                // it is not custom.
                assembleDate(list, 2);
                if (appContext.hasChatActivity) {
                    IMMessage msg = list.get(0);
                    if (msg.getMsgType() != MsgTypeEnum.custom) {
                        NIMClient.getService(MsgService.class).sendMessageReceipt(otherUserId, msg);
                    }
                }
                break;
            case AppConfig.EVENT_BUS_HOME_AUDIO_CLOSE:
                adapter.closeAudio();
                break;
            case AppConfig.EVENT_BUS_HOME_AUDIO_NEXT:
                closeVoice();
                break;
            case AppConfig.EVENT_BUS_PAY_RECHARGE_SUCCESS:
                loadNetGiftList();
                break;
            case AppConfig.EVENT_BUS_CHAT_RED_PACKET_CREATE:
                imSendGoldRedPacket(messageEvent.getFlag(), messageEvent.getFlag1(), messageEvent.getFlag2(), messageEvent.getFlag3());
                break;
            case AppConfig.EVENT_BUS_CHAT_RED_PACKET_CLICK:
                boolean readStatus = (boolean) messageEvent.getData();
                IMMessage message = (IMMessage) messageEvent.getData2();
                MyRedPacketAttachment myRedPacketAttachment = (MyRedPacketAttachment) message.getAttachment();

                // The first open marks the attachment read, saves the message, sends a receipt and
                // a read-status notice; later opens only show the popup.
                if (!readStatus) {
                    myRedPacketAttachment.setReadStatus(true);
                    NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
                    NIMClient.getService(MsgService.class).sendMessageReceipt(otherUserId, message);
                    imSendGoldRedPacketReadStatus();
                }

                getPopRedPacket(myRedPacketAttachment.getGold(), myRedPacketAttachment.getContent(), message.getTime() + "");
                break;
            case AppConfig.EVENT_BUS_CHAT_RED_PACKET_CLICK_NO_UPDATE_STATUS:
                IMMessage messageTemp = (IMMessage) messageEvent.getData();
                MyRedPacketAttachment myRedPacketAttachment2 = (MyRedPacketAttachment) messageTemp.getAttachment();
                // Opens the record page with "1" and the packet's gold, content and time, without
                // changing its state.
                appContext.startActivity(RedPacketRecordActivity.class, this, new String[]{"1", myRedPacketAttachment2.getGold(), myRedPacketAttachment2.getContent(), messageTemp.getTime() + ""});
                break;
            case AppConfig.EVENT_BUS_CHAT_RED_PACKET_CLICK_NO_UPDATE_STATUS_LOCAL:
                // Same as the case above, but the values come from the event's flags instead of an
                // IM message.
                appContext.startActivity(RedPacketRecordActivity.class, this, new String[]{"1", messageEvent.getFlag(), messageEvent.getFlag1(), messageEvent.getFlag2()});
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Receiver, receipt observer and EventBus subscription are removed in turn, each matching
        // a registration made in onCreate or initData.
        if (localBroadcastManager != null && localReceiver != null) {
            localBroadcastManager.unregisterReceiver(localReceiver);
        }

        NIMClient.getService(MsgServiceObserve.class).observeMessageReceipt(messageReceiptObserver, false);

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Posted after unregistering, so this activity does not receive its own type 83 event.
        EventBus.getDefault().post(new MessageEvent(83));

        appContext.hasChatActivity = false;
        // Clears the current chatting account that initData set.
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);

        AudioServiceImpl.getInstance().closeAudio();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Read receipts are sent only while this flag is true, that is, between onResume and
        // onPause.
        appContext.hasChatActivity = true;

        MobclickAgent.onPageStart("聊天页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        appContext.hasChatActivity = false;

        // Leaving the screen stops any voice message that is playing.
        AudioServiceImpl.getInstance().closeAudio();

        MobclickAgent.onPageEnd("聊天页面");
        MobclickAgent.onPause(this);
    }
}
