/*
 * Connects the content views of SingleUserDetailActivity. The constructor looks up seventeen views
 * by id under a given root and stores each one in the activity's package-private field, and
 * unbind() sets the same seventeen fields back to null. The activity calls ButterKnife.bind with
 * its inflated content view, which reaches the two-argument constructor; the one-argument form
 * searches the whole window instead.
 */
package com.cydabex.space.ui.otherPersonPage.single;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.cydabex.space.common.TextViewMiddleBold;

public class SingleUserDetailActivity_ViewBinding implements Unbinder {
    /**
     * Kept only so that unbind can clear the fields; null afterwards marks the binding as used up.
     */
    private SingleUserDetailActivity target;

    @UiThread
    public SingleUserDetailActivity_ViewBinding(SingleUserDetailActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SingleUserDetailActivity_ViewBinding(SingleUserDetailActivity target, View source) {
        this.target = target;

        // Every lookup is required. A missing id or a view of another type raises an
        // IllegalStateException naming the quoted field, so layout changes must keep these ids and
        // types.
        target.bannerLinear = Utils.findRequiredViewAsType(source, R.id.bannerLinear, "field 'bannerLinear'", LinearLayout.class);
        target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextViewMiddleBold.class);
        target.sexAndAgeText = Utils.findRequiredViewAsType(source, R.id.sexAndAgeText, "field 'sexAndAgeText'", TextViewMiddleBold.class);
        target.authenticationImage = Utils.findRequiredViewAsType(source, R.id.authenticationImage, "field 'authenticationImage'", ImageView.class);
        target.addressText = Utils.findRequiredViewAsType(source, R.id.addressText, "field 'addressText'", TextViewMiddleBold.class);
        target.personHotText = Utils.findRequiredViewAsType(source, R.id.personHotText, "field 'personHotText'", TextViewMiddleBold.class);
        target.fansText = Utils.findRequiredViewAsType(source, R.id.fansText, "field 'fansText'", TextViewMiddleBold.class);
        target.giftText = Utils.findRequiredViewAsType(source, R.id.giftText, "field 'giftText'", TextViewMiddleBold.class);
        target.descText = Utils.findRequiredViewAsType(source, R.id.descText, "field 'descText'", TextView.class);
        target.horScrolllinear = Utils.findRequiredViewAsType(source, R.id.horScrolllinear, "field 'horScrolllinear'", LinearLayout.class);
        target.heightText = Utils.findRequiredViewAsType(source, R.id.heightText, "field 'heightText'", TextViewMiddleBold.class);
        target.weightText = Utils.findRequiredViewAsType(source, R.id.weightText, "field 'weightText'", TextViewMiddleBold.class);
        target.birthdayText = Utils.findRequiredViewAsType(source, R.id.birthdayText, "field 'birthdayText'", TextViewMiddleBold.class);
        target.likeTagLinear = Utils.findRequiredViewAsType(source, R.id.likeTagLinear, "field 'likeTagLinear'", LinearLayout.class);
        target.topicTitleText = Utils.findRequiredViewAsType(source, R.id.topicTitleText, "field 'topicTitleText'", TextView.class);
        target.giftLinear = Utils.findRequiredViewAsType(source, R.id.giftLinear, "field 'giftLinear'", LinearLayout.class);
        target.likeTitleText = Utils.findRequiredViewAsType(source, R.id.likeTitleText, "field 'likeTitleText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SingleUserDetailActivity target = this.target;
        // A second call throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so any repeat call fails at the check above.
        this.target = null;

        target.bannerLinear = null;
        target.nameText = null;
        target.sexAndAgeText = null;
        target.authenticationImage = null;
        target.addressText = null;
        target.personHotText = null;
        target.fansText = null;
        target.giftText = null;
        target.descText = null;
        target.horScrolllinear = null;
        target.heightText = null;
        target.weightText = null;
        target.birthdayText = null;
        target.likeTagLinear = null;
        target.topicTitleText = null;
        target.giftLinear = null;
        target.likeTitleText = null;
    }
}
