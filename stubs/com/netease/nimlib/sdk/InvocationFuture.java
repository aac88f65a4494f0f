/* Stand-in for the NetEase IM (NIM) SDK (the one served version lacks a called member and needs native code): the pending result of a call. */
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
