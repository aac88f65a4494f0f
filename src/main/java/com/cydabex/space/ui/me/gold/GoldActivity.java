/*
 * Shows the user's gold balance and a two-column grid of goods bought with gold, and opens the
 * record, recharge and luck-draw screens. Each onResume calls loadGoldExchangeGoodsList, whose
 * success callback passes the raw response to showExchangeGoodsList. That method parses an
 * envelope, decrypts its data with DESUtil, and fills the balance, background image and goods
 * grid. Tapping an item's button asks for confirmation and calls loadGoldExchange, which on
 * success reloads the list so the grid is rebuilt.
 */
package com.cydabex.space.ui.me.gold;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.gold.goldExchangeGoods.GoldExchangeGoodsData;
import com.cydabex.space.been.gold.goldExchangeGoods.Good;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.PopUtil;
import com.cydabex.space.common.TextViewMiddleBold;
import com.cydabex.space.common.ZyDialog;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 金币详情
 */
public class GoldActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextViewMiddleBold barTitle;
    @BindView(R.id.barRightImage)
    ImageView barRightImage;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.bgImage)
    ImageView bgImage;
    @BindView(R.id.goldText)
    TextView goldText;
    @BindView(R.id.goRechargeText)
    TextView goRechargeText;
    @BindView(R.id.rechargeText)
    TextView rechargeText;
    @BindView(R.id.luckDrawText)
    TextView luckDrawText;
    @BindView(R.id.goldExchangeLinear)
    LinearLayout goldExchangeLinear;
    @BindView(R.id.scrollLinear)
    LinearLayout scrollLinear;
    @BindView(R.id.descText)
    LinearLayout descText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gold);
        // dark status bar icons
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        MobclickAgent.onEvent(getApplicationContext(), "goldDetail", "金币详情");
        barTitle.setText("金币");
        barRightImage.setImageResource(R.drawable.gold_record);

        SpannableString textSpan = new SpannableString("抽奖金币翻倍>");
        // The span runs from 0 to 7, the full length of the seven-character label, so the whole
        // text including the trailing > is underlined.
        textSpan.setSpan(new UnderlineSpan(), 0, 7, 0);//下划线
        luckDrawText.setText(textSpan);

    }

    /**
     * 获取金币兑换商品列表
     */

    public void loadGoldExchangeGoodsList() {
        URLManager.getInstance().loadGoldExchangeGoodsList(appContext.getToken(), new ModelBackInter() {

                    @Override
                    public void success(String data) {
                        showExchangeGoodsList(data);
                    }

                    @Override
                    public void error(String msg) {

                    }
                });
    }

    public void showExchangeGoodsList(String data) {
        // The response is an envelope: a null parse or any code other than 0 stops here, leaving
        // the previous balance and grid on screen.
        final EncryptionMain encryptionMain = appContext.fromJson(data, EncryptionMain.class);
        if (encryptionMain == null || encryptionMain.getCode() != 0) {
            return;
        }
        // The envelope's data field is decrypted with DESUtil and the resulting text is parsed
        // into the goods model.
        final String dataJson = DESUtil.decryptText(encryptionMain.getData());
        final GoldExchangeGoodsData model = appContext.fromJson(dataJson, GoldExchangeGoodsData.class);
        if(model==null){
            return;
        }

        // Appending an empty string hands setText text rather than a number it could read as a
        // resource id.
        goldText.setText(model.getGold() + "");
        GlideImageLoad.loadImage(StringUtils.getURLDecoder(model.getBackgroundPic()), bgImage);
        // Setting this listener replaces the one ButterKnife installed, so from now on a tap opens
        // the popup with the latest model instead of reaching onViewClicked.
        descText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popExchangeDesc(model);
            }
        });
        // A null goods list returns before removeAllViews, so rows from an earlier load stay; an
        // empty list clears the grid and builds no rows.
        if(model.getGoods()==null){
            return;
        }
        goldExchangeLinear.removeAllViews();
        final List<Good> goods = model.getGoods();
        // Each item takes half the screen width after 45dp of margins; at 1080px wide, if
        // dip2px(45) gives 135px, each item is (1080 - 135) / 2 = 472px.
        int itemWidth=(JUtils.getScreenWidth()-JUtils.dip2px(45))/2;
        LinearLayout linearLayout;
        int pageCount = (int) Math.ceil((double)goods.size()/2);
        for (int i = 0; i < pageCount; i++) {
            linearLayout = new LinearLayout(this);
            linearLayout.setBackgroundColor(getResources().getColor(R.color.white));
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            goldExchangeLinear.addView(linearLayout);
            // Row i holds goods 2i and 2i+1, so the count returned here must not exceed the goods
            // left from index 2i, or the lookup below goes out of range.
            int HItemNum = StringUtils.getCurHNum(goods.size(), 2, pageCount, i);

            for (int j = 0; j < HItemNum; j++) {
                LinearLayout itemLayout = (LinearLayout) View.inflate(this, R.layout.gold_exchange_goods_item, null);
                linearLayout.addView(itemLayout);
                LinearLayout rootView=itemLayout.findViewById(R.id.rootView);
                ImageView image=itemLayout.findViewById(R.id.image);
                TextView nameText=itemLayout.findViewById(R.id.nameText);
                TextView priceText=itemLayout.findViewById(R.id.priceText);
                TextView submitText=itemLayout.findViewById(R.id.submitText);
                rootView.getLayoutParams().width=itemWidth;
                image.getLayoutParams().width=itemWidth-JUtils.dip2px(2);
                image.getLayoutParams().height=itemWidth-JUtils.dip2px(2);
                final Good  good=goods.get( i* 2 + j);
                GlideImageLoad.loadImageRadiusAndOverride(good.getPic(), image,10,itemWidth,itemWidth);
                nameText.setText(good.getTitle());
                priceText.setText(good.getGold()+"");
                submitText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The exchange runs only after the user confirms; cancelling does nothing.
                        // The good is a final local, so each button exchanges its own item.
                        new ZyDialog(GoldActivity.this,false, "确定兑换此商品吗?", "", "确定", "取消", new ZyDialog.OnClickListener() {
                            @Override
                            public void onYesClick() {
                                 loadGoldExchange(good.getId());
                            }

                            @Override
                            public void onNoClick() {

                            }
                        }).showDialog();
                    }
                });

            }
        }
    }
    /**
     * 兑换金币商品
     */
    public void loadGoldExchange(int goodsId) {
        URLManager.getInstance().loadGoldExchange(appContext.getToken(),goodsId, new ModelBackInter() {

            @Override
            public void success(String data) {
                // A null parse is ignored; code 0 shows the server message as success and reloads
                // the list so balance and grid reflect the spent gold, any other code shows the
                // message as an error.
                final StatusMain statusMain = appContext.fromJson(data, StatusMain.class);
                if (statusMain == null)
                    return;
                if (statusMain.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                    loadGoldExchangeGoodsList();
                } else {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                }
            }

            @Override
            public void error(String msg) {
            }
        });
    }

    @OnClick({R.id.barBack, R.id.barRight, R.id.goRechargeText, R.id.rechargeText, R.id.luckDrawText, R.id.descText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.barRight://金币记录

                appContext.startActivity(GoldRecordActivity.class, GoldActivity.this);
                break;
            case R.id.goRechargeText://去充值
            // Both recharge entries fall through to the same screen. descText has no case, so a
            // tap on it before the list loads does nothing here.
            case R.id.rechargeText://充值
                appContext.startActivity(GoldRechargeActivity.class, GoldActivity.this);
                break;
            case R.id.luckDrawText://抽奖金币翻倍

                appContext.startActivity(GoldLuckDrawActivity.class, GoldActivity.this);
                break;
        }
    }
    /**
     * 兑换说明
     */
    public void popExchangeDesc(GoldExchangeGoodsData model) {
        final View popView = PopUtil.getInstance().getView(this, R.layout.pop_gold_exchange_desc, true);
        if (popView == null)
            return;
        final ImageView image=popView.findViewById(R.id.image);
        final LinearLayout contentLinear=popView.findViewById(R.id.contentLinear);
        final TextView titleText=popView.findViewById(R.id.titleText);
        // This local shadows the descText field and refers to the popup's own text view.
        final TextView descText=popView.findViewById(R.id.descText);
        GlideImageLoad.loadImage(StringUtils.getURLDecoder(model.getWx_gzh_pic()), image);
        try {
            // The help text is split at the full-width colon: before it goes to the title, after
            // it to the description and clipboard. Without that colon the title gets the whole
            // text and the rest is skipped by the catch; a null text skips all three.
            final String str[] = model.getHelp_text().split("：");
            titleText.setText(str[0]);
            descText.setText(str[1]);
            contentLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JUtils.copyToClipboard(str[1]);
                    JUtils.Toast("微信号已复制到粘贴板");
                }
            });
        }catch (Exception e){

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the balance after returning from the recharge,
        // luck-draw or record screens.
        loadGoldExchangeGoodsList();
        MobclickAgent.onPageStart("金币详情页面"); //统计页面
        MobclickAgent.onResume(this);       //统计时长

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("金币详情页面"); //统计页面
        MobclickAgent.onPause(this);    //统计时长

    }
}
