/*
 * Lets the user pick a period length and a cycle length from scroll pickers and saves them to
 * shared preferences on submit. onCreate sets the layout, binds the views through ButterKnife's
 * generated binding, and then runs initData, which fills the labels from stored values and builds
 * the option lists. Each row click builds a new picker over one list, and choosing an option
 * writes it into that row's label. Submit copies the non-empty labels back to preferences and
 * closes the screen.
 */
package com.cydabex.space.ui.mens;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cydabex.space.R;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.TextViewMiddleBold;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MensSetActivity extends BaseActivity {
  LinearLayout barBack;
  TextViewMiddleBold barTitle;
  TextViewMiddleBold barRightText;
  LinearLayout barRight;
  TextViewMiddleBold dayText;
  LinearLayout dayLinear;
  TextViewMiddleBold circleText;
  LinearLayout circleLinear;
  TextViewMiddleBold submitText;

  /**
   * Options for the cycle picker: the strings "15" to "60", filled in initData.
   */
  private ArrayList<String> mensCircle = new ArrayList<>();
  /**
   * Options for the period-length picker: the strings "1" to "15".
   */
  private ArrayList<String> mensDays = new ArrayList<>();
  private ArrayList<String> age = new ArrayList<>();
  /**
   * Reassigned on every row click, so only the most recently built picker is kept.
   */
  private OptionsPickerView pvCustomOptions;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.mens_set);
    // Must follow setContentView, because the binding searches the window's decor view for the ids
    // and throws if any required view is missing.
    ButterKnife.bind(this);
    initData();
  }

  public void initData() {
    barTitle.setText("经期设置");
    // Labels start from the saved values, so pressing submit without picking anything writes the
    // same values back.
    dayText.setText(SharedPreUtil.getInstance().getMensIngTime());
    circleText.setText(SharedPreUtil.getInstance().getMensCircleTime());
    // The lists are appended to and never cleared, so initData must run only once per activity
    // instance.
    for (int i = 15; i <= 60; i++) {
      mensCircle.add(i + "");
    }
    for (int i = 1; i <= 15; i++) {
      mensDays.add(i + "");
    }
    for (int i = 10; i <= 55; i++) {
      age.add(i + "岁");
    }
  }

  /**
   * One click handler shared by the back bar, both rows and submit; an id with no case here is
   * ignored.
   */
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.barBack:
        finish();
        break;
      case R.id.circleLinear:
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
          @Override
          public void onOptionsSelect(int options1, int option2, int options3, View v) {
            // options1 is the index into mensCircle, so index 0 gives "15".
            circleText.setText(mensCircle.get(options1).toString());
          }

          @Override
          public void onOptionsSelectCancel() {
          }
        }).setTitleText("月经周期")
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(15)
                .setSubCalSize(15)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(getResources().getColor(R.color.red_ff4567))
                .setCancelColor(Color.WHITE)
                .setTitleBgColor(getResources().getColor(R.color.pink9))
                .isDialog(false)
                .build();
        pvCustomOptions.setPicker(mensCircle);
        // Preselects index 13, which is "28" because the list starts at 15 (15 + 13).
        pvCustomOptions.setSelectOptions(13);
        pvCustomOptions.show();
        break;
      case R.id.dayLinear:
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
          @Override
          public void onOptionsSelect(int options1, int option2, int options3, View v) {
            dayText.setText(mensDays.get(options1).toString());
          }

          @Override
          public void onOptionsSelectCancel() {
          }
        }).setTitleText("月经天数")
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(15)
                .setSubCalSize(15)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(getResources().getColor(R.color.red_ff4567))
                .setCancelColor(Color.WHITE)
                .setTitleBgColor(getResources().getColor(R.color.pink9))
                .isDialog(false)
                .build();
        pvCustomOptions.setPicker(mensDays);
        // Preselects index 6 of mensDays, which is "7" (1 + 6).
        pvCustomOptions.setSelectOptions(6);
        pvCustomOptions.show();
        break;
      case R.id.submitText:
        // An empty label leaves the stored value unchanged instead of saving an empty string.
        if (!StringUtils.isEmpty(dayText.getText().toString())) {
          SharedPreUtil.getInstance().setMensIngTime(dayText.getText().toString());
        }
        if (!StringUtils.isEmpty(circleText.getText().toString())) {
          SharedPreUtil.getInstance().setMensCircleTime(circleText.getText().toString());
        }
        Log.i("234234", " " + dayText.getText().toString() + " " + circleText.getText().toString());
        finish();
        break;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Uses the same page name as onPause so the analytics agent can pair the start and end of this
    // page.
    MobclickAgent.onPageStart("经期设置页面");
    MobclickAgent.onResume(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("经期设置页面");
    MobclickAgent.onPause(this);
  }
}
