/* Stand-in for the NetEase IM (NIM) SDK (the one served version lacks a called member and needs native code): what a non-text message carries. */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
