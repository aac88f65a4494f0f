/*
 * Shows a new HomeNewView as this screen's entire content, with light status-bar styling, and
 * reports page start and end to Umeng analytics around resume and pause.
 */
package com.cydabex.space.ui.mens;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.cydabex.space.common.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class MensActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HomeNewView rootView = new HomeNewView(this);
        this.setContentView(rootView);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR requests dark status-bar icons for a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ButterKnife.bind(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The page name given to onPageStart must equal the one in onPageEnd in onPause so the
        // visit is paired.
        MobclickAgent.onPageStart("经期主页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("经期主页面");
        MobclickAgent.onPause(this);
    }


}
