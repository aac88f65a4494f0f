/*
 * Opens the single-user profile editor by tapping the name on the me tab, for a user made by
 * Me.user. One test edits photos, height, weight, hobbies and bio, and saves with barRight. A
 * second test checks that empty values and an empty name are refused. A third sends a head photo
 * for real-person checking. Results are read from the Store.User fields, so each check confirms
 * what reached the server. Me.galleryPicture is called before openProfile in the tests that pick
 * pictures.
 */
package com.cydabex.space.me;

import com.cydabex.space.host.Device;
import com.cydabex.space.ui.me.singleUserInfo.SingleHeadUploadActivity;
import com.cydabex.space.ui.me.singleUserInfo.SingleUserInfoSetActivity;
import com.cydabex.space.ui.me.singleUserInfo.TextInputActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.LinkedHashSet;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The single profile (photos, height, hobbies, bio) and the real-person head photo. */
@RunWith(RobolectricTestRunner.class)
public class SingleProfileTest {
    private final Device device = new Device(new PrintStream(new ByteArrayOutputStream()));

    /**
     * Leaves the editor on top, which every test expects as its starting screen.
     */
    private void openProfile(Store.User me) {
        Me.signIn(device, me);
        Me.meTab(device);
        device.tap("nameText");
        device.waitMs(500);
        assertTrue(device.top() instanceof SingleUserInfoSetActivity);
    }

    @Test
    public void photoHeightHobbiesAndBioAreSaved() throws Exception {
        Store.User me = Me.user("阿单", "2");
        Me.galleryPicture();
        openProfile(me);

        // One picked picture adds exactly one entry to photos and shows the upload message.
        device.tap("threeRel");
        Me.pickPicture(device);
        assertEquals(1, me.photos.size());
        assertTrue(Me.shows(device, "上传成功"));

        device.tap("heightText");
        // Height and weight are edited on a separate text screen, and its barRight carries the
        // value back.
        assertTrue(device.top() instanceof TextInputActivity);
        device.type("editText", "168");
        device.tap("barRight");
        // The editor shows the value with a cm suffix, while the store keeps the integer 168.
        assertEquals("168cm", Me.text(device, "heightText"));
        device.tap("weightText");
        device.type("editText", "70.5");
        device.tap("barRight");

        // Hobby tags are tapped by their labels; the four taps leave exactly two ids, 105 and 301,
        // in the stored set.
        device.tapText("运动");
        device.tapText("瑜伽");
        device.tapText("美食");
        device.tapText("火锅");
        device.type("signEdit", "喜欢旅行");
        device.tap("barRight");
        // The save waits long enough for the server to record every field before the checks.
        device.waitMs(800);

        assertEquals(168, me.height);
        // A delta of 0 works because 70.5 is exact in binary, so the typed value must be stored
        // unchanged.
        assertEquals(70.5, me.weight, 0);
        assertEquals("喜欢旅行", me.brief);
        // Set.equals compares members only, so the order of the hobbies does not matter.
        assertEquals(new LinkedHashSet<>(Arrays.asList(105, 301)), me.hobbies);
        assertTrue("closes after saving", !(device.top() instanceof SingleUserInfoSetActivity));
    }

    @Test
    public void emptyNameAndEmptyValueAreRefused() {
        Store.User me = Me.user("阿单", "2");
        openProfile(me);

        device.tap("weightText");
        // Saving an empty value keeps the text screen open; back then returns to the editor.
        device.tap("barRight");
        assertTrue("empty value not taken", device.top() instanceof TextInputActivity);
        device.back();

        // On this screen nameText is an editable field, so it can be cleared directly.
        device.type("nameText", "");
        device.tap("barRight");
        device.waitMs(300);
        assertTrue(Me.shows(device, "名字不能为空"));
        assertEquals("阿单", me.nickname);
    }

    @Test
    public void realPersonHeadIsSentForChecking() throws Exception {
        Store.User me = Me.user("阿单", "2");
        Me.galleryPicture();
        openProfile(me);
        device.tap("oneRel");
        assertTrue(device.top() instanceof SingleHeadUploadActivity);

        device.tap("submitRel");
        // Submitting with no picture shows the hint and leaves realState at 0.
        assertTrue(Me.shows(device, "请选择图片"));
        assertEquals(0, me.realState);

        device.tap("imageRel");
        Me.pickPicture(device);
        device.tap("submitRel");
        device.waitMs(1000);
        // The upload sets realState to 1; after okText closes the result, the editor shows "认证中".
        assertEquals(1, me.realState);
        device.tap("okText");
        device.waitMs(1000);
        assertTrue(device.top() instanceof SingleUserInfoSetActivity);
        assertEquals("认证中", Me.text(device, "authenticationIngText"));
    }
}
