/*
 * Checks moderation through the app's screens against the stub server. The poster marks one
 * comment as a god comment, deletes another, then deletes the whole post. An admin marks a post as
 * essence, mutes a poster and a commenter, and opens the report page. Each test seeds users, posts
 * and comments through helpers first, then logs in as one account and taps through the UI. Results
 * are checked through toasts, the lists on screen and the server's store or API. Both tests reach
 * a post through openPost, so the 最新 tab must be on screen when it is called.
 */
package com.cydabex.space.circle;

import android.view.View;
import android.widget.NumberPicker;

import com.cydabex.space.ui.MainActivity;
import com.cydabex.space.ui.circle.detail.TopicDetailActivity;
import com.cydabex.space.ui.web.WebCommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** What the poster and an admin may do to posts and comments; the report page. */
@RunWith(RobolectricTestRunner.class)
public class ModerateTest extends CircleBase {

    /**
     * Switches to 最新, refreshes list 1, taps the post with this text and waits for its detail
     * page. The closing assert makes a wrong screen fail here instead of at a later tap.
     */
    private void openPost(String text) {
        device.tapText("最新");
        pull(1, true);
        device.tapText(text);
        device.waitMs(800);
        assertTrue(device.top() instanceof TopicDetailActivity);
    }

    /** Opens the menu of the comment with this text. */
    private void commentMenu(String text) {
        // Comment texts and more buttons are collected in the same view order inside
        // commentLinear, so the text's index picks its button. With duplicate texts, the first
        // match wins.
        List<String> contents = texts(device.find("commentLinear"), "contentText");
        all(device.find("commentLinear"), "moreImage").get(contents.indexOf(text)).performClick();
        // Lets the menu appear before the caller taps one of its items.
        device.settle();
    }

    @Test
    public void posterSetsAGodCommentDeletesOneAndDeletesThePost() throws Exception {
        Store.User a = user("阿花", 2);
        Store.User b = user("阿草", 1);
        int tid = publish(a, "我的帖子", 0);
        comment(b, tid, "好帖");
        comment(b, tid, "广告");

        // Logged in as the poster, so the comment menus offer 神评 and 删除.
        open(a);
        openPost("我的帖子");
        commentMenu("好帖");
        device.tapText("神评");
        device.waitMs(500);
        assertEquals("已设为神评", ShadowToast.getTextOfLatestToast());
        commentMenu("广告");
        device.tapText("删除");
        device.waitMs(800);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The deleted comment must vanish from the open page without reloading it.
        assertFalse(texts(device.find("commentLinear"), "contentText").contains("广告"));

        device.back();
        pull(1, true);
        // After a refresh, the list's first row shows the god comment inside its amazingEvaLinear
        // block.
        assertTrue("the god comment shows under the post", texts(all(list(1), "amazingEvaLinear").get(0), "contentText").contains("好帖"));

        device.tapText("我的帖子");
        device.waitMs(800);
        device.tap("barRightShareImage");
        // The poster's share menu is opened here to delete the post.
        assertNull("the poster deletes, not reports", withText(device.screenRoot(), "举报"));
        device.tapText("删除");
        device.waitMs(1000);
        // Deleting closes the detail page back to MainActivity. The post also drops from the list
        // and from what the store returns to its author.
        assertTrue("the deleted post's page closes", device.top() instanceof MainActivity);
        assertFalse(texts(list(1), "contentText").contains("我的帖子"));
        assertNull(post(tid, a));
    }

    @Test
    public void adminSetsEssenceAndMutesReportOpensThePage() throws Exception {
        // Created with ADMIN_PHONE; the rest of this test relies on this account getting the
        // essence and mute items.
        Store.User admin = user("管理员", 1, ADMIN_PHONE);
        Store.User a = user("阿花", 2);
        Store.User b = user("阿草", 1);
        int tid = publish(a, "灌水", 3);
        comment(b, tid, "顶");
        publish(b, "好内容", 3);

        open(admin);
        device.tapText("最新");
        pull(1, true);
        // Essence is set by a long press on the list row, which is the parent of the view holding
        // the post's text.
        View row = (View) withText(list(1), "好内容").getParent();
        row.performLongClick();
        device.settle();
        device.tapText("设置精华");
        device.waitMs(500);
        assertEquals("已设为精华", ShadowToast.getTextOfLatestToast());
        // The essence tab of 情感树洞 lists the marked post first and leaves out 灌水.
        device.tapText("情感树洞");
        device.waitMs(800);
        device.tapText("精华");
        device.waitMs(800);
        assertEquals("好内容", texts(device.find("recyclerView"), "contentText").get(0));
        assertFalse(texts(device.find("recyclerView"), "contentText").contains("灌水"));
        device.back();

        openPost("灌水");
        device.tap("barRightShareImage");
        device.tapText("禁言");
        // The picker is set to 1, which the toast below reports as a two-hour mute. The comment
        // mute further down confirms without touching a picker.
        find(device.screenRoot(), NumberPicker.class).setValue(1);
        device.tapText("确定");
        device.waitMs(500);
        assertEquals("已禁言2小时", ShadowToast.getTextOfLatestToast());
        commentMenu("顶");
        device.tapText("禁言");
        device.tapText("确定");
        device.waitMs(500);
        // The comment mute is checked through the API: the commenter posting straight to
        // /comment/send gets the muted reply.
        assertTrue("a comment's mute reaches its author", call("POST", "/comment/send", "{\"userid\":\"" + b.userid
                + "\",\"tid\":\"" + tid + "\",\"content\":\"顶\",\"type\":0}").contains("您已被禁言"));

        // The poster muted from the post menu can no longer comment, even on another user's post.
        open(a);
        openPost("好内容");
        device.tap("bottomEvaLinear");
        device.type("editText", "我还能说话吗");
        device.tap("submitText");
        device.waitMs(600);
        assertEquals("您已被禁言，暂时不能评论", ShadowToast.getTextOfLatestToast());
        device.back();

        device.tap("barRightShareImage");
        // This account did not write 好内容, so it gets 举报 in place of 删除. 举报 opens WebCommonActivity
        // with the report URL in its key1 extra.
        assertNull("not the poster: no delete", withText(device.screenRoot(), "删除"));
        device.tapText("举报");
        assertTrue(device.top() instanceof WebCommonActivity);
        assertTrue(device.top().getIntent().getStringExtra("key1").contains("/news/report"));
    }
}
