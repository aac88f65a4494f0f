/*
 * Robolectric tests for the anniversary screens of a paired couple: the list, creating solar and
 * lunar days, the detail card with share and background upload, edit, pin and swipe-delete, and
 * the home timer chooser. Days are seeded as requests from the partner's phone, then the app is
 * signed in as the other user and driven on the device. Results are checked in two places: the
 * views on screen, and the server's own record. The server record comes from the list and info
 * endpoints, whose `data` field is DES-encrypted text that is decrypted and mapped with Gson.
 * `closeScreens` runs after every test so each one starts from a fresh device state.
 */
package com.cydabex.space.commemoration;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cydabex.space.R;
import com.cydabex.space.been.commemoration.ComDetailData;
import com.cydabex.space.been.home.com.ComListData;
import com.cydabex.space.been.home.com.ListSimpleMsg;
import com.cydabex.space.diary.Couple;
import com.cydabex.space.host.Device;
import com.cydabex.space.ui.commemoration.CommemorationActivity;
import com.cydabex.space.ui.commemoration.CommemorationCreateActivity;
import com.cydabex.space.ui.commemoration.CommemorationDetailActivity;
import com.cydabex.space.ui.home.doublePerson.HomeTimeSelectActivity;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.LunarCalendar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Anniversaries: list, create, detail and share, edit, pin, delete. */
@RunWith(RobolectricTestRunner.class)
public class CommemorationTest {
    /**
     * Device output goes into an in-memory buffer that no test reads back.
     */
    private final Device device = new Device(new PrintStream(new ByteArrayOutputStream()));

    @After
    public void closeScreens() {
        Couple.closeAll(device);
    }

    /** Adds a day from the partner's phone: restartAt 1 counts up, 2 counts down to the yearly return. */
    private static void add(Couple c, String name, LocalDate date, int restartAt) throws Exception {
        // The JSON is built by string concatenation, so a name containing a quote would break it.
        // Every seeded day is solar (`date_type` 1) with `remind_type` "-1" and a time of 09:30.
        // For example, `now().minusDays(10)` becomes a record time of that date at 09:30:00.
        Couple.call("POST", "/lovers/add/commemorationday", "{\"lovehomeid\":\"" + c.home.id + "\",\"fuserid\":\"" + c.partner.userid
                + "\",\"date_type\":1,\"restart_at\":" + restartAt + ",\"remind_type\":\"-1\",\"str_record_time\":\"" + date
                + " 09:30:00\",\"name\":\"" + name + "\"}");
    }

    private static ComListData listed(Couple c) throws Exception {
        // `get("data")` returns null when the reply has no such field, and `getAsString` then
        // throws, so an error reply fails the test here.
        JsonObject o = JsonParser.parseString(Couple.call("GET", "/lovers/commemorationday/list/" + c.home.id + "/" + c.me.userid, null)).getAsJsonObject();
        return new Gson().fromJson(DESUtil.decryptText(o.get("data").getAsString()), ComListData.class);
    }

    private static ListSimpleMsg day(Couple c, String name) throws Exception {
        for (ListSimpleMsg m : listed(c).getListSimpleMsg()) {
            // The match is by prefix, so a short name returns the first day in server order whose
            // name begins with it. It returns null when nothing matches, which the delete tests
            // rely on.
            if (m.getName().startsWith(name)) {
                return m;
            }
        }
        return null;
    }

    private static ComDetailData detail(Couple c, int id) throws Exception {
        // Same decryption as the list helper, but for one day fetched by its id.
        JsonObject o = JsonParser.parseString(Couple.call("GET", "/lovers/commemorationday/info/" + c.home.id + "/" + id + "/" + c.me.userid, null)).getAsJsonObject();
        return new Gson().fromJson(DESUtil.decryptText(o.get("data").getAsString()), ComDetailData.class);
    }

