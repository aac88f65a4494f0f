/*
 * Robolectric tests of the discovery hub and the screens behind it: wake, wishes and the wish
 * square, active records, the love record, the love test page and shake. Before each test,
 * couple() seeds two users and a love home straight into the server's Store and writes the token
 * and love tag into preferences. open() launches the app, then starts a screen on top of the
 * launched activity. Tests set server state through store fields, addGold or Couple.call, drive
 * the screens with Device taps, and check on-screen text, HUD and toast messages, and store values
 * such as gold.
 */
package com.cydabex.space.discovery;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydabex.space.R;
import com.cydabex.space.diary.Couple;
import com.cydabex.space.host.Device;
import com.cydabex.space.ui.discovery.DiscoveryActivity;
import com.cydabex.space.ui.discovery.activiteRecord.ActiveRecordActivity;
import com.cydabex.space.ui.discovery.desire.DesireActivity;
import com.cydabex.space.ui.discovery.desire.DesireCreateActivity;
import com.cydabex.space.ui.discovery.desire.DesireDetailActivity;
import com.cydabex.space.ui.discovery.desire.DesireSquareActivity;
import com.cydabex.space.ui.discovery.wake.WakeActivity;
import com.cydabex.space.ui.loveRecord.LoveRecordActivity;
import com.cydabex.space.ui.shake.ShakeActivity;
import com.cydabex.space.ui.web.WebCommonActivity;
import com.cydabex.space.util.SharedPreUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The discovery hub and its screens, for a couple (and shake for a single user). */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {
    /**
     * Device logs into a byte buffer that nothing reads.
     */
    private final Device device = new Device(new PrintStream(new ByteArrayOutputStream()));
    private Store store;
    private Store.User me;
    private Store.User partner;

    @Before
    public void couple() {
        store = Device.server().store;
        // The signed-in user has sex "2" and the partner "1"; shake relies on this when looking
        // for the other sex.
        me = user("2");
        partner = user("1");
        Store.LoveHome h = new Store.LoveHome();
        h.id = store.nextId++;
        // The partner is user1 and the signed-in user user2 — the reverse of Couple's order.
        h.user1 = partner.userid;
        h.user2 = me.userid;
        h.lovetime = "2026-01-01";
        store.homes.put(h.id, h);
        me.lovehomeid = h.id;
        partner.lovehomeid = h.id;
        SharedPreUtil.getInstance().setAppOpenCount("1");
        SharedPreUtil.getInstance().setLoveUrl(Device.server().baseUrl());
        // The token is written to preferences here, whereas Couple sets it on the app after
        // launch.
        SharedPreUtil.getInstance().setToken(String.valueOf(me.userid));
        SharedPreUtil.getInstance().setLoverTag(String.valueOf(h.id));
    }

    /**
     * Each call adds a complete user whose id comes from nextId; the nickname is "u" plus that id.
     */
    private Store.User user(String sex) {
        Store.User u = new Store.User();
        u.userid = store.nextId++;
        u.nickname = "u" + u.userid;
        u.sex = sex;
        u.birthday = "2000-01-01";
        u.complete = true;
        store.users.add(u);
        return u;
    }

    private void open(Class<?> screen) {
        // Waits for the launch to settle, then opens the screen above whatever activity is on top.
        device.launch().waitMs(1500);
        device.app().startActivity(screen, device.top());
        device.waitMs(1000);
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    @Test
    public void hubOpensItsScreens() {
        // Takes the love test switch out of contentConfig only while the hub opens, so its row is
        // absent.
        Object loveTest = store.contentConfig.remove("discoveryLoveTestSwitch");
        open(DiscoveryActivity.class);
        // The switch is put back only if it existed, leaving the config as it was for later tests.
        if (loveTest != null) {
            store.contentConfig.put("discoveryLoveTestSwitch", loveTest);
        }
        assertNull("the love test's row waits for its switch", device.find("loveTestLinear"));
        // A width above zero means the unseen-entry dot was laid out.
        assertTrue("an entry not yet seen shows its dot", device.find("activeRecordHintText").getWidth() > 0);
        device.tap("loveWakeText");
        assertTrue(device.top() instanceof WakeActivity);
        device.back();
        device.tap("loveDesireText");
        assertTrue(device.top() instanceof DesireActivity);
        device.back();
        device.tap("activeRecordLinear");
        assertTrue(device.top() instanceof ActiveRecordActivity);
        // Opening the active record stores the current time of type 1, which hides the dot on
        // return.
        assertEquals(com.cydabex.space.util.StringUtils.getCurrentTimeType(1), SharedPreUtil.getInstance().getDiscoveryActiveRecord());
        device.back();
        assertNull(device.find("activeRecordHintText"));
    }

    @Test
    public void loveTestOpensTheServersPage() {
        device.launch().waitMs(1500);
        // Reloads the net config after launch, so the hub sees the love test switch and shows its
        // row.
        device.app().loadNetConfig(null);
        device.waitMs(500);
        device.app().startActivity(DiscoveryActivity.class, device.top());
        device.waitMs(1000);
        assertEquals("爱情测试", text("loveTestText"));
        device.tap("loveTestLinear");
        assertTrue(device.top() instanceof WebCommonActivity);
        assertEquals(Device.server().baseUrl() + "/page/lovetest", ((WebView) device.find("webview")).getUrl());
    }

    /**
     * Validation runs in order: missing text is reported first, then a missing picture.
     */
    @Test
    public void wishIsCheckedCreatedCompletedAndDeleted() {
        open(DesireActivity.class);
        device.tap("addImage");
        assertTrue(device.top() instanceof DesireCreateActivity);
        // Choosing the square asks for confirmation before spending gold; cancelText backs out
        // without choosing it.
        device.tap("selectText");
        assertTrue("the square costs gold: it asks first", device.find("okText") != null);
        device.tap("cancelText");
        device.tap("barRight");
        assertEquals("请填写内容", device.hud());
        device.type("editText", "去海边");
        device.tap("barRight");
        assertEquals("请选择图片", device.hud());
        device.tap("imageRel");
        device.tapText("photo1.jpg");
        device.tapText("确定");
        device.tap("barRight");
        device.waitMs(2500);
        assertTrue(device.top() instanceof DesireActivity);
        device.waitMs(1000);
        assertTrue(device.find("contentText") != null);
        assertEquals("去海边", text("contentText"));
        // The wish is marked complete through statusText, then deleted; afterwards no contentText
        // view is found.
        device.tap("statusText");
        device.waitMs(1000);
        device.tap("deleteText");
        device.waitMs(1000);
        assertEquals(null, device.find("contentText"));
    }

    @Test
    public void wishIsSavedEditedAndDeletedFromItsDetail() {
        open(DesireActivity.class);
        device.tap("addImage");
        device.type("editText", "去海边");
        device.tap("imageRel");
        device.tapText("photo1.jpg");
        device.tapText("确定");
        device.tap("barRight");
        device.waitMs(2500);
        device.tapText("去海边");
        assertTrue(device.top() instanceof DesireDetailActivity);
        device.tap("downloadLinear");
        assertEquals("已下载到您的手机相册", ShadowToast.getTextOfLatestToast());
        // Sharing is expected to fail here; the toast is trimmed before comparing.
        device.tap("wxfriend");
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast().trim());

        // barRight opens the detail screen's menu, which offers modify and delete.
        device.tap("barRight");
        device.tap("modifyText");
        device.type("editText", "去山里");
        device.tap("barRight");
        device.waitMs(1500);
        assertEquals("去山里", text("contentText"));
        device.tapText("去山里");
        device.tap("barRight");
        device.tap("deleteText");
        device.waitMs(1500);
        assertEquals("暂无愿望", text("noDataText"));
        device.back(); // the closed list no longer takes the wish events of the next test
    }

    @Test
    public void wishHungOnTheSquareCostsGold() {
        // Posting to the square spends 10 gold: the 15 given here leave 5.
        store.addGold(me, 15, "test");
        open(DesireSquareActivity.class);
        device.app().loadNetConfig(null);
        device.tap("gotoDesireImage");
        assertTrue(device.top() instanceof DesireCreateActivity);
        device.type("editText", "一起看极光");
        device.tap("imageRel");
        device.tapText("photo1.jpg");
        device.tapText("确定");
        device.tap("barRight");
        device.waitMs(2500);
        assertEquals(5, me.gold);
        assertTrue(device.top() instanceof DesireSquareActivity);
        device.tap("labelImageOne");
        assertEquals("一起看极光", text("contentText"));
    }

    /** Another couple's love home. */
    private Store.LoveHome otherHome() {
        Store.LoveHome h = new Store.LoveHome();
        h.id = store.nextId++;
        h.user1 = user("1").userid;
        h.user2 = user("2").userid;
        store.homes.put(h.id, h);
        // Users are looked up by their id as a string.
        store.user(String.valueOf(h.user1)).lovehomeid = h.id;
        store.user(String.valueOf(h.user2)).lovehomeid = h.id;
        return h;
    }

    @Test
    public void aWishOnTheSquareShowsItsCouplesBlessings() throws Exception {
        Store.LoveHome wishing = otherHome();
        Store.LoveHome blessing = otherHome();
        // 10 gold covers exactly one square wish; ispublish_vowspuare "1" posts the wish to the
        // square.
        store.addGold(store.user(String.valueOf(wishing.user1)), 10, "test");
        Couple.call("POST", "/lovers/add/desire", "{\"userid\":\"" + wishing.user1 + "\",\"contents\":\"看极光\",\"ispublish_vowspuare\":\"1\"}");
        // The blessing record path is blessing home, blessing user, then the wishing couple's home
        // id.
        Couple.call("POST", "/user/add/blessingrecord/" + blessing.id + "/" + blessing.user1 + "/" + wishing.id, null);
        open(DesireSquareActivity.class);
        openTag("看极光");
        // The other couple's one blessing gives the count; after this user blesses, the tag reads
        // 已祝福.
        assertEquals("1人送上祝福", text("submitText"));
        device.tap("submitText");
        device.waitMs(1000);
        device.tap("closeLinear");
        openTag("看极光");
        assertEquals("已祝福", text("submitText"));
    }

    /** Opens the tag of a wish on the tree (the wishes hang in the order they were made, from the first tag on). */
    private void openTag(String contents) {
        // Tags are tried in order: each is opened and, if its text differs, closed before the
        // next. If no tag matches, the loop ends with none open and the caller's next read fails.
        for (String n : new String[]{"One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine", "Ten", "Eleven"}) {
            device.tap("labelImage" + n);
            if (contents.equals(text("contentText"))) {
                return;
            }
            device.tap("closeLinear");
        }
    }

    @Test
    public void goingToSleepIsSeenByThePartner() throws Exception {
        // Records the partner's last login city, which the wake screen shows as the partner's
        // city.
        Couple.call("POST", "/user/loginaddress", "{\"userid\":" + partner.userid + ",\"city\":\"杭州\"}");
        open(WakeActivity.class);
        assertEquals("the partner's city is where the partner's phone last was", "杭州", text("herCityNameText"));
        assertTrue(text("lunarText").startsWith("农历"));
        device.tap("sleepBtnRel");
        device.waitMs(1000);
        device.back();
        // Becoming the partner needs the token in both preferences and the running app; no restart
        // happens.
        SharedPreUtil.getInstance().setToken(String.valueOf(partner.userid));
        device.app().setToken(String.valueOf(partner.userid));
        device.app().startActivity(WakeActivity.class, device.top());
        device.waitMs(1000);
        assertTrue(device.find("herSleepTimeText").isShown());

        // Sets the signed-in user back to awake (state 0) on the server; the partner's next tap
        // reloads, and the sleep time disappears.
        Couple.call("POST", "/lovers/set/wakestate/" + me.lovehomeid + "/" + me.userid + "/0", null);
        device.tap("sleepBtnRel");
        device.waitMs(1000);
        assertNull("an awake partner shows no sleep time", device.find("herSleepTimeText"));
    }

    @Test
    public void activeRecordCostsGold() {
        open(ActiveRecordActivity.class);
        // With no gold, the first submit only shows a HUD message.
        device.tap("submitRel");
        device.waitMs(1000);
        assertEquals("金币不足", device.hud());
        store.addGold(me, 100, "test");
        device.tap("submitRel");
        device.waitMs(1000);
        // Submitting costs 30 gold: 100 − 30 leaves 70, and the submit control is then removed.
        assertEquals(70, me.gold);
        assertNull(device.find("submitRel"));
    }

    @Test
    public void loveRecordStartsWithTheDayTogether() {
        open(LoveRecordActivity.class);
        assertTrue(device.find("contentText") != null);
        // The love record's first entry is the day the couple got together.
        assertEquals("我们在一起了", text("contentText"));
    }

    @Test
    public void shakeFindsASingleOfTheOtherSex() throws Exception {
        // Both users are single and of opposite sexes, so the one shake match is this user.
        Store.User single = user("1");
        single.issingle = 1;
        me.issingle = 1;
        // Province and city are joined with a space on the card.
        Couple.call("POST", "/user/loginaddress", "{\"userid\":" + single.userid + ",\"province\":\"浙江\",\"city\":\"杭州\"}");
        open(ShakeActivity.class);
        // Clears earlier toasts so nothing from the launch affects the shake.
        ShadowToast.reset();
        device.shake();
        device.waitMs(3000);
        assertEquals(single.nickname, text("nameText"));
        assertEquals("浙江 杭州", text("addressText"));
        device.tap("attentionSuperImage");
        device.waitMs(500);
        device.shake();
        device.waitMs(3000);
        // After the super follow, the next shake's card shows the super-follow button in its
        // filled drawable.
        assertEquals("the super follow shows on the next card", R.drawable.explore_attention_super_y,
                shadowOf(((ImageView) device.find("attentionSuperImage")).getDrawable()).getCreatedFromResId());
    }
}
