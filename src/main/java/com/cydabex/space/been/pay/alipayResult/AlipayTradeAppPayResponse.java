/*
 * Carries the two order numbers from the payment response, with no checks or logic.
 */
package com.cydabex.space.been.pay.alipayResult;

/**
 * The "alipay_trade_app_pay_response" part of Alipay's result JSON.
 */
public class AlipayTradeAppPayResponse {

    /**
     * trade_no and out_trade_no keep the key spelling. Read them through getTradeNo and
     * getOutTradeNo.
     */
    private String trade_no;
    private String out_trade_no;

    public String getTradeNo() {
        return trade_no;
    }

    public void setTradeNo(String trade_no) {
        this.trade_no = trade_no;
    }

    public String getOutTradeNo() {
        return out_trade_no;
    }

    public void setOutTradeNo(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }
}
