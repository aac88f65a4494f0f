/*
 * Shows the rules of one leaderboard as a column of text lines. The board type comes from the key0
 * string extra. initData sets the title for types 1, 2 and 5, then requests that board's head
 * data. showRankHead decrypts the response and appends one styled TextView per rule string to
 * scrollLinear.
 */
package com.cydabex.space.ui.rankList;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.rank.RankHeadData;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class RankDescActivity extends BaseActivity {

    LinearLayout barBack;
    TextView barTitle;
    TextView barRightText;
    LinearLayout barRight;
    LinearLayout scrollLinear;

    //榜单类型 亲密度（1） 祝福（2） 礼物（5）
    private int type = 0;

    //调整状态栏
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rank_desc);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        //绑定
        ButterKnife.bind(this);

        //初始化界面参数
        initData();
    }

    //初始化界面参数
    public void initData() {

        // A type other than 1, 2 or 5 leaves the title as laid out, but the request still goes out
        // with that type.
        type = StringUtils.getIntFromString(getIntent().getStringExtra("key0"));

        switch (type) {
            case 1:     //亲密度

                barTitle.setText("亲密度排行榜规则");
                break;

            case 2:     //祝福榜

                barTitle.setText("祝福排行榜规则");
                break;

            case 5:     //礼物

                barTitle.setText("礼物排行榜规则");
                break;
        }

        //网络获取数据
        loadNetRankHead();
    }

    //网路请求头部
    public void loadNetRankHead() {
        ModelImpl.getInstance().loadNetRankHead(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), type, new ModelBackInter() {
            @Override
            public void success(String result) {
                showRankHead(result);
            }

            @Override
            public void error(String errorResult) {

            }
        });
    }

    //刷新
    public void showRankHead(String result) {

        EncryptionMain encryptionMain = appContext.gson.fromJson(result, EncryptionMain.class);

        switch (encryptionMain.getCode()) {
            case 0:   //成功,解析数据

                result = DESUtil.decryptText(encryptionMain.getData());
                RankHeadData rankHeadData = appContext.gson.fromJson(result, RankHeadData.class);

                // Rules are appended without clearing scrollLinear; initData runs once from
                // onCreate, so each rule appears once.
                for (String listRanking : rankHeadData.getListRankongRule()) {

                    final TextView descText = new TextView(this);
                    descText.setTextSize(16);
                    descText.setTextColor(getResources().getColor(R.color.black_222222));
                    descText.setText(listRanking);
                    // Padding of 10 dp left, right and bottom separates the rules, and line
                    // spacing adds 3 dp with a multiplier of 1.
                    descText.setPadding(JUtils.dip2px(10), 0, JUtils.dip2px(10), JUtils.dip2px(10));
                    descText.setLineSpacing(JUtils.dip2px(3), 1);
                    scrollLinear.addView(descText);
                }

                break;

            case 1:   //失败

                break;
        }
    }

    /**
     * Only barBack has a click binding; barRight is bound as a field but gets no listener.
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
        // onResume and onPause use the same page name, so the analytics calls pair up.
        MobclickAgent.onPageStart("榜单描述页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("榜单描述页面");
        MobclickAgent.onPause(this);
    }
}
