/*
 * Shows the user's gold balance and a grid of recharge packages, lets the user pick Wx or Alipay,
 * and turns a tapped package into a payment. initData reads the pay switch from the app config,
 * then loadNetGoldChargeList fetches and decrypts the package list, which show lays out three per
 * row. A tap calls loadNetGoldSubmit to create an order, whose id feeds wxAndAlipaySubmit. The
 * payFlag field, set by the selector taps, picks the payment endpoint and how its reply is
 * handled. Results come back through alipayInterCallBack or as EventBus messages handled by Event,
 * and both success paths reload the package list to refresh the balance.
 */
package com.cydabex.space.ui.me.gold;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.DeviceManager;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.gold.recharge.GoldRechargeData;
import com.cydabex.space.been.gold.recharge.ListGoldRecharge;
import com.cydabex.space.been.netConfig.ConfigData;
import com.cydabex.space.been.pay.wxPay.WxPay;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.control.daoAliPay.AlipayDao;
import com.cydabex.space.control.daoAliPay.AlipayInterCallBack;
import com.cydabex.space.control.daoWxPay.WxpayDao;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.StringUtils;
import com.cydabex.space.volley.StringCallBack;
import com.cydabex.space.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoldRechargeActivity extends BaseActivity {


    /**
     * View fields assigned by GoldRechargeActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate; they are null before that call and after unbind.
     */
    LinearLayout barBack;
    TextView barTitle;
    TextView barRightText;
    LinearLayout barRight;
    TextView goldCountText;
    LinearLayout goldRechargeLinear;
    ImageView selectWxImage;
    LinearLayout selectWxLinear;
    ImageView selectAlipayImage;
    LinearLayout selectAlipayLinear;


    /**
     * Selected payment method: 1 means Wx and any other value (2 where it is set here) means
     * Alipay; changeSelectPay and wxAndAlipaySubmit both test for exactly 1.
     */
    private int payFlag = 1;//支付方式为微信、和支付宝

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gold_recharge);
        // 浅色状态栏，状态栏图标为深色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Binding has to come before initData, which writes to barTitle and the selector views.
        ButterKnife.bind(this);

        // The check keeps a repeated register call from failing; the matching unregister is in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initData();
    }

    public void initData() {
        barTitle.setText("金币充值");
        ConfigData configData = appContext.getAppConfig();
        // When the config or its content section is missing, neither branch runs, so the Wx row
        // stays visible, payFlag keeps its default 1 and the selector icons stay as the layout
        // drew them.
        if (configData != null && configData.getContentConfig() != null) {
            if (configData.getContentConfig().getWxPaySwitch() == 1) {
                changeSelectPay();
            } else {
                // With the Wx switch off, the Wx row is hidden and Alipay is forced, because the
                // user can no longer tap back to Wx.
                selectWxLinear.setVisibility(View.GONE);
                payFlag = 2;
                changeSelectPay();
            }
        }

        loadNetGoldChargeList();
    }

    public void loadNetGoldChargeList() {

        // Only success is handled; on error the grid and balance keep whatever they last showed.
        ModelImpl.getInstance().loadNetGoldChargeList(appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String msg) {
                show(msg);
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    public void show(String msg) {
        EncryptionMain encryptionMain = appContext.gson.fromJson(msg, EncryptionMain.class);
        // A non-zero code leaves the page unchanged; only a zero-code reply has its data field
        // DES-decrypted and parsed.
        if (encryptionMain.getCode() != 0) return;
        String data = DESUtil.decryptText(encryptionMain.getData());

        final GoldRechargeData goldRechargeData = appContext.gson.fromJson(data, GoldRechargeData.class);


        // The balance is set before the list check, so it still refreshes when no packages come
        // back.
        goldCountText.setText(goldRechargeData.getUserGold() + "");

        final List<ListGoldRecharge> list = goldRechargeData.getListGoldRecharge();

        // An empty or absent list returns before removeAllViews, so any grid already on screen is
        // kept.
        if (list == null || list.size() == 0) return;


        goldRechargeLinear.removeAllViews();

        // Each cell is a square one third of the screen width minus 10dp; with a 1080px screen and
        // 10dp at 30px, widths is (1080 - 30) / 3 = 350px.
        int widths = (JUtils.getScreenWidth() - JUtils.dip2px(10)) / 3;//宽度
        int count = 3;//每行个数
        // The row count rounds up so a partial last row is still built: 7 packages give ceil(7 /
        // 3) = 3 rows.
        int rows = (int) Math.ceil((double) (list.size()) / (double) count);//行数

        for (int i = 0; i < rows; i++) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setBackgroundColor(getResources().getColor(R.color.white));
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            goldRechargeLinear.addView(linearLayout);

            // The number of cells in row i comes from StringUtils.getCurHNum, given the total, the
            // per-row count, the row count and the row index.
            int curCount = StringUtils.getCurHNum(list.size(), count, rows, i);

            for (int j = 0; j < curCount; j++) {
                LinearLayout view = (LinearLayout) View.inflate(this, R.layout.gold_recharge_item, null);

                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(widths, widths);
                view.setLayoutParams(layoutParams);
                linearLayout.addView(view);

                LinearLayout rootView = (LinearLayout) view.findViewById(R.id.rootView);
                TextView goldCountText = (TextView) view.findViewById(R.id.goldCountText);
                TextView moneyText = (TextView) view.findViewById(R.id.moneyText);
                TextView giveGoldText = (TextView) view.findViewById(R.id.giveGoldText);

                // The inner card is 10dp narrower than its cell, which leaves a gap between
                // neighbours; with the numbers above that is 350 - 30 = 320px.
                int innerWidth = widths - JUtils.dip2px(10);

                rootView.getLayoutParams().width = innerWidth;
                rootView.getLayoutParams().width = innerWidth;

                // The index assumes every earlier row held three items, so row 2, column 1 maps to
                // list index 7.
                int position = i * 3 + j;


                // The bonus label is shown only for a positive giveGold; otherwise it keeps the
                // visibility set in the item layout.
                if (list.get(position).getGiveGold() > 0) {
                    giveGoldText.setVisibility(View.VISIBLE);
                    giveGoldText.setText("赠送" +list.get(position).getGiveGold() + "金币");
                }

                goldCountText.setText(list.get(position).getGold() + "");
                moneyText.setText("¥" + list.get(position).getMoney());
                // The package is stored as the tag so the click handler can read the id and money
                // of whichever cell was tapped.
                view.setTag(list.get(position));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ListGoldRecharge listGoldRecharge = (ListGoldRecharge) v.getTag();
                        loadNetGoldSubmit(listGoldRecharge.getId() + "", listGoldRecharge.getMoney() + "");
                    }
                });
            }
        }
    }


    /**
     * Click target for the back button and both payment rows, wired in by the view binding;
     * picking a row only changes payFlag and the icons and sends no request.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.selectAlipayLinear:
                payFlag = 2;

                changeSelectPay();
                break;
            case R.id.selectWxLinear:
                payFlag = 1;
                changeSelectPay();
                break;
        }
    }

    /**
     * Shows the selected icon on the Wx row when payFlag is 1, and on the Alipay row for any other
     * value.
     */
    public void changeSelectPay() {
        if (payFlag == 1) {
            selectWxImage.setImageDrawable(getResources().getDrawable(R.drawable.shop_order_select_yes));
            selectAlipayImage.setImageDrawable(getResources().getDrawable(R.drawable.shop_order_select_no));
        } else {
            selectWxImage.setImageDrawable(getResources().getDrawable(R.drawable.shop_order_select_no));
            selectAlipayImage.setImageDrawable(getResources().getDrawable(R.drawable.shop_order_select_yes));
        }
    }

    /**
     * 提交订单 生产充值订单
     */
    public void loadNetGoldSubmit(final String id, final String money) {
        // The progress HUD stays up across the order request; wxAndAlipaySubmit dismisses it on
        // success, and a non-zero code dismisses it below.
        mSVProgressHUD.showWithStatus("加载中");

        String URL = URLManager.getInstance().getURLGoldChargeSubmitOrder();

        HashMap<String, String> map = new HashMap<>();
        map.put("userid", appContext.getToken());
        map.put("gold_rechargeid", id);
        map.put("money", money);
        map.put("mid", DeviceManager.getInstance().getMID());
        map.put("sign", URLManager.getInstance().getSign());
        map.put("clientid", DeviceManager.getInstance().getCilentID());
        map.put("version", DeviceManager.getInstance().getAppVersionName());


        // The order request sends the map through postContentBody, while wxAndAlipaySubmit
        // serializes its map to JSON and sends it with postContent.
        VolleyUtils.getInstance().postContentBody(URL, map, new StringCallBack() {
            @Override
            public void getStringData(String t) {
                StatusMain statusMain = appContext.gson.fromJson(t, StatusMain.class);

                // Code zero carries the new order id in data, which is passed on with the package
                // id and amount.
                if (statusMain.getCode() == 0) {
                    wxAndAlipaySubmit(statusMain.getData(), id, money);
                } else {
                    mSVProgressHUD.dismiss();
                }
            }

            @Override
            public void errorMsg(String msg) {
                mSVProgressHUD.showErrorWithStatus("请求失败");
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });

    }

    /**
     * Posts the order id, the package id (as pids) and the amount to the Wx or Alipay charge
     * endpoint chosen by payFlag, then hands a zero-code reply to the matching payment helper.
     */
    public void wxAndAlipaySubmit(final String orderID, final String pids, final String money) {
        mSVProgressHUD.dismiss();
        String URL = "";

        if (payFlag == 1) {
            URL = URLManager.getInstance().getURLGoldWxCharge();
        } else {
            URL = URLManager.getInstance().getURLGoldAlipayCharge();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", appContext.getToken());
        map.put("pids", pids);
        map.put("total", money);
        map.put("ordid", orderID);
        map.put("clientid", DeviceManager.getInstance().getCilentID());
        map.put("version", DeviceManager.getInstance().getAppVersionName());
        map.put("mid", DeviceManager.getInstance().getMID());
        map.put("sign", URLManager.getInstance().getSign());

        String gsonString = appContext.gson.toJson(map);
        // A selector tap made while this request is in flight changes payFlag but not this copy.
        final int flag = payFlag;

        VolleyUtils.getInstance().postContent(URL, gsonString, new StringCallBack() {
            @Override
            public void getStringData(String t) {
                EncryptionMain statusMain = appContext.gson.fromJson(t, EncryptionMain.class);

                if (statusMain.getCode() == 0) {
                    // The method captured when the request was sent decides how the response
                    // is parsed.
                    if (flag == 1) {

                        // The Wx reply is decrypted and parsed into a WxPay before payment starts,
                        // while the Alipay branch passes the data string on as received.
                        String data = DESUtil.decryptText(statusMain.getData());
                        WxPay wxPay = appContext.gson.fromJson(data, WxPay.class);

                        // A sticky event carries the trade number and the order id, so a
                        // subscriber that registers after this post still receives it.
                        MessageEvent messageEvent = new MessageEvent(AppConfig.EVENT_BUS_SHOP_PAY_ORDER_ID, null, wxPay.getTradeno());
                        messageEvent.setFlag("0");
                        messageEvent.setFlag2(orderID);
                        messageEvent.setPosition(1);
                        EventBus.getDefault().postSticky(messageEvent);

                        WxpayDao wxpayDao = new WxpayDao(GoldRechargeActivity.this);
                        wxpayDao.wxPay(wxPay);
                    } else {
                        // Alipay results come back through alipayInterCallBack rather than through
                        // EventBus.
                        AlipayDao alipayDao = new AlipayDao(GoldRechargeActivity.this, alipayInterCallBack);
                        alipayDao.aliPay(statusMain.getData(), orderID, money, pids);
                    }


                } else {
                    // On a non-zero code the server's own message is shown in the HUD.
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                }

            }

            @Override
            public void errorMsg(String msg) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * Only the verified-success and failure callbacks act; cancel and plain success do nothing.
     * Verified success reloads the package list to refresh the balance and broadcasts
     * EVENT_BUS_PAY_RECHARGE_SUCCESS to other subscribers.
     */
    private AlipayInterCallBack alipayInterCallBack = new AlipayInterCallBack() {
        @Override
        public void paySuccessCheck(String msg) {
            JUtils.ToastLong("支付成功");
            loadNetGoldChargeList();
            EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_BUS_PAY_RECHARGE_SUCCESS));
            MobclickAgent.onEvent(GoldRechargeActivity.this, "vipPress", "支付宝-支付成功-来自购买vip");
        }

        @Override
        public void payFailure() {
            JUtils.Toast("支付失败，请联系客服");
            MobclickAgent.onEvent(GoldRechargeActivity.this, "vipPress", "支付宝-支付验证失败-来自购买vip");
        }

        @Override
        public void payCancel() {
        }

        @Override
        public void paySuccess() {
        }
    };

    /**
     * Runs on the main thread because the handlers touch toasts, the HUD and the grid; the success
     * branch mirrors alipayInterCallBack.paySuccessCheck, and other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            case AppConfig.EVENT_BUS_PAY_WX_CHECK_SUCCESS: {
                JUtils.ToastLong("支付成功");
                loadNetGoldChargeList();
                EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_BUS_PAY_RECHARGE_SUCCESS));
                MobclickAgent.onEvent(GoldRechargeActivity.this, "vipPress", "微信支付-成功-后台验证成功-来自购买vip");
            }
            break;
            case AppConfig.EVENT_BUS_PAY_WX_ERROR: {
                JUtils.Toast("支付失败，请联系客服");
                MobclickAgent.onEvent(GoldRechargeActivity.this, "vipPress", "微信支付-支付失败-来自购买vip");
            }
            break;
            case AppConfig.EVENT_BUS_PAY_WX_CHECK_ERROR: {
                mSVProgressHUD.showInfoWithStatus("支付验证失败，请刷新页面");
                MobclickAgent.onEvent(GoldRechargeActivity.this, "vipPress", "微信支付-支付验证失败-来自购买vip");
            }
            break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the register in onCreate, so the bus keeps no reference to a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking start and end are paired across onResume and onPause under the same page
        // name.
        MobclickAgent.onPageStart("金币充值页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("金币充值页面");
        MobclickAgent.onPause(this);
    }
}