    /** The list row whose title is the name. */
    private View row(String name) {
        // Unlike `day`, this compares titles exactly and only scans the direct children of the
        // list. A child without a `titleText` view would throw a NullPointerException.
        ViewGroup rows = (ViewGroup) device.find("contentLinear");
        for (int i = 0; i < rows.getChildCount(); i++) {
            View r = rows.getChildAt(i);
            if (((TextView) r.findViewById(R.id.titleText)).getText().toString().equals(name)) {
                return r;
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * This overload looks the view up by id name anywhere on the screen, while the other reads a
     * resource id inside a given row.
     */
    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    /** The wheels of the picker on top, left to right. */
    private List<NumberPicker> wheels() {
        List<NumberPicker> list = new ArrayList<>();
        // A depth-first walk from the screen root adds pickers in view-tree order, which is the
        // left-to-right order the callers index into.
        collect(device.screenRoot(), list);
        return list;
    }

    private static void collect(View v, List<NumberPicker> into) {
        // `NumberPicker` is itself a `ViewGroup`, so it is tested first; this keeps the walk from
        // descending into a picker's own children.
        if (v instanceof NumberPicker) {
            into.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }

    /** Turns the date picker's wheels to the date and confirms. */
    private void pickDate(LocalDate date) {
        device.tap("timeText");
        List<NumberPicker> w = wheels();
        // The wheels take plain values here: the year, month 1 to 12 and day of month. The lunar
        // test instead sets index values on them.
        w.get(0).setValue(date.getYear());
        w.get(1).setValue(date.getMonthValue());
        w.get(2).setValue(date.getDayOfMonth());
        device.tapText("确定");
    }

    @Test
    public void listShowsTogetherDaysAndRowsCountedFromTheirDates() throws Exception {
        // The assertions below expect 100 whole days together and a start date 100 days before
        // today, matching this argument.
        Couple c = new Couple(100);
        add(c, "第一次旅行", LocalDate.now().minusDays(10), 1);
        // Counting down to the yearly return, a date one year ago plus 5 days comes back in 5
        // days, so the row shows "还有" and 5. The trip, counting up from 10 days ago, shows "已经"
        // and 10.
        add(c, "TA的生日", LocalDate.now().minusYears(1).plusDays(5), 2);
        // A future date counted up still shows the remaining days: "还有" and 3.
        add(c, "毕业", LocalDate.now().plusDays(3), 1);
        c.signIn(device, c.me);
        Couple.open(device, CommemorationActivity.class);

        assertEquals("我们在一起已经", text("descText"));
        assertEquals("whole days since they got together, as on the home", "100", text("dayText"));
        assertEquals(LocalDate.now().minusDays(100).toString(), text("timeText"));
        View trip = row("第一次旅行");
        assertEquals("已经", text(trip, R.id.timeStatusHintText));
        assertEquals("10", text(trip, R.id.dayText));
        View birthday = row("TA的生日");
        assertEquals("还有", text(birthday, R.id.timeStatusHintText));
        assertEquals("5", text(birthday, R.id.dayText));
        View graduation = row("毕业");
        assertEquals("还有", text(graduation, R.id.timeStatusHintText));
        assertEquals("3", text(graduation, R.id.dayText));
        // The wedding row exists without being added by this test, and with no date it shows the
        // add icon instead of a day count.
        View wedding = row("结婚纪念日");
        assertEquals("a day still without a date offers to set one", View.VISIBLE, wedding.findViewById(R.id.commemorationAddImage).getVisibility());
        assertEquals(View.GONE, wedding.findViewById(R.id.dayText).getVisibility());
    }

    @Test
    public void createWithDateCountdownAndReminders() throws Exception {
        Couple c = new Couple(100);
        c.signIn(device, c.me);
        Couple.open(device, CommemorationActivity.class);
        device.tap("barRight");
        assertTrue(device.top() instanceof CommemorationCreateActivity);
        // The same bar button on the create screen is the save button; pressing it with an empty
        // name must show the prompt and save nothing.
        device.tap("barRight");
        assertTrue("empty name", Couple.shows(device, "请填写纪念日名字哦!"));

        device.type("edit", "第一次约会");
        // Two years ago plus 20 days, counted down to its yearly return (the `reciprocalDayText`
        // tap), is 20 days away. That is what the row and the saved `restart_at` of 2 reflect.
        LocalDate date = LocalDate.now().minusYears(2).plusDays(20);
        pickDate(date);
        device.tap("reciprocalDayText");
        // The saved reminder list checked at the end, [7, 0], is what this exact sequence of taps
        // leaves selected. Changing a tap or its order changes that list.
        device.tap("remindLinear");
        device.tap("firstTimeLinear");
        device.tap("fourTimeLinear");
        device.tap("remindNoLinear");
        device.tap("remindLinear");
        device.tap("barRight");
        // The wait covers the save request and the return to the list screen.
        device.waitMs(1200);

        assertTrue(device.top() instanceof CommemorationActivity);
        View dateRow = row("第一次约会");
        assertEquals("还有", text(dateRow, R.id.timeStatusHintText));
        assertEquals("20", text(dateRow, R.id.dayText));
        // The server's record is read back by id to prove the date, countdown and reminders were
        // sent, not only displayed.
        ComDetailData saved = detail(c, day(c, "第一次约会").getId());
        assertEquals(date.toString(), saved.getStrRecordTime());
        assertEquals(2, saved.getRestartAt());
        assertEquals(1, saved.getDateType());
        assertEquals("[7, 0]", saved.getList().toString());
    }

    @Test
    public void lunarDayIsSavedAsItsSolarDateAndComesBackEachLunarYear() throws Exception {
        Couple c = new Couple(100);
        c.signIn(device, c.me);
        Couple.open(device, CommemorationActivity.class);
        device.tap("barRight");
        device.type("edit", "春节");
        // Switching to lunar changes the picker. Its wheels then take index values: the year as
        // 2020 - 1900 = 120 and month and day index 0, which the label shows as the first day of
        // the first lunar month of 2020.
        device.tap("lunarText");
        device.tap("timeText");
        List<NumberPicker> w = wheels();
        w.get(0).setValue(2020 - 1900);
        w.get(1).setValue(0);
        w.get(2).setValue(0);
        device.tapText("确定");
        assertEquals("2020-正月-初一", text("timeText"));
        device.tap("reciprocalDayText");
        device.tap("barRight");
        device.waitMs(1200);

        ListSimpleMsg saved = day(c, "春节");
        // The lunar date is stored as its solar equivalent with `date_type` 2, so 2020's first
        // lunar day is saved as 2020-01-25.
        assertEquals("2020-01-25", saved.getStrRecordTime());
        assertEquals(2, saved.getDateType());
        LocalDate today = LocalDate.now();
        // `lunarToSolar` returns {year, month, day} of the first lunar day this solar year. If
        // that date is already past, next year's is used instead. When it falls on today,
        // `isBefore` is false and the expected count is 0.
        int[] next = LunarCalendar.lunarToSolar(today.getYear(), 1, 1, false);
        LocalDate ret = LocalDate.of(next[0], next[1], next[2]);
        if (ret.isBefore(today)) {
            next = LunarCalendar.lunarToSolar(today.getYear() + 1, 1, 1, false);
            ret = LocalDate.of(next[0], next[1], next[2]);
        }
        assertEquals(ChronoUnit.DAYS.between(today, ret), saved.getTotalDays());
        assertEquals(String.valueOf(saved.getTotalDays()), text(row("春节"), R.id.dayText));
    }

    @Test
    public void detailShowsTheCardSharesItAndTakesANewBackground() throws Exception {
        // `picture` is called before the couple is created.
        Couple.picture("bg.png", 80, 60, false);
        Couple c = new Couple(100);
        add(c, "第一次旅行", LocalDate.now().minusDays(10), 1);
        c.signIn(device, c.me);
        Couple.open(device, CommemorationActivity.class);
        // The click goes to the row's inner `linear` view, which opens the detail; the row itself
        // is not clicked.
        row("第一次旅行").findViewById(R.id.linear).performClick();
        device.settle();
        device.waitMs(600);

        assertTrue(device.top() instanceof CommemorationDetailActivity);
        assertEquals("第一次旅行", text("descText"));
        assertEquals("10", text("dayText"));
        assertEquals(LocalDate.now().minusDays(10).toString(), text("timeText"));

        // Both storage permissions are granted on the app before the share flow runs.
        shadowOf(device.app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        device.tap("changeShareLinear");
        assertNotNull("share panel", device.find("them_detail_share_wxfriend"));
        device.tap("them_detail_share_wxfriend");
        device.waitMs(300);
        // The expected toast text starts with a space and must match exactly.
        assertEquals(" 分享失败", ShadowToast.getTextOfLatestToast());
        device.back();

        device.tap("changeBgLinear");
        // The first entry of the picture list is chosen and confirmed, and the wait covers the
        // upload.
        device.item("list", 0);
        device.tapText("确定");
        device.waitMs(1200);
        assertTrue(Couple.shows(device, "上传成功"));
        String bg = detail(c, day(c, "第一次旅行").getId()).getBackgroundPic();
        // Only the last path segment of the saved background URL is kept. For ".../files/x.png"
        // that is "x.png", which must exist as a file in the server's files directory.
        assertTrue(new File(Device.server().files, bg.substring(bg.lastIndexOf('/') + 1)).isFile());
    }

    @Test
    public void editKeepsTheDatePinMovesUpAndSwipeDeletes() throws Exception {
        Couple c = new Couple(100);
        add(c, "第一次旅行", LocalDate.now().minusDays(10), 1);
        add(c, "第一次看电影", LocalDate.now().minusDays(20), 1);
        c.signIn(device, c.me);
        Couple.open(device, CommemorationActivity.class);
        row("第一次旅行").findViewById(R.id.linear).performClick();
        device.settle();
        device.waitMs(600);
        // The bar button on the detail opens a menu, and `editText` in it opens the edit screen.
        device.tap("barRight");
        device.tap("editText");
        device.waitMs(600);
        assertEquals("修改纪念日", text("barTitle"));
        assertEquals("第一次旅行", text("edit"));
        device.type("edit", "第一次去海边");
        device.tap("barRight");
        device.waitMs(1200);

        assertTrue(device.top() instanceof CommemorationDetailActivity);
        assertEquals("第一次去海边", text("descText"));
        assertEquals("renaming keeps the date", LocalDate.now().minusDays(10).toString(), text("timeText"));
        assertEquals("10", text("dayText"));

        // Pinning should move the renamed day to the first child of the list once the detail is
        // closed.
        device.tap("changeTopLinear");
        device.waitMs(600);
        assertTrue(Couple.shows(device, "置顶成功"));
        device.back();
        ViewGroup rows = (ViewGroup) device.find("contentLinear");
        assertEquals("第一次去海边", text(rows.getChildAt(0), R.id.titleText));

        SwipeMenuLayout official = (SwipeMenuLayout) row("结婚纪念日").findViewById(R.id.swipeMenuLayout);
        // A 300-pixel drag to the left on an official day must leave its swipe layout unscrolled.
        Couple.drag(device, official, -300, 0);
        assertEquals("official days do not swipe", 0, official.getScrollX());
        View movie = row("第一次看电影");
        Couple.drag(device, movie.findViewById(R.id.swipeMenuLayout), -300, 0);
        // On a user-added day the same drag scrolls the layout open, giving a positive `scrollX`
        // and exposing the delete button.
        assertTrue("the delete button is revealed", movie.findViewById(R.id.swipeMenuLayout).getScrollX() > 0);
        movie.findViewById(R.id.deleteButton).performClick();
        device.waitMs(1000);
        assertNull(row("第一次看电影"));
        // The day must disappear both from the screen and from the server's list.
        assertNull(day(c, "第一次看电影"));
    }

    @Test
    public void officialDayCanBeDatedButNotDeleted() throws Exception {
        Couple c = new Couple(100);
        c.signIn(device, c.me);
        Couple.open(device, CommemorationActivity.class);
        // The add icon opens the edit screen with the official name already filled in; saving
        // without a date shows a prompt.
        row("结婚纪念日").findViewById(R.id.commemorationAddImage).performClick();
        device.settle();
        device.waitMs(600);
        assertEquals("结婚纪念日", text("edit"));
        device.tap("barRight");
        assertTrue("no date yet", Couple.shows(device, "请选择纪念日的时间哦!"));
        // One year ago plus 3 days, counted down, returns in 3 days.
        pickDate(LocalDate.now().minusYears(1).plusDays(3));
        device.tap("barRight");
        device.waitMs(1200);

        assertTrue(device.top() instanceof CommemorationActivity);
        View wedding = row("结婚纪念日");
        assertEquals("还有", text(wedding, R.id.timeStatusHintText));
        assertEquals("3", text(wedding, R.id.dayText));

        wedding.findViewById(R.id.linear).performClick();
        device.settle();
        device.waitMs(600);
        device.tap("barRight");
        // Deleting an official day is refused with a message; the screen stays on the detail and
        // the server keeps the record.
        device.tap("deleteText");
        device.waitMs(800);
        assertTrue(Couple.shows(device, "官方纪念日不能删除"));
        assertTrue(device.top() instanceof CommemorationDetailActivity);
        assertNotNull(day(c, "结婚纪念日"));
        assertFalse(listed(c).getListSimpleMsg().isEmpty());
    }

    @Test
    public void homeTimerChooserListsTheDaysAndFollowsChanges() throws Exception {
        Couple c = new Couple(100);
        add(c, "第一次旅行", LocalDate.now().minusDays(10), 1);
        c.signIn(device, c.me);
        Couple.open(device, HomeTimeSelectActivity.class);
        ViewGroup rows = (ViewGroup) device.find("scrollLinear");
        // Only dated days get a timer, so the undated wedding day is left out and one row remains.
        assertEquals("the undated wedding day has no timer", 1, rows.getChildCount());
        assertEquals("第一次旅行", text(rows.getChildAt(0), R.id.nameText));
        assertEquals(LocalDate.now().minusDays(10).toString(), text(rows.getChildAt(0), R.id.timeText));

        // The chooser's bar button leads to the create screen. Confirming the lunar picker without
        // turning any wheel saves the date asserted below, and the app comes back to the chooser
        // with the new day appended as the second row.
        device.tap("barRight");
        device.type("edit", "春节");
        device.tap("lunarText");
        device.tap("timeText");
        device.tapText("确定");
        device.tap("barRight");
        device.waitMs(1500);
        assertTrue(device.top() instanceof HomeTimeSelectActivity);
        rows = (ViewGroup) device.find("scrollLinear");
        assertEquals(2, rows.getChildCount());
        assertEquals("春节", text(rows.getChildAt(1), R.id.nameText));
        assertEquals("2020-01-25", text(rows.getChildAt(1), R.id.timeText));

        int trip = day(c, "第一次旅行").getId();
        // The home timer is pointed at the trip by writing its id straight into preferences, so
        // the delete below can be checked for clearing it.
        com.cydabex.space.util.SharedPreUtil.getInstance().setHomeTimeId(String.valueOf(trip));
        device.back();
        Couple.open(device, CommemorationActivity.class);
        View tripRow = row("第一次旅行");
        Couple.drag(device, tripRow.findViewById(R.id.swipeMenuLayout), -300, 0);
        tripRow.findViewById(R.id.deleteButton).performClick();
        device.waitMs(800);
        // Deleting the day the home timer points at resets the stored id to "0".
        assertEquals("the home timer leaves a deleted day", "0", com.cydabex.space.util.SharedPreUtil.getInstance().getHomeTimeId());
        assertNull(day(c, "第一次旅行"));
    }
}
