/*
 * Shows desire entries in a two-column staggered grid, fetching them in pages of 20, filtered by
 * the state argument and the stored lover tag. loadNetDesireList is the only fetch path. Flag 0
 * restarts at page 1, which is used for the first load and pull-to-refresh. Any other flag moves
 * curPage forward for load-more, and a load-more that fails or returns a non-zero code moves
 * curPage back. Each response is parsed with Gson, its data field is DES-decrypted and parsed
 * again into DesireListData, and the result goes to the adapter together with the flag. tempList
 * is the list the adapter was built on, and its size decides which empty-state feedback appears.
 */
package com.cydabex.space.ui.discovery.desire;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.adapter.AdapterInter;
import com.cydabex.space.adapter.DesireRecyclerAdapter;
import com.cydabex.space.app.AppContext;
import com.cydabex.space.been.desire.list.DesireListData;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

/**
 * 愿望清单Fragment
 */
public class DesireFrag extends Fragment {
    /**
     * Host activity captured in onAttach and passed to the adapter.
     */
    protected Activity mActivity;
    RecyclerView recyclerView;
    SmartRefreshLayout smartRefreshLayout;
    TextView noDataText;
    private AppContext appContext;
    /**
     * Read from the state argument in onCreate and sent as a string with each request.
     */
    private int state;
    private DesireRecyclerAdapter adapter;
    /**
     * 1-based number of the last page requested.
     */
    private int curPage = 1;
    private ArrayList tempList = new ArrayList();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = (AppContext) getActivity().getApplication();
        Bundle bundle = getArguments();
        // Arguments are required, since a missing bundle makes this line throw. A missing state
        // key reads as 0.
        state = bundle.getInt("state");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views must be bound before initData and initEvent use recyclerView and
        // smartRefreshLayout.
        View view = inflater.inflate(R.layout.desire_frag, container, false);
        ButterKnife.bind(this, view);
        initData();
        initEvent();
        return view;
    }

    public void initData() {
        //建立适配器
        adapter = new DesireRecyclerAdapter(mActivity, appContext, tempList, null);
        adapter.openLoadAnimation();
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setAdapter(adapter);
        // The first load is made as a refresh, starting at page 1.
        loadNetDesireList(0);
    }

    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
            if (tempList.size() > 15) {
                if (position == tempList.size() - 2) {
                    loadNetDesireList(1);
                }
            }
        }
    };

    public void initEvent() {
        // Pulling down restarts at page 1; pulling up asks for the next page.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadNetDesireList(0);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadNetDesireList(1);
            }
        });

    }


    /**
     * Example: after a refresh curPage is 1, and two load-mores then ask for pages 2 and 3. If
     * page 3 fails, curPage drops back to 2, so the next load-more asks for page 3 again.
     */
    public void loadNetDesireList(final int flag) {
        if (0 == flag) {
            curPage = 1;
        } else {
            curPage++;
        }
        ModelImpl.getInstance().loadNetDesireList(
                SharedPreUtil.getInstance().getLoverTag(),
                appContext.getToken(),
                state + "", -1, curPage, "20", new ModelBackInter() {
                    @Override
                    public void success(String response) {
                        // Both loading indicators are stopped on every outcome, before the
                        // response is parsed.
                        closeRefresh();
                        EncryptionMain encryptionMain = appContext.gson.fromJson(response, EncryptionMain.class);
                        // Code 0 means success; any other code is handled as no data.
                        switch (encryptionMain.getCode()) {
                            case 0://成功
                                // The empty hint is hidden only if it is currently visible, just
                                // before new items are handed to the adapter.
                                if (noDataText.getVisibility() == View.VISIBLE) {
                                    noDataText.setVisibility(View.GONE);
                                }
                                //解码数据
                                String s = DESUtil.decryptText(encryptionMain.getData());
                                //解析列表
                                ArrayList list = appContext.gson.fromJson(s,
                                        new TypeToken<ArrayList<DesireListData>>() {}.getType());
                                //加载
                                adapter.reloadListView(flag, list);
                                break;
                            default:
                                // A load-more that got a non-zero code moves back to the previous
                                // page number.
                                if (0 != flag) {
                                    curPage--;
                                }
                                showNoDataHint(flag);
                        }
                    }

                    @Override
                    public void error(String error) {
                        closeRefresh();
                        // On a network error, a load-more moves back to the previous page number.
                        // A refresh shows the empty hint only when the list is empty and otherwise
                        // keeps the old items.
                        if (0 != flag) {
                            curPage--;
                        } else if (tempList.isEmpty()) {
                            noDataText.setVisibility(View.VISIBLE);
                        }
                    }
                });

    }

    /**
     * For a load-more while items are already shown, only a toast appears and the list is kept.
     * For a refresh, or a load-more on an empty list, the list is cleared, the adapter is notified
     * and the empty hint is shown.
     */
    public void showNoDataHint(int loadMode) {
        if (loadMode != 0) {
            if (tempList.size() != 0) {
                JUtils.Toast(appContext.getString(R.string.no_data_hint));
                return;
            }
        }
        tempList.clear();
        adapter.notifyDataSetChanged();
        noDataText.setVisibility(View.VISIBLE);

    }

    /**
     * Stops both the refresh and the load-more animations, whichever one started the request, and
     * does nothing if the layout field is null.
     */
    public void closeRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.finishLoadMore(true);
        }
    }


}
