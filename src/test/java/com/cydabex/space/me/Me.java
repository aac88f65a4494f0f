package com.cydabex.space.me;

import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cydabex.space.host.Device;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

/** The me-tab tests' way in: users on the stand-in server, signed in on the device, and looking at screens. */
final class Me {

    private Me() {
    }

    static Store store() {
        return Device.server().store;
    }

    static Store.User user(String nickname, String sex) {
        Store st = store();
        Store.User u = new Store.User();
        u.userid = st.nextId++;
        u.nickname = nickname;
        u.sex = sex;
        u.birthday = "1995-03-04";
        u.phone = "139" + String.format("%08d", u.userid % 100000000);
        u.complete = true;
        u.issingle = 1;
        st.users.add(u);
        return u;
    }

    /** Two users in one love home, together since the given day. */
    static Store.User[] couple(String since) {
        Store st = store();
        Store.User a = user("小明", "1");
        Store.User b = user("小红", "2");
        Store.LoveHome h = new Store.LoveHome();
        h.id = st.nextId++;
        h.user1 = a.userid;
        h.user2 = b.userid;
        h.lovetime = since;
        st.homes.put(h.id, h);
        a.lovehomeid = h.id;
        b.lovehomeid = h.id;
        a.issingle = 0;
        b.issingle = 0;
        return new Store.User[]{a, b};
    }

    /** The app as after a log-in earlier on this phone: it starts straight into the main screen. */
    static void signIn(Device d, Store.User u) {
        Device.server();
        // a fresh process: nothing left registered by the screens of an earlier test in this JVM
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        Settings.Secure.putString(d.app().getContentResolver(), Settings.Secure.ANDROID_ID, "me0a1b2c3d4e5f60");
        SharedPreUtil.getInstance().setAppOpenCount("1");
        SharedPreUtil.getInstance().setLoveUrl(Device.server().baseUrl());
        SharedPreUtil.getInstance().setHomeSignTime(StringUtils.getCurrentTimeType(1));
        d.app().setToken(String.valueOf(u.userid));
        d.launch();
        d.waitMs(800);
    }

    static void meTab(Device d) {
        d.tapText("我的");
        d.waitMs(500);
    }

    /** A picture in the phone's gallery, for the picker. */
    static void galleryPicture() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream o = new FileOutputStream(new File(dir, "me.png"))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    /** Picks the gallery picture in the picker the screen opened. */
    static void pickPicture(Device d) {
        d.tapText("me.png");
        d.tapText("确定");
        d.waitMs(1500);
    }

    static String text(Device d, String id) {
        View v = d.find(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    /** Whether the text is on the screen (the top window or the activity under it, a HUD included). */
    static boolean shows(Device d, String text) {
        return has(d.screenRoot(), text) || has(d.top().getWindow().getDecorView(), text);
    }

    private static boolean has(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (has(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Turns the wheels of the picker on top to the values, then confirms. */
    static void pick(Device d, int... values) {
        List<NumberPicker> wheels = new ArrayList<>();
        collect(d.screenRoot(), wheels);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        d.tapText("确定");
        d.waitMs(800);
    }

    private static void collect(View v, List<NumberPicker> into) {
        if (v instanceof NumberPicker && v.getVisibility() == View.VISIBLE) {
            into.add((NumberPicker) v);
            return;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }
}
