/*
 * Callback for a download: string result or error per request code, file path, progress.
 */
package com.cydabex.space.volley;

public interface OkHttpDownLoadPercentCallBack {
    void getStringData(String str,int requestCode);

    void errorMsg(String errorMsg,int requestCode);

    void haveFile(String filePath);

    void getDownloadPercent(long total,int downProgress);
}
