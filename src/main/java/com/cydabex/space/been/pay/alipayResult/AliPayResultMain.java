/*
 * Plain holder for one nested response object, with no logic of its own.
 */
package com.cydabex.space.been.pay.alipayResult;

/**
 * Alipay's "result" JSON after a successful app payment.
 */
public class AliPayResultMain {

    /**
     * The field keeps the underscore spelling of the JSON key while the accessors use camel case.
     * If the object is filled by field name, renaming this field would stop it binding.
     */
    private AlipayTradeAppPayResponse alipay_trade_app_pay_response;

    public AlipayTradeAppPayResponse getAlipayTradeAppPayResponse() {
        return alipay_trade_app_pay_response;
    }

    public void setAlipayTradeAppPayResponse(AlipayTradeAppPayResponse alipay_trade_app_pay_response) {
        this.alipay_trade_app_pay_response = alipay_trade_app_pay_response;
    }
}
