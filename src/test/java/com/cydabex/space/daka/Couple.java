package com.cydabex.space.daka;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydabex.space.host.Device;
import com.cydabex.space.util.SharedPreUtil;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import stubserver.Store;
import stubserver.StubServer;

/**
 * Test helper: a paired couple in the stand-in server, the app signed in on the device as the
 * first of them (as it is after log-in and pairing), and the partner's phone as plain requests.
 */
public class Couple {
    public final Store.User me;
    public final Store.User partner;
    public final Store.LoveHome home;

    public Couple(String myName, String partnerName) {
        Store st = Device.server().store;
        me = user(st, myName);
        partner = user(st, partnerName);
        home = new Store.LoveHome();
        home.id = st.nextId++;
        home.user1 = me.userid;
        home.user2 = partner.userid;
        home.lovetime = "2020-05-20";
        st.homes.put(home.id, home);
        me.lovehomeid = home.id;
        partner.lovehomeid = home.id;
    }

    private static Store.User user(Store st, String name) {
        Store.User u = new Store.User();
        u.userid = st.nextId++;
        u.phone = "139" + u.userid;
        u.nickname = name;
        u.complete = true;
        u.gold = 100;
        st.users.add(u);
        return u;
    }

    /** Launches the app signed in as me, then opens a screen the way the app does. */
    public Device open(Device device, Class<?> screen) {
        StubServer s = Device.server();
        SharedPreUtil.getInstance().setAppOpenCount("1");
        SharedPreUtil.getInstance().setLoveUrl(s.baseUrl());
        SharedPreUtil.getInstance().setToken("" + me.userid);
        SharedPreUtil.getInstance().setLoverTag("" + home.id);
        SharedPreUtil.getInstance().setUserIdOther("" + partner.userid);
        device.launch();
        device.waitMs(1500);
        device.app().startActivity(screen, device.top());
        device.settle();
        device.waitMs(1000);
        return device;
    }

    /** A request from another phone (the partner's, or another couple's); returns the reply. */
    public static String call(String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Device.server().baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream o = c.getOutputStream()) {
                o.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream(); Scanner sc = new Scanner(in, "UTF-8")) {
            return sc.useDelimiter("\\A").hasNext() ? sc.next() : "";
        }
    }

    /** Whether a shown view on the screen (window on top, else the activity) has exactly this text. */
    public static boolean shows(Device device, String text) {
        return has(device.screenRoot(), text);
    }

    private static boolean has(View v, String text) {
        if (!v.isShown()) {
            return false;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (has(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
