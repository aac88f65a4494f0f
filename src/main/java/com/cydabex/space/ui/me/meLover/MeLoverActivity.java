/*
 * Shows the paired partner's profile (anniversary date, avatar, nickname and birthday) loaded from
 * the server, and lets the user change the anniversary date with a date picker. onCreate binds the
 * views, then initData sets the title and calls loadNet. loadNet sends the stored lover tag and
 * the token, parses the reply into EncryptionMain, DES-decrypts its data field and fills the
 * views. Choosing a date writes it into timeText first, and loadNetModifyTime reads it back from
 * timeText to send it, so the shown text is the value sent. After a successful change, a refresh
 * event is posted on EventBus for other screens.
 */
package com.cydabex.space.ui.me.meLover;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.mePage.userLover.UserLoverData;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class MeLoverActivity extends BaseActivity {
	@BindView(R.id.barBack)LinearLayout barBack;
	@BindView(R.id.barTitle)TextView barTitle;
	@BindView(R.id.barRightText)TextView barRightText;
	@BindView(R.id.barRight)LinearLayout barRight;
	@BindView(R.id.timeText)TextView timeText;
	@BindView(R.id.timeLinear)LinearLayout timeLinear;
	@BindView(R.id.headImage)ImageView headImage;
	@BindView(R.id.headLinear)LinearLayout headLinear;
	@BindView(R.id.nameText)TextView nameText;
	@BindView(R.id.nameLinear)LinearLayout nameLinear;
	@BindView(R.id.birthdayText)TextView birthdayText;
	@BindView(R.id.birthdayLinear)LinearLayout birthdayLinear;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.me_lover);
		// Requests dark status-bar icons, suited to a light header background.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		ButterKnife.bind(this);
		initData();
	}

	public void initData(){
		barTitle.setText("我的恋人");
		loadNet();
	}

	public void loadNet(){
		ModelImpl.getInstance().loadNetUserLoverInfo(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), new ModelBackInter() {
			@Override
			public void success(String result) {
				EncryptionMain encryptionMain = appContext.gson.fromJson(result,EncryptionMain.class);
				// Only code 0 counts as success; any other code, like the error callback, leaves
				// the views as they are.
				if(encryptionMain.getCode()==0){//请求成功
					// The data field holds DES-encrypted JSON, which is decrypted before a second
					// gson parse into UserLoverData.
					String strResultData = DESUtil.decryptText(encryptionMain.getData());
					UserLoverData entity = appContext.gson.fromJson(strResultData, UserLoverData.class);
					timeText.setText(entity.getStrLoveTime());
					// The logo value is URL-decoded before being loaded as a circular image.
					GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(entity.getLogo()),headImage);
					nameText.setText(entity.getNickname());
					birthdayText.setText(entity.getStrBirthday());
				}
			}
			@Override
			public void error(String error) {

			}
		});
	}

	@OnClick({R.id.barBack, R.id.barRight, R.id.timeLinear})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.barBack:
				finish();
				break;
			case R.id.barRight:
				break;
			case R.id.timeLinear:
				timeSelect();
				break;
		}
	}

	/**
	 * 纪念日期选择框
	 */
	public void timeSelect() {
		// Only the year, month and day wheels are shown, from the first three true flags of
		// setType, and each wheel wraps around because isCyclic is true.
		TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {//选中事件回调
				try {
					// The date is formatted as a four-digit year, two-digit month and two-digit
					// day joined by hyphens, and that same string is later sent to the server.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					timeText.setText(sdf.format(date));
					loadNetModifyTime();
				} catch (Exception e) {}
			}
		}).setType(new boolean[]{true, true, true, false, false, false}).setCancelText("取消")//取消按钮文字
				.setSubmitText("确定")//确认按钮文字
				.setTitleSize(15)//标题文字大小
				.setSubCalSize(15)//确定和取消文字大小
				.setTitleText("")//标题文字
				.isCyclic(true)//是否循环滚动
				.setTitleColor(Color.BLACK)//标题文字颜色
				.setSubmitColor(getResources().getColor(R.color.red_ff4567))//确定按钮文字颜色
				.setCancelColor(Color.BLACK)//取消按钮文字颜色
				.setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
				.isDialog(false).build();
		pvTime.show();
	}

	public void loadNetModifyTime(){
		// The new date is taken from timeText, so this must run after onTimeSelect has written the
		// formatted date there.
		ModelImpl.getInstance().loadNetModifyLoveTime(SharedPreUtil.getInstance().getLoverTag(), timeText.getText().toString(), new ModelBackInter() {
			@Override
			public void success(String result) {
				StatusMain statusMain = appContext.gson.fromJson(result,StatusMain.class);
				if(statusMain.getCode()==0){//请求成功
					mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
					// Posted only on code 0, so subscribers reload user info only after the server
					// accepted the change.
					EventBus.getDefault().post(new MessageEvent<String>(AppConfig.EVENT_BUS_MAIN_REFRESH_USER_INFO));
				}else{
					mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
				}
			}
			@Override
			public void error(String error) {
				mSVProgressHUD.showErrorWithStatus(error);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("我的爱人页面");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("我的爱人页面");
		MobclickAgent.onPause(this);
	}
}
