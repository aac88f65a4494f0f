/* Stand-in for the SVProgressHUD library (com.bigkoo:svprogresshud, not served by any registry): only the members this app calls. */
package com.bigkoo.svprogresshud;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A HUD laid over the activity's content view: a dark box with an optional spinner and the status
 * text. The overlay takes all touches while shown. Info, success and error messages dismiss
 * themselves after 1.5 s; the loading one stays until dismiss().
 */
public class SVProgressHUD {

    private static final long DISMISS_DELAY = 1500;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FrameLayout rootView;
    private ProgressBar progressBar;
    private TextView statusText;

    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public SVProgressHUD(Context context) {
        this.context = context;
    }

    public void showWithStatus(String status) {
        show(status, true);
    }

    public void showInfoWithStatus(String status) {
        show(status, false);
        handler.postDelayed(dismissRunnable, DISMISS_DELAY);
    }

    public void showSuccessWithStatus(String status) {
        show(status, false);
        handler.postDelayed(dismissRunnable, DISMISS_DELAY);
    }

    public void showErrorWithStatus(String status) {
        show(status, false);
        handler.postDelayed(dismissRunnable, DISMISS_DELAY);
    }

    public void dismiss() {
        handler.removeCallbacks(dismissRunnable);
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    private void show(String status, boolean loading) {
        handler.removeCallbacks(dismissRunnable);
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        if (rootView == null) {
            createViews();
        }
        // Info, success and error show only the text, with the spinner hidden, while the library
        // shows a matching icon above the text instead.
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        statusText.setText(status);
        if (rootView.getParent() != content) {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            content.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        rootView.bringToFront();
    }

    private void createViews() {
        int pad = dp(16);
        rootView = new FrameLayout(context);
        rootView.setTag("SVProgressHUD");
        rootView.setClickable(true);
        rootView.setBackgroundColor(0x33000000);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth(dp(100));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(dp(8));
        box.setBackground(bg);

        progressBar = new ProgressBar(context);
        box.addView(progressBar, new LinearLayout.LayoutParams(dp(40), dp(40)));

        statusText = new TextView(context);
        statusText.setTextColor(Color.WHITE);
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        statusText.setGravity(Gravity.CENTER);
        box.addView(statusText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        rootView.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
