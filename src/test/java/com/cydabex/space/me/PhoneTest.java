/*
 * Drives the phone row in settings, first for a user whose phone is cleared, which opens the bind
 * screen, and then for a user as Me.user creates them, which opens the replace screen. Each test
 * reads the code the server issued from Me.store().codes. It then checks both the screen and the
 * phone field of the Store.User. openPhone is the shared entry: the user must already be in the
 * store and set up before it runs, because the phone value decides which screen opens.
 */
package com.cydabex.space.me;

import com.cydabex.space.host.Device;
import com.cydabex.space.ui.me.MeSetActivity;
import com.cydabex.space.ui.me.phoneBind.PhoneBindActivity;
import com.cydabex.space.ui.me.phoneReplace.PhoneReplaceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Binding a phone and replacing it: the code, its countdown and the checks. */
@RunWith(RobolectricTestRunner.class)
public class PhoneTest {
    /**
     * Device output goes to a byte stream that nothing reads, so its log is discarded.
     */
    private final Device device = new Device(new PrintStream(new ByteArrayOutputStream()));

    /**
     * Goes through sign-in, the me tab, settings and then the phone row; the short wait lets
     * settings open before the row is tapped.
     */
    private void openPhone(Store.User me) {
        Me.signIn(device, me);
        Me.meTab(device);
        device.tap("setView");
        device.waitMs(300);
        device.tap("phoneLinear");
    }

    @Test
    public void bindPhoneWithTheCodeSent() {
        Store.User me = Me.user("阿单", "2");
        // An empty phone is what sends the phone row to PhoneBindActivity instead of the replace
        // screen.
        me.phone = "";
        Store.User other = Me.user("别人", "1");
        openPhone(me);
        assertTrue(device.top() instanceof PhoneBindActivity);

        // A seven-digit number is refused before any request, so the hint shows without a wait.
        device.type("phoneEdit", "1380000");
        device.tap("checkCodeText");
        assertTrue(Me.shows(device, "请正确填写电话号"));
        // The other user's number is already bound, so the server refuses it and the button keeps
        // its label with no countdown.
        device.type("phoneEdit", other.phone);
        device.tap("checkCodeText");
        device.waitMs(300);
        assertTrue(Me.shows(device, "该手机号已绑定其他账号"));
        assertEquals("获取", Me.text(device, "checkCodeText"));

        // Builds a number unique to this user: userid 12345 gives 12345 % 10000 = 2345, padded to
        // four digits, so the number is 13700002345.
        String phone = "1370000" + String.format("%04d", me.userid % 10000);
        device.type("phoneEdit", phone);
        device.tap("checkCodeText");
        // Waiting past a second lets the countdown tick, so the label reads as digits followed by
        // "s".
        device.waitMs(1100);
        assertTrue(Me.text(device, "checkCodeText"), Me.text(device, "checkCodeText").matches("\\d+s"));
        // Chooses a code that surely differs from the one sent: "1111" when the sent code is
        // "0000", otherwise "0000".
        device.type("checkCodeEdit", "0000".equals(Me.store().codes.get(phone)) ? "1111" : "0000");
        device.tap("submitRel");
        device.waitMs(300);
        assertTrue(Me.shows(device, "验证码错误"));
        // A wrong code must leave the stored phone empty.
        assertEquals("", me.phone);

        device.type("checkCodeEdit", Me.store().codes.get(phone));
        device.tap("submitRel");
        device.waitMs(800);
        assertEquals(phone, me.phone);
        assertTrue(device.top() instanceof MeSetActivity);
        assertEquals(phone, Me.text(device, "phoneText"));
    }

    @Test
    public void replacePhoneNeedsNumberAndCode() {
        Store.User me = Me.user("阿单", "2");
        openPhone(me);
        assertTrue(device.top() instanceof PhoneReplaceActivity);

        // Uses a different prefix from the bind test, so the new number differs from any phone set
        // up by Me.user.
        String phone = "1360000" + String.format("%04d", me.userid % 10000);
        device.type("phoneEdit", phone);
        // Submitting with a number but no code is refused with the code hint.
        device.tap("submitRel");
        assertTrue(Me.shows(device, "请正确填写验证码"));
        device.tap("checkCodeText");
        device.waitMs(300);
        device.type("checkCodeEdit", Me.store().codes.get(phone));
        device.tap("submitRel");
        device.waitMs(800);

        assertEquals(phone, me.phone);
        assertTrue(device.top() instanceof MeSetActivity);
        assertEquals(phone, Me.text(device, "phoneText"));
    }
}
