/* Stand-in for the NetEase IM (NIM) SDK (the one served version lacks a called member and needs native code): a pending result that could be cancelled. */
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
