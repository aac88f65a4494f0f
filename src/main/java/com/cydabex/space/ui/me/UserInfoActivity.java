/*
 * Shows and edits the signed-in user's profile inside an over-scroll container: head image,
 * nickname, sex, birthday, phone, WeChat link and id. onCreate registers for EventBus and calls
 * initData, which binds the inflated content, registers a local broadcast receiver for cropped
 * images and fetches the profile. The fetched data is DES-decrypted, fills the views and seeds the
 * headUrl and sexSelect fields. Every edit path (typing a nickname, picking sex or birthday,
 * uploading a new head image) ends in submitUserInfo, which reads those fields and view texts back
 * and posts them as JSON. WeChat binding and phone bind or replace events trigger a fresh loadNet,
 * so the views show the server's latest values.
 */
package com.cydabex.space.ui.me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.DeviceManager;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.mePage.userInfo.UserInfoData;
import com.cydabex.space.been.upload.Upload;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.ui.me.phoneBind.PhoneBindActivity;
import com.cydabex.space.ui.me.phoneReplace.PhoneReplaceActivity;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.cydabex.space.volley.OkHttpUpLoadPercentCallBack;
import com.cydabex.space.volley.StringCallBack;
import com.cydabex.space.volley.VolleyUtils;
import com.picture.select.main.PictureSelect;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zy.overscrollview.view.OverScrollView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoActivity extends BaseActivity {
    /**
     * Fields without a modifier are assigned by UserInfoActivity_ViewBinding during
     * ButterKnife.bind in initData, so they stay null until that call has run.
     */
    ImageView headImage;
    EditText editText;
    TextView sexText;
    TextView birthDayText;
    TextView phoneText;
    TextView wxText;
    LinearLayout phoneLinear;
    LinearLayout wxLinear;
    ImageView wxArrowImage;
    TextView idText;

    private LinearLayout barBack;
    private TextView barTitle;
    private LinearLayout barRight;
    private OverScrollView overScrollView;
    /**
     * Holds either the decoded head-image URL from the profile or the server path returned by an
     * upload; submitUserInfo refuses to save while it is empty.
     */
    private String headUrl;
    /**
     * Set false only when the picture selector is launched and back to true in onResume, so onStop
     * sees false only when the activity stops between those two points.
     */
    private boolean isCy = true;//进入图片选择前置为false

    /**
     * Sex code sent to the server: 1 for 男, 2 for 女, 0 otherwise; loadNet and the sex picker keep
     * it in step with sexText.
     */
    private int sexSelect;
    //广播
    private LocalReceiver localReceiver;
    /**
     * Created and registered in initBroadcast; onDestroy unregisters only when both this and
     * localReceiver are non-null.
     */
    private LocalBroadcastManager localBroadcastManager;

    /**
     * 生命周期
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_info);
        //状态栏浅色模式
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (EventBus.getDefault().isRegistered(this)) {

        } else {
            EventBus.getDefault().register(this);
        }

        // initData must run before initEvent because barBack is looked up there.
        initData();
        initEvent();
    }

    public void initData() {
        barBack = (LinearLayout) findViewById(R.id.barBack);
        barTitle = (TextView) findViewById(R.id.barTitle);
        barRight = (LinearLayout) findViewById(R.id.barRight);
        overScrollView = (OverScrollView) findViewById(R.id.overScrollView);
        barTitle.setText("个人信息");
        // The entries are added once per onCreate; index 0 is 男 and index 1 is 女, matching the
        // mapping in sexSelect.
        sexPickList.add("男");
        sexPickList.add("女");
        // The content layout is inflated on its own and handed to the over-scroll view, so
        // ButterKnife binds against this view rather than the window.
        View view = View.inflate(this, R.layout.user_info_content, null);
        overScrollView.setParamData(this, view, false, false, false, false, null);
        //绑定内容布局中的控件
        ButterKnife.bind(this, view);
        initBroadcast();
        // loadNet runs after binding because its callback writes into the bound views.
        loadNet();
    }

    public void initEvent() {
        barBack.setOnClickListener(click);
    }

    /**
     * Fetches the profile with the current token; a non-zero code or a transport error leaves the
     * views unchanged.
     */
    public void loadNet() {
        ModelImpl.getInstance().loadNetMeUserInfo(appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String str) {
                EncryptionMain encryptionMain = appContext.gson.fromJson(str, EncryptionMain.class);
                // Only code 0 carries data, which is DES-encrypted JSON that decrypts to a
                // UserInfoData.
                if (encryptionMain.getCode() == 0) {
                    String json = DESUtil.decryptText(encryptionMain.getData());
                    UserInfoData userInfoData = appContext.gson.fromJson(json, UserInfoData.class);
                    // The logo is URL-decoded for headUrl and again for the image load, so both
                    // use the same decoded address.
                    headUrl = StringUtils.getURLDecoder(userInfoData.getLogo());
                    sexSelect = userInfoData.getSex();
                    GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(userInfoData.getLogo()), headImage);
                    editText.setText(userInfoData.getNickname());
                    idText.setText("" + userInfoData.getId());
                    // A sex value outside 0 to 2 leaves sexText holding its previous text.
                    switch (userInfoData.getSex()) {
                        case 1:
                            sexText.setText("男");
                            break;
                        case 2:
                            sexText.setText("女");
                            break;
                        case 0:
                            sexText.setText("");
                            break;
                    }
                    birthDayText.setText(userInfoData.getStrChildbirth());
                    phoneText.setText(userInfoData.getPhone());
                    wxText.setText(userInfoData.getOpenname());
                    // Once an openname is present, the WeChat row is disabled and its arrow
                    // hidden, so binding cannot be started again from this screen.
                    if (!StringUtils.isEmpty(userInfoData.getOpenname())) {
                        wxLinear.setEnabled(false);
                        wxArrowImage.setVisibility(View.INVISIBLE);
                    }

                    //输入框监听
                    editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Each text change saves the whole profile with isHint false, so
                            // validation prompts still appear but server success or failure is not
                            // shown. The watcher is attached only after the setText above, so
                            // filling the nickname from the server does not trigger a save.
                            submitUserInfo(false);

                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                }
            }

            @Override
            public void error(String str) {

            }
        });
    }

    /**
     * Click target for the six rows wired in UserInfoActivity_ViewBinding; the soft keyboard is
     * hidden first for every row.
     */
    public void onViewClicked(View view) {
        hideInput();
        switch (view.getId()) {
            case R.id.phoneLinear:
                // Opens the bind screen when no number is shown and the replace screen otherwise;
                // both outcomes come back through EventBus to Event.
                if (StringUtils.isEmpty(phoneText.getText().toString())) {
                    appContext.startActivity(PhoneBindActivity.class, UserInfoActivity.this);

                } else {
                    appContext.startActivity(PhoneReplaceActivity.class, UserInfoActivity.this);

                }
                break;
            case R.id.wxLinear:
                wxLogin();
                break;
            case R.id.headImageLinear:
                // Opens a single-image selector with cropping; isCy is cleared right after, so
                // onStop can tell the activity was left for the selector.
                PictureSelect.getInstance()
                        .setMoreSelect(false)//是否多选
                        .setCrop(true)//是否开启图片裁剪
                        .setFileType(1)//文件类型
                        .setFileMaxCount(1)//允许选择的最大数量
                        .setSaveLocalPath(appContext.IMAGE_SAVE_PATH)//图片保存的路径
                        .setFileGifType(0)//是否允许选择GIF
                        .start(UserInfoActivity.this);
                isCy = false;
                break;
            case R.id.sexLinear:
                sexSelect();
                break;
            case R.id.birthDayLinear:
                birthdaySelect();
                break;
            case R.id.loginOutText:
                // Logging out clears the token, opens login, posts an event asking the main screen
                // to finish, then closes this screen.
                appContext.setToken("");
                appContext.goToLogin(UserInfoActivity.this);
                EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_BUS_MAIN_FINISH_MAIN_ACTIVITY));
                finish();
                break;
        }
    }

    /**
     * Hides the keyboard using the window's token; peekDecorView returns null if the decor has not
     * been created yet, in which case nothing happens.
     */
    protected void hideInput() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    //性别选择器
    private ArrayList<String> sexPickList = new ArrayList<>();

    /**
     * Shows a one-column picker over sexPickList with index 0 preselected; choosing an entry
     * updates sexText and sexSelect and saves with hints.
     */
    public void sexSelect() {
        OptionsPickerView<String> pvOptions = new OptionsPickerBuilder(UserInfoActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = sexPickList.get(options1);
                sexText.setText(tx);
                // Maps the label back to the server code, e.g. index 1 gives 女 and sexSelect 2.
                if ("男".equals(tx)) {
                    sexSelect = 1;
                } else if ("女".equals(tx)) {
                    sexSelect = 2;
                } else {
                    sexSelect = 0;
                }
                submitUserInfo(true);
            }

            @Override
            public void onOptionsSelectCancel() {

            }

        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleText("性别")
                .setTitleSize(15)
                .setSubCalSize(15)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(getResources().getColor(R.color.red_ff4567))
                .setCancelColor(Color.WHITE)
                .setTitleBgColor(getResources().getColor(R.color.white))
                .isDialog(false)
                .setLabels(null, null, null)
                .build();
        pvOptions.setNPicker(sexPickList, null, null);
        pvOptions.setSelectOptions(0);
        pvOptions.show();
    }


    //出生日期选择器
    public void birthdaySelect() {
        //时间选择器
        new TimePickerBuilder(UserInfoActivity.this, new OnTimeSelectListener() {
            // Only the year, month and day columns are shown (see the setType array). The chosen
            // date is formatted as yyyy-MM-dd, e.g. 3 May 1990 becomes "1990-05-03", and that text
            // is what submitUserInfo sends as childbirthday. Any exception while formatting or
            // saving is swallowed.
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    birthDayText.setText(sdf.format(date));
                    submitUserInfo(true);
                } catch (Exception e) {

                }

            }
        })//年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(15)
                .setSubCalSize(15)
                .setTitleText("")
                .isCyclic(true)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(getResources().getColor(R.color.red_ff4567))
                .setCancelColor(Color.WHITE)
                .setTitleBgColor(getResources().getColor(R.color.white))
                .isDialog(false)
                .build()
                .show();
    }

    /**
     * Uploads the file at headImagePath with the token in the URL. On code 0 the decrypted Upload
     * path replaces headUrl and the profile is saved with hints; otherwise the server message is
     * shown.
     */
    public void uploadImage(String headImagePath) {
        mSVProgressHUD.showWithStatus("上传头像中");
        String url = URLManager.getInstance().getURLUploadHead(appContext.getToken());
        VolleyUtils.getInstance().uploadImage(url, new File(headImagePath), new OkHttpUpLoadPercentCallBack() {
            @Override
            public void getStringData(String str) {
                EncryptionMain encryptionMain = appContext.gson.fromJson(str, EncryptionMain.class);
                if (encryptionMain.getCode() == 0) {
                    mSVProgressHUD.dismiss();
                    String json = DESUtil.decryptText(encryptionMain.getData());
                    Upload upload = appContext.gson.fromJson(json, Upload.class);
                    // From here headUrl holds the server path rather than the decoded URL loadNet
                    // stored, and submitUserInfo sends that path as logo.
                    headUrl = upload.getPath();
                    submitUserInfo(true);
                } else {
                    mSVProgressHUD.showErrorWithStatus(encryptionMain.getMsg());
                }


            }

            @Override
            public void getUploadPercent(long percent) {
            }

            @Override
            public void errorMsg(String str) {
                // A transport failure shows its message and leaves headUrl as it was.
                mSVProgressHUD.showInfoWithStatus(str);
            }
        });

    }

    /**
     * 提交用户信息
     */
    public void submitUserInfo(boolean isHint) {
        // Checks run in this order and stop at the first empty value, each showing its own prompt
        // even when isHint is false. For example, a cleared nickname stops the save with the
        // nickname prompt, and an empty sexText covers a profile loaded with sex 0.
        if (StringUtils.isEmpty(headUrl)) {
            mSVProgressHUD.showInfoWithStatus("请选择您的头像");
            return;
        }
        if (StringUtils.isEmpty(editText.getText().toString())) {
            mSVProgressHUD.showInfoWithStatus("请填写您的昵称");
            return;
        }
        if (StringUtils.isEmpty(sexText.getText().toString())) {
            mSVProgressHUD.showInfoWithStatus("请选择您的性别");
            return;
        }
        if (StringUtils.isEmpty(birthDayText.getText().toString())) {
            mSVProgressHUD.showInfoWithStatus("请选择您的生日");
            return;
        }
        String url = URLManager.getInstance().getURLSaveUserInfo();
        // Request body: the token goes under userid, sex goes as the numeric sexSelect, and device
        // fields and a sign are added; the sign is also passed separately to postContent.
        HashMap parma = new HashMap();
        parma.put("userid", appContext.getToken());
        parma.put("logo", headUrl);
        parma.put("nickname", editText.getText().toString());
        parma.put("childbirthday", birthDayText.getText().toString());
        parma.put("sex", sexSelect);
        parma.put("clientid", DeviceManager.getInstance().getCilentID());
        parma.put("version", DeviceManager.getInstance().getAppVersionName());
        parma.put("mid", DeviceManager.getInstance().getMID());
        parma.put("sign", URLManager.getInstance().getSign());
        VolleyUtils.getInstance().postContent(url,
                appContext.gson.toJson(parma),
                URLManager.getInstance().getSign(),
                new StringCallBack() {
                    @Override
                    public void errorMsg(String str) {
                        // isHint only decides whether result messages are shown.
                        if (isHint)
                            mSVProgressHUD.showErrorWithStatus(str);
                    }

                    @Override
                    public void getStringData(String str) {
                        EncryptionMain encryptionMain = appContext.gson.fromJson(str, EncryptionMain.class);
                        if (encryptionMain.getCode() == 0) {
                            if (isHint)
                                mSVProgressHUD.showSuccessWithStatus(encryptionMain.getMsg());
                            // Posted after every successful save, hinted or not, so listeners of
                            // EVENT_BUS_MAIN_REFRESH_USER_INFO can reload the profile.
                            EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_BUS_MAIN_REFRESH_USER_INFO));

                        } else {
                            if (isHint)
                                mSVProgressHUD.showErrorWithStatus(encryptionMain.getMsg());
                        }

                    }

                    @Override
                    public void getBimtapData(Bitmap busBitmap) {

                    }
                });

    }

    /**
     * 微信认证登录
     */
    public void wxLogin() {
        // The progress dialog stays up until umAuthListener or loadNetWXBind closes it or replaces
        // it with an error.
        mSVProgressHUD.showWithStatus("绑定中");
        UMShareAPI.get(this).getPlatformInfo(UserInfoActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
    }

    //第三方登录授权权限
    private UMAuthListener umAuthListener = new UMAuthListener() {
        // Receives the WeChat profile from the share SDK; only onComplete goes on to the server,
        // while onError and onCancel close the dialog and show a toast.
        @Override
        public void onStart(SHARE_MEDIA platform) {  //授权开始的回调
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Toast.makeText(getApplicationContext(), "微信登录成功", Toast.LENGTH_SHORT).show();
            HashMap parma = new HashMap();
            String uid = data.get("uid");
            String openid = data.get("openid");
            String unionid = data.get("unionid");
            String usid = data.get("uid");
            String name = data.get("name");
            String gender = data.get("gender");
            // Uses the same label-to-code mapping as the sex picker: 男 gives 1, 女 gives 2, and
            // anything else, including a null gender, gives 0.
            int sex = 0;
            if ("男".equals(gender)) {
                sex = 1;
            } else if ("女".equals(gender)) {
                sex = 2;
            } else {
                sex = 0;
            }
            String iconurl = data.get("iconurl");
            String MID = DeviceManager.getInstance().getMID();
            String clientid = DeviceManager.getInstance().getCilentID();
            String deviceName = DeviceManager.getInstance().getDeviceName();
            String iosVersion = DeviceManager.getInstance().getDeviceVersion();
            String idfa = DeviceManager.getInstance().getLocalMac();
            String version = DeviceManager.getInstance().getAppVersionName();

            parma.put("openid", openid);
            // The uid value is sent twice, under usid and under uid.
            parma.put("usid", usid);
            parma.put("name", name);
            parma.put("gender", gender);
            parma.put("sex", sex + "");
            // Sends a fixed type "1" with empty userid and devicetoken; sex goes as a string here,
            // while submitUserInfo sends a number.
            parma.put("type", "1");
            parma.put("userid", "");
            parma.put("devicetoken", "");
            parma.put("unionid", unionid);
            parma.put("device", deviceName);
            parma.put("idfa", idfa);
            parma.put("iosversion", iosVersion);
            parma.put("uid", uid);
            parma.put("clientid", clientid);
            parma.put("version", version);
            parma.put("iconurl", iconurl);
            parma.put("mid", MID);
            parma.put("sign", URLManager.getInstance().getSign());
            loadNetWXBind(parma);

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            mSVProgressHUD.dismiss();
            Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            mSVProgressHUD.dismiss();
            Toast.makeText(getApplicationContext(), "微信登录失败", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to UMShareAPI lets the SDK deliver the WeChat authorization
        // outcome to umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 微信认证登录后台
     */
    public void loadNetWXBind(HashMap parma) {
        // Sends the collected WeChat fields as JSON; code 0 closes the dialog and reloads the
        // profile, which then shows the openname and locks the WeChat row.
        ModelImpl.getInstance().loadNetMeBindWx(appContext.gson.toJson(parma), new ModelBackInter() {
            @Override
            public void success(String str) {
                StatusMain statusMain = appContext.gson.fromJson(str, StatusMain.class);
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

    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.barBack:
                    finish();
                    break;
            }
        }
    };


    /**
     * 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // Both events reload the profile, so phoneText and the phone row's choice between bind and
        // replace follow the new number.
        int action = messageEvent.getType();
        switch (action) {
            case AppConfig.EVENT_BUS_PHONE_BIND_SUCCESS:
                loadNet();
                break;
            case AppConfig.EVENT_BUS_PHONE_REPLACE_SUCCESS:
                loadNet();
                break;
        }
    }

    //广播
    public void initBroadcast() {
        // Listens only for the com.picture.crop action on the app-local broadcast bus.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.picture.crop");
        localReceiver = new LocalReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);//获取本地广播对象
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The dataStr extra is shown at once and then uploaded as a local file path, so the
            // on-screen head image changes even if the upload fails.
            GlideImageLoad.loadImageCircle(intent.getStringExtra("dataStr"), headImage);
            String url = intent.getStringExtra("dataStr");
            uploadImage(url);
        }
    }

    /**
     * 生命周期
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover onDestroy being reached before initBroadcast ran.
        if (localBroadcastManager != null && localReceiver != null) {
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset on every resume, including the return from the picture selector.
        isCy = true;
        MobclickAgent.onPageStart("个人信息页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("个人信息页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the stored last-page name only when the activity stops with isCy still false,
        // that is, after the selector was launched and before the next onResume.
        if (!isCy) {
            SharedPreUtil.getInstance().setPageLastInName("");
        }
    }
}
