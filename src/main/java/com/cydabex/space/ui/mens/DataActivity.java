/*
 * Shows the stored period records in a list, with the average cycle and duration at the top, and
 * lets the user enter an edit mode to select and delete records. onCreate binds the views,
 * registers for bus events and calls initData, which fills in the averages, wires the adapter and
 * then calls initList to load rows from DbUtil. Clicks on the bar, the select views and the delete
 * view all arrive in onViewClicked. Select-all state sent over the bus comes back through Event,
 * which keeps the select icon in step with the adapter.
 */
package com.cydabex.space.ui.mens;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cydabex.space.R;
import com.cydabex.space.adapter.HomeNewDataRecycleListAdapter;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.mens.HomeFragData;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.db.DbUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.scwang.smartrefresh.layout.header.FalsifyHeader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DataActivity extends BaseActivity {

    LinearLayout barBack;
    TextView barTitle;
    LinearLayout barRight;
    RelativeLayout barRel;
    TextView mensCircleText;
    TextView mensDaysText;
    LinearLayout avgLinear;
    RecyclerView recyclerView;
    SmartRefreshLayout smartRefreshLayout;
    TextView barRightText;
    LinearLayout barBottomLinear;
    ImageView selectImage;
    TextView deleteText;
    TextView barBottomText;

    /**
     * Raw list that starts empty and is handed to the adapter as its first data set; initList
     * later replaces the rows through reloadListView.
     */
    private ArrayList tempList = new ArrayList();
    private HomeNewDataRecycleListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.data_activity);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Binding must happen before initData, because initData writes to the bound text views and
        // the recycler view.
        ButterKnife.bind(this);
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
    }

    /**
     * Only the first map from mensAvgDay is read, and when the query returns no rows the average
     * texts keep their layout defaults. The adapter must exist before initList runs, because
     * initList hands its rows to it.
     */
    public void initData() {
        ArrayList listMap = DbUtil.getInstance().mensAvgDay();
        if (listMap.size() != 0) {
            // Concatenating with "" turns any stored value into text, so a null value shows as the
            // word null.
            mensCircleText.setText("" + ((Map) listMap.get(0)).get("avgCircle"));
            mensDaysText.setText("" + ((Map) listMap.get(0)).get("avgDay"));
        }
        adapter = new HomeNewDataRecycleListAdapter(this, appContext, R.layout.home_frag_data, tempList, null);
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setRefreshHeader(new FalsifyHeader(this));
        smartRefreshLayout.setRefreshFooter(new FalsifyFooter(this));
        initList();
    }

    /**
     * Copies each database row into a HomeFragData and replaces the adapter contents in one call,
     * so an empty table gives an empty list. Each row must hold Integer values under id,
     * mensCircle and mensDays and String values under the two time keys, otherwise the casts throw
     * ClassCastException.
     */
    public void initList() {
        ArrayList<HomeFragData> arrayList = new ArrayList<>();
        ArrayList<Map<String, Object>> sqlList = DbUtil.getInstance().mensSelectAllData();
        for (int i = 0; i < sqlList.size(); i++) {
            HomeFragData homeFragData = new HomeFragData();
            homeFragData.setId((Integer) sqlList.get(i).get("id"));
            homeFragData.setMensTime((String) sqlList.get(i).get("mensTime"));
            homeFragData.setMensCircle((Integer) sqlList.get(i).get("mensCircle"));
            homeFragData.setMensDays((Integer) sqlList.get(i).get("mensDays"));
            homeFragData.setMensEndTime((String) sqlList.get(i).get("mensEndTime"));
            arrayList.add(homeFragData);
        }
        adapter.reloadListView(arrayList);
    }

    /**
     * Handles every bound click and dispatches on the view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.barRight:
                // The bar button flips the adapter's edit flag and shows the bottom bar and its
                // text only while editing.
                if (adapter.isShowEdit) {
                    adapter.changeEdit(false);
                    barRightText.setText("编辑");
                    barBottomText.setVisibility(View.GONE);
                    barBottomLinear.setVisibility(View.GONE);
                } else {
                    adapter.changeEdit(true);
                    barRightText.setText("关闭");
                    barBottomText.setVisibility(View.VISIBLE);
                    barBottomLinear.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.selectImage:
            // The icon and the text beside it share one toggle: when isSelectAll is true, a click
            // clears all selections and shows the unselected icon.
            case R.id.selectText:
                if (adapter.isSelectAll) {
                    adapter.setSelectAll(false);
                    selectImage.setImageResource(R.drawable.data_detail_select_n);
                } else {
                    adapter.setSelectAll(true);
                    selectImage.setImageResource(R.drawable.data_detail_select_y);
                }
                break;
            case R.id.deleteText:
                // The ids chosen in the adapter are removed from the database at once. The bus
                // event announcing the deletion is posted half a second later on the main thread,
                // because the Handler is created on that thread. Event in this class does not
                // react to that event type.
                ArrayList<Integer> deleteList = adapter.getDeleteList();
                DbUtil.getInstance().mensDelete(deleteList);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {        //延迟500ms更新数据
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_BUS_MENS_DATA_DELETE));
                    }
                }, 500);
                break;
        }
    }

    /**
     * Runs on the main thread so it can touch the image view, and it handles only the select-all
     * event type. That event's data must be a non-null Boolean, or the unboxing throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        int type = event.getType();
        if (type == AppConfig.EVENT_BUS_DATA_DETAIL_IS_SELECT_ALL) {
            boolean isSelect = (Boolean) event.getData();
            if (isSelect) {
                selectImage.setImageResource(R.drawable.data_detail_select_y);
            } else {
                selectImage.setImageResource(R.drawable.data_detail_select_n);
            }
        }
    }

    /**
     * Unregisters so the bus stops delivering events to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Page timing is reported to Umeng analytics. The start here and the end in onPause use the
     * same page name, so the two calls pair up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("经期数据列表页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("经期数据列表页面");
        MobclickAgent.onPause(this);
    }
}
