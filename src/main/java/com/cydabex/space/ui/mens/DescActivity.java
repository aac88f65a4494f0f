/*
 * Shows a static explanation page: initData inflates a content layout and hands it to an
 * OverScrollView, and the back bar closes the activity.
 */
package com.cydabex.space.ui.mens;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cydabex.space.R;
import com.cydabex.space.common.BaseActivity;
import com.umeng.analytics.MobclickAgent;
import com.zy.overscrollview.view.OverScrollView;

public class DescActivity extends BaseActivity {

    LinearLayout barBack;
    TextView barTitle;
    RelativeLayout barRel;
    OverScrollView overScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.desc_activity);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Must come before initData, which uses the bound overScrollView.
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        // Inflated with no parent, and the OverScrollView receives the view through setParamData.
        View view = View.inflate(this, R.layout.desc_content, null);
        overScrollView.setParamData(this, view, false, false, false, false, null);

    }

    /**
     * Called from the back bar's click listener, which is set up in the binding class.
     */
    public void back() {
        finish();
    }

    /**
     * Page start and end are reported with the same page name so Umeng can pair them.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("名词解释页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("名词解释页面");
        MobclickAgent.onPause(this);
    }
}
