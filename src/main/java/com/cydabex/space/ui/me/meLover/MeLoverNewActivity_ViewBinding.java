/*
 * Connects MeLoverNewActivity's fields to the views in its layout and sends clicks on nine of
 * those views to its single onViewClicked handler; unbind later reverses both steps. The
 * constructor looks up each id under a source view and casts the view to the field's type. For
 * each clickable view it also keeps the view in a private field and attaches a
 * DebouncingOnClickListener. unbind may run only once after construction: it clears the activity's
 * fields and removes each listener that was stored.
 */
package com.cydabex.space.ui.me.meLover;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MeLoverNewActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private MeLoverNewActivity target;

  /**
   * Each field named view plus a number holds one view that was given a click listener. It is kept
   * only so unbind can remove that listener later.
   */
  private View view2131230841;

  private View view2131230849;

  private View view2131231161;

  private View view2131231243;

  private View view2131231701;

  private View view2131231126;

  private View view2131230962;

  private View view2131231038;

  private View view2131231034;

  /**
   * Uses the activity's decor view as the search root, so setContentView must already have run.
   * Otherwise the required lookups below throw.
   */
  public MeLoverNewActivity_ViewBinding(MeLoverNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeLoverNewActivity_ViewBinding(final MeLoverNewActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when the id is not in the layout.
    // findRequiredView followed by castView is used here instead of findRequiredViewAsType because
    // the untyped view is also needed to attach the listener.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view2131230841 = view;
    // The debouncing listener ignores a click that arrives right after another handled one. It
    // then passes the clicked view as p0, and onViewClicked uses it to tell the nine views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // barTitle and barRightText are bound as fields only, so no listener is attached to them.
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextView.class);
    // barRight gets both a field and a click binding, following the same find, cast, store, listen
    // sequence as barBack.
    view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'onViewClicked'");
    target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
    view2131230849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.headImage, "field 'headImage' and method 'onViewClicked'");
    target.headImage = Utils.castView(view, R.id.headImage, "field 'headImage'", ImageView.class);
    view2131231161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
    target.desireText = Utils.findRequiredViewAsType(source, R.id.desireText, "field 'desireText'", TextView.class);
    target.commemorationText = Utils.findRequiredViewAsType(source, R.id.commemorationText, "field 'commemorationText'", TextView.class);
    target.diaryText = Utils.findRequiredViewAsType(source, R.id.diaryText, "field 'diaryText'", TextView.class);
    target.giftText = Utils.findRequiredViewAsType(source, R.id.giftText, "field 'giftText'", TextView.class);
    target.headBgImage = Utils.findRequiredViewAsType(source, R.id.headBgImage, "field 'headBgImage'", ImageView.class);
    target.logoImage = Utils.findRequiredViewAsType(source, R.id.logoImage, "field 'logoImage'", ImageView.class);
    target.logo2Image = Utils.findRequiredViewAsType(source, R.id.logo2Image, "field 'logo2Image'", ImageView.class);
    // The id and field are both named text. The field name is a plain TextView lookup and has no
    // special meaning here.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.rankText = Utils.findRequiredViewAsType(source, R.id.rankText, "field 'rankText'", TextView.class);
    target.instructionText = Utils.findRequiredViewAsType(source, R.id.instructionText, "field 'instructionText'", TextView.class);
    target.topLinear = Utils.findRequiredViewAsType(source, R.id.topLinear, "field 'topLinear'", LinearLayout.class);
    target.shareText = Utils.findRequiredViewAsType(source, R.id.shareText, "field 'shareText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageLinear, "field 'imageLinear' and method 'onViewClicked'");
    target.imageLinear = Utils.castView(view, R.id.imageLinear, "field 'imageLinear'", LinearLayout.class);
    view2131231243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitRel, "field 'submitRel' and method 'onViewClicked'");
    target.submitRel = Utils.castView(view, R.id.submitRel, "field 'submitRel'", RelativeLayout.class);
    view2131231701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollLinear = Utils.findRequiredViewAsType(source, R.id.scrollLinear, "field 'scrollLinear'", LinearLayout.class);
    // The cast target comes from the SmartRefresh library. The lookup throws if the layout
    // declares a different view type for this id.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.giftView, "field 'giftView' and method 'onViewClicked'");
    target.giftView = Utils.castView(view, R.id.giftView, "field 'giftView'", LinearLayout.class);
    view2131231126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // commemorationView, diaryView and desireView have a method binding but no field, so nothing
    // is assigned on target. The view is still stored so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.commemorationView, "method 'onViewClicked'");
    view2131230962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diaryView, "method 'onViewClicked'");
    view2131231038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.desireView, "method 'onViewClicked'");
    view2131231034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before anything else. A repeated
    // call therefore fails at the check rather than clearing fields twice.
    MeLoverNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the activity's references to the views. Code that reads
    // these fields after unbind sees null.
    target.barBack = null;
    target.barTitle = null;
    target.barRightText = null;
    target.barRight = null;
    target.headImage = null;
    target.nameText = null;
    target.desireText = null;
    target.commemorationText = null;
    target.diaryText = null;
    target.giftText = null;
    target.headBgImage = null;
    target.logoImage = null;
    target.logo2Image = null;
    target.text = null;
    target.rankText = null;
    target.instructionText = null;
    target.topLinear = null;
    target.shareText = null;
    target.imageLinear = null;
    target.submitRel = null;
    target.scrollLinear = null;
    target.smartRefreshLayout = null;
    target.giftView = null;

    // Each listener captures target, so setting it to null breaks the view-to-activity link. The
    // stored reference is then dropped as well.
    view2131230841.setOnClickListener(null);
    view2131230841 = null;
    view2131230849.setOnClickListener(null);
    view2131230849 = null;
    view2131231161.setOnClickListener(null);
    view2131231161 = null;
    view2131231243.setOnClickListener(null);
    view2131231243 = null;
    view2131231701.setOnClickListener(null);
    view2131231701 = null;
    view2131231126.setOnClickListener(null);
    view2131231126 = null;
    view2131230962.setOnClickListener(null);
    view2131230962 = null;
    view2131231038.setOnClickListener(null);
    view2131231038 = null;
    view2131231034.setOnClickListener(null);
    view2131231034 = null;
  }
}
