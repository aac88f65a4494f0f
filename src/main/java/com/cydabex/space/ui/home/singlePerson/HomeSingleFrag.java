/*
 * Runs the single-person home screen: once its views are bound, it starts separate network loads
 * for the avatar row, the bottom tool badges, the background and worn decoration, the period
 * records and a red-packet ad. Each reply is parsed, DES-decrypted and applied to the bound views.
 * Tapping the root layout toggles a popup of backgrounds and decorations. A preset triggers the
 * set-background request, while the custom slot opens an image picker whose result comes back
 * through a local broadcast and is uploaded. Both success paths reload the background, which can
 * rebuild the looping falling animation from config keyframes.
 */
package com.cydabex.space.ui.home.singlePerson;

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
import com.cydabex.space.been.home.explore.homeExplore.Duser;
import com.cydabex.space.been.home.explore.homeExplore.HomeExploreHeadData;
import com.cydabex.space.been.home.homeBottomTool.HomeBottomToolDate;
import com.cydabex.space.been.mens.downData.MensDownData;
import com.cydabex.space.been.netConfig.ConfigData;
import com.cydabex.space.been.netConfig.homeAnim.Item;
import com.cydabex.space.been.redBag.RedBagData;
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
import com.cydabex.space.ui.home.doublePerson.LoveGifShowActivity;
import com.cydabex.space.ui.home.singlePerson.explore.ExploreActivity;
import com.cydabex.space.ui.me.sign.SignActivity;
import com.cydabex.space.ui.mens.MensActivity;
import com.cydabex.space.ui.mens.MensAddActivity;
import com.cydabex.space.ui.rankList.single.SingleRankMainActivity;
import com.cydabex.space.ui.shake.ShakeActivity;
import com.cydabex.space.ui.sign.SignDetailActivity;
import com.cydabex.space.ui.sign.signSevenDay.SignSevenDayDialog;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

/**
 * The fields popWin, isPpUse, bottomToolList and mensDownData carry state between the asynchronous
 * callbacks below. Those callbacks write to views directly, so they rely on the views bound in
 * onCreateView. EventBus and the local broadcast receiver are registered while the view is created
 * and are released only in onDestroy, so their registration outlives any single view.
 */
public class HomeSingleFrag extends Fragment {

