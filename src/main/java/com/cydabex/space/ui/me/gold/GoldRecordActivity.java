/*
 * Shows a paged list of gold records inside an OverScrollView, with pull-to-refresh and load-more.
 * Both gestures and the first load go through loadNetGoldTaskDetail, where flag 0 resets to page 1
 * and any other flag advances curPage. show then decrypts the reply and either replaces the rows
 * or appends to them. The page counter is rolled back when a load-more request errors or returns
 * an empty list, so the next load-more asks for that page again.
 */
package com.cydabex.space.ui.me.gold;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.cydabex.space.R;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.gold.record.GoldRecordData;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.util.DESUtil;
import com.umeng.analytics.MobclickAgent;
import com.zy.overscrollview.inter.OverScrollCallback;
import com.zy.overscrollview.view.OverScrollView;

import java.util.ArrayList;

public class GoldRecordActivity extends BaseActivity {


    LinearLayout barBack;
    TextView barTitle;
    TextView barRightText;
    LinearLayout barRight;
    OverScrollView overScrollView;

    /**
     * Container built in code and handed to the OverScrollView; every record row is added to it.
     */
    private LinearLayout scrollLinear;

    /**
     * One-based number of the last page requested; each request asks for a page size of "20".
     */
    private int curPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gold_record);
        // 浅色状态栏，状态栏图标为深色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ButterKnife.bind(this);


        initData();
    }


    public void initData() {
        barTitle.setText("金币记录");
        scrollLinear = new LinearLayout(this);
        scrollLinear.setOrientation(LinearLayout.VERTICAL);

        // Refresh passes 0 and load-more passes 1 to the shared loader.
        overScrollView.setParamData(this, scrollLinear, true, true, true, true, new OverScrollCallback() {
            @Override
            public void refresh() {
                loadNetGoldTaskDetail(0);
            }

            @Override
            public void loadMore() {
                loadNetGoldTaskDetail(1);
            }

            @Override
            public void getPosition(int position) {

            }

            @Override
            public void scrollState(int state) {

            }
        });
        loadNetGoldTaskDetail(0);
    }

    public void loadNetGoldTaskDetail(final int flag) {
        // Example: after two load-mores curPage is 3, and a refresh sets it back to 1.
        if(flag == 0){
            curPage = 1;
        }else{
            curPage+=1;
        }
        ModelImpl.getInstance().loadNetGoldTaskDetail(appContext.getToken(), curPage, "20", new ModelBackInter() {///获取金币记录
            @Override
            public void success(String msg) {
                // closeRefresh runs on both success and error, so the scroll view's loading state
                // is stopped whichever way the request ends.
                overScrollView.closeRefresh();
                show(msg,flag);
            }

            @Override
            public void error(String msg) {
                overScrollView.closeRefresh();
                if(flag != 0){
                    curPage-=1;
                }
            }
        });
    }

    public void show(String data,int flag) {

        EncryptionMain encryptionMain = appContext.gson.fromJson(data, EncryptionMain.class);
        // A non-zero code returns before any clearing, so a refresh that gets a bad reply keeps
        // the old rows.
        if (encryptionMain.getCode() != 0) return;
        String msg = DESUtil.decryptText(encryptionMain.getData());

        ArrayList<GoldRecordData> list = appContext.gson.fromJson(msg,
                new TypeToken<ArrayList<GoldRecordData>>() {
                }.getType());

        // Only a refresh clears the rows; load-more appends below the existing ones.
        if(flag == 0)
            scrollLinear.removeAllViews();

        if (list != null && list.size() != 0) {

            for(GoldRecordData gold :list){
                View view = View.inflate(this, R.layout.gold_record_item, null);
                scrollLinear.addView(view);

                TextView titleText = (TextView) view.findViewById(R.id.titleText);
                TextView timeText = (TextView) view.findViewById(R.id.timeText);
                TextView goldText = (TextView) view.findViewById(R.id.goldText);

                titleText.setText(gold.getTitle());
                timeText.setText(gold.getStrCreatetime());
                goldText.setText(gold.getStrGold());
            }


        }else if(flag != 0){
            // An empty load-more page undoes the increment made in loadNetGoldTaskDetail, so
            // curPage stays on the last page that had data.
            curPage-=1;
        }

    }


    /**
     * Click handler for barBack, wired in by the view binding.
     */
    public void back() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("金币记录页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("金币记录页面");
        MobclickAgent.onPause(this);
    }
}
