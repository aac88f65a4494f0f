/*
 * Drives the login flow end to end through the app's screens against the test server's shared
 * Store, then checks both the screen reached and what the server recorded. Each test creates the
 * users it needs in the store. It then either sets a token so the app starts as already logged in,
 * or taps through the phone-code screen. Device waits give the app's network replies time to land
 * before anything is asserted.
 */
package com.cydabex.space.login;

import android.widget.TextView;

import com.cydabex.space.host.Device;
import com.cydabex.space.ui.MainActivity;
import com.cydabex.space.ui.invite.InviteLoverActivity;
import com.cydabex.space.ui.login.LoginPhoneCodeActivity;
import com.cydabex.space.ui.login.LoginUserActivity;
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
import static org.junit.Assert.assertTrue;

/** Log in with a phone code, complete the profile, pair or stay single, come back later. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Device output goes to an in-memory buffer that is never read, so these tests print nothing.
     */
    private final Device device = new Device(new PrintStream(new ByteArrayOutputStream()));
    private Store store;

    @Before
    public void agreedBefore() {
        // The store is shared with the server, so users added here are what the app's requests
        // find, and changes the app makes show up on these same objects.
        store = Device.server().store;
        // An open count of "1" lets the app start past the first-run agreement screen, which a new
        // device still shows in the countdown test.
        SharedPreUtil.getInstance().setAppOpenCount("1");
        SharedPreUtil.getInstance().setLoveUrl(Device.server().baseUrl());
    }

    /**
     * Ids come from the store's counter, so phone and invitation code are unique: an id of 7 gives
     * phone "1397" and code "C7". An incomplete user launches into the profile screen, a complete
     * one into the pairing screen.
     */
    private Store.User user(boolean complete) {
        Store.User u = new Store.User();
        u.userid = store.nextId++;
        u.phone = "139" + u.userid;
        u.invitationCode = "C" + u.userid;
        u.complete = complete;
        store.users.add(u);
        return u;
    }

    private void loggedIn(Store.User u) {
        // The token is the user id as text; with it set, launching skips the login screens.
        SharedPreUtil.getInstance().setToken(String.valueOf(u.userid));
    }

    @Test
    public void phoneCodeLoginChecksThenLogsIn() {
        device.launch().tap("oneClickLoginText");
        assertTrue(device.top() instanceof LoginPhoneCodeActivity);
        // A five-digit number fails the app's own check before any code is requested.
        device.type("phoneEdit", "12345");
        device.tap("checkCodeText");
        assertEquals("请正确填写电话号", device.hud());
        device.type("phoneEdit", "13900000001");
        device.tap("submitRel");
        assertEquals("请正确填写验证码", device.hud());
        // After this request the server keeps the issued code in store.codes under this phone,
        // which is read back below.
        device.tap("checkCodeText");
        device.waitMs(500);
        // The wrong code "0" is rejected by the server, so the HUD text only appears after the
        // wait.
        device.type("checkCodeEdit", "0");
        device.tap("submitRel");
        device.waitMs(500);
        assertEquals("验证码错误", device.hud());
        device.type("checkCodeEdit", store.codes.get("13900000001"));
        device.tap("submitRel");
        device.waitMs(1000);
        assertTrue(device.top() instanceof LoginUserActivity);
    }

    @Test
    public void profileNeedsAllFourThenSaves() {
        Store.User u = user(false);
        loggedIn(u);
        device.launch().waitMs(600);
        assertTrue(device.top() instanceof LoginUserActivity);
        device.type("nameText", "Ann");
        device.tap("womanSexLinear");
        device.tap("submitRel");
        // With the photo and birthday still missing, submitting shows no HUD text.
        assertEquals("", device.hud());
        device.tap("selectPicImage");
        device.tapText("photo1.jpg");
        device.tapText("确定");
        device.tap("birthdayText");
        // The birthday picker is confirmed at its initial value.
        device.tapText("确定");
        device.tap("submitRel");
        device.waitMs(2000);
        assertTrue(device.top() instanceof InviteLoverActivity);
        assertEquals("Ann", u.nickname);
        // The woman button is saved as sex "2".
        assertEquals("2", u.sex);
        // The chosen photo was uploaded, so the logo points at a file under the server's /files/
        // path.
        assertTrue(u.logo.startsWith(Device.server().baseUrl() + "/files/"));
    }

    @Test
    public void partnerCodeBindsOneLoveHome() {
        Store.User a = user(true);
        Store.User b = user(true);
        loggedIn(b);
        device.launch().waitMs(1000);
        assertTrue(device.top() instanceof InviteLoverActivity);
        // An unknown code is answered with a toast, not a HUD.
        device.type("codeEdit", "nothing");
        device.tap("bindText");
        device.waitMs(500);
        assertEquals("邀请码不正确", ShadowToast.getTextOfLatestToast());
        device.type("codeEdit", a.invitationCode);
        device.tap("bindText");
        device.waitMs(1500);
        assertTrue(device.top() instanceof MainActivity);
        // Binding creates one love home shared by both users, and the app keeps its id as the
        // lover tag.
        assertTrue(a.lovehomeid > 0);
        assertEquals(a.lovehomeid, b.lovehomeid);
        assertEquals(String.valueOf(a.lovehomeid), SharedPreUtil.getInstance().getLoverTag());
    }

    @Test
    public void stayingSingleOpensSingleMain() {
        Store.User c = user(true);
        loggedIn(c);
        device.launch().waitMs(1000);
        device.tap("singleText");
        device.waitMs(1000);
        assertTrue(device.top() instanceof MainActivity);
        assertEquals(1, c.issingle);
        // Staying single leaves the lover tag at "0".
        assertEquals("0", SharedPreUtil.getInstance().getLoverTag());
    }

    @Test
    public void returningUserGoesStraightToMain() {
        Store.User d = user(true);
        // A user who is complete and already single skips pairing on launch.
        d.issingle = 1;
        loggedIn(d);
        device.launch().waitMs(1500);
        assertTrue(device.top() instanceof MainActivity);
    }

    @Test
    public void codeCountdownStaysOnThePhoneThatAskedForIt() {
        device.launch().tap("oneClickLoginText");
        device.type("phoneEdit", "13900000003");
        device.tap("checkCodeText");
        device.waitMs(500);
        // A new device shows the agreement again, so it is accepted before reaching the login
        // screen.
        device.newDevice();
        device.tap("userPowerPolicySubmit");
        device.waitMs(1500);
        device.tap("oneClickLoginText");
        device.waitMs(2000);
        // Two seconds after opening, the button reads "获取" again: the countdown started on the
        // first device does not carry over to the new one.
        assertEquals("获取", ((TextView) device.find("checkCodeText")).getText().toString());
        device.type("phoneEdit", "13900000004");
        device.tap("checkCodeText");
        device.waitMs(500);
        // The new device can request a code, and the request reaches the server for the new
        // number.
        assertTrue(store.codes.containsKey("13900000004"));
    }

    @Test
    public void wechatLoginFailsWithoutWechat() {
        device.launch().tap("wxText");
        device.waitMs(500);
        // With no WeChat on the device, the WeChat login ends in a toast.
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
    }
}
