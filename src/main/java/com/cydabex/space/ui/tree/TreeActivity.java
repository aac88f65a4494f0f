/*
 * Runs a tree screen where the user waters a tree, collects floating water drops and coins,
 * renames the tree, and buys and uses props. Each onResume fetches encrypted tree details, and
 * showTree decrypts and renders them; on the first render it also spawns tappable coins and drops
 * around the tree once the tree has been laid out. Watering, collecting, renaming and prop use
 * each send a URLManager request, and most successful replies call loadTreeDetail again so the
 * screen redraws from server data. Two CountDownTimers post to the shared handler to drive a
 * watering cooldown label and a three-minute lucky-draw countdown. Fields such as treeId,
 * treeLevel, isLoad and the two in-progress flags carry state between renders. The props popup is
 * kept in tempPopView so EventBus messages can refill its grids, and onDestroy unregisters the bus
 * and stops the timers and cloud animators.
 */
package com.cydabex.space.ui.tree;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.tree.TreeData;
import com.cydabex.space.been.tree.mySnapsack.MySnapsackData;
import com.cydabex.space.been.tree.prop.ListProp;
import com.cydabex.space.been.tree.prop.PropData;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.DialogUtil;
import com.cydabex.space.common.PopUtil;
import com.cydabex.space.common.SGTextView;
import com.cydabex.space.common.TextViewMiddleBold;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.control.ad.AdUtil;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.ui.chat.ChatDetailActivity;
import com.cydabex.space.ui.me.gold.GoldActivity;
import com.cydabex.space.ui.me.gold.GoldLuckDrawActivity;
import com.cydabex.space.ui.tree.record.TreeRecordActivity;
import com.cydabex.space.ui.tree.steal.StealPreActivity;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TreeActivity extends BaseActivity {
    LinearLayout barBack;
    TextViewMiddleBold barTitle;
    LinearLayout barRight;
    RelativeLayout rootView;
    ImageView bgImage;
    ImageView cloudImage;
    ImageView cloudImage2;
    ImageView cloudImage3;
    ImageView treeImage;
    ImageView ruleImage;
    TextView hintBtnText;
    RelativeLayout hintRel;
    LinearLayout hintCloseLinear;
    TextViewMiddleBold levelText;
    TextView progressText;
    SGTextView experienceText;
    TextViewMiddleBold wateringDownTimeText;
    TextView treeNameText;
    LinearLayout wateringLinear;
    TextViewMiddleBold wateringText;
    LinearLayout stealWaterLinear;
    TextViewMiddleBold stealWaterText;
    LinearLayout propLinear;
    TextViewMiddleBold propText;
    RelativeLayout barRel;
    LinearLayout drawLuckLinear;
    TextView drawLuckTimeText;
    LinearLayout experienceLinear;
    /**
     * Keeps the three cloud animators so onDestroy can cancel them; they repeat without end, so
     * cancelling there is what stops them.
     */
    private final List<ValueAnimator> cloudAnims = new ArrayList<>();//云的动画
    /**
     * Watering cooldown timer; its ticks post what 0 and its finish posts what 1 to handler.
     */
    private CountDownTimer timer;//用来展示倒计时
    /**
     * Lucky-draw countdown; its ticks post what 2 and its finish posts what 3 to handler.
     */
    private CountDownTimer luckTime;//抽奖时间
    /**
     * False until showTree has rendered once. While false, showTree schedules the floating coins,
     * water drops and butterfly, and may show the withered hint. Using prop 8 resets it so the
     * next render spawns them again.
     */
    private boolean isLoad;//是否加载过了
    /**
     * Zero until a detail response with a tree arrives. The record button and coin collection
     * return early while it is zero, and watering, renaming and prop use send it as the tree id.
     */
    private int treeId;
    /**
     * 1 when the last loaded tree was withered; loadTreeWatering uses it to choose the "-30g"
     * label and a 3 s refresh instead of "+10g" and 2 s.
     */
    private int iswithered;
    /**
     * -1 means no level seen yet, so the first render only records the level; later renders
     * compare against it to decide whether to show the level-up popup.
     */
    private int treeLevel = -1;
    /**
     * Set by waterIngAnim and cleared in propBaseAnim's finish callback. While it is set, watering
     * taps are ignored and waterIngAnim does nothing.
     */
    private boolean isSvgaAnimIng;//Svga动画播放中
    /**
     * True while the watering cooldown runs. While it is true, startDownTime will not start a
     * second timer, and a watering tap opens the other-watering popup instead of sending a
     * request.
     */
    private boolean isDownTimeIng;//是否处于倒计时中
    /**
     * Props popup last opened by popPropList; the EventBus handler reloads its prop and knapsack
     * grids.
     */
    private View tempPopView;
    /**
     * Turns timer callbacks into view updates on the main thread: what 0 and 1 drive the watering
     * cooldown label, and what 2 and 3 drive the lucky-draw label.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // arg1 is whole seconds left, and a single digit gets a leading zero, e.g. 7
                    // shows "00:00:07". Only a seconds field is formatted, because startDownTime
                    // is given 60 minus the server value.
                    wateringDownTimeText.setText("00:00:" + (msg.arg1 >= 10 ? msg.arg1 : "0" + msg.arg1));
                    break;
                case 1:
                    // Cooldown over: hide the label and clear isDownTimeIng so the next watering
                    // tap sends a request.
                    wateringDownTimeText.setVisibility(View.GONE);
                    if (timer != null) {
                        timer.cancel();
                    }
                    isDownTimeIng = false;
                    break;
                case 2:
                    // Splits seconds into minutes and seconds, e.g. 125 gives minute 2 and second
                    // 5, shown as "02:05". The minute always gets a "0" prefix, which fits because
                    // this countdown starts at no more than 180 s.
                    int second = msg.arg1;
                    int minute = second / 60;
                    second -= minute * 60;
                    String minuteS = "0" + minute;
                    String secondS = second < 10 ? "0" + second : second + "";
                    drawLuckTimeText.setText(minuteS + ":" + secondS);
                    break;
                case 3:
                    // Lucky-draw countdown finished, so the draw entry is hidden.
                    drawLuckLinear.setVisibility(View.GONE);
                    if (luckTime != null) {
                        luckTime.cancel();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tree);
        appContext.setStatusBarColor(this, Color.TRANSPARENT, true);
        // Lets content draw under the status bar, which is why initData pads barRel by the status
        // bar height.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        ButterKnife.bind(this);
        // Checked first so a second registration of this activity is not attempted.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must follow ButterKnife.bind because both methods use the bound views. Tree details are
        // not fetched here; onResume, which runs after onCreate, does that.
        initData();
        initEvent();
    }

    public void initData() {
        barRel.setPadding(0, JUtils.getStatusBarHeight(), 0, 0);
        RelativeLayout.LayoutParams treeParam = (RelativeLayout.LayoutParams) treeImage.getLayoutParams();
        // Places the tree relative to the screen size, e.g. on a 1080×2160 screen bottomMargin is
        // 2160*166/720 = 498 and leftMargin is 1080*100/375 = 288. showTree later overwrites
        // leftMargin from the tree level.
        treeParam.bottomMargin = JUtils.getScreenHeight() * 166 / 720;
        treeParam.leftMargin = JUtils.getScreenWidth() * 100 / 375;
        treeParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        startCloudAnim();
        checkLuckDraw();
        MobclickAgent.onEvent(getApplicationContext(), "tree", "恋爱树");
    }

    public void initEvent() {
        // Dims the tree to half alpha while pressed and restores it on release. Returning true
        // consumes every touch event, so the tree view has no separate click behaviour.
        treeImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        treeImage.setAlpha(0.5f);
                        break;
                    case MotionEvent.ACTION_UP:
                        treeImage.setAlpha(1f);
                        break;
                }
                return true;
            }
        });
    }

    /**
     * 检测抽奖浇水
     */
    public void checkLuckDraw() {
        // The stored start time of the draw countdown in milliseconds; 0 is treated as no
        // countdown recorded yet.
        long currentSystemLuckTime = StringUtils.getLongFromString(SharedPreUtil.getInstance().getTreeLuckDrawTime());
        if (currentSystemLuckTime == 0) {
            // First countdown: show the draw entry, store the current time as the start, and run
            // the full 180000 ms (3 minutes).
            drawLuckLinear.setVisibility(View.VISIBLE);
            SharedPreUtil.getInstance().setTreeLuckDrawTime("" + System.currentTimeMillis());
            luckDownTime(180000);
        } else {
            // Compares the calendar date of the stored start with today's date, both in the
            // device's default time zone.
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(currentSystemLuckTime);
            int yearStart = cal.get(Calendar.YEAR);
            int monthStart = cal.get(Calendar.MONTH) + 1;
            int dayStart = cal.get(Calendar.DAY_OF_MONTH);// 获取日
            Calendar serverCal = Calendar.getInstance();
            serverCal.setTime(new Date());
            int yearEnd = serverCal.get(Calendar.YEAR);
            int monthEnd = serverCal.get(Calendar.MONTH) + 1;
            int dayEnd = serverCal.get(Calendar.DAY_OF_MONTH);// 获取日

            if (yearStart == yearEnd && monthStart == monthEnd && dayStart == dayEnd) {
                // Same day: the entry is shown only while less than three minutes have passed,
                // with the remaining time, e.g. a start 60000 ms ago gives a 120000 ms countdown.
                // After that this method does not make the entry visible.
                long time = System.currentTimeMillis() - currentSystemLuckTime;
                if (time <= 180000) {//倒计时没到
                    drawLuckLinear.setVisibility(View.VISIBLE);
                    luckDownTime(180000 - time);
                }
            } else {
                // A different day restarts the full three-minute countdown and stores the new
                // start.
                drawLuckLinear.setVisibility(View.VISIBLE);
                SharedPreUtil.getInstance().setTreeLuckDrawTime("" + System.currentTimeMillis());
                luckDownTime(180000);
            }
        }
    }

    /**
     * Ticks once per second. Each tick posts the whole seconds left, truncated, e.g. 125400 ms
     * left gives arg1 125.
     */
    public synchronized void luckDownTime(long time) {
        luckTime = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long l) {
                Message message = new Message();
                message.what = 2;
                message.arg1 = (int) (l / 1000);
                handler.sendMessage(message);
            }

            @Override
            public void onFinish() {
                Message message = new Message();
                message.what = 3;
                handler.sendMessage(message);
            }
        };
        luckTime.start();
    }

    public void loadTreeDetail() {
        // Fetches details for the stored lover tag and token. Errors are ignored, so the screen
        // keeps what it last showed.
        URLManager.getInstance().loadTreeDetail(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String result) {
                showTree(result);
            }

            @Override
            public void error(String error) {

            }
        });
    }

    public void showTree(String result) {
        // The reply is an envelope. Unparsable JSON or a non-zero code leaves the screen
        // unchanged; otherwise its data field is DES-decrypted and parsed as TreeData, and a
        // failed parse also returns.
        EncryptionMain encryptionMain = appContext.fromJson(result, EncryptionMain.class);
        if (encryptionMain == null) {
            return;
        }
        if (encryptionMain.getCode() != 0) {
            return;
        }
        String data = DESUtil.decryptText(encryptionMain.getData());
        TreeData treeData = appContext.fromJson(data, TreeData.class);
        if (treeData == null) {
            return;
        }
        //剩余水滴
        wateringText.setText(treeData.getUserEnergy());
        //背景图片
        GlideImageLoad.loadImage(StringUtils.getURLDecoder(treeData.getBackgroundPic()), bgImage);
        //是否需要开始倒计时
        if (treeData.getCountdownSecond() == 0) {
            // A value of 0 hides the cooldown label. Otherwise the cooldown runs for 60 minus the
            // value, e.g. 45 gives 15 s, and the call is ignored if a cooldown is already running.
            wateringDownTimeText.setVisibility(View.GONE);
        } else {
            wateringDownTimeText.setVisibility(View.VISIBLE);
            startDownTime(60 - treeData.getCountdownSecond());
        }
        // Rebuilt on each render, replacing the previous listener, so the rule popup opens the
        // latest ruleHtml URL.
        ruleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popRule(treeData.getRuleHtml());
                MobclickAgent.onEvent(getApplicationContext(), "tree", "恋爱树详情-点击-规则");
            }
        });
        if (treeData.getLoverTree() != null) {
            treeId = treeData.getLoverTree().getTreeid();
            iswithered = treeData.getLoverTree().getIswithered();
            // On the first render treeLevel is -1, so it takes the server level and the check
            // below finds no change. Later, a different level opens the popup before treeLevel is
            // updated, which is why the popup adds 1 to the old level.
            if (treeLevel == -1) {
                treeLevel = treeData.getLoverTree().getLevels();
            }
            if (treeLevel != treeData.getLoverTree().getLevels()) {
                popTreeUpLevelHint();
            }
            treeLevel = treeData.getLoverTree().getLevels();
            //树的图片
            GlideImageLoad.loadImageNoPlaceNoAnim(StringUtils.getURLDecoder(treeData.getLoverTree().getPic()), treeImage);
            //经验
            if (treeData.getLoverTree().getIsMaximum() == 1) {//是否达到最大等级
                experienceText.setText("长大了");
            } else {
                experienceText.setText(treeData.getLoverTree().getCurrentExperience() + "" + "/" + treeData.getLoverTree().getTotalExperience() + "");
            }
            experienceText.setStyle("#ff4567", "#FFFFFF", "#FFFFFF", 0, 0);
            //进度条
            float pro = (float) treeData.getLoverTree().getCurrentExperience() / treeData.getLoverTree().getTotalExperience();

            // The bar width is that fraction of 100 dp. Below 0.7 the bar uses a background
            // rounded only on its left end; at 0.7 or more it uses the fully rounded one.
            int width = (int) (pro * JUtils.dip2px(100));
            if (pro < 0.7) {
                progressText.setBackgroundResource(R.drawable.bg_gradual_180_red_to_red_s_radius_100_left_top_bottom);
            } else {
                progressText.setBackgroundResource(R.drawable.bg_gradual_180_red_to_red_s_radius_100);
            }
            // The width is written into the existing params, so requestLayout is needed for the
            // new width to be applied.
            progressText.getLayoutParams().width = width;
            progressText.requestLayout();
            //树的名字
            treeNameText.setText(treeData.getLoverTree().getName());
            // Names of four or more characters get the larger background; the rename dialog allows
            // at most five.
            if (treeData.getLoverTree().getName().length() >= 4) {
                treeNameText.setBackgroundResource(R.drawable.tree_name_bg_b);
            } else {
                treeNameText.setBackgroundResource(R.drawable.tree_name_bg_s);
            }
            //等级
            levelText.setText(treeData.getLoverTree().getLevels() + "");
            //改变树的位置
            int middleW = JUtils.getScreenWidth();

            // The left margin shrinks as the level rises, e.g. on a 1080 px wide screen level 0
            // gives 288 and level 2 gives 1080*100/450 = 240.
            int leftMargin = (int) ((float) middleW * 100 / (375 + treeData.getLoverTree().getLevels() * 37.5f));
            RelativeLayout.LayoutParams treeParam = (RelativeLayout.LayoutParams) treeImage.getLayoutParams();
            treeParam.leftMargin = leftMargin;
            if (!isLoad) {
                // Coins and drops are placed from the tree's measured size and position, so they
                // wait for a global layout pass. The listener removes itself first so they are
                // created once per registration.
                treeImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        treeImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        //显示漂浮的钱
                        createRandomGold(treeData.getLoverTree().getRandomGold());
                        //显示漂浮的水滴
                        createRandomWater(treeData.getLoverTree().getListWeight());
                        //蝴蝶动画
                        butterflyAnim();
                    }
                });
                //如果枯萎了
                if (treeData.getLoverTree().getIswithered() == 1) {
                    hintRel.setVisibility(View.VISIBLE);
                }
            }
            treeNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogTreeNameModify(treeData.getLoverTree().getName());
                    MobclickAgent.onEvent(getApplicationContext(), "tree", "恋爱树详情-点击-改树的名字");
                }
            });
        }
        // Set even when the reply has no tree, so later replies skip the spawning branch.
        isLoad = true;
    }

    public synchronized void startDownTime(int downSecond) {
        if (isDownTimeIng) {
            return;
        }
        isDownTimeIng = true;
        // downSecond is converted to milliseconds. Ticks post whole seconds left; the finish posts
        // what 1, which hides the label and clears isDownTimeIng.
        timer = new CountDownTimer(downSecond * 1000, 1000) {
            @Override
            public void onTick(long l) {
                Message message = new Message();
                message.what = 0;
                message.arg1 = (int) (l / 1000);
                handler.sendMessage(message);
            }

            @Override
            public void onFinish() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        timer.start();
    }

    /**
     * 显示随机漂浮的钱
     */
    public void createRandomGold(int goldNum) {
        // Zero coins adds nothing.
        if (goldNum == 0) {
            return;
        }
        //树的宽高
        int treeWidth = treeImage.getWidth();
        int treeHeight = treeImage.getHeight();
        //树的位置
        int treeLeft = treeImage.getLeft();
        int treeTop = treeImage.getTop();

        // Each coin lands at a random point within the left 70% and top 60% of the tree's box,
        // e.g. tree width 300 and randW 200 put it 140 px right of the tree's left edge.
        for (int i = 0; i < goldNum; i++) {
            Random rand = new Random();
            int randW = rand.nextInt(treeWidth);
            int randH = rand.nextInt(treeHeight);
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.gold_coin);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = (int) (randW * 0.7) + treeLeft;
            params.topMargin = (int) (randH * 0.6) + treeTop;
            imageView.setLayoutParams(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Raises the coin's z on API 21 and later so it draws above siblings with lower z,
                // such as the tree.
                imageView.setTranslationZ(1f);
            }
            rootView.addView(imageView);
            // A tap fades and removes the coin and asks the server to collect one coin. That reply
            // is only logged, so the counters do not refresh from it.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goldAnimAlpha(v);
                    loadTreeCollectGold();
                    MobclickAgent.onEvent(getApplicationContext(), "tree", "恋爱树详情-收集金币");
                }
            });
        }
    }

    /**
     * 显示随机的漂浮的水
     */
    public void createRandomWater(List<Integer> waterNum) {
        // A null or empty list adds no drops. Each entry is one drop's amount, shown with a "g"
        // suffix and sent back to the server when the drop is tapped.
        if (waterNum == null) {
            return;
        }
        if (waterNum.size() == 0) {
            return;
        }
        //树的宽高
        int treeWidth = treeImage.getWidth();
        int treeHeight = treeImage.getHeight();
        //树的位置
        int treeLeft = treeImage.getLeft();
        int treeTop = treeImage.getTop();

        for (int i = 0; i < waterNum.size(); i++) {
            Random rand = new Random();
            // Placed with the same 70% width by 60% height rule as the coins.
            int randW = rand.nextInt(treeWidth);
            int randH = rand.nextInt(treeHeight);
            View water = View.inflate(this, R.layout.tree_water_item, null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = (int) (randW * 0.7) + treeLeft;
            params.topMargin = (int) (randH * 0.6) + treeTop;
            water.setLayoutParams(params);
            // Starts the background fully opaque so the later fade runs from 255 down to 0.
            water.getBackground().setAlpha(255);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                water.setTranslationZ(1f);
            }
            rootView.addView(water);
            ImageView imageView = water.findViewById(R.id.image);
            SGTextView textView = water.findViewById(R.id.text);
            textView.setText(waterNum.get(i) + "g");
            textView.setStyle("#00bed5", "#FFFFFF", "#FFFFFF", 0, 0);
            // The amount is stored in the tag and read back in the click handler.
            water.setTag(waterNum.get(i));
            water.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Made unclickable at once so taps during the animation cannot send a second
                    // collect request for the same drop.
                    v.setClickable(false);
                    waterAnimAlpha(v);
                    loadTreeCollectEnergy(StringUtils.getIntFromString(v.getTag().toString()));
                    MobclickAgent.onEvent(getApplicationContext(), "tree", "恋爱树详情-收集水滴");
                }
            });
        }
    }

    /**
     * First of two chained animations. Over 300 ms it fades the drop image, only if that image is
     * visible, together with the view's background, and on end it starts waterAnimTran.
     */
    public synchronized void waterAnimAlpha(final View view) {
        final ImageView imageView = view.findViewById(R.id.image);
        ValueAnimator alphaAnim = new ValueAnimator();
        alphaAnim.setDuration(300);
        alphaAnim.setInterpolator(new LinearInterpolator());
        alphaAnim.setValues(PropertyValuesHolder.ofFloat("alpha", 1, 0), PropertyValuesHolder.ofInt("alphaBg", 255, 0));
        alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue("alpha");
                int alphaBg = (int) animation.getAnimatedValue("alphaBg");
                if (imageView.getVisibility() == View.VISIBLE) {
                    imageView.setAlpha(alpha);
                }
                view.getBackground().setAlpha(alphaBg);
            }
        });
        alphaAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                waterAnimTran(view);
            }
        });
        alphaAnim.start();
    }

    public synchronized void waterAnimTran(View view) {
        final SGTextView textView = view.findViewById(R.id.text);
        ValueAnimator tranAnim = new ValueAnimator();
        tranAnim.setDuration(300);
        tranAnim.setInterpolator(new LinearInterpolator());
        // Over 300 ms moves the drop up 50 dp by animating topMargin from its current top while
        // fading the text, e.g. at density 3 it rises 150 px. The view is removed from rootView at
        // the end.
        tranAnim.setValues(PropertyValuesHolder.ofInt("tran", view.getTop(), view.getTop() - JUtils.dip2px(50)), PropertyValuesHolder.ofFloat("alpha", 1, 0));
        tranAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int tran = (int) animation.getAnimatedValue("tran");
                float alpha = (float) animation.getAnimatedValue("alpha");
                textView.setAlpha(alpha);
                // topMargin is rewritten and the params reassigned on every frame, which makes the
                // view lay out again at the new position.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                params.topMargin = tran;
                view.setLayoutParams(params);
            }
        });
        tranAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rootView.removeView(view);
            }
        });
        tranAnim.start();
    }

    /**
     * Fades the tapped coin over 300 ms, then removes it from rootView.
     */
    public synchronized void goldAnimAlpha(final View view) {
        ValueAnimator alphaAnim = new ValueAnimator();
        alphaAnim.setDuration(300);
        alphaAnim.setInterpolator(new LinearInterpolator());
        alphaAnim.setValues(PropertyValuesHolder.ofFloat("alpha", 1, 0));
        alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue("alpha");
                view.setAlpha(alpha);
            }
        });
        alphaAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rootView.removeView(view);
            }
        });
        alphaAnim.start();
    }

    public void startCloudAnim() {
        //一朵
        cloudImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                cloudImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int cloudOneWidth = cloudImage.getWidth();
                cloudOneAnim(cloudOneWidth);
            }
        });
        //二朵
        cloudImage2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                cloudImage2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int cloudOneWidth = cloudImage2.getWidth();
                cloudTwoAnim(cloudOneWidth);
            }
        });
        //三朵
        cloudImage3.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                cloudImage3.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int cloudOneWidth = cloudImage3.getWidth();
                cloudThreeAnim(cloudOneWidth);
            }
        });
    }


    //第一朵云，从左边飘向右边
    public void cloudOneAnim(int cloudWidth) {
        ValueAnimator tranAnim = new ValueAnimator();
        // Added before starting so onDestroy can cancel it.
        cloudAnims.add(tranAnim);
        tranAnim.setDuration(15000);
        tranAnim.setInterpolator(new LinearInterpolator());
        tranAnim.setRepeatCount(ValueAnimator.INFINITE);
        tranAnim.setRepeatMode(ValueAnimator.RESTART);
        // Travels from fully past the left edge to fully past the right edge in 15 s, then
        // restarts at the left, e.g. width 200 on a 1080 px screen runs from -200 to 1280.
        tranAnim.setValues(PropertyValuesHolder.ofFloat("tran", -1 * cloudWidth, JUtils.getScreenWidth() + cloudWidth));
        tranAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float tran = (float) animation.getAnimatedValue("tran");
                cloudImage.setTranslationX(tran);
            }
        });
        tranAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        tranAnim.start();
    }

    //第二朵云,从右边漂向左边
    public void cloudTwoAnim(int cloudWidth) {
        ValueAnimator tranAnim = new ValueAnimator();
        cloudAnims.add(tranAnim);
        tranAnim.setDuration(15000);
        tranAnim.setInterpolator(new LinearInterpolator());
        tranAnim.setRepeatCount(ValueAnimator.INFINITE);
        tranAnim.setRepeatMode(ValueAnimator.RESTART);
        // The same range reversed, right to left, also over 15 s.
        tranAnim.setValues(PropertyValuesHolder.ofFloat("tran", cloudWidth + JUtils.getScreenWidth(), -1 * cloudWidth));
        tranAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float tran = (float) animation.getAnimatedValue("tran");
                cloudImage2.setTranslationX(tran);
            }
        });
        tranAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        tranAnim.start();
    }

    //第三朵云,从右边漂向左边
    public void cloudThreeAnim(int cloudWidth) {
        ValueAnimator tranAnim = new ValueAnimator();
        cloudAnims.add(tranAnim);
        // 20 s instead of 15 s, so this cloud moves more slowly than the other two and drifts out
        // of step with them.
        tranAnim.setDuration(20000);
        tranAnim.setInterpolator(new LinearInterpolator());
        tranAnim.setRepeatCount(ValueAnimator.INFINITE);
        tranAnim.setRepeatMode(ValueAnimator.RESTART);
        tranAnim.setValues(PropertyValuesHolder.ofFloat("tran", cloudWidth + JUtils.getScreenWidth(), -1 * cloudWidth));
        tranAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float tran = (float) animation.getAnimatedValue("tran");
                cloudImage3.setTranslationX(tran);
            }
        });
        tranAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        tranAnim.start();
    }

    //经验增加
    public void experienceAnim(int type, int experienceNum) {
        final TextView textView = new TextView(this);
        // Type 0 shows "+" with the gain background; any other type shows "-" with the loss
        // background.
        if (type == 0) {
            textView.setText("+" + experienceNum + "g");
            textView.setBackgroundResource(R.drawable.tree_experience_bg);
        } else {
            textView.setText("-" + experienceNum + "g");
            textView.setBackgroundResource(R.drawable.tree_sub_water_bg);
        }
        textView.setTextSize(13);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(JUtils.dip2px(5), JUtils.dip2px(1), JUtils.dip2px(5), JUtils.dip2px(1));
        int wl = JUtils.getScreenWidth();
        int hl = JUtils.getScreenHeight();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Fixed at 20% of screen width and 40% of screen height, e.g. 216 and 864 on a 1080×2160
        // screen.
        params.leftMargin = (int) (wl * 0.2);
        params.topMargin = (int) (hl * 0.4);
        textView.setLayoutParams(params);
        rootView.addView(textView);
        ValueAnimator tranAnim = new ValueAnimator();
        tranAnim.setDuration(1000);
        tranAnim.setInterpolator(new LinearInterpolator());
        // Rises 200 px and fades out over 1 s, and the label is removed from rootView at the end.
        tranAnim.setValues(PropertyValuesHolder.ofFloat("tran", 0, -200), PropertyValuesHolder.ofFloat("alpha", 1, 0));
        tranAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float tran = (float) animation.getAnimatedValue("tran");
                float alpha = (float) animation.getAnimatedValue("alpha");
                textView.setTranslationY(tran);
                textView.setAlpha(alpha);
            }
        });
        tranAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rootView.removeView(textView);
            }
        });
        tranAnim.start();
    }

    public void treeScaleAnim() {
        // Both axes pass through 1.3, 0.8 and 1.1 and back to 1.0 over 3 s, in four equal 750 ms
        // steps.
        ObjectAnimator animX = ObjectAnimator.ofFloat(treeImage, "scaleX", 1.0f, 1.3f, 0.8f, 1.1f, 1.0f);
        ObjectAnimator animY = ObjectAnimator.ofFloat(treeImage, "scaleY", 1.0f, 1.3f, 0.8f, 1.1f, 1.0f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(animX, animY);
        animSet.setDuration(3000);
        animSet.start();
    }

    /**
     * SVGA动画的基类
     */
    public synchronized void propBaseAnim(String fileName, int loopCount, int width, int height, int leftMargin, int topMargin) {
        // Each call adds a new SVGA view with the given size and margins, decodes the asset, and
        // starts it once decoded. On finish the view removes itself and isSvgaAnimIng is cleared,
        // for every animation played through this method.
        final SVGAImageView svgaImageView = new SVGAImageView(this);
        // Loops are only set for a positive count, so the butterfly's -1 leaves the view's own
        // loop setting.
        if (loopCount > 0) {
            svgaImageView.setLoops(loopCount);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        svgaImageView.setLayoutParams(params);
        rootView.addView(svgaImageView);
        SVGAParser parser = new SVGAParser(this);
        parser.decodeFromAssets(fileName, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                svgaImageView.setImageDrawable(drawable);
                svgaImageView.startAnimation();
            }

            @Override
            public void onError() {

            }
        });
        svgaImageView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                rootView.removeView(svgaImageView);
                isSvgaAnimIng = false;
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
    }

    //浇水中动画
    public void waterIngAnim() {
        // Skipped while a watering animation is flagged as playing. The flag is cleared by
        // propBaseAnim's finish callback.
        if (isSvgaAnimIng) {
            return;
        }
        isSvgaAnimIng = true;
        // A 150 dp square above the tree, 30% of its width in from the left and 40% of its height
        // above its top, e.g. a tree at left 200, width 400, top 500, height 600 gives left 320
        // and top 260.
        propBaseAnim("svga_tree_watering.svga", 2, JUtils.dip2px(150), JUtils.dip2px(150),
                treeImage.getLeft() + (int) (treeImage.getWidth() * 0.3f), treeImage.getTop() - (int) (treeImage.getHeight() * 0.4f));
    }

    //化肥的动画
    public void fertilizerAnim() {
        propBaseAnim("svga_tree_fertilizer.svga", 2, JUtils.dip2px(150), JUtils.dip2px(150),
                treeImage.getLeft() + (int) (treeImage.getWidth() * 0.3f), treeImage.getTop() - (int) (treeImage.getHeight() * 0.4f));
    }

    //起死回生的水
    public void resurrectionWaterAnim() {
        propBaseAnim("svga_tree_resurrection_water.svga", 2, JUtils.dip2px(150), JUtils.dip2px(150),
                treeImage.getLeft() + (int) (treeImage.getWidth() * 0.3f), treeImage.getTop() - (int) (treeImage.getHeight() * 0.4f));
    }

    //蝴蝶动画
    public void butterflyAnim() {
        // Covers the whole screen from the top-left corner.
        propBaseAnim("svga_tree_butterfly.svga", -1, JUtils.getScreenWidth(), JUtils.getScreenHeight(), 0, 0);
    }

    @OnClick({R.id.barBack, R.id.barRight, R.id.drawLuckLinear, R.id.hintBtnText, R.id.hintCloseLinear, R.id.propLinear, R.id.stealWaterLinear, R.id.wateringLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                MobclickAgent.onEvent(getApplicationContext(), "tree", "恋爱树详情-点击-关闭");
                break;
            case R.id.barRight:
                // A zero treeId means details have not loaded, so the record screen is not opened.
                if (treeId == 0) {
                    return;
                }
                appContext.startActivity(TreeRecordActivity.class, this, treeId + "");
                MobclickAgent.onEvent(getApplicationContext(), "tree", "恋爱树详情-点击-偷水浇水记录");
                break;
            case R.id.stealWaterLinear:
                appContext.startActivity(StealPreActivity.class, this);
                MobclickAgent.onEvent(getApplicationContext(), "tree", "恋爱树详情-点击-偷水");
                break;
            case R.id.propLinear:
                popPropList();
                MobclickAgent.onEvent(getApplicationContext(), "tree", "恋爱树详情-点击-道具列表");
                break;
            case R.id.hintCloseLinear:
                hintRel.setVisibility(View.GONE);
                MobclickAgent.onEvent(getApplicationContext(), "tree", "恋爱树详情-树枯萎了-点击-关闭提示");
                break;
            case R.id.hintBtnText:
                hintRel.setVisibility(View.GONE);
                popPropList();
                MobclickAgent.onEvent(getApplicationContext(), "tree", "恋爱树详情-树枯萎了-点击-道具列表");
                break;
            case R.id.wateringLinear:
                // Checked in order: a running cooldown opens the popup, a playing watering
                // animation ignores the tap, and only then is the request sent.
                if (isDownTimeIng) {
                    popOtherWaterIng();
                    return;
                }
                if (isSvgaAnimIng) {
                    return;
                }
                loadTreeWatering();
                MobclickAgent.onEvent(getApplicationContext(), "tree", "恋爱树详情-点击-浇水");
                break;
            case R.id.drawLuckLinear:
                appContext.startActivity(GoldLuckDrawActivity.class, this);
                MobclickAgent.onEvent(getApplicationContext(), "tree", "恋爱树详情-树枯萎了-点击-抽奖");
                break;
        }
    }

    /**
     * 修改树的名字
     */
    public void dialogTreeNameModify(String text) {
        DialogUtil dialogUtil = new DialogUtil(this, R.layout.dialog_tree_name_modify);
        dialogUtil.setIsCanceledOutside(false);
        dialogUtil.show();
        View view = dialogUtil.getView();
        if (view == null) {
            return;
        }
        LinearLayout closeLinear = view.findViewById(R.id.closeLinear);
        EditText editText = view.findViewById(R.id.editText);
        TextView numText = view.findViewById(R.id.numText);
        TextView submitText = view.findViewById(R.id.submitText);
        //只能输入5个字
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        editText.setText(text);
        numText.setText("" + text.length() + "/" + 5);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                numText.setText("" + editText.getText().toString().length() + "/" + 5);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        closeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogUtil.dismiss();
            }
        });
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name is refused with a toast. Otherwise the dialog closes before the
                // request, and a successful rename reloads the details.
                if (editText.getText().length() == 0) {
                    JUtils.Toast("请填写小树的昵称");
                    return;
                }
                dialogUtil.dismiss();
                loadTreeSetName(editText.getText().toString());
            }
        });
    }

    /**
     * 查看规则
     */
    public void popRule(String url) {
        View view = PopUtil.getInstance().getView(this, R.layout.pop_tree_rule, true);
        if (view == null) {
            return;
        }
        LinearLayout closeLinear = view.findViewById(R.id.closeLinear);
        WebView webView = view.findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); //设置 https 的混合模式
        }
        ViewGroup.LayoutParams params = webView.getLayoutParams();
        // Sets the web view to 70% of screen height on its existing params before the page loads.
        params.height = (int) (JUtils.getScreenHeight() * 0.7);
        closeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUtil.getInstance().closePop();
            }
        });
        // The rule URL arrives URL-encoded and is decoded before loading.
        String u = StringUtils.getURLDecoder(url);
        webView.loadUrl(u);
    }

    public void popPropList() {
        View view = PopUtil.getInstance().getView(this, R.layout.pop_tree_prop, false);
        if (view == null) {
            return;
        }
        // Kept so the EventBus handler can refill this popup's grids after a purchase or recharge.
        tempPopView = view;
        LinearLayout closeLinear = view.findViewById(R.id.closeLinear);
        LinearLayout tabLinear = view.findViewById(R.id.tabLinear);
        LinearLayout propLinear = view.findViewById(R.id.propLinear);
        LinearLayout knapsackLinear = view.findViewById(R.id.knapsackLinear);
        //tab事件
        for (int i = 0; i < tabLinear.getChildCount(); i++) {
            RelativeLayout relativeLayout = (RelativeLayout) tabLinear.getChildAt(i);
            relativeLayout.setTag(i);
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = StringUtils.getIntFromString(v.getTag().toString());
                    for (int i = 0; i < tabLinear.getChildCount(); i++) {
                        RelativeLayout rel = (RelativeLayout) tabLinear.getChildAt(i);
                        TextView textView = (TextView) rel.getChildAt(0);
                        ImageView imageView = (ImageView) rel.getChildAt(1);

                        if (index == i) {
                            textView.setTextColor(getResources().getColor(R.color.red_ff4567));
                            imageView.setVisibility(View.VISIBLE);
                        } else {
                            textView.setTextColor(getResources().getColor(R.color.black_222222));
                            imageView.setVisibility(View.GONE);
                        }
                    }
                    // Tab 0 shows the prop grid; any other tab shows the knapsack grid.
                    if (index == 0) {
                        propLinear.setVisibility(View.VISIBLE);
                        knapsackLinear.setVisibility(View.GONE);
                    } else {
                        propLinear.setVisibility(View.GONE);
                        knapsackLinear.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        closeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUtil.getInstance().closePop();
            }
        });
        // Both requests fill views inside this popup when their replies arrive.
        loadTreePropList(view);
        loadTreeUserKnapsack(view);
    }

    public void dialogPropBuySelectCount(ListProp listProp) {
        DialogUtil dialogUtil = new DialogUtil(this, R.layout.dialog_tree_prop_buy_count);
        dialogUtil.setIsCanceledOutside(false);
        dialogUtil.show();
        View view = dialogUtil.getView();
        if (view == null) {
            return;
        }
        LinearLayout closeLinear = view.findViewById(R.id.closeLinear);
        TextView titleText = view.findViewById(R.id.titleText);
        LinearLayout subLinear = view.findViewById(R.id.subLinear);
        LinearLayout addLinear = view.findViewById(R.id.addLinear);
        ImageView subImage = view.findViewById(R.id.subImage);
        ImageView addImage = view.findViewById(R.id.addImage);
        TextView countText = view.findViewById(R.id.countText);
        TextView descText = view.findViewById(R.id.descText);
        TextView submitText = view.findViewById(R.id.submitText);
        // Reset to 1 on every open because the count is stored on the ListProp object itself.
        listProp.setSelectCount(1);
        titleText.setText(listProp.getName() + "  ×1");
        descText.setText(listProp.getEffect());
        submitText.setText(listProp.getGold() + "金币");
        subLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Minus stops at 1 and greys its icon on reaching 1. Plus has no upper limit here.
                if (listProp.getSelectCount() <= 1) {
                    return;
                }
                listProp.setSelectCount(listProp.getSelectCount() - 1);
                if (listProp.getSelectCount() <= 1) {
                    subImage.setImageResource(R.drawable.tree_sub_grey);
                }
                countText.setText("" + listProp.getSelectCount());
                // The price is count times unit gold, e.g. 3 × 20 shows 60 with the gold suffix.
                submitText.setText(listProp.getSelectCount() * listProp.getGold() + "金币");
            }
        });
        addLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                listProp.setSelectCount(listProp.getSelectCount() + 1);
                if (listProp.getSelectCount() > 1) {
                    subImage.setImageResource(R.drawable.tree_sub_black);
                }
                countText.setText("" + listProp.getSelectCount());
                submitText.setText(listProp.getSelectCount() * listProp.getGold() + "金币");
            }
        });
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getApplicationContext(), "tree", "恋爱树详情-道具列表-金币购买道具");
                // The dialog is passed in so loadTreePropBuy can close it only after a successful
                // purchase.
                loadTreePropBuy(listProp.getId(), listProp.getSelectCount(), dialogUtil);
            }
        });
        closeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogUtil.dismiss();
            }
        });
    }

    public void dialogPropUseSelectCount(MySnapsackData mySnapsackData) {
        DialogUtil dialogUtil = new DialogUtil(this, R.layout.dialog_tree_prop_buy_count);
        dialogUtil.setIsCanceledOutside(false);
        dialogUtil.show();
        View view = dialogUtil.getView();
        if (view == null) {
            return;
        }
        LinearLayout closeLinear = view.findViewById(R.id.closeLinear);
        TextView titleText = view.findViewById(R.id.titleText);
        LinearLayout subLinear = view.findViewById(R.id.subLinear);
        LinearLayout addLinear = view.findViewById(R.id.addLinear);
        ImageView subImage = view.findViewById(R.id.subImage);
        ImageView addImage = view.findViewById(R.id.addImage);
        TextView countText = view.findViewById(R.id.countText);
        TextView descText = view.findViewById(R.id.descText);
        TextView submitText = view.findViewById(R.id.submitText);
        // The use count stays between 1 and the owned count, so with a single item owned both
        // buttons start greyed.
        mySnapsackData.setSelectCount(1);
        titleText.setText(mySnapsackData.getName() + "  ×1");
        descText.setText(mySnapsackData.getEffect());
        submitText.setText("使用");
        if (mySnapsackData.getCount() == 1) {
            subImage.setImageResource(R.drawable.tree_sub_grey);
            addImage.setImageResource(R.drawable.tree_add_grey);
        }
        subLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mySnapsackData.getSelectCount() <= 1) {
                    return;
                }
                mySnapsackData.setSelectCount(mySnapsackData.getSelectCount() - 1);
                if (mySnapsackData.getSelectCount() <= 1) {
                    subImage.setImageResource(R.drawable.tree_sub_grey);
                }
                if (mySnapsackData.getSelectCount() < mySnapsackData.getCount()) {
                    addImage.setImageResource(R.drawable.tree_add_black);
                }
                countText.setText("" + mySnapsackData.getSelectCount());
            }
        });
        addLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // E.g. with 3 owned, plus goes to 2 and then 3; at 3 the plus icon greys and
                // further taps are ignored.
                if (mySnapsackData.getSelectCount() >= mySnapsackData.getCount()) {
                    return;
                }
                mySnapsackData.setSelectCount(mySnapsackData.getSelectCount() + 1);
                if (mySnapsackData.getSelectCount() >= mySnapsackData.getCount()) {
                    addImage.setImageResource(R.drawable.tree_add_grey);
                }
                if (mySnapsackData.getSelectCount() > 1) {
                    subImage.setImageResource(R.drawable.tree_sub_black);
                }
                countText.setText("" + mySnapsackData.getSelectCount());
            }
        });
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the item id and chosen quantity. On success loadTreePropUse closes both
                // this dialog and the props popup.
                loadTreePropUse(mySnapsackData.getItemid(), mySnapsackData.getSelectCount(), dialogUtil);
                MobclickAgent.onEvent(getApplicationContext(), "tree", "恋爱树详情-使用道具-道具id-" + mySnapsackData.getItemid());
            }
        });
        closeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogUtil.dismiss();
            }
        });
    }

    public void popOtherWaterIng() {
        View view = PopUtil.getInstance().getView(this, R.layout.pop_tree_other_watering, false);
        if (view == null) {
            return;
        }
        TextView cancelText = view.findViewById(R.id.cancelText);
        TextView okText = view.findViewById(R.id.okText);
        ImageView closeImage = view.findViewById(R.id.closeImage);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopUtil.getInstance().closePop();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopUtil.getInstance().closePop();
            }
        });
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopUtil.getInstance().closePop();
                // Confirming closes the popup and opens the chat screen.
                appContext.startActivity(ChatDetailActivity.class, TreeActivity.this);
                MobclickAgent.onEvent(getApplicationContext(), "tree", "恋爱树详情-提示对方浇水");
            }
        });
    }

    public synchronized void popTreeUpLevelHint() {
        View view = PopUtil.getInstance().getView(this, R.layout.pop_tree_up_level, false);
        if (view == null) {
            return;
        }
        TextView levelText = view.findViewById(R.id.levelText);
        ImageView closeImage = view.findViewById(R.id.closeImage);
        // Called from showTree before treeLevel takes the new level, so this shows the old level
        // plus one, e.g. 2 shows 3.
        levelText.setText("" + (treeLevel + 1));
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopUtil.getInstance().closePop();
            }
        });
    }

    //浇水
    public void loadTreeWatering() {
        URLManager.getInstance().loadTreeWatering(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), treeId, new ModelBackInter() {
            @Override
            public void success(String result) {
                StatusMain statusMain = appContext.fromJson(result, StatusMain.class);
                if (statusMain == null) {
                    return;
                }
                if (statusMain.getCode() == 0) {
                    // A withered tree shows "-30g" and reloads details after 3000 ms. A live tree
                    // shows "+10g" and reloads after 2000 ms.
                    if (iswithered == 1) {//枯萎后浇的水
                        experienceAnim(1, 30);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadTreeDetail();
                            }
                        }, 3000);
                    } else {
                        experienceAnim(0, 10);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadTreeDetail();
                            }
                        }, 2000);
                    }
                    // Both animations start right away, so the delayed reload redraws the tree
                    // after they have begun.
                    waterIngAnim();//动画
                    treeScaleAnim();
                }
                // Code 102 opens the other-watering popup instead of animating.
                if (statusMain.getCode() == 102) {//对方在浇水
                    popOtherWaterIng();
                }
            }

            @Override
            public void error(String error) {

            }
        });
    }

    //收集浇的水
    public void loadTreeCollectEnergy(int energy) {
        // Sends the drop's amount. Success reloads details so the counters refresh, and failure
        // shows the server message; the drop is already being removed in both cases.
        URLManager.getInstance().loadTreeCollectEnergy(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), energy, new ModelBackInter() {
            @Override
            public void success(String result) {
                StatusMain statusMain = appContext.fromJson(result, StatusMain.class);
                if (statusMain == null) {
                    return;
                }
                if (statusMain.getCode() == 0) {
                    loadTreeDetail();
                } else {
                    JUtils.Toast(statusMain.getMsg());
                }
            }

            @Override
            public void error(String error) {

            }
        });
    }

    //收集金币
    public void loadTreeCollectGold() {
        if (treeId == 0) {
            return;
        }
        // Always requests one coin per tapped coin.
        URLManager.getInstance().loadTreeCollectGold(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), treeId, 1, new ModelBackInter() {
            @Override
            public void success(String result) {
                Log.i("234234", " 收集金币 " + result);
            }

            @Override
            public void error(String error) {

            }
        });
    }

    //设置树的名字
    public void loadTreeSetName(String name) {
        URLManager.getInstance().loadTreeSetName(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), treeId, name, new ModelBackInter() {
            @Override
            public void success(String result) {
                StatusMain statusMain = appContext.fromJson(result, StatusMain.class);
                if (statusMain == null) {
                    return;
                }
                if (statusMain.getCode() == 0) {
                    loadTreeDetail();
                }
                // The server message is shown on success and on failure.
                JUtils.Toast(statusMain.getMsg());
            }

            @Override
            public void error(String error) {

            }
        });
    }

    //道具列表
    public void loadTreePropList(View view) {
        // The prop list request sends only the token, with no lover tag or tree id.
        URLManager.getInstance().loadTreePropList(appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String result) {
                showPropList(result, view);
            }

            @Override
            public void error(String error) {

            }
        });
    }

    //展示道具列表
    public void showPropList(String result, final View view) {
        // A null view returns early, e.g. when the EventBus handler runs before any props popup
        // was opened.
        if (view == null) {
            return;
        }
        EncryptionMain encryptionMain = appContext.fromJson(result, EncryptionMain.class);
        if (encryptionMain == null) {
            return;
        }
        if (encryptionMain.getCode() != 0) {
            return;
        }
        String data = DESUtil.decryptText(encryptionMain.getData());
        PropData propData = appContext.fromJson(data, PropData.class);
        if (propData == null) {
            return;
        }
        RelativeLayout propRel = view.findViewById(R.id.propRel);
        LinearLayout propLinear = view.findViewById(R.id.propLinear);
        LinearLayout knapsackLinear = view.findViewById(R.id.knapsackLinear);
        LinearLayout goldLinear = view.findViewById(R.id.goldLinear);
        TextView totalGoldText = view.findViewById(R.id.totalGoldText);
        totalGoldText.setText("我的金币  " + propData.getUserGold());

        goldLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appContext.startActivity(GoldActivity.class, TreeActivity.this);
                MobclickAgent.onEvent(getApplicationContext(), "tree", "恋爱树详情-道具列表-跳转-金币详情页");
            }
        });
        //道具列表
        if (propData.getListProp() != null) {
            List<ListProp> listProps = propData.getListProp();
            //每行显示3个
            propLinear.removeAllViews();
            // Cells are a third of the screen width minus 54 dp, e.g. 1080 − 162 = 918 at density
            // 3, giving 306 px cells. Seven props need ceil(7/3) = 3 rows, row i holds the count
            // getCurHNum returns, and item i*3+j fills each cell.
            int width = JUtils.getScreenWidth() - JUtils.dip2px(54);//总的宽度
            int eWidth = width / 3;
            int lineNum = 3;//每行个数
            int HNum = (int) Math.ceil(((double) listProps.size()) / ((double) lineNum));
            for (int i = 0; i < HNum; i++) {
                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setBackgroundColor(getResources().getColor(R.color.white));
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setPadding(JUtils.dip2px(3), 0, 0, 0);
                propLinear.addView(linearLayout);
                int curWNum = StringUtils.getCurHNum(listProps.size(), lineNum, HNum, i);
                for (int j = 0; j < curWNum; j++) {
                    View eView = View.inflate(this, R.layout.pop_tree_prop_item, null);
                    linearLayout.addView(eView);
                    LinearLayout eLinear = eView.findViewById(R.id.rootView);
                    TextView nameText = eView.findViewById(R.id.nameText);
                    ImageView imageView = eView.findViewById(R.id.image);
                    TextView goldText = eView.findViewById(R.id.goldText);
                    eLinear.getLayoutParams().width = eWidth;
                    // The image is 40% of the cell wide and 50% of it tall.
                    imageView.getLayoutParams().width = (int) (eWidth * 0.4);
                    imageView.getLayoutParams().height = (int) (eWidth * 0.5);

                    final ListProp listProp = listProps.get(i * lineNum + j);
                    GlideImageLoad.loadImage(StringUtils.getURLDecoder(listProp.getPic()), imageView);
                    nameText.setText(listProp.getName());
                    // For special props, completing a rewarded video buys one with no dialog to
                    // close; other props open the quantity dialog.
                    if (listProp.getIsspecial() == 1) {//展示广告
                        goldText.setText("试看免费领");
                        goldText.setBackgroundResource(R.drawable.tree_main_prop_price_bg_ad);
                    } else {
                        goldText.setText(listProp.getGold() + "金币");
                    }
                    goldText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listProp.getIsspecial() == 1) {//看广告视频
                                MobclickAgent.onEvent(getApplicationContext(), "tree", "恋爱树详情-道具列表-看广告视频");
                                AdUtil.getInstance().adRewardVideoCsj(TreeActivity.this, new AdUtil.AdListener() {
                                    @Override
                                    public void adComplete() {
                                        loadTreePropBuy(listProp.getId(), 1, null);
                                        MobclickAgent.onEvent(getApplicationContext(), "tree", "恋爱树详情-道具列表-看广告视频-完成");
                                    }
                                });
                            } else {//金币购买
                                dialogPropBuySelectCount(listProp);
                            }
                        }
                    });
                }
            }
        }

        // After 200 ms the knapsack grid takes the prop grid's height so both tabs are the same
        // height. This needs the prop grid to have been laid out by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = knapsackLinear.getLayoutParams();
                params.height = propLinear.getHeight();
            }
        }, 200);
    }

    //道具购买
    public void loadTreePropBuy(int propId, int count, DialogUtil dialogUtil) {
        URLManager.getInstance().loadTreePropBuy(appContext.getToken(), propId, count, new ModelBackInter() {
            @Override
            public void success(String result) {
                StatusMain statusMain = appContext.fromJson(result, StatusMain.class);
                if (statusMain == null) {
                    return;
                }
                // The message is always shown. On success the dialog, if any, is closed, and the
                // refresh event reloads both grids through the EventBus handler.
                JUtils.Toast(statusMain.getMsg());
                if (statusMain.getCode() == 0) {
                    if (dialogUtil != null) {
                        dialogUtil.dismiss();
                    }
                }
                if (statusMain.getCode() == 0) {
                    MobclickAgent.onEvent(getApplicationContext(), "tree", "恋爱树详情-道具列表-金币购买道具-成功");
                    EventBus.getDefault().post(new MessageEvent<>(AppConfig.EVENT_TREE_REFRESH_MY_KNAPSACK));
                }
            }

            @Override
            public void error(String error) {

            }
        });
    }

    //道具使用
    public void loadTreePropUse(int propId, int count, DialogUtil dialogUtil) {
        URLManager.getInstance().loadTreePropUse(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), treeId, propId, count, new ModelBackInter() {
            @Override
            public void success(String result) {
                StatusMain statusMain = appContext.fromJson(result, StatusMain.class);
                if (statusMain == null) {
                    return;
                }
                if (statusMain.getCode() == 0) {
                    // dialogUtil is non-null here because its only caller, the use dialog, passes
                    // its own dialog.
                    dialogUtil.dismiss();
                    PopUtil.getInstance().closePop();
                    // Props 1 to 4 play the fertilizer animation and shake the tree; prop 8 plays
                    // the resurrection animation. Other ids play nothing, but all of them reload
                    // details below.
                    switch (propId) {
                        case 1:
                        case 2:
                        case 3:
                        case 4://播放动画树摇晃起来
                            fertilizerAnim();
                            treeScaleAnim();
                            break;
                        case 8:
                            // Clearing isLoad makes the next render spawn coins, drops and the
                            // butterfly again, and show the withered hint if the tree is still
                            // withered.
                            isLoad = false;
                            resurrectionWaterAnim();
                            break;
                    }
                    loadTreeDetail();
                    MobclickAgent.onEvent(getApplicationContext(), "tree", "恋爱树详情-道具列表-道具使用成功-道具id-" + propId);
                } else {
                    JUtils.Toast(statusMain.getMsg());
                }
            }

            @Override
            public void error(String error) {

            }
        });
    }

    //我的背包
    public void loadTreeUserKnapsack(View view) {
        URLManager.getInstance().loadTreeUserKnapsack(appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String result) {
                showMyKnapsackList(result, view);
            }

            @Override
            public void error(String error) {

            }
        });
    }

    //展示我的背包列表
    public void showMyKnapsackList(String result, View view) {
        if (view == null) {
            return;
        }
        EncryptionMain encryptionMain = appContext.fromJson(result, EncryptionMain.class);
        if (encryptionMain == null || encryptionMain.getCode() != 0) {
            return;
        }
        // The decrypted data is a JSON array parsed through a TypeToken. A failed parse returns
        // silently and leaves the old grid in place.
        String data = DESUtil.decryptText(encryptionMain.getData());
        List<MySnapsackData> list;
        try {
            Type type = new TypeToken<ArrayList<MySnapsackData>>() {
            }.getType();
            list = appContext.gson.fromJson(data, type);
            if (list == null) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        //展示我的背包
        LinearLayout knapsackLinear = view.findViewById(R.id.knapsackLinear);
        // Cleared first so a reload replaces the grid rather than adding to it. The layout uses
        // the same three-per-row math as showPropList.
        knapsackLinear.removeAllViews();
        int width = JUtils.getScreenWidth() - JUtils.dip2px(54);//总的宽度
        int eWidth = width / 3;
        int lineNum = 3;//每行个数
        int HNum = (int) Math.ceil(((double) list.size()) / ((double) lineNum));
        for (int i = 0; i < HNum; i++) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setBackgroundColor(getResources().getColor(R.color.white));
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setPadding(JUtils.dip2px(3), 0, 0, 0);
            knapsackLinear.addView(linearLayout);
            int curWNum = StringUtils.getCurHNum(list.size(), lineNum, HNum, i);
            for (int j = 0; j < curWNum; j++) {
                View eView = View.inflate(this, R.layout.pop_tree_prop_item, null);
                linearLayout.addView(eView);
                LinearLayout eLinear = eView.findViewById(R.id.rootView);
                TextView nameText = eView.findViewById(R.id.nameText);
                ImageView imageView = eView.findViewById(R.id.image);
                TextView goldText = eView.findViewById(R.id.goldText);
                TextView numText = eView.findViewById(R.id.numText);
                eLinear.getLayoutParams().width = eWidth;
                // The count label is only shown in the knapsack grid, where it gives the owned
                // quantity.
                numText.setVisibility(View.VISIBLE);
                imageView.getLayoutParams().width = (int) (eWidth * 0.4);
                imageView.getLayoutParams().height = (int) (eWidth * 0.5);

                final MySnapsackData propData = list.get(i * lineNum + j);
                GlideImageLoad.loadImage(StringUtils.getURLDecoder(propData.getPic()), imageView);
                nameText.setText(propData.getName());
                goldText.setText("使用");
                numText.setText(propData.getCount() + "");
                goldText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogPropUseSelectCount(propData);
                    }
                });
            }
        }

    }

    /**
     * Delivered on the main thread because both cases touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            // A recharge reloads the prop list so the gold total updates. A null tempPopView is
            // handled by showPropList's null check.
            case AppConfig.EVENT_BUS_PAY_RECHARGE_SUCCESS://更新道具列表
                try {
                    loadTreePropList(tempPopView);
                } catch (Exception e) {

                }
                break;
            case AppConfig.EVENT_TREE_REFRESH_MY_KNAPSACK://购买道具之后
                // Without a props popup there is nothing to refill, so the handler returns.
                if (tempPopView == null) {
                    return;
                }
                try {
                    loadTreePropList(tempPopView);
                    loadTreeUserKnapsack(tempPopView);
                } catch (Exception e) {

                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus and stops both timers, so neither keeps posting to handler for
        // this activity. Cancelling and clearing the clouds ends their endless loops.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (timer != null) {
            timer.cancel();
        }
        if (luckTime != null) {
            luckTime.cancel();
        }
        for (ValueAnimator anim : cloudAnims) {
            anim.cancel();
        }
        cloudAnims.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Details reload on every resume, which is also the first load after onCreate, so
        // returning from other screens shows fresh data.
        loadTreeDetail();
        MobclickAgent.onPageStart("恋爱树主页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page started in onResume; the two calls are paired.
        MobclickAgent.onPageEnd("恋爱树主页面");
        MobclickAgent.onPause(this);
    }
}
