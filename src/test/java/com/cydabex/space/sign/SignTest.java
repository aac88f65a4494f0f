/*
 * Robolectric tests of sign-in: the daily dialog, the seven-day streak tiles in the task centre,
 * the tasks screen, the couple calendar with make-up days and a shared month card, and sign-in
 * medals. Couples come from Couple.paired or Couple.single, and gold starts at 100 as the
 * assertions show. The server's day is moved by replacing a static clock in stubserver.SignApi
 * through reflection; the @After method puts it back to now so later tests are unaffected. Shared
 * pictures are read back from the Share singleton through reflection.
 */
package com.cydabex.space.sign;

import android.graphics.Bitmap;
import android.widget.TextView;

import com.cydabex.space.common.share.Share;
import com.cydabex.space.host.Device;
import com.cydabex.space.mens.Couple;
import com.cydabex.space.ui.achievement.MedalShareActivity;
import com.cydabex.space.ui.me.gold.GoldLuckDrawActivity;
import com.cydabex.space.ui.me.gold.GoldRechargeActivity;
import com.cydabex.space.ui.me.sign.SignActivity;
import com.cydabex.space.ui.me.sign.SignShareActivity;
import com.cydabex.space.ui.sign.SignDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Sign-in, tasks and medals. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SignTest {
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final Device device = new Device(new PrintStream(log));
    /**
     * Read once when the test instance is built; used for month comparisons and the expected date
     * texts.
     */
    private final LocalDate today = LocalDate.now();

    /** Moves the stand-in server's day (not the phone's). */
    private static void serverDaysLater(int days) throws Exception {
        // Installs a clock running days ahead of the system clock, so days 0 gives the current
        // time. Only the server's reading of the date moves; the device keeps its own date.
        ReflectionHelpers.setStaticField(Class.forName("stubserver.SignApi"), "clock",
                Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(days)));
    }

    @After
    public void serverToday() throws Exception {
        // Runs after every test, even a failing one, so a moved server day cannot leak into the
        // next test.
        serverDaysLater(0);
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    /**
     * Goes from the me tab to the calendar and waits 500 ms for it to load.
     */
    private void openCoupleCalendar(Couple c) {
        device.tapText("我的");
        device.tap("signLinear");
        device.waitMs(500);
        assertTrue(device.top() instanceof SignActivity);
    }

    private void tapDay(LocalDate day) {
        // A day from the previous month (e.g. yesterday when today is the 1st) is first brought
        // into view by switching the calendar back; days further back are not handled.
        if (day.getMonthValue() != today.getMonthValue()) {
            device.tap("previousMonthLinear");
            device.waitMs(300);
        }
        device.tapText("" + day.getDayOfMonth());
        device.waitMs(300);
    }

    @Test
    public void theDailyDialogSignsOnceGivesItsRewardAndLeadsToTheLuckyDraw() {
        // Passing true on login brings up the daily sign dialog, whose streak and first-day texts
        // are checked next.
        Couple c = Couple.paired(device);
        c.logIn(c.her, true);
        assertEquals("已连续签到0天", text("numText"));
        assertEquals("第1天", text("res_sd_a_title_0"));
        device.tap("submitText");
        device.waitMs(300);
        assertEquals("签到成功", text("titleText"));
        assertEquals("恭喜您获得1次免费抽奖机会快去抽取更多金币吧", text("descText"));
        // 100 + 5 = 105 gold, plus one free draw.
        assertEquals(105, c.her.gold);
        assertEquals(1, c.her.freeDraws);
        device.tap("submitText");
        assertTrue(device.top() instanceof GoldLuckDrawActivity);

        device.restart();
        device.waitMs(1000);
        // After a restart on the same day the dialog is not shown again.
        assertNull("once a day", device.find("numText"));

        c.logIn(c.her, true);
        assertEquals("已连续签到1天", text("numText"));
        device.tap("submitText");
        // A second sign the same day is refused and gold stays at 105.
        assertTrue(log.toString().contains("TOAST: 您今天已经签到过啦～"));
        assertEquals(105, c.her.gold);
    }

    /** From the single home's task centre tile, reopened so it reloads. */
    private void openTaskCentre() {
        // Backs out to the main screen so opening the tile again reloads its data.
        while (!(device.top() instanceof com.cydabex.space.ui.MainActivity)) {
            device.back();
        }
        device.tapText("任务中心");
        device.waitMs(300);
    }

    @Test
    public void theSevenDayStreakCountsDaysInARowAndStartsAgainAfterAMissedDay() throws Exception {
        Couple c = Couple.single(device);
        c.logIn(c.her, false);
        // Server days 0, 1 and 2 in a row: each day the streak reads the previous count, and that
        // day's tile "第(day+1)天" is tapped.
        for (int day = 0; day <= 2; day++) {
            serverDaysLater(day);
            openTaskCentre();
            assertEquals("已连续签到" + day + "天", text("signDayText"));
            device.tapText("第" + (day + 1) + "天");
            device.waitMs(400);
            device.back();
        }
        // Rewards 5, 5 and 10 for days 1 to 3 give 120, with one free draw each.
        assertEquals(100 + 5 + 5 + 10, c.her.gold);
        assertEquals(3, c.her.freeDraws);

        // Jumping to day 4 skips day 3, so the streak restarts at 0. Tapping 第3天 then pays nothing
        // (still 120), while 第1天 pays 5 (125).
        serverDaysLater(4);
        openTaskCentre();
        assertEquals("已连续签到0天", text("signDayText"));
        device.tapText("第3天");
        device.waitMs(400);
        assertEquals(120, c.her.gold);
        device.tapText("第1天");
        device.waitMs(400);
        assertEquals(125, c.her.gold);
    }

    @Test
    public void theTaskCentreOpensATasksScreenAndPaysACompletedTask() {
        Couple c = Couple.paired(device);
        c.logIn(c.her, false);
        device.tapText("我的");
        device.tap("taskDetailImage");
        device.waitMs(300);
        assertTrue(device.top() instanceof SignDetailActivity);
        assertEquals("已连续签到0天", text("signDayText"));
        assertEquals("100", text("goldCountText"));
        assertTrue(c.shows("创建纪念日"));
        device.tapText("去完成");
        // "去完成" only starts another activity; the log records the start.
        assertTrue(log.toString().contains("[started CommemorationCreateActivity]"));
        // Backs out until the tasks screen is on top again.
        while (!(device.top() instanceof SignDetailActivity)) {
            device.back();
        }

        // the reward video plays to its end; the watched task is then paid
        device.tapText("去观看");
        // The reward video runs for about 3.5 seconds before the watched task is done.
        device.waitMs(3500);
        assertTrue(log.toString().contains("HUD: 观看完成"));

        // Setting a phone number and recording a diary-list request make those tasks count as done
        // on the server.
        c.her.phone = "13800000000";
        c.st.record(String.valueOf(c.her.userid), "GET", "/lovers/lovediary/list/" + c.her.userid);
        device.back();
        device.tap("taskDetailImage");
        device.waitMs(300);
        // Three claims pay 5, 10 and 20: 105, 115, then 135, after which every task reads 已领取.
        device.tapText("领取");
        device.waitMs(300);
        assertTrue(c.shows("领取成功，金币+5"));
        assertEquals(105, c.her.gold);
        assertEquals("105", text("goldCountText"));
        device.tapText("领取");
        device.waitMs(300);
        assertEquals(115, c.her.gold);
        device.tapText("领取");
        device.waitMs(300);
        assertEquals(135, c.her.gold);
        assertFalse(c.shows("领取"));
        assertTrue(c.shows("已领取"));
    }

    @Test
    public void theCoupleSignsTodayMakesUpADayAndSharesTheMonth() {
        Couple c = Couple.paired(device);
        c.logIn(c.him, false);
        openCoupleCalendar(c);
        // He signs first: +5, and the share screen opens.
        device.tap("submitImage");
        device.waitMs(300);
        assertTrue(device.top() instanceof SignShareActivity);
        assertTrue(c.shows("签到成功，金币+5"));

        c.logIn(c.her, false);
        openCoupleCalendar(c);
        assertEquals("签到", text("submitNameText"));
        device.tap("submitImage");
        device.waitMs(300);
        // Her sign completes the pair: she gets 10 (110), and he goes from 105 to 110.
        assertTrue(c.shows("签到成功，两人都签到啦，金币+10"));
        assertEquals(110, c.her.gold);
        assertEquals(110, c.him.gold);
        assertEquals("小红&小明", text("nameText"));
        assertEquals("" + today.getMonthValue(), text("monthText"));
        assertEquals("1", text("signCompleteDayText"));
        device.waitMs(1600);
        device.tap("wxfriend");
        device.waitMs(100);
        assertTrue(log.toString().contains("分享失败"));
        UMImageBitmap shared = new UMImageBitmap();
        assertNotNull("the card is shared as a picture", shared.bitmap);
        // Closes the share screen, returning to the calendar.
        device.tap("barRight");

        assertEquals("1", text("signDayText"));
        assertEquals("1", text("doubleCompleteCountText"));
        // Yesterday is unsigned, so the button turns to a make-up costing 20: 110 - 20 = 90.
        tapDay(today.minusDays(1));
        assertEquals("补签", text("submitNameText"));
        device.tap("submitImage");
        device.waitMs(300);
        assertTrue(c.shows("补签成功，花费20金币"));
        assertEquals(90, c.her.gold);
    }

    /** The image the share stand-in was last handed. */
    private static class UMImageBitmap {
        final Bitmap bitmap;

        UMImageBitmap() {
            Object image = ReflectionHelpers.getField(Share.getInstance(), "shareJoyImage");
            bitmap = ReflectionHelpers.getField(image, "bitmap");
        }
    }

    @Test
    public void makingUpADayWithoutEnoughGoldOffersTheRechargeAndDaysOutsideThePairingAreClosed() {
        Couple c = Couple.paired(device);
        // 15 gold is below the 20 a make-up costs.
        c.her.gold = 15;
        c.logIn(c.her, false);
        openCoupleCalendar(c);
        device.tap("previousMonthLinear");
        device.waitMs(300);
        assertEquals("补签", text("submitNameText"));
        device.tap("submitImage");
        device.waitMs(300);
        // The low-gold dialog appears and no gold is taken; its ok button opens recharge.
        assertNotNull(device.find("okText"));
        assertEquals(15, c.her.gold);
        device.tap("okText");
        assertTrue(device.top() instanceof GoldRechargeActivity);
        device.back();

        // Moving the pairing date to today closes every earlier day. Paging forward then back
        // reloads the previous month, whose button is disabled; two pages forward reach next
        // month, also disabled.
        c.st.homes.get(c.her.lovehomeid).lovetime = today.toString();
        device.tap("nextMonthLinear");
        device.tap("previousMonthLinear");
        device.waitMs(300);
        assertEquals("签到", text("submitNameText"));
        assertFalse(device.find("submitImage").isEnabled());
        device.tap("nextMonthLinear");
        device.tap("nextMonthLinear");
        device.waitMs(300);
        assertFalse(device.find("submitImage").isEnabled());
    }

    @Test
    public void medalsAreEarnedFromTheCouplesSignsClaimedAndSharedAsAPicture() {
        Couple c = Couple.paired(device);
        c.logIn(c.her, false);
        device.tapText("我的");
        device.tap("medalLinear");
        device.waitMs(300);
        assertTrue(c.shows("签到勋章"));
        device.tapText("初次签到");
        device.waitMs(300);
        assertTrue(device.top() instanceof MedalShareActivity);
        assertEquals("还没有获得这枚勋章", text("titleText"));
        // An unearned medal offers no share button.
        assertNull(device.find("submitText"));
        device.back();
        device.back();

        // Sign in, close the share screen and go back to the me tab, so the medal list reloads
        // showing the medal as earned.
        device.tap("signLinear");
        device.waitMs(300);
        device.tap("submitImage");
        device.waitMs(300);
        device.tap("barRight");
        device.back();
        device.tap("medalLinear");
        device.waitMs(300);
        device.tapText("初次签到");
        device.waitMs(300);
        // The first tap on an earned medal claims it; after a pause, the second opens its share
        // page.
        assertTrue(c.shows("领取成功"));
        device.waitMs(1600);
        device.tapText("初次签到");
        device.waitMs(300);
        assertTrue(device.top() instanceof MedalShareActivity);
        assertEquals("恭喜获得勋章", text("titleText"));
        assertEquals("累计签到1天", text("countText"));
        // The award date is today in ISO form followed by " 获得".
        assertEquals(today + " 获得", text("timeText"));
        device.tap("submitText");
        device.tap("them_detail_share_wxfriend");
        device.waitMs(100);
        assertTrue(log.toString().contains("分享失败"));
        assertNotNull(new UMImageBitmap().bitmap);
    }
}
