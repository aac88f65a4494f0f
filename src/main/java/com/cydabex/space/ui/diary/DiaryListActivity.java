/*
 * Shows a paged list of diaries in a RecyclerView below a header with two avatars and a number,
 * and handles pull-to-refresh, load-more, an edit/delete popup and comment posting. onCreate binds
 * the views and registers with EventBus; initData then builds the adapter over tempList and
 * requests the partner info and page 1. loadNet owns the shared paging state in curPage and
 * isLoadingMore. Flag 0 resets to page 1, while flag 1 advances one page and blocks overlapping
 * loads until the response returns. The adapter and other screens reach this activity through
 * EventBus messages handled in Event, which reload the list, open the popup or send a comment.
 */
package com.cydabex.space.ui.diary;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Space;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.adapter.AdapterInter;
import com.cydabex.space.adapter.DiaryCommonRecycleListAdapter;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.DeviceManager;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.diary.diaryList.DiaryListData;
import com.cydabex.space.been.diary.diaryList.DiaryMain;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.mePage.showLove.ShowLoveData;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiaryListActivity extends BaseActivity{

    /**
     * These views are filled by the ButterKnife binding in onCreate and are null before that call.
     */
    LinearLayout barBack;
    TextView barTitle;
    TextView dayText;
    ImageView manImage;
    ImageView womanImage;
    RecyclerView recyclerView;
    SmartRefreshLayout smartRefreshLayout;
    Space space;


    /**
     * Passed to the adapter's constructor; showNoDataHint reads its size and clears it before
     * notifying the adapter.
     */
    private ArrayList tempList = new ArrayList();
    private DiaryCommonRecycleListAdapter adapter;
    /**
     * Non-null while the edit/delete popup is open; getPopWin uses it to decide between closing
     * and opening.
     */
    private PopupWindow popWin;

    TextView noDataText;
    private InputMethodManager imm;
    TextView rightHintText;
    TextView countLeftText;
    TextView countRightText;

    /**
     * Page number of the last list request; it starts at 1, and a refresh always sets it back to
     * 1.
     */
    private int curPage = 1;
    /**
     * True while a load-more request is pending, so that the adapter prefetch and the pull-up
     * gesture cannot stack requests or skip pages.
     */
    private boolean isLoadingMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diary_list);
        appContext.setStatusBarColor(DiaryListActivity.this,0,true);
        // Lets the layout draw under the status bar, which is why initData sizes the space view to
        // the status bar height.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        ButterKnife.bind(this);
        // The guard avoids a second registration, which EventBus rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // initData must run after ButterKnife.bind because it writes to the bound views.
        initData();
        initEvent();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this activity after it is destroyed.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Wired by the binding class to barBack and addDiaryImage, and told apart here by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.addDiaryImage:
                appContext.startActivity(DiaryCreateActivity.class,this);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so that the analytics
        // start and end pair up.
        MobclickAgent.onPageStart("日记列表页面");
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("日记列表页面");
        MobclickAgent.onPause(this);
    }

    /**
     * 初始化Adapter监听器
     */
    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
            // Prefetches the next page when the adapter reports the second-to-last item. For
            // example, with 20 items loaded, position 18 calls loadNet(1). The position > 2 check
            // keeps very short lists from triggering it, and isLoadingMore stops repeat calls
            // while a request is pending.
            if (position > 2 && position == tempList.size() - 2) {
                loadNet(1);
            }
        }
    };

    /**
     * 初始化数据
     */
    public void initData() {
        // When the stored lover tag is "0", the header switches to a personal-diary layout: both
        // avatars are hidden, the count labels are shown, and loadNet later writes the total diary
        // count into dayText.
        if("0".equals(SharedPreUtil.getInstance().getLoverTag())){
            barTitle.setText("我的日记");
            manImage.setVisibility(View.INVISIBLE);
            womanImage.setVisibility(View.INVISIBLE);
            rightHintText.setText("我的日记");
            countLeftText.setVisibility(View.VISIBLE);
            countRightText.setText("篇");
        }
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //设置状态栏的高度
        space.getLayoutParams().height = JUtils.getStatusBarHeight();
        // The adapter receives tempList and the adapterInter callback, through which it reports
        // positions back for prefetching.
        adapter = new DiaryCommonRecycleListAdapter(this, appContext, tempList, adapterInter, "首页");
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Partner info and the first page are requested independently; neither request waits for
        // the other.
        loadNetShowLove();
        loadNet(0);
        // Posts EVENT_BUS_MAIN_DIARY_CLEAR_HINT to other subscribers each time this screen is set
        // up.
        EventBus.getDefault().post(new MessageEvent<String>(AppConfig.EVENT_BUS_MAIN_DIARY_CLEAR_HINT));
        MobclickAgent.onEvent(getApplicationContext(),"diary", "日记列表");
    }

    /**
     * 初始化监听器
     */
    public void initEvent() {
        //RecyclerView的滑动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //只要滑动就隐藏软键盘
                if (StringUtils.isSoftShowing(DiaryListActivity.this)) {
                    closeSoftKeyBoard();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Pull-down reloads from page 1. Pull-up asks for the next page and is subject to the same
        // isLoadingMore guard as the adapter prefetch.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadNet(0);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadNet(1);
            }
        });
    }


    /**
     * 获取对方信息
     */
    public void loadNetShowLove() {
        // The response is an envelope whose data field holds DES-encrypted JSON; on a non-zero
        // code or an error, the avatars and dayText are left as they were.
        ModelImpl.getInstance().loadNetShowLove(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String result) {
                final EncryptionMain em = appContext.gson.fromJson(result, EncryptionMain.class);
                if (em.getCode() != 0) {
                    return;
                }
                // The payload is decrypted before it can be parsed into ShowLoveData.
                String json = DESUtil.decryptText(em.getData());
                ShowLoveData showLoveData = appContext.gson.fromJson(json, ShowLoveData.class);
                //设置头像
                GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(showLoveData.getFlogo()),manImage);
                GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(showLoveData.getTlogo()),womanImage);
                dayText.setText(showLoveData.getDays() + "");
            }

            @Override
            public void error(String result) {

            }
        });
    }

    /**
     * 日记列表
     */
    public void loadNet(final int flag) {
        // Trace: after two load-mores, curPage is 3, and flag 0 sets it back to 1. With no load
        // pending, flag 1 sets isLoadingMore and moves curPage from 3 to 4. If that request fails,
        // the error callback returns curPage to 3, so the next load-more retries the same page.
        if (flag == 0) {
            curPage = 1;
        } else {
            if (isLoadingMore) {
                return;
            }
            isLoadingMore = true;
            curPage++;
        }
        // Each request asks for pages of 20 items.
        ModelImpl.getInstance().loadNetDiaryList(appContext.getToken(), SharedPreUtil.getInstance().getLoverTag(), curPage, "20", new ModelBackInter() {
            @Override
            public void success(String result) {
                // Both spinners are stopped whatever the result, because either pull gesture may
                // have started this request.
                closeRefresh();
                // Only flag 1 sets isLoadingMore, so only flag 1 clears it here.
                if (flag == 1) {
                    isLoadingMore = false;
                }
                final DiaryMain dm = appContext.gson.fromJson(result, DiaryMain.class);
                // A non-zero code goes to showNoDataHint, which either empties the list or only
                // shows a toast, depending on flag and the current list size.
                if (dm.getCode() != 0) {
                    showNoDataHint(flag);
                    return;
                }

                if("0".equals(SharedPreUtil.getInstance().getLoverTag())){
                    dayText.setText(dm.getTotal_count()+"");
                }
                noDataText.setVisibility(View.GONE);
                //解密数据
                String json = DESUtil.decryptText(dm.getData());
                // The TypeToken keeps DiaryListData as the element type. flag is passed along with
                // the page so the adapter can tell a refresh from a load-more.
                ArrayList list = appContext.gson.fromJson(json, new TypeToken<ArrayList<DiaryListData>>() {
                }.getType());
                adapter.reloadListView(flag, list);
            }

            @Override
            public void error(String result) {
                closeRefresh();
                if (flag == 1) {
                    isLoadingMore = false;
                    // Rolling back the page keeps curPage pointing at the last page that actually
                    // loaded.
                    curPage--;
                }
            }
        });
    }

    /**
     * 日记评论添加
     * @param id
     * @param data
     * @param dataUserId
     * @param type
     */
    public void loadNetEvaAdd(String id, String data, String dataUserId, String type) {
        // Builds a JSON body with the diary id, comment text, target user id, home tag, comment
        // type under cid, and the device, sign and version fields. The success response is ignored
        // and the list is not reloaded; an error is shown as a toast.
        HashMap map = new HashMap();
        map.put("lovediaryid", id);
        map.put("contents", data);
        map.put("fuserid", dataUserId);
        map.put("lovehomeid", SharedPreUtil.getInstance().getLoverTag());
        map.put("cid", type);
        map.put("mid", DeviceManager.getInstance().getMID());
        map.put("sign", URLManager.getInstance().getSign());
        map.put("clientid", DeviceManager.getInstance().getCilentID());
        map.put("version", DeviceManager.getInstance().getAppVersionName());

        ModelImpl.getInstance().loadNetDiaryEvaAdd(appContext.gson.toJson(map), new ModelBackInter() {
            @Override
            public void success(String result) {

            }

            @Override
            public void error(String result) {
                JUtils.Toast(result);
            }
        });

    }

    /**
     * 关闭刷新加载
     */
    public void closeRefresh() {
        // Finishes both the refresh and the load-more animations, whichever one is running, and
        // marks them as successful.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    /**
     * 数据请求没有请求到
     * @param flag
     */
    public void showNoDataHint(int flag) {
        // Example: a failed refresh (flag 0) empties the list and shows noDataText. A failed
        // load-more with 40 items shown keeps those items and only shows a toast. A failed
        // load-more on an empty list is treated like a refresh.
        if (flag == 0 || tempList.size() == 0) {
            tempList.clear();
            adapter.notifyDataSetChanged();
            noDataText.setVisibility(View.VISIBLE);
        } else {
            JUtils.Toast(getString(R.string.no_data_hint));
        }
    }

    /**
     * 关闭键盘
     */
    public void closeSoftKeyBoard() {
        // Hides the keyboard for the decor view's window, then moves focus to the decor view so
        // that no text field keeps it.
        View view = getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        //没有焦点，获取焦点
        view.requestFocus();
        //获取焦点
        view.setFocusableInTouchMode(true);
    }

    /**
     * 部分操作：编辑和删除
     * @param v
     * @param type
     */
    protected void getPopWin(View v, String type) {
        // Acts as a toggle: calling this while the popup is open closes it and restores full
        // window alpha instead of opening a second popup.
        if (null != popWin) {
            popWin.dismiss();
            popWin = null;
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1f;
            getWindow().setAttributes(lp);
            return;
        }

        View popview = LayoutInflater.from(this).inflate(R.layout.pop_diary_delete_edit, null);
        popWin = new PopupWindow(popview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置成半透明的
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole window to 0.6 alpha behind the popup; the close paths below set it back
        // to 1.
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);

        popWin.setAnimationStyle(R.style.AnimationPop2);
        // The popup opens below the anchor view, shifted up by a third of the anchor's height.
        popWin.showAsDropDown(v, 0, -v.getHeight() / 3);

        // A touch on the popup's own view closes it and restores alpha; returning false leaves the
        // event unconsumed.
        popview.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View touchedView, MotionEvent event) {
                if (popWin != null && popWin.isShowing()) {
                    popWin.dismiss();
                    popWin = null;
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                }
                return false;
            }
        });
        // Covers dismissals that do not come from these handlers, clearing popWin and restoring
        // alpha so that the next getPopWin call opens a new popup.
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popWin != null) {
                    popWin.dismiss();
                    popWin = null;
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                }
            }
        });

        // The anchor view carries its DiaryListData as its tag; it is read once and shared by both
        // buttons.
        final DiaryListData data = (DiaryListData) v.getTag();
        //编辑
        TextView editText = (TextView) popview.findViewById(R.id.editText);
        TextView deleteText = (TextView) popview.findViewById(R.id.deleteText);
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWin != null) {
                    popWin.dismiss();
                    popWin = null;
                }
                // Edit passes the diary, serialized to JSON, to DiaryCreateActivity.
                appContext.startActivity(DiaryCreateActivity.class,DiaryListActivity.this,new String[]{appContext.gson.toJson(data)});
                MobclickAgent.onEvent(getApplicationContext(),"diary", "日记列表-编辑");
            }
        });
        //删除
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWin != null) {
                    popWin.dismiss();
                    popWin = null;
                }
                // A successful delete posts EVENT_BUS_TOPIC_DELETE, which Event handles by
                // reloading page 1.
                loadNetDiaryDelete(data.getId() + "");
                MobclickAgent.onEvent(getApplicationContext(),"diary", "日记列表-删除");
            }
        });
    }

    /**
     * 日记删除
     */
    public void loadNetDiaryDelete(String id) {
        ModelImpl.getInstance().loadNetDiaryDelete(id, new ModelBackInter() {
            @Override
            public void success(String result) {
                // The server's message is shown in the progress HUD, whether the code reports
                // success or failure.
                StatusMain sm = appContext.gson.fromJson(result, StatusMain.class);
                if (sm.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(sm.getMsg());
                    EventBus.getDefault().post(new MessageEvent<DiaryListData>(AppConfig.EVENT_BUS_TOPIC_DELETE));
                } else {
                    mSVProgressHUD.showErrorWithStatus(sm.getMsg());
                }

            }

            @Override
            public void error(String result) {
                mSVProgressHUD.showErrorWithStatus(result);
            }
        });


    }

    /**
     * EventBus回调方法
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Create, edit and delete messages reload page 1. LIST_MORE carries the anchor view as
        // data and a type string as flag. EDIT_EVA_SEND carries the diary id, text, user id and
        // type in flag through flag3, in the order loadNetEvaAdd takes them.
        switch (event.getType()) {
            case AppConfig.EVENT_BUS_TOPIC_CREATE_SUCCESS:
            case AppConfig.EVENT_BUS_TOPIC_EDIT_SUCCESS:
                loadNet(0);
                break;
            case AppConfig.EVENT_BUS_TOPIC_DELETE:
                loadNet(0);
                break;
            case AppConfig.EVENT_BUS_TOPIC_LIST_MORE:
                getPopWin((View) event.getData(), event.getFlag());
                break;
            case AppConfig.EVENT_BUS_TOPIC_LIST_EDIT_EVA_SEND:
                closeSoftKeyBoard();
                loadNetEvaAdd(event.getFlag(), event.getFlag1(), event.getFlag2(), event.getFlag3());
                break;
        }
    }

}
