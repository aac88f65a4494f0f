/*
 * Exercises the couple home screen through the Homes helpers. Each test creates two users and a
 * home, launches the app as one of them, and checks shown views, SharedPreUtil values and the
 * server's HomeApi state. Clicks that should open another screen go through Homes.clickStarts, and
 * the tests compare Homes.started's result with an activity's simple name. Background and
 * decoration tests go through the background popup, whose own-photo tile stays locked until a
 * share, and whose decorations need VIP on either partner. The @After hook hands the device to
 * Homes.close.
 */
package com.cydabex.space.home;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cydabex.space.diary.Couple;
import com.cydabex.space.host.Device;
import com.cydabex.space.ui.home.doublePerson.LoveGifShowActivity;
import com.cydabex.space.util.SharedPreUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.HomeApi;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The couple home: timer, avatars, intimacy, tool badges and tiles, background and decorations. */
@RunWith(RobolectricTestRunner.class)
public class CoupleHomeTest {
    /**
     * Device output is discarded; no test here reads toasts from the log.
     */
    private final Device device = new Device(new PrintStream(new ByteArrayOutputStream()));
    private Store.User me;
    private Store.User lover;
    private Store.LoveHome home;

    @After
    public void tearDown() {
        Homes.close(device);
    }

    private void launchCouple() {
        me = Homes.user("阿明", "1");
        lover = Homes.user("小红", "2");
        // The 10 passed here is what dayText later shows as the day count.
        home = Homes.couple(me, lover, 10);
        Homes.launch(device, me);
    }

    private HomeApi.Home serverHome() {
        // HomeApi keys homes as "h" plus the Store id; the lookup gives null when the server holds
        // no entry, which nonVipIsSentToVipScreen allows for.
        return Homes.state().homes.get("h" + home.id);
    }

    private TextView shown(String id) {
        return (TextView) device.find(id);
    }

