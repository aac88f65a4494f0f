/*
 * Runs the home screen for a couple as a support Fragment. It shows a clock that ticks every
 * second, a strip of tool shortcuts with unread badges, a background image with looping decoration
 * animations, an intimacy count with both avatars, a popup for choosing a background and a red-bag
 * banner. Most network callbacks follow the same path: parse an EncryptionMain wrapper, stop
 * unless its code is 0, decrypt the payload with DESUtil, parse it into a model and update the
 * bound views. A java.util.Timer only posts messages to a main-thread Handler. That handler reads
 * the shared fields homeTimeType, mePageData and comListData to decide which clock to draw. The
 * required order is onAttach, then onCreate, then onCreateView, then initData. The EventBus
 * subscription, the local broadcast receiver and the timer are released in onDestroy.
 */
package com.cydabex.space.ui.home.doublePerson;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.AppContext;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.bg.BgListData;
import com.cydabex.space.been.bg.ListHomeBackgroundAndAdorn;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.home.ListHomeCategory;
import com.cydabex.space.been.home.bg.HomeBgData;
import com.cydabex.space.been.home.com.ComListData;
import com.cydabex.space.been.home.com.ListSimpleMsg;
import com.cydabex.space.been.home.homeBottomTool.HomeBottomToolDate;
import com.cydabex.space.been.mePage.MePageData;
import com.cydabex.space.been.mePage.showLove.ShowLoveData;
import com.cydabex.space.been.mens.downData.MensDownData;
import com.cydabex.space.been.netConfig.ConfigData;
import com.cydabex.space.been.netConfig.homeAnim.Item;
import com.cydabex.space.been.redBag.RedBagData;
import com.cydabex.space.common.TextViewMiddleBold;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.common.imageload.inter.ImageDownloadInter;
import com.cydabex.space.common.share.Share;
import com.cydabex.space.db.DbUtil;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.ui.chat.ChatDetailActivity;
import com.cydabex.space.ui.commemoration.CommemorationActivity;
import com.cydabex.space.ui.daka.DakaActivity;
import com.cydabex.space.ui.diary.DiaryListActivity;
import com.cydabex.space.ui.discovery.DiscoveryActivity;
import com.cydabex.space.ui.me.sign.SignActivity;
import com.cydabex.space.ui.mens.MensActivity;
import com.cydabex.space.ui.mens.MensAddActivity;
import com.cydabex.space.ui.rankList.RankActivity;
import com.cydabex.space.ui.rankList.single.SingleRankMainActivity;
import com.cydabex.space.ui.sign.SignDetailActivity;
import com.cydabex.space.ui.sign.signSevenDay.SignSevenDayDialog;
import com.cydabex.space.ui.tree.TreeActivity;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.cydabex.space.volley.OkHttpUpLoadPercentCallBack;
import com.cydabex.space.volley.StringCallBack;
import com.cydabex.space.volley.VolleyUtils;
import com.picture.select.main.PictureSelect;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

public class LoveFrag extends Fragment {

    /**
     * Set in onAttach, so it is ready before onCreate. It serves as the context for the HUD,
     * popups, dialogs, inflation and every activity start.
     */
    protected Activity mActivity;

    private AppContext appContext;
    /**
     * Filled by loadNetMyInfo and read on every tick by showHomeTime. It stays null until the
     * first successful load, and until then the ticks draw nothing.
     */
    private MePageData mePageData;

    /**
     * True while loadNetMens is replacing the local period records. While it is true, a tap on
     * tool id 3 shows a wait message instead of opening a screen.
     */
    private boolean mensDownData = false;//首页进入是否正在同步经期数据

    /**
     * Holds the current decoration's itemid as a string, or "" when the background has no
     * decoration. It is null before loadNetBgImage first succeeds. It is passed as the first extra
     * to LoveGifShowActivity.
     */
    private String isPpUse;
    /**
     * A non-null value means the background picker is showing, so getPopBgList uses this field as
     * a toggle.
     */
    private PopupWindow popWin;

    /**
     * Created once by startHomeTime and cancelled in onDestroy. Later calls to startHomeTime reuse
     * it and only switch the mode.
     */
    private Timer timerTask;
    /**
     * Written from network callbacks and read by the main-thread handler. A value of 0 draws the
     * days-together clock and 1 draws the selected anniversary.
     */
    private int homeTimeType;//0在一起 1纪念日

    private SVProgressHUD mSVProgressHUD;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attach context is kept as an Activity because the helpers below, such as
        // appContext.startActivity and SVProgressHUD, take an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object supplies the Gson instance, the login token, the remote config
        // and the activity-start helper used throughout the class.
        appContext=(AppContext) getActivity().getApplication();
        // Built here because mActivity was already assigned in onAttach, which runs before
        // onCreate.
        mSVProgressHUD = new SVProgressHUD(mActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.tab_love_frag, container, false);
        // Views must be bound before initData, because initData reads timeLinear, toolLinear,
        // animRel and the other bound fields right away.
        ButterKnife.bind(this,view);

        // onCreateView can run again for the same instance, while the subscription is only dropped
        // in onDestroy. EventBus throws when the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initData();

