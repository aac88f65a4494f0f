/*
 * Shows recent one-to-one conversations from the NIM SDK in a list, topped by a header that
 * previews up to three fans. refreshData queries recent contacts, rebuilds tempList in place and
 * sends handler an empty message. The handler then redraws the adapter, posts an unread-count
 * refresh event, toggles the empty-state text and asks the server for fresher user info.
 * initSession repeats the query once a second for five seconds while the list stays empty.
 * EventBus events trigger a re-query or delete one conversation; the bus is registered in onCreate
 * and unregistered in onDestroy.
 */
package com.cydabex.space.ui.chat.SinglePersonMode;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.adapter.ChatSingleRecycleAdapter;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.AppContext;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.chat.fans.Fan;
import com.cydabex.space.been.chat.fans.FansData;
import com.cydabex.space.been.chat.single.ChatSingleListData;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.scwang.smartrefresh.layout.header.FalsifyHeader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天
 */

public class ChatListFrag extends Fragment {

    /**
     * Filled by ChatListFrag_ViewBinding when onCreateView calls ButterKnife.bind. They are null
     * before that, so nothing may touch them earlier.
     */
    RecyclerView recyclerView;
    SmartRefreshLayout smartRefreshLayout;
    TextView noDataText;

    /**
     * Host activity captured in onAttach. It is used as the Context for the adapter, the header,
     * the avatar views and the analytics calls.
     */
    protected Activity mActivity;
    private AppContext appContext;

