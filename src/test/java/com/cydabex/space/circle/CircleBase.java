package com.cydabex.space.circle;

import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydabex.space.host.Device;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import stubserver.Store;
import stubserver.StubServer;

/**
 * What the community tests share: users made in the stand-in server's store and logged in the way
 * a later launch finds them, the community tab, the server's replies read as the app reads them,
 * and the gestures the start command has no word for (a pull on a list, a pick in the picker).
 */
abstract class CircleBase {
    static final String ADMIN_PHONE = "13800000000";
    private static final Random RANDOM = new Random();

    final Device device = new Device(new PrintStream(new ByteArrayOutputStream()));
    final StubServer server = Device.server();
    private boolean launched;

    Store.User user(String name, int sex) {
        return user(name, sex, "139" + (10000000 + RANDOM.nextInt(89999999)));
    }

    Store.User user(String name, int sex, String phone) {
        Store.User u = new Store.User();
        synchronized (server.store) {
            u.userid = server.store.nextId++;
            u.phone = phone;
            u.nickname = name;
            u.sex = String.valueOf(sex);
            u.complete = true;
            u.issingle = 1;
            server.store.users.add(u);
        }
        return u;
    }

    /** Starts the app as the user (single mode) and opens the community tab. */
    void open(Store.User u) {
        SharedPreUtil p = SharedPreUtil.getInstance();
        p.setAppOpenCount("1");
        p.setToken(u.userid + "");
        p.setLoverTag("0");
        p.setLoveUrl(server.baseUrl());
        if (launched) {
            device.restart();
        } else {
            device.launch();
            launched = true;
        }
        device.waitMs(1000);
        if (device.find("closeImage") != null) {
            device.tap("closeImage");
        }
        device.tapText("社区");
        device.waitMs(800);
    }

    /************************************ the server, as the app reads it ************************************/

