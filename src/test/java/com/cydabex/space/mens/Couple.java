/*
 * Builds test data in the Store held by Device.server(). It creates two users, her and him, each
 * with 100 gold and complete set, and either joins them with a new LoveHome or marks her single.
 * logIn wipes the app's preferences and databases, writes the preferences a finished login would
 * leave, then launches or restarts the app. text and shows search the visible views for exact
 * text. All ids come from the store's nextId counter, so each Couple gets ids not used before by
 * that counter.
 */
package com.cydabex.space.mens;

import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydabex.space.host.Device;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;

import java.io.File;

import stubserver.Store;

/**
 * A woman and her partner in the stand-in server's store (or the woman alone), and a phone logged
 * in as one of them, as the login screens would leave it.
 */
public class Couple {
    public final Device device;
    public final Store st;
    public final Store.User her;
    public final Store.User him;

    /**
     * Creates her, then him, then the home, so their ids are taken in that order from nextId.
     */
    private Couple(Device device, boolean paired) {
        this.device = device;
        st = Device.server().store;
        her = user("小红", "2");
        him = user("小明", "1");
        if (paired) {
            Store.LoveHome h = new Store.LoveHome();
            // The home id comes from the same counter as the user ids, so it never equals any id
            // this counter has already handed out.
            h.id = st.nextId++;
            h.user1 = her.userid;
            h.user2 = him.userid;
            // Every paired couple gets the same fixed love date.
            h.lovetime = "2024-01-01";
            st.homes.put(h.id, h);
            her.lovehomeid = h.id;
            him.lovehomeid = h.id;
        } else {
            // With no home, only she is flagged single; he stays in the store unpaired.
            her.issingle = 1;
        }
    }

    public static Couple paired(Device device) {
        return new Couple(device, true);
    }

    public static Couple single(Device device) {
        return new Couple(device, false);
    }

    private Store.User user(String name, String sex) {
        Store.User u = new Store.User();
        u.userid = st.nextId++;
        u.nickname = name;
        u.sex = sex;
        u.complete = true;
        u.gold = 100;
        st.users.add(u);
        return u;
    }

    /** Opens the app on a phone with no data of its own, logged in as u; the daily sign dialog shows only when asked. */
    public void logIn(Store.User u, boolean signDialog) {
        // Read before wiping: a running app is restarted, while a fresh one is launched.
        boolean running = device.top() != null;
        Context c = device.app();
        // Each preference file in shared_prefs is cleared by name, with ".xml" removed; list()
        // returns null when the folder is missing, and the loop guard covers that case.
        File prefs = new File(c.getApplicationInfo().dataDir, "shared_prefs");
        String[] names = prefs.list();
        for (int i = 0; names != null && i < names.length; i++) {
            c.getSharedPreferences(names[i].replace(".xml", ""), Context.MODE_PRIVATE).edit().clear().commit();
        }
        // Every app database is deleted, so tests that seed rows must do it after logIn.
        for (String db : c.databaseList()) {
            c.deleteDatabase(db);
        }
        // Makes ANDROID_ID differ for each user through userid % 10000; userid 20007 appends "7".
        Settings.Secure.putString(c.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f6" + u.userid % 10000);
        SharedPreUtil.getInstance().setAppOpenCount("1");
        SharedPreUtil.getInstance().setLoveUrl(Device.server().baseUrl());
        // The token stored is the userid written as text.
        SharedPreUtil.getInstance().setToken(String.valueOf(u.userid));
        SharedPreUtil.getInstance().setUserSex(u.sex);
        if (!signDialog) {
            // Recording today as the sign time keeps the daily sign dialog away; it is left unset
            // when signDialog is true.
            SharedPreUtil.getInstance().setHomeSignTime(StringUtils.getCurrentTimeType(1));
        }
        if (running) {
            device.restart();
        } else {
            device.launch();
        }
        // Gives the app one second to start and load before callers act.
        device.waitMs(1000);
    }

    /** A shown TextView with exactly this text, on the window on top or in the top screen. */
    public TextView text(String text) {
        // Searches the window on top first, such as a dialog, then the decor view of the top
        // activity.
        TextView v = find(device.screenRoot(), text);
        return v != null ? v : find(device.top().getWindow().getDecorView(), text);
    }

    public boolean shows(String text) {
        return text(text) != null;
    }

    /**
     * Depth-first search in child order that returns the first exact match; hidden views and
     * everything under them are skipped.
     */
    private static TextView find(View v, String text) {
        if (v == null || !v.isShown()) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
