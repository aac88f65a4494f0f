/*
 * Checks that reactions from one account on another's post reach the author and the server store.
 * The reactions are a text comment, a reply, a voice comment, a like, a collect, a follow and a
 * like on a comment. Posts and comments are seeded through helpers, and the reacting account works
 * through the detail page. Results are read back from server.store, the post, the comment list API
 * and finally the author's own view of the post.
 */
package com.cydabex.space.circle;

import android.Manifest;

import com.cydabex.space.ui.circle.detail.TopicDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One account comments, replies, likes, collects and follows; the other sees it. */
@RunWith(RobolectricTestRunner.class)
public class ReactTest extends CircleBase {

    /**
     * Switches to 最新, refreshes list 1, opens the post with this text and asserts the detail page
     * is on top.
     */
    private void openPost(String text) {
        device.tapText("最新");
        pull(1, true);
        device.tapText(text);
        device.waitMs(800);
        assertTrue(device.top() instanceof TopicDetailActivity);
    }

    @Test
    public void reactionsReachTheOtherAccount() throws Exception {
        Store.User a = user("阿花", 2);
        Store.User b = user("阿草", 1);
        Store.User c = user("阿树", 1);
        int tid = publish(a, "求点赞", 0);
        // The id of the author's own comment is kept to find it in the comment list API later.
        int mine = comment(a, tid, "楼主的话");
        comment(c, tid, "路过");
        shadowOf(device.app()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        open(b);
        openPost("求点赞");
        device.tap("bottomEvaLinear");
        device.type("editText", "写得真好");
        device.tap("submitText");
        device.waitMs(600);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        // Tapping a comment starts a reply to its writer, whose name shows in replyNameText.
        device.tapText("路过");
        assertEquals("阿树", texts("replyNameText").get(0));
        device.type("editText", "同意");
        device.tap("submitText");
        device.waitMs(600);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());

        // audioBottomLinear switches to voice input; holding voiceRel for three seconds records
        // the clip that submitText sends.
        device.tap("audioBottomLinear");
        hold("voiceRel", 3000);
        device.waitMs(600);
        device.tap("submitText");
        device.waitMs(600);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        device.tap("bottomZanLinear");
        device.tap("bottomCollectLinear");
        // Opening a reply to 路过 and backing out comes before the follow tap, so the check below
        // can show attentionText still follows the post's author.
        device.tapText("路过");
        device.back();
        device.tap("attentionText");
        device.waitMs(300);
        // Comment texts and zanText buttons share indexes inside commentLinear, so only the row
        // whose text matches gets its like tapped.
        for (int i = 0; i < comments(); i++) {
            if ("楼主的话".equals(texts(device.find("commentLinear"), "contentText").get(i))) {
                all(device.find("commentLinear"), "zanText").get(i).performClick();
            }
        }
        device.waitMs(600);
        assertTrue("follows the author, not the last one replied to", server.store.isFollowing(b.userid, a.userid));
        assertFalse(server.store.isFollowing(b.userid, c.userid));

        JsonObject seen = post(tid, a);
        assertEquals(1, seen.get("goodcount").getAsInt());
        assertEquals(1, seen.get("collectcount").getAsInt());
        JsonArray list = data("/comment/list/" + a.userid + "/" + tid + "/0/1/20").getAsJsonArray();
        boolean voice = false;
        for (int i = 0; i < list.size(); i++) {
            JsonObject cm = list.get(i).getAsJsonObject();
            // A voice comment has a non-empty url and at least one second.
            voice |= !cm.get("url").getAsString().isEmpty() && cm.get("seconds").getAsInt() >= 1;
            if (cm.get("id").getAsInt() == mine) {
                assertEquals("a like, not a god comment", 1, cm.get("likenum").getAsInt());
                assertEquals(0, cm.get("good_reply").getAsInt());
            }
        }
        assertTrue("the voice comment", voice);

        open(a);
        openPost("求点赞");
        assertEquals("1", texts("bottomZanText").get(0));
        assertEquals("1", texts("bottomCollectText").get(0));
        // Five comments: 楼主的话, 路过, 写得真好, the reply 同意 and the voice comment.
        assertEquals("5", texts("bottomEvaText").get(0));
    }

    /**
     * Counts every contentText under commentLinear, replies included, which matches the index
     * range the loop uses.
     */
    private int comments() {
        return texts(device.find("commentLinear"), "contentText").size();
    }
}
