/*
 * Signs in as the second member of a couple and opens the love card from the me tab. It checks the
 * day count, the two names and the award shown. Sharing fails with a toast, and posting to the
 * community uploads exactly one file and pays the award once per day.
 */
package com.cydabex.space.me;

import com.cydabex.space.host.Device;
import com.cydabex.space.ui.me.showLove.ShowLoveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The love card: shown, shared (the share app is not installed here), posted to the community. */
@RunWith(RobolectricTestRunner.class)
public class ShowLoveTest {
    private final Device device = new Device(new PrintStream(new ByteArrayOutputStream()));

    @Test
    public void loveCardIsShownSharedAndPosted() {
        Store.User[] c = Me.couple("2025-02-14");
        Me.signIn(device, c[1]);
        Me.meTab(device);
        device.tap("showLoveView");
        device.waitMs(500);
        assertTrue(device.top() instanceof ShowLoveActivity);
        // The expected count is computed from today, so the test holds on any day; 10 days after
        // the love date gives "10".
        String days = String.valueOf(ChronoUnit.DAYS.between(LocalDate.of(2025, 2, 14), LocalDate.now()));
        assertEquals("我们在一起已经 " + days + " 天了～", Me.text(device, "dayText"));
        assertEquals("小明 ❤ 小红", Me.text(device, "nameText"));
        assertEquals("+10金币", Me.text(device, "awardGoldText"));

        device.tap("them_detail_share_wxcircle");
        device.waitMs(200);
        // No share app is present, so sharing reports failure; the toast text starts with a space.
        assertEquals(" 分享失败", ShadowToast.getTextOfLatestToast());

        // The server's files are counted before posting, so exactly one new upload can be checked.
        int files = Device.server().files.list().length;
        device.tap("sendToTopicText");
        device.waitMs(600);
        assertTrue(Me.shows(device, "发布成功"));
        assertEquals("the rendered card was uploaded", files + 1, Device.server().files.list().length);
        // After the post, the poster's gold equals the 10-coin award.
        assertEquals("the post paid the award", 10, c[1].gold);
        device.back();
        device.tap("showLoveView");
        device.waitMs(500);
        // Reopening the card on the same day shows no further award.
        assertEquals("once a day", "+0金币", Me.text(device, "awardGoldText"));
    }
}
