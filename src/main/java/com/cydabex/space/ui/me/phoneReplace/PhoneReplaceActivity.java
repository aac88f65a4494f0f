/*
 * Lets the user replace their bound phone number: they type a number, request a verification code,
 * type the code, and submit both to the bind endpoint. Both text watchers call
 * checkPhoneAndCheckCode, so the submit background changes with the current validity of the form.
 * PhoneReplaceActivity_ViewBinding fills the view fields and routes clicks to onViewClicked
 * through ButterKnife.bind. Countdown ticks arrive as EventBus messages. While a countdown runs,
 * checkCodeText shows the remaining value and code requests are ignored; its completion event
 * restores the "获取" label and unlocks the phone field. After a successful bind, the activity posts
 * a phone-replace success event and closes itself.
 */
package com.cydabex.space.ui.me.phoneReplace;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.DeviceManager;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.util.StringUtils;
import com.cydabex.space.volley.StringCallBack;
import com.cydabex.space.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneReplaceActivity extends BaseActivity {


    /**
     * These fields are set by PhoneReplaceActivity_ViewBinding during ButterKnife.bind in onCreate
     * and set back to null by its unbind, so they are only usable between those two calls.
     */
    LinearLayout barBack;
    TextView barTitle;
    EditText phoneEdit;
    EditText checkCodeEdit;
    ImageView submitBgImage;
    RelativeLayout submitRel;
    TextView checkCodeText;
    //输入法
    private InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_replace);
        // Binding must happen after setContentView, because the lookup searches the window's
        // views, and before initData and initEvent, which dereference barTitle, phoneEdit and
        // checkCodeEdit.
        ButterKnife.bind(this);
        // The isRegistered guard avoids EventBus rejecting a second registration of the same
        // subscriber; onDestroy undoes this registration.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        appContext.setStatusBarColor(this, getResources().getColor(R.color.white), false);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);   //设置状态栏字体颜色为黑色
        // Kept so that loadGetCheckCode can hide the soft keyboard after it locks the phone field.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initData();
        initEvent();
    }


    /**
     * 初始化数据
     */
    public void initData() {
        barTitle.setText("更换手机号");
    }

    public void initEvent() {
        // Every edit of either field re-runs the validity check, so the submit image follows each
        // keystroke; only onTextChanged does any work.
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkPhoneAndCheckCode();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        checkCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkPhoneAndCheckCode();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Called by the click listeners that PhoneReplaceActivity_ViewBinding sets on barBack,
     * checkCodeText and submitRel. On submit, the number is checked before the code, so with both
     * wrong only the phone-number message appears.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.checkCodeText:
                pushCheckCode();
                break;
            case R.id.submitRel:
                if (!StringUtils.isPhoneNumber(phoneEdit.getText().toString())) {
                    mSVProgressHUD.showInfoWithStatus("请正确填写电话号");
                } else if (StringUtils.isEmpty(checkCodeEdit.getText().toString())){
                    mSVProgressHUD.showInfoWithStatus("请正确填写验证码");
                } else {
                    loadNetPhoneBind();
                }

                break;
        }
    }

    /**
     * 发起获取验证码
     */
    public void pushCheckCode() {
        // The label equals "获取" only when no countdown is running, because each
        // EVENT_BUS_DOWN_TIME tick overwrites it with the remaining value. Taps during a countdown
        // therefore return here without sending another request.
        if (!"获取".equals(checkCodeText.getText().toString())) {
            return;
        }
        if (!StringUtils.isPhoneNumber(phoneEdit.getText().toString())) {
            mSVProgressHUD.showInfoWithStatus("请正确填写电话号");
        } else {
            loadGetCheckCode(phoneEdit.getText().toString());
        }
    }

    //添加、获取验证码
    public void loadGetCheckCode(String mobile) {
        String url = URLManager.getInstance().getURLCheckCode(mobile, 4);
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                // The server message is shown whatever the outcome. On code 0, and only when
                // appContext.getDownTime() returns true, the phone field is made unfocusable and
                // the keyboard is toggled away. The number then stays the one the code was sent to
                // until EVENT_BUS_DOWN_TIME_COMPLETE makes the field focusable again.
                StatusMain statusMain = appContext.gson.fromJson(result, StatusMain.class);
                mSVProgressHUD.showInfoWithStatus(statusMain.getMsg());
                if (statusMain.getCode() == 0) {
                    if (appContext.getDownTime()) {
                        phoneEdit.setFocusable(false);
                        phoneEdit.setFocusableInTouchMode(false);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                    }
                } else {
                    mSVProgressHUD.showInfoWithStatus(statusMain.getMsg());
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String msg) {
                // A transport failure shows the message from VolleyUtils and leaves the phone
                // field editable.
                mSVProgressHUD.showInfoWithStatus(msg);
            }
        });
    }

    /**
     * 判断手机号、验证码是否填写完整，并改变上传的状态
     */
    public boolean checkPhoneAndCheckCode() {
        // Valid means isPhoneNumber accepts the number and the code is non-empty. For example, a
        // valid number with an empty code keeps btn_success_n, and typing one code character
        // switches to btn_success. onViewClicked repeats both checks itself before submitting.
        if (!StringUtils.isPhoneNumber(phoneEdit.getText().toString()) || StringUtils.isEmpty(checkCodeEdit.getText().toString())) {
            submitBgImage.setImageResource(R.drawable.btn_success_n);
            return false;
        } else {
            submitBgImage.setImageResource(R.drawable.btn_success);
            return true;
        }
    }

    /**
     * 绑定手机号
     */
    public void loadNetPhoneBind() {
        // This progress HUD stays up until the callback replaces it with a success, error or info
        // message.
        mSVProgressHUD.showWithStatus("请稍后");
        String url = URLManager.getInstance().getURLBindPhone();
        HashMap<String, String> maps = new HashMap<>();
        // The userid key carries the token from appContext.getToken(). The typed phone and code
        // are sent with the device identifiers and the URLManager sign.
        maps.put("userid", appContext.getToken());
        maps.put("phone", phoneEdit.getText().toString());
        maps.put("code", checkCodeEdit.getText().toString());
        maps.put("clientid", DeviceManager.getInstance().getCilentID());
        maps.put("version", DeviceManager.getInstance().getAppVersionName());
        maps.put("mid", DeviceManager.getInstance().getMID());

        maps.put("sign", URLManager.getInstance().getSign());
        VolleyUtils.getInstance().postContentBody(url, maps, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                StatusMain statusMain = appContext.gson.fromJson(result, StatusMain.class);
                if (statusMain.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                    // Posted to every EventBus subscriber of EVENT_BUS_PHONE_REPLACE_SUCCESS
                    // before this screen closes.
                    EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_BUS_PHONE_REPLACE_SUCCESS));
                    // finish is delayed by 500 ms so the success message can be seen before the
                    // activity goes away.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);
                } else {
                    // On rejection, both fields keep their text so the user can correct them and
                    // submit again.
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String msg) {
                mSVProgressHUD.showInfoWithStatus(msg);
            }
        });
    }

    /**
     * An EVENT_BUS_DOWN_TIME message puts its data, the remaining countdown, into checkCodeText in
     * red_ffa8a8. An EVENT_BUS_DOWN_TIME_COMPLETE message restores the exact "获取" label that
     * pushCheckCode tests for, switches to red_ffa8a8's counterpart red_ff4567, and re-enables
     * focus on the phone field locked in loadGetCheckCode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent msg) {
        int type = msg.getType();
        switch (type) {
            case AppConfig.EVENT_BUS_DOWN_TIME:
                checkCodeText.setText(msg.getData().toString());
                checkCodeText.setTextColor(getResources().getColor(R.color.red_ffa8a8));
                break;
            case AppConfig.EVENT_BUS_DOWN_TIME_COMPLETE:
                checkCodeText.setText("获取");
                checkCodeText.setTextColor(getResources().getColor(R.color.red_ff4567));
                phoneEdit.setFocusable(true);
                phoneEdit.setFocusableInTouchMode(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is passed to onPageStart here and to onPageEnd in onPause, so
        // analytics can pair the two calls.
        MobclickAgent.onPageStart("手机号绑定页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("手机号绑定页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so countdown events stop reaching this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
