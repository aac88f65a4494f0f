/*
 * Robolectric tests for the couple's check-in tasks, using the shown `Couple` helper. That helper
 * creates two paired users and a home in the server store, writes the sign-in values into
 * preferences and launches the app as `me`. The partner's actions (adding tasks, checking in) are
 * plain HTTP requests through `Couple.call`. Each test then drives the task list, the create
 * screen and the task detail, and checks visible texts through `Couple.shows`. Where it matters, a
 * test also checks the IM messages sent to the partner, the device's logged toasts, or the image
 * saved to the camera folder.
 */
package com.cydabex.space.daka;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydabex.space.R;
import com.cydabex.space.host.Device;
import com.cydabex.space.ui.daka.DakaActivity;
import com.cydabex.space.ui.daka.DakaCreateActivity;
import com.cydabex.space.ui.daka.DakaDetailActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Love check-in: the couple's tasks, creating, checking in, urging, the task detail. */
@RunWith(RobolectricTestRunner.class)
public class DakaTest {
    /**
     * This buffer keeps everything the device prints; the share-image test searches it for the
     * logged toast line.
     */
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final Device device = new Device(new PrintStream(log));

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    /** The partner adds a task on their phone; returns its id. */
    private static String partnerAdds(Couple c, String name) throws Exception {
        // The task is added as the partner, with `isprivate` "0", so it belongs to the couple's
        // shared list.
        String reply = Couple.call("POST", "/lovers/add/clockintask", "{\"userid\":\"" + c.partner.userid
                + "\",\"lovehomeid\":\"" + c.home.id + "\",\"name\":\"" + name + "\",\"isprivate\":\"0\"}");
        // The reply's text is searched for `"data":"<digits>"` and reduced to those digits; for
        // example, `{"code":0,"data":"42"}` gives "42". If the pattern does not match,
        // `replaceAll` returns the whole reply unchanged.
        return reply.replaceAll(".*\"data\":\"(\\d+)\".*", "$1");
    }

    @Test
    public void listShowsTheCouplesTasksWithEachPartnersStateToday() throws Exception {
        Couple c = new Couple("阿明", "小红");
        String task = partnerAdds(c, "一起早睡");
        partnerAdds(c, "每天说晚安");
        // Only the partner checks in, and on just one of the two tasks. That gives 0/2 on my tab
        // and 1/2 on theirs.
        Couple.call("POST", "/lovers/clockin/" + c.home.id + "/" + c.partner.userid + "/" + task, null);
        c.open(device, DakaActivity.class);

        // The counter text mixes a full-width opening parenthesis with a plain closing one, and
        // `shows` compares it exactly.
        assertTrue(Couple.shows(device, "我的打卡 （0/2)"));
        assertTrue(Couple.shows(device, "一起早睡"));
        device.tap("tabOtherText");
        device.waitMs(800);
        assertTrue(Couple.shows(device, "TA的打卡 （1/2)"));
        assertTrue(Couple.shows(device, "TA已打卡"));
        assertTrue(Couple.shows(device, "提醒TA打卡"));
    }

    @Test
    public void createdTaskShowsInTheList() {
        Couple c = new Couple("阿明", "小红");
        c.open(device, DakaActivity.class);
        device.tap("addImage");
        assertTrue(device.top() instanceof DakaCreateActivity);
        device.type("editText", "一起看日落");
        // Five characters typed leave 9 in the remaining-count hint.
        assertEquals("还剩9个字", text("hintCountText"));
        device.tap("barRight");
        device.waitMs(1500);

        assertTrue(device.top() instanceof DakaActivity);
        assertTrue(Couple.shows(device, "我的打卡 （0/1)"));
        assertTrue(Couple.shows(device, "一起看日落"));
    }

    @Test
    public void createChecksShowTheirMessage() throws Exception {
        Couple c = new Couple("阿明", "小红");
        partnerAdds(c, "一起跑步");
        c.open(device, DakaActivity.class);
        device.tap("addImage");
        device.tap("submitRel");
        // `shows` only matches views that are currently shown, so the empty-name prompt must be on
        // screen right after the tap.
        assertTrue("empty name", Couple.shows(device, "请填写打卡名字哦"));
        device.waitMs(2000);
        device.type("editText", "一起跑步");
        device.tap("submitRel");
        device.waitMs(300);
        // The partner already owns a task with this name, so the duplicate is refused and the
        // create screen stays on top.
        assertTrue("the couple has it already", Couple.shows(device, "已经有这个打卡了"));
        assertTrue(device.top() instanceof DakaCreateActivity);
    }

    @Test
    public void recommendedTaskIsAddedFromTheListOrFromItsPreview() {
        Couple c = new Couple("阿明", "小红");
        c.open(device, DakaActivity.class);
        // Tapping "添加" adds a recommended task straight from the list, making my count 0/1.
        device.tapText("添加");
        device.waitMs(1000);
        assertTrue(Couple.shows(device, "我的打卡 （0/1)"));

        device.tapText("一起读书");
        // Opening a recommended task that is not added yet shows a preview whose button reads
        // "添加打卡"; after adding, the same button reads "打卡".
        assertTrue(device.top() instanceof DakaDetailActivity);
        assertEquals("添加打卡", text("submitText"));
        device.tap("submitRel");
        device.waitMs(800);
        assertTrue(Couple.shows(device, "添加成功"));
        assertEquals("打卡", text("submitText"));
        assertEquals("1", text("joinDayText"));
        device.back();
        device.tap("tabMeText");
        device.waitMs(800);
        assertTrue(Couple.shows(device, "我的打卡 （0/2)"));
    }

