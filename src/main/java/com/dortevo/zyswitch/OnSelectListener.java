package com.dortevo.zyswitch;

import android.view.View;

/**
 * 开关的回调
 */
public interface OnSelectListener {

    /**
     * 不允许点击时，点击后回调不允许的原因
     */
    void switchHint(String switchtext);

    /**
     * 开关状态改变
     */
    void getSwitchStatus(boolean ischeck, View view);
}
