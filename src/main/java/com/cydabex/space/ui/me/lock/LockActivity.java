/*
 * Shows a lock screen that is passed with a saved gesture pattern or, when enabled, a fingerprint
 * prompt. onCreate binds views, registers for EventBus and calls initData, which loads the stored
 * pattern, attaches the pattern listener and may open the fingerprint dialog at once. Both unlock
 * paths end in loginGestureSuccess, while back presses only show a hint.
 * appContext.isHavLockActivity stays true from initData until onDestroy, which also removes the
 * EventBus registration made in onCreate.
 */
package com.cydabex.space.ui.me.lock;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.AppContext;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.ui.dialog.FingerprintDialog;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.star.lockpattern.util.LockPatternUtil;
import com.star.lockpattern.widget.LockPatternView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 锁定页面
 */
public class LockActivity extends AppCompatActivity {

    TextView barTitle;
    LinearLayout barBack;
    LinearLayout barRight;
    TextView barRightText;
    ImageView headImage;
    LockPatternView lockPatternView;
    Button forgetGestureBtn;
    TextView messageTv;
    LinearLayout handLockLinear;
    /**
     * 错误时停顿时间
     */
    private static final long DELAYTIME = 600L;
    /**
     * Stays null when no pattern is cached, and in that case no listener is attached to compare
     * against it.
     */
    private byte[] gesturePassword;//手势密码
    ImageView fingerprintImage;
    TextView accountText;

    private ACache aCache;
    public AppContext appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_activity);
        appContext = (AppContext) getApplication();
        appContext.setStatusBarColor(this, Color.WHITE, false);
        //状态栏使用深色图标
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ButterKnife.bind(this);
        // EventBus throws on a second registration of the same subscriber, so the check guards
        // against it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initData();
    }

    public void initData() {
        appContext.isHavLockActivity = true;
        MobclickAgent.onEvent(getApplicationContext(), "lock", "锁定页面");
        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(SharedPreUtil.getInstance().getUserHeadImage()), headImage);
        // After 500 ms the saved last-page name is reset to empty, using a handler on the main
        // thread where onCreate runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SharedPreUtil.getInstance().setPageLastInName("");
            }
        }, 500);

        aCache = ACache.get(LockActivity.this);
        // An empty or missing cached string means no gesture was set: the gesture area is hidden
        // but keeps its space, no listener is attached and gesturePassword stays null.
        if (StringUtils.isEmpty(aCache.getAsString("GesturePassword"))) {
            handLockLinear.setVisibility(View.INVISIBLE);
        } else {
            gesturePassword = aCache.getAsBinary("GesturePassword");
            lockPatternView.setOnPatternListener(patternListener);
            updateStatus(Status.DEFAULT);
        }

        // Only the exact string "1" enables fingerprint unlock; the dialog then opens at once, and
        // the visible icon lets the user reopen it through onViewClicked.
        if ("1".equals(SharedPreUtil.getInstance().getFingerprint())) {
            fingerprintImage.setVisibility(View.VISIBLE);
            fingerprintShow();
            MobclickAgent.onEvent(getApplicationContext(), "lock", "锁定页面-唤起指纹密码-自动");
        } else {
            fingerprintImage.setVisibility(View.GONE);
        }

    }

    /**
     * 根据当前的状态，更新界面UI
     */
    private void updateStatus(Status status) {
        // strId and colorId come from the enum, so text and color change together for each state.
        messageTv.setText(status.strId);
        messageTv.setTextColor(getResources().getColor(status.colorId));
        switch (status) {
            case DEFAULT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case ERROR:
                lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                // The red error pattern is cleared after DELAYTIME, 600 ms; onPatternStart cancels
                // this pending clear so a new attempt begun within that time is not wiped.
                lockPatternView.postClearPatternRunnable(DELAYTIME);
                break;
            case CORRECT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                loginGestureSuccess();
                MobclickAgent.onEvent(getApplicationContext(), "lock", "锁定页面-解锁成功-手势");
                break;
        }
    }

    /**
     * 手势解锁成功
     */
    private void loginGestureSuccess() {
        // Shared by gesture and fingerprint success; the activity is finished before activity_out2
        // runs with it.
        finish();
        appContext.activity_out2(LockActivity.this);
    }


    /**
     * 手势密码核对监听
     */
    private LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {
        @Override
        public void onPatternStart() {
            lockPatternView.removePostClearPatternRunnable();
        }

        @Override
        public void onPatternComplete(List<LockPatternView.Cell> pattern) {
            // A null pattern is ignored and the display keeps its current state.
            if (pattern != null) {
                // A mismatch shows ERROR and leaves the listener in place, so attempts are not
                // counted or limited here.
                if (LockPatternUtil.checkPattern(pattern, gesturePassword)) {
                    updateStatus(Status.CORRECT);
                } else {
                    updateStatus(Status.ERROR);

                }
            }
        }
    };

    /**
     * 手势状态
     */
    private enum Status {
        //默认状态
        DEFAULT(R.string.gesture_default, R.color.grey_a5a5a5),

        //手势错误
        ERROR(R.string.gesture_error, R.color.red_f4333c),

        //解锁成功
        CORRECT(R.string.gesture_correct, R.color.grey_a5a5a5);


        /**
         * Each state pairs the message shown in messageTv with its text color; only ERROR uses
         * red.
         */
        Status(int strId, int colorId) {
            this.strId = strId;
            this.colorId = colorId;
        }

        private int strId;
        private int colorId;
    }

    /**
     * A back-bar click only shows a toast telling the user to enter the password or press HOME, so
     * the lock cannot be left by going back; ids not listed do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                JUtils.Toast("请输入密码或按HOME键退出");
                break;
            case R.id.accountText:
                appContext.goToLogin(this);
                MobclickAgent.onEvent(getApplicationContext(), "lock", "锁定页面-跳转-账号页面");
                break;
            case R.id.fingerprintImage:
                fingerprintShow();
                MobclickAgent.onEvent(getApplicationContext(), "lock", "锁定页面-唤起指纹密码-手动");
                break;
        }
    }

    private void fingerprintShow() {
        // A new dialog is built on each call; cancel leaves the lock screen as it is, and an error
        // only shows its message as a toast.
        FingerprintDialog fingerprintDialog = new FingerprintDialog(this, new FingerprintDialog.DialogInter() {
            @Override
            public void success() {
                loginGestureSuccess();
                MobclickAgent.onEvent(getApplicationContext(), "lock", "锁定页面-解锁成功-指纹");
            }

            @Override
            public void error(String msg) {
                JUtils.Toast(msg);
            }

            @Override
            public void cancel() {

            }
        });
        fingerprintDialog.show();
    }

    /**
     * Runs on the main thread; only EVENT_BUS_MAIN_FINISH_OTHER_ACTIVITY closes this screen, and
     * other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            case AppConfig.EVENT_BUS_MAIN_FINISH_OTHER_ACTIVITY:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        appContext.isHavLockActivity = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the lock and takes the back-bar branch
        // instead.
        onViewClicked(barBack);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart and onPageEnd use the same page name so each visit is paired in analytics.
        MobclickAgent.onPageStart("锁定页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("锁定页面");
        MobclickAgent.onPause(this);
    }
}
