/*
 * Tests gifts, gold red packets, the chat background and the chat menu in a paired couple's chat.
 * The setup keeps the Store.LoveHome returned by pairing. The tests read it and the two Store.User
 * objects directly, so gold, intimacy and background are checked in the store while the screens
 * are checked through device. openGiftPanel opens the chat and then the gift panel, give taps a
 * gift's name and the gold submit button, and Accounts.openOnNewPhone switches to the partner to
 * check the other side.
 */
package com.cydabex.space.chat;

import android.support.v7.widget.RecyclerView;

import com.cydabex.space.host.Device;
import com.cydabex.space.ui.chat.ChatDetailActivity;
import com.cydabex.space.ui.chat.giftReceive.GiftReceiveActivity;
import com.cydabex.space.ui.chat.giftShow.GiftShowActivity;
import com.cydabex.space.ui.chat.redPacket.RedPacketActivity;
import com.cydabex.space.ui.chat.redPacket.RedPacketRecordActivity;
import com.cydabex.space.ui.me.gold.GoldRechargeActivity;
import com.cydabex.space.ui.me.meLover.MeLoverNewActivity;
import com.cydabex.space.ui.web.WebCommonActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import stubserver.Store;

import static com.cydabex.space.chat.Accounts.await;
import static com.cydabex.space.chat.Accounts.count;
import static com.cydabex.space.chat.Accounts.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Gifts, gold red packets, the chat background and the chat menu, in the couple chat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GiftTest {
    private final Device device = new Device(new PrintStream(new ByteArrayOutputStream()));
    private Store.User ming;
    private Store.User hong;
    /**
     * Kept from pair so the tests can read the couple's intimacy and chat background.
     */
    private Store.LoveHome home;

    @After
    public void end() {
        Accounts.end(device);
    }

    @Before
    public void couple() {
        ming = Accounts.user("阿明", 100);
        hong = Accounts.user("小红", 50);
        home = Accounts.pair(ming, hong);
    }

    /**
     * Expects the chat tab to lead into the couple chat, where giftSelectLinear opens the gift
     * panel.
     */
    private void openGiftPanel() {
        device.tapText("聊天");
        device.waitMs(1000);
        device.tap("giftSelectLinear");
        device.waitMs(1000);
    }

    private void give(String gift) {
        device.tapText(gift);
        device.tap("goldSubmitText");
    }

    /**
     * Worked numbers: ming starts at 100 gold and each 玫瑰花 costs 20, so the panel shows 80 after
     * one and the balance is 60 after two. Each rose also adds 2 intimacy, giving 4.
     */
    @Test
    public void aGiftPlaysItsShowAndLandsInBothChatsAndGiftLists() {
        Accounts.open(device, ming);
        openGiftPanel();
        assertTrue(shows(device, "100"));
        give("玫瑰花");
        device.waitMs(300);
        assertTrue(device.top() instanceof GiftShowActivity);
        assertTrue(await(device, () -> device.top() instanceof ChatDetailActivity && shows(device, "你送TA一个「玫瑰花」")));
        assertTrue(shows(device, "80"));
        // The same gift is still chosen, so tapping submit again sends a second one.
        device.tap("goldSubmitText");
        assertTrue(await(device, () -> count(device, "你送TA一个「玫瑰花」") == 2));
        assertEquals(60, ming.gold);
        assertEquals("each 玫瑰花 to the partner: 亲密度 +2", 4, home.intimacy);

        // The gift picture opens ming's gift lists: nothing received, and the other tab sums the
        // two sent as 40 gold.
        device.tap("contentImage");
        assertTrue(device.top() instanceof GiftReceiveActivity);
        assertTrue(await(device, () -> shows(device, "暂时还没有收到礼物哦～")));
        device.tap("tabOtherText");
        assertTrue(await(device, () -> shows(device, "送出礼物(2)")));
        assertTrue(shows(device, "价值: 40金币"));

        Accounts.openOnNewPhone(device, hong);
        device.tapText("聊天");
        device.waitMs(1000);
        assertEquals(2, count(device, "TA送你一个「玫瑰花」"));
        // Opens hong's own gift list by passing her user id as a string, then settles before
        // checking that she owns two.
        device.app().startActivity(GiftReceiveActivity.class, device.top(), String.valueOf(hong.userid));
        device.settle();
        assertTrue(await(device, () -> shows(device, "拥有礼物(2)")));
        assertTrue(shows(device, "已拥有2个"));
    }

    /**
     * The reward-video route sends 棒棒糖 without touching the gold, which stays at 100.
     */
    @Test
    public void theVideoGiftIsSentFreeOnceTheRewardVideoEnds() {
        Accounts.open(device, ming);
        openGiftPanel();
        device.tapText("棒棒糖");
        device.tapText("看视频");
        assertTrue(await(device, () -> device.top() instanceof ChatDetailActivity && shows(device, "你送TA一个「棒棒糖」")));
        assertEquals(100, ming.gold);
    }

    @Test
    public void theVideoGiftsNameSendsNothingOnceAnotherGiftIsChosen() {
        Accounts.open(device, ming);
        openGiftPanel();
        device.tapText("棒棒糖");
        device.tapText("玫瑰花");
        device.tapText("棒棒糖");
        device.waitMs(4000);
        assertFalse(shows(device, "你送TA一个「玫瑰花」"));
        assertEquals(100, ming.gold);
    }

    @Test
    public void tooLittleGoldOffersARechargeForGiftsAndRedPackets() {
        ming.gold = 30;
        Accounts.open(device, ming);
        openGiftPanel();
        give("巧克力");
        assertTrue(await(device, () -> shows(device, "金币不足，去充值吧")));
        device.tap("okText");
        assertTrue(device.top() instanceof GoldRechargeActivity);
        device.back();

        device.tap("goldRedPacketLinear");
        device.type("goldEdit", "50");
        device.tap("submitImage");
        assertTrue(await(device, () -> shows(device, "金币不足，去充值吧")));
        assertTrue(device.top() instanceof RedPacketActivity);
        assertEquals(30, ming.gold);
        assertEquals(50, hong.gold);
        assertFalse(new Accounts.Phone(hong).events().contains("\"kind\":\"msg\""));
    }

    @Test
    public void aRedPacketMovesGoldAndThePartnerOpensIt() {
        Accounts.open(device, ming);
        openGiftPanel();
        device.tap("goldRedPacketLinear");
        // The submit button stays disabled for an empty amount and for 0. An amount of 30 goes
        // through.
        assertFalse(device.find("submitImage").isEnabled());
        device.type("goldEdit", "0");
        assertFalse(device.find("submitImage").isEnabled());
        device.type("goldEdit", "30");
        device.type("descEdit", "给你的");
        device.tap("submitImage");
        assertTrue(await(device, () -> device.top() instanceof ChatDetailActivity && shows(device, "金币红包")));
        // Sending 30 moves the gold at once: 100 - 30 = 70 for ming, and 50 + 30 = 80 for hong.
        assertEquals(70, ming.gold);
        assertEquals(80, hong.gold);

        Accounts.openOnNewPhone(device, hong);
        device.tapText("聊天");
        device.waitMs(1000);
        assertTrue(shows(device, "点击查看"));
        // The note 给你的 and the 30-gold record show that hong opened the packet ming sent.
        device.tap("redPacketRel");
        assertTrue(shows(device, "给你的"));
        device.tap("lookDetailText");
        assertTrue(device.top() instanceof RedPacketRecordActivity);
        assertTrue(shows(device, "30金币"));

        Accounts.openOnNewPhone(device, ming);
        device.tapText("聊天");
        device.waitMs(1000);
        assertTrue(shows(device, "对方已查看"));
        // the "opened" notice is not a row of its own
        assertEquals(1, ((RecyclerView) device.find("recyclerView")).getAdapter().getItemCount());
    }

    @Test
    public void theChatBackgroundIsTheCouplesAndTheMenuOpensThePartnerAndReport() {
        Accounts.open(device, ming);
        device.tapText("聊天");
        device.waitMs(1000);
        device.tap("barRight");
        device.tap("bgText");
        device.tapText("photo1.jpg");
        device.tapText("确定");
        // The picked background is saved on the LoveHome, not on ming's own record, whose
        // chatBackground stays empty.
        assertTrue(await(device, () -> !home.chatBackground.isEmpty()));
        assertEquals("", ming.chatBackground);

        // barRight reopens the menu each time; loverMsgText leads to MeLoverNewActivity and
        // reportText to WebCommonActivity showing 举报.
        device.tap("barRight");
        device.tap("loverMsgText");
        assertTrue(device.top() instanceof MeLoverNewActivity);
        device.back();
        device.tap("barRight");
        device.tap("reportText");
        assertTrue(device.top() instanceof WebCommonActivity);
        assertTrue(shows(device, "举报"));
    }
}
