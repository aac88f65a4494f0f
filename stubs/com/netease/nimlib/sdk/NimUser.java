/* Stand-in for the NetEase IM (NIM) SDK (the one served version lacks a called member and needs native code): a user's profile as kept in the in-process store. */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

final class NimUser implements NimUserInfo {
    private final String account;
    private String name;
    private String avatar;
    private String signature;

    NimUser(String account) {
        this.account = account;
    }

    void setName(String name) {
        this.name = name;
    }

    void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    void setSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getSignature() {
        return signature;
    }
}
