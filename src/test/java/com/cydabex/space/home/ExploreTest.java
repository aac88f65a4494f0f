/*
 * Drives the explore screen through the Device host and checks both what it shows and the per-user
 * explore record it leaves in the server state. openExplore seeds the accounts, launches the app
 * logged in, taps the explore tile and asserts ExploreActivity is on top, so every test starts
 * from there. explore() reads that record, whose fields used, found, superFollows and adsWatched
 * the tests assert on; goldBuysOneMoreExplore also writes one of them to skip ahead. tearDown
 * destroys whatever activities remain so none carries over into the next test.
 */
package com.cydabex.space.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

import com.cydabex.space.host.Device;
import com.cydabex.space.ui.home.singlePerson.explore.ExploreActivity;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.PrintStream;

import stubserver.HomeApi;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Explore: a random single of the other sex, follows, the entries of a card, the daily quota. */
@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    /**
     * The device log goes to an in-memory stream that is never read, so commands print nothing
     * during tests.
     */
    private final Device device = new Device(new PrintStream(new ByteArrayOutputStream()));
    /**
     * Set by openExplore; the explore record is looked up by this user's id.
     */
    private Store.User me;

    @After
    public void tearDown() {
        Homes.close(device);
    }

    /**
     * gold is the starting balance; only goldBuysOneMoreExplore gives more than zero.
     */
    private void openExplore(int gold) {
        me = Homes.user("阿明", "1");
        me.gold = gold;
        Homes.user("小芳", "2");
        // The coupled user of sex "2" is of the other sex too but has a love home, so a correct
        // search must skip her and can only find the single one.
        Homes.couple(Homes.user("小红", "2"), Homes.user("大伟", "1"), 3);
        Homes.launch(device, me);
        device.tap("exploreLinear");
        device.waitMs(800);
        assertTrue(device.top() instanceof ExploreActivity);
    }

    private HomeApi.Explore explore() {
        return Homes.state().explore.get(me.userid);
    }

    private String shown(String id) {
        return ((android.widget.TextView) device.find(id)).getText().toString();
    }

    @Test
    public void findsASingleOfTheOtherSexAndFollows() {
        openExplore(0);
        // found holds user ids; the first is turned into a String to look the user up in the
        // store.
        Store.User found = Homes.store().user(String.valueOf(explore().found.get(0)));
        assertEquals("2", found.sex);
        assertEquals(0, found.lovehomeid);
        assertEquals(found.nickname, shown("nameText"));
        // Opening the screen already spent one explore, so 4 of the 5 daily explores remain.
        assertEquals("(今日剩余4次)", shown("exploreCountText"));

        device.tap("attentionText");
        device.waitMs(200);
        assertEquals("已关注", shown("attentionText"));
        // A plain follow is recorded in the store's follow relation, while the super follow below
        // goes into the explore record instead.
        assertTrue(Homes.store().isFollowing(me.userid, found.userid));
        device.tap("attentionSuperLinear");
        device.waitMs(200);
        assertEquals("已关注", shown("attentionSuperText"));
        assertTrue(explore().superFollows.contains(found.userid));

        // clickStarts returns the started Intent without pushing its activity, so the explore
        // screen stays on top for the second click.
        Intent chat = Homes.clickStarts(device, device.find("chatText"));
        assertEquals("ChatDetailActivity", Homes.started(chat));
        assertEquals(found.userid + "", chat.getStringExtra("key0"));
        Intent more = Homes.clickStarts(device, device.find("moreText"));
        assertEquals("SingleUserDetailActivity", Homes.started(more));
        assertEquals(found.userid + "", more.getStringExtra("key0"));
    }

    @Test
    public void theIntroVideoIsItsRawFile() throws Exception {
        openExplore(0);
        VideoView video = (VideoView) device.find("videoView");
        // The video URI ends in a raw resource id, which is parsed and opened directly from the
        // app's resources.
        Uri uri = Uri.parse(Shadows.shadowOf(video).getVideoURIString());
        try (InputStream in = device.app().getResources().openRawResource(Integer.parseInt(uri.getLastPathSegment()))) {
            byte[] head = new byte[8];
            new DataInputStream(in).readFully(head);
            // Bytes 4 to 7 of an MP4 file hold the first box type, which must be ftyp.
            assertEquals("ftyp", new String(head, 4, 4));
        }
    }

    @Test
    public void usedQuotaLeadsToVipThenGoldPopups() {
        openExplore(0);
        // The opening explore plus these four refreshes use all 5, so the count reaches 0.
        for (int i = 0; i < 4; i++) {
            device.tap("refreshLinear");
            device.waitMs(400);
        }
        assertEquals("(今日剩余0次)", shown("exploreCountText"));
        // With no explores left, a non-VIP whose VIP popup date is not today gets the VIP offer,
        // and the date is then saved as today.
        device.tap("refreshLinear");
        device.waitMs(400);
        // a non-VIP sees the VIP offer once a day
        assertNotNull(device.find("priceLinear"));
        assertEquals(StringUtils.getCurrentTimeType(1), SharedPreUtil.getInstance().getExploreVipPopTime());
        device.tap("closeImage");
        device.waitMs(400);
        assertEquals("花10金币继续探索", shown("refreshTitleText"));
        // then, without gold, the gold-lack offer
        device.tap("refreshLinear");
        device.waitMs(400);
        assertNotNull(device.find("goBuyGoldText"));
        device.tap("closeImage");
        device.waitMs(400);
        assertNull(device.find("goBuyGoldText"));
        // used stays at 5: neither closed popup granted or spent an explore.
        assertEquals(5, explore().used);
    }

    @Test
    public void goldBuysOneMoreExplore() {
        openExplore(25);
        HomeApi.Explore e = explore();
        // Writing used on the shared record spends the quota without taps, and marking the VIP
        // popup as seen today makes the gold dialog the first thing shown.
        e.used = 5;
        SharedPreUtil.getInstance().setExploreVipPopTime(StringUtils.getCurrentTimeType(1));
        device.tap("refreshLinear");
        device.waitMs(400);
        assertEquals("探索次数已用完，花10金币再探索一次？", shown("titleText"));
        device.tap("okText");
        device.waitMs(400);
        // One explore costs 10 gold: 25 - 10 = 15, and the bought explore shows as 1 left until
        // the next refresh spends it, making used 6.
        assertEquals(15, me.gold);
        assertEquals("(今日剩余1次)", shown("exploreCountText"));
        device.tap("refreshLinear");
        device.waitMs(400);
        assertEquals(6, e.used);
    }

    @Test
    public void historyNeedsVipAndAVideoGivesOneMoreExplore() {
        openExplore(0);
        // barRight opens the history, which for a non-VIP only gives a toast and the VIP offer.
        device.tap("barRight");
        device.waitMs(300);
        assertEquals("vip才能查看历史记录哦", ShadowToast.getTextOfLatestToast());
        assertNotNull(device.find("priceLinear"));
        device.tap("closeImage");
        device.waitMs(300);
        device.tap("adImage");
        // The long wait lets the reward video finish; the watched ad adds one explore to the 4
        // left after opening, giving 5.
        device.waitMs(3500);
        assertEquals(1, explore().adsWatched);
        assertEquals("(今日剩余5次)", shown("exploreCountText"));
    }
}
