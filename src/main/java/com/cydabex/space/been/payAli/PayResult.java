/*
 * The constructor copies the three known entries of the payV2 result map into fields, and the
 * getters only read them back.
 */
package com.cydabex.space.been.payAli;

import android.text.TextUtils;

import java.util.Map;

/**
 * Wraps the result map that Alipay's PayTask.payV2 returns.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    /**
     * Keys other than resultStatus, result and memo are ignored, and a missing key leaves its
     * field null. A null map throws NullPointerException at keySet.
     */
    public PayResult(Map<String, String> rawResult) {
        for (String key : rawResult.keySet()) {
            // TextUtils.equals tolerates a null key, so a null key matches none of the three and
            // is skipped.
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
