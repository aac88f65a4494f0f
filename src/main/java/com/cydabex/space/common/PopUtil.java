/*
 * Shows full-screen popup windows over an activity, keeps them on a stack, and dims the activity's
 * window while they are open. getView inflates a layout into a new PopupWindow, pushes it and
 * fades the window down to 0.6 alpha. closePop dismisses and pops the top window, then fades back
 * to full alpha. closePopAndActivity does the same and then finishes the activity. The shared
 * singleton holds both the stack and the last activity passed to getView; screenLightAnim animates
 * that activity and clears it once the stack is empty after a fade.
 */
package com.cydabex.space.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.PopupWindow;

import com.cydabex.space.R;

import java.util.ArrayList;

public class PopUtil {
    /**
     * Stack of open popups; the last element is the topmost, and it is the only one that closePop
     * and closePopAndActivity dismiss.
     */
    private ArrayList<PopupWindow> popList = new ArrayList<>();
    private static PopUtil popUtil;
    /**
     * Set for 100 ms after each getView call; while it is set, getView returns null and shows
     * nothing.
     */
    private boolean isDownTime = false;

    private Context context;

    /**
     * Lazily creates the single shared instance; the second null check inside the lock stops two
     * threads that both saw null from each creating one.
     */
    public static PopUtil getInstance() {
        if (popUtil == null) {
            synchronized (PopUtil.class) {
                if (popUtil == null) {
                    popUtil = new PopUtil();
                }
            }
        }
        return popUtil;
    }

    public synchronized View getView(final Context context, int resLayout, final boolean... touchEnabled) {
        if (isDownTime) {
            return null;
        }

        // ignore repeated calls within 100 ms
        isDownTime = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isDownTime = false;
            }
        }, 100);

        if (context == null || resLayout == 0 ||
                ((Activity)context).isDestroyed()) {
            return null;
        }
        this.context = context;
        screenLightAnim(1);
        final View view = LayoutInflater.from(context).inflate(resLayout, null);
        final PopupWindow popWin = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popList.add(popWin);
        popWin.setClippingEnabled(false);
        popWin.setAnimationStyle(R.style.popAnimationTranslate);
        popWin.showAtLocation(((Activity)context).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // touchEnabled is optional. Passing false as its first value makes the root view
                // swallow every touch and leave the popup open; omitting it or passing true lets
                // any touch on the root close the top popup.
                if (touchEnabled != null) {
                    if (touchEnabled.length != 0) {
                        if (touchEnabled[0] == false) {
                            return true;
                        }
                    }
                }
                if (popWin != null && popWin.isShowing()) {
                    PopUtil.this.closePop();
                }
                return false;
            }
        });
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on any dismissal, including ones PopupWindow handles itself such as the
                // back key, so closePop still pops the stack and undoes the dim.
                if (popWin != null) {
                    PopUtil.this.closePop();
                }
            }
        });
        return view;
    }

    public void closePop() {
        try {
            if (popList != null && popList.size() > 0) {
                PopupWindow indexPop = popList.get(popList.size() - 1);
                try {
                    indexPop.dismiss();
                } finally {
                    popList.remove(indexPop);
                    screenLightAnim(0);
                }
            }
        }catch (Exception e){
        }
    }

    public void closePopAndActivity() {
        try {
            if (popList != null && popList.size() > 0) {
                PopupWindow indexPop = popList.get(popList.size() - 1);
                indexPop.dismiss();
                popList.remove(indexPop);
                screenLightAnim(0);
                final Activity activity = (Activity) PopUtil.this.context;
                // The 300 ms delay equals the fade-back duration in screenLightAnim, so the
                // activity finishes after its window is back at full alpha.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.finish();
                    }
                }, 300);

            }
        }catch (Exception e){
        }
    }

    //背景变暗变亮
    private void screenLightAnim(int i) {
        final Activity activity = (Activity) context;
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(300);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        if (i == 1) {
            valueAnimator.setValues(PropertyValuesHolder.ofFloat("light", 1f, 0.6f));
        } else {
            valueAnimator.setValues(PropertyValuesHolder.ofFloat("light", 0.6f, 1f));
        }
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue("light");
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = value;
                activity.getWindow().setAttributes(params);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Drops the activity reference only when no popup remains and no later getView has
                // switched to another activity. For example, closing the last popup empties the
                // stack, and 300 ms later context becomes null.
                if (popList.isEmpty() && context == activity) {
                    context = null;
                }
            }
        });
        valueAnimator.start();
    }

}
