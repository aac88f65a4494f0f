/*
 * Entry points that start a gold charge or a VIP Alipay payment.
 */
package com.cydabex.space.control.daoAliPay;

public interface AlipayInter {
    void aliPay(String orderInfo, String outTradeNo, String totalAmount, String timeoutExpress);
    void aliPayVip(String orderInfo);

}
