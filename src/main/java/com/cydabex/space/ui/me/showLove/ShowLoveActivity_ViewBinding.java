/*
 * Wires the show-love activity's views from a root view into the activity, and routes clicks from
 * seven views to the activity's single onViewClicked handler. The constructor looks each view up
 * by id and stores six of them in the activity's fields. It also keeps each clickable view in its
 * own field so that unbind can later detach its listener. unbind must come last and only once: it
 * nulls the activity's view fields and the listeners, then refuses any second call.
 */
package com.cydabex.space.ui.me.showLove;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;

public class ShowLoveActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null here marks the bindings as already
     * released.
     */
    private ShowLoveActivity target;

    /**
     * These views are kept only so unbind can remove their listeners; the same view as barBackView
     * is also stored in the activity's barBack field.
     */
    private View barBackView;
    private View downView;
    private View sendToTopicView;
    private View wxFriendView;
    private View wxCircleView;
    private View qqView;
    private View qqZoneView;

    public ShowLoveActivity_ViewBinding(ShowLoveActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must be set
        // before this runs or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public ShowLoveActivity_ViewBinding(final ShowLoveActivity target, View source) {
        this.target = target;

        // The description string names the field and method only for the error message that is
        // thrown when the id is absent under source.
        View view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
        target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
        barBackView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a fast double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
        target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextView.class);
        target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
        target.contentLinear = Utils.findRequiredViewAsType(source, R.id.contentLinear, "field 'contentLinear'", LinearLayout.class);
        target.awardGoldText = Utils.findRequiredViewAsType(source, R.id.awardGoldText, "field 'awardGoldText'", TextView.class);
        // This view and the five after it have no activity field and only forward clicks, so
        // onViewClicked has to tell all seven views apart by the clicked view's id.
        view = Utils.findRequiredView(source, R.id.downView, "method 'onViewClicked'");
        downView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.sendToTopicText, "method 'onViewClicked'");
        sendToTopicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.them_detail_share_wxfriend, "method 'onViewClicked'");
        wxFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.them_detail_share_wxcircle, "method 'onViewClicked'");
        wxCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_qq, "method 'onViewClicked'");
        qqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_qq_zone, "method 'onViewClicked'");
        qqZoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied to a local first so it can be nulled before the clearing work, which
        // makes a repeated call fail at the check below.
        ShowLoveActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barBack = null;
        target.barTitle = null;
        target.barRightText = null;
        target.barRight = null;
        target.contentLinear = null;
        target.awardGoldText = null;

        // Removing each listener drops the anonymous listener's reference to the activity, so a
        // view that outlives the activity does not keep it reachable.
        barBackView.setOnClickListener(null);
        barBackView = null;
        downView.setOnClickListener(null);
        downView = null;
        sendToTopicView.setOnClickListener(null);
        sendToTopicView = null;
        wxFriendView.setOnClickListener(null);
        wxFriendView = null;
        wxCircleView.setOnClickListener(null);
        wxCircleView = null;
        qqView.setOnClickListener(null);
        qqView = null;
        qqZoneView.setOnClickListener(null);
        qqZoneView = null;
    }
}
