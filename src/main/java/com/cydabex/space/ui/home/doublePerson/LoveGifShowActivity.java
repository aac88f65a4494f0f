/*
 * Previews one home-screen decoration passed in through the intent and lets the user apply or
 * remove it. onCreate binds views, registers with EventBus and calls initData. initData parses the
 * decoration JSON, sets up the submit button through changeSubmit and, depending on a remote
 * config switch, either shows only the decoration's GIF or fetches the couple's profile data and
 * the home background and then plays keyframe animations. The button's action depends on the VIP
 * flag and on whether this decoration is the one in use: loadNetSetBg updates that state and posts
 * a refresh event, and loadNetVIPDesc re-reads the VIP flag on every resume and after a VIP
 * payment event. Started animators are tracked in a list so onDestroy can stop them.
 */
package com.cydabex.space.ui.home.doublePerson;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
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
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.bg.ListHomeBackgroundAndAdorn;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.home.ListHomeCategory;
import com.cydabex.space.been.home.LoveHomeData;
import com.cydabex.space.been.home.bg.HomeBgData;
import com.cydabex.space.been.mePage.showLove.ShowLoveData;
import com.cydabex.space.been.netConfig.ConfigData;
import com.cydabex.space.been.netConfig.homeAnim.Item;
import com.cydabex.space.been.vip.VipData;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.TextViewMiddleBold;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.ui.vip.VIPActivity;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页gif展示页面
 */
