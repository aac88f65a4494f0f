/*
 * Wraps one int switch, and an instance never passed to setExceptionInterSwitch reports 0, since
 * Java int fields start at 0.
 */
package com.cydabex.space.been.netConfig.exceptionInter;

public class ExceptionIntercept {
    /** 异常拦截开关 */
    private int exceptionInterSwitch;

    public int getExceptionInterSwitch() {
        return exceptionInterSwitch;
    }

    public void setExceptionInterSwitch(int exceptionInterSwitch) {
        this.exceptionInterSwitch = exceptionInterSwitch;
    }
}
