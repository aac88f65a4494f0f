/*
 * Connects DiscoveryActivity to its layout: each field is looked up by id in a root view, checked
 * for type and assigned, and the clickable rows get a listener that forwards to onViewClicked. The
 * second constructor does all the work; the first passes the window's decor view as the root. The
 * clickable views are also kept in this class's own fields so that unbind can remove their
 * listeners after clearing the activity's fields. unbind can run once; a second call throws.
 */
package com.cydabex.space.ui.discovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.cydabex.space.common.TextViewMiddleBold;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiscoveryActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private DiscoveryActivity target;

  /**
   * Each clickable view is kept here only so that unbind can clear its click listener later.
   */
  private View loveRecordView;
  private View loveWakeView;
  private View loveDesireView;
  private View chatLinearView;
  private View diaryLinearView;
  private View rankLinearView;
  private View feelingLinearView;
  private View luckDrawLinearView;
  private View forestLinearView;
  private View activeRecordLinearView;
  private View loveTestLinearView;
  private View barBackView;
  private View squareLinearView;

  public DiscoveryActivity_ViewBinding(DiscoveryActivity target) {
    // Uses the whole window as the search root, so any id in the activity's content view can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Steps repeat in layout order: look up the view, cast it to the field's type, store it on the
   * target, and if it is clickable, keep it and attach a listener. The listener captures the final
   * target, so clicks reach the same activity instance.
   */
  public DiscoveryActivity_ViewBinding(final DiscoveryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with this field and method description in the
    // message, if the id is absent; castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.loveRecordText, "field 'loveRecordText' and method 'onViewClicked'");
    target.loveRecordText = Utils.castView(view, R.id.loveRecordText, "field 'loveRecordText'", TextView.class);
    loveRecordView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before the first has finished
    // being handled, so a double tap opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.loveWakeText, "field 'loveWakeText' and method 'onViewClicked'");
    target.loveWakeText = Utils.castView(view, R.id.loveWakeText, "field 'loveWakeText'", TextView.class);
    loveWakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.loveDesireText, "field 'loveDesireText' and method 'onViewClicked'");
    target.loveDesireText = Utils.castView(view, R.id.loveDesireText, "field 'loveDesireText'", TextView.class);
    loveDesireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views that are only displayed or toggled are found and cast in one call, and no listener or
    // extra field is kept for them.
    target.loveTestText = Utils.findRequiredViewAsType(source, R.id.loveTestText, "field 'loveTestText'", TextView.class);
    target.chatHintText = Utils.findRequiredViewAsType(source, R.id.chatHintText, "field 'chatHintText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chatLinear, "field 'chatLinear' and method 'onViewClicked'");
    target.chatLinear = Utils.castView(view, R.id.chatLinear, "field 'chatLinear'", LinearLayout.class);
    chatLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.diaryHintText = Utils.findRequiredViewAsType(source, R.id.diaryHintText, "field 'diaryHintText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.diaryLinear, "field 'diaryLinear' and method 'onViewClicked'");
    target.diaryLinear = Utils.castView(view, R.id.diaryLinear, "field 'diaryLinear'", LinearLayout.class);
    diaryLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rankHintText = Utils.findRequiredViewAsType(source, R.id.rankHintText, "field 'rankHintText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rankLinear, "field 'rankLinear' and method 'onViewClicked'");
    target.rankLinear = Utils.castView(view, R.id.rankLinear, "field 'rankLinear'", LinearLayout.class);
    rankLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.feelingHintText = Utils.findRequiredViewAsType(source, R.id.feelingHintText, "field 'feelingHintText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.feelingLinear, "field 'feelingLinear' and method 'onViewClicked'");
    target.feelingLinear = Utils.castView(view, R.id.feelingLinear, "field 'feelingLinear'", LinearLayout.class);
    feelingLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.luckDrawHintText = Utils.findRequiredViewAsType(source, R.id.luckDrawHintText, "field 'luckDrawHintText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.luckDrawLinear, "field 'luckDrawLinear' and method 'onViewClicked'");
    target.luckDrawLinear = Utils.castView(view, R.id.luckDrawLinear, "field 'luckDrawLinear'", LinearLayout.class);
    luckDrawLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.forestHintText = Utils.findRequiredViewAsType(source, R.id.forestHintText, "field 'forestHintText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forestLinear, "field 'forestLinear' and method 'onViewClicked'");
    target.forestLinear = Utils.castView(view, R.id.forestLinear, "field 'forestLinear'", LinearLayout.class);
    forestLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.activeRecordHintText = Utils.findRequiredViewAsType(source, R.id.activeRecordHintText, "field 'activeRecordHintText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activeRecordLinear, "field 'activeRecordLinear' and method 'onViewClicked'");
    target.activeRecordLinear = Utils.castView(view, R.id.activeRecordLinear, "field 'activeRecordLinear'", LinearLayout.class);
    activeRecordLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.scrollLinear = Utils.findRequiredViewAsType(source, R.id.scrollLinear, "field 'scrollLinear'", LinearLayout.class);
    // These views are required even though no listener is attached; a layout without any of them
    // fails here instead of at first use.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.loveTestImage = Utils.findRequiredViewAsType(source, R.id.loveTestImage, "field 'loveTestImage'", ImageView.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.feelHintText = Utils.findRequiredViewAsType(source, R.id.feelHintText, "field 'feelHintText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loveTestLinear, "field 'loveTestLinear' and method 'onViewClicked'");
    target.loveTestLinear = Utils.castView(view, R.id.loveTestLinear, "field 'loveTestLinear'", LinearLayout.class);
    loveTestLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back button uses the same handler, which closes the activity when it sees the barBack
    // id.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The right-hand bar views are bound but given no listener, so clicks on them do nothing
    // through this class.
    target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextViewMiddleBold.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.squareHintText = Utils.findRequiredViewAsType(source, R.id.squareHintText, "field 'squareHintText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.squareLinear, "field 'squareLinear' and method 'onViewClicked'");
    target.squareLinear = Utils.castView(view, R.id.squareLinear, "field 'squareLinear'", LinearLayout.class);
    squareLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DiscoveryActivity target = this.target;
    // Guards against a second call: target is cleared just below, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set on the activity, so code that runs afterwards sees
    // null views.
    target.loveRecordText = null;
    target.loveWakeText = null;
    target.loveDesireText = null;
    target.loveTestText = null;
    target.chatHintText = null;
    target.chatLinear = null;
    target.diaryHintText = null;
    target.diaryLinear = null;
    target.rankHintText = null;
    target.rankLinear = null;
    target.feelingHintText = null;
    target.feelingLinear = null;
    target.luckDrawHintText = null;
    target.luckDrawLinear = null;
    target.forestHintText = null;
    target.forestLinear = null;
    target.activeRecordHintText = null;
    target.activeRecordLinear = null;
    target.scrollLinear = null;
    target.smartRefreshLayout = null;
    target.loveTestImage = null;
    target.barTitle = null;
    target.feelHintText = null;
    target.loveTestLinear = null;
    target.barBack = null;
    target.barRightText = null;
    target.barRight = null;
    target.squareHintText = null;
    target.squareLinear = null;

    // Listeners are removed through this class's own saved views because the activity's fields
    // were already nulled above; each saved view is then dropped.
    loveRecordView.setOnClickListener(null);
    loveRecordView = null;
    loveWakeView.setOnClickListener(null);
    loveWakeView = null;
    loveDesireView.setOnClickListener(null);
    loveDesireView = null;
    chatLinearView.setOnClickListener(null);
    chatLinearView = null;
    diaryLinearView.setOnClickListener(null);
    diaryLinearView = null;
    rankLinearView.setOnClickListener(null);
    rankLinearView = null;
    feelingLinearView.setOnClickListener(null);
    feelingLinearView = null;
    luckDrawLinearView.setOnClickListener(null);
    luckDrawLinearView = null;
    forestLinearView.setOnClickListener(null);
    forestLinearView = null;
    activeRecordLinearView.setOnClickListener(null);
    activeRecordLinearView = null;
    loveTestLinearView.setOnClickListener(null);
    loveTestLinearView = null;
    barBackView.setOnClickListener(null);
    barBackView = null;
    squareLinearView.setOnClickListener(null);
    squareLinearView = null;
  }
}
