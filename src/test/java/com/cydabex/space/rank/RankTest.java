/*
 * Robolectric tests that drive the couple ranking screens through a Device whose printed output,
 * such as toast lines, is collected in memory. Each test first seeds couples, gifts and blessings
 * into the shared Users store and then logs in through openRank. It reads view texts by id,
 * polling with waitFor until the asynchronously loaded data appears. The store outlives each test,
 * so nextBase puts each test's couples in a fresh intimacy band above all earlier ones, and couple
 * appends a running counter so nicknames never repeat.
 */
package com.cydabex.space.rank;

import com.cydabex.space.gold.Users;
import com.cydabex.space.host.Device;
import com.cydabex.space.ui.web.WebCommonActivity;
import com.cydabex.space.ui.loveRecord.LoveRecordActivity;
import com.cydabex.space.ui.rankList.RankActivity;
import com.cydabex.space.ui.rankList.RankBlessListActivity;
import com.cydabex.space.ui.rankList.RankDescActivity;
import com.cydabex.space.ui.rankList.RankDetailActivity;
import com.cydabex.space.ui.rankList.RankGiftListActivity;
import com.cydabex.space.ui.rankList.RankListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The couple rankings: our intimacy page, the intimacy, gift and blessing lists, blessing a couple. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RankTest {
    /**
     * Everything the Device prints goes here, so assertions can search the log, for example for a
     * toast line.
     */
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final Device device = new Device(new PrintStream(log));

    /**
     * Static and never reset, so the counter keeps growing across every test in this class; couple
     * uses it to suffix nicknames.
     */
    private static int seq = 0;
    /** Each test's couples rank above those of the tests before it (the server is shared). */
    private static int base = 0;

    /**
     * Adds one million to the static base and returns it, giving 1000000 on the first call and
     * 2000000 on the second. A later test's couples therefore outrank earlier ones, whatever order
     * the tests run in.
     */
    private static int nextBase() {
        base += 1000000;
        return base;
    }

    /** A couple whose names are unique to this test run. */
    private static Store.LoveHome couple(String he, String she, int intimacy) {
        // Incremented before use, so the first couple gets suffix 1, e.g. 阿明1 and 小美1.
        seq++;
        Store.LoveHome h = Users.couple(Users.user(he + seq, 0), Users.user(she + seq, 0));
        // Intimacy is set directly on the store's record after the couple is created, so it needs
        // no server call.
        h.intimacy = intimacy;
        return h;
    }

    private static String names(Store.LoveHome h) {
        // Builds the "he&she" label that the lists display, looking up both partners by their ids
        // as strings.
        return Users.store().user(String.valueOf(h.user1)).nickname + "&" + Users.store().user(String.valueOf(h.user2)).nickname;
    }

    private static void gifts(Store.LoveHome h, int n) {
        // Adds n records, each worth 10 gold, from user1 to user2; the gift list shows n as
        // "共拥有n个礼物".
        for (int i = 0; i < n; i++) {
            Store.GiftGiven g = new Store.GiftGiven();
            g.from = h.user1;
            g.to = h.user2;
            g.gold = 10;
            Users.store().giftsGiven.add(g);
        }
    }

    private static void bless(Store.LoveHome from, Store.LoveHome to) throws Exception {
        // The path holds the blessing home's id, the blessing user (always from.user1) and the
        // blessed home's id. As the tests assert, each blessing raises the target's intimacy by 1.
        Users.post("/user/add/blessingrecord/" + from.id + "/" + from.user1 + "/" + to.id);
    }

    /** The text of the podium's bless button (the last submitText; rows have their own). */
    private String podiumButton() {
        List<String> t = Users.texts(device, "submitText");
        // The podium button comes after the rows' buttons, so the last text is taken; this throws
        // if no submitText is shown.
        return t.get(t.size() - 1);
    }

    private void openRank(Store.LoveHome ours) {
        // Logs in as the couple's user1, so that user is the one whose blessings count as "ours"
        // on the lists.
        Users.login(device, Users.store().user(String.valueOf(ours.user1)));
        device.tap("rankLinear");
        assertTrue(device.top() instanceof RankActivity);
        // blessCountText starts empty and is filled only when the page's data arrives, so a
        // non-empty value marks the load as done.
        Users.waitFor(device, () -> !"".equals(Users.text(device, "blessCountText")));
    }

    @Test
    public void intimacyPageShowsOurIntimacyRankBlessingsAndTheRecord() throws Exception {
        int top = nextBase();
        Store.LoveHome ours = couple("阿明", "小美", top);
        Store.LoveHome other = couple("小刚", "小红", 10);
        bless(other, ours);
        openRank(ours);
        final String intimacy = String.valueOf(top + 1);
        Users.waitFor(device, () -> intimacy.equals(Users.text(device, "text")));
        assertEquals(intimacy, Users.text(device, "text"));
        // top sits above every earlier test's band, so ours ranks first.
        assertEquals("1", Users.text(device, "rankText"));
        assertEquals("1", Users.text(device, "blessCountText"));
        // One blessing received; the third test shows a single blessing giving the blessed
        // couple's user1 2 gold, matching this count.
        assertEquals("2", Users.text(device, "goldCountText"));
        // nameText shows the couple who blessed us.
        assertEquals(names(other), Users.text(device, "nameText"));

        // The help link opens a web page; back returns to the ranking page before the record is
        // checked.
        device.tap("instructionText");
        assertTrue(device.top() instanceof WebCommonActivity);
        assertEquals("如何提高亲密度", Users.text(device, "barTitle"));
        device.back();

        device.tap("barRight");
        assertTrue(device.top() instanceof LoveRecordActivity);
        assertEquals("亲密度记录", Users.text(device, "barTitle"));
        assertTrue(Users.showsSoon(device, "我们在一起了"));
    }

    @Test
    public void listsRankCouplesByIntimacyGiftsAndBlessingsWithTheirRules() throws Exception {
        int top = nextBase();
        final Store.LoveHome a = couple("大伟", "丽丽", top + 3);
        final Store.LoveHome b = couple("小林", "小雪", top + 2);
        final Store.LoveHome c = couple("小风", "小雨", top + 1);
        // Scales the gift counts with the band, e.g. 200 for a base of 2000000, so each later
        // test's couples also hold more gifts than earlier ones here.
        int gifts = top / 10000;
        gifts(c, gifts + 3);
        gifts(a, gifts + 2);
        gifts(b, gifts + 1);
        // each blessing adds 1 to intimacy: b ends first, then a, then c
        bless(a, b);
        bless(c, b);
        bless(b, c);
        openRank(a);

        device.tap("intimacyLinear");
        assertTrue(device.top() instanceof RankListActivity);
        // The podium fills asynchronously; waiting for first place avoids reading stale or empty
        // slots.
        Users.waitFor(device, () -> names(b).equals(Users.text(device, "awardStageOneText")));
        assertEquals(names(b), Users.text(device, "awardStageOneText"));
        assertEquals(names(a), Users.text(device, "awardStageTwoText"));
        assertEquals(names(c), Users.text(device, "awardStageThreeText"));
        Users.waitFor(device, () -> Users.texts(device, "descText").size() >= 3);
        // Only the first three descText entries are checked: the podium's three, ordered by
        // intimacy.
        assertEquals("[亲密度: " + (top + 4) + ", 亲密度: " + (top + 3) + ", 亲密度: " + (top + 2) + "]",
                Users.texts(device, "descText").subList(0, 3).toString());
        device.tap("barRight");
        assertTrue(device.top() instanceof RankDescActivity);
        assertTrue(Users.showsSoon(device, "1. 按情侣的亲密度从高到低排名"));
        device.back();
        // Two backs: the rules page, then the intimacy list, leaving RankActivity on top for the
        // next tile.
        device.back();

        device.tap("giftLinear");
        assertTrue(device.top() instanceof RankGiftListActivity);
        Users.waitFor(device, () -> names(c).equals(Users.text(device, "awardStageOneText")));
        assertEquals(names(c), Users.text(device, "awardStageOneText"));
        assertEquals(names(a), Users.text(device, "awardStageTwoText"));
        assertEquals(names(b), Users.text(device, "awardStageThreeText"));
        Users.waitFor(device, () -> Users.texts(device, "descText").size() >= 3);
        // Gift order is c (gifts+3), a (gifts+2), b (gifts+1), independent of intimacy.
        assertEquals("[共拥有" + (gifts + 3) + "个礼物, 共拥有" + (gifts + 2) + "个礼物, 共拥有" + (gifts + 1) + "个礼物]",
                Users.texts(device, "descText").subList(0, 3).toString());
        device.back();

        device.tap("blessLinear");
        assertTrue(device.top() instanceof RankBlessListActivity);
        Users.waitFor(device, () -> names(b).equals(Users.text(device, "awardStageOneText")));
        assertEquals(names(b), Users.text(device, "awardStageOneText"));
        Users.waitFor(device, () -> !Users.texts(device, "descText").isEmpty());
        // b was blessed twice above, by a and by c.
        assertEquals("共收到2个祝福", Users.texts(device, "descText").get(0));
        // we blessed the first couple today: the podium's button says so
        assertEquals("已祝福", podiumButton());
    }

    @Test
    public void blessingFromTheListAndADetailPageRaisesTheCountOnceADay() throws Exception {
        // Shadows the static base; nextBase still advances the shared value.
        int base = nextBase();
        // Intimacy 0 keeps our couple off the podium, so the first two places belong to top and
        // second.
        Store.LoveHome ours = couple("阿强", "阿珍", 0);
        final Store.LoveHome top = couple("小白", "小黑", base + 2);
        final Store.LoveHome second = couple("小蓝", "小绿", base + 1);
        openRank(ours);
        device.tap("intimacyLinear");
        Users.waitFor(device, () -> names(top).equals(Users.text(device, "awardStageOneText")));

        // the podium's button blesses the first couple
        device.tap("submitRel");
        assertTrue(Users.showsSoon(device, "祝福成功"));
        assertTrue(Users.waitFor(device, () -> "已祝福".equals(podiumButton())));
        // One podium blessing: top goes from base+2 to base+3, and its user1 gets 2 gold.
        assertEquals(base + 3, top.intimacy);
        assertEquals(2, Users.store().user(String.valueOf(top.user1)).gold);
        assertTrue(Users.waitFor(device, () -> !Users.texts(device, "countZanText").isEmpty()));
        // The first row's like count now reads 1.
        assertEquals("1", Users.texts(device, "countZanText").get(0));

        // the second couple from its detail page
        device.tap("awardStageTwo");
        assertTrue(device.top() instanceof RankDetailActivity);
        Users.waitFor(device, () -> names(second).equals(Users.text(device, "nameText")));
        device.tap("submitRel");
        assertTrue(Users.waitFor(device, () -> "已祝福".equals(Users.text(device, "submitText"))));
        assertTrue(Users.showsSoon(device, "祝福成功"));
        // second rises from base+1 to base+2.
        assertEquals(base + 2, second.intimacy);
        // a second time the same day: the server says no
        device.waitMs(1600);
        device.tap("submitRel");
        assertTrue(Users.showsSoon(device, "今天已经祝福过TA们了，明天再来吧"));
        // The refused repeat leaves intimacy unchanged.
        assertEquals(base + 2, second.intimacy);
        device.back();
        // the list heard of it (event 70) and reloaded
        assertTrue(Users.waitFor(device, () -> Users.texts(device, "countZanText").size() == 2));
    }

    @Test
    public void askingForBlessingsOpensTheShareSheetWhoseAppsAreNotInstalled() throws Exception {
        Store.LoveHome ours = couple("阿亮", "阿花", 0);
        openRank(ours);
        Users.waitFor(device, () -> "0".equals(Users.text(device, "text")));
        device.tap("shareText");
        // Both share targets must be present in the sheet.
        assertTrue(device.find("them_detail_share_wxfriend") != null && device.find("share_qq") != null);
        device.tap("them_detail_share_wxfriend");
        // No share app is installed, so the tap fails and a toast is logged in this exact form.
        assertTrue(log.toString().contains("TOAST:  分享失败"));
    }
}
