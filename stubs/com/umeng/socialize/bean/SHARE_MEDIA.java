/* Stand-in for the Umeng share SDK (not served by any registry): the share platforms this app uses. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
