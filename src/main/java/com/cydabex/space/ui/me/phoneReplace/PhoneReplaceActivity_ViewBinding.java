/*
 * Connects PhoneReplaceActivity to its layout. It looks up each required view by id, casts it into
 * the activity's matching field, and sends clicks on barBack, submitRel and checkCodeText to
 * onViewClicked. It keeps its own references to those three clickable views so that unbind can
 * detach their listeners. unbind nulls every field it set and can run only once.
 */
package com.cydabex.space.ui.me.phoneReplace;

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

public class PhoneReplaceActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind; that null marks the bindings as cleared.
     */
    private PhoneReplaceActivity target;

    private View barBackView;
    private View submitRelView;
    private View checkCodeTextView;

    /**
     * Searches from the window's decor view, so every id must already be in the content view; this
     * is why onCreate calls bind after setContentView.
     */
    public PhoneReplaceActivity_ViewBinding(PhoneReplaceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PhoneReplaceActivity_ViewBinding(final PhoneReplaceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing, and the quoted description names the
        // field and method in its message.
        view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
        target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
        barBackView = view;
        // DebouncingOnClickListener drops a click that arrives before its debounce resets, so a
        // rapid double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers are found and cast in a single call.
        target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
        target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", EditText.class);
        target.checkCodeEdit = Utils.findRequiredViewAsType(source, R.id.checkCodeEdit, "field 'checkCodeEdit'", EditText.class);
        target.submitBgImage = Utils.findRequiredViewAsType(source, R.id.submitBgImage, "field 'submitBgImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.submitRel, "field 'submitRel' and method 'onViewClicked'");
        target.submitRel = Utils.castView(view, R.id.submitRel, "field 'submitRel'", RelativeLayout.class);
        submitRelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkCodeText, "field 'checkCodeText' and method 'onViewClicked'");
        target.checkCodeText = Utils.castView(view, R.id.checkCodeText, "field 'checkCodeText'", TextView.class);
        checkCodeTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PhoneReplaceActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barBack = null;
        target.barTitle = null;
        target.phoneEdit = null;
        target.checkCodeEdit = null;
        target.submitBgImage = null;
        target.submitRel = null;
        target.checkCodeText = null;

        // Detaching the listeners stops these views from calling into the activity after
        // unbinding.
        barBackView.setOnClickListener(null);
        barBackView = null;
        submitRelView.setOnClickListener(null);
        submitRelView = null;
        checkCodeTextView.setOnClickListener(null);
        checkCodeTextView = null;
    }
}
