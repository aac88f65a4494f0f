/*
 * Shows a dialog with the user's seven-day sign-in status and lets them sign in for the current
 * day. onCreate inflates and binds the layout; initData then collects the day cells from two rows
 * into viewList in display order and requests the status. show(String) decodes the encrypted reply
 * and styles cell i from info i. The cell in state 2 records its id in ssid and becomes clickable.
 * signDo sends ssid; on success it opens SignSevenDaySuccessDialog and closes this dialog.
 */
package com.cydabex.space.ui.sign.signSevenDay;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.AppContext;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.sign.singSevenDay.SeriesSignInfo;
import com.cydabex.space.been.sign.singSevenDay.SignSevenDayData;
import com.cydabex.space.been.sign.singSevenDay.signSuccess.SignSuccessData;
import com.cydabex.space.common.TextViewMiddleBold;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 七天签到
 */

public class SignSevenDayDialog extends Dialog {

    private Context context;
    private AppContext appContext;
    /**
     * Id of the day whose state is 2, written in show and sent by signDo. It stays 0 until such a
     * day arrives, and onViewClicked treats 0 as already signed today.
     */
    private int ssid;
    /**
     * Day cells in display order, first row then second row; entry i is paired with entry i of
     * getSeriesSignInfos.
     */
    private ArrayList<ViewGroup> viewList=new ArrayList<>();

