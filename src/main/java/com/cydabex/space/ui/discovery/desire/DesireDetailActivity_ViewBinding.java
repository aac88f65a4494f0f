/*
 * Connects DesireDetailActivity's layout to its fields. The constructor looks up each required
 * view in the source tree and casts it to the field's type. For the seven clickable views, it
 * installs a DebouncingOnClickListener that forwards to onViewClicked and keeps the view in a
 * field of this binder. unbind later uses those fields to detach the listeners, after setting
 * every bound activity field to null.
 */
package com.cydabex.space.ui.discovery.desire;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.round.image.RoundImageView;

public class DesireDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
     * is detected.
     */
    private DesireDetailActivity target;

    /**
     * These seven views have listeners and are kept only so unbind can remove them.
     */
    private View barBackView;
    private View barRightView;
    private View downloadLinearView;
    private View wxfriendView;
    private View wxcircleView;
    private View shareQqView;
    private View shareQqZoneView;


    /**
     * Binds against the window's decor view, so any view in the activity's content can be found.
     */
    public DesireDetailActivity_ViewBinding(DesireDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: Utils.findRequiredView throws if an id is absent, using the quoted
     * description in the message. A layout missing any of these ids therefore fails during binding
     * instead of later on a null field.
     */
    public DesireDetailActivity_ViewBinding(final DesireDetailActivity target, View source) {
        this.target = target;

        target.rel = Utils.findRequiredViewAsType(source,
                R.id.rel, "field 'rel'", RelativeLayout.class);
        View view;
        // For clickable views, the raw View is fetched once, cast for the field, kept for unbind
        // and then given a listener. castView throws if the view is not a LinearLayout.
        view = Utils.findRequiredView(source,
                R.id.barBack, "field 'barBack' and method 'onViewClicked'");
        target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
        barBackView = view;
        // Every listener calls the same onViewClicked, which tells the buttons apart by the
        // clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.barTitle = Utils.findRequiredViewAsType(source,
                R.id.barTitle, "field 'barTitle'", TextView.class);
        // barRightImage, barTitle and the card views below are bound only for reading and writing,
        // with no click handler.
        target.barRightImage = Utils.findRequiredViewAsType(source,
                R.id.barRightImage, "field 'barRightImage'", ImageView.class);
        view = Utils.findRequiredView(source,
                R.id.barRight, "field 'barRight' and method 'onViewClicked'");
        target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
        barRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bgImage = Utils.findRequiredViewAsType(source,
                R.id.bgImage, "field 'bgImage'", RoundImageView.class);
        target.headImage = Utils.findRequiredViewAsType(source,
                R.id.headImage, "field 'headImage'", ImageView.class);
        target.nameText = Utils.findRequiredViewAsType(source,
                R.id.nameText, "field 'nameText'", TextView.class);
        target.statusText = Utils.findRequiredViewAsType(source,
                R.id.statusText, "field 'statusText'", TextView.class);
        target.contentText = Utils.findRequiredViewAsType(source,
                R.id.contentText, "field 'contentText'", TextView.class);
        view = Utils.findRequiredView(source,
                R.id.downloadLinear, "field 'downloadLinear' and method 'onViewClicked'");
        target.downloadLinear = Utils.castView(view, R.id.downloadLinear, "field 'downloadLinear'", LinearLayout.class);
        downloadLinearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source,
                R.id.wxfriend, "field 'wxfriend' and method 'onViewClicked'");

        target.wxfriend = Utils.castView(view, R.id.wxfriend, "field 'wxfriend'", LinearLayout.class);
        wxfriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source,
                R.id.wxcircle, "field 'wxcircle' and method 'onViewClicked'");

        target.wxcircle = Utils.castView(view, R.id.wxcircle, "field 'wxcircle'", LinearLayout.class);
        wxcircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The layout id share_qq is assigned to the field shareQq; the quoted names appear only in
        // error messages.
        view = Utils.findRequiredView(source,
                R.id.share_qq, "field 'shareQq' and method 'onViewClicked'");

        target.shareQq = Utils.castView(view, R.id.share_qq, "field 'shareQq'", LinearLayout.class);
        shareQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source,
                R.id.share_qq_zone, "field 'shareQqZone' and method 'onViewClicked'");

        target.shareQqZone = Utils.castView(view, R.id.share_qq_zone, "field 'shareQqZone'", LinearLayout.class);
        shareQqZoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Throws IllegalStateException on a second call. It clears target first, then sets every bound
     * activity field to null, then removes the seven listeners so the views no longer refer to the
     * activity.
     */
    @Override
    public void unbind() {
        DesireDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rel = null;
        target.barBack = null;
        target.barTitle = null;
        target.barRightImage = null;
        target.barRight = null;
        target.bgImage = null;
        target.headImage = null;
        target.nameText = null;
        target.statusText = null;
        target.contentText = null;
        target.downloadLinear = null;
        target.wxfriend = null;
        target.wxcircle = null;
        target.shareQq = null;
        target.shareQqZone = null;

        barBackView.setOnClickListener(null);
        barBackView = null;
        barRightView.setOnClickListener(null);
        barRightView = null;
        downloadLinearView.setOnClickListener(null);
        downloadLinearView = null;
        wxfriendView.setOnClickListener(null);
        wxfriendView = null;
        wxcircleView.setOnClickListener(null);
        wxcircleView = null;
        shareQqView.setOnClickListener(null);
        shareQqView = null;
        shareQqZoneView.setOnClickListener(null);
        shareQqZoneView = null;
    }
}
