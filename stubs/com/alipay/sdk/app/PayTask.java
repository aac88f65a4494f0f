/* Stand-in for Alipay's PayTask (com.alipay.sdk): the served SDK would open the Alipay app or, without
 * it, Alipay's web checkout over the network, neither of which is to be had here. No payment can be
 * made, so every payment answers as the SDK does when the user leaves checkout without paying. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    // the SDK's result status when the payment was cancelled
    private static final String CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", CANCELLED);
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
