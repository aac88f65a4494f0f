package com.cydabex.space.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydabex.space.host.Device;
import com.cydabex.space.util.SharedPreUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import stubserver.Store;

/**
 * Accounts made in the stand-in server's store, a device signed in as one of them (what a log-in
 * leaves on the phone), the partner's phone talking to the IM relay, and looks at the screen.
 */
final class Accounts {
    private Accounts() {
    }

    static Store.User user(String nickname, int gold) {
        Store st = Device.server().store;
        synchronized (st) {
            Store.User u = new Store.User();
            u.userid = st.nextId++;
            u.phone = "139" + u.userid;
            u.nickname = nickname;
            u.sex = "1";
            u.complete = true;
            u.issingle = 1;
            u.gold = gold;
            st.users.add(u);
            return u;
        }
    }

    /** A love home for the two, together since 9 days ago. */
    static Store.LoveHome pair(Store.User a, Store.User b) {
        Store st = Device.server().store;
        synchronized (st) {
            Store.LoveHome h = new Store.LoveHome();
            h.id = st.nextId++;
            h.user1 = a.userid;
            h.user2 = b.userid;
            h.lovetime = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() - 9 * 86400000L));
            st.homes.put(h.id, h);
            for (Store.User u : new Store.User[]{a, b}) {
                u.lovehomeid = h.id;
                u.issingle = 0;
            }
            return h;
        }
    }

    /** Launches the app on this device as u and closes the daily sign-in popup of the home screen. */
    static void open(Device device, Store.User u) {
        // a new app process has a new popup helper (a test's process lives on into the next test)
        org.robolectric.util.ReflectionHelpers.setStaticField(com.cydabex.space.common.PopUtil.class, "popUtil", null);
        SharedPreUtil p = SharedPreUtil.getInstance();
        p.setAppOpenCount("1");
        p.setLoveUrl(Device.server().baseUrl());
        p.setToken(String.valueOf(u.userid));
        p.setLoverTag(String.valueOf(u.lovehomeid));
        p.setUserName(u.nickname);
        if (device.stack().isEmpty()) {
            device.launch();
        } else {
            device.restart();
        }
        device.waitMs(1500);
        if (device.find("closeImage") != null) {
            device.tap("closeImage");
        }
    }

    /**
     * Ends the app's process at the end of a test: its screens close (and stop listening to the
     * event bus, which outlives a test) and the session kept in static fields is gone.
     */
    static void end(Device device) {
        for (int i = device.stack().size() - 1; i >= 0; i--) {
            android.app.Activity a = device.stack().get(i).get();
            if (!a.isDestroyed()) {
                device.stack().get(i).pause().stop().destroy();
            }
        }
        device.stack().clear();
        com.cydabex.space.app.AppContext.TOKEN = "";
        com.cydabex.space.app.URLManager.loveUrl = "";
    }

    /** The same app on another phone (its data cleared), signed in as u. */
    static void openOnNewPhone(Device device, Store.User u) {
        device.newDevice();
        device.tap("userPowerPolicySubmit");
        device.waitMs(1000);
        open(device, u);
    }

    /** Lets the device run until the condition holds (10 s at most); false when it never did. */
    static boolean await(Device device, BooleanSupplier condition) {
        for (int i = 0; i < 100; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            device.waitMs(100);
        }
        return condition.getAsBoolean();
    }

    /** The texts of the visible text views on the screen (top window), in order. */
    static List<String> texts(Device device) {
        List<String> out = new ArrayList<>();
        collect(device.screenRoot(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v == null || !v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    static boolean shows(Device device, String text) {
        return texts(device).contains(text);
    }

    static int count(Device device, String text) {
        int n = 0;
        for (String t : texts(device)) {
            if (t.equals(text)) {
                n++;
            }
        }
        return n;
    }

    /** The partner's own phone, on at the same time: it talks to the IM relay as the IM SDK does. */
    static final class Phone {
        final Store.User user;
        private final String token;

        Phone(Store.User user) {
            this.user = user;
            this.token = call("GET", "/message/imtoken/" + user.userid, null).get("data").getAsString();
        }

        void send(Store.User to, String text) {
            JsonObject body = signed();
            body.addProperty("uuid", UUID.randomUUID().toString());
            body.addProperty("to", String.valueOf(to.userid));
            body.addProperty("type", "text");
            body.addProperty("content", text);
            body.addProperty("time", System.currentTimeMillis());
            call("POST", "/im/send", body);
        }

        /** Reads the conversation with other up to now. */
        void read(Store.User other) {
            JsonObject body = signed();
            body.addProperty("session", String.valueOf(other.userid));
            body.addProperty("time", System.currentTimeMillis());
            call("POST", "/im/receipt", body);
        }

        /** What the relay holds for this phone: its messages and receipts, as json. */
        String events() {
            return call("GET", "/im/sync?account=" + user.userid + "&token=" + token + "&after=0", null).toString();
        }

        private JsonObject signed() {
            JsonObject body = new JsonObject();
            body.addProperty("account", String.valueOf(user.userid));
            body.addProperty("token", token);
            return body;
        }

        private static JsonObject call(String method, String path, JsonObject body) {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(Device.server().baseUrl() + path).openConnection();
                c.setRequestMethod(method);
                if (body != null) {
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/json");
                    try (OutputStream o = c.getOutputStream()) {
                        o.write(body.toString().getBytes(StandardCharsets.UTF_8));
                    }
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (InputStream in = c.getInputStream()) {
                    in.transferTo(bytes);
                }
                JsonObject reply = JsonParser.parseString(new String(bytes.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
                if (reply.get("code").getAsInt() != 0) {
                    throw new IllegalStateException(path + ": " + reply);
                }
                return reply;
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
