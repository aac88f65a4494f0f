/*
 * Runs the one-tap phone-number login flow. initData reads the launch mode and the two agreement
 * URLs, then asks the verification SDK whether gateway auth is available. If it is, the SDK's auth
 * page is styled and opened, and a successful result sends the returned token to the server. After
 * a successful server login, the app token is stored, and then a profile-completeness check and a
 * couple-status request choose the next screen. Most failures either show an error on the progress
 * HUD or fall back to the code-based phone login screen through jumpOtherBindPhone.
 */
package com.cydabex.space.ui.login;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.AppContext;
import com.cydabex.space.app.DeviceManager;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.login.LoginMain;
import com.cydabex.space.been.netConfig.ConfigData;
import com.cydabex.space.been.user.LoveTagAndIsSingle;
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

public class LoginOneClickActivity extends Activity {
    public AppContext appContext;

    public SVProgressHUD mSVProgressHUD;


    /**
     * Launch mode from the "key0" extra. Modes "0" and "1" pass a 6000 result on to the server,
     * and the mode also picks the login button text.
     */
    private String type;
    /**
     * Agreement URLs from the content config. They stay null when the config or its content config
     * is missing, and are handed to the auth page as the two agreement links.
     */
    private String userPolicy;
    private String priPolicy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.login_one_phone);

        // Must be set before initData, which reads the app config through it.
        appContext = (AppContext) getApplication();
        appContext.setStatusBarColor(this, getResources().getColor(R.color.white),true);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ButterKnife.bind(this);
        initData();

    }


    public void initData() {
        // Must be filled before getPortraitConfig and the auth callback, which both switch on it.
        type = getIntent().getStringExtra("key0");

        mSVProgressHUD = new SVProgressHUD(this);

        ConfigData configData = appContext.getAppConfig();
        if (configData != null) {
            if (configData.getContentConfig() != null) {
                userPolicy = configData.getContentConfig().getServiceAgreement();
                priPolicy = configData.getContentConfig().getPolicyUrl();
            }
        }


        // Runs last, so type and both policy URLs are already set when the auth page config is
        // built.
        oneClickLoginAuth();
    }

    private void oneClickLoginAuth() {

        // When the SDK reports gateway auth as unavailable, no auth page is shown and the user
        // goes straight to the code login screen.
        if (!JVerificationInterface.checkVerifyEnable(LoginOneClickActivity.this)) {
            // 当前网络环境不支持网关认证，需要启动其他登录方式
            jumpOtherBindPhone();
            return;
        }
        // Registered before loginAuth so the page it opens uses this config.
        setUIConfig();
        JVerificationInterface.loginAuth(this, true, new VerifyListener() {
            @Override
            public void onResult(final int code, final String content, String operator) {
                // Only 6000 goes on to the server, with content passed as the login token. 6002
                // just finishes this activity. Any other code is logged to analytics with its code
                // and content, then falls back to code login.
                switch (code) {
                    case 6000:
                        // Only modes "0" and "1" have a case here; with any other mode a 6000
                        // result takes no further action.
                        switch (type) {
                            case "0":
                            case "1":
                                //一键登录 一键注册
                                loadNetLoginOneClickPhone(content);
                                break;
                        }
                        break;
                    case 6002:
                        finish();
                        break;
                    default:
                        JUtils.Toast("登陆失败，请重试或用其他方式登录");
                        MobclickAgent.onEvent(getApplicationContext(), "loginNew", "一键登录失败 code=" + code + "content" + content);
                        // 其他登录方式
                        jumpOtherBindPhone();
                        break;
                }
            }
        }, new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {

            }
        });
    }


    /**
     * 界面定义UI
     */
    private void setUIConfig() {
        //自定义授权页面样式
        JVerificationInterface.setCustomUIWithConfig(getPortraitConfig());
    }

    /**
     * Builds the SDK auth-page config. The button text follows type and keeps the bind wording for
     * any mode other than "0" or "1". Two views are added by hand, a close icon in the nav bar and
     * an other-number link near the bottom, each with its own click handler.
     */
    private JVerifyUIConfig getPortraitConfig() {
        String phoneTitle = "本机号码一键绑定";
        switch (type) {
            case "0":
                phoneTitle = "本机号码一键登录";
                break;
            case "1":
                phoneTitle = "本机号码一键注册";
                break;
            case "2":
                phoneTitle = "本机号码一键绑定";
                break;
        }


        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();


        // Aligned to the parent's right edge with a 10dp margin.
        ImageView close = new ImageView(this);
        close.setImageDrawable(getResources().getDrawable(R.drawable.login_new_close));

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParams.rightMargin = JUtils.dip2px(10);
        close.setLayoutParams(layoutParams);

        // Centered horizontally, 30dp above the bottom of the auth page.
        TextView tvNotMe = new TextView(this);
        tvNotMe.setText("其他手机号>>");

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams2.bottomMargin = JUtils.dip2px(30);
        tvNotMe.setLayoutParams(layoutParams2);

        // Image arguments are drawable resource names, not file paths. The vertical offsets put
        // the logo at 50, slogan at 220, number at 250, button at 300 and agreement text at 380,
        // in that order from top to bottom.
        builder
                //授权界面的背景图片资源
                .setAuthBGImgPath("main_bg")
                //状态栏背景颜色与导航栏一致
                .setStatusBarColorWithNav(true)
                //导航栏背景颜色（白色#FFFFFF）
                .setNavColor(0xffffffff)
                //导航栏标题
                .setNavText("登录")
                //导航栏标题文字颜色（白色#FFFFFF）
                .setNavTextColor(0xffffffff)
                .setNavReturnImgPath("umcsdk_return_bg")
                //导航栏不透明
                .setNavTransparent(false)
                //logo宽度dp
                .setLogoWidth(100)
                //logo高度dp
                .setLogoHeight(125)
                //logo控件隐藏
                .setLogoHidden(false)
                //logo相对导航栏偏移dp
                .setLogoOffsetY(50)
                //logo图片
                .setLogoImgPath("login_new_app_logo")

                //勾选框未选中路径
                .setUncheckedImgPath("login_uncheck_image")
                //勾选框选中路径
                .setCheckedImgPath("login_check_image")

                .setSloganOffsetY(220)
                .setSloganTextColor(0xFF999999)
                .setSloganTextSize(15)
                //号码栏相对导航栏偏移dp
                .setNumFieldOffsetY(250)
                //号码颜色
                .setNumberColor(0xFF333333)
                //号码字体大小
                .setNumberSize(24)
                //号码字体粗体
                .setNumberTextBold(true)


                .setLogBtnText(phoneTitle)
                //登录按钮字体颜色
                .setLogBtnTextColor(0xffffffff)
                //登录按钮图片
                .setLogBtnImgPath("login_new_btn_bg")
                //登录按钮高度
                .setLogBtnHeight(50)
                //登录按钮相对导航栏偏移dp
                .setLogBtnOffsetY(300)
                // 隐私条款是否居中对齐
                .setPrivacyState(false)
                // 隐私条款相对于屏幕顶部偏移
                .setPrivacyTopOffsetY(380)
                // 协议一名称及URL
                .setAppPrivacyOne("用户协议", userPolicy)
                // 协议二名称及URL
                .setAppPrivacyTwo("隐私协议", priPolicy)
                // 隐私协议文字颜色
                .setAppPrivacyColor(0xFF666666, 0xFF0085D0)
                // 勾选框大小
                .setPrivacyCheckboxSize(13)
                // 隐私条款文字大小
                .setPrivacyTextSize(12)

                //隐私协议校验
                .enableHintToast(true, Toast.makeText(this, "请勾选协议", Toast.LENGTH_SHORT))

                .addNavControlView(close, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(final Context context, final View view) {
                        // Closes only the SDK auth page; this handler does not finish the activity
                        // itself.
                        JVerificationInterface.dismissLoginAuthActivity();
                        MobclickAgent.onEvent(getApplicationContext(), "loginNew", "一键登录-右上角关闭");
                    }
                })
                .addCustomView(tvNotMe, false, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        // Opens code login, then finishes this activity after closeCurPage's 500
                        // ms delay. Unlike jumpOtherBindPhone, it does not dismiss the SDK page.
                        appContext.startActivity(LoginPhoneCodeActivity.class, LoginOneClickActivity.this);

                        closeCurPage();

                        MobclickAgent.onEvent(getApplicationContext(), "loginNew", "一键登录-底部-跳转到其他电话号登录页");

                    }
                });

        return builder.build();

    }

    /**
     * 用一键登录返回的token向服务器登录
     */
    public void loadNetLoginOneClickPhone(String loginToken) {

        // Request body. The map is serialized to JSON with the app's Gson before it is posted.
        Map<String, String> data = new HashMap<>();
        // An empty app token is sent as "0".
        data.put("userid", StringUtils.isEmpty(AppContext.TOKEN) ? "0" : AppContext.TOKEN);
        data.put("devicetoken", "");
        data.put("device", DeviceManager.getInstance().getDeviceName());
        data.put("iosversion", DeviceManager.getInstance().getDeviceVersion());
        data.put("idfa", DeviceManager.getInstance().getLocalMac());
        // The SDK result content from the 6000 case is the login credential here.
        data.put("token", loginToken);
        data.put("mid", DeviceManager.getInstance().getMID());
        data.put("clientid", DeviceManager.getInstance().getCilentID());
        data.put("version", DeviceManager.getInstance().getAppVersionName());
        // Signature comes from URLManager, not from the other fields in this map.
        data.put("sign", URLManager.getInstance().getSign());


        URLManager.getInstance().loadNetLoginOneClickPhone(appContext.gson.toJson(data), new ModelBackInter() {
            @Override
            public void success(String msg) {

                // The raw response string is parsed in loginComplete.
                loginComplete(msg);
            }

            @Override
            public void error(String msg) {
                // A request error only shows on the HUD; the user stays on this activity with no
                // fallback.
                mSVProgressHUD.showErrorWithStatus(msg);

            }
        });

    }


    /**
     * Parses the server login reply. Unparseable data stops with a retry message. Code 0 stores
     * data as the app token and moves on to the profile check; any other code toasts the server
     * message and falls back to code login.
     */
    public void loginComplete(String data) {
        LoginMain loginMain = appContext.fromJson(data, LoginMain.class);
        if (loginMain == null) {
            mSVProgressHUD.showInfoWithStatus("数据异常，请重试");
            return;
        }
        if (loginMain.getCode() == 0) {
            // Must come before checkUserInfoComplete, which reads the token back from appContext
            // to build its URL.
            appContext.setToken(loginMain.getData());

            checkUserInfoComplete();

        } else {
            JUtils.Toast(loginMain.getMsg());

            jumpOtherBindPhone();
        }
    }

    /**
     * 拉起其他登录方式
     */
    public void jumpOtherBindPhone() {
        // Starts code login, dismisses the SDK page, and finishes at once rather than after
        // closeCurPage's delay.
        appContext.startActivity(LoginPhoneCodeActivity.class, this);
        JVerificationInterface.dismissLoginAuthActivity();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with onPageEnd in onPause, so each visit is tracked as one page session.
        MobclickAgent.onPageStart("一键登录（手机号）页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("一键登录（手机号）页面");
        MobclickAgent.onPause(this);

    }

    /**
     * GETs the completeness flag for the current token. A reply with code 0 and data "0" sends the
     * user to LoginUserActivity. Code 0 with any other data goes on to the couple-status request.
     * Any non-zero code shows the server message.
     */
    public void checkUserInfoComplete() {
        String url = URLManager.getInstance().getURLCheckUserInfoComplete(appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                EncryptionMain bean = appContext.gson.fromJson(data, EncryptionMain.class);
                if (bean.getCode() == 0) {
                    //检查用户信息完整
                    if ("0".equals(bean.getData())) {
                        appContext.startActivity(LoginUserActivity.class, LoginOneClickActivity.this);

                        // Posted to any EventBus subscribers of the finish-login event. The same
                        // event is also posted after the couple-status routing.
                        EventBus.getDefault().post(new MessageEvent<>(AppConfig.EVENT_BUS_MAIN_FINISH_LOGIN));

                        // Finishes after a delay, so the activity started just above is launched
                        // before this one closes.
                        closeCurPage();

                    } else {
                        loadNetLoveTagAndIsSingle();
                    }
                } else {
                    mSVProgressHUD.showErrorWithStatus(bean.getMsg());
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
     * 获取基本信息 情侣标识/是否单身
     */
    public void loadNetLoveTagAndIsSingle() {
        // The reply's data field is DES-decrypted with DESUtil before it is parsed as
        // LoveTagAndIsSingle.
        URLManager.getInstance().loadNetLoveTagAndIsSingle(appContext.getToken(), new ModelBackInter() {

            @Override
            public void success(String msg) {
                EncryptionMain data = appContext.fromJson(msg, EncryptionMain.class);

                // If the outer reply fails to parse, the method ends silently without a HUD
                // message.
                if (data != null) {
                    if (data.getCode() == 0) {
                        String result = DESUtil.decryptText(data.getData());
                        LoveTagAndIsSingle loveTagAndIsSingle = appContext.fromJson(result, LoveTagAndIsSingle.class);
                        if (loveTagAndIsSingle == null) {
                            mSVProgressHUD.showInfoWithStatus("数据异常，请重试");
                            return;
                        }
                        // lovehomeid is stored as text, so an id of 0 is saved as "0".
                        SharedPreUtil.getInstance().setLoverTag(loveTagAndIsSingle.getLovehomeid() + "");
                        // issingle 1 goes to main with mode 1 whatever lovehomeid is. Otherwise,
                        // lovehomeid above 0 goes to main with mode 0. For example, issingle 0
                        // with lovehomeid 0 opens InviteLoverActivity.
                        if (loveTagAndIsSingle.getIssingle() == 1) {
                            appContext.goToMain(LoginOneClickActivity.this, 1);
                        } else {
                            if (loveTagAndIsSingle.getLovehomeid() > 0) {
                                appContext.goToMain(LoginOneClickActivity.this, 0);
                            } else {
                                appContext.startActivity(InviteLoverActivity.class, LoginOneClickActivity.this);
                            }
                        }

                        // Sent on all three routing branches before this activity closes.
                        EventBus.getDefault().post(new MessageEvent<>(AppConfig.EVENT_BUS_MAIN_FINISH_LOGIN));

                        closeCurPage();


                    } else {
                        // Non-zero codes show the server message and leave the user on this
                        // activity.
                        mSVProgressHUD.showErrorWithStatus(data.getMsg());
                    }
                }
            }

            @Override
            public void error(String msg) {
                mSVProgressHUD.showErrorWithStatus(msg);
            }
        });
    }

    /**
     * Schedules finish 500 ms later on a Handler bound to the calling thread's looper, instead of
     * finishing immediately.
     */
    public void closeCurPage() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();

            }
        }, 500);
    }
}
