/*
 * Shows an intimacy ranking of paired users: a podium of the top three pairs and a full ranked
 * list, both fetched from a server through ModelImpl. Each response is JSON in an EncryptionMain
 * envelope whose data is DES-decrypted and parsed again. A non-zero code, or a payload that cannot
 * be used, leaves the screen unchanged. Clicking a pair opens RankDetailActivity with the pair's
 * lovehomeid, which is stored as the clicked view's tag. Clicking bless calls loadNetRankAdd, and
 * a successful bless or an EVENT_BUS_RANK_REFRESH event reloads both the podium and the list.
 */
package com.cydabex.space.ui.rankList;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.rank.ListRanking;
import com.cydabex.space.been.rank.RankHeadData;
import com.cydabex.space.been.rank.rankList.RankListData;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankListActivity extends BaseActivity {


    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null until then, so no
     * method below may touch them earlier.
     */
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.bgImage)
    ImageView bgImage;
    @BindView(R.id.awardStageOne)
    ImageView awardStageOne;
    @BindView(R.id.awardStageOneText)
    TextView awardStageOneText;
    @BindView(R.id.awardStageOneLeftImage)
    ImageView awardStageOneLeftImage;
    @BindView(R.id.awardStageOneRightImage)
    ImageView awardStageOneRightImage;
    @BindView(R.id.awardStageTwo)
    ImageView awardStageTwo;
    @BindView(R.id.awardStageTwoLeftImage)
    ImageView awardStageTwoLeftImage;
    @BindView(R.id.awardStageTwoRightImage)
    ImageView awardStageTwoRightImage;
    @BindView(R.id.awardStageTwoText)
    TextView awardStageTwoText;
    @BindView(R.id.awardStageThree)
    ImageView awardStageThree;
    @BindView(R.id.awardStageThreeText)
    TextView awardStageThreeText;
    @BindView(R.id.awardStageThreeLeftImage)
    ImageView awardStageThreeLeftImage;
    @BindView(R.id.awardStageThreeRightImage)
    ImageView awardStageThreeRightImage;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.rankListLnear)
    LinearLayout rankListLnear;
    @BindView(R.id.submitRel)
    RelativeLayout submitRel;
    @BindView(R.id.submitText)
    TextView submitText;
    @BindView(R.id.awardStageOneHeadLinear)
    LinearLayout awardStageOneHeadLinear;
    @BindView(R.id.awardStageTwoHeadLinear)
    LinearLayout awardStageTwoHeadLinear;
    @BindView(R.id.awardStageThreeHeadLinear)
    LinearLayout awardStageThreeHeadLinear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rank_list);
        appContext.setStatusBarColor(RankListActivity.this, 0, true);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Binding must come before initData, which writes barTitle and, through the callbacks, the
        // other bound views.
        ButterKnife.bind(RankListActivity.this);
        // The isRegistered check matters because EventBus throws if the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
    }

    /**
     * Starts two independent requests. Their callbacks may arrive in either order, since each
     * fills separate views.
     */
    public void initData() {
        barTitle.setText("亲密度榜单");
        loadNetRankHead();
        loadNetRankList();

    }

    public void loadNetRankHead() {
        // Sends the lover tag from shared preferences, the token and type 1. Errors are ignored,
        // so a failed request leaves the podium as laid out.
        String lover = SharedPreUtil.getInstance().getLoverTag();
        String token = appContext.getToken();
        int type = 1;
        ModelImpl.getInstance().loadNetRankHead(lover, token, type, new ModelBackInter() {
            @Override
            public void success(String backData) {
                showRankHead(backData);
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    /**
     * Parses the envelope with the shared gson, then parses the decrypted data with
     * appContext.fromJson. showRankList uses gson directly instead.
     */
    public void showRankHead(String backData) {


        EncryptionMain encryptionMain = appContext.gson.fromJson(backData, EncryptionMain.class);
        int code = encryptionMain.getCode();
        if (code != 0) {
            return;
        }
        String decrypt = DESUtil.decryptText(encryptionMain.getData());
        RankHeadData rankHeadData = appContext.fromJson(decrypt, RankHeadData.class);
        // At least three entries are needed because indexes 0, 1 and 2 are read below. With two or
        // fewer, the whole update is skipped, bless button included.
        if (rankHeadData == null || rankHeadData.getListRanking() == null || rankHeadData.getListRanking().size() < 3) {
            return;
        }
        List<ListRanking> listRanking = rankHeadData.getListRanking();
        ListRanking listRankingOne = listRanking.get(0);
        ListRanking listRankingTwo = listRanking.get(1);
        ListRanking listRankingThree = listRanking.get(2);

        // Each podium slot shows "fnickname&tnickname" and two URL-decoded avatars drawn as
        // circles: the f side on the left, the t side on the right.
        awardStageOneText.setText(listRankingOne.getFnickname() + "&" + listRankingOne.getTnickname());
        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(listRankingOne.getFlogo()), awardStageOneLeftImage);
        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(listRankingOne.getTlogo()), awardStageOneRightImage);

        awardStageTwoText.setText(listRankingTwo.getFnickname() + "&" + listRankingTwo.getTnickname());
        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(listRankingTwo.getFlogo()), awardStageTwoLeftImage);
        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(listRankingTwo.getTlogo()), awardStageTwoRightImage);

        awardStageThreeText.setText(listRankingThree.getFnickname() + "&" + listRankingThree.getTnickname());
        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(listRankingThree.getFlogo()), awardStageThreeLeftImage);
        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(listRankingThree.getTlogo()), awardStageThreeRightImage);

        //0为未祝福，1为已祝福
        if (rankHeadData.getIsblessing() == 0) {
            // The header bless button always blesses the first-ranked pair. Its tag is that pair's
            // lovehomeid, read back as a string on click.
            submitRel.setTag(listRankingOne.getLovehomeid());
            submitRel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tagId = v.getTag().toString();
                    loadNetRankAdd(tagId);
                }
            });
        } else {
            // When already blessed, the label changes and the listener is removed, so taps do
            // nothing.
            submitText.setText("已祝福");
            submitRel.setOnClickListener(null);
        }
        // A pair's image and its avatar row share the same lovehomeid tag and the common click
        // listener, so either one opens the same detail page.
        awardStageOne.setTag(listRankingOne.getLovehomeid());
        awardStageOne.setOnClickListener(click);
        awardStageOneHeadLinear.setTag(listRankingOne.getLovehomeid());
        awardStageOneHeadLinear.setOnClickListener(click);
        awardStageTwo.setTag(listRankingTwo.getLovehomeid());
        awardStageTwo.setOnClickListener(click);
        awardStageTwoHeadLinear.setTag(listRankingTwo.getLovehomeid());
        awardStageTwoHeadLinear.setOnClickListener(click);
        awardStageThree.setTag(listRankingThree.getLovehomeid());
        awardStageThree.setOnClickListener(click);
        awardStageThreeHeadLinear.setTag(listRankingThree.getLovehomeid());
        awardStageThreeHeadLinear.setOnClickListener(click);
    }

    /**
     * Shared by all six podium views. It needs the tag that showRankHead sets before attaching it.
     */
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String lovehomeId = v.getTag().toString();
            appContext.startActivity(RankDetailActivity.class, RankListActivity.this, new String[]{lovehomeId});
        }
    };

    /**
     * Unlike the podium request, this one sends no lover tag. Errors are ignored here too.
     */
    public void loadNetRankList() {
        String token = appContext.getToken();
        int type = 1;
        ModelImpl.getInstance().loadNetRankList(token, type, new ModelBackInter() {
            @Override
            public void success(String backData) {
                showRankList(backData);
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    public void showRankList(String backData) {

        EncryptionMain encryptionMain = appContext.gson.fromJson(backData, EncryptionMain.class);
        int code = encryptionMain.getCode();
        if (code != 0) {
            return;
        }
        String decrypt = DESUtil.decryptText(encryptionMain.getData());
        // The TypeToken keeps the generic ArrayList<RankListData> type, so gson builds
        // RankListData elements rather than untyped maps.
        ArrayList<RankListData> rankListDatas = appContext.gson.fromJson(decrypt, new TypeToken<ArrayList<RankListData>>() {
        }.getType());
        if (rankListDatas == null) {
            return;
        }
        // Rows are rebuilt from scratch on every load, so a refresh replaces the list instead of
        // appending to it.
        rankListLnear.removeAllViews();
        for (int i = 0; i < rankListDatas.size(); i++) {
            RankListData rankListData = rankListDatas.get(i);
            // Each row is inflated with no parent and then added. Its lookups search only inside
            // the row, so ids such as awardStageTwoLeftImage and submitText find the row's own
            // views, and the locals shadow the activity fields of the same names.
            View view = View.inflate(this, R.layout.rank_list_item, null);
            rankListLnear.addView(view);

            TextView numText = (TextView) view.findViewById(R.id.numText);
            ImageView awardStageTwoLeftImage = (ImageView) view.findViewById(R.id.awardStageTwoLeftImage);
            ImageView awardStageTwoRightImage = (ImageView) view.findViewById(R.id.awardStageTwoRightImage);
            TextView nameText = (TextView) view.findViewById(R.id.nameText);
            TextView descText = (TextView) view.findViewById(R.id.descText);
            TextView submitText = (TextView) view.findViewById(R.id.submitText);
            TextView countZanText = (TextView) view.findViewById(R.id.countZanText);

            GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(rankListData.getFlogo()), awardStageTwoLeftImage);
            GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(rankListData.getTlogo()), awardStageTwoRightImage);
            nameText.setText(rankListData.getFnickname() + "&" + rankListData.getTnickname());
            descText.setText("亲密度: " + rankListData.getDegreeIntimacy());
            // Indexes 0 to 2 get a crown drawable above the number. From index 3 on, for example i
            // = 3, the text is "4." in 20sp grey with no drawable.
            if (i == 0) {
                // The addition happens before the string concatenation, so index 0 gives "1", not
                // "01".
                numText.setText(i + 1 + "");
                numText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rank_crown_one_small, 0, 0);
            } else if (i == 1) {
                numText.setText(i + 1 + "");
                numText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rank_crown_two_small, 0, 0);
            } else if (i == 2) {
                numText.setText(i + 1 + "");
                numText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rank_crown_three_small, 0, 0);
            } else {
                numText.setText((i + 1) + ".");
                numText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                numText.setTextSize(20);
                numText.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
            }
            // Unblessed pairs show the bless button. For blessed pairs it becomes INVISIBLE,
            // keeping its space, and the love count shows instead.
            if (rankListData.getIsblessing() == 0) {
                submitText.setVisibility(View.VISIBLE);
                countZanText.setVisibility(View.GONE);
                submitText.setTag(rankListData.getLovehomeid());
                submitText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String tagId = v.getTag().toString();
                        loadNetRankAdd(tagId);
                    }
                });
            } else {
                submitText.setVisibility(View.INVISIBLE);
                countZanText.setVisibility(View.VISIBLE);
                countZanText.setText(rankListData.getLoveCount() + "");
            }
            // Tapping anywhere else on the row opens the pair's detail page with its lovehomeid.
            view.setTag(rankListData.getLovehomeid());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appContext.startActivity(RankDetailActivity.class, RankListActivity.this, new String[]{v.getTag().toString()});
                }
            });
        }

    }

    /**
     * Handles only the two bar buttons. barRight opens RankDescActivity with the single argument
     * "1".
     */
    @OnClick({R.id.barBack, R.id.barRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.barRight:
                appContext.startActivity(RankDescActivity.class, this, new String[]{"1"});
                break;
        }
    }


    /*
     * 提交榜单祝福
     * */
    public void loadNetRankAdd(String tagId) {
        // The HUD stays up until the callback replaces it with a success or error status.
        mSVProgressHUD.showWithStatus("");
        ModelImpl.getInstance().loadNetRankAdd(SharedPreUtil.getInstance().getLoverTag()
                , appContext.getToken(), tagId, new ModelBackInter() {
            @Override
            public void success(String backData) {
                StatusMain statusMain = appContext.gson.fromJson(backData, StatusMain.class);
                // On code 0 both sections reload, so the bless buttons and counts show the new
                // state.
                if (statusMain.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                    loadNetRankHead();
                    loadNetRankList();
                } else {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                }
            }

            @Override
            public void error(String msg) {
                mSVProgressHUD.showErrorWithStatus(msg);
            }
        });
    }

    /**
     * Delivered on the main thread, so the reloads can touch views even when the event is posted
     * from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if (messageEvent.getType() == AppConfig.EVENT_BUS_RANK_REFRESH) {
            loadNetRankHead();
            loadNetRankList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the destroyed activity receives no further
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause, so each visible period is counted under
        // the same page name.
        MobclickAgent.onPageStart("排行榜页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the page period opened in onResume, using the same page name.
        MobclickAgent.onPageEnd("排行榜页面");
        MobclickAgent.onPause(this);
    }
}
