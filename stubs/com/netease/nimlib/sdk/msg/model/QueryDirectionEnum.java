/* Stand-in for the NetEase IM (NIM) SDK (the one served version lacks a called member and needs native code): which way a history query runs from its anchor. */
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    QUERY_OLD,
    QUERY_NEW
}
