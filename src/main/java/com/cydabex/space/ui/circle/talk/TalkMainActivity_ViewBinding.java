/*
 * Looks up fourteen display views of TalkMainActivity by id under a root view, casting each to its
 * field's type, and sets those fields back to null in unbind. No click handlers are attached, so
 * there are no stored view references to release.
 */
package com.cydabex.space.ui.circle.talk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.cydabex.space.common.TextViewMiddleBold;

public class TalkMainActivity_ViewBinding implements Unbinder {
  private TalkMainActivity target;

  /**
   * Binds against the window's decor view, so the content view must already be set or the required
   * lookups throw.
   */
  public TalkMainActivity_ViewBinding(TalkMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id, or a view that is not the declared class (for example
   * TextViewMiddleBold for nameText, countText and descText), throws IllegalStateException with
   * the quoted field name.
   */
  public TalkMainActivity_ViewBinding(TalkMainActivity target, View source) {
    this.target = target;

    target.headImage = Utils.findRequiredViewAsType(source, R.id.headImage, "field 'headImage'", ImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextViewMiddleBold.class);
    target.countText = Utils.findRequiredViewAsType(source, R.id.countText, "field 'countText'", TextViewMiddleBold.class);
    target.descText = Utils.findRequiredViewAsType(source, R.id.descText, "field 'descText'", TextViewMiddleBold.class);
    target.personImageLinear = Utils.findRequiredViewAsType(source, R.id.personImageLinear, "field 'personImageLinear'", LinearLayout.class);
    target.joinText = Utils.findRequiredViewAsType(source, R.id.joinText, "field 'joinText'", TextView.class);
    target.personRootLinear = Utils.findRequiredViewAsType(source, R.id.personRootLinear, "field 'personRootLinear'", LinearLayout.class);
    target.submitEnlistText = Utils.findRequiredViewAsType(source, R.id.submitEnlistText, "field 'submitEnlistText'", TextView.class);
    target.enlistRel = Utils.findRequiredViewAsType(source, R.id.enlistRel, "field 'enlistRel'", RelativeLayout.class);
    target.ruleLinear = Utils.findRequiredViewAsType(source, R.id.ruleLinear, "field 'ruleLinear'", LinearLayout.class);
    target.tabLinear = Utils.findRequiredViewAsType(source, R.id.tabLinear, "field 'tabLinear'", LinearLayout.class);
    target.enlistDescText = Utils.findRequiredViewAsType(source, R.id.enlistDescText, "field 'enlistDescText'", TextView.class);
    target.ruleText = Utils.findRequiredViewAsType(source, R.id.ruleText, "field 'ruleText'", TextView.class);
    target.noDataLinear = Utils.findRequiredViewAsType(source, R.id.noDataLinear, "field 'noDataLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field cleared first, so a repeat call fails with
    // IllegalStateException rather than silently succeeding.
    TalkMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's fields are cleared; the views themselves are left untouched.
    target.headImage = null;
    target.nameText = null;
    target.countText = null;
    target.descText = null;
    target.personImageLinear = null;
    target.joinText = null;
    target.personRootLinear = null;
    target.submitEnlistText = null;
    target.enlistRel = null;
    target.ruleLinear = null;
    target.tabLinear = null;
    target.enlistDescText = null;
    target.ruleText = null;
    target.noDataLinear = null;
  }
}