        return view;
    }

    public void initData(){
        // Places the time block at 288/812 of the screen height. For example, a height of 1624 px
        // gives a top margin of 1624*288/812 = 576 px.
        int height = JUtils.getScreenHeight();
        int topM = height*288/812;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) timeLinear.getLayoutParams();
        layoutParams.topMargin = topM;
        // Must come before loadNetUnreadCount, which returns early unless toolLinear already has
        // children and bottomToolList is set.
        loadBottomTool();
        loadNetUnreadCount();
        loadNetBgImage();
        loadNetShowLove();
        loadNetMens();//同步经期数据
        // Registers the receiver that gets the picture picker's result for a custom background
        // upload.
        initBroadcast();
        refreshHomeTime();

        //每天刷新签到
        String signTime = SharedPreUtil.getInstance().getHomeSignTime();
        // The sign-in dialog shows at most once per day. Today's time is stored before the dialog
        // is posted, so a second view creation on the same day skips it. The 200 ms delay runs on
        // the main looper because the Handler is built on the calling thread.
        if(StringUtils.isEmpty(signTime) || !StringUtils.isToday(signTime)){
            SharedPreUtil.getInstance().setHomeSignTime(StringUtils.getCurrentTimeType(1));
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SignSevenDayDialog signSevenDayDialog = new SignSevenDayDialog(mActivity);
                    signSevenDayDialog.show();
                }
            },200);
        }
        // The red-bag banner loads last. Its VIP check can hide adRel before any request is made.
        loadNetRedBag();
    }

    //刷新首页时间（纪念日、倒计时）
    public void refreshHomeTime(){
        // An empty id or "0" selects the days-together clock. Any other value is an anniversary id
        // that showHomeTimeCommemorate looks up in the list fetched by loadCommemorate.
        String homeTimeId = SharedPreUtil.getInstance().getHomeTimeId();
        if(StringUtils.isEmpty(homeTimeId) || "0".equals(homeTimeId)){
            loadNetMyInfo();
        }else{
            loadCommemorate();
        }
    }

    //加载自己的信息，用于显示在一起的时间
    public void loadNetMyInfo(){
        // Fetches the profile whose loveDays value sets the start of the days-together count.
        String loverTag = SharedPreUtil.getInstance().getLoverTag();
        ModelImpl.getInstance().loadNetMe(loverTag, appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String data) {
                EncryptionMain encryptionMain = appContext.gson.fromJson(data, EncryptionMain.class);
                // A nonzero code leaves the old mePageData and the timer mode unchanged, so the
                // clock keeps showing what it showed before.
                if(encryptionMain.getCode()!=0){
                    return;
                }
                String mdata = DESUtil.decryptText(encryptionMain.getData());
                mePageData =appContext.fromJson(mdata, MePageData.class);
                if(mePageData==null){
                    return;
                }
                // Switches the tick handler to mode 0 and starts the shared timer if it is not
                // already running.
                startHomeTime(0);
            }
            @Override
            public void error(String data) {

            }
        });

    }

    //加载纪念日列表
    public void loadCommemorate(){
        // Fetches the couple's anniversary list, which is kept in comListData for the per-second
        // lookup.
        String loverTag = SharedPreUtil.getInstance().getLoverTag();
        ModelImpl.getInstance().loadNetComList(loverTag,  appContext.getToken(),new ModelBackInter() {
            @Override
            public void success(String data) {
                EncryptionMain encryptionMain = appContext.gson.fromJson(data, EncryptionMain.class);
                if(encryptionMain.getCode()!=0){
                    return;
                }
                String mdata = DESUtil.decryptText(encryptionMain.getData());
                // Replaces the cached list, so every later tick searches the fresh data for the
                // selected id.
                comListData =appContext.fromJson(mdata, ComListData.class);
                if(comListData==null){
                    return;
                }
                // Switches the tick handler to mode 1. The timer already running, if any, keeps
                // going.
                startHomeTime(1);
            }
            @Override
            public void error(String data) {

            }
        });

    }

    /**
     * The type changes on every call, but only the first call creates the Timer: a fixed-rate task
     * that starts at once and repeats every 1000 ms. TimerTask runs on the Timer's own thread, so
     * it only sends message 0 to the main-thread handler. The views are changed only there.
     */
    public void startHomeTime(int type){
        homeTimeType = type;
        if(timerTask==null){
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
     * Created during field initialisation on the thread that builds the fragment, so handleMessage
     * runs on that thread's looper. The message itself is ignored. homeTimeType alone picks the
     * display, and any value other than 0 or 1 draws nothing.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (homeTimeType){
                case 0:
                    showHomeTime();
                    break;
                case 1:
                    showHomeTimeCommemorate();
                    break;
            }

        }
    };

    @BindView(R.id.timeLinear)
    LinearLayout timeLinear;
    @BindView(R.id.titleText)
    TextViewMiddleBold titleText;
    @BindView(R.id.dayText)
    TextView dayText;
    @BindView(R.id.hourText)
    TextView hourText;
    @BindView(R.id.minText)
    TextView minText;
    @BindView(R.id.secText)
    TextView secText;

    //时间（在一起）
    public void showHomeTime(){
        // No profile yet means there is no start date, so this tick is skipped.
        if(mePageData==null){
            return;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Moves the day of the month back by loveDays and relies on Calendar's default lenient
        // rolling. For example, day 5 minus 10 becomes day -5, which rolls to the 26th of a 31-day
        // previous month, ten days earlier.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - mePageData.getLoveDays());//开始时间

        // The day count is whatever StringUtils.getDaySub returns for that start date. The hour,
        // minute and second fields are simply the current wall-clock time of day.
        int intervalDay = StringUtils.getDaySub(calendar.getTime()) ;
        Calendar housecal = Calendar.getInstance();
        housecal.setTime(new Date());
        int intervalHour = housecal.get(Calendar.HOUR_OF_DAY); //24小时制
        int intervalMin = housecal.get(Calendar.MINUTE);
        int intervalSec = housecal.get(Calendar.SECOND);

        titleText.setText("我们在一起");
        dayText.setText(intervalDay+"");
        // Pads single digits with a zero, so 7 shows as "07" and 12 as "12". The same padding is
        // used for every clock field below.
        hourText.setText(intervalHour<10?"0"+intervalHour:intervalHour+"");
        minText.setText(intervalMin<10?"0"+intervalMin:intervalMin+"");
        secText.setText(intervalSec<10?"0"+intervalSec:intervalSec+"");
    }

    /**
     * Anniversary list from loadCommemorate. It stays null until that request succeeds.
     */
    private ComListData comListData;

    //时间（纪念日 倒计时）
    public void showHomeTimeCommemorate(){
        // Nothing is drawn until the list has loaded, or if the selected id was cleared from
        // preferences in the meantime.
        if(comListData==null || StringUtils.isEmpty(SharedPreUtil.getInstance().getHomeTimeId())){
            return;
        }
        ListSimpleMsg homeCommemorate = null;
        // A linear search on every tick compares the stored id with each entry's id turned into a
        // string. The first match wins. If no entry matches, the method returns and the previous
        // display stays.
        for(ListSimpleMsg listSimpleMsg : comListData.getListSimpleMsg()){
            if(SharedPreUtil.getInstance().getHomeTimeId().equals(listSimpleMsg.getId()+"")){
                homeCommemorate = listSimpleMsg;
                break;
            }
        }

        if(homeCommemorate==null){
            return;
        }

        //1累计天数，否则倒计时
        if(homeCommemorate.getRestartAt()==1){
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(StringUtils.getDateFromStr(homeCommemorate.getStrRecordTime()));//开始时间
            int intervalDay = StringUtils.getDaySub(calendar.getTime()) ;
            Calendar housecal = Calendar.getInstance();
            housecal.setTime(new Date());
            int intervalHour = housecal.get(Calendar.HOUR_OF_DAY); //24小时制
            int intervalMin = housecal.get(Calendar.MINUTE);
            int intervalSec = housecal.get(Calendar.SECOND);

            titleText.setText(homeCommemorate.getName());
            dayText.setText(intervalDay+"");
            hourText.setText(intervalHour<10?"0"+intervalHour:intervalHour+"");
            minText.setText(intervalMin<10?"0"+intervalMin:intervalMin+"");
            secText.setText(intervalSec<10?"0"+intervalSec:intervalSec+"");
        }else{
            // This value is compared with and subtracted from Date.getTime(), so the code treats
            // both values as milliseconds since the epoch.
            long recordSecond = StringUtils.getSecondsFromStr(homeCommemorate.getStrRecordTime());
            long currentSecond = new Date().getTime();//系统当前时间
            // A record time at or before now starts the yearly repeating countdown. A time still
            // in the future is counted down directly in the else branch.
            if(recordSecond<=currentSecond){
                //进入重复模式
                Calendar homeTime = Calendar.getInstance();
                homeTime.setTime(StringUtils.getDateFromSecond(recordSecond));

                Calendar currentCal = Calendar.getInstance();
                currentCal.setTime(StringUtils.getDateFromSecond(currentSecond));

                int currentYear = currentCal.get(Calendar.YEAR);
                // The year gap moves the record date into the current year. For example, a record
                // in month 3 of an earlier year becomes month 3 of this year, with the same day
                // and time.
                int intervalYear = currentCal.get(Calendar.YEAR) - homeTime.get(Calendar.YEAR);

                Calendar compareCal = Calendar.getInstance();
                compareCal.setTime(StringUtils.getDateFromSecond(recordSecond));
                compareCal.set(Calendar.YEAR,homeTime.get(Calendar.YEAR) + intervalYear);
                int f = compareCal.get(Calendar.YEAR);
                //今年的纪念日已过或不在同一年，则顺延一年
                if(compareCal.getTime().getTime()<=currentCal.getTime().getTime() || f!=currentYear){
                    compareCal = Calendar.getInstance();
                    compareCal.setTime(StringUtils.getDateFromSecond(recordSecond));
                    compareCal.set(Calendar.YEAR,homeTime.get(Calendar.YEAR) + intervalYear + 1);
                }

                // Splits the remaining milliseconds into days, hours, minutes and seconds by
                // integer division. For example, 90,061,000 ms gives 1 day (86,400,000), leaving
                // 3,661,000, which gives 1 hour, then 1 minute and 1 second.
                long timeDiff = compareCal.getTime().getTime()-currentSecond;
                long days = timeDiff / (1000 * 60 * 60 * 24);
                long hours = (timeDiff-days*(1000*60*60*24))/(1000* 60 * 60);
                long minutes = (timeDiff-days*(1000*60*60*24)-hours*(1000* 60 * 60))/(1000* 60);
                long second = (timeDiff-days*(1000*60*60*24)-hours*(1000* 60 * 60)-minutes*(1000* 60))/(1000);

                titleText.setText(homeCommemorate.getName());
                dayText.setText(days+"");
                hourText.setText(hours<10?"0"+hours:hours+"");
                minText.setText(minutes<10?"0"+minutes:minutes+"");
                secText.setText(second<10?"0"+second:second+"");

            }else{

                // The record time is still ahead, so the countdown runs straight to it with the
                // same breakdown. The result is never negative on this branch.
                long timeDiff = recordSecond-currentSecond;
                long days = timeDiff / (1000 * 60 * 60 * 24);
                long hours = (timeDiff-days*(1000*60*60*24))/(1000* 60 * 60);
                long minutes = (timeDiff-days*(1000*60*60*24)-hours*(1000* 60 * 60))/(1000* 60);
                long second = (timeDiff-days*(1000*60*60*24)-hours*(1000* 60 * 60)-minutes*(1000* 60))/(1000);

                titleText.setText(homeCommemorate.getName());
                dayText.setText(days+"");
                hourText.setText(hours<10?"0"+hours:hours+"");
                minText.setText(minutes<10?"0"+minutes:minutes+"");
                secText.setText(second<10?"0"+second:second+"");

            }
        }

    }


    @BindView(R.id.homeBgImage)
    ImageView homeBgImage;
    @BindView(R.id.bottomScroll)
    HorizontalScrollView bottomScroll;
    @BindView(R.id.toolLinear)
    LinearLayout toolLinear;
    /**
     * Shared by showBottom and loadNetUnreadCount. The counts are written into these same objects,
     * and the strip is then redrawn from them.
     */
    private ArrayList<ListHomeCategory> bottomToolList;
    /**
     * Builds the fixed local list of five shortcuts. Each id is what the click switch in
     * showBottom routes on, and -1 is the discovery entry. The list is rendered at once.
     */
    public void loadBottomTool(){
        ArrayList<ListHomeCategory> mData = new ArrayList<>();

        ListHomeCategory listHomeCategory = new ListHomeCategory();
        listHomeCategory.setId(2);
        listHomeCategory.setName("纪念日");
        listHomeCategory.setIcon(R.drawable.home_bottom_commemoration);
        listHomeCategory.setBg(R.drawable.home_bottom_bg_red);
        mData.add(listHomeCategory);

        listHomeCategory = new ListHomeCategory();
        listHomeCategory.setId(5);
        listHomeCategory.setName("恋爱日记");
        listHomeCategory.setIcon(R.drawable.home_bottom_diary);
        listHomeCategory.setBg(R.drawable.home_bottom_bg_blue);
        mData.add(listHomeCategory);

        listHomeCategory = new ListHomeCategory();
        listHomeCategory.setId(6);
        listHomeCategory.setName("恋爱打卡");
        listHomeCategory.setIcon(R.drawable.home_bottom_daka_love);
        listHomeCategory.setBg(R.drawable.home_bottom_bg_pink);
        mData.add(listHomeCategory);

        listHomeCategory = new ListHomeCategory();
        listHomeCategory.setId(-1);
        listHomeCategory.setName("更多发现");
        listHomeCategory.setIcon(R.drawable.home_bottom_discovery);
        listHomeCategory.setBg(R.drawable.home_bottom_bg_yellow);
        mData.add(listHomeCategory);

        listHomeCategory = new ListHomeCategory();
        listHomeCategory.setId(3);
        listHomeCategory.setName("大姨妈");
        listHomeCategory.setIcon(R.drawable.home_bottom_mens);
        listHomeCategory.setBg(R.drawable.home_bottom_bg_violet);
        mData.add(listHomeCategory);

        bottomToolList = mData;
        showBottom(bottomToolList);
    }

    public void showBottom(ArrayList<ListHomeCategory> mData){

        // Each call rebuilds every item from scratch, so redrawing after a count update does not
        // duplicate views.
        toolLinear.removeAllViews();

        int totalW = 0;
        LinearLayout.LayoutParams param;
        // Up to four items share the width with no scrolling. Five or more get slightly smaller
        // tiles, so the fifth runs past the edge and the strip scrolls. For example, at 1080 px
        // and density 3: (1080-255)/4 = 206 px per tile, or (1080-273)/4 = 201 px.
        if(mData.size()<=4){
            //不可以滑动
            totalW = JUtils.getScreenWidth()-JUtils.dip2px(85);
            totalW = totalW/4;
            param = new LinearLayout.LayoutParams(totalW, totalW);
            param.leftMargin = JUtils.dip2px(17);
        }else{
            totalW = JUtils.getScreenWidth()-JUtils.dip2px(91);
            totalW = totalW/4;
            param = new LinearLayout.LayoutParams(totalW, totalW);
            param.leftMargin = JUtils.dip2px(13);
        }

        for(int i=0;i<mData.size();i++){
            ListHomeCategory listHomeCategory = mData.get(i);
            //动态添加item
            View layout = View.inflate(mActivity, R.layout.home_tool_item, null);
            // Added before the child views are sized. All tiles share the single param object
            // built above.
            toolLinear.addView(layout);

            RelativeLayout comRel = (RelativeLayout) layout.findViewById(R.id.comRel);
            ImageView image = layout.findViewById(R.id.image);
            TextView text = layout.findViewById(R.id.text);
            TextView hintCountText = layout.findViewById(R.id.hintCountText);

            comRel.setLayoutParams(param);
            // The icon is 40% of the tile side, truncated. For example, a 206 px tile gets an 82
            // px icon.
            image.getLayoutParams().width = (int) (0.4*totalW);
            image.getLayoutParams().height = (int) (0.4*totalW);

            GlideImageLoad.loadImage(listHomeCategory.getIcon(),image);
            GlideImageLoad.loadImageBackground(listHomeCategory.getBg(),comRel);
            text.setText(listHomeCategory.getName());

            // The badge shows only for positive counts. Zero or a negative count hides it
            // entirely.
            if(mData.get(i).getCount()>0){
                hintCountText.setVisibility(View.VISIBLE);
                hintCountText.setText(mData.get(i).getCount()+"");
            }else{
                hintCountText.setVisibility(View.GONE);
            }

            // The id is stored as the view tag and parsed back from its string form on click. That
            // is how one shared listener class can route every tile.
            layout.setTag(listHomeCategory.getId());
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = Integer.parseInt(v.getTag().toString());
                    if(id==-1){
                        appContext.startActivity(DiscoveryActivity.class,mActivity);
                        MobclickAgent.onEvent(mActivity, "home", "（双人）发现");
                    }else{
                        switch (id){
                            case 2:
                                appContext.startActivity(CommemorationActivity.class,mActivity);
                                MobclickAgent.onEvent(mActivity, "home", "（双人）纪念日");
                                break;
                            case 3:
                                // Blocks opening the period screens while loadNetMens is clearing
                                // and refilling the local table, so they never read it
                                // half-written.
                                if(mensDownData){
                                    mSVProgressHUD.showInfoWithStatus("请稍等，正在同步经期数据");
                                    return;
                                }
                                // With no local period record, the add screen opens. Otherwise the
                                // main period screen opens.
                                if(DbUtil.getInstance().mensSelectLast().size()==0){
                                    appContext.startActivity(MensAddActivity.class,mActivity);
                                }else{
                                    appContext.startActivity(MensActivity.class,mActivity);
                                }
                                MobclickAgent.onEvent(mActivity, "home", "大姨妈");
                                break;
                            case 4:
                                appContext.startActivity(SignActivity.class,mActivity);
                                MobclickAgent.onEvent(mActivity, "home", "（双人）签到");
                                break;
                            case 5:
                                appContext.startActivity(DiaryListActivity.class,mActivity);
                                MobclickAgent.onEvent(mActivity, "home", "恋爱日记");
                                break;
                            case 6:
                                appContext.startActivity(DakaActivity.class,mActivity);
                                MobclickAgent.onEvent(mActivity, "home", "恋爱打卡");
                                break;
                            case 10:
                                appContext.startActivity(SingleRankMainActivity.class,mActivity);
                                MobclickAgent.onEvent(mActivity, "home", "(单身)礼物榜单");
                                break;
                            case 11:
                                appContext.startActivity(SignDetailActivity.class,mActivity);
                                MobclickAgent.onEvent(mActivity, "home", "(单身)任务中心");
                                break;
                        }
                    }
                }
            });

        }
    }


    //获取底部工具栏的未读数量
    public void loadNetUnreadCount(){
        // The server counts are merged into bottomToolList and shown by redrawing, so both the
        // rendered strip and the list must already exist.
        if(toolLinear.getChildCount()==0){
            return;
        }
        if(bottomToolList==null){
            return;
        }
        URLManager.getInstance().loadHomeBottomTool(appContext.getToken(), SharedPreUtil.getInstance().getLoverTag(), new ModelBackInter() {
            @Override
            public void success(String data) {
                EncryptionMain encryptionMain = appContext.fromJson(data, EncryptionMain.class);
                if(encryptionMain.getCode()!=0){
                    return;
                }
                String mData2 = DESUtil.decryptText(encryptionMain.getData());

                ArrayList<HomeBottomToolDate> homeBottomToolDate;
                try{
                    // A payload that fails to parse as a list ends the update silently and keeps
                    // the current badges.
                    homeBottomToolDate = appContext.gson.fromJson(mData2,new TypeToken<ArrayList<HomeBottomToolDate>>(){}.getType());
                }catch (Exception e){
                    return;
                }
                if(homeBottomToolDate==null){
                    return;
                }
                // Each local item takes the count of every server entry with the same id, so the
                // last match wins. Items with no match keep their previous count.
                for(int i=0;i<bottomToolList.size();i++){
                    ListHomeCategory listHomeCategory = bottomToolList.get(i);
                    for(int j=0;j<homeBottomToolDate.size();j++){
                        HomeBottomToolDate homeBottomToolDate2 = homeBottomToolDate.get(j);
                        if(listHomeCategory.getId()==homeBottomToolDate2.getId()){
                            listHomeCategory.setCount(homeBottomToolDate2.getCount());
                        }
                    }
                }
                // Redraws the whole strip so the new counts appear as badges.
                showBottom(bottomToolList);
            }

            @Override
            public void error(String data) {

            }
        });
    }


    //加载首页背景图
    public void loadNetBgImage(){
        // Loads the current background and decoration, and starts or clears the decoration
        // animation to match.
        ModelImpl.getInstance().loadNetHomeBgImage(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String data) {
                EncryptionMain encryptionMain = appContext.gson.fromJson(data, EncryptionMain.class);
                if(encryptionMain.getCode()!=0){
                    return;
                }

                String mData = DESUtil.decryptText(encryptionMain.getData());
                HomeBgData homeBgData =appContext.gson.fromJson(mData,HomeBgData.class);

                // The picture URL is URL-decoded before Glide loads it into the full-screen
                // background.
                GlideImageLoad.loadImage(StringUtils.getURLDecoder(homeBgData.getHomeBackgroundPic()),homeBgImage);
                // An empty adorn name clears every decoration view and empties isPpUse. Otherwise
                // itemid 4, 5, 6 or 8 maps to animation list 0, 1, 2 or 3. Any other itemid leaves
                // the current animation views and isPpUse as they were.
                if(StringUtils.isEmpty((homeBgData.getAdornName()))){
                    animRel.removeAllViews();
                    isPpUse = "";
                }else{
                    switch (homeBgData.getItemid()){
                        case 4:
                            showAnim(0);
                            isPpUse = homeBgData.getItemid()+"";
                            break;
                        case 5:
                            showAnim(1);
                            isPpUse = homeBgData.getItemid()+"";
                            break;
                        case 6:
                            showAnim(2);
                            isPpUse = homeBgData.getItemid()+"";
                            break;
                        case 8:
                            showAnim(3);
                            isPpUse = homeBgData.getItemid()+"";
                            break;
                    }
                }
            }
            @Override
            public void error(String data) {

            }
        });
    }

    @BindView(R.id.animRel)
    RelativeLayout animRel;
    //type对应配置中的动画列表 0Pp 1Huaban 2Aixin 3Xue
    public void showAnim(int type){
        // Each type has its own configured list. A missing config or an empty list returns before
        // animRel is cleared, so whatever animation was running keeps playing.
        ConfigData configData = appContext.getAppConfig();
        List<Item> lists = null;
        switch (type){
            case 0:
                if(configData==null || configData.getHomeAnimPp()==null || configData.getHomeAnimPp().size()==0){
                    return;
                }
                lists = configData.getHomeAnimPp();
                break;
            case 1:
                if(configData==null || configData.getHomeAnimHuaban()==null || configData.getHomeAnimHuaban().size()==0){
                    return;
                }
                lists = configData.getHomeAnimHuaban();
                break;
            case 2:
                if(configData==null || configData.getHomeAnimAixin()==null || configData.getHomeAnimAixin().size()==0){
                    return;
                }
                lists = configData.getHomeAnimAixin();
                break;
            case 3:
                if(configData==null || configData.getHomeAnimXue()==null || configData.getHomeAnimXue().size()==0){
                    return;
                }
                lists = configData.getHomeAnimXue();
                break;
        }

        // Old animated views are removed first. Their restart listeners check whether the view is
        // still attached, so the detached loops stop on their own.
        animRel.removeAllViews();
        for(int k=0;k<lists.size();k++){
            Item item = lists.get(k);

            ImageView imageView = new ImageView(mActivity);
            //将该rel插入到父布局中
            animRel.addView(imageView);
            // Each configured item becomes one ImageView, added before its image and size are set.
            GlideImageLoad.loadImageNoPlace(StringUtils.getURLDecoder(item.getPic()),imageView);

            int currentW = item.getRealWidth();
            int currentH = item.getRealHeight();

            // The real pixel size is scaled by a percentage. For example, a real width of 200 with
            // a relWidth of 50 gives a 100 px wide view.
            currentW = currentW*item.getRelWidth()/100;
            currentH = currentH*item.getRelHeight()/100;

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(currentW, currentH);
            imageView.setLayoutParams(layoutParams);

            // Every item's keyframe chain starts with no delay, so all items begin together.
            int delayTime = 0;
            anim(imageView, item, delayTime);
        }
    }

    /**
     * Each leavefallArray entry is "left%,top%,rotation,alpha,duration". Consecutive entries k and
     * k+1 become one AnimatorSet from frame k to frame k+1, lasting entry k's duration. All sets
     * start at once, and each is held back by the summed durations of the earlier entries. With
     * durations 1000, 2000, 500, the pairs run at delay 0 for 1000 ms and at delay 1000 for 2000
     * ms, and the last entry's duration is never used. Fewer than two entries animate nothing.
     */
    public void anim(ImageView imageView,Item item,int delayTime){

        //每项：左(%)，顶部(%)，旋转角度，透明度，时长
        for (int k = 0; k < item.getLeavefallArray().size(); k++) {
            String[] kStr = item.getLeavefallArray().get(k).split(",");

            String[] kPreStr = null;//上一个
            if(k>=1){
                kPreStr = item.getLeavefallArray().get(k-1).split(",");
            }

            String[] kNextStr = null;//下一个
            if(k+1<item.getLeavefallArray().size()){
                kNextStr = item.getLeavefallArray().get(k+1).split(",");
            }

            // The last keyframe only serves as an end point, so the loop stops once no next entry
            // exists.
            if(kNextStr==null){
                //到了最后一个，等待
                break;
            }

            Float startCX = Float.parseFloat(kStr[0]);
            Float startCY = Float.parseFloat(kStr[1]);
            Float startCR = Float.parseFloat(kStr[2]);
            Float startCS = Float.parseFloat(kStr[3]);
            int durationTime = Integer.parseInt(kStr[4]);


            Float endCX = Float.parseFloat(kNextStr[0]);
            Float endCY = Float.parseFloat(kNextStr[1]);
            Float endCR = Float.parseFloat(kNextStr[2]);
            Float endCS = Float.parseFloat(kNextStr[3]);
            int envelopeDateDelayedTime = Integer.parseInt(kNextStr[4]);


            // The delay builds up from the previous entry's duration, which makes each segment
            // begin when the one before it ends.
            if(kPreStr!=null){
                //累加前一个的时长作为延迟时间
                delayTime = delayTime + Integer.parseInt(kPreStr[4]);
            }

            // Percentages become pixels. For example, a left of 50 on a 1080 px screen gives 540.
            // The vertical value uses the screen height including the status bar, and its product
            // is truncated to int before being divided by 100.
            int startCX2 = (int) (JUtils.getScreenWidth()*startCX/100);
            int startCY2 = (int) (JUtils.getScreenHeightWithStatusBar()*startCY)/100;
            int endCX2 =  (int) (JUtils.getScreenWidth()*endCX/100);
            int endCY2 =  (int) (JUtils.getScreenHeightWithStatusBar()*endCY)/100;

            // Translation is measured from the view's layout position inside animRel. No layout
            // rules are set, so that position is the top-left corner.
            ObjectAnimator moveX = ObjectAnimator.ofFloat(imageView, "translationX", startCX2,endCX2);
            ObjectAnimator moveY = ObjectAnimator.ofFloat(imageView, "translationY",startCY2,endCY2);
            //绕自身中心原点旋转 如果想规定原点,有一个setPivotY(0) 就是自身 左角为原点
            ObjectAnimator ro = ObjectAnimator.ofFloat(imageView, "rotation", startCR,endCR);//设置旋转角度 顺时针

            //透明度开始结束
            ObjectAnimator al = ObjectAnimator.ofFloat(imageView, "alpha",startCS,endCS);

            AnimatorSet set = new AnimatorSet();
            set.setDuration(durationTime);//设置动画时间
            set.setStartDelay(delayTime);//设置延迟时间
            // Movement on both axes, rotation and alpha run together over the same duration, with
            // the linear interpolator set below.
            set.play(moveX).with(moveY).with(ro).with(al);
            set.setInterpolator(new LinearInterpolator());//动画数学速率
            set.start();
            // The listener goes only on the set that ends at the final keyframe, so the whole
            // chain restarts once its last segment finishes.
            if(k==item.getLeavefallArray().size()-2){
                //添加结束监听（最后一个，重新开始）
                set.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Stops the loop once the view has been removed, for example by
                        // animRel.removeAllViews or when the fragment view goes away. Without this
                        // check it would keep animating views that are not shown.
                        if(!ViewCompat.isAttachedToWindow(imageView)){
                            return;
                        }
                        int delayTime = 0;
                        // Restarts the full chain from zero delay with the same view and item,
                        // which makes the animation loop forever while the view stays attached.
                        anim(imageView, item, delayTime);
                    }
                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }
                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
        }
    }

    @BindView(R.id.loveCountText)
    TextView loveCountText;
    @BindView(R.id.manImage)
    ImageView manImage;
    @BindView(R.id.womanImage)
    ImageView womanImage;
    /**
     * Loads the intimacy value and both avatars. It also stores the two avatar URLs in
     * SharedPreUtil. It runs again whenever a user-info refresh event arrives.
     */
    public void loadNetShowLove(){

        ModelImpl.getInstance().loadNetShowLove(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String data) {
                EncryptionMain encryptionMain = appContext.gson.fromJson(data, EncryptionMain.class);
                if(encryptionMain.getCode()!=0){
                    return;
                }
                String mData = DESUtil.decryptText(encryptionMain.getData());
                ShowLoveData showLoveData =appContext.gson.fromJson(mData,ShowLoveData.class);

                loveCountText.setText(showLoveData.getDegreeIntimacy()+"");
                //更新头像
                GlideImageLoad.loadImageBackgroundCircle(StringUtils.getURLDecoder(showLoveData.getFlogo()),manImage);
                GlideImageLoad.loadImageBackgroundCircle(StringUtils.getURLDecoder(showLoveData.getTlogo()),womanImage);

                SharedPreUtil.getInstance().setUserHeadImage(showLoveData.getFlogo());
                SharedPreUtil.getInstance().setOtherHeadImage(showLoveData.getTlogo());
            }

            @Override
            public void error(String data) {

            }

        });
    }


    @BindView(R.id.treeLinear)
    LinearLayout treeLinear;
    @BindView(R.id.loversLinear)
    LinearLayout loversLinear;
    @BindView(R.id.rankLinear)
    LinearLayout rankLinear;
    @BindView(R.id.chatLinear)
    LinearLayout chatLinear;
    //跳转
    @OnClick({R.id.treeLinear, R.id.loversLinear, R.id.rankLinear,R.id.rootView,R.id.timeLinear})
    public void onViewClicked(View view) {
        // rootView opens or closes the background picker. timeLinear opens the screen for choosing
        // which time the home clock shows.
        switch (view.getId()) {
            case R.id.treeLinear:
                appContext.startActivity(TreeActivity.class,mActivity);
                break;
            case R.id.loversLinear:
                appContext.startActivity(ChatDetailActivity.class,mActivity);
                MobclickAgent.onEvent(mActivity, "home", "聊天");
                break;
            case R.id.rankLinear:
                appContext.startActivity(RankActivity.class,mActivity);
                MobclickAgent.onEvent(mActivity, "home", "排行榜");
                break;
            case R.id.rootView:
                getPopBgList();
                MobclickAgent.onEvent(mActivity, "home", "点击显示更换背景图片列表");
                break;
            case R.id.timeLinear:
                appContext.startActivity(HomeTimeSelectActivity.class,mActivity);
                MobclickAgent.onEvent(mActivity, "home", "时间计时器");
                break;
        }
    }

    /**
     * Works as a toggle. If the picker is open, it is dismissed and forgotten, and the method
     * returns. Otherwise a full-screen focusable popup is built and shown over the decor view, and
     * its list is requested. Item clicks and LocalReceiver call this to close the popup.
     */
    public void getPopBgList(){
        if (popWin != null) {
            popWin.dismiss();
            popWin = null;
            return;
        }

        View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_love_change_bg, null);
        popWin = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popWin.setAnimationStyle(R.style.AnimationPop2);
        popWin.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);

        // Touches that reach the popup root close it. Returning false lets the touch continue
        // through normal event handling.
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

        // Clears popWin when the popup is closed by other means, such as the back key. Otherwise
        // the next getPopBgList call would treat the picker as open and only try to close it.
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popWin != null) {
                    popWin.dismiss();
                    popWin = null;
                }
            }
        });

        // The popup's own rootView, not the fragment's bound rootView. Its height is set to 70% of
        // the screen, for example 1638 px on a 2340 px screen.
        LinearLayout layoutShare = (LinearLayout) view.findViewById(R.id.rootView);
        TextView bgText = (TextView) view.findViewById(R.id.bgText);
        TextView ppText = (TextView) view.findViewById(R.id.ppText);
        // Kept in fields because the grid is filled later by the asynchronous showBgList callback.
        popScrollLinear = (LinearLayout) view.findViewById(R.id.popScrollLinear);
        popAnimScrollLinear = (LinearLayout) view.findViewById(R.id.popAnimScrollLinear);


        int currentScreenHeight = JUtils.getScreenHeight();
        layoutShare.getLayoutParams().height = (int) (currentScreenHeight*0.7);

        // Requested after the popup is showing, because showBgList drops the result unless the
        // popup is still showing.
        loadNetHomeBgList();

        // The two tabs switch which grid is visible and move the red text colour and the underline
        // drawable to the selected tab.
        bgText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bgText.setTextColor(getResources().getColor(R.color.red_ff4567));
                ppText.setTextColor(getResources().getColor(R.color.black_222222));
                bgText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,R.drawable.daka_select);
                ppText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                popScrollLinear.setVisibility(View.VISIBLE);
                popAnimScrollLinear.setVisibility(View.GONE);
            }
        });

        ppText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bgText.setTextColor(getResources().getColor(R.color.black_222222));
                ppText.setTextColor(getResources().getColor(R.color.red_ff4567));
                bgText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                ppText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,R.drawable.daka_select);

                popScrollLinear.setVisibility(View.GONE);
                popAnimScrollLinear.setVisibility(View.VISIBLE);
            }
        });
    }

    private LinearLayout popScrollLinear;
    private LinearLayout popAnimScrollLinear;
    /**
     * Fetches the background and decoration lists and passes the raw response to showBgList.
     */
    public void loadNetHomeBgList(){
        ModelImpl.getInstance().loadNetHomeBgList(SharedPreUtil.getInstance().getLoverTag(), "1",  appContext.getToken(),new ModelBackInter() {
            @Override
            public void success(String data) {
                showBgList(data);
            }

            @Override
            public void error(String data) {

            }
        });
    }

    public void showBgList(String data){
        // If the picker closed before the response arrived, the result is discarded and nothing is
        // inflated.
        if (popWin != null && popWin.isShowing() && popScrollLinear != null) {
            EncryptionMain encryptionMain = appContext.gson.fromJson(data, EncryptionMain.class);
            if(encryptionMain.getCode()!=0){
                return;
            }
            String mData = DESUtil.decryptText(encryptionMain.getData());
            ArrayList<BgListData> bgListDatas = appContext.gson.fromJson(mData,new TypeToken<ArrayList<BgListData>>(){}.getType());

            // The first list group fills the background grid. The second group fills the
            // decoration grid.
            if(bgListDatas!=null && bgListDatas.get(0)!=null && bgListDatas.get(0).getListHomeBackgroundAndAdorn()!=null){
                showHomeBgList(bgListDatas.get(0).getListHomeBackgroundAndAdorn());
            }
            if(bgListDatas!=null && bgListDatas.get(1)!=null && bgListDatas.get(1).getListHomeBackgroundAndAdorn()!=null){
                showPpAnimList(bgListDatas.get(1).getListHomeBackgroundAndAdorn());
            }

        }
    }

    /**
     * The passed list is changed: a local placeholder tile for uploading one's own photo is
     * inserted at index 0. Tiles are laid out three per row, with ceil(n/3) rows, so 7 items make
     * 3 rows. The width is (screen - 10dp)/3 and the height is twice that. For example, at 1080 px
     * and density 3 the tile is 350 by 700 px and the inset image 320 by 670 px.
     */
    public void showHomeBgList(List<ListHomeBackgroundAndAdorn> mData2){
        ListHomeBackgroundAndAdorn listHomeBackgroundAndAdorn = new ListHomeBackgroundAndAdorn();
        listHomeBackgroundAndAdorn.setLocal(true);
        mData2.add(0,listHomeBackgroundAndAdorn);

        popScrollLinear.removeAllViews();


        int totalW = JUtils.getScreenWidth()-JUtils.dip2px(10);
        totalW = totalW/3;

        int hNum = 3;
        double column = mData2.size() / (double) hNum;
        int row = (int) Math.ceil(column);
        for (int i = 0; i < row; i++) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setBackgroundColor(getResources().getColor(R.color.white));
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            popScrollLinear.addView(linearLayout);

            // StringUtils.getCurHNum supplies how many tiles row i holds. The item index is then
            // i*3+j, which keeps rows filled left to right in list order.
            int startP = StringUtils.getCurHNum(mData2.size(), hNum, row, i);//当前行个数
            for (int j = 0; j < startP; j++) {
                //每添加一个图片 rl布局添加一个 添加一张图片
                final RelativeLayout rl = (RelativeLayout) View.inflate(getContext(), R.layout.pop_home_bg_item, null);
                //注意此处是总宽度 除以 个数
                rl.setLayoutParams(new ViewGroup.LayoutParams(totalW, totalW*2));

                //将该rel插入到父布局中
                linearLayout.addView(rl);

                RelativeLayout rootView = (RelativeLayout) rl.findViewById(R.id.rootView);
                ImageView bgImage = (ImageView) rl.findViewById(R.id.bgImage);
                TextView hintText = (TextView) rl.findViewById(R.id.hintText);

                rootView.getLayoutParams().width = totalW;
                rootView.getLayoutParams().height = totalW*2;

                int rlongImageW = totalW - JUtils.dip2px(10);
                int rlongImageH = totalW*2 - JUtils.dip2px(10);

                bgImage.getLayoutParams().width = rlongImageW;
                bgImage.getLayoutParams().height = rlongImageH;

                final ListHomeBackgroundAndAdorn listHomeBackgroundAndAdorn2 = mData2.get(i*hNum+j);

                // The local tile has no image. Its hint shows an empty text once the unlock flag
                // is "1", and otherwise a prompt saying that sharing unlocks changing the
                // background.
                if(listHomeBackgroundAndAdorn2.isLocal()){
                    hintText.setVisibility(View.VISIBLE);
                    if("1".equals(SharedPreUtil.getInstance().getHomeChangeBg())){
                        hintText.setText("");
                        hintText.setCompoundDrawablePadding(0);
                    }else{
                        hintText.setText("分享可解锁更换背景");
                    }

                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("1".equals(SharedPreUtil.getInstance().getHomeChangeBg())) {
                                // With the feature unlocked, the single-image picker opens without
                                // crop. Its "home" source tag matches the dataSource that
                                // LocalReceiver checks before it uploads.
                                PictureSelect.getInstance().setMoreSelect(false)
                                        .setCrop(false)
                                        .setFileType(1)
                                        .setFileMaxCount(1)
                                        .setSaveLocalPath(appContext.IMAGE_SAVE_PATH)
                                        .setFileGifType(0)
                                        .setFlagSource("home")
                                        .start(mActivity);
                            }else{
                                ConfigData configData = appContext.getAppConfig();
                                // The share panel opens only when a share image URL is configured.
                                // Otherwise this tap does nothing.
                                if(configData!=null&&configData.getContentConfig()!=null&&configData.getContentConfig().getShareImageUrl()!=null){
                                    Share.getInstance().setAllData(mActivity, appContext, configData.getContentConfig().getShareImageUrl());
                                    Share.getInstance().setHiddenJubao();
                                    Share.getInstance().getPopupWindow(mActivity.getWindow().getDecorView());
                                    MobclickAgent.onEvent(mActivity, "home", "分享可更换首页背景图片");

                                    Share.getInstance().setOnListener(new Share.ShareCallBack() {
                                        @Override
                                        public void shareCallBack(String data) {
                                            // Only a share callback tagged "home" unlocks the
                                            // upload. It stores the flag and clears this tile's
                                            // hint at once, without rebuilding the grid.
                                            if("home".equals(data)){
                                                SharedPreUtil.getInstance().setHomeChangeBg("1");
                                                hintText.setText("");
                                                hintText.setCompoundDrawablePadding(0);
                                            }
                                        }
                                    },"home");
                                }
                            }
                        }
                    });
                }else{
                    // A server tile loads its picture with rounded corners, sized to the inset
                    // image, and uses its id as the tag for the selection request.
                    GlideImageLoad.loadImageRadiusAndOverride(listHomeBackgroundAndAdorn2.getPic(),bgImage,10,rlongImageW,rlongImageH);

                    rootView.setTag(listHomeBackgroundAndAdorn2.getId());
                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Closes the picker first, because the popup is open and getPopBgList
                            // toggles it. Id "3" sets main tab mode "1" and every other id clears
                            // it, before the refresh event is posted and the new background is
                            // requested with mode 1.
                            getPopBgList();
                            if("3".equals(view.getTag().toString())){
                                SharedPreUtil.getInstance().setMainTabMode("1");
                            }else{
                                SharedPreUtil.getInstance().setMainTabMode("");
                            }
                            EventBus.getDefault().post(new MessageEvent<>(AppConfig.EVENT_BUS_MAIN_TAB_REFRESH));
                            loadNetSetBg(view.getTag().toString(),1);
                        }
                    });
                }
            }
        }
    }

    /**
     * Same three-column layout as the background grid, but with square images and the VIP tag
     * always shown. Each tile carries its whole item as the tag, and a tap opens
     * LoveGifShowActivity with isPpUse and that item as JSON.
     */
    public void showPpAnimList(List<ListHomeBackgroundAndAdorn> mData2){
        popAnimScrollLinear.removeAllViews();

        int totalW = JUtils.getScreenWidth()-JUtils.dip2px(10);
        totalW = totalW/3;

        int hNum = 3;
        double column = mData2.size() / (double) hNum;
        int row = (int) Math.ceil(column);
        for (int i = 0; i < row; i++) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setBackgroundColor(getResources().getColor(R.color.white));
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            popAnimScrollLinear.addView(linearLayout);

            int startP = StringUtils.getCurHNum(mData2.size(), hNum, row, i);//当前行个数
            for (int j = 0; j < startP; j++) {
                //每添加一个图片 rl布局添加一个 添加一张图片
                final RelativeLayout rl = (RelativeLayout) View.inflate(getContext(), R.layout.pop_home_bg_anim_item, null);
                //注意此处是总宽度 除以 个数
                rl.setLayoutParams(new ViewGroup.LayoutParams(totalW, -2));

                //将该rel插入到父布局中
                linearLayout.addView(rl);

                RelativeLayout rootView = (RelativeLayout) rl.findViewById(R.id.rootView);
                ImageView bgImage = (ImageView) rl.findViewById(R.id.bgImage);
                ImageView vipTagImage = (ImageView) rl.findViewById(R.id.vipTagImage);
                TextView nameText = (TextView) rl.findViewById(R.id.nameText);

                vipTagImage.setVisibility(View.VISIBLE);

                int rlongImageW = totalW - JUtils.dip2px(10);
                bgImage.getLayoutParams().width = rlongImageW;
                bgImage.getLayoutParams().height = rlongImageW;

                final ListHomeBackgroundAndAdorn listHomeBackgroundAndAdorn = mData2.get(i*hNum+j);
                GlideImageLoad.loadImageRadiusAndOverride(listHomeBackgroundAndAdorn.getPic(),bgImage,10,rlongImageW,rlongImageW);

                nameText.setText(listHomeBackgroundAndAdorn.getName());

                rootView.setTag(listHomeBackgroundAndAdorn);
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        appContext.startActivity(LoveGifShowActivity.class,mActivity,new String[]{isPpUse,appContext.gson.toJson(view.getTag())});
                    }
                });
            }
        }
    }

    /**
     * Receives the picker's result broadcast. It closes the background popup if it is open, then
     * uploads the first path in the JSON list when the result is tagged "home".
     */
    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(popWin != null){
                getPopBgList();
            }

            String dataSource = intent.getStringExtra("dataSource");
            String dataStr = intent.getStringExtra("dataStr");

            if("home".equals(dataSource) && !StringUtils.isEmpty(dataStr)){
                List<String> mData = appContext.gson.fromJson(dataStr,new TypeToken<ArrayList<String>>(){}.getType());
                uploadImage(mData.get(0));
            }
        }
    }
    /**
     * Shows a busy HUD and uploads the file. On code 0 it reloads the background, sets main tab
     * mode "2" and posts a tab refresh. On any other code or a transport error it shows the
     * message instead.
     */
    public void uploadImage(String path){
        mSVProgressHUD.showWithStatus("上传中");
        String url = URLManager.getInstance().getURLHomeBgUpload(SharedPreUtil.getInstance().getLoverTag(),"1", appContext.getToken());
        //上传图片文件
        VolleyUtils.getInstance().uploadImage(url, new File(path), new OkHttpUpLoadPercentCallBack() {
            @Override
            public void getStringData(String result) {
                EncryptionMain encryptionMain = appContext.gson.fromJson(result, EncryptionMain.class);
                if (encryptionMain.getCode()==0) {
                    mSVProgressHUD.showSuccessWithStatus(encryptionMain.getMsg());
                    loadNetBgImage();
                    SharedPreUtil.getInstance().setMainTabMode("2");
                    EventBus.getDefault().post(new MessageEvent<>(AppConfig.EVENT_BUS_MAIN_TAB_REFRESH));
                    MobclickAgent.onEvent(mActivity, "home", "更换首页背景图片-上传图片-成功");
                }else{
                    mSVProgressHUD.showErrorWithStatus(encryptionMain.getMsg());
                }
            }

            @Override
            public void errorMsg(String result) {
                mSVProgressHUD.showInfoWithStatus(result);
            }

            @Override
            public void getUploadPercent(long percent) {
            }
        });
    }

    /**
     * Asks the server to use the given background id in the given mode. On code 0 it reloads the
     * background through loadNetBgImage and logs the result.
     */
    public void loadNetSetBg(String homeBgId,int mode){
        mSVProgressHUD.showWithStatus("设置中");
        ModelImpl.getInstance().loadNetSetHomeBg(SharedPreUtil.getInstance().getLoverTag(),homeBgId, mode, appContext.getToken(),0,new ModelBackInter() {
            @Override
            public void success(String data) {
                StatusMain statusMain = appContext.gson.fromJson(data,StatusMain.class);
                if (statusMain.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                    loadNetBgImage();
                    MobclickAgent.onEvent(mActivity, "home", "更换首页背景图片-默认图片-成功");
                } else {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                    MobclickAgent.onEvent(mActivity, "home", "更换首页背景图片-默认图片-失败-"+statusMain.getMsg());
                }
            }
            @Override
            public void error(String data) {
                mSVProgressHUD.showErrorWithStatus(data);
            }
        });
    }


    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.adRel)
    RelativeLayout adRel;
    @BindView(R.id.adCloseImage)
    ImageView adCloseImage;
    @BindView(R.id.redPackageGifImage)
    GifImageView redPackageGifImage;
    public void loadNetRedBag(){
        // A VIP record of "1" hides the banner before any request, and the close button is never
        // wired.
        if ("1".equals(SharedPreUtil.getInstance().getVipRecord())) {
            //会员不显示红包
            adRel.setVisibility(View.GONE);
            return;
        }
        // The close button only hides the banner for the life of this view. Nothing is stored, so
        // the banner can reappear the next time the view is created.
        adCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adRel.setVisibility(View.GONE);
            }
        });

        String URL = URLManager.getInstance().getURLRedBag(appContext.getToken(),"0", SharedPreUtil.getInstance().getLoverTag());
        VolleyUtils.getInstance().okGetRequestMethod(URL, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                EncryptionMain encryptionMain;
                try {
                    // An unparseable response returns without touching visibility. A nonzero code
                    // below hides the banner.
                    encryptionMain = appContext.fromJson(data, EncryptionMain.class);
                } catch (Exception e) {
                    return;
                }
                if (encryptionMain.getCode() != 0) {
                    adRel.setVisibility(View.GONE);
                    return;
                }

                String mData = DESUtil.decryptText(encryptionMain.getData());
                final RedBagData redBagData =appContext.fromJson(mData, RedBagData.class);
                if(redBagData==null){
                    return;
                }

                //显示
                adRel.setVisibility(View.VISIBLE);

                // The picture is downloaded to a file first, then given to GifImageView as a file
                // Uri, so an animated GIF can play.
                GlideImageLoad.loadImageDownloadFile(StringUtils.getURLDecoder(redBagData.getPic()), new ImageDownloadInter() {
                    @Override
                    public void imageDownloadInter(File file) {
                        redPackageGifImage.setImageURI(Uri.fromFile(file));
                    }
                });

                //设置红包点击事件
                redPackageGifImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap is routed by the shared jump helper using the banner's class id,
                        // title, URL and item id, with a fixed source label.
                        appContext.jumpTypeCommon(mActivity,redBagData.getClassid(),redBagData.getTitle(),redBagData.getUrl(),redBagData.getItemid()+"","tab首页_红包");
                        MobclickAgent.onEvent(mActivity, "home", "tab首页-红包-点击");
                    }
                });

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String result) {

            }
        });
    }

    /*初始化广播接收器*/
    private LocalBroadcastManager localBroadcastManager;
    private LocalReceiver localReceiver;
    /**
     * Each initData call registers a new receiver, so any earlier one is unregistered first.
     * Otherwise receivers would pile up and each broadcast would start several uploads.
     */
    public void initBroadcast(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.picture.select");

        if(localBroadcastManager!=null && localReceiver!=null){
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
        localReceiver = new LocalReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(mActivity);
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    @BindView(R.id.chatHintCountText)
    TextView chatHintCountText;
    /**
     * Runs on the main thread. A new chat message shows the badge at "1" or increments the number
     * shown, and depends on the badge text staying numeric. A delete event hides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            case AppConfig.EVENT_BUS_HOME_BG_REFRESH:
                loadNetBgImage();
                break;
            case AppConfig.EVENT_REFRESH_HOME_TIME:
                refreshHomeTime();
                break;
            case AppConfig.EVENT_BUS_MAIN_CHAT_MSG_COUNT:
                if(chatHintCountText.getVisibility()==View.GONE){
                    chatHintCountText.setVisibility(View.VISIBLE);
                    chatHintCountText.setText("1");
                }else{
                    int count = Integer.parseInt(chatHintCountText.getText().toString())+1;
                    chatHintCountText.setText(count+"");
                }
                break;
            case AppConfig.EVENT_BUS_MAIN_CHAT_MSG_COUNT_DELETE:
                chatHintCountText.setVisibility(View.GONE);
                break;
            case AppConfig.EVENT_BUS_MAIN_REFRESH_USER_INFO:
                loadNetShowLove();
                break;
            case AppConfig.EVENT_BUS_MAIN_DIARY_CLEAR_HINT:
                // The unread counts are reloaded one second after the diary hint is cleared, using
                // a Handler on the main thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadNetUnreadCount();
                    }
                },1000);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled before pending ticks are removed, so no new message can be queued
        // after the handler queue is cleared.
        if(timerTask!=null){
            timerTask.cancel();
            timerTask = null;
        }
        handler.removeMessages(0);
        //注销本地广播监听
        if(localBroadcastManager!=null && localReceiver!=null){
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void loadNetMens(){
        // Set before the request. Each exit path below sets it back to false: error, nonzero code,
        // empty list, or the delayed insert.
        mensDownData = true;
        URLManager.getInstance().loadNetMensRecord(appContext.getToken(), SharedPreUtil.getInstance().getLoverTag(),new ModelBackInter() {
            @Override
            public void success(String data) {
                EncryptionMain encryptionMain = appContext.gson.fromJson(data, EncryptionMain.class);
                if(encryptionMain.getCode()!=0){
                    mensDownData = false;
                    return;
                }
                String mData = DESUtil.decryptText(encryptionMain.getData());
                ArrayList<MensDownData> mensDownData2 = appContext.gson.fromJson(mData,new TypeToken<ArrayList<MensDownData>>(){}.getType());
                // A non-empty server list replaces the local table. The clear runs now and the
                // insert one second later on the main thread, and the flag stays true through that
                // gap so the period screens cannot open. An empty list keeps the existing local
                // data.
                if(mensDownData2.size()!=0){
                    DbUtil.getInstance().mensClearAllData();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DbUtil.getInstance().mensInsertAllData(mensDownData2);
                            mensDownData = false;
                        }
                    },1000);
                }else{
                    mensDownData = false;
                }
            }
            @Override
            public void error(String data) {
                mensDownData = false;
            }
        });
    }

}
