/*
 * Connects the header views of UserTopicListActivity to its fields and sends clicks on the gift
 * row and both tabs to onViewClicked. The two-argument constructor looks up each view by id inside
 * the given source and fails if a view is missing or has the wrong type. unbind clears those
 * fields and listeners and may run only once, because it nulls target and throws when called
 * again.
 */
package com.cydabex.space.ui.otherPersonPage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.cydabex.space.common.TextViewMiddleBold;

public class UserTopicListActivity_ViewBinding implements Unbinder {
    private UserTopicListActivity target;

    /**
     * These hold the three clickable views (gift row, collect tab, topic tab) so unbind can remove
     * their listeners.
     */
    private View view2131230957;
    private View view2131231383;
    private View view2131231384;

    /**
     * Uses the whole window as source. The activity calls ButterKnife.bind with its header view,
     * which reaches the two-argument constructor instead.
     */
    public UserTopicListActivity_ViewBinding(UserTopicListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserTopicListActivity_ViewBinding(final UserTopicListActivity target, View source) {
        this.target = target;

        View view;
        target.headImage = Utils.findRequiredViewAsType(source, R.id.headImage, "field 'headImage'", ImageView.class);
        target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextViewMiddleBold.class);
        target.vipImage = Utils.findRequiredViewAsType(source, R.id.vipImage, "field 'vipImage'", ImageView.class);
        target.visitorCountText = Utils.findRequiredViewAsType(source, R.id.visitorCountText, "field 'visitorCountText'", TextViewMiddleBold.class);
        target.visitorLinear = Utils.findRequiredViewAsType(source, R.id.visitorLinear, "field 'visitorLinear'", LinearLayout.class);
        target.topicCountText = Utils.findRequiredViewAsType(source, R.id.topicCountText, "field 'topicCountText'", TextViewMiddleBold.class);
        target.topicLinear = Utils.findRequiredViewAsType(source, R.id.topicLinear, "field 'topicLinear'", LinearLayout.class);
        target.giftCountText = Utils.findRequiredViewAsType(source, R.id.giftCountText, "field 'giftCountText'", TextViewMiddleBold.class);
        // Clickable views are found untyped first, so the same view can be cast to its field type
        // and also given a listener.
        view = Utils.findRequiredView(source, R.id.giftLinear, "field 'giftLinear' and method 'onViewClicked'");
        target.giftLinear = Utils.castView(view, R.id.giftLinear, "field 'giftLinear'", LinearLayout.class);
        view2131230957 = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            	target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tabTopicText, "field 'tabTopicText' and method 'onViewClicked'");
        target.tabTopicText = Utils.castView(view, R.id.tabTopicText, "field 'tabTopicText'", TextView.class);
        view2131231384 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            	target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tabCollectText, "field 'tabCollectText' and method 'onViewClicked'");
        target.tabCollectText = Utils.castView(view, R.id.tabCollectText, "field 'tabCollectText'", TextView.class);
        view2131231383 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            	target.onViewClicked(v);
            }
        });
        // noDataLinear must also be inside the source view, or binding throws.
        target.noDataLinear = Utils.findRequiredViewAsType(source, R.id.noDataLinear, "field 'noDataLinear'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        UserTopicListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headImage = null;
        target.nameText = null;
        target.vipImage = null;
        target.visitorCountText = null;
        target.visitorLinear = null;
        target.topicCountText = null;
        target.topicLinear = null;
        target.giftCountText = null;
        target.giftLinear = null;
        target.tabTopicText = null;
        target.tabCollectText = null;
        target.noDataLinear = null;

        // Removing the listeners stops the views from keeping the cleared target reachable through
        // the anonymous click classes.
        view2131230957.setOnClickListener(null);
        view2131230957 = null;
        view2131231384.setOnClickListener(null);
        view2131231384 = null;
        view2131231383.setOnClickListener(null);
        view2131231383 = null;
    }
}
