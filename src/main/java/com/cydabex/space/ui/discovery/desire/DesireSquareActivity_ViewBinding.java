/*
 * Attaches DesireSquareActivity to its views: the constructor finds each listed view under the
 * root, stores it in the activity's field, and routes clicks on the back, make-a-wish and
 * my-wishes views to onViewClicked. The three clickable views are also kept here, so unbind can
 * remove their listeners after it clears the activity's fields. Binding must happen after
 * setContentView, as onCreate does, because every lookup is required.
 */
package com.cydabex.space.ui.discovery.desire;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.cydabex.space.common.TextViewMiddleBold;

public class DesireSquareActivity_ViewBinding implements Unbinder {
    private DesireSquareActivity target;

    /**
     * The three click targets (make-a-wish, my-wishes, back), kept only so unbind can detach their
     * listeners.
     */
    private View view2131231148;
    private View view2131231409;
    private View view2131230841;

    public DesireSquareActivity_ViewBinding(DesireSquareActivity target) {
        // For an activity the root is the window's decor view, which holds the content set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public DesireSquareActivity_ViewBinding(final DesireSquareActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a missing id or a view of another type throws, and the quoted
        // text names the field in the message.
        target.treeImage = Utils.findRequiredViewAsType(source, R.id.treeImage, "field 'treeImage'", ImageView.class);
        target.labelImageOne = Utils.findRequiredViewAsType(source, R.id.labelImageOne, "field 'labelImageOne'", ImageView.class);
        target.labelImageTwo = Utils.findRequiredViewAsType(source, R.id.labelImageTwo, "field 'labelImageTwo'", ImageView.class);
        target.labelImageThree = Utils.findRequiredViewAsType(source, R.id.labelImageThree, "field 'labelImageThree'", ImageView.class);
        target.labelImageFour = Utils.findRequiredViewAsType(source, R.id.labelImageFour, "field 'labelImageFour'", ImageView.class);
        target.labelImageFive = Utils.findRequiredViewAsType(source, R.id.labelImageFive, "field 'labelImageFive'", ImageView.class);
        target.labelImageSix = Utils.findRequiredViewAsType(source, R.id.labelImageSix, "field 'labelImageSix'", ImageView.class);
        target.labelImageSeven = Utils.findRequiredViewAsType(source, R.id.labelImageSeven, "field 'labelImageSeven'", ImageView.class);
        target.labelImageEight = Utils.findRequiredViewAsType(source, R.id.labelImageEight, "field 'labelImageEight'", ImageView.class);
        target.labelImageNine = Utils.findRequiredViewAsType(source, R.id.labelImageNine, "field 'labelImageNine'", ImageView.class);
        target.labelImageTen = Utils.findRequiredViewAsType(source, R.id.labelImageTen, "field 'labelImageTen'", ImageView.class);
        target.labelImageEleven = Utils.findRequiredViewAsType(source, R.id.labelImageEleven, "field 'labelImageEleven'", ImageView.class);
        target.labelRel = Utils.findRequiredViewAsType(source, R.id.labelRel, "field 'labelRel'", RelativeLayout.class);
        // Clickable views are first found as plain views, so one reference serves the field, the
        // listener and the copy kept for unbind.
        view = Utils.findRequiredView(source, R.id.gotoDesireImage, "field 'gotoDesireImage' and method 'onViewClicked'");
        target.gotoDesireImage = Utils.castView(view, R.id.gotoDesireImage, "field 'gotoDesireImage'", ImageView.class);
        view2131231148 = view;
        // The debouncing listener drops clicks that arrive before the previous one has been
        // handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.myDesireImage, "field 'myDesireImage' and method 'onViewClicked'");
        target.myDesireImage = Utils.castView(view, R.id.myDesireImage, "field 'myDesireImage'", ImageView.class);
        view2131231409 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
        target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
        view2131230841 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextViewMiddleBold.class);
        target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextViewMiddleBold.class);
        target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
        target.barRel = Utils.findRequiredViewAsType(source, R.id.barRel, "field 'barRel'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        DesireSquareActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.treeImage = null;
        target.labelImageOne = null;
        target.labelImageTwo = null;
        target.labelImageThree = null;
        target.labelImageFour = null;
        target.labelImageFive = null;
        target.labelImageSix = null;
        target.labelImageSeven = null;
        target.labelImageEight = null;
        target.labelImageNine = null;
        target.labelImageTen = null;
        target.labelImageEleven = null;
        target.labelRel = null;
        target.gotoDesireImage = null;
        target.myDesireImage = null;
        target.barBack = null;
        target.barTitle = null;
        target.barRightText = null;
        target.barRight = null;
        target.barRel = null;

        // Removing the listeners stops these views from referencing the activity through the
        // anonymous handlers.
        view2131231148.setOnClickListener(null);
        view2131231148 = null;
        view2131231409.setOnClickListener(null);
        view2131231409 = null;
        view2131230841.setOnClickListener(null);
        view2131230841 = null;
    }
}
