/*
 * Tests single-mode chat with two unpaired users: fans, follow-back and the friend list, the chat
 * list and its dot, the first-chat gift offer, and the prompts for non-members. Follows are set
 * and checked directly on the Store of Device.server(). startChat launches ChatDetailActivity by
 * intent extras instead of going through the lists. Accounts.Phone observes delivery, and
 * Accounts.openOnNewPhone switches the device to the other account.
 */
package com.cydabex.space.chat;

import com.cydabex.space.R;
import com.cydabex.space.host.Device;
import com.cydabex.space.ui.chat.ChatDetailActivity;
import com.cydabex.space.ui.chat.SinglePersonMode.MyFansListActivity;
import com.cydabex.space.ui.vip.VIPActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.uinfo.UserService;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

import static com.cydabex.space.chat.Accounts.await;
import static com.cydabex.space.chat.Accounts.count;
import static com.cydabex.space.chat.Accounts.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Single mode: the chat list, friends, follows, fans, the first-chat gift and the VIP-only limits. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SingleChatTest {
    private final Device device = new Device(new PrintStream(new ByteArrayOutputStream()));
    /**
     * The app's requests reach this same store, so follows set here appear in the app and follows
     * made in the app can be asserted here.
     */
    private final Store store = Device.server().store;
    private Store.User ming;
    private Store.User hong;

    @After
    public void end() {
        Accounts.end(device);
    }

    @Before
    public void singles() {
        ming = Accounts.user("阿明", 100);
        hong = Accounts.user("小红", 50);
    }

    /**
     * The extras go in the order id, chat type, logo, nickname, and the settle plus a one-second
     * wait let the chat finish opening.
     */
    private void startChat(Store.User with, String chatType) {
        device.app().startActivity(ChatDetailActivity.class, device.top(), String.valueOf(with.userid), chatType, with.logo, with.nickname);
        device.settle();
        device.waitMs(1000);
    }

    @Test
    public void followingBackAFanMakesAFriendWhoFindsTheChatInTheList() {
        // Hong follows ming before login, so ming's chat tab reports 1人关注了你 and the fans list
        // offers +关注.
        store.setFollow(hong.userid, ming.userid, true);
        Accounts.open(device, ming);
        device.tapText("聊天");
        assertTrue(await(device, () -> shows(device, "1人关注了你")));
        device.tapText("1人关注了你");
        assertTrue(device.top() instanceof MyFansListActivity);
        assertTrue(await(device, () -> shows(device, "+关注")));
        device.tap("btnText");
        // Following back makes the follow mutual, and the first text on screen then starts with
        // the mutual-follow notice.
        assertTrue(await(device, () -> store.isFollowing(ming.userid, hong.userid)));
        assertTrue(Accounts.texts(device).get(0).startsWith("你和小红吖互关成功"));
        device.tap("goChatText");
        assertTrue(device.top() instanceof ChatDetailActivity);
        device.type("editText", "你好");
        device.tap("submitText");
        assertTrue(await(device, () -> shows(device, "未读")));
        // the relay has it before the second phone starts (both phones share this process's settings)
        Accounts.Phone hongsPhone = new Accounts.Phone(hong);
        assertTrue(await(device, () -> hongsPhone.events().contains("\"kind\":\"msg\"")));

        Accounts.openOnNewPhone(device, hong);
        // On hong's account, the SDK's unread total of 1 shows the message arrived. The chat list
        // then shows it with a badge of 1 and the tab dot.
        assertTrue(await(device, () -> NIMClient.getService(MsgService.class).getTotalUnreadCount() == 1));
        device.tapText("聊天");
        assertTrue(await(device, () -> shows(device, "你好") && shows(device, "1")));
        assertTrue(await(device, () -> device.find("msgHintText") != null));
        device.tapText("好友");
        // The friends tab expects the name 阿明 three times on screen, and item 1 of its list opens
        // the chat.
        assertTrue(await(device, () -> count(device, "阿明") == 3));
        device.item("recyclerView", 1);
        assertTrue(device.top() instanceof ChatDetailActivity);
        assertTrue(shows(device, "你好"));
        device.back();
        assertTrue(await(device, () -> device.find("msgHintText") == null));
        assertFalse(shows(device, "1"));
        // deleteText removes the conversation from the list and from the SDK's recent contacts, so
        // the query for ming returns null.
        device.tap("deleteText");
        assertFalse(shows(device, "你好"));
        assertNull(NIMClient.getService(MsgService.class).queryRecentContact(String.valueOf(ming.userid), null));
    }

    @Test
    public void theAssistantOfMyMessagesTakesAMessageAndBearsItsName() {
        Accounts.open(device, ming);
        // Opens a chat with account 17242277 and chat type "2" from just those two extras.
        device.app().startActivity(ChatDetailActivity.class, device.top(), "17242277", "2");
        device.settle();
        device.type("editText", "你好");
        device.tap("submitText");
        assertTrue(await(device, () -> shows(device, "未读")));
        device.back();
        // the phone learns the account's profile from the relay after the first message
        assertTrue(await(device, () -> NIMClient.getService(UserService.class).getUserInfo("17242277") != null));
        device.app().startActivity(ChatDetailActivity.class, device.top(), "17242277", "2");
        device.settle();
        assertTrue(shows(device, "小助手"));
    }

    @Test
    public void aStrangerIsOfferedAGiftBeforeTheFirstChat() {
        Accounts.open(device, ming);
        startChat(hong, "1");
        // Chat type "1" with a stranger offers a gift first, and closing the offer with closeImage
        // also leaves the chat.
        assertTrue(shows(device, "送TA一份见面礼"));
        device.tap("closeImage");
        assertFalse(device.top() instanceof ChatDetailActivity);

        startChat(hong, "1");
        assertTrue(shows(device, "巧克力"));
        device.tap("submitText");
        // single mode shows the gift picture without the hint line
        assertTrue(await(device, () -> device.top() instanceof ChatDetailActivity && device.find("contentImage") != null));
        // Sending the offered 巧克力 takes ming from 100 to 48 gold, and the offer is gone on the
        // next opening.
        assertEquals(48, ming.gold);
        device.back();
        startChat(hong, "1");
        assertFalse(shows(device, "送TA一份见面礼"));
    }

    @Test
    public void unpaidSinglesGetTheVipPromptsForPicturesPhotosVoiceAndOlderFans() {
        // With four fans, only 3 rows offer +关注 and one shows VIP关注. Tapping 粉丝0 brings up the VIP
        // offer with its 12个月 plan.
        for (int i = 0; i < 4; i++) {
            store.setFollow(Accounts.user("粉丝" + i, 0).userid, ming.userid, true);
        }
        Accounts.open(device, ming);
        device.tapText("聊天");
        assertTrue(await(device, () -> shows(device, "4人关注了你")));
        device.tapText("4人关注了你");
        assertTrue(await(device, () -> count(device, "+关注") == 3));
        assertEquals(1, count(device, "VIP关注"));
        device.tapText("粉丝0");
        assertTrue(await(device, () -> shows(device, "无限关注")));
        assertTrue(shows(device, "12个月"));
        device.tap("closeImage");

        // An empty chat type opens a chat where picture, camera and voice each give a non-member
        // prompt. The camera prompt's okText leads to VIPActivity.
        startChat(hong, "");
        device.tap("mediaSelectLinear");
        device.waitMs(600);
        device.tap("pictureLinear");
        assertTrue(shows(device, "非会员不支持图片～"));
        device.tap("cancelText");
        device.tap("cameraLinear");
        assertTrue(shows(device, "非会员不支持拍照～"));
        device.tap("okText");
        assertTrue(device.top() instanceof VIPActivity);
        device.back();
        device.tap("changeVoiceLinear");
        device.hold("voiceText", 500);
        device.tap("okText");
        device.hold("voiceText", 1500);
        assertTrue(await(device, () -> shows(device, "非会员不支持语音～")));
    }

    @Test
    public void vipFollowButtonsInRowsReusedByScrollingAskForVip() {
        List<Store.User> fans = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            fans.add(Accounts.user("粉丝" + i, 0));
            store.setFollow(fans.get(i).userid, ming.userid, true);
        }
        Accounts.open(device, ming);
        device.tapText("聊天");
        assertTrue(await(device, () -> shows(device, "20人关注了你")));
        device.tapText("20人关注了你");
        assertTrue(await(device, () -> count(device, "+关注") == 3));
        device.swipe("recyclerView", "up");
        RecyclerView list = (RecyclerView) device.find("recyclerView");
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(R.id.btnText);
            assertEquals("VIP关注", ((TextView) v).getText().toString());
            // Climbs from the label to the nearest clickable ancestor, because the row's click may
            // be handled by a parent rather than by btnText.
            while (!v.isClickable()) {
                v = (View) v.getParent();
            }
            v.performClick();
        }
        device.settle();
        assertTrue(shows(device, "无限关注"));
        for (Store.User fan : fans) {
            assertFalse(store.isFollowing(ming.userid, fan.userid));
        }
    }

    @Test
    public void unfollowingAFriendTakesThemOffTheFriendList() {
        // Follows in both directions make hong a friend. Unfollowing from the friend list ends
        // ming's follow, and the name count drops from 2 to 1 while cancelAttText is still found.
        store.setFollow(hong.userid, ming.userid, true);
        store.setFollow(ming.userid, hong.userid, true);
        Accounts.open(device, ming);
        device.tapText("聊天");
        device.tapText("好友");
        assertTrue(await(device, () -> count(device, "小红") == 2));
        device.tap("cancelAttText");
        assertTrue(await(device, () -> !store.isFollowing(ming.userid, hong.userid)));
        assertEquals(1, count(device, "小红"));
        assertNotNull(device.find("cancelAttText"));
    }
}
