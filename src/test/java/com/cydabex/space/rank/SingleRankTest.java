/*
 * Robolectric test of the single-user gift rankings, held as two pages of a ViewPager: gifts
 * received on page 0 and gifts sent on page 1. It seeds gift records into the shared store, logs
 * in and opens the rankings from the me tab. Both pages reuse the same view ids, so page finds the
 * matching fragment's view and text looks ids up inside it. The test then clicks podium buttons
 * directly and checks gold, follow state in the store, the low-gold popup and the screens opened.
 */
package com.cydabex.space.rank;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.cydabex.space.gold.Users;
import com.cydabex.space.host.Device;
import com.cydabex.space.ui.me.gold.GoldRechargeActivity;
import com.cydabex.space.ui.otherPersonPage.single.SingleUserDetailActivity;
import com.cydabex.space.ui.rankList.RankDescActivity;
import com.cydabex.space.ui.rankList.single.SingleDsRankFrag;
import com.cydabex.space.ui.rankList.single.SingleGiftRankFrag;
import com.cydabex.space.ui.rankList.single.SingleRankMainActivity;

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

/** The single rankings: gifts received and sent, giving gold to a ranked user, following one, a profile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SingleRankTest {
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final Device device = new Device(new PrintStream(log));

    /**
     * Adds n records of 10 gold each from one user to another, straight into the store.
     */
    private static void gifts(Store.User from, Store.User to, int n) {
        for (int i = 0; i < n; i++) {
            Store.GiftGiven g = new Store.GiftGiven();
            g.from = from.userid;
            g.to = to.userid;
            g.gold = 10;
            Users.store().giftsGiven.add(g);
        }
    }

    /** A ranking page of the pager: 0 gifts received, 1 gifts sent. */
    private View page(int i) {
        // Searches the top activity's fragments: index 0 matches SingleGiftRankFrag and any other
        // index SingleDsRankFrag; returns null when none matches.
        for (Fragment f : ((FragmentActivity) device.top()).getSupportFragmentManager().getFragments()) {
            if (i == 0 ? f instanceof SingleGiftRankFrag : f instanceof SingleDsRankFrag) {
                return f.getView();
            }
        }
        return null;
    }

    private String text(View root, String id) {
        // Resolves the id by name in the app package and reads that TextView's text.
        return ((android.widget.TextView) root.findViewById(root.getResources().getIdentifier(id, "id", "com.cydabex.space"))).getText().toString();
    }

    @Test
    public void giftRankingsGiveGoldFollowAndOpenAProfile() throws Exception {
        // me starts with 15 gold, enough for one 10-gold gift but not a second.
        final Store.User me = Users.single("小林", 15);
        // Suffixing me.userid makes these nicknames unique across runs on the shared store.
        Store.User star = Users.single("星星" + me.userid, 0);
        Store.User moon = Users.single("月亮" + me.userid, 0);
        // far more gifts than any other test gives, so they lead both rankings
        gifts(moon, star, 1000);
        gifts(star, moon, 900);
        Users.login(device, me);
        Users.meTab(device);
        device.tap("giftRankListView");
        assertTrue(device.top() instanceof SingleRankMainActivity);
        Users.waitFor(device, () -> ("星星" + me.userid).equals(text(page(0), "awardStageOneText")));
        assertEquals("星星" + me.userid, text(page(0), "awardStageOneText"));
        assertEquals("月亮" + me.userid, text(page(0), "awardStageTwoText"));
        Users.waitFor(device, () -> ("月亮" + me.userid).equals(text(page(1), "awardStageOneText")));
        assertEquals("月亮" + me.userid, text(page(1), "awardStageOneText"));

        // give gold to the first, not yet followed: the prompt's right button follows and gives
        page(0).findViewById(com.cydabex.space.R.id.awardStageOneBtnText).performClick();
        device.settle();
        device.tap("rightBtnText");
        assertTrue(Users.waitFor(device, () -> log.toString().contains("TOAST: 已赠送星星" + me.userid + "10金币")));
        // 15 - 10 = 5 left for me; star goes from 0 to 10.
        assertEquals(5, me.gold);
        assertEquals(10, star.gold);
        assertTrue(Users.store().isFollowing(me.userid, star.userid));

        // again with 5 gold left: too little, the code's popup offers gold
        device.waitMs(600);
        // With 5 gold, less than the 10 needed, no gold moves and the buy-gold popup appears
        // instead.
        page(0).findViewById(com.cydabex.space.R.id.awardStageOneBtnText).performClick();
        assertTrue(Users.waitFor(device, () -> device.find("goBuyGoldText") != null));
        assertEquals(5, me.gold);
        device.tap("goBuyGoldText");
        assertTrue(device.top() instanceof GoldRechargeActivity);
        device.back();

        // the sent ranking: follow the first giver from the podium
        device.tapText("送礼榜");
        // Tapping the tab title moves the pager to the sent page, index 1.
        assertEquals(1, ((ViewPager) device.find("viewPager")).getCurrentItem());
        // Not following moon beforehand, so the click below is what creates the follow.
        assertFalse(Users.store().isFollowing(me.userid, moon.userid));
        page(1).findViewById(com.cydabex.space.R.id.awardStageOneBtnText).performClick();
        assertTrue(Users.waitFor(device, () -> Users.store().isFollowing(me.userid, moon.userid)));
        assertEquals("已关注", text(page(1), "awardStageOneBtnText"));

        // the rules, then a profile
        device.tap("barRight");
        assertTrue(device.top() instanceof RankDescActivity);
        assertTrue(Users.showsSoon(device, "礼物排行榜规则"));
        device.back();
        page(1).findViewById(com.cydabex.space.R.id.awardStageOneHeadLinear).performClick();
        device.settle();
        assertTrue(device.top() instanceof SingleUserDetailActivity);
        // The profile receives the clicked user's id as its "key0" extra.
        assertEquals(String.valueOf(moon.userid), device.top().getIntent().getStringExtra("key0"));
    }
}
