/*
 * Checks the home of a user without a love home: which tool tiles appear for each sex and which
 * activity each opens, the task dot that clears once the task centre is opened that day, and
 * choosing a background. opens() clicks a view through clickStarts and returns the short class
 * name of the activity it started; since nothing is pushed, the home stays on top and one root
 * serves every tile.
 */
package com.cydabex.space.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.cydabex.space.R;
import com.cydabex.space.host.Device;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The single home: people to explore, tool tiles, task dot, own background. */
@RunWith(RobolectricTestRunner.class)
public class SingleHomeTest {
    private final Device device = new Device(new PrintStream(new ByteArrayOutputStream()));

    @After
    public void tearDown() {
        Homes.close(device);
    }

    private String opens(View v) {
        return Homes.started(Homes.clickStarts(device, v));
    }

    @Test
    public void tilesOpenTheirScreens() {
        Store.User me = Homes.user("阿明", "1");
        Homes.launch(device, me);
        View root = Homes.root(device);
        // Homes.text returns null when no shown view has the text, so a man has no such tile.
        assertNull("no period tile for a man", Homes.text(root, "大姨妈"));
        assertEquals("DiaryListActivity", opens(Homes.tile(root, "我的日记")));
        assertEquals("SingleRankMainActivity", opens(Homes.tile(root, "礼物榜单")));
        assertEquals("SignDetailActivity", opens(Homes.tile(root, "任务中心")));
        Intent assistant = Homes.clickStarts(device, Homes.tile(root, "我的消息"));
        assertEquals("ChatDetailActivity", Homes.started(assistant));
        // The message tile opens a chat with fixed values in key0 and key1, not with a user from
        // the store.
        assertEquals("17242277", assistant.getStringExtra("key0"));
        assertEquals("2", assistant.getStringExtra("key1"));
        assertEquals("ExploreActivity", opens(device.find("exploreLinear")));
        assertEquals("ShakeActivity", opens(device.find("shakeImage")));
    }

    @Test
    public void womanSeesPeriodTileAndTheTaskDotUntilOpened() {
        Store.User me = Homes.user("小芳", "2");
        Homes.launch(device, me);
        View root = Homes.root(device);
        assertNotNull(Homes.text(root, "大姨妈"));
        View task = Homes.tile(root, "任务中心");
        // The dot shows before the task centre is opened and goes once it is, with today saved as
        // the day it was cleared.
        assertEquals(View.VISIBLE, task.findViewById(R.id.hintDText).getVisibility());
        assertEquals("SignDetailActivity", opens(task));
        assertEquals(View.GONE, task.findViewById(R.id.hintDText).getVisibility());
        assertEquals(StringUtils.getCurrentTimeType(1), SharedPreUtil.getInstance().getHomeTaskHintD());
    }

    @Test
    public void ownBackgroundIsTheUsersAlone() {
        Store.User me = Homes.user("阿明", "1");
        Homes.launch(device, me);
        // Tapping the root opens the popup that lists the backgrounds.
        device.tap("rootView");
        device.waitMs(300);
        ViewGroup row = (ViewGroup) ((ViewGroup) device.find("popScrollLinear")).getChildAt(0);
        row.getChildAt(2).performClick(); // the second background (id 2)
        device.waitMs(300);
        // The choice is stored in the server's home state under "u" plus the user id, as there is
        // no love home.
        assertEquals(2, Homes.state().homes.get("u" + me.userid).background);
        assertEquals("", SharedPreUtil.getInstance().getMainTabMode());
    }
}
