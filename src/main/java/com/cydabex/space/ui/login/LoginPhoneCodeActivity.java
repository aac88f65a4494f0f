/*
 * Signs a user in with a phone number and a check code, then picks the next screen. Two text
 * watchers keep the submit image in step with whether both fields are valid. The code button
 * requests a code, and the submit button posts the phone, code and device details. A successful
 * login stores the token; a second request then decides whether the profile still needs
 * completing, and if not, a third decrypts a tag-and-single record to choose where to go.
 * Countdown and finish-login messages arrive over EventBus, so registration in onCreate must come
 * before any of those posts.
 */
package com.cydabex.space.ui.login;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.DeviceManager;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.user.LoveTagAndIsSingle;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.ui.invite.InviteLoverActivity;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.cydabex.space.volley.StringCallBack;
import com.cydabex.space.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 手机验证码登录
public class LoginPhoneCodeActivity extends BaseActivity {
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.phoneEdit)
    EditText phoneEdit;
    @BindView(R.id.checkCodeEdit)
    EditText checkCodeEdit;
    @BindView(R.id.submitBgImage)
    ImageView submitBgImage;
    @BindView(R.id.submitRel)
    RelativeLayout submitRel;
    @BindView(R.id.checkCodeText)
    TextView checkCodeText;
    /**
     * Cached in onCreate and used only to toggle the soft keyboard after a code request succeeds.
     */
    private InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_phone);
        ButterKnife.bind(this);
        // The isRegistered check keeps EventBus from throwing when the same subscriber is
        // registered a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        appContext.setStatusBarColor(this, getResources().getColor(R.color.white), false);
        // The light status bar flag draws dark status icons, so they stay visible on the white bar
        // set on the line above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // initEvent uses the fields that ButterKnife binds, so it must run after ButterKnife.bind.
        initEvent();
    }

    public void initEvent() {
        // Only onTextChanged does work here. Every edit in either field re-checks both fields, so
        // the button image always reflects the pair.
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
     * The binding class routes these three ids to this method. Submit repeats the checks from
     * checkPhoneAndCheckCode because that method only changes the image and never blocks clicks.
     */
    @OnClick({R.id.barBack, R.id.checkCodeText, R.id.submitRel})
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
                    return;
                }
                if (StringUtils.isEmpty(checkCodeEdit.getText().toString())) {
                    mSVProgressHUD.showInfoWithStatus("请正确填写验证码");
                    return;
                }
                loadNetLogin();
                break;
        }
    }

    public void pushCheckCode() {
        // The label doubles as state. While a countdown is shown, the text is not "获取" and taps
        // are ignored, so no second code request goes out until EVENT_BUS_DOWN_TIME_COMPLETE
        // restores the label.
        if (!"获取".equals(checkCodeText.getText().toString())) {
            return;
        }
        if (!StringUtils.isPhoneNumber(phoneEdit.getText().toString())) {
            mSVProgressHUD.showInfoWithStatus("请正确填写电话号");
            return;
        }
        loadGetCheckCode(phoneEdit.getText().toString());
    }


    public void loadGetCheckCode(String phone) {
        String url = URLManager.getInstance().getURLCheckCode(phone, 1);
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String json) {
                StatusMain statusMain = appContext.gson.fromJson(json, StatusMain.class);
                mSVProgressHUD.showInfoWithStatus(statusMain.getMsg());
                // Code 0 counts as success, and the server message is shown in both branches. The
                // phone field is made unfocusable and the keyboard toggled only when getDownTime()
                // returns true. This keeps the number from being edited while a code is pending.
                // EVENT_BUS_DOWN_TIME_COMPLETE makes the field focusable again.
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

            public void errorMsg(String messgae) {
                mSVProgressHUD.showInfoWithStatus(messgae);
            }
        });
    }


    /**
     * Returns true only when the phone passes isPhoneNumber and the code is non-empty. For
     * example, a valid number with code "1234" shows btn_success, and clearing the code switches
     * back to btn_success_n. The watchers ignore the return value.
     */
    public boolean checkPhoneAndCheckCode() {
        if (StringUtils.isPhoneNumber(phoneEdit.getText().toString())
                && !StringUtils.isEmpty(checkCodeEdit.getText().toString())) {
            submitBgImage.setImageResource(R.drawable.btn_success);
            return true;
        } else {
            submitBgImage.setImageResource(R.drawable.btn_success_n);
            return false;
        }
    }

    public void loadNetLogin() {
        String url = URLManager.getInstance().getURLLoginPhone();
        // The body is a JSON object of flat string pairs. It holds the two field values plus
        // DeviceManager values, and the "idfa" key carries getLocalMac().
        Map<String, String> map = new HashMap<>();
        map.put("phone", phoneEdit.getText().toString());
        map.put("code", checkCodeEdit.getText().toString());

        map.put("mid", DeviceManager.getInstance().getMID());
        map.put("device", DeviceManager.getInstance().getDeviceName());
        map.put("idfa", DeviceManager.getInstance().getLocalMac());
        map.put("iosversion", DeviceManager.getInstance().getDeviceVersion());
        map.put("clientid", DeviceManager.getInstance().getCilentID());

        map.put("version", DeviceManager.getInstance().getAppVersionName());
        String p = appContext.gson.toJson(map);

        VolleyUtils.getInstance().postContent(url, p, new StringCallBack() {
            @Override
            public void getStringData(String json) {
                EncryptionMain encryptionMain = appContext.gson.fromJson(json, EncryptionMain.class);
                // On code 0 the data field is stored as the token before checkUserInfoComplete
                // runs, because that request builds its URL from appContext.getToken().
                if (encryptionMain.getCode() == 0) {
                    appContext.setToken(encryptionMain.getData());
                    checkUserInfoComplete();
                } else {
                    mSVProgressHUD.showErrorWithStatus(encryptionMain.getMsg());
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String message) {
                mSVProgressHUD.showErrorWithStatus(message);
            }
        });
    }

    public void checkUserInfoComplete() {
        String url = URLManager.getInstance().getURLCheckUserInfoComplete(appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String json) {
                EncryptionMain encryptionMain = appContext.gson.fromJson(json, EncryptionMain.class);
                if (encryptionMain.getCode() == 0) {
                    // Data "0" opens LoginUserActivity; any other value goes on to
                    // loadNetLoveTagAndIsSingle. A non-zero code or a transport error only shows a
                    // message and leaves this screen open.
                    if ("0".equals(encryptionMain.getData())) {
                        appContext.startActivity(LoginUserActivity.class, LoginPhoneCodeActivity.this);
                        // EVENT_BUS_MAIN_FINISH_LOGIN is posted 500 ms after the next activity is
                        // started. This activity's own subscriber then calls close(), and every
                        // other registered subscriber receives the message too.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_BUS_MAIN_FINISH_LOGIN));
                            }
                        }, 500);
                    } else {
                        loadNetLoveTagAndIsSingle();
                    }
                } else {
                    mSVProgressHUD.showErrorWithStatus(encryptionMain.getMsg());
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String message) {
                mSVProgressHUD.showErrorWithStatus(message);
            }
        });
    }

    public void loadNetLoveTagAndIsSingle() {
        URLManager.getInstance().loadNetLoveTagAndIsSingle(appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String json) {
                // This response is parsed with appContext.fromJson and null-checked. Its data
                // passes through DESUtil.decryptText before being parsed a second time.
                EncryptionMain encryptionMain = appContext.fromJson(json, EncryptionMain.class);
                if (encryptionMain != null && encryptionMain.getCode() == 0) {
                    String data = DESUtil.decryptText(encryptionMain.getData());
                    LoveTagAndIsSingle loveTagAndIsSingle = appContext.fromJson(data, LoveTagAndIsSingle.class);
                    // If the decrypted record parses to null, the method returns without
                    // navigating or posting the finish event, so this screen stays open.
                    if (loveTagAndIsSingle == null) {
                        return;
                    }
                    // Lovehomeid is saved as text before the branch below runs, so a value of 0 is
                    // stored as "0".
                    SharedPreUtil.getInstance().setLoverTag(loveTagAndIsSingle.getLovehomeid() + "");
                    // Issingle 1 opens main with argument 1. Otherwise, a positive lovehomeid
                    // opens main with argument 0, and zero or a negative value opens
                    // InviteLoverActivity.
                    if (loveTagAndIsSingle.getIssingle() == 1) {
                        appContext.goToMain(LoginPhoneCodeActivity.this, 1);
                    } else {
                        if (loveTagAndIsSingle.getLovehomeid() > 0) {
                            appContext.goToMain(LoginPhoneCodeActivity.this, 0);
                        } else {
                            appContext.startActivity(InviteLoverActivity.class, LoginPhoneCodeActivity.this);
                        }
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_BUS_MAIN_FINISH_LOGIN));
                        }
                    }, 500);
                }
            }

            @Override
            public void error(String error) {
                mSVProgressHUD.showErrorWithStatus(error);
            }
        });
    }

    /**
     * The MAIN thread mode lets these handlers touch views directly. EVENT_BUS_DOWN_TIME shows the
     * event data as the button label in red_ffa8a8. Completion restores "获取", red_ff4567 and phone
     * focus, and the finish message closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getType()) {
            case AppConfig.EVENT_BUS_DOWN_TIME:
                checkCodeText.setText(event.getData().toString());
                checkCodeText.setTextColor(getResources().getColor(R.color.red_ffa8a8));
                break;
            case AppConfig.EVENT_BUS_DOWN_TIME_COMPLETE:
                checkCodeText.setText("获取");
                checkCodeText.setTextColor(getResources().getColor(R.color.red_ff4567));
                phoneEdit.setFocusable(true);
                phoneEdit.setFocusableInTouchMode(true);
                break;
            case AppConfig.EVENT_BUS_MAIN_FINISH_LOGIN:
                close();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart/onPageEnd use the same page name and pair with onResume/onPause, so time on
        // this screen is counted as one page.
        MobclickAgent.onPageStart("手机号验证码登录页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("手机号验证码登录页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops countdown or finish events from reaching the
        // views of a finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
