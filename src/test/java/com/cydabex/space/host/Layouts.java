package com.cydabex.space.host;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import java.io.PrintStream;

/**
 * Where the views of a screen lie, as a finger and an eye find them: each shown view's size and place,
 * and the faults of a control or text the code uses (0 px, off the screen, covered by another view that
 * takes the touch, text in the colour of its background). Taps go through the window as a finger's do.
 */
public final class Layouts {
    private Layouts() {
    }

    /** Prints every shown view that has an id, a text or a click: its place and size in px, then its faults. */
    public static void report(View root, PrintStream out) {
        walk(root, root, out, 0);
    }

    /** The faults of one view, "" if none. */
    public static String faultsOf(View root, View v) {
        Rect r = onScreen(v);
        StringBuilder f = new StringBuilder();
        boolean empty = v instanceof TextView && !(v instanceof EditText) && ((TextView) v).getText().length() == 0
                || v instanceof ViewGroup && !v.hasOnClickListeners() && !(v instanceof WebView);
        // a WebView here takes no frame of its own (no engine lays it out): its measured size stands for it
        boolean sized = v instanceof WebView ? v.getMeasuredWidth() > 0 && v.getMeasuredHeight() > 0 : v.getWidth() > 0 && v.getHeight() > 0;
        if (!sized && !empty) {
            f.append(" 0px");
        }
        Rect screen = onScreen(root);
        boolean seen = !scrolledAway(v);
        if (seen && v.getWidth() > 0 && v.getHeight() > 0 && !screen.contains(r.centerX(), r.centerY())) {
            f.append(" off-screen");
        }
        if ((v.hasOnClickListeners() || v instanceof EditText) && v.isEnabled() && v.getWidth() > 0 && v.getHeight() > 0
                && seen && screen.contains(r.centerX(), r.centerY())) {
            View hit = hit(root, r.centerX(), r.centerY());
            if (hit != null && !within(hit, v) && !within(v, hit)) {
                f.append(" covered-by:").append(name(hit));
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0 && seen && !f.toString().contains("0px")) {
            TextView t = (TextView) v;
            if (t.getLayout() != null && t.getHeight() < t.getLayout().getLineBottom(0) + t.getTotalPaddingTop() + t.getTotalPaddingBottom()) {
                f.append(" cut");
            }
            for (Object p = v.getParent(); p instanceof View && !(p instanceof ScrollView || p instanceof HorizontalScrollView || p instanceof AbsListView || p instanceof RecyclerView); p = ((View) p).getParent()) {
                if (!onScreen((View) p).contains(r)) {
                    f.append(" cut-by:").append(name((View) p));
                    break;
                }
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            int bg = background(v);
            int fg = ((TextView) v).getCurrentTextColor();
            if (Color.alpha(fg) < 0x40 || (bg != 0 && close(fg, bg))) {
                f.append(" unreadable");
            }
        }
        return f.toString();
    }

    private static void walk(View root, View v, PrintStream out, int depth) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = v instanceof TextView ? ((TextView) v).getText().toString().replace('\n', ' ') : "";
        if ((v.getWidth() == 0 || v.getHeight() == 0) && v instanceof ViewGroup && !v.hasOnClickListeners()) {
            // a panel closed by a size of 0 hides what it holds
            return;
        }
        if (v.getId() != View.NO_ID || !text.isEmpty() || v.hasOnClickListeners()) {
            Rect r = onScreen(v);
            String f = faultsOf(root, v);
            out.println(indent(depth) + name(v) + (text.isEmpty() ? "" : " \"" + text + "\"") + " " + r.left + "," + r.top
                    + " " + r.width() + "x" + r.height() + (f.isEmpty() ? "" : " <<" + f + " >>"));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                walk(root, g.getChildAt(i), out, depth + 1);
            }
        }
    }

    /** Presses and lifts a finger on the middle of the view, through its window. */
    public static void touch(View v) {
        Rect r = onScreen(v);
        View root = v.getRootView();
        Rect rootRect = onScreen(root);
        float x = r.exactCenterX() - rootRect.left;
        float y = r.exactCenterY() - rootRect.top;
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /** The view a finger at (x, y) on the screen reaches: the topmost that takes a click, as ViewGroups hand touches down. */
    private static View hit(View v, int x, int y) {
        if (v.getVisibility() != View.VISIBLE || !onScreen(v).contains(x, y)) {
            return null;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View h = hit(g.getChildAt(i), x, y);
                if (h != null) {
                    return h;
                }
            }
        }
        return v.isClickable() || v.isLongClickable() || v.hasOnClickListeners() ? v : null;
    }

    /** Whether a scrolling parent has the view's middle out of its area: a view scrolled away is not a fault. */
    private static boolean scrolledAway(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            View pv = (View) p;
            if (pv instanceof ScrollView || pv instanceof HorizontalScrollView || pv instanceof AbsListView
                    || pv instanceof RecyclerView || pv instanceof ViewPager) {
                Rect r = onScreen(v);
                if (!onScreen(pv).contains(r.centerX(), r.centerY())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean within(View inner, View outer) {
        for (View p = inner; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == outer) {
                return true;
            }
        }
        return false;
    }

    /** The colour behind the view: the nearest plain colour background of it or its parents, 0 if none. */
    private static int background(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            Drawable d = p.getBackground();
            if (d instanceof ColorDrawable && Color.alpha(((ColorDrawable) d).getColor()) > 0xC0) {
                return ((ColorDrawable) d).getColor();
            }
            if (d != null && !(d instanceof ColorDrawable)) {
                return 0;
            }
        }
        return 0;
    }

    private static boolean close(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b)) < 60;
    }

    private static Rect onScreen(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    private static String indent(int depth) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            sb.append(' ');
        }
        return sb.toString();
    }

    private static String name(View v) {
        String id = null;
        if (v.getId() != View.NO_ID) {
            try {
                id = v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                id = null;
            }
        }
        return (id == null ? "-" : id) + ":" + v.getClass().getSimpleName();
    }
}
