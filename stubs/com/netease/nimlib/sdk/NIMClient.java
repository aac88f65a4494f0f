/* Stand-in for the NetEase IM (NIM) SDK (the one served version lacks a called member and needs native code): hands out the services, all backed by one in-process store. */
package com.netease.nimlib.sdk;

public class NIMClient {
    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(NimStore.get());
    }
}
