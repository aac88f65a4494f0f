/*
 * Launches a WeChat Pay request. wxPay copies the prepaid order fields from a WxPay bean into a
 * PayReq and sends it through an IWXAPI created for that order's app id. It returns right after
 * sendReq and reports nothing back to its caller.
 */
package com.cydabex.space.control.daoWxPay;

import android.content.Context;

import com.jude.utils.JUtils;
import com.cydabex.space.app.AppContext;
import com.cydabex.space.been.pay.wxPay.WxPay;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxpayDao implements WxpayInter {
    private WxpayInterCallBack wxpayInterCallBack;
    private Context context;
    private AppContext appContext;

    public WxpayDao(Context context) {
        this.context = context;
        appContext = (AppContext) JUtils.getApplication();


    }


    @Override
    public void wxPay(WxPay wxPay) {

        // 微信支付
        IWXAPI msgApi = WXAPIFactory.createWXAPI(appContext.getApplicationContext(),wxPay.getAppid());
        PayReq req = new PayReq();
        req.appId = wxPay.getAppid();//你的微信appid
        req.partnerId = wxPay.getPartnerid();//商户号
        req.prepayId =wxPay.getPrepayid();//预支付交易会话ID
        req.packageValue = wxPay.getNewPackage();//扩展字段
        req.nonceStr = wxPay.getNoncestr();//随机字符串
        req.timeStamp = wxPay.getTimestamp();//时间戳
        // The signature is taken from the bean as it is; nothing is signed in this class.
        req.sign = wxPay.getSign();//签名
        msgApi.sendReq(req);
    }





}
