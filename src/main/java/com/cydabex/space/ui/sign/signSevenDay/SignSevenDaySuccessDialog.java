/*
 * Shows the result of a successful seven-day sign-in: a title, a sentence with the free-draw count
 * highlighted, a row of reward items and a rounded background sized to the content. setData must
 * be called before the first show, because onCreate reads the data; null data leaves the views as
 * laid out. The close button just dismisses, while the description and submit views dismiss and
 * open GoldLuckDrawActivity.
 */
package com.cydabex.space.ui.sign.signSevenDay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.AppContext;
import com.cydabex.space.been.sign.singSevenDay.signSuccess.Good;
import com.cydabex.space.been.sign.singSevenDay.signSuccess.SignSuccessData;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.ui.me.gold.GoldLuckDrawActivity;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 七天签到--签到成功
 */

public class SignSevenDaySuccessDialog extends Dialog {

    private Context context;
    private AppContext appContext;


    public SignSevenDaySuccessDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context=context;
        // Casts the application context to AppContext, which onViewClicked later uses to start the
        // draw activity.
        appContext= (AppContext) context.getApplicationContext();
    }


    ImageView closeImage;
    LinearLayout contentLinear;
    ImageView headImage;
    ImageView bgImage;
    TextView titleText;
    TextView descText;
    TextView submitText;
    LinearLayout giftLinear;
    LinearLayout rootView;


    /**
     * Read only in initData during onCreate, so calling setData after the dialog's first show has
     * no visible effect.
     */
    private SignSuccessData data;
    private ArrayList<ViewGroup> viewList=new ArrayList<>();

    public void setData(SignSuccessData data){
        this.data=data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_seven_day_success);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        rootView.getLayoutParams().width= JUtils.getScreenWidth();
        initData();
    }

    public void initData() {
        if(data==null){
            return;
        }
        titleText.setText(data.getTitle());
        // The fixed prefix is five characters, so the spans are 0–5, 5 to the end of the count
        // phrase, and the rest. Example: drawCount 2 makes data1 six characters, so the yellow
        // span covers 5–11 and the final white span runs 11–22.
        String data1 = data.getDrawCount()+"次免费抽奖";
        SpannableString spannableString = new SpannableString("恭喜您获得"+data1+"机会快去抽取更多金币吧");
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white_09)), 0, 5, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.yellow_ffea00)), 5, ("恭喜您获得"+data1).length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white_09)), ("恭喜您获得"+data1).length(), ("恭喜您获得"+data1+"机会快去抽取更多金币吧").length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        descText.setText(spannableString);

        // Each gap is 30% of the screen width divided by the number of goods; 1080 px and 3 goods
        // gives 108 px. The division is in double, so an empty list raises no error, and the loop
        // then adds nothing.
        int dp = (int) (JUtils.getScreenWidth()*0.3/data.getGoods().size());
        for(int i=0;i<data.getGoods().size();i++){
            Good good = data.getGoods().get(i);
            // A 1 px high Space goes before every item except the first, so n goods get n−1 gaps.
            if(i>=1){
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dp, 1);
                Space space = new Space(context);
                space.setLayoutParams(layoutParams);
                giftLinear.addView(space);
            }
            // Each inflated item must contain the ids image and nameText, or the casts below get
            // null views.
            View inflate = View.inflate(context, R.layout.dialog_sign_seven_day_success_item, null);
            giftLinear.addView(inflate);
            ImageView itemImage = (ImageView)inflate.findViewById(R.id.image);
            TextView itemText = (TextView) inflate.findViewById(R.id.nameText);
            GlideImageLoad.loadImage(StringUtils.getURLDecoder(good.getPic()), itemImage);
            itemText.setText(good.getText());
        }

        // Waits 100 ms so that contentLinear has a measured size, then matches bgImage to it and
        // loads the background with radius 15 at that size. If layout has not finished by then,
        // both sizes are 0.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                int width = contentLinear.getWidth();
                int height = contentLinear.getHeight();
                bgImage.getLayoutParams().width=width;
                bgImage.getLayoutParams().height=height;
                GlideImageLoad.loadImageRadiusAndOverride(R.drawable.pop_chat_detail_gift_no_friend_bg, bgImage,15,width,height);
            }
        }, 100);
    }


    /**
     * The description and submit views share one branch: log the event, dismiss, then start
     * GoldLuckDrawActivity through AppContext with this dialog's context.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.closeImage:
                MobclickAgent.onEvent(getContext(), "signSevenDay", "签到操作-完成-关闭");
                dismiss();
                break;
            case R.id.descText:
            case R.id.submitText:
                MobclickAgent.onEvent(getContext(), "signSevenDay", "签到操作-完成-抽奖页面");
                dismiss();
                appContext.startActivity(GoldLuckDrawActivity.class,context);
                break;
        }
    }
}
