/*
 * Logs a user in with a phone number and a verification code requested from the server. Text
 * watchers on both fields recolour the submit button on each change. Tapping the code label
 * requests a code; EventBus countdown events then rewrite that label until a completion event
 * restores "获取", and that restored text is what allows a new request. Submitting posts the phone,
 * code and device details as JSON. On success the token is stored, then a profile-completeness
 * check and a lover-tag check run in a chain, each started from the previous callback, to choose
 * between LoginUserActivity, MainActivity and InviteLoverActivity.
 */
package com.cydabex.space.ui.login;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.ui.MainActivity;
import com.cydabex.space.ui.invite.InviteLoverActivity;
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

public class LoginPhoneActivity extends BaseActivity {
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
     * Used only to hide the soft keyboard after a code request succeeds.
     */
    private InputMethodManager imm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_phone);
        ButterKnife.bind(this);
        // register is called only when the activity is not already subscribed, because EventBus
        // rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        appContext.setStatusBarColor(this, getResources().getColor(R.color.white), false);
        // The light-status-bar flag makes the status bar icons dark so they stay visible on the
        // white colour set just above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        initEvent();
    }

    /**
     * 初始化事件
     */
    public void initEvent() {
        // Both watchers call checkPhoneAndCheckCode on every change, so the button image always
        // matches the current contents of both fields; the before and after callbacks are left
        // empty.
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
     * Clicks from the three views reach this method through the binding class. Submit checks the
     * phone first and then the non-empty code; each failure shows a hint and returns without a
     * request. For example, a valid phone with an empty code shows "请正确填写验证码" and loadNetLogin is
     * not called.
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

    /**
     * 发送验证码
     */
    public void pushCheckCode() {
        // A request is sent only while the label reads "获取". While the countdown event has
        // replaced the label with its data, taps return silently, so repeated taps during the
        // countdown send nothing.
        if(!"获取".equals(checkCodeText.getText().toString())) return;
        if (!StringUtils.isPhoneNumber(phoneEdit.getText().toString())) {
            mSVProgressHUD.showInfoWithStatus("请正确填写电话号");
            return;
        }
        loadGetCheckCode(phoneEdit.getText().toString());
    }

    /**
     * 加载数据 发送手机验证吗
     *
     * @param phone
     */
    public void loadGetCheckCode(String phone) {
        // The response is parsed as StatusMain. Its message is shown whatever the code, and only
        // code 0 can lock the phone field.
        String checkCodeURL = URLManager.getInstance().getURLCheckCode(phone, 1);
        VolleyUtils.getInstance().okGetRequestMethod(checkCodeURL, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                StatusMain main = appContext.gson.fromJson(result, StatusMain.class);
                mSVProgressHUD.showInfoWithStatus(main.getMsg());
                if (main.getCode() == 0) {
                    // When appContext.getDownTime() returns true, the phone field becomes
                    // unfocusable and the keyboard is toggled away, so the number cannot be edited
                    // while the code is pending. Event makes the field focusable again on
                    // EVENT_BUS_DOWN_TIME_COMPLETE.
                    if (appContext.getDownTime()) {
                        phoneEdit.setFocusable(false);// 设置view不会获取焦点。
                        phoneEdit.setFocusableInTouchMode(false);// 设置view不会获取焦点。
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);// 隐藏
                    }
                } else {
                    mSVProgressHUD.showInfoWithStatus(main.getMsg());
                }
            }

            @Override
            public void errorMsg(String msg) {
                mSVProgressHUD.showInfoWithStatus(msg);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * 检测手机号 验证码
     *
     * @return
     */
    public boolean checkPhoneAndCheckCode() {
        // Shows btn_success and returns true only when the phone passes isPhoneNumber and the code
        // is non-empty; otherwise it shows btn_success_n. The watchers ignore the return value,
        // and onViewClicked repeats the same checks itself.
        if (StringUtils.isPhoneNumber(phoneEdit.getText().toString()) && !StringUtils.isEmpty(checkCodeEdit.getText().toString())) {
            submitBgImage.setImageResource(R.drawable.btn_success);
            return true;
        } else {
            submitBgImage.setImageResource(R.drawable.btn_success_n);
            return false;
        }
    }

    /**
     * 加载数据登录
     */
    public void loadNetLogin() {
        String loginURL = URLManager.getInstance().getURLLoginPhone();
        // Device values come from the DeviceManager singleton, and the map is serialised with Gson
        // and posted as the request body. The keys are sent as written: for example, "idfa"
        // carries getLocalMac() and "iosversion" carries getDeviceVersion().
        Map<Object, Object> map = new HashMap<>();
        map.put("phone", phoneEdit.getText().toString());
        map.put("code", checkCodeEdit.getText().toString());
        map.put("mid", DeviceManager.getInstance().getMID());
        map.put("device", DeviceManager.getInstance().getDeviceName());
        map.put("idfa", DeviceManager.getInstance().getLocalMac());
        map.put("iosversion", DeviceManager.getInstance().getDeviceVersion());
        map.put("clientid", DeviceManager.getInstance().getCilentID());
        map.put("version", DeviceManager.getInstance().getAppVersionName());
        VolleyUtils.getInstance().postContent(loginURL, appContext.gson.toJson(map),
                new StringCallBack() {
                    @Override
                    public void getStringData(String result) {
                        EncryptionMain main = appContext.gson.fromJson(result, EncryptionMain.class);
                        // On code 0 the data field is the token. It must be stored with setToken
                        // before checkUserInfoComplete runs, because that method builds its URL
                        // from appContext.getToken().
                        if (main.getCode() == 0) {
                            appContext.setToken(main.getData());
                            checkUserInfoComplete();
                        } else {
                            mSVProgressHUD.showErrorWithStatus(main.getMsg());
                        }
                    }

                    @Override
                    public void errorMsg(String msg) {
                        mSVProgressHUD.showErrorWithStatus(msg);
                    }

                    @Override
                    public void getBimtapData(Bitmap bitmap) {

                    }
                });
    }

    /**
     * 是否完成个人信息
     */
    public void checkUserInfoComplete() {
        String checkUserInfoCompleteURL = URLManager.getInstance().getURLCheckUserInfoComplete(appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(checkUserInfoCompleteURL, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                EncryptionMain main = appContext.gson.fromJson(result, EncryptionMain.class);
                if (main.getCode() == 0) {
                    // Data "0" sends the user to LoginUserActivity, and any other value goes on to
                    // the lover-tag check. A non-zero code shows the error and leaves the user on
                    // this screen.
                    if ("0".equals(main.getData())) {
                        appContext.startActivity(LoginUserActivity.class, LoginPhoneActivity.this);
                    } else {
                        loadNetCheckLoverTag();
                    }
                } else {
                    mSVProgressHUD.showErrorWithStatus(main.getMsg());
                }
            }

            @Override
            public void errorMsg(String msg) {
                mSVProgressHUD.showErrorWithStatus(msg);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * 加载数据 检测情侣标识
     */
    public void loadNetCheckLoverTag() {
        // On code 0 the tag is saved and MainActivity is started.
        // EVENT_BUS_MAIN_FINISH_OTHER_ACTIVITY is then posted, so subscribers, including this
        // activity's Event, call close(). Otherwise the tag is cleared to an empty string and
        // InviteLoverActivity is started, while this activity stays open.
        ModelImpl.getInstance().loadNetCheckLoverTag(appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String result) {
                EncryptionMain mainBean = appContext.gson.fromJson(result, EncryptionMain.class);
                if (mainBean.getCode() == 0) {
                    SharedPreUtil.getInstance().setLoverTag(mainBean.getData());
                    appContext.startActivity(MainActivity.class, LoginPhoneActivity.this);
                    EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_BUS_MAIN_FINISH_OTHER_ACTIVITY));
                } else {
                    SharedPreUtil.getInstance().setLoverTag("");
                    appContext.startActivity(InviteLoverActivity.class, LoginPhoneActivity.this);
                }
            }

            @Override
            public void error(String result) {
                mSVProgressHUD.showErrorWithStatus(result);
            }
        });
    }

    /**
     * Delivered on the main thread because every case touches views. A countdown tick sets the
     * label to the message data in the lighter red. Completion restores "获取", the darker colour
     * and the phone field's focusability.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent message) {
        switch (message.getType()) {
            case AppConfig.EVENT_BUS_DOWN_TIME:
                checkCodeText.setText(message.getData().toString());
                checkCodeText.setTextColor(getResources().getColor(R.color.red_ffa8a8));
                break;
            case AppConfig.EVENT_BUS_DOWN_TIME_COMPLETE: // 1 针对验证码获取，执行完成
                checkCodeText.setText("获取");
                checkCodeText.setTextColor(getResources().getColor(R.color.red_ff4567));
                phoneEdit.setFocusable(true);// 设置view会获取焦点。
                phoneEdit.setFocusableInTouchMode(true);// 设置view会获取焦点。
                break;
            case AppConfig.EVENT_BUS_MAIN_FINISH_OTHER_ACTIVITY:// 如果出现登录标识
                close();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name given to onPageStart matches the one given to onPageEnd in onPause, so the
        // two calls refer to the same page.
        MobclickAgent.onPageStart("手机号登陆页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("手机号登陆页面");
        MobclickAgent.onPause(this);
    }
}
