/*
 * Declares an activity whose behavior comes wholly from Umeng's WeChat callback base class.
 */
package com.cydabex.space.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
