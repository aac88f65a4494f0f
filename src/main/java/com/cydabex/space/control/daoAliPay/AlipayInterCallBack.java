/*
 * Outcomes reported by AlipayDao: the SDK result, then the server check.
 */
package com.cydabex.space.control.daoAliPay;

public interface AlipayInterCallBack {
    void paySuccess();
    void payCancel();
    void payFailure();
    void paySuccessCheck(String money);
}
