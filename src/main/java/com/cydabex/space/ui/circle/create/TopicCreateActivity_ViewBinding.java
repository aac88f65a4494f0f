/*
 * Looks up the views of the topic-creation screen in a given root view and stores them into a
 * TopicCreateActivity's fields. It also routes taps on seven of those views to the activity's
 * single onViewClicked method. The constructor does all the binding in one pass, and unbind undoes
 * it by clearing each stored field on the activity and detaching each click listener. The seven
 * clickable views are also kept in fields here, so unbind can still reach them after the
 * activity's own fields are nulled. Binding must happen after the layout exists, and unbind may
 * run only once per instance.
 */
package com.cydabex.space.ui.circle.create;

import android.support.v7.widget.RecyclerView;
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
 * Holds the activity until unbind runs; a null target marks the bindings as already released.
 */
public class TopicCreateActivity_ViewBinding implements Unbinder {
  private TopicCreateActivity target;

  /**
   * Remembers the barBack view so unbind can remove its listener; the view fields below play the
   * same role for the other clickable views.
   */
  private View view2131230841;

  private View view2131230849;

  private View view2131231450;

  private View view2131231725;

  private View view2131232064;

  private View view2131232069;

  private View view2131230781;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set, or
   * the required lookups below throw.
   */
  public TopicCreateActivity_ViewBinding(TopicCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing from source or the view has another type,
   * using the quoted text in the message; no partial binding is left to fall back on.
   */
  public TopicCreateActivity_ViewBinding(final TopicCreateActivity target, View source) {
    this.target = target;

    View view;
    // One local variable is reused: each clickable view is found, cast into the activity field,
    // remembered in its own field here, then given a listener.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view2131230841 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once. Each anonymous listener captures
    // target, which is why the parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler use the one-step typed lookup and are not remembered here,
    // because unbind only needs to null the activity's field for them.
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextViewMiddleBold.class);
    target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'onViewClicked'");
    target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
    view2131230849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.talkNameText = Utils.findRequiredViewAsType(source, R.id.talkNameText, "field 'talkNameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.talkLinear, "field 'talkLinear' and method 'onViewClicked'");
    target.talkLinear = Utils.castView(view, R.id.talkLinear, "field 'talkLinear'", LinearLayout.class);
    view2131231725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.contentEdit, "field 'contentEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.openVoiceImage, "field 'openVoiceImage' and method 'onViewClicked'");
    target.openVoiceImage = Utils.castView(view, R.id.openVoiceImage, "field 'openVoiceImage'", ImageView.class);
    view2131231450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.voicePlayImage = Utils.findRequiredViewAsType(source, R.id.voicePlayImage, "field 'voicePlayImage'", ImageView.class);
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
    view = Utils.findRequiredView(source, R.id.addressImage, "field 'addressImage' and method 'onViewClicked'");
    target.addressImage = Utils.castView(view, R.id.addressImage, "field 'addressImage'", ImageView.class);
    view2131230781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.voiceGifImage = Utils.findRequiredViewAsType(source, R.id.voiceGifImage, "field 'voiceGifImage'", GifImageView.class);
    target.voiceImage = Utils.findRequiredViewAsType(source, R.id.voiceImage, "field 'voiceImage'", ImageView.class);
    target.voiceRecordLinear = Utils.findRequiredViewAsType(source, R.id.voiceRecordLinear, "field 'voiceRecordLinear'", LinearLayout.class);
    target.voiceRel = Utils.findRequiredViewAsType(source, R.id.voiceRel, "field 'voiceRel'", RelativeLayout.class);
    target.voiceFluGifImage = Utils.findRequiredViewAsType(source, R.id.voiceFluGifImage, "field 'voiceFluGifImage'", GifImageView.class);
    target.voiceFluImage = Utils.findRequiredViewAsType(source, R.id.voiceFluImage, "field 'voiceFluImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    TopicCreateActivity target = this.target;
    // Checking first makes a second call fail with a clear message instead of a
    // NullPointerException on the view fields cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets every bound field on the activity, so any use of these views after unbind fails fast.
    target.barBack = null;
    target.barTitle = null;
    target.barRightText = null;
    target.barRight = null;
    target.recyclerView = null;
    target.talkNameText = null;
    target.talkLinear = null;
    target.contentEdit = null;
    target.openVoiceImage = null;
    target.voicePlayImage = null;
    target.voiceTimeText = null;
    target.voiceLinear = null;
    target.voiceDeleteImage = null;
    target.addressImage = null;
    target.voiceGifImage = null;
    target.voiceImage = null;
    target.voiceRecordLinear = null;
    target.voiceRel = null;
    target.voiceFluGifImage = null;
    target.voiceFluImage = null;

    // Each listener holds the activity through its captured target, so removing it breaks the
    // view-to-activity link before the field here is dropped.
    view2131230841.setOnClickListener(null);
    view2131230841 = null;
    view2131230849.setOnClickListener(null);
    view2131230849 = null;
    view2131231725.setOnClickListener(null);
    view2131231725 = null;
    view2131231450.setOnClickListener(null);
    view2131231450 = null;
    view2131232069.setOnClickListener(null);
    view2131232069 = null;
    view2131232064.setOnClickListener(null);
    view2131232064 = null;
    view2131230781.setOnClickListener(null);
    view2131230781 = null;
  }
}
