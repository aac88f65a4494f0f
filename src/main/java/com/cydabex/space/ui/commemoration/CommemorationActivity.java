/*
 * Shows the list of commemoration days: it fetches the list from the server, decrypts it and fills
 * a header plus one swipeable row per entry inside an OverScrollView. ButterKnife binds the header
 * and contentLinear fields to the com_content view inflated in initData, so initData has to run
 * before showList can write to them. Creating, deleting and opening an entry go to other screens
 * or to loadNetDelete. The list is refreshed by reloading it whenever an
 * EVENT_BUS_COM_LIST_REFRESH or EVENT_BUS_COM_CREATE message reaches the EventBus subscriber,
 * which is registered in onCreate and unregistered in onDestroy.
 */
package com.cydabex.space.ui.commemoration;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.home.com.ComListData;
import com.cydabex.space.been.home.com.ListSimpleMsg;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.umeng.analytics.MobclickAgent;
import com.zy.overscrollview.view.OverScrollView;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommemorationActivity extends BaseActivity {


    /**
     * This field and the other header fields up to headBgImage are filled by ButterKnife from the
     * inflated com_content view in initData, not by findViewById, and stay null until then.
     */
    ImageView headImage;//头像
    TextView descText;//描述
    TextView dayBeforeText;
    TextView dayText;//天数
    TextView dayAfterText;
    TextView timeText;//起始日期
    LinearLayout topLinear,contentLinear;
    ImageView headBgImage;//头部背景

    /**
     * Unlike the bound fields, these come from the activity's own layout through findViewById in
     * onCreate.
     */
    private ImageView addComImage;//添加按钮
    private LinearLayout barBack, barRight;//左侧按钮和右侧按钮

    /**
     * Hosts the com_content view that holds the header and the list rows.
     */
    private OverScrollView overScrollView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commemoration);
        // setSystemUiVisibility replaces the whole flag set, so this leaves only the
        // light-status-bar flag on the decor view.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        overScrollView = findViewById(R.id.overScrollView);
        addComImage = findViewById(R.id.addComImage);
        barBack = findViewById(R.id.barBack);
        barRight = findViewById(R.id.barRight);
        // initData uses overScrollView and initEvent uses the buttons, so both calls must follow
        // the findViewById lookups.
        initData();
        initEvent();


    }

    public void initData() {
        // The view is inflated with no parent and then handed to overScrollView, which places it
        // on screen.
        View view = View.inflate(this, R.layout.com_content, null);
        overScrollView.setParamData(this, view, false, false, false, false, null);
        overScrollView.setBackColor(getResources().getColor(R.color.white));
        // Binding against the inflated view rather than the activity is what fills headImage,
        // contentLinear and the other annotated fields.
        ButterKnife.bind(this, view);
        loadNetComList();
        MobclickAgent.onEvent(getApplicationContext(), "com", "纪念日列表");

    }

    public void initEvent() {
        addComImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The create screen opens with no arguments here; once it posts
                // EVENT_BUS_COM_CREATE, Event reloads this list.
                appContext.startActivity(CommemorationCreateActivity.class, CommemorationActivity.this);
                MobclickAgent.onEvent(getApplicationContext(), "com", "纪念日列表-底部创建-跳转-创建");
            }
        });
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        barRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appContext.startActivity(CommemorationCreateActivity.class, CommemorationActivity.this);
                MobclickAgent.onEvent(getApplicationContext(), "com", "纪念日列表-barRight-跳转-创建");
            }
        });
    }


    public void loadNetComList() {
        // The request carries the stored lover tag and the app token; the error callback does
        // nothing, so a failed load leaves the last shown list in place.
        ModelImpl.getInstance().loadNetComList(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String result) {
                showList(result);
            }

            @Override
            public void error(String error) {

            }
        });
    }

    /**
     * Parses the response envelope, decrypts its data field with DES, parses the result as
     * ComListData, then rewrites the header and rebuilds every row.
     */
    public void showList(String result) {
        EncryptionMain encryptionMain = appContext.gson.fromJson(result, EncryptionMain.class);
        // A non-zero code returns before any view is touched, so the previous content stays on
        // screen.
        if (encryptionMain.getCode() != 0) {
            return;
        }
        String string = DESUtil.decryptText(encryptionMain.getData());
        ComListData comListData = appContext.gson.fromJson(string, ComListData.class);

        //头部
        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(comListData.getCommemorationDayInfo().getTlogo()), headImage);
        descText.setText(comListData.getCommemorationDayInfo().getName());
        // Appending an empty string makes a CharSequence, so setText never takes the number as a
        // string resource id.
        dayText.setText(comListData.getCommemorationDayInfo().getTotalDays() + "");
        timeText.setText(comListData.getCommemorationDayInfo().getStrRecordTime());
        GlideImageLoad.loadImageBackground(StringUtils.getURLDecoder(comListData.getCommemorationDayInfo().getTopBackgroud()), headBgImage);

        //内容
        contentLinear.removeAllViews();
        // Rows are rebuilt from scratch on each load after contentLinear was emptied, so row order
        // follows the server list.
        for (int i = 0; i < comListData.getListSimpleMsg().size(); i++) {
            final ListSimpleMsg listSimpleMsg = comListData.getListSimpleMsg().get(i);
            View view = View.inflate(CommemorationActivity.this, R.layout.com_item, null);
            contentLinear.addView(view);
            SwipeMenuLayout swipeMenuLayout = view.findViewById(R.id.swipeMenuLayout);
            TextView titleText = view.findViewById(R.id.titleText);
            TextView dayTextView = view.findViewById(R.id.dayText);
            ImageView hintImage = view.findViewById(R.id.hintImage);
            Button deleteButton = view.findViewById(R.id.deleteButton);
            LinearLayout linear = view.findViewById(R.id.linear);
            TextView timeStatusHintText = view.findViewById(R.id.timeStatusHintText);
            ImageView commemorationAddImage = view.findViewById(R.id.commemorationAddImage);
            TextView lastText = view.findViewById(R.id.lastText);
            // Any restartAt other than 1 or 2 leaves the hint text the com_item layout gives it.
            if (listSimpleMsg.getRestartAt() == 1) {
                timeStatusHintText.setText("已经");
            } else if (listSimpleMsg.getRestartAt() == 2) {
                timeStatusHintText.setText("还有");
            }


            // Both suffix words are two characters long, so cutting length minus 2 removes exactly
            // the suffix; the trimmed name is also written back into the ListSimpleMsg object.
            if (listSimpleMsg.getName().endsWith("已经") || listSimpleMsg.getName().endsWith("还有")) {
                listSimpleMsg.setName(listSimpleMsg.getName().substring(0, listSimpleMsg.getName().length() - 2));
            }
            titleText.setText(listSimpleMsg.getName());

            GlideImageLoad.loadImage(StringUtils.getURLDecoder(listSimpleMsg.getRightPic()), hintImage);

            // A non-zero day count is shown as is; only a zero count falls through to comparing
            // the two date strings.
            if (listSimpleMsg.getTotalDays() != 0) {
                dayTextView.setText(listSimpleMsg.getTotalDays() + "");
            } else {
                // The first string is parsed with a time of day, the second as a date only, and
                // both become epoch milliseconds for the comparison below.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                long todayTime = 0;
                long day;
                try {
                    todayTime = sdf.parse(listSimpleMsg.getStr_record_time1()).getTime();
                    day = sdf1.parse(listSimpleMsg.getStrRecordTime()).getTime();
                } catch (Exception e) {
                    // any parse failure leaves the record date at 0
                    day = 0;
                }
                // If the first parse fails, todayTime and day are both 0, the difference is 0 and
                // the row gets the add image; if only the second fails, todayTime is positive and
                // the row shows "0". A record date later than the reference time also leads to the
                // add image.
                if (todayTime - day > 0) {
                    dayTextView.setText("0");
                } else {
                    dayTextView.setVisibility(View.GONE);
                    lastText.setVisibility(View.GONE);
                    commemorationAddImage.setVisibility(View.VISIBLE);
                    // The entry id travels on the tag, and the listener reads it back as the
                    // single string argument for the create screen.
                    commemorationAddImage.setTag(listSimpleMsg.getId());
                    commemorationAddImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            appContext.startActivity(CommemorationCreateActivity.class, CommemorationActivity.this, new String[]{v.getTag().toString()});
                        }
                    });
                }
            }

            // Official entries cannot be swiped, so their delete button is never revealed.
            if (listSimpleMsg.getIsofficial() == 1) {
                swipeMenuLayout.setSwipeEnable(false);
            }else {
                swipeMenuLayout.setLeftSwipe(true);
            }

            deleteButton.setTag(listSimpleMsg.getId());
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast requires the delete button to be a direct child of the
                    // SwipeMenuLayout in com_item; moving it deeper would throw a
                    // ClassCastException here.
                    SwipeMenuLayout swipe = (SwipeMenuLayout) v.getParent();
                    swipe.quickClose();
                    loadNetDelete(v.getTag().toString());

                }
            });

            // Tapping the row body opens the detail screen with the entry id as its only argument.
            linear.setTag(listSimpleMsg.getId());
            linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appContext.startActivity(CommemorationDetailActivity.class, CommemorationActivity.this, new String[]{v.getTag().toString()});
                }
            });

        }
    }

    //删除
    public void loadNetDelete(final String id) {
        // An empty id returns before the progress HUD is shown, so no dialog is left open.
        if (StringUtils.isEmpty(id)) {
            return;
        }
        // Each path of the callback below replaces this HUD with a success, error or info status.
        mSVProgressHUD.showWithStatus("请稍后");
        ModelImpl.getInstance().loadNetComDelete(id, new ModelBackInter() {
            @Override
            public void success(String result) {
                StatusMain status = appContext.gson.fromJson(result, StatusMain.class);
                if (status.getCode() == 0) {
                    // When the deleted id is the one stored for the home screen, it is reset to
                    // "0" and event 370 is posted, only once the server confirms the delete.
                    if (id.equals(SharedPreUtil.getInstance().getHomeTimeId())) {
                        SharedPreUtil.getInstance().setHomeTimeId("0");
                        EventBus.getDefault().post(new MessageEvent<>(AppConfig.EVENT_REFRESH_HOME_TIME));
                    }
                    mSVProgressHUD.showSuccessWithStatus(status.getMsg());
                    // The row is not removed by hand; this activity's own Event subscriber gets
                    // the message and reloads the whole list.
                    EventBus.getDefault().post(new MessageEvent<>(AppConfig.EVENT_BUS_COM_LIST_REFRESH));
                } else {
                    mSVProgressHUD.showErrorWithStatus(status.getMsg());
                }
            }

            @Override
            public void error(String error) {
                mSVProgressHUD.showInfoWithStatus(error);
            }
        });
    }

    /**
     * MAIN mode delivers the event on the UI thread, so loadNetComList and the view updates that
     * follow run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getType()) {
            case AppConfig.EVENT_BUS_COM_LIST_REFRESH:
                loadNetComList();
                break;

            case AppConfig.EVENT_BUS_COM_CREATE:
                loadNetComList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in onCreate so the destroyed activity no longer receives
        // events.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟
        MobclickAgent.onPageStart("纪念日页面");
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟
        MobclickAgent.onPageEnd("纪念日页面");
        MobclickAgent.onPause(this);
    }


}
