/*
 * Assigns the five view fields of CommemorationDetailImageView from its inflated layout; the
 * one-argument form searches the view itself. Each lookup throws if the id is missing or has the
 * wrong type. unbind sets all five fields to null and throws on a second call.
 */
package com.cydabex.space.ui.commemoration;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.space.R;

public class CommemorationDetailImageView_ViewBinding implements Unbinder {
    private CommemorationDetailImageView target;

    public CommemorationDetailImageView_ViewBinding(CommemorationDetailImageView target) {
        this(target, target);
    }

    public CommemorationDetailImageView_ViewBinding(CommemorationDetailImageView target, View source) {
        this.target = target;

        // rootRel's laid-out size is what createImage later draws at.
        target.rootRel = Utils.findRequiredViewAsType(source, R.id.rootRel, "field 'rootRel'", RelativeLayout.class);
        target.bgImage = Utils.findRequiredViewAsType(source, R.id.bgImage, "field 'bgImage'", ImageView.class);
        target.descText = Utils.findRequiredViewAsType(source, R.id.descText, "field 'descText'", TextView.class);
        target.dayText = Utils.findRequiredViewAsType(source, R.id.dayText, "field 'dayText'", TextView.class);
        target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
    }

    @Override
    public void unbind() {
        CommemorationDetailImageView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootRel = null;
        target.bgImage = null;
        target.descText = null;
        target.dayText = null;
        target.timeText = null;
    }
}
