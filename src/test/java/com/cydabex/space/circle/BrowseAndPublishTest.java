/*
 * Tests the community lists and publishing on top of CircleBase, which creates users in the store,
 * logs in, opens the community tab, and posts through the server's HTTP API. Lists are picked by
 * index, and index 1 is the one shown after tapping 最新.
 */
package com.cydabex.space.circle;

import com.cydabex.space.ui.circle.create.TopicCreateActivity;
import com.cydabex.space.ui.circle.talk.TalkSelectListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The hot and new lists with the talk header, and publishing a post. */
@RunWith(RobolectricTestRunner.class)
public class BrowseAndPublishTest extends CircleBase {

    @Test
    public void listsShowTalksRefreshAndLoadMore() throws Exception {
        Store.User a = user("阿花", 2);
        Store.User b = user("阿草", 1);
        open(a);
        assertTrue("official talks head the hot list", shows("声音小站") && shows("用声音说心事"));
        assertTrue("talks of users, two a row", shows("情感树洞") && shows("今天吃什么"));

        // Twenty-four posts by 阿草 exceed one page. A refresh puts 第23帖, the last one published,
        // first and loads 20 rows, and loading more adds to that count.
        for (int i = 0; i < 24; i++) {
            publish(b, "第" + i + "帖", 0);
        }
        device.tapText("最新");
        pull(1, true);
        assertEquals("第23帖", texts(list(1), "contentText").get(0));
        int first = list(1).getAdapter().getItemCount();
        assertEquals(20, first);
        pull(1, false);
        assertTrue("the next page is added", list(1).getAdapter().getItemCount() > first);
    }

    @Test
    public void publishTextAndPhotosInATalkHeadsTheNewList() throws Exception {
        Store.User a = user("阿花", 2);
        // Two pictures of different sizes are written to the device's Pictures folder for the
        // picker.
        picture("wide.png", 1200, 800);
        picture("tall.png", 600, 900);
        open(a);
        device.tapText("发帖");
        device.waitMs(500);
        assertTrue(device.top() instanceof TopicCreateActivity);

        device.tap("talkLinear");
        assertTrue(device.top() instanceof TalkSelectListActivity);
        device.tapText("晒恩爱");
        assertEquals("# 晒恩爱 #", texts("talkNameText").get(0));

        device.tap("addImageRel");
        device.tapText("图片");
        pick("wide.png", "tall.png");
        // Picking both files shows one closeImage per chosen picture, 2 in all.
        assertEquals(2, all(device.screenRoot(), "closeImage").size());

        device.tap("barRight");
        // Sending before any text is entered shows 请添加内容. Once text is in, the editor closes and
        // leaves one activity.
        assertTrue("no text yet", shows("请添加内容"));
        device.type("contentEdit", "今天去看海");
        device.tap("barRight");
        device.waitMs(2500);
        assertTrue("closes when sent", device.stack().size() == 1);

        JsonObject mine = newest(a);
        assertEquals("今天去看海", mine.get("brief").getAsString());
        assertEquals("晒恩爱", mine.getAsJsonArray("talks").get(0).getAsJsonObject().get("title").getAsString());
        assertEquals(2, mine.getAsJsonArray("media").size());
        String url = mine.getAsJsonArray("media").get(0).getAsString();
        // Each media URL ends with its picture's width x height, so the first must match one of
        // the two sizes.
        assertTrue(url, url.matches(".*_(600x900|1200x800)\\.png"));

        device.tapText("最新");
        pull(1, true);
        assertEquals("今天去看海", texts(list(1), "contentText").get(0));
    }
}
