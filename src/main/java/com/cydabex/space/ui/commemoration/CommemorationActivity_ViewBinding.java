/*
 * Fills the nine ButterKnife-bound view fields of CommemorationActivity from a source view and
 * clears them again in unbind. CommemorationActivity binds against its inflated com_content view,
 * not the window, so every id looked up here must exist in that view.
 */
package com.cydabex.space.ui.commemoration;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.space.R;

public class CommemorationActivity_ViewBinding implements Unbinder {
  private CommemorationActivity target;

  public CommemorationActivity_ViewBinding(CommemorationActivity target) {
    // With no source given, the views are looked up in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CommemorationActivity_ViewBinding(CommemorationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so renaming
    // a view in the layout fails at bind time rather than later.
    target.headImage = Utils.findRequiredViewAsType(source, R.id.headImage, "field 'headImage'", ImageView.class);
    target.descText = Utils.findRequiredViewAsType(source, R.id.descText, "field 'descText'", TextView.class);
    target.dayBeforeText = Utils.findRequiredViewAsType(source, R.id.dayBeforeText, "field 'dayBeforeText'", TextView.class);
    target.dayText = Utils.findRequiredViewAsType(source, R.id.dayText, "field 'dayText'", TextView.class);
    target.dayAfterText = Utils.findRequiredViewAsType(source, R.id.dayAfterText, "field 'dayAfterText'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
    target.topLinear = Utils.findRequiredViewAsType(source, R.id.topLinear, "field 'topLinear'", LinearLayout.class);
    target.contentLinear = Utils.findRequiredViewAsType(source, R.id.contentLinear, "field 'contentLinear'", LinearLayout.class);
    target.headBgImage = Utils.findRequiredViewAsType(source, R.id.headBgImage, "field 'headBgImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommemorationActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImage = null;
    target.descText = null;
    target.dayBeforeText = null;
    target.dayText = null;
    target.dayAfterText = null;
    target.timeText = null;
    target.topLinear = null;
    target.contentLinear = null;
    target.headBgImage = null;
  }
}
