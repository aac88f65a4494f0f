/*
 * Builds the discovery tab. When its view is created it binds views, registers with EventBus,
 * applies the remote content config, and decides which hint labels to show. It then asks the
 * server for home data to decide the diary hint. Most hints follow one rule: a hint is shown while
 * the value stored in SharedPreUtil for that entry differs from StringUtils.getCurrentTimeType(1),
 * and onViewClicked hides it and stores the current value. The chat hint is driven only by
 * EventBus messages handled in Event, and the diary hint by both those messages and the server
 * count. Registration happens in onCreateView and is undone in onDestroy.
 */
package com.cydabex.space.ui.discovery;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.AppContext;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.home.ListHomeCategory;
import com.cydabex.space.been.home.LoveHomeData;
import com.cydabex.space.been.netConfig.ConfigData;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.ui.chat.ChatDetailActivity;
import com.cydabex.space.ui.diary.DiaryListActivity;
import com.cydabex.space.ui.discovery.activiteRecord.ActiveRecordActivity;
import com.cydabex.space.ui.discovery.desire.DesireActivity;
import com.cydabex.space.ui.discovery.desire.DesireSquareActivity;
import com.cydabex.space.ui.discovery.wake.WakeActivity;
import com.cydabex.space.ui.loveRecord.LoveRecordActivity;
import com.cydabex.space.ui.me.gold.GoldLuckDrawActivity;
import com.cydabex.space.ui.rankList.RankActivity;
import com.cydabex.space.ui.web.WebCommonActivity;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.scwang.smartrefresh.layout.header.FalsifyHeader;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoveryFrag extends Fragment {

    /**
     * Host activity captured in onAttach; it is the Context for the refresh header and footer, for
     * navigation and for analytics calls.
     */
    protected Activity mActivity;
    /**
     * Application object cast to AppContext in onCreate; it supplies the config, token, Gson
     * instance and startActivity helper.
     */
    private AppContext appContext;

    /**
     * The view fields below are filled by DiscoveryFrag_ViewBinding when ButterKnife.bind runs in
     * onCreateView, and are null before that.
     */
    @BindView(R.id.loveRecordText)
    TextView loveRecordText;
    @BindView(R.id.loveWakeText)
    TextView loveWakeText;
    @BindView(R.id.loveDesireText)
    TextView loveDesireText;
    @BindView(R.id.loveTestText)
    TextView loveTestText;
    @BindView(R.id.chatHintText)
    TextView chatHintText;
    @BindView(R.id.chatLinear)
    LinearLayout chatLinear;
    @BindView(R.id.diaryHintText)
    TextView diaryHintText;
    @BindView(R.id.diaryLinear)
    LinearLayout diaryLinear;
    @BindView(R.id.rankHintText)
    TextView rankHintText;
    @BindView(R.id.rankLinear)
    LinearLayout rankLinear;
    @BindView(R.id.feelingHintText)
    TextView feelingHintText;
    @BindView(R.id.feelingLinear)
    LinearLayout feelingLinear;
    @BindView(R.id.luckDrawHintText)
    TextView luckDrawHintText;
    @BindView(R.id.luckDrawLinear)
    LinearLayout luckDrawLinear;
    @BindView(R.id.forestHintText)
    TextView forestHintText;
    @BindView(R.id.forestLinear)
    LinearLayout forestLinear;
    @BindView(R.id.activeRecordHintText)
    TextView activeRecordHintText;
    @BindView(R.id.activeRecordLinear)
    LinearLayout activeRecordLinear;
    @BindView(R.id.scrollLinear)
    LinearLayout scrollLinear;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.loveTestImage)
    ImageView loveTestImage;
    @BindView(R.id.statusText)
    TextView statusText;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.feelHintText)
    TextView feelHintText;
    @BindView(R.id.loveTestLinear)
    LinearLayout loveTestLinear;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the fragment to be attached to an Activity; any other Context throws
        // ClassCastException here.
        this.mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the Application to be an AppContext. onCreate runs before onCreateView, so this
        // field is set before initData reads config, token or Gson through it.
        appContext = (AppContext)getActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.tab_discovery_frag, container, false);
        // Binding must come before initData, because initData writes to the bound views.
        ButterKnife.bind(this, root);
        // The guard avoids a second register call when the view is recreated while the fragment
        // instance survives, since EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
        return root;
    }

    public void initData() {
        // Sizes the statusText spacer to the device status-bar height so the content below starts
        // under the status bar.
        statusText.getLayoutParams().height = JUtils.getStatusBarHeight();
        smartRefreshLayout.setRefreshHeader(new FalsifyHeader(mActivity));
        smartRefreshLayout.setRefreshFooter(new FalsifyFooter(mActivity));
        ConfigData configData = appContext.getAppConfig();
        // Config may be null or lack a content section; then the love-test image, texts and
        // switches are skipped, and those views keep what the layout gives them.
        if(configData != null && (configData.getContentConfig() != null)){
            // The image URL is URL-decoded before it is handed to Glide.
            GlideImageLoad.loadImage(StringUtils.getURLDecoder(configData.getContentConfig().getLoveTestImage()), loveTestImage);
            loveTestText.setText(configData.getContentConfig().getLoveTestName());
            // The switches only turn rows on, and only for the value 1; any other value leaves the
            // layout's visibility untouched.
            if(configData.getContentConfig().getDiscoveryLoveTestSwitch() == 1){
                loveTestLinear.setVisibility(View.VISIBLE);
            }
            if(configData.getContentConfig().getDiscoveryFeelSwitch() == 1){
                feelingLinear.setVisibility(View.VISIBLE);
            }
            feelHintText.setText(configData.getContentConfig().getDiscoveryFeelTestHint());
        }
        // Each of these five checks shows its hint when the stored value for that entry differs
        // from the current getCurrentTimeType(1) value. The matching click stores the current
        // value, so the hint stays hidden until getCurrentTimeType(1) returns something different.
        if(!StringUtils.getCurrentTimeType(1).equals(SharedPreUtil.getInstance().getDiscoveryRank())){
            rankHintText.setVisibility(View.VISIBLE);
        }
        if(!StringUtils.getCurrentTimeType(1).equals(SharedPreUtil.getInstance().getDiscoveryFeel())){
            feelingHintText.setVisibility(View.VISIBLE);
        }
        if(!StringUtils.getCurrentTimeType(1).equals(SharedPreUtil.getInstance().getDiscoveryLuckDraw())){
            luckDrawHintText.setVisibility(View.VISIBLE);
        }
        if(!StringUtils.getCurrentTimeType(1).equals(SharedPreUtil.getInstance().getDiscoveryForest())){
            forestHintText.setVisibility(View.VISIBLE);
        }
        if(!StringUtils.getCurrentTimeType(1).equals(SharedPreUtil.getInstance().getDiscoveryActiveRecord())){
            activeRecordHintText.setVisibility(View.VISIBLE);
        }
        // The diary hint is decided by the server count, not by a stored value.
        loadNetDiaryCount();
    }

    /**
     * Requests home data for the stored lover tag with the user's token. Only a code-0 response
     * changes anything, and then only by showing diaryHintText, never by hiding it.
     */
    public void loadNetDiaryCount() {
        ModelImpl.getInstance().loadNetLoveHome(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String result) {
                // The response is an envelope: the code picks the branch, and data holds
                // DES-encrypted JSON that is decrypted and parsed as LoveHomeData.
                EncryptionMain encryptionMain = appContext.gson.fromJson(result, EncryptionMain.class);
                switch (encryptionMain.getCode()) {
                    case 0:
                        String dataContent = DESUtil.decryptText(encryptionMain.getData());
                        LoveHomeData iResult = appContext.gson.fromJson(dataContent, LoveHomeData.class);
                        // Example: categories [{id 3, count 2}, {id 5, count 0}] reach id 5, where
                        // count 0 leaves the hint as it is and return ends the callback. With {id
                        // 5, count 4} the hint becomes visible. Without an id 5 entry the loop
                        // ends and nothing changes.
                        for (ListHomeCategory categoryData : iResult.getListHomeCategory()) {
                            switch (categoryData.getId()) {
                                // category 5 carries the diary count
                                case 5:
                                    if (categoryData.getCount() > 0) {
                                        diaryHintText.setVisibility(View.VISIBLE);
                                    }
                                    return;
                            }
                        }
                        break;
                }
            }

            // Failures are ignored, so the diary hint keeps its previous visibility.
            @Override
            public void error(String msg) {
            }
        });
    }

    @OnClick({R.id.loveRecordText, R.id.loveWakeText, R.id.loveDesireText, R.id.chatLinear, R.id.diaryLinear,
            R.id.feelingLinear, R.id.rankLinear, R.id.luckDrawLinear, R.id.forestLinear, R.id.squareLinear,
            R.id.activeRecordLinear, R.id.loveTestLinear})
    public void onViewClicked(View view) {
        // Most cases open a screen through appContext.startActivity and then log a MobclickAgent
        // event in the discovery group; squareLinear logs nothing, and forestLinear opens nothing.
        switch (view.getId()) {
            case R.id.loveRecordText:
                appContext.startActivity(LoveRecordActivity.class, mActivity);
                MobclickAgent.onEvent(mActivity, "discovery", "恋爱记录");
                break;
            case R.id.loveWakeText:
                appContext.startActivity(WakeActivity.class, mActivity);
                MobclickAgent.onEvent(mActivity, "discovery", "叫醒");
                break;
            case R.id.loveDesireText:
                appContext.startActivity(DesireActivity.class, mActivity);
                MobclickAgent.onEvent(mActivity, "discovery", "愿望");
                break;
            case R.id.squareLinear:
                appContext.startActivity(DesireSquareActivity.class, mActivity);
                break;
            case R.id.chatLinear:
                appContext.startActivity(ChatDetailActivity.class, mActivity);
                MobclickAgent.onEvent(mActivity, "discovery", "蜜语");
                break;
            case R.id.diaryLinear:
                // Only the view is hidden and nothing is stored, because the diary hint is
                // recomputed from the server count on the next initData and can also be cleared by
                // an EventBus message.
                diaryHintText.setVisibility(View.GONE);
                appContext.startActivity(DiaryListActivity.class, mActivity);
                MobclickAgent.onEvent(mActivity, "discovery", "日记");
                break;
            case R.id.rankLinear:
                rankHintText.setVisibility(View.GONE);
                // Storing the current value is what keeps rankHintText hidden on the next
                // initData. Feeling, luck draw, forest and active record follow the same pattern.
                SharedPreUtil.getInstance().setDiscoveryRank(StringUtils.getCurrentTimeType(1));
                appContext.startActivity(RankActivity.class, mActivity);
                MobclickAgent.onEvent(mActivity, "discovery", "排行榜");
                break;
            case R.id.feelingLinear:
                feelingHintText.setVisibility(View.GONE);
                // The hint is cleared and stored before the config check, so it stays dismissed
                // even if the test page cannot be opened.
                SharedPreUtil.getInstance().setDiscoveryFeel(StringUtils.getCurrentTimeType(1));
                ConfigData configData = appContext.getAppConfig();
                if(configData != null && (configData.getContentConfig() != null)){
                    String feelingTestUrl = configData.getContentConfig().getFeelingTest();
                    // WebCommonActivity receives a two-element array of title then URL. Here the
                    // title is a fixed string, while the love-test case takes both from config.
                    appContext.startActivity(WebCommonActivity.class, mActivity, new String[]{"情感测试", feelingTestUrl});
                    MobclickAgent.onEvent(mActivity, "discovery", "情感测试");
                }else{
                    // With no content config no page opens, and a distinct event label records the
                    // failed jump instead.
                    MobclickAgent.onEvent(mActivity, "discovery", "情感测试-跳转异常-配置参数异常");
                }
                break;
            case R.id.luckDrawLinear:
                luckDrawHintText.setVisibility(View.GONE);
                SharedPreUtil.getInstance().setDiscoveryLuckDraw(StringUtils.getCurrentTimeType(1));
                appContext.startActivity(GoldLuckDrawActivity.class, mActivity);
                MobclickAgent.onEvent(mActivity, "discovery", "抽奖");
                break;
            // This entry only clears and stores its hint and logs the click; no screen is started.
            case R.id.forestLinear:
                forestHintText.setVisibility(View.GONE);
                SharedPreUtil.getInstance().setDiscoveryForest(StringUtils.getCurrentTimeType(1));
                MobclickAgent.onEvent(mActivity, "discovery", "森林");
                break;
            case R.id.activeRecordLinear:
                activeRecordHintText.setVisibility(View.GONE);
                SharedPreUtil.getInstance().setDiscoveryActiveRecord(StringUtils.getCurrentTimeType(1));
                appContext.startActivity(ActiveRecordActivity.class, mActivity);
                MobclickAgent.onEvent(mActivity, "discovery", "活跃记录");
                break;
            case R.id.loveTestLinear:
                // Unlike the other config-driven entry, the love test has no hint to clear and no
                // stored value to update.
                ConfigData configData1 = appContext.getAppConfig();
                if(configData1 != null && (configData1.getContentConfig() != null)){
                    String loveTestName = configData1.getContentConfig().getLoveTestName();
                    String loveTestUrl = configData1.getContentConfig().getLoveTest();
                    appContext.startActivity(WebCommonActivity.class, mActivity, new String[]{loveTestName, loveTestUrl});
                    MobclickAgent.onEvent(mActivity, "discovery", "爱情测试");
                }else{
                    MobclickAgent.onEvent(mActivity, "discovery", "爱情测试-跳转异常-配置参数异常");
                }
                break;
        }
    }

    /**
     * Delivered on the main thread, so touching views here is allowed; other event types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getType()) {
            case AppConfig.EVENT_BUS_MAIN_CHAT_MSG_COUNT:
                chatHintText.setVisibility(View.VISIBLE);
                break;
            case AppConfig.EVENT_BUS_MAIN_CHAT_MSG_COUNT_DELETE:
                chatHintText.setVisibility(View.GONE);
                break;
            case AppConfig.EVENT_BUS_MAIN_DIARY_CLEAR_HINT:
                diaryHintText.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView; the guard makes this harmless when no
        // registration happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
