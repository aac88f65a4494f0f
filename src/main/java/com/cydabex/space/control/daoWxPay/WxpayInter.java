/*
 * Single entry point that starts a WeChat payment for a server-prepared order.
 */
package com.cydabex.space.control.daoWxPay;

import com.cydabex.space.been.pay.wxPay.WxPay;

public interface WxpayInter {
   void wxPay( WxPay wxPay);

}
