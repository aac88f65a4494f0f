/*
 * Runs an Alipay payment through the SDK's PayTask, then asks the app's server to confirm it.
 * aliPay and aliPayVip set flag, which picks the check URL used later, and then call
 * alipayProcess. That method calls payV2 on a background thread and posts the result map to
 * mHandler. On status "9000" mHandler stores the trade numbers, reports paySuccess and starts
 * alipayCheckPayResult; any other status reports payCancel. A failed check goes to loopCheck,
 * which schedules another check until count reaches 4 and then reports payFailure; count lasts for
 * the life of the instance.
 */
package com.cydabex.space.control.daoAliPay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.jude.utils.JUtils;
import com.cydabex.space.app.AppContext;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.pay.alipayResult.AliPayResultMain;
import com.cydabex.space.been.payAli.PayResult;
import com.cydabex.space.volley.StringCallBack;
import com.cydabex.space.volley.VolleyUtils;

import java.util.Map;

public class AlipayDao implements AlipayInter {
    private Context context;
    private AppContext appContext;
    /**
     * Number of re-checks loopCheck has scheduled; it is only ever incremented, never reset.
     */
    private int count = 0;
    /**
     * Selects the URL builder in alipayCheckPayResult: aliPay sets 1 and aliPayVip sets 0.
     */
    private int flag = 0;


    private AlipayInterCallBack alipayInterCallBack;

    /**
     * The context is later cast to Activity for PayTask, so it must be an Activity.
     */
    public AlipayDao(Context context, AlipayInterCallBack alipayInterCallBack) {
        this.context = context;
        this.alipayInterCallBack = alipayInterCallBack;
        appContext = (AppContext) JUtils.getApplication();
    }


    @Override
    public void aliPay(final String orderInfo1, String outTradeNo, String totalAmount, String timeoutExpress) {
        flag=1;
        // Kept so the success check can report the amount through paySuccessCheck.
        total=totalAmount;
        alipayProcess(orderInfo1);


    }

    @Override
    public void aliPayVip(String orderInfo) {
        flag=0;
        alipayProcess(orderInfo);
    }


    public void alipayProcess(String orderInfo2) {

        // Html.fromHtml turns HTML entities in the order string back into plain characters before
        // it goes to the SDK.
        final String orderInfo = Html.fromHtml(orderInfo2).toString();
        // payV2 blocks until the payment ends, so it runs off the calling thread, and its result
        // comes back through mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask((Activity) context);
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = result;
                        mHandler.sendMessage(msg);

                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        };

        Thread thread = new Thread(payRunnable);
        thread.start();
    }

    private String tradeno;
    private String outTradeno;
    private String total;
    /**
     * Created when this object is built, so handleMessage runs on that thread's looper; what 1
     * carries the payV2 result map.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();


                    // Only status "9000" counts as paid; every other status, including an unknown
                    // one, is reported as payCancel.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The result field is JSON parsed with the app's shared Gson; its trade
                        // numbers are needed to build the check URL.
                        AliPayResultMain aliPayResultMain = appContext.gson.fromJson(payResult.getResult(), AliPayResultMain.class);
                        tradeno = aliPayResultMain.getAlipayTradeAppPayResponse().getTradeNo();
                        outTradeno = aliPayResultMain.getAlipayTradeAppPayResponse().getOutTradeNo();
                        alipayInterCallBack.paySuccess();
                        // paySuccess fires before the server confirms; paySuccessCheck or
                        // payFailure follows once the check settles.
                        alipayCheckPayResult();

                    } else {
                        alipayInterCallBack.payCancel();
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * The two URL builders take the trade numbers in opposite orders. If flag were neither 0 nor
     * 1, URL would stay empty.
     */
    private void alipayCheckPayResult() {
        String URL="";

        switch (flag){
            case 0:{
                URL= URLManager.getInstance().getURLVIPAipayCheck(outTradeno, tradeno);
                break;
            }
            case 1:{
                URL=URLManager.getInstance().getURLGoldAlipayChargeResult(tradeno, outTradeno);
                break;
            }
        }
        VolleyUtils.getInstance().okGetRequestMethod(URL, new StringCallBack() {
            @Override
            public void getStringData(String stringData) {
                EncryptionMain main = appContext.gson.fromJson(stringData, EncryptionMain.class);
                // After aliPayVip, total still holds whatever an earlier aliPay stored, or null,
                // which "" + turns into "null".
                if (main.getCode() == 0) {
                    alipayInterCallBack.paySuccessCheck("" + total);
                } else {
                    // A non-zero code is handled the same way as a network error and retried.
                    loopCheck();
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMag_String) {
                loopCheck();
            }
        });
    }

    /**
     * Check one fails with count 0, and checks two to five are scheduled as count goes 1 to 4. If
     * check five also fails, payFailure follows, so one instance runs at most five checks in
     * total, including checks from earlier payments.
     */
    public void loopCheck() {

        if (count < 4) {
            count++;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    alipayCheckPayResult();
                }
            }, 500);
        } else {
            alipayInterCallBack.payFailure();
        }
    }





}
