/*
 * Base screen behaviour for subclasses. On create it fetches the AppContext application, sets a
 * white status bar with dark icons, builds a progress HUD and passes itself to
 * AppContext.setContext; on destroy it calls removeContext. On resume it may show a lock screen: a
 * resume that finds the first-open preference empty sets that preference and raises AppContext's
 * isAllowCy flag, and any resume that sees the flag clears it and runs checkEncryptionPage. That
 * check starts LockActivity only when the fingerprint preference equals "1" or a gesture password
 * is cached. The finish and close variants pair finishing with an exit transition from AppContext.
 */
package com.cydabex.space.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.cydabex.space.R;
import com.cydabex.space.app.AppContext;
import com.cydabex.space.ui.me.lock.ACache;
import com.cydabex.space.ui.me.lock.LockActivity;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;

public class BaseActivity extends AppCompatActivity {

    public AppContext appContext;
    public SVProgressHUD mSVProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the app's Application class is AppContext; any other type throws
        // ClassCastException here.
        appContext = (AppContext) getApplication();
        appContext.setStatusBarColor(this, getResources().getColor(R.color.white), false);// 设置状态栏的颜色
        // The light status bar flag draws dark icons so they stay visible on the white color set
        // just above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏字体颜色为黑色
        mSVProgressHUD = new SVProgressHUD(this);
        appContext.setContext(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Because finish is overridden, every finish call, including those inside close, applies
        // activity_out.
        appContext.activity_out(this);
    }

    public void close() {
        // finish runs first, so activity_out is applied and then activity_out2 after it.
        finish();
        appContext.activity_out2(this);
    }

    public void close(int type) {
        finish();
        // Type 0 and any unknown value fall back to activity_out. The finish call above has
        // already applied activity_out once before this switch.
        switch (type) {
            case 0://渐入，滑出
                appContext.activity_out(this);
                break;
            case 1://滑入,不动
                appContext.activity_out2(this);
                break;
            case 2://渐入渐出
                appContext.activity_out_alpha(this);
                break;
            default:
                appContext.activity_out(this);
        }
    }

    /**
     * 页面回到前台
     */
    @Override
    protected void onResume() {
        super.onResume();
        // An empty first-open value makes this branch run; storing "1" stops it from running again
        // until the preference is cleared.
        if (StringUtils.isEmpty(SharedPreUtil.getInstance().getIsFistOpen())) {
            SharedPreUtil.getInstance().setIsFistOpen("1");
            appContext.isAllowCy = true;
        }
        //准备打开加密页面
        if (appContext.isAllowCy) {
            // The flag is cleared before the check, so later resumes skip the lock screen until
            // something sets isAllowCy again.
            appContext.isAllowCy = false;
            checkEncryptionPage();
        }
    }

    /**
     * 检查需要加密的页面
     */
    public void checkEncryptionPage() {
        //检查是否设置密码
        String GesturePassword = ACache.get(this).getAsString("GesturePassword");
        boolean isSetPwd = false;//是否设置密码
        // The fingerprint setting is checked first; the cached gesture password is consulted only
        // when the fingerprint value is not "1".
        if ("1".equals(SharedPreUtil.getInstance().getFingerprint())) {//有指纹密码
            isSetPwd = true;
        } else if (!StringUtils.isEmpty(GesturePassword)) {//有手势密码
            isSetPwd = true;
        }
        //验证页面
        if (!isSetPwd) {//没有设置密码
            return;
        }
        Intent intent = new Intent(this, LockActivity.class);
        // SINGLE_TOP reuses a LockActivity already on top instead of stacking another copy when
        // resumes repeat.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 页面回到后台
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 销毁页面
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        appContext.removeContext(this);
    }

}
