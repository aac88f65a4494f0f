/* Stand-in for the NetEase IM (NIM) SDK (the one served version lacks a called member and needs native code): the profile fields that can be updated. */
package com.netease.nimlib.sdk.uinfo.constant;

public enum UserInfoFieldEnum {
    Name,
    AVATAR,
    SIGNATURE
}
