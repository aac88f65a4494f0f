package com.cydabex.space.gold;

import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydabex.space.host.Device;
import com.cydabex.space.util.SharedPreUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.Store;

/** Accounts on the stand-in server and the steps of the tests of the gold, VIP and ranking screens. */
public class Users {

    public static Store store() {
        return Device.server().store;
    }

    /** A user who finished the profile. */
    public static Store.User user(String nickname, int gold) {
        Store st = store();
        Store.User u = new Store.User();
        u.userid = st.nextId++;
        u.phone = "138" + u.userid;
        u.nickname = nickname;
        u.sex = "1";
        u.complete = true;
        u.gold = gold;
        st.users.add(u);
        return u;
    }

    public static Store.User single(String nickname, int gold) {
        Store.User u = user(nickname, gold);
        u.issingle = 1;
        return u;
    }

    public static Store.LoveHome couple(Store.User a, Store.User b) {
        Store st = store();
        Store.LoveHome h = new Store.LoveHome();
        h.id = st.nextId++;
        h.user1 = a.userid;
        h.user2 = b.userid;
        h.lovetime = "2024-02-14";
        st.homes.put(h.id, h);
        a.lovehomeid = h.id;
        b.lovehomeid = h.id;
        return h;
    }

    /** The app started on a phone where u logged in earlier: the privacy notice is agreed, the main screen opens. */
    public static void login(Device device, Store.User u) {
        Device.server();
        Settings.Secure.putString(device.app().getContentResolver(), Settings.Secure.ANDROID_ID, "a11d0000000000" + (u.userid % 100));
        SharedPreUtil.getInstance().setToken(String.valueOf(u.userid));
        device.launch();
        device.tap("userPowerPolicySubmit");
        device.waitMs(1500);
        if (device.find("closeImage") != null) {
            device.tap("closeImage");
        }
    }

    /** Opens the "me" tab. */
    public static void meTab(Device device) {
        device.tapText("我的");
        device.waitMs(500);
    }

    /** Taps the i-th shown view with that id (0 first). */
    public static void tapNth(Device device, String id, int i) {
        views(device, id).get(i).performClick();
        device.settle();
    }

    /** The shown views with that id, in screen order. */
    public static List<View> views(Device device, String id) {
        List<View> found = new ArrayList<>();
        collect(device.screenRoot(), id, found);
        if (found.isEmpty() && device.top() != null) {
            collect(device.top().getWindow().getDecorView(), id, found);
        }
        return found;
    }

    private static void collect(View v, String id, List<View> into) {
        if (v == null || !v.isShown()) {
            return;
        }
        if (v.getId() != View.NO_ID) {
            try {
                if (id.equals(v.getResources().getResourceEntryName(v.getId()))) {
                    into.add(v);
                }
            } catch (RuntimeException ignored) {
                // an id with no name
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, into);
            }
        }
    }

    /** The texts of the shown views with that id, in screen order. */
    public static List<String> texts(Device device, String id) {
        List<String> t = new ArrayList<>();
        for (View v : views(device, id)) {
            t.add(((TextView) v).getText().toString());
        }
        return t;
    }

    public static String text(Device device, String id) {
        View v = device.find(id);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    public interface Check {
        boolean ok();
    }

    /** Lets the app and the network run until the check holds (at most 5 s); returns whether it held. */
    public static boolean waitFor(Device device, Check check) {
        for (int t = 0; t < 5000; t += 100) {
            if (check.ok()) {
                return true;
            }
            device.waitMs(100);
        }
        return check.ok();
    }

    /** Waits (at most 5 s) until a shown view has exactly this text. */
    public static boolean showsSoon(final Device device, final String text) {
        return waitFor(device, new Check() {
            @Override
            public boolean ok() {
                return shows(device, text);
            }
        });
    }

    /** Whether a shown view on the top window or activity has exactly this text (HUD, dialogs, rows). */
    public static boolean shows(Device device, String text) {
        return hasText(device.screenRoot(), text) || (device.top() != null && hasText(device.top().getWindow().getDecorView(), text));
    }

    private static boolean hasText(View v, String text) {
        if (v == null || !v.isShown()) {
            return false;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A call to the stand-in server as the app makes it (for what another phone or an earlier day did). */
    public static String post(String path) throws IOException {
        Request request = new Request.Builder().url(Device.server().baseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), "")).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    public static String get(String path) throws IOException {
        Request request = new Request.Builder().url(Device.server().baseUrl() + path).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** The last gold change the server recorded for u. */
    public static Store.GoldChange lastGoldChange(Store.User u) {
        Store.GoldChange last = null;
        for (Store.GoldChange c : store().goldChanges) {
            if (c.userid == u.userid) {
                last = c;
            }
        }
        return last;
    }
}
