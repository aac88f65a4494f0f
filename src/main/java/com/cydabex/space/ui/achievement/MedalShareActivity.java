/*
 * Hosts a MedalShareView for one medal and lets the user share that view rendered as a bitmap.
 * initData reads the medal id from the intent and builds the view, which loads its poster itself.
 * When the view posts the show-share-button event over EventBus, Event makes submitText visible.
 * Registration happens in onCreate before the view is built, so it is in place before the view's
 * request can answer, and it is undone in onDestroy. isCy records whether the share popup was
 * opened since the last resume, and onStop uses it to decide whether to clear the saved last-page
 * name.
 */
package com.cydabex.space.ui.achievement;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.share.Share;
import com.cydabex.space.util.SharedPreUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MedalShareActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.submitText)
    TextView submitText;
    private MedalShareView medalShareView;
    /**
     * True after each onResume; set to false when the share popup is opened.
     */
    private boolean isCy = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medal_share);
        appContext.setStatusBarColor(this, 0, true);
        // Lets the content lay out under the status bar, whose colour was just set to 0.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);    //全屏布局
        ButterKnife.bind(this);
        // Guarded because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
    }



    public void initData() {
        // The key0 extra carries the medal id, which the view sends as the taskId of its request.
        medalShareView = new MedalShareView(MedalShareActivity.this, getIntent().getStringExtra("key0"));
        linear.addView(medalShareView);
        MobclickAgent.onEvent(getApplicationContext(),"medal","分享页面");
    }

    @OnClick({R.id.barBack, R.id.submitText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.submitText:
                // The bitmap is rendered at tap time from the view's recorded size; createImage
                // returns null if the view has not been laid out yet.
                Share.getInstance().setAllData(this, appContext,medalShareView.createImage());
                Share.getInstance().setHiddenJubao();
                Share.getInstance().getPopupWindow(barBack);
                // An onStop that comes before the next onResume will now clear the saved page
                // name.
                isCy=false;
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent message){
        switch (message.getType()) {
            case AppConfig.EVENT_BUS_MEDAL_SHOW_SHARE_BUTTON:    //勋章已领取，显示分享按钮
                // The button is shown only through this event, that is, only once the view reports
                // a non-empty receive time.
                submitText.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded the same way as registration, since onDestroy can run without a matching
        // register.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isCy=true;
        MobclickAgent.onPageStart("勋章分享页面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("勋章分享页面");
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onStop() {
        super.onStop();
        if (!isCy){
            SharedPreUtil.getInstance().setPageLastInName("");
        }
    }
}
