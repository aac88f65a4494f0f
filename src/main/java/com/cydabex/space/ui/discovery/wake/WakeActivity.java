/*
 * Shows a sleep-and-wake screen for two people: a ticking local clock, each person's city,
 * temperature, calendar text, avatar and sleep duration, all filled from one server reply.
 * initData places the title bar below the status bar, starts the clock and requests the data. show
 * decodes the reply, stores both sleep states and starts a once-a-second ticker for each person
 * who is asleep. Tapping the sleep button changes the local state at once, sends it to the server
 * and then reloads the whole screen. Main-thread Handlers drive every ticker, and boolean flags
 * make them stop reposting.
 */
package com.cydabex.space.ui.discovery.wake;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.wake.ListWeather;
import com.cydabex.space.been.wake.WakeData;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.ui.chat.ChatDetailActivity;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;

public class WakeActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.bgImage)
    ImageView bgImage;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRightImage)
    ImageView barRightImage;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.barRel)
    RelativeLayout barRel;
    @BindView(R.id.localTimeText)
    TextView localTimeText;
    @BindView(R.id.meCityNameText)
    TextView meCityNameText;
    @BindView(R.id.meCityTempText)
    TextView meCityTempText;
    @BindView(R.id.yearMonthWeekText)
    TextView yearMonthWeekText;
    @BindView(R.id.lunarText)
    TextView lunarText;
    @BindView(R.id.herCityNameText)
    TextView herCityNameText;
    @BindView(R.id.herCityTempText)
    TextView herCityTempText;
    @BindView(R.id.meHeadImage)
    ImageView meHeadImage;
    @BindView(R.id.herHeadImage)
    ImageView herHeadImage;
    @BindView(R.id.headLinear)
    LinearLayout headLinear;
    @BindView(R.id.sleepTimeText)
    TextView sleepTimeText;
    @BindView(R.id.space)
    Space space;
    @BindView(R.id.herSleepTimeText)
    TextView herSleepTimeText;
    @BindView(R.id.sleepBtnImage)
    ImageView sleepBtnImage;
    @BindView(R.id.sleepBtnText)
    TextView sleepBtnText;
    @BindView(R.id.sleepBtnRel)
    RelativeLayout sleepBtnRel;
    @BindView(R.id.wakeBtnImage)
    ImageView wakeBtnImage;
    @BindView(R.id.wakeBtnImage2)
    ImageView wakeBtnImage2;
    @BindView(R.id.wakeBtnText)
    TextView wakeBtnText;
    @BindView(R.id.wakeBtnRel)
    RelativeLayout wakeBtnRel;

    /**
     * Last known sleep state for each side: 1 means asleep and 0 means awake, as the switch cases
     * read them. The value is -1 until show has run. If the sleep button is tapped while
     * mySleepStatus is still -1, the else branch runs and sends 0.
     */
    private int mySleepStatus = -1;
    private int herSleepStatus = -1;
    /**
     * Read by the clock ticker and also by the partner's sleep ticker; only onDestroy sets it.
     */
    private boolean isLocalTimeStop = false;
    /**
     * Makes my sleep ticker stop at its next tick. changeMyBtnStatus(0) and onDestroy set it, and
     * changeMyBtnStatus(1) clears it.
     */
    private boolean isMySleepTimeStop = false;
    /**
     * Saved before each sleep-button tap so the error callback can put the button back the way it
     * was.
     */
    private int prevMySleepStatus = -1;
    /**
     * One Handler per sleep ticker, so removeCallbacksAndMessages can clear one ticker without
     * touching the other or the clock.
     */
    private final Handler mySleepHandler = new Handler();
    private final Handler herSleepHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wake);
        appContext.setStatusBarColor(this, Color.TRANSPARENT, true);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);//设置状态栏沉浸
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        // Pushes the title bar down by the status bar height, because the fullscreen layout flag
        // set in onCreate lets content draw under the status bar.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) barRel.getLayoutParams();
        params.topMargin = JUtils.getStatusBarHeight();
        barRel.setLayoutParams(params);

        barTitle.setText("情侣叫醒");
        barRight.setVisibility(View.GONE);

        // The clock starts before the request, so it ticks even if the request never returns.
        showLocalTime();
        loadNetWakeInfo();
    }

    /**
     * Reposts itself every 1000 ms on a new Handler created on the calling thread. The first text
     * appears one second after the call, and updates stop once isLocalTimeStop is true.
     */
    public void showLocalTime() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isLocalTimeStop)
                    return;
                localTimeText.setText(StringUtils.getCurHHmm());
                showLocalTime();
            }
        }, 1000);
    }

    /**
     * Requests the screen data using the stored lover tag and the token. Only a success is acted
     * on, by passing the raw reply to show.
     */
    public void loadNetWakeInfo() {
        ModelImpl.getInstance().loadNetWakeInfo(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String result) {
                show(result);
            }

            @Override
            public void error(String result) {

            }
        });
    }

    public void show(String result) {
        // The reply is an envelope. A nonzero code ends the method and leaves the screen
        // unchanged; otherwise the data field is DES-decrypted and parsed as WakeData.
        EncryptionMain encryptionMain = appContext.gson.fromJson(result, EncryptionMain.class);
        if (encryptionMain.getCode() != 0) {
            return;
        }

        String json = DESUtil.decryptText(encryptionMain.getData());
        WakeData wakeData = appContext.gson.fromJson(json, WakeData.class);
        mySleepStatus = wakeData.getMySleepState();
        herSleepStatus = wakeData.getHisSleepState();
        GlideImageLoad.loadImage(StringUtils.getURLDecoder(wakeData.getBackgroundPic()), bgImage);
        GlideImageLoad.loadImageBackgroundCircle(StringUtils.getURLDecoder(wakeData.getMylogo()), meHeadImage);
        GlideImageLoad.loadImageBackgroundCircle(StringUtils.getURLDecoder(wakeData.getHislogo()), herHeadImage);
        // Weather entry 0 fills my side and entry 1 fills the partner's side, so the list needs at
        // least two items.
        meCityNameText.setText(wakeData.getListWeather().get(0).getCity());
        meCityTempText.setText(wakeData.getListWeather().get(0).getTemperature() + "℃");
        herCityNameText.setText(wakeData.getListWeather().get(1).getCity());
        herCityTempText.setText(wakeData.getListWeather().get(1).getTemperature() + "℃");
        yearMonthWeekText.setText(wakeData.getSolarCalendar());
        lunarText.setText(wakeData.getLunarCalendar());
        // The spacer shows only when both people are asleep, which is when both sleep-time texts
        // are visible.
        if (mySleepStatus == 1 && herSleepStatus == 1) {
            space.setVisibility(View.VISIBLE);
        } else {
            space.setVisibility(View.GONE);
        }

        // These calls set mySleepStatus and herSleepStatus again and toggle the buttons; the
        // blocks below handle the timers and avatar rings.
        changeMyBtnStatus(wakeData.getMySleepState());
        changeHerBtnStatus(wakeData.getHisSleepState());

        if (wakeData.getMySleepState() == 1) {
            sleepTimeText.setVisibility(View.VISIBLE);
            long startTime = StringUtils.getSecondsFromDate(wakeData.getMyStrsleepTime());
            calMySleepTime(startTime);
            meHeadImage.setImageResource(R.drawable.wake_head_circle_pink);
        } else
            meHeadImage.setImageResource(R.drawable.bg_circle_border_alpha_middle);

        // When the partner is awake, her ticker is cancelled outright and her time text is hidden.
        // The wake-button visibility set in both branches matches changeHerBtnStatus.
        if (wakeData.getHisSleepState() == 1) {
            herSleepTimeText.setVisibility(View.VISIBLE);
            long startTime = StringUtils.getSecondsFromDate(wakeData.getHisStrsleepTime());
            calHerSleepTime(startTime);
            herHeadImage.setImageResource(R.drawable.wake_head_circle_pink);
            wakeBtnImage.setVisibility(View.GONE);
            wakeBtnText.setVisibility(View.GONE);
            wakeBtnImage2.setVisibility(View.VISIBLE);
        } else {
            herSleepTimeText.setVisibility(View.GONE);
            herSleepHandler.removeCallbacksAndMessages(null);
            herHeadImage.setImageResource(R.drawable.bg_circle_border_alpha_middle);
            wakeBtnImage.setVisibility(View.VISIBLE);
            wakeBtnText.setVisibility(View.VISIBLE);
            wakeBtnImage2.setVisibility(View.GONE);
        }


    }

    //实时计算我睡了多久
    public void calMySleepTime(final long startTime) {
        // Clearing pending callbacks first keeps only one ticker alive, since show calls this
        // again on every reload. Each tick shows the current time minus startTime through
        // getFriendTime. For example, a startTime of 1,000,000 and a Date.getTime() of 4,600,000
        // give 3,600,000. startTime must be in epoch milliseconds, like Date.getTime(), for this
        // difference to be the elapsed time.
        mySleepHandler.removeCallbacksAndMessages(null);
        mySleepHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isMySleepTimeStop)
                    return;

                Date curTime = new Date();
                long myTime = curTime.getTime();
                long duringTime = myTime - startTime;
                sleepTimeText.setText("睡了" + StringUtils.getFriendTime(duringTime));
                calMySleepTime(startTime);
            }
        }, 1000);
    }

    //实时计算对方睡了多久
    public void calHerSleepTime(final long startTime) {
        // The same ticker for the partner, on its own Handler. Each run checks isLocalTimeStop, so
        // this ticker ends together with the clock once onDestroy sets that flag.
        herSleepHandler.removeCallbacksAndMessages(null);
        herSleepHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isLocalTimeStop)
                    return;

                Date curTime = new Date();
                long myTime = curTime.getTime();
                long duringTime = myTime - startTime;
                herSleepTimeText.setText("睡了" + StringUtils.getFriendTime(duringTime));
                calHerSleepTime(startTime);
            }
        }, 1000);
    }

    @OnClick({R.id.barBack, R.id.barRight, R.id.sleepBtnRel, R.id.wakeBtnRel})
    public void onViewClicked(View view) {
        // Called from the Butter Knife click listeners. barRight has no case, so its clicks do
        // nothing; initData also hides it.
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.sleepBtnRel:
                prevMySleepStatus = mySleepStatus;
                if (mySleepStatus == 0) {
                    // The button is switched before the request is sent; on success the whole
                    // screen is reloaded from the server, and on error a toast is shown, the
                    // previous state is restored and the screen is reloaded.
                    changeMyBtnStatus(1);
                    loadNetWakeSetStatus(1);
                    // Analytics event tagged with the action the tap chose.
                    MobclickAgent.onEvent(getApplicationContext(), "wake", "睡觉");
                } else {
                    changeMyBtnStatus(0);
                    loadNetWakeSetStatus(0);
                    MobclickAgent.onEvent(getApplicationContext(), "wake", "起床");
                }
                break;
            // The wake button acts only while the partner is asleep, and then opens the chat
            // screen; otherwise the tap is ignored.
            case R.id.wakeBtnRel:
                if (herSleepStatus == 1) {
                    appContext.startActivity(ChatDetailActivity.class, WakeActivity.this);
                    MobclickAgent.onEvent(getApplicationContext(), "wake", "叫醒-跳转-聊天");
                }
                break;
        }
    }

    /**
     * Sets mySleepStatus and restyles the sleep button; values other than 0 and 1 change only the
     * field. Case 1 shows the time text and clears the stop flag but posts no tick, so counting
     * starts only when show later calls calMySleepTime.
     */
    public void changeMyBtnStatus(int status) {
        mySleepStatus = status;
        switch (status) {
            case 0:
                Drawable drawable0 = ContextCompat.getDrawable(this, R.drawable.wake_btn_bg);
                // Wrapping lets DrawableCompat.setTint apply on older API levels as well.
                drawable0 = DrawableCompat.wrap(drawable0);
                DrawableCompat.setTint(drawable0, ContextCompat.getColor(this, R.color.red_ff848d));
                sleepBtnImage.setImageDrawable(drawable0);

                sleepBtnText.setText("我睡觉了");
                sleepTimeText.setVisibility(View.GONE);
                space.setVisibility(View.GONE);
                // Makes a running ticker exit at its next tick instead of reposting.
                isMySleepTimeStop = true;
                break;
            case 1:
                Drawable drawable1 = ContextCompat.getDrawable(this, R.drawable.wake_btn_bg);
                drawable1 = DrawableCompat.wrap(drawable1);
                DrawableCompat.setTint(drawable1, ContextCompat.getColor(this, R.color.red_ff848d));
                sleepBtnImage.setImageDrawable(drawable1);

                sleepBtnText.setText("起床打卡");
                sleepTimeText.setVisibility(View.VISIBLE);
                isMySleepTimeStop = false;
                // The spacer comes back only if the partner is also asleep.
                if (herSleepStatus == 1)
                    space.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Sets herSleepStatus and swaps which wake-button views are visible; other values change only
     * the field.
     */
    public void changeHerBtnStatus(int status) {
        herSleepStatus = status;
        switch (status) {
            case 0:
                wakeBtnImage.setVisibility(View.VISIBLE);
                wakeBtnText.setVisibility(View.VISIBLE);
                wakeBtnImage2.setVisibility(View.GONE);
                break;
            case 1:
                wakeBtnImage.setVisibility(View.GONE);
                wakeBtnText.setVisibility(View.GONE);
                wakeBtnImage2.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * A reply with code 0 triggers a full reload through loadNetWakeInfo. Any other code leaves
     * the button in the state it was switched to before sending.
     */
    public void loadNetWakeSetStatus(int status) {
        ModelImpl.getInstance().loadNetWakeSetStatus(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), status, new ModelBackInter() {
            @Override
            public void success(String result) {
                StatusMain statusMain = appContext.gson.fromJson(result, StatusMain.class);
                if (statusMain.getCode() == 0)
                    loadNetWakeInfo();
            }

            @Override
            public void error(String result) {
                JUtils.Toast(result);
                // prevMySleepStatus was captured in onViewClicked just before the button was
                // switched.
                changeMyBtnStatus(prevMySleepStatus);
                loadNetWakeInfo();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page timing, paired with the matching calls in onPause.
        MobclickAgent.onPageStart("叫醒页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("叫醒页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets flags rather than removing callbacks, so each pending runnable fires once more and
        // then returns without reposting. isLocalTimeStop also ends the partner's ticker.
        isLocalTimeStop = true;
        isMySleepTimeStop = true;
    }
}
