/*
 * Builds the "me" tab: it shows the user's profile, counters and VIP status, and routes taps on
 * its entries to other screens. onCreateView inflates the layout and registers for EventBus, then
 * calls initData. initData sets section visibility from the stored lover tag and the remote
 * content config, then starts two network loads. Their success callbacks decrypt the replies and
 * fill the views. EventBus messages re-run those loads, and onDestroy unregisters.
 */
package com.cydabex.space.ui.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.AppContext;
import com.cydabex.space.app.DeviceManager;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.mePage.MePageData;
import com.cydabex.space.been.netConfig.ConfigData;
import com.cydabex.space.been.vip.VipData;
import com.cydabex.space.common.PopUtil;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.common.share.Share;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.ui.achievement.MedalActivity;
import com.cydabex.space.ui.chat.SinglePersonMode.MyFansListActivity;
import com.cydabex.space.ui.chat.giftReceive.GiftReceiveActivity;
import com.cydabex.space.ui.diary.DiaryListActivity;
import com.cydabex.space.ui.home.singlePerson.explore.ExploreActivity;
import com.cydabex.space.ui.invite.InviteLoverActivity;
import com.cydabex.space.ui.loveRecord.LoveRecordActivity;
import com.cydabex.space.ui.me.gold.GoldActivity;
import com.cydabex.space.ui.me.lock.LockSetActivity;
import com.cydabex.space.ui.me.meLover.MeLoverNewActivity;
import com.cydabex.space.ui.me.showLove.ShowLoveActivity;
import com.cydabex.space.ui.me.sign.SignActivity;
import com.cydabex.space.ui.me.singleUserInfo.SingleHeadUploadActivity;
import com.cydabex.space.ui.me.singleUserInfo.SingleUserInfoSetActivity;
import com.cydabex.space.ui.otherPersonPage.UserTopicListActivity;
import com.cydabex.space.ui.rankList.single.SingleRankMainActivity;
import com.cydabex.space.ui.sign.SignDetailActivity;
import com.cydabex.space.ui.vip.VIPActivity;
import com.cydabex.space.ui.web.WebCommonActivity;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.zy.overscrollview.view.OverScrollView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The lover tag read from SharedPreUtil decides every mode switch here: "0" selects the
 * single-person layout and handling, and any other value, including null, takes the two-person
 * branch.
 */
public class MeFrag extends Fragment {
    RelativeLayout vipRel;
    TextView vipTitleText,vipDescText;
    ImageView vipImage,headImage,lovePersonImage;
    TextView nameText;
    LinearLayout vipAndAddressLinear,myGoldView,showLoveView;
    TextView addressText,countDayText,goldCountText,goldCountDescText,signCountText,signCountDescText,medalCountText,medalCountDsecText,vipBtnText,lineText;;
    LinearLayout goldLinear,signLinear,medalLinear,exploreView,giftRankListView,myLoverView,myInLoveView,loveTestLinear,feelingLinear,recordView,medalView;

    /**
     * Application object used for the token, login state, the shared Gson instance, config and
     * every screen launch.
     */
    private AppContext appContext;

