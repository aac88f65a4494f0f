package com.cydabex.space.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.DeviceManager;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.mePage.userInfo.UserInfoData;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.control.chat.ChatDao;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.service.AudioServiceImpl;
import com.cydabex.space.ui.chat.ChatDetailActivity;
import com.cydabex.space.ui.chat.SinglePersonMode.ChatSingleMainFrag;
import com.cydabex.space.ui.circle.TopicListMainFrag;
import com.cydabex.space.ui.home.doublePerson.LoveFrag;
import com.cydabex.space.ui.home.singlePerson.HomeSingleFrag;
import com.cydabex.space.ui.me.MeFrag;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    FrameLayout contentLayout;
    LinearLayout tabLinear;
    TextView msgHintText;


    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<View> tabViewList = new ArrayList<>();

    private HomeSingleFrag onlyPersonHomeFrag;
    private ChatSingleMainFrag chatListFrag; //一屏社区页（聊天列表）
    private TopicListMainFrag topicListFrag;
    private MeFrag meFrag;

    private LoveFrag loveFrag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        appContext.setStatusBarColor(MainActivity.this, getResources().getColor(R.color.text_pink), true);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);


        //被系统重建时（保存过状态），跳转到启动页并关闭自己
        if (savedInstanceState != null) {
            appContext.startActivity(StartActivity.class, this);
            finish();
            return;
        }

        ButterKnife.bind(this);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initHomeKeyBroadcast();  //监听Home键

        initData();
    }

    public void initData() {
        /*分流加载*/
        if ("0".equals(SharedPreUtil.getInstance().getLoverTag())) { //单身首页
            onlyPersonHomeFrag = new HomeSingleFrag();
            chatListFrag = new ChatSingleMainFrag();
            topicListFrag = new TopicListMainFrag();
            meFrag = new MeFrag();
            addFragment(onlyPersonHomeFrag);
            addFragment(chatListFrag);
            addFragment(topicListFrag);
            addFragment(meFrag);
        } else {
            loveFrag = new LoveFrag();
            topicListFrag = new TopicListMainFrag();
            meFrag = new MeFrag();
            addFragment(loveFrag);
            addFragment(topicListFrag);
            addFragment(meFrag);
        }

        /*初始化TAB栏*/
        for(int i = 0;i<tabLinear.getChildCount();i++){
            View view = tabLinear.getChildAt(i);
            tabViewList.add(view);
            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabChange(StringUtils.getIntFromString(v.getTag().toString()));
                }
            });
        }

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msgHintText.getLayoutParams();
        lp.leftMargin = JUtils.getScreenWidth() * 2 / 4 - JUtils.dip2px(40);
        lp.bottomMargin = JUtils.dip2px(30);
        msgHintText.setLayoutParams(lp);

        tabChange(0);

        loadNetLoversMsg();
        loadNetPushActiveRecord();

        appContext.loadConfigUpdateTime(); //获取配置信息

        updateYunXinUserData();

        if ("0".equals(SharedPreUtil.getInstance().getLoverTag())) { //单身首页
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new MessageEvent<>(AppConfig.EVENT_CHAT_REFRESH_UNREAD_COUNT)); //检查云信未读消息
                }
            }, 1500); //延迟1.5s触发

        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ChatDao.getInstance().setContext(MainActivity.this);  //数据库实例初始化
            }
        }, 2000); //延迟2s触发


        appContext.appActive();
    }

    /**
     * fragment增加AddFragment
     * */
    private void addFragment(Fragment fragment) {
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.contentLayout, fragment).commit();
            fragmentList.add(fragment);
        }
    }

    /**
     * fragment显示ShowFragment
     * */
    private void showFragment(Fragment fragment, int tag) {
        for (Fragment f : fragmentList) {
            if (f != fragment && !f.isHidden()) {
                if (tag > tabPosition)
                    getSupportFragmentManager().beginTransaction().hide(f).commit();
                else
                    getSupportFragmentManager().beginTransaction().hide(f).commit();
            }
        }

        if (tag > tabPosition)
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.frag_right_in,R.anim.frag_left_out, R.anim.frag_left_in, R.anim.frag_right_out).show(fragment).commit();
        else
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.frag_left_in,R.anim.frag_left_out, R.anim.frag_right_in, R.anim.frag_right_out).show(fragment).commit();
    }

    private int tabPosition = -1;

    private boolean quit = false,quitTime = false;

    public void tabChange(int position) {

        switch (position) {
            case 0:
                if ("0".equals(SharedPreUtil.getInstance().getLoverTag())) { //单身首页
                    showFragment(onlyPersonHomeFrag, position);
                    appContext.setStatusBarColor(MainActivity.this, Color.TRANSPARENT, true);
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    tabLinear.setBackgroundColor(getResources().getColor(R.color.tran_lucency));
                    tabLinear.setPadding(0, JUtils.dip2px(25), 0, JUtils.dip2px(2));

                    MobclickAgent.onEvent(getApplicationContext(), "mainTab", "首页");
                } else {
                    showFragment(loveFrag, position);
                    appContext.setStatusBarColor(MainActivity.this, Color.TRANSPARENT, true);
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    tabLinear.setBackgroundColor(getResources().getColor(R.color.tran_lucency));
                    tabLinear.setPadding(0, JUtils.dip2px(25), 0, JUtils.dip2px(2));

                    MobclickAgent.onEvent(getApplicationContext(), "mainTab", "首页");
                }

                break;
            case 1:

                if ("0".equals(SharedPreUtil.getInstance().getLoverTag())) { //单身首页
                    showFragment(chatListFrag, position);
                    appContext.setStatusBarColor(MainActivity.this, Color.WHITE, false);
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    tabLinear.setBackgroundColor(getResources().getColor(R.color.white));
                    tabLinear.setPadding(0, JUtils.dip2px(5), 0, JUtils.dip2px(2));

                    MobclickAgent.onEvent(getApplicationContext(), "mainTab", "社区");
                } else {
                    appContext.startActivity(ChatDetailActivity.class, this);
                }

                break;
            case 2:
                showFragment(topicListFrag, position);
                appContext.setStatusBarColor(MainActivity.this, Color.WHITE, false);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                tabLinear.setBackgroundColor(getResources().getColor(R.color.white));
                tabLinear.setPadding(0, JUtils.dip2px(5), 0, JUtils.dip2px(2));

                MobclickAgent.onEvent(getApplicationContext(), "mainTab", "社区");
                break;
            case 3:
                showFragment(meFrag, position);
                appContext.setStatusBarColor(MainActivity.this, Color.TRANSPARENT, true);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN); //黑色
                tabLinear.setBackgroundColor(getResources().getColor(R.color.white));
                tabLinear.setPadding(0, JUtils.dip2px(5), 0, JUtils.dip2px(2));

                MobclickAgent.onEvent(getApplicationContext(), "mainTab", "我的");

                break;
            default:
                break;
        }

        if (position == 1 && !"0".equals(SharedPreUtil.getInstance().getLoverTag()))

        {
                return;
        }


        for (View view : tabViewList) {
            if (view.getClass().getName().contains("TextView")) {

                int index = tabViewList.indexOf(view);
                if (index == position) {
                    TextView textView = (TextView) view;
                    textView.setTextColor(getResources().getColor(R.color.red_ff4567));
                    switch (index) {
                        case 0:
                            textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_love_y, 0, 0);//方法内部设置了setBounds():
                            if ("1".equals(SharedPreUtil.getInstance().getMainTabMode())) {
                                tabLinear.setBackgroundColor(getResources().getColor(R.color.tran_lucency));
                            } else {
                                tabLinear.setBackground(getResources().getDrawable(R.drawable.bg_gradual_270_90_tran_middle_white));
                            }
                            break;
                        case 1:
                            textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_chat_y, 0, 0);
                            tabLinear.setBackgroundColor(getResources().getColor(R.color.white));
                            break;
                        case 2:
                            textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_community_y, 0, 0);
                            tabLinear.setBackgroundColor(getResources().getColor(R.color.white));
                            break;
                        case 3:
                            textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_me_y, 0, 0);
                            tabLinear.setBackgroundColor(getResources().getColor(R.color.white));
                            break;
                    }

                } else {
                    TextView textView = (TextView) view;
                    if (position == 0 && !StringUtils.isEmpty(SharedPreUtil.getInstance().getMainTabMode())) {
                        if ("1".equals(SharedPreUtil.getInstance().getMainTabMode())) {
                            switch (index) {
                                case 0:
                                    textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_love_n_white, 0, 0);
                                    textView.setTextColor(getResources().getColor(R.color.white));
                                    break;
                                case 1:
                                    textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_chat_n_white, 0, 0);
                                    textView.setTextColor(getResources().getColor(R.color.white));
                                    break;
                                case 2:
                                    textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_community_n_white, 0, 0);
                                    textView.setTextColor(getResources().getColor(R.color.white));
                                    break;
                                case 3:
                                    textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_me_n_white, 0, 0);
                                    textView.setTextColor(getResources().getColor(R.color.white));
                                    break;
                            }
                        } else {
                            switch (index) {
                                case 0:
                                    textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_love_n_grey, 0, 0);
                                    textView.setTextColor(getResources().getColor(R.color.grey_999999));
                                    break;
                                case 1:
                                    textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_chat_n_grey, 0, 0);
                                    textView.setTextColor(getResources().getColor(R.color.grey_999999));
                                    break;
                                case 2:
                                    textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_community_n_grey, 0, 0);
                                    textView.setTextColor(getResources().getColor(R.color.grey_999999));
                                    break;
                                case 3:
                                    textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_me_n_grey, 0, 0);
                                    textView.setTextColor(getResources().getColor(R.color.grey_999999));
                                    break;
                            }
                        }
                    } else {
                        switch (index) {
                            case 0:
                                textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_love_n_grey, 0, 0);
                                textView.setTextColor(getResources().getColor(R.color.grey_999999));
                                break;
                            case 1:
                                textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_chat_n_grey, 0, 0);
                                textView.setTextColor(getResources().getColor(R.color.grey_999999));
                                break;
                            case 2:
                                textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_community_n_grey, 0, 0);
                                textView.setTextColor(getResources().getColor(R.color.grey_999999));
                                break;
                            case 3:
                                textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_me_n_grey, 0, 0);
                                textView.setTextColor(getResources().getColor(R.color.grey_999999));
                                break;
                        }
                    }
                }
            }
        }


        this.tabPosition = position;
    }


    /*上报推送活跃记录*/
    public void loadNetPushActiveRecord() {

        int isOpen;
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                isOpen = 0;
            } else {
                isOpen = 1;
            }
        } else {
            isOpen = 1;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("userid", appContext.getToken());
        params.put("lovehomeid", SharedPreUtil.getInstance().getLoverTag());
        params.put("province","1");
        params.put("city", "1");
        params.put("county", "1");
        params.put("street", "1");
        params.put("clientid", DeviceManager.getInstance().getCilentID());
        params.put("version", DeviceManager.getInstance().getAppVersionName());
        params.put("mid", DeviceManager.getInstance().getMID());
        params.put("sign", URLManager.getInstance().getSign());
        params.put("auth_type", "1");
        params.put("isopen", isOpen + ""); //定位权限是否已授予

        URLManager.getInstance().loadNetPushActiveRecord(params, new ModelBackInter() {
            @Override
            public void success(String json) {

            }

            @Override
            public void error(String msg) {

            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("Activity", "ERWESADKJWERIWJSKDA");
    }

    //两次点退出应用
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (quitTime)
                quit = true; //第二次退出
            if (quit) {
                finish();
            }
            quitTime = true;

            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    quitTime = false;
                }
            }, 2000);
        }
        return false;
    }


    //@Subscribe 注解事件订阅者处理事件的方法；ThreadMode，其作用为，指定处理事件的执行线程
    //POSTING(默认) :事件响应方法与发布事件在同一个线程
    //MAIN:事件响应方法在主线程(UI线程)，因此不能有长时间的操作。
    //BACKGROUND:事件响应方法在子线程，可以长时间操作，等待网络或计算。如果发布的事件始于子线程，事件响应方法就在子线程直接运行。如果发布的事件是在主线程，事件响应方法就会新建一个子线程进行处理。
    //ASYNC :即使在主线程发布的事件，响应事件的方法也一定在子线程中执行。不会影响当前线程。
    @Subscribe(threadMode = ThreadMode.MAIN)  //事件处理
    public void Event(MessageEvent event) {
        switch (event.getType()) {
            case AppConfig.EVENT_BUS_MAIN_FINISH_MAIN_ACTIVITY:
                finish();
                break;
            case AppConfig.EVENT_BUS_MAIN_CHANGE_TAB: //切换TAB
                tabChange(Integer.parseInt(event.getData().toString()));
                break;
            case AppConfig.EVENT_BUS_MAIN_FINISH_DOUBLE:
                finish();
                break;
            case AppConfig.EVENT_BUS_MENS_DATA_REFRESH:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        appContext.uploadMensData();
                    }
                }, 5000);

                break;


            case AppConfig.EVENT_BUS_MAIN_VIP_PAY_SUCCESS:
                appContext.updateYunXinUserInfo(null, null, true, "main主页面");
                break;

            case AppConfig.EVENT_BUS_MAIN_TAB_REFRESH:
                tabChange(0);
                break;

            case AppConfig.EVENT_BUS_MAIN_CHAT_MSG_COUNT:
                msgHintText.setVisibility(View.VISIBLE);
                break;

            case AppConfig.EVENT_BUS_MAIN_CHAT_MSG_COUNT_DELETE:
                msgHintText.setVisibility(View.GONE);
                break;

            case AppConfig.EVENT_CHAT_REFRESH_UNREAD_COUNT://加载云信是否有未读消息
                if (NIMClient.getService(MsgService.class).getTotalUnreadCount() > 0) {
                    msgHintText.setVisibility(View.VISIBLE);
                } else {
                    msgHintText.setVisibility(View.GONE);
                }
                break;
        }
    }

    //加载恋爱信息
    public void loadNetLoversMsg() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", appContext.getToken());
        params.put("lovehomeid", SharedPreUtil.getInstance().getLoverTag());
        params.put("idfa", DeviceManager.getInstance().getMID());
        params.put("device", DeviceManager.getInstance().getDeviceName());
        params.put("version", DeviceManager.getInstance().getAppVersionName());

        params.put("clientid", DeviceManager.getInstance().getCilentID());
        params.put("mid", DeviceManager.getInstance().getMID());

        params.put("sign", URLManager.getInstance().getSign());

        ModelImpl.getInstance().loadNetLoversMsg(params, new ModelBackInter() {
            @Override
            public void success(String json) {

            }

            @Override
            public void error(String msg) {

            }
        });
    }

    /**
     * 更新云端信息
     */
    public void updateYunXinUserData() {

        if (!StringUtils.isEmpty(SharedPreUtil.getInstance().getUserName())) { //判断本地数据，这样可以提高效率
            //不为空则返回
            return;
        }

        String id = appContext.getToken();

        ModelImpl.getInstance().loadNetMeUserInfo(id, new ModelBackInter() {
            @Override
            public void success(String json) {
                EncryptionMain encryptionMain = appContext.gson.fromJson(json, EncryptionMain.class);
                if (encryptionMain.getCode() != 0) {
                    return;
                }
                //解密
                String momentJson = DESUtil.decryptText(encryptionMain.getData());

                UserInfoData userInfoData = appContext.gson.fromJson(momentJson, UserInfoData.class);

                SharedPreUtil.getInstance().setUserName(userInfoData.getNickname());
                SharedPreUtil.getInstance().setUserHeadImage(userInfoData.getLogo());

                appContext.updateYunXinUserInfo(userInfoData.getNickname(), userInfoData.getLogo(), false, "首页首次安装");

            }

            @Override
            public void error(String msg) {

            }
        });
    }

    private HomeKeyReceiver homeKeyReceiver = null;

    //第一步：定义广播
    public void initHomeKeyBroadcast() {
        if (homeKeyReceiver != null)
            return;

        homeKeyReceiver = new HomeKeyReceiver();
        //第二步：动态注册广播 //这里实现监听
        registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    //第四步：在适当的时候销毁广播
    private void closeHomeKeyBroadcast() {
        if (homeKeyReceiver != null)
            unregisterReceiver(homeKeyReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        closeHomeKeyBroadcast(); //销毁广播

        AudioServiceImpl.getInstance().closeAudio();         //销毁音频

        SharedPreUtil.getInstance().setIsFistOpen("");  //第一次打开APP

    }


    @Override
    protected void onResume() {
        super.onResume();

        EventBus.getDefault().post(new MessageEvent<Integer>(AppConfig.EVENT_BUS_GOLD_REFRESH));

        MobclickAgent.onPageStart("主页面"); //统计页面

        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("主页面");

        MobclickAgent.onPause(this);
    }

    /**
     * 广播接收者
     */
    private class HomeKeyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            AudioServiceImpl.getInstance().closeAudio();

            if (!appContext.isHavLockActivity) {
                appContext.isAllowCy = true; //不是小锁，可以点亮
            }

            appContext.appActive();
        }
    }
}
