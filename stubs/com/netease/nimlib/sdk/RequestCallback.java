/* Stand-in for the NetEase IM (NIM) SDK (the one served version lacks a called member and needs native code): the result of an asynchronous call. */
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
