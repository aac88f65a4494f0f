/*
 * Declares an empty class; WxpayDao keeps a field of this type.
 */
package com.cydabex.space.control.daoWxPay;

public class WxpayInterCallBack {
}
