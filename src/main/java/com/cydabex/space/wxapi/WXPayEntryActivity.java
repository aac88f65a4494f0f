/*
 * Receives a WeChat Pay result, posts it on EventBus and, on success, asks the backend to confirm
 * the payment before closing. The trade number, order id and order type arrive as a sticky
 * EventBus event when onCreate registers, and they pick the check URL that loadNetCheck requests.
 * A failed or unconfirmed check goes to loopStart, which schedules another check or gives up with
 * a check-error event. Failure and cancel results post their own events and finish at once.
 */
package com.cydabex.space.wxapi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.netConfig.ConfigData;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.volley.StringCallBack;
import com.cydabex.space.volley.VolleyUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {


    /**
     * Stays null when the app config or its content config is missing, which is why onNewIntent
     * checks it.
     */
    private IWXAPI api;
    private String tradeno,orderId;
    private int flag=0;//0 VIP；1 金币
    /**
     * loopStart raises this once per retry, so an activity makes at most five checks: the first
     * plus four retries.
     */
    private int count=0;//防止死循环

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView( R.layout.shop_order_wxpay_temp);
        appContext.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ConfigData mConfigData=   appContext.getAppConfig();

        if (mConfigData!=null&&mConfigData.getContentConfig()!=null){
            // Registering before handleIntent lets a pending sticky order event fill tradeno,
            // orderId and flag before onResp starts the check.
            EventBus.getDefault().register(this);
            api = WXAPIFactory.createWXAPI(this, mConfigData.getContentConfig().getWxPayKey());
            api.handleIntent(getIntent(), this);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent delivered to this already
        // running activity.
        setIntent(intent);
        if (api != null) {
            api.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are handled; any other response type is ignored.
        if( resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode){
                case 0:
                    EventBus.getDefault().post(new MessageEvent<>(AppConfig.EVENT_BUS_PAY_WX_SUCCESS));
                    // The activity stays open here; loadNetCheck or loopStart finishes it once the
                    // backend confirms or the retries run out.
                    loadNetCheck();
                    break;
                case -1:
                    EventBus.getDefault().post(new MessageEvent<>(AppConfig.EVENT_BUS_PAY_WX_ERROR));
                    MobclickAgent.onEvent(this, "shop", "微信支付-失败-"+resp.errStr);
                    finish();
                    break;
                case -2:
                    EventBus.getDefault().post(new MessageEvent<>(AppConfig.EVENT_BUS_PAY_WX_CANCEL));
                    finish();
                    break;
                default:

                    break;
            }
        }
    }

    /*
       用户支付成功之后去后台判断是否支付成功
     */
    public void loadNetCheck(){
        String url="";
        // Gold checks send orderId alone, while VIP checks send both orderId and tradeno.
        switch (flag){
            case 1://金币
                url= URLManager.getInstance().getURLGoldWxChargeResult(orderId);
                break ;
            case 0://vip
                url= URLManager.getInstance().getURLVIPWxCheck( orderId,tradeno);
                break ;
        }
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void errorMsg(String error) {
                loopStart() ;
            }

            @Override
            public void getBimtapData(Bitmap map) {

            }

            @Override
            public void getStringData(String info) {
                StatusMain statusMain=    appContext.gson.fromJson( info,StatusMain.class);

                if (statusMain.getCode()==0){//校验成功

                    EventBus.getDefault().post(new MessageEvent<>(AppConfig.EVENT_BUS_PAY_WX_CHECK_SUCCESS));
                    finish();
                }else{
                    // A nonzero code counts as not yet confirmed and is retried, the same way as a
                    // network error.
                    loopStart() ;
                }

            }
        } );
    }

    /*
    重复算法
     */
    public void loopStart(){

        // Failures seen at count 0 to 3 each schedule another check 500 ms later, and the fifth
        // failure, seen at count 4, posts the check-error event and closes the activity.
        if (count<4){
            count++;
            new Handler().postDelayed(new Runnable(){
                public void run() {
                    loadNetCheck() ;
                }
            }, 500);

        }else{
            EventBus.getDefault().post(new MessageEvent<>(AppConfig.EVENT_BUS_PAY_WX_CHECK_ERROR));
            finish();

        }

    }

    /*
       事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void Event(MessageEvent event) {

        // Only the order-id event is handled: data becomes tradeno, flag2 becomes orderId and
        // position becomes flag. Because the event is sticky, one posted before this activity
        // existed still arrives on register.
        switch (event.getType()) {
            case AppConfig.EVENT_BUS_SHOP_PAY_ORDER_ID:
                tradeno=event.getData().toString();
                orderId=event.getFlag2().toString();
                flag=event.getPosition();
                break;

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check is needed because onCreate registers only when the config is present.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }
}
