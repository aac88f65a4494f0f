/*
 * Connects ChatActivity's 22 view fields to views in its layout and routes clicks on ten of them
 * to the activity's onViewClicked. The constructor looks up each id under the source view and
 * throws if a view is missing or of the wrong class. It also keeps its own reference to each
 * clickable view. unbind undoes both the field assignments and the listeners, and it may run only
 * once: a second call throws.
 */
package com.cydabex.space.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.space.R;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a repeated call.
   */
  private ChatActivity target;

  /**
   * Held apart from the activity's fields so unbind can still detach listeners after it has nulled
   * those fields.
   */
  private View barBackClickView;
  private View barRightClickView;
  private View changeVoiceLinearClickView;
  private View mediaSelectLinearClickView;
  private View pictureLinearClickView;
  private View cameraLinearClickView;
  private View submitTextClickView;
  private View giftSelectLinearClickView;
  private View goldCountTextClickView;
  private View goldSubmitTextClickView;

  /**
   * Binds against the activity window's decor view, so the activity's content must already be set
   * or the required lookups fail.
   */
  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the order written and stop at the first missing or mistyped view, leaving
   * earlier fields already assigned.
   */
  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same reference can be cast into the field, saved for
    // unbind and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackClickView = view;
    // DebouncingOnClickListener ignores further clicks until the previous one has been processed
    // on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All ten handlers pass the clicked view to the same method, so onViewClicked has to tell
        // them apart itself, for example by id.
        target.onViewClicked(clickedView);
      }
    });
    // Display-only views such as barTitle are fetched already cast and get no listener and no
    // saved reference.
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'onViewClicked'");
    target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
    barRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.hintText = Utils.findRequiredViewAsType(source, R.id.hintText, "field 'hintText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.changeVoiceLinear, "field 'changeVoiceLinear' and method 'onViewClicked'");
    target.changeVoiceLinear = Utils.castView(view, R.id.changeVoiceLinear, "field 'changeVoiceLinear'", LinearLayout.class);
    changeVoiceLinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mediaSelectLinear, "field 'mediaSelectLinear' and method 'onViewClicked'");
    target.mediaSelectLinear = Utils.castView(view, R.id.mediaSelectLinear, "field 'mediaSelectLinear'", LinearLayout.class);
    mediaSelectLinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.pictureLinear, "field 'pictureLinear' and method 'onViewClicked'");
    target.pictureLinear = Utils.castView(view, R.id.pictureLinear, "field 'pictureLinear'", LinearLayout.class);
    pictureLinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cameraLinear, "field 'cameraLinear' and method 'onViewClicked'");
    target.cameraLinear = Utils.castView(view, R.id.cameraLinear, "field 'cameraLinear'", LinearLayout.class);
    cameraLinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mediaLinear = Utils.findRequiredViewAsType(source, R.id.mediaLinear, "field 'mediaLinear'", LinearLayout.class);
    target.voiceText = Utils.findRequiredViewAsType(source, R.id.voiceText, "field 'voiceText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'onViewClicked'");
    target.submitText = Utils.castView(view, R.id.submitText, "field 'submitText'", TextView.class);
    submitTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.changeVoiceImage = Utils.findRequiredViewAsType(source, R.id.changeVoiceImage, "field 'changeVoiceImage'", ImageView.class);
    target.bgImage = Utils.findRequiredViewAsType(source, R.id.bgImage, "field 'bgImage'", ImageView.class);
    // The view pager and the gift and indicator containers are plain fields here; any paging or
    // click handling for them is set up elsewhere.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.giftLinear = Utils.findRequiredViewAsType(source, R.id.giftLinear, "field 'giftLinear'", LinearLayout.class);
    target.barRightImage = Utils.findRequiredViewAsType(source, R.id.barRightImage, "field 'barRightImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.giftSelectLinear, "field 'giftSelectLinear' and method 'onViewClicked'");
    target.giftSelectLinear = Utils.castView(view, R.id.giftSelectLinear, "field 'giftSelectLinear'", LinearLayout.class);
    giftSelectLinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.indicateLinear = Utils.findRequiredViewAsType(source, R.id.indicateLinear, "field 'indicateLinear'", LinearLayout.class);
    // goldCountText is both a bound field and a click source, so it appears in both cleanup lists
    // in unbind.
    view = Utils.findRequiredView(source, R.id.goldCountText, "field 'goldCountText' and method 'onViewClicked'");
    target.goldCountText = Utils.castView(view, R.id.goldCountText, "field 'goldCountText'", TextView.class);
    goldCountTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.goldSubmitText, "field 'goldSubmitText' and method 'onViewClicked'");
    target.goldSubmitText = Utils.castView(view, R.id.goldSubmitText, "field 'goldSubmitText'", TextView.class);
    goldSubmitTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this one; otherwise the fields
   * and listeners below stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled before cleanup. Any later call then finds null
    // and throws IllegalStateException.
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 22 view fields, so the activity must not use them after unbind.
    target.barBack = null;
    target.barTitle = null;
    target.barRight = null;
    target.hintText = null;
    target.recyclerView = null;
    target.editText = null;
    target.changeVoiceLinear = null;
    target.mediaSelectLinear = null;
    target.pictureLinear = null;
    target.cameraLinear = null;
    target.mediaLinear = null;
    target.voiceText = null;
    target.submitText = null;
    target.changeVoiceImage = null;
    target.bgImage = null;
    target.viewPager = null;
    target.giftLinear = null;
    target.barRightImage = null;
    target.giftSelectLinear = null;
    target.indicateLinear = null;
    target.goldCountText = null;
    target.goldSubmitText = null;

    // Listeners are removed through the saved references because the activity's fields are already
    // null. Each anonymous listener holds the activity, so clearing it stops the views from
    // keeping the activity reachable.
    barBackClickView.setOnClickListener(null);
    barBackClickView = null;
    barRightClickView.setOnClickListener(null);
    barRightClickView = null;
    changeVoiceLinearClickView.setOnClickListener(null);
    changeVoiceLinearClickView = null;
    mediaSelectLinearClickView.setOnClickListener(null);
    mediaSelectLinearClickView = null;
    pictureLinearClickView.setOnClickListener(null);
    pictureLinearClickView = null;
    cameraLinearClickView.setOnClickListener(null);
    cameraLinearClickView = null;
    submitTextClickView.setOnClickListener(null);
    submitTextClickView = null;
    giftSelectLinearClickView.setOnClickListener(null);
    giftSelectLinearClickView = null;
    goldCountTextClickView.setOnClickListener(null);
    goldCountTextClickView = null;
    // Last of the ten clickable views; adding a clickable view means adding a saved reference, a
    // listener in the constructor and a matching pair of lines here.
    goldSubmitTextClickView.setOnClickListener(null);
    goldSubmitTextClickView = null;
  }
}
