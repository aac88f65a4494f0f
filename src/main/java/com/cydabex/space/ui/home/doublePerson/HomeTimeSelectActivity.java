/*
 * Shows running day/hour/minute/second counters, one for the couple's time together and one for
 * each anniversary, and lets the user pick which counter the home page uses after watching a
 * reward video. loadNetMyInfo and loadCommemorate each set a flag and call checkComplete, which
 * builds the HomeTime list only once both flags are true. show then inflates one row per entry,
 * and a one-second Timer posts to handler, which increments timeNum and has calTime rewrite every
 * row's text. A row click stores its id in selectTimeId and opens a hint popup that leads to the
 * TTAdSdk reward video. Closing the ad calls changeTime, which saves that id, posts a refresh
 * event and redraws the rows.
 */
package com.cydabex.space.ui.home.doublePerson;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.home.com.ComListData;
import com.cydabex.space.been.home.com.ListSimpleMsg;
import com.cydabex.space.been.home.time.HomeTime;
import com.cydabex.space.been.mePage.MePageData;
import com.cydabex.space.been.netConfig.ConfigData;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.PopUtil;
import com.cydabex.space.common.TextViewMiddleBold;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.ui.commemoration.CommemorationCreateActivity;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeTimeSelectActivity extends BaseActivity {

    /**
     * ButterKnife.bind fills these views through HomeTimeSelectActivity_ViewBinding, so they stay
     * non-private for the generated class to assign.
     */
    LinearLayout barBack;
    TextViewMiddleBold barTitle;
    LinearLayout barRight;
    LinearLayout loveTimeLinear;
    LinearLayout scrollLinear;

    /**
     * Decrypted profile response; checkComplete reads getLoveDays from it, so it is set before
     * myInfo becomes true.
     */
    private MePageData mePageData;
    private ComListData comListData;

    /**
     * Completion flags for the two loads; initData resets both, so a reload waits again for both
     * responses before rebuilding.
     */
    private boolean myInfo;
    private boolean commemoration;
    /**
     * Entries in display order: index 0 is the together counter and the rest are anniversaries.
     * viewList holds the inflated row at the same index, which calTime depends on.
     */
    private ArrayList<HomeTime> list = new ArrayList<>();
    /**
     * Created once by startTimeNum and cancelled in onDestroy; later rebuilds keep using the
     * running timer.
     */
    private Timer timerTask;
    private ArrayList<View> viewList = new ArrayList<>();
    /**
     * Reset to 0 on every rebuild, because each stored millSecond is captured at that moment;
     * getTimeStr adds these seconds for type 1 and subtracts them for other types.
     */
    private long timeNum;//计时时间(秒)

    /**
     * Id of the tapped row, read as a string from the view tag and kept until changeTime saves it
     * after the ad closes.
     */
    private String selectTimeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_time_select);
        // Binding has to happen before any load finishes, because show writes into loveTimeLinear
        // and scrollLinear.
        ButterKnife.bind(this);
        // The guard is needed because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();

        MobclickAgent.onEvent(this, "timeSelect", "时间计时器详情");
    }


    public void initData() {
        myInfo = false;
        commemoration = false;
        loadNetMyInfo();
        loadCommemorate();
    }

    /**
     * 加载我的信息
     */
    public void loadNetMyInfo() {
        ModelImpl.getInstance().loadNetMe(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String data) {
                // Responses arrive wrapped in EncryptionMain; a non-zero code returns without
                // setting myInfo, so no rows are built until a later reload succeeds.
                EncryptionMain encryptionMain = appContext.gson.fromJson(data, EncryptionMain.class);
                if (encryptionMain.getCode() != 0) {
                    return;
                }
                // The data field is DES-decrypted to JSON before being parsed into MePageData.
                String mePageJson = DESUtil.decryptText(encryptionMain.getData());
                mePageData = appContext.gson.fromJson(mePageJson, MePageData.class);
                myInfo = true;
                checkComplete();
            }

            // Failures are ignored, so myInfo stays false and checkComplete does not build the
            // list.
            @Override
            public void error(String message) {

            }
        });
    }

    /**
     * 加载纪念日
     */
    public void loadCommemorate() {
        ModelImpl.getInstance().loadNetComList(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String msg) {
                // Same envelope handling as the profile load: a non-zero code leaves commemoration
                // false.
                EncryptionMain encryptionMain = appContext.gson.fromJson(msg, EncryptionMain.class);
                if (encryptionMain.getCode() != 0) {
                    return;
                }
                String dataJson = DESUtil.decryptText(encryptionMain.getData());
                comListData = appContext.gson.fromJson(dataJson, ComListData.class);
                commemoration = true;
                checkComplete();
            }

            @Override
            public void error(String message) {

            }
        });
    }

    /**
     * 检查加载是否完成
     */
    public synchronized void checkComplete() {
        if (myInfo && commemoration) {
            list.clear();
            // Every millSecond below is taken from the current time, so the elapsed-seconds
            // counter starts again at zero.
            timeNum = 0;
            HomeTime homeDate = new HomeTime();
            homeDate.setName("我们在一起");
            homeDate.setDay(mePageData.getLoveDays() + "天");
            homeDate.setDesc("已经");
            homeDate.setId(0);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            // Subtracting loveDays from DAY_OF_MONTH lets the lenient Calendar roll back across
            // months and years; for example, on March 5 with 10 love days the day becomes -5 and
            // normalises to February 23 in a non-leap year.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - mePageData.getLoveDays());
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            // Month and day are zero-padded so the date reads yyyy-MM-dd, for example month 3
            // becomes "03".
            String monthStr = month < 10 ? "0" + month : month + "";
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            String dayStr = day < 10 ? "0" + day : day + "";
            homeDate.setTime(year + "-" + monthStr + "-" + dayStr);

            // Type 1 counts up from a past date; getTimeStr treats every other type as a
            // countdown.
            homeDate.setType(1);
            long millSecond = getMillSecondHomeTime();
            homeDate.setMillSecond(millSecond);
            String timeStr = getTimeStr(millSecond, 1);
            homeDate.setTimeStr(timeStr);

            list.add(homeDate);
            for (int i = 0; i < comListData.getListSimpleMsg().size(); i++) {
                ListSimpleMsg listSimpleMsg = comListData.getListSimpleMsg().get(i);
                // Anniversaries whose total days are zero are left out of the list.
                if (listSimpleMsg.getTotalDays() == 0) {
                    continue;
                }
                HomeTime homeTime = new HomeTime();
                homeTime.setName(listSimpleMsg.getName());
                homeTime.setDay(listSimpleMsg.getTotalDays() + "天");
                homeTime.setTime(listSimpleMsg.getStrRecordTime());
                homeTime.setId(listSimpleMsg.getId());
                // getRestartAt also serves as the entry type: 1 counts up with "已经", any other
                // value counts down with "还有".
                if (listSimpleMsg.getRestartAt() == 1) {
                    homeTime.setDesc("已经");
                } else {
                    homeTime.setDesc("还有");
                }
                homeTime.setType(listSimpleMsg.getRestartAt());
                long millSecond1 = getMillSecondCommemoration(listSimpleMsg.getStrRecordTime(), listSimpleMsg.getRestartAt());
                homeTime.setMillSecond(millSecond1);
                String timeStr2 = getTimeStr(millSecond1, listSimpleMsg.getRestartAt());
                homeTime.setTimeStr(timeStr2);
                list.add(homeTime);
            }
            show();

            // startTimeNum creates a timer only if none exists, so rebuilds triggered by
            // EVENT_BUS_COM_CREATE keep the timer that is already running.
            handler.postDelayed(new Runnable() { //延迟启动定时任务
                @Override
                public void run() {
                    startTimeNum();
                }
            }, 1000);
        }
    }

    /**
     * 显示
     */
    public void show() {
        // All rows are rebuilt from list, and viewList is cleared so its indexes keep matching
        // list for calTime.
        loveTimeLinear.removeAllViews();
        scrollLinear.removeAllViews();
        viewList.clear();

        for (int i = 0; i < list.size(); i++) {
            HomeTime homeTime = list.get(i);
            View view = View.inflate(this, R.layout.home_time_select_item, null);
            // Entry 0, the together counter, goes into the fixed loveTimeLinear; all others go
            // into scrollLinear.
            if (i == 0) {
                loveTimeLinear.addView(view);
            } else {
                scrollLinear.addView(view);
            }
            viewList.add(view);

            LinearLayout selectLinear = view.findViewById(R.id.selectLinear);
            ImageView selectImage = view.findViewById(R.id.selectImage);
            TextView nameText = view.findViewById(R.id.nameText);
            TextView dayText = view.findViewById(R.id.dayText);
            TextView timeText = view.findViewById(R.id.timeText);
            TextView stateText = view.findViewById(R.id.stateText);

            nameText.setText(homeTime.getName());
            timeText.setText(homeTime.getTime());
            stateText.setText(homeTime.getDesc());
            dayText.setText(homeTime.getTimeStr());

            // Each row compares its id with the saved home-timer id and is drawn selected on a
            // match, so changeTime only has to save the id and call show again.
            int homeTimeId = StringUtils.getIntFromString(SharedPreUtil.getInstance().getHomeTimeId());
            if (homeTimeId == homeTime.getId()) {
                selectImage.setImageResource(R.drawable.select_y);
            } else {
                selectImage.setImageResource(R.drawable.select_n);
            }
            // The entry id travels in the tag, and the click handler reads it back as a string for
            // selectTimeId.
            selectLinear.setTag(homeTime.getId());

            selectLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(getApplicationContext(), "timeSelect", "时间计时器详情-更换-需要看激励视频提示");
                    selectTimeId = v.getTag().toString();
                    popWinAdHint();
                }
            });
        }
    }

    /**
     * 获取时间的毫秒
     */
    public long getMillSecondHomeTime() {
        // Returns the epoch milliseconds of the moment loveDays days before now, using the same
        // day roll-back as the date text in checkComplete.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - mePageData.getLoveDays());

        return calendar.getTimeInMillis();
    }

    /**
     * 获取时间的毫秒
     */
    public long getMillSecondCommemoration(String timeStr, int type) {
        // For type 1 the result is an absolute timestamp: now moved back by the day count
        // StringUtils.getDaySub returns for the record date, keeping the current time of day.
        if (type == 1) {//已经过去的时间
            int daySub = StringUtils.getDaySub(StringUtils.getDateFromStr(timeStr));
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - daySub);

            return calendar.getTimeInMillis();
        } else {
            // For other types the result is a remaining duration, not a timestamp; while the
            // record time is still ahead, it is simply the gap from now.
            long milliSecond = StringUtils.getSecondsFromStr(timeStr);
            long milliSecondNow = new Date().getTime();
            if (milliSecond > milliSecondNow) {//未到
                return milliSecond - milliSecondNow;
            } else {//已经是新的周期
                // Otherwise the record date is moved forward by the year difference to now. If
                // that is still after now within the current year it is kept, else one more year
                // is added. For example, a date in March three years back, seen in June, becomes
                // March of this year, which has passed, so March of next year is used.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(StringUtils.getDateFromSecond(milliSecond));
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTime(StringUtils.getDateFromSecond(milliSecondNow));
                int year2 = calendar2.get(Calendar.YEAR);
                int year = calendar2.get(Calendar.YEAR) - calendar.get(Calendar.YEAR);

                calendar = Calendar.getInstance();
                calendar.setTime(StringUtils.getDateFromSecond(milliSecond));
                calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + year);
                int year1 = calendar.get(Calendar.YEAR);

                if (calendar.getTime().getTime() > calendar2.getTime().getTime() && year1 == year2) {//说明计算过小,符合条件
                    //说明小于1年
                } else {//说明计算过大
                    calendar = Calendar.getInstance();
                    calendar.setTime(StringUtils.getDateFromSecond(milliSecond));
                    calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + year + 1);
                }

                return calendar.getTimeInMillis() - milliSecondNow;
            }

        }

    }

    /**
     * 获取时间的显示字符串
     */
    public synchronized String getTimeStr(long millSecond, int type) {
        // Returns text such as 1天01小时01分钟00秒, built from the stored millSecond and the seconds
        // counted since the list was built.
        long day = 0, hour = 0, min = 0, second = 0;
        if (type == 1) {
            // For type 1, millSecond is a past timestamp; adding timeNum seconds moves it forward
            // with the clock, and hour, minute and second are that moment's clock fields, with
            // days from StringUtils.getDaySub.
            long timeNumTemp = timeNum;
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(millSecond + timeNumTemp * 1000);
            day = StringUtils.getDaySub(calendar.getTime());
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            min = calendar.get(Calendar.MINUTE);
            second = calendar.get(Calendar.SECOND);
        } else {
            // For countdowns, millSecond is the remaining duration at rebuild; after subtracting
            // timeNum seconds it is split into whole days, hours, minutes and seconds. For
            // example, 90061000 ms with timeNum 1 leaves 90060000, which gives 1 day, 1 hour, 1
            // minute and 0 seconds.
            day = (millSecond - timeNum * 1000) / (1000 * 60 * 60 * 24);
            hour = (millSecond - timeNum * 1000 - day * 1000 * 24 * 60 * 60) / (1000 * 60 * 60);
            min = (millSecond - timeNum * 1000 - day * 1000 * 24 * 60 * 60 - hour * 1000 * 60 * 60) / (1000 * 60);
            second = (millSecond - timeNum * 1000 - day * 1000 * 24 * 60 * 60 - hour * 1000 * 60 * 60 - min * 1000 * 60) / 1000;
        }

        String timeStr = day + "天";
        // Hours, minutes and seconds are zero-padded to two digits; days are not padded.
        timeStr += hour < 10 ? "0" + hour : hour + "";
        timeStr += "小时";
        timeStr += min < 10 ? "0" + min : min + "";
        timeStr += "分钟";
        timeStr += second < 10 ? "0" + second : second + "";
        timeStr += "秒";
        return timeStr;
    }

    /**
     * 开始时间计数
     */
    public void startTimeNum() {
        // Timer tasks run on the Timer's own thread, so the task only sends a message and the view
        // updates run in handler instead.
        if (timerTask == null) {
            timerTask = new Timer();
            timerTask.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(0);
                }
            }, 0, 1000);
        }
    }

    /**
     * Bound to the thread that constructs the activity. Each message adds one second to timeNum
     * and redraws every row; onDestroy removes pending messages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            timeNum++;
            calTime();
        }
    };

    /**
     * 计算时间
     */
    public void calTime() {
        // Reads list and viewList by the same index, so both must come from the same show call.
        for (int i = 0; i < list.size(); i++) {
            HomeTime homeTime = list.get(i);
            String timeStr = getTimeStr(homeTime.getMillSecond(), homeTime.getType());
            TextView dayText = viewList.get(i).findViewById(R.id.dayText);
            dayText.setText(timeStr);
        }

    }

    public void popWinAdHint() {
        // Tapping the popup's image closes it and starts the reward-video flow; selectTimeId was
        // already set by the row click.
        View popView = PopUtil.getInstance().getView(this, R.layout.pop_home_time_ad_hint, true);
        ImageView image = popView.findViewById(R.id.image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getApplicationContext(), "timeSelect", "时间计时器详情-更换需要看激励视频提示-观看视频");
                PopUtil.getInstance().closePop();
                csjRewardVideoAd();//看广告
            }
        });
    }

    //穿山甲监听广告--开始--------------------------------------------------------------
    private TTAdNative mTTAdNative;
    private TTRewardVideoAd mttRewardVideoAd;
    private boolean mHasShowDownloadActive;
    /**
     * 穿山甲激励视频
     */
    public void csjRewardVideoAd() {
        ConfigData configData = appContext.getAppConfig();
        // The ad is requested only when the config has a reward-video section with a non-zero
        // switch. Otherwise nothing happens and the selection stays as it was, because changeTime
        // is reached only from the ad's close callback.
        if (configData != null && configData.getAdRewardVideo() != null && configData.getAdRewardVideo().getAdSwitch() != 0) {
            String adId = configData.getAdRewardVideo().getCsjAdId();

            mTTAdNative = TTAdSdk.getAdManager().createAdNative(getApplicationContext());
            // Orientation 1 requests the vertical ad.
            loadAd(adId, 1);
        }

    }

    /**
     * 加载广告
     *
     * @param codeId       广告位id
     * @param orientation: 0看横版广告，1看竖版广告
     */
    private void loadAd(String codeId, int orientation) {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(JUtils.getScreenWidth(), JUtils.getScreenHeight())
                .setRewardName("积分") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID(appContext.getToken())//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(orientation) //0看横版广告，1看竖版广告
                .build();
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {

            }

            //视频广告加载后，视频资源缓存到本地的回调
            @Override
            public void onRewardVideoCached() {

            }

            //视频广告的素材加载完毕
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The loaded ad is stored so showRewardVideo, called at the end of this callback,
                // can display it once the listeners are attached.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    // Closing the ad is the step that saves selectTimeId through changeTime.
                    @Override
                    public void onAdClose() {
                        MobclickAgent.onEvent(getApplicationContext(), "integral", "穿山甲-视频播放-关闭");
                        MobclickAgent.onEvent(getApplicationContext(), "timeSelect", "时间计时器详情-视频观看完成");
                        changeTime();
                    }

                    @Override
                    public void onVideoComplete() {

                        MobclickAgent.onEvent(getApplicationContext(), "integral", "穿山甲-视频播放-完成");
                    }

                    @Override
                    public void onVideoError() {

                    }

                    /**
                     * 奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                     */
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }

                    @Override
                    public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {

                    }


                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // mHasShowDownloadActive records whether an active download has been
                        // reported; onIdle clears it again.
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }
                });
                showRewardVideo();
            }
        });
    }

    /**
     * 展示激励视频广告
     */
    public void showRewardVideo() {
        // The reference is cleared after showing, so each loaded ad is shown once and the next
        // selection loads a new one.
        if (mttRewardVideoAd != null) {
            mttRewardVideoAd.showRewardVideoAd(HomeTimeSelectActivity.this);
            mttRewardVideoAd = null;
        } else {
            Log.i("234234", " 请先加载广告 ");
        }
    }

    //穿山甲监听广告--结束--------------------------------------------------------------

    /**
     * 更新时间
     */
    public void changeTime() {
        MobclickAgent.onEvent(getApplicationContext(), "timeSelect", "时间计时器详情-视频观看完成-更换时间");
        // Saves the choice, posts EVENT_REFRESH_HOME_TIME for subscribers, then show redraws the
        // rows so the selected mark follows the saved id.
        SharedPreUtil.getInstance().setHomeTimeId(selectTimeId);
        EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_REFRESH_HOME_TIME));
        show();
    }

    /**
     * Receives clicks on barBack and barRight from the generated binding's listeners.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.barRight:
                appContext.startActivity(CommemorationCreateActivity.class, this);
                MobclickAgent.onEvent(getApplicationContext(), "timeSelect", "时间计时器详情-添加纪念日");
                break;
        }
    }

    /**
     * Delivered on the main thread; a newly created anniversary reloads both data sets and
     * rebuilds the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            case AppConfig.EVENT_BUS_COM_CREATE:
                initData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }


        // Removes pending ticks and the delayed timer start and cancels the Timer, so no redraw
        // runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing is started here and ended in onPause.
        MobclickAgent.onPageStart("首页时间选择页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("首页时间选择页面");
        MobclickAgent.onPause(this);
    }
}
