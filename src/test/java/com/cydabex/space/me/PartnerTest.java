/*
 * Checks the partner page from the first user's side, and that changing the day the couple got
 * together is refused for the future, saved to the love home, and shown on the tab and the home
 * screen. The partner's diary and anniversary are created through server calls before sign-in.
 * Picker wheels are set through Me.pick, which confirms with the dialog's button.
 */
package com.cydabex.space.me;

import com.cydabex.space.diary.Couple;
import com.cydabex.space.gold.Users;
import com.cydabex.space.host.Device;
import com.cydabex.space.ui.me.meLover.MeLoverActivity;
import com.cydabex.space.ui.me.meLover.MeLoverNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The partner pages, and changing the day the couple got together. */
@RunWith(RobolectricTestRunner.class)
public class PartnerTest {
    private final Device device = new Device(new PrintStream(new ByteArrayOutputStream()));

    @Test
    public void partnerPageShowsPartnerAndTogetherDayChangesFollow() throws Exception {
        Store.User[] c = Me.couple("2024-01-01");
        Store st = Me.store();
        // the partner's phone: a diary with two photos and an anniversary
        Couple.call("POST", "/lovers/add/lovediary", "{\"lovehomeid\":\"" + c[1].lovehomeid + "\",\"fuserid\":\"" + c[1].userid
                + "\",\"contents\":\"海边\",\"listPic\":[{\"pic\":\"a.png\"},{\"pic\":\"b.png\"}]}");
        Couple.call("POST", "/lovers/add/commemorationday", "{\"lovehomeid\":\"" + c[1].lovehomeid + "\",\"fuserid\":\"" + c[1].userid
                + "\",\"name\":\"初见\",\"str_record_time\":\"2024-01-01 09:30:00\"}");
        Me.signIn(device, c[0]);
        Me.meTab(device);
        device.tap("myLoverView");
        device.waitMs(500);
        assertTrue(device.top() instanceof MeLoverNewActivity);
        assertEquals("小红", Me.text(device, "nameText"));
        assertTrue(Me.shows(device, "共2张"));
        assertEquals("1", Me.text(device, "diaryText"));
        assertEquals("1", Me.text(device, "commemorationText"));

        device.tap("headImage");
        device.waitMs(300);
        assertTrue(device.top() instanceof MeLoverActivity);
        assertEquals("2024-01-01", Me.text(device, "timeText"));
        assertEquals("1995-03-04", Me.text(device, "birthdayText"));

        // Only the year wheel is turned, to next year, which the app rejects; the home's lovetime
        // stays as it was.
        Calendar next = Calendar.getInstance();
        next.add(Calendar.YEAR, 1);
        device.tap("timeLinear");
        Me.pick(device, next.get(Calendar.YEAR));
        assertTrue(Me.shows(device, "在一起的日子不能晚于今天"));
        assertEquals("2024-01-01", st.homes.get(c[0].lovehomeid).lovetime);

        device.tap("timeLinear");
        // Year, month and day wheels are set, and the home's lovetime becomes that day in
        // year-month-day form with zero padding.
        Me.pick(device, 2025, 2, 14);
        assertEquals("2025-02-14", st.homes.get(c[0].lovehomeid).lovetime);
        // The count shown is whole days from the picked day to today.
        String days = String.valueOf(ChronoUnit.DAYS.between(LocalDate.of(2025, 2, 14), LocalDate.now()));
        device.back();
        device.back();
        assertEquals(days, Me.text(device, "countDayText"));

        // After a restart the home screen's day count updates on a timer, so this polls until it
        // matches rather than waiting a fixed time.
        device.restart();
        // the home's timer ticks each real second
        Users.waitFor(device, () -> days.equals(Me.text(device, "dayText")));
        assertEquals("the home timer follows", days, Me.text(device, "dayText"));
    }
}
