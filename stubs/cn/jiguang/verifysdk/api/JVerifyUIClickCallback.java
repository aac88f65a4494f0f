/* Stand-in for the JVerification one-click login SDK (not served by any registry): a click on a view added to the sign-in page. */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
