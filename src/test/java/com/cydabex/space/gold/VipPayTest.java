/*
 * Tests VIP purchase and the WeChat callback activities under Robolectric. Each test logs in a
 * coupled user with 100 gold, opens a paying screen and submits until the page posts a sticky
 * MessageEvent carrying the order; startAsWeChat then starts WXPayEntryActivity or WXEntryActivity
 * with an intent built the way WeChat builds it, so the app's response handling runs although no
 * WeChat app is present. Assertions check the top activity, the toasts in the Device log, and the
 * Store's vip and gold fields, which stay unchanged because the server still reports every order
 * unpaid.
 */
package com.cydabex.space.gold;

import android.content.Intent;
import android.os.Bundle;

import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.host.Device;
import com.cydabex.space.ui.me.gold.GoldRechargeActivity;
import com.cydabex.space.ui.vip.VIPActivity;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.wxapi.WXEntryActivity;
import com.cydabex.space.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** VIP purchase and the WeChat callback screens: billing answers unpaid, nobody becomes VIP. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VipPayTest {
    /**
     * Holds the Device output; the tests search it for "TOAST" lines.
     */
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final Device device = new Device(new PrintStream(log));

    @After
    public void clearStickyEvents() {
        // The same sticky order event would otherwise satisfy the next test's wait at once.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * 100 gold is the balance the recharge test later expects to find unchanged.
     */
    private Store.User loginCouple() {
        Store.User u = Users.user("阿明", 100);
        Users.couple(u, Users.user("小美", 0));
        Users.login(device, u);
        Users.meTab(device);
        return u;
    }

    private void openVip() {
        device.tap("vipRel");
        assertTrue(device.top() instanceof VIPActivity);
        // The plans have loaded once the middle plan shows its length.
        Users.waitFor(device, () -> "3个月".equals(Users.text(device, "timeLengthTextTwo")));
    }

    @Test
    public void buyingAPlanStaysUnpaidAndVipFeaturesKeepRefusing() throws Exception {
        Store.User u = loginCouple();
        openVip();
        assertEquals("您还不是会员", Users.text(device, "descText"));
        assertEquals("[1个月, 3个月, 12个月]", "[" + Users.text(device, "timeLengthText") + ", "
                + Users.text(device, "timeLengthTextTwo") + ", " + Users.text(device, "timeLengthTextThree") + "]");
        // The price is shown as a formatted decimal, hence "45.0" and not "45".
        assertEquals("45.0", Users.text(device, "priceTextTwo"));

        // WeChat: order, prepay, then the WeChat SDK, which finds no WeChat app to pay with
        device.tap("submitText");
        Users.waitFor(device, () -> EventBus.getDefault().getStickyEvent(MessageEvent.class) != null);
        MessageEvent order = EventBus.getDefault().getStickyEvent(MessageEvent.class);
        // Position 0 here is the default plan; the event's flag2 and data both go into the WeChat
        // query path.
        assertEquals(0, order.getPosition());
        assertTrue(Users.get("/member/wxquery/" + order.getFlag2() + "/" + order.getData()).contains("订单未支付"));

        // Alipay, the year plan: the payment is cancelled
        device.tap("selectAlipayLinear");
        // Selects the year plan, the third price block.
        device.tap("priceLinearThree");
        device.tap("submitText");
        device.waitMs(1000);
        assertTrue(device.top() instanceof VIPActivity);
        assertEquals("您还不是会员", Users.text(device, "descText"));
        // The Store's vip field stays 0 after both payment attempts.
        assertEquals(0, u.vip);

        // back on "me" the VIP state reloads as off: the VIP record every VIP-only check reads stays "0"
        device.back();
        // Returning to "me" reloads the VIP state from the server into SharedPreUtil, which may
        // take a moment, hence the wait.
        assertTrue(Users.waitFor(device, () -> "0".equals(SharedPreUtil.getInstance().getVipRecord())));
        assertEquals("未开通会员", Users.text(device, "vipTitleText"));
    }

    /** The intent WeChat starts its callback screen with, carrying a response. */
    private void startAsWeChat(Class<?> screen, BaseResp resp) {
        // The response writes its fields into the bundle, which becomes the intent extras the
        // callback activity reads.
        Bundle b = new Bundle();
        resp.toBundle(b);
        String content = "weixin://sendresp?appid=wx0000000000000000";
        int sdkVersion = 0x28000000;
        Intent intent = new Intent(device.app(), screen);
        intent.putExtras(b);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", sdkVersion);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        // Takes the same content, sdkVersion and package as the extras above, so changing one of
        // them means changing it in both places.
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        device.top().startActivity(intent);
        // Runs the callback activity's handling so the test can assert right after the call.
        device.settle();
    }

    /**
     * A pay response with the given error code; the prepay id is fixed.
     */
    private PayResp pay(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "prepay";
        return resp;
    }

    @Test
    public void weChatPayResponsesForGoldTakeTheFailurePathsAndASuccessIsCheckedAsUnpaid() {
        Store.User u = loginCouple();
        device.tap("goldLinear");
        device.waitMs(300);
        device.tap("rechargeText");
        Users.waitFor(device, () -> Users.texts(device, "moneyText").size() == 3);
        // The 60 tier is tapped with WeChat, the default method, so the later callbacks arrive for
        // a WeChat order.
        device.tapText("60");
        Users.waitFor(device, () -> EventBus.getDefault().getStickyEvent(MessageEvent.class) != null);

        // cancelled in WeChat: the screen closes, the page says nothing
        startAsWeChat(WXPayEntryActivity.class, pay(BaseResp.ErrCode.ERR_USER_CANCEL));
        // A cancel closes the callback screen back to the recharge page without a toast.
        assertTrue(device.top() instanceof GoldRechargeActivity);
        assertFalse(log.toString().contains("TOAST"));

        // failed in WeChat
        startAsWeChat(WXPayEntryActivity.class, pay(BaseResp.ErrCode.ERR_COMM));
        assertTrue(device.top() instanceof GoldRechargeActivity);
        // A failure also closes the screen but leaves this toast in the log.
        assertTrue(log.toString().contains("TOAST: 支付失败，请联系客服"));

        // "paid" in WeChat: the server is asked five times, and the order is still unpaid
        startAsWeChat(WXPayEntryActivity.class, pay(BaseResp.ErrCode.ERR_OK));
        // Right after start the callback screen is still on top while it asks the server; it
        // closes only when the checks end.
        assertTrue(device.top() instanceof WXPayEntryActivity);
        assertTrue(Users.waitFor(device, () -> device.top() instanceof GoldRechargeActivity));
        assertTrue(Users.showsSoon(device, "支付验证失败，请刷新页面"));
        assertFalse(log.toString().contains("支付成功"));
        // The balance shown and the Store both stay at the starting 100.
        assertEquals("100", Users.text(device, "goldCountText"));
        assertEquals(100, u.gold);
    }

    @Test
    public void weChatPaySuccessForVipIsCheckedAsUnpaidAndTheLoginCallbackCloses() {
        Store.User u = loginCouple();
        openVip();
        device.tap("submitText");
        Users.waitFor(device, () -> EventBus.getDefault().getStickyEvent(MessageEvent.class) != null);

        startAsWeChat(WXPayEntryActivity.class, pay(BaseResp.ErrCode.ERR_OK));
        // After the checks the callback screen closes back to the VIP page.
        assertTrue(Users.waitFor(device, () -> device.top() instanceof VIPActivity));
        assertTrue(Users.showsSoon(device, "支付验证失败，请刷新页面"));
        assertEquals("您还不是会员", Users.text(device, "descText"));
        // The user is still not VIP in the Store.
        assertEquals(0, u.vip);

        // a WeChat login response: the share SDK's callback screen has nothing to hand on and closes
        SendAuth.Resp login = new SendAuth.Resp();
        login.errCode = BaseResp.ErrCode.ERR_OK;
        login.code = "code";
        startAsWeChat(WXEntryActivity.class, login);
        // The login callback closes at once, leaving the VIP page on top.
        assertTrue(device.top() instanceof VIPActivity);
    }
}
