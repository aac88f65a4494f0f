/*
 * Binds a VIPActivity to its layout and click handling. The constructor looks up each required
 * view under a source view, casts it and stores it in the matching activity field. For eight
 * clickable views it attaches a debounced click listener that forwards to target.onViewClicked,
 * and keeps the view in one of the view2131… fields. unbind reverses this: it nulls the same 36
 * activity fields and detaches the eight listeners. It may run only once after construction; a
 * second call throws IllegalStateException.
 */
package com.cydabex.space.ui.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;

public class VIPActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null and uses that null as its
     * already-cleared guard.
     */
    private VIPActivity target;

    /**
     * Each of these eight fields holds one clickable view, set once in the constructor, so unbind
     * can remove that view's listener without looking it up again.
     */
    private View view2131231614;
    private View view2131231603;
    private View view2131231702;
    private View view2131231497;
    private View view2131231499;
    private View view2131230841;
    private View view2131231498;
    private View view2131231703;

    /**
     * Uses the window's decor view as the lookup root, so every view in the activity's content can
     * be found. The activity must already have set its content view, or the required lookups below
     * fail.
     */
    public VIPActivity_ViewBinding(VIPActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required: a missing id or a view of the wrong class makes the Utils
     * call throw, and the quoted description names the field in the error. Fields are assigned in
     * this order, so a failure part-way leaves the earlier fields set and the later ones
     * untouched.
     */
    public VIPActivity_ViewBinding(final VIPActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view. The view is found once, cast into the
        // activity field, remembered in a view… field, then given its listener.
        View view;
        target.personLinear = Utils.findRequiredViewAsType(source, R.id.personLinear, "field 'personLinear'", LinearLayout.class);
        target.hintText = Utils.findRequiredViewAsType(source, R.id.hintText, "field 'hintText'", TextView.class);
        target.hintLinear = Utils.findRequiredViewAsType(source, R.id.hintLinear, "field 'hintLinear'", LinearLayout.class);
        target.headBgImage = Utils.findRequiredViewAsType(source, R.id.headBgImage, "field 'headBgImage'", ImageView.class);
        target.manImage = Utils.findRequiredViewAsType(source, R.id.manImage, "field 'manImage'", ImageView.class);
        target.womanImage = Utils.findRequiredViewAsType(source, R.id.womanImage, "field 'womanImage'", ImageView.class);
        target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
        target.descText = Utils.findRequiredViewAsType(source, R.id.descText, "field 'descText'", TextView.class);
        target.crownImage = Utils.findRequiredViewAsType(source, R.id.crownImage, "field 'crownImage'", ImageView.class);
        target.loversLinear = Utils.findRequiredViewAsType(source, R.id.loversLinear, "field 'loversLinear'", LinearLayout.class);
        target.timeLengthText = Utils.findRequiredViewAsType(source, R.id.timeLengthText, "field 'timeLengthText'", TextView.class);
        target.priceText = Utils.findRequiredViewAsType(source, R.id.priceText, "field 'priceText'", TextView.class);
        target.originPriceText = Utils.findRequiredViewAsType(source, R.id.originPriceText, "field 'originPriceText'", TextView.class);
        // Clickable views use findRequiredView followed by castView instead of
        // findRequiredViewAsType. That way the same View instance fills the typed field and
        // receives the listener.
        view = Utils.findRequiredView(source, R.id.priceLinear, "field 'priceLinear' and method 'onViewClicked'");
        target.priceLinear = Utils.castView(view, R.id.priceLinear, "field 'priceLinear'", LinearLayout.class);
        view2131231497 = view;
        // The DebouncingOnClickListener drops a click that arrives before it has re-enabled itself
        // after the previous one. All eight listeners call the same onViewClicked(View), so that
        // method must tell the sources apart from the clicked view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.timeLengthTextTwo = Utils.findRequiredViewAsType(source, R.id.timeLengthTextTwo, "field 'timeLengthTextTwo'", TextView.class);
        target.priceTextTwo = Utils.findRequiredViewAsType(source, R.id.priceTextTwo, "field 'priceTextTwo'", TextView.class);
        target.originPriceTextTwo = Utils.findRequiredViewAsType(source, R.id.originPriceTextTwo, "field 'originPriceTextTwo'", TextView.class);
        // Same lookup, cast, store and listen sequence for the second price option.
        view = Utils.findRequiredView(source, R.id.priceLinearTwo, "field 'priceLinearTwo' and method 'onViewClicked'");
        target.priceLinearTwo = Utils.castView(view, R.id.priceLinearTwo, "field 'priceLinearTwo'", LinearLayout.class);
        view2131231499 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.timeLengthTextThree = Utils.findRequiredViewAsType(source, R.id.timeLengthTextThree, "field 'timeLengthTextThree'", TextView.class);
        target.priceTextThree = Utils.findRequiredViewAsType(source, R.id.priceTextThree, "field 'priceTextThree'", TextView.class);
        target.originPriceTextThree = Utils.findRequiredViewAsType(source, R.id.originPriceTextThree, "field 'originPriceTextThree'", TextView.class);
        // Third price option; its view is kept in view2131231498, which unbind clears together
        // with the others.
        view = Utils.findRequiredView(source, R.id.priceLinearThree, "field 'priceLinearThree' and method 'onViewClicked'");
        target.priceLinearThree = Utils.castView(view, R.id.priceLinearThree, "field 'priceLinearThree'", LinearLayout.class);
        view2131231498 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.selectWxImage = Utils.findRequiredViewAsType(source, R.id.selectWxImage, "field 'selectWxImage'", ImageView.class);
        // Two payment-choice rows follow, each with its own image field and a clickable container
        // that shares the common click handler.
        view = Utils.findRequiredView(source, R.id.selectWxLinear, "field 'selectWxLinear' and method 'onViewClicked'");
        target.selectWxLinear = Utils.castView(view, R.id.selectWxLinear, "field 'selectWxLinear'", LinearLayout.class);
        view2131231614 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.selectAlipayImage = Utils.findRequiredViewAsType(source, R.id.selectAlipayImage, "field 'selectAlipayImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.selectAlipayLinear, "field 'selectAlipayLinear' and method 'onViewClicked'");
        target.selectAlipayLinear = Utils.castView(view, R.id.selectAlipayLinear, "field 'selectAlipayLinear'", LinearLayout.class);
        view2131231603 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // submitText and submitText2 are both clickable and both route to onViewClicked.
        view = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'onViewClicked'");
        target.submitText = Utils.castView(view, R.id.submitText, "field 'submitText'", TextView.class);
        view2131231702 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.submitText2, "field 'submitText2' and method 'onViewClicked'");
        target.submitText2 = Utils.castView(view, R.id.submitText2, "field 'submitText2'", TextView.class);
        view2131231703 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Only the barBack container gets a click listener; the image inside it is bound as a
        // plain field.
        target.barBackImg = Utils.findRequiredViewAsType(source, R.id.bar_back_img, "field 'barBackImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
        target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
        view2131230841 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The remaining fields are bound without listeners, so unbind only nulls them.
        target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
        target.barRel = Utils.findRequiredViewAsType(source, R.id.barRel, "field 'barRel'", RelativeLayout.class);
        target.moreImageLinear = Utils.findRequiredViewAsType(source, R.id.moreImageLinear, "field 'moreImageLinear'", LinearLayout.class);
        target.hintText2 = Utils.findRequiredViewAsType(source, R.id.hintText2, "field 'hintText2'", TextView.class);
        target.womanImageLinear = Utils.findRequiredViewAsType(source, R.id.womanImageLinear, "field 'womanImageLinear'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    }

    /**
     * Reads target into a local and clears the field before doing any work. A repeated call
     * therefore hits the null check and throws instead of touching a released activity.
     */
    @Override
    public void unbind() {
        VIPActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field the constructor filled. After this, activity code that reads
        // these fields gets null rather than views from the released layout.
        target.personLinear = null;
        target.hintText = null;
        target.hintLinear = null;
        target.headBgImage = null;
        target.manImage = null;
        target.womanImage = null;
        target.nameText = null;
        target.descText = null;
        target.crownImage = null;
        target.loversLinear = null;
        target.timeLengthText = null;
        target.priceText = null;
        target.originPriceText = null;
        target.priceLinear = null;
        target.timeLengthTextTwo = null;
        target.priceTextTwo = null;
        target.originPriceTextTwo = null;
        target.priceLinearTwo = null;
        target.timeLengthTextThree = null;
        target.priceTextThree = null;
        target.originPriceTextThree = null;
        target.priceLinearThree = null;
        target.selectWxImage = null;
        target.selectWxLinear = null;
        target.selectAlipayImage = null;
        target.selectAlipayLinear = null;
        target.submitText = null;
        target.submitText2 = null;
        target.barBackImg = null;
        target.barBack = null;
        target.barTitle = null;
        target.barRel = null;
        target.moreImageLinear = null;
        target.hintText2 = null;
        target.womanImageLinear = null;
        target.scrollView = null;

        // Removing each listener drops the view's reference to the anonymous listener, which holds
        // the captured target. Each view… field is then nulled so this binding no longer holds the
        // views.
        view2131231497.setOnClickListener(null);
        view2131231497 = null;
        view2131231499.setOnClickListener(null);
        view2131231499 = null;
        view2131231498.setOnClickListener(null);
        view2131231498 = null;
        view2131231614.setOnClickListener(null);
        view2131231614 = null;
        view2131231603.setOnClickListener(null);
        view2131231603 = null;
        view2131231702.setOnClickListener(null);
        view2131231702 = null;
        view2131231703.setOnClickListener(null);
        view2131231703 = null;
        view2131230841.setOnClickListener(null);
        view2131230841 = null;
    }
}
