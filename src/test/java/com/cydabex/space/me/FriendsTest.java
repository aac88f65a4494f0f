/*
 * Checks that the single-mode friends list on the me tab shows only mutual follows, and that
 * unfollowing updates both the list and the server. Follows are set straight in the store before
 * signing in. The list is then read through its RecyclerView adapter count and the first row's
 * name.
 */
package com.cydabex.space.me;

import android.support.v7.widget.RecyclerView;

import com.cydabex.space.host.Device;
import com.cydabex.space.ui.me.MyFriendListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The friends list (single mode) holds mutual follows; unfollowing removes the row. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    private final Device device = new Device(new PrintStream(new ByteArrayOutputStream()));

    /**
     * Counts adapter items rather than visible views, so rows scrolled off screen still count.
     */
    private int rows() {
        return ((RecyclerView) device.find("recyclerView")).getAdapter().getItemCount();
    }

    @Test
    public void mutualFollowsAreListedAndUnfollowRemovesTheRow() {
        Store st = Me.store();
        Store.User me = Me.user("阿单", "2");
        Store.User li = Me.user("小李", "1");
        Store.User wang = Me.user("小王", "1");
        Store.User oneWay = Me.user("路人", "1");
        // li and wang follow both ways; oneWay is followed only by me, so the list shows exactly
        // 2.
        for (Store.User f : new Store.User[]{li, wang}) {
            st.setFollow(me.userid, f.userid, true);
            st.setFollow(f.userid, me.userid, true);
        }
        st.setFollow(me.userid, oneWay.userid, true);
        Me.signIn(device, me);
        Me.meTab(device);
        device.tap("medalLinear");
        device.waitMs(500);
        assertTrue(device.top() instanceof MyFriendListActivity);
        assertEquals(2, rows());
        // The first row shown is li's.
        assertEquals("小李", Me.text(device, "nameText"));

        // This unfollows the first row, li: the row goes, wang moves up, and the server no longer
        // has me following li.
        device.tap("cancelAttText");
        device.waitMs(500);
        assertEquals(1, rows());
        assertEquals("小王", Me.text(device, "nameText"));
        assertFalse(st.isFollowing(me.userid, li.userid));

        // Reopening the list loads it again, and the unfollow stays.
        device.back();
        device.tap("medalLinear");
        device.waitMs(500);
        assertEquals(1, rows());
    }
}
