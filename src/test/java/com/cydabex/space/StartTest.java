/*
 * Robolectric tests of start-up. On a first launch the privacy dialog appears; agreeing stores the
 * test server's base URL as the love URL and opens login, while declining closes the app. A stored
 * open count of "1" skips the dialog.
 */
package com.cydabex.space;

import com.cydabex.space.host.Device;
import com.cydabex.space.ui.login.LoginActivity;
import com.cydabex.space.util.SharedPreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.PrintStream;
import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The start: the privacy dialog on the first launch, then the config and the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Device device = new Device(new PrintStream(new ByteArrayOutputStream()));

    @Test
    public void firstLaunchAgreeLoadsConfigAndOpensLogin() throws Exception {
        device.launch();
        assertNotNull("privacy dialog", device.find("userPowerPolicySubmit"));
        device.tap("userPowerPolicySubmit");
        // Gives the config request time to answer before the stored URL is compared.
        device.waitMs(1500);
        assertEquals(Device.server().baseUrl(), SharedPreUtil.getInstance().getLoveUrl());
        assertTrue(device.top() instanceof LoginActivity);
    }

    @Test
    public void firstLaunchDisagreeClosesTheApp() {
        device.launch();
        device.tap("cancelText");
        // The app counts as closed when no activity is left or the top one is finishing.
        assertTrue(device.stack().isEmpty() || device.top().isFinishing());
    }

    @Test
    public void laterLaunchGoesStraightToLogin() {
        // A non-empty open count marks a later launch, so the privacy dialog is skipped.
        SharedPreUtil.getInstance().setAppOpenCount("1");
        device.launch();
        assertTrue(device.top() instanceof LoginActivity);
        device.waitMs(600);
        // After 600 ms only the login screen is left on the stack, which shows the splash has
        // finished.
        assertEquals("the splash has finished", 1, device.stack().size());
        assertTrue(device.top() instanceof LoginActivity);
    }
}
