/*
 * Callback for an upload: string result, error message, and progress.
 */
package com.cydabex.space.volley;

public interface OkHttpUpLoadPercentCallBack {
    void getStringData(String str);

    void errorMsg(String errorMsg);

    void getUploadPercent(long total);
}
