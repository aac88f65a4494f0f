/* Stand-in for the Umeng share SDK (not served by any registry): WeChat's callback screen; WeChat is not installed, so there is nothing to hand on and it closes. */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
