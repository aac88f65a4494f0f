/*
 * Binds SingleUserInfoSetActivity's layout views to the activity's package-visible fields and
 * routes their clicks to the activity's single onViewClicked(View) handler. The constructor looks
 * up each view by resource id from the source view, casts it to the field's type, and stores it on
 * the target. For each of the eleven clickable views it also attaches a debouncing listener.
 * unbind() reverses this by clearing the target's fields and detaching every listener. It may run
 * only once per binding instance, and the constructor must have finished before it is called.
 */
package com.cydabex.space.ui.me.singleUserInfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.cydabex.space.common.TextViewMiddleBold;

public class SingleUserInfoSetActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind(); it is set to null there, which is how a second
     * unbind() is detected.
     */
    private SingleUserInfoSetActivity target;

    /**
     * The clickable views are kept here, apart from the target's fields, so that unbind() can
     * still reach them to remove their listeners after it has already nulled the matching fields
     * on the activity.
     */
    private View barBackClickable;
    private View barRightClickable;
    private View oneRelClickable;
    private View twoRelClickable;
    private View threeRelClickable;
    private View fourRelClickable;
    private View fiveRelClickable;
    private View sixRelClickable;
    private View birthdayTextClickable;
    private View heightTextClickable;
    private View weightTextClickable;

    /**
     * Binds against the window's decor view, so every id below must exist somewhere in the
     * activity's content layout.
     */
    public SingleUserInfoSetActivity_ViewBinding(SingleUserInfoSetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Runs every lookup in order. A missing or wrongly typed view stops the binding with an
     * exception partway through, so fields later in this sequence stay unassigned.
     */
    public SingleUserInfoSetActivity_ViewBinding(final SingleUserInfoSetActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException if the id is absent, and the description
        // string given here appears in that exception's message.
        view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
        // castView checks that the found view is a LinearLayout before assigning it, and fails
        // with the field name if the layout declares another type.
        target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
        barBackClickable = view;
        // Every listener forwards to the same onViewClicked, so the activity must tell the views
        // apart by the id of the clicked view. ButterKnife's debouncing listener drops a repeat
        // click that arrives before the main thread has run again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Title and right-hand label are only assigned, not made clickable; findRequiredViewAsType
        // combines the lookup and the type check in one call.
        target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextViewMiddleBold.class);
        target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextViewMiddleBold.class);
        // barRight gets its own listener, separate from barRightText inside it, so the click
        // reaches the activity with barRight's id.
        view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'onViewClicked'");
        target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
        barRightClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The six RelativeLayout rows follow the same pattern: look up, cast, remember for
        // unbind(), attach a forwarding listener.
        view = Utils.findRequiredView(source, R.id.oneRel, "field 'oneRel' and method 'onViewClicked'");
        target.oneRel = Utils.castView(view, R.id.oneRel, "field 'oneRel'", RelativeLayout.class);
        oneRelClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.twoRel, "field 'twoRel' and method 'onViewClicked'");
        target.twoRel = Utils.castView(view, R.id.twoRel, "field 'twoRel'", RelativeLayout.class);
        twoRelClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.threeRel, "field 'threeRel' and method 'onViewClicked'");
        target.threeRel = Utils.castView(view, R.id.threeRel, "field 'threeRel'", RelativeLayout.class);
        threeRelClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fourRel, "field 'fourRel' and method 'onViewClicked'");
        target.fourRel = Utils.castView(view, R.id.fourRel, "field 'fourRel'", RelativeLayout.class);
        fourRelClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fiveRel, "field 'fiveRel' and method 'onViewClicked'");
        target.fiveRel = Utils.castView(view, R.id.fiveRel, "field 'fiveRel'", RelativeLayout.class);
        fiveRelClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sixRel, "field 'sixRel' and method 'onViewClicked'");
        target.sixRel = Utils.castView(view, R.id.sixRel, "field 'sixRel'", RelativeLayout.class);
        sixRelClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The images and authentication-status views below receive no listener; the activity only
        // reads or changes them.
        target.oneImage = Utils.findRequiredViewAsType(source, R.id.oneImage, "field 'oneImage'", ImageView.class);
        target.authenticationIngText = Utils.findRequiredViewAsType(source, R.id.authenticationIngText, "field 'authenticationIngText'", TextView.class);
        target.authenticationSuccessImage = Utils.findRequiredViewAsType(source, R.id.authenticationSuccessImage, "field 'authenticationSuccessImage'", ImageView.class);
        target.authenticationFailText = Utils.findRequiredViewAsType(source, R.id.authenticationFailText, "field 'authenticationFailText'", TextView.class);
        target.authenticationFailBtnText = Utils.findRequiredViewAsType(source, R.id.authenticationFailBtnText, "field 'authenticationFailBtnText'", TextView.class);
        target.twoImage = Utils.findRequiredViewAsType(source, R.id.twoImage, "field 'twoImage'", ImageView.class);
        target.threeImage = Utils.findRequiredViewAsType(source, R.id.threeImage, "field 'threeImage'", ImageView.class);
        target.fourImage = Utils.findRequiredViewAsType(source, R.id.fourImage, "field 'fourImage'", ImageView.class);
        target.fiveImage = Utils.findRequiredViewAsType(source, R.id.fiveImage, "field 'fiveImage'", ImageView.class);
        target.sixImage = Utils.findRequiredViewAsType(source, R.id.sixImage, "field 'sixImage'", ImageView.class);
        // nameText is an EditText with no click handler, so its value is read from the field
        // rather than arriving through onViewClicked.
        target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", EditText.class);
        // birthdayText, heightText and weightText are TextViewMiddleBold labels that are also
        // clickable, each forwarding to onViewClicked with its own id.
        view = Utils.findRequiredView(source, R.id.birthdayText, "field 'birthdayText' and method 'onViewClicked'");
        target.birthdayText = Utils.castView(view, R.id.birthdayText, "field 'birthdayText'", TextViewMiddleBold.class);
        birthdayTextClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sexImage = Utils.findRequiredViewAsType(source, R.id.sexImage, "field 'sexImage'", ImageView.class);
        target.signEdit = Utils.findRequiredViewAsType(source, R.id.signEdit, "field 'signEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.heightText, "field 'heightText' and method 'onViewClicked'");
        target.heightText = Utils.castView(view, R.id.heightText, "field 'heightText'", TextViewMiddleBold.class);
        heightTextClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.weightText, "field 'weightText' and method 'onViewClicked'");
        target.weightText = Utils.castView(view, R.id.weightText, "field 'weightText'", TextViewMiddleBold.class);
        weightTextClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // likeTagLinear is the last lookup; reaching this line means every required view in the
        // layout was found and had the expected type.
        target.likeTagLinear = Utils.findRequiredViewAsType(source, R.id.likeTagLinear, "field 'likeTagLinear'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local so that this.target can be cleared first while the fields
        // are still reachable.
        SingleUserInfoSetActivity target = this.target;
        // A second call, or a call after a failed clear, throws instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the activity stop holding references to the views; any activity
        // code that runs after unbind() and touches these fields will see null.
        target.barBack = null;
        target.barTitle = null;
        target.barRightText = null;
        target.barRight = null;
        target.oneRel = null;
        target.twoRel = null;
        target.threeRel = null;
        target.fourRel = null;
        target.fiveRel = null;
        target.sixRel = null;
        target.oneImage = null;
        target.authenticationIngText = null;
        target.authenticationSuccessImage = null;
        target.authenticationFailText = null;
        target.authenticationFailBtnText = null;
        target.twoImage = null;
        target.threeImage = null;
        target.fourImage = null;
        target.fiveImage = null;
        target.sixImage = null;
        target.nameText = null;
        target.birthdayText = null;
        target.sexImage = null;
        target.signEdit = null;
        target.heightText = null;
        target.weightText = null;
        target.likeTagLinear = null;

        // Each anonymous listener captured the activity, so removing it drops the view's reference
        // back to the activity before the stored view reference itself is cleared.
        barBackClickable.setOnClickListener(null);
        barBackClickable = null;
        barRightClickable.setOnClickListener(null);
        barRightClickable = null;
        oneRelClickable.setOnClickListener(null);
        oneRelClickable = null;
        twoRelClickable.setOnClickListener(null);
        twoRelClickable = null;
        threeRelClickable.setOnClickListener(null);
        threeRelClickable = null;
        fourRelClickable.setOnClickListener(null);
        fourRelClickable = null;
        fiveRelClickable.setOnClickListener(null);
        fiveRelClickable = null;
        sixRelClickable.setOnClickListener(null);
        sixRelClickable = null;
        birthdayTextClickable.setOnClickListener(null);
        birthdayTextClickable = null;
        heightTextClickable.setOnClickListener(null);
        heightTextClickable = null;
        weightTextClickable.setOnClickListener(null);
        weightTextClickable = null;
    }
}
