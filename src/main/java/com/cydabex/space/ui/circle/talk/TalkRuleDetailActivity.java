/*
 * Shows a rule text handed in by the caller under a fixed title, with a back bar that closes the
 * screen. onCreate sets the layout, binds the views and then fills them. onResume and onPause
 * report the page to the analytics agent as a matched start and end pair.
 */
package com.cydabex.space.ui.circle.talk;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydabex.space.R;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.TextViewMiddleBold;
import com.umeng.analytics.MobclickAgent;

public class TalkRuleDetailActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextViewMiddleBold barTitle;
    @BindView(R.id.barRightText)
    TextViewMiddleBold barRightText;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.text)
    TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.talk_rule_detail);
        // Binding must come after setContentView so the views exist, and before initData, which
        // writes to the bound fields.
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        barTitle.setText("本社社规");
        // The body is the intent extra "key0"; when the caller sends none, getStringExtra gives
        // null and the text view shows nothing.
        text.setText(getIntent().getStringExtra("key0"));
    }

    @OnClick(R.id.barBack)
    public void back() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("话题规则详情页面");
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("话题规则详情页面");
        MobclickAgent.onPause(this);
    }
}
