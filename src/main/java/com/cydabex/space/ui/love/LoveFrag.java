/*
 * Drives the couple's home screen: it fetches the tool buttons, the background with its
 * decoration, and the couple's intimacy and day counts. Each response is a JSON envelope whose
 * data is decrypted with DESUtil only when its code is 0, then rendered into the bound views. A
 * decoration name turns into looping keyframe animations of ImageViews inside animRel, built from
 * the app config. Tapping the root opens a popup where a built-in background or animation can be
 * picked, or a local image uploaded after a share unlock; the chosen file comes back through a
 * local broadcast. EventBus messages reload single parts, and onAttach must run before onCreate
 * because the progress HUD is built from mActivity.
 */
package com.cydabex.space.ui.love;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Space;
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
import com.cydabex.space.been.home.LoveHomeData;
import com.cydabex.space.been.home.bg.HomeBgData;
import com.cydabex.space.been.mePage.showLove.ShowLoveData;
import com.cydabex.space.been.netConfig.ConfigData;
import com.cydabex.space.been.netConfig.homeAnim.Item;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.common.share.Share;
import com.cydabex.space.db.DbUtil;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.ui.chat.ChatActivity;
import com.cydabex.space.ui.commemoration.CommemorationActivity;
import com.cydabex.space.ui.daka.DakaActivity;
import com.cydabex.space.ui.diary.DiaryListActivity;
import com.cydabex.space.ui.mens.MensActivity;
import com.cydabex.space.ui.mens.MensAddActivity;
import com.cydabex.space.ui.rankList.RankListActivity;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.cydabex.space.volley.OkHttpUpLoadPercentCallBack;
import com.cydabex.space.volley.VolleyUtils;
import com.picture.select.main.PictureSelect;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class LoveFrag extends Fragment {

    /**
     * Bound by ButterKnife in onCreateView, so these views are null before that. The network
     * callbacks below write into them and assume the view already exists.
     */
    @BindView(R.id.homeBgImage)
    ImageView homeBgImage;//背景图片
    /**
     * Holds one ImageView per decoration item; showAnim clears and refills it, and removing a
     * child is what ends that child's animation loop in anim.
     */
    @BindView(R.id.animRel)
    RelativeLayout animRel;
    @BindView(R.id.manImage)
    ImageView manImage;
    @BindView(R.id.loveCountText)
    TextView loveCountText;
    @BindView(R.id.womanImage)
    ImageView womanImage;
    @BindView(R.id.dayText)
    TextView dayText;
    /**
     * Its text doubles as the unread chat counter: Event parses it back as an int before adding
     * one, so it must only ever hold digits.
     */
    @BindView(R.id.chatHintCountText)
    TextView chatHintCountText;
    /**
     * Rebuilt from scratch by show on each tool-list response: spacers and tool items alternate
     * inside it.
     */
    @BindView(R.id.toolLinear)
    LinearLayout toolLinear;

    //PopupWindow弹出窗口
    private PopupWindow popWin;//更换图片
    /**
     * Assigned each time the popup opens. showBgList treats a null here, or a closed popWin, as a
     * sign that a late response should be dropped.
     */
    private LinearLayout popScrollLinear;//更换图片的滚动布局
    /**
     * Grid of animated decorations in the popup's second tab, shown in place of popScrollLinear
     * when that tab is selected.
     */
    private LinearLayout popAnimScrollLinear;//动图
    //动效
    private String isPpUse;
    /**
     * Kept with localReceiver so initBroadcast and onDestroy can unregister the exact receiver
     * that was registered.
     */
    private LocalBroadcastManager localBroadcastManager;
    private LocalReceiver localReceiver;
    /**
     * Built in onCreate from mActivity; used by the upload and set-background calls to show
     * progress, success and error messages.
     */
    private SVProgressHUD mSVProgressHUD;
    private AppContext appContext;
    /**
     * Set in onAttach, which runs before onCreate, so the HUD and every view built here get a
     * usable Activity context.
     */
    protected Activity mActivity;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        this.mActivity = (Activity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application is cast to AppContext, which supplies the token, the shared Gson, the
        // app config and startActivity for the whole fragment.
        appContext = (AppContext) getActivity().getApplication();
        mSVProgressHUD = new SVProgressHUD(mActivity);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_love_frag, container, false);
        // Binding must come before initData, because the responses it triggers write into the
        // bound views.
        ButterKnife.bind(this, view);

        // The check keeps a recreated view from registering the same subscriber a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //加载数据
        initData();
        return view;
    }

    /**
     * Sends three independent requests whose replies may arrive in any order, since each one fills
     * different views. It then replaces the picture-selection receiver.
     */
    public void initData() {
        //加载网络数据
        loadNetBgImage();
        loadNet();
        loadNetShowLove();
        initBroadcast();
    }

    /**
     * 获取数据
     */
    public void loadNet() {
        // Sends the lover tag and token. A reply goes to show, and an error is ignored, so the
        // previous tool row stays on screen.
        ModelImpl.getInstance().loadNetLoveHome(SharedPreUtil.getInstance().getLoverTag()
                , appContext.getToken(), new ModelBackInter() {
                    @Override
                    public void success(String data) {
                        show(data);
                    }

                    @Override
                    public void error(String data) {
                    }
                });
    }

    /**
     * Renders the tool row from the encrypted home response. A non-zero code returns before
     * anything changes, so the old row stays.
     */
    public void show(String data) {
        // 解密
        EncryptionMain encryptionMain = appContext.gson.fromJson(data, EncryptionMain.class);
        if (encryptionMain.getCode() != 0) {
            return;
        }
        // Only the data field is encrypted; code is read from the plain envelope.
        String decryptText = DESUtil.decryptText(encryptionMain.getData());

        LoveHomeData loveHomeData = appContext.gson.fromJson(decryptText, LoveHomeData.class);
        List<ListHomeCategory> toolList = loveHomeData.getListHomeCategory();

        // One params object is shared by every spacer. Weight 1 splits the row's leftover width
        // equally among them.
        LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        spaceParams.weight = 1;

        // Without this, every reload, such as the diary-hint event, would append a second copy of
        // the row.
        toolLinear.removeAllViews();

        // For n tools the row becomes spacer, tool, spacer, …, tool, spacer. With 3 tools that is
        // 4 equal spacers around 3 items.
        for (int i = 0; i < toolList.size(); i++) {
            Space space = new Space(mActivity);
            space.setLayoutParams(spaceParams);
            toolLinear.addView(space);

            View itemRoot = View.inflate(mActivity, R.layout.home_tool_item, null);
            toolLinear.addView(itemRoot);

            // Only the last tool gets a spacer after it, so the row ends on a spacer just as it
            // starts on one.
            if (i == toolList.size() - 1) {
                Space space1 = new Space(mActivity);
                space1.setLayoutParams(spaceParams);
                toolLinear.addView(space1);
            }

            ImageView toolImage = (ImageView) itemRoot.findViewById(R.id.image);
            TextView toolText = (TextView) itemRoot.findViewById(R.id.text);
            TextView hintCountText = (TextView) itemRoot.findViewById(R.id.hintCountText);

            GlideImageLoad.loadImage(StringUtils.getURLDecoder(toolList.get(i).getIcon()), toolImage);
            toolText.setText(toolList.get(i).getName());
            // The badge shows only for a positive count; zero or a negative count hides it, and
            // GONE takes up no space.
            if (toolList.get(i).getCount() > 0) {
                hintCountText.setVisibility(View.VISIBLE);
                hintCountText.setText("" + toolList.get(i).getCount());
            } else {
                hintCountText.setVisibility(View.GONE);
            }

            // The id is stored as the tag and parsed back with Integer.parseInt in onClick, so it
            // has to print as a plain integer.
            itemRoot.setTag(toolList.get(i).getId());

            itemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only ids 2, 3, 5 and 6 open a screen. A tool with any other id is drawn but
                    // does nothing when tapped.
                    switch (Integer.parseInt(view.getTag().toString())) {
                        case 2:
                            appContext.startActivity(CommemorationActivity.class, mActivity);
                            MobclickAgent.onEvent(mActivity, "home", "纪念日");
                            break;
                        case 3:
                            // Opens the period overview when the local database already has a
                            // record, and the add screen when mensSelectLast returns an empty
                            // list.
                            if (DbUtil.getInstance().mensSelectLast().size() != 0) {
                                appContext.startActivity(MensActivity.class, mActivity);
                            } else {
                                appContext.startActivity(MensAddActivity.class, mActivity);
                            }
                            MobclickAgent.onEvent(mActivity, "home", "大姨妈");
                            break;
                        case 5:
                            appContext.startActivity(DiaryListActivity.class, mActivity);
                            MobclickAgent.onEvent(mActivity, "home", "恋爱日记");
                            break;
                        case 6:
                            appContext.startActivity(DakaActivity.class, mActivity);
                            MobclickAgent.onEvent(mActivity, "home", "恋爱打卡");
                            break;
                    }
                }
            });
        }
    }

    /**
     * 获取数据
     */
    public void loadNetBgImage() {
        // Loads the background picture and the decoration name. The same method reloads them after
        // an upload, after a built-in background is set, and on the background-refresh event.
        ModelImpl.getInstance().loadNetHomeBgImage(SharedPreUtil.getInstance().getLoverTag()
                , appContext.getToken(), new ModelBackInter() {
                    @Override
                    public void success(String data) {
                        // 解密
                        EncryptionMain encryptionMain = appContext.gson.fromJson(data, EncryptionMain.class);
                        if (encryptionMain.getCode() != 0) {
                            return;
                        }
                        String decryptText = DESUtil.decryptText(encryptionMain.getData());

                        HomeBgData homeBgData = appContext.gson.fromJson(decryptText, HomeBgData.class);
                        // The picture URL is URL-decoded before Glide loads it.
                        GlideImageLoad.loadImage(StringUtils.getURLDecoder(homeBgData.getHomeBackgroundPic()), homeBgImage);

                        //飞花
                        if (StringUtils.isEmpty(homeBgData.getAdornName())) {
                            animRel.removeAllViews();
                            isPpUse = "";
                        } else {
                            switch (homeBgData.getAdornName()) {
                                case "泡泡":
                                    // Each known name maps to a showAnim type from 0 to 3. isPpUse
                                    // keeps the name so it can later be passed to
                                    // LoveGifShowActivity.
                                    showAnim(0);
                                    isPpUse = homeBgData.getAdornName();
                                    break;
                                case "小花":
                                    showAnim(1);
                                    isPpUse = homeBgData.getAdornName();
                                    break;
                                case "爱心":
                                    showAnim(2);
                                    isPpUse = homeBgData.getAdornName();
                                    break;
                                case "雪花":
                                    showAnim(3);
                                    isPpUse = homeBgData.getAdornName();
                                    break;
                            }
                        }
                    }

                    @Override
                    public void error(String data) {
                    }
                });
    }

    /**
     * 添加动画
     */
    public void showAnim(int type) {
        //0泡泡 1小花 2爱心  3雪花
        List<Item> itemList = null;
        // Reads the decoration keyframes from the app config instead of from the background
        // response.
        ConfigData configData = appContext.getAppConfig();
        // Each case returns early when the config or its list is missing or empty, leaving the
        // current decoration untouched. Callers pass only 0 to 3.
        switch (type) {
            case 0:
                if (configData == null || configData.getHomeAnimPp() == null || configData.getHomeAnimPp().size() == 0)
                    return;
                itemList = configData.getHomeAnimPp();
                break;
            case 1:
                if (configData == null || configData.getHomeAnimHuaban() == null || configData.getHomeAnimHuaban().size() == 0)
                    return;
                itemList = configData.getHomeAnimHuaban();
                break;
            case 2:
                if (configData == null || configData.getHomeAnimAixin() == null || configData.getHomeAnimAixin().size() == 0)
                    return;
                itemList = configData.getHomeAnimAixin();
                break;
            case 3:
                if (configData == null || configData.getHomeAnimXue() == null || configData.getHomeAnimXue().size() == 0)
                    return;
                itemList = configData.getHomeAnimXue();
                break;
        }

        // Clearing first detaches the old images. Their loops then stop at the attach check when
        // their current pass ends.
        animRel.removeAllViews();
        for (int i = 0; i < itemList.size(); i++) {
            final Item item = itemList.get(i);
            final ImageView imageView = new ImageView(mActivity);
            animRel.addView(imageView);

            GlideImageLoad.loadImage(StringUtils.getURLDecoder(item.getPic()), imageView);
            // Integer arithmetic: a real width of 200 with a relative width of 30 gives 200*30/100
            // = 60 px. A remainder is truncated, so 199*30/100 gives 59.
            int width = item.getRealWidth() * item.getRelWidth() / 100;
            int hight = item.getRealHeight() * item.getRelHeight() / 100;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, hight);
            imageView.setLayoutParams(layoutParams);

            // Each image starts its own independent path; nothing syncs the images with each
            // other.
            anim(imageView, item);
        }
    }

    /**
     * Each leavefallArray entry is a "x,y,rotation,alpha,duration" string. Consecutive entries
     * form one segment, so n entries give n-1 segments, and fewer than two entries animate
     * nothing. All segments are started at once, and the start delays line them up.
     */
    public void anim(final ImageView imageView, final Item item) {
        for (int i = 0; i < item.getLeavefallArray().size(); i++) {
            String[] startValue = ((String) item.getLeavefallArray().get(i)).split(",");
            String[] endValue = null;
            if ((i + 1) < item.getLeavefallArray().size()) {
                endValue = ((String) item.getLeavefallArray().get(i + 1)).split(",");
            }
            // The last entry has no successor, so it only serves as the final segment's end point.
            if (endValue == null)
                break;

            Float translateStartX = Float.parseFloat(startValue[0]);
            Float translateStartY = Float.parseFloat(startValue[1]);
            Float rotateStartValue = Float.parseFloat(startValue[2]);
            Float alphaStartValue = Float.parseFloat(startValue[3]);
            int startDuration = Integer.parseInt(startValue[4]);

            Float translateEndX = Float.parseFloat(endValue[0]);
            Float translateEndY = Float.parseFloat(endValue[1]);
            Float rotateEndValue = Float.parseFloat(endValue[2]);
            Float alphaEndValue = Float.parseFloat(endValue[3]);
            int endDuration = Integer.parseInt(endValue[4]);

            // x is a percent of screen width: 50 on a 1080 px screen gives 50*1080/100 = 540 px.
            int translateStartValueX = (int) (translateStartX * JUtils.getScreenWidth() / 100);//平移x
            // Here the cast comes before the division by 100, so the result is an int quotient: 25
            // on a 1920 px height gives 48000/100 = 480 px.
            int translateStartValueY = (int) (translateStartY * JUtils.getScreenHeightWithStatusBar()) / 100;//平移y
            int translateEndValueX = (int) (translateEndX * JUtils.getScreenWidth() / 100);//平移x
            int translateEndValueY = (int) (translateEndY * JUtils.getScreenHeightWithStatusBar()) / 100;//平移y

            float rotateStartValue2 = rotateStartValue;//旋转
            float rotateEndValue2 = rotateEndValue;//旋转
            float alphaStartValue2 = (float) alphaStartValue;//透明度
            float alphaEndValue2 = (float) alphaEndValue;//透明度

            // These are translation offsets from the image's layout position. With no
            // RelativeLayout rules, that position is animRel's top-left corner.
            ObjectAnimator translationXAnim = ObjectAnimator.ofFloat(imageView, "translationX", translateStartValueX, translateEndValueX);
            ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(imageView, "translationY", translateStartValueY, translateEndValueY);
            ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(imageView, "rotation", rotateStartValue2, rotateEndValue2);
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(imageView, "alpha", alphaStartValue2, alphaEndValue2);

            AnimatorSet set = new AnimatorSet();
            // The segment runs for its start entry's duration; the fifth field of the end entry
            // does not affect it.
            set.setDuration(startDuration);
            // The delay is this segment's own duration times its index, so segments run back to
            // back only when every entry has the same duration. With 1000 ms each, segment 2
            // starts at 2000 ms and ends at 3000 ms.
            set.setStartDelay(startDuration * i);
            // All four properties move together over the same duration, so position, rotation and
            // fade stay in step.
            set.play(translationXAnim).with(translationYAnim).with(rotateAnim).with(alphaAnim);
            // A linear interpolator keeps speed constant, so the joins between segments do not
            // slow down or jump.
            set.setInterpolator(new LinearInterpolator());//不停顿
            // Each segment gets its own AnimatorSet; a second set on the same view takes over
            // those properties when its delay ends.
            set.start();

            // The last segment has index size - 2, since the final entry only serves as an end
            // point. Its end restarts the whole path while the image is still on screen, which makes
            // the effect repeat until the image is removed or the fragment's views go. Attaching the
            // listener after start() still works, because the end is reported later on the main
            // thread.
            if (i == item.getLeavefallArray().size() - 2) {
                // 运动动画监听
                set.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (ViewCompat.isAttachedToWindow(imageView)) {
                            anim(imageView, item);
                        }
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

    /**
     * Fills the intimacy value, the two avatars and the day count. It runs at start and again on
     * the user-info refresh event.
     */
    public void loadNetShowLove() {
        ModelImpl.getInstance().loadNetShowLove(SharedPreUtil.getInstance().getLoverTag()
                , appContext.getToken(), new ModelBackInter() {
                    @Override
                    public void success(String data) {
                        // 解密
                        EncryptionMain encryptionMain = appContext.gson.fromJson(data, EncryptionMain.class);
                        if (encryptionMain.getCode() != 0) {
                            return;
                        }
                        String decryptText = DESUtil.decryptText(encryptionMain.getData());

                        ShowLoveData showLoveData = appContext.gson.fromJson(decryptText, ShowLoveData.class);
                        // Both counts are shown as plain numbers through string concatenation.
                        loveCountText.setText("" + showLoveData.getDegreeIntimacy());
                        // flogo goes into manImage and tlogo into womanImage, each drawn as a
                        // circle after URL decoding.
                        GlideImageLoad.loadImageBackgroundCircle(StringUtils.getURLDecoder(showLoveData.getFlogo()), manImage);
                        GlideImageLoad.loadImageBackgroundCircle(StringUtils.getURLDecoder(showLoveData.getTlogo()), womanImage);
                        dayText.setText("" + showLoveData.getDays());

                        // The avatar URLs are cached in preferences as received, without the URL
                        // decoding used for display.
                        SharedPreUtil.getInstance().setUserHeadImage(showLoveData.getFlogo());
                        SharedPreUtil.getInstance().setOtherHeadImage(showLoveData.getTlogo());
                    }

                    @Override
                    public void error(String data) {
                    }
                });
    }


    /**
     * A tap on the root toggles the background popup; the other two ids open the rank list and the
     * chat.
     */
    @OnClick({R.id.rootView, R.id.rankLinear, R.id.loversLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rootView:
                //更换图片
                getPopBgList();
                MobclickAgent.onEvent(mActivity, "home", "点击显示更换背景图片列表");
                break;
            case R.id.rankLinear:
                appContext.startActivity(RankListActivity.class, mActivity);
                MobclickAgent.onEvent(mActivity, "home", "排行榜");
                break;
            case R.id.loversLinear:
                appContext.startActivity(ChatActivity.class, mActivity);
                MobclickAgent.onEvent(mActivity, "home", "聊天");
                break;
        }
    }


    /**
     * 获取更换图片列表的
     */
    public void getPopBgList() {
        //已显示时再次调用则关闭
        if (popWin != null) {
            // A second call while the popup exists closes it and returns. Item clicks and the
            // receiver use this to close the popup.
            popWin.dismiss();
            popWin = null;
            return;
        }

        // A null parent means the content view keeps the size the PopupWindow gives it.
        final View pupView = LayoutInflater.from(mActivity).inflate(R.layout.pop_love_change_bg, null);
        //参数 1.内容 2.宽 3.高，这里实现宽度和高度充满屏幕
        popWin = new PopupWindow(pupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // The window is focusable, so it takes key events and can be closed with back, which ends
        // in onDismiss.
        popWin.setAnimationStyle(R.style.AnimationPop2);
        // dayText only supplies the window token. With NO_GRAVITY at 0,0, the popup covers the
        // screen from the top-left.
        popWin.showAtLocation(dayText, Gravity.NO_GRAVITY, 0, 0);
        //触摸popupwindow外部，popupwindow消失。应该进行处理，否则点击外部的时候会直接销毁掉。
        pupView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only touches that no child consumes reach this listener. Returning false does
                // not stop them, and popWin is set to null so the next root tap opens a fresh
                // popup.
                if (popWin != null && popWin.isShowing()) {
                    popWin.dismiss();
                    popWin = null;
                }
                return false;
            }
        });


        // Every way of closing, including the back key, ends here. Nulling popWin lets
        // getPopBgList tell that no popup is showing.
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popWin != null) {
                    popWin.dismiss();
                    popWin = null;
                }
            }
        });

        // This panel is limited to 70% of the screen height, so the rest of the full-screen popup
        // is the area that dismisses it when touched.
        LinearLayout rootView = (LinearLayout) pupView.findViewById(R.id.rootView);

        final TextView bgText = (TextView) pupView.findViewById(R.id.bgText);
        final TextView ppText = (TextView) pupView.findViewById(R.id.ppText);

        popScrollLinear = (LinearLayout) pupView.findViewById(R.id.popScrollLinear);
        popAnimScrollLinear = (LinearLayout) pupView.findViewById(R.id.popAnimScrollLinear);

        rootView.getLayoutParams().height = (int) (JUtils.getScreenHeight() * 0.7);

        // The list loads asynchronously. If the popup is closed before the reply arrives,
        // showBgList discards it.
        loadNetHomeBgList();

        // The two tabs are exclusive: the selected one gets red text and the underline drawable,
        // and only its grid is visible.
        bgText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bgText.setTextColor(getResources().getColor(R.color.red_ff4567));
                ppText.setTextColor(getResources().getColor(R.color.black_222222));

                bgText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.daka_select);
                ppText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                popScrollLinear.setVisibility(View.VISIBLE);
                popAnimScrollLinear.setVisibility(View.GONE);
            }
        });
        ppText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bgText.setTextColor(getResources().getColor(R.color.black_222222));
                ppText.setTextColor(getResources().getColor(R.color.red_ff4567));

                bgText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                ppText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.daka_select);
                popScrollLinear.setVisibility(View.GONE);
                popAnimScrollLinear.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Asks for the background and decoration lists without a token. A failure is ignored, which
     * leaves both grids empty.
     */
    public void loadNetHomeBgList() {
        ModelImpl.getInstance().loadNetHomeBgList(SharedPreUtil.getInstance().getLoverTag()
                , "1", new ModelBackInter() {
                    @Override
                    public void success(String data) {
                        showBgList(data);
                    }

                    @Override
                    public void error(String data) {
                    }
                });
    }

    /**
     * Fills both grids from one encrypted reply, but only while the popup that asked for it is
     * still open.
     */
    public void showBgList(String data) {
        if (popWin == null || !popWin.isShowing() || popScrollLinear == null)
            return;
        //解密
        EncryptionMain encryptionMain = appContext.gson.fromJson(data, EncryptionMain.class);
        if (encryptionMain.getCode() != 0) {
            return;
        }
        String decryptText = DESUtil.decryptText(encryptionMain.getData());

        // The reply is a list of groups read by position: group 0 holds the backgrounds and group
        // 1 the decorations, so at least two groups are expected.
        List<BgListData> bgListDatas = appContext.gson.fromJson(decryptText, new TypeToken<ArrayList<BgListData>>() {
        }.getType());

        if (bgListDatas != null && bgListDatas.get(0) != null && bgListDatas.get(0).getListHomeBackgroundAndAdorn() != null) {
            showHomeBgList(bgListDatas.get(0).getListHomeBackgroundAndAdorn());
        }
        if (bgListDatas != null && bgListDatas.get(1) != null && bgListDatas.get(1).getListHomeBackgroundAndAdorn() != null) {
            showPpAnimList(bgListDatas.get(1).getListHomeBackgroundAndAdorn());
        }
    }

    /**
     * Builds a three-column grid of tall background cells. A local placeholder is first inserted
     * at the front of the passed list, so the list passed in is changed.
     */
    public void showHomeBgList(final List<ListHomeBackgroundAndAdorn> listHomeBgData) {
        ListHomeBackgroundAndAdorn local = new ListHomeBackgroundAndAdorn();
        local.setLocal(true);

        listHomeBgData.add(0, local);//添加一个上传背景图片

        popScrollLinear.removeAllViews();
        // With a 1080 px screen and a 10dp margin of 30 px, each cell is (1080-30)/3 = 350 px
        // wide. Six backgrounds plus the placeholder make 7 cells, which fill ceil(7/3) = 3 rows.
        int numValue = 3;
        int imageWidth = (JUtils.getScreenWidth() - JUtils.dip2px(10)) / numValue;
        int hangValue = (int) Math.ceil((double) listHomeBgData.size() / (double) numValue);
        for (int i = 0; i < hangValue; i++) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setBackgroundColor(getResources().getColor(R.color.white));
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            popScrollLinear.addView(linearLayout);

            // StringUtils.getCurHNum gives the number of cells in row i. Cell (i, j) then maps to
            // list index i*3+j, so row 2, column 0 is index 6.
            int curHNum = StringUtils.getCurHNum(listHomeBgData.size(), numValue, hangValue, i);
            for (int j = 0; j < curHNum; j++) {
                RelativeLayout itemRoot = (RelativeLayout) View.inflate(getContext(), R.layout.pop_home_bg_item, null);
                // Cells are twice as tall as they are wide, and the image is inset by 10dp on each
                // axis: 350x700 gives a 320x670 image in the example above.
                itemRoot.setLayoutParams(new ViewGroup.LayoutParams(imageWidth, imageWidth * 2));
                linearLayout.addView(itemRoot);

                RelativeLayout rootView = (RelativeLayout) itemRoot.findViewById(R.id.rootView);
                final ImageView bgImage = (ImageView) itemRoot.findViewById(R.id.bgImage);
                final TextView hintText = (TextView) itemRoot.findViewById(R.id.hintText);

                rootView.getLayoutParams().width = imageWidth;
                rootView.getLayoutParams().height = imageWidth * 2;
                bgImage.getLayoutParams().width = imageWidth - JUtils.dip2px(10);
                bgImage.getLayoutParams().height = imageWidth * 2 - JUtils.dip2px(10);

                int index = i * numValue + j;
                final ListHomeBackgroundAndAdorn itemData = listHomeBgData.get(index);
                if (!itemData.isLocal()) {
                    //网络图片
                    GlideImageLoad.loadImageRadius(itemData.getPic(), bgImage, 10);

                    // The tag holds the background id. On a tap it is read back as text, both to
                    // set the main tab mode and to pass to loadNetSetBg.
                    rootView.setTag(itemData.getId());

                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // popWin is still set at this point, so this call closes the popup
                            // before the background is applied.
                            getPopBgList();

                            // An id of "1" stores tab mode "1" and any other id clears it; the
                            // refresh event posted next lets the main screen pick up the change.
                            if ("1".equals(view.getTag().toString())) {
                                SharedPreUtil.getInstance().setMainTabMode("1");
                            } else {
                                SharedPreUtil.getInstance().setMainTabMode("");
                            }

                            EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_BUS_MAIN_TAB_REFRESH));
                            loadNetSetBg(view.getTag().toString(), 1);
                        }
                    });
                } else {
                    // The placeholder shows no picture. Its hint asks for a share until the
                    // home-change flag in preferences is "1".
                    bgImage.setVisibility(View.GONE);
                    //本地图片(添加)
                    if (!"1".equals(SharedPreUtil.getInstance().getHomeChangeBg())) {
                        hintText.setText("分享可解锁更换背景");
                    } else {
                        hintText.setText("");
                        hintText.setCompoundDrawablePadding(0);
                    }
                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Before unlocking, a tap opens the share sheet; without a configured
                            // share image URL the tap does nothing. A share callback of type
                            // "home" stores the unlock flag and clears the hint.
                            if (!"1".equals(SharedPreUtil.getInstance().getHomeChangeBg())) {
                                //没有分享过
                                ConfigData configData = appContext.getAppConfig();
                                if (configData == null || configData.getContentConfig() == null || configData.getContentConfig().getShareImageUrl() == null)
                                    return;

                                //设置分享的数据
                                Share.getInstance().setAllData(mActivity, appContext, configData.getContentConfig().getShareImageUrl());
                                Share.getInstance().setHiddenJubao();
                                Share.getInstance().getPopupWindow(dayText);
                                MobclickAgent.onEvent(mActivity, "home", "分享可更换首页背景图片");
                                Share.getInstance().setOnListener(new Share.ShareCallBack() {
                                    @Override
                                    public void shareCallBack(String type) {
                                        if ("home".equals(type)) {
                                            SharedPreUtil.getInstance().setHomeChangeBg("1");

                                            hintText.setText("");
                                            hintText.setCompoundDrawablePadding(0);
                                        }
                                    }
                                }, "home");
                            } else {
                                //选择图片
                                PictureSelect.getInstance()
                                        .setMoreSelect(false)
                                        .setCrop(false)
                                        .setFileType(1)
                                        .setFileMaxCount(1)
                                        .setSaveLocalPath(appContext.IMAGE_SAVE_PATH)
                                        .setFileGifType(0)
                                        .setFlagSource("home")
                                        .start(mActivity);
                                appContext.isCy = false;
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Builds the decoration grid with square cells and a VIP tag on every cell. Unlike the
     * background grid, it adds no placeholder and does not change the list.
     */
    public void showPpAnimList(final List<ListHomeBackgroundAndAdorn> listHomeBgData) {
        popAnimScrollLinear.removeAllViews();

        //添加网络图片动图
        int numValue = 3;
        int imageWidth = (JUtils.getScreenWidth() - JUtils.dip2px(10)) / numValue;
        int hangValue = (int) Math.ceil((double) listHomeBgData.size() / (double) numValue);
        for (int i = 0; i < hangValue; i++) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setBackgroundColor(getResources().getColor(R.color.white));
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            popAnimScrollLinear.addView(linearLayout);

            int curHNum = StringUtils.getCurHNum(listHomeBgData.size(), numValue, hangValue, i);
            for (int j = 0; j < curHNum; j++) {
                RelativeLayout itemRoot = (RelativeLayout) View.inflate(getContext(), R.layout.pop_home_bg_anim_item, null);
                // The same three-column arithmetic as showHomeBgList, but the cell height equals
                // its width.
                itemRoot.setLayoutParams(new ViewGroup.LayoutParams(imageWidth, imageWidth));
                linearLayout.addView(itemRoot);

                RelativeLayout rootView = (RelativeLayout) itemRoot.findViewById(R.id.rootView);
                final ImageView bgImage = (ImageView) itemRoot.findViewById(R.id.bgImage);
                ImageView vipTagImage = (ImageView) itemRoot.findViewById(R.id.vipTagImage);
                vipTagImage.setVisibility(View.VISIBLE);

                rootView.getLayoutParams().width = imageWidth;
                rootView.getLayoutParams().height = imageWidth;
                bgImage.getLayoutParams().width = imageWidth - JUtils.dip2px(10);
                bgImage.getLayoutParams().height = imageWidth - JUtils.dip2px(10);

                int index = i * numValue + j;
                final ListHomeBackgroundAndAdorn itemData = listHomeBgData.get(index);
                GlideImageLoad.loadImageRadius(itemData.getPic(), bgImage, 10);

                // The whole item is stored as the tag. A tap serialises it to JSON and sends it,
                // with the current decoration name, to LoveGifShowActivity.
                rootView.setTag(itemData);
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        appContext.startActivity(LoveGifShowActivity.class, mActivity, new String[]{isPpUse, appContext.gson.toJson(view.getTag())});
                    }
                });
            }
        }
    }

    /**
     * Uploads one local file as the home background while a HUD is shown. Progress reports are
     * ignored, and only the final string or error ends the HUD.
     */
    public void uploadImage(String path) {
        mSVProgressHUD.showWithStatus("上传中");
        //设置数据
        String url = URLManager.getInstance().getURLHomeBgUpload(SharedPreUtil.getInstance().getLoverTag(), "1", appContext.getToken());
        VolleyUtils.getInstance().uploadImage2(url, new File(path), new OkHttpUpLoadPercentCallBack() {
            @Override
            public void getUploadPercent(long percent) {

            }

            @Override
            public void getStringData(String result) {
                //解析数据
                EncryptionMain encryptionMain = appContext.gson.fromJson(result, EncryptionMain.class);
                // On code 0 the server message is shown and the background is reloaded, so the new
                // picture and any decoration come from the server and not from the local file.
                if (encryptionMain.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(encryptionMain.getMsg());

                    loadNetBgImage();
                    MobclickAgent.onEvent(mActivity, "home", "更换首页背景图片-上传图片-成功");
                } else {
                    mSVProgressHUD.showErrorWithStatus(encryptionMain.getMsg());
                }
            }

            @Override
            public void errorMsg(String error) {
                mSVProgressHUD.showInfoWithStatus(error);
            }
        });
    }

    /**
     * Applies a built-in background by id and type. The reply is read as a plain StatusMain and is
     * not decrypted.
     */
    public void loadNetSetBg(String id, int type) {
        mSVProgressHUD.showWithStatus("设置中");
        ModelImpl.getInstance().loadNetSetHomeBg(SharedPreUtil.getInstance().getLoverTag()
                , id, type, appContext.getToken(), 0, new ModelBackInter() {
                    @Override
                    public void success(String data) {
                        StatusMain statusMain = appContext.gson.fromJson(data, StatusMain.class);
                        if (statusMain.getCode() == 0) {
                            mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                            // A successful set reloads the background, so the screen shows what
                            // the server now holds.
                            loadNetBgImage();

                            MobclickAgent.onEvent(mActivity, "home", "更换首页背景图片-默认图片-成功");
                        } else {
                            mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());

                            MobclickAgent.onEvent(mActivity, "home", "更换首页背景图片-默认图片-失败-" + statusMain.getMsg());
                        }
                    }

                    @Override
                    public void error(String data) {
                        mSVProgressHUD.showErrorWithStatus(data);
                    }
                });
    }

    /**
     * Listens for the picture selector's result on the "com.picture.select" action. The previous
     * receiver is dropped first, so each view creation leaves one active receiver.
     */
    public void initBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.picture.select");
        if (localBroadcastManager != null && localReceiver != null) {
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
        localReceiver = new LocalReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(mActivity);
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    /**
     * Handles picture-selection broadcasts while the fragment lives. It closes the popup first
     * when it is open, then acts only on results whose source is "home".
     */
    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (popWin != null) {
                getPopBgList();
            }
            String dataStr = intent.getStringExtra("dataStr");
            String dataSource = intent.getStringExtra("dataSource");
            if ("home".equals(dataSource)) {
                // An empty or missing dataStr means nothing was picked, so nothing is uploaded.
                if (StringUtils.isEmpty(dataStr))
                    return;
                // dataStr is a JSON array of file paths. Only the first path is uploaded, since
                // the selector was limited to one file.
                List<String> images = appContext.gson.fromJson(dataStr, new TypeToken<ArrayList>() {
                }.getType());
                //上传图片

                uploadImage(images.get(0));
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cleanup runs in onDestroy instead of onDestroyView, so the receiver and subscription
        // outlive the view between recreations.
        super.onDestroy();

        // The receiver is registered from onCreateView through initData, which first removes the
        // one an earlier view registered; the last one is removed here, like the EventBus
        // subscription.
        if (localBroadcastManager != null && localReceiver != null) {
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Delivered on the main thread, so each case can touch views directly. Types with no case
        // here are ignored.
        switch (event.getType()) {
            case AppConfig.EVENT_BUS_MAIN_REFRESH_USER_INFO://获取网络数据-用户
                loadNetShowLove();
                break;
            case AppConfig.EVENT_BUS_MAIN_CHAT_MSG_COUNT://显示提示数量
                //显示小红点
                if (chatHintCountText.getVisibility() == View.GONE) {
                    chatHintCountText.setVisibility(View.VISIBLE);
                    chatHintCountText.setText("" + 1);
                } else {
                    int count = Integer.parseInt(chatHintCountText.getText().toString());
                    count++;
                    chatHintCountText.setText("" + count);
                }
                break;
            case AppConfig.EVENT_BUS_MAIN_CHAT_MSG_COUNT_DELETE://隐藏提示数量
                chatHintCountText.setVisibility(View.GONE);
                break;
            case AppConfig.EVENT_BUS_HOME_BG_REFRESH://获取网络数据-首页背景
                //加载网络数据
                loadNetBgImage();
                break;
            // A diary-hint change reloads the whole tool row, so the per-tool badge counts update
            // from the server.
            case AppConfig.EVENT_BUS_MAIN_DIARY_CLEAR_HINT://首页工具按钮的接口
                loadNet();
                break;
        }
    }

}
