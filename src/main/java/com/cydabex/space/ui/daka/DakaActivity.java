/*
 * Shows the couple's check-in tasks in two tabs, one for the current user and one for the partner,
 * and lets the user check in, nudge the partner or add a recommended task. Every refresh goes
 * through loadNetDakaTaskList. Its success callback reads selectTab when the response arrives and
 * passes the JSON either to showTaskList, which fills meScrollLinear, or to showHerTaskList, which
 * fills otherScrollLinear. The check-in, nudge and add calls each reload the list after a zero
 * response code. EventBus refresh events also reload it while the activity is registered, from
 * onCreate to onDestroy.
 */
package com.cydabex.space.ui.daka;

import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.DeviceManager;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.daka.DakaData;
import com.cydabex.space.been.daka.ListClockInTask;
import com.cydabex.space.been.daka.ListHotCmmdClockIn;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Uses the inherited appContext for the token, Gson and screen navigation, and mSVProgressHUD for
 * progress, success and error feedback.
 */
public class DakaActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRightText)
    TextView barRightText;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.tabMeText)
    TextView tabMeText;
    @BindView(R.id.tabOtherText)
    TextView tabOtherText;
    @BindView(R.id.tabLinear)
    LinearLayout tabLinear;
    @BindView(R.id.meScrollLinear)
    LinearLayout meScrollLinear;
    @BindView(R.id.meScroll)
    ScrollView meScroll;
    @BindView(R.id.otherScrollLinear)
    LinearLayout otherScrollLinear;
    @BindView(R.id.otherScroll)
    ScrollView otherScroll;
    @BindView(R.id.addImage)
    ImageView addImage;
    @BindView(R.id.noDataHintText)
    TextView noDataHintText;
    /**
     * 0 selects the user's own tab and 1 selects the partner's tab. It is read when a list
     * response arrives, not when the request is sent. If the user switches tabs while a request is
     * in flight, the data is rendered for the tab chosen last.
     */
    private int selectTab = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daka_activity);
        // The light-status-bar flag makes the system draw dark status bar icons over the light
        // title bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Binding must come before initData, because initData writes to barTitle and the renderers
        // write into the bound containers.
        ButterKnife.bind(this);
        // EventBus throws if the same subscriber is registered twice, so the check keeps a
        // repeated onCreate path from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initData();

    }

    /**
     * 初始化数据
     */
    public void initData() {
        barTitle.setText("恋爱打卡");
        loadNetDakaTaskList();

        EventBus.getDefault().post(new MessageEvent(330));
        MobclickAgent.onEvent(getApplicationContext(),"daka","打卡列表");
    }

    /**
     * 打卡任务列表
     */
    public void loadNetDakaTaskList() {

        // The request is asynchronous. The lover tag and the token identify the couple and the
        // user, and the callback can run after the user has changed tabs.
        ModelImpl.getInstance().loadNetDakaTaskList(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String object) {
                if (selectTab == 0) {
                    //展示我的打卡数据
                    showTaskList(object);
                } else {
                    //展示TA的打卡数据
                    showHerTaskList(object);
                }


            }

            @Override
            public void error(String error) {
                // The error text from the model layer is shown as it is, and the current rows stay
                // on screen.
                mSVProgressHUD.showErrorWithStatus(error);
            }
        });
    }

    /**
     * 展示我的打卡数据
     */
    public void showTaskList(String object) {

        // The response is an envelope with a code and an encoded data field. Any non-zero code
        // shows the empty hint and returns, leaving the previously rendered rows in place.
        EncryptionMain encryptionMain = appContext.gson.fromJson(object, EncryptionMain.class);

        if (encryptionMain.getCode() != 0) {
            noDataHintText.setVisibility(View.VISIBLE);
            return;
        }

        // The data field goes through DESUtil.decryptText, and the resulting JSON is parsed into
        // DakaData. That object carries both the task list and the hot recommendations.
        String data1 = DESUtil.decryptText(encryptionMain.getData());
        DakaData data = appContext.gson.fromJson(data1, DakaData.class);

        //我的打卡项目数据
        meScrollLinear.removeAllViews();
        // When the task list is null, the header and task rows are skipped, but the hot section
        // below is still rendered. The container was already cleared above, so repeated loads do
        // not duplicate rows.
        if (data.getListClockInTask() != null) {
            noDataHintText.setVisibility(View.GONE);
            List<ListClockInTask> listClockInTask = data.getListClockInTask();

            meScrollLinear.removeAllViews();

            //我的打卡文本
            TextView listItem = new TextView(DakaActivity.this);
            listItem.setTextSize(13);
            listItem.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
            //设置文本距离上下左右的间距
            int padding = JUtils.dip2px(10);
            listItem.setPadding(padding, padding, padding, padding);
            //设置文本加粗
            TextPaint paint = listItem.getPaint();
            paint.setFakeBoldText(true);
            // For example, mycompleteCount 2 and totalCount 5 give the header "我的打卡 （2/5)".
            listItem.setText("我的打卡" + " （" + data.getMycompleteCount() + "/" + data.getTotalCount() + ")");
            meScrollLinear.addView(listItem);

            //打卡列表
            for (ListClockInTask task : listClockInTask) {
                //打卡item
                View unReadMessageView = View.inflate(DakaActivity.this, R.layout.daka_item, null);
                meScrollLinear.addView(unReadMessageView);

                TextView contentText = (TextView) unReadMessageView.findViewById(R.id.contentText);
                TextView submitText = (TextView) unReadMessageView.findViewById(R.id.submitText);
                LinearLayout completeLinear = (LinearLayout) unReadMessageView.findViewById(R.id.completeLinear);
                TextView completeDayText = (TextView) unReadMessageView.findViewById(R.id.completeDayText);
                TextView completeDescText = (TextView) unReadMessageView.findViewById(R.id.completeDescText);

                contentText.setText(task.getName());
                submitText.setText(task.getMyclockStateDesc());
                // State 0 turns the button into a check-in action. State 1 hides the button and
                // shows the completion panel with the state text and the completed-user text. Any
                // other value keeps only the state text, with the default style and no click
                // handler.
                switch (task.getMyclockinState()) {
                    case 0:
                        submitText.setBackground(getResources().getDrawable(R.drawable.btn_bg));

                        // The task id is kept as the button's tag and read back with toString when
                        // the button is clicked, so the listener does not capture the loop
                        // variable.
                        submitText.setTag(task.getId());
                        submitText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadNetDakaTaskDo(v.getTag().toString());
                                MobclickAgent.onEvent(getApplicationContext(),"daka","打卡列表-我的-打卡");
                            }
                        });

                        break;
                    case 1:
                        submitText.setVisibility(View.GONE);
                        completeLinear.setVisibility(View.VISIBLE);
                        completeDayText.setText(task.getMyclockStateDesc());
                        completeDescText.setText(task.getCompletedClockinUserCountDesc());
                        break;

                }

                // A row click opens DakaDetailActivity with the task id and "0". The partner tab
                // passes "1" in the same position.
                unReadMessageView.setTag(task.getId());
                unReadMessageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appContext.startActivity(DakaDetailActivity.class, DakaActivity.this, new String[]{v.getTag().toString(), "0"});
                        MobclickAgent.onEvent(getApplicationContext(),"daka","打卡列表-我的-跳转-我的打卡详情");
                    }
                });

            }
        }


        //热门打卡项目数据
        if (data.getListHotCmmdClockIn() != null) {
            noDataHintText.setVisibility(View.GONE);

            // Hot recommendations are appended under the user's own tasks in the same
            // meScrollLinear, so they are cleared together with it on each load.
            List<ListHotCmmdClockIn> listHotCmmdClockIn = data.getListHotCmmdClockIn();

            //热门标题文本
            TextView listItem = new TextView(DakaActivity.this);
            listItem.setTextSize(13);
            listItem.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
            //设置文本距离上下左右的间距
            int padding = JUtils.dip2px(10);
            listItem.setPadding(padding, padding, padding, padding);
            listItem.setText("热门推荐");
            meScrollLinear.addView(listItem);


            //热门打卡列表
            for (final ListHotCmmdClockIn item : listHotCmmdClockIn) {
                //打卡item
                View unReadMessageView = View.inflate(DakaActivity.this, R.layout.daka_recom_item, null);
                meScrollLinear.addView(unReadMessageView);

                TextView contentText = (TextView) unReadMessageView.findViewById(R.id.contentText);
                TextView submitText = (TextView) unReadMessageView.findViewById(R.id.submitText);
                TextView personText = (TextView) unReadMessageView.findViewById(R.id.personText);

                // Every hot item gets the same pink button style and the fixed label "添加",
                // regardless of any task state.
                submitText.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_pink_s));
                submitText.setTextColor(getResources().getColor(R.color.red_ff4567));

                contentText.setText(item.getName());
                personText.setText(item.getAddCount() + "");
                submitText.setText("添加");

                // The row opens the detail screen with "0" and "-1" in the id and mode positions,
                // then an empty string and the task name, because a recommendation has no task id
                // yet.
                unReadMessageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appContext.startActivity(DakaDetailActivity.class, DakaActivity.this, new String[]{"0", "-1", "", item.getName()});
                        MobclickAgent.onEvent(getApplicationContext(),"daka","打卡列表-我的-添加打卡-跳转-打卡详情");
                    }
                });


                // The add button creates the task straight from its name, without opening the
                // detail screen.
                submitText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadNetDakaTaskAdd(item.getName());
                        MobclickAgent.onEvent(getApplicationContext(),"daka","打卡列表-我的-添加打卡");
                    }
                });

            }
        }

    }


    /**
     * 展示TA的打卡数据
     */
    public void showHerTaskList(String object) {

        // Decoding follows the same steps as showTaskList. The differences are that
        // otherScrollLinear is cleared only when a list is present and that no hot section is
        // rendered.
        EncryptionMain encryptionMain = appContext.gson.fromJson(object, EncryptionMain.class);

        if(encryptionMain.getCode()!= 0){
            noDataHintText.setVisibility(View.VISIBLE);
            return;
        }

        String data1 = DESUtil.decryptText(encryptionMain.getData());
        DakaData data = appContext.gson.fromJson(data1, DakaData.class);

        //TA的打卡项目数据
        if(data.getListClockInTask() != null){
            // A null list shows the empty hint but does not clear otherScrollLinear, so the
            // partner rows from an earlier load stay visible.
            noDataHintText.setVisibility(View.GONE);
            List<ListClockInTask> listClockInTask = data.getListClockInTask();

            otherScrollLinear.removeAllViews();

            //TA的打卡文本
            TextView listItem = new TextView(DakaActivity.this);
            listItem.setTextSize(13);
            listItem.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
            //设置文本距离上下左右的间距
            int padding = JUtils.dip2px(10);
            listItem.setPadding(padding,padding,padding,padding);
            //设置文本加粗
            TextPaint paint = listItem.getPaint();
            paint.setFakeBoldText(true);
            // For example, hiscompleteCount 1 and totalCount 5 give the header "TA的打卡 （1/5)".
            listItem.setText("TA的打卡" + " （"+data.getHiscompleteCount()+"/"+data.getTotalCount()+")");
            otherScrollLinear.addView(listItem);

            //打卡列表
            for (final ListClockInTask task : listClockInTask){
                //打卡item
                View unReadMessageView = View.inflate(DakaActivity.this,R.layout.daka_item,null);
                otherScrollLinear.addView(unReadMessageView);

                TextView contentText = (TextView) unReadMessageView.findViewById(R.id.contentText);
                final TextView submitText = (TextView) unReadMessageView.findViewById(R.id.submitText);

                contentText.setText(task.getName());
                submitText.setText(task.getHisclockStateDesc());
                // States 0, 1 and 3 get the grey style and no click handler. Only state 2 keeps
                // the default style and becomes a nudge button. Any other value shows the state
                // text unstyled.
                switch (task.getHisclockinState()){
                    case 0:
                        submitText.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_grey));
                        submitText.setTextColor(getResources().getColor(R.color.grey_999999));
                        break;
                    case 1:
                        submitText.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_grey));
                        submitText.setTextColor(getResources().getColor(R.color.grey_999999));
                        break;
                    case 2:
                        submitText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The numeric task id is turned into a string by concatenation,
                                // because the nudge request takes string arguments.
                                loadNetDakaTaskClockIn(task.getId()+"",task.getName());
                                MobclickAgent.onEvent(getApplicationContext(),"daka","打卡列表-TA的-催促打卡");
                            }
                        });
                        break;
                    case 3:
                        submitText.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_grey));
                        submitText.setTextColor(getResources().getColor(R.color.grey_999999));
                        break;
                }

                unReadMessageView.setTag(task.getId());
                unReadMessageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appContext.startActivity(DakaDetailActivity.class,DakaActivity.this,new String []{v.getTag().toString(),"1"});
                        MobclickAgent.onEvent(getApplicationContext(),"daka","打卡列表-TA的-打卡详情");
                    }
                });

            }
        }else {
            noDataHintText.setVisibility(View.VISIBLE);
        }

    }


    /**
     * 执行打卡任务
     */

    public void loadNetDakaTaskDo(final String taskid) {

        // The spinner stays up until the callback replaces it, either by dismissing it or by
        // showing an error.
        mSVProgressHUD.showWithStatus("");

        // The arguments go in the order lover tag, token, task id. loadNetDakaTaskClockIn passes
        // the task id before the token.
        ModelImpl.getInstance().loadNetDakaTaskDo(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), taskid, new ModelBackInter() {
            @Override
            public void success(String object) {


                StatusMain statusMain = appContext.gson.fromJson(object, StatusMain.class);
                if (statusMain.getCode() == 0) {
                    mSVProgressHUD.dismiss();
                    //刷新打卡列表
                    loadNetDakaTaskList();
                    // The list reload and the navigation are both started here. The refreshed rows
                    // arrive while the detail screen, opened with the server message, is in front.
                    appContext.startActivity(DakaDetailActivity.class,DakaActivity.this,new String[]{taskid,"0",statusMain.getMsg()});

                } else {
                    // A non-zero code shows the server's message as an error and leaves the list
                    // unchanged.
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                }

            }

            @Override
            public void error(String error) {
                mSVProgressHUD.showErrorWithStatus(error);
            }
        });
    }

    /**
     * 催促打卡任务
     */

    public void loadNetDakaTaskClockIn(String taskid,final String name) {

        mSVProgressHUD.showWithStatus("");


        // taskid is captured by the callback, so it has to stay effectively final.
        ModelImpl.getInstance().loadNetDakaTaskClockIn(SharedPreUtil.getInstance().getLoverTag(), taskid, appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String object) {

                StatusMain statusMain = appContext.gson.fromJson(object,StatusMain.class);
                if (statusMain.getCode() == 0) {
                    mSVProgressHUD.dismiss();
                    //刷新打卡列表
                    loadNetDakaTaskList();
                    // The detail screen gets the task id, "1" for the partner side, the server
                    // message and the task name.
                    appContext.startActivity(DakaDetailActivity.class,DakaActivity.this,new String[]{taskid,"1",statusMain.getMsg(),name});

                } else {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                }


            }

            @Override
            public void error(String error) {
                mSVProgressHUD.showErrorWithStatus(error);
            }
        });
    }


    /**
     * 打卡任务添加
     */
    public void loadNetDakaTaskAdd(String name){
        // Unlike the other requests, this one builds its JSON body here. The token is sent under
        // "userid", and "isprivate" is always "0" for tasks added from recommendations.
        mSVProgressHUD.showWithStatus("添加中");

        HashMap<String,String> map = new HashMap<>();
        map.put("userid",appContext.getToken());
        map.put("lovehomeid",SharedPreUtil.getInstance().getLoverTag());
        map.put("name",name);
        map.put("isprivate","0");
        map.put("mid", DeviceManager.getInstance().getMID());
        // The sign, the device mid, the client id and the version name come from shared managers
        // and go into the same body as the task fields.
        map.put("sign",URLManager.getInstance().getSign());
        map.put("clientid",DeviceManager.getInstance().getCilentID());
        map.put("version",DeviceManager.getInstance().getAppVersionName());

        // Gson turns the map into a flat JSON object string, which the model sends as the request
        // body.
        ModelImpl.getInstance().loadNetDakaTaskAdd(appContext.gson.toJson(map), new ModelBackInter() {
            @Override
            public void success(String object) {

                StatusMain statusMain = appContext.gson.fromJson(object,StatusMain.class);
                if(statusMain.getCode() == 0){
                    // On success the server message is shown as success and the list is reloaded.
                    // No detail screen is opened, unlike after a check-in or a nudge.
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                    loadNetDakaTaskList();
                }else {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                }

            }

            @Override
            public void error(String error) {
                mSVProgressHUD.showErrorWithStatus(error);
            }
        });

    }

    /**
     * All four bound clickable views call this method, which branches on the view id.
     */
    @OnClick({R.id.barBack, R.id.tabMeText, R.id.tabOtherText,R.id.addImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.tabMeText:
                //我的打卡
                selectTab = 0;
                tabMeText.setTextColor(getResources().getColor(R.color.red_ff4567));
                tabOtherText.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
                // A drawable id in the fourth argument places the selection marker below the tab
                // text. Zero removes the marker from the other tab.
                tabMeText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,R.drawable.daka_select);
                tabOtherText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                meScroll.setVisibility(View.VISIBLE);
                otherScroll.setVisibility(View.GONE);
                loadNetDakaTaskList();
                break;
            case R.id.tabOtherText:
                //TA的打卡
                selectTab = 1;
                tabMeText.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
                tabOtherText.setTextColor(getResources().getColor(R.color.red_ff4567));
                tabMeText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                tabOtherText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,R.drawable.daka_select);
                meScroll.setVisibility(View.GONE);
                otherScroll.setVisibility(View.VISIBLE);
                loadNetDakaTaskList();
                break;
            case R.id.addImage :
                // Nothing is refreshed here. When a create-success event arrives at Event, the
                // list is reloaded.
                appContext.startActivity(DakaCreateActivity.class,this);
                MobclickAgent.onEvent(getApplicationContext(),"daka","打卡列表-创建打卡");
                break;
        }
    }

    /**
     * 事件订阅
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // ThreadMode.MAIN delivers events on the UI thread, so the reload can touch views. Both
        // daka types fall through to the same reload, and all other types are ignored.
        switch (messageEvent.getType()) {
            /**
             * 打卡状态操作后刷新
             */
            case AppConfig.EVENT_BUS_DAKA_CREATE_SUCCESS:
            case AppConfig.EVENT_BUS_DAKA_REFRESH:
                //刷新打卡列表
                loadNetDakaTaskList();
                break;

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering stops EventBus from keeping a reference to the destroyed activity and from
        // delivering refreshes to dead views.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start here is paired with the page end in onPause, so the analytics time covers
        // only the visible period.
        MobclickAgent.onPageStart("打卡页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("打卡页面");
        MobclickAgent.onPause(this);
    }
}
