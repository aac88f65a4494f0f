/*
 * Looks up the chat detail screen's views by id inside a source view, stores them in the
 * activity's fields and hooks up click handling, then undoes all of it in unbind. The constructor
 * does every lookup and listener hookup in one pass. Each clickable control gets a
 * DebouncingOnClickListener that forwards the clicked view to the activity's single onViewClicked
 * method. The eleven clickable views are also kept in this object's own fields, because unbind
 * needs them to remove the listeners after it has already nulled the activity's references. An
 * instance is meant to be unbound once; a second unbind throws.
 */
package com.cydabex.space.ui.chat;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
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

public class ChatDetailActivity_ViewBinding implements Unbinder {

    /**
     * The activity being bound. It is set in the constructor and nulled by unbind, which treats a
     * null value as a sign of a repeated unbind.
     */
    private ChatDetailActivity target;
    /**
     * Clickable views are held here only so unbind can detach their listeners. Each is assigned in
     * the constructor right after its lookup, while the activity's own fields are cleared
     * separately.
     */
    private View barBackView;
    private View barRightView;
    private View changeVoiceLinearView;
    private View mediaSelectLinearView;
    private View pictureLinearView;
    private View cameraLinearView;
    private View submitTextView;
    private View giftSelectLinearView; //礼物选择
    private View goldCountTextView;
    private View goldSubmitTextView;
    private View goldRedPacketLinearView;

