/* Stand-in for the NetEase IM (NIM) SDK (the one served version lacks a called member and needs native code): a listener for pushed events. */
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T event);
}