    @Test
    public void checkInFromTheListCountsTheStreakAndTheDone() throws Exception {
        Couple c = new Couple("阿明", "小红");
        Couple other = new Couple("大伟", "丽丽");
        // A second couple's check-in on a task with the same name gives the detail screen another
        // couple's row to show.
        String task = partnerAdds(other, "一起早睡");
        Couple.call("POST", "/lovers/clockin/" + other.home.id + "/" + other.me.userid + "/" + task, null);
        c.open(device, DakaActivity.class);
        device.tapText("添加");
        device.waitMs(1000);
        device.tapText("打卡");
        device.waitMs(500);

        assertTrue(device.top() instanceof DakaDetailActivity);
        assertTrue(Couple.shows(device, "打卡成功，已连续打卡1天"));
        assertEquals("1", text("continueDayText"));
        assertEquals("1", text("cumulativeDayText"));
        assertEquals("已连续打卡1天", text("submitCompleteText"));
        device.tapText("赞");
        device.waitMs(800);
        ViewGroup rows = (ViewGroup) device.find("listLinear");
        // The second row of `listLinear` is expected to be the other couple's; its count of "1"
        // shows the tap on "赞" was counted once.
        View theirs = rows.getChildAt(1);
        assertEquals("大伟&丽丽", ((TextView) theirs.findViewById(R.id.nameText)).getText().toString());
        assertEquals("their blessings, and no second blessing today", "1", ((TextView) theirs.findViewById(R.id.countZanText)).getText().toString());
        device.back();
        device.waitMs(800);
        // Back on the list, the single added task is now done (1/1) and shows its streak.
        assertTrue(Couple.shows(device, "我的打卡 （1/1)"));
        assertTrue(Couple.shows(device, "已连续打卡1天"));
    }

    @Test
    public void checkInOnTheDetailShowsAQuoteAndASecondCheckInIsRefused() throws Exception {
        Couple c = new Couple("阿明", "小红");
        partnerAdds(c, "每天喝八杯水");
        c.open(device, DakaActivity.class);
        device.tapText("每天喝八杯水");
        device.waitMs(800);
        assertEquals("0", text("continueDayText"));
        device.tap("submitRel");
        device.waitMs(800);
        assertTrue(device.find("famousWordsText") != null);
        assertEquals("1", text("cumulativeDayText"));

        // After a wait, a second check-in on the same day is refused with a message.
        device.waitMs(2000);
        device.tap("submitRel");
        device.waitMs(300);
        assertTrue(Couple.shows(device, "今天已经打过卡了，明天再来吧"));
    }

    /** The texts the app has sent to the partner through IM. */
    private List<String> sentTo(Couple c) {
        final List<String> sent = new ArrayList<>();
        // The query reads up to 10 stored P2P messages in the session keyed by the partner's id.
        // The result arrives in a callback, so the list is filled asynchronously.
        NIMClient.getService(MsgService.class).queryMessageList("" + c.partner.userid, SessionTypeEnum.P2P, 0, 10)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        for (IMMessage m : result) {
                            sent.add(m.getContent());
                        }
                    }
                });
        // The short wait gives the callback time to run before the list is returned.
        device.waitMs(100);
        return sent;
    }

    @Test
    public void urgingThePartnerOnceADaySendsTheChatTextWithTheTasksName() throws Exception {
        Couple c = new Couple("阿明", "小红");
        partnerAdds(c, "一起背单词");
        partnerAdds(c, "一起做饭");
        c.open(device, DakaActivity.class);
        device.tap("tabOtherText");
        device.waitMs(800);
        device.tapText("提醒TA打卡");
        device.waitMs(300);

        assertTrue(device.top() instanceof DakaDetailActivity);
        assertTrue(Couple.shows(device, "已提醒TA打卡"));
        device.waitMs(800);
        assertEquals("已提醒TA", text("submitCompleteText"));
        // The first urge sends exactly one message, naming the task in square brackets.
        assertEquals(Arrays.asList("您的另一半邀请您一起打卡~[一起背单词]"), sentTo(c));
        device.back();
        device.waitMs(800);
        // The list row now shows the already-urged state, so the urge is not offered again today.
        assertTrue("urged already today", Couple.shows(device, "已提醒TA"));

        device.tapText("一起做饭");
        device.waitMs(800);
        device.tap("submitRel");
        device.waitMs(800);
        assertTrue("opened from the row, the urge names the task too", sentTo(c).contains("您的另一半邀请您一起打卡~[一起做饭]"));
        // The second urge, sent from a different task's detail, adds a message of its own, making
        // two in total.
        assertEquals(2, sentTo(c).size());
    }

    @Test
    public void detailShowsTheMonthsLogOfBothAndSavesTheShareImage() throws Exception {
        Couple c = new Couple("阿明", "小红");
        String task = partnerAdds(c, "一起运动");
        // The partner checks in first, so the detail's log has entries from both partners.
        Couple.call("POST", "/lovers/clockin/" + c.home.id + "/" + c.partner.userid + "/" + task, null);
        c.open(device, DakaActivity.class);
        device.tapText("打卡");
        device.waitMs(2000);

        assertTrue(Couple.shows(device, "阿明&小红"));
        assertTrue(Couple.shows(device, "小红&阿明"));
        device.tap("barRight");
        device.tap("downloadLinear");
        // The download's toast is checked through the device log, where it appears as a line
        // prefixed "TOAST: ".
        assertTrue(log.toString().contains("TOAST: 已下载到您的手机相册"));
        File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").listFiles();
        // Exactly one non-empty file must land in the external DCIM/Camera folder.
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }
}
