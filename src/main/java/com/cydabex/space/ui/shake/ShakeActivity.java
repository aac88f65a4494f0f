/*
 * A shake-to-match screen: the accelerometer listener spots a strong shake and posts a message to
 * the handler, which hides the result card, runs the split-image animation and plays the search
 * sound. When the animation ends, loadNet asks the server for one user, and show decrypts the
 * reply, fills the card, plays the completion sound and vibrates. The card's chat button opens a
 * greeting dialog. The greeting passes a server check, then goes out as an IM text, and the screen
 * opens the conversation. isShake blocks new shakes until the animation ends, and a "day,count"
 * preference caps greetings at three per day.
 */
package com.cydabex.space.ui.shake;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.AppContext;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.home.explore.ExploreUserData;
import com.cydabex.space.been.netConfig.ConfigData;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.DialogUtil;
import com.cydabex.space.common.TextViewMiddleBold;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.ui.chat.ChatDetailActivity;
import com.cydabex.space.ui.otherPersonPage.single.SingleUserDetailActivity;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.cydabex.space.util.XingzuoUtil;
import com.cydabex.space.volley.StringCallBack;
import com.cydabex.space.volley.VolleyUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

public class ShakeActivity extends BaseActivity {
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.barRightText)
    TextViewMiddleBold barRightText;
    @BindView(R.id.barTitle)
    TextViewMiddleBold barTitle;
    @BindView(R.id.barRel)
    RelativeLayout barRel;
    @BindView(R.id.shakeAnimLinear)
    LinearLayout shakeAnimLinear;
    @BindView(R.id.headImage)
    ImageView headImage;
    @BindView(R.id.nameText)
    TextViewMiddleBold nameText;
    @BindView(R.id.sexImage)
    ImageView sexImage;
    @BindView(R.id.ageText)
    TextViewMiddleBold ageText;
    @BindView(R.id.ageLinear)
    LinearLayout ageLinear;
    @BindView(R.id.constellationText)
    TextViewMiddleBold constellationText;
    @BindView(R.id.vipImage)
    ImageView vipImage;
    @BindView(R.id.authImage)
    ImageView authImage;
    @BindView(R.id.attentionSuperImage)
    ImageView attentionSuperImage;
    @BindView(R.id.addressText)
    TextViewMiddleBold addressText;
    @BindView(R.id.lookUserDetailText)
    TextView lookUserDetailText;
    @BindView(R.id.contentLinear)
    LinearLayout contentLinear;
    @BindView(R.id.contentRel)
    RelativeLayout contentRel;
    @BindView(R.id.shakeLeftImage)
    ImageView shakeLeftImage;
    @BindView(R.id.shakeRightImage)
    ImageView shakeRightImage;
    @BindView(R.id.selectLinear)
    LinearLayout selectLinear;
    @BindView(R.id.gotoChatText)
    TextView gotoChatText;
    /**
     * Created in initData, then released and set to null in onDestroy. The two int fields hold the
     * sample IDs that load returns; play and unload are called with those IDs.
     */
    private SoundPool soundPool;
    private int shakeSearchSound, shakeSearchSoundComplete;

    private Vibrator vibrator;

    /**
     * Set back to false each time show puts a new user on the card, and set true only after the IM
     * message to that user succeeds. While it is true, the chat button opens the conversation
     * directly instead of the greeting dialog.
     */
    private boolean isSend;
    /**
     * Stays false unless the app config's shake sound switch equals 1; both sound play calls check
     * it.
     */
    private boolean isAllowPlaySound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shake);
        appContext.setStatusBarColor(this, Color.TRANSPARENT, true);
        // The layout is drawn fullscreen under the transparent status bar; initData then pads
        // barRel by the status bar height so the title bar is not covered.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        ButterKnife.bind(this);

        initData();

        MobclickAgent.onEvent(getApplicationContext(), "shake", "摇一摇页面-进入");
    }

    public void initData() {
        barTitle.setText("摇一摇");
        barRel.setPadding(0, JUtils.getStatusBarHeight(), 0, 0);

        // 音效
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 5);
        // The pool above allows at most one stream at a time. load returns IDs at once while
        // decoding continues in the background, so these IDs are used later by play and unload.
        shakeSearchSound = soundPool.load(this, R.raw.shake_search, 1);
        shakeSearchSoundComplete = soundPool.load(this, R.raw.shake_search_complete, 1);

        // 振动效果
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // 摇一摇音效开关
        ConfigData configData = appContext.getAppConfig();
        // A missing config or content config leaves the shake sound off.
        if (configData != null && configData.getContentConfig() != null) {
            if (configData.getContentConfig().getShakeSoundSwitch() == 1) {
                isAllowPlaySound = true;
            }
        }

        // The init request's result is dropped in both callbacks; no user is shown until the first
        // shake.
        loadNetExploreInit();
    }

    public void loadNetExploreInit() {
        URLManager.getInstance().loadNetExploreInit(appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String str) {

            }

            @Override
            public void error(String str) {

            }
        });
    }

    public void loadNet() {
        // Uses the token and the stored user sex. The error callback is empty, so on failure the
        // animation panel stays visible; isShake was already cleared, so another shake can retry.
        URLManager.getInstance().loadShakeUserList(appContext.getToken(), SharedPreUtil.getInstance().getUserSex(), new ModelBackInter() {
            @Override
            public void success(String str) {
                show(str);
            }

            @Override
            public void error(String str) {

            }
        });
    }

    public void show(String data) {
        // The reply is an envelope whose data field is DES-encrypted. A null parse or code 22
        // returns before any view changes, and code 22 also toasts the server message.
        EncryptionMain main = appContext.gson.fromJson(data, EncryptionMain.class);
        if (main == null) return;

        if (main.getCode() == 22) {
            JUtils.Toast(main.getMsg());
            return;
        }

        // A bean that fails to parse also stops here, before the card is touched.
        String content = DESUtil.decryptText(main.getData());
        final ExploreUserData bean = appContext.fromJson(content, ExploreUserData.class);

        if (bean == null) return;

        // A new user on the card has not been greeted yet, so the chat button must go through the
        // dialog again.
        isSend = false;
        nameText.setText(bean.getNickname());
        ageText.setText(bean.getAge() + "岁");

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(StringUtils.toDate2(bean.getStr_childbirth()));
        // Calendar.MONTH is zero-based, so a March birthday gives 2 and is passed as 3, together
        // with the day of month.
        constellationText.setText(XingzuoUtil.getXingzuo(calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));

        // 性别
        if (bean.getSex() == 1) {
            sexImage.setImageResource(R.drawable.single_info_sex_man);
        } else {
            sexImage.setImageResource(R.drawable.single_info_sex_woman);
        }

        // An attentionSuper of 1 shows the filled icon; any other value shows the empty one.
        changeAttentionSuper(bean.getAttentionSuper());

        // vip是否展示
        if (bean.getIspurchase() == 1) {
            vipImage.setVisibility(View.VISIBLE);
        }

        // 认证是否展示
        if (bean.getIsreal() == 1) {
            authImage.setVisibility(View.VISIBLE);
        }

        // 地址是否展示
        if (!StringUtils.isEmpty(bean.getProvince()) || !StringUtils.isEmpty(bean.getCity())) {
            addressText.setText(bean.getProvince() + " " + bean.getCity());
            addressText.setVisibility(View.VISIBLE);
        }

        // 头像设置
        contentLinear.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener straight away makes the sizing run once per show call, not
                // on every later layout pass.
                contentLinear.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // The card's height is only known after layout. The head image is made square at
                // that height and loaded at that size with a corner radius of 10.
                int imageWidth = contentLinear.getHeight();
                headImage.getLayoutParams().width = imageWidth;
                headImage.getLayoutParams().height = imageWidth;
                GlideImageLoad.loadImageRadiusAndOverride(StringUtils.getURLDecoder(bean.getLogo()), headImage, 10, imageWidth, imageWidth);
            }
        });

        // 查看详情
        lookUserDetailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is passed to the detail screen as a string.
                appContext.startActivity(SingleUserDetailActivity.class, ShakeActivity.this, bean.getId() + "");
                MobclickAgent.onEvent(getApplicationContext(), "shake", "摇一摇页面-点击-用户详细");
            }
        });
        // Tapping anywhere on the card opens the same detail screen as the text link.
        contentRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appContext.startActivity(SingleUserDetailActivity.class, ShakeActivity.this, bean.getId() + "");
                MobclickAgent.onEvent(getApplicationContext(), "shake", "摇一摇页面-点击-用户详细");
            }
        });

        // 超级关注
        attentionSuperImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a successful request switches the icon to the filled state; an error leaves
                // it unchanged.
                appContext.loadExploreAttentionSuper(bean.getId() + "", new ModelBackInter() {
                    @Override
                    public void success(String str) {
                        changeAttentionSuper(1);
                        MobclickAgent.onEvent(getApplicationContext(), "shake", "摇一摇页面-点击-超级关注");
                    }

                    @Override
                    public void error(String str) {

                    }
                });
            }
        });

        // 去聊天
        gotoChatText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 已发送跳聊天
                if (isSend) {
                    appContext.startActivity(ChatDetailActivity.class, ShakeActivity.this, bean.getId() + "", "1", bean.getLogo(), bean.getNickname());
                    MobclickAgent.onEvent(getApplicationContext(), "shake", "摇一摇页面-点击-陌生人聊天(同一个人)");
                } else {
                    // 没有过今日记录
                    String shakeDayStr = SharedPreUtil.getInstance().getShakeDayNum();
                    // The record reads "day,count", where day comes from
                    // StringUtils.getCurrentTimeType(1). An empty record, another day or a count
                    // below 3 opens the dialog. For example, "today,2" opens it, while "today,3"
                    // goes straight to chat with no greeting.
                    if (StringUtils.isEmpty(shakeDayStr)) {
                        dialogReplyEdit(bean);
                    } else {
                        String[] shakeDayArr = shakeDayStr.split(",");
                        // 不是今日本地记录
                        if (!StringUtils.getCurrentTimeType(1).equals(shakeDayArr[0])) {
                            dialogReplyEdit(bean);
                        } else {    // 对当日的处理
                            // 限制次数
                            if (StringUtils.getIntFromString(shakeDayArr[1]) < 3) {
                                dialogReplyEdit(bean);
                            } else {
                                appContext.startActivity(ChatDetailActivity.class, ShakeActivity.this, bean.getId() + "", "1", bean.getLogo(), bean.getNickname());
                                MobclickAgent.onEvent(getApplicationContext(), "shake", "摇一摇页面-点击-陌生人聊天");
                            }
                        }
                    }
                }
            }
        });

        selectLinear.setVisibility(View.VISIBLE);
        shakeAnimLinear.setVisibility(View.GONE);
        if (isAllowPlaySound && soundPool != null) {
            soundPool.play(shakeSearchSoundComplete, 1, 1, 0, 0, 1);
        }
        vibrator.vibrate(300);
    }

    public void changeAttentionSuper(int num) {
        if (num == 1) {
            attentionSuperImage.setImageResource(R.drawable.explore_attention_super_y);
        } else {
            attentionSuperImage.setImageResource(R.drawable.explore_attention_super_n);
        }
    }

    public void dialogReplyEdit(final ExploreUserData bean) {
        // Touches outside do not close the dialog, so it ends only through cancel or a successful
        // send.
        final DialogUtil dialogUtil = new DialogUtil(ShakeActivity.this, R.layout.dialog_shake_replay);
        dialogUtil.setIsCanceledOutside(false);
        dialogUtil.show();

        final View dialogView = dialogUtil.getView();
        if (dialogView == null) return;

        final EditText editText = dialogView.findViewById(R.id.editText);
        TextView cancelText = dialogView.findViewById(R.id.cancelText);
        TextView okText = dialogView.findViewById(R.id.okText);

        // The edit field is focused so it is the target for typing once showKeyboard(true) runs at
        // the end of this method.
        editText.requestFocus();
        // 赋默认值
        ConfigData configData = appContext.getAppConfig();
        if (configData != null && configData.getContentConfig() != null) {
            // 男默认语
            if (bean.getSex() == 1) {
                // The default greeting is chosen by the matched user's sex: 1 takes the man text,
                // any other value takes the woman text.
                editText.setText(configData.getContentConfig().getShakeDefaultManReply());
            } else {
                // 女默认语
                editText.setText(configData.getContentConfig().getShakeDefaultWomanReply());
            }
        }
        // The caret goes after the default text so the user can keep typing.
        editText.setSelection(editText.getText().toString().length());

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogUtil.dismiss();
                showKeyboard(false);
            }
        });

        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text is refused with a toast, and the dialog stays open.
                if (StringUtils.isEmpty(editText.getText().toString())) {
                    JUtils.Toast("回复不能为空");
                    return;
                }

                // 没有过今日记录
                String shakeDayStr = SharedPreUtil.getInstance().getShakeDayNum();
                if (StringUtils.isEmpty(shakeDayStr)) {
                    sendChatAndJumpChatDetail(bean, editText.getText().toString(), dialogUtil);
                } else {
                    String[] shakeDayArr = shakeDayStr.split(",");
                    // 不是今日本地记录
                    if (!StringUtils.getCurrentTimeType(1).equals(shakeDayArr[0])) {
                        sendChatAndJumpChatDetail(bean, editText.getText().toString(), dialogUtil);
                    } else {    // 对当日的处理
                        // 限制次数
                        if (StringUtils.getIntFromString(shakeDayArr[1]) < 3) {
                            sendChatAndJumpChatDetail(bean, editText.getText().toString(), dialogUtil);
                        } else {
                            appContext.startActivity(ChatDetailActivity.class, ShakeActivity.this, bean.getId() + "", "1", bean.getLogo(), bean.getNickname());
                            MobclickAgent.onEvent(getApplicationContext(), "shake", "摇一摇页面-点击-陌生人聊天");
                        }
                    }
                }
            }
        });

        showKeyboard(true);
        MobclickAgent.onEvent(getApplicationContext(), "shake", "摇一摇页面-点击-弹出输入框");
    }

    /**
     * 发送一句话并跳转聊天页
     */
    public void sendChatAndJumpChatDetail(final ExploreUserData bean, final String sendMsg, final DialogUtil dialogUtil) {
        // The check URL carries the message text, the lover tag, the token and the target id; it
        // is posted with null parameters.
        String url = URLManager.getInstance().getURLChatCheck2(0, sendMsg, SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), bean.getId() + "");
        VolleyUtils.getInstance().postContent(url, null, new StringCallBack() {
            @Override
            public void getStringData(String str) {
                StatusMain model = appContext.gson.fromJson(str, StatusMain.class);
                // Only code 0 lets the message go out through the IM SDK; any other code toasts
                // the server message and sends nothing.
                if (model.getCode() == 0) {
                    // Builds a P2P text message addressed to the target user's id as the account.
                    final IMMessage message = MessageBuilder.createTextMessage(bean.getId() + "", SessionTypeEnum.P2P, sendMsg);
                    NIMClient.getService(MsgService.class).sendMessage(message, true).setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            isSend = true;

                            // 设置每日记录
                            String shakeDayStr = SharedPreUtil.getInstance().getShakeDayNum();
                            if (StringUtils.isEmpty(shakeDayStr)) {
                                SharedPreUtil.getInstance().setShakeDayNum(StringUtils.getCurrentTimeType(1) + ",1");
                            } else {
                                String[] shakeDayArr = shakeDayStr.split(",");
                                // 不是今日本地记录
                                if (!StringUtils.getCurrentTimeType(1).equals(shakeDayArr[0])) {
                                    SharedPreUtil.getInstance().setShakeDayNum(StringUtils.getCurrentTimeType(1) + ",1");
                                } else {    // 对当日的处理
                                    // 限制次数
                                    if (StringUtils.getIntFromString(shakeDayArr[1]) < 3) {
                                        SharedPreUtil.getInstance().setShakeDayNum(StringUtils.getCurrentTimeType(1) + "," + (StringUtils.getIntFromString(shakeDayArr[1]) + 1));
                                    }
                                }
                            }

                            // The dialog and keyboard close only on success. On failure or
                            // exception the toast shows and the dialog stays open, so the user can
                            // retry.
                            dialogUtil.dismiss();
                            showKeyboard(false);

                            appContext.startActivity(ChatDetailActivity.class, ShakeActivity.this, bean.getId() + "", "1", bean.getLogo(), bean.getNickname());
                            MobclickAgent.onEvent(getApplicationContext(), "shake", "摇一摇页面-点击-发送一句话成功");
                        }

                        @Override
                        public void onFailed(int code) {
                            JUtils.Toast("发送失败，请重试");
                        }

                        @Override
                        public void onException(Throwable exception) {
                            JUtils.Toast("网络异常");
                        }
                    });
                } else {
                    JUtils.Toast(model.getMsg());
                }
            }

            @Override
            public void errorMsg(String str) {
                JUtils.Toast("网络异常");
            }

            @Override
            public void getBimtapData(Bitmap bit) {

            }
        });
    }

    /**
     * 显示和隐藏键盘方法
     */
    protected void showKeyboard(boolean flag) {
        // Returns quietly if the input service cannot be obtained.
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im == null) {
            return;
        }

        // 显示或者隐藏输入法
        if (flag) {
            // showSoftInput needs a focused view. Without one, the code falls back to a forced
            // toggle, and the hide branch does the same with HIDE_IMPLICIT_ONLY.
            if (getCurrentFocus() != null) {
                im.showSoftInput(getCurrentFocus(), 0);
            } else {
                im.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        } else {
            if (getCurrentFocus() != null) {
                im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                im.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
            }
        }
    }

    /**
     * Only barBack is bound, so the switch has a single case, which closes the screen.
     */
    @OnClick(R.id.barBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
        }
    }


    /**
     * Hides the result card and shows the two halves that slide apart and back while a match is
     * being searched.
     */
    public void shakeAnim() {
        selectLinear.setVisibility(View.GONE);
        shakeAnimLinear.setVisibility(View.VISIBLE);

        // Each half travels half the screen width minus its own width. For example, a 1080 px
        // screen and a 200 px image give 340 px, so the left half moves to -340 and back and the
        // right half to +340 and back.
        int length = JUtils.getScreenWidth() / 2 - shakeLeftImage.getWidth();

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(shakeLeftImage, "translationX", new float[]{0, -length});
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(shakeLeftImage, "translationX", new float[]{-length, 0});
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(shakeRightImage, "translationX", new float[]{0, length});
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(shakeRightImage, "translationX", new float[]{length, 0});
        AnimatorSet animatorSet = new AnimatorSet();
        // Each after() chains the return leg behind the outward leg, and the two pairs start
        // together. setDuration applies to every child animator, so each leg takes 700 ms and the
        // whole run takes 1400 ms.
        animatorSet.play(animator2).after(animator1);
        animatorSet.play(animator4).after(animator3);
        animatorSet.setDuration(700);
        animatorSet.start();

        // The listener is attached after start() but before the set ends, so onAnimationEnd still
        // fires. It clears isShake before loadNet, so a new shake can begin while the request is
        // still pending.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isShake = false;
                loadNet();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }


    /**
     * Obtained in onStart. The listener is registered there and unregistered in onPause.
     */
    private SensorManager mSensorManager;
    private Sensor mAccelerometerSensor;
    private boolean isShake;

    @Override
    protected void onStart() {
        super.onStart();
        // Registers at SENSOR_DELAY_UI only when the device has an accelerometer; without one,
        // shakes are never detected.
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        if (mSensorManager != null) {
            mAccelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (mAccelerometerSensor != null) {
                mSensorManager.registerListener(sensorEventListener, mAccelerometerSensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity. Message
     * 0 is the only one handled, and only the sensor listener sends it.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                shakeAnim();

                if (isAllowPlaySound) {
                    soundPool.play(shakeSearchSound, 1, 1, 0, 0, 1);
                }
                MobclickAgent.onEvent(getApplicationContext(), "shake", "摇一摇页面-开始摇动");
            }
        }
    };


    private SensorEventListener sensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {

            if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                float x = sensorEvent.values[0];
                float y = sensorEvent.values[1];
                float z = sensorEvent.values[2];

                // Readings are in m/s² and include gravity of about 9.8, so a device at rest reads
                // about 9.8 on one axis and cannot trigger. An axis must pass 20 in either
                // direction. isShake lets only the first reading of a shake through until the
                // animation ends.
                if (Math.abs(x) > 20 || Math.abs(y) > 20 || Math.abs(z) > 20) {
                    if (!isShake) {
                        isShake = true;
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessage(message);
                    }
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page and session tracking is started here and ended in onPause.
        MobclickAgent.onPageStart("摇一摇页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops readings while the screen is not in the foreground.
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(sensorEventListener);
        }

        MobclickAgent.onPageEnd("摇一摇页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseSoundPool();
    }

    private void releaseSoundPool() {
        if (soundPool != null) {
            // After pausing and unloading both samples the pool is released and set to null, so
            // the null check in show skips the completion sound.
            soundPool.autoPause();
            soundPool.unload(shakeSearchSound);
            soundPool.unload(shakeSearchSoundComplete);
            soundPool.release();
            soundPool = null;
        }
    }

}
