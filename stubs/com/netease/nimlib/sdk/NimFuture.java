/* Stand-in for the NetEase IM (NIM) SDK: a call's result, already known, handed to the callback on the main looper. */
package com.netease.nimlib.sdk;

final class NimFuture<T> implements AbortableFuture<T> {
    private final T result;

    NimFuture(T result) {
        this.result = result;
    }

    @Override
    public void setCallback(final RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        NimStore.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    @Override
    public boolean abort() {
        // the call has already completed
        return false;
    }
}
