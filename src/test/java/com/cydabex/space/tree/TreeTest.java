/*
 * Robolectric tests of the love tree: watering, drops and coins, renaming, buying and using props,
 * the records pages and stealing water. Each test builds fresh Couple objects (home, me, partner)
 * on the shared server, opens TreeActivity and reads texts by id. Actions by the partner or by
 * other couples go straight to the server through Couple.call. Those replies are JSON whose data
 * field DESUtil decrypts. Network loss is simulated through the ConnectivityManager shadow, and a
 * pull-to-refresh is built from raw touch events.
 */
package com.cydabex.space.tree;

import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.R;
import com.cydabex.space.daka.Couple;
import com.cydabex.space.host.Device;
import com.cydabex.space.ui.tree.TreeActivity;
import com.cydabex.space.ui.tree.record.TreeRecordActivity;
import com.cydabex.space.ui.tree.steal.StealDetailActivity;
import com.cydabex.space.util.DESUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The love tree: watering, drops and coins, renaming, props, records, stealing water. */
@RunWith(RobolectricTestRunner.class)
public class TreeTest {
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final Device device = new Device(new PrintStream(log));

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    private boolean toast(String text) {
        // Requires the whole toast line, ending in a newline, so a longer toast that begins the
        // same way does not match.
        return log.toString().contains("TOAST: " + text + "\n");
    }

