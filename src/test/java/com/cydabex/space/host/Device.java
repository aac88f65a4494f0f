package com.cydabex.space.host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cydabex.space.app.AppContext;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.ui.StartActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start: runs the app under Robolectric as a device would. It launches
 * StartActivity, follows every Activity the app starts or finishes (with results), and offers the
 * commands a user has: look at the screen, tap, type, go back, wait, take a screenshot.
 */
public class Device {
    private static StubServer server;

    static {
        // bound services are created and connected, as on a device
        System.setProperty("robolectric.bindRealServices", "true");
    }

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final PrintStream out;
    private int toastsSeen = 0;

    public Device(PrintStream out) {
        this.out = out;
    }

    /** Starts the stand-in server once per JVM and points the app's config host at it. */
    public static StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
        }
        URLManager.ConfigApi = server.baseUrl();
        return server;
    }

    public AppContext app() {
        return (AppContext) RuntimeEnvironment.getApplication();
    }

    public Device launch() {
        server();
        // a device has an Android ID (the app sends it as "mid" and signs with it)
        if (Settings.Secure.getString(app().getContentResolver(), Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c0e1b2d4876");
        }
        // every media source plays, 5 s long
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        push(Robolectric.buildActivity(StartActivity.class, new Intent(app(), StartActivity.class)));
        settle();
        return this;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    public List<ActivityController<? extends Activity>> stack() {
        return stack;
    }

    private void push(ActivityController<? extends Activity> controller) {
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        stack.add(controller);
        controller.setup();
    }

    /** Runs the main looper, then starts what the app asked for and drops what it finished. */
    public void settle() {
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            Activity top = top();
            ShadowActivity.IntentForResult started = top == null ? null : shadowOf(top).getNextStartedActivityForResult();
            if (started != null) {
                changed = true;
                startFor(started.intent, started.requestCode);
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity a = stack.get(i).get();
                if (a.isFinishing() || a.isDestroyed()) {
                    changed = true;
                    finishAt(i);
                }
            }
            if (!changed) {
                break;
            }
        }
        printToasts();
    }

    private final List<Integer> requestCodes = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private void startFor(Intent intent, int requestCode) {
        if (intent.getComponent() == null) {
            out.println("(intent not handled on this device: " + intent.getAction() + " " + intent.getData() + ")");
            return;
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (!stack.isEmpty()) {
                    finishAt(stack.size() - 1, false);
                }
            }
            while (requestCodes.size() < stack.size()) {
                requestCodes.add(-1);
            }
            requestCodes.add(requestCode);
            push(Robolectric.buildActivity(cls, intent));
            out.println("[started " + cls.getSimpleName() + "]");
        } catch (ClassNotFoundException e) {
            out.println("(no activity " + intent.getComponent().getClassName() + ")");
        }
    }

    private void finishAt(int i) {
        finishAt(i, true);
    }

    private void finishAt(int i, boolean resumeBelow) {
        ActivityController<? extends Activity> c = stack.remove(i);
        Activity a = c.get();
        int requestCode = i < requestCodes.size() ? requestCodes.remove(i) : -1;
        try {
            if (!a.isDestroyed()) {
                c.pause().stop().destroy();
            }
        } catch (RuntimeException e) {
            out.println("(error while closing " + a.getClass().getSimpleName() + ": " + e + ")");
        }
        out.println("[finished " + a.getClass().getSimpleName() + "]");
        if (resumeBelow && i == stack.size() && !stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            if (requestCode >= 0) {
                ReflectionHelpers.callInstanceMethod(Activity.class, below.get(), "onActivityResult",
                        ReflectionHelpers.ClassParameter.from(int.class, requestCode),
                        ReflectionHelpers.ClassParameter.from(int.class, shadowOf(a).getResultCode()),
                        ReflectionHelpers.ClassParameter.from(Intent.class, shadowOf(a).getResultIntent()));
            }
            below.restart().start().resume();
        }
    }

    private void printToasts() {
        List<Toast> toasts = shadowOf(app()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            out.println("TOAST: " + ReflectionHelpers.getField(shadowOf(toasts.get(toastsSeen)), "text"));
        }
    }

    /** Lets the main looper and the network run for the given time. */
    public void waitMs(long ms) {
        long step = 50;
        for (long t = 0; t < ms; t += step) {
            try {
                Thread.sleep(step / 2);
            } catch (InterruptedException e) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            settle();
        }
    }

    /** The window on top: a shown dialog or popup (by window type, then by order), else the top activity. */
    public View screenRoot() {
        List<View> roots = windowRoots();
        List<WindowManager.LayoutParams> params = windowParams();
        View best = null;
        int bestType = -1;
        for (int i = 0; i < roots.size(); i++) {
            View v = roots.get(i);
            int type = i < params.size() ? params.get(i).type : 0;
            if (v.isAttachedToWindow() && v.getVisibility() == View.VISIBLE && ofTop(i < params.size() ? params.get(i) : null)
                    && type >= bestType && (type > WindowManager.LayoutParams.TYPE_BASE_APPLICATION || v == decorOfTop())) {
                best = v;
                bestType = type;
            }
        }
        return best != null ? best : decorOfTop();
    }

    /** False for a dialog or popup of an activity that another one covers (its window token is not the top activity's). */
    private boolean ofTop(WindowManager.LayoutParams lp) {
        Activity top = top();
        if (lp == null || lp.token == null || top == null || lp.type <= WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
            return true;
        }
        return lp.token == top.getWindow().getAttributes().token || lp.token == top.getWindow().getDecorView().getWindowToken();
    }

    private View decorOfTop() {
        return top() == null ? null : top().getWindow().getDecorView();
    }

    @SuppressWarnings("unchecked")
    private static List<View> windowRoots() {
        return new ArrayList<>((List<View>) ReflectionHelpers.getField(windowManagerGlobal(), "mViews"));
    }

    @SuppressWarnings("unchecked")
    private static List<WindowManager.LayoutParams> windowParams() {
        return new ArrayList<>((List<WindowManager.LayoutParams>) ReflectionHelpers.getField(windowManagerGlobal(), "mParams"));
    }

    private static Object windowManagerGlobal() {
        try {
            return ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public void screen() {
        View root = screenRoot();
        Activity top = top();
        out.println("== " + (top == null ? "(no activity)" : top.getClass().getSimpleName())
                + (top != null && root != top.getWindow().getDecorView() ? " + window " + root.getClass().getSimpleName() : ""));
        if (root != null) {
            print(root, 0);
        }
    }

    private void print(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        if (v instanceof EditText && text.isEmpty() && ((EditText) v).getHint() != null) {
            text = "hint:" + ((EditText) v).getHint();
        }
        if (id != null || !text.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < depth; i++) {
                sb.append("  ");
            }
            sb.append(id == null ? "-" : id).append(" ").append(v.getClass().getSimpleName());
            if (!text.isEmpty()) {
                sb.append(" \"").append(text.replace('\n', ' ')).append("\"");
            }
            out.println(sb);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                print(g.getChildAt(i), depth + 1);
            }
        }
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) {
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    public View find(String idName) {
        View root = screenRoot();
        View found = root == null ? null : findById(root, idName);
        if (found == null && top() != null) {
            found = findById(top().getWindow().getDecorView(), idName);
        }
        return found;
    }

    private static View findById(View v, String idName) {
        if (!v.isShown()) {
            return null;
        }
        if (idName.equals(idName(v))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findById(g.getChildAt(i), idName);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static View findByText(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findByText(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    public boolean tap(String idName) {
        View v = find(idName);
        if (v == null) {
            out.println("(no view " + idName + ")");
            return false;
        }
        click(v);
        return true;
    }

    public boolean tapText(String text) {
        View root = screenRoot();
        View v = root == null ? null : findByText(root, text);
        if (v == null) {
            out.println("(no text \"" + text + "\")");
            return false;
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
        return true;
    }

    private void click(View v) {
        v.performClick();
        settle();
    }

    public boolean type(String idName, String text) {
        View v = find(idName);
        if (!(v instanceof TextView)) {
            out.println("(no text field " + idName + ")");
            return false;
        }
        ((TextView) v).setText(text);
        settle();
        return true;
    }

    public boolean item(String idName, int n) {
        View v = find(idName);
        if (v instanceof RecyclerView) {
            RecyclerView.ViewHolder h = ((RecyclerView) v).findViewHolderForAdapterPosition(n);
            if (h == null) {
                out.println("(no row " + n + ")");
                return false;
            }
            click(h.itemView);
            return true;
        }
        if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            list.performItemClick(list.getChildAt(n - list.getFirstVisiblePosition()), n, list.getItemIdAtPosition(n));
            settle();
            return true;
        }
        out.println("(no list " + idName + ")");
        return false;
    }

    /** The back key goes to the window on top, as on a device (an activity sees it in onKeyDown/onKeyUp). */
    public void back() {
        View root = screenRoot();
        if (root != null) {
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        settle();
    }

    public void shot(String file) throws Exception {
        View v = screenRoot();
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        File f = new File(file);
        if (f.getParentFile() != null) {
            f.getParentFile().mkdirs();
        }
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        out.println("(saved " + f.getPath() + ")");
    }

    private void closeAll() {
        while (!stack.isEmpty()) {
            finishAt(stack.size() - 1, false);
        }
        requestCodes.clear();
    }

    /** Launches the app again from StartActivity; its data stays. */
    public void restart() {
        closeAll();
        launch();
    }

    /** Launches the app as on a second phone: the app's data is cleared, the server is kept. */
    public void newDevice() {
        closeAll();
        Context c = app();
        File prefs = new File(c.getApplicationInfo().dataDir, "shared_prefs");
        String[] names = prefs.list();
        for (int i = 0; names != null && i < names.length; i++) {
            String name = names[i].replace(".xml", "");
            SharedPreferences p = c.getSharedPreferences(name, Context.MODE_PRIVATE);
            p.edit().clear().commit();
        }
        for (String db : c.databaseList()) {
            c.deleteDatabase(db);
        }
        AppContext.TOKEN = "";
        URLManager.loveUrl = "";
        URLManager.API_FEED_BACK = "";
        URLManager.reportUrl = "";
        launch();
    }

    /** Runs one command line; returns false for an unknown command. */
    public boolean command(String line) throws Exception {
        String[] p = line.trim().split(" ", 3);
        switch (p[0]) {
            case "":
                return true;
            case "screen":
                screen();
                return true;
            case "tap":
                tap(p[1]);
                return true;
            case "tapText":
                tapText(line.trim().substring("tapText ".length()));
                return true;
            case "type":
                type(p[1], p.length > 2 ? p[2] : "");
                return true;
            case "item":
                item(p[1], Integer.parseInt(p[2]));
                return true;
            case "back":
                back();
                return true;
            case "wait":
                waitMs(Long.parseLong(p[1]));
                return true;
            case "shot":
                shot(p[1]);
                return true;
            case "restart":
                restart();
                return true;
            case "newdevice":
                newDevice();
                return true;
            default:
                out.println("(unknown command: " + line + ")");
                return false;
        }
    }
}
