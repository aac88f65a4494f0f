/*
 * Shows a screen with a title bar and one text item. Tapping the item asks for confirmation in a
 * dialog and, on confirm, opens InviteLoverActivity; the back area closes the screen. Views are
 * bound in onCreate before initData sets the title, and onResume/onPause report page start and end
 * to MobclickAgent.
 */
package com.cydabex.space.ui.me.meInLove;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydabex.space.R;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.TextViewMiddleBold;
import com.cydabex.space.common.ZyDialog;
import com.cydabex.space.ui.invite.InviteLoverActivity;
import com.umeng.analytics.MobclickAgent;

public class MeInLoveActivity extends BaseActivity {
	@BindView(R.id.barBack)LinearLayout barBack;
	@BindView(R.id.barTitle)TextViewMiddleBold barTitle;
	@BindView(R.id.barRightText)TextViewMiddleBold barRightText;
	@BindView(R.id.barRight)LinearLayout barRight;
	@BindView(R.id.meInLoveText)TextView meInLoveText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.me_in_love);
		// Binding must come after setContentView so the ids resolve, and before initData, which
		// writes to barTitle.
		ButterKnife.bind(this);
		initData();
	}

	public void initData(){
		barTitle.setText("我恋爱了");
	}

	@OnClick({R.id.barBack, R.id.meInLoveText})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.barBack:
				finish();
				break;
			case R.id.meInLoveText://切换恋爱版
				// A new dialog is built on every tap; only the confirm callback acts, starting the
				// invite screen with this activity as the calling context.
				ZyDialog dialog = new ZyDialog(this, false, "确定切换恋爱版?", "", "确定", "取消", new ZyDialog.OnClickListener() {
					@Override
					public void onYesClick() {
						appContext.startActivity(InviteLoverActivity.class, MeInLoveActivity.this);
					}

					@Override
					public void onNoClick() {

					}
				});
				dialog.showDialog();
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page name matches the one passed to onPageEnd in onPause, so each start is paired
		// with its end.
		MobclickAgent.onPageStart("我恋爱了页面");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("我恋爱了页面");
		MobclickAgent.onPause(this);
	}
}
