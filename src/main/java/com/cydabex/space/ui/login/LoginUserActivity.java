/*
 * Collects a new user's profile (avatar, sex, birthday and nickname) and submits it in three
 * chained network requests. Each input reaches the screen its own way. The cropped avatar path
 * arrives by local broadcast from the picture picker. Sex and birthday come from click handlers,
 * and the name comes from a text watcher. Every change calls checkSubmit, which swaps the submit
 * image to show whether all four are filled. Submitting uploads the avatar, then posts the profile
 * with the server's image path, then fetches the love-space state to choose the next screen. The
 * receiver registered during onCreate is unregistered in onDestroy.
 */
package com.cydabex.space.ui.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.DeviceManager;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.upload.Upload;
import com.cydabex.space.been.user.LoveTagAndIsSingle;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.ui.invite.InviteLoverActivity;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.cydabex.space.volley.OkHttpUpLoadPercentCallBack;
import com.cydabex.space.volley.StringCallBack;
import com.cydabex.space.volley.VolleyUtils;
import com.picture.select.main.PictureSelect;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Relies on the appContext and mSVProgressHUD members of BaseActivity for the token, Gson parsing,
 * navigation and the status overlay used throughout.
 */
public class LoginUserActivity extends BaseActivity {


    //    header
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;

    //    icon
    @BindView(R.id.selectPicImage)
    ImageView selectPicImage;
    @BindView(R.id.selectPicText)
    TextView selectPicText;
    //    性别
    @BindView(R.id.manSexImage)
    ImageView manSexImage;
    @BindView(R.id.manSexText)
    TextView manSexText;
    @BindView(R.id.womanSexImage)
    ImageView womanSexImage;
    @BindView(R.id.womanSexText)
    TextView womanSexText;

    @BindView(R.id.birthdayText)
    TextView birthdayText;
    @BindView(R.id.nameText)
    EditText nameText;
    @BindView(R.id.warnHintText)
    TextView warnHintText;
    @BindView(R.id.submitImage)
    ImageView submitImage;
    @BindView(R.id.submitRel)
    RelativeLayout submitRel;
    @BindView(R.id.sexHintText)
    TextView sexHintText;