    /**
     * Binds against the activity's window decor view, so every id below is searched across the
     * whole window rather than one content subtree.
     */
    public ChatDetailActivity_ViewBinding(ChatDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every binding here is required. A lookup fails with an exception when the id is absent from
     * source, and castView or findRequiredViewAsType fail when the view is of another class. The
     * quoted description names the field or method in that error, and a layout missing any of
     * these ids stops binding at that point.
     */
    public ChatDetailActivity_ViewBinding(final ChatDetailActivity target, View source) {
        this.target = target;

        View view;
        // The view is fetched once as a plain View and then cast for the field, so the same
        // reference can also be stored for listener removal.
        view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
        target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
        barBackView = view;
        // Every clickable control funnels into the same onViewClicked and passes the clicked view,
        // which is how the activity tells the controls apart. The debouncing base class collapses
        // rapid repeated taps into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are looked up and typed in one step and need no reference
        // of their own here.
        target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'onViewClicked'");
        target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
        barRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.hintText = Utils.findRequiredViewAsType(source, R.id.hintText, "field 'hintText'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
        // The voice toggle, media picker, picture and camera entries below follow the same find,
        // cast, store and listen sequence as barBack.
        view = Utils.findRequiredView(source, R.id.changeVoiceLinear, "field 'changeVoiceLinear' and method 'onViewClicked'");
        target.changeVoiceLinear = Utils.castView(view, R.id.changeVoiceLinear, "field 'changeVoiceLinear'", LinearLayout.class);
        changeVoiceLinearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mediaSelectLinear, "field 'mediaSelectLinear' and method 'onViewClicked'");
        target.mediaSelectLinear = Utils.castView(view, R.id.mediaSelectLinear, "field 'mediaSelectLinear'", LinearLayout.class);
        mediaSelectLinearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pictureLinear, "field 'pictureLinear' and method 'onViewClicked'");
        target.pictureLinear = Utils.castView(view, R.id.pictureLinear, "field 'pictureLinear'", LinearLayout.class);
        pictureLinearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cameraLinear, "field 'cameraLinear' and method 'onViewClicked'");
        target.cameraLinear = Utils.castView(view, R.id.cameraLinear, "field 'cameraLinear'", LinearLayout.class);
        cameraLinearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mediaLinear = Utils.findRequiredViewAsType(source, R.id.mediaLinear, "field 'mediaLinear'", LinearLayout.class);
        target.voiceText = Utils.findRequiredViewAsType(source, R.id.voiceText, "field 'voiceText'", TextView.class);
        // submitText is bound as a TextView, but its click goes to the same shared handler as the
        // layout controls.
        view = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'onViewClicked'");
        target.submitText = Utils.castView(view, R.id.submitText, "field 'submitText'", TextView.class);
        submitTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.changeVoiceImage = Utils.findRequiredViewAsType(source, R.id.changeVoiceImage, "field 'changeVoiceImage'", ImageView.class);
        target.bgImage = Utils.findRequiredViewAsType(source, R.id.bgImage, "field 'bgImage'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.giftLinear = Utils.findRequiredViewAsType(source, R.id.giftLinear, "field 'giftLinear'", LinearLayout.class);
        target.barRightImage = Utils.findRequiredViewAsType(source, R.id.barRightImage, "field 'barRightImage'", ImageView.class);
        // Lookup order has no effect on behaviour; each id is resolved independently against
        // source.
        view = Utils.findRequiredView(source, R.id.giftSelectLinear, "field 'giftSelectLinear' and method 'onViewClicked'");
        target.giftSelectLinear = Utils.castView(view, R.id.giftSelectLinear, "field 'giftSelectLinear'", LinearLayout.class);
        giftSelectLinearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.indicateLinear = Utils.findRequiredViewAsType(source, R.id.indicateLinear, "field 'indicateLinear'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.goldCountText, "field 'goldCountText' and method 'onViewClicked'");
        target.goldCountText = Utils.castView(view, R.id.goldCountText, "field 'goldCountText'", TextView.class);
        goldCountTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.goldSubmitText, "field 'goldSubmitText' and method 'onViewClicked'");
        target.goldSubmitText = Utils.castView(view, R.id.goldSubmitText, "field 'goldSubmitText'", TextView.class);
        goldSubmitTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.hintFirstUserInfoRel = Utils.findRequiredViewAsType(source, R.id.hintFirstUserInfoRel, "field 'hintFirstUserInfoRel'", RelativeLayout.class);
        target.hintHeadImage = Utils.findRequiredViewAsType(source, R.id.hintHeadImage, "field 'hintHeadImage'", ImageView.class);
        target.hintTitleText = Utils.findRequiredViewAsType(source, R.id.hintTitleText, "field 'hintTitleText'", TextView.class);
        target.hintDescText = Utils.findRequiredViewAsType(source, R.id.hintDescText, "field 'hintDescText'", TextView.class);
        target.hintCloseLinear = Utils.findRequiredViewAsType(source, R.id.hintCloseLinear, "field 'hintCloseLinear'", LinearLayout.class);
        // goldRedPacketLinear has a click handler but no field on the activity, so only this
        // binding holds it, and its description names just the method.
        view = Utils.findRequiredView(source, R.id.goldRedPacketLinear, "method 'onViewClicked'");
        goldRedPacketLinearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling the field first means a second unbind finds null and
        // throws instead of clearing twice.
        ChatDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Drops the activity's view references so the views can be collected even while the
        // activity object lives on.
        target.barBack = null;
        target.barTitle = null;
        target.barRight = null;
        target.hintText = null;
        target.recyclerView = null;
        target.editText = null;
        target.changeVoiceLinear = null;
        target.mediaSelectLinear = null;
        target.pictureLinear = null;
        target.cameraLinear = null;
        target.mediaLinear = null;
        target.voiceText = null;
        target.submitText = null;
        target.changeVoiceImage = null;
        target.bgImage = null;
        target.viewPager = null;
        target.giftLinear = null;
        target.barRightImage = null;
        target.giftSelectLinear = null;
        target.indicateLinear = null;
        target.goldCountText = null;
        target.goldSubmitText = null;
        target.hintFirstUserInfoRel = null;
        target.hintHeadImage = null;
        target.hintTitleText = null;
        target.hintDescText = null;
        target.hintCloseLinear = null;

        // Listeners are detached before each stored view is released. The listeners capture the
        // activity, so leaving them attached would keep it reachable from the views.
        barBackView.setOnClickListener(null);
        barBackView = null;
        barRightView.setOnClickListener(null);
        barRightView = null;
        changeVoiceLinearView.setOnClickListener(null);
        changeVoiceLinearView = null;
        mediaSelectLinearView.setOnClickListener(null);
        mediaSelectLinearView = null;
        pictureLinearView.setOnClickListener(null);
        pictureLinearView = null;
        cameraLinearView.setOnClickListener(null);
        cameraLinearView = null;
        submitTextView.setOnClickListener(null);
        submitTextView = null;
        giftSelectLinearView.setOnClickListener(null);
        giftSelectLinearView = null;
        goldCountTextView.setOnClickListener(null);
        goldCountTextView = null;
        goldSubmitTextView.setOnClickListener(null);
        goldSubmitTextView = null;
        goldRedPacketLinearView.setOnClickListener(null);
        goldRedPacketLinearView = null;
    }
}
