/*
 * Screen for creating a new check-in task. The user types a name of at most 14 characters, sees a
 * remaining-character counter, and submits with either the title-bar action or the bottom button.
 * Submitting checks that the name is not empty, builds a parameter map of user, lover-home, device
 * and signing fields, turns it into JSON and passes it to ModelImpl with a callback. On result
 * code 0 the page shows the message, posts a creation event on EventBus, logs an analytics event
 * and closes 500 ms later. Other codes and transport errors only show a message. onResume and
 * onPause pair the analytics page start and end.
 */
package com.cydabex.space.ui.daka;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.DeviceManager;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 打卡创建页
 */
public class DakaCreateActivity extends BaseActivity {
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.barRightText)
    TextView barRightText;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.hintCountText)
    TextView hintCountText;
    @BindView(R.id.submitRel)
    RelativeLayout submitRel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daka_create);
        //设置状态栏字体颜色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The layout must be set before ButterKnife.bind, and binding must happen before initData,
        // because initData uses the bound views.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * 初始化数据
     */
    public void initData() {
        barTitle.setText("新建打卡");
        barRight.setVisibility(View.VISIBLE);
        barRightText.setText("完成");
        barRightText.setTextColor(getResources().getColor(R.color.red_ff4567));
        // The length filter caps the name at 14 characters, so the counter below stays between 0
        // and 14.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter only changes after an edit: typing 5 characters shows 还剩9个字. Until
                // the first edit, hintCountText keeps whatever text the layout gives it.
                hintCountText.setText("还剩" + (14 - s.length()) + "个字");
            }
        });
    }

    /**
     * 事件监听
     *
     * @param view
     */
    @OnClick({R.id.barBack, R.id.barRight, R.id.submitRel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            // The title-bar action and the bottom button share one path. An empty name shows an
            // info message and sends no request.
            case R.id.barRight:
            case R.id.submitRel:
                if (StringUtils.isEmpty(editText.getText().toString())) {
                    mSVProgressHUD.showInfoWithStatus("请填写打卡名字哦");
                    return;
                }
                loadNetDakaTaskAdd();
                break;
        }
    }

    /**
     * 请求->创建打卡
     */
    public void loadNetDakaTaskAdd() {
        // 创建参数
        Map<String, Object> map = new HashMap<>();
        map.put("userid", appContext.getToken());//用户token
        map.put("lovehomeid", SharedPreUtil.getInstance().getLoverTag());//爱巢ID
        map.put("name", editText.getText().toString());
        // isprivate is always sent as "0"; this page offers no other choice.
        map.put("isprivate", "0");
        map.put("mid", DeviceManager.getInstance().getMID());
        map.put("sign", URLManager.getInstance().getSign());
        map.put("clientid", DeviceManager.getInstance().getCilentID());
        map.put("version", DeviceManager.getInstance().getAppVersionName());
        // The request body is the whole map as one JSON string, built with the shared Gson
        // instance.
        String str = appContext.gson.toJson(map);//转Json
        ModelImpl.getInstance().loadNetDakaTaskAdd(str, new ModelBackInter() {
            @Override
            public void success(String result) {
                StatusMain statusMain = appContext.gson.fromJson(result, StatusMain.class);
                // Only code 0 counts as success. Any other code shows the server message as an
                // error and leaves the page open with the typed name.
                if (statusMain.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                    // Subscribers to EVENT_BUS_DAKA_CREATE_SUCCESS learn of the new task from this
                    // broadcast, which is sent before the page closes.
                    EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_BUS_DAKA_CREATE_SUCCESS));
                    MobclickAgent.onEvent(DakaCreateActivity.this.getApplicationContext(), "daka", "创建打卡页面-创建成功");//友盟统计创建结果
                    // Closing waits 500 ms, so the success message stays on screen briefly before
                    // finish() runs.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);
                } else {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                    MobclickAgent.onEvent(DakaCreateActivity.this.getApplicationContext(), "daka", "创建打卡页面-创建失败" + statusMain.getMsg());
                }
            }

            @Override
            public void error(String msg) {
                mSVProgressHUD.showErrorWithStatus(msg);
            }
        });
    }



    /**
     * 友盟统计页面用
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so the analytics library
        // can pair start and end.
        MobclickAgent.onPageStart("打卡创建页面");
        MobclickAgent.onResume(this);
    }

    /**
     * 友盟统计页面用
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("打卡创建页面");
        MobclickAgent.onPause(this);
    }
}
