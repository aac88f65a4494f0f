package com.cydabex.space.me;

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
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.Function;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The partner pages, and changing the day the couple got together. */
@RunWith(RobolectricTestRunner.class)
public class PartnerTest {
    private final Device device = new Device(new PrintStream(new ByteArrayOutputStream()));

    @Test
    public void partnerPageShowsPartnerAndTogetherDayChangesFollow() {
        Store.User[] c = Me.couple("2024-01-01");
        Store st = Me.store();
        Function<Store.User, List<String>> pics = st.diaryPics;
        st.diaryPics = u -> u == c[1] ? Arrays.asList("a.png", "b.png") : pics.apply(u);
        try {
            Me.signIn(device, c[0]);
            Me.meTab(device);
            device.tap("myLoverView");
            device.waitMs(500);
            assertTrue(device.top() instanceof MeLoverNewActivity);
            assertEquals("小红", Me.text(device, "nameText"));
            assertTrue(Me.shows(device, "共2张"));
        } finally {
            st.diaryPics = pics;
        }

        device.tap("headImage");
        device.waitMs(300);
        assertTrue(device.top() instanceof MeLoverActivity);
        assertEquals("2024-01-01", Me.text(device, "timeText"));
        assertEquals("1995-03-04", Me.text(device, "birthdayText"));

        Calendar next = Calendar.getInstance();
        next.add(Calendar.YEAR, 1);
        device.tap("timeLinear");
        Me.pick(device, next.get(Calendar.YEAR));
        assertTrue(Me.shows(device, "在一起的日子不能晚于今天"));
        assertEquals("2024-01-01", st.homes.get(c[0].lovehomeid).lovetime);

        device.tap("timeLinear");
        Me.pick(device, 2025, 2, 14);
        assertEquals("2025-02-14", st.homes.get(c[0].lovehomeid).lovetime);
        String days = String.valueOf(ChronoUnit.DAYS.between(LocalDate.of(2025, 2, 14), LocalDate.now()));
        device.back();
        device.back();
        assertEquals(days, Me.text(device, "countDayText"));

        device.restart();
        device.waitMs(800);
        assertEquals("the home timer follows", days, Me.text(device, "dayText"));
    }
}
