/*
 * Shows the chat screen's friend list as a RecyclerView inside a pull-to-refresh layout.
 * onCreateView binds the views, builds the adapter over tempList and requests page 1, then wires
 * pull-down refresh to request page 1 again. loadMyFriend sends the token, the page number and a
 * page size of 20 to URLManager. Its callback stops the refresh spinners, unwraps the
 * EncryptionMain envelope, decrypts the data with DESUtil, parses a MyFriendData list and hands it
 * to the adapter, or shows the empty text when any step fails.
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

import com.google.gson.reflect.TypeToken;
import com.cydabex.space.R;
import com.cydabex.space.adapter.MyFriendRecycleListAdapter;
import com.cydabex.space.app.AppContext;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.chat.single.MyFriendData;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.util.DESUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class FriendListFrag extends Fragment {
    protected Activity mActivity;
    private AppContext appContext;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.noDataText)
    TextView noDataText;
    private MyFriendRecycleListAdapter adapter;
    /**
     * Raw list passed to the adapter; showNoData reads its size to decide whether the empty text
     * may appear.
     */
    private ArrayList tempList=new ArrayList();
    /**
     * Page to request next: set to 1 on a reset and raised by one for each non-zero flag.
     */
    private int curPage=1;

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
        View view = inflater.inflate(R.layout.chat_friend,container, false);
        ButterKnife.bind(this, view);
        initData();
        initEvent();
        return view;
    }
    public void initData() {
        // Unlike MyAttentionListFrag, this passes a null AdapterInter, so no position callback
        // reaches this fragment.
        adapter=new MyFriendRecycleListAdapter(mActivity,appContext,tempList,0,null);
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        loadMyFriend(0);
    }
    public void initEvent() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Left empty and paired with FalsifyFooter, so pulling up requests no data.
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadMyFriend(0);
            }
        });
        smartRefreshLayout.setRefreshFooter(new FalsifyFooter(mActivity));
    }
    public void loadMyFriend(final int flag) {
        // Every caller in this class passes 0, so curPage is always reset to 1 and only page 1
        // with size 20 is requested; a non-zero flag would request curPage plus one.
        if (flag==0){
            curPage=1;
        }else {
            curPage++;
        }
        URLManager.getInstance().loadMyFriend(appContext.getToken(), curPage, "20", new ModelBackInter() {
            @Override
            public void success(String result) {
                // The spinners are stopped before any early return, so a failed reply never leaves
                // the refresh animation running.
                closeRefresh();
                // Any code other than 0 counts as a failure; with code 0, getData() holds the text
                // that is passed to DESUtil for decryption.
                EncryptionMain encryptionMain= appContext.fromJson(result,EncryptionMain.class);
                if (encryptionMain.getCode()!=0){
                    showNoData();
                    return;
                }
                String json = DESUtil.decryptText(encryptionMain.getData());
                ArrayList<MyFriendData> data=null;
                try {
                    // Malformed decrypted text makes Gson throw and is treated like an empty
                    // reply, while empty or null JSON yields null and is handled below.
                    data = appContext.gson.fromJson(json,new TypeToken<ArrayList<MyFriendData>>(){}.getType());
                } catch (Exception e) {
                    showNoData();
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
                // Network errors only stop the spinners; the list and the empty text keep their
                // current state.
                closeRefresh();
            }
        });
    }
    public void showNoData(){
        // The empty text appears only while tempList is empty, so a failed reload over a filled
        // list keeps the rows and shows no notice.
        if (tempList.size()==0){
            noDataText.setVisibility(View.VISIBLE);
        }
    }
    public void closeRefresh(){
        // The null check lets a reply that arrives while smartRefreshLayout is unset return
        // quietly; both finish calls run because either gesture may be active.
        if (smartRefreshLayout!=null){
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.finishLoadMore(true);
        }
    }
}
