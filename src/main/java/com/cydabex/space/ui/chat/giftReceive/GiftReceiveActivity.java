/*
 * Shows one user's gifts in two tabs, gifts received and gifts sent, both fetched for the user id
 * passed in the launching intent. onCreate binds the views and loads the received tab. Tab clicks
 * in onViewClicked set selectTab, restyle the tabs and reload. loadNetGiftReceive resets the
 * header counters, picks the request for the tab and hands the reply to show. show drops replies
 * for a tab that is no longer selected, decrypts and parses the list, totals its value and
 * rebuilds rows of three gift cells; tapping a cell opens a popup with a larger image.
 */
package com.cydabex.space.ui.chat.giftReceive;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.chat.giftReceive.GiftReceiveData;
import com.cydabex.space.been.chat.giftReceive.GiftReceiveMain;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.PopUtil;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 个人的收到礼物列表的界面
 */
public class GiftReceiveActivity extends BaseActivity {

    /**
     * These fields carry no annotations; ButterKnife.bind fills them through
     * GiftReceiveActivity_ViewBinding, so renaming or removing one means changing that class too.
     */
    LinearLayout barBack;
    TextView barTitle;
    TextView barRightText;
    LinearLayout barRight;
    TextView tabMeText;
    TextView tabOtherText;
    LinearLayout tabLinear;
    LinearLayout meScrollLinear;
    ScrollView meScroll;
    LinearLayout otherScrollLinear;
    ScrollView otherScroll;

    TextView noDataHintText;

    TextView countText;
    TextView totalPriceText;

    /**
     * Read by show to discard replies that arrive after the user has switched to the other tab.
     */
    private int selectTab = 0; //当前选择了是自己的礼物还是对方的礼物，0=自己，1= 对方的
    /**
     * Set from the "key0" intent extra in initData and sent with both the received and sent
     * requests.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gift_receive);
        // Must run before initData, which uses barTitle and the scroll views; until binding they
        // are null.
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        userId = getIntent().getStringExtra("key0");
        barTitle.setText("礼物");

        //加载网络接口
        loadNetGiftReceive(0);
    }

    /**
     * The binding class routes clicks on barBack, tabMeText and tabOtherText here. selectTab is
     * set before loadNetGiftReceive so that show accepts only the reply for the newly chosen tab.
     * Every tab click fetches again, even when that tab was already selected.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.tabMeText:
                selectTab = 0;
                tabMeText.setTextColor(getResources().getColor(R.color.red_ff4567));
                tabOtherText.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
                tabMeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.daka_select);
                tabOtherText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                meScroll.setVisibility(View.VISIBLE);
                otherScroll.setVisibility(View.GONE);

                // Hides the previous tab's empty hint until the new reply decides whether to show
                // it again.
                noDataHintText.setVisibility(View.GONE);
                loadNetGiftReceive(0);
                break;
            case R.id.tabOtherText:
                selectTab = 1;
                tabMeText.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
                tabOtherText.setTextColor(getResources().getColor(R.color.red_ff4567));
                tabMeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tabOtherText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.daka_select);
                meScroll.setVisibility(View.GONE);
                otherScroll.setVisibility(View.VISIBLE);

                noDataHintText.setVisibility(View.GONE);
                loadNetGiftReceive(1);
                break;
        }
    }

    /**
     * 加载接口，加载礼物
     *
     * @param isThis 0=加载自己，1=加载对方的
     */
    public void loadNetGiftReceive(final int isThis) {
        // The header is reset to zero before the request so the other tab's totals do not stay on
        // screen; error does nothing, so after a failed request the zeros remain.
        if (isThis == 0) {
            meScroll.setVisibility(View.VISIBLE);
            otherScroll.setVisibility(View.GONE);
            countText.setText("拥有礼物(0)");
        } else {
            meScroll.setVisibility(View.GONE);
            otherScroll.setVisibility(View.VISIBLE);
            countText.setText("送出礼物(0)");
        }
        totalPriceText.setText("价值: " + 0 + "金币");

        if (isThis == 0) {
            URLManager.getInstance().loadGiftReceive(userId, new ModelBackInter() {
                @Override
                public void success(String response) {
                    show(response, meScrollLinear, isThis);
                }

                @Override
                public void error(String response) {
                }
            });
        } else {
            URLManager.getInstance().loadGiftSend(userId, new ModelBackInter() {
                @Override
                public void success(String response) {
                    show(response, otherScrollLinear, isThis);
                }

                @Override
                public void error(String response) {
                }
            });
        }
    }

