/*
 * Opens settings for a paired user and checks the account values shown there. It then follows the
 * policy, service and feedback links and logs out. page() checks the web screen on top and its
 * title, reads the URL its WebView loaded and goes back. Each link tap must therefore be followed
 * by one page() call, which returns to settings before the next tap.
 */
package com.cydabex.space.me;

import android.webkit.WebView;

import com.cydabex.space.host.Device;
import com.cydabex.space.ui.login.LoginActivity;
import com.cydabex.space.ui.me.MeSetActivity;
import com.cydabex.space.ui.web.WebCommonActivity;
import com.cydabex.space.ui.web.WebFeedBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Settings: the account shown, the policy, service and feedback pages, logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Device device = new Device(new PrintStream(new ByteArrayOutputStream()));

    /**
     * Accepts either web activity type; the URL is read before back, because back closes the
     * screen that holds the WebView.
     */
    private String page(String title) {
        assertTrue(title, device.top() instanceof WebCommonActivity || device.top() instanceof WebFeedBackActivity);
        assertEquals(title, Me.text(device, "barTitle"));
        String url = ((WebView) device.find("webview")).getUrl();
        device.back();
        return url;
    }

    @Test
    public void settingsShowTheAccountOpenThePagesAndLogOut() {
        Store.User me = Me.couple("2024-01-01")[0];
        Me.signIn(device, me);
        Me.meTab(device);
        device.tap("setView");
        device.waitMs(300);
        assertTrue(device.top() instanceof MeSetActivity);
        // The id row shows the numeric userid as plain text.
        assertEquals(String.valueOf(me.userid), Me.text(device, "idText"));
        assertEquals(me.phone, Me.text(device, "phoneText"));
        assertEquals("1.0", Me.text(device, "appVersionText"));
        device.tap("wxLinear");
        device.waitMs(300);
        // WeChat binding fails here; the check makes sure it leaves no progress overlay.
        assertEquals("a failed WeChat binding leaves no progress over the screen", "", device.hud());

        String base = Device.server().baseUrl();
        device.tap("policyText");
        assertEquals(base + "/page/policy", page("隐私政策"));
        device.tap("serviceText");
        assertEquals(base + "/page/service", page("服务协议"));
        device.tap("feedbackText");
        String feedback = page("意见反馈");
        // The feedback URL has a query string: only its prefix and the trailing userid parameter
        // are fixed, so parameters between them can change.
        assertTrue(feedback, feedback.startsWith(base + "/page/feedback?") && feedback.endsWith("&userid=" + me.userid));

        device.tap("loginOutText");
        assertTrue(device.top() instanceof LoginActivity);
        // Logging out clears the stack down to the login screen alone.
        assertEquals(1, device.stack().size());
        // A restart proves the logout was stored, because the next start still asks for a login.
        device.restart();
        device.waitMs(600);
        assertTrue("the next start asks to log in", device.top() instanceof LoginActivity);
    }
}
