/*
 * Builds two photo records that share one server image and differ only in description. The list is
 * serialized with the app's Gson and the viewer is started through the app's startActivity, with
 * the top activity as the parent. The tests check that the description follows the pager's current
 * page and that back leaves the viewer.
 */
package com.cydabex.space.me;

import android.support.v4.view.ViewPager;

import com.cydabex.space.common.picturePreview.PicturePreviewActivity;
import com.cydabex.space.common.picturePreview.been.PicturePreviewData;
import com.cydabex.space.host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The photo viewer, started as the community pages start it: swiping shows each photo's text; back closes. */
@RunWith(RobolectricTestRunner.class)
public class PicturePreviewTest {
    private final Device device = new Device(new PrintStream(new ByteArrayOutputStream()));

    @Test
    public void photosSwipeWithTheirTextAndBackCloses() {
        Me.signIn(device, Me.user("阿单", "2"));
        List<PicturePreviewData> photos = new ArrayList<>();
        for (String desc : new String[]{"海边", "山顶"}) {
            PicturePreviewData p = new PicturePreviewData();
            // Both records point at the same file, so only desc tells the pages apart.
            p.setImageUrl(Device.server().baseUrl() + "/files/none.png");
            p.setImageThumbUrl(p.getImageUrl());
            p.setDesc(desc);
            // Each record carries initPosition 1, and the viewer opens on the second photo, "山顶",
            // as the first check shows.
            p.setInitPosition(1);
            photos.add(p);
        }
        device.app().startActivity(PicturePreviewActivity.class, device.top(), 3, device.app().gson.toJson(photos));
        // settle lets the new activity start and lay out before its text is read.
        device.settle();
        assertTrue(device.top() instanceof PicturePreviewActivity);
        assertEquals("山顶", Me.text(device, "descText"));

        ((ViewPager) device.find("viewPager")).setCurrentItem(0);
        device.settle();
        assertEquals("海边", Me.text(device, "descText"));
        device.back();
        assertFalse(device.top() instanceof PicturePreviewActivity);
    }
}
