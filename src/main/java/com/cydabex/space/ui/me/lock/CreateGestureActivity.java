/*
 * Lets the user create an unlock pattern in two rounds. patternListener receives each finished
 * drawing. A first drawing with at least MIN_CELL_COUNT cells is held in mChosenPattern, and the
 * next drawing is compared with it. updateStatus maps each outcome to a message, colour and view
 * mode. On a match it hashes the pattern, saves it through ACache under "GesturePassword" and
 * finishes. Error outcomes show the error mode and post a delayed clear, which onPatternStart
 * cancels if the user starts drawing again. resetLockPattern returns to round one.
 */
package com.cydabex.space.ui.me.lock;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.common.BaseActivity;
import com.star.lockpattern.util.LockPatternUtil;
import com.star.lockpattern.widget.LockPatternIndicator;
import com.star.lockpattern.widget.LockPatternView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建手势密码：绘制两次一致后保存到 ACache "GesturePassword"
 */
public class CreateGestureActivity extends BaseActivity {

    LockPatternIndicator lockPatternIndicator;
    LockPatternView lockPatternView;
    Button resetBtn;
    TextView messageTv;

    /**
     * 错误时停顿时间
     */
    private static final long DELAYTIME = 600L;
    /**
     * 最少连接的点数
     */
    private static final int MIN_CELL_COUNT = 4;
    /**
     * 第一次绘制的图案，为null表示还没有绘制
     */
    private List<LockPatternView.Cell> mChosenPattern = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_gesture);
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        // The listener is attached before any drawing. The initial DEFAULT status shows the first
        // prompt and leaves the indicator untouched.
        lockPatternView.setOnPatternListener(patternListener);
        updateStatus(Status.DEFAULT, null);
        MobclickAgent.onEvent(getApplicationContext(), "lock", "创建手势密码");
    }

    /**
     * 手势密码设置监听
     */
    private LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {
        @Override
        public void onPatternStart() {
            // Cancels a clear posted after an earlier error, so it cannot wipe the pattern that is
            // now being drawn.
            lockPatternView.removePostClearPatternRunnable();
        }

        @Override
        public void onPatternComplete(List<LockPatternView.Cell> pattern) {
            if (pattern == null) {
                return;
            }
            // Copied so that mChosenPattern keeps its own list rather than the object passed in by
            // the view.
            List<LockPatternView.Cell> cells = new ArrayList<>(pattern);
            // After a mismatch mChosenPattern is kept, so every later drawing is another
            // confirmation attempt until resetLockPattern clears it.
            if (mChosenPattern == null) {//第一次绘制
                // With MIN_CELL_COUNT at 4, a three-cell drawing is rejected and mChosenPattern
                // stays null, so the user is still in the first round.
                if (cells.size() < MIN_CELL_COUNT) {
                    updateStatus(Status.LESSERROR, cells);
                } else {
                    mChosenPattern = cells;
                    updateStatus(Status.CORRECT, cells);
                }
            } else {//确认绘制
                // List.equals needs the same size and the same cells in the same order, so the
                // same cells drawn in reverse do not match.
                if (mChosenPattern.equals(cells)) {
                    updateStatus(Status.CONFIRMCORRECT, cells);
                } else {
                    updateStatus(Status.CONFIRMERROR, cells);
                }
            }
        }
    };

    /**
     * 根据当前的状态，更新界面UI
     */
    private void updateStatus(Status status, List<LockPatternView.Cell> pattern) {
        // Every status first sets the prompt text and colour from the enum, then the switch
        // adjusts the view.
        messageTv.setText(status.strText);
        messageTv.setTextColor(getResources().getColor(status.colorId));
        switch (status) {
            case DEFAULT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case CORRECT:
                // Only the first accepted drawing is shown in the indicator; the confirmation
                // round leaves it unchanged.
                lockPatternIndicator.setIndicator(pattern);
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case LESSERROR:
            case CONFIRMERROR:
                lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                lockPatternView.postClearPatternRunnable(DELAYTIME);
                break;
            case CONFIRMCORRECT:
                // Saved before setLockPatternSuccess calls finish, so the stored hash is in place
                // when this screen closes.
                saveChosenPattern(pattern);
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                setLockPatternSuccess();
                break;
        }
    }

    /**
     * 保存手势密码
     */
    private void saveChosenPattern(List<LockPatternView.Cell> cells) {
        // Only the hash from LockPatternUtil is stored, not the cell list. GestureLoginActivity
        // reads the same key and checks drawings against it.
        byte[] bytes = LockPatternUtil.patternToHash(cells);
        ACache.get(CreateGestureActivity.this).put("GesturePassword", bytes);
    }

    /**
     * 设置成功
     */
    private void setLockPatternSuccess() {
        JUtils.Toast("手势密码设置成功");
        MobclickAgent.onEvent(getApplicationContext(), "lock", "手势密码设置成功");
        finish();
    }

    /**
     * 重新设置
     */
    public void resetLockPattern() {
        // Clearing mChosenPattern returns the flow to the first round, and the indicator is
        // emptied with a new empty list.
        mChosenPattern = null;
        lockPatternIndicator.setIndicator(new ArrayList<LockPatternView.Cell>());
        updateStatus(Status.DEFAULT, null);
    }

    public void barBack() {
        finish();
    }

    /**
     * 手势状态
     */
    private enum Status {
        //默认状态
        DEFAULT("绘制解锁图案", R.color.grey_a5a5a5),
        //第一次记录成功
        CORRECT("再次绘制解锁图案", R.color.grey_a5a5a5),
        //连接的点数小于4
        LESSERROR("至少连接4个点，请重新绘制", R.color.red_f4333c),
        //二次确认错误
        CONFIRMERROR("与上次绘制不一致，请重新绘制", R.color.red_f4333c),
        //二次确认正确
        CONFIRMCORRECT("设置成功", R.color.grey_a5a5a5);

        Status(String strText, int colorId) {
            this.strText = strText;
            this.colorId = colorId;
        }

        /**
         * The LESSERROR text states the count 4 literally, so it must change together with
         * MIN_CELL_COUNT.
         */
        private String strText;
        private int colorId;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one passed in onPause so that the analytics page start and
        // end pair up.
        MobclickAgent.onPageStart("创建手势密码页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("创建手势密码页面");
        MobclickAgent.onPause(this);
    }
}
