/*
 * Connects a WebStrActivity to its layout. It looks up the back bar, title, right-bar text, right
 * bar and WebView, and stores each one in the activity. Only the back bar gets a debounced click
 * listener, which forwards the clicked view to onViewClicked. unbind() nulls all five fields,
 * removes that one listener, and throws if it is called a second time.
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

public class WebStrActivity_ViewBinding implements Unbinder {
    private WebStrActivity target;

    private View barBackClickView;

    public WebStrActivity_ViewBinding(WebStrActivity target) {
        // Searches from the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public WebStrActivity_ViewBinding(final WebStrActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
        target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
        barBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view through so that onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
        // barRightText and barRight are only looked up, with no listener, so unbind has a single
        // listener to remove.
        target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextView.class);
        target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    }

    @Override
    public void unbind() {
        WebStrActivity target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barBack = null;
        target.barTitle = null;
        target.barRightText = null;
        target.barRight = null;
        target.webview = null;

        barBackClickView.setOnClickListener(null);
        barBackClickView = null;
    }
}
