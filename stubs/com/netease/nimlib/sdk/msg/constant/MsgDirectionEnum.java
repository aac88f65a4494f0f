/* Stand-in for the NetEase IM (NIM) SDK (the one served version lacks a called member and needs native code): whether a message was sent or received. */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out,
    In
}
