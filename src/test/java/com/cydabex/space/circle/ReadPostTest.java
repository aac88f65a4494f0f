/*
 * Seeds a post with two pictures and a seven-second voice clip, seven comments and four replies to
 * the oldest one, plus a video post. They are then read as another account. The checks cover voice
 * playback and the first page of five comments with its expansion. They also cover replies loaded
 * two at a time, the heat order after re-sorting, the picture preview and the video player.
 */
package com.cydabex.space.circle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cydabex.space.common.picturePreview.PicturePreviewActivity;
import com.cydabex.space.ui.circle.detail.TopicDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.jzvd.JZVideoPlayerStandard;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A post's text, pictures, voice and video, its comments in both orders, and replies. */
@RunWith(RobolectricTestRunner.class)
public class ReadPostTest extends CircleBase {

    /**
     * Reply rows sit inside this container, so texts read over it include replies.
     */
    private ViewGroup comments() {
        return (ViewGroup) device.find("commentLinear");
    }

    @Test
    public void readAPostItsMediaCommentsAndReplies() throws Exception {
        Store.User a = user("阿花", 2);
        Store.User b = user("阿草", 1);
        Store.User c = user("阿树", 1);
        String f = server.baseUrl() + "/files/";
        // The extra JSON pieces add two pictures, whose sizes are in their file names, and a
        // seven-second aac clip.
        int tid = publish(a, "看图说话", 0, ",{\"type\":1,\"furl\":\"" + f + "p1_600x900.png\",\"width\":600,\"height\":900}"
                + ",{\"type\":1,\"furl\":\"" + f + "p2_1200x800.png\",\"width\":1200,\"height\":800}"
                + ",{\"type\":3,\"furl\":\"" + f + "v1.aac\",\"seconds\":7}");
        int oldest = comment(b, tid, "评论0");
        // Six more comments from another account; 评论2 gets two likes so it rises in the heat
        // order.
        for (int i = 1; i < 7; i++) {
            int id = comment(c, tid, "评论" + i);
            if (i == 2) {
                likeComment(a, tid, id);
                likeComment(b, tid, id);
            }
        }
        for (int i = 0; i < 4; i++) {
            // Four replies to the oldest comment feed the paged reply check.
            reply(a, tid, oldest, "回复" + i);
        }
        publish(a, "一段视频", 0, ",{\"type\":2,\"furl\":\"" + f + "m.mp4\",\"videoimg\":\"" + f + "m_1280x720.png\",\"width\":1280,\"height\":720}");

        open(b);
        device.tapText("最新");
        pull(1, true);
        device.tapText("看图说话");
        device.waitMs(800);
        assertTrue(device.top() instanceof TopicDetailActivity);

        device.tap("voicePlayRel");
        assertTrue("the voice plays", all(device.find("headRootView"), "voiceFluGifImage").get(0).isShown());

        // The first page holds five of the seven comments, newest first; moreEvaText loads the
        // other two.
        assertEquals(5, comments().getChildCount());
        assertEquals("评论6", texts(comments(), "contentText").get(0));
        device.tap("moreEvaText");
        assertEquals(7, comments().getChildCount());

        View moreReplies = null;
        // Takes the first shown moreEvaText. Its parent holds the shown reply rows plus the button
        // itself, hence the 1 + counts.
        for (View v : all(comments(), "moreEvaText")) {
            moreReplies = moreReplies == null && v.isShown() ? v : moreReplies;
        }
        ViewGroup replies = (ViewGroup) moreReplies.getParent();
        // Two replies show at first and each tap loads two more: 2, then 4, then the button hides.
        assertEquals(1 + 2, replies.getChildCount());
        moreReplies.performClick();
        device.waitMs(600);
        assertEquals(1 + 4, replies.getChildCount());
        moreReplies.performClick();
        device.waitMs(600);
        assertTrue("no more replies", !moreReplies.isShown());

        device.tap("sortText");
        device.tapText("按热度");
        device.waitMs(600);
        // heat: likes and replies; the rest newest first
        List<String> order = texts(comments(), "contentText");
        // 评论0, with four replies, leads, followed by its shown replies ending in 回复1. Then come
        // 评论2 with two likes and 评论6, the newest of the rest.
        assertEquals("评论0", order.get(0));
        assertEquals("评论2", order.get(order.indexOf("回复1") + 1));
        assertEquals("评论6", order.get(order.indexOf("评论2") + 1));

        assertEquals("the photos start at the top of the post", 0, pictureOffset(device.find("mediaLinear")));
        // The preview counter reads 1/2 or 2/2, depending on which picture clickable finds.
        clickable(device.find("mediaLinear"), ImageView.class).performClick();
        device.settle();
        assertTrue(device.top() instanceof PicturePreviewActivity);
        assertTrue(texts("descText").get(0).matches("[12]/2"));
        device.back();

        // Back to the list to open the video post, whose media area must hold a
        // JZVideoPlayerStandard.
        device.back();
        device.tapText("一段视频");
        device.waitMs(800);
        assertNotNull(find(device.find("mediaLinear"), JZVideoPlayerStandard.class));
    }
}
