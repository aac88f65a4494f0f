/* Stand-in for the NetEase IM (NIM) SDK (the one served version lacks a called member and needs native code): an IM user's profile. */
package com.netease.nimlib.sdk.uinfo.model;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public interface NimUserInfo extends UserInfoProvider.UserInfo {
    String getSignature();
}