    String call(String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream o = c.getOutputStream()) {
                o.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                b.write(buf, 0, n);
            }
            return new String(b.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** The decrypted data of an encrypted reply. */
    JsonElement data(String path) throws Exception {
        JsonObject o = JsonParser.parseString(call("GET", path, null)).getAsJsonObject();
        if (o.get("code").getAsInt() != 0) {
            return null;
        }
        return JsonParser.parseString(DESUtil.decryptText(o.get("data").getAsString()));
    }

    JsonObject post(int topicId, Store.User viewer) throws Exception {
        JsonElement e = data("/topic/info/" + topicId + "/" + viewer.userid);
        return e == null ? null : e.getAsJsonObject();
    }

    /** The newest post of a user, as the new list has it. */
    JsonObject newest(Store.User author) throws Exception {
        for (JsonElement e : data("/topic/list/state/0/" + author.userid + "/0/0/0/1/50").getAsJsonArray()) {
            if (e.getAsJsonObject().get("userid").getAsInt() == author.userid) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A text post sent as the user, the way TopicCreateActivity sends one. */
    int publish(Store.User u, String text, int talk) throws Exception {
        return publish(u, text, talk, "");
    }

    /** media: more media after the text, as JSON objects each with a leading comma. */
    int publish(Store.User u, String text, int talk, String media) throws Exception {
        String sn = JsonParser.parseString(call("GET", "/topic/sn", null)).getAsJsonObject().get("data").getAsString();
        call("POST", "/topic/send", "{\"id\":\"" + sn + "\",\"userid\":\"" + u.userid + "\",\"isvideo\":0,\"talkids\":\""
                + (talk == 0 ? "" : talk) + "\",\"media\":[{\"type\":0,\"ext\":\"" + text + "\"}" + media + "]}");
        return Integer.parseInt(sn);
    }

    int comment(Store.User u, int topicId, String text) throws Exception {
        call("POST", "/comment/send", "{\"userid\":\"" + u.userid + "\",\"tid\":\"" + topicId + "\",\"content\":\"" + text + "\",\"type\":0}");
        return lastComment(topicId, u);
    }

    void reply(Store.User u, int topicId, int commentId, String text) throws Exception {
        call("POST", "/comment/sendreply", "{\"userid\":\"" + u.userid + "\",\"tid\":\"" + topicId + "\",\"cid\":\"" + commentId
                + "\",\"pid\":\"0\",\"content\":\"" + text + "\",\"type\":0}");
    }

    void likeComment(Store.User u, int topicId, int commentId) throws Exception {
        call("POST", "/comment/setcomment/state/" + u.userid + "/" + topicId + "/" + commentId + "/0/1", null);
    }

    private int lastComment(int topicId, Store.User viewer) throws Exception {
        JsonElement list = data("/comment/list/" + viewer.userid + "/" + topicId + "/0/1/20");
        return list.getAsJsonArray().get(0).getAsJsonObject().get("id").getAsInt();
    }

    /************************************ files a phone would have ************************************/

    File picture(String name, int w, int h) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File f = new File(dir, name);
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }

    /** An MP4 head whose video track says w x h, padded to the given size in MB (sparse). */
    File video(String name, int w, int h, int mb) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        dir.mkdirs();
        ByteBuffer b = ByteBuffer.allocate(20 + 8 + 8 + 92);
        b.putInt(20).put("ftyp".getBytes()).put("isom".getBytes()).putInt(0x200).put("isom".getBytes());
        b.putInt(8 + 8 + 92).put("moov".getBytes()).putInt(8 + 92).put("trak".getBytes());
        int tkhd = b.position();
        b.putInt(92).put("tkhd".getBytes());
        b.position(tkhd + 84);
        b.putInt(w << 16).putInt(h << 16);
        File f = new File(dir, name);
        Files.write(f.toPath(), b.array());
        if (mb > 0) {
            try (java.io.RandomAccessFile r = new java.io.RandomAccessFile(f, "rw")) {
                r.setLength(mb * 1024L * 1024L);
            }
        }
        return f;
    }

    /************************************ gestures ************************************/

    /** Pulls the n-th pull-to-refresh list of the screen down (refresh) or up (load more). */
    void pull(int n, boolean down) {
        View l = all(device.top().getWindow().getDecorView(), "smartRefreshLayout").get(n);
        long t = SystemClock.uptimeMillis();
        float x = l.getWidth() / 2f;
        float y = l.getHeight() / 2f;
        int dir = down ? 1 : -1;
        l.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            l.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dir * i * 60, 0));
        }
        l.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dir * 600, 0));
        device.waitMs(1200);
    }

    /** Holds a view down for the given time (the record buttons; the host's microphone records). */
    void hold(String id, long ms) {
        View v = press(id);
        device.waitMs(ms);
        release(v);
    }

    View press(String id) {
        View v = device.find(id);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        return v;
    }

    void release(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        device.settle();
    }

    /** Checks the rows with these names in the picker (the stand-in picker is a dialog with a ListView). */
    void pick(String... names) {
        ListView list = find(device.screenRoot(), ListView.class);
        for (String name : names) {
            for (int row = 0; row < list.getCount(); row++) {
                if (name.equals(list.getItemAtPosition(row))) {
                    list.performItemClick(list.getChildAt(row), row, row);
                }
            }
        }
        device.tapText("确定");
        device.waitMs(300);
    }

    RecyclerView list(int n) {
        return (RecyclerView) all(device.top().getWindow().getDecorView(), "recyclerView").get(n);
    }

    /** Whether a shown view of the screen (or the window on top) has exactly this text. */
    boolean shows(String text) {
        return withText(device.screenRoot(), text) != null || withText(device.top().getWindow().getDecorView(), text) != null;
    }

    /** The texts of the shown views with this id, in screen order. */
    List<String> texts(String id) {
        return texts(device.screenRoot(), id);
    }

    List<String> texts(View root, String id) {
        List<String> out = new ArrayList<>();
        for (View v : all(root, id)) {
            if (v.isShown()) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    static View withText(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static List<View> all(View v, String id) {
        List<View> out = new ArrayList<>();
        collect(v, id, out);
        return out;
    }

    private static void collect(View v, String id, List<View> out) {
        if (v.getId() != View.NO_ID) {
            try {
                if (id.equals(v.getResources().getResourceEntryName(v.getId()))) {
                    out.add(v);
                }
            } catch (RuntimeException ignored) {
                // an id not from the app's resources
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** How far below the top of a photo carousel its first tappable picture starts. */
    static int pictureOffset(View carousel) {
        int[] top = new int[2];
        int[] picture = new int[2];
        carousel.getLocationOnScreen(top);
        clickable(carousel, ImageView.class).getLocationOnScreen(picture);
        return picture[1] - top[1];
    }

    /** The first shown view of the class that has a click listener. */
    static View clickable(View v, Class<?> cls) {
        if (cls.isInstance(v) && v.hasOnClickListeners() && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = clickable(((ViewGroup) v).getChildAt(i), cls);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) {
            return (T) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = find(((ViewGroup) v).getChildAt(i), cls);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
