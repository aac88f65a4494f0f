/*
 * Settings screen for the app's unlock options, with one switch for a gesture lock and one for a
 * fingerprint lock. onCreate sets the layout, binds the views through ButterKnife, and then runs
 * initData, which sets the title and the fingerprint row. It then runs initEvent, which installs
 * the switch listeners. Turning either switch on first needs the stored VIP record to be "1";
 * otherwise vipHint offers the VIP page and puts the switch back. Gesture changes are handed to
 * CreateGestureActivity or GestureLoginActivity. Fingerprint changes are confirmed through a
 * FingerprintDialog and stored as "1" or "0", and onResume re-syncs the gesture controls with the
 * cached gesture password.
 */
package com.cydabex.space.ui.me.lock;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.ZyDialog;
import com.cydabex.space.ui.dialog.FingerprintDialog;
import com.cydabex.space.ui.vip.VIPActivity;
import com.cydabex.space.util.SharedPreUtil;
import com.dortevo.zyswitch.OnSelectListener;
import com.dortevo.zyswitch.ZySwitch2;
import com.umeng.analytics.MobclickAgent;

public class LockSetActivity extends BaseActivity {


    /**
     * Filled by LockSetActivity_ViewBinding during ButterKnife.bind in onCreate, and set back to
     * null by its unbind; they are package-private so that the binding can assign them.
     */
    LinearLayout barBack;
    TextView barTitle;
    TextView barRightText;
    LinearLayout barRight;
    LinearLayout fingerprintLinear;
    ZySwitch2 handLockSwitch;
    ZySwitch2 fingerprintLockSwitch;
    TextView handModifyText;
    TextView handUpdateText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_set);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Binding has to follow setContentView, because it looks views up in the decor view, and
        // has to precede initData and initEvent, which use the bound fields.
        ButterKnife.bind(this);
        initData();
        initEvent();
    }

    public void initData() {
        barTitle.setText("密码锁");
        // Below API 23 the fingerprint row is hidden. On API 23 or later without fingerprint
        // hardware, neither branch runs, so the row keeps whatever visibility the layout declares.
        if(Build.VERSION.SDK_INT<23){//6.0以下没有指纹解锁功能
            fingerprintLinear.setVisibility(View.GONE);
        }else if(FingerprintManagerCompat.from(this).isHardwareDetected()) {//设备支持指纹
            fingerprintLinear.setVisibility(View.VISIBLE);
            // The switch is preset only when the stored flag is exactly "1"; null or any other
            // value leaves it in its default state.
            if("1".equals(SharedPreUtil.getInstance().getFingerprint())){
                fingerprintLockSwitch.selectTrue();
            }
        }
        MobclickAgent.onEvent(getApplicationContext(), "lock", "密码解锁");
    }

    public void initEvent() {
        handLockSwitch.setOnListener(new OnSelectListener() {
            @Override
            public void switchHint(String switchtext) {

            }

            @Override
            public void getSwitchStatus(boolean ischeck, View view) {
                if (ischeck) {//开启手势解锁
                    // A user without VIP gets the purchase dialog, with type 1 meaning gesture,
                    // and the return skips opening the gesture screen.
                    if(!checkVip()) {
                        vipHint(1);
                        return;
                    }
                    // Nothing is stored here; CreateGestureActivity is expected to save the
                    // gesture, and checkHandLock in onResume then matches the switch to whether a
                    // password was cached.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            appContext.startActivity(CreateGestureActivity.class, LockSetActivity.this);
                        }
                    }, 200);
                } else {//关闭手势解锁
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The argument "1" asks GestureLoginActivity to verify in order to
                            // turn the lock off. If the user backs out, the cached password
                            // remains, and checkHandLock on return switches the control on again.
                            appContext.startActivity(GestureLoginActivity.class, LockSetActivity.this, new String[]{"1"});
                        }
                    }, 200);

                }
            }
        });

        fingerprintLockSwitch.setOnListener(new OnSelectListener() {
            @Override
            public void switchHint(String switchtext) {

            }

            @Override
            public void getSwitchStatus(boolean ischeck, View view) {
                if(ischeck){//开启指纹解锁
                    if(!checkVip()) {
                        vipHint(0);
                        return;
                    }
                    // The "1" flag is written only on success. Both error and cancel turn the
                    // switch back off, so that it matches the stored flag.
                    new FingerprintDialog(LockSetActivity.this, new FingerprintDialog.DialogInter() {
                        @Override
                        public void success() {
                            SharedPreUtil.getInstance().setFingerprint("1");
                            JUtils.Toast("指纹开启成功");
                            MobclickAgent.onEvent(getApplicationContext(), "lock", "指纹开启成功");
                        }

                        @Override
                        public void error(String errorHint) {
                            fingerprintLockSwitch.selectFalse();
                            JUtils.Toast(errorHint);
                            MobclickAgent.onEvent(getApplicationContext(), "lock", errorHint);
                        }

                        @Override
                        public void cancel() {
                            fingerprintLockSwitch.selectFalse();
                        }
                    }).show();
                }else{//关闭指纹解锁
                    // Turning the fingerprint lock off also needs a successful scan. On error the
                    // switch goes back on, and the stored "1" stays unchanged.
                    new FingerprintDialog(LockSetActivity.this, new FingerprintDialog.DialogInter() {
                        @Override
                        public void success() {
                            SharedPreUtil.getInstance().setFingerprint("0");
                            JUtils.Toast("指纹关闭成功");
                            MobclickAgent.onEvent(getApplicationContext(), "lock", "指纹关闭成功");
                        }

                        @Override
                        public void error(String errorHint) {
                            JUtils.Toast(errorHint);
                            fingerprintLockSwitch.selectTrue();
                            MobclickAgent.onEvent(getApplicationContext(), "lock", errorHint);
                        }

                        @Override
                        public void cancel() {
                            // closing was cancelled, the lock stays on
                            fingerprintLockSwitch.selectTrue();
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * 检查手势解锁状态
     */
    public void checkHandLock(){
        // No gesture password is assumed when the cache entry is null or empty, and the switch and
        // the modify and reset links follow that.
        String auNo = ACache.get(LockSetActivity.this).getAsString("GesturePassword");
        if (auNo == null || "".equals(auNo)) {
            // The switch is flipped only when it disagrees, and only after 300 ms, while the links
            // change at once. For example, after a gesture is created and the user returns, both
            // links appear immediately and the switch turns on 300 ms later.
            if(handLockSwitch.getIsSelect() != false){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handLockSwitch.selectFalse();
                    }
                }, 300);
            }
            handModifyText.setVisibility(View.GONE);
            handUpdateText.setVisibility(View.GONE);
        }else{
            if(handLockSwitch.getIsSelect() != true){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handLockSwitch.selectTrue();
                    }
                }, 300);
            }
            handModifyText.setVisibility(View.VISIBLE);
            handUpdateText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives clicks from the binding's debounced listeners. The modify link sends "2" to
     * GestureLoginActivity, unlike the "1" used when turning the lock off. Ids not listed here are
     * ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.handModifyText://修改手势
                appContext.startActivity(GestureLoginActivity.class, LockSetActivity.this, new String[]{"2"});
                MobclickAgent.onEvent(getApplicationContext(), "lock", "修改手势密码");
                break;
            case R.id.handUpdateText://重置手势
                appContext.startActivity(CreateGestureActivity.class, LockSetActivity.this);
                MobclickAgent.onEvent(getApplicationContext(), "lock", "重置手势密码");
                break;
        }
    }
    /**
     * 是否为vip
     */
    public boolean checkVip(){
        // VIP is true only when the stored record is exactly "1"; null, an empty string or any
        // other value counts as no VIP.
        boolean flag = false;
        String vipRecord=SharedPreUtil.getInstance().getVipRecord();
        if("1".equals(vipRecord)){
            flag = true;
        }
        return flag;
    }

    /**
     * vip提示，传0是指纹提示，1是手势提示
     */
    public void vipHint(final int type){
        new ZyDialog(this, false, "购买VIP可开启解锁功能", "要跳转到vip页面吗?", "确定", "取消", new ZyDialog.OnClickListener() {
            @Override
            public void onYesClick() {
                // Confirming resets only the fingerprint switch. The gesture switch stays on while
                // the VIP page is open, and checkHandLock in onResume turns it off again if no
                // gesture password is cached.
                appContext.startActivity(VIPActivity.class, LockSetActivity.this);
                if (type == 0) {
                    fingerprintLockSwitch.selectFalse();
                }
            }

            @Override
            public void onNoClick() {
                    // Declining puts back whichever switch called the dialog; a type other than 0
                    // or 1 changes neither switch.
                    if (type == 0) {
                        fingerprintLockSwitch.selectFalse();
                    }else if(type == 1){
                        handLockSwitch.selectFalse();
                }
            }
        }).showDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs on every resume, not just once in onCreate, so that the controls reflect
        // what the gesture screens saved or cleared while this screen was hidden.
        checkHandLock();
        // The page-start call here pairs with onPageEnd in onPause, so each visible period is
        // reported once under the same page name.
        MobclickAgent.onPageStart("密码解锁设置页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("密码解锁设置页面");
        MobclickAgent.onPause(this);
    }
}
