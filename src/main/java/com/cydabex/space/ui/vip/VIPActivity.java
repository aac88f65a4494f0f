/*
 * Shows a membership purchase screen. It fetches an encrypted membership description, decrypts it,
 * and uses it to fill profile images, status text and three price cards. The user picks a card and
 * a payment method, and a purchase then runs in two steps. The chosen card's tags are copied into
 * memberid, money and title, and payFlag selects the Wx or Alipay path. loadNetSubmit creates an
 * order, then wxAndAlipaySubmit requests payment data for it and hands that to WxpayDao or
 * AlipayDao. Results come back through alipayInterCallBack or as EventBus messages, and success
 * reloads the description and posts EVENT_BUS_MAIN_VIP_PAY_SUCCESS.
 */
package com.cydabex.space.ui.vip;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.netConfig.ConfigData;
import com.cydabex.space.been.netConfig.vipImage.CategoryItem;
import com.cydabex.space.been.pay.wxPay.WxPay;
import com.cydabex.space.been.vip.VipData;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.control.daoAliPay.AlipayDao;
import com.cydabex.space.control.daoAliPay.AlipayInterCallBack;
import com.cydabex.space.control.daoWxPay.WxpayDao;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.cydabex.space.volley.StringCallBack;
import com.cydabex.space.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VIPActivity extends BaseActivity {

    @BindView(R.id.barBackImg)
    ImageView barBackImg;
    @BindView(R.id.barBack)
    LinearLayout barBack;


    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRel)
    RelativeLayout barRel;

    @BindView(R.id.manImage)
    ImageView manImage;
    @BindView(R.id.womanImage)
    ImageView womanImage;
    @BindView(R.id.loversLinear)
    LinearLayout loversLinear;


    @BindView(R.id.nameText)
    TextView nameText;
    @BindView(R.id.descText)
    TextView descText;
    @BindView(R.id.personLinear)
    LinearLayout personLinear;
    @BindView(R.id.hintText2)
    TextView hintText2;
    @BindView(R.id.headBgImage)
    ImageView headBgImage;

    @BindView(R.id.crownImage)
    ImageView crownImage;

    @BindView(R.id.submitText)
    TextView submitText;

    @BindView(R.id.selectWxImage)
    ImageView selectWxImage;
    @BindView(R.id.selectAlipayImage)
    ImageView selectAlipayImage;
    @BindView(R.id.selectWxLinear)
    LinearLayout selectWxLinear;
    @BindView(R.id.selectAlipayLinear)
    LinearLayout selectAlipayLinear;


    @BindView(R.id.timeLengthText)
    TextView timeLengthText;
    @BindView(R.id.priceText)
    TextView priceText;
    @BindView(R.id.originPriceText)
    TextView originPriceText;
    @BindView(R.id.priceLinear)
    LinearLayout priceLinear;


    @BindView(R.id.priceTextTwo)
    TextView priceTextTwo;
    @BindView(R.id.originPriceTextTwo)
    TextView originPriceTextTwo;
    @BindView(R.id.priceLinearTwo)
    LinearLayout priceLinearTwo;
    @BindView(R.id.priceTextThree)
    TextView priceTextThree;
    @BindView(R.id.originPriceTextThree)
    TextView originPriceTextThree;


    @BindView(R.id.priceLinearThree)
    LinearLayout priceLinearThree;
    @BindView(R.id.timeLengthTextTwo)
    TextView timeLengthTextTwo;
    @BindView(R.id.timeLengthTextThree)
    TextView timeLengthTextThree;


    @BindView(R.id.hintLinear)
    LinearLayout hintLinear;
    @BindView(R.id.hintText)
    TextView hintText;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.submitText2)
    TextView submitText2;
    @BindView(R.id.moreImageLinear)
    LinearLayout moreImageLinear;
    @BindView(R.id.womanImageLinear)
    LinearLayout womanImageLinear;

    private int payFlag = 1;//1 微信支付 2 支付宝支付
    /**
     * Base width of one price card in pixels, computed once in initData and reused by
     * changeSelectPrice each time it resets or enlarges the cards.
     */
    private int width;
    /**
     * Card index (0, 1 or 2) passed as a string extra under "key0". When set, show selects that
     * card and starts a purchase at once; when empty, the middle card is selected.
     */
    private String targetVipPosition;

    /**
     * Stays false until show has written the tier tags onto all three cards. changeSelectPrice
     * reads those tags with getTag().toString(), so clicks before then are ignored rather than
     * failing on missing tags.
     */
    private boolean isAllowSelectVipItem;



    /**
     * Values copied from the selected card's tags: tier id, discounted price and tier description.
     * They are sent with the order and payment requests and stay null until a card has been
     * selected.
     */
    private String memberid;
    private String money;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip);
        appContext.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // Views must be bound before initData runs, because initData immediately resizes and
        // styles the bound views.
        ButterKnife.bind(this);
        // The isRegistered check keeps a repeated register call from throwing. The matching
        // unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initData();
        initEvent();
    }

    public void initData() {
        targetVipPosition = getIntent().getStringExtra("key0");

        // The layout is drawn under the status bar because of the fullscreen flag. Padding the bar
        // and pushing hintLinear down by the status bar height keeps them clear of it.
        barRel.setPadding(0, JUtils.getStatusBarHeight(), 0, 0);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) hintLinear.getLayoutParams();
        layoutParams.topMargin = JUtils.dip2px(50) + JUtils.getStatusBarHeight();
        hintLinear.setLayoutParams(layoutParams);

        barTitle.setText("开通会员");

        // Three cards share the screen width minus 90dp of margins. For example, a 1080px screen
        // at density 3 gives (1080 - 270) / 3 = 270px per card.
        width = (JUtils.getScreenWidth() - JUtils.dip2px(90)) / 3;
        priceLinear.getLayoutParams().width = width;
        priceLinear.getLayoutParams().height = StringUtils.getHeightFromWidth(width, 100, 130);
        priceLinearTwo.getLayoutParams().width = width;
        priceLinearTwo.getLayoutParams().height = StringUtils.getHeightFromWidth(width, 100, 130);
        priceLinearThree.getLayoutParams().width = width;
        priceLinearThree.getLayoutParams().height = StringUtils.getHeightFromWidth(width, 100, 130);

        ConfigData appConfig = appContext.getAppConfig();
        // When the config or its content config is null, changeSelectPay is not called, so the
        // payment icons keep their layout defaults while payFlag stays 1.
        if(appConfig != null && appConfig.getContentConfig() != null){
            // Any switch value other than 1 hides the Wx option and forces the Alipay path, so a
            // purchase can never go to a hidden method.
            if(appConfig.getContentConfig().getWxPaySwitch() != 1){
                selectWxLinear.setVisibility(View.GONE);
                payFlag = 2;
                changeSelectPay();
            }else {
                changeSelectPay();
            }
        }

        loadNetVIPDesc();
        showMoreImage();
    }


    public void initEvent() {
        // View.OnScrollChangeListener exists only from API 23. On older devices the bar keeps its
        // initial background and never fades in.
        if (Build.VERSION.SDK_INT >= 23) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    changeBarColor(scrollY);
                }
            });

        }
    }

    /**
     * Fades the bar in as the page scrolls. Alpha is scrollY / 4, capped at 255. For example,
     * scrollY 400 gives alpha 100, and scrollY 1200 gives 300, which is capped to fully opaque.
     * Zero or negative scroll makes the bar transparent.
     */
    public void changeBarColor(int scrollY) {
        int alpha = scrollY / 4;
        if (scrollY > 0) {
            if (alpha <= 255) {
                barRel.setBackgroundColor(Color.argb(alpha, 0x5c, 0x5b, 0x69));
            } else {
                barRel.setBackgroundColor(Color.argb(255, 0x5c, 0x5b, 0x69));
            }
        } else {
            barRel.setBackgroundColor(Color.argb(0, 0x5c, 0x5b, 0x69));
        }

    }

    /**
     * Every card is first reset to the normal size, text sizes and outer margins. Only the chosen
     * card is then enlarged, so one call fully replaces the previous selection. A flag outside 0
     * to 2 performs only the reset and leaves memberid, money and title unchanged.
     */
    public void changeSelectPrice(int flag) {
        if (!isAllowSelectVipItem) {
            return;
        }

        timeLengthText.setTextSize(14);
        timeLengthTextTwo.setTextSize(14);
        timeLengthTextThree.setTextSize(14);
        priceText.setTextSize(30);
        priceTextTwo.setTextSize(30);
        priceTextThree.setTextSize(30);


        priceLinear.getLayoutParams().width = width;
        priceLinear.getLayoutParams().height = StringUtils.getHeightFromWidth(width, 100, 130);
        // The card parents must be RelativeLayouts, or these casts fail. The first card gets a
        // 10dp left margin and the third a 10dp right margin when not selected.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) priceLinear.getLayoutParams();
        layoutParams.leftMargin = JUtils.dip2px(10);
        priceLinear.setLayoutParams(layoutParams);

        priceLinearTwo.getLayoutParams().width = width;
        priceLinearTwo.getLayoutParams().height = StringUtils.getHeightFromWidth(width, 100, 130);
        priceLinearThree.getLayoutParams().width = width;
        priceLinearThree.getLayoutParams().height = StringUtils.getHeightFromWidth(width, 100, 130);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) priceLinearThree.getLayoutParams();
        layoutParams1.rightMargin = JUtils.dip2px(10);
        priceLinearThree.setLayoutParams(layoutParams1);

        // The selected card grows by 15dp. Its outer margin is set to 0 so the extra width spreads
        // outward instead of pushing into the neighbouring cards.
        int width2 = width + JUtils.dip2px(15);
        switch (flag) {
            case 0:
                timeLengthText.setTextSize(17);
                priceText.setTextSize(33);
                priceLinear.getLayoutParams().width = width2;
                priceLinear.getLayoutParams().height = StringUtils.getHeightFromWidth(width2, 100, 130);
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) priceLinear.getLayoutParams();
                layoutParams2.leftMargin = JUtils.dip2px(0);
                priceLinear.setLayoutParams(layoutParams2);
                memberid = priceLinear.getTag().toString();
                money = priceLinear.getTag(R.id.id_temp).toString();
                title = priceLinear.getTag(R.id.id_temp1).toString();
                break;
            case 1:
                timeLengthTextTwo.setTextSize(17);
                priceTextTwo.setTextSize(33);
                priceLinearTwo.getLayoutParams().width = width2;
                priceLinearTwo.getLayoutParams().height = StringUtils.getHeightFromWidth(width2, 100, 130);
                memberid = priceLinearTwo.getTag().toString();
                money = priceLinearTwo.getTag(R.id.id_temp).toString();
                title = priceLinearTwo.getTag(R.id.id_temp1).toString();
                break;
            case 2:
                timeLengthTextThree.setTextSize(17);
                priceTextThree.setTextSize(33);
                priceLinearThree.getLayoutParams().width = width2;
                priceLinearThree.getLayoutParams().height = StringUtils.getHeightFromWidth(width2, 100, 130);
                RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) priceLinearThree.getLayoutParams();
                layoutParams3.rightMargin = JUtils.dip2px(0);
                priceLinearThree.setLayoutParams(layoutParams3);
                memberid = priceLinearThree.getTag().toString();
                money = priceLinearThree.getTag(R.id.id_temp).toString();
                title = priceLinearThree.getTag(R.id.id_temp1).toString();
                break;
        }
    }

    public void loadNetVIPDesc() {
        // The lover tag and token decide which description the server returns. Errors are ignored,
        // so a failed request leaves the screen as it was.
        ModelImpl.getInstance().loadNetVIPDesc(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String data) {
                show(data);
            }

            @Override
            public void error(String requestSNID) {
            }
        });
    }

    /**
     * Parses the wrapper, stops quietly on a non-zero code, and DES-decrypts the data field into
     * VipData before filling the screen. It runs again after each successful payment to refresh
     * the membership status.
     */
    public void show(String data) {

        EncryptionMain encryptionMain = appContext.gson.fromJson(data, EncryptionMain.class);
        if (encryptionMain.getCode() != 0) {
            return;
        }
        String s = DESUtil.decryptText(encryptionMain.getData());
        VipData vipData = appContext.gson.fromJson(s, VipData.class);

        showVipPerson(vipData);

        GlideImageLoad.loadImageBackgroundCircle(StringUtils.getURLDecoder(vipData.getFlogo()), manImage);
        // A lover tag of "0" shows only one profile image. hintText2 is made INVISIBLE rather than
        // GONE, so its space in the layout is kept.
        if ("0".equals(SharedPreUtil.getInstance().getLoverTag())) {
            womanImageLinear.setVisibility(View.GONE);
            hintText2.setVisibility(View.INVISIBLE);
        } else {
            GlideImageLoad.loadImageBackgroundCircle(StringUtils.getURLDecoder(vipData.getTlogo()), womanImage);
        }
        nameText.setText(vipData.getNickname());
        descText.setText(vipData.getExpireDesc());

        // Only isvip 1 switches the header, crown and both submit labels to the renewal look.
        // Other values keep the layout defaults.
        if (vipData.getIsvip() == 1) {
            headBgImage.setImageResource(R.drawable.vip_head_bg_y);
            crownImage.setImageResource(R.drawable.vip_crown_y);
            submitText.setText("立即续费");
            submitText2.setText("立即续费");
        }

        // The listMember entries at indices 0, 1 and 2 fill the three cards in order, so the list
        // must hold at least three entries. On each card, the default tag holds the tier id,
        // id_temp the discounted money and id_temp1 the type description, which changeSelectPrice
        // later reads back.
        timeLengthText.setText(vipData.getListMember().get(0).getTypeDesc());
        priceText.setText(vipData.getListMember().get(0).getDiscountMoney() + "");
        originPriceText.setText("¥" + vipData.getListMember().get(0).getMoney());
        originPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        priceLinear.setTag(vipData.getListMember().get(0).getId());
        priceLinear.setTag(R.id.id_temp, vipData.getListMember().get(0).getDiscountMoney());
        priceLinear.setTag(R.id.id_temp1, vipData.getListMember().get(0).getTypeDesc());

        timeLengthTextTwo.setText(vipData.getListMember().get(1).getTypeDesc());
        priceTextTwo.setText(vipData.getListMember().get(1).getDiscountMoney() + "");
        originPriceTextTwo.setText("¥" + vipData.getListMember().get(1).getMoney());
        originPriceTextTwo.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        priceLinearTwo.setTag(vipData.getListMember().get(1).getId());
        priceLinearTwo.setTag(R.id.id_temp, vipData.getListMember().get(1).getDiscountMoney());
        priceLinearTwo.setTag(R.id.id_temp1, vipData.getListMember().get(1).getTypeDesc());

        timeLengthTextThree.setText(vipData.getListMember().get(2).getTypeDesc());
        priceTextThree.setText(vipData.getListMember().get(2).getDiscountMoney() + "");
        originPriceTextThree.setText("¥" + vipData.getListMember().get(2).getMoney());
        originPriceTextThree.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        priceLinearThree.setTag(vipData.getListMember().get(2).getId());
        priceLinearThree.setTag(R.id.id_temp, vipData.getListMember().get(2).getDiscountMoney());
        priceLinearThree.setTag(R.id.id_temp1, vipData.getListMember().get(2).getTypeDesc());

        // Selection is enabled only now that every card carries its tags.
        isAllowSelectVipItem = true;
        if (StringUtils.isEmpty(targetVipPosition)) {
            changeSelectPrice(1);
        } else {
            // The target position is parsed as an int and passed to changeSelectPrice, so a value
            // outside 0 to 2 selects nothing new. The purchase then starts right away with
            // whatever selection is current.
            changeSelectPrice(StringUtils.getIntFromString(targetVipPosition));
            loadNetSubmit();
        }

    }

    public void showMoreImage() {
        ConfigData appConfig = appContext.getAppConfig();
        // Builds a grid of feature tiles from the IAP category items in the app config. Nothing is
        // added when the config, its IAP part or the item list is null or empty.
        if (appConfig == null || appConfig.getIAP() == null||appConfig.getIAP().getCategoryItem()==null) {
            return;
        }
        if (appConfig.getIAP().getCategoryItem().size() == 0) {
            return;
        }
        List<CategoryItem> categoryItem = appConfig.getIAP().getCategoryItem();
        List<CategoryItem> categoryItemTemp = new ArrayList<>();
        for (CategoryItem item : categoryItem) {
            // The first item found with a null issingle causes the whole unfiltered list to be
            // appended and ends the loop. Items already added by earlier iterations stay in
            // categoryItemTemp.
            if (item.getIssingle() == null) {
                categoryItemTemp.addAll(categoryItem);
                break;
            }

            // issingle is a comma list; only the first field and, when there are exactly two
            // fields, the second are checked. For example, "1,2" is kept for both lover tags, "2"
            // only when the tag is not "0", and "3,1,2" only when the tag is "0".
            String iSsingle = item.getIssingle();
            String[] split = iSsingle.split(",");
            if (split == null) {
                continue;
            }
            String s1 = split[0];

            String s2 = null;
            if (split.length == 2) {
                s2 = split[1];
            }

            if ("0".equals(SharedPreUtil.getInstance().getLoverTag())) {//单身 单恋
                if ("1".equals(s1) || "1".equals(s2)) {
                    categoryItemTemp.add(item);
                }
            } else {//恋爱
                if ("2".equals(s1) || "2".equals(s2)) {
                    categoryItemTemp.add(item);
                }
            }


        }


        // This local width hides the price-card field of the same name, and nameText below hides
        // the bound field. For example, 7 items with 3 per row give ceil(7 / 3.0) = 3 rows, and an
        // empty list gives 0 rows and no views.
        int width = (JUtils.getScreenWidth() - JUtils.dip2px(10)) / 3;
        int hNum = 3;
        int vNum = (int) Math.ceil(categoryItemTemp.size() / ((double) hNum));
        for (int i = 0; i < vNum; i++) {
            LinearLayout line = new LinearLayout(this);
            line.setOrientation(LinearLayout.HORIZONTAL);
            moreImageLinear.addView(line);

            // Items are indexed row-major as i * 3 + j, so the per-row count from getCurHNum must
            // not go past the items left in categoryItemTemp.
            int curHNum = StringUtils.getCurHNum(categoryItemTemp.size(), hNum, vNum, i);
            for (int j = 0; j < curHNum; j++) {
                LinearLayout imageItem = (LinearLayout) View.inflate(this, R.layout.vip_tool_image_item, null);
                imageItem.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
                line.addView(imageItem);

                LinearLayout rootLinear;
                ImageView image;
                TextView nameText;
                rootLinear = imageItem.findViewById(R.id.rootLinear);
                image = imageItem.findViewById(R.id.image);
                nameText = imageItem.findViewById(R.id.nameText);

                // Each tile is square, 10dp smaller than its cell. The icon is a square 30% of the
                // cell width, so a 350px cell gives a 340px tile and a 105px icon.
                int width0 = width - JUtils.dip2px(10);
                rootLinear.getLayoutParams().width = width0;
                rootLinear.getLayoutParams().height = width0;

                int width1 = (int) (0.3 * width);
                image.getLayoutParams().width = width1;
                image.getLayoutParams().height = width1;
                GlideImageLoad.loadImage(categoryItemTemp.get(i * 3 + j).getItemIcon(), image);
                nameText.setText(categoryItemTemp.get(i * 3 + j).getItemName());

            }
        }

    }

    public void showVipPerson(VipData vipData) {
        hintText.setText(vipData.getBuyCountDesc());
        // Clearing first keeps repeated show calls, such as the refresh after payment, from
        // stacking duplicate avatars.
        personLinear.removeAllViews();
        // one avatar per logo, followed by a trailing "more" image
        for (int i = 0; i < vipData.getListLogo().size() + 1; i++) {
            ImageView image = new ImageView(this);
            personLinear.addView(image);
            int size = 25;
            // Every index before the last loads a 25dp circular avatar with a placeholder
            // background and 1dp padding. The extra last index shows the vip_more image.
            if (i != vipData.getListLogo().size()) {
                GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(vipData.getListLogo().get(i)), image);
                image.setBackground(this.getResources().getDrawable(R.drawable.bg_image_place_circle));
                int dp2px = JUtils.dip2px(1);
                image.setPadding(dp2px, dp2px, dp2px, dp2px);
            } else {
                GlideImageLoad.loadImage(R.drawable.vip_more, image);
            }

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(JUtils.dip2px(size), JUtils.dip2px(size));
            image.setLayoutParams(layoutParams);
            // Earlier avatars get a higher Z, so they are drawn on top. For example, 4 logos give
            // Z values 4, 3, 2 and 1, and the more image gets -1, behind them all.
            if (i != vipData.getListLogo().size()) {
                image.setTranslationZ(vipData.getListLogo().size() - i);
            } else {
                image.setTranslationZ(-1);
            }


            // Every image except the first is pulled 10dp left so the circles overlap. With an
            // empty logo list, the lone more image at index 0 also matches the size test and gets
            // the offset. The params object is the one already set on the view, so the changed
            // margin still takes effect.
            if (i != 0 || i == vipData.getListLogo().size()) {
                layoutParams.leftMargin = -JUtils.dip2px(10);
            }

        }

    }

    @OnClick({R.id.barBack, R.id.priceLinear, R.id.priceLinearTwo, R.id.priceLinearThree, R.id.selectWxLinear, R.id.selectAlipayLinear,
            R.id.submitText,R.id.submitText2

    })
    public void onViewClicked(View view) {
        // The three price cards map to indices 0, 1 and 2, matching the cases in
        // changeSelectPrice. Both submit buttons start the same purchase.
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.priceLinear:
                changeSelectPrice(0);
                break;
            case R.id.priceLinearTwo:
                changeSelectPrice(1);
                break;
            case R.id.priceLinearThree:
                changeSelectPrice(2);
                break;
            case R.id.selectWxLinear:
                payFlag = 1;
                changeSelectPay();
                break;
            case R.id.selectAlipayLinear:
                payFlag = 2;
                changeSelectPay();
                break;
            case R.id.submitText:
                loadNetSubmit();
                break;
            case R.id.submitText2:
                loadNetSubmit();
                break;
        }
    }

    /**
     * Only payFlag 1 marks the Wx option as selected; any other value marks Alipay.
     */
    public void changeSelectPay() {
        if (payFlag == 1) {
            selectWxImage.setImageDrawable(this.getResources().getDrawable(R.drawable.shop_order_select_yes));
            selectAlipayImage.setImageDrawable(this.getResources().getDrawable(R.drawable.shop_order_select_no));
        } else {
            selectWxImage.setImageDrawable(this.getResources().getDrawable(R.drawable.shop_order_select_no));
            selectAlipayImage.setImageDrawable(this.getResources().getDrawable(R.drawable.shop_order_select_yes));
        }
    }




    public void loadNetSubmit() {
        // Without a selected tier there is nothing to order, so the description is reloaded
        // instead. Its show call selects a card and, when a target position was given, submits
        // again.
        if(StringUtils.isEmpty(memberid)||StringUtils.isEmpty(money)){
            loadNetVIPDesc();
            return;
        }

        mSVProgressHUD.showWithStatus("加载中");

        String url = URLManager.getInstance().getURLVIPSubmit();
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", appContext.getToken());
        map.put("memberid", memberid);
        map.put("money", money);
        map.put("mid", DeviceManager.getInstance().getMID());
        map.put("sign", URLManager.getInstance().getSign());
        map.put("clientid", DeviceManager.getInstance().getCilentID());
        map.put("version", DeviceManager.getInstance().getAppVersionName());

        // This first step creates the order and sends its fields as a form body. A zero code
        // passes the returned data, used as the order id, on to the payment step. Any other code
        // only hides the progress indicator.
        VolleyUtils.getInstance().postContentBody(url, map, new StringCallBack() {
            @Override
            public void errorMsg(String msg) {
            }

            @Override
            public void getStringData(String str) {
                StatusMain statusMain = appContext.gson.fromJson(str, StatusMain.class);
                if (statusMain.getCode() == 0) {
                    wxAndAlipaySubmit(statusMain.getData());
                } else {
                    mSVProgressHUD.dismiss();
                }
            }

            @Override
            public void getBimtapData(Bitmap result) {
            }
        });

    }

    /**
     * This second step runs only after an order id exists. The indicator is hidden before the
     * payment request, and the URL is chosen from payFlag.
     */
    public void wxAndAlipaySubmit(final String ordid) {
        mSVProgressHUD.dismiss();
        String url = null;
        if (payFlag == 1) {
            url = URLManager.getInstance().getURLVIPWx();
        } else {
            url = URLManager.getInstance().getURLVIPAlipay();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", appContext.getToken());
        map.put("ordid", ordid);
        map.put("lovehomeid", SharedPreUtil.getInstance().getLoverTag());
        map.put("total", money);
        map.put("title", title);
        map.put("clientid", DeviceManager.getInstance().getCilentID());
        map.put("version", DeviceManager.getInstance().getAppVersionName());
        map.put("mid", DeviceManager.getInstance().getMID());
        map.put("sign", URLManager.getInstance().getSign());


        // Unlike the order step, this request sends the map serialized as a JSON string.
        VolleyUtils.getInstance().postContent(url, appContext.gson.toJson(map), new StringCallBack() {
            @Override
            public void errorMsg(String msg) {
            }

            @Override
            public void getStringData(String str) {
                EncryptionMain encryptionMain = appContext.gson.fromJson(str, EncryptionMain.class);
                if (encryptionMain.getCode() != 0) {
                    mSVProgressHUD.showErrorWithStatus(encryptionMain.getMsg());
                    return;
                }
                // payFlag is read again when the response arrives. The Wx branch decrypts the data
                // into WxPay, while the Alipay branch passes the still-encrypted data string to
                // AlipayDao unchanged.
                if (payFlag == 1) {
                    String s = DESUtil.decryptText(encryptionMain.getData());
                    WxPay wxPay = appContext.gson.fromJson(s, WxPay.class);

                    MessageEvent messageEvent = new MessageEvent(AppConfig.EVENT_BUS_SHOP_PAY_ORDER_ID, null, wxPay.getTradeno());
                    messageEvent.setFlag("0");
                    messageEvent.setFlag2(ordid);
                    messageEvent.setPosition(0);
                    // The event is posted as sticky, so a subscriber registered after this point
                    // still receives the trade number and the order id stored in flag2. The Wx
                    // result later comes back as the event types handled in Event.
                    EventBus.getDefault().postSticky(messageEvent);

                    WxpayDao wxpayDao = new WxpayDao(VIPActivity.this);
                    wxpayDao.wxPay(wxPay);
                } else {

                    AlipayDao alipayDao = new AlipayDao(VIPActivity.this, alipayInterCallBack);
                    alipayDao.aliPayVip(encryptionMain.getData());

                }
            }

            @Override
            public void getBimtapData(Bitmap result) {
            }

        });


    }

    /**
     * Receives Alipay outcomes. Only paySuccessCheck refreshes the description and posts the main
     * success event; paySuccess and payCancel do nothing.
     */
    private AlipayInterCallBack alipayInterCallBack = new AlipayInterCallBack() {
        @Override
        public void paySuccess() {
        }

        @Override
        public void paySuccessCheck(String orderID) {
            JUtils.ToastLong("支付成功");
            // Reloading refreshes the membership status and prices shown on this screen after the
            // purchase.
            loadNetVIPDesc();
            EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_BUS_MAIN_VIP_PAY_SUCCESS));
            MobclickAgent.onEvent(VIPActivity.this, "vipPress", "支付宝-支付成功-来自购买vip");
        }

        @Override
        public void payFailure() {
            JUtils.ToastLong("支付失败，请联系客服");
            MobclickAgent.onEvent(VIPActivity.this, "vipPress", "支付宝-支付验证失败-来自购买vip");
        }

        @Override
        public void payCancel() {

        }
    };


    /**
     * Runs on the main thread because it touches views and the progress indicator. The Wx check
     * success case mirrors the Alipay paySuccessCheck path, and other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent mEvent) {
        switch (mEvent.getType()) {
            case AppConfig.EVENT_BUS_PAY_WX_CHECK_SUCCESS:
                loadNetVIPDesc();
                EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_BUS_MAIN_VIP_PAY_SUCCESS));
                MobclickAgent.onEvent(this, "vipPress", "微信支付-成功-后台验证成功-来自购买vip");
                break;
            case AppConfig.EVENT_BUS_PAY_WX_CHECK_ERROR:
                mSVProgressHUD.showInfoWithStatus("支付验证失败，请刷新页面");
                MobclickAgent.onEvent(this, "vipPress", "微信支付-支付验证失败-来自购买vip");
                break;
            case AppConfig.EVENT_BUS_PAY_WX_ERROR:
                JUtils.Toast("支付失败，请联系客服");
                MobclickAgent.onEvent(this, "vipPress", "微信支付-支付失败-来自购买vip");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate, so the bus no longer
        // delivers events to this activity once it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Page start and end are paired between onResume and onPause, so the analytics page time
        // covers only the period the screen is in the foreground.
        MobclickAgent.onPageStart("VIP购买页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("VIP购买页面");
        MobclickAgent.onPause(this);
    }
}
