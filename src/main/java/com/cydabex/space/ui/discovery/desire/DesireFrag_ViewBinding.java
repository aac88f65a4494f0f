/*
 * Connects a DesireFrag to its layout: the constructor looks up the list, the refresh container
 * and the empty-state text under the given root view and stores them in the fragment's fields, and
 * unbind later drops those references so the fragment no longer holds the views.
 */
package com.cydabex.space.ui.discovery.desire;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DesireFrag_ViewBinding implements Unbinder {
    private DesireFrag target;

    public DesireFrag_ViewBinding(DesireFrag target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.noDataText = Utils.findRequiredViewAsType(source, R.id.noDataText, "field 'noDataText'", TextView.class);
    }

    @Override
    public void unbind() {
        DesireFrag target = this.target;
        // Unbinding works only once: target is cleared before the fields, so a second call finds
        // null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.smartRefreshLayout = null;
        target.noDataText = null;
    }
}
