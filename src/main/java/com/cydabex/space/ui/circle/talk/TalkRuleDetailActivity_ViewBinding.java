/*
 * Connects a TalkRuleDetailActivity to its title bar views and its text view, and later releases
 * them. The constructor looks up each id under the source view, stores the views in the activity's
 * fields and makes a tap on the back bar call back. unbind clears those fields and the listener,
 * and may be called only once after construction.
 */
package com.cydabex.space.ui.circle.talk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.cydabex.space.common.TextViewMiddleBold;

public class TalkRuleDetailActivity_ViewBinding implements Unbinder {
  private TalkRuleDetailActivity target;

  private View barBackView;

  public TalkRuleDetailActivity_ViewBinding(TalkRuleDetailActivity target) {
    // The decor view is used as the search root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TalkRuleDetailActivity_ViewBinding(final TalkRuleDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws at once, with this description naming both the field and the back method
    // that depend on it.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextViewMiddleBold.class);
    target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextViewMiddleBold.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    // The text view is the one initData fills from the intent, so it must be bound before initData
    // runs.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    TalkRuleDetailActivity target = this.target;
    // A null target means unbind already ran; throwing makes the single-use rule plain.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRightText = null;
    target.barRight = null;
    target.text = null;

    // Detaching the listener drops the last path from the back bar view to the activity.
    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
