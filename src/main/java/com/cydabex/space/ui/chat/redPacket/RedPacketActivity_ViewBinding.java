/*
 * Binds RedPacketActivity's seven view fields by id and wires the back, rules and submit views to
 * its onViewClicked through debouncing click listeners. The three clickable views are also kept in
 * this object so unbind can remove their listeners. unbind nulls the activity's fields and may run
 * only once. With the one-argument constructor, views are looked up from the activity window's
 * decor view.
 */
package com.cydabex.space.ui.chat.redPacket;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.cydabex.space.common.TextViewMiddleBold;

public class RedPacketActivity_ViewBinding implements Unbinder {
  private RedPacketActivity target;

  /**
   * Held only so unbind can detach the listener set on this view.
   */
  private View barBackView;

  private View barRightView;

  private View submitImageView;

  public RedPacketActivity_ViewBinding(RedPacketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RedPacketActivity_ViewBinding(final RedPacketActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing id reports what needed it.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    // Passes the tapped view itself, so onViewClicked can switch on its id. ButterKnife's
    // debouncing listener ignores a click that follows another one before its posted re-enable has
    // run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextViewMiddleBold.class);
    target.barRightImage = Utils.findRequiredViewAsType(source, R.id.barRightImage, "field 'barRightImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'onViewClicked'");
    target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
    barRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.goldEdit = Utils.findRequiredViewAsType(source, R.id.goldEdit, "field 'goldEdit'", EditText.class);
    target.descEdit = Utils.findRequiredViewAsType(source, R.id.descEdit, "field 'descEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submitImage, "field 'submitImage' and method 'onViewClicked'");
    target.submitImage = Utils.castView(view, R.id.submitImage, "field 'submitImage'", ImageView.class);
    submitImageView = view;
    // The submit tap also goes through the debounce, which drops a second tap that arrives before
    // the first one's re-enable; onViewClicked then starts the request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RedPacketActivity target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRightImage = null;
    target.barRight = null;
    target.goldEdit = null;
    target.descEdit = null;
    target.submitImage = null;

    // Removing the listeners stops the views from calling back into the activity after unbind.
    barBackView.setOnClickListener(null);
    barBackView = null;
    barRightView.setOnClickListener(null);
    barRightView = null;
    submitImageView.setOnClickListener(null);
    submitImageView = null;
  }
}
