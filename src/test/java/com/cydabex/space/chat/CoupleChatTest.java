/*
 * Drives the couple chat on a Robolectric device with a fixed 360x640 dp screen. Before each test
 * two users are made and paired. A test logs one of them in, and openChat taps the chat tab and
 * expects ChatDetailActivity on top. The partner's side is an Accounts.Phone whose events() string
 * lists what reached it, so delivery is checked there. Accounts.openOnNewPhone switches the same
 * device to the other account to check what that side shows, and Accounts.end runs after every
 * test.
 */
package com.cydabex.space.chat;

import android.support.v7.widget.RecyclerView;

import com.cydabex.space.host.Device;
import com.cydabex.space.ui.chat.ChatDetailActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import stubserver.Store;

import static com.cydabex.space.chat.Accounts.await;
import static com.cydabex.space.chat.Accounts.count;
import static com.cydabex.space.chat.Accounts.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The couple chat, opened from the chat tab, with the partner on a second phone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CoupleChatTest {
    /**
     * The device's log goes into an in-memory stream that nothing reads, so test output stays
     * quiet.
     */
    private final Device device = new Device(new PrintStream(new ByteArrayOutputStream()));
    private Store.User ming;
    private Store.User hong;

    @After
    public void end() {
        Accounts.end(device);
    }

    @Before
    public void couple() {
        // pair joins the two as a couple, and openChat relies on that when it expects the chat tab
        // to lead straight to ChatDetailActivity.
        ming = Accounts.user("阿明", 100);
        hong = Accounts.user("小红", 50);
        Accounts.pair(ming, hong);
    }

    private void openChat() {
        device.tapText("聊天");
        device.waitMs(1000);
        assertTrue(device.top() instanceof ChatDetailActivity);
    }

    /**
     * Sends three messages in order: a text, photo1.jpg as a picture, and one voice clip from the
     * 3500 ms hold. The counts below expect exactly these three.
     */
    @Test
    public void textPictureAndVoiceReachThePartnerWhoseReadingShowsAsRead() {
        Accounts.Phone partner = new Accounts.Phone(hong);
        Accounts.open(device, ming);
        openChat();
        assertTrue(shows(device, "小红"));
        assertTrue(shows(device, "你们已经相爱9天了-恋爱空间 你的情侣专属空间"));
        device.type("editText", "你好呀");
        device.tap("submitText");
        device.tap("mediaSelectLinear");
        device.waitMs(600);
        device.tap("pictureLinear");
        device.tapText("photo1.jpg");
        device.tapText("确定");
        device.tap("changeVoiceLinear");
        device.hold("voiceText", 1000);
        device.tap("okText");
        device.hold("voiceText", 3500);
        // Each sent row carries 未读 until the partner reads it, so three such labels mean all three
        // sends finished on this side.
        assertTrue(await(device, () -> count(device, "未读") == 3));
        // the clip is still uploading on a slow machine: the partner's phone opens once the relay has all three
        assertTrue(await(device, () -> partner.events().split("\"kind\":\"msg\"", -1).length == 4));

        Accounts.openOnNewPhone(device, hong);
        openChat();
        assertTrue(shows(device, "你好呀"));
        // Scrolls to the last row (item count minus one) so the voice clip, sent last, is laid
        // out; either duration label is accepted for the 3500 ms hold.
        device.scroll("recyclerView", ((RecyclerView) device.find("recyclerView")).getAdapter().getItemCount() - 1);
        assertTrue(shows(device, "3″") || shows(device, "4″"));
        assertNotNull(device.find("contentImage"));

        Accounts.openOnNewPhone(device, ming);
        openChat();
        // Back on the sender's account after the partner opened the chat, all three rows read 已读.
        assertEquals(3, count(device, "已读"));
    }

    @Test
    public void aPhotoTakenWithTheCameraIsSentAsAPicture() {
        Accounts.Phone partner = new Accounts.Phone(hong);
        Accounts.open(device, ming);
        openChat();
        device.tap("mediaSelectLinear");
        device.waitMs(600);
        device.tap("cameraLinear");
        device.tap("okText");
        // The camera path needs only the okText confirmation, and one unread row holding an image
        // shows a single picture went out.
        assertTrue(await(device, () -> count(device, "未读") == 1));
        assertNotNull(device.find("contentImage"));
        assertTrue(await(device, () -> partner.events().contains("\"type\":\"image\"")));
    }

    @Test
    public void anEmptyTextSendsNothingAndARefusedTextIsMarkedFailed() {
        Accounts.Phone partner = new Accounts.Phone(hong);
        Accounts.open(device, ming);
        openChat();
        // The empty submit must add no row. The refused text draws the sensitive-word toast and
        // shows once, but it never reaches the partner, so only 晚安 counts as unread.
        device.tap("submitText");
        device.type("editText", "加我微信吧");
        device.tap("submitText");
        device.type("editText", "晚安");
        device.tap("submitText");
        device.waitMs(1500);
        assertEquals("消息含有敏感词，请文明聊天", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count(device, "加我微信吧"));
        assertTrue(shows(device, "晚安"));
        assertEquals(1, count(device, "未读"));
        assertTrue(await(device, () -> partner.events().contains("晚安")));
        assertFalse(partner.events().contains("加我微信吧"));
    }

    @Test
    public void scrollingToTheTopLoadsOlderMessages() {
        Accounts.Phone partner = new Accounts.Phone(hong);
        // The 25 messages exist before the app starts, and waiting for the SDK's unread total of
        // 25 makes sure they are all local before the chat opens.
        for (int i = 1; i <= 25; i++) {
            partner.send(ming, "消息" + i);
        }
        Accounts.open(device, ming);
        assertTrue(await(device, () -> NIMClient.getService(MsgService.class).getTotalUnreadCount() == 25));
        openChat();
        RecyclerView list = (RecyclerView) device.find("recyclerView");
        // The first page holds the newest 20 (消息6 to 消息25). Scrolling to position 0 fetches the
        // other 5, and a second scroll to the new top brings 消息1 into view.
        assertEquals(20, list.getAdapter().getItemCount());
        assertTrue(shows(device, "消息25"));
        device.scroll("recyclerView", 0);
        assertTrue(await(device, () -> list.getAdapter().getItemCount() == 25));
        device.scroll("recyclerView", 0);
        assertTrue(shows(device, "消息1"));
    }

    @Test
    public void aMessageArrivingInTheOpenChatShowsAndTheReplyTurnsReadWhenRead() {
        Accounts.Phone partner = new Accounts.Phone(hong);
        Accounts.open(device, ming);
        openChat();
        partner.send(ming, "在吗");
        assertTrue(await(device, () -> shows(device, "在吗")));
        // The partner's phone gets a receipt event once the open chat shows the incoming message.
        assertTrue(await(device, () -> partner.events().contains("\"kind\":\"receipt\"")));
        device.type("editText", "在的");
        device.tap("submitText");
        assertTrue(await(device, () -> shows(device, "未读")));
        partner.read(ming);
        // After partner.read the reply's label must flip: 已读 is present and no 未读 is left.
        assertTrue(await(device, () -> shows(device, "已读") && !shows(device, "未读")));
    }

    @Test
    public void theChatTabShowsADotForANewMessageUntilTheChatOpens() {
        Accounts.Phone partner = new Accounts.Phone(hong);
        Accounts.open(device, ming);
        // msgHintText is the tab's new-message dot. It is absent at start, added by an incoming
        // message, and gone after the chat is opened and left.
        assertNull(device.find("msgHintText"));
        partner.send(ming, "想你了");
        assertTrue(await(device, () -> device.find("msgHintText") != null));
        openChat();
        assertTrue(shows(device, "想你了"));
        device.back();
        assertNull(device.find("msgHintText"));
    }
}
