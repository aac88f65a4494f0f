/*
 * Shows the couple's intimacy ranking screen. After the views are bound it sends two independent
 * requests: one for the pair's own ranking header and one for the blessing record list. Each
 * response is a JSON envelope whose data field is DES-decrypted and parsed with Gson before views
 * are filled. Tapping a row's bless button sends an add request and, on success, reloads the list,
 * which rebuilds every row. The isCy flag ties the share handler to onResume and onStop: the share
 * handler clears it, and onResume sets it again.
 */
package com.cydabex.space.ui.rankList;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydabex.space.R;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.mePage.userLover.UserLoverData;
import com.cydabex.space.been.netConfig.ConfigData;
import com.cydabex.space.been.rank.rankHome.ListBlessingRecord;
import com.cydabex.space.been.rank.rankHome.RankHomeData;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.TextViewMiddleBold;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.common.share.Share;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.ui.loveRecord.LoveRecordActivity;
import com.cydabex.space.ui.web.WebCommonActivity;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.scwang.smartrefresh.layout.header.FalsifyHeader;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Screen whose views are injected by ButterKnife, so every annotated field is null until
 * ButterKnife.bind runs in onCreate.
 */
public class RankActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextViewMiddleBold barTitle;
    @BindView(R.id.barRightImage)
    ImageView barRightImage;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.headBgImage)
    ImageView headBgImage;
    @BindView(R.id.logoImage)
    ImageView logoImage;
    @BindView(R.id.logo2Image)
    ImageView logo2Image;
    @BindView(R.id.text)
    TextViewMiddleBold text;
    @BindView(R.id.rankText)
    TextViewMiddleBold rankText;
    @BindView(R.id.instructionText)
    TextViewMiddleBold instructionText;
    @BindView(R.id.topLinear)
    LinearLayout topLinear;
    @BindView(R.id.shareText)
    TextViewMiddleBold shareText;
    @BindView(R.id.blessCountText)
    TextView blessCountText;
    @BindView(R.id.goldCountText)
    TextView goldCountText;
    @BindView(R.id.intimacyLinear)
    LinearLayout intimacyLinear;
    @BindView(R.id.giftLinear)
    LinearLayout giftLinear;
    @BindView(R.id.blessLinear)
    LinearLayout blessLinear;
    @BindView(R.id.blessListLinear)
    LinearLayout blessListLinear;
    @BindView(R.id.scrollLinear)
    LinearLayout scrollLinear;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.titleText)
    TextView titleText;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rank);
        ButterKnife.bind(this);
        // initData must run after bind, because it and the network callbacks write straight into
        // the bound view fields.
        initData();
    }

    /**
     * Sets the static bar texts, configures the refresh layout, then starts both loads; nothing
     * waits for either response here.
     */
    public void initData() {
        barTitle.setText("亲密度");
        barRightImage.setImageResource(R.drawable.gold_record);

        // These header and footer types give only the drag effect at both ends; this class sets no
        // refresh listener, so pulling never reloads data.
        smartRefreshLayout.setRefreshHeader(new FalsifyHeader(this));
        smartRefreshLayout.setRefreshFooter(new FalsifyFooter(this));

        smartRefreshLayout.setBackgroundColor(Color.WHITE);

        // The two requests fill separate views, so their responses may arrive in either order.
        loadNet();
        loadNetBlessRecordList();
    }

    /**
     * Fetches the pair's ranking summary using the stored lover tag and the user token, the same
     * pair every request in this class sends.
     */
    public void loadNet() {
        ModelImpl.getInstance().loadNetUserLoverInfo(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String json) {
                EncryptionMain encryptionMain = appContext.gson.fromJson(json, EncryptionMain.class);
                // On a non-zero code the header keeps its layout defaults and the two click
                // listeners below are never installed.
                if (encryptionMain.getCode() != 0) {
                    return;
                }
                String decodeString = DESUtil.decryptText(encryptionMain.getData());
                UserLoverData userLoverData = appContext.gson.fromJson(decodeString, UserLoverData.class);

                // Logo URLs are URL-decoded before loading, then shown as circular backgrounds on
                // the two avatar views.
                GlideImageLoad.loadImageBackgroundCircle(StringUtils.getURLDecoder(userLoverData.getLoverRankingMsg().getFlogo()), logoImage);
                GlideImageLoad.loadImageBackgroundCircle(StringUtils.getURLDecoder(userLoverData.getLoverRankingMsg().getTlogo()), logo2Image);
                // Concatenating with an empty string passes a CharSequence, so a numeric value is
                // shown as text rather than taken as a resource id.
                text.setText(userLoverData.getLoverRankingMsg().getDegreeIntimacy() + "");
                rankText.setText(userLoverData.getLoverRankingMsg().getLoversRanking() + "");

                // The help page URL rides on the view's tag and is read back at click time to open
                // the web screen.
                instructionText.setTag(userLoverData.getLoverRankingMsg().getHtmlPage());
                // Replaces the click listener the binding installed; until this response arrives,
                // taps reach onViewClicked, which has no case for this view.
                instructionText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appContext.startActivity(WebCommonActivity.class, RankActivity.this, new String[]{"如何提高亲密度", v.getTag().toString()});
                    }
                });

                shareText.setTag(userLoverData.getShareUrl());
                shareText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ConfigData configData = appContext.getAppConfig();
                        // The configured share texts are used only when the config, its content
                        // section and the switch value 1 are all present; otherwise the fixed
                        // texts and the server share URL are used.
                        if (configData != null && configData.getContentConfig() != null && configData.getContentConfig().getLoverDetailShareSwitch() == 1) {
                            // Whichever base URL is chosen, the query appends flovehomeid as the
                            // lover tag and fuserid as the token, giving base + "?flovehomeid=" +
                            // tag + "&fuserid=" + token.
                            Share.getInstance().setAllData(
                                    RankActivity.this,
                                    appContext,
                                    configData.getContentConfig().getLoverDetailShareTitle(),
                                    configData.getContentConfig().getLoverDetailShareDesc(),
                                    configData.getContentConfig().getLoverDetailShareUrl() + "?flovehomeid=" + SharedPreUtil.getInstance().getLoverTag() + "&fuserid=" + appContext.getToken(),
                                    "");
                        } else {
                            Share.getInstance().setAllData(
                                    RankActivity.this,
                                    appContext,
                                    "帮我点一下，我就能上亲密度榜单啦～",
                                    "恋爱空间，相爱的每个时刻都值得记录",
                                    v.getTag().toString() + "?flovehomeid=" + SharedPreUtil.getInstance().getLoverTag() + "&fuserid=" + appContext.getToken(),
                                    "");
                        }

                        Share.getInstance().setHiddenJubao();
                        Share.getInstance().getPopupWindow(barBack);
                        // Clearing the flag here means that if the activity stops before the next
                        // onResume, onStop clears the stored last page name.
                        isCy = false;
                    }
                });

            }

            @Override
            public void error(String error) {

            }
        });
    }

    /**
     * Loads the blessing records and the bless and gold counters; the result is handed to show,
     * which is also the path taken after a successful bless.
     */
    public void loadNetBlessRecordList() {
        URLManager.getInstance().getURLBlessRecordList(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String json) {
                show(json);
            }

            @Override
            public void error(String error) {

            }
        });
    }

    /**
     * Parses the list response and rebuilds the row list; an error code or an empty list hides the
     * list title and returns before any row is touched.
     */
    public void show(String json) {
        EncryptionMain encryptionMain = appContext.gson.fromJson(json, EncryptionMain.class);
        if (encryptionMain.getCode() != 0) {
            titleText.setVisibility(View.GONE);
            return;
        }
        String decodeString = DESUtil.decryptText(encryptionMain.getData());
        RankHomeData rankHomeData = appContext.gson.fromJson(decodeString, RankHomeData.class);

        blessCountText.setText(rankHomeData.getLoveCount() + "");
        goldCountText.setText(rankHomeData.getGold() + "");

        List<ListBlessingRecord> recordList = rankHomeData.getListBlessingRecord();


        // Returning here leaves any rows from an earlier load in place; only the title is hidden.
        if (recordList == null || recordList.size() == 0) {
            titleText.setVisibility(View.GONE);
            return;
        }

        // Clearing first makes a reload replace the rows instead of appending a second copy.
        blessListLinear.removeAllViews();
        for (int i = 0; i < recordList.size(); i++) {
            ListBlessingRecord record = recordList.get(i);
            View view = View.inflate(this, R.layout.rank_home_list_item, null);
            blessListLinear.addView(view);

            TextView numText = (TextView) view.findViewById(R.id.numText);
            ImageView awardStageTwoLeftImage = (ImageView) view.findViewById(R.id.awardStageTwoLeftImage);
            ImageView awardStageTwoRightImage = (ImageView) view.findViewById(R.id.awardStageTwoRightImage);
            TextView nameText = (TextView) view.findViewById(R.id.nameText);
            TextView descText = (TextView) view.findViewById(R.id.descText);
            TextView submitText = (TextView) view.findViewById(R.id.submitText);
            TextView countZanText = (TextView) view.findViewById(R.id.countZanText);

            GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(record.getFlogo()), awardStageTwoLeftImage);
            GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(record.getTlogo()), awardStageTwoRightImage);

            nameText.setText(record.getFnickname() + "&" + record.getTnickname());
            descText.setText(record.getStrtime());

            // The first three ranks get crown drawables and a bare number; from the fourth on the
            // number gets a trailing dot, no drawable, 20sp grey text, so the fifth record shows
            // "5.".
            if (i == 0) {
                numText.setText((i + 1) + "");
                numText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rank_crown_one_small, 0, 0);
            } else if (i == 1) {
                numText.setText((i + 1) + "");
                numText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rank_crown_two_small, 0, 0);
            } else if (i == 2) {
                numText.setText((i + 1) + "");
                numText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rank_crown_three_small, 0, 0);
            } else {
                numText.setText((i + 1) + ".");
                numText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                numText.setTextSize(20);
                numText.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
            }

            // An isblessing value of 0 shows the bless button, tagged with that record's
            // lovehomeid; any other value hides it, keeping its space, and shows the like count
            // instead.
            if (record.getIsblessing() == 0) {
                submitText.setVisibility(View.VISIBLE);
                countZanText.setVisibility(View.GONE);
                submitText.setTag(record.getLovehomeid());
                submitText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadNetRankAdd(v.getTag().toString());
                    }
                });
            } else {
                submitText.setVisibility(View.INVISIBLE);
                countZanText.setVisibility(View.VISIBLE);
                countZanText.setText(record.getLove_count() + "");
            }

            // The whole record is kept on the row so the click handler can open the detail screen
            // with its flovehomeid.
            view.setTag(record);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ListBlessingRecord blessingRecord = (ListBlessingRecord) v.getTag();
                    appContext.startActivity(RankDetailActivity.class, RankActivity.this, new String[]{blessingRecord.getFlovehomeid() + ""});
                }
            });

        }

    }

    /**
     * Shows a progress HUD, sends the bless for the given home id, then reports the server
     * message; only a zero code reloads the list so the row switches to its count.
     */
    public void loadNetRankAdd(String lovehomeid) {
        mSVProgressHUD.showWithStatus("");
        ModelImpl.getInstance().loadNetRankAdd(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), lovehomeid, new ModelBackInter() {
            @Override
            public void success(String json) {
                StatusMain statusMain = appContext.gson.fromJson(json, StatusMain.class);
                if (statusMain.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                    loadNetBlessRecordList();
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
     * instructionText and shareText are listed but have no case, so their taps only act once
     * loadNet installs its own listeners.
     */
    @OnClick({R.id.barBack, R.id.barRight, R.id.instructionText, R.id.shareText, R.id.intimacyLinear, R.id.giftLinear, R.id.blessLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.barRight:
                appContext.startActivity(LoveRecordActivity.class, RankActivity.this, new String[]{"1"});
                break;
            case R.id.intimacyLinear:
                appContext.startActivity(RankListActivity.class, this);
                break;
            case R.id.giftLinear:
                appContext.startActivity(RankGiftListActivity.class, this);
                break;
            case R.id.blessLinear:
                appContext.startActivity(RankBlessListActivity.class, this);
                break;
        }
    }

    /**
     * Starts true and is set true again on every resume; only the share handler clears it.
     */
    private boolean isCy = true;

    @Override
    protected void onResume() {
        super.onResume();
        isCy = true;
        //友盟
        MobclickAgent.onPageStart("榜单页面");
        MobclickAgent.onResume(RankActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("榜单页面");
        MobclickAgent.onPause(RankActivity.this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The stored last page name is cleared only when the share popup was opened since the last
        // resume.
        if (!isCy) {
            SharedPreUtil.getInstance().setPageLastInName("");
        }
    }
}
