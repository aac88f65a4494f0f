/* Stand-in for the NetEase IM (NIM) SDK (the one served version lacks a called member and needs native code): the SDK's start-up options; the app sets none, so the defaults hold. */
package com.netease.nimlib.sdk;

public class SDKOptions {
}