    /**
     * Casts the application context to AppContext, so the app's Application class must be
     * AppContext or this throws ClassCastException.
     */
    public SignSevenDayDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context=context;
        appContext= (AppContext) context.getApplicationContext();
    }


    /**
     * Assigned by SignSevenDayDialog_ViewBinding during ButterKnife.bind in onCreate; null before
     * then.
     */
    TextViewMiddleBold numText;
    LinearLayout firstLinear;
    LinearLayout secondLinear;
    LinearLayout luckDrawLinear;
    TextView submitText;
    ImageView closeImage;
    LinearLayout rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_seven_day);
        // Binding has to come before initData, which reads rootView, firstLinear and secondLinear.
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        setCanceledOnTouchOutside(false);
        // Mutates the existing layout params so that the root spans the screen width reported by
        // JUtils.
        rootView.getLayoutParams().width= JUtils.getScreenWidth();
        for (int i = 0; i < firstLinear.getChildCount(); i++) {
            View view = firstLinear.getChildAt(i);
            // Matches by class-name substring; children that don't match are skipped, so viewList
            // indices count only the day cells.
            if (view.getClass().getName().contains("LinearLayout")) {
                viewList.add((LinearLayout) view);
            }
        }
        for (int i = 0; i < secondLinear.getChildCount(); i++) {
            View view = secondLinear.getChildAt(i);
            if (view.getClass().getName().contains("LinearLayout")) {
                viewList.add((LinearLayout) view);
            }else if(view.getClass().getName().contains("RelativeLayout")){
                viewList.add((RelativeLayout) view);
            }
        }
        // Requested only after viewList is filled, because show indexes into it.
        loadSignSevenDay();
    }

    public void loadSignSevenDay(){
        // The error callback is empty, so a failed request leaves the cells as they are in the
        // layout.
        URLManager.getInstance().loadSignSevenDay(appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String json) {
                show(json);
            }

            @Override
            public void error(String msg) {
            }
        });
    }


    /**
     * Overloads Dialog.show() rather than overriding it. The reply is accepted only when it parses
     * and has code 0; its data is DES-decrypted and parsed as SignSevenDayData. Anything else
     * leaves the dialog unchanged.
     */
    public void show(String json) {
        EncryptionMain encryptionMain = appContext.fromJson(json, EncryptionMain.class);
        if (encryptionMain != null) {
            if (encryptionMain.getCode() == 0) {
                String s = DESUtil.decryptText(encryptionMain.getData());
                SignSevenDayData signSevenDayData = appContext.fromJson(s, SignSevenDayData.class);
                if (signSevenDayData == null) {
                    return;
                }

                try {
                    String seriesTimesTxt = signSevenDayData.getSeriesTimesTxt();
                    // Splitting on single digits makes split[0] the text before the first digit,
                    // so length is that digit's index. Example: "Signed 3 days" gives length 7, so
                    // 0–7 is white, 7–8 (the "3") is yellow and the rest white. With no digit,
                    // length+1 runs past the text; setSpan throws, the catch swallows it and
                    // numText is left unset.
                    String[] split = seriesTimesTxt.split("[\\d]");
                    int length = split[0].length();

                    SpannableString spannableString = new SpannableString(seriesTimesTxt);
                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)), 0, length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.yellow_ffea00)), length, length+1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)), length+1, seriesTimesTxt.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    numText.setText(spannableString);
                }catch (Exception e){}

                // Cell i styles info i, so viewList.get throws if the server sends more infos than
                // there are collected cells.
                for (int i = 0; i < signSevenDayData.getSeriesSignInfos().size(); i++) {
                    ViewGroup viewGroup;
                    TextView textView ;
                    ImageView imageView ;
                    TextView textView2 ;
                    SeriesSignInfo seriesSignInfo = signSevenDayData.getSeriesSignInfos().get(i);
                    // the seventh day is laid out as a RelativeLayout
                    if(i==6){
                        viewGroup = (RelativeLayout)viewList.get(i);
                        textView = (TextView) ((RelativeLayout)viewGroup).getChildAt(0);
                        imageView = (ImageView) ((RelativeLayout)viewGroup).getChildAt(1);
                        textView2 = (TextView) ((RelativeLayout)viewGroup).getChildAt(2);
                    }else{
                        viewGroup = (LinearLayout)viewList.get(i);
                        textView = (TextView) ((LinearLayout)viewGroup).getChildAt(0);
                        imageView = (ImageView)((LinearLayout)viewGroup).getChildAt(1);
                        textView2 = (TextView) ((LinearLayout)viewGroup).getChildAt(2);
                    }
                    textView.setText(seriesSignInfo.getTitle());
                    textView2.setText(seriesSignInfo.getTips());
                    // State 0 gets dark and grey text, the item's own picture and a grey
                    // background. State 1 gets white text, the fixed success image and a red
                    // background. State 2 is styled like 1 but shows its own picture and is made
                    // clickable. Any other value keeps the layout's defaults.
                    switch (seriesSignInfo.getState()) {
                        case 0:
                            textView.setTextColor(context.getResources().getColor(R.color.black_222222));
                            textView2.setTextColor(context.getResources().getColor(R.color.grey_bbbbbb));
                            GlideImageLoad.loadImageNoPlace(StringUtils.getURLDecoder(seriesSignInfo.getPic()), imageView);
                            viewGroup.setBackgroundResource(R.drawable.bg_radius_10_grey);
                            break;

                        case 1:
                            textView.setTextColor(Color.WHITE);
                            textView2.setTextColor(context.getResources().getColor(R.color.white_05));
                            GlideImageLoad.loadImageNoPlace(R.drawable.sign_seven_success, imageView);
                            viewGroup.setBackgroundResource(R.drawable.bg_radius_10_gradual_90_red_to_red_s);
                            break;

                        case 2:
                            textView.setTextColor(Color.WHITE);
                            textView2.setTextColor(context.getResources().getColor(R.color.white_05));
                            GlideImageLoad.loadImageNoPlace(StringUtils.getURLDecoder(seriesSignInfo.getPic()),imageView);
                            viewGroup.setBackgroundResource(R.drawable.bg_radius_10_gradual_90_red_to_red_s);
                            // If several items are in state 2, ssid keeps the last one's id, and
                            // every one of those cells calls signDo with that value.
                            ssid=seriesSignInfo.getId();
                            viewGroup.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    signDo();
                                }
                            });
                            break;
                    }
                }
            }
        }

    }


    /**
     * Reached through the binding's listeners on closeImage and submitText.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.closeImage:
                dismiss();
                break;
            case R.id.submitText:
                // Zero means show found no state-2 day, or has not returned yet. The tap logs an
                // analytics event, shows a toast and closes the dialog without sending a request.
                if(ssid==0){
                    MobclickAgent.onEvent(getContext(), "signSevenDay", "您今天已经签到过啦");
                    JUtils.Toast("您今天已经签到过啦～");
                    dismiss();
                    return;
                }
                signDo();
                break;
        }
    }

    /**
     * On code 0 the decrypted SignSuccessData goes to a new success dialog built with the same
     * context. It is shown before this one is dismissed. A failed request, a non-zero code or a
     * null parse leaves this dialog open.
     */
    public void signDo() {
        MobclickAgent.onEvent(getContext(), "signSevenDay", "签到操作");
        URLManager.getInstance().loadSignSevenDayDo(appContext.getToken(), ssid, new ModelBackInter() {
            @Override
            public void success(String json) {
                EncryptionMain encryptionMain = appContext.fromJson(json, EncryptionMain.class);
                if (encryptionMain != null) {
                    if (encryptionMain.getCode() == 0) {
                        String s = DESUtil.decryptText(encryptionMain.getData());
                        SignSuccessData signSevenDayData = appContext.fromJson(s, SignSuccessData.class);
                        if (signSevenDayData == null) {
                            return;
                        }
                        SignSevenDaySuccessDialog dialog = new SignSevenDaySuccessDialog(context);
                        dialog.setData(signSevenDayData);
                        dialog.show();
                        MobclickAgent.onEvent(getContext(), "signSevenDay", "签到操作-成功");
                        dismiss();
                    }
                }
            }

            @Override
            public void error(String msg) {

            }
        });
    }
}