public class LoveGifShowActivity extends BaseActivity{

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRightText)
    TextView barRightText;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.bgGifImage)
    ImageView bgGifImage;
    @BindView(R.id.submitText)
    TextView submitText;
    @BindView(R.id.homeBgImage)
    ImageView homeBgImage;
    @BindView(R.id.animRel)
    RelativeLayout animRel;
    @BindView(R.id.dayText)
    TextView dayText;
    @BindView(R.id.manImage)
    ImageView manImage;
    @BindView(R.id.womanImage)
    ImageView womanImage;
    @BindView(R.id.chatHintCountText)
    TextView chatHintCountText;
    @BindView(R.id.loversLinear)
    LinearLayout loversLinear;
    @BindView(R.id.loveCountText)
    TextViewMiddleBold loveCountText;
    @BindView(R.id.rankLinear)
    LinearLayout rankLinear;
    @BindView(R.id.toolLinear)
    LinearLayout toolLinear;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.barRel)
    RelativeLayout barRel;

    /**
     * Decoration being previewed, parsed from the second intent extra; its id, VIP flag and GIF
     * URL drive the button and the fallback display.
     */
    private ListHomeBackgroundAndAdorn listHomeBackData;

    /**
     * Set to curId after a successful apply and to an empty string after a successful cancel.
     */
    private String isPpUse; //当前使用的装饰id
    /**
     * String form of the previewed decoration's id; compared with isPpUse to choose apply or
     * cancel, and parsed back to an int to pick an animation set.
     */
    private String curId;
    /**
     * Animator sets that have started and not yet ended; each removes itself in its end listener,
     * and onDestroy cancels whatever remains so the looping animations stop with the page.
     */
    private final List<Animator> animators = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.love_gif_show);

        appContext.setStatusBarColor(this, 0, true);
        // Lets the layout draw under the status bar; initData then pushes the title bar down by
        // the status-bar height so it is not covered.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN); // 内容延伸到状态栏下
        ButterKnife.bind(this);
        // Guarded because EventBus rejects registering the same subscriber twice.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        initData();
    }

    public void initData(){
        MobclickAgent.onEvent(getApplicationContext(), "homeGifShow", "gif展示");

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) barRel.getLayoutParams();
        lp.topMargin = JUtils.getStatusBarHeight();
        barRel.setLayoutParams(lp);

        barTitle.setText("预览");

        // key0 holds the id of the decoration currently in use and may be absent; key1 must be
        // present, since the parsed object is dereferenced right after.
        isPpUse = getIntent().getStringExtra("key0");
        listHomeBackData = appContext.gson.fromJson(getIntent().getStringExtra("key1"), ListHomeBackgroundAndAdorn.class);
        curId = listHomeBackData.getId()+"";

        // Stored as the button's tag because the click listeners set in changeSubmit read it back
        // with getTag().toString() as the id sent to the server.
        submitText.setTag(listHomeBackData.getId());

        // Must run after curId and isPpUse are set, since it compares them.
        changeSubmit();

        ConfigData configData = appContext.getAppConfig();
        // Full preview only when the config is loaded and its home-GIF switch equals exactly 1;
        // any other value, or a missing config, hides rootView and shows just the decoration GIF.
        if(configData == null || configData.getContentConfig() == null || !(configData.getContentConfig().getSwitchHomeGifShow() == 1)){
            rootView.setVisibility(View.GONE);
            GlideImageLoad.loadImageNoPlace(StringUtils.getURLDecoder(listHomeBackData.getGifPic()), bgGifImage);
        }else{
            // Profile data and background come from separate requests; only the background
            // response decides between animation and the static GIF.
            loadNetShowLove();
            loadNetBgImage();
        }
    }

    public void loadNet(){
        ModelImpl.getInstance().loadNetLoveHome(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String data) {
                show(data);
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    public void show(String data){
        EncryptionMain encryptionMain = appContext.gson.fromJson(data, EncryptionMain.class);
        if(!(encryptionMain.getCode()==0)){
            return;
        }
        String reqString = DESUtil.decryptText(encryptionMain.getData());
        LoveHomeData loveHomeData = appContext.gson.fromJson(reqString, LoveHomeData.class);

        List<ListHomeCategory> homeList = loveHomeData.getListHomeCategory();
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.weight = 1;
        toolLinear.removeAllViews();
        for(int i=0; i<homeList.size(); i++){
            Space space = new Space(this);
            space.setLayoutParams(lp2);
            toolLinear.addView(space);
            View inflate = View.inflate(this, R.layout.home_tool_item, null);
            toolLinear.addView(inflate);
            if(i==homeList.size()-1){
                Space space2 = new Space(this);
                space2.setLayoutParams(lp2);
                toolLinear.addView(space2);
            }
            ImageView imageView = inflate.findViewById(R.id.image);
            TextView textView = inflate.findViewById(R.id.text);
            TextView hintCountText = inflate.findViewById(R.id.hintCountText);

            textView.setText(homeList.get(i).getName());
            if(homeList.get(i).getCount()>0){
                hintCountText.setVisibility(View.VISIBLE);
                hintCountText.setText(String.valueOf(homeList.get(i).getCount()));
            }else{
                hintCountText.setVisibility(View.GONE);
            }
        }
    }

    public void loadNetShowLove(){
        ModelImpl.getInstance().loadNetShowLove(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String data) {
                // Responses use one envelope: a nonzero code is dropped silently, otherwise the
                // data field is decrypted with DESUtil and parsed as JSON.
                EncryptionMain encryptionMain = appContext.gson.fromJson(data, EncryptionMain.class);
                if(!(encryptionMain.getCode()==0)){
                    return;
                }
                String reqString = DESUtil.decryptText(encryptionMain.getData());
                ShowLoveData showLoveData = appContext.gson.fromJson(reqString, ShowLoveData.class);

                loveCountText.setText(showLoveData.getDegreeIntimacy()+"");
                GlideImageLoad.loadImageBackgroundCircle(StringUtils.getURLDecoder(showLoveData.getFlogo()), manImage);
                GlideImageLoad.loadImageBackgroundCircle(StringUtils.getURLDecoder(showLoveData.getTlogo()), womanImage);
                dayText.setText(showLoveData.getDays()+"");

                // The raw logo values, not the URL-decoded ones, are cached in preferences as the
                // user's and the partner's head images.
                SharedPreUtil.getInstance().setUserHeadImage(showLoveData.getFlogo());
                SharedPreUtil.getInstance().setOtherHeadImage(showLoveData.getTlogo());
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    public void loadNetBgImage(){
        ModelImpl.getInstance().loadNetHomeBgImage(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String data) {
                EncryptionMain encryptionMain = appContext.gson.fromJson(data, EncryptionMain.class);
                if(!(encryptionMain.getCode()==0)){
                    return;
                }
                String reqString = DESUtil.decryptText(encryptionMain.getData());
                HomeBgData homeBgData = appContext.gson.fromJson(reqString, HomeBgData.class);

                GlideImageLoad.loadImage(StringUtils.getURLDecoder(homeBgData.getHomeBackgroundPic()), homeBgImage);

                // Decoration ids 4, 5, 6 and 8 each map to one animation set, types 0 to 3 in
                // showAnim; for example id 6 plays type 2. Any other value falls back to the
                // static GIF.
                int orignId = StringUtils.getIntFromString(curId);
                switch (orignId) {
                    case 4:
                        showAnim(0);
                        break;
                    case 5:
                        showAnim(1);
                        break;
                    case 6:
                        showAnim(2);
                        break;
                    case 8:
                        showAnim(3);
                        break;
                    default:
                        GlideImageLoad.loadImageNoPlace(StringUtils.getURLDecoder(listHomeBackData.getGifPic()), bgGifImage);
                }
            }

            @Override
            public void error(String msg) {
                // The GIF is loaded on failure too, so the preview still shows the decoration.
                mSVProgressHUD.showErrorWithStatus(msg);
                GlideImageLoad.loadImageNoPlace(StringUtils.getURLDecoder(listHomeBackData.getGifPic()), bgGifImage);
            }
        });
    }

    /**
     * Picks the keyframe sprite list for the given type from the app config; a null or empty list
     * returns before animRel is touched.
     */
    public void showAnim(int type){
        List<Item> homeAnim = null;
        ConfigData configData = appContext.getAppConfig();
        switch (type){
            case 0:
                if(configData == null || configData.getHomeAnimPp() == null || configData.getHomeAnimPp().size()==0)
                    return;
                homeAnim = configData.getHomeAnimPp();
                break;
            case 1:
                if(configData == null || configData.getHomeAnimHuaban() == null || configData.getHomeAnimHuaban().size()==0)
                    return;
                homeAnim = configData.getHomeAnimHuaban();
                break;
            case 2:
                if(configData == null || configData.getHomeAnimAixin() == null || configData.getHomeAnimAixin().size()==0)
                    return;
                homeAnim = configData.getHomeAnimAixin();
                break;
            case 3:
                if(configData == null || configData.getHomeAnimXue() == null || configData.getHomeAnimXue().size()==0)
                    return;
                homeAnim = configData.getHomeAnimXue();
                break;
        }
        
        // Clears sprites from an earlier call so repeated calls do not stack views.
        animRel.removeAllViews();
        for(int i=0; i<homeAnim.size(); i++){
            Item item = homeAnim.get(i);

            ImageView imageView = new ImageView(this);
            animRel.addView(imageView);

            GlideImageLoad.loadImageNoPlace(StringUtils.getURLDecoder(item.getPic()), imageView);

            // Sprite size is a percentage of its configured size: realWidth 200 with relWidth 50
            // gives 200 * 50 / 100 = 100 px; multiplying before dividing keeps integer truncation
            // small.
            int imageW = item.getRealWidth() * item.getRelWidth() / 100;
            int imageH = item.getRealHeight() * item.getRelHeight() / 100;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageW, imageH);
            imageView.setLayoutParams(layoutParams);

            // Each sprite starts its own loop at once with no initial delay.
            anim(imageView, item, 0);
        }
    }

    /**
     * Plays one pass of a sprite's path. Each entry of getLeavefallArray is a comma-separated
     * string of x percent of screen width, y percent of screen height, rotation, alpha and a
     * duration in ms, so it must hold five numeric fields. Each consecutive pair becomes one
     * AnimatorSet: n keyframes give n - 1 segments, all started together but with staggered
     * delays.
     */
    public void anim(ImageView imageView, Item item, int delayTime){
        for(int j=0; j<item.getLeavefallArray().size(); j++){
            String[] leavefallA = item.getLeavefallArray().get(j).split(",");
            String[] leavefallA1 = null;
            if(j>=1){
                leavefallA1 = item.getLeavefallArray().get(j-1).split(",");
            }
            String[] leavefallA2 = null;
            if(j+1<item.getLeavefallArray().size()){
                leavefallA2 = item.getLeavefallArray().get(j+1).split(",");
            }

            // The last keyframe only serves as an end point, so the loop stops when there is no
            // next entry.
            if(leavefallA2 == null)
                break;

            Float xRate1 = Float.parseFloat(leavefallA[0]);
            Float yRate1 = Float.parseFloat(leavefallA[1]);
            Float rotate1 = Float.parseFloat(leavefallA[2]);
            Float opacity1 = Float.parseFloat(leavefallA[3]);
            int time1 = Integer.parseInt(leavefallA[4]);

            Float xRate2 = Float.parseFloat(leavefallA2[0]);
            Float yRate2 = Float.parseFloat(leavefallA2[1]);
            Float rotate2 = Float.parseFloat(leavefallA2[2]);
            Float opacity2 = Float.parseFloat(leavefallA2[3]);
            int time2 = Integer.parseInt(leavefallA2[4]);

            // Delays accumulate in the delayTime parameter, so segment j starts after the times of
            // keyframes 0 to j-1: with times 500, 800, 0, segment 0 runs from 0 to 500 ms and
            // segment 1 starts at 500 and runs 800 ms.
            if(leavefallA1!=null)
                delayTime = delayTime + Integer.parseInt(leavefallA1[4]);

            // Percentages become pixels: x 25 on a 1080 px-wide screen gives 270; y 50 on a 1920
            // px height gives 96000 cast to int, then 960 after the integer division.
            int fromX = (int) (xRate1 * JUtils.getScreenWidth() / 100f);
            int fromY = (int) (yRate1 * JUtils.getScreenHeightWithStatusBar()) / 100;
            int toX = (int) (xRate2 * JUtils.getScreenWidth() / 100f);
            int toY = (int) (yRate2 * JUtils.getScreenHeightWithStatusBar()) / 100;
            // Translation is an offset from the view's layout position, which is the top-left of
            // animRel because the sprites get no RelativeLayout rules.
            ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(imageView, "translationX", fromX, toX);
            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(imageView, "translationY", fromY, toY);
            ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(imageView, "rotation", rotate1, rotate2);
            ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(imageView, "alpha", opacity1, opacity2);

            final AnimatorSet animatorSet = new AnimatorSet();//组合动画
            // Duration comes from the starting keyframe's time field.
            animatorSet.setDuration(time1);
            animatorSet.setStartDelay(delayTime);
            animatorSet.play(objectAnimator1).with(objectAnimator2).with(objectAnimator3).with(objectAnimator4);//四个动画同时开始
            animatorSet.setInterpolator(new LinearInterpolator());
            animators.add(animatorSet);
            // Keeps animators limited to running sets; cancel also reaches this callback while
            // listeners are attached.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    animators.remove(animator);
                }
            });
            animatorSet.start();

            // On the last segment an extra listener restarts the whole path with delay 0 when it
            // ends, so the sprite loops until onDestroy strips the listeners and cancels it.
            if(j==item.getLeavefallArray().size()-2){
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        anim(imageView, item, 0);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
            }
        }
    }

    /**
     * If the isvip flag on listHomeBackData is 1 (first from the intent JSON, later overwritten by
     * loadNetVIPDesc), the button cancels the decoration when it is the one in use and applies it
     * otherwise; any other value sends the user to VIPActivity. Each call replaces the previous
     * click listener.
     */
    public void changeSubmit(){
        if(listHomeBackData.getIsvip()==1){
            if(curId.equals(isPpUse)){
                submitText.setText("取消装饰");
                submitText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadNetSetBg(v.getTag().toString(), 2, 1);
                        MobclickAgent.onEvent(getApplicationContext(), "homeGifShow", "取消装饰");
                    }
                });
            }else {
                submitText.setText("使用该装饰");
                submitText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadNetSetBg(v.getTag().toString(), 2, 0);
                        MobclickAgent.onEvent(getApplicationContext(), "homeGifShow", "使用该装饰");
                    }
                });
            }
        }else{
            submitText.setText("会员使用");
            submitText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appContext.startActivity(VIPActivity.class, LoveGifShowActivity.this);
                    MobclickAgent.onEvent(getApplicationContext(), "homeGifShow", "跳转-购买会员");
                }
            });
        }
    }

    /**
     * Sends an apply (isreset 0) or cancel (isreset 1) request; both callers in this class pass
     * isPasted 2.
     */
    public void loadNetSetBg(String backGroundId, int isPasted, int isreset){
        mSVProgressHUD.showWithStatus("设置中");
        ModelImpl.getInstance().loadNetSetHomeBg(SharedPreUtil.getInstance().getLoverTag(), backGroundId, isPasted, appContext.getToken(), isreset, new ModelBackInter() {
            @Override
            public void success(String data) {
                StatusMain reqMain = appContext.gson.fromJson(data, StatusMain.class);
                if (reqMain.getCode() == 0) {
                    if (isreset == 0) {
                        mSVProgressHUD.showSuccessWithStatus(reqMain.getMsg());
                        // Local state follows the server: after apply this decoration is the one
                        // in use, after cancel none is, and changeSubmit then flips the button.
                        isPpUse = curId;
                    }else{
                        mSVProgressHUD.showSuccessWithStatus("取消装饰成功");
                        isPpUse = "";
                    }
                    changeSubmit();
                    // Posted only when the code is 0, so subscribers can reload the home
                    // background.
                    EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_BUS_HOME_BG_REFRESH));
                } else {
                    mSVProgressHUD.showErrorWithStatus(reqMain.getMsg());
                }
            }

            @Override
            public void error(String msg) {
                mSVProgressHUD.showErrorWithStatus(msg);
            }
        });
    }

    /**
     * Re-reads the user's VIP flag from the server and copies it into listHomeBackData so
     * changeSubmit can unlock the apply action after a purchase.
     */
    public void loadNetVIPDesc(){
        ModelImpl.getInstance().loadNetVIPDesc(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String data) {
                EncryptionMain encryptionMain = appContext.gson.fromJson(data, EncryptionMain.class);
                if(!(encryptionMain.getCode()==0)){
                    return;
                }
                String reqString = DESUtil.decryptText(encryptionMain.getData());
                VipData vipData = appContext.gson.fromJson(reqString, VipData.class);

                listHomeBackData.setIsvip(vipData.getIsvip());
                changeSubmit();
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    @OnClick({R.id.barBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent){
        if(messageEvent.getType() == AppConfig.EVENT_BUS_MAIN_VIP_PAY_SUCCESS){
            loadNetVIPDesc();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Iterates over a copy because end callbacks edit animators; listeners are removed before
        // cancel, so cancelling neither changes the list mid-loop nor restarts a path through
        // anim.
        for(Animator animator : new ArrayList<>(animators)){
            animator.removeAllListeners();
            animator.cancel();
        }
        animators.clear();
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from VIPActivity, so the button reflects the
        // latest VIP flag.
        loadNetVIPDesc();
        MobclickAgent.onPageStart("首页gif展示页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("首页gif展示页面");
        MobclickAgent.onPause(this);
    }
}
