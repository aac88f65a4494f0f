/*
 * Checks the me tab in both modes: the user's figures and VIP card, which rows appear, and which
 * screen each row opens. Server state is prepared before sign-in, either through the store or
 * through calls to the server's endpoints. The tab then reads these figures when it is opened.
 */
package com.cydabex.space.me;

import com.cydabex.space.diary.Couple;
import com.cydabex.space.host.Device;
import com.cydabex.space.ui.me.MeSetActivity;
import com.cydabex.space.ui.me.MyFriendListActivity;
import com.cydabex.space.ui.me.UserInfoActivity;
import com.cydabex.space.ui.me.lock.LockSetActivity;
import com.cydabex.space.ui.me.meLover.MeLoverNewActivity;
import com.cydabex.space.ui.me.showLove.ShowLoveActivity;
import com.cydabex.space.ui.me.singleUserInfo.SingleUserInfoSetActivity;
import com.cydabex.space.util.SharedPreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.LocalDate;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The me tab shows the user and the VIP card, and its rows open their screens, in both modes. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    private final Device device = new Device(new PrintStream(new ByteArrayOutputStream()));

    @Test
    public void coupleTabShowsUserLoveDaysUnpaidVipAndOpensItsRows() throws Exception {
        Store.User[] c = Me.couple("2024-01-01");
        // 35 gold is set here, and after the sign and the medal claim below the tab shows 40.
        c[0].gold = 35;
        // signed today and claimed the first sign medal
        Couple.call("POST", "/lovers/sign", "{\"userid\":\"" + c[0].userid + "\",\"lovehomeid\":\"" + c[0].lovehomeid
                + "\",\"str_sign_time\":\"" + LocalDate.now() + "\"}");
        // Claims medal 1 for this user in this love home, giving a medal count of 1.
        Couple.call("POST", "/user/receive/medal/" + c[0].lovehomeid + "/" + c[0].userid + "/1", null);
        Me.signIn(device, c[0]);
        Me.meTab(device);

        assertEquals("小明", Me.text(device, "nameText"));
        assertEquals("40", Me.text(device, "goldCountText"));
        assertEquals("1", Me.text(device, "signCountText"));
        assertEquals("1", Me.text(device, "medalCountText"));
        assertEquals("金币", Me.text(device, "goldCountDescText"));
        assertEquals("未开通会员", Me.text(device, "vipTitleText"));
        assertEquals("一人开通，两人共享", Me.text(device, "vipDescText"));
        // An unpaid user's VIP record is "0".
        assertEquals("0", SharedPreUtil.getInstance().getVipRecord());
        // Couple mode hides the single-only rows, so find returns null for them.
        assertNull("single rows hidden", device.find("exploreView"));

        // rows and screens are parallel arrays: each row id is tapped, the screen at the same
        // index must be on top, and back returns to the tab before the next row.
        String[][] rows = {{"headImage", "UserInfoActivity"}, {"myLoverView", "MeLoverNewActivity"},
                {"showLoveView", "ShowLoveActivity"}, {"lockView", "LockSetActivity"}, {"setView", "MeSetActivity"}};
        Class<?>[] screens = {UserInfoActivity.class, MeLoverNewActivity.class, ShowLoveActivity.class,
                LockSetActivity.class, MeSetActivity.class};
        for (int i = 0; i < rows.length; i++) {
            device.tap(rows[i][0]);
            device.waitMs(300);
            assertTrue(rows[i][1], screens[i].isInstance(device.top()));
            device.back();
        }
    }

    @Test
    public void singleTabShowsVisitorsFansFriendsAndOpensSingleRows() {
        Store.User me = Me.user("阿单", "2");
        Store.User friend = Me.user("小李", "1");
        Store.User fan = Me.user("小王", "1");
        Store st = Me.store();
        // friend follows both ways and fan follows one way, so two follow me and one is a friend.
        st.setFollow(me.userid, friend.userid, true);
        st.setFollow(friend.userid, me.userid, true);
        st.setFollow(fan.userid, me.userid, true);
        Me.signIn(device, me);
        Me.meTab(device);

        assertEquals("阿单", Me.text(device, "nameText"));
        assertEquals("关注我的", Me.text(device, "signCountDescText"));
        assertEquals("2", Me.text(device, "signCountText"));
        assertEquals("好友", Me.text(device, "medalCountDsecText"));
        assertEquals("1", Me.text(device, "medalCountText"));
        assertEquals("开通会员，享受更多功能", Me.text(device, "vipDescText"));
        // Single mode hides the couple rows.
        assertNull("couple rows hidden", device.find("myLoverView"));

        // In single mode the name opens the single profile settings, and the medal row opens the
        // friends list.
        device.tap("nameText");
        device.waitMs(300);
        assertTrue(device.top() instanceof SingleUserInfoSetActivity);
        device.back();
        device.tap("medalLinear");
        device.waitMs(300);
        assertTrue(device.top() instanceof MyFriendListActivity);
    }
}
