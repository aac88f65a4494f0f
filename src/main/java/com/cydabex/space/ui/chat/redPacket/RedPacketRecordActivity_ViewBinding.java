/*
 * Connects RedPacketRecordActivity to its layout. The constructor looks up each view by id and
 * stores it in the activity's field; findRequiredViewAsType and castView throw if a view is
 * missing or has the wrong type. The two title-bar views also get click listeners that forward to
 * onViewClicked. Those views are kept in fields so unbind can detach their listeners. unbind then
 * clears every field it set, and a second call fails.
 */
package com.cydabex.space.ui.chat.redPacket;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.cydabex.space.common.TextViewMiddleBold;

public class RedPacketRecordActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and checked there so that a repeated unbind can be detected.
     */
    private RedPacketRecordActivity target;

    /**
     * Held only so unbind can remove the click listeners; the names follow the ids they were bound
     * from.
     */
    private View view2131230841;
    private View view2131230849;

    public RedPacketRecordActivity_ViewBinding(RedPacketRecordActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view has to
        // be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public RedPacketRecordActivity_ViewBinding(final RedPacketRecordActivity target, View source) {
        this.target = target;

        View view;
        target.topBgImage = Utils.findRequiredViewAsType(source, R.id.topBgImage, "field 'topBgImage'", ImageView.class);
        target.goldText = Utils.findRequiredViewAsType(source, R.id.goldText, "field 'goldText'", TextView.class);
        target.lineText = Utils.findRequiredViewAsType(source, R.id.lineText, "field 'lineText'", TextView.class);
        target.headImage = Utils.findRequiredViewAsType(source, R.id.headImage, "field 'headImage'", ImageView.class);
        target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
        target.contentText = Utils.findRequiredViewAsType(source, R.id.contentText, "field 'contentText'", TextView.class);
        target.headImage2 = Utils.findRequiredViewAsType(source, R.id.headImage2, "field 'headImage2'", ImageView.class);
        target.nameText2 = Utils.findRequiredViewAsType(source, R.id.nameText2, "field 'nameText2'", TextView.class);
        target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
        target.goldText2 = Utils.findRequiredViewAsType(source, R.id.goldText2, "field 'goldText2'", TextView.class);
        // Fetched as a plain View first because it needs both a typed field and a click listener.
        view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
        target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
        view2131230841 = view;
        // DebouncingOnClickListener suppresses a repeat click that arrives before the previous one
        // has been handled. Each click is passed to onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextViewMiddleBold.class);
        target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextViewMiddleBold.class);
        view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'onViewClicked'");
        target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
        view2131230849 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.barRel = Utils.findRequiredViewAsType(source, R.id.barRel, "field 'barRel'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        RedPacketRecordActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets so that this binding no longer refers to the activity.
        this.target = null;

        target.topBgImage = null;
        target.goldText = null;
        target.lineText = null;
        target.headImage = null;
        target.nameText = null;
        target.contentText = null;
        target.headImage2 = null;
        target.nameText2 = null;
        target.timeText = null;
        target.goldText2 = null;
        target.barBack = null;
        target.barTitle = null;
        target.barRightText = null;
        target.barRight = null;
        target.barRel = null;

        // Removing the listeners drops the anonymous listener objects, which hold a reference to
        // the activity.
        view2131230841.setOnClickListener(null);
        view2131230841 = null;
        view2131230849.setOnClickListener(null);
        view2131230849 = null;
    }
}
