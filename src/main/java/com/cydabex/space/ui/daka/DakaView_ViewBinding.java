/*
 * Binds views inside DakaView to its fields and sends taps on the submit area to onViewClicked.
 * The single-argument constructor passes the DakaView as both target and search root, so all
 * lookups search within the DakaView itself. unbind clears every field and the one listener, and
 * it throws if called twice.
 */
package com.cydabex.space.ui.daka;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;

public class DakaView_ViewBinding implements Unbinder {
  private DakaView target;

  private View submitRelView;

  public DakaView_ViewBinding(DakaView target) {
    // The target also serves as the search root, so its child views must already be inflated when
    // this runs.
    this(target, target);
  }

  public DakaView_ViewBinding(final DakaView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so the layout and
    // these fields must match.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.submitText = Utils.findRequiredViewAsType(source, R.id.submitText, "field 'submitText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitRel, "field 'submitRel' and method 'onViewClicked'");
    target.submitRel = Utils.castView(view, R.id.submitRel, "field 'submitRel'", RelativeLayout.class);
    submitRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument here, because submitRel is the only clickable view in
        // this binding.
        target.onViewClicked();
      }
    });
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
    target.joinDayText = Utils.findRequiredViewAsType(source, R.id.joinDayText, "field 'joinDayText'", TextView.class);
    target.continueDayText = Utils.findRequiredViewAsType(source, R.id.continueDayText, "field 'continueDayText'", TextView.class);
    target.cumulativeDayText = Utils.findRequiredViewAsType(source, R.id.cumulativeDayText, "field 'cumulativeDayText'", TextView.class);
    target.rootLinear = Utils.findRequiredViewAsType(source, R.id.rootLinear, "field 'rootLinear'", LinearLayout.class);
    target.submitImage = Utils.findRequiredViewAsType(source, R.id.submitImage, "field 'submitImage'", ImageView.class);
    target.submitCompleteText = Utils.findRequiredViewAsType(source, R.id.submitCompleteText, "field 'submitCompleteText'", TextView.class);
    target.hintText = Utils.findRequiredViewAsType(source, R.id.hintText, "field 'hintText'", TextView.class);
    target.famousWordsText = Utils.findRequiredViewAsType(source, R.id.famousWordsText, "field 'famousWordsText'", TextView.class);
    target.famousWordsSourceText = Utils.findRequiredViewAsType(source, R.id.famousWordsSourceText, "field 'famousWordsSourceText'", TextView.class);
    target.lineText = Utils.findRequiredViewAsType(source, R.id.lineText, "field 'lineText'", TextView.class);
  }

  @Override
  public void unbind() {
    DakaView target = this.target;
    // A second call throws instead of working on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.submitText = null;
    target.submitRel = null;
    target.nameText = null;
    target.joinDayText = null;
    target.continueDayText = null;
    target.cumulativeDayText = null;
    target.rootLinear = null;
    target.submitImage = null;
    target.submitCompleteText = null;
    target.hintText = null;
    target.famousWordsText = null;
    target.famousWordsSourceText = null;
    target.lineText = null;

    // Removing the listener drops the reference the anonymous listener holds to the DakaView.
    submitRelView.setOnClickListener(null);
    submitRelView = null;
  }
}
