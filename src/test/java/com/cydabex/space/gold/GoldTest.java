/*
 * Drives the gold screens end to end under Robolectric through Device and the Users steps. Most
 * tests build a coupled user in the server's Store, log in, open the "me" tab and the gold page,
 * then tap views by resource id and poll with Users.waitFor until the screen or the Store reaches
 * the expected state. Assertions pair what is shown with what the Store holds (gold, freeDraws,
 * goldChanges), so each UI check also proves the server-side effect. The recharge test reads the
 * sticky MessageEvent that the page posts for an order.
 */
package com.cydabex.space.gold;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.host.Device;
import com.cydabex.space.ui.me.gold.GoldRechargeActivity;
import com.cydabex.space.ui.me.gold.GoldRecordActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Gold: the balance and exchange, the gold record, the lucky draw and recharge (billing answers unpaid). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GoldTest {
    /**
     * Collects everything the Device prints; the recharge test searches it for "TOAST" to prove
     * that no toast appeared.
     */
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final Device device = new Device(new PrintStream(log));

    @After
    public void clearStickyEvents() {
        // Sticky events outlive a test in the default EventBus, so without this a wait for
        // getStickyEvent(MessageEvent.class) != null could pass at once on an earlier test's
        // order.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Shared setup for a user with the given gold and a partner; it waits until four goods names
     * show, so the goods list has loaded before a test taps items by index.
     */
    private Store.User openGoldPage(int gold) {
        Store.User u = Users.user("阿明", gold);
        Users.couple(u, Users.user("小美", 0));
        Users.login(device, u);
        Users.meTab(device);
        device.tap("goldLinear");
        // The result of waitFor is ignored here; the test's later assertions fail if the list
        // never reaches four rows.
        Users.waitFor(device, () -> Users.texts(device, "nameText").size() == 4);
        return u;
    }

    @Test
    public void exchangeTakesTheGoodsPriceOrIsRefusedWhenTooLittleGold() {
        Store.User u = openGoldPage(90); // a week of the seven-day sign
        assertEquals("90", Users.text(device, "goldText"));
        assertEquals("[情侣钥匙扣, 恋爱手账本, 情侣对杯, 定制抱枕]", Users.texts(device, "nameText").toString());

        // Index 0 is the first good in screen order, the keychain listed first above.
        Users.tapNth(device, "submitText", 0);
        assertTrue(Users.shows(device, "确定兑换此商品吗?"));
        device.tap("okText");
        assertTrue(Users.showsSoon(device, "兑换成功，客服将尽快与你联系"));
        // 90 gold before and 10 after means the first good costs 80; the label may update after
        // the success message, hence the wait.
        assertTrue(Users.waitFor(device, () -> "10".equals(Users.text(device, "goldText"))));
        assertEquals(10, u.gold);
        // The server records the exchange with the reason "兑换" followed by the good's name.
        assertEquals("兑换情侣钥匙扣", Users.lastGoldChange(u).reason);

        device.waitMs(1600);
        Users.tapNth(device, "submitText", 1);
        device.tap("okText");
        // The second good costs more than the 10 gold left, so the exchange is refused, and the
        // label and the Store both stay at 10.
        assertTrue(Users.showsSoon(device, "金币不足，无法兑换"));
        assertEquals("10", Users.text(device, "goldText"));
        assertEquals(10, u.gold);
    }

    @Test
    public void goldRecordListsEveryChangeNewestFirstWithLoadMoreAndRefresh() {
        // 25 changes of +1 to +25 go straight into the Store; with pages of 20 newest first, the
        // first page starts at change 25 and the second adds the last 5, ending with change 1.
        Store.User u = Users.user("阿明", 0);
        Users.couple(u, Users.user("小美", 0));
        for (int i = 1; i <= 25; i++) {
            Users.store().addGold(u, i, "任务奖励" + i);
        }
        Users.login(device, u);
        Users.meTab(device);
        device.tap("goldLinear");
        // Gives the gold page time to open before its bar's right button is tapped.
        device.waitMs(300);
        device.tap("barRight");
        assertTrue(device.top() instanceof GoldRecordActivity);
        Users.waitFor(device, () -> Users.texts(device, "titleText").size() == 20);
        List<String> titles = Users.texts(device, "titleText");
        assertEquals(20, titles.size());
        assertEquals("任务奖励25", titles.get(0));
        assertEquals("+25", Users.texts(device, "goldText").get(0));

        // a swipe to the end of the list loads the next page (once the first load has settled)
        final RecyclerView list = (RecyclerView) device.find("recyclerView");
        // Each poll first scrolls up a little and then far down, so every attempt reaches the end
        // of the list afresh; one scroll made before the first load settles may not load the next
        // page, so the swipe repeats until 25 rows show.
        Users.waitFor(device, () -> {
            list.scrollBy(0, -50);
            list.scrollBy(0, 100000);
            device.waitMs(200);
            return Users.texts(device, "titleText").size() == 25;
        });
        titles = Users.texts(device, "titleText");
        assertEquals(25, titles.size());
        assertEquals("任务奖励1", titles.get(24));

        // A new -30 change is added on the server only; the refresh must fetch it, and the list
        // falls back to one page of 20 with it on top.
        Users.store().addGold(u, -30, "金币抽奖");
        // Back at the top of the list the downward drag reaches the refresh layout instead of
        // scrolling the list.
        list.scrollBy(0, -100000);
        pullDown(device.find("smartRefreshLayout"));
        Users.waitFor(device, () -> Users.texts(device, "titleText").size() == 20);
        titles = Users.texts(device, "titleText");
        assertEquals(20, titles.size());
        assertEquals("金币抽奖", titles.get(0));
        assertEquals("-30", Users.texts(device, "goldText").get(0));
    }

    /** A finger drags the list down from its top and lets go. */
    private void pullDown(View v) {
        // Every event shares downTime t and its event time grows with y, so the drag reads as
        // continuous: DOWN at y 100, twenty MOVEs from 140 to 900 in steps of 40, then UP at 900.
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 140; y <= 900; y += 40) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 900, 0));
        // Runs the pending work the gesture queued, so the refresh can start before the test goes
        // on.
        device.settle();
    }

    @Test
    public void freeSpinLandsOnTheDrawnPrizeAndPaysItThenTheVideoSpinFindsNoAd() {
        Store.User u = openGoldPage(0);
        // five free draws, as a week of signing in gives
        u.freeDraws = 5;
        device.tap("luckDrawText");
        // The prize cells' texts show only once the draw page has loaded its prizes.
        Users.waitFor(device, () -> Users.shows(device, "500金币"));
        assertEquals("我的金币:  0>", Users.text(device, "goldCountText"));
        assertTrue(Users.shows(device, "500金币"));
        assertTrue(Users.shows(device, "谢谢参与"));

        device.tap("startLinear");
        // the wheel stops on a cell, whose tips show
        LinearLayout landed = null;
        // Polls every 250 ms for up to 5 s; a cell counts as landed when its alpha is below 1 and
        // the tips for its own prize text are shown. If several cells match in one poll, the last
        // id checked wins.
        for (int t = 0; t < 5000 && landed == null; t += 250) {
            device.waitMs(250);
            for (String id : new String[]{"oneLinear", "twoLinear", "threeLinear", "fourLinear", "fiveLinear", "sixLinear", "sevenLinear", "eightLinear"}) {
                if (device.find(id).getAlpha() < 1f && Users.shows(device, tips(cellText(id)))) {
                    landed = (LinearLayout) device.find(id);
                }
            }
        }
        assertNotNull(landed);
        // The prize text is the cell's second child, the same child cellText reads.
        String prize = ((TextView) landed.getChildAt(1)).getText().toString();
        // and that is the prize the server drew
        device.tap("recordText");
        Users.waitFor(device, () -> Users.texts(device, "titleText").size() == 1);
        assertEquals("[" + prize + "]", Users.texts(device, "titleText").toString());
        device.back();
        // For example, "500金币" gives won = 500, while a prize without the 金币 suffix, such as 谢谢参与
        // or 探索卡, counts as 0; the user started at 0 gold, so u.gold must equal won.
        final int won = prize.endsWith("金币") ? Integer.parseInt(prize.replace("金币", "")) : 0;
        assertEquals(won, u.gold);
        // One free draw was used: 5 went to 4.
        assertEquals(4, u.freeDraws);
        Users.waitFor(device, () -> ("我的金币:  " + won + ">").equals(Users.text(device, "goldCountText")));
        assertEquals("我的金币:  " + won + ">", Users.text(device, "goldCountText"));

        // with fewer than five free draws a spin comes after a reward video
        assertTrue(device.find("startGifImage").isShown());
        device.tap("startLinear");
        device.waitMs(1000);
        // One second after the tap the count is still 4, so this spin is not drawn on the tap
        // itself; it drops to 3 only later, and the record then holds two entries.
        assertEquals(4, u.freeDraws);
        assertTrue(Users.waitFor(device, () -> u.freeDraws == 3));
        device.tap("recordText");
        Users.waitFor(device, () -> Users.texts(device, "titleText").size() == 2);
        assertEquals(2, Users.texts(device, "titleText").size());
    }

    /**
     * Reads the prize text of a wheel cell by its id.
     */
    private String cellText(String id) {
        return ((TextView) ((LinearLayout) device.find(id)).getChildAt(1)).getText().toString();
    }

    private static String tips(String prize) {
        // Gives the exact tips text for a prize: two prizes have their own wording, and any other
        // prize becomes "恭喜获得" plus its text, e.g. "500金币" gives "恭喜获得500金币".
        return prize.equals("谢谢参与") ? "很遗憾，没有抽中" : prize.equals("探索卡") ? "恭喜获得1张探索卡" : "恭喜获得" + prize;
    }

    @Test
    public void withoutFreeSpinsASpinCostsGoldAndTooLittleGoldOpensTheRechargePrompt() throws Exception {
        // Zero gold and no free draws, so a spin cannot be paid for.
        Store.User u = openGoldPage(0);
        device.tap("luckDrawText");
        Users.waitFor(device, () -> Users.shows(device, "我的金币:  0>"));
        device.tap("startLinear");
        // The spin opens a dialog with both buttons, and its OK button leads to the recharge page.
        assertTrue(Users.waitFor(device, () -> device.find("okText") != null && device.find("cancelText") != null));
        device.tap("okText");
        assertTrue(device.top() instanceof GoldRechargeActivity);
        device.back();

        // Set directly in the Store: 20 gold is exactly what a spin costs, as asserted below.
        u.gold = 20;
        // The Store's change list also holds earlier entries, so the size before the tap is the
        // index the new change will take.
        final int changes = Users.store().goldChanges.size();
        device.tap("startLinear");
        Users.waitFor(device, () -> Users.store().goldChanges.size() > changes);
        Store.GoldChange cost = Users.store().goldChanges.get(changes);
        assertEquals("金币抽奖", cost.reason);
        assertEquals(-20, cost.gold);
    }

    @Test
    public void rechargeSubmitsAnOrderThatStaysUnpaidWithWeChatAndAlipay() throws Exception {
        Store.User u = openGoldPage(500);
        device.tap("rechargeText");
        // Three price tiers load, and only two of them carry a bonus label.
        Users.waitFor(device, () -> Users.texts(device, "moneyText").size() == 3);
        assertEquals("500", Users.text(device, "goldCountText"));
        assertEquals("[¥6, ¥30, ¥68]", Users.texts(device, "moneyText").toString());
        assertEquals("[赠送30金币, 赠送100金币]", Users.texts(device, "giveGoldText").toString());

        // WeChat (the default): the order and its prepay go to the WeChat SDK, which finds no WeChat app
        device.tapText("300");
        Users.waitFor(device, () -> EventBus.getDefault().getStickyEvent(MessageEvent.class) != null);
        MessageEvent order = EventBus.getDefault().getStickyEvent(MessageEvent.class);
        assertEquals(231, order.getType());
        // Position 1 is the tapped tier's index, the second of the three.
        assertEquals(1, order.getPosition());
        // The event's flag2 is used as the order key in the WeChat pay result query, which still
        // answers unpaid.
        assertTrue(Users.get("/member/querywxpayresult/" + order.getFlag2()).contains("订单未支付"));

        // Alipay: the payment is cancelled, which the page passes over in silence
        device.tap("selectAlipayLinear");
        device.tapText("680");
        device.waitMs(1000);
        assertTrue(device.top() instanceof GoldRechargeActivity);
        // The cancelled payment produced no toast in the log.
        assertTrue(!log.toString().contains("TOAST"));
        assertEquals("500", Users.text(device, "goldCountText"));
        assertEquals(500, u.gold);
        // Not even a zero change was recorded for the user.
        assertEquals(null, Users.lastGoldChange(u));
    }
}
