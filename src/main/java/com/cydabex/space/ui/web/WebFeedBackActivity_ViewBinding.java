/*
 * Connects a WebFeedBackActivity to its inflated layout. It finds the back bar, right bar, title
 * and WebView by id, writes them into the activity's package-visible fields, and attaches
 * debounced click listeners that call back() and barRight(). unbind() reverses this once: it nulls
 * the fields and removes both listeners.
 */
package com.cydabex.space.ui.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;

public class WebFeedBackActivity_ViewBinding implements Unbinder {
    private WebFeedBackActivity target;

    private View backClickView;
    private View barRightClickView;

    /**
     * Searches from the decor view, so the content view must already be set.
     */
    public WebFeedBackActivity_ViewBinding(WebFeedBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebFeedBackActivity_ViewBinding(final WebFeedBackActivity target, View source) {
        this.target = target;

        View view;
        // The bar with id barBack is stored in the field back, and its clicks call back(), which
        // finishes the activity.
        view = Utils.findRequiredView(source, R.id.barBack, "field 'back' and method 'back'");
        target.back = Utils.castView(view, R.id.barBack, "field 'back'", LinearLayout.class);
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // Clicks on the right bar call barRight(), which toggles the popup menu through
        // getPopGoTo.
        view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'barRight'");
        target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
        barRightClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.barRight();
            }
        });
        target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    }

    @Override
    public void unbind() {
        WebFeedBackActivity target = this.target;
        // A null target means the bindings were already cleared, so a repeated unbind() throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.barRight = null;
        target.barTitle = null;
        target.webview = null;

        // Removing the listeners drops the anonymous classes that hold the activity.
        backClickView.setOnClickListener(null);
        backClickView = null;
        barRightClickView.setOnClickListener(null);
        barRightClickView = null;
    }
}
