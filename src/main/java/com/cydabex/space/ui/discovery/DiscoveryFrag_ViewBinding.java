/*
 * Connects DiscoveryFrag to its inflated layout. The constructor looks up each required view in
 * the source tree and stores it in the fragment's package-visible fields. For twelve clickable ids
 * it also attaches a debouncing click listener that forwards to target.onViewClicked. It keeps its
 * own reference to every clickable view so that unbind can later detach those listeners. unbind
 * reverses every assignment and may run only once.
 */
package com.cydabex.space.ui.discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiscoveryFrag_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private DiscoveryFrag target;

  /**
   * Clickable views are kept only so unbind can remove their listeners. Each is the same object
   * assigned to a fragment field, except squareClickView, which has no matching field.
   */
  private View loveRecordClickView;
  private View loveWakeClickView;
  private View loveDesireClickView;
  private View chatClickView;
  private View diaryClickView;
  private View rankClickView;
  private View feelingClickView;
  private View luckDrawClickView;
  private View forestClickView;
  private View activeRecordClickView;
  private View loveTestClickView;
  private View squareClickView;

  @UiThread
  public DiscoveryFrag_ViewBinding(final DiscoveryFrag target, View source) {
    this.target = target;

    // A shared scratch variable reused for each clickable view in turn; each view is copied into
    // its own click-view field before the variable is reassigned.
    View view;
    // findRequiredView throws IllegalStateException if the id is absent from source. The
    // description names the field and the method, so the failure message says what needed the
    // view.
    view = Utils.findRequiredView(source, R.id.loveRecordText, "field 'loveRecordText' and method 'onViewClicked'");
    // castView checks that the found view is a TextView and fails with the same descriptive text
    // otherwise.
    target.loveRecordText = Utils.castView(view, R.id.loveRecordText, "field 'loveRecordText'", TextView.class);
    loveRecordClickView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not run
    // onViewClicked twice. doClick passes the view itself, and onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loveWakeText, "field 'loveWakeText' and method 'onViewClicked'");
    target.loveWakeText = Utils.castView(view, R.id.loveWakeText, "field 'loveWakeText'", TextView.class);
    loveWakeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loveDesireText, "field 'loveDesireText' and method 'onViewClicked'");
    target.loveDesireText = Utils.castView(view, R.id.loveDesireText, "field 'loveDesireText'", TextView.class);
    loveDesireClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views use findRequiredViewAsType, which combines the lookup and the type check
    // and attaches no listener.
    target.loveTestText = Utils.findRequiredViewAsType(source, R.id.loveTestText, "field 'loveTestText'", TextView.class);
    target.chatHintText = Utils.findRequiredViewAsType(source, R.id.chatHintText, "field 'chatHintText'", TextView.class);
    // Container rows such as chatLinear are the click targets, not the hint labels inside them;
    // the labels are bound separately without listeners.
    view = Utils.findRequiredView(source, R.id.chatLinear, "field 'chatLinear' and method 'onViewClicked'");
    target.chatLinear = Utils.castView(view, R.id.chatLinear, "field 'chatLinear'", LinearLayout.class);
    chatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.diaryHintText = Utils.findRequiredViewAsType(source, R.id.diaryHintText, "field 'diaryHintText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.diaryLinear, "field 'diaryLinear' and method 'onViewClicked'");
    target.diaryLinear = Utils.castView(view, R.id.diaryLinear, "field 'diaryLinear'", LinearLayout.class);
    diaryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rankHintText = Utils.findRequiredViewAsType(source, R.id.rankHintText, "field 'rankHintText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rankLinear, "field 'rankLinear' and method 'onViewClicked'");
    target.rankLinear = Utils.castView(view, R.id.rankLinear, "field 'rankLinear'", LinearLayout.class);
    rankClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.feelingHintText = Utils.findRequiredViewAsType(source, R.id.feelingHintText, "field 'feelingHintText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.feelingLinear, "field 'feelingLinear' and method 'onViewClicked'");
    target.feelingLinear = Utils.castView(view, R.id.feelingLinear, "field 'feelingLinear'", LinearLayout.class);
    feelingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.luckDrawHintText = Utils.findRequiredViewAsType(source, R.id.luckDrawHintText, "field 'luckDrawHintText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.luckDrawLinear, "field 'luckDrawLinear' and method 'onViewClicked'");
    target.luckDrawLinear = Utils.castView(view, R.id.luckDrawLinear, "field 'luckDrawLinear'", LinearLayout.class);
    luckDrawClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.forestHintText = Utils.findRequiredViewAsType(source, R.id.forestHintText, "field 'forestHintText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forestLinear, "field 'forestLinear' and method 'onViewClicked'");
    target.forestLinear = Utils.castView(view, R.id.forestLinear, "field 'forestLinear'", LinearLayout.class);
    forestClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activeRecordHintText = Utils.findRequiredViewAsType(source, R.id.activeRecordHintText, "field 'activeRecordHintText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activeRecordLinear, "field 'activeRecordLinear' and method 'onViewClicked'");
    target.activeRecordLinear = Utils.castView(view, R.id.activeRecordLinear, "field 'activeRecordLinear'", LinearLayout.class);
    activeRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound but get no listener; the fragment reads some of them, for example
    // statusText, whose height initData sets.
    target.scrollLinear = Utils.findRequiredViewAsType(source, R.id.scrollLinear, "field 'scrollLinear'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.loveTestImage = Utils.findRequiredViewAsType(source, R.id.loveTestImage, "field 'loveTestImage'", ImageView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.statusText, "field 'statusText'", TextView.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.feelHintText = Utils.findRequiredViewAsType(source, R.id.feelHintText, "field 'feelHintText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loveTestLinear, "field 'loveTestLinear' and method 'onViewClicked'");
    target.loveTestLinear = Utils.castView(view, R.id.loveTestLinear, "field 'loveTestLinear'", LinearLayout.class);
    loveTestClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // squareLinear is only a click target. The fragment has no field for it, so this binding holds
    // the view solely in squareClickView.
    view = Utils.findRequiredView(source, R.id.squareLinear, "method 'onViewClicked'");
    squareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version, so the fragment
   * fields and listeners still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    DiscoveryFrag target = this.target;
    // A second call fails fast here instead of dereferencing the already-null click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call sees null and throws.
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be released while the fragment instance
    // lives on; code that reads these fields afterwards sees null.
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
    target.statusText = null;
    target.barTitle = null;
    target.feelHintText = null;
    target.loveTestLinear = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // captures the fragment and would keep it reachable from the view.
    loveRecordClickView.setOnClickListener(null);
    loveRecordClickView = null;
    loveWakeClickView.setOnClickListener(null);
    loveWakeClickView = null;
    loveDesireClickView.setOnClickListener(null);
    loveDesireClickView = null;
    chatClickView.setOnClickListener(null);
    chatClickView = null;
    diaryClickView.setOnClickListener(null);
    diaryClickView = null;
    rankClickView.setOnClickListener(null);
    rankClickView = null;
    feelingClickView.setOnClickListener(null);
    feelingClickView = null;
    luckDrawClickView.setOnClickListener(null);
    luckDrawClickView = null;
    forestClickView.setOnClickListener(null);
    forestClickView = null;
    activeRecordClickView.setOnClickListener(null);
    activeRecordClickView = null;
    loveTestClickView.setOnClickListener(null);
    loveTestClickView = null;
    squareClickView.setOnClickListener(null);
    squareClickView = null;
  }
}
