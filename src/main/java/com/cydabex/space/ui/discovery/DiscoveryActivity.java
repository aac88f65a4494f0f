/*
 * Builds the discovery screen: a list of feature rows, each opening another screen or a web page,
 * some with a small hint badge. onCreate binds the views, then initData sets the title and the
 * rows' visibility from the app config and SharedPreUtil, and loadNetDiaryCount asynchronously
 * decides the diary badge. Most badges follow one rule: the badge shows while the value stored for
 * that row differs from StringUtils.getCurrentTimeType(1), and a click on the row stores the
 * current value. The chat and diary badges are also shown or hidden by EventBus messages handled
 * in Event, and MobclickAgent records page time and each click.
 */
package com.cydabex.space.ui.discovery;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.home.ListHomeCategory;
import com.cydabex.space.been.home.LoveHomeData;
import com.cydabex.space.been.netConfig.ConfigData;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.TextViewMiddleBold;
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

import java.util.List;

/**
 * 发现界面
 */
public class DiscoveryActivity extends BaseActivity {

    /**
     * View fields filled in by the binding class; the ones ending in HintText are badges toggled
     * below, and most clickable rows send their clicks to onViewClicked.
     */
    TextView loveRecordText;
    TextView loveWakeText;
    TextView loveDesireText;
    TextView loveTestText;
    TextView chatHintText;
    LinearLayout chatLinear;
    TextView diaryHintText;
    LinearLayout diaryLinear;
    TextView rankHintText;
    LinearLayout rankLinear;
    TextView feelingHintText;
    LinearLayout feelingLinear;
    TextView luckDrawHintText;
    LinearLayout luckDrawLinear;
    TextView forestHintText;
    LinearLayout forestLinear;
    TextView activeRecordHintText;
    LinearLayout activeRecordLinear;
    LinearLayout scrollLinear;
    SmartRefreshLayout smartRefreshLayout;
    ImageView loveTestImage;
    TextView barTitle;
    TextView feelHintText;
    LinearLayout loveTestLinear;
    LinearLayout barBack;
    TextViewMiddleBold barRightText;
    LinearLayout barRight;
    TextView squareHintText;
    LinearLayout squareLinear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discovery_activity);
        // Must come after setContentView so the views exist, and before initData, which writes to
        // these fields straight away.
        ButterKnife.bind(this);
        initData();
        // The diary badge depends on a network reply, so it is requested once per creation and may
        // appear after the screen is already visible.
        loadNetDiaryCount();
    }

    public void initData() {
        barTitle.setText("发现");
        // Only the library's falsify header and footer are installed and no refresh listener is
        // set here, so pulling the list loads nothing.
        smartRefreshLayout.setRefreshHeader(new FalsifyHeader(this));
        smartRefreshLayout.setRefreshFooter(new FalsifyFooter(this));
        // The config may be null or lack its content part; in that case the love test image, name,
        // switches and feel hint all keep the layout's values.
        ConfigData configData = appContext.getAppConfig();

        if (configData != null && configData.getContentConfig() != null) {
            // The image address is URL-decoded before it is passed to Glide.
            GlideImageLoad.loadImage(StringUtils.getURLDecoder(configData.getContentConfig().getLoveTestImage()), loveTestImage);
            loveTestText.setText(configData.getContentConfig().getLoveTestName());
            // Only the value 1 makes the row visible; any other value leaves the visibility set in
            // the layout, and the feel switch below works the same way.
            if (configData.getContentConfig().getDiscoveryLoveTestSwitch() == 1) {
                loveTestLinear.setVisibility(View.VISIBLE);
            }
            if (configData.getContentConfig().getDiscoveryFeelSwitch() == 1) {
                feelingLinear.setVisibility(View.VISIBLE);
            }
            feelHintText.setText(configData.getContentConfig().getDiscoveryFeelTestHint());
        }

        // Same badge rule for five rows: if the stored rank value is null or differs from
        // getCurrentTimeType(1), the badge shows. After a click stores the current value, the
        // badge stays hidden on later visits until getCurrentTimeType(1) returns something else.
        if (!StringUtils.getCurrentTimeType(1).equals(SharedPreUtil.getInstance().getDiscoveryRank())) {
            rankHintText.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.getCurrentTimeType(1).equals(SharedPreUtil.getInstance().getDiscoveryFeel())) {
            feelingHintText.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.getCurrentTimeType(1).equals(SharedPreUtil.getInstance().getDiscoveryLuckDraw())) {
            luckDrawHintText.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.getCurrentTimeType(1).equals(SharedPreUtil.getInstance().getDiscoveryForest())) {
            forestHintText.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.getCurrentTimeType(1).equals(SharedPreUtil.getInstance().getDiscoveryActiveRecord())) {
            activeRecordHintText.setVisibility(View.VISIBLE);
        }
    }


    /***
     * 加载网络请求 日记个数
     */
    public void loadNetDiaryCount() {
        // Sends the stored lover tag and the login token; the callback only ever makes the diary
        // badge visible and never hides it.
        ModelImpl.getInstance().loadNetLoveHome(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String body) {
                EncryptionMain encryptionMain = appContext.gson.fromJson(body, EncryptionMain.class);
                // A non-zero code ends the callback silently, so a failed request leaves the diary
                // badge as it was.
                if (encryptionMain.getCode() != 0) {
                    return;
                }
                //解密
                String decryptData = DESUtil.decryptText(encryptionMain.getData());
                LoveHomeData loveHomeData = appContext.gson.fromJson(decryptData, LoveHomeData.class);
                List<ListHomeCategory> list = loveHomeData.getListHomeCategory();

                for (ListHomeCategory listHomeCategory : list) {
                    // Only the first category whose id is 5 is looked at. For example, a count of
                    // 3 shows the diary badge and a count of 0 leaves it unchanged, and break
                    // stops the search after that entry either way.
                    if (listHomeCategory.getId() == 5) {
                        if (listHomeCategory.getCount() > 0) {
                            diaryHintText.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                }
            }

            @Override
            public void error(String error) {

            }
        });
    }

    /**
     * Runs on the main thread so the views can be changed directly. The chat count event shows the
     * chat badge, the delete event hides it, and the diary clear event hides the diary badge; any
     * other type is ignored.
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
        // Checked first so unregister is only called when this activity is actually subscribed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here is paired with onPageEnd in onPause using the same page name, so each
        // visible period is timed as one page view.
        MobclickAgent.onPageStart("发现页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("发现页面");
        MobclickAgent.onPause(this);
    }

    /**
     * Single click handler for every bound row, chosen by view id. Badge rows hide their badge,
     * and most of them store the current time value before opening the next screen and logging a
     * "discovery" event.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.loveRecordText:
                appContext.startActivity(LoveRecordActivity.class,this);
                MobclickAgent.onEvent(this, "discovery", "恋爱记录");
                break;
            case R.id.loveWakeText:
                appContext.startActivity(WakeActivity.class,this);
                MobclickAgent.onEvent(this, "discovery", "叫醒");
                break;
            case R.id.loveDesireText:
                appContext.startActivity(DesireActivity.class,this);
                MobclickAgent.onEvent(this, "discovery", "愿望");
                break;
            case R.id.chatLinear:
                appContext.startActivity(ChatDetailActivity.class,this);
                MobclickAgent.onEvent(this, "discovery", "蜜语");
                break;
            case R.id.diaryLinear:
                // The diary badge is only hidden, not stored, so it can show again on the next
                // creation if the reply's count is still above 0.
                diaryHintText.setVisibility(View.GONE);
                appContext.startActivity(DiaryListActivity.class,this);
                MobclickAgent.onEvent(this, "discovery", "日记");
                break;
            case R.id.rankLinear:
                rankHintText.setVisibility(View.GONE);
                SharedPreUtil.getInstance().setDiscoveryRank(StringUtils.getCurrentTimeType(1));
                appContext.startActivity(RankActivity.class,this);
                MobclickAgent.onEvent(this, "discovery", "排行榜");
                break;
            case R.id.feelingLinear:
                feelingHintText.setVisibility(View.GONE);
                SharedPreUtil.getInstance().setDiscoveryFeel(StringUtils.getCurrentTimeType(1));
                // The config is read again at click time; if it is missing, only a failure event
                // is logged and no page opens.
                ConfigData configData = appContext.getAppConfig();
                if (configData != null && configData.getContentConfig() != null) {
                    String url = configData.getContentConfig().getFeelingTest();
                    // The extras are passed as a two-element array: page title first, then the
                    // address from the config.
                    appContext.startActivity(WebCommonActivity.class,this,
                            new String[]{"情感测试", url});
                    MobclickAgent.onEvent(this, "discovery", "情感测试");
                } else {
                    MobclickAgent.onEvent(this, "discovery", "情感测试-跳转异常-配置参数异常");
                }
                break;
            case R.id.luckDrawLinear:
                luckDrawHintText.setVisibility(View.GONE);
                SharedPreUtil.getInstance().setDiscoveryLuckDraw(StringUtils.getCurrentTimeType(1));
                appContext.startActivity(GoldLuckDrawActivity.class,this);
                MobclickAgent.onEvent(this, "discovery", "抽奖");
                break;
            // This row only hides its badge, stores the time value and logs the event; no screen
            // is started.
            case R.id.forestLinear:
                forestHintText.setVisibility(View.GONE);
                SharedPreUtil.getInstance().setDiscoveryForest(StringUtils.getCurrentTimeType(1));
                MobclickAgent.onEvent(this, "discovery", "森林");
                break;
            case R.id.activeRecordLinear:
                activeRecordHintText.setVisibility(View.GONE);
                SharedPreUtil.getInstance().setDiscoveryActiveRecord(StringUtils.getCurrentTimeType(1));
                appContext.startActivity(ActiveRecordActivity.class,this);
                MobclickAgent.onEvent(this, "discovery", "活跃记录");
                break;
            case R.id.loveTestLinear:
                // Unlike the feeling test, the page title comes from the configured love test name
                // rather than a fixed string.
                ConfigData loveTestConfigData = appContext.getAppConfig();
                if (loveTestConfigData != null && loveTestConfigData.getContentConfig() != null) {
                    String loveTestName = loveTestConfigData.getContentConfig().getLoveTestName();
                    String loveTestUrl = loveTestConfigData.getContentConfig().getLoveTest();
                    appContext.startActivity(WebCommonActivity.class,this,
                            new String[]{loveTestName, loveTestUrl});
                    MobclickAgent.onEvent(this, "discovery", "爱情测试");
                } else {
                    MobclickAgent.onEvent(this, "discovery", "爱情测试-跳转异常-配置参数异常");
                }
                break;
            case R.id.squareLinear:
                // No badge or analytics event is handled for this row.
                appContext.startActivity(DesireSquareActivity.class,this);
                break;
        }
    }
}
