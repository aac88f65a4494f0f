/*
 * Shows one commemoration, picked by the "key0" intent extra, and lets the user change its
 * background, pin it, share it as an image, edit it or delete it. The header buttons and change
 * rows are wired by the companion binding class and all lead into onViewClicked. The content area
 * is a CommemorationDetailImageView that fetches and draws the record itself. A new background
 * comes back from an external picker as a local broadcast, and that broadcast triggers the upload.
 * List and detail refreshes travel as EventBus MessageEvents. The isCy flag links onViewClicked,
 * onResume and onStop, so a stop that follows picking or sharing clears the stored last page name.
 */
package com.cydabex.space.ui.commemoration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.share.Share;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.volley.OkHttpUpLoadPercentCallBack;
import com.cydabex.space.volley.VolleyUtils;
import com.picture.select.main.PictureSelect;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommemorationDetailActivity extends BaseActivity {

    /**
     * barBack, barRight and viewLinear are filled in by CommemorationDetailActivity_ViewBinding
     * and stay null until ButterKnife.bind runs in onCreate.
     */
    LinearLayout barBack;
    LinearLayout barRight;
    LinearLayout viewLinear;

    /**
     * Record id read from the intent; it keys every request made here and in the image view, and
     * is passed on to the edit screen.
     */
    private String id;

    private CommemorationDetailImageView commemorationDetailImageView;

    /**
     * Non-null only while the edit/delete popup is open; getPopWin uses it as its open/closed
     * toggle.
     */
    private PopupWindow popWin;
    private LocalBroadcastManager localBroadcastManager;
    private LocalReceiver localReceiver;
    /**
     * Reset to true in onResume and read in onStop.
     */
    private boolean isCy = true;//去选图或分享时为false

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commemoration_detail);
        //设置状态栏字体颜色
        appContext.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        //使整个内容延伸至状态栏下方
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        //绑定ButterKnife
        ButterKnife.bind(this);
        // The guard avoids the exception EventBus throws on a second registration; onDestroy
        // undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // initData reads the bound views, so it must stay after ButterKnife.bind.
        initData();
    }

    public void initData() {
        //设置头部和状态栏重合部分的距离
        ((RelativeLayout.LayoutParams) barBack.getLayoutParams()).topMargin = JUtils.getStatusBarHeight();
        ((RelativeLayout.LayoutParams) barRight.getLayoutParams()).topMargin = JUtils.getStatusBarHeight();
        id = getIntent().getStringExtra("key0");

        // The image view starts its network load in its constructor, so id has to be read before
        // this line.
        commemorationDetailImageView = new CommemorationDetailImageView(CommemorationDetailActivity.this, id);
        viewLinear.addView(commemorationDetailImageView);

        // The receiver has to be registered before the picker is launched, otherwise the chosen
        // path would never arrive.
        initBroadcast();
    }

    /**
     * Single click handler for every bound view, dispatched by id; ids without a case do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.barRight:
                getPopWin(barRight);
                break;
            case R.id.changeBgLinear:
                // Opens the picker for one file with no cropping; the result comes back through
                // LocalReceiver, not onActivityResult.
                PictureSelect.getInstance().setMoreSelect(false).setCrop(false).setFileType(1)
                        .setFileMaxCount(1).setSaveLocalPath(appContext.IMAGE_SAVE_PATH).setFileGifType(0).start(this);
                // Marks that the screen is leaving for the picker, so onStop clears the last page
                // name; onResume sets the flag back.
                isCy = false;
                break;
            case R.id.changeShareLinear:
                getPower();
                isCy = false;
                break;
            case R.id.changeTopLinear:
                // Pinning stays on this screen, so isCy is left unchanged.
                loadNetChangeTop();
                break;
        }
    }

    /**
     * Toggles the popup: a call while it is open closes it and restores full window opacity
     * instead of opening a second one.
     */
    protected void getPopWin(View targetView) {
        if (popWin != null) {
            popWin.dismiss();
            popWin = null;
            //窗口背景
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 1f;
            getWindow().setAttributes(params);
        } else {
            // Inflated with a null parent because the PopupWindow supplies its own container.
            View view = LayoutInflater.from(this).inflate(R.layout.pop_com_edit, null);
            popWin = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT, true);
            //窗口背景
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Dims the activity to 60% opacity behind the popup; each dismissal path below sets it
            // back to 1f.
            params.alpha = 0.6f;
            getWindow().setAttributes(params);

            popWin.setAnimationStyle(R.style.AnimationPop2);
            // Shows below the anchor, pulled up by a third of its height; a 90 px tall anchor
            // gives a y offset of -30 px.
            popWin.showAsDropDown(targetView, 0, -1 * targetView.getHeight() / 3);

            // Touches that reach the popup's root view close it; returning false leaves the event
            // unconsumed.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (popWin != null && popWin.isShowing()) {
                        popWin.dismiss();
                        popWin = null;
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.alpha = 1f;
                        getWindow().setAttributes(params);
                    }
                    return false;
                }
            });

            // Covers dismissals made some other way, such as a tap outside the focusable popup, by
            // clearing popWin and restoring opacity so the next barRight click opens a fresh
            // popup.
            popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (popWin != null) {
                        popWin.dismiss();
                        popWin = null;
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.alpha = 1f;
                        getWindow().setAttributes(params);
                    }
                }
            });

            TextView editText = (TextView) view.findViewById(R.id.editText);
            TextView deleteText = (TextView) view.findViewById(R.id.deleteText);

            editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (popWin != null) {
                        popWin.dismiss();
                        popWin = null;
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.alpha = 1f;
                        getWindow().setAttributes(params);
                    }
                    // Opens the edit screen for this record, with id as its only argument.
                    appContext.startActivity(CommemorationCreateActivity.class, CommemorationDetailActivity.this, new
                            String[]{id});
                }
            });

            deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (popWin != null) {
                        popWin.dismiss();
                        popWin = null;
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.alpha = 1f;
                        getWindow().setAttributes(params);
                    }
                    loadNetDelete();
                }
            });
        }
    }

    /**
     * On API 23 and later, sharing needs storage read and write access, and only the missing
     * permissions are requested; sharing then continues either here or in
     * onRequestPermissionsResult. Below API 23 these permissions are granted at install time, so
     * initShare runs directly.
     */
    public void getPower() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> requestPermissionArr = new ArrayList<>();
            if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager
                    .PERMISSION_GRANTED) {
                requestPermissionArr.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager
                    .PERMISSION_GRANTED) {
                requestPermissionArr.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (requestPermissionArr.size() == 0) {
                initShare();
            } else {
                // Request code 0 is the one onRequestPermissionsResult checks for.
                requestPermissions(requestPermissionArr.toArray(new String[requestPermissionArr.size()]), 0);
            }
        } else {
            initShare();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array means the request was interrupted; it is ignored, and so are other
        // request codes.
        if (requestCode != 0 || grantResults.length == 0) {
            return;
        }
        // Sharing goes on only when every requested permission was granted; a single denial ends
        // the flow without a message.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        initShare();
    }

    /**
     * Renders the detail view to a bitmap and hands it to the share popup anchored on barBack.
     * createImage returns null if the view has not been laid out yet, and that null is passed on
     * as it is.
     */
    public void initShare() {
        Share.getInstance().setAllData(CommemorationDetailActivity.this, appContext, commemorationDetailImageView
                .createImage());
        Share.getInstance().setHiddenJubao();
        Share.getInstance().getPopupWindow(barBack);
    }

    //请求网络删除纪念日
    public void loadNetDelete() {
        // Shows a progress HUD; both callbacks replace it with a result message.
        mSVProgressHUD.showWithStatus("");
        ModelImpl.getInstance().loadNetComDelete(id, new ModelBackInter() {
            @Override
            public void success(String result) {
                StatusMain statusMain = appContext.gson.fromJson(result, StatusMain.class);
                // Code 0 means success; any other code shows the server's message and keeps the
                // screen open.
                if (statusMain.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                    // Tells the list screen to reload so the deleted record disappears there too.
                    EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_BUS_COM_LIST_REFRESH));
                    // Leaves the success message on screen for 500 ms before closing.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            finish();
                        }

                    }, 500);
                } else {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                }
            }

            @Override
            public void error(String error) {
                mSVProgressHUD.showInfoWithStatus(error);
            }
        });
    }

    //请求网络设置置顶
    public void loadNetChangeTop() {
        mSVProgressHUD.showWithStatus("");
        // Sends the stored lover tag, the record id and 1 with the pin request.
        ModelImpl.getInstance().loadNetComChangeTop(SharedPreUtil.getInstance().getLoverTag(), id, 1, new ModelBackInter
                () {
            @Override
            public void success(String result) {
                StatusMain statusMain = appContext.gson.fromJson(result, StatusMain.class);
                if (statusMain.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                    // Only the list is asked to refresh; this detail view is not reloaded after
                    // pinning.
                    EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_BUS_COM_LIST_REFRESH));
                } else {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                }
            }

            @Override
            public void error(String error) {
                mSVProgressHUD.showInfoWithStatus(error);
            }
        });
    }

    /**
     * Uploads the picked file as the record's new background, and the HUD text reads "uploading".
     * On code 0 the detail view reloads so the new image shows.
     */
    public void uploadImage(String imagePath) {
        mSVProgressHUD.showWithStatus("上传中");
        String url = URLManager.getInstance().getURLCommemorationUploadImage(id);
        VolleyUtils.getInstance().uploadImage(url, new File(imagePath), new OkHttpUpLoadPercentCallBack() {
            @Override
            public void getUploadPercent(long percent) {

            }

            @Override
            public void getStringData(String result) {
                EncryptionMain statusMain = appContext.gson.fromJson(result, EncryptionMain.class);
                if (statusMain.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                    commemorationDetailImageView.loadNet();
                } else {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                }
            }

            @Override
            public void errorMsg(String errorMsg) {
                mSVProgressHUD.showInfoWithStatus(errorMsg);
            }
        });
    }

    public void initBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        // The action must match the one the picture selector broadcasts its result under.
        intentFilter.addAction("com.picture.select");
        localReceiver = new LocalReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    /**
     * Runs on the main thread because loadNet's result updates views; only the detail-refresh
     * event type is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            case AppConfig.EVENT_BUS_COM_DETAIL_REFRESH:
                commemorationDetailImageView.loadNet();
                break;
        }
    }

    /**
     * Gets the picker's result as a JSON string array in the "dataStr" extra; it expects at least
     * one path and uploads only the first.
     */
    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String dataStr = intent.getStringExtra("dataStr");
            List<String> stringList = appContext.gson.fromJson(dataStr, new TypeToken<ArrayList<String>>() {
            }.getType());
            uploadImage(stringList.get(0));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both subscriptions are removed so neither EventBus nor the broadcast manager keeps
        // calling into the destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The null checks cover a destroy that happens before initBroadcast ran.
        if (localBroadcastManager != null && localReceiver != null) {
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the picker or share resets the flag, so a later ordinary stop keeps the
        // last page name.
        isCy = true;
        // Page and session tracking; onPause ends the same page name.
        MobclickAgent.onPageStart("纪念日详情页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("纪念日详情页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the last page name only when the stop followed a choice to pick an image or
        // share.
        if (!isCy) {
            SharedPreUtil.getInstance().setPageLastInName("");
        }
    }
}
