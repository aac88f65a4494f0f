/*
 * Finds the views of the reply input dialog in a given root view, stores them into the dialog's
 * fields and sends taps on six of them to the dialog's onViewClicked. Each clickable view is also
 * kept in a field here, so unbind can detach its listener after the dialog's own fields are
 * cleared. The constructor does all the binding in one pass, and unbind reverses it once; a second
 * unbind throws.
 */
package com.cydabex.space.ui.circle.detail;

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

import pl.droidsonroids.gif.GifImageView;

/**
 * A null target means unbind has already run.
 */
public class ReplyInputDialog_ViewBinding implements Unbinder {
  private ReplyInputDialog target;

  /**
   * Remembers rootLinear for listener removal; the next view fields do the same for submitText,
   * voiceLinear, voiceDeleteImage, audioSelectImage and rootLinear2, in that order.
   */
  private View view2131231563;

  private View view2131231702;

  private View view2131232069;

  private View view2131232064;

  private View view2131230806;

  private View view2131231564;

  /**
   * Uses the dialog window's decor view, which holds the dialog's views only after setContentView;
   * the dialog's onCreate binds after that call.
   */
  public ReplyInputDialog_ViewBinding(ReplyInputDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReplyInputDialog_ViewBinding(final ReplyInputDialog target, View source) {
    this.target = target;

    View view;
    // rootLinear gets a listener so that a tap on it dismisses the dialog through onViewClicked;
    // onCreate stretches it to the full screen size.
    view = Utils.findRequiredView(source, R.id.rootLinear, "field 'rootLinear' and method 'onViewClicked'");
    target.rootLinear = Utils.castView(view, R.id.rootLinear, "field 'rootLinear'", LinearLayout.class);
    view2131231563 = view;
    // The listener captures the final target, so the view keeps the dialog reachable until unbind
    // removes it. Debouncing lets only the first of two rapid taps through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views use the combined find-and-cast call and are not remembered, because
    // unbind only has to null them on the dialog.
    target.replyNameText = Utils.findRequiredViewAsType(source, R.id.replyNameText, "field 'replyNameText'", TextViewMiddleBold.class);
    target.inputCountText = Utils.findRequiredViewAsType(source, R.id.inputCountText, "field 'inputCountText'", TextViewMiddleBold.class);
    view = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'onViewClicked'");
    target.submitText = Utils.castView(view, R.id.submitText, "field 'submitText'", TextView.class);
    view2131231702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.voicePlayImage = Utils.findRequiredViewAsType(source, R.id.voicePlayImage, "field 'voicePlayImage'", ImageView.class);
    target.voiceFluGifImage = Utils.findRequiredViewAsType(source, R.id.voiceFluGifImage, "field 'voiceFluGifImage'", GifImageView.class);
    target.voiceFluImage = Utils.findRequiredViewAsType(source, R.id.voiceFluImage, "field 'voiceFluImage'", ImageView.class);
    target.voiceTimeText = Utils.findRequiredViewAsType(source, R.id.voiceTimeText, "field 'voiceTimeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.voiceLinear, "field 'voiceLinear' and method 'onViewClicked'");
    target.voiceLinear = Utils.castView(view, R.id.voiceLinear, "field 'voiceLinear'", LinearLayout.class);
    view2131232069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.voiceDeleteImage, "field 'voiceDeleteImage' and method 'onViewClicked'");
    target.voiceDeleteImage = Utils.castView(view, R.id.voiceDeleteImage, "field 'voiceDeleteImage'", ImageView.class);
    view2131232064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.audioSelectImage, "field 'audioSelectImage' and method 'onViewClicked'");
    target.audioSelectImage = Utils.castView(view, R.id.audioSelectImage, "field 'audioSelectImage'", ImageView.class);
    view2131230806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.voiceGifImage = Utils.findRequiredViewAsType(source, R.id.voiceGifImage, "field 'voiceGifImage'", GifImageView.class);
    target.voiceImage = Utils.findRequiredViewAsType(source, R.id.voiceImage, "field 'voiceImage'", ImageView.class);
    target.voiceRel = Utils.findRequiredViewAsType(source, R.id.voiceRel, "field 'voiceRel'", RelativeLayout.class);
    target.voiceRecordLinear = Utils.findRequiredViewAsType(source, R.id.voiceRecordLinear, "field 'voiceRecordLinear'", LinearLayout.class);
    // Setting a listener makes rootLinear2 clickable, so taps on it are consumed here rather than
    // passed to a clickable parent. The dialog's switch has no case for it, so such taps neither
    // dismiss the dialog nor act.
    view = Utils.findRequiredView(source, R.id.rootLinear2, "field 'rootLinear2' and method 'onViewClicked'");
    target.rootLinear2 = Utils.castView(view, R.id.rootLinear2, "field 'rootLinear2'", LinearLayout.class);
    view2131231564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReplyInputDialog target = this.target;
    // Failing fast on a second call keeps the listener removal below from dereferencing view
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field on the dialog is reset, including the display-only ones, so stale views
    // cannot be used after unbind.
    target.rootLinear = null;
    target.replyNameText = null;
    target.inputCountText = null;
    target.submitText = null;
    target.editText = null;
    target.voicePlayImage = null;
    target.voiceFluGifImage = null;
    target.voiceFluImage = null;
    target.voiceTimeText = null;
    target.voiceLinear = null;
    target.voiceDeleteImage = null;
    target.audioSelectImage = null;
    target.voiceGifImage = null;
    target.voiceImage = null;
    target.voiceRel = null;
    target.voiceRecordLinear = null;
    target.rootLinear2 = null;

    // Removing each listener drops that view's captured reference to the dialog; the field is then
    // cleared so this object keeps no views.
    view2131231563.setOnClickListener(null);
    view2131231563 = null;
    view2131231702.setOnClickListener(null);
    view2131231702 = null;
    view2131232069.setOnClickListener(null);
    view2131232069 = null;
    view2131232064.setOnClickListener(null);
    view2131232064 = null;
    view2131230806.setOnClickListener(null);
    view2131230806 = null;
    view2131231564.setOnClickListener(null);
    view2131231564 = null;
  }
}
