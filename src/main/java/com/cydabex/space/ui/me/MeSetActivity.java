/*
 * Runs the settings screen for the signed-in user. On creation it shows the app version and the
 * configured customer-service WeChat ID, then fetches the profile to fill the ID, phone and WeChat
 * rows. Every bound row's click goes through onViewClicked, which opens web pages or the phone
 * bind or replace screen, clears Glide's memory cache, copies the customer ID, or signs out.
 * WeChat binding runs as a chain: wxLogin asks the share SDK for the user's WeChat profile,
 * umAuthListener.onComplete builds the request map, loadNetWXBind posts it, and on success loadNet
 * refreshes the rows. The EventBus subscription reloads the profile after a phone bind or replace
 * elsewhere.
 */
package com.cydabex.space.ui.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.DeviceManager;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.mePage.userInfo.UserInfoData;
import com.cydabex.space.been.netConfig.ConfigData;
import com.cydabex.space.been.userPower.UserPowerHintData;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.TextViewMiddleBold;
import com.cydabex.space.common.ZyDialog;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.ui.me.phoneBind.PhoneBindActivity;
import com.cydabex.space.ui.me.phoneReplace.PhoneReplaceActivity;
import com.cydabex.space.ui.web.WebCommonActivity;
import com.cydabex.space.ui.web.WebFeedBackActivity;
import com.cydabex.space.ui.web.WebStrActivity;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.StringUtils;
import com.cydabex.space.volley.StringCallBack;
import com.cydabex.space.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeSetActivity extends BaseActivity{
    /**
     * ButterKnife.bind in onCreate fills these view fields through MeSetActivity_ViewBinding, and
     * unbind sets them back to null, so no method may read them before bind.
     */
    LinearLayout barBack;
    TextView barTitle;
    TextView feedbackText;
    TextView policyText;
    TextView clearText;
    TextView aboutText;
    TextView appVersionText;
    TextView customerText;
    TextViewMiddleBold barRightText;
    LinearLayout barRight;
    TextView idText;
    TextView phoneText;
    LinearLayout phoneLinear;
    TextView wxText;
    ImageView wxArrowImage;
    LinearLayout wxLinear;
    TextViewMiddleBold serviceText;
    LinearLayout customerLinear;
    TextViewMiddleBold logoutText;
    LinearLayout aboutLinear;
    TextViewMiddleBold loginOutText;
    LinearLayout rootLinear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_set);
        // Must follow setContentView, because the binding looks the views up in the window's decor
        // view. If the me_set layout lacks any bound id, this call throws.
        ButterKnife.bind(this);
        View decorView = getWindow().getDecorView();
        // Gives dark status-bar icons over a light background. The call sets the whole flag set,
        // so any other system UI flags are dropped.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The check matters because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Runs after bind because initData writes to the bound views.
        initData();
    }

    public void initData() {
        barTitle.setText("设置");
        // Concatenating with an empty string always yields a String, so a null version name shows
        // as the text "null".
        appVersionText.setText(DeviceManager.getInstance().getAppVersionName()+"");

        //获取app配置信息
        ConfigData configData = appContext.getAppConfig();
        // Either level of config can be null. In that case the customer text keeps its layout
        // default and only the network load runs.
        if (configData != null) {
            if (configData.getContentConfig() != null) {
                customerText.setText(configData.getContentConfig().getCustomerWx());
            }
        }

        loadNet();
    }

    public void loadNet() {
        // Loads the profile with the stored token. The callback writes straight to the views, and
        // the error branch does nothing, so a failed load leaves the rows as they were.
        ModelImpl.getInstance().loadNetMeUserInfo(appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String o) {
                EncryptionMain encryptionMain = appContext.gson.fromJson(o, EncryptionMain.class);
                // Only code 0 counts as success. The data field is passed through
                // DESUtil.decryptText, and the result is parsed as UserInfoData.
                if (encryptionMain.getCode() == 0) {
                    String a = DESUtil.decryptText(encryptionMain.getData());
                    UserInfoData userInfoData = appContext.gson.fromJson(a, UserInfoData.class);

                    idText.setText(userInfoData.getId()+"");

                    String phone = userInfoData.getPhone();
                    // This text is what onViewClicked checks to choose between binding a phone and
                    // replacing one.
                    phoneText.setText(phone);

                    String wx = userInfoData.getOpenname();
                    wxText.setText(wx);

                    // A non-empty open name disables the WeChat row and hides its arrow, so the
                    // bind flow can't start again. An empty name leaves the row as it was; nothing
                    // here turns it back on.
                    if (!StringUtils.isEmpty(userInfoData.getOpenname())) {
                        wxLinear.setEnabled(false);
                        wxArrowImage.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void error(String string) {
            }
        });

    }

    /**
     * Single handler for every row that MeSetActivity_ViewBinding wires. An id with no case here
     * does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.phoneLinear:

                //根据是否有手机号 跳转替换 绑定
                if (StringUtils.isEmpty(phoneText.getText().toString())) {
                    appContext.startActivity(PhoneBindActivity.class,MeSetActivity.this);
                } else {
                    appContext.startActivity(PhoneReplaceActivity.class,MeSetActivity.this);
                }
                break;
            case R.id.wxLinear:

                wxLogin();
                break;
            case R.id.policyText:
                //获取app配置信息
                final ConfigData configData = appContext.getAppConfig();
                if (configData != null) {
                    if (configData.getContentConfig() != null) {
                        appContext.startActivity(WebCommonActivity.class, MeSetActivity.this, "隐私政策", configData.getContentConfig().getPolicyUrl());
                    }
                }
                break;
            case R.id.logoutText:
                logout();
                break;

            case R.id.feedbackText:
                // Appends the token to the feedback URL as the userid query parameter and records
                // an analytics event.
                appContext.startActivity(WebFeedBackActivity.class, MeSetActivity.this, "意见反馈", URLManager.getInstance().getURLFeedBack() + "&userid=" + appContext.TOKEN+"");
                MobclickAgent.onEvent(this, "meFeesBack");
                break;
            case R.id.loginOutText:
                // Sign-out clears the token, opens login, posts
                // EVENT_BUS_MAIN_FINISH_MAIN_ACTIVITY for subscribers, and closes this screen, in
                // that order.
                appContext.setToken("");
                appContext.goToLogin(MeSetActivity.this);
                EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_BUS_MAIN_FINISH_MAIN_ACTIVITY));
                finish();
                break;
            case R.id.clearText:
                // Clears only Glide's in-memory cache; its disk cache is left as it is.
                Glide.get(this).clearMemory();
                JUtils.Toast("清除缓存完成");
                break;
            case R.id.serviceText:
                //获取app配置信息
                ConfigData service = appContext.getAppConfig();
                if (service != null) {
                    if (service.getContentConfig() != null) {
                        appContext.startActivity(WebCommonActivity.class, MeSetActivity.this, "服务协议",service.getContentConfig().getServiceAgreement());
                    }
                }
                break;
            case R.id.customerLinear:
                //获取app配置信息
                ConfigData config = appContext.getAppConfig();
                if (config != null) {
                    if (config.getContentConfig() != null) {
                        // The copy happens only when config is present. Otherwise neither the copy
                        // nor the toast occurs.
                        JUtils.copyToClipboard(config.getContentConfig().getCustomerWx());
                        JUtils.ToastLong("客服微信已复制到剪切板");
                    }
                }
                break;
        }
    }

    /**
     * Asks for confirmation first. On yes it runs the same steps as the sign-out row, and on no it
     * does nothing.
     */
    public void logout() {
        ZyDialog zyDialog = new ZyDialog(this, "注销将清除账号的所有信息", "确定要注销吗?", "确定", "取消", new ZyDialog.OnClickListener() {
            @Override
            public void onYesClick() {
                appContext.setToken("");
                appContext.goToLogin(MeSetActivity.this);
                EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_BUS_MAIN_FINISH_MAIN_ACTIVITY));
                finish();
            }

            @Override
            public void onNoClick() {

            }
        });
        zyDialog.showDialog();
    }

    //获取隐私政策
    public void loadNetUserPrivatePower() {

        // Fetches the policy text from the server. Code 0 opens it in WebStrActivity, any other
        // code shows the server message, and a transport error shows the error string.
        String url = URLManager.getInstance().getURLUserPowerHint();
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String a) {

                UserPowerHintData user = appContext.gson.fromJson(a, UserPowerHintData.class);
                int code = user.getCode();
                switch (code) {
                    case 0:

                        appContext.startActivity(WebStrActivity.class, MeSetActivity.this, "隐私政策", user.getData());
                        break;
                    default:
                        mSVProgressHUD.showErrorWithStatus(user.getMsg());
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String str) {
                mSVProgressHUD.showInfoWithStatus(str);
            }
        });

    }

    //微信登录授权
    public void wxLogin() {
        // The progress shown here is dismissed in onError or onCancel, or after a successful bind.
        // A failed bind replaces it with an error status.
        mSVProgressHUD.showWithStatus("绑定中");
        UMShareAPI.get(this).getPlatformInfo(MeSetActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs this result forwarded to finish the WeChat authorization and call
        // umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private UMAuthListener umAuthListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            //授权开始的回调
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Toast.makeText(getApplicationContext(), "微信登录成功", Toast.LENGTH_SHORT).show();

            HashMap map = new HashMap();
            String uid = data.get("uid");
            //获取openid
            String openid = data.get("openid");
            String unionId = data.get("unionid");
            // 获取uid
            String usid = data.get("uid");
            // 获取昵称
            String name = data.get("name");
            // 获取性别
            String gender = data.get("gender");
            //根据性别 转换性别 1 2 0
            int sex = 0;
            if ("男".equals(gender)) {
                sex = 1;
            } else if ("女".equals(gender)) {
                sex = 2;
            } else {
                sex = 0;
            }
            String icon = data.get("iconurl");

            //mid clientid 机型 系统版本 mac 应用版本
            String mid = DeviceManager.getInstance().getMID();
            String cilientID = DeviceManager.getInstance().getCilentID();
            String deviceName = DeviceManager.getInstance().getDeviceName();
            String deviceVersion = DeviceManager.getInstance().getDeviceVersion();
            String localMac = DeviceManager.getInstance().getLocalMac();
            String appVersionName = DeviceManager.getInstance().getAppVersionName();

            // loadNetWXBind turns this raw map into JSON. Both uid and usid take the "uid" entry,
            // type is always "1", and userid and devicetoken are sent as empty strings.
            map.put("openid", openid);
            map.put("usid", usid);
            map.put("name", name);
            map.put("gender", gender);
            map.put("sex", sex + "");
            map.put("type", "1" + "");
            map.put("userid", "" + "");
            map.put("devicetoken", "" + "");
            map.put("unionid", unionId);
            map.put("device", deviceName);
            // The idfa key carries the local MAC value from DeviceManager.
            map.put("idfa", localMac);
            map.put("iosversion", deviceVersion);
            map.put("uid", uid);
            map.put("clientid", cilientID);
            map.put("version", appVersionName);
            //第三方头像地址
            map.put("iconurl", icon);
            //手机唯一标识
            map.put("mid", mid);
            map.put("sign", URLManager.getInstance().getSign());
            //请求服务器绑定接口
            loadNetWXBind(map);

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Failure and cancel both dismiss the progress the flow started and show a toast. No
            // request is sent.
            mSVProgressHUD.dismiss();
            Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            mSVProgressHUD.dismiss();
            Toast.makeText(getApplicationContext(), "微信登录失败", Toast.LENGTH_SHORT).show();

        }
    };

    public void loadNetWXBind(HashMap map) {
        // On code 0 it dismisses the progress and reloads the profile, which then disables the
        // WeChat row once an open name comes back. Other codes and transport errors turn the
        // progress into an error status.
        ModelImpl.getInstance().loadNetMeBindWx(appContext.gson.toJson(map), new ModelBackInter() {
            @Override
            public void success(String o) {
                StatusMain statusMain = appContext.gson.fromJson(o, StatusMain.class);
                if (statusMain.getCode() == 0) {
                    mSVProgressHUD.dismiss();
                    loadNet();
                } else {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                }
            }

            @Override
            public void error(String str) {
                mSVProgressHUD.showErrorWithStatus(str);
            }
        });
    }

    /**
     * Delivered on the main thread. Phone bind and phone replace events both reload the profile so
     * the phone row shows the new number; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            case AppConfig.EVENT_BUS_PHONE_BIND_SUCCESS:
            case AppConfig.EVENT_BUS_PHONE_REPLACE_SUCCESS:
                loadNet();
                break;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus holds no reference to the finished activity, and no event can
        // call loadNet after the views are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The onPageStart/onResume pair here is matched by onPageEnd/onPause in onPause. Both
        // calls must use the same page name for the time to be recorded.
        MobclickAgent.onPageStart("设置页面"); // 统计页面
        MobclickAgent.onResume(this);       //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("设置页面"); // 保证 onPageEnd 在onPause 之前调用
        MobclickAgent.onPause(this);
    }

}
