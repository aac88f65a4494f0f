/* Stand-in for the NetEase IM (NIM) SDK (the one served version lacks a called member and needs native code): signing in to IM. */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
