/*
 * Checks MainActivity's four tabs for a coupled and a single user, the calls made at start-up, and
 * leaving with the back key. shown() returns the class of the first non-hidden fragment in the
 * support fragment manager, which the tests take as the current tab. Each test builds its
 * accounts, launches through Homes, then switches tabs with tapText; tearDown destroys the
 * remaining activities.
 */
package com.cydabex.space.home;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.cydabex.space.host.Device;
import com.cydabex.space.ui.MainActivity;
import com.cydabex.space.ui.chat.SinglePersonMode.ChatSingleMainFrag;
import com.cydabex.space.ui.circle.TopicListMainFrag;
import com.cydabex.space.ui.home.doublePerson.LoveFrag;
import com.cydabex.space.ui.home.singlePerson.HomeSingleFrag;
import com.cydabex.space.ui.me.MeFrag;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The main screen: its four tabs in both modes, its start-up calls and leaving it with back. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Device device = new Device(new PrintStream(new ByteArrayOutputStream()));

    @After
    public void tearDown() {
        Homes.close(device);
    }

    /**
     * Returns null when there are no fragments or all are hidden.
     */
    private Class<?> shown() {
        for (Fragment f : ((AppCompatActivity) device.top()).getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                return f.getClass();
            }
        }
        return null;
    }

    @Test
    public void coupleTabsAndStartUpCalls() {
        Store.User me = Homes.user("阿明", "1");
        Homes.couple(me, Homes.user("小红", "2"), 10);
        Homes.launch(device, me);
        assertTrue(device.top() instanceof MainActivity);
        assertEquals(LoveFrag.class, shown());
        // /user/nikkatsu, /user/loginaddress and /user/info reached the server
        String today = StringUtils.getCurrentTimeType(1);
        // did checks the server's log of calls by user, day, method and path.
        assertTrue(Homes.store().did(me.userid, today, "POST", "/user/nikkatsu"));
        assertTrue(Homes.store().did(me.userid, today, "POST", "/user/loginaddress"));
        // The saved user name matches the server account, showing the user info call came back.
        assertEquals("阿明", SharedPreUtil.getInstance().getUserName());

        // In couple mode the chat tab starts ChatDetailActivity instead of switching fragments, so
        // LoveFrag stays shown; clickStarts does not push the started screen.
        assertEquals("ChatDetailActivity", Homes.started(Homes.clickStarts(device, Homes.tile(Homes.root(device), "聊天"))));
        assertEquals(LoveFrag.class, shown());
        device.tapText("社区");
        assertEquals(TopicListMainFrag.class, shown());
        device.tapText("我的");
        assertEquals(MeFrag.class, shown());
        device.tapText("首页");
        assertEquals(LoveFrag.class, shown());
    }

    @Test
    public void singleTabs() {
        Store.User me = Homes.user("阿明", "1");
        Homes.launch(device, me);
        // A single user has lovehomeid 0, which loggedIn stores as the lover tag "0".
        assertEquals("0", SharedPreUtil.getInstance().getLoverTag());
        assertEquals(HomeSingleFrag.class, shown());
        device.tapText("聊天");
        assertEquals(ChatSingleMainFrag.class, shown());
        device.tapText("社区");
        assertEquals(TopicListMainFrag.class, shown());
        device.tapText("我的");
        assertEquals(MeFrag.class, shown());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        Store.User me = Homes.user("阿明", "1");
        Homes.launch(device, me);
        device.back();
        // The first back press only shows a toast.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // Waiting 2100 ms lets the two-second window lapse, so the next back counts as a first
        // press again and the activity stays.
        device.waitMs(2100);
        device.back();
        assertNotNull(device.top());
        assertFalse(device.top().isFinishing());
        // This press falls within two seconds of the last, so MainActivity finishes and settle
        // drops it, leaving the stack empty.
        device.back();
        assertTrue(device.stack().isEmpty());
    }
}