    private ChatSingleRecycleAdapter adapter;
    /**
     * Rows for the list. This same list object is handed to the adapter's constructor, and
     * refreshData clears and refills it rather than replacing it before asking the adapter to
     * reload.
     */
    private ArrayList<ChatSingleListData> tempList = new ArrayList<>();
    /**
     * Header row inflated in initData. showFans fills it with avatars, and it is hidden whenever
     * the fans request or its parsing fails.
     */
    private View headView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the app's Application to be an AppContext, which supplies the token,
        // JSON parsing and activity launching used below.
        appContext = (AppContext) getActivity().getApplication();
        // The guard keeps a repeated onCreate on the same instance from registering twice, which
        // EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.chat_list_single, container, false);
        // Binding must come before initData, which reads recyclerView and smartRefreshLayout.
        ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }

    /**
     * Order matters. The adapter and header must exist before loadMyFans, whose callbacks use
     * headView, and before initSession, whose results go to the adapter.
     */
    public void initData() {
        smartRefreshLayout.setRefreshHeader(new FalsifyHeader(mActivity));
        smartRefreshLayout.setRefreshFooter(new FalsifyFooter(mActivity));
        adapter = new ChatSingleRecycleAdapter(mActivity,appContext, tempList, null);
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        headView = View.inflate(mActivity, R.layout.fans_list_head, null);
        adapter.addHeaderView(headView);
        //获取点亮我的粉丝
        loadMyFans();
        initSession();
    }

    /**
     * The first query runs at once. Five delayed runnables at 1000, 2000, 3000, 4000 and 5000 ms
     * query again only while tempList is still empty, so once a query has filled it the later
     * runnables return without querying. onDestroyView removes any runnables still pending.
     */
    public void initSession() {
        refreshData();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (tempList.size() != 0) {
                    return;
                }
                refreshData();
            }
        }, 1000);

        handler.postDelayed(new Runnable() {
            public void run() {
                if (tempList.size() != 0) {
                    return;
                }
                refreshData();
            }
        }, 2000);

        handler.postDelayed(new Runnable() {
            public void run() {
                if (tempList.size() != 0) {
                    return;
                }
                refreshData();
            }
        }, 3000);

        handler.postDelayed(new Runnable() {
            public void run() {
                if (tempList.size() != 0) {
                    return;
                }
                refreshData();
            }
        }, 4000);

        handler.postDelayed(new Runnable() {
            public void run() {
                if (tempList.size() != 0) {
                    return;
                }
                refreshData();
            }
        }, 5000);
    }


    /**
     * 获取点亮我的粉丝
     */
    public void loadMyFans() {
        // Requests page 1 with a page size of "20", filtered by the stored user sex. A failed
        // request hides the header.
        URLManager.getInstance().loadMyFans(appContext.getToken(),1,"20", SharedPreUtil.getInstance().getUserSex(), new ModelBackInter() {
            @Override
            public void success(String result) {
                showFans(result);
            }

            @Override
            public void error(String error) {
                headView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Expects an envelope whose code must be 0 and whose data is DES-encrypted FansData JSON. A
     * null envelope, any other code or a null fans list hides the header.
     */
    public void showFans(String json) {
        EncryptionMain bean = appContext.fromJson(json, EncryptionMain.class);
        if (bean == null || bean.getCode() != 0) {
            headView.setVisibility(View.GONE);
            return;
        }
        json = DESUtil.decryptText(bean.getData());
        FansData fansListBean = appContext.fromJson(json, FansData.class);
        if (fansListBean == null || fansListBean.getFans() == null) {
            headView.setVisibility(View.GONE);
            return;
        }
        RelativeLayout headRel = (RelativeLayout) headView.findViewById(R.id.headRel);
        TextView titleText = (TextView) headView.findViewById(R.id.titleText);
        TextView descText = (TextView) headView.findViewById(R.id.descText);

        titleText.setText(fansListBean.getTitle());
        descText.setText("快去互相关注，开启聊天吧！");
        // At most three avatars are shown. A list of five gives num 3, a list of two gives 2, and
        // an empty list gives 0, which leaves the header with only its texts.
        int num = 3;
        if (fansListBean.getFans().size() < 3) {
            num = fansListBean.getFans().size();
        }
        for (int i = 0; i < num; i++) {
            Fan fan = fansListBean.getFans().get(i);
            ImageView headImage = new ImageView(mActivity);
            headRel.addView(headImage);
            RelativeLayout.LayoutParams headImageRel = new RelativeLayout.LayoutParams(
                    JUtils.dip2px(45), JUtils.dip2px(45));
            // Avatars are 45 dp wide but offset by 15 dp each (0, 15 and 30 dp), so each overlaps
            // the previous one by 30 dp and later ones are drawn on top.
            headImageRel.leftMargin = JUtils.dip2px(i * 15);
            headImage.setLayoutParams(headImageRel);
            // The fan's logo goes through StringUtils.getURLDecoder before Glide loads it as a
            // circular image.
            String encodeURl = StringUtils.getURLDecoder(fan.getLogo());
            GlideImageLoad.loadImageGsToCircleImage(encodeURl, headImage, 5);
        }
        // Tapping anywhere on the header opens MyFansListActivity and logs an analytics event.
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appContext.startActivity(MyFansListActivity.class, mActivity);
                MobclickAgent.onEvent(mActivity, "chatingFrag", "跳转-粉丝列表");
            }
        });
    }



    /******************************
     * 管理最近聊天相关
     *********************************/
    private Handler handler = new Handler() {
        // The handler is tied to the looper of the thread that constructs the fragment.
        // refreshData's callback sends it message 0, and this method ignores the message's
        // content.
        public void handleMessage(Message msg) {
            // Order: redraw the list, broadcast type 345, update the empty text, then ask the server
            // for fresher user info.
            adapter.reloadListView();
            EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_CHAT_REFRESH_UNREAD_COUNT));
            checkIsEmpty(tempList.isEmpty() ? 1 : 0);
            updateSessionUserInfo();
        }
    };

    /**
     * The NIM query answers asynchronously through the callback, which rebuilds tempList from each
     * recent contact except the one skipped below.
     */
    public synchronized void refreshData() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                // An empty result clears tempList, redraws the list and shows the empty text.
                if (recents == null || recents.size() == 0) {
                    tempList.clear();
                    adapter.reloadListView();
                    checkIsEmpty(1);
                    return;
                }
                // Every successful query replaces the whole list, so the rows match the SDK's
                // current recent contacts only.
                tempList.clear();
                for (RecentContact contact : recents) {
                    // this contact is not listed
                    if ("17244570".equals(contact.getContactId())) {
                        continue;
                    }
                    ChatSingleListData bean = new ChatSingleListData();
                    // The bean is added before its fields are filled; nothing reads it until the
                    // handler message is processed.
                    tempList.add(bean);
                    bean.setRecentContact(contact);
                    bean.setId(contact.getContactId());
                    bean.setMyId(contact.getFromAccount());
                    bean.setMsgType(contact.getMsgType());
                    bean.setMsgStatus(contact.getMsgStatus());
                    bean.setUnreadCount(contact.getUnreadCount());
                    bean.setLastContent(contact.getContent());
                    bean.setTime(contact.getTime());
                    bean.setMyName(contact.getFromNick());
                    bean.setTag(contact.getTag());

                    //获取好友信息
                    NimUserInfo nimUserInfo = NIMClient.getService(UserService.class).getUserInfo(contact.getContactId());
                    // The local user cache may have no entry yet, and such rows keep name, avatar
                    // and VIP type unset until updateSessionUserInfo fills them. The VIP type is
                    // parsed as an integer from the user's signature field.
                    if (nimUserInfo != null) {
                        bean.setName(nimUserInfo.getName());
                        bean.setHeadImageUrl(nimUserInfo.getAvatar());
                        bean.setVipType(StringUtils.getIntFromString(nimUserInfo.getSignature()));
                    }
                }
                // Hands off to handler, which redraws, updates the empty text and fetches user
                // info.
                handler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * A value of 0 hides the empty-state text, and any other value shows it.
     */
    public void checkIsEmpty(int num) {
        if (num == 0) {
            noDataText.setVisibility(View.GONE);
        } else {
            noDataText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the account id of every row to the server. On success, each returned account is
     * compared with every row, and matching rows are refreshed from UserService.getUserInfo before
     * one redraw. Failures and exceptions leave the rows unchanged.
     */
    public void updateSessionUserInfo() {
        if (tempList == null) {
            return;
        }
        List<String> accountList = new ArrayList<>();
        for (ChatSingleListData bean : tempList) {
            accountList.add(bean.getId());
        }
        NIMClient.getService(UserService.class).fetchUserInfo(accountList).setCallback(new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> param) {
                if (param != null && tempList != null) {
                    for (NimUserInfo item : param) {
                        for (ChatSingleListData bean : tempList) {
                            if (item.getAccount().equals(bean.getId())) {
                                NimUserInfo info = NIMClient.getService(UserService.class).getUserInfo(item.getAccount());
                                if (info != null) {
                                    bean.setName(info.getName());
                                    bean.setHeadImageUrl(info.getAvatar());
                                    bean.setVipType(StringUtils.getIntFromString(info.getSignature()));
                                }
                            }
                        }
                    }
                    adapter.reloadListView();
                }
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }


    /**
     * event bus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // EVENT_BUS_MAIN_CHAT_MSG_RECEIVE re-queries recent contacts, while EVENT_CHAT_LIST_DELETE
        // carries the row to remove.
        switch (event.getType()) {
            case AppConfig.EVENT_BUS_MAIN_CHAT_MSG_RECEIVE:
                refreshData();
                break;
            case AppConfig.EVENT_CHAT_LIST_DELETE:
                // The event's data must be a ChatSingleListData, or the cast throws. The SDK
                // record and the P2P history are deleted, but this case does not redraw the list;
                // the row disappears on the next refreshData.
                ChatSingleListData bean = (ChatSingleListData) event.getData();
                NIMClient.getService(MsgService.class).deleteRecentContact(bean.getRecentContact());
                NIMClient.getService(MsgService.class).clearChattingHistory(bean.getId(), SessionTypeEnum.P2P);
                MobclickAgent.onEvent(mActivity, "chatingFrag", "删除聊天记录");
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Drops every pending retry runnable and queued message for this handler, so none of them
        // runs against the views after they are gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
