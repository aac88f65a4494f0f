/*
 * Looks up eleven child views of a ShowLoveView by id and stores them in the view's
 * package-private fields; unbind clears those fields again. Every lookup is required, so a layout
 * that lacks any of these ids makes construction fail. The error message then carries that id's
 * description.
 */
package com.cydabex.space.ui.me.showLove;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.space.R;

public class ShowLoveView_ViewBinding implements Unbinder {
    private ShowLoveView target;

    public ShowLoveView_ViewBinding(ShowLoveView target) {
        // Uses the view itself as the search root, since the layout is inflated into it.
        this(target, target);
    }

    public ShowLoveView_ViewBinding(ShowLoveView target, View source) {
        this.target = target;

        // Each call checks both that the id exists under source and that the found view has the
        // given class before the cast.
        target.loveCountText = Utils.findRequiredViewAsType(source, R.id.loveCountText, "field 'loveCountText'", TextView.class);
        target.manImage = Utils.findRequiredViewAsType(source, R.id.manImage, "field 'manImage'", ImageView.class);
        target.womanImage = Utils.findRequiredViewAsType(source, R.id.womanImage, "field 'womanImage'", ImageView.class);
        target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
        target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
        target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
        target.dayText = Utils.findRequiredViewAsType(source, R.id.dayText, "field 'dayText'", TextView.class);
        target.officialText = Utils.findRequiredViewAsType(source, R.id.officialText, "field 'officialText'", TextView.class);
        target.descText = Utils.findRequiredViewAsType(source, R.id.descText, "field 'descText'", TextView.class);
        target.rootLinear = Utils.findRequiredViewAsType(source, R.id.rootLinear, "field 'rootLinear'", LinearLayout.class);
        target.contentRel = Utils.findRequiredViewAsType(source, R.id.contentRel, "field 'contentRel'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Nulling target before clearing the fields makes a second unbind call throw at the check
        // below instead of running again.
        ShowLoveView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view's references are cleared; the child views stay in the hierarchy.
        target.loveCountText = null;
        target.manImage = null;
        target.womanImage = null;
        target.nameText = null;
        target.timeText = null;
        target.linear = null;
        target.dayText = null;
        target.officialText = null;
        target.descText = null;
        target.rootLinear = null;
        target.contentRel = null;
    }
}
