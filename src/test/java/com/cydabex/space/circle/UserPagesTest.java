/*
 * Robolectric UI tests for the community pages, run against a test server seeded through
 * `CircleBase` helpers and direct requests. Each test sets up users, posts, collections or gifts,
 * signs in as the first user and opens the latest feed. From there it taps through to a profile
 * and asserts on the top activity, on the texts shown, and in one place on the server's store. The
 * first test covers a user's posts and collection. The second covers a single's profile page and
 * the screens it leads to.
 */
package com.cydabex.space.circle;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.cydabex.space.common.picturePreview.PicturePreviewActivity;
import com.cydabex.space.ui.chat.ChatDetailActivity;
import com.cydabex.space.ui.chat.giftReceive.GiftReceiveActivity;
import com.cydabex.space.ui.otherPersonPage.UserTopicListActivity;
import com.cydabex.space.ui.otherPersonPage.single.SingleUserDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A user's posts and the own collection; a single's profile page. */
@RunWith(RobolectricTestRunner.class)
public class UserPagesTest extends CircleBase {

    @Test
    public void userPostsAndOwnCollection() throws Exception {
        Store.User a = user("阿花", 2);
        Store.User b = user("阿草", 1);
        // `publish` returns the new post's id, and the collect request below needs that id in its
        // path.
        int theirs = publish(b, "收藏这篇", 0);
        publish(a, "我自己的", 0);
        // The collection-tab assertion further down depends on this request putting b's post into
        // a's collection; a's own post must not appear there.
        call("POST", "/topic/do/" + a.userid + "/3/" + theirs + "/1", null);

        open(a);
        device.tapText("最新");
        pull(1, true);
        device.tapText("我自己的");
        device.waitMs(800);
        // This is the author avatar in the post detail's top bar; clicking it is how the user
        // topic list opens.
        all(device.find("barLinear"), "headImage").get(0).performClick();
        device.waitMs(800);
        assertTrue(device.top() instanceof UserTopicListActivity);
        assertEquals("阿花", texts("nameText").get(0));
        // a has published exactly one post, so the count shows "1".
        assertEquals("1", texts("topicCountText").get(0));
        assertEquals("我自己的", texts(device.find("recyclerView"), "contentText").get(0));
        device.tap("tabCollectText");
        device.waitMs(800);
        assertEquals("收藏这篇", texts(device.find("recyclerView"), "contentText").get(0));

        // The first back leaves the topic list and the second leaves the post detail, landing on
        // the feed again so b's post can be opened.
        device.back();
        device.back();
        device.tapText("收藏这篇");
        device.waitMs(800);
        all(device.find("barLinear"), "headImage").get(0).performClick();
        device.waitMs(800);
        assertEquals("阿草", texts("nameText").get(0));
        // `device.find` gives null when no view has that id, so viewing someone else's profile
        // must not create the collect tab at all.
        assertNull("another's collection stays hidden", device.find("tabCollectText"));
    }

    @Test
    public void singleProfileWithPhotosFollowChatGiftsAndPosts() throws Exception {
        Store.User a = user("阿花", 2);
        Store.User b = user("阿草", 1);
        // The logo is set on the store user before the app signs in, so the profile loads it from
        // the server's files path.
        b.logo = server.baseUrl() + "/files/b_640x640.png";
        // The extra JSON fragment adds one 600x800 picture item to the post; it is the only
        // picture, so the strip below must hold exactly one child.
        publish(b, "我的单身日记", 0, ",{\"type\":1,\"furl\":\"" + server.baseUrl() + "/files/d_600x800.png\",\"width\":600,\"height\":800}");
        // The gift goes from a to b, which is why b's profile shows a gift count of "1".
        call("POST", "/message/giftgiving", "{\"fuserid\":" + a.userid + ",\"tuserid\":" + b.userid + ",\"itemid\":1,\"is_watchad\":1}");

        open(a);
        device.tapText("最新");
        pull(1, true);
        // The avatar is found by the row where b's name appears rather than by a fixed index, so
        // the test does not depend on feed order.
        int row = texts(list(1), "nameText").indexOf("阿草");
        all(list(1), "headImage").get(row).performClick();
        device.waitMs(800);
        assertTrue(device.top() instanceof SingleUserDetailActivity);
        assertEquals("阿草", texts("barTitleText").get(0));
        assertEquals("a photo of each post with photos", 1, ((ViewGroup) device.find("horScrolllinear")).getChildCount());
        assertEquals("1", texts("giftText").get(0));

        assertEquals("the photos start at the top of the page", 0, pictureOffset(device.find("bannerLinear")));
        clickable(device.find("bannerLinear"), ImageView.class).performClick();
        device.settle();
        assertTrue(device.top() instanceof PicturePreviewActivity);
        device.back();

        device.tap("attentionText");
        device.waitMs(400);
        assertEquals("已关注", texts("attentionText").get(0));
        // This reads the server's store directly, proving the follow tap sent a request and did
        // not only change the label.
        assertTrue(server.store.isFollowing(a.userid, b.userid));

        device.tap("chatText");
        assertTrue(device.top() instanceof ChatDetailActivity);
        // The chat screen receives b's id as a string extra under "key0"; the gift screen below
        // gets the same extra.
        assertEquals(b.userid + "", device.top().getIntent().getStringExtra("key0"));
        device.back();
        device.tap("giftLinear");
        assertTrue(device.top() instanceof GiftReceiveActivity);
        assertEquals(b.userid + "", device.top().getIntent().getStringExtra("key0"));
        device.back();

        device.tap("topicTitleText");
        device.waitMs(800);
        // The top activity is passed as the failure message so a wrong screen is named in the
        // report.
        assertTrue(String.valueOf(device.top()), device.top() instanceof UserTopicListActivity);
        assertEquals("我的单身日记", texts(device.find("recyclerView"), "contentText").get(0));
        assertEquals("the visit from this profile", "1", texts("visitorCountText").get(0));
    }
}
