/* Stand-in for the NetEase IM (NIM) SDK (the one served version lacks a called member and needs native code): starts the SDK in the app's process and hands out the services, all backed by one store (NimStore). */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {
    /** Called once from Application.onCreate; info, when given, signs in at once (the app signs in later). */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        NimStore.get().init(context);
        if (info != null) {
            NimStore.get().login(info);
        }
    }

    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(NimStore.get());
    }
}
