/*
 * Shows a full-screen reply input dialog that inflates its layout, binds its views with
 * ButterKnife and then stretches its root to the screen size. A tap on the root dismisses the
 * dialog, and a tap on the audio icon toggles the voice recording panel and swaps the icon.
 */
package com.cydabex.space.ui.circle.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.common.TextViewMiddleBold;

import pl.droidsonroids.gif.GifImageView;

public class ReplyInputDialog extends Dialog {
  LinearLayout rootLinear;
  TextViewMiddleBold replyNameText;
  TextViewMiddleBold inputCountText;
  TextView submitText;
  EditText editText;
  ImageView voicePlayImage;
  GifImageView voiceFluGifImage;
  ImageView voiceFluImage;
  TextView voiceTimeText;
  LinearLayout voiceLinear;
  ImageView voiceDeleteImage;
  ImageView audioSelectImage;
  GifImageView voiceGifImage;
  ImageView voiceImage;
  RelativeLayout voiceRel;
  LinearLayout voiceRecordLinear;
  LinearLayout rootLinear2;

  public ReplyInputDialog(Context context) {
    super(context, R.style.MyDialog);
  }

  public ReplyInputDialog(Context context, int themeResId) {
    super(context, R.style.MyDialog);
  }

  public ReplyInputDialog(Context context, boolean cancelable,
      DialogInterface.OnCancelListener cancelListener) {
    super(context, R.style.MyDialog);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_topic_detail_reply_input);
    // Binding has to follow setContentView because it searches the window's views, and initData
    // right after relies on rootLinear being set.
    ButterKnife.bind(this);
    initView();
    initData();
    initEvent();
  }

  public void initView() {

  }

  public void initData() {
    //完全撑开高度
    rootLinear.getLayoutParams().width = JUtils.getScreenWidth();
    rootLinear.getLayoutParams().height = JUtils.getScreenHeightWithStatusBar();
  }

  public void initEvent() {

  }

  /**
   * Receives clicks from every listener the binding installs, but only rootLinear and
   * audioSelectImage match a case, so taps on the other bound views do nothing here.
   */
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rootLinear:
        dismiss();
        break;
      case R.id.audioSelectImage:
        // Visibility is the toggle state: GONE shows the panel with the topic_create_voice icon,
        // and any other state, INVISIBLE included, hides it and restores
        // topic_detail_bottom_voice.
        if (voiceRecordLinear.getVisibility() == View.GONE) {
          voiceRecordLinear.setVisibility(View.VISIBLE);
          audioSelectImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.topic_create_voice));
        } else {
          voiceRecordLinear.setVisibility(View.GONE);
          audioSelectImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.topic_detail_bottom_voice));
        }
        break;
    }
  }
}
