/*
 * Robolectric test that walks the first launch and login by phone code, then a paired user's home,
 * anniversary, discovery, chat and gift panel. It runs on a 360×740 dp xhdpi screen with native
 * graphics. Helpers find a view by id and then by text, check it with Layouts.faultsOf (an empty
 * string means no fault), and touch it before letting the device run a given time. The steps
 * depend on order: each touch opens the screen the next assertion expects, and the paired users
 * are made in the store before the second device signs in.
 */
package com.cydabex.space;

import android.provider.Settings;
import android.view.View;

import com.cydabex.space.gold.Users;
import com.cydabex.space.host.Device;
import com.cydabex.space.host.Layouts;
import com.cydabex.space.ui.MainActivity;
import com.cydabex.space.ui.chat.ChatDetailActivity;
import com.cydabex.space.ui.commemoration.CommemorationActivity;
import com.cydabex.space.ui.discovery.DiscoveryActivity;
import com.cydabex.space.ui.login.LoginActivity;
import com.cydabex.space.ui.login.LoginPhoneCodeActivity;
import com.cydabex.space.ui.login.LoginUserActivity;
import com.cydabex.space.util.SharedPreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The way in from the first screen on a phone of 360 x 740 dp, by finger: each control touched or
 * looked at has a size, lies on the screen and is not covered by another view that takes the touch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreensTest {
    /**
     * The device's printed output goes to an in-memory stream and is discarded.
     */
    private final Device device = new Device(new PrintStream(new ByteArrayOutputStream()));

    private View view(String idOrText) {
        // Id lookup first; the text search is the fallback and covers only the current top window.
        View v = device.find(idOrText);
        if (v == null) {
            v = Device.findByText(device.screenRoot(), idOrText);
        }
        assertNotNull(idOrText, v);
        return v;
    }

    /** The views can be seen: not 0 px, not off the screen, not covered, readable. */
    private void shows(String... idsOrTexts) {
        for (String s : idsOrTexts) {
            // Each view is checked against the current screen root; any non-empty result fails the
            // test and shows the view's name.
            assertEquals(s, "", Layouts.faultsOf(device.screenRoot(), view(s)));
        }
    }

    private void touch(String idOrText, long waitMs) {
        touch(view(idOrText), waitMs);
    }

    private void touch(View v, long waitMs) {
        // Climbs to the nearest ancestor with a click listener, such as the clickable layout
        // around a label, so the check and the touch hit the view that handles it. Without one it
        // stops at the topmost View.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        assertEquals("", Layouts.faultsOf(device.screenRoot(), v));
        Layouts.touch(v);
        // Lets the device run this long so requests and screen changes started by the touch can
        // finish.
        device.waitMs(waitMs);
    }

    @Test
    public void theWayInTakesAFingerOnEachScreen() {
        device.launch();
        shows("webView", "cancelText");
        touch("userPowerPolicySubmit", 1500);
        assertTrue(device.top() instanceof LoginActivity);
        touch("moreLoginText", 0);
        touch("phoneLoginText", 0);
        assertTrue(device.top() instanceof LoginPhoneCodeActivity);
        shows("phoneEdit", "checkCodeEdit");
        device.type("phoneEdit", "13900000001");
        // The wait lets the code request reach the server store, where the code for this number is
        // then read and typed.
        touch("checkCodeText", 2500);
        device.type("checkCodeEdit", Users.store().codes.get("13900000001"));
        touch("submitRel", 2000);
        assertTrue(device.top() instanceof LoginUserActivity);
        shows("selectPicImage", "manSexLinear", "womanSexLinear", "birthdayText", "nameText", "submitRel");

        // a couple's home, chat and gift panel
        Store.User ming = Users.user("阿明", 100);
        Store.User hong = Users.user("小红", 50);
        Users.couple(ming, hong);
        // A fresh device with cleared data. The Android ID ends in the last two digits of the user
        // id, and the stored token signs the app in as this user.
        device.newDevice();
        Settings.Secure.putString(device.app().getContentResolver(), Settings.Secure.ANDROID_ID, "a11d0000000000" + (ming.userid % 100));
        SharedPreUtil.getInstance().setToken(String.valueOf(ming.userid));
        touch("userPowerPolicySubmit", 1500);
        assertTrue(device.top() instanceof MainActivity);
        // Closes the popup that the home screen opens before its own controls are touched.
        touch("closeImage", 300);
        touch("纪念日", 1000);
        assertTrue(device.top() instanceof CommemorationActivity);
        device.back();
        touch("更多发现", 1000);
        assertTrue(device.top() instanceof DiscoveryActivity);
        shows("barBack", "squareLinear");
        device.back();
        // The chat tab is found by text only inside tabLinear, so the same word elsewhere on
        // screen is not matched.
        touch(Device.findByText(device.find("tabLinear"), "聊天"), 1000);
        assertTrue(device.top() instanceof ChatDetailActivity);
        shows("editText", "hintCloseLinear");
        touch("giftSelectLinear", 1000);
        shows("goldSubmitText", "goldRedPacketLinear");
        touch("玫瑰花", 300);
        // Picking the gift shows its price text, checked to be visible.
        shows("20金币");
    }
}
