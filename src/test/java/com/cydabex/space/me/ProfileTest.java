/*
 * Signs in as the first user that Me.couple returns and opens the profile from the me tab's head
 * image. Each change is checked on the Store.User fields, which the server updates, so a passing
 * check means the change reached the server. Me.galleryPicture is called before sign-in and ahead
 * of each Me.pickPicture.
 */
package com.cydabex.space.me;

import com.cydabex.space.host.Device;
import com.cydabex.space.ui.me.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The couple profile: avatar, nickname, sex and birthday, each saved as it changes. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private final Device device = new Device(new PrintStream(new ByteArrayOutputStream()));

    @Test
    public void avatarNameSexAndBirthdayAreSaved() throws Exception {
        Store.User me = Me.couple("2024-01-01")[0];
        Me.galleryPicture();
        Me.signIn(device, me);
        Me.meTab(device);
        device.tap("headImage");
        device.waitMs(500);
        assertTrue(device.top() instanceof UserInfoActivity);
        assertEquals("男", Me.text(device, "sexText"));
        device.tap("wxLinear");
        device.waitMs(300);
        // WeChat binding fails here; the check makes sure no progress indicator stays on screen
        // afterwards.
        assertEquals("a failed WeChat binding leaves no progress over the screen", "", device.hud());

        device.tap("headImageLinear");
        Me.pickPicture(device);
        // The upload shows as a logo URL under the server's files path.
        assertTrue("uploaded avatar", me.logo.startsWith(Device.server().baseUrl() + "/files/"));

        device.tap("sexLinear");
        // Picking index 1 stores sex "2", changed from the "男" shown on entry.
        Me.pick(device, 1);
        assertEquals("2", me.sex);
        device.tap("birthDayLinear");
        Me.pick(device, 1996, 7, 8);
        assertEquals("1996-07-08", me.birthday);
        // There is no save tap: typing alone saves the name after a short wait.
        device.type("editText", "大明");
        device.waitMs(500);
        assertEquals("大明", me.nickname);
    }

    @Test
    public void clearedNameIsRefusedAndNotSaved() {
        Store.User me = Me.couple("2024-01-01")[0];
        // Gives the user a logo on the server before sign-in.
        me.logo = Device.server().baseUrl() + "/files/none.png";
        Me.signIn(device, me);
        Me.meTab(device);
        device.tap("nameText");
        device.waitMs(500);

        // Clearing the name shows the hint, and the stored nickname stays "小明", the name this
        // couple member started with.
        device.type("editText", "");
        device.waitMs(300);
        assertTrue(Me.shows(device, "请填写您的昵称"));
        assertEquals("小明", me.nickname);
    }
}
