/* Stand-in for the NetEase IM (NIM) SDK (the one served version lacks a called member and needs native code): the state of a message. */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    sending,
    success,
    fail,
    read,
    unread
}
