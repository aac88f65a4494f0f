/*
 * Runs the login screen, which offers a WeChat button, a popup with phone login and registration
 * entries, a one-click login button and a close button. WeChat login is a chain of callbacks:
 * umAuthListener builds a parameter map from the platform data, loadLogin posts it as JSON,
 * loginComplete stores the returned token, checkUserInfoComplete asks whether the profile is
 * filled in, and loadNetLoveTagAndIsSingle picks the next screen and finishes this one. The
 * progress HUD shown by wxLogin is dismissed or replaced with an error by the later steps. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy, so it can close
 * itself when a matching MessageEvent arrives.
 */
package com.cydabex.space.ui.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.DeviceManager;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.user.LoveTagAndIsSingle;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.ui.invite.InviteLoverActivity;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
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

public class LoginActivity extends BaseActivity {
    @BindView(R.id.wxText)
    TextView wxText;
    @BindView(R.id.moreLoginText)
    TextView moreLoginText;
    @BindView(R.id.closeImage)
    ImageView closeImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        // Binding must follow setContentView, because the annotated views only exist once the
        // layout is inflated.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; EventBus rejects a second registration of the
        // same subscriber.
        EventBus.getDefault().register(this);

        appContext.setStatusBarColor(LoginActivity.this, getResources().getColor(R.color.white), true);
        // Lets the layout draw under the status bar, which the white status bar colour set just
        // above then sits over.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

    }

    @OnClick({R.id.wxText, R.id.moreLoginText, R.id.closeImage,R.id.oneClickLoginText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wxText://微信
                wxLogin();
                break;
            case R.id.moreLoginText://其他登录方式
                getPopLoginMore();
                break;
            case R.id.closeImage://关闭
                finish();
                break;

            case R.id.oneClickLoginText:
                // The popup's register entry opens the same activity with "1", so this string
                // tells the two entries apart.
                appContext.startActivity(LoginOneClickActivity.class, this, "0");
                break;

        }
    }

    /**
     * Non-null only while the popup is open; every dismiss path sets it back to null, so
     * getPopLoginMore also uses it as open/closed state.
     */
    private PopupWindow popWin;

    /**
     * Works as a toggle: when the popup is already open, the call only closes it, which is how the
     * popup's own buttons close it before navigating.
     */
    public void getPopLoginMore() {
        // Showing a popup on the window of a destroyed activity fails, so nothing is built once
        // the activity is gone.
        if (isDestroyed()) return;

        //已经打开
        if (popWin != null) {
            popWin.dismiss();
            popWin = null;
            return;
        }
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_login_more, null);
        // Full-screen in both directions and focusable, so the popup covers the whole screen and
        // takes touches and the back key.
        popWin = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // With clipping off the popup can extend past the screen bounds, including the area under
        // the status bar.
        popWin.setClippingEnabled(false);
        popWin.setAnimationStyle(R.style.AnimationPop2);
        popWin.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        // A touch that reaches the root view dismisses the popup; returning false leaves the event
        // unconsumed.
        popView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popWin != null && popWin.isShowing()) {
                    popWin.dismiss();
                    popWin = null;
                }
                return false;
            }
        });
        // Also runs when the popup closes through the back key or another route, clearing popWin
        // so the next call builds a fresh popup.
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popWin != null) {
                    popWin.dismiss();
                    popWin = null;
                }
            }
        });

        TextView registerText = (TextView) popView.findViewById(R.id.registerText);
        TextView phoneLoginText = (TextView) popView.findViewById(R.id.phoneLoginText);
        //注册
        registerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(LoginActivity.this.getApplicationContext(), "loginNew", "其他登录方式-注册");
                // popWin is still set here, so this call closes the popup before the next screen
                // opens.
                getPopLoginMore();
                appContext.startActivity(LoginOneClickActivity.class, LoginActivity.this, "1");
            }
        });

        //手机登录
        phoneLoginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(LoginActivity.this.getApplicationContext(), "loginNew", "其他登录方式-登录");
                getPopLoginMore();
                appContext.startActivity(LoginOneClickActivity.class, LoginActivity.this, "0");
            }
        });
    }

    public void wxLogin() {
        // The HUD stays up until onError, onCancel or the server callbacks dismiss it or replace
        // it.
        mSVProgressHUD.showWithStatus("登录中");
        // Umeng delivers the platform result to umAuthListener through the activity result
        // forwarded in onActivityResult.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the Umeng SDK never receives the WeChat result, and the HUD
        // would stay up.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            Toast.makeText(getApplicationContext(), "微信登录成功", Toast.LENGTH_SHORT).show();

            HashMap<String, String> mapLogin = new HashMap<>();

            String uid = map.get("uid");
            String openid = map.get("openid");
            String unionid = map.get("unionid");
            // Read from the same "uid" key as uid, so the usid and uid fields carry the same
            // value.
            String usid = map.get("uid");
            String name = map.get("name");
            String gender = map.get("gender");

            // Maps the platform's gender text to a number: "男" gives 1, "女" gives 2, and anything
            // else, including null, gives 0.
            int sex = "男".equals(gender) ? 1 : "女".equals(gender) ? 2 : 0;

            String iconurl = map.get("iconurl");

            String mid = DeviceManager.getInstance().getMID();
            String cilentID = DeviceManager.getInstance().getCilentID();
            String deviceName = DeviceManager.getInstance().getDeviceName();
            String deviceVersion = DeviceManager.getInstance().getDeviceVersion();

            String localMac = DeviceManager.getInstance().getLocalMac();
            String appVersionName = DeviceManager.getInstance().getAppVersionName();

            mapLogin.put("openid", openid);//openid
            mapLogin.put("usid", usid);//usid
            mapLogin.put("name", name);//name
            mapLogin.put("gender", gender);//gender
            mapLogin.put("sex", sex + "");//sex
            mapLogin.put("type", "1");//type
            mapLogin.put("userid", "");//userid
            mapLogin.put("devicetoken", "");//devicetoken
            mapLogin.put("unionid", unionid);//unionid
            mapLogin.put("device", deviceName);//device
            // The idfa field carries the local MAC value from DeviceManager.
            mapLogin.put("idfa", localMac);//idfa
            mapLogin.put("iosversion", deviceVersion);//iosversion
            mapLogin.put("uid", uid);//uid
            mapLogin.put("clientid", cilentID);//clientid
            mapLogin.put("version", appVersionName);//version
            mapLogin.put("iconurl", iconurl);//iconurl
            mapLogin.put("mid", mid);//mid
            mapLogin.put("sign", URLManager.getInstance().getSign());//sign
            loadLogin(mapLogin);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Dismissing here keeps a failed authorisation from leaving the HUD on screen.
            mSVProgressHUD.dismiss();
            Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            mSVProgressHUD.dismiss();
            Toast.makeText(getApplicationContext(), "微信登录失败", Toast.LENGTH_SHORT).show();
        }
    };

    public void loadLogin(HashMap<String, String> map) {
        String url = URLManager.getInstance().getURLLoginWx();
        // The map is sent as a JSON body built with Gson rather than as form parameters.
        VolleyUtils.getInstance().postContent(url, appContext.gson.toJson(map), new StringCallBack() {
            @Override
            public void getStringData(String s) {
                // The HUD is dismissed before parsing, so later failures show only an error HUD.
                mSVProgressHUD.dismiss();
                loginComplete(s);
            }

            @Override
            public void getBimtapData(Bitmap b) {

            }

            @Override
            public void errorMsg(String msg) {
                mSVProgressHUD.showErrorWithStatus(msg);
            }
        });
    }

    //登录
    public void loginComplete(String s) {
        EncryptionMain e = appContext.gson.fromJson(s, EncryptionMain.class);
        // Code 0 means success; any other code shows the server's msg and stops the chain.
        if (e.getCode() == 0) {
            // The token stored here is read back by checkUserInfoComplete and
            // loadNetLoveTagAndIsSingle.
            appContext.setToken(e.getData());

            checkUserInfoComplete();
        } else {
            mSVProgressHUD.showErrorWithStatus(e.getMsg());
        }
    }

    public void checkUserInfoComplete() {
        // The token is passed to the URL builder instead of being sent in a body.
        String url = URLManager.getInstance().getURLCheckUserInfoComplete(appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String s) {
                EncryptionMain e = appContext.gson.fromJson(s, EncryptionMain.class);
                if (e.getCode() == 0) {
                     // Data "0" means the profile is incomplete and opens LoginUserActivity,
                     // leaving this activity open; any other value goes on to the home-routing
                     // step.
                     if ("0".equals(e.getData())) {
                        appContext.startActivity(LoginUserActivity.class, LoginActivity.this);
                    } else {
                        //跳转到主页面
                        loadNetLoveTagAndIsSingle();
                    }
                } else {
                    mSVProgressHUD.showErrorWithStatus(e.getMsg());
                }
            }

            @Override
            public void getBimtapData(Bitmap b) {

            }

            @Override
            public void errorMsg(String msg) {
                mSVProgressHUD.showErrorWithStatus(msg);
            }
        });
    }

    public void loadNetLoveTagAndIsSingle() {
        URLManager.getInstance().loadNetLoveTagAndIsSingle(appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String s) {
                // This parse is null-checked, so an unparsable reply is ignored without any
                // message.
                EncryptionMain e = appContext.fromJson(s, EncryptionMain.class);
                if (e != null && e.getCode() == 0) {
                    //存取本地-解密
                    String resultJson = DESUtil.decryptText(e.getData());

                    LoveTagAndIsSingle loveTagAndIsSingle = appContext.fromJson(resultJson, LoveTagAndIsSingle.class);
                    // On a null result the method returns without routing or finishing.
                    if (loveTagAndIsSingle == null) return;
                    //存取本地
                    //LoverTag
                    //loverTag为空，但不是单身表示未邀请
                    SharedPreUtil.getInstance().setLoverTag("" + loveTagAndIsSingle.getLovehomeid());

                    // Routing: issingle 1 goes to main with 1; otherwise lovehomeid above 0 goes
                    // to main with 0, and lovehomeid 0 or below opens InviteLoverActivity. For
                    // example, issingle 0 and lovehomeid 0 opens the invite screen.
                    if (loveTagAndIsSingle.getIssingle() == 1) {
                        appContext.goToMain(LoginActivity.this, 1);
                    } else {
                        if (loveTagAndIsSingle.getLovehomeid() > 0) {
                            appContext.goToMain(LoginActivity.this, 0);
                        } else {
                            appContext.startActivity(InviteLoverActivity.class, LoginActivity.this);
                        }
                    }
                    // Reached after each of the three routes, so the login screen never stays
                    // behind the new one.
                    finish();
                }
            }

            @Override
            public void error(String e) {
                mSVProgressHUD.showErrorWithStatus(e);
            }
        });
    }


    //接收MessageEvent
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent e) {
        //关闭页面
        if (e.getType() == AppConfig.EVENT_BUS_MAIN_FINISH_LOGIN) {
            // Delivered on the main thread (ThreadMode.MAIN), so close() may touch the UI
            // directly.
            close();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here and page end in onPause bracket each visible period for the analytics
        // SDK.
        MobclickAgent.onPageStart("登录页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("登录页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops events from reaching an activity that is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
