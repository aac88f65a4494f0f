/*
 * Opens a seeded post as its author and uses the share menu twice. Sharing to 朋友圈 ends in the 分享失败
 * toast. 复制链接 puts the post's share link on the clipboard. The link must start with the stub
 * server's /topic/share/ path, and fetching that path from the server must return a page
 * containing the post's text.
 */
package com.cydabex.space.circle;

import android.content.ClipboardManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Sharing a post (no share target is installed here) and copying its link. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends CircleBase {

    @Test
    public void shareReportsNoAppAndCopyLinkCopiesThePostsPage() throws Exception {
        Store.User a = user("阿花", 2);
        publish(a, "分享给你们", 0);
        open(a);
        device.tapText("最新");
        pull(1, true);
        device.tapText("分享给你们");
        device.waitMs(800);

        device.tap("barRightShareImage");
        device.tapText("朋友圈");
        device.waitMs(300);
        // The expected toast text starts with a space.
        assertEquals(" 分享失败", ShadowToast.getTextOfLatestToast());

        device.tap("barRightShareImage");
        device.tapText("复制链接");
        assertEquals("已复制到粘贴板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) device.app().getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clip.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(link, link.startsWith(server.baseUrl() + "/topic/share/"));
        assertTrue(call("GET", link.substring(server.baseUrl().length()), null).contains("分享给你们"));
    }
}
