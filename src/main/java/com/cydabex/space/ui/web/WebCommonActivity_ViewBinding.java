/*
 * Connects a WebCommonActivity to its inflated layout. The constructor finds the back bar, right
 * bar, title and WebView, stores them in the activity's fields, and attaches debounced click
 * listeners that call back() and goTo(). The two clickable views are also kept here so that
 * unbind() can remove their listeners later. unbind() clears the activity's fields and both
 * listeners, and it may run only once per binding object.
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

public class WebCommonActivity_ViewBinding implements Unbinder {
    private WebCommonActivity target;

    private View barBackClickView;
    private View barRightClickView;

    /**
     * Uses the activity window's decor view as the search root, so setContentView must already
     * have run before this binding is built.
     */
    public WebCommonActivity_ViewBinding(WebCommonActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebCommonActivity_ViewBinding(final WebCommonActivity target, View source) {
        this.target = target;

        View view;
        // The description string only labels the error raised when the id is missing. The one view
        // found here serves both the field and the click binding.
        view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
        target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
        barBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // The view with id barRight is stored in the field bar_go_to, so the field name and the id
        // differ for this view.
        view = Utils.findRequiredView(source, R.id.barRight, "field 'bar_go_to' and method 'goTo'");
        target.bar_go_to = Utils.castView(view, R.id.barRight, "field 'bar_go_to'", LinearLayout.class);
        barRightClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goTo();
            }
        });
        target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    }

    @Override
    public void unbind() {
        WebCommonActivity target = this.target;
        // The target field doubles as the bound flag: a second unbind() finds it null and throws
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barBack = null;
        target.bar_go_to = null;
        target.barTitle = null;
        target.webview = null;

        // Removing the listeners drops the anonymous classes that capture the activity.
        barBackClickView.setOnClickListener(null);
        barBackClickView = null;
        barRightClickView.setOnClickListener(null);
        barRightClickView = null;
    }
}
