/*
 * Walks through a talk as a new member: the hot-talk list and the talk's page with its
 * description, member count and posts. The member then joins, reads the rules page, follows a
 * member from the member list and posts into the talk. The create screen fills in the talk's name,
 * and the post appears under 新帖 but not under 精华. Another account first posts there and joins
 * through the participation API, so the count reads 1人 before joining and 2人 after.
 */
package com.cydabex.space.circle;

import com.cydabex.space.ui.circle.create.TopicCreateActivity;
import com.cydabex.space.ui.circle.talk.TalkMainActivity;
import com.cydabex.space.ui.circle.talk.TalkPersonDetailActivity;
import com.cydabex.space.ui.circle.talk.TalkRuleDetailActivity;
import com.cydabex.space.ui.circle.talk.TalkSelectListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A talk's page, joining it, its lists, members, rules, and posting in it. */
@RunWith(RobolectricTestRunner.class)
public class TalkTest extends CircleBase {

    @Test
    public void openJoinBrowseMembersRulesAndPostInATalk() throws Exception {
        Store.User a = user("阿花", 2);
        Store.User b = user("阿草", 1);
        publish(b, "旅行第一站", 4);
        // The account joined here is the one followed later from the member list.
        call("POST", "/talk/participation/" + b.userid + "/4/1", null);

        open(a);
        device.tapText("热门话题");
        assertTrue(device.top() instanceof TalkSelectListActivity);
        assertEquals("热门话题", texts("barTitle").get(0));
        device.tapText("一起去旅行");
        assertTrue(device.top() instanceof TalkMainActivity);
        device.waitMs(800);
        assertEquals("记录两个人的旅途", texts("descText").get(0));
        assertEquals("1人", texts("countText").get(0));
        assertTrue(texts(device.find("recyclerView"), "contentText").contains("旅行第一站"));

        device.tap("joinText");
        device.waitMs(600);
        assertEquals("已加入", texts("joinText").get(0));
        assertEquals("2人", texts("countText").get(0));

        device.tap("ruleText");
        assertTrue(device.top() instanceof TalkRuleDetailActivity);
        assertEquals("分享真实的旅行故事", texts("text").get(0));
        device.back();

        device.tap("personRootLinear");
        device.waitMs(600);
        assertTrue(device.top() instanceof TalkPersonDetailActivity);
        // Names and follow buttons share row indexes inside personLinear.
        int row = texts(device.find("personLinear"), "nameText").indexOf("阿草");
        all(device.find("personLinear"), "attentionText").get(row).performClick();
        device.waitMs(400);
        assertEquals("已关注", texts(device.find("personLinear"), "attentionText").get(row));
        assertTrue(server.store.isFollowing(a.userid, b.userid));
        device.back();

        // Posting from inside the talk fills its name into talkNameText.
        device.tap("createTopicImage");
        assertTrue(device.top() instanceof TopicCreateActivity);
        assertEquals("# 一起去旅行 #", texts("talkNameText").get(0));
        device.type("contentEdit", "我们也来了");
        device.tap("barRight");
        device.waitMs(2000);
        device.tapText("新帖");
        device.waitMs(800);
        assertEquals("我们也来了", texts(device.find("recyclerView"), "contentText").get(0));

        // The new post was never marked as essence, so the 精华 tab stays empty.
        device.tapText("精华");
        device.waitMs(800);
        assertTrue(texts(device.find("recyclerView"), "contentText").isEmpty());
    }
}
