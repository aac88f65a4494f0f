/*
 * Checks posting with a video or a voice clip through the create-post screen, then reads the
 * stored post back with newest(). The video tests register a file before picking it; two sizes of
 * the same name are refused on send. The voice test records by pressing and releasing voiceRel. It
 * holds the stub server's store lock so an upload is still running when send is tapped. For the
 * second clip, it points URLManager.loveUrl at a missing path during release so that upload fails,
 * and restores it before sending.
 */
package com.cydabex.space.circle;

import android.Manifest;
import android.view.View;

import com.cydabex.space.app.URLManager;
import com.cydabex.space.ui.circle.create.TopicCreateActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a post with a video or a voice clip, and the checks on them. */
@RunWith(RobolectricTestRunner.class)
public class PublishMediaTest extends CircleBase {

    /**
     * Opens the create-post screen from 发帖, so the caller must be on a screen that shows it.
     */
    private void startPost() {
        device.tapText("发帖");
        device.waitMs(500);
    }

    @Test
    public void publishVideoShowsItsPreviewInTheList() throws Exception {
        Store.User a = user("阿花", 2);
        // Registers a 1280x720 video for the picker; the stored sizes and preview name are checked
        // against these numbers.
        video("trip.mp4", 1280, 720, 0);
        open(a);
        startPost();
        device.tap("addImageRel");
        device.tapText("视频");
        pick("trip.mp4");
        device.type("contentEdit", "海边的视频");
        device.tap("barRight");
        // barRight sends the post; the wait covers the upload before the store is read.
        device.waitMs(2500);

        JsonObject mine = newest(a);
        assertEquals("海边的视频", mine.get("brief").getAsString());
        JsonObject v = mine.getAsJsonObject("video");
        assertEquals(1280, v.get("width").getAsInt());
        assertEquals(720, v.get("height").getAsInt());
        assertTrue(v.get("videoimg").getAsString().endsWith("_1280x720.png"));

        device.tapText("最新");
        pull(1, true);
        assertEquals(10, list(1).getAdapter().getItemViewType(0));
    }

    @Test
    public void videoOverTheLimitsIsRefused() throws Exception {
        Store.User a = user("阿花", 2);
        // The two tries differ only in the last argument, 60 and then 30. Both are refused, the
        // first on the send tap itself, which is why no wait comes before its toast check.
        video("huge.mp4", 640, 480, 60);
        open(a);
        startPost();
        device.tap("addImageRel");
        device.tapText("视频");
        pick("huge.mp4");
        device.type("contentEdit", "太大了");
        device.tap("barRight");
        assertEquals("您的视频压缩后仍然过大，请更换", ShadowToast.getTextOfLatestToast());

        // Back leaves the create screen so startPost opens a fresh one.
        device.back();
        video("huge.mp4", 640, 480, 30);
        startPost();
        device.tap("addImageRel");
        device.tapText("视频");
        pick("huge.mp4");
        device.type("contentEdit", "压缩后还是大");
        device.tap("barRight");
        device.waitMs(500);
        assertTrue("the plain compressor hands the file on as it is", shows("您的视频压缩后仍然过大，请更换"));
        // Neither refused try may leave a post in the store.
        assertNull(newest(a));
    }

    @Test
    public void voicePostInTheVoiceTalk() throws Exception {
        Store.User a = user("阿花", 2);
        // Recording needs RECORD_AUDIO granted on the app.
        shadowOf(device.app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        open(a);
        device.tapText("晒恩爱");
        device.tap("createTopicImage");
        assertTrue(device.top() instanceof TopicCreateActivity);
        // Voice input is offered only when posting in 声音小站.
        assertNull("voice only in the voice talk", device.find("openVoiceImage"));
        // Two backs close the create screen and then the talk page.
        device.back();
        device.back();

        device.tapText("声音小站");
        device.waitMs(1000);
        device.tap("createTopicImage");
        assertEquals("# 声音小站 #", texts("talkNameText").get(0));
        device.tap("openVoiceImage");
        device.waitMs(600);
        // press keeps voiceRel held; the three-second wait gives the clip the duration of at least
        // one second asserted later.
        View record = press("voiceRel");
        device.waitMs(3000);
        device.type("contentEdit", "听我唱歌");
        // Everything in this block runs before the clip's upload can finish, so send must be
        // refused with the uploading toast. The lock is released before the waits that let the
        // upload end.
        synchronized (server.store) {
            // the server answers nothing while the test holds its store: the clip is still uploading
            release(record);
            assertNotNull(device.find("voiceLinear"));
            device.tap("barRight");
            assertTrue(shows("正在上传音频，请稍后"));
        }
        device.waitMs(800);
        // The second send, after the upload has finished, publishes the post.
        device.tap("barRight");
        device.waitMs(2000);

        JsonObject mine = newest(a);
        assertEquals("听我唱歌", mine.get("brief").getAsString());
        assertTrue(mine.getAsJsonObject("audio").get("seconds").getAsInt() >= 1);
        // The stored audio must carry both a duration and a non-empty videourl.
        assertFalse(mine.getAsJsonObject("audio").get("videourl").getAsString().isEmpty());

        // a clip whose upload failed is uploaded again by the next tap on send
        device.tap("createTopicImage");
        device.tap("openVoiceImage");
        device.waitMs(600);
        record = press("voiceRel");
        device.waitMs(3000);
        device.type("contentEdit", "再唱一首");
        // The clip's upload goes to loveUrl, so /gone makes this release's upload fail. The URL is
        // restored before send, so the retry reaches the server.
        URLManager.loveUrl = server.baseUrl() + "/gone";
        release(record);
        device.waitMs(800);
        URLManager.loveUrl = server.baseUrl();
        device.tap("barRight");
        // The first send after the failure restarts the upload and is refused with the uploading
        // toast; the second send publishes.
        assertTrue(shows("正在上传音频，请稍后"));
        device.waitMs(800);
        device.tap("barRight");
        device.waitMs(2000);
        assertEquals("再唱一首", newest(a).get("brief").getAsString());
    }
}
