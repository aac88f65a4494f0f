/*
 * Shows the chat screen's attention list with paged loading: pull-down refresh requests page 1,
 * while pull-up and the adapter's position callback request the next page. loadMyAttention tracks
 * curPage and the loadingMore flag so that only one next-page request runs at a time, and it rolls
 * curPage back on error. Replies go through the same EncryptionMain, DESUtil and Gson steps as the
 * friend list before they reach the adapter. The Unbinder is released in onDestroyView, and the
 * callback checks noDataText so that a late reply leaves the cleared views alone.
 */
package com.cydabex.space.ui.chat.SinglePersonMode;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.cydabex.space.R;
import com.cydabex.space.adapter.AdapterInter;
import com.cydabex.space.adapter.MyFriendRecycleListAdapter;
import com.cydabex.space.app.AppContext;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.chat.single.MyFriendData;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.util.DESUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class MyAttentionListFrag extends Fragment {
    protected Activity mActivity;
    private AppContext appContext;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.noDataText)
    TextView noDataText;
    private MyFriendRecycleListAdapter adapter;
    private ArrayList tempList=new ArrayList();
    private int curPage=1;
    /**
     * True while a next-page request is in flight; refreshes with flag 0 neither check nor set it.
     */
    private boolean loadingMore;
    /**
     * Kept so that onDestroyView can clear the bound views, after which the success callback sees
     * noDataText as null.
     */
    private Unbinder unbinder;
    // loads the next page once the list is scrolled close to its end
    private AdapterInter adapterInter=new AdapterInter() {
        @Override
        public void setPosition(int position) {
            // Example: with tempList holding 20 items, the load fires at position 18. Because of
            // the position>2 test, a list of 4 or fewer items never triggers it, and repeated
            // calls during a running request are dropped by loadingMore.
            if (position>2){
                if(position==tempList.size()-2){
                    loadMyAttention(1);
                }
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext= (AppContext) getActivity().getApplication();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_attention,container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        initEvent();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound fields are null, which the success callback checks before
        // touching any view.
        unbinder.unbind();
    }

    public void initData() {
        // The 1 and adapterInter arguments let the adapter report positions back, which drives
        // next-page loads from scrolling.
        adapter=new MyFriendRecycleListAdapter(mActivity,appContext,tempList,1,adapterInter);
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        loadMyAttention(0);
    }
    public void initEvent() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMyAttention(1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadMyAttention(0);
            }
        });
    }

    public void loadMyAttention(final int flag) {
        if (flag==0){
            curPage=1;
        }else {
            // Drops a next-page request while another one is running, for example when pull-up and
            // the position callback fire together; curPage rises only when a request is actually
            // sent.
            if (loadingMore){
                return;
            }
            loadingMore=true;
            curPage++;
        }
        URLManager.getInstance().loadMyAttention(appContext.getToken(), curPage, "20", new ModelBackInter() {
            @Override
            public void success(String result) {
                closeRefresh();
                // loadingMore is cleared before the view check, so a reply arriving after
                // onDestroyView still releases the guard.
                if (flag!=0){
                    loadingMore=false;
                }
                // noDataText is null once unbind has run, so a late reply stops here instead of
                // touching cleared views.
                if (noDataText==null){
                    return;
                }
                EncryptionMain encryptionMain= appContext.fromJson(result,EncryptionMain.class);
                if (encryptionMain.getCode()!=0){
                    showNoData();
                    return;
                }
                String json = DESUtil.decryptText(encryptionMain.getData());
                ArrayList<MyFriendData> data=null;
                try {
                    // A parse failure returns without showing the empty text, which leaves the
                    // list as it was.
                    data = appContext.gson.fromJson(json,new TypeToken<ArrayList<MyFriendData>>(){}.getType());
                } catch (Exception e) {
                    return;
                }
                if (data==null){
                    showNoData();
                    return;
                }
                noDataText.setVisibility(View.GONE);
                adapter.reloadListView(flag,data);
            }

            @Override
            public void error(String error) {
                // Errors stop the spinners and step curPage back so the page is requested again.
                closeRefresh();
                if (flag!=0){
                    loadingMore=false;
                    curPage--;
                }
            }
        });
    }
    public void showNoData(){
        // The empty text appears only while tempList is empty, so a failed load over existing rows
        // keeps them on screen.
        if (tempList.size()==0){
            noDataText.setVisibility(View.VISIBLE);
        }
    }
    public void closeRefresh(){
        // Both finish calls run because the request may have come from either pull-down refresh or
        // pull-up load.
        if (smartRefreshLayout!=null){
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.finishLoadMore(true);
        }
    }
}
