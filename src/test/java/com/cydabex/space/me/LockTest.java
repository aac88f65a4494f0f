/*
 * Tests the app lock from the lock settings screen: a non-VIP is refused, a VIP creates, changes
 * and turns off a gesture, and a fingerprint can unlock. Each test signs in one partner of a new
 * couple with the vip flag set in the store, then opens the settings. Switches are flipped by
 * clicking their inner switchRel view. The saved gesture is read from ACache, where null means
 * none is set. Restart brings up the lock screen whenever a lock is on.
 */
package com.cydabex.space.me;

import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;

import com.cydabex.space.R;
import com.cydabex.space.host.Device;
import com.cydabex.space.ui.MainActivity;
import com.cydabex.space.ui.me.lock.ACache;
import com.cydabex.space.ui.me.lock.CreateGestureActivity;
import com.cydabex.space.ui.me.lock.GestureLoginActivity;
import com.cydabex.space.ui.me.lock.LockActivity;
import com.cydabex.space.ui.me.lock.LockSetActivity;
import com.cydabex.space.util.SharedPreUtil;
import com.dortevo.zyswitch.ZySwitch2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app lock: VIP only; a gesture asked for at the next start; changed and turned off; fingerprint. */
@RunWith(RobolectricTestRunner.class)
public class LockTest {
    private final Device device = new Device(new PrintStream(new ByteArrayOutputStream()));

    /**
     * Uses the first user of a new couple. Whether lock settings open depends on the store's vip
     * flag.
     */
    private void openLockSettings(boolean vip) {
        Store.User me = Me.couple("2024-01-01")[0];
        // what a paid VIP would have; billing answers unpaid, so only a test sets it
        me.vip = vip ? 1 : 0;
        Me.signIn(device, me);
        Me.meTab(device);
        device.tap("lockView");
        device.waitMs(300);
        assertTrue(device.top() instanceof LockSetActivity);
    }

    private void flip(String switchId) {
        // The click goes to the switch's inner switchRel view, then waits 400 ms for the screen to
        // react.
        device.find(switchId).findViewById(R.id.switchRel).performClick();
        device.waitMs(400);
    }

    private boolean on(String switchId) {
        return ((ZySwitch2) device.find(switchId)).getIsSelect();
    }

    private String message() {
        return Me.text(device, "messageTv");
    }

    private String gesture() {
        // The gesture is kept in ACache under "GesturePassword"; null there means no gesture is
        // set.
        return ACache.get(device.app()).getAsString("GesturePassword");
    }

    @Test
    public void turningTheLockOnNeedsVip() {
        openLockSettings(false);
        flip("handLockSwitch");
        assertTrue(Me.shows(device, "购买VIP可开启解锁功能"));
        // Cancelling the VIP prompt leaves the switch off, the settings screen on top and no
        // gesture saved.
        device.tapText("取消");
        assertFalse(on("handLockSwitch"));
        assertTrue(device.top() instanceof LockSetActivity);
        assertNull(gesture());
    }

    @Test
    public void gestureIsCreatedThenAskedForAtTheNextStart() {
        openLockSettings(true);
        flip("handLockSwitch");
        assertTrue(device.top() instanceof CreateGestureActivity);
        device.draw("lockPatternView", "12");
        // A two-point pattern is refused with the minimum-of-four message.
        assertEquals("至少连接4个点，请重新绘制", message());
        device.draw("lockPatternView", "1478");
        device.draw("lockPatternView", "1475");
        assertEquals("与上次绘制不一致，请重新绘制", message());
        // The first pattern is kept after a mismatch, so drawing it again confirms it and returns
        // to settings with the switch on.
        device.draw("lockPatternView", "1478");
        device.waitMs(400);
        assertTrue(device.top() instanceof LockSetActivity);
        assertTrue(on("handLockSwitch"));

        // With a gesture set, a restart opens the lock screen first, and back does not leave it.
        device.restart();
        device.waitMs(800);
        assertTrue(device.top() instanceof LockActivity);
        device.back();
        assertTrue("back does not unlock", device.top() instanceof LockActivity);
        device.draw("lockPatternView", "1475");
        assertEquals("图案错误，请重试", message());
        // Waits after the error before drawing again; the right pattern then opens the main
        // screen.
        device.waitMs(700);
        device.draw("lockPatternView", "1478");
        assertTrue(device.top() instanceof MainActivity);
    }

    @Test
    public void gestureIsChangedAndTurnedOffAfterCheckingIt() {
        openLockSettings(true);
        flip("handLockSwitch");
        device.draw("lockPatternView", "1235");
        device.draw("lockPatternView", "1235");
        device.waitMs(400);

        // Changing the gesture first asks for the current one, then opens creation for the new
        // one.
        device.tap("handModifyText");
        assertTrue(device.top() instanceof GestureLoginActivity);
        device.draw("lockPatternView", "1235");
        assertTrue(device.top() instanceof CreateGestureActivity);
        device.draw("lockPatternView", "7896");
        device.draw("lockPatternView", "7896");
        device.waitMs(400);
        assertTrue(device.top() instanceof LockSetActivity);

        // Turning the lock off also asks for the current gesture, which by now is the changed one.
        flip("handLockSwitch");
        assertTrue(device.top() instanceof GestureLoginActivity);
        device.draw("lockPatternView", "1235");
        assertEquals("the old one no longer opens it", "图案错误，请重试", message());
        device.waitMs(700);
        device.draw("lockPatternView", "7896");
        device.waitMs(400);
        assertEquals("手势密码已关闭", ShadowToast.getTextOfLatestToast());
        // Once off, the gesture is removed from ACache and the modify row disappears.
        assertNull(gesture());
        assertTrue(device.top() instanceof LockSetActivity);
        assertFalse(on("handLockSwitch"));
        assertNull(device.find("handModifyText"));
    }

    @Test
    public void fingerprintLockIsSetAndOpensTheApp() {
        // The device reports fingerprint support, detected hardware and one enrolled fingerprint,
        // so settings show the fingerprint row.
        shadowOf(device.app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager fm = Shadow.extract(device.app().getSystemService(FingerprintManager.class));
        fm.setIsHardwareDetected(true);
        fm.setDefaultFingerprints(1);
        openLockSettings(true);
        assertEquals(View.VISIBLE, device.find("fingerprintLinear").getVisibility());

        flip("fingerprintLockSwitch");
        // Completes the scan that flipping the switch started; success is stored as fingerprint
        // "1".
        fm.authenticationSucceeds();
        device.waitMs(200);
        assertEquals("指纹开启成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", SharedPreUtil.getInstance().getFingerprint());

        device.restart();
        device.waitMs(800);
        assertTrue(device.top() instanceof LockActivity);
        // A failed scan keeps the lock screen; tapping the image starts a new scan, and its
        // success opens the main screen.
        fm.authenticationFails();
        device.waitMs(200);
        assertTrue("a failed finger keeps it locked", device.top() instanceof LockActivity);
        device.tap("fingerprintImage");
        fm.authenticationSucceeds();
        device.waitMs(200);
        assertTrue(device.top() instanceof MainActivity);
    }
}
