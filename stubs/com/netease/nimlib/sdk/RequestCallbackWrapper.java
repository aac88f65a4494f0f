/* Stand-in for the NetEase IM (NIM) SDK (the one served version lacks a called member and needs native code): folds the three outcomes of a call into one onResult. */
package com.netease.nimlib.sdk;

public abstract class RequestCallbackWrapper<T> implements RequestCallback<T> {
    // NIM's response codes for success and for a local exception
    private static final int RES_SUCCESS = 200;
    private static final int RES_EXCEPTION = 1000;

    public abstract void onResult(int code, T result, Throwable exception);

    @Override
    public void onSuccess(T param) {
        onResult(RES_SUCCESS, param, null);
    }

    @Override
    public void onFailed(int code) {
        onResult(code, null, null);
    }

    @Override
    public void onException(Throwable exception) {
        onResult(RES_EXCEPTION, null, exception);
    }
}
