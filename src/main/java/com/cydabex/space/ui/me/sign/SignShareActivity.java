/*
 * Shows the sign-in share screen. It reads two string extras: the second is flashed as a success
 * message when it is non-empty, and the first is used to build a SignShareView that goes into
 * contentLinear. Each of the four share targets renders that view to an image with createImage,
 * passes it to the Share singleton and calls the matching share method. isCy is reset to true on
 * every resume and cleared by any share tap, so onStop wipes the stored last-page name only when a
 * share was started since the last resume.
 */
package com.cydabex.space.ui.me.sign;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cydabex.space.R;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.share.Share;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * @Despriction:签到分享页面
 */

public class SignShareActivity extends BaseActivity{

    LinearLayout barBack;
    TextView barTitle;
    LinearLayout barRight;
    LinearLayout contentLinear;
    LinearLayout downloadLinear;
    LinearLayout wxfriend;
    LinearLayout wxcircle;
    LinearLayout shareQq;
    LinearLayout shareQqZone;
    private SignShareView signShareView;
    private boolean isCy = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_share);
        getWindow().getDecorView().setSystemUiVisibility(   // dark status bar icons
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Binding must follow setContentView so the required ids exist to be found, and initData
        // must follow binding because it writes to barTitle and contentLinear.
        ButterKnife.bind(this);
        initData();
    }

    public
    void initData() {
        barTitle.setText("分享给好友");
        String joinSit = getIntent().getStringExtra("key0");
        String points = getIntent().getStringExtra("key1");
        // A null or empty points extra shows no message at all.
        if(!StringUtils.isEmpty(points)){
            mSVProgressHUD.showSuccessWithStatus(points);
        }
        // joinSit may be null if the extra is absent; it is passed to the view unchecked.
        signShareView = new SignShareView(this,joinSit);
        contentLinear.addView(signShareView);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barRight:
                close();
                break;
            case R.id.downloadLinear:
                break;
            case R.id.wxfriend:
                // The image is captured from signShareView at tap time, so it shows whatever the
                // view holds then; setAllData runs before each share call so the singleton has
                // this activity and the fresh image.
                Share.getInstance().setAllData(this,appContext,signShareView.createImage());
                Share.getInstance().shareWxFriend();
                // Only the four share branches clear the flag; the close and download taps leave
                // it true.
                isCy = false;
                break;
            case R.id.wxcircle:
                Share.getInstance().setAllData(this,appContext,signShareView.createImage());
                Share.getInstance().shareWxCircle();
                isCy = false;
                break;
            case R.id.share_qq:
                Share.getInstance().setAllData(this,appContext,signShareView.createImage());
                Share.getInstance().shareQQ();
                isCy = false;
                break;
            case R.id.share_qq_zone:
                Share.getInstance().setAllData(this,appContext,signShareView.createImage());
                Share.getInstance().shareQQZone();
                isCy = false;
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to the screen, for example after returning from a share, re-arms the flag so
        // a later stop without sharing keeps the stored page name.
        isCy = true;
        MobclickAgent.onPageStart("签到分享页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("签到分享页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!isCy) {
            SharedPreUtil.getInstance().setPageLastInName("");
        }
    }
}
