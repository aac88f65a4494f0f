/*
 * Connects the activity's bound fields and click method to views found under a source view. Each
 * required view is looked up by id and cast to its field's type. The three clickable views get a
 * DebouncingOnClickListener that forwards to onViewClicked, and they are also kept in this class's
 * own fields so that unbind can detach those listeners. unbind clears everything and works only
 * once.
 */
package com.cydabex.space.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class LoginPhoneActivity_ViewBinding implements Unbinder {
    private LoginPhoneActivity target;

    private View view2131230814;
    private View view2131231418;
    private View view2131230871;

    @UiThread
    public LoginPhoneActivity_ViewBinding(LoginPhoneActivity target) {
        // Searches from the window's decor view, so this constructor must run after setContentView
        // has inflated the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginPhoneActivity_ViewBinding(final LoginPhoneActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
        target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
        view2131230814 = view;
        // ButterKnife's debouncing listener collapses rapid repeat taps before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
        target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", EditText.class);
        target.checkCodeEdit = Utils.findRequiredViewAsType(source, R.id.checkCodeEdit, "field 'checkCodeEdit'", EditText.class);
        target.submitBgImage = Utils.findRequiredViewAsType(source, R.id.submitBgImage, "field 'submitBgImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.submitRel, "field 'submitRel' and method 'onViewClicked'");
        target.submitRel = Utils.castView(view, R.id.submitRel, "field 'submitRel'", RelativeLayout.class);
        view2131231418 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkCodeText, "field 'checkCodeText' and method 'onViewClicked'");
        target.checkCodeText = Utils.castView(view, R.id.checkCodeText, "field 'checkCodeText'", TextView.class);
        view2131230871 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginPhoneActivity target = this.target;
        // The first call nulls target, so a second call fails here with an IllegalStateException
        // instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barBack = null;
        target.barTitle = null;
        target.phoneEdit = null;
        target.checkCodeEdit = null;
        target.submitBgImage = null;
        target.submitRel = null;
        target.checkCodeText = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // capture the activity.
        view2131230814.setOnClickListener(null);
        view2131230814 = null;
        view2131231418.setOnClickListener(null);
        view2131231418 = null;
        view2131230871.setOnClickListener(null);
        view2131230871 = null;
    }
}
