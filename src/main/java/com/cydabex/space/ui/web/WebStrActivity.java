/*
 * Renders an HTML string rather than a web address. The title comes from the "key0" extra and the
 * markup from "key1", which is decoded by StringUtils and loaded into the WebView. Only the back
 * bar responds to clicks, and it finishes the screen. Page start and end are reported to
 * MobclickAgent in onResume and onPause.
 */
package com.cydabex.space.ui.web;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cydabex.space.R;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class WebStrActivity extends BaseActivity {

    LinearLayout barBack;
    TextView barTitle;
    TextView barRightText;
    LinearLayout barRight;
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_str);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Must run after setContentView so that initData finds the bound views.
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        barTitle.setText(getIntent().getStringExtra("key0"));
        String html = getIntent().getStringExtra("key1");
        // No base address is supplied, and the decoded markup is loaded as UTF-8 text/html.
        webview.loadDataWithBaseURL(null, StringUtils.getURLDecoder(html), "text/html", "UTF-8", null);
    }

    /**
     * The binding calls this with the clicked view. Any id other than barBack falls through and
     * does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("web文字输入型页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("web文字输入型页面");
        MobclickAgent.onPause(this);
    }
}
