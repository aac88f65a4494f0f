/*
 * Runs a gold-coin lucky draw on eight prize cells. The home data is fetched, DES-decrypted and
 * parsed, and then fills the cells, the rules and the balance line, and picks one of three draw
 * modes. A start click, after a reward video in one mode, asks the server for the winning
 * position. A four-second animation then sweeps a dimmed highlight across the cells and stops on
 * the prize, shows its tips and reloads the home data. The isStartIng flag blocks overlapping
 * draws, and a code-100 reply opens a recharge popup instead.
 */
package com.cydabex.space.ui.me.gold;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.gold.luckDraw.GoldLuckDrawData;
import com.cydabex.space.been.gold.luckDraw.ListPrizePool;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.TextViewMiddleBold;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.control.ad.AdUtil;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class GoldLuckDrawActivity extends BaseActivity {
    @BindView(R.id.barBack)                     LinearLayout        barBack;
    @BindView(R.id.barTitle)                    TextViewMiddleBold barTitle;
    @BindView(R.id.barRight)                    LinearLayout        barRight;
    @BindView(R.id.barRightText)                TextViewMiddleBold barRightText;
    @BindView(R.id.topBarImage)                 ImageView           topBarImage;
    @BindView(R.id.leftBarImage)                ImageView           leftBarImage;
    @BindView(R.id.rightBarImage)               ImageView           rightBarImage;
    @BindView(R.id.bottomBarImage)              ImageView           bottomBarImage;
    @BindView(R.id.goldCountText)               TextView            goldCountText;
    @BindView(R.id.hintText)                    TextView            hintText;
    @BindView(R.id.recordText)                  RelativeLayout      recordText;
    @BindView(R.id.oneLinear)                   LinearLayout        oneLinear;
    @BindView(R.id.oneDescText)                 TextView            oneDescText;
    @BindView(R.id.twoLinear)                   LinearLayout        twoLinear;
    @BindView(R.id.twoDescText)                 TextView            twoDescText;
    @BindView(R.id.threeLinear)                 LinearLayout        threeLinear;
    @BindView(R.id.threeDescText)               TextView            threeDescText;
    @BindView(R.id.fiveLinear)                  LinearLayout        fiveLinear;
    @BindView(R.id.fiveDescText)                TextView            fiveDescText;
    @BindView(R.id.eightLinear)                 LinearLayout        eightLinear;
    @BindView(R.id.eightDescText)               TextView            eightDescText;
    @BindView(R.id.sevenLinear)                 LinearLayout        sevenLinear;
    @BindView(R.id.sevenDescText)               TextView            sevenDescText;
    @BindView(R.id.sixLinear)                   LinearLayout        sixLinear;
    @BindView(R.id.sixDescText)                 TextView            sixDescText;
    @BindView(R.id.fourLinear)                  LinearLayout        fourLinear;
    @BindView(R.id.fourDescText)                TextView            fourDescText;
    @BindView(R.id.startText)                   TextView            startText;
    @BindView(R.id.startText1)                  TextView            startText1;
    @BindView(R.id.startGifImage)               GifImageView        startGifImage;
    @BindView(R.id.ruleLinear)                  LinearLayout        ruleLinear;
    @BindView(R.id.startLinear)                 LinearLayout        startLinear;

    /**
     * Holds the recharge popup only while it is open; getPopGotoRechargeHint treats non-null as
     * "showing" and closes it on the next call.
     */
    private PopupWindow popWinHint;
    private GoldLuckDrawData goldLuckDrawData;
    /**
     * Cell order for both prize filling and the highlight sweep; index i here receives prize pool
     * entry i and sector i of the rotation.
     */
    private ArrayList<LinearLayout> linearList=new ArrayList<>();
    /**
     * Set when a draw request starts and cleared on every failure path or when the animation ends,
     * so repeated taps cannot start a second draw.
     */
    private boolean isStartIng=false;
    /**
     * Index in linearList of the cell currently dimmed by the sweep, or -1 when none is dimmed.
     */
    private int tempLuckDrawPosition=-1;
    private String prizeName;
    /**
     * 0 = free draw, 1 = draw after a reward video, 2 = gold draw; read by the start click.
     */
    private int luckDrawType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gold_luck_draw);
        // Asks for dark status-bar icons so they stay visible on a light page background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Binding must follow setContentView and come before initData, which reads the bound
        // views.
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        // This add order, not the field names, is the order the highlight travels in, so
        // reordering these lines changes which cell lands on each prize.
        linearList.add(oneLinear);
        linearList.add(twoLinear);
        linearList.add(threeLinear);
        linearList.add(fiveLinear);
        linearList.add(eightLinear);
        linearList.add(sevenLinear);
        linearList.add(sixLinear);
        linearList.add(fourLinear);
        barTitle.setText("金币抽奖");
        loadNetGoldLuckDrawHome();
        MobclickAgent.onEvent(getApplicationContext(),"luckDraw","抽奖");
    }

    public void loadNetGoldLuckDrawHome(){
        ModelImpl.getInstance().loadNetGoldLuckDrawHome(appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String result) {
                show(result);
            }

            @Override
            public void error(String msg) {
                mSVProgressHUD.showErrorWithStatus(msg);
            }
        });
    }

    /**
     * Parses the home reply and redraws the page from it; it runs on first load and again after
     * each finished draw, so every step here must be safe to repeat.
     */
    public void show(String result){
        EncryptionMain encryptionMain=appContext.gson.fromJson(result,EncryptionMain.class);
        // A non-zero code leaves the page as it is, with no error shown.
        if (encryptionMain.getCode()!=0){
            return;
        }
        // The payload sits DES-encrypted in the data field and is decrypted before the second JSON
        // parse.
        String decryText= DESUtil.decryptText(encryptionMain.getData());
        goldLuckDrawData=appContext.gson.fromJson(decryText,GoldLuckDrawData.class);
        hintText.setText(goldLuckDrawData.getTitle());
        // Only when the lover tag is "0" and free draws are between 1 and 5 does the line show the
        // exploration card count; every other case shows the gold balance, which closes the page
        // on tap.
        if ("0".equals(SharedPreUtil.getInstance().getLoverTag())){
            if (goldLuckDrawData.getFree_reward_count()>0&&goldLuckDrawData.getFree_reward_count()<=5){
                goldCountText.setCompoundDrawablePadding(JUtils.dip2px(10));
                goldCountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.luck_draw_explore, 0, 0, 0);
                goldCountText.setText("我的探索卡:  "+goldLuckDrawData.getCard_count());
            }else {
                goldCountText.setCompoundDrawablePadding(JUtils.dip2px(10));
                goldCountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.luck_draw_gold, 0, 0, 0);
                goldCountText.setText("我的金币:  "+goldLuckDrawData.getGold()+">");
                goldCountText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
            }
        }else {
            goldCountText.setCompoundDrawablePadding(JUtils.dip2px(10));
            goldCountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.luck_draw_gold, 0, 0, 0);
            goldCountText.setText("我的金币:  "+goldLuckDrawData.getGold()+">");
            goldCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        // Mode follows the free count: exactly 5 gives a free draw, 1 to 4 (or any other positive
        // count) a video draw, and 0 or below a gold draw.
        if (goldLuckDrawData.getFree_reward_count()==5){ //免费抽五次
            luckDrawType=0;
            startText.setVisibility(View.VISIBLE);
            startText1.setVisibility(View.VISIBLE);
            startGifImage.setVisibility(View.GONE);
        }else if (goldLuckDrawData.getFree_reward_count()>0){//视频抽奖
            luckDrawType=1;
            startText.setVisibility(View.GONE);
            startText1.setVisibility(View.GONE);
            startGifImage.setVisibility(View.VISIBLE);
        }else { //金币抽奖
            luckDrawType=2;
            startText.setVisibility(View.VISIBLE);
            startText1.setVisibility(View.VISIBLE);
            startGifImage.setVisibility(View.GONE);
        }
        if (goldLuckDrawData.getListLuckDrawRule()!=null){
            // Cleared first so that a reload after a draw replaces the rule lines instead of
            // appending a second copy.
            ruleLinear.removeAllViews();
            for (String rule:goldLuckDrawData.getListLuckDrawRule()){
                TextView richText=new TextView(this);
                ruleLinear.addView(richText);
                richText.setTextSize(14);
                richText.setTextColor(Color.parseColor("#b51810"));
                // Adds 5 px of extra spacing between lines, with the multiplier left at 1.
                richText.setLineSpacing(5,1);
                richText.setPadding(JUtils.dip2px(15),0,JUtils.dip2px(15),JUtils.dip2px(10));
                richText.setText(rule);
            }
        }
        // Prize i goes to linearList cell i, so the pool must hold at most eight entries.
        for (int i=0;i<goldLuckDrawData.getListPrizePool().size();i++){
            changeItem(i,goldLuckDrawData.getListPrizePool().get(i));
        }
    }

    /**
     * Each cell is expected to hold a RelativeLayout as its first child, containing two
     * ImageViews, and a TextView as its second child; the prize picture goes into the second
     * ImageView.
     */
    public void changeItem(int linearIndex,ListPrizePool listPrizePool){
        RelativeLayout relativeLayout=(RelativeLayout)linearList.get(linearIndex).getChildAt(0);
        ImageView imageView1=(ImageView)relativeLayout.getChildAt(0);
        ImageView imageView2=(ImageView)relativeLayout.getChildAt(1);
        TextView textView=(TextView)linearList.get(linearIndex).getChildAt(1);
        // The params object is changed in place, so the new size is picked up when the container
        // is next laid out.
        ViewGroup.LayoutParams linearParams = relativeLayout.getLayoutParams(); //取图片容器当前的布局参数
        // The container becomes a square half as wide as the first cell, e.g. a 300 px cell gives
        // a 150 x 150 px container.
        linearParams.width =(int)(oneLinear.getWidth()*0.5);// 宽设为oneLinear宽度的一半
        linearParams.height =(int)(oneLinear.getWidth()*0.5);// 高设为oneLinear宽度的一半
        int dip8=JUtils.dip2px(8);
        imageView2.setPadding(dip8,dip8,dip8,dip8);
        // The picture URL arrives URL-encoded and is decoded before loading.
        GlideImageLoad.loadImage(StringUtils.getURLDecoder(listPrizePool.getPic()), imageView2);
        textView.setText(listPrizePool.getName());

    }

    @OnClick({R.id.barBack, R.id.recordText, R.id.startLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.recordText:
                appContext.startActivity(GoldLuckDrawRecordActivity.class,this);
                break;
            case R.id.startLinear:
                // In video mode the draw request is sent only from adComplete; in the other modes
                // it is sent at once.
                if (luckDrawType==1){
                    MobclickAgent.onEvent(this,"luckDraw","抽奖详情-ad视频-开始");
                    AdUtil.getInstance().adRewardVideoCsj(GoldLuckDrawActivity.this, new AdUtil.AdListener() {
                        @Override
                        public void adComplete() {
                            MobclickAgent.onEvent(GoldLuckDrawActivity.this,"luckDraw","抽奖详情-ad视频-完成");
                            loadNetGoldLuckDrawPosition();
                        }
                    });
                }else {
                    loadNetGoldLuckDrawPosition();
                }
                break;
        }
    }

    public void loadNetGoldLuckDrawPosition(){
        // Re-entry guard: a second tap while a draw is in flight or animating does nothing.
        if (isStartIng){
            return;
        }else {
            isStartIng=true;
        }
        mSVProgressHUD.showWithStatus("");
        ModelImpl.getInstance().loadNetGoldLuckDrawPosition(appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String result) {
                StatusMain statusMain =appContext.gson.fromJson(result, StatusMain.class);
                if (statusMain.getCode()==0){
                    mSVProgressHUD.dismiss();
                    try {
                        // The server returns the winning prize's position field as a string; a
                        // value that is not a number lands in the catch block, shows a network
                        // error and frees the guard.
                        int position=Integer.parseInt(statusMain.getData());
                        for (int i=0;i<goldLuckDrawData.getListPrizePool().size();i++){
                            ListPrizePool listPrizePool=goldLuckDrawData.getListPrizePool().get(i);
                            // Prizes are matched by their position field, not by list index, and
                            // the matching index is passed on as a 1-based cell number.
                            if (listPrizePool.getPosition()==position){
                                prizeName=listPrizePool.getTips();
                                // The guard stays set here and is cleared only in onAnimationEnd.
                                startLuckDrawAnim(i+1);
                                break;
                            }
                        }
                        MobclickAgent.onEvent(getApplicationContext(),"luckDraw","开始抽奖-成功");
                    }catch (Exception e){
                        MobclickAgent.onEvent(getApplicationContext(),"luckDraw","开始抽奖-异常-中奖id异常"+e);
                        mSVProgressHUD.showErrorWithStatus("网络异常，请稍后再试");
                        isStartIng=false;
                    }

                }else if (statusMain.getCode()==100){
                    mSVProgressHUD.dismiss();
                    getPopGotoRechargeHint();
                    isStartIng=false;
                }else {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                    isStartIng=false;
                    MobclickAgent.onEvent(getApplicationContext(),"luckDraw","开始抽奖-失败-"+statusMain.getMsg());
                }
            }

            @Override
            public void error(String msg) {
                mSVProgressHUD.showErrorWithStatus(msg);
                isStartIng=false;
            }
        });
    }

    /**
     * Takes a 1-based cell number. The animated "rotation" value is never applied to a view;
     * viewTran reads it on each frame and turns it into a highlighted cell.
     */
    public void startLuckDrawAnim(int position){
        ValueAnimator anim = new ValueAnimator();
        anim.setDuration(4000);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        // Ten full turns (3600) plus (position-1)*45 + 12 degrees. For position 3 this gives 3702,
        // which viewTran reduces to 102 and maps to index 2, the third cell.
        int valueRotation=3600+((position-1)*45+22)-10;
        // Position 1 would give 3612, which maps to index 0 too; it is set to exactly 3600, which
        // viewTran also reduces to index 0.
        if (position==1){
            valueRotation=3600;
        }
        PropertyValuesHolder h1 = PropertyValuesHolder.ofInt("rotation", 0, valueRotation);
        anim.setValues(h1);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                viewTran(animation);
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {

            }
            @Override
            public void onAnimationEnd(Animator animator) {
                // Shows the matched prize's tips text, then frees the guard so a new draw can
                // start.
                mSVProgressHUD.showInfoWithStatus(prizeName);
                isStartIng=false;
                // The winning cell stays dimmed for 3 seconds before its normal opacity is
                // restored.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tempLuckDrawPosition!=-1){
                            linearList.get(tempLuckDrawPosition).setAlpha(1.0f);
                            tempLuckDrawPosition=-1;
                        }
                    }
                }, 3000);
                // Reloads counts, balance and draw mode, because the free count and balance change
                // after each draw.
                loadNetGoldLuckDrawHome();
            }
        });
        anim.start();
    }

    /**
     * Maps the current rotation to one of eight 45-degree sectors and dims that sector's cell,
     * restoring the previous one.
     */
    public void viewTran(ValueAnimator animation){
        int rotation = (int)animation.getAnimatedValue("rotation");
        if (rotation>360){
            // Integer division reduces to 0..360, e.g. 725 becomes 725 - 720 = 5; an exact 360
            // stays 360 and falls in sector 0.
            rotation=rotation-(rotation/360*360);
        }
        int getPosition=0;//0~7
        // Sector 0 spans 338..360 and 0..21; each later sector covers the next 45 degrees, e.g.
        // 102 falls in 67..111 and gives index 2.
        if ((rotation>=338&&rotation<=360)||(rotation>=0&&rotation<22)){
            getPosition=0;
        }else if (rotation>=22&&rotation<67){
            getPosition=1;
        }else if (rotation>=67&&rotation<112){
            getPosition=2;
        }else if (rotation>=112&&rotation<157){
            getPosition=3;
        }else if (rotation>=157&&rotation<202){
            getPosition=4;
        }else if (rotation>=202&&rotation<247){
            getPosition=5;
        }else if (rotation>=247&&rotation<292){
            getPosition=6;
        }else if (rotation>=292&&rotation<337){
            getPosition=7;
        }
        // No change while the sweep stays in the same sector, so opacity is touched only on sector
        // changes.
        if (tempLuckDrawPosition==getPosition)return;
        if (tempLuckDrawPosition!=-1){
            linearList.get(tempLuckDrawPosition).setAlpha(1.0f);
        }
        tempLuckDrawPosition=getPosition;
        linearList.get(tempLuckDrawPosition).setAlpha(0.5f);
    }

    //跳转充值提示
    public void getPopGotoRechargeHint(){
        // Acts as a toggle: when a popup is open this call closes it and returns, which is how
        // both buttons close it.
        if (popWinHint!=null) {
            popWinHint.dismiss();
            popWinHint = null;
            return;
        }
        //加载弹出框的布局
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_goto_recharge_hint, null);
        // Focusable, so the back key and outside touches can close the window.
        popWinHint = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Clipping is off so the full-screen popup can extend past the normal window bounds.
        popWinHint.setClippingEnabled(false);
        popWinHint.setAnimationStyle(R.style.AnimationPop2);
        popWinHint.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        // Clears the field when the window is closed by back or an outside touch, so the next call
        // opens a new popup instead of only clearing the field.
        popWinHint.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popWinHint != null) {
                    popWinHint.dismiss();
                    popWinHint = null;
                }
            }
        });
        TextView titleText=(TextView)popView.findViewById(R.id.titleText);
        TextView cancelText=(TextView)popView.findViewById(R.id.cancelText);
        TextView okText=(TextView)popView.findViewById(R.id.okText);

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPopGotoRechargeHint();
            }
        });
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the popup first, then opens the recharge screen.
                getPopGotoRechargeHint();
                appContext.startActivity(GoldRechargeActivity.class,GoldLuckDrawActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing for analytics: onPageStart here is paired with onPageEnd under the same name
        // in onPause.
        MobclickAgent.onPageStart("抽奖页面");
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("抽奖页面");
        MobclickAgent.onPause(this);
    }
}
