/*
 * Shows a preview of one home decoration GIF and lets the user apply or remove it, or sends
 * non-VIP users to the membership screen. The decoration arrives as JSON in intent extra key1, and
 * key0 names the decoration currently in use; changeSubmit compares the two to choose the button's
 * label and click action. Applying or cancelling goes through loadNetSetBg, which on success
 * updates isPpUse, rebuilds the button and posts a home-background refresh event. VIP status is
 * fetched again on every resume and after a payment-success event, and each fetch rebuilds the
 * button.
 */
package com.cydabex.space.ui.love;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.bg.ListHomeBackgroundAndAdorn;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.vip.VipData;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.ui.vip.VIPActivity;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoveGifShowActivity extends BaseActivity {
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRightText)
    TextView barRightText;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.submitText)
    TextView submitText;

    /**
     * Name of the previewed decoration, compared against isPpUse to tell whether it is already
     * applied.
     */
    private String curName;
    private ListHomeBackgroundAndAdorn data;
    /**
     * Name of the decoration in use; set to curName after applying and to an empty string after
     * cancelling.
     */
    private String isPpUse;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.love_gif_show);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ButterKnife.bind(this);
        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        initData();
    }

    public void initData() {
        barTitle.setText("预览");
        isPpUse=getIntent().getStringExtra("key0");
        // key1 must hold ListHomeBackgroundAndAdorn JSON, because data.getName() below
        // dereferences the parsed result.
        data = appContext.gson.fromJson(getIntent().getStringExtra("key1"), ListHomeBackgroundAndAdorn.class);
        curName = data.getName();
        GlideImageLoad.loadImageNoPlace(StringUtils.getURLDecoder(data.getGifPic()), image);
        // The id travels on the button's tag so the click listeners can read it back through
        // v.getTag().
        submitText.setTag(data.getId());
        changeSubmit();
        MobclickAgent.onEvent(getApplicationContext(),"homeGifShow","gif展示");
    }

    public void changeSubmit() {
        // Only isvip == 1 allows applying; any other value shows the membership prompt. For
        // example, isvip 1 with isPpUse equal to curName gives the cancel action.
        if (data.getIsvip() == 1) {
            // Calling equals on curName means a null isPpUse, when key0 is absent, counts as not
            // in use.
            if (curName.equals(isPpUse)) {
                submitText.setText("取消装饰");
                // Each call replaces the previous listener, so calling changeSubmit again after a
                // state change is enough to switch the action.
                submitText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 2 with isReset 1 asks for removal, and the apply branch below sends
                        // isReset 0.
                        loadNetSetBg(v.getTag().toString(), 2, 1);
                        MobclickAgent.onEvent(getApplicationContext(),"homeGifShow","取消装饰");
                    }
                });
            } else {
                submitText.setText("使用该装饰");
                submitText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadNetSetBg(v.getTag().toString(), 2, 0);
                        MobclickAgent.onEvent(getApplicationContext(),"homeGifShow","使用该装饰");
                    }
                });
            }
        }else {
            submitText.setText("会员使用");
            submitText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appContext.startActivity(VIPActivity.class,LoveGifShowActivity.this);
                    MobclickAgent.onEvent(getApplicationContext(),"homeGifShow","跳转-购买会员");
                }
            });
        }
    }

    public void loadNetSetBg(final String bgTag, final int type, final int isReset) {
        mSVProgressHUD.showWithStatus("设置中");
        ModelImpl.getInstance().loadNetSetHomeBg(SharedPreUtil.getInstance().getLoverTag(), bgTag, type, appContext.getToken(), isReset, new ModelBackInter() {
            @Override
            public void success(String msg) {
                StatusMain data = appContext.gson.fromJson(msg, StatusMain.class);
                // Code 0 means the server accepted the request, and isReset decides which local
                // state to record.
                if (data.getCode() == 0) {
                    if (isReset == 0) {
                        mSVProgressHUD.showSuccessWithStatus(data.getMsg());
                        // Recording the new state locally lets changeSubmit flip the button
                        // without another fetch.
                        isPpUse=curName;
                    } else {
                        mSVProgressHUD.showSuccessWithStatus("取消装饰成功");
                        isPpUse="";
                    }
                    changeSubmit();
                    // notify other screens that the home decoration changed
                    EventBus.getDefault().post(new MessageEvent<>(AppConfig.EVENT_BUS_HOME_BG_REFRESH));
                } else
                    mSVProgressHUD.showErrorWithStatus(data.getMsg());
            }

            @Override
            public void error(String msg) {
                mSVProgressHUD.showErrorWithStatus(msg);
            }
        });
    }

    public void loadNetVIPDesc() {
        ModelImpl.getInstance().loadNetVIPDesc(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String msg) {

                EncryptionMain data = appContext.gson.fromJson(msg, EncryptionMain.class);
                // A nonzero code leaves isvip and the button unchanged. Otherwise the payload is
                // DES-encrypted and must be decrypted before it is parsed as VipData.
                if (data.getCode() != 0) return;
                String des = DESUtil.decryptText(data.getData());
                VipData vips = appContext.gson.fromJson(des, VipData.class);

                // The activity's field is named through LoveGifShowActivity.this because the local
                // variable data shadows it.
                LoveGifShowActivity.this.data.setIsvip(vips.getIsvip());

                changeSubmit();

            }

            // Failures are ignored, so the button keeps its last state.
            @Override
            public void error(String msg) {
            }
        });
    }

    @OnClick({R.id.barBack})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.barBack)
            finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Only the VIP payment-success type triggers a fetch, and other event types are ignored.
        switch (event.getType()) {
            // reload the VIP status
            case AppConfig.EVENT_BUS_MAIN_VIP_PAY_SUCCESS:
                loadNetVIPDesc();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here rather than in onPause keeps main-thread events arriving while
        // another screen, such as VIPActivity, is on top.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on each resume also covers returning from VIPActivity, alongside the payment
        // event path.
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
