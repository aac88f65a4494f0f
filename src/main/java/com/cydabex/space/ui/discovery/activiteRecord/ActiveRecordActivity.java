/*
 * Shows the activity (location) record screen for the linked partner: whether the service is open,
 * a purchase cover when it is not, and the record list when it is. onCreate binds the views, then
 * initData starts the location permission prompt and two requests without waiting on either. Each
 * request returns an envelope whose code must be 0 and whose data is DES-decrypted before Gson
 * parses it. Opening or buying the service goes through changeRecord, which hides the cover and
 * loads the list. Rows are added to scrollLinear as one date header per group followed by its
 * records.
 */
package com.cydabex.space.ui.discovery.activiteRecord;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.active.ActiveData;
import com.cydabex.space.been.active.record.ActiveRecordData;
import com.cydabex.space.been.active.record.ListAciveRecordGroup;
import com.cydabex.space.been.active.record.ListActiveRecord;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.DialogUtil;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.ui.chat.ChatDetailActivity;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ActiveRecordActivity extends BaseActivity {

    /**
     * Every view field is assigned by ActiveRecordActivity_ViewBinding during ButterKnife.bind and
     * set back to null by its unbind, so none may be used before onCreate binds them.
     */
    TextView barTitle;
    TextView barRightText;
    ImageView headImage;
    TextView descText;
    LinearLayout coverLinear;
    TextView submitText;
    ScrollView scrollView;
    LinearLayout scrollLinear;
    TextView localBtnText;
    TextView localHintText;
    LinearLayout hintLinear;
    LinearLayout closeHintLinear;
    LinearLayout barBack;
    LinearLayout barRight;
    RelativeLayout submitRel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.active_record);
        // Binding must follow setContentView because the lookups search the decor view, and it
        // must come before initData, which writes to barTitle straight away.
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        barTitle.setText("活跃记录");
        // The permission dialog does not block, so both requests below are sent whether or not the
        // user answers it.
        getLocalPower();
        loadNetActiveRecordHead();
        loadNetOtherLocalPowerHav();
        MobclickAgent.onEvent(getApplicationContext(), "activeRecord", "列表");
    }


    public void getLocalPower() {
        // Runtime permissions exist only from API 23, so on older versions no dialog is shown and
        // nothing is requested here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionsList = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                permissionsList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            // Only fine location is checked, so the list holds zero or one entry, and the dialog
            // appears only when that permission is missing.
            if (permissionsList.size() != 0) {
                powerHint(0, permissionsList, "获取地理位置", "需要定位权限");
            }
        }
    }


    /**
     * Explains a permission before asking for it; tagType becomes the request code that comes back
     * in onRequestPermissionsResult, and Cancel closes the dialog without requesting anything.
     */
    public void powerHint(final int tagType, final List<String> permissionsList, String title, String desc) {
        final DialogUtil dialogUtil = new DialogUtil(this, R.layout.dialog_power_hint);
        // Touching outside is disabled so the dialog closes only through one of its two buttons.
        dialogUtil.setCanceledOnTouchOutside(false);
        dialogUtil.show();
        View dialogContentView = dialogUtil.getView();
        TextView titleText = dialogContentView.findViewById(R.id.titleText);
        TextView descText = dialogContentView.findViewById(R.id.descText);
        TextView cancelText = dialogContentView.findViewById(R.id.cancelText);
        TextView okText = dialogContentView.findViewById(R.id.okText);
        titleText.setText(title);
        descText.setText(desc);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogUtil.dismiss();
            }
        });
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogUtil.dismiss();
                // The list is copied into an array of its own size, which is the form
                // requestPermissions needs.
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), tagType);
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 is the value getLocalPower passes as tagType through powerHint.
        switch (requestCode){
            case 0:
                for (int result : grantResults) {
                }
                break;
            default:
                break;
        }
    }

    /**
     *         获取是否开通本服务
     *         默认显示 开通服务按钮
     */
    public void loadNetActiveRecordHead() {
        // Decides which half of the screen to show: an open service loads the list, and any other
        // state shows the purchase cover.
        ModelImpl.getInstance().loadNetActiveRecordHead(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String json) {
                EncryptionMain encryptionMain = appContext.gson.fromJson(json, EncryptionMain.class);
                // On a non-zero code the method returns silently, leaving the cover and list
                // visibility as the layout set them.
                if (encryptionMain.getCode() != 0) {
                    return;
                }
                String data = encryptionMain.getData();
                data = DESUtil.decryptText(data);
                ActiveData activeData = appContext.gson.fromJson(data, ActiveData.class);
                // Only 1 counts as open; any other value shows the cover with the logo,
                // description and monthly price, so a gold value of 30 produces "30金币/月".
                if (activeData.getIsopenPositionAuthority() == 1) {
                    changeRecord();
                } else {
                    coverLinear.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                    // The logo URL arrives URL-encoded and is decoded before Glide loads it as a
                    // circular background.
                    GlideImageLoad.loadImageBackgroundCircle(StringUtils.getURLDecoder(activeData.getLogo()),headImage);
                    descText.setText(activeData.getDesc());
                    submitText.setText(activeData.getGold() + "金币/月");
                }
            }

            @Override
            public void error(String errorMessage) {

            }
        });
    }


    /**
     * 对方是否开通了该权限
     * 控制联系对方按钮
     */
    public void loadNetOtherLocalPowerHav() {
        // Reads the same list endpoint as loadNetActiveRecordList but uses only the partner's
        // isopenAuthority flag, to set the contact button.
        ModelImpl.getInstance().loadNetActiveRecordList(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String json) {
                EncryptionMain encryptionMain = appContext.gson.fromJson(json, EncryptionMain.class);
                if (encryptionMain.getCode() != 0) {
                    return;
                }
                String data = encryptionMain.getData();
                data = DESUtil.decryptText(data);
                ActiveRecordData activeRecordData = appContext.gson.fromJson(data, ActiveRecordData.class);
                int isOpp = activeRecordData.getIsopenAuthority();
                // A value of 1 greys the button and attaches no click listener; any other value
                // leaves the button's look unchanged and makes it open the chat screen.
                if (isOpp == 1) {
                    localBtnText.setText("已开启");
                    localBtnText.setTextColor(getResources().getColor(R.color.grey_999999));
                    localBtnText.setBackgroundResource(R.drawable.bg_radius_100_grey);
                    localHintText.setText("TA已开启位置权限");
                } else {
                    localBtnText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            appContext.startActivity(ChatDetailActivity.class, ActiveRecordActivity.this);
                            MobclickAgent.onEvent(getApplicationContext(), "activeRecord", "列表-对方没有开启位置权限-跳转-聊天");
                        }
                    });
                }
            }

            @Override
            public void error(String errorMessage) {

            }
        });
    }


    /**
     *                购买本服务，购买成功，刷新
     */
    public void loadNetActiveRecordBuy() {
        // The progress HUD shows before the request, and each callback path replaces it with a
        // success, error or info status.
        mSVProgressHUD.showWithStatus("购买中");
        ModelImpl.getInstance().loadNetActiveRecordBuy(appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String json) {
                // Unlike the other responses, this one is parsed directly as StatusMain with no
                // decryption step.
                StatusMain statusMain = appContext.gson.fromJson(json, StatusMain.class);
                if (statusMain.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                    // On success the list is reloaded in place, and the gold refresh event lets
                    // subscribers elsewhere update the coin balance.
                    changeRecord();
                    EventBus.getDefault().post(new MessageEvent<>(AppConfig.EVENT_BUS_GOLD_REFRESH));
                    MobclickAgent.onEvent(getApplicationContext(), "activeRecord", "列表-购买-活跃记录");
                } else {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                }
            }

            @Override
            public void error(String errorMessage) {
                mSVProgressHUD.showInfoWithStatus(errorMessage);
            }
        });
    }


    /**
     *         开通后显示
     *         获取活跃记录列表
     */
    public void loadNetActiveRecordList() {
        ModelImpl.getInstance().loadNetActiveRecordList(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String json) {
                // Parsing and rendering are left to showRecordList; errors get no handling here.
                showRecordList(json);
            }

            @Override
            public void error(String errorMessage) {

            }
        });
    }

    public void showRecordList(String json) {
        EncryptionMain encryptionMain = appContext.gson.fromJson(json, EncryptionMain.class);
        if (encryptionMain.getCode() != 0) {
            return;
        }
        String data = encryptionMain.getData();
        data = DESUtil.decryptText(data);
        ActiveRecordData activeRecord = appContext.gson.fromJson(data, ActiveRecordData.class);
        // A value of 0 means the partner has not turned the permission on; the banner is shown and
        // the list moved down 50dp, converted to pixels for the screen density, and
        // closeHintLinear in onViewClicked undoes this.
        if (activeRecord.getIsopenAuthority() == 0){      //未开启
            hintLinear.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
            layoutParams.topMargin = JUtils.dip2px(50);
            scrollView.setLayoutParams(layoutParams);
        }
        // Groups and records are drawn in server order, so two groups holding 3 and 1 records add
        // 6 rows; existing children of scrollLinear are not removed here.
        List<ListAciveRecordGroup> listAciveRecordGroup = activeRecord.getListAciveRecordGroup();
        for (ListAciveRecordGroup recordGroup : listAciveRecordGroup) {
            showTitle(recordGroup);
            List<ListActiveRecord> listActiveRecord = recordGroup.getListActiveRecord();
            for (ListActiveRecord record : listActiveRecord) {
                showContent(record);
            }
        }
    }


    /**
     * Adds one date header row for a group to the end of scrollLinear.
     */
    public void showTitle(ListAciveRecordGroup data) {
        View titleView = View.inflate(this, R.layout.active_record_item_title, null);
        scrollLinear.addView(titleView);
        TextView titleText = titleView.findViewById(R.id.titleText);
        titleText.setText(data.getDate());
    }

    /**
     * Adds one record row showing the URL-decoded circular logo, nickname, street and the
     * server-formatted creation time.
     */
    public void showContent(ListActiveRecord data) {
        View titleView = View.inflate(this, R.layout.active_record_item_content, null);
        scrollLinear.addView(titleView);
        ImageView image = titleView.findViewById(R.id.image);
        TextView nameText = titleView.findViewById(R.id.nameText);
        TextView addressText = titleView.findViewById(R.id.addressText);
        TextView timeText = titleView.findViewById(R.id.timeText);
        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(data.getLogo()),image);
        nameText.setText(data.getNickname());
        addressText.setText(data.getStreet());
        timeText.setText(data.getStrcreatetime());
    }

    /**
     *         刷新界面
     */
    public void changeRecord() {
        // Called when the service is found open and again after a successful purchase; it swaps
        // the cover for the list and then fetches the rows.
        coverLinear.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        loadNetActiveRecordList();
    }


    /**
     * Receives the debounced clicks that the view binding forwards from the four clickable views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.submitRel:
                loadNetActiveRecordBuy();
                break;
            // Tapping the banner opens the same chat screen as localBtnText when the partner has
            // not opened the permission.
            case R.id.hintLinear:
                appContext.startActivity(ChatDetailActivity.class, this);
                break;
            // Hides the banner and resets the list's top margin to 0, reversing the 50dp offset
            // set in showRecordList.
            case R.id.closeHintLinear:
                hintLinear.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
                layoutParams.topMargin = 0;
                scrollView.setLayoutParams(layoutParams);
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page analytics start and end calls are paired across onResume and onPause so each
        // visible period is counted once.
        MobclickAgent.onPageStart("活跃记录页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("活跃记录页面");
        MobclickAgent.onPause(this);
    }
}
