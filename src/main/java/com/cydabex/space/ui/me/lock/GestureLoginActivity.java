/*
 * Checks a drawn pattern against the hash that CreateGestureActivity saved under
 * "GesturePassword", and on a match acts on the "key0" extra. initData reads the extra and the
 * stored hash once. patternListener hands each drawing to LockPatternUtil.checkPattern.
 * updateStatus turns the result into a message and view mode, and on success calls
 * loginGestureSuccess. The forget path skips the check, deletes the stored hash and sends the user
 * to login.
 */
package com.cydabex.space.ui.me.lock;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.common.BaseActivity;
import com.star.lockpattern.util.LockPatternUtil;
import com.star.lockpattern.widget.LockPatternView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 验证手势密码
 * key0: "1" 验证后关闭手势密码；"2" 验证后修改手势密码
 */
public class GestureLoginActivity extends BaseActivity {

    LockPatternView lockPatternView;
    TextView messageTv;
    Button forgetGestureBtn;

    /**
     * 错误时停顿时间
     */
    private static final long DELAYTIME = 600L;

    private ACache aCache;
    private byte[] gesturePassword;//手势密码
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_login);
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        type = getIntent().getStringExtra("key0");
        aCache = ACache.get(GestureLoginActivity.this);
        // Read once here, so a pattern saved later by another screen is not seen until this
        // activity is created again.
        gesturePassword = aCache.getAsBinary("GesturePassword");
        lockPatternView.setOnPatternListener(patternListener);
        updateStatus(Status.DEFAULT);
    }

    /**
     * 手势密码核对监听
     */
    private LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {
        @Override
        public void onPatternStart() {
            // Cancels the clear posted after a wrong attempt, so it does not wipe the drawing in
            // progress.
            lockPatternView.removePostClearPatternRunnable();
        }

        @Override
        public void onPatternComplete(List<LockPatternView.Cell> pattern) {
            // There is no attempt limit: a wrong pattern only shows ERROR, and the user may draw
            // again.
            if (pattern != null) {
                if (LockPatternUtil.checkPattern(pattern, gesturePassword)) {
                    updateStatus(Status.CORRECT);
                } else {
                    updateStatus(Status.ERROR);
                }
            }
        }
    };

    /**
     * 根据当前的状态，更新界面UI
     */
    private void updateStatus(Status status) {
        messageTv.setText(status.strId);
        messageTv.setTextColor(getResources().getColor(status.colorId));
        switch (status) {
            case DEFAULT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case ERROR:
                lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                // The wrong drawing stays visible for DELAYTIME (600 ms) unless a new drawing
                // starts first.
                lockPatternView.postClearPatternRunnable(DELAYTIME);
                break;
            case CORRECT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                loginGestureSuccess();
                break;
        }
    }

    /**
     * 验证成功
     */
    private void loginGestureSuccess() {
        // With "1" the stored hash is deleted, which turns the lock off. With "2" the creation
        // screen opens, and the old hash stays until a new one is saved there. Any other value,
        // including a missing extra, only closes this screen.
        if ("1".equals(type)) {//关闭手势密码
            aCache.remove("GesturePassword");
            JUtils.Toast("手势密码已关闭");
            MobclickAgent.onEvent(getApplicationContext(), "lock", "关闭手势密码");
        } else if ("2".equals(type)) {//修改手势密码
            appContext.startActivity(CreateGestureActivity.class, GestureLoginActivity.this);
        }
        // Runs for every type, so this screen never stays open after a correct drawing.
        finish();
    }

    /**
     * 忘记手势密码：清除手势密码，重新登录
     */
    public void forgetGesturePasswrod() {
        // The hash is deleted before the login screen is opened, so no pattern is stored from this
        // point on.
        aCache.remove("GesturePassword");
        MobclickAgent.onEvent(getApplicationContext(), "lock", "忘记手势密码");
        appContext.goToLogin(this);
        finish();
    }

    public void barBack() {
        finish();
    }

    /**
     * 手势状态
     */
    private enum Status {
        //默认状态
        DEFAULT(R.string.gesture_default, R.color.grey_a5a5a5),
        //手势错误
        ERROR(R.string.gesture_error, R.color.red_f4333c),
        //验证成功
        CORRECT(R.string.gesture_correct, R.color.grey_a5a5a5);

        /**
         * strId is a string resource id, whereas CreateGestureActivity's Status holds literal
         * text.
         */
        Status(int strId, int colorId) {
            this.strId = strId;
            this.colorId = colorId;
        }

        private int strId;
        private int colorId;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("验证手势密码页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("验证手势密码页面");
        MobclickAgent.onPause(this);
    }
}