    /**
     * 展示接口的数据
     *
     * @param response
     */
    public void show(String response, LinearLayout scrollLinear, int isThis) {
        // A reply for a tab other than selectTab is ignored. For example, if the user opens the
        // sent tab (selectTab 1) while the received request is still pending, that reply (isThis
        // 0) is dropped instead of filling the hidden list.
        if (isThis != selectTab) {
            return;
        }
        final GiftReceiveMain main = appContext.gson.fromJson(response, GiftReceiveMain.class);
        // Any non-zero code takes the else branch and shows the tab's empty hint; rows already in
        // scrollLinear are not removed there.
        if (main.getCode() == 0) {
            //有数据
            noDataHintText.setVisibility(View.GONE);
            // data arrives encrypted and is decrypted with DESUtil before it is parsed as a JSON
            // list of GiftReceiveData.
            String decrypt = DESUtil.decryptText(main.getData());//解密

            ArrayList<GiftReceiveData> datas = appContext.gson.fromJson(decrypt, new TypeToken<ArrayList<GiftReceiveData>>() {
            }.getType());
            // A null list stops here, before the old rows are cleared and before the header gets
            // the server totals.
            if (datas == null) {
                return;
            }

            // Cleared on each successful load because every tab click fetches again; without this
            // the rows would be appended a second time.
            scrollLinear.removeAllViews();
            if (isThis == 0) {
                // The header count comes from the server's total_count, not from the number of
                // items in the list.
                countText.setText("拥有礼物(" + main.getTotal_count() + ")");
            } else {
                countText.setText("送出礼物(" + main.getTotal_count() + ")");
            }
            // Only gifts with isgived equal to 1 add to the value, each as count times gold:
            // counts 2 and 3 at 10 and 5 gold give 2*10 + 3*5 = 35.
            int totalPrice = 0;
            for (GiftReceiveData data : datas) {
                if (data.getIsgived() == 1) {
                    totalPrice += data.getCount() * data.getGold();
                }
            }
            totalPriceText.setText("价值: " + totalPrice + "金币");

            //显示每一行
            int scorllWidth = JUtils.getScreenWidth();
            // Each cell gets a third of the screen width after a 6dp margin; on a 1080px screen
            // where 6dp is 18px, (1080 - 18) / 3 = 354px.
            int width = (scorllWidth - JUtils.dip2px(6)) / 3;
            int hNum = 3; //每一行显示3个
            double va = datas.size();
            double vb = hNum;
            // Division is done in doubles so that the ceiling keeps a partly filled last row: 7
            // gifts give ceil(7 / 3.0) = 3 rows.
            int count = (int) Math.ceil(va / vb);
            for (int i = 0; i < count; i++) {
                LinearLayout subLinear = new LinearLayout(GiftReceiveActivity.this);//根据图片的位置再增加此线性布局
                subLinear.setBackgroundColor(getResources().getColor(R.color.white));
                subLinear.setOrientation(LinearLayout.HORIZONTAL);
                scrollLinear.addView(subLinear);

                int curHNum = StringUtils.getCurHNum(datas.size(), hNum, count, i);//当前线性布局中是否精确内容，如果是最后一个线性布局，那么就显示不等于3了
                for (int k = 0; k < curHNum; k++) {
                    LinearLayout linear = (LinearLayout) View.inflate(GiftReceiveActivity.this, R.layout.gift_receive_item, null);
                    linear.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
                    subLinear.addView(linear);

                    ImageView image = (ImageView) linear.findViewById(R.id.image);
                    TextView nameText = (TextView) linear.findViewById(R.id.nameText);
                    // This local countText shadows the header field of the same name, so inside
                    // the loop it refers to the cell's own text.
                    TextView countText = (TextView) linear.findViewById(R.id.countText);
                    // The image is a square half the cell width, for example 177px in a 354px
                    // cell.
                    int imageWidth = (int) (width * 0.5);
                    image.getLayoutParams().width = imageWidth;
                    image.getLayoutParams().height = imageWidth;

                    // Items are read row by row at index i * 3 + k, so the first cell of the third
                    // row (i 2, k 0) is item 6. The variable is final so the click listener below
                    // can capture it.
                    final GiftReceiveData giftReceiveData = datas.get(i * hNum + k);
                    // Gifts whose isgived is not 1 show the grey picture instead of the full one.
                    if (giftReceiveData.getIsgived() == 1) {
                        GlideImageLoad.loadImage(giftReceiveData.getBig_pic(), image);
                    } else {
                        GlideImageLoad.loadImage(giftReceiveData.getGrey_pic(), image);
                    }
                    nameText.setText(giftReceiveData.getName());
                    countText.setText("已拥有" + giftReceiveData.getCount() + "个");

                    linear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The popup loads gift_big_pic, a different field from the big_pic
                            // shown in the cell.
                            popShowBigImage(giftReceiveData.getGift_big_pic());
                        }
                    });
                }
            }

        } else {
            noDataHintText.setVisibility(View.VISIBLE);
            if (isThis == 0) {
                noDataHintText.setText("暂时还没有收到礼物哦～");
            }else{
                noDataHintText.setText("暂时还没有送出礼物哦～");
            }
        }
    }

    /**
     * 弹出大图
     *
     * @param url
     */
    public void popShowBigImage(String url) {
        // The popup image is sized to 70% of the screen width, and the URL is decoded before
        // loading; an exception while building the popup is caught and nothing more is done.
        try {
            View contentView = PopUtil.getInstance().getView(GiftReceiveActivity.this, R.layout.pop_gift_big, true);
            ImageView image = (ImageView) contentView.findViewById(R.id.image);
            ViewGroup.LayoutParams lp = image.getLayoutParams();
            int width = (int) (JUtils.getScreenWidth() * 0.7);
            lp.width = width;
            GlideImageLoad.loadImageNoPlace(StringUtils.getURLDecoder(url), image);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This page name must match the one given to onPageEnd in onPause so the analytics can
        // pair the start with its end.
        MobclickAgent.onPageStart("收到礼物列表页面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("收到礼物列表页面"); // 保证 onPageEnd 在onPause 之前调用
        MobclickAgent.onPause(this);
    }
}
