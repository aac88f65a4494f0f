/*
 * Exercises the period tracker end to end on a Robolectric device with native graphics and a fixed
 * screen size. Each test builds a Couple, logs in as her with the sign dialog off and opens the
 * tracker from the "大姨妈" tile. Periods come from period() straight into the app database or from
 * the setup screen. Checks read screen text, DbUtil rows and the calendar's scheme marks through
 * reflection. Device output goes to log, where toasts appear as "TOAST: " lines. All dates are
 * offsets from today, so each expected value is derived from it.
 */
package com.cydabex.space.mens;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydabex.space.R;
import com.cydabex.space.db.DbUtil;
import com.cydabex.space.host.Device;
import com.cydabex.space.ui.mens.DataActivity;
import com.cydabex.space.ui.mens.DescActivity;
import com.cydabex.space.ui.mens.MensActivity;
import com.cydabex.space.ui.mens.MensAddActivity;
import com.cydabex.space.util.SharedPreUtil;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The period tracker, from the home tile of a woman's phone. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MensTest {
    /**
     * Kept so tests can search the device log for toast lines.
     */
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final Device device = new Device(new PrintStream(log));
    /**
     * Fixed once per test instance; every expected date is an offset from it.
     */
    private final LocalDate today = LocalDate.now();

    /** The periods on the phone: start, cycle, days, end. */
    private List<Map<String, Object>> periods() {
        return DbUtil.getInstance().mensSelectAllData();
    }

    /**
     * Inserts a row with age 18 and an end of start plus cycle minus 1; a 28-day cycle ends 27
     * days after its start.
     */
    private static void period(LocalDate start, int cycle, int days) {
        DbUtil.getInstance().mensInsert(start.toString(), cycle, days, 18, start.plusDays(cycle - 1).toString());
    }

    /**
     * Periods are inserted after logIn, because logIn deletes every database; both preference
     * lengths are set before the tile tap, so the tracker can use them when it opens.
     */
    private Couple openTracker(boolean paired, int days, int cycle, LocalDate... starts) {
        Couple c = paired ? Couple.paired(device) : Couple.single(device);
        c.logIn(c.her, false);
        for (LocalDate start : starts) {
            period(start, cycle, days);
        }
        SharedPreUtil.getInstance().setMensIngTime(days + "");
        SharedPreUtil.getInstance().setMensCircleTime(cycle + "");
        device.tapText("大姨妈");
        return c;
    }

    private CalendarView calendar() {
        return (CalendarView) device.find("calendarView");
    }

    /** Taps the day, going to its month first when another month is shown; lets its records load. */
    private void select(LocalDate day) {
        // The header reads year年month月 with no leading zero; scrolling happens only when it shows
        // another month, followed by a wait for the scroll.
        if (!text("timeSelectText").equals(day.getYear() + "年" + day.getMonthValue() + "月")) {
            calendar().scrollToCalendar(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
            device.waitMs(400);
        }
        ViewGroup grid = calendar();
        // Clicks each shown calendar child whose text equals the day number, so cells outside the
        // current view are ignored.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (cell.isShown() && ((TextView) cell).getText().toString().equals("" + day.getDayOfMonth())) {
                cell.performClick();
            }
        }
        device.waitMs(400);
    }

    private Object mark(LocalDate day, String field) {
        // Reads the calendar's private mSchemeDates map, keyed by the day in yyyyMMdd form; it
        // returns null when the day has no mark.
        Map<String, Calendar> marks = ReflectionHelpers.getField(calendar(), "mSchemeDates");
        Calendar c = marks.get(day.format(DateTimeFormatter.BASIC_ISO_DATE));
        return c == null ? null : ReflectionHelpers.getField(c, field);
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    @Test
    public void setupChecksTheFieldsThenSavesAndOpensTheCalendar() {
        Couple c = Couple.single(device);
        c.logIn(c.her, false);
        device.tapText("大姨妈");
        assertTrue(device.top() instanceof MensAddActivity);
        device.tap("submitText");
        assertTrue(c.shows("请选择月经开始时间"));

        device.tap("mensTimeLinear");
        // A start date in next year is entered first, so the future-date check fires on submit.
        device.type("numberpicker_input", "" + (today.getYear() + 1));
        device.tapText("确定");
        // Confirming each row unchanged keeps its default: a 28-day cycle, 7 days and age 18, as
        // the saved row shows.
        for (String row : new String[]{"mensCircleLinear", "mensDaysLinear", "mensAgeLinear"}) {
            device.tap(row);
            device.tapText("确定");
        }
        assertEquals("28天", text("mensCircleText"));
        device.tap("submitText");
        assertTrue(c.shows("开始时间不能大于当前时间"));
        // A refused submit writes no row.
        assertEquals(0, periods().size());

        device.tap("mensTimeLinear");
        // Confirming the date picker as it opens gives today, the start the saved row records.
        device.tapText("确定");
        device.tap("submitText");
        assertTrue(c.shows("添加成功"));
        Map<String, Object> p = periods().get(0);
        assertEquals(today.toString(), p.get("mensTime"));
        assertEquals(28, p.get("mensCircle"));
        assertEquals(7, p.get("mensDays"));
        assertEquals(18, p.get("age"));
        // The end is 27 days on, the last day of a 28-day cycle.
        assertEquals(today.plusDays(27).toString(), p.get("mensEndTime"));
        assertEquals("7", SharedPreUtil.getInstance().getMensIngTime());
        assertEquals("28", SharedPreUtil.getInstance().getMensCircleTime());
        // Waits after the success message for the calendar screen to open.
        device.waitMs(700);
        assertTrue(device.top() instanceof MensActivity);
        assertEquals("大姨妈第1天", text("fromMensDayText"));
    }

    @Test
    public void calendarMarksPeriodsOvulationAndForecastsAndMovesBetweenMonths() {
        LocalDate start = today.minusDays(10);
        // A period that started 10 days ago with a 28-day cycle: the next start is day 28, and 28
        // - 10 = 18 days away.
        openTracker(false, 5, 28, start);
        LocalDate next = start.plusDays(28);
        assertEquals("距离大姨妈还有18天", text("fromMensDayText"));
        assertEquals("预计下次经期开始日" + next.format(DateTimeFormatter.ofPattern("MM月dd")), text("mensStartTimeText"));

        // Days 0 to 4 are the five period days and carry the period background; day 5 has 0.
        assertEquals(0xFFFB6D9D, mark(start.plusDays(4), "bgColorMens"));
        // A logged period is not a forecast; the next one is.
        assertEquals(false, mark(start, "forecast"));
        assertEquals(0, mark(start.plusDays(5), "bgColorMens"));
        // Day 14 of the cycle is marked as ovulation, with the label "排卵日".
        assertEquals(1, mark(start.plusDays(14), "isOvuDay"));
        assertEquals("排卵日", mark(start.plusDays(14), "bottomText"));
        // Days 9 and 20, on each side of day 14, carry two different scheme colors.
        assertEquals(0xFFFFD173, mark(start.plusDays(9), "schemeColor"));
        assertEquals(0xFF71DC70, mark(start.plusDays(20), "schemeColor"));
        assertEquals(true, mark(next, "forecast"));
        assertEquals(0xFFFB6D9D, mark(next.plusDays(4), "bgColorMens"));
        assertEquals(1, mark(next.plusDays(14), "isOvuDay"));
        // Forecast marks reach at least 20 cycles ahead.
        assertNotNull(mark(start.plusDays(28 * 20), "forecast"));

        // Swiping left shows next month, and the back-to-today tip appears.
        device.swipe("calendarView", "left");
        LocalDate month = today.plusMonths(1);
        assertEquals(month.getYear() + "年" + month.getMonthValue() + "月", text("timeSelectText"));
        assertTrue(device.find("todayTipLinear").isShown());

        device.tap("todayTipLinear");
        assertEquals(today.getYear() + "年" + today.getMonthValue() + "月", text("timeSelectText"));
        // After returning to today's month the tip is missing or hidden.
        assertFalse(device.find("todayTipLinear") != null && device.find("todayTipLinear").isShown());

        device.tap("timeSelectText");
        device.type("numberpicker_input", "" + (today.getYear() + 1));
        device.tapText("确定");
        // After a year is picked, the header pads the month to two digits, unlike the header after
        // a swipe.
        assertEquals(String.format("%d年%02d月", today.getYear() + 1, today.getMonthValue()), text("timeSelectText"));
    }

    @Test
    public void periodCameAndLeftOnTheSelectedDay() {
        // A 7-day period that started 3 days ago.
        LocalDate start = today.minusDays(3);
        openTracker(false, 7, 28, start);

        // Ending it yesterday leaves 3 days: start, start plus 1 and start plus 2.
        select(today.minusDays(1));
        assertEquals("大姨妈走喽", text("mensSwitchText"));
        device.tap("switchRel");
        assertEquals(3, periods().get(0).get("mensDays"));

        // A start 12 days before the current one adds a second row whose cycle is 13 and whose
        // days are 7.
        LocalDate earlier = start.minusDays(12);
        select(earlier);
        assertEquals("大姨妈来喽", text("mensSwitchText"));
        device.tap("switchRel");
        Map<String, Object> p = periods().get(1);
        assertEquals(earlier.toString(), p.get("mensTime"));
        assertEquals(13, p.get("mensCircle"));
        assertEquals(7, p.get("mensDays"));
        assertEquals(0xFFFB6D9D, mark(earlier, "bgColorMens"));
        // Selecting the same day and tapping again removes the row just added.
        select(earlier);
        device.tap("switchRel");
        assertEquals(1, periods().size());
        assertEquals(start.toString(), periods().get(0).get("mensTime"));

        // Moving the current start 4 days earlier grows its cycle from 28 to 32 and keeps 7 days.
        select(start.minusDays(4));
        device.tap("switchRel");
        p = periods().get(0);
        assertEquals(start.minusDays(4).toString(), p.get("mensTime"));
        assertEquals(32, p.get("mensCircle"));
        assertEquals(7, p.get("mensDays"));
    }

    @Test
    public void thePeriodSwitchRefusesFutureDaysDaysTooCloseAndTheLastDay() {
        LocalDate start = today.minusDays(3);
        // Two 5-day periods, 10 days apart.
        Couple c = openTracker(false, 5, 28, start, start.minusDays(10));

        // A future day offers to end the period, but the tap is refused.
        select(today.plusDays(2));
        assertEquals("大姨妈走喽", text("mensSwitchText"));
        device.tap("switchRel");
        assertTrue(c.shows("开始时间不能大于当前时间"));

        // A start 3 days before the current one is refused as too close to it.
        select(start.minusDays(3));
        device.tap("switchRel");
        assertTrue(log.toString().contains("TOAST: 姨妈来得这么频繁是不是记错了?如果记录当日月经，请修改临近的经期哦!"));

        // Start plus 4 is the last of five days, and ending there is refused with a hint.
        select(start.plusDays(4));
        device.tap("switchRel");
        assertTrue(log.toString().contains("TOAST: 如果不是今天，请在结束那天选“是”;如果到今天还没结束，等到未来结束那天选“是”"));
        // Neither refusal changed the two rows.
        assertEquals(2, periods().size());
        assertEquals(5, periods().get(0).get("mensDays"));
        assertEquals(5, periods().get(1).get("mensDays"));

        // A start 70 days back, far from the others, gets the default 28-day cycle as the third
        // row.
        select(start.minusDays(70));
        device.tap("switchRel");
        assertEquals(28, periods().get(2).get("mensCircle"));
    }

    @Test
    public void dailyRecordsShowAgainWhenTheDayIsSelectedAndCancelClearsAValue() {
        // Records go on yesterday, inside a 7-day period that began 2 days ago.
        Couple c = openTracker(false, 7, 28, today.minusDays(2));
        LocalDate day = today.minusDays(1);
        select(day);
        // Each choice is confirmed by a toast, and the toasts are checked together below.
        device.tap("flow3");
        device.tap("pain2");
        device.tap("loveRootLinear");
        device.tap("loveCondomImage");
        device.tap("addMoreRecordLinear");
        device.tap("tempImage");
        device.tap("addTempLinear");
        // Temperature 36 and weight 52 are entered through the number picker.
        device.type("numberpicker_input", "36");
        device.tapText("确定");
        device.tap("addMoreRecordLinear");
        device.tap("weightImage");
        device.tap("addWeightLinear");
        device.type("numberpicker_input", "52");
        device.tapText("确定");
        device.tap("addMoreRecordLinear");
        device.tap("smileImage");
        device.tap("smile2");
        String toasts = log.toString();
        assertTrue(toasts.contains("TOAST: 月经量正常") && toasts.contains("TOAST: 轻微痛") && toasts.contains("TOAST: 挺开心的"));
        // Once every extra record type has been added, the add-more row disappears.
        assertFalse(device.find("addMoreRecordLinear") != null);

        // Going to another day and back proves the records reload from the database.
        select(today);
        assertFalse(device.find("tempRootRel") != null);
        select(day);
        assertEquals("36.00℃", text("tempText"));
        assertEquals("52.0kg", text("weightText"));
        assertTrue(device.find("loveCondomImage").isShown());
        assertEquals(R.drawable.mens_flow_y, drawable("flow3"));
        assertEquals(R.drawable.mens_flow_n, drawable("flow4"));
        assertEquals(R.drawable.mens_pain_y, drawable("pain2"));
        assertEquals(R.drawable.smile_happy_y, drawable("smile2"));
        // A day with records gets flag 1 on its calendar mark.
        assertEquals(1, mark(day, "flag"));
        select(day);
        assertEquals(R.drawable.mens_flow_y, drawable("flow3"));
        assertEquals(R.drawable.mens_pain_y, drawable("pain2"));

        // Tapping the chosen flow again clears it and leaves no type 1 event for the day.
        device.tap("flow3");
        assertEquals(R.drawable.mens_flow_n, drawable("flow1"));
        assertEquals(0, DbUtil.getInstance().eventSelect(day.getYear(), day.getMonthValue(), day.getDayOfMonth(), 1).size());

        // Cancelling the temperature picker deletes the type 4 event and brings back the add row,
        // while the type 3 value "52.0" stays.
        device.tap("tempText");
        device.tapText("取消");
        assertEquals(0, DbUtil.getInstance().eventSelect(day.getYear(), day.getMonthValue(), day.getDayOfMonth(), 4).size());
        assertTrue(device.find("addTempLinear").isShown());
        assertEquals("52.0", DbUtil.getInstance().eventSelect(day.getYear(), day.getMonthValue(), day.getDayOfMonth(), 3).get(0).get("content"));
        assertNotNull(c);
    }

    /**
     * Returns the resource id that the ImageView's drawable was created from, through
     * Robolectric's shadow.
     */
    private int drawable(String id) {
        return org.robolectric.Shadows.shadowOf(((ImageView) device.find(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void historyListsThePeriodsAndDeletingOneMovesTheCalendar() {
        // A 5-day period with a 30-day cycle 40 days ago and a 7-day period with a 28-day cycle 10
        // days ago average to 29 and 6.
        LocalDate older = today.minusDays(40);
        Couple c = Couple.single(device);
        c.logIn(c.her, false);
        period(older, 30, 5);
        period(today.minusDays(10), 28, 7);
        device.tapText("大姨妈");
        device.tap("dataDetailLinear");
        assertTrue(device.top() instanceof DataActivity);
        assertEquals("29", text("mensCircleText"));
        assertEquals("6", text("mensDaysText"));
        assertEquals(today.minusDays(10).toString(), text("timeText"));

        // barRight switches on edit mode, and its label becomes "关闭".
        device.tap("barRight");
        assertEquals("关闭", text("barRightText"));
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) device.find("recyclerView");
        // the current period keeps its mark in edit mode
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.curDayImage).getVisibility());
        // Position 1 is the older period, so the list shows the newest first.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.selectLinear).performClick();
        device.tap("deleteText");
        assertEquals(1, periods().size());
        assertEquals(today.minusDays(10).toString(), periods().get(0).get("mensTime"));
        // Waits for the deletion to settle before going back to the calendar.
        device.waitMs(600);
        device.back();
        assertTrue(device.top() instanceof MensActivity);
        // The deleted period leaves no mark at all, not even a background of 0.
        assertNull(mark(older, "bgColorMens"));
        assertEquals(0xFFFB6D9D, mark(today.minusDays(10), "bgColorMens"));
    }

    @Test
    public void settingsChangeTheCycleUsedForNewPeriodsAndTheGlossaryOpens() {
        // A 5-day period that started 20 days ago, with a 28-day cycle.
        Couple c = openTracker(false, 5, 28, today.minusDays(20));
        device.tap("descLinear");
        assertTrue(device.top() instanceof DescActivity);
        assertTrue(c.shows("排卵日"));
        device.tap("barBack");

        device.tap("mensSetLinear");
        assertEquals("28", text("circleText"));
        device.tap("circleLinear");
        device.type("numberpicker_input", "35");
        device.tapText("确定");
        device.tap("submitText");
        // The new cycle is written to preferences, and periods added later use it.
        assertEquals("35", SharedPreUtil.getInstance().getMensCircleTime());

        select(today);
        // A period started today takes the 35-day cycle, so its end is today plus 34.
        device.tap("switchRel");
        Map<String, Object> p = periods().get(0);
        assertEquals(today.toString(), p.get("mensTime"));
        assertEquals(35, p.get("mensCircle"));
        assertEquals(today.plusDays(34).toString(), p.get("mensEndTime"));
    }

    @Test
    public void changesAreUploadedAndThePartnersPhoneDownloadsThem() {
        Couple c = Couple.paired(device);
        c.logIn(c.her, false);
        device.tapText("大姨妈");
        device.tap("mensTimeLinear");
        device.tapText("确定");
        for (String row : new String[]{"mensCircleLinear", "mensDaysLinear", "mensAgeLinear"}) {
            device.tap(row);
            device.tapText("确定");
        }
        device.tap("submitText");
        // Waits long enough for her phone's changes to reach the server.
        device.waitMs(6000);

        // Logging in as him on the same device wipes the local database, so the row checked below
        // can only come from a download.
        c.logIn(c.him, false);
        // Gives the download time to finish before the tracker opens.
        device.waitMs(1500);
        device.tapText("大姨妈");
        assertTrue(device.top() instanceof MensActivity);
        Map<String, Object> p = periods().get(0);
        assertEquals(today.toString(), p.get("mensTime"));
        assertEquals(28, p.get("mensCircle"));
        assertEquals(7, p.get("mensDays"));
        assertEquals(today.plusDays(27).toString(), p.get("mensEndTime"));
        assertEquals("大姨妈第1天", text("fromMensDayText"));
    }
}
