/*
 * Shows the details of one gold red packet. It takes four string extras from the launching intent
 * and fills a header and two participant rows, choosing which side is the current user by the
 * "key0" flag. onCreate sets the layout, makes the window draw under the status bar, binds the
 * views and then calls initData, which reads the bound fields. The binding class routes the back
 * and right title-bar buttons to onViewClicked, and analytics page tracking is opened in onResume
 * and closed in onPause.
 */
package com.cydabex.space.ui.chat.redPacket;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.TextViewMiddleBold;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.ui.me.gold.GoldRecordActivity;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * The view fields stay null until ButterKnife.bind fills them, so nothing may read them before
 * that call.
 */
public class RedPacketRecordActivity extends BaseActivity {
    ImageView topBgImage;
    TextView goldText;
    TextView lineText;
    ImageView headImage;
    TextView nameText;
    TextView contentText;
    ImageView headImage2;
    TextView nameText2;
    TextView timeText;
    TextView goldText2;
    LinearLayout barBack;
    TextViewMiddleBold barTitle;
    TextViewMiddleBold barRightText;
    LinearLayout barRight;
    RelativeLayout barRel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_red_packet_record);

        /**
         * 状态栏透明
         */
        appContext.setStatusBarColor(this, 0,true);
        //内容延伸到状态栏下方
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // Must come after setContentView so the views exist to be looked up, and before initData,
        // which dereferences them.
        ButterKnife.bind(this);

        initData();
    }

    public void initData(){

        // The layout now extends under the status bar, so the title bar is pushed down by the
        // status-bar height to keep it from overlapping.
        RelativeLayout.LayoutParams barRelParam = (RelativeLayout.LayoutParams) barRel.getLayoutParams();
        barRelParam.topMargin = JUtils.getStatusBarHeight();
        barRel.setLayoutParams(barRelParam);

        String name = getIntent().getStringExtra("key0");
        String gold = getIntent().getStringExtra("key1");
        String content = getIntent().getStringExtra("key2");
        // "key3" is a time in seconds; a missing or non-numeric extra makes Long.parseLong throw
        // and the screen fails to open.
        String time = StringUtils.getYyyyMmDdHhSsMmFromSecond(Long.parseLong(getIntent().getStringExtra("key3")));

        // "0" marks a received packet: the top row shows the other user as sender and the bottom
        // row shows the current user. For example, key0 "0" and key1 "50" show "50" on top and
        // "50金币" below.
        if("0".equals(name)){ //接收到的红包
            goldText.setText(gold);

            String urlHead = StringUtils.getURLDecoder(SharedPreUtil.getInstance().getOtherHeadImage());
            GlideImageLoad.loadImageCircle(urlHead, headImage);
            nameText.setText(SharedPreUtil.getInstance().getUserNameOther()+"的金币红包");
            contentText.setText(content);

            String urlHead2 = StringUtils.getURLDecoder(SharedPreUtil.getInstance().getUserHeadImage());
            GlideImageLoad.loadImageCircle(urlHead2, headImage2);
            nameText2.setText(SharedPreUtil.getInstance().getUserName());

            timeText.setText(time);
            goldText2.setText(gold+"金币");

        } else{
            goldText.setText(gold);

            String urlHead = StringUtils.getURLDecoder(SharedPreUtil.getInstance().getUserHeadImage());
            GlideImageLoad.loadImageCircle(urlHead, headImage);
            nameText.setText(SharedPreUtil.getInstance().getUserName()+"的金币红包");
            contentText.setText(content);

            String urlHead2 = StringUtils.getURLDecoder(SharedPreUtil.getInstance().getOtherHeadImage());
            GlideImageLoad.loadImageCircle(urlHead2, headImage2);
            nameText2.setText(SharedPreUtil.getInstance().getUserNameOther());

            timeText.setText(time);
            goldText2.setText(gold+"金币");
        }
    }

    /**
     * Dispatches on the clicked view's id; any id other than the two title-bar buttons is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack: //返回按钮
                finish();
                break;
            case R.id.barRight: //金币记录
                appContext.startActivity(GoldRecordActivity.class,this);
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so the analytics library
        // can pair them.
        MobclickAgent.onPageStart("红包记录页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("红包记录页面");
        MobclickAgent.onPause(this);
    }
}
