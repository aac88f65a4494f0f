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

/** Jobs 1 and 2: the hot and new lists with the talk header, and publishing a post. */
@RunWith(RobolectricTestRunner.class)
public class BrowseAndPublishTest extends CircleBase {

    @Test
    public void listsShowTalksRefreshAndLoadMore() throws Exception {
        Store.User a = user("阿花", 2);
        Store.User b = user("阿草", 1);
        open(a);
        assertTrue("official talks head the hot list", shows("声音小站") && shows("用声音说心事"));
        assertTrue("talks of users, two a row", shows("情感树洞") && shows("今天吃什么"));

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

}
