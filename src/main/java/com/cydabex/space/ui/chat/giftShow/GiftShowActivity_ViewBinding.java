/*
 * Connects GiftShowActivity's three view fields to views in its layout by id, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType fails with the quoted field name when an id is missing or the view has
 * the wrong type.
 */
package com.cydabex.space.ui.chat.giftShow;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.space.R;

public class GiftShowActivity_ViewBinding implements Unbinder {
  private GiftShowActivity target;

  public GiftShowActivity_ViewBinding(GiftShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GiftShowActivity_ViewBinding(GiftShowActivity target, View source) {
    this.target = target;

    target.bgImage = Utils.findRequiredViewAsType(source, R.id.bgImage, "field 'bgImage'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GiftShowActivity target = this.target;
    // A second unbind is rejected, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgImage = null;
    target.image = null;
    target.rootView = null;
  }
}
