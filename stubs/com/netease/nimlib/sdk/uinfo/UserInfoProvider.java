/* Stand-in for the NetEase IM (NIM) SDK (the one served version lacks a called member and needs native code): where user profiles come from. */
package com.netease.nimlib.sdk.uinfo;

import java.io.Serializable;

public interface UserInfoProvider {
    interface UserInfo extends Serializable {
        String getAccount();

        String getName();

        String getAvatar();
    }
}