    TextView loveTestText;
    ImageView tempImage;
    /**
     * Set in onAttach, so it is already available when onCreateView passes it to OverScrollView
     * and to every startActivity and analytics call.
     */
    protected Activity mActivity;
    /**
     * Keeps the host context as an Activity; the cast fails if the fragment is attached to a
     * non-Activity context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity= (Activity) context;
    }
    /**
     * Caches the application, cast to AppContext, before any view or network work needs it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext= (AppContext) getActivity().getApplication();
    }

    /**
     * Returns the OverScrollView wrapper, not the inflated layout, so the wrapper becomes this
     * fragment's root view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_me_frag, container, false);
        OverScrollView overScrollView=new OverScrollView(mActivity,view,false,false,false,false,null);//增加滚动效果

        overScrollView.setBackColor(Color.WHITE);
        // Binds the @OnClick handler to the views of the inflated layout, which sits inside the
        // wrapper.
        ButterKnife.bind(this, view);
        // onCreateView can run again for the same instance when the view is recreated, and
        // EventBus throws if an already registered subscriber registers again, so registration is
        // guarded.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        initData();
        return overScrollView;
    }
    /**
     * Shows and hides sections, then refreshes the data; only visibility is decided here, and the
     * text is filled later by the network callbacks.
     */
    public void initData(){

        // Only the two-person case changes visibility; in single-person mode these views keep
        // whatever visibility the layout gave them.
        if(!"0".equals(SharedPreUtil.getInstance().getLoverTag())){//双人模式：显示双人功能，隐藏单人功能

            myLoverView.setVisibility(View.VISIBLE);
            showLoveView.setVisibility(View.VISIBLE);
            recordView.setVisibility(View.VISIBLE);
            medalView.setVisibility(View.VISIBLE);

            myGoldView.setVisibility(View.GONE);
            giftRankListView.setVisibility(View.GONE);
            exploreView.setVisibility(View.GONE);
            myInLoveView.setVisibility(View.GONE);
            // This divider may be shown again below if either test entry ends up visible.
            lineText.setVisibility(View.GONE);

        }


        // If no config has been loaded, or it has no content config, every config-driven switch
        // below is skipped and those views keep their current visibility.
        ConfigData configData=appContext.getAppConfig();
        if(configData!=null&&configData.getContentConfig()!=null){
            // A switch value of 0 hides the VIP row; any other value leaves the row as it was.
            if(configData.getContentConfig().getRechargeAndVipSwitch()==0){//开通与充值开关
                vipRel.setVisibility(View.GONE);
            }
            if(configData.getContentConfig().getDiscoveryLoveTestSwitch()==1){//发现栏爱情测试开关
                loveTestLinear.setVisibility(View.VISIBLE);
                loveTestText.setText(configData.getContentConfig().getLoveTestName());
            }
            if(configData.getContentConfig().getDiscoveryFeelSwitch()==1){//发现栏情感测试开关
                feelingLinear.setVisibility(View.VISIBLE);
            }
            // The divider depends on the results of the two switches above, so it must come after
            // them. For example, love test switch 1 and feeling switch 0 still show the divider.
            if(loveTestLinear.getVisibility()==View.VISIBLE||feelingLinear.getVisibility()==View.VISIBLE){
                lineText.setVisibility(View.VISIBLE);
            }


        }

        // The two requests are independent, and each callback updates its own set of views.
        loadNet();
        loadNetVIPDesc();
    }
    /**
     * Requests the profile page data for the current lover tag and token, and passes a successful
     * reply to show.
     */
    public void loadNet(){
        ModelBackInter modelBackInter= new ModelBackInter() {
            @Override
            public void success(String jsonStr) {
                show(jsonStr);
            }

            // A failed request leaves the views and cached values unchanged.
            @Override
            public void error(String jsonStr) {

            }
        };
        ModelImpl.getInstance().loadNetMe(SharedPreUtil.getInstance().getLoverTag(),appContext.getToken(),modelBackInter);
    }
    /**
     * Parses the encrypted wrapper, decrypts its payload into MePageData, then updates the chat
     * profile, the cached user fields and the views, in that order.
     */
    public void show(String jsonStr){
        EncryptionMain encryptionMain=appContext.gson.fromJson(jsonStr,EncryptionMain.class);
        // Any non-zero code stops processing before decryption, so nothing is cached or displayed.
        if(encryptionMain.getCode()!=0){
            return;
        }
        // The wrapper's data field is DES-encrypted JSON; it is decrypted first and then parsed as
        // MePageData.
        String showStr= DESUtil.decryptText(encryptionMain.getData());
        MePageData mePageData=appContext.gson.fromJson(showStr,MePageData.class);
        ///更新云信用户信息
        appContext.updateYunXinUserInfo(mePageData.getNickname().toString(), mePageData.getLogo(),false,"个人信息页面");
        //暂存
        SharedPreUtil.getInstance().setUserName(mePageData.getNickname());
        // Along with the nickname set above, the lover's name and id and the user's sex are cached
        // as strings in preferences for other screens to read.
        SharedPreUtil.getInstance().setUserNameOther(mePageData.getLoveNickname());
        SharedPreUtil.getInstance().setUserIdOther(mePageData.getLoverUserid()+"");
        SharedPreUtil.getInstance().setUserSex(mePageData.getSex()+"");

        // Avatar URLs are URL-decoded before being loaded as circular images, for both the user
        // and the lover.
        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(mePageData.getLogo()),headImage);
        nameText.setText(mePageData.getNickname());
        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(mePageData.getLoverLogo()),lovePersonImage);

        countDayText.setText(mePageData.getLoveDays()+"");
        // Any non-zero purchase flag shows both the VIP badge and its row; zero hides both.
        if(mePageData.getIspurchase()!=0){
            vipAndAddressLinear.setVisibility(View.VISIBLE);
            vipImage.setVisibility(View.VISIBLE);
        }else{
            vipAndAddressLinear.setVisibility(View.GONE);
            vipImage.setVisibility(View.GONE);
        }

        // The same three counter views are reused in both modes. Single mode relabels them as
        // visitors, followers and friends. Two-person mode keeps the layout labels and shows gold,
        // total sign-in days and achievement count.
        if("0".equals(SharedPreUtil.getInstance().getLoverTag())){
            goldCountDescText.setText("访客");
            signCountDescText.setText("关注我的");
            medalCountDsecText.setText("好友");

            goldCountText.setText(mePageData.getGuest_count()+"");
            signCountText.setText(mePageData.getFans_count()+"");
            medalCountText.setText(mePageData.getFriend_count()+"");
        }else{

            goldCountText.setText(mePageData.getGold()+"");
            signCountText.setText(mePageData.getTotalSignDays()+"");
            medalCountText.setText(mePageData.getAchievementCount()+"");
        }

    }
    /**
     * Requests VIP status for the current lover tag and token, and sets the VIP row text from the
     * decrypted reply.
     */
    public void loadNetVIPDesc(){
        ModelBackInter modelBackInter= new ModelBackInter() {
            @Override
            public void success(String jsonStr) {
                // Uses the same unwrap steps as show: a non-zero code aborts, and otherwise the
                // DES-decrypted payload is parsed, here as VipData.
                EncryptionMain encryptionMain=appContext.gson.fromJson(jsonStr,EncryptionMain.class);
                if(encryptionMain.getCode()!=0){
                    return;
                }
                String showStr= DESUtil.decryptText(encryptionMain.getData());
                VipData vipData=appContext.gson.fromJson(showStr,VipData.class);
                // Only isvip values 0 and 1 are handled; any other value leaves both the cached
                // record and the row text unchanged.
                if(vipData.getIsvip()==0){
                    //暂存
                    SharedPreUtil.getInstance().setVipRecord("0");
                    vipTitleText.setText("未开通会员");
                    // The description for non-members differs by mode: single mode promotes more
                    // features, and two-person mode says one purchase covers both partners.
                    if("0".equals(SharedPreUtil.getInstance().getLoverTag())){
                        vipDescText.setText("开通会员，享受更多功能");
                    }else{
                        vipDescText.setText("一人开通，两人共享");
                    }
                    vipBtnText.setText("立即开通");
                }else if (vipData.getIsvip()==1){
                    //暂存
                    SharedPreUtil.getInstance().setVipRecord("1");
                    vipTitleText.setText("尊贵会员");
                    vipDescText.setText("超多会员福利点我查看");
                    vipBtnText.setText("立即续费");
                }
            }

            @Override
            public void error(String jsonStr) {

            }
        };
        // The response is delivered through modelBackInter; if the fragment's views are no longer
        // present, the callback still writes to the held references.
        ModelImpl.getInstance().loadNetVIPDesc(SharedPreUtil.getInstance().getLoverTag(),appContext.getToken(),modelBackInter);
    }
    /**
     * Every listed view id is routed to this single handler, and the switch below picks the action
     * by id.
     */
    @OnClick({R.id.exploreView,R.id.feelingLinear,R.id.medalView,R.id.loveTestLinear,R.id.recommendView, R.id.headImage, R.id.nameText, R.id.vipRel,R.id.goldLinear, R.id.signLinear, R.id.medalLinear, R.id.recordView,
            R.id.showLoveView, R.id.myTopicText,R.id.myCollectText, R.id.myDiaryText, R.id.myGiftText, R.id.myLoverView, R.id.myInLoveView, R.id.giftRankListView,R.id.lockView, R.id.setView,R.id.appStoreView,R.id.taskDetailImage,R.id.myGoldView})
    public void onViewClicked(View view) {
        // Most cases launch a screen through appContext and then log a "me" analytics event whose
        // label names the entry, and the mode where it applies.
        switch (view.getId()) {
            case R.id.lockView://密码解锁
                appContext.startActivity(LockSetActivity.class,mActivity);
                MobclickAgent.onEvent(mActivity, "me", "密码解锁");
                break;
            case R.id.headImage://头像或用户名
            case R.id.nameText://
                // The avatar and the name share one target: the new info setup screen in single
                // mode, and UserInfoActivity otherwise.
                if("0".equals(SharedPreUtil.getInstance().getLoverTag())){
                    appContext.startActivity(SingleUserInfoSetActivity.class,mActivity);
                    MobclickAgent.onEvent(mActivity,"me","个人信息-新版本");
                }else{
                    appContext.startActivity(UserInfoActivity.class, mActivity);
                    MobclickAgent.onEvent(mActivity, "me", "个人信息-老版本");

                }
                break;
            case R.id.vipRel://vip中心
                appContext.startActivity(VIPActivity.class, mActivity);
                MobclickAgent.onEvent(mActivity, "me", "VIP");
                break;
            case R.id.goldLinear://金币（仅双人模式）
                // In single mode this tap does nothing, because the counter then shows visitors
                // and no screen is opened for it.
                if(!"0".equals(SharedPreUtil.getInstance().getLoverTag())){
                    appContext.startActivity(GoldActivity.class, mActivity);
                    MobclickAgent.onEvent(mActivity, "me", "双人-金币");
                }
                break;
            case R.id.signLinear://日历签到或粉丝列表
                if("0".equals(SharedPreUtil.getInstance().getLoverTag())){
                    appContext.startActivity(MyFansListActivity.class, mActivity);
                    MobclickAgent.onEvent(mActivity, "me", "单人-粉丝列表");
                }else{
                    appContext.startActivity(SignActivity.class, mActivity);
                    MobclickAgent.onEvent(mActivity, "me", "双人-日历签到");
                }
                break;
            case R.id.medalLinear://成就或好友列表
                if("0".equals(SharedPreUtil.getInstance().getLoverTag())){
                    appContext.startActivity(MyFriendListActivity.class, mActivity);
                    MobclickAgent.onEvent(mActivity, "me", "单人-好友列表");
                }else{
                    appContext.startActivity(MedalActivity.class, mActivity);
                    MobclickAgent.onEvent(mActivity, "me", "双人-成就");
                }
                break;
            case R.id.recordView://恋爱记录
                appContext.startActivity(LoveRecordActivity.class, mActivity);
                MobclickAgent.onEvent(mActivity, "me", "恋爱记录");
                break;
            case R.id.medalView://勋章
                appContext.startActivity(MedalActivity.class, mActivity);
                MobclickAgent.onEvent(mActivity, "me", "勋章");
                break;
            case R.id.recommendView://推荐邀请好友
                // Sets up the shared popup with default data, hides its report option, then shows
                // it anchored to the name text.
                Share.getInstance().setDefaultData(mActivity,appContext);
                Share.getInstance().setHiddenJubao();//隐藏举报
                Share.getInstance().getPopupWindow(nameText);
                MobclickAgent.onEvent(mActivity, "me", "推荐app");
                break;
            case R.id.showLoveView://秀恩爱
                appContext.startActivity(ShowLoveActivity.class, mActivity);
                MobclickAgent.onEvent(mActivity, "me", "秀恩爱");
                break;
            case R.id.myTopicText://我的帖子
                // Entries that need an account send a logged-out user to login instead of the
                // screen, and no analytics event is logged in that case.
                if(appContext.isLogin()){
                    // The second string is "0" for the user's own posts; the collection case below
                    // passes "1" to the same list screen.
                    appContext.startActivity(UserTopicListActivity.class, mActivity,new String[]{appContext.getToken(),"0"});
                    MobclickAgent.onEvent(mActivity, "me", "我的帖子列表");
                }else{
                    appContext.goToLogin(mActivity);
                }

                break;
            case R.id.myCollectText://我的收藏
                if(appContext.isLogin()){
                    appContext.startActivity(UserTopicListActivity.class, mActivity,new String[]{appContext.getToken(),"1"});
                    MobclickAgent.onEvent(mActivity, "me", "我的收藏");
                }else{
                    appContext.goToLogin(mActivity);
                }
                break;
            case R.id.myDiaryText://我的日记
                if(appContext.isLogin()){
                    appContext.startActivity(DiaryListActivity.class, mActivity);
                    MobclickAgent.onEvent(mActivity, "me", "我的日记");
                }else{
                    appContext.goToLogin(mActivity);
                }
                break;
            case R.id.myGiftText://我的礼物
                if(appContext.isLogin()){
                    appContext.startActivity(GiftReceiveActivity.class, mActivity,new String[]{appContext.getToken()});
                    MobclickAgent.onEvent(mActivity, "me", "我的礼物");
                }else{
                    appContext.goToLogin(mActivity);
                }
                break;
            case R.id.myGoldView://我的金币
                if(appContext.isLogin()){
                    appContext.startActivity(GoldActivity.class, mActivity);
                    MobclickAgent.onEvent(mActivity, "me", "我的金币");
                }else{
                    appContext.goToLogin(mActivity);
                }
                break;

            case R.id.myLoverView://我的恋人
                appContext.startActivity(MeLoverNewActivity.class, mActivity);
                MobclickAgent.onEvent(mActivity, "me", "我的恋人");

                break;

            case R.id.myInLoveView://我恋爱了
                if(appContext.isLogin()){
                    appContext.startActivity(InviteLoverActivity.class, mActivity);
                    MobclickAgent.onEvent(mActivity, "me", "我恋爱了");
                }else{
                    appContext.goToLogin(mActivity);
                }
                break;

            case R.id.giftRankListView://礼物榜单
                if(appContext.isLogin()){
                    appContext.startActivity(SingleRankMainActivity.class, mActivity);
                    MobclickAgent.onEvent(mActivity, "me", "榜单");
                }else{
                    appContext.goToLogin(mActivity);
                }
                break;
            case R.id.setView://设置
                appContext.startActivity(MeSetActivity.class, mActivity);
                MobclickAgent.onEvent(mActivity, "me", "设置");
                break;


            case R.id.appStoreView://去评价
                // The market scheme opens this app's page in whatever store app handles it; the
                // new-task flag is added to the intent.
                Uri uri = Uri.parse("market://details?id=com.cydabex.space");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    getContext().startActivity(intent);
                    MobclickAgent.onEvent(mActivity, "me", "appStore");
                }catch (Exception e){
                    // When no app can handle the intent, startActivity throws. The exception is
                    // caught, a toast is shown, and the device name and version are logged to
                    // analytics.
                    Toast.makeText(getContext(), "无法找到App store", Toast.LENGTH_SHORT).show();
                    MobclickAgent.onEvent(mActivity, "me", "appStore-未找到本机内appStore-"+ DeviceManager.getInstance().getDeviceName()+ DeviceManager.getInstance().getDeviceVersion());
                }

                break;

            case R.id.taskDetailImage://签到详情
                appContext.startActivity(SignDetailActivity.class,mActivity);
                break;


            case R.id.exploreView://发现
                if(appContext.isLogin()){
                    // A stored value of "1" means the avatar is verified, and the explore screen
                    // opens directly.
                    if("1".equals(SharedPreUtil.getInstance().getUserIsAuthHead())){//已认证
                        appContext.startActivity(ExploreActivity.class,mActivity,2,new String[]{});
                    }else{//未认证
                        String lastTime=SharedPreUtil.getInstance().getHomeExploreAuthHeadPopTime();
                        // An unverified user gets the upload hint at most once per calendar day.
                        // The first tap of a day shows the popup instead of opening explore, and
                        // later taps that day open explore directly.
                        if(StringUtils.isEmpty(lastTime)||!StringUtils.isToday(lastTime)){//为空或跨天了可提示
                            // The time is recorded before the popup is shown, so a user who
                            // dismisses it is not asked again that day.
                            SharedPreUtil.getInstance().setHomeExploreAuthHeadPopTime(StringUtils.getCurrentTimeType(1));//记录提示时间
                            // The Handler is created on the click's thread, the main thread, and
                            // the popup is posted to it 100 ms later.
                            Handler handler=new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    popAuthHeadUploadHint();
                                }
                            },100);

                        }else{
                            // The analytics event below is logged for both verified and unverified
                            // users.
                            appContext.startActivity(ExploreActivity.class,mActivity,2,new String[]{});//提示过直接进入发现页

                        }


                    }
                    MobclickAgent.onEvent(mActivity, "me", "探索");
                }else{
                    appContext.goToLogin(mActivity);
                }
                break;
            case R.id.loveTestLinear://爱情测试
                // Title and URL both come from the content config; without a config, no screen
                // opens and only a failure event is logged.
                ConfigData configData=appContext.getAppConfig();
                if(configData!=null&&configData.getContentConfig()!=null){
                    String titel=configData.getContentConfig().getLoveTestName();
                    String url=configData.getContentConfig().getLoveTest();
                    appContext.startActivity(WebCommonActivity.class, mActivity,new String[]{titel,url});
                    MobclickAgent.onEvent(mActivity, "me", "爱情测试");
                }else{
                    MobclickAgent.onEvent(mActivity, "me", "爱情测试-跳转异常-配置参数异常");
                }
                break;
            case R.id.feelingLinear://情感测试
                // The click time is saved before the config check, so it is recorded even when the
                // screen cannot be opened.
                SharedPreUtil.getInstance().setDiscoveryFeel(StringUtils.getCurrentTimeType(1));//记录点击时间


                // Unlike the love test, the title is fixed here and only the URL comes from the
                // config.
                ConfigData configData1=appContext.getAppConfig();
                if(configData1!=null&&configData1.getContentConfig()!=null){
                    String titel="情感测试";
                    String url=configData1.getContentConfig().getFeelingTest();
                    appContext.startActivity(WebCommonActivity.class, mActivity,new String[]{titel,url});
                    MobclickAgent.onEvent(mActivity, "me", "情感测试");
                }else{
                    MobclickAgent.onEvent(mActivity, "me", "情感测试-跳转异常-配置参数异常");
                }
                break;

        }
    }
    /**
     * Builds the avatar upload hint popup through PopUtil and wires its two buttons.
     */
    public void popAuthHeadUploadHint(){
        View view= PopUtil.getInstance().getView(mActivity,R.layout.pop_auth_head_upload_hint,false);
        TextView okText=view.findViewById(R.id.okText);
        ImageView closeImage=view.findViewById(R.id.closeImage);
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm button closes the popup first and then opens the avatar upload
                // screen; the close button only dismisses it.
                PopUtil.getInstance().closePop();
                appContext.startActivity(SingleHeadUploadActivity.class,mActivity);
            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopUtil.getInstance().closePop();
            }
        });
    }




    /**
     * Delivered on the main thread, so the reloads and their view updates start from there; event
     * types not listed are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        switch (messageEvent.getType()){
            case AppConfig.EVENT_BUS_MAIN_REFRESH_USER_INFO://刷新个人信息
                loadNet();
                break;
            // A successful VIP payment refreshes only the VIP row, not the profile counters.
            case AppConfig.EVENT_BUS_MAIN_VIP_PAY_SUCCESS://刷新会员信息
                loadNetVIPDesc();
                break;
            // Gold changes reload the whole profile request, because the gold count is part of
            // that reply.
            case AppConfig.EVENT_BUS_GOLD_REFRESH:
                loadNet();
                break;
        }
    }
    /**
     * Unregistration is tied to onDestroy rather than to view destruction, so events can still
     * arrive while the fragment exists without a view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because EventBus logs or complains when an unregistered subscriber is removed.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }





}
