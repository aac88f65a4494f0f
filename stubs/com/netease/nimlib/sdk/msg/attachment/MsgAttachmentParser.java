/* Stand-in for the NetEase IM (NIM) SDK (the one served version lacks a called member and needs native code): rebuilds the app's own attachment of a received custom message from its json. */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
