/*
 * Looks up each view of the sign-in success dialog by id under a source view, casts it to its
 * declared widget class and stores it in the dialog's fields. It also routes clicks on submitText
 * and closeImage to the dialog's single onViewClicked method. The constructor sets everything up,
 * and unbind later nulls the fields and detaches both listeners. A binding can be unbound only
 * once: a second call finds target already null and throws.
 */
package com.cydabex.space.ui.sign.signSevenDay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;

public class SignSevenDaySuccessDialog_ViewBinding implements Unbinder {
    private SignSevenDaySuccessDialog target;
    /**
     * Keeps the submitText view separately so unbind can still remove its listener after the
     * dialog's submitText field has been nulled; view2131230951 does the same for closeImage.
     */
    private View view2131231702;
    private View view2131230951;

    public SignSevenDaySuccessDialog_ViewBinding(SignSevenDaySuccessDialog target) {
        // Searches from the dialog window's decor view, so the dialog's content view must already
        // be set when this runs, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    public SignSevenDaySuccessDialog_ViewBinding(final SignSevenDaySuccessDialog target, View source) {
        this.target = target;

        // findRequiredView throws if the id is not under source, and castView throws if the view
        // is not the named class; the quoted text is used only in those error messages.
        View view = Utils.findRequiredView(source, R.id.headImage, "field 'headImage'");
        target.headImage = Utils.castView(view, R.id.headImage, "field 'headImage'", ImageView.class);
        View view1 = Utils.findRequiredView(source, R.id.titleText, "field 'titleText'");
        target.titleText = Utils.castView(view1, R.id.titleText, "field 'titleText'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.giftLinear, "field 'giftLinear'");
        target.giftLinear = Utils.castView(view2, R.id.giftLinear, "field 'giftLinear'", LinearLayout.class);
        View view3 = Utils.findRequiredView(source, R.id.descText, "field 'descText'");
        target.descText = Utils.castView(view3, R.id.descText, "field 'descText'", TextView.class);
        View view4 = Utils.findRequiredView(source, R.id.contentLinear, "field 'contentLinear'");
        target.contentLinear = Utils.castView(view4, R.id.contentLinear, "field 'contentLinear'", LinearLayout.class);
        View view5 = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'onViewClicked'");
        target.submitText = Utils.castView(view5, R.id.submitText, "field 'submitText'", TextView.class);
        view2131231702 = view5;
        // The debouncing listener collapses rapid repeat taps, so a double tap on submit reaches
        // onViewClicked once rather than twice.
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both clickable views call the same method, so onViewClicked must tell submit
                // from close by the view it is given.
                target.onViewClicked(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.closeImage, "field 'closeImage' and method 'onViewClicked'");
        target.closeImage = Utils.castView(view6, R.id.closeImage, "field 'closeImage'", ImageView.class);
        view2131230951 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
        target.rootView = Utils.castView(view7, R.id.rootView, "field 'rootView'", LinearLayout.class);
        View view8 = Utils.findRequiredView(source, R.id.bgImage, "field 'bgImage'");
        target.bgImage = Utils.castView(view8, R.id.bgImage, "field 'bgImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        SignSevenDaySuccessDialog target = this.target;
        // A repeated unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headImage = null;
        target.titleText = null;
        target.giftLinear = null;
        target.descText = null;
        target.contentLinear = null;
        target.submitText = null;
        target.closeImage = null;
        target.rootView = null;
        target.bgImage = null;

        // Removing the listener matters because it captures the dialog; leaving it would keep the
        // dialog reachable through the view after unbinding.
        view2131231702.setOnClickListener(null);
        view2131231702 = null;
        view2131230951.setOnClickListener(null);
        view2131230951 = null;
    }
}
