/*
 * Runs the app under Robolectric as a user would, by hand or from command lines. launch prepares
 * the device (server, storage, a gallery photo and video, an accelerometer, a device id, media
 * length) and pushes StartActivity; every command then ends in settle, which idles the main
 * looper, pushes each activity the top one started and destroys finished ones, handing results to
 * the activity below. stack and the parallel requestCodes list are the shared state. screenRoot
 * picks the top window of the top activity, and find, tap and the gestures start there. restart
 * and newDevice empty the stack and launch again, newDevice also wiping preferences, databases and
 * the app's singletons.
 */
package com.cydabex.space.host;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.LoadedApk;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.net.Uri;
import android.provider.MediaStore;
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
import com.cydabex.space.volley.VolleyUtils;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowValueAnimator;

import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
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
    /**
     * One server per JVM, shared by all Device instances; tests reach its store through server().
     */
    private static StubServer server;

    static {
        // bound services are created and connected, as on a device
        System.setProperty("robolectric.bindRealServices", "true");
    }

    /**
     * Index 0 is the bottom activity and the last entry the top; push pauses and stops the
     * previous top, so only the top is resumed.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final PrintStream out;
    /**
     * Index into the app's list of shown toasts, so each toast is printed once; reset to 0 when a
     * new process makes a new application.
     */
    private int toastsSeen = 0;

    public Device(PrintStream out) {
        this.out = out;
    }

    /** Starts the stand-in server once per JVM and points the app's config host at it. */
    public static StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
        }
        // Set on every call, not only the first, so the config host points at this server on each
        // launch.
        URLManager.ConfigApi = server.baseUrl();
        return server;
    }

    public AppContext app() {
        // Read on each call because newProcess replaces the application object.
        return (AppContext) RuntimeEnvironment.getApplication();
    }

    /**
     * Numbers the device id: the format gives "a11d0000" plus 8 hex digits, e.g. 2 gives
     * a11d000000000002; newDevice raises it.
     */
    private static int deviceNumber = 1;

    public Device launch() {
        server();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        photoInGallery();
        videoInMovies();
        SensorManager sensors = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
        // The sensor manager persists across launches, so the accelerometer is added only once.
        if (sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        }
        // Set only when absent, so restart keeps the same device id.
        if (Settings.Secure.getString(app().getContentResolver(), Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, String.format("a11d0000%08x", deviceNumber));
        }
        // every media source plays, 5 s long
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        push(Robolectric.buildActivity(StartActivity.class, new Intent(app(), StartActivity.class)));
        // StartActivity may start or finish screens at once; settle follows them before launch
        // returns.
        settle();
        return this;
    }

    /** Like a phone with a photo in its gallery: one picture in the Pictures folder. */
    private static void photoInGallery() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File photo = new File(dir, "photo1.jpg");
        // An existing photo is kept, so repeated launches do not rewrite it.
        if (photo.exists()) {
            return;
        }
        dir.mkdirs();
        Bitmap b = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        new Canvas(b).drawColor(Color.rgb(70, 130, 180));
        try (FileOutputStream o = new FileOutputStream(photo)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, o);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One short video in the Movies folder: an MP4 head (5 s, 640 x 360; the host's media player plays any source 5 s). */
    private static void videoInMovies() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        File video = new File(dir, "video1.mp4");
        if (video.exists()) {
            return;
        }
        dir.mkdirs();
        // 236 bytes, the sum of the box sizes, so nothing trails the last box; each size counts
        // its own 8-byte header, e.g. moov is 8 + 108 + 8 + 92 = 216.
        ByteBuffer b = ByteBuffer.allocate(20 + 8 + 108 + 8 + 92);
        b.putInt(20).put("ftypisom".getBytes()).putInt(0x200).put("isom".getBytes());
        b.putInt(8 + 108 + 8 + 92).put("moov".getBytes());
        // mvhd: time scale 1000, duration 5000, rate 1.0, volume 1.0, identity matrix, next track 2
        b.putInt(108).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(5000).putInt(0x10000).putShort((short) 0x100);
        // The position jumps leave skipped bytes at zero, since allocate fills the buffer with
        // zeros.
        b.position(b.position() + 10).putInt(0x10000).position(b.position() + 12).putInt(0x10000).position(b.position() + 12).putInt(0x40000000);
        b.position(b.position() + 24).putInt(2);
        b.putInt(8 + 92).put("trak".getBytes());
        // tkhd: track 1, duration 5000, identity matrix, 640 x 360
        b.putInt(92).put("tkhd".getBytes()).putInt(3).putInt(0).putInt(0).putInt(1).putInt(0).putInt(5000);
        b.position(b.position() + 16).putInt(0x10000).position(b.position() + 12).putInt(0x10000).position(b.position() + 12).putInt(0x40000000);
        // Width and height are written as 16.16 fixed-point numbers, hence the shift by 16.
        b.putInt(640 << 16).putInt(360 << 16);
        try (FileOutputStream o = new FileOutputStream(video)) {
            o.write(b.array());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The camera app: saves a photo where the capture request asks (EXTRA_OUTPUT) and answers OK. */
    private void takePhoto(Intent intent, int requestCode) {
        Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap b = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        new Canvas(b).drawColor(Color.rgb(205, 133, 63));
        try (OutputStream o = app().getContentResolver().openOutputStream(output)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, o);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        out.println("(camera: photo taken)");
        // onActivityResult is protected, so it is called through reflection on the top activity;
        // no camera activity is pushed, and the data Intent is null because the photo is already
        // at the output URI.
        ReflectionHelpers.callInstanceMethod(Activity.class, top(), "onActivityResult",
                ReflectionHelpers.ClassParameter.from(int.class, requestCode),
                ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_OK),
                ReflectionHelpers.ClassParameter.from(Intent.class, null));
    }

    public Activity top() {
        // Null when the stack is empty.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * The live list; Homes.close removes entries from it directly.
     */
    public List<ActivityController<? extends Activity>> stack() {
        return stack;
    }

    private void push(ActivityController<? extends Activity> controller) {
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        stack.add(controller);
        // setup takes the new activity through create, start and resume.
        controller.setup();
    }

    /** Runs the main looper, then starts what the app asked for and drops what it finished. */
    public void settle() {
        // At most 50 rounds: each may start or finish activities whose code posts more work, and
        // the loop stops at the first round with no change.
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            Activity top = top();
            // Only the top activity's next started Intent is taken, one per round; a second one
            // waits for the next round.
            ShadowActivity.IntentForResult started = top == null ? null : shadowOf(top).getNextStartedActivityForResult();
            if (started != null) {
                changed = true;
                startFor(started.intent, started.requestCode);
            }
            // Walking from the top down keeps the indexes still to be visited valid after a
            // removal.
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

    /**
     * Parallel to stack: entry i is the request code the activity at i was started with, -1 when
     * none. It is padded with -1 before each add, so StartActivity, pushed by launch, gets its
     * entry only then.
     */
    private final List<Integer> requestCodes = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private void startFor(Intent intent, int requestCode) {
        // A permission request has no component; all names are granted, and the zero-filled
        // results array means PERMISSION_GRANTED for each.
        if (intent.getComponent() == null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            // the user allows what the app asks for
            String[] names = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            int[] results = new int[names.length];
            shadowOf(app()).grantPermissions(names);
            out.println("(permission allowed: " + String.join(", ", names) + ")");
            top().onRequestPermissionsResult(requestCode, names, results);
            return;
        }
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
            takePhoto(intent, requestCode);
            return;
        }
        // Any other implicit Intent is only logged; no activity is started for it.
        if (intent.getComponent() == null) {
            out.println("(intent not handled on this device: " + intent.getAction() + " " + intent.getData() + ")");
            return;
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // FLAG_ACTIVITY_CLEAR_TASK closes the whole stack first, without resuming anything or
            // delivering results.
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
        // requestCodes may be shorter than stack, in which case the activity counts as started
        // without a request code.
        int requestCode = i < requestCodes.size() ? requestCodes.remove(i) : -1;
        try {
            if (!a.isDestroyed()) {
                c.pause().stop().destroy();
            }
        } catch (RuntimeException e) {
            out.println("(error while closing " + a.getClass().getSimpleName() + ": " + e + ")");
        }
        out.println("[finished " + a.getClass().getSimpleName() + "]");
        // Only removing the top activity resumes the one below; results go back only when it was
        // started with a request code of 0 or more, and a plain start records -1.
        if (resumeBelow && i == stack.size() && !stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            if (requestCode >= 0) {
                ReflectionHelpers.callInstanceMethod(Activity.class, below.get(), "onActivityResult",
                        ReflectionHelpers.ClassParameter.from(int.class, requestCode),
                        ReflectionHelpers.ClassParameter.from(int.class, shadowOf(a).getResultCode()),
                        ReflectionHelpers.ClassParameter.from(Intent.class, shadowOf(a).getResultIntent()));
            }
            // The activity below was paused and stopped by push, so it goes through restart, start
            // and resume.
            below.restart().start().resume();
        }
    }

    /**
     * The HUD text last printed, so a HUD is printed only when its text changes.
     */
    private String hudShown = "";

    /** The HUD's text while it shows (SVProgressHUD stand-in), else "". */
    public String hud() {
        View decor = decorOfTop();
        View hud = decor == null ? null : decor.findViewWithTag("SVProgressHUD");
        if (hud == null || !hud.isShown()) {
            return "";
        }
        // The text is read from child 1 of the HUD's first child group.
        View text = ((ViewGroup) ((ViewGroup) hud).getChildAt(0)).getChildAt(1);
        return ((TextView) text).getText().toString();
    }

    private void printToasts() {
        String hud = hud();
        if (!hud.isEmpty() && !hud.equals(hudShown)) {
            out.println("HUD: " + hud);
        }
        hudShown = hud;
        List<Toast> toasts = shadowOf(app()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            out.println("TOAST: " + ReflectionHelpers.getField(shadowOf(toasts.get(toastsSeen)), "text"));
        }
    }

    /** Lets the main looper and the network run for the given time. */
    public void waitMs(long ms) {
        // Each 50 ms step sleeps 25 ms of real time so network threads can answer, then advances
        // the looper clock 50 ms; waitMs(400) is 8 steps, about 200 ms real time.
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
        // a slow machine: the app's requests still under way are waited for (10 s at most)
        for (int i = 0; i < 500 && runningRequests() > 0; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
            settle();
        }
        settle();
    }

    private static int runningRequests() {
        // The Volley helper's OkHttpClient is read by reflection; its dispatcher counts the calls
        // still running.
        Object client = ReflectionHelpers.getField(VolleyUtils.getInstance(), "okHttpClient");
        return ((OkHttpClient) client).dispatcher().runningCallsCount();
    }

    /** The window on top: a shown dialog or popup of the top activity (by window type, then by order), else the top activity. */
    public View screenRoot() {
        // Both lists are copies taken from WindowManagerGlobal in the same order, so index i in
        // each describes the same window.
        List<View> roots = windowRoots();
        List<WindowManager.LayoutParams> params = windowParams();
        View best = null;
        int bestType = -1;
        // the top activity's windows: its own, its dialogs, and popups over any of them
        List<Object> tokens = new ArrayList<>();
        // Windows whose token is one of these belong to the top activity.
        if (top() != null) {
            tokens.add(top().getWindow().getAttributes().token);
            tokens.add(decorOfTop().getWindowToken());
        }
        for (int i = 0; i < roots.size(); i++) {
            View v = roots.get(i);
            int type = i < params.size() ? params.get(i).type : 0;
            // a popup (sub-window) lies in its activity's layer: a dialog shown after it covers it
            type = type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW ? WindowManager.LayoutParams.TYPE_APPLICATION : type;
            boolean mine = i < params.size() && tokens.contains(params.get(i).token);
            if (mine) {
                // A window of the activity adds its own token, so a popup over one of its dialogs
                // counts too; windows are listed in the order they were added, so a parent comes
                // before its popups.
                tokens.add(v.getWindowToken());
            }
            // A candidate must be attached and visible and either belong to the top activity or
            // lie above the application layer; with >= a later window of equal type wins, and a
            // base application window counts only when it is the top activity's own decor.
            if (v.isAttachedToWindow() && v.getVisibility() == View.VISIBLE && (mine || type > WindowManager.LayoutParams.TYPE_APPLICATION)
                    && type >= bestType && (type > WindowManager.LayoutParams.TYPE_BASE_APPLICATION || v == decorOfTop())) {
                best = v;
                bestType = type;
            }
        }
        // With no candidate, the top activity's decor is used; null when the stack is empty.
        return best != null ? best : decorOfTop();
    }

    /** A dialog or popup of an activity below the top one is hidden behind it. */

    private View decorOfTop() {
        return top() == null ? null : top().getWindow().getDecorView();
    }

    @SuppressWarnings("unchecked")
    private static List<View> windowRoots() {
        // A copy, so windows added or removed while iterating do not change the list.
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

    /** The views the last screen listed, numbered from 1: "#N" names one wherever a command takes an ID. */
    private final List<View> listed = new ArrayList<>();

    public void screen() {
        // Numbering starts again from 1 on each screen call, so "#N" always refers to the latest
        // listing.
        listed.clear();
        View root = screenRoot();
        Activity top = top();
        out.println("== " + (top == null ? "(no activity)" : top.getClass().getSimpleName())
                + (top != null && root != top.getWindow().getDecorView() ? " + window " + root.getClass().getSimpleName() : ""));
        if (root != null) {
            print(root, 0);
        }
    }

    private void print(View v, int depth) {
        // A view that is not VISIBLE is left out together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        if (v instanceof android.webkit.WebView && ((android.webkit.WebView) v).getUrl() != null) {
            text = "url:" + ((android.webkit.WebView) v).getUrl();
        }
        if (v instanceof EditText && text.isEmpty() && ((EditText) v).getHint() != null) {
            text = "hint:" + ((EditText) v).getHint();
        }
        // Only views with an id, text or a click listener are listed and numbered, but the
        // children of unlisted groups are still visited.
        if (id != null || !text.isEmpty() || v.hasOnClickListeners()) {
            listed.add(v);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < depth; i++) {
                sb.append("  ");
            }
            // For example: #3 nameText TextView "text", indented two spaces per level.
            sb.append('#').append(listed.size()).append(' ').append(id == null ? "-" : id).append(" ").append(v.getClass().getSimpleName());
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
            // Ids made at run time have no resource entry and throw, which gives null.
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    public View find(String idName) {
        if (idName.startsWith("#")) {
            // "#N" refers to the listing of the last screen call; out of range or no longer shown
            // gives null.
            int n = Integer.parseInt(idName.substring(1));
            View v = n >= 1 && n <= listed.size() ? listed.get(n - 1) : null;
            return v != null && v.isShown() ? v : null;
        }
        View root = screenRoot();
        View found = root == null ? null : findById(root, idName);
        // When the top window lacks the id, the top activity's own decor is searched as well.
        if (found == null && top() != null) {
            found = findById(top().getWindow().getDecorView(), idName);
        }
        return found;
    }

    private static View findById(View v, String idName) {
        // Depth first, and hidden views are skipped with their subtrees, so the first shown match
        // wins.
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

    public static View findByText(View v, String text) {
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
        // Climbs to the nearest clickable ancestor; when a row of an AdapterView is reached first,
        // it is clicked as a list item instead.
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int n = list.getPositionForView(v);
                list.performItemClick(v, n, list.getItemIdAtPosition(n));
                settle();
                return true;
            }
            v = (View) v.getParent();
        }
        // The clickable view itself may be an AdapterView row, which also needs an item click.
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int n = list.getPositionForView(v);
            list.performItemClick(v, n, list.getItemIdAtPosition(n));
            settle();
            return true;
        }
        click(v);
        return true;
    }

    /**
     * Draws a pattern on a LockPatternView-like grid: dots are numbered 1-9, row by row (e.g. "1235").
     */
    public boolean draw(String idName, String dots) {
        View v = find(idName);
        if (v == null || dots.isEmpty()) {
            out.println("(no view " + idName + ")");
            return false;
        }
        long t = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length(); i++) {
            int d = dots.charAt(i) - '1';
            // d runs 0 to 8: column d % 3 and row d / 3, centred at 1/6, 3/6 and 5/6 of the padded
            // area; dot "5" gives d = 4, the centre of the grid.
            float x = v.getPaddingLeft() + (v.getWidth() - v.getPaddingLeft() - v.getPaddingRight()) * (d % 3 * 2 + 1) / 6f;
            float y = v.getPaddingTop() + (v.getHeight() - v.getPaddingTop() - v.getPaddingBottom()) * (d / 3 * 2 + 1) / 6f;
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : android.view.MotionEvent.ACTION_MOVE;
            // Points are 20 ms apart, and ACTION_UP follows 10 ms after the last one at the same
            // place.
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, action, x, y, 0));
            if (i == dots.length() - 1) {
                v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20 + 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        settle();
        return true;
    }

    private void click(View v) {
        // A disabled view is only reported, not clicked.
        if (!v.isEnabled()) {
            out.println("(view is disabled)");
            return;
        }
        v.performClick();
        settle();
    }

    /** Scrolls a list until its row N shows. */
    public boolean scroll(String idName, int n) {
        View v = find(idName);
        if (v instanceof RecyclerView) {
            ((RecyclerView) v).scrollToPosition(n);
        } else if (v instanceof AdapterView) {
            ((AdapterView<?>) v).setSelection(n);
        } else {
            out.println("(no list " + idName + ")");
            return false;
        }
        waitMs(100);
        return true;
    }

    /** Drags the view down with a finger (pull to refresh): of the views with that id, the one on screen. */
    public boolean pull(String idName) {
        // For an id, onScreen picks the copy that lies horizontally on screen, where several views
        // share the id; "#N" is taken as listed.
        View v = idName.startsWith("#") ? find(idName) : onScreen(screenRoot(), idName);
        if (v == null) {
            out.println("(no view " + idName + " on screen)");
            return false;
        }
        long t = android.os.SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        // The finger starts a quarter of the way down and moves 60 px in each of 10 moves, 600 px
        // in all.
        float y = v.getHeight() / 4f;
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, y + i * 60, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, x, y + 600, 0));
        waitMs(1200);
        return true;
    }

    /** Swipes a finger across the view left, right, up or down by three quarters of its size, through its window as a finger does. */
    public boolean swipe(String idName, String direction) {
        View v = find(idName);
        int d = java.util.Arrays.asList("left", "right", "up", "down").indexOf(direction);
        if (v == null || d < 0) {
            out.println(v == null ? "(no view " + idName + ")" : "(no direction " + direction + ")");
            return false;
        }
        // dx and dy are fractions of the view size; the start is offset by half of them so the
        // stroke is centred, e.g. left gives dx = -0.75, starting at 0.875 of the width and ending
        // at 0.125.
        float dx = d == 0 ? -0.75f : d == 1 ? 0.75f : 0;
        float dy = d == 2 ? -0.75f : d == 3 ? 0.75f : 0;
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() * (0.5f - dx / 2);
        float y = at[1] + v.getHeight() * (0.5f - dy / 2);
        View root = v.getRootView();
        long t = android.os.SystemClock.uptimeMillis();
        // Events go to the root view with window coordinates, so parents that intercept touches
        // see them as they would a finger.
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE,
                    x + v.getWidth() * dx * i / 10, y + v.getHeight() * dy * i / 10, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 110, android.view.MotionEvent.ACTION_UP, x + v.getWidth() * dx, y + v.getHeight() * dy, 0));
        waitMs(1000);
        return true;
    }

    private static View onScreen(View v, String idName) {
        int[] at = new int[2];
        if (v != null) {
            v.getLocationOnScreen(at);
        }
        // A view whose left edge is off screen is skipped together with its subtree.
        if (v == null || !v.isShown() || at[0] < 0 || at[0] >= v.getRootView().getWidth()) {
            return null;
        }
        if (idName.equals(idName(v))) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = onScreen(((ViewGroup) v).getChildAt(i), idName);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /** Presses the view, keeps the finger down for the given time, then lifts it (hold to talk). */
    public boolean hold(String idName, long ms) {
        View v = find(idName);
        if (v == null) {
            out.println("(no view " + idName + ")");
            return false;
        }
        long down = android.os.SystemClock.uptimeMillis();
        // The press is at (1, 1) inside the view.
        android.view.MotionEvent press = android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0);
        v.dispatchTouchEvent(press);
        settle();
        // the app may time the press with a real-time Timer: the clock goes no faster than real time
        for (long t = 0; t < ms; t += 50) {
            long began = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            settle();
            try {
                // Sleeps the rest of each 50 ms, so the looper clock never runs ahead of real
                // time.
                Thread.sleep(Math.max(0, 50 - (System.currentTimeMillis() - began)));
            } catch (InterruptedException e) {
                return false;
            }
        }
        long up = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent lift = android.view.MotionEvent.obtain(down, up, android.view.MotionEvent.ACTION_UP, 1, 1, 0);
        v.dispatchTouchEvent(lift);
        settle();
        return true;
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
            // Only rows currently laid out have a holder, so row n must be on screen.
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
            // The child index is relative to the first visible position, so row n must be visible.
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
        // At least 1 x 1, since a bitmap cannot be made with a zero size.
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
            // Closes from the top without resuming or delivering results, then clears requestCodes
            // so the indexes start again.
            finishAt(stack.size() - 1, false);
        }
        requestCodes.clear();
    }

    /** Launches the app again from StartActivity; its data stays. */
    public void restart() {
        closeAll();
        launch();
    }

    /** Launches the app as on a second phone: a new process of the app, its data cleared, the server kept. */
    public void newDevice() {
        closeAll();
        Context c = app();
        // Each preferences file is emptied through SharedPreferences rather than deleted, so
        // instances already loaded see the cleared data.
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
        // These statics of the app are reset by hand, as they are not singletons of their own
        // class and newProcess leaves them alone.
        AppContext.TOKEN = "";
        deviceNumber++;
        Settings.Secure.putString(c.getContentResolver(), Settings.Secure.ANDROID_ID, String.format("a11d0000%08x", deviceNumber));
        URLManager.loveUrl = "";
        URLManager.API_FEED_BACK = "";
        URLManager.reportUrl = "";
        newProcess();
        launch();
    }

    /** A new process of the app: the old one's main-thread work (its timers), sticky events and singletons end, a new Application is made and created. */
    private void newProcess() {
        // Resetting the loopers drops the old process's pending main-thread work and timers before
        // anything new runs.
        ShadowPausedLooper.resetLoopers();
        ShadowValueAnimator.reset();
        EventBus.getDefault().removeAllStickyEvents();
        ActivityThread thread = (ActivityThread) RuntimeEnvironment.getActivityThread();
        LoadedApk apk = ReflectionHelpers.getField(app().getBaseContext(), "mPackageInfo");
        // A new application context on the same ActivityThread and package, to attach the new
        // AppContext to.
        Context base = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(getClass().getClassLoader(), "android.app.ContextImpl"), "createAppContext",
                ReflectionHelpers.ClassParameter.from(ActivityThread.class, thread), ReflectionHelpers.ClassParameter.from(LoadedApk.class, apk));
        // the app's singletons (a static field of a class's own type) are made anew
        ClassLoader loader = AppContext.class.getClassLoader();
        // The loader's set of loaded class names is copied, since loading classes below may add to
        // it.
        for (String name : new ArrayList<>(ReflectionHelpers.<java.util.Set<String>>getField(loader, "loadedClassNames"))) {
            for (java.lang.reflect.Field f : name.startsWith("com.cydabex.space.") ? ReflectionHelpers.loadClass(loader, name).getDeclaredFields() : new java.lang.reflect.Field[0]) {
                // Only static, non-final fields whose type is their own class are cleared, so the
                // next getInstance makes a new object.
                if (f.getType() == f.getDeclaringClass() && java.lang.reflect.Modifier.isStatic(f.getModifiers()) && !java.lang.reflect.Modifier.isFinal(f.getModifiers())) {
                    ReflectionHelpers.setStaticField(f, null);
                }
            }
        }
        AppContext fresh = new AppContext();
        // The new application is attached and installed everywhere the old one was referenced
        // before its onCreate runs, so code in onCreate already sees it as the application.
        shadowOf(fresh).callAttach(base);
        ReflectionHelpers.callInstanceMethod(base, "setOuterContext", ReflectionHelpers.ClassParameter.from(Context.class, fresh));
        ReflectionHelpers.setField(apk, "mApplication", fresh);
        ReflectionHelpers.setField(thread, "mInitialApplication", fresh);
        RuntimeEnvironment.application = fresh;
        toastsSeen = 0;
        thread.getInstrumentation().callApplicationOnCreate(fresh);
    }

    /** Shakes the phone: a burst of strong accelerometer readings. */
    public void shake() {
        SensorManager sensors = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{25f, 25f, 25f}).setTimestamp(System.nanoTime()).build());
        settle();
    }

    /** Runs one command line; returns false for an unknown command. */
    public boolean command(String line) throws Exception {
        // At most three parts, so the last part of type keeps its spaces.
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
                // tapText takes the rest of the line, so text with spaces can be tapped.
                tapText(line.trim().substring("tapText ".length()));
                return true;
            case "type":
                type(p[1], p.length > 2 ? p[2] : "");
                return true;
            case "draw":
                draw(p[1], p.length > 2 ? p[2] : "");
                return true;
            case "item":
                item(p[1], Integer.parseInt(p[2]));
                return true;
            case "pull":
                pull(p[1]);
                return true;
            case "swipe":
                swipe(p[1], p.length > 2 ? p[2] : "");
                return true;
            case "scroll":
                scroll(p[1], Integer.parseInt(p[2]));
                return true;
            case "hold":
                // Without a time, the press is held for 1000 ms.
                hold(p[1], p.length > 2 ? Long.parseLong(p[2]) : 1000);
                return true;
            case "shake":
                shake();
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
            case "layout":
                Layouts.report(screenRoot(), out);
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
