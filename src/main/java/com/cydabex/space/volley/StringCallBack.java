/*
 * Callback returning a string result, an error message, or a Bitmap.
 */
package com.cydabex.space.volley;

import android.graphics.Bitmap;

public interface StringCallBack {
    void getStringData(String str);

    void errorMsg(String errorMsg);

    void getBimtapData(Bitmap bitmap);
}
