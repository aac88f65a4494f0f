package com.cydabex.space.diary;

import android.app.Activity;
import android.os.Environment;

import com.cydabex.space.host.Device;
import com.cydabex.space.util.SharedPreUtil;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.LocalDate;
import java.util.Random;

import javax.imageio.ImageIO;

import stubserver.Store;

/**
 * A couple in the stand-in server's Store, signed in on the test's device the way the app keeps a
 * signed-in user (token and love home in its preferences), for the couple-mode screens.
 */
public class Couple {
    public final Store.User me;
    public final Store.User partner;
    public final Store.LoveHome home;

    public Couple(int daysTogether) {
        Store st = Device.server().store;
        me = user(st, "Ann");
        partner = user(st, "Bo");
        home = new Store.LoveHome();
        home.id = st.nextId++;
        home.user1 = me.userid;
        home.user2 = partner.userid;
        home.lovetime = LocalDate.now().minusDays(daysTogether).toString();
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
        st.users.add(u);
        return u;
    }

    /** Launches the app (it stops at the login screen) and signs the user in. */
    public void signIn(Device device, Store.User u) {
        SharedPreUtil.getInstance().setAppOpenCount("1");
        SharedPreUtil.getInstance().setLoveUrl(Device.server().baseUrl());
        device.launch();
        use(device, u);
    }

    private void use(Device device, Store.User u) {
        device.app().setToken(String.valueOf(u.userid));
        SharedPreUtil.getInstance().setLoverTag(String.valueOf(u.lovehomeid));
        SharedPreUtil.getInstance().setUserName(u.nickname);
        SharedPreUtil.getInstance().setUserNameOther(u == me ? partner.nickname : me.nickname);
    }

    /** The same phone, the other partner signed in. */
    public void switchTo(Device device, Store.User u) {
        device.app().setToken("");
        device.restart();
        use(device, u);
    }

    /** Opens a screen as the app's tiles and menus do. */
    public static Activity open(Device device, Class<?> screen, String... keys) {
        device.app().startActivity(screen, device.top(), keys);
        device.settle();
        device.waitMs(600);
        return device.top();
    }

    /** Puts a picture into the phone's gallery; noise makes a file large enough to be compressed. */
    public static File picture(String name, int width, int height, boolean noise) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(7);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                img.setRGB(x, y, noise ? random.nextInt() : 0x3366CC);
            }
        }
        File f = new File(dir, name);
        ImageIO.write(img, "png", f);
        f.setLastModified(System.currentTimeMillis());
        return f;
    }

    /** Sends a request to the stand-in server as another phone of the couple would (setup only). */
    public static String call(String method, String path, String json) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(Device.server().baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            c.getOutputStream().write(json.getBytes("UTF-8"));
        }
        java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
        return in.hasNext() ? in.next() : "";
    }

    /** A file the server serves back, as an uploaded photo; returns its URL. */
    public static String served(String name) throws Exception {
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", new File(Device.server().files, name));
        return Device.server().baseUrl() + "/files/" + name;
    }

    /** A finger drag over the view by (dx, dy), in small steps. */
    public static void drag(Device device, android.view.View v, float dx, float dy) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        device.settle();
    }

    /** Closes what the test left open, so no screen of it hears the next test's events. */
    public static void closeAll(Device device) {
        for (int i = device.stack().size() - 1; i >= 0; i--) {
            android.app.Activity a = device.stack().get(i).get();
            if (!a.isDestroyed()) {
                device.stack().get(i).pause().stop().destroy();
            }
        }
        device.stack().clear();
    }

    /** Whether a view showing exactly this text is on the top screen (a HUD message, a label). */
    public static boolean shows(Device device, String text) {
        return find(device.top().getWindow().getDecorView(), text) != null
                || find(device.screenRoot(), text) != null;
    }

    private static android.view.View find(android.view.View v, String text) {
        if (v == null || !v.isShown()) {
            return null;
        }
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View f = find(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
