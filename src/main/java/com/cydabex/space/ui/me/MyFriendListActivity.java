/*
 * Shows the friend list for the current token in a pull-to-refresh list. onCreate binds the views,
 * then initData wires a vertical RecyclerView to the adapter and fetches page one, and initEvent
 * makes each pull-down refresh fetch page one again. Each fetch sends the token, a page number and
 * a page size of 20. The reply is an envelope whose data field is DES-decrypted, parsed as a list
 * of friend records and handed to the adapter. Success and error both end the refresh animation,
 * and an empty-state label appears when a reply yields no list while tempList is empty.
 */
package com.cydabex.space.ui.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.cydabex.space.R;
import com.cydabex.space.adapter.MyFriendRecycleListAdapter;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.chat.single.MyFriendData;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.TextViewMiddleBold;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.util.DESUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 好友列表
 */
public class MyFriendListActivity extends BaseActivity{

    @BindView(R.id.barBack) LinearLayout barBack;
    @BindView(R.id.barTitle) TextViewMiddleBold barTitle;
    @BindView(R.id.barRightText) TextViewMiddleBold barRightText;
    @BindView(R.id.barRight) LinearLayout barRight;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout) SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.noDataText) TextView noDataText;

    private MyFriendRecycleListAdapter adapter;
    /**
     * Backing list given to the adapter at construction; showNoData reads its size to decide
     * whether the empty label appears.
     */
    private ArrayList tempList = new ArrayList();
    /**
     * Page number sent with each request, starting at 1; loadMyFriend resets or advances it before
     * every call.
     */
    private int curPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_friend_list);

        // Binding has to come before initData and initEvent, since both use bound views such as
        // barTitle and smartRefreshLayout.
        ButterKnife.bind(this);

        initData();
        initEvent();
    }

    public void initData() {

        barTitle.setText("好友");

        // The adapter starts from tempList, which is empty at this point; fetched pages reach it
        // through reloadListView.
        adapter = new MyFriendRecycleListAdapter(this, appContext, tempList, 0, null);
        adapter.openLoadAnimation();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Load type 0 makes the first request ask for page 1.
        loadMyFriend(0);
    }

    public void initEvent() {

        // 刷新
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // A pull-down refresh always starts again from page one.
                loadMyFriend(0);
            }
        });
        smartRefreshLayout.setRefreshFooter(new FalsifyFooter(this));
    }

    /** 好友列表，load_type 为 0 时从第一页重新加载 */
    public void loadMyFriend(final int load_type) {

        // Example: load type 0 sets curPage to 1; any other value adds one, so a call with 1 right
        // after the first page asks for page 2.
        if (load_type == 0) {
            curPage = 1;
        }else{
            curPage += 1;
        }

        // The page size goes as the string "20"; both callback paths call closeRefresh first, so
        // the spinner stops whatever the outcome.
        URLManager.getInstance().loadMyFriend(appContext.getToken(), curPage, "20", new ModelBackInter() {
            @Override
            public void success(String str) {

                closeRefresh();

                EncryptionMain myListData = appContext.fromJson(str, EncryptionMain.class);
                // Code 0 marks success; any other code goes to showNoData.
                if (myListData.getCode() == 0) {

                    // The data field holds DES-encrypted text that must be decrypted before it can
                    // be parsed as JSON.
                    String data = DESUtil.decryptText(myListData.getData());

                    ArrayList<MyFriendData> bbsList;
                    try {
                        // The TypeToken keeps the ArrayList<MyFriendData> element type, which Gson
                        // needs to build MyFriendData items rather than generic maps.
                        bbsList = appContext.gson.fromJson(data, new TypeToken<ArrayList<MyFriendData>>() {}.getType());
                    }catch (Exception e){
                        // Decrypted text that fails to parse is treated as no data instead of
                        // crashing the screen.
                        showNoData();
                        return;
                    }

                    // A null list is handled the same way as a parse failure.
                    if (bbsList == null) {
                        showNoData();
                        return;
                    }

                    // Hides the label before rows are shown, since an earlier empty reply may have
                    // made it visible.
                    noDataText.setVisibility(View.GONE);

                    // The same load_type that chose the page is passed on together with the parsed
                    // list.
                    adapter.reloadListView(load_type, bbsList);

                }else{
                    showNoData();
                }
            }

            @Override
            public void error(String str) {
                // A failed request only stops the refresh animation; the list and the label stay
                // as they were.
                closeRefresh();
            }
        });
    }

    /**
     * 没有数据
     */
    public void showNoData(){
        // The label becomes visible only when tempList holds nothing; otherwise its visibility is
        // left unchanged.
        if (tempList.size() == 0) {
            noDataText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 关闭刷新
     */
    public void closeRefresh() {
        // The null check covers callbacks that arrive after unbind has cleared the view fields;
        // both refresh and load-more are finished because either may be running.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    @OnClick(R.id.barBack)
    public void back(){
        finish();
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Page start and resume are reported to Umeng analytics under the same page name that
        // onPause ends, so the calls pair up.
        MobclickAgent.onPageStart("我的好友列表页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("我的好友列表页面");
        MobclickAgent.onPause(this);
    }
}