    //    上传文件的路径
    private String uploadImageUrl;
    //    选择的性别
    private int sexSelect = -1;
    /**
     * Kept as fields so onDestroy can unregister the same receiver from the same manager that
     * initBroadcast registered it with.
     */
    private LocalReceiver localReceiver;
    private LocalBroadcastManager localBroadcastManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView so the views exist, and precede initEvent,
        // which attaches a listener to nameText.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_user);
        ButterKnife.bind(this);
        initData();
        initEvent();
    }

    /**
     * Only sets up the crop-result receiver; no saved state is restored.
     */
    public void initData() {
        initBroadcast();
    }

    public void initEvent() {
        // Re-checks on every keystroke so the submit image follows whether the nickname is empty;
        // the before and after callbacks do nothing.
        nameText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //检查提交按钮
                checkSubmit();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * One handler for all six clickable views, dispatched on view id; the binding class attaches a
     * listener for each id in this list.
     */
    @OnClick({R.id.barBack, R.id.selectPicImage, R.id.manSexLinear, R.id.birthdayText, R.id.submitRel, R.id.womanSexLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.selectPicImage:
                // Opens the picker for one cropped image saved under IMAGE_SAVE_PATH; the chosen
                // path does not come back here but through the "com.picture.crop" broadcast
                // handled by LocalReceiver.
                PictureSelect.getInstance()
                        .setMoreSelect(false)//设置是否多选
                        .setCrop(true)//设置是否剪切
                        .setFileType(1)//设置加载文件的类型
                        .setFileMaxCount(1)//设置最多选择图片数量
                        .setSaveLocalPath(appContext.IMAGE_SAVE_PATH)//设置保存的路径
                        .setFileGifType(0)//设置加载gif的类型
                        .start(this);
                break;
//            男
            case R.id.manSexLinear:
                // 1 marks male and 2 female; -1, the starting value, means nothing chosen and
                // blocks checkSubmit. The chosen code is sent as the sex field.
                sexSelect = 1;
                manSexImage.setImageResource(R.drawable.user_select_sex_man_y);
                manSexText.setTextColor(getResources().getColor(R.color.black_222222));
                womanSexImage.setImageResource(R.drawable.user_select_sex_woman_n);
                womanSexText.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
                // The sex hint is given the same red on either choice, so it only changes colour
                // the first time a sex is picked.
                sexHintText.setTextColor(getResources().getColor(R.color.red_ff4567));
                //检查提交按钮
                checkSubmit();
                break;
            //            女
            case R.id.womanSexLinear:
                sexSelect = 2;
                manSexImage.setImageResource(R.drawable.user_select_sex_man_n);
                manSexText.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
                womanSexImage.setImageResource(R.drawable.user_select_sex_woman_y);
                womanSexText.setTextColor(getResources().getColor(R.color.black_222222));
                sexHintText.setTextColor(getResources().getColor(R.color.red_ff4567));
                //检查提交按钮
                checkSubmit();
                break;
//            生日
            case R.id.birthdayText:
                // A new picker is built on each tap; the setType flags show only year, month and
                // day wheels, with no time.
                TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {

                        try {
                            // Writes the chosen date as text, e.g. 1990-05-07, into birthdayText;
                            // checkSubmit and submitUserInfo read the birthday back from that view
                            // rather than keeping a Date.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            birthdayText.setText(simpleDateFormat.format(date));
                            //检查提交按钮
                            checkSubmit();
                        } catch (Exception e) {
                        }
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setTitleSize(15)//标题文字大小
                        .setSubCalSize(15)//确定和取消文字大小
                        .setTitleText("")//标题文字
                        .isCyclic(true)//是否循环滚动
                        .setTitleColor(Color.WHITE)//标题文字颜色
                        .setSubmitColor(getResources().getColor(R.color.red_ff4567))//确定按钮文字颜色
                        .setCancelColor(Color.WHITE)//取消按钮文字颜色
                        .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                        .isDialog(false)//是否显示为对话框样式
                        .build();
                pvTime.show();
                break;
//            提交
            case R.id.submitRel:
                // checkSubmit both refreshes the button image and acts as the gate: with any input
                // missing, tapping submit does nothing and shows no message.
                if (!checkSubmit()) {
                    return;
                }
                uploadImage();
                break;
        }
    }

    //检查提交按钮
    public boolean checkSubmit() {
        // All four must hold: a non-empty avatar path, a sex other than -1, and non-empty birthday
        // and nickname text. The result only swaps the image; the button stays clickable either
        // way.
        if (!StringUtils.isEmpty(uploadImageUrl)
                && sexSelect != -1
                && !StringUtils.isEmpty(birthdayText.getText().toString())
                && !StringUtils.isEmpty(nameText.getText().toString())
                ) {
            submitImage.setImageResource(R.drawable.btn_success);
            return true;
        } else {
            submitImage.setImageResource(R.drawable.btn_success_n);
        }
        return false;
    }


    //    上传图片
    public void uploadImage() {
        // The overlay stays up across all three requests, each step replacing its status text,
        // until an error message or navigation ends the chain.
        mSVProgressHUD.showWithStatus("上传头像中");
        // The upload URL carries the token, and the file sent is the local cropped path set by
        // LocalReceiver.
        String urlStr = URLManager.getInstance().getURLUploadHead(appContext.getToken());
        VolleyUtils.getInstance().uploadImage(urlStr,
                new File(uploadImageUrl)
                , new OkHttpUpLoadPercentCallBack() {
                    @Override
                    public void getStringData(String data) {
                        // Code 0 in the response wrapper means success; its data field is
                        // DES-decrypted before it is parsed into Upload.
                        EncryptionMain find = appContext.gson.fromJson(data, EncryptionMain.class);
                        if (find.getCode() == 0) {
                            mSVProgressHUD.showInfoWithStatus("正在提交文字");
                            String testStr = DESUtil.decryptText(find.getData());
                            Upload upload = appContext.gson.fromJson(testStr, Upload.class);
                            // An empty returned path is taken as the image being rejected, and the
                            // chain stops. Otherwise the server path, not the local file path, is
                            // what submitUserInfo sends as logo.
                            if (StringUtils.isEmpty(upload.getPath())) {
                                mSVProgressHUD.showErrorWithStatus("头像违规，请重新选择头像");
                                return;
                            }
                            submitUserInfo(upload.getPath());
                        } else {
                            mSVProgressHUD.showErrorWithStatus(find.getMsg());
                        }
                    }

                    @Override
                    public void getUploadPercent(long result) {

                    }

                    @Override
                    public void errorMsg(String data) {
                        mSVProgressHUD.showInfoWithStatus(data);
                    }
                });
    }


    /**
     * 保存个人信息
     */
    public void submitUserInfo(String image) {
        String urlStr = URLManager.getInstance().getURLSaveUserInfo();
        // JSON body: userid carries the token, and logo carries the uploaded image path. The
        // nickname, birthday text and sex code follow, along with the client id, app version, mid
        // and a sign from URLManager.
        Map<String, Object> map = new HashMap<>();
        map.put("userid", appContext.getToken());
        map.put("logo", image);
        map.put("nickname", nameText.getText().toString());
        map.put("childbirthday", birthdayText.getText().toString());
        map.put("sex", sexSelect);
        map.put("clientid", DeviceManager.getInstance().getCilentID());
        map.put("version", DeviceManager.getInstance().getAppVersionName());
        map.put("mid", DeviceManager.getInstance().getMID());
        map.put("sign", URLManager.getInstance().getSign());
        VolleyUtils.getInstance().postContent(urlStr, appContext.gson.toJson(map), new StringCallBack() {
            @Override
            public void getStringData(String data) {
                EncryptionMain find = appContext.gson.fromJson(data, EncryptionMain.class);
                // On success it goes on to the third request. A failure shows the server message
                // and leaves the user here to submit again, which repeats the upload too.
                if (find.getCode() == 0) {
                    //拿到爱情标签以及是否单身
                    loadNetLoveTagAndIsSingle();

                } else {
                    mSVProgressHUD.showErrorWithStatus(find.getMsg());
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String data) {
                mSVProgressHUD.showErrorWithStatus(data);
            }
        });
    }

    /**
     * 拿到爱情标签以及是否单身
     */
    public void loadNetLoveTagAndIsSingle() {
        // The third request; its decrypted result decides which screen follows.
        URLManager.getInstance().loadNetLoveTagAndIsSingle(appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String data) {
                EncryptionMain debateInfoModel = appContext.fromJson(data, EncryptionMain.class);
                if (debateInfoModel != null) {
                    if (debateInfoModel.getCode() == 0) {
                        //解密
                        String testStr = DESUtil.decryptText(debateInfoModel.getData());
                        LoveTagAndIsSingle loveTagAndIsSingle = appContext.fromJson(testStr, LoveTagAndIsSingle.class);
                        // A null parse result ends the chain without navigating or closing this
                        // screen. Otherwise the love-space id is saved as text before routing,
                        // even when it is zero.
                        if (loveTagAndIsSingle == null) {
                            return;
                        }
//                                保存爱情空间ID
                        SharedPreUtil.getInstance().setLoverTag(loveTagAndIsSingle.getLovehomeid() + "");
//                                如果是单身 直接进入首页
                        if (loveTagAndIsSingle.getIssingle() == 1) {
                            // Routing: issingle 1 goes to main with argument 1. Otherwise a
                            // positive lovehomeid goes to main with 0, and zero or less opens
                            // InviteLoverActivity. E.g. issingle 0 with lovehomeid 0 leads to the
                            // invite screen.
                            appContext.goToMain(LoginUserActivity.this, 1);
                        } else {
//                                    如果是有情侣,判断
                            if (loveTagAndIsSingle.getLovehomeid() > 0) {
                                appContext.goToMain(LoginUserActivity.this, 0);
                            } else {
                                appContext.startActivity(InviteLoverActivity.class, LoginUserActivity.this);
                            }
                        }
                        // On all three routes, waits 500 ms, then posts the login-finish event on
                        // EventBus and closes this screen, so both happen after the next screen
                        // has been started.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_BUS_MAIN_FINISH_LOGIN));
                                LoginUserActivity.this.finish();
                            }
                        }, 500);
                    } else {
                        mSVProgressHUD.showErrorWithStatus(debateInfoModel.getMsg());
                    }

                }
            }

            @Override
            public void error(String errorCode) {
                mSVProgressHUD.showErrorWithStatus(errorCode);
            }
        });
    }


    //    初始化广播
    public void initBroadcast() {
        // Listens only for the picker's "com.picture.crop" action on the app-local broadcast
        // manager; that broadcast is the only way uploadImageUrl gets set.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.picture.crop");
        localReceiver = new LocalReceiver();
        localBroadcastManager = LocalBroadcastManager
                .getInstance(LoginUserActivity.this);//实例化LocalBroadcastManager
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }


    /**
     * Takes the cropped image path from the "dataStr" extra, shows it as a circle in
     * selectPicImage, and stores it as the file uploadImage will send.
     */
    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
//            接收裁剪好的单张图片
            GlideImageLoad.loadImageCircle(intent.getStringExtra("dataStr"), selectPicImage);
            uploadImageUrl = intent.getStringExtra("dataStr");
            //检查提交按钮
            checkSubmit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is passed here and in onPause, so the analytics library can time each
        // visit from resume to pause.
        MobclickAgent.onPageStart("登录用户填写个人信息页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("登录用户填写个人信息页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in initBroadcast, which onCreate always runs, so both fields
        // are set by the time this runs.
        super.onDestroy();
        //    注销广播
        localBroadcastManager.unregisterReceiver(localReceiver);
    }
}
