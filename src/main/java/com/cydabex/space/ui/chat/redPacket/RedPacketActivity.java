/*
 * Lets the user send a gold-coin red packet to the other chat member, whose id arrives in the
 * intent. The submit button is enabled only while the amount field has text. Tapping it posts the
 * amount, the title and user and device identifiers to the server; on success the result is
 * broadcast over EventBus and the activity closes. A result code of 100 opens a prompt that leads
 * to the recharge screen, and the title-bar button toggles a full-screen rules popup. Both popups
 * follow one pattern: calling their builder while one is open closes it instead.
 */
package com.cydabex.space.ui.chat.redPacket;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.DeviceManager;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.netConfig.ConfigData;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.TextViewMiddleBold;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.ui.me.gold.GoldRechargeActivity;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class RedPacketActivity extends BaseActivity {


    LinearLayout barBack;
    TextViewMiddleBold barTitle;
    ImageView barRightImage;
    LinearLayout barRight;
    EditText goldEdit;
    EditText descEdit;
    ImageView submitImage;

    /**
     * The recipient's user id, sent as tuserid.
     */
    private String otherUserId;


    /**
     * Non-null only while the rules popup is open; getPop uses it as its open/closed flag.
     */
    private PopupWindow popWin;
    private PopupWindow popWinHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_red_packet);
        ButterKnife.bind(this);

        initData();
        initEvent();
    }

    public void initData(){
        otherUserId = getIntent().getStringExtra("key0");

        barTitle.setText("金币红包");
        barRightImage.setImageResource(R.drawable.chat_red_pack_rule);

        // Starts disabled because the amount field is empty here; from then on the text watcher
        // keeps the enabled state in step with the field.
        submitImage.setEnabled(false);
    }

    public void initEvent(){
        goldEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text, even a single character, enables submit; only the length is checked.
                if (s.length() > 0) {
                    submitImage.setImageResource(R.drawable.chat_red_pack_btn_y);
                    submitImage.setEnabled(true);
                }else {
                    submitImage.setImageResource(R.drawable.chat_red_pack_btn_n);
                    submitImage.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone "0" is wiped. That runs the watcher again with empty text and disables
                // submit, so a zero typed into the empty field never stays.
                if (goldEdit.getText().toString().length() == 1 && "0".equals(goldEdit.getText().toString())) {
                    goldEdit.setText("");
                }
            }
        });
    }

    /**
     * Reached through the click listeners that the view binding sets on the three clickable views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.barRight:
                getPop();
                break;
            case R.id.submitImage:
                loadNetSendRedPacket();
                break;
        }
    }

    public void loadNetSendRedPacket(){
        mSVProgressHUD.showWithStatus("");
        // Declared final so the response callback below can read it.
        final String sendGold = goldEdit.getText().toString();
        String title;
        // An empty description falls back to a fixed default title; the same title is both sent to
        // the server and put in the event.
        if (StringUtils.isEmpty(descEdit.getText().toString())) {
            title = "另一半送金币喽";
        }else {
            title = descEdit.getText().toString();
        }
        final String finalTitle = title;
        // Request fields: the couple id from shared preferences, the sender's token, the
        // recipient, the title and the amount, then the client id, version, sign and mid.
        HashMap map = new HashMap<>();
        map.put("lovehomeid",SharedPreUtil.getInstance().getLoverTag());
        map.put("fuserid",appContext.getToken());
        map.put("tuserid",otherUserId);
        map.put("name",title);
        map.put("gold",sendGold);

        map.put("clientid", DeviceManager.getInstance().getCilentID());
        map.put("version", DeviceManager.getInstance().getAppVersionName());
        map.put("sign", URLManager.getInstance().getSign());
        map.put("mid", DeviceManager.getInstance().getMID());

        URLManager.getInstance().loadNetChatSendRedPacket(map, new ModelBackInter() {
            @Override
            public void success(String backResult) {
                StatusMain sMain = appContext.gson.fromJson(backResult,StatusMain.class);
                // Code 0 means the packet was sent. The event carries the amount, a fixed type
                // label, the title and the server's data field, and then the activity finishes.
                if (sMain.getCode() == 0) {
                    mSVProgressHUD.dismiss();
                    MessageEvent messageEvent = new MessageEvent<String>(AppConfig.EVENT_BUS_CHAT_RED_PACKET_CREATE);
                    // Uses the amount captured when the request was sent.
                    messageEvent.setFlag(sendGold);
                    messageEvent.setFlag1("金币红包");
                    messageEvent.setFlag2(finalTitle);
                    messageEvent.setFlag3(sMain.getData());
                    EventBus.getDefault().post(messageEvent);
                    finish();
                }else if(sMain.getCode() == 100){
                    mSVProgressHUD.dismiss();
                    getPopGotoRechargeHint();
                }else {
                    mSVProgressHUD.showErrorWithStatus(sMain.getMsg());
                }
            }

            @Override
            public void error(String errCode) {
                // On a request failure the error code text is shown in place of the progress.
                mSVProgressHUD.showErrorWithStatus(errCode);
            }
        });
    }

    //红包规则弹窗
    public void getPop() {
        // A second tap on the rules button while the popup is open closes it and returns.
        if (popWin != null) {
            popWin.dismiss();
            popWin = null;
            return;
        }
        View view = LayoutInflater.from(this).inflate(
                R.layout.pop_red_packet_rule, null);
        // A focusable full-screen window; with clipping disabled it may extend beyond the screen
        // bounds.
        popWin = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, true);

        popWin.setClippingEnabled(false);
        popWin.setAnimationStyle(R.style.AnimationPop2);
        popWin.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);

        // A touch anywhere on the content closes the popup; returning false leaves the event
        // unconsumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                if (popWin != null && popWin.isShowing()) {
                    popWin.dismiss();
                    popWin = null;
                }
                return false;
            }
        });
        // Covers dismissals not started here, such as a back press on the focusable window.
        // Clearing the field means the next getPop builds a new popup instead of only closing one.
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popWin != null) {
                    popWin.dismiss();
                    popWin = null;
                }
            }
        });
        final ImageView ruleImage = (ImageView) view.findViewById(R.id.image);

        ConfigData config = appContext.getAppConfig();
        if (config != null && config.getContentConfig() != null) {
            // The rule image URL comes from the app config and is URL-decoded; without a config
            // the image stays empty.
            GlideImageLoad.loadImage(StringUtils.getURLDecoder(config.getContentConfig().getChatRedPacketRule()),ruleImage);
        }

        ruleImage.setTag(R.id.id_temp,"123");
        // The click listener makes the image handle its own touches, so tapping the picture
        // doesn't reach the root's dismiss listener.
        ruleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    public void getPopGotoRechargeHint(){
        // Same toggle as getPop: an open prompt is closed and nothing new is built.
        if (popWinHint != null) {
            popWinHint.dismiss();
            popWinHint = null;
            return;
        }

        View view = LayoutInflater.from(this).inflate(
                R.layout.pop_goto_recharge_hint, null);

        popWinHint = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT,true);
        popWinHint.setClippingEnabled(false);
        popWinHint.setAnimationStyle(R.style.AnimationPop2);
        popWinHint.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        popWinHint.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popWinHint != null) {
                    popWinHint.dismiss();
                    popWinHint = null;
                }
            }
        });

        TextView titleText = (TextView) view.findViewById(R.id.titleText);
        TextView cancelText = (TextView) view.findViewById(R.id.cancelText);
        TextView okText = (TextView) view.findViewById(R.id.okText);

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling the builder again while the prompt is open closes it.
                getPopGotoRechargeHint();
            }
        });
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the prompt first, then opens the recharge screen and records the
                // analytics event.
                getPopGotoRechargeHint();
                appContext.startActivity(GoldRechargeActivity.class,RedPacketActivity.this);
                MobclickAgent.onEvent(getApplicationContext(), "chat", "金币红包-金币不足-跳转-充值页面");
            }
        });
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are paired in onResume and onPause, so the analytics page time covers
        // only the time the screen is visible.
        MobclickAgent.onPageStart("红包创建页面");
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("红包创建页面");
        MobclickAgent.onPause(this);
    }
}