    /** The tiles of the background popup (the first one is the own photo), in order. */
    private List<View> bgTiles() {
        // Flattens the popup's rows into one list: index 0 is the own photo, indexes 1 to 5 are
        // the backgrounds.
        List<View> tiles = new ArrayList<>();
        ViewGroup rows = (ViewGroup) device.find("popScrollLinear");
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                tiles.add(row.getChildAt(j));
            }
        }
        return tiles;
    }

    /**
     * Depth-first search returning the first ListView found, or null when the tree has none.
     */
    private static ListView listIn(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = listIn(((ViewGroup) v).getChildAt(i));
            if (l != null) {
                return l;
            }
        }
        return null;
    }

    @Test
    public void homeShowsTimerAvatarsIntimacyAndBadges() throws Exception {
        me = Homes.user("阿明", "1");
        lover = Homes.user("小红", "2");
        home = Homes.couple(me, lover, 10);
        // Set before launch so the home reads intimacy 52 from the server.
        home.intimacy = 52;
        // the partner's phone writes two diaries
        for (String text : new String[]{"早安", "晚安"}) {
            // The diaries are posted as the partner, so on this user's home they count as two
            // unread entries on the badge.
            Couple.call("POST", "/lovers/add/lovediary", "{\"lovehomeid\":\"" + home.id + "\",\"fuserid\":\"" + lover.userid
                    + "\",\"contents\":\"" + text + "\"}");
        }
        Homes.launch(device, me);
        device.waitMs(300);
        assertEquals("我们在一起", shown("titleText").getText().toString());
        assertEquals("10", shown("dayText").getText().toString());
        assertEquals("52", shown("loveCountText").getText().toString());
        assertEquals(me.logo, SharedPreUtil.getInstance().getUserHeadImage());
        assertEquals(lover.logo, SharedPreUtil.getInstance().getOtherHeadImage());
        // The tile is found by its label, and its badge is the tile's hintCountText view.
        View diary = Homes.tile(Homes.root(device), "恋爱日记");
        TextView badge = (TextView) diary.findViewById(com.cydabex.space.R.id.hintCountText);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
        // opening the diary clears it
        device.tapText("恋爱日记");
        device.waitMs(500);
        device.back();
        // Gives the home time to reload its badges after returning from the diary.
        device.waitMs(1500);
        diary = Homes.tile(Homes.root(device), "恋爱日记");
        assertEquals(View.GONE, diary.findViewById(com.cydabex.space.R.id.hintCountText).getVisibility());
    }

    @Test
    public void toolTilesOpenTheirScreens() {
        launchCouple();
        // A LinkedHashMap keeps the tiles in insertion order, and each key doubles as the failure
        // message naming the tile.
        Map<String, String> tiles = new LinkedHashMap<>();
        tiles.put("纪念日", "CommemorationActivity");
        tiles.put("恋爱日记", "DiaryListActivity");
        tiles.put("恋爱打卡", "DakaActivity");
        tiles.put("更多发现", "DiscoveryActivity");
        tiles.put("大姨妈", "MensAddActivity");
        for (Map.Entry<String, String> t : tiles.entrySet()) {
            assertEquals(t.getKey(), t.getValue(), Homes.started(Homes.clickStarts(device, Homes.tile(Homes.root(device), t.getKey()))));
        }
        assertEquals("TreeActivity", Homes.started(Homes.clickStarts(device, device.find("treeLinear"))));
        assertEquals("RankActivity", Homes.started(Homes.clickStarts(device, device.find("rankLinear"))));
        assertEquals("ChatDetailActivity", Homes.started(Homes.clickStarts(device, device.find("loversLinear"))));
        assertEquals("HomeTimeSelectActivity", Homes.started(Homes.clickStarts(device, device.find("timeLinear"))));
    }

    @Test
    public void chooseBackgroundForBothOfTheHome() {
        launchCouple();
        device.tap("rootView");
        device.waitMs(300);
        List<View> tiles = bgTiles();
        assertEquals("own photo + 5 backgrounds", 6, tiles.size());
        // the fourth background is the dark one (id 3): the tab bar turns white on it
        tiles.get(3).performClick();
        device.waitMs(300);
        // Tile index 3 selects background id 3, since backgrounds sit at indexes 1 to 5 after the
        // own photo.
        assertEquals(3, serverHome().background);
        // The dark background switches the tab mode to "1", which turns the tab labels white.
        assertEquals("1", SharedPreUtil.getInstance().getMainTabMode());
        assertEquals(Color.WHITE, ((TextView) Homes.text(device.find("tabLinear"), "聊天")).getCurrentTextColor());
        assertNotNull(Homes.text(Homes.root(device), "设置成功"));
        // the partner's home shows the same background
        assertEquals(serverHome(), Homes.state().homes.get("h" + lover.lovehomeid));
    }

    @Test
    public void ownPhotoIsLockedUntilSharedThenUploads() throws Exception {
        // A 20 by 30 blue PNG in the public pictures folder gives the picker an image to offer.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Bitmap photo = Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "us.png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        launchCouple();
        device.tap("rootView");
        device.waitMs(300);
        device.tapText("分享可解锁更换背景");
        // locked: the share panel opens, not the picture picker
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        device.tap("them_detail_share_wxfriend");
        // Sharing to WeChat friends records the unlock as "1".
        assertEquals("1", SharedPreUtil.getInstance().getHomeChangeBg());
        device.back();
        device.waitMs(200);
        // Once unlocked, the own-photo tile opens the picker dialog rather than the share panel.
        bgTiles().get(0).performClick();
        device.settle();
        android.app.AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(picker);
        ListView list = listIn(picker.getWindow().getDecorView());
        // Picks the first entry, then confirms it with the positive button.
        list.performItemClick(list.getChildAt(0), 0, 0);
        picker.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        device.waitMs(500);
        // The uploaded photo is stored on the server and referenced under its /files/ path.
        assertTrue(serverHome().customPic.startsWith(Device.server().baseUrl() + "/files/"));
        // A custom photo sets the tab mode to "2".
        assertEquals("2", SharedPreUtil.getInstance().getMainTabMode());
        assertNotNull(Homes.text(Homes.root(device), "上传成功"));
    }

    /**
     * Opens the preview of a decoration from the popup's decoration panel by its name.
     */
    private void openDecoration(String name) {
        device.tap("rootView");
        device.waitMs(300);
        device.tap("ppText");
        device.tapText(name);
        device.waitMs(300);
        assertTrue(device.top() instanceof LoveGifShowActivity);
    }

    @Test
    public void nonVipIsSentToVipScreen() {
        launchCouple();
        openDecoration("泡泡");
        assertEquals("会员使用", shown("submitText").getText().toString());
        assertEquals("VIPActivity", Homes.started(Homes.clickStarts(device, device.find("submitText"))));
        // A home with no server entry counts as decoration 0, the same as a home never decorated.
        assertEquals(0, serverHome() == null ? 0 : serverHome().adorn);
    }

    @Test
    public void vipAppliesAndRemovesDecoration() {
        me = Homes.user("阿明", "1");
        lover = Homes.user("小红", "2");
        home = Homes.couple(me, lover, 10);
        lover.vip = 1; // paid, as only a test can make it; one pays, both are VIP
        Homes.launch(device, me);
        openDecoration("花瓣");
        assertEquals("使用该装饰", shown("submitText").getText().toString());
        device.tap("submitText");
        device.waitMs(300);
        // Applying the petals decoration stores 5 on the home, and the button then offers removal.
        assertEquals(5, serverHome().adorn);
        assertEquals("取消装饰", shown("submitText").getText().toString());
        device.back();
        device.waitMs(300);
        // the home reloaded its decoration: the preview opened from it offers to remove it
        openDecoration("花瓣");
        assertEquals("取消装饰", shown("submitText").getText().toString());
        device.tap("submitText");
        device.waitMs(300);
        // Removing the decoration stores 0 again.
        assertEquals(0, serverHome().adorn);
        assertNotNull(Homes.text(Homes.root(device), "取消装饰成功"));
        assertEquals("使用该装饰", shown("submitText").getText().toString());
    }
}
