/*
 * Lets the user write a wish with one picture, either as a new entry or as an edit of an existing
 * one, with the mode chosen from intent extras in initData. A picture picked on the device arrives
 * through a local broadcast and is stored in localImagePath. The barRight click validates the
 * input and, when there is a new local picture, calls uploadImage. The upload callback stores the
 * server path and size in imageStr, imageWidth and imageHeight, then calls loadNetSubmit or
 * loadNetSubmitModify. Those image fields, isEditStatus and isSendSquare are state shared across
 * these callbacks, so a submit either follows a successful upload or, when editing, reuses the
 * values passed in.
 */
package com.cydabex.space.ui.discovery.desire;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.DeviceManager;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.desire.upload.DesireUploadData;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.netConfig.ConfigData;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.cydabex.space.volley.OkHttpUpLoadPercentCallBack;
import com.cydabex.space.volley.VolleyUtils;
import com.picture.select.main.PictureSelect;
import com.round.image.RoundImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：许愿广场-创建
 */
public class DesireCreateActivity extends BaseActivity{
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRightText)
    TextView barRightText;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.image)
    RoundImageView image;
    @BindView(R.id.imageRel)
    RelativeLayout imageRel;
    @BindView(R.id.selectText)
    TextView selectText;

    /**
     * Local path of the picture chosen through the picker broadcast. It stays null until one
     * arrives, and whether it is set decides if a submit uploads first.
     */
    private String localImagePath;
    /**
     * Server-side picture path sent as "pic". When editing it is set from extra key2; otherwise it
     * is set only after a successful upload.
     */
    private String imageStr;
    /**
     * Width and height are kept as strings because they go straight into the request map.
     */
    private String imageWidth;
    private String imageHeight;
    /**
     * Sent as ispublish_vowspuare "1" or "0", and kept in step with the left drawable on
     * selectText.
     */
    private boolean isSendSquare;
    /**
     * True only when the id extra is non-empty and not "-1".
     */
    private boolean isEditStatus;
    private String id;
    private LocalBroadcastManager localBroadcastManager;
    private LocalReceiver localReceiver;
    /**
     * Non-null while the confirmation popup is showing; getPop uses it as a toggle.
     */
    private PopupWindow popWin;

    /**
     * Set to false when the picker is launched and back to true in onResume; onStop reads it.
     */
    private boolean isCy = true;//是否持有页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.desire_create);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * The "key0" extra picks the mode. Any non-empty id other than "-1" means editing, "-1" means
     * a new wish with the square option pre-ticked, and a null or empty id means a plain new wish.
     */
    public void initData() {
        //加载传递进来的数据
        id=getIntent().getStringExtra("key0");
        String contents=getIntent().getStringExtra("key1");
        imageStr=getIntent().getStringExtra("key2");
        imageWidth=getIntent().getStringExtra("key3");
        imageHeight=getIntent().getStringExtra("key4");
        String imageUrl=getIntent().getStringExtra("key5");

        if(!StringUtils.isEmpty(id)&&!"-1".equals(id)){
            isEditStatus=true;
        }

        // "-1" does not enter edit mode but starts with isSendSquare true and the checked drawable
        // shown.
        if("-1".equals(id)){
            isSendSquare=true;
            selectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.desire_select_y,0,0,0);
            selectText.setCompoundDrawablePadding(JUtils.dip2px(10));
        }

        if(isEditStatus){//编辑模式
            barTitle.setText("编辑愿望");
            barRight.setVisibility(View.VISIBLE);
            barRightText.setText("完成");
            barRightText.setTextColor(getResources().getColor(R.color.red_ff4567));
            //设置内容
            editText.setText(contents);
            // Shows the existing picture from the decoded key5 URL. localImagePath stays null, so
            // a submit without a new pick skips the upload. The square option is hidden, and
            // loadNetSubmitModify sends no square flag either.
            GlideImageLoad.loadImageRadius(StringUtils.getURLDecoder(imageUrl), image,10);
            selectText.setVisibility(View.GONE);
        }else {//创建模式
            barTitle.setText("添加愿望");
            barRight.setVisibility(View.VISIBLE);
            barRightText.setText("完成");
            barRightText.setTextColor(getResources().getColor(R.color.red_ff4567));
        }

        //设置图片比例
        int wid= JUtils.getScreenWidth()-JUtils.dip2px(80);
        imageRel.getLayoutParams().width=wid;
        imageRel.getLayoutParams().height=wid;
        image.getLayoutParams().width=wid;
        image.getLayoutParams().height=wid;

        //请求配置加载展示文字
        ConfigData configData=appContext.getAppConfig();
        // The coin price comes from the content config; without config data the option keeps its
        // layout text.
        if(configData!=null&&configData.getContentConfig()!=null){
            selectText.setText(configData.getContentConfig().getDesireTreeGold()+"金币发送到许愿广场获得更多祝福");
        }

        //初始化广播
        initBroadcast();
    }

    @OnClick({R.id.barBack, R.id.barRight, R.id.imageRel,R.id.selectText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.barRight://提交验证
                hideInput();//隐藏键盘
                // Editing needs content and a picture path, either the old one in imageStr or a
                // new local pick. A new pick forces an upload first; otherwise the existing path
                // and size are resent unchanged.
                if(isEditStatus){
                    if(StringUtils.isEmpty(editText.getText().toString())){
                        mSVProgressHUD.showInfoWithStatus("请填写内容");
                        return;
                    }
                    if(StringUtils.isEmpty(imageStr)){
                        mSVProgressHUD.showInfoWithStatus("请选择图片");
                        return;
                    }
                    //开始网络请求（上传图片->提交数据）
                    if(StringUtils.isEmpty(localImagePath)){
                        loadNetSubmitModify();//直接提交
                    }else {
                        uploadImage();
                    }
                }else {
                    // Creating needs a local picture because there is no earlier server path, so
                    // this branch always goes through uploadImage.
                    if(StringUtils.isEmpty(editText.getText().toString())){
                        mSVProgressHUD.showInfoWithStatus("请填写内容");
                        return;
                    }
                    if(StringUtils.isEmpty(localImagePath)){
                        mSVProgressHUD.showInfoWithStatus("请选择图片");
                        return;
                    }
                    //开始网络请求（上传图片->提交数据）
                    uploadImage();
                }

                break;
            case R.id.imageRel://选择图片
                //设置图片选择器
                PictureSelect.getInstance()
                        .setMoreSelect(false)//是否多选
                        .setCrop(false)//是否开启裁剪
                        .setFileType(1)//文件类型
                        .setFileMaxCount(1)//选取文件的最多个数
                        .setSaveLocalPath(appContext.IMAGE_SAVE_PATH)//文件保存路径
                        .setFileGifType(0)//是否开启GIF类型
                        .start(this);//启动引用的Activity
                //重置一下
                isCy=false;
                break;
            case R.id.selectText://选择同时发布到《愿望广场》
                // The checked state is read from the drawable itself by comparing its constant
                // state with the unchecked icon. If unchecked, the paid confirmation popup opens;
                // if checked, the option is unticked at once with no prompt.
                if(selectText.getCompoundDrawables()[0].getConstantState()==getResources().getDrawable(R.drawable.desire_select_n).getConstantState()){
                    //弹窗
                    getPop();
                }else {
                    selectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.desire_select_n,0,0,0);
                    selectText.setCompoundDrawablePadding(JUtils.dip2px(10));
                    isSendSquare=false;
                }
                break;
        }
    }

    /**
     * Toggles the confirmation popup. A call while it shows dismisses it and clears popWin;
     * otherwise a new full-screen, focusable popup is inflated over the decor view. Only the ok
     * button ticks the option and sets isSendSquare; cancel just closes the popup.
     */
    public void getPop() {
        if (popWin != null) {
            popWin.dismiss();
            popWin = null;
        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_desire_create_hint, null);
            popWin = new PopupWindow(view, -1, -1, true);
            popWin.setClippingEnabled(false);
            popWin.setAnimationStyle(R.style.AnimationPop2);
            popWin.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
            // Dismissal by an outside touch or back press also clears popWin, so the next getPop
            // shows a fresh popup instead of trying to dismiss one. When getPop itself dismisses,
            // the null check here avoids a second dismiss.
            popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (popWin != null) {
                        popWin.dismiss();
                        popWin = null;
                    }
                }
            });
            TextView titleText = (TextView) view.findViewById(R.id.titleText);
            TextView cancelText = (TextView) view.findViewById(R.id.cancelText);
            TextView okText = (TextView) view.findViewById(R.id.okText);

            ConfigData configData=appContext.getAppConfig();
            if(configData!=null&&configData.getContentConfig()!=null){
                // The price text comes only from config; without config the layout's title stays.
                titleText.setText("花费"+configData.getContentConfig().getDesireTreeGold()+"金币许愿到广场24小时");
            }

            cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPop();
                }
            });

            okText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the popup first, then ticks the option.
                    getPop();
                    selectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.desire_select_y,0,0,0);
                    selectText.setCompoundDrawablePadding(JUtils.dip2px(10));
                    isSendSquare=true;
                }
            });
        }
    }

    //隐藏输入法
    protected void hideInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window has a decor view, and in that case nothing
        // is hidden.
        View v = this.getWindow().peekDecorView();
        if (v != null) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /*
    * 网络请求
    * */
    public void uploadImage() {
        //展示加载进度条
        mSVProgressHUD.showWithStatus("上传中");
        // Uploads localImagePath to a URL built from the token, then decodes a two-layer reply.
        // The outer EncryptionMain code must be 0; its data is DES-decrypted into
        // DesireUploadData. Only a code of 0 there stores the server path and size and chains on
        // to the create or edit request. Any failure shows the HUD error and stops, and the
        // progress callback is ignored.
        String url= URLManager.getInstance().getURLDesireAddUploadImage(appContext.getToken());
        VolleyUtils.getInstance().uploadImage(url,new File(localImagePath), new OkHttpUpLoadPercentCallBack() {
            @Override
            public void getUploadPercent(long percent) {
            }

            @Override
            public void getStringData(String data) {
                EncryptionMain mainEncry = appContext.gson.fromJson(data, EncryptionMain.class);
                if (mainEncry.getCode() != 0) {
                    mSVProgressHUD.showErrorWithStatus("上传失败");
                    return;
                }

                String json= DESUtil.decryptText(mainEncry.getData());
                DesireUploadData main= appContext.gson.fromJson(json, DesireUploadData.class);
                if(main.getCode()==0){
                    //提交服务器数据
                    imageStr=main.getPath();
                    // An uploaded width of 800 becomes "800".
                    imageWidth=""+main.getWidth();
                    imageHeight=""+main.getHeight();
                    //网络请求
                    if(isEditStatus){
                        loadNetSubmitModify();
                    }else {
                        loadNetSubmit();
                    }
                }else {
                    mSVProgressHUD.showErrorWithStatus(main.getMsg());
                }
            }

            @Override
            public void errorMsg(String msg) {
                mSVProgressHUD.showErrorWithStatus(msg);
            }
        });
    }

    //许愿：添加新的
    public void loadNetSubmit(){
        // Besides the wish fields, the create request sends the lover tag from SharedPreUtil, the
        // token as userid, the square flag and device fields. A reply code of 0 means success;
        // anything else shows the reply's msg and logs a failure event carrying that msg.
        HashMap<String, String> map = new HashMap<>();
        map.put("lovehomeid", SharedPreUtil.getInstance().getLoverTag());
        map.put("userid",appContext.getToken());
        map.put("contents",editText.getText().toString());
        map.put("pic",imageStr);
        map.put("width",imageWidth);
        map.put("height",imageHeight);
        map.put("ispublish_vowspuare",isSendSquare?"1":"0");
        map.put("clientid", DeviceManager.getInstance().getCilentID());
        map.put("version",DeviceManager.getInstance().getAppVersionName());
        map.put("sign",URLManager.getInstance().getSign());
        map.put("mid",DeviceManager.getInstance().getMID());

        ModelImpl.getInstance().loadNetDesireAdd(map, new ModelBackInter() {
            @Override
            public void success(String json) {
                StatusMain mainEncry = appContext.gson.fromJson(json, StatusMain.class);
                if (mainEncry.getCode() != 0) {//请求错误
                    mSVProgressHUD.showErrorWithStatus(mainEncry.getMsg());

                    MobclickAgent.onEvent(getApplicationContext(), "desire","创建-失败-"+mainEncry.getMsg());
                    return;
                }
                //成功
                mSVProgressHUD.showSuccessWithStatus(mainEncry.getMsg());
                //更新许愿首页
                EventBus.getDefault().post(new MessageEvent<>(AppConfig.EVENT_BUS_DESIRE_CREATE_SUCCESS));

                MobclickAgent.onEvent(getApplicationContext(), "desire","创建-成功");


                //消失
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                },500);
            }

            @Override
            public void error(String msg) {
                mSVProgressHUD.showErrorWithStatus(msg);
            }
        });
    }

    //许愿：编辑----提交
    public void loadNetSubmitModify(){
        // The edit request is keyed by the id extra and carries no lover tag, user id or square
        // flag. On success it posts an event with code 300 and the finish-other-activity event,
        // then closes after 500 ms like the create path.
        HashMap<String, String> map = new HashMap<>();
        map.put("id",id);
        map.put("contents",editText.getText().toString());
        map.put("pic",imageStr);
        map.put("width",imageWidth);
        map.put("height",imageHeight);
        map.put("clientid", DeviceManager.getInstance().getCilentID());
        map.put("version", DeviceManager.getInstance().getAppVersionName());
        map.put("sign",URLManager.getInstance().getSign());
        map.put("mid", DeviceManager.getInstance().getMID());
        ModelImpl.getInstance().loadNetDesireModify(map, new ModelBackInter() {
            @Override
            public void success(String json) {
                StatusMain mainEncry = appContext.gson.fromJson(json, StatusMain.class);
                if (mainEncry.getCode() != 0) {//请求错误
                    mSVProgressHUD.showErrorWithStatus(mainEncry.getMsg());

                    MobclickAgent.onEvent(getApplicationContext(), "desire","编辑-失败"+mainEncry.getMsg());
                    return;
                }
                //成功
                mSVProgressHUD.showSuccessWithStatus(mainEncry.getMsg());
                //更新许愿首页
                EventBus.getDefault().post(new MessageEvent<>(300));
                //更新详情页
                EventBus.getDefault().post(new MessageEvent<>(AppConfig.EVENT_BUS_MAIN_FINISH_OTHER_ACTIVITY));

                MobclickAgent.onEvent(getApplicationContext(), "desire","编辑-成功");

                //消失
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                },500);
            }

            @Override
            public void error(String msg) {
                mSVProgressHUD.showErrorWithStatus(msg);
            }
        });
    }

    //初始化广播
    public void initBroadcast() {
        // Listens only through the in-process LocalBroadcastManager, for the action
        // "com.picture.select".
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.picture.select");
        localReceiver = new LocalReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    //图片选择回掉！！
    private class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra is a JSON array of path strings. Since the picker was set to one file,
            // only the first element is used, and it replaces any earlier pick.
            String dataStr = intent.getStringExtra("dataStr");
            //1.数据转换成中间状态：
            ArrayList<String> data = appContext.gson.fromJson(dataStr, new TypeToken<ArrayList<String>>() {}.getType());
            //数据源
            localImagePath=data.get(0);
            //加载到图片
            GlideImageLoad.loadImageRadius(StringUtils.getURLDecoder(localImagePath), image,10);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because both fields are set only once initBroadcast has run.
        if (localBroadcastManager != null && localReceiver != null) {
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the page as held again, undoing the false set before the picker launched.
        // Analytics page tracking pairs onPageStart and onResume here with onPageEnd and onPause
        // below.
        isCy=true;
        MobclickAgent.onPageStart("愿望创建页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("愿望创建页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The stored last-page name is cleared to "" only when the page was left for the picker
        // since the last resume.
        if (!isCy) {
            //回到主页
            SharedPreUtil.getInstance().setPageLastInName("");
        }
    }
}