    /** The floating coins: the tree screen's id-less clickable images. */
    private List<View> coins() {
        // Takes only direct children of rootView that are ImageViews with no id and a click
        // listener.
        ViewGroup root = (ViewGroup) device.find("rootView");
        List<View> coins = new ArrayList<>();
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v instanceof ImageView && v.getId() == View.NO_ID && v.hasOnClickListeners()) {
                coins.add(v);
            }
        }
        return coins;
    }

    /** The couple's tree id, as the partner's phone reads it. */
    private static int treeId(Couple c) throws Exception {
        // Asks the server for the tree info as the partner would, decrypts the data field and
        // takes loverTree.treeid.
        EncryptionMain m = new Gson().fromJson(Couple.call("GET", "/lovers/lovertree/info/" + c.home.id + "/" + c.partner.userid, null), EncryptionMain.class);
        return JsonParser.parseString(DESUtil.decryptText(m.getData())).getAsJsonObject().getAsJsonObject("loverTree").get("treeid").getAsInt();
    }

    @Test
    public void treeShowsLevelExperienceWaterNameDropsAndCoins() {
        new Couple("阿明", "小红").open(device, TreeActivity.class);

        // A new tree: level 1, 0 of 50 experience, 100 g of water, 5 g, 8 g and 10 g drops, and
        // two coins.
        assertEquals("1", text("levelText"));
        assertEquals("0/50", text("experienceText"));
        assertEquals("100g", text("wateringText"));
        assertEquals("小树", text("treeNameText"));
        assertTrue(Couple.shows(device, "5g") && Couple.shows(device, "8g") && Couple.shows(device, "10g"));
        assertEquals(2, coins().size());
    }

    @Test
    public void wateringGrowsTheTreeAndWateringAgainInTheCountdownShowsThePartnerPopup() {
        new Couple("阿明", "小红").open(device, TreeActivity.class);
        device.tap("wateringLinear");
        device.waitMs(2500);

        // One watering costs 10 g and gives 10 experience: 100 → 90 g and 0 → 10.
        assertEquals("10/50", text("experienceText"));
        assertEquals("90g", text("wateringText"));
        assertNotNull("countdown", device.find("wateringDownTimeText"));
        // Watering again during the countdown brings the partner popup; cancelling keeps the water
        // at 90 g.
        device.tap("wateringLinear");
        assertNotNull("partner-watering popup", device.find("okText"));
        device.tap("cancelText");
        assertEquals("90g", text("wateringText"));
    }

    @Test
    public void wateringJustAfterThePartnerIsAnsweredWithThePartnerPopup() throws Exception {
        Couple c = new Couple("阿明", "小红");
        c.open(device, TreeActivity.class);
        // The partner waters first through the server, so my tap gets the popup and the experience
        // stays at 0.
        Couple.call("POST", "/lovers/watering/" + c.home.id + "/" + c.partner.userid + "/" + treeId(c), null);
        device.tap("wateringLinear");
        device.waitMs(500);

        assertNotNull(device.find("okText"));
        assertEquals("0/50", text("experienceText"));
    }

    @Test
    public void collectingADropAndACoinRaisesWaterAndGold() {
        Couple c = new Couple("阿明", "小红");
        c.open(device, TreeActivity.class);
        device.tapText("8g");
        device.waitMs(1500);
        // Collecting the 8 g drop gives 100 + 8 = 108 g, and the drop disappears.
        assertEquals("108g", text("wateringText"));
        assertFalse(Couple.shows(device, "8g"));

        // A coin adds 5 gold (105) and leaves one coin; the prop screen shows the same total.
        coins().get(0).performClick();
        device.waitMs(1000);
        assertEquals(105, c.me.gold);
        assertEquals(1, coins().size());
        device.tap("propLinear");
        device.waitMs(800);
        assertEquals("我的金币  105", text("totalGoldText"));
    }

    @Test
    public void renamingChecksTheNameAndShowsTheNewOne() {
        new Couple("阿明", "小红").open(device, TreeActivity.class);
        device.tap("treeNameText");
        // The counter reads 2/5 for the two-character default name.
        assertEquals("2/5", text("numText"));
        // An empty name is rejected with a toast before any request.
        device.type("editText", "");
        device.tap("submitText");
        assertTrue(toast("请填写小树的昵称"));
        device.type("editText", "甜甜的树");
        device.tap("submitText");
        device.waitMs(1000);

        assertTrue(toast("修改成功"));
        assertEquals("甜甜的树", text("treeNameText"));
        device.tap("treeNameText");
        // A name containing & is kept exactly as typed.
        device.type("editText", "甜&蜜");
        device.tap("submitText");
        device.waitMs(1000);
        assertEquals("甜&蜜", text("treeNameText"));
    }

    @Test
    public void propBoughtWithGoldIsUsedFromTheBackpackAndWateringThenLevelsUp() {
        Couple c = new Couple("阿明", "小红");
        c.open(device, TreeActivity.class);
        device.tap("propLinear");
        device.waitMs(800);
        assertEquals("我的金币  100", text("totalGoldText"));
        // A visible rect means the prop list is not hidden under the tabs.
        assertTrue("the props show under the tabs", device.find("nameText").getGlobalVisibleRect(new Rect()));
        // Picking the 10-gold prop and adding one makes the price 20; buying leaves 100 - 20 = 80.
        device.tapText("10金币");
        device.tap("addLinear");
        assertEquals("20金币", text("submitText"));
        device.tap("submitText");
        device.waitMs(800);
        assertTrue(toast("购买成功，已放入背包"));
        assertEquals(80, c.me.gold);
        assertEquals("我的金币  80", text("totalGoldText"));

        device.tapText("背包");
        assertEquals("2", text("numText"));
        device.tapText("使用");
        device.tap("addLinear");
        // Both props are used at once, raising experience by 40 (0 → 40/50).
        assertEquals("2", text("countText"));
        device.tap("submitText");
        device.waitMs(800);
        assertEquals("40/50", text("experienceText"));

        // Watering adds 10, reaching 50: the tree levels up to 2 and experience restarts at 0 of
        // 100.
        device.tap("wateringLinear");
        device.waitMs(2500);
        assertNotNull("level-up popup", device.find("closeImage"));
        assertEquals("2", text("levelText"));
        device.tap("closeImage");
        assertEquals("0/100", text("experienceText"));
    }

    @Test
    public void reopenedBuyDialogBuysOneAgain() {
        Couple c = new Couple("阿明", "小红");
        c.open(device, TreeActivity.class);
        device.tap("propLinear");
        device.waitMs(800);
        device.tapText("10金币");
        device.tap("addLinear");
        // Closing the dialog resets the amount, so reopening shows one prop for 10 and the buy
        // leaves 90.
        device.tap("closeLinear");
        device.tapText("10金币");
        assertEquals("10金币", text("submitText"));
        device.tap("submitText");
        device.waitMs(800);
        assertTrue(toast("购买成功，已放入背包"));
        assertEquals(90, c.me.gold);
    }

    @Test
    public void tooLittleGoldIsRefusedAndTheFreePropComesAfterTheVideo() {
        Couple c = new Couple("阿明", "小红");
        c.me.gold = 20;
        c.open(device, TreeActivity.class);
        device.tap("propLinear");
        device.waitMs(800);
        // 20 gold is below the 25 needed: the buy is refused and the dialog stays open at one
        // item.
        device.tapText("25金币");
        device.tap("submitText");
        device.waitMs(800);
        assertTrue(toast("金币不足"));
        assertEquals("高级肥料  ×1", text("titleText"));
        device.tap("closeLinear");

        // The free prop arrives after the video; gold stays at 20.
        device.tapText("试看免费领");
        device.waitMs(3500);
        assertTrue(toast("购买成功，已放入背包"));
        device.tapText("背包");
        device.waitMs(500);
        assertEquals("1", text("numText"));
        assertEquals(20, c.me.gold);
    }

    @Test
    public void recordsListWateringAndStolenWaterWithRefreshAndLoadMore() throws Exception {
        Couple c = new Couple("阿明", "小红");
        // Gives the partner enough gold, then buys 21 of prop 1 and uses them one at a time,
        // producing 21 watering records.
        c.partner.gold = 300;
        Couple.call("POST", "/lovers/buyprop/" + c.partner.userid + "/1/21", null);
        int tree = treeId(c);
        for (int i = 0; i < 21; i++) {
            Couple.call("POST", "/lovers/useprop/" + c.home.id + "/" + c.partner.userid + "/" + tree + "/1/1", null);
        }
        Couple thief = new Couple("大卫", "丽丽");
        // Another couple steals 10 g from this one through the server, creating the stolen-water
        // record.
        Couple.call("POST", "/lovers/stealwate", "{\"lovehomeid\":\"" + thief.home.id + "\",\"tlovehomeid\":\"" + c.home.id
                + "\",\"fuserid\":\"" + thief.me.userid + "\",\"tuserid\":\"" + c.me.userid + "\",\"energy\":10}");
        c.open(device, TreeActivity.class);
        device.tap("barRight");
        device.waitMs(1500);
        assertTrue(device.top() instanceof TreeRecordActivity);

        View page = ((ViewGroup) device.find("viewPager")).getChildAt(0);
        // The first page holds 20 records.
        assertEquals(20, count(page, "使用了普通肥料×1"));
        ConnectivityManager net = (ConnectivityManager) device.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = net.getActiveNetworkInfo();
        // Offline, scrolling to the end loads nothing; the scroll back up and the restored network
        // make the next scroll load the 21st record.
        shadowOf(net).setActiveNetworkInfo(null);
        ((RecyclerView) page.findViewById(R.id.recyclerView)).scrollBy(0, 100000);
        device.waitMs(500);
        ((RecyclerView) page.findViewById(R.id.recyclerView)).scrollBy(0, -100000);
        shadowOf(net).setActiveNetworkInfo(online);
        ((RecyclerView) page.findViewById(R.id.recyclerView)).scrollBy(0, 100000);
        device.waitMs(1500);
        assertEquals("scrolled to the end: the next page", 21, count(page, "使用了普通肥料×1"));
        ((RecyclerView) page.findViewById(R.id.recyclerView)).scrollBy(0, -100000);
        // Pulling down refreshes back to the first page of 20.
        pullDown(page.findViewById(R.id.smartRefreshLayout));
        device.waitMs(1500);
        assertEquals("refreshed: the first page again", 20, count(page, "使用了普通肥料×1"));

        device.tapText("偷水记录");
        device.waitMs(500);
        assertTrue(Couple.shows(device, "大卫"));
        device.tapText("偷走了10g水");
        device.waitMs(1000);
        assertTrue(device.top() instanceof StealDetailActivity);
        // The stolen record opens the thief's tree, passing their home id as "key0".
        assertEquals("" + thief.home.id, device.top().getIntent().getStringExtra("key0"));
    }

    /** The user pulls the list down far enough to refresh. */
    private static void pullDown(View v) {
        // Presses at the top, moves just past the touch slop so a drag starts, then drags a
        // further 300 dp (300 px at density 1) and releases.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        float y = ViewConfiguration.get(v.getContext()).getScaledTouchSlop() + 1;
        float far = 300 * v.getResources().getDisplayMetrics().density;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + far, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + far, 0));
    }

    private static int count(View v, String text) {
        // Counts this view and, recursively, every descendant TextView whose text equals text
        // exactly.
        int n = v instanceof TextView && ((TextView) v).getText().toString().equals(text) ? 1 : 0;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                n += count(((ViewGroup) v).getChildAt(i), text);
            }
        }
        return n;
    }

    @Test
    public void stealSearchFindsAnotherCoupleAndOpensTheirTree() throws Exception {
        Couple c = new Couple("阿明", "小红");
        new Couple("大卫", "丽丽");
        // Loops over a copy of the homes, so requests made inside the loop work on a fixed list.
        for (Store.LoveHome h : new ArrayList<>(Device.server().store.homes.values())) {
            if (h != c.home) {
                // 阿明 and 小红 bless every other couple from the rankings: 亲密度 +1
                Couple.call("POST", "/user/add/blessingrecord/" + c.home.id + "/" + c.me.userid + "/" + h.id, null);
            }
        }
        c.open(device, TreeActivity.class);
        device.tap("stealWaterLinear");
        // Polls up to 40 times, 500 ms each, for the search to open a tree.
        for (int i = 0; i < 40 && !(device.top() instanceof StealDetailActivity); i++) {
            device.waitMs(500);
        }
        assertTrue(device.top() instanceof StealDetailActivity);
        device.waitMs(800);
        // The search must land on another couple, not ours.
        assertFalse(("" + c.home.id).equals(device.top().getIntent().getStringExtra("key0")));
        assertFalse(text("treeNameText").isEmpty());
        assertEquals("their intimacy", "1", text("degreeText"));
    }

    @Test
    public void stealingADropTakesItIntoMyWaterAndTheirStolenRecord() throws Exception {
        Couple c = new Couple("阿明", "小红");
        Couple victim = new Couple("大卫", "丽丽");
        c.open(device, TreeActivity.class);
        // Opens the victim's tree directly, passing their home id and user id as extras.
        device.app().startActivity(StealDetailActivity.class, device.top(), "" + victim.home.id, "" + victim.me.userid);
        device.waitMs(1000);
        device.tapText("10g");
        device.waitMs(1000);
        assertFalse(Couple.shows(device, "10g"));

        // The victim collects the 5 g drop first, so my tap on it gets the already-collected hint.
        Couple.call("POST", "/lovers/collect/energy/" + victim.home.id + "/" + victim.me.userid + "/5", null);
        device.tapText("5g");
        device.waitMs(500);
        assertEquals("水滴已经被收走了", text("hintDescText"));
        device.tap("hintBtnText");
        assertNull(device.find("hintDescText"));

        device.tap("goHomeLinear");
        device.waitMs(1500);
        assertTrue(device.top() instanceof TreeActivity);
        // Back home: 100 + 10 stolen = 110 g.
        assertEquals("110g", text("wateringText"));
        // The victim's stolen list, decrypted, names 阿明 and the 10 g taken.
        EncryptionMain m = new Gson().fromJson(Couple.call("GET", "/lovers/stealwateer/recordlist/" + victim.home.id + "/" + victim.me.userid + "/1/20", null), EncryptionMain.class);
        assertTrue(DESUtil.decryptText(m.getData()).contains("\"fnickname\":\"阿明\",\"contents\":\"偷走了10g水\""));
    }
}
