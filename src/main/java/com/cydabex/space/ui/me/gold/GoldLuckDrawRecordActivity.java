/*
 * Shows a paged list of records fetched from the network in a pull-to-refresh scroll view. The
 * scroll view's refresh and load-more callbacks both call loadNetGoldLuckDrawRecord, with flag 0
 * for refresh and 1 for load-more, and that method moves the shared curPage before the request. On
 * success, show unwraps the response envelope, decrypts its data into a list and adds one inflated
 * row per record. ButterKnife.bind must run before initData, because initData uses barTitle and
 * overScrollView.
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
import com.cydabex.space.been.gold.luckDrawRecord.GoldLuckDrawRecordDate;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.util.DESUtil;
import com.umeng.analytics.MobclickAgent;
import com.zy.overscrollview.inter.OverScrollCallback;
import com.zy.overscrollview.view.OverScrollView;

import java.util.ArrayList;

public class GoldLuckDrawRecordActivity extends BaseActivity {
    LinearLayout barBack;
    TextView barTitle;
    TextView barRightText;
    LinearLayout barRight;
    OverScrollView overScrollView;

    private LinearLayout scrollLinear;
    /**
     * Page number, starting at 1, of the last requested page; each request asks for 20 items.
     */
    private int curPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gold_record);
//        状态栏使用深色图标
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Fills the view fields; they are null until this runs.
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {

        barTitle.setText("抽奖记录");

        // Row container built in code and handed to the scroll view, which shows it as its
        // scrolling content.
        scrollLinear = new LinearLayout(this);
        scrollLinear.setOrientation(LinearLayout.VERTICAL);
        overScrollView.setParamData(this, scrollLinear, true, true, true, true, new OverScrollCallback() {
            @Override
            public void refresh() {
                loadNetGoldLuckDrawRecord(0);
            }

            @Override
            public void loadMore() {
                loadNetGoldLuckDrawRecord(1);
            }

            @Override
            public void getPosition(int p) {
            }

            @Override
            public void scrollState(int p) {
            }
        });

        // First load goes through the refresh path, so it starts at page 1.
        loadNetGoldLuckDrawRecord(0);

    }

    /**
     * Flag 0 resets to page 1 and 1 moves to the next page, e.g. after pages 1 and 2 a load-more
     * asks for page 3.
     */
    public void loadNetGoldLuckDrawRecord(int flag) {
        if (flag == 0) {
            curPage = 1;
        } else {
            curPage++;
        }
        ModelImpl.getInstance().loadNetGoldLuckDrawRecord(appContext.getToken(), curPage, "20", new ModelBackInter() {
            @Override
            public void success(String result) {
                overScrollView.closeRefresh();
                show(result, flag);
            }

            @Override
            public void error(String result) {
                overScrollView.closeRefresh();
                // Only load-more is rolled back, so a failed load-more on page 3 returns curPage
                // to 2 and the next load-more asks for page 3 again.
                if (flag != 0) {
                    curPage--;
                }
            }
        });
    }

    public void show(String result, int flag) {
        // A non-zero code returns here, leaving the list and curPage as they were.
        EncryptionMain encry = appContext.gson.<EncryptionMain>fromJson(result,new TypeToken<EncryptionMain>() {}.getType());
        if (encry.getCode() != 0) {
            return;
        }
        // The envelope's data field is DES-decrypted into a JSON array of records.
        String data = DESUtil.decryptText(encry.getData());
        ArrayList<GoldLuckDrawRecordDate> goldLuckDrawRecordDateList = appContext.gson.<ArrayList<GoldLuckDrawRecordDate>>fromJson(data, new TypeToken<ArrayList<GoldLuckDrawRecordDate>>() {
        }.getType());
        if (flag == 0) {
            // Clearing happens before the empty check, so a refresh that returns no records leaves
            // an empty list.
            scrollLinear.removeAllViews();
        }
        if (goldLuckDrawRecordDateList == null || goldLuckDrawRecordDateList.size() == 0) {
            // An empty load-more gives the page number back, e.g. an empty page 4 returns curPage
            // to 3.
            if (flag != 0) {
                curPage--;
            }
            return;
        }
        for (GoldLuckDrawRecordDate goldLuckDrawRecordDate : goldLuckDrawRecordDateList) {
            // Inflated with no parent, then added to the container before its child views are
            // looked up.
            View view = View.inflate(this, R.layout.gold_record_item, null);
            scrollLinear.addView(view);
            TextView titleText = view.findViewById(R.id.titleText);
            TextView timeText = view.findViewById(R.id.timeText);
            TextView goldText = view.findViewById(R.id.goldText);

            titleText.setText(goldLuckDrawRecordDate.getName());
            timeText.setText(goldLuckDrawRecordDate.getStrcreatetime());
        }
    }

    /**
     * Bound to the back bar by the binding class.
     */
    public void back() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart("金币抽奖记录页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd("金币抽奖记录页面");
        MobclickAgent.onPause(this);
    }
}