    /**
     * ButterKnife fills these view fields in onCreateView, so they are null before then, and every
     * load started from initData depends on that binding having happened first.
     */
    @BindView(R.id.adCloseImage)
    ImageView adCloseImage;
    @BindView(R.id.redPackageGifImage)
    GifImageView redPackageGifImage;
    @BindView(R.id.adRel)
    RelativeLayout adRel;
    @BindView(R.id.shakeImage)
    ImageView shakeImage;
    @BindView(R.id.homeBgImage)
    ImageView homeBgImage;
    @BindView(R.id.animRel)
    RelativeLayout animRel;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.horizontalScrollView)
    HorizontalScrollView horizontalScrollView;
    @BindView(R.id.toolLinear)
    LinearLayout toolLinear;
    @BindView(R.id.exploreLinear)
    LinearLayout exploreLinear;
    /**
     * The three avatar slots are filled in index order by exploreHeadImage: image takes the first
     * user, image1 the second and image2 the third.
     */
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;

    /**
     * Set in onAttach and used as the context for the HUD, inflated items, popups, the picker and
     * every activity start below.
     */
    protected Activity mActivity;
    private AppContext appContext;

    /**
     * One HUD, created in onCreate, is shared by the period-sync notice, the upload progress and
     * the set-background progress, so a newer status replaces whatever it was showing.
     */
    private SVProgressHUD mSVProgressHUD;

    /**
     * A non-null value means the background popup is open; getPopBgList reads it as a toggle and
     * every dismiss path sets it back to null.
     */
    private PopupWindow popWin;
    /**
     * These are reassigned each time the popup is built; showBgList checks popScrollLinear before
     * filling either grid.
     */
    private LinearLayout popScrollLinear, popAnimScrollLinear;


    ////动画相关
    private String isPpUse;//为空没有在使用，其他有

    /**
     * Both are created in initBroadcast and unregistered in onDestroy; the receiver is replaced
     * rather than duplicated when initData runs again.
     */
    private LocalBroadcastManager localBroadcastManager;
    private LocalReceiver localReceiver;

    /**
     * This holds the same ListHomeCategory objects that loadNetUnreadCount later mutates with
     * counts and red-dot flags before redrawing them.
     */
    private ArrayList<ListHomeCategory> bottomToolList;//底部工具列表
    /**
     * Set true when loadNetMens starts and set false on each of its exit paths; tool id 3 reads it
     * to hold off opening the period screens.
     */
    private boolean mensDownData = false;//是否正在同步经期数据

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity; everything later that needs a context
        // uses this field rather than getActivity().
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object is cast to AppContext, which supplies the token, JSON helpers,
        // config and activity launching used throughout.
        appContext = (AppContext) getActivity().getApplication();
        mSVProgressHUD = new SVProgressHUD(mActivity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_single, container, false);
        ButterKnife.bind(this, view);

        // The isRegistered check skips a second register when the view is recreated on the same
        // fragment instance; EventBus throws if one subscriber registers twice, and unregistering
        // happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initData();
        return view;
    }

    /**
     * The order matters here. loadBottomTool must run before loadNetUnreadCount, because the
     * latter returns at once while toolLinear has no children or bottomToolList is null. The other
     * loads are independent requests whose replies can arrive in any order.
     */
    public void initData() {
        appContext.checkAuthHead(null);
        exploreHeadImage();
        loadBottomTool();
        loadNetUnreadCount();
        loadNetBgImage();
        loadNetMens();
        initBroadcast();

        // The seven-day sign dialog opens at most once per day. If no date is stored, or the
        // stored one is not today, today's date is saved first, so reopening the screen later the
        // same day skips the dialog.
        String time = SharedPreUtil.getInstance().getHomeSignTime();
        if (StringUtils.isEmpty(time) || !StringUtils.isToday(time)) {
            SharedPreUtil.getInstance().setHomeSignTime(StringUtils.getCurrentTimeType(1));
            // The new Handler binds to the calling thread's looper, here the main thread, and the
            // dialog is shown 200 ms later rather than during view creation.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    new SignSevenDayDialog(mActivity).show();
                }
            }, 200);
        }

        loadNetRedBag();
    }

    //相爱小头像
    public void exploreHeadImage() {
        ModelImpl.getInstance().loadNetLoveHome(appContext.getToken(), SharedPreUtil.getInstance().getLoverTag(), new ModelBackInter() {
            @Override
            public void success(String result) {
                EncryptionMain textMain = appContext.fromJson(result, EncryptionMain.class);
                if (textMain == null || textMain.getCode() != 0) {
                    return;
                }
                String decryptText = DESUtil.decryptText(textMain.getData());
                HomeExploreHeadData homeExploreHeadData = appContext.fromJson(decryptText, HomeExploreHeadData.class);
                if (homeExploreHeadData == null) return;
                // For a reply with users [a, b, c, d], a goes to image, b to image1 and c to
                // image2; the switch has no case for index 3, so d is skipped.
                for (int i = 0; i < homeExploreHeadData.getDusers().size(); i++) {
                    Duser duser = homeExploreHeadData.getDusers().get(i);
                    switch (i) {
                        case 0:
                            GlideImageLoad.loadImageGsToCircleImage(StringUtils.getURLDecoder(duser.getLogo()), image, 15);
                            break;
                        case 1:
                            GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(duser.getLogo()), image1);
                            break;
                        case 2:
                            GlideImageLoad.loadImageGsToCircleImage(StringUtils.getURLDecoder(duser.getLogo()), image2, 15);
                            break;
                    }
                }
            }

            @Override
            public void error(String result) {

            }
        });

    }


    //加载底部工具列表数据
    public void loadBottomTool() {
        ArrayList<ListHomeCategory> listHomeCategories = new ArrayList<>();
        ListHomeCategory listHomeCategory1 = new ListHomeCategory();
        listHomeCategory1.setId(5);
        listHomeCategory1.setName("我的日记");
        listHomeCategory1.setIcon(R.drawable.home_bottom_diary);
        listHomeCategory1.setBg(R.drawable.home_bottom_bg_blue);
        listHomeCategories.add(listHomeCategory1);

        ListHomeCategory listHomeCategory4 = new ListHomeCategory();
        listHomeCategory4.setId(10);
        listHomeCategory4.setName("礼物榜单");
        listHomeCategory4.setIcon(R.drawable.home_bottom_rank_gift);
        listHomeCategory4.setBg(R.drawable.home_bottom_bg_pink);
        listHomeCategories.add(listHomeCategory4);

        ListHomeCategory listHomeCategory5 = new ListHomeCategory();
        listHomeCategory5.setId(11);
        listHomeCategory5.setName("任务中心");
        listHomeCategory5.setIcon(R.drawable.home_bottom_task);
        listHomeCategory5.setBg(R.drawable.home_bottom_bg_yellow);
        listHomeCategories.add(listHomeCategory5);

        ListHomeCategory listHomeCategory6 = new ListHomeCategory();
        listHomeCategory6.setId(12);
        listHomeCategory6.setName("我的消息");
        listHomeCategory6.setIcon(R.drawable.home_bottom_msg);
        listHomeCategory6.setBg(R.drawable.home_bottom_bg_red);
        listHomeCategories.add(listHomeCategory6);

        if ("2".equals(SharedPreUtil.getInstance().getUserSex())) {
            ListHomeCategory listHomeCategory2 = new ListHomeCategory();
            listHomeCategory2.setId(3);
            listHomeCategory2.setName("大姨妈");
            listHomeCategory2.setIcon(R.drawable.home_bottom_mens);
            listHomeCategory2.setBg(R.drawable.home_bottom_bg_violet);
            listHomeCategories.add(listHomeCategory2);
        }


        // The list is kept so the badge request can update these same objects and redraw them
        // later.
        bottomToolList = listHomeCategories;
        showBottom(listHomeCategories);
    }


    //展示底部工具
    public void showBottom(ArrayList<ListHomeCategory> listHomeCategories) {
        // Clearing first stops a redraw from loadNetUnreadCount from appending a second copy of
        // every tile.
        toolLinear.removeAllViews();
        LinearLayout.LayoutParams relParams;
        // Tile size comes from screen width. On a 1080 px screen at density 3, four tiles give
        // (1080 - 255) / 4 = 206 px squares with 51 px left margins, which totals 1028 px and
        // fits. Five tiles give (1080 - 273) / 4 = 201 px with 39 px margins, which totals 1200 px
        // and runs past the screen width.
        if (listHomeCategories.size() <= 4) {
            int itemW = (JUtils.getScreenWidth() - JUtils.dip2px(85)) / 4;
            relParams = new LinearLayout.LayoutParams(itemW, itemW);
            relParams.leftMargin = JUtils.dip2px(17);
        } else {
            int itemW = (JUtils.getScreenWidth() - JUtils.dip2px(91)) / 4;
            relParams = new LinearLayout.LayoutParams(itemW, itemW);
            relParams.leftMargin = JUtils.dip2px(13);
        }
        for (int i = 0; i < listHomeCategories.size(); i++) {
            ListHomeCategory listHomeCategory = listHomeCategories.get(i);
            View view = View.inflate(mActivity, R.layout.home_single_tool_item, null);
            toolLinear.addView(view);
            RelativeLayout comRel = view.findViewById(R.id.comRel);
            ImageView image = view.findViewById(R.id.image);
            TextView text = view.findViewById(R.id.text);
            TextView hintCountText = view.findViewById(R.id.hintCountText);
            TextView hintDText = view.findViewById(R.id.hintDText);

            // One LayoutParams object is shared by every tile in the row, so all tiles get the
            // same size and margin.
            comRel.setLayoutParams(relParams);
            // The icon is sized to 40% of the tile width, truncated: a 206 px tile gets an 82 px
            // icon.
            image.getLayoutParams().width = (int) (relParams.width * 0.4);
            image.getLayoutParams().height = (int) (relParams.width * 0.4);
            GlideImageLoad.loadImage(listHomeCategory.getIcon(), image);
            GlideImageLoad.loadImageBackground(listHomeCategory.getBg(), comRel);

            text.setText(listHomeCategory.getName());
            // The badge is shown only for a positive count; zero or a negative count hides it.
            if (listHomeCategories.get(i).getCount() > 0) {
                hintCountText.setVisibility(View.VISIBLE);
                hintCountText.setText("" + listHomeCategories.get(i).getCount());
            } else {
                hintCountText.setVisibility(View.GONE);
            }

            if (listHomeCategories.get(i).isOpenHintD()) {
                hintDText.setVisibility(View.VISIBLE);
            } else {
                hintDText.setVisibility(View.GONE);
            }

            view.setTag(listHomeCategories.get(i).getId());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the integer id set above; parsing it back selects the
                    // destination. Ids with no case fall through and do nothing.
                    switch (Integer.parseInt(v.getTag().toString())) {
                        case 2://纪念日
                            appContext.startActivity(CommemorationActivity.class, mActivity);
                            MobclickAgent.onEvent(mActivity, "homeSingle", "纪念日");
                            break;
                        case 3://大姨妈
                            // While the server records are being written into the local database,
                            // the screens are not opened; a wait notice is shown instead.
                            if (mensDownData) {
                                mSVProgressHUD.showInfoWithStatus("请稍等，正在同步经期数据");
                            } else {
                                // If the local table has no latest record, the add screen opens;
                                // otherwise the period list screen opens.
                                if (DbUtil.getInstance().mensSelectLast().size() == 0) {
                                    appContext.startActivity(MensAddActivity.class, mActivity);
                                } else {
                                    appContext.startActivity(MensActivity.class, mActivity);
                                }
                                MobclickAgent.onEvent(mActivity, "homeSingle", "大姨妈");
                            }
                            break;
                        case 4://签到
                            appContext.startActivity(SignActivity.class, mActivity);
                            MobclickAgent.onEvent(mActivity, "homeSingle", "（双人）签到");
                            break;
                        case 5://恋爱日记
                            appContext.startActivity(DiaryListActivity.class, mActivity);
                            MobclickAgent.onEvent(mActivity, "homeSingle", "恋爱日记");
                            break;
                        case 6://恋爱打卡
                            appContext.startActivity(DakaActivity.class, mActivity);
                            MobclickAgent.onEvent(mActivity, "homeSingle", "恋爱打卡");
                            break;
                        case 10://礼物榜单
                            appContext.startActivity(SingleRankMainActivity.class, mActivity);
                            MobclickAgent.onEvent(mActivity, "homeSingle", "(单身)礼物榜单");
                            break;
                        case 11://任务中心
                            // hintDText is the view captured for this tile. Storing today's date
                            // makes loadNetUnreadCount's date comparison keep the dot off for the
                            // rest of the day.
                            hintDText.setVisibility(View.GONE);//取消红点显示
                            SharedPreUtil.getInstance().setHomeTaskHintD(StringUtils.getCurrentTimeType(1));
                            appContext.startActivity(SignDetailActivity.class, mActivity);
                            MobclickAgent.onEvent(mActivity, "homeSingle", "(单身)任务中心");
                            break;
                        case 12://聊天
                            appContext.startActivity(ChatDetailActivity.class, mActivity, "17242277", "2");
                            MobclickAgent.onEvent(mActivity, "homeSingle", "(单身)小助手");
                            break;

                    }
                }
            });
        }

    }

    //加载未读消息数量
    public void loadNetUnreadCount() {
        if (toolLinear.getChildCount() == 0 || bottomToolList == null) {
            return;
        }
        URLManager.getInstance().loadHomeBottomTool(appContext.getToken(), SharedPreUtil.getInstance().getLoverTag(), new ModelBackInter() {
            @Override
            public void success(String result) {
                EncryptionMain textMain = appContext.fromJson(result, EncryptionMain.class);
                if (textMain.getCode() != 0) {
                    return;
                }
                String decryptText = DESUtil.decryptText(textMain.getData());
                ArrayList<HomeBottomToolDate> homeBottomToolDates;
                // A reply that fails to parse as a list is treated like no data and returns
                // silently.
                try {
                    homeBottomToolDates = appContext.gson.fromJson(decryptText, new TypeToken<ArrayList<HomeBottomToolDate>>() {
                    }.getType());
                    if (homeBottomToolDates == null) {
                        return;
                    }
                } catch (Exception e) {
                    return;
                }

                // Each local tile is matched by id against each server entry. For tiles [5, 10,
                // 11, 12] and a reply [{id 12, count 3}], only tile 12 gets count 3 and the others
                // keep earlier counts. The id 11 dot check sits inside the inner loop, so it runs
                // once per server entry and is skipped entirely when the reply list is empty.
                for (int i = 0; i < bottomToolList.size(); i++) {
                    ListHomeCategory listHomeCategory = bottomToolList.get(i);
                    for (int j = 0; j < homeBottomToolDates.size(); j++) {
                        HomeBottomToolDate homeBottomToolDate = homeBottomToolDates.get(j);
                        if (listHomeCategory.getId() == homeBottomToolDate.getId()) {
                            listHomeCategory.setCount(homeBottomToolDate.getCount());
                        }

                        if (listHomeCategory.getId() == 11) {//任务红点
                            String time = SharedPreUtil.getInstance().getHomeTaskHintD();
                            // The dot is on unless the stored task date equals today's date in the
                            // same format that the task tile's click writes.
                            listHomeCategory.setOpenHintD(!time.equals(StringUtils.getCurrentTimeType(1)));
                        }

                    }
                }
                // The redraw reuses the mutated list, so counts from earlier replies that this
                // reply did not mention are kept.
                showBottom(bottomToolList);

            }

            @Override
            public void error(String result) {

            }
        });
    }


    //加载网络请求背景图片
    public void loadNetBgImage() {
        ModelImpl.getInstance().loadNetHomeBgImage(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String result) {
                EncryptionMain textMain = appContext.gson.fromJson(result, EncryptionMain.class);
                if (textMain.getCode() != 0) {
                    return;
                }
                String decryptText = DESUtil.decryptText(textMain.getData());
                HomeBgData homeBgData = appContext.gson.fromJson(decryptText, HomeBgData.class);
                GlideImageLoad.loadImage(StringUtils.getURLDecoder(homeBgData.getHomeBackgroundPic()), homeBgImage);
                if (StringUtils.isEmpty(homeBgData.getAdornName())) {//已经卸载
                    animRel.removeAllViews();
                    isPpUse = "";
                } else {
                    // Example: an itemid of 8 starts animation type 3 and stores "8" in isPpUse,
                    // which the decoration grid later passes to LoveGifShowActivity.
                    switch (homeBgData.getItemid()) {
                        case 4:
                            showAnim(0);
                            isPpUse = "" + homeBgData.getItemid();
                            break;
                        case 5:
                            showAnim(1);
                            isPpUse = "" + homeBgData.getItemid();
                            break;
                        case 6:
                            showAnim(2);
                            isPpUse = "" + homeBgData.getItemid();
                            break;
                        case 8:
                            showAnim(3);
                            isPpUse = "" + homeBgData.getItemid();
                            break;
                    }
                }
            }

            @Override
            public void error(String result) {

            }
        });
    }


    //穿戴的飘落动画
    public void showAnim(int type) {
        List<Item> homeAnim = null;
        ConfigData configData = appContext.getAppConfig();
        switch (type) {
            case 0:
                if (configData == null || configData.getHomeAnimPp() == null || configData.getHomeAnimPp().size() == 0)
                    return;
                homeAnim = configData.getHomeAnimPp();
                break;
            case 1:
                if (configData == null || configData.getHomeAnimHuaban() == null || configData.getHomeAnimHuaban().size() == 0)
                    return;
                homeAnim = configData.getHomeAnimHuaban();
                break;
            case 2:
                if (configData == null || configData.getHomeAnimAixin() == null || configData.getHomeAnimAixin().size() == 0)
                    return;
                homeAnim = configData.getHomeAnimAixin();
                break;
            case 3:
                if (configData == null || configData.getHomeAnimXue() == null || configData.getHomeAnimXue().size() == 0)
                    return;
                homeAnim = configData.getHomeAnimXue();
                break;
        }

        // Clearing the layer first stops repeated background loads from stacking animated views;
        // it also detaches old views, which ends their loops in the end listener.
        animRel.removeAllViews();
        for (int i = 0; i < homeAnim.size(); i++) {
            Item item = homeAnim.get(i);
            ImageView imageView = new ImageView(mActivity);
            animRel.addView(imageView);
            GlideImageLoad.loadImageNoPlace(StringUtils.getURLDecoder(item.getPic()), imageView);

            // The size is a percentage of the item's real size in integer math: a real width of
            // 200 with rel width 50 gives 100 px, and 75 with 33 gives 24, because the division
            // truncates.
            int imageW = item.getRealWidth() * item.getRelWidth() / 100;
            int imageH = item.getRealHeight() * item.getRelHeight() / 100;
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(imageW, imageH));

            // Each chain starts with zero accumulated delay.
            anim(imageView, item, 0);
        }
    }

    /**
     * Each keyframe string is "x,y,rotation,alpha,duration", where x and y are percentages of
     * screen width and height. Each pair of neighbouring keyframes becomes one AnimatorSet, and
     * all sets start now but are delayed by the durations before them. For keyframes A(500),
     * B(300) and C(0), segment A→B runs 500 ms with no delay and B→C runs 300 ms after a 500 ms
     * delay. The last keyframe's duration is never read.
     */
    public void anim(ImageView imageView, Item item, int interval) {
        for (int i = 0; i < item.getLeavefallArray().size(); i++) {
            String[] parent = item.getLeavefallArray().get(i).split(",");
            String[] parentO = null;
            if (i >= 1) {//上一段的时长累加到延迟
                parentO = item.getLeavefallArray().get(i - 1).split(",");
            }
            // The next keyframe is the end state of this segment; the last keyframe has no
            // successor, so the loop stops there.
            String[] parentT = null;
            if (i + 1 < item.getLeavefallArray().size()) {
                parentT = item.getLeavefallArray().get(i + 1).split(",");
            } else {
                break;
            }

            // A keyframe with fewer than five comma-separated fields, or a non-numeric field,
            // makes these parses throw.
            Float animX = Float.parseFloat(parent[0]);
            Float animY = Float.parseFloat(parent[1]);
            Float animR = Float.parseFloat(parent[2]);
            Float animA = Float.parseFloat(parent[3]);
            int animT = Integer.parseInt(parent[4]);

            Float animX2 = Float.parseFloat(parentT[0]);
            Float animY2 = Float.parseFloat(parentT[1]);
            Float animR2 = Float.parseFloat(parentT[2]);
            Float animA2 = Float.parseFloat(parentT[3]);
            int animT2 = Integer.parseInt(parentT[4]);

            if (parentO != null) {
                interval = interval + Integer.parseInt(parentO[4]);
            }
            // x converts as 50 on a 1080 px screen giving 540 px. For y the product is cast before
            // the integer division by 100: 25.5 on a 1920 px height gives 48960 / 100 = 489 px.
            int startX = (int) (animX * JUtils.getScreenWidth() / 100);
            int startY = (int) (animY * JUtils.getScreenHeightWithStatusBar()) / 100;
            int endX = (int) (animX2 * JUtils.getScreenWidth() / 100);
            int endY = (int) (animY2 * JUtils.getScreenHeightWithStatusBar()) / 100;
            float endRotation = animR2;
            float startRotation = animR;
            float endAlpha = animA2;
            float startAlpha = animA;
            // Translation is an offset from the view's layout position, and views added to a
            // RelativeLayout without rules sit at its top-left, so these offsets act as screen
            // coordinates when the layer starts there.
            ObjectAnimator translationX = ObjectAnimator.ofFloat(imageView, "translationX", (float) startX, (float) endX);
            ObjectAnimator translationY = ObjectAnimator.ofFloat(imageView, "translationY", (float) startY, (float) endY);
            ObjectAnimator rotaion = ObjectAnimator.ofFloat(imageView, "rotation", startRotation, endRotation);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, "alpha", startAlpha, endAlpha);

            AnimatorSet animSet = new AnimatorSet();
            // Duration is this segment's own keyframe time, and the start delay is the running
            // total of the earlier segments' times.
            animSet.setDuration(animT);
            animSet.setStartDelay(interval);
            animSet.play(translationX).with(translationY).with(rotaion).with(alpha);
            LinearInterpolator lin = new LinearInterpolator();
            animSet.setInterpolator(lin);
            animSet.start();

            // Only the final segment, index size - 2, gets the end listener. When it ends, the
            // whole chain is scheduled again from zero delay. A list with fewer than two keyframes
            // creates no segment, so that image never moves.
            if (i == item.getLeavefallArray().size() - 2) {
                animSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator arg0) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animator arg0) {
                        // The restart happens only while the view is attached; views removed by
                        // removeAllViews stop looping after their current pass instead of
                        // animating off screen forever.
                        if (ViewCompat.isAttachedToWindow(imageView)) {
                            anim(imageView, item, 0);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator arg0) {

                    }
                });
            }
        }

    }

    //获取经期记录并同步到本地
    public void loadNetMens() {
        mensDownData = true;
        URLManager.getInstance().loadNetMensRecord(appContext.getToken(), SharedPreUtil.getInstance().getLoverTag(), new ModelBackInter() {
            @Override
            public void success(String result) {
                EncryptionMain encrypText = appContext.gson.fromJson(result, EncryptionMain.class);
                if (encrypText.getCode() != 0) {
                    mensDownData = false;
                    return;
                }
                String decryptText = DESUtil.decryptText(encrypText.getData());
                ArrayList<MensDownData> mensDownDatasServer = appContext.gson.fromJson(decryptText, new TypeToken<ArrayList<MensDownData>>() {
                }.getType());

                ArrayList<MensDownData> list = mensDownDatasServer;
                if (list.size() != 0) {
                    DbUtil.getInstance().mensClearAllData();
                    // The clear runs now and the insert one second later on the main thread; the
                    // flag stays true across that gap, so the period tile is blocked while the
                    // table is empty.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DbUtil.getInstance().mensInsertAllData(list);
                            mensDownData = false;
                        }
                    }, 1000);

                } else {
                    mensDownData = false;
                }

            }

            @Override
            public void error(String result) {
                mensDownData = false;
            }
        });
    }


    /**
     * Tapping the root layout toggles the background popup: the first tap builds and shows it, and
     * a tap while it is open dismisses it.
     */
    @OnClick({R.id.shakeImage, R.id.rootView, R.id.exploreLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shakeImage:
                appContext.startActivity(ShakeActivity.class, mActivity);
                break;
            case R.id.rootView:
                getPopBgList();
                MobclickAgent.onEvent(mActivity, "homeSingle", "点击显示更换背景图片列表");
                break;
            case R.id.exploreLinear:
                appContext.startActivity(ExploreActivity.class, mActivity, 2);
                MobclickAgent.onEvent(mActivity, "homeSingle", "探索");
                break;

        }
    }

    /*****************************************************************/
    ////设置背景图片
    public void getPopBgList() {
        if (popWin != null) {
            popWin.dismiss();
            popWin = null;
            return;
        }

        View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_love_change_bg, null);
        // A -1 for both sizes is MATCH_PARENT, and true makes the popup focusable, so it takes key
        // events such as back.
        popWin = new PopupWindow(view, -1, -1, true);
        popWin.setAnimationStyle(R.style.AnimationPop2);
        popWin.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);

        // Touches that reach the outer popup view dismiss it. Returning false leaves the event
        // unconsumed.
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
        // However the popup closes, the field is reset, so the next root-layout tap builds a fresh
        // popup instead of hitting the dismiss branch.
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popWin != null) {
                    popWin.dismiss();
                    popWin = null;
                }
            }
        });

        final LinearLayout rootView = view.findViewById(R.id.rootView);
        final TextView bgText = view.findViewById(R.id.bgText);
        final TextView ppText = view.findViewById(R.id.ppText);
        popScrollLinear = view.findViewById(R.id.popScrollLinear);
        popAnimScrollLinear = view.findViewById(R.id.popAnimScrollLinear);

        // The inner panel is set to 70% of screen height.
        rootView.getLayoutParams().height = (int) (JUtils.getScreenHeight() * 0.7);

        // A new request is made every time the popup opens; showBgList drops the reply if the
        // popup was closed before it arrived.
        loadNetHomeBgList();

        // The two labels act as tabs: the selected one turns red with an underline drawable, and
        // only its grid stays visible.
        bgText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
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
     * 网络请求 获取PopBg背景图片列表
     */
    public void loadNetHomeBgList() {
        ModelImpl.getInstance().loadNetHomeBgList(SharedPreUtil.getInstance().getLoverTag(), "1", appContext.getToken(),
                new ModelBackInter() {
                    @Override
                    public void success(String result) {
                        showBgList(result);
                    }

                    @Override
                    public void error(String result) {
                    }
                });
    }

    /**
     * The decrypted reply is expected to be a list whose element 0 holds backgrounds and element 1
     * holds decorations. Each grid is filled only when its element and inner list exist. Nothing
     * is shown if the popup has already closed or the code is non-zero.
     */
    public void showBgList(String result) {
        if (popWin == null || !popWin.isShowing() || popScrollLinear == null)
            return;
        EncryptionMain textMain = appContext.gson.fromJson(result, EncryptionMain.class);
        if (textMain.getCode() != 0) {
            return;
        }
        String decryptText = DESUtil.decryptText(textMain.getData());
        List<BgListData> bgListDatas = appContext.gson.fromJson(decryptText, new TypeToken<ArrayList<BgListData>>() {
        }.getType());
        if (bgListDatas != null && bgListDatas.size() > 0 && bgListDatas.get(0) != null && bgListDatas.get(0).getListHomeBackgroundAndAdorn() != null) {
            showHomeBgList(bgListDatas.get(0).getListHomeBackgroundAndAdorn());
        }
        if (bgListDatas != null && bgListDatas.size() > 1 && bgListDatas.get(1) != null && bgListDatas.get(1).getListHomeBackgroundAndAdorn() != null) {
            showPpAnimList(bgListDatas.get(1).getListHomeBackgroundAndAdorn());
        }
    }

    /**
     * A local placeholder entry is inserted at index 0 of the given list as the custom-upload
     * slot, so the list is changed in place. Items go into rows of three with width (screen - 10
     * dp) / 3 and twice that height. On a 1080 px screen that gives 350 by 700 px; seven server
     * items plus the placeholder give ceil(8 / 3) = 3 rows.
     */
    public void showHomeBgList(List<ListHomeBackgroundAndAdorn> list) {

        ListHomeBackgroundAndAdorn listHomeBackgroundAndAdorn = new ListHomeBackgroundAndAdorn();
        listHomeBackgroundAndAdorn.setLocal(true);
        list.add(0, listHomeBackgroundAndAdorn);

        popScrollLinear.removeAllViews();
        int comRelMarginH = JUtils.dip2px(10);
        int comRelW = (JUtils.getScreenWidth() - comRelMarginH) / 3;
        int comRelH = comRelW * 2;
        int H = (int) Math.ceil(list.size() / 3.0);
        for (int h = 0; h < H; h++) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setBackgroundColor(getResources().getColor(R.color.white));
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            popScrollLinear.addView(linearLayout);
            int HNum = StringUtils.getCurHNum(list.size(), 3, H, h);
            for (int num = 0; num < HNum; num++) {

                RelativeLayout bgRel = (RelativeLayout) View.inflate(getContext(), R.layout.pop_home_bg_item, null);
                bgRel.setLayoutParams(new ViewGroup.LayoutParams(comRelW, comRelH));
                linearLayout.addView(bgRel);
                RelativeLayout rootView = bgRel.findViewById(R.id.rootView);
                ImageView bgImage = bgRel.findViewById(R.id.bgImage);
                TextView hintText = bgRel.findViewById(R.id.hintText);
                rootView.getLayoutParams().width = comRelW;
                rootView.getLayoutParams().height = comRelH;
                bgImage.getLayoutParams().width = comRelW - comRelMarginH;
                bgImage.getLayoutParams().height = comRelH - comRelMarginH;
                // The item index is row * 3 + column, so row 1, column 2 reads list index 5.
                final ListHomeBackgroundAndAdorn bg = list.get(h * 3 + num);
                // The placeholder tile shows an unlock hint unless the stored flag is "1". Once
                // unlocked, the hint text is cleared.
                if (bg.isLocal()) {
                    hintText.setVisibility(View.VISIBLE);
                    String isChange = SharedPreUtil.getInstance().getHomeChangeBg();
                    if ("1".equals(isChange)) {
                        hintText.setText("");
                        hintText.setCompoundDrawablePadding(0);
                    } else {
                        hintText.setText("分享可解锁更换背景");
                    }

                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String isChange = SharedPreUtil.getInstance().getHomeChangeBg();
                            // Once unlocked, the picker opens for a single image without crop and
                            // is tagged with source "home". The chosen path comes back through
                            // LocalReceiver, which uploads it.
                            if ("1".equals(isChange)) {
                                PictureSelect.getInstance().setMoreSelect(false).setCrop(false).setFileType(1).setFileMaxCount(1).setSaveLocalPath(appContext.IMAGE_SAVE_PATH).setFileGifType(0)
                                        .setFlagSource("home").start(mActivity);
                            } else {
                                // While still locked, tapping opens the share popup, if the config
                                // supplies a share image. A share callback reporting "home" stores
                                // the unlock flag and clears the hint, but the picker opens only
                                // on a later tap. Without that config entry, the tap does nothing.
                                ConfigData configData = appContext.getAppConfig();
                                if (configData != null && configData.getContentConfig() != null && configData.getContentConfig().getShareImageUrlSingle() != null) {
                                    Share.getInstance().setAllData(mActivity, appContext, configData.getContentConfig().getShareImageUrlSingle());
                                    Share.getInstance().setHiddenJubao();
                                    Share.getInstance().getPopupWindow(mActivity.getWindow().getDecorView());
                                    MobclickAgent.onEvent(mActivity, "homeSingle", "分享可更换首页背景图片");
                                    Share.getInstance().setOnListener(new Share.ShareCallBack() {
                                        @Override
                                        public void shareCallBack(String result) {
                                            if ("home".equals(result)) {
                                                SharedPreUtil.getInstance().setHomeChangeBg("1");
                                                hintText.setText("");
                                                hintText.setCompoundDrawablePadding(0);
                                            }
                                        }
                                    }, "home");
                                }

                            }
                        }
                    });
                } else {
                    // A preset tile keeps its id in the tag. Tapping closes the popup, since
                    // popWin is set, and stores main-tab mode "1" for id "3" or an empty mode
                    // otherwise. It then posts the tab refresh event and sends the set-background
                    // request with type 1.
                    GlideImageLoad.loadImageRadiusAndOverride(bg.getPic(), bgImage, 10, comRelW - comRelMarginH, comRelH - comRelMarginH);
                    View view = rootView;
                    view.setTag(bg.getId());
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            getPopBgList();
                            if ("3".equals(v.getTag().toString())) {
                                SharedPreUtil.getInstance().setMainTabMode("1");
                            } else {
                                SharedPreUtil.getInstance().setMainTabMode("");
                            }
                            EventBus.getDefault().post(new MessageEvent<>(AppConfig.EVENT_BUS_MAIN_TAB_REFRESH));

                            loadNetSetBg(v.getTag().toString(), 1);
                        }
                    });
                }

            }
        }
    }


    /**
     * Decorations are shown three per row with square thumbnails (screen - 10 dp) / 3 wide and
     * wrap-content height, and the tag shown on every tile. Tapping sends the current isPpUse
     * value and the tapped item's JSON to LoveGifShowActivity. Because isPpUse is read at click
     * time, it reflects the most recent background load.
     */
    public void showPpAnimList(List<ListHomeBackgroundAndAdorn> list) {

        popAnimScrollLinear.removeAllViews();
        int comRelMarginH = JUtils.dip2px(10);
        int comRelW = (JUtils.getScreenWidth() - comRelMarginH) / 3;
        int comRelH = RelativeLayout.LayoutParams.WRAP_CONTENT;
        int H = (int) Math.ceil(list.size() / 3.0);
        for (int h = 0; h < H; h++) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setBackgroundColor(getResources().getColor(R.color.white));
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            popAnimScrollLinear.addView(linearLayout);
            int HNum = StringUtils.getCurHNum(list.size(), 3, H, h);
            for (int num = 0; num < HNum; num++) {
                RelativeLayout bgRel = (RelativeLayout) View.inflate(getContext(), R.layout.pop_home_bg_anim_item, null);
                bgRel.setLayoutParams(new ViewGroup.LayoutParams(comRelW, comRelH));
                linearLayout.addView(bgRel);
                RelativeLayout rootView = bgRel.findViewById(R.id.rootView);
                ImageView bgImage = bgRel.findViewById(R.id.bgImage);
                ImageView vipTagImage = bgRel.findViewById(R.id.vipTagImage);
                TextView nameText = bgRel.findViewById(R.id.nameText);
                vipTagImage.setVisibility(View.VISIBLE);
                bgImage.getLayoutParams().width = comRelW - comRelMarginH;
                bgImage.getLayoutParams().height = comRelW - comRelMarginH;
                final ListHomeBackgroundAndAdorn bg = list.get(h * 3 + num);
                GlideImageLoad.loadImageRadiusAndOverride(bg.getPic(), bgImage, 10, comRelW - comRelMarginH, comRelW - comRelMarginH);
                nameText.setText(bg.getName());

                // The whole bean is kept as the tag and serialized with Gson when tapped, so the
                // next screen receives every field the list reply held.
                rootView.setTag(bg);
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appContext.startActivity(LoveGifShowActivity.class, mActivity, isPpUse, appContext.gson.toJson(v.getTag()));
                    }
                });

            }
        }
    }

    //上传图片，等待返回结果
    public void uploadImage(String dataStr) {
        mSVProgressHUD.showWithStatus("上传中");
        String pathUpload = URLManager.getInstance().getURLHomeBgUpload(SharedPreUtil.getInstance().getLoverTag(), "1", appContext.getToken());
        File file = new File(dataStr);
        VolleyUtils.getInstance().uploadImage(pathUpload, file, new OkHttpUpLoadPercentCallBack() {
            @Override
            public void getStringData(String result) {
                EncryptionMain urlMain = appContext.gson.fromJson(result, EncryptionMain.class);
                if (urlMain.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(urlMain.getMsg());
                    loadNetBgImage();
                    SharedPreUtil.getInstance().setMainTabMode("2");
                    EventBus.getDefault().post(new MessageEvent<>(AppConfig.EVENT_BUS_MAIN_TAB_REFRESH));
                    MobclickAgent.onEvent(mActivity, "homeSingle", "更换首页背景图片-上传图片-成功");
                } else {
                    mSVProgressHUD.showErrorWithStatus(urlMain.getMsg());
                }
            }

            @Override
            public void getUploadPercent(long percent) {

            }

            @Override
            public void errorMsg(String errorMsg) {
                mSVProgressHUD.showInfoWithStatus(errorMsg);
            }
        });


    }

    //设置选中的背景图
    public void loadNetSetBg(String id, int typetext) {
        mSVProgressHUD.showWithStatus("设置中");
        ModelImpl.getInstance().loadNetSetHomeBg(SharedPreUtil.getInstance().getLoverTag(), id, typetext, appContext.getToken(), 0,
                new ModelBackInter() {
                    @Override
                    public void success(String result) {
                        StatusMain statusMain = appContext.gson.fromJson(result, StatusMain.class);
                        if (statusMain.getCode() == 0) {
                            mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                            loadNetBgImage();
                            MobclickAgent.onEvent(mActivity, "homeSingle", "更换首页背景图片-默认图片-成功");
                        } else {
                            mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                            MobclickAgent.onEvent(mActivity, "homeSingle", "更换首页背景图片-默认图片-失败-" + statusMain.getMsg());
                        }
                    }

                    @Override
                    public void error(String result) {
                        mSVProgressHUD.showErrorWithStatus(result);

                    }
                });
    }


    ////广告红包
    public void loadNetRedBag() {
        if ("1".equals(SharedPreUtil.getInstance().getVipRecord())) {
            adRel.setVisibility(View.GONE);
            return;
        }

        adCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adRel.setVisibility(View.GONE);
            }
        });

        String pathRaddBag = URLManager.getInstance().getURLRedBag(appContext.getToken(), "0", SharedPreUtil.getInstance().getLoverTag());
        VolleyUtils.getInstance().okGetRequestMethod(pathRaddBag, new StringCallBack() {
            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void getStringData(String result) {
                EncryptionMain textMain;
                try {
                    textMain = appContext.fromJson(result, EncryptionMain.class);
                } catch (Exception e) {
                    return;
                }
                if (textMain.getCode() != 0) {
                    adRel.setVisibility(View.GONE);
                    return;
                }
                String decryptText = DESUtil.decryptText(textMain.getData());
                final RedBagData data = appContext.fromJson(decryptText, RedBagData.class);
                if (data == null) {
                    return;
                }
                adRel.setVisibility(View.VISIBLE);
                // The picture is downloaded to a file first, and that file's URI is then set on
                // the GifImageView.
                GlideImageLoad.loadImageDownloadFile(StringUtils.getURLDecoder(data.getPic()), new ImageDownloadInter() {
                    @Override
                    public void imageDownloadInter(File file) {
                        redPackageGifImage.setImageURI(Uri.fromFile(file));
                    }
                });

                redPackageGifImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appContext.jumpTypeCommon(mActivity, data.getClassid(), data.getTitle(), data.getUrl(), data.getItemid() + "", "tab首页_红包");
                        MobclickAgent.onEvent(mActivity, "homeSingle", "tab首页-红包-点击");
                    }
                });
            }

            @Override
            public void errorMsg(String errorMsg) {

            }
        });
    }


    /**
     * ///////////////////////////回调/////////////////////////////////////
     */
    //初始化接收消息
    public void initBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.picture.select");

        if (localReceiver != null) {
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
        localReceiver = new LocalReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(mActivity);
        localBroadcastManager.registerReceiver(localReceiver, filter);
    }

    //获取广播的消息
    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // With popWin non-null, getPopBgList only dismisses, so this call never opens a popup.
            if (popWin != null)
                getPopBgList();

            String dataStr = intent.getStringExtra("dataStr");
            String dataSource = intent.getStringExtra("dataSource");

            if ("home".equals(dataSource)) {
                if (!StringUtils.isEmpty(dataStr)) {
                    List<String> lists = appContext.gson.fromJson(dataStr, new TypeToken<ArrayList>() {
                    }.getType());
                    uploadImage(lists.get(0));
                }
            }
        }
    }

    //接收消息队列
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            case AppConfig.EVENT_BUS_HOME_BG_REFRESH:
                loadNetBgImage();
                break;

            case AppConfig.EVENT_BUS_MAIN_DIARY_CLEAR_HINT:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadNetUnreadCount();
                    }
                }, 1000);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (localBroadcastManager != null && localReceiver != null) {
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
    }

}
