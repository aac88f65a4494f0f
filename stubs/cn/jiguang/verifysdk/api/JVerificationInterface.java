/* Stand-in for the JVerification one-click login SDK (not served by any registry): the carrier service is unavailable on this device, so one-click login always fails. */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {
    // JVerification's "could not get a login token" code
    private static final int LOGIN_FAILED = 6001;

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void loginAuth(Context context, boolean autoFinish, final VerifyListener listener, AuthPageEventListener eventListener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(LOGIN_FAILED, "one-click login is not available on this device", null);
            }
        });
    }

    public static void dismissLoginAuthActivity() {
        // the sign-in page is never shown
    }
}
