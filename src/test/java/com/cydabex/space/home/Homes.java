package com.cydabex.space.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydabex.space.app.AppContext;
import com.cydabex.space.host.Device;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import stubserver.HomeApi;
import stubserver.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * Accounts in the stand-in server and a logged-in phone, as the login leaves them, and a
 * few looks at the screen.
 */
final class Homes {

    private Homes() {
    }

    static Store store() {
        return Device.server().store;
    }

    static HomeApi.State state() {
        return HomeApi.state(Device.server());
    }

    /** A single user with a complete profile. */
    static Store.User user(String name, String sex) {
        Store st = store();
        Store.User u = new Store.User();
        u.userid = st.nextId++;
        u.nickname = name;
        u.sex = sex;
        u.birthday = "1998-04-20";
        u.logo = Device.server().baseUrl() + "/files/logo" + u.userid + ".png";
        u.phone = "139" + (10000000 + u.userid % 10000000);
        u.complete = true;
        u.issingle = 1;
        st.users.add(u);
        return u;
    }

    /** Pairs two users in a love home that started the given number of days ago. */
    static Store.LoveHome couple(Store.User a, Store.User b, int daysAgo) {
        Store st = store();
        Store.LoveHome h = new Store.LoveHome();
        h.id = st.nextId++;
        h.user1 = a.userid;
        h.user2 = b.userid;
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        h.lovetime = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        st.homes.put(h.id, h);
        for (Store.User u : new Store.User[]{a, b}) {
            u.lovehomeid = h.id;
            u.issingle = 0;
        }
        return h;
    }

    /** The phone as after logging in as u (the privacy notice was agreed, the config host answered). */
    static void loggedIn(Store.User u) {
        SharedPreUtil p = SharedPreUtil.getInstance();
        p.setAppOpenCount("1");
        p.setLoveUrl(Device.server().baseUrl());
        p.setToken(String.valueOf(u.userid));
        p.setLoverTag(String.valueOf(u.lovehomeid));
        p.setUserSex(u.sex);
        // the daily sign dialog was already seen today
        p.setHomeSignTime(StringUtils.getCurrentTimeType(1));
        AppContext.TOKEN = String.valueOf(u.userid);
    }

    /** Launches the app logged in as u and lets the home load. */
    static Device launch(Device device, Store.User u) {
        loggedIn(u);
        device.launch();
        device.waitMs(600);
        return device;
    }

    /** Closes what the test left open, so that nothing stays subscribed to the event bus. */
    static void close(Device device) {
        while (!device.stack().isEmpty()) {
            ActivityController<? extends Activity> c = device.stack().remove(device.stack().size() - 1);
            try {
                if (!c.get().isDestroyed()) {
                    c.pause().stop().destroy();
                }
            } catch (RuntimeException ignored) {
                // a screen of another area that failed to start
            }
        }
    }

    /** Clicks v without following what it starts, and returns the Intent it started (or null). */
    static Intent clickStarts(Device device, View v) {
        v.performClick();
        // runs what the click posted (ButterKnife re-enables its clicks this way)
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(device.top()).getNextStartedActivityForResult();
        return started == null ? null : started.intent;
    }

    static String started(Intent intent) {
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getShortClassName().replaceFirst(".*\\.", "");
    }

    /** The first shown view under root whose text is text. */
    static TextView text(View root, String text) {
        if (root == null || !root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The clickable view holding the text (a tile, a row). */
    static View tile(View root, String label) {
        View v = text(root, label);
        while (v != null && !v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v;
    }

    static View root(Device device) {
        return device.top().getWindow().getDecorView();
    }
}
