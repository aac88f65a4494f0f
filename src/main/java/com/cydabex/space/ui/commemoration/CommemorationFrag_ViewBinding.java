/*
 * Binds nine view fields of CommemorationFrag to views found in the given source view, and clears
 * them again on unbind. The constructor writes straight into the fragment's package-visible
 * fields, which is why those fields are not private. The fragment passes its inflated com_content
 * view as the source, so every id looked up here must exist in that layout.
 */
package com.cydabex.space.ui.commemoration;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.space.R;

public class CommemorationFrag_ViewBinding implements Unbinder {
  private CommemorationFrag target;

  public CommemorationFrag_ViewBinding(CommemorationFrag target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so binding
    // fails at once rather than leaving a null field.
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
    CommemorationFrag target = this.target;
    // A second unbind throws instead of clearing the fields again, because the target reference is
    // dropped on the first call.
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
