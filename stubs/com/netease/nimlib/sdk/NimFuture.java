/* Stand-in for the NetEase IM (NIM) SDK (the one served version lacks a called member and needs native code): the result of a call, done at once or when the relay server answers; the callback runs on the main looper. */
package com.netease.nimlib.sdk;

final class NimFuture<T> implements AbortableFuture<T> {
    private static final int PENDING = 0;
    private static final int SUCCESS = 1;
    private static final int FAILED = 2;
    private static final int EXCEPTION = 3;

    private int state = PENDING;
    private T result;
    private int code;
    private Throwable exception;
    private RequestCallback<T> callback;

    NimFuture() {
    }

    NimFuture(T result) {
        this.state = SUCCESS;
        this.result = result;
    }

    void succeed(T result) {
        synchronized (this) {
            this.result = result;
            state = SUCCESS;
        }
        deliver();
    }

    void fail(int code) {
        synchronized (this) {
            this.code = code;
            state = FAILED;
        }
        deliver();
    }

    void fail(Throwable exception) {
        synchronized (this) {
            this.exception = exception;
            state = EXCEPTION;
        }
        deliver();
    }

    @Override
    public void setCallback(RequestCallback<T> callback) {
        synchronized (this) {
            this.callback = callback;
        }
        deliver();
    }

    private void deliver() {
        final RequestCallback<T> target;
        final int outcome;
        synchronized (this) {
            if (callback == null || state == PENDING) {
                return;
            }
            target = callback;
            callback = null;
            outcome = state;
        }
        NimStore.post(new Runnable() {
            @Override
            public void run() {
                if (outcome == SUCCESS) {
                    target.onSuccess(result);
                } else if (outcome == FAILED) {
                    target.onFailed(code);
                } else {
                    target.onException(exception);
                }
            }
        });
    }

    @Override
    public boolean abort() {
        // nothing is cancelled: a pending call still completes
        return false;
    }
}
