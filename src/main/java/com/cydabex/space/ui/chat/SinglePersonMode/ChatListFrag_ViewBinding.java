/*
 * Binds the chat list fragment's list, refresh layout and empty-state text from its inflated root,
 * and clears them again in unbind, which throws if called a second time.
 */
package com.cydabex.space.ui.chat.SinglePersonMode;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChatListFrag_ViewBinding implements Unbinder {

    private ChatListFrag target;

    public ChatListFrag_ViewBinding(ChatListFrag target, View source) {
        this.target = target;
        // Each lookup is required and typed, so a missing id or a view of another class throws
        // during binding.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.noDataText = Utils.findRequiredViewAsType(source, R.id.noDataText, "field 'noDataText'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatListFrag target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first marks this binding as spent, so the check above catches a repeated
        // unbind.
        this.target = null;

        target.recyclerView = null;
        target.smartRefreshLayout = null;
        target.noDataText = null;

    }
}
