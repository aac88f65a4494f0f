/*
 * Shows the blessing leaderboard: a podium header with the top three couples and a bless button,
 * and below it a list of every ranked couple. onCreate binds the views and calls initData, which
 * sends two independent requests, head and list, both with board type 2. Each success callback
 * decrypts the data of the JSON envelope with DESUtil and rebuilds only its own part of the
 * screen. A successful blessing from loadNetRankAdd, or a rank-refresh EventBus message, sends
 * both requests again. Tapping a couple opens RankDetailActivity with the lovehomeid kept in that
 * view's tag.
 */
package com.cydabex.space.ui.rankList;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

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

/**
 * RankBlessListActivity_ViewBinding fills the view fields during ButterKnife.bind in onCreate and
 * assigns them directly, so they stay null before that call and cannot be private.
 */
public class RankBlessListActivity extends BaseActivity {

    LinearLayout barBack;
    ImageView bgImage;
    ImageView awardStageOne;
    TextView awardStageOneText;
    ImageView awardStageOneLeftImage;
    ImageView awardStageOneRightImage;
    ImageView awardStageTwo;
    ImageView awardStageTwoLeftImage;
    ImageView awardStageTwoRightImage;
    TextView awardStageTwoText;
    ImageView awardStageThree;
    TextView awardStageThreeText;
    ImageView awardStageThreeLeftImage;
    ImageView awardStageThreeRightImage;
    TextView barTitle;
    LinearLayout barRight;
    LinearLayout rankListLnear;
    /**
     * submitRel is the header bless button; until showRankHead replaces its listener, the bound
     * one calls onViewClicked, which has no case for this id, so a tap does nothing.
     */
    RelativeLayout submitRel;
    TextView submitText;
    LinearLayout awardStageOneHeadLinear;
    LinearLayout awardStageTwoHeadLinear;
    LinearLayout awardStageThreeHeadLinear;

    //调整状态栏
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rank_bless_list);

        appContext.setStatusBarColor(this, 0, true);
        // LAYOUT_FULLSCREEN lays the content out under the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        //绑定
        ButterKnife.bind(this);

        // EventBus throws when the same subscriber registers twice, so registration happens only
        // when not already registered; onDestroy unregisters with the same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //初始化界面参数
        initData();
    }

    //初始化界面参数
    public void initData() {

        barTitle.setText("祝福榜单");

        //网络获取数据
        loadNetRankHead();
        loadNetRankList();
    }

    //网路请求头部
    public void loadNetRankHead() {
        // The lover tag and token identify the user, and 2 selects the blessing board, the type
        // RankDescActivity titles as blessing rules. Errors are ignored and the header stays as
        // laid out.
        ModelImpl.getInstance().loadNetRankHead(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), 2, new ModelBackInter() {
            @Override
            public void success(String result) {
                showRankHead(result);
            }

            @Override
            public void error(String errorResult) {

            }
        });
    }

    //刷新头部
    public void showRankHead(String result) {

        // The response is an envelope whose data field holds DES-encrypted JSON; only code 0 is
        // decoded, and any other code leaves the header as it was.
        EncryptionMain encryptionMain = appContext.gson.fromJson(result, EncryptionMain.class);

        switch (encryptionMain.getCode()) {
            case 0:   //成功,解析数据

                result = DESUtil.decryptText(encryptionMain.getData());
                RankHeadData rankHeadData = appContext.gson.fromJson(result, RankHeadData.class);

                // With fewer than three entries nothing is updated: the podium stays empty, the
                // stage views get no click listener and submitRel keeps its previous listener.
                if (rankHeadData.getListRanking() == null || rankHeadData.getListRanking().size() < 3) {
                    break;
                }

                List<ListRanking> listRanking = rankHeadData.getListRanking();
                // Indices 0, 1 and 2 are ranks one, two and three; the size check above guarantees
                // all three exist. Each slot joins the two nicknames with '&' and loads both
                // avatars URL-decoded and cropped to circles.
                ListRanking rankingOne = listRanking.get(0);
                ListRanking rankingTwo = listRanking.get(1);
                ListRanking rankingThree = listRanking.get(2);

                //排名1
                awardStageOneText.setText(rankingOne.getFnickname() + "&" + rankingOne.getTnickname());
                GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(rankingOne.getFlogo()), awardStageOneLeftImage);
                GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(rankingOne.getTlogo()), awardStageOneRightImage);

                //排名2
                awardStageTwoText.setText(rankingTwo.getFnickname() + "&" + rankingTwo.getTnickname());
                GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(rankingTwo.getFlogo()), awardStageTwoLeftImage);
                GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(rankingTwo.getTlogo()), awardStageTwoRightImage);

                //排名3
                awardStageThreeText.setText(rankingThree.getFnickname() + "&" + rankingThree.getTnickname());
                GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(rankingThree.getFlogo()), awardStageThreeLeftImage);
                GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(rankingThree.getTlogo()), awardStageThreeRightImage);

                // isblessing 0 means the user has not blessed yet, so the button blesses the
                // first-ranked couple, whose lovehomeid is kept in the tag. Otherwise the label
                // becomes '已祝福' (already blessed) and the listener is removed, so repeated taps do
                // nothing.
                if (rankHeadData.getIsblessing() == 0) {
                    submitRel.setTag(rankingOne.getLovehomeid());
                    submitRel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadNetRankAdd(v.getTag().toString());
                        }
                    });
                } else {
                    submitText.setText("已祝福");
                    submitRel.setOnClickListener(null);
                }

                // The stage image and avatar row of each slot carry that couple's lovehomeid and
                // share the click listener that opens RankDetailActivity.
                awardStageOne.setTag(rankingOne.getLovehomeid());
                awardStageOne.setOnClickListener(click);
                awardStageOneHeadLinear.setTag(rankingOne.getLovehomeid());
                awardStageOneHeadLinear.setOnClickListener(click);
                awardStageTwo.setTag(rankingTwo.getLovehomeid());
                awardStageTwo.setOnClickListener(click);
                awardStageTwoHeadLinear.setTag(rankingTwo.getLovehomeid());
                awardStageTwoHeadLinear.setOnClickListener(click);
                awardStageThree.setTag(rankingThree.getLovehomeid());
                awardStageThree.setOnClickListener(click);
                awardStageThreeHeadLinear.setTag(rankingThree.getLovehomeid());
                awardStageThreeHeadLinear.setOnClickListener(click);

                break;

            case 1:   //失败
                break;
        }
    }

    //网路请求榜单
    public void loadNetRankList() {
        //刷新数据
        ModelImpl.getInstance().loadNetRankList(appContext.getToken(), 2, new ModelBackInter() {
            @Override
            public void success(String result) {
                showRankList(result);
            }

            @Override
            public void error(String errorResult) {

            }
        });
    }

    //刷新榜单
    public void showRankList(String result) {

        // The list uses the same envelope; on code 0 the decrypted data is a JSON array, parsed
        // through a TypeToken so Gson builds RankListData elements.
        EncryptionMain encryptionMain = appContext.gson.fromJson(result, EncryptionMain.class);

        switch (encryptionMain.getCode()) {
            case 0:   //成功,解析列表

                result = DESUtil.decryptText(encryptionMain.getData());
                ArrayList<RankListData> listData = appContext.gson.fromJson(result, new TypeToken<ArrayList<RankListData>>() {
                }.getType());

                //刷新view
                rankListLnear.removeAllViews();
                // The container was emptied just above, so a reload after a blessing or a refresh
                // event replaces the rows instead of appending a second copy.
                View itemView;
                RankListData rankListData;
                for(int i = 0; i < listData.size(); i ++) {

                    rankListData = listData.get(i);

                    //-- 加载布局 --//
                    itemView = View.inflate(this, R.layout.rank_list_item, null);
                    // The row is attached first and then filled; all of its views are looked up
                    // inside itemView.
                    rankListLnear.addView(itemView);

                    //- 参数 -//
                    TextView numText = (TextView) itemView.findViewById(R.id.numText);
                    // These locals share names with the header fields but point into the row just
                    // inflated, so the podium views are not touched.
                    ImageView awardStageTwoLeftImage = (ImageView) itemView.findViewById(R.id.awardStageTwoLeftImage);
                    ImageView awardStageTwoRightImage = (ImageView) itemView.findViewById(R.id.awardStageTwoRightImage);
                    TextView nameText = (TextView) itemView.findViewById(R.id.nameText);
                    TextView descText = (TextView) itemView.findViewById(R.id.descText);
                    TextView submitText = (TextView) itemView.findViewById(R.id.submitText);
                    TextView countZanText = (TextView) itemView.findViewById(R.id.countZanText);

                    //-- 赋值 --//
                    GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(rankListData.getFlogo()), awardStageTwoLeftImage);
                    GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(rankListData.getTlogo()), awardStageTwoRightImage);
                    nameText.setText(rankListData.getFnickname() + "&" + rankListData.getTnickname());
                    // For a loveCount of 12 this reads '共收到12个祝福' (received 12 blessings).
                    descText.setText("共收到" + rankListData.getLoveCount() + "个祝福");

                    //- 图标 -//
                    if (i == 0 ) {    //第一
                        // Ranks one to three show the bare number with a crown drawable above it.
                        // From the fourth row on, the crown is cleared and the number gets a
                        // trailing dot, size 20 and grey, so i = 3 shows '4.'.
                        numText.setText("" + (i + 1));
                        numText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rank_crown_one_small, 0 ,0);

                    } else if (i == 1) {    //第二

                        numText.setText("" + (i + 1));
                        numText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rank_crown_two_small, 0 ,0);

                    } else if (i == 2) {    //第三
                        numText.setText("" + (i + 1));
                        numText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rank_crown_three_small, 0 ,0);

                    } else {    //普通

                        numText.setText((i + 1) + ".");
                        numText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0 ,0);
                        numText.setTextSize(20);
                        numText.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
                    }

                    //- 按钮显示 -//
                    if (rankListData.getIsblessing() == 0 ) {

                        // Not yet blessed: the bless button shows, tagged with the couple's
                        // lovehomeid, and the count is hidden. Already blessed: the button turns
                        // INVISIBLE, which keeps its space in the layout, and the count shows
                        // loveCount.
                        submitText.setVisibility(View.VISIBLE);
                        countZanText.setVisibility(View.GONE);
                        submitText.setTag(rankListData.getLovehomeid());
                        submitText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadNetRankAdd(v.getTag().toString());
                            }
                        });

                    } else {

                        submitText.setVisibility(View.INVISIBLE);
                        countZanText.setVisibility(View.VISIBLE);
                        countZanText.setText(rankListData.getLoveCount() + "");
                    }

                    //赋值lovehomeid并添加监听
                    itemView.setTag(rankListData.getLovehomeid());
                    // A tap elsewhere in the row opens the couple's detail page, using the
                    // lovehomeid tag set just above.
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            appContext.startActivity(RankDetailActivity.class, RankBlessListActivity.this, new String[]{v.getTag().toString()});
                        }
                    });
                }
                break;

            case 1:   //失败

                break;
        }
    }

    /**
     * The view binding routes barBack, barRight and submitRel here. barRight passes "2", which
     * RankDescActivity reads from its key0 extra as the blessing board type.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.barRight: //规则

                appContext.startActivity(RankDescActivity.class, this, new String[]{"2"});
                break;
        }
    }

    //发送祝福
    public void loadNetRankAdd(String lovehomeid) {

        // The HUD shows before the request, and every callback path replaces it with a success or
        // error message.
        mSVProgressHUD.showWithStatus("");

        ModelImpl.getInstance().loadNetRankAdd(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), lovehomeid, new ModelBackInter() {
            @Override
            public void success(String result) {

                // This response is a plain status object, not an encrypted envelope; code 0 is
                // success and any other code shows the server message as an error.
                StatusMain statusMain = appContext.gson.fromJson(result, StatusMain.class);

                switch (statusMain.getCode()) {
                    case 0:
                        //成功

                        mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                        // Both parts reload, so the bless buttons switch to the blessed state and
                        // the counts update.
                        loadNetRankHead();
                        loadNetRankList();
                        break;

                    default:
                        //读取数据失败

                        mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                        break;
                }
            }

            @Override
            public void error(String errorResult) {

                mSVProgressHUD.showErrorWithStatus(errorResult);
            }
        });
    }

    //获取监听
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A field initializer creates this before onCreate, so showRankHead can attach it to
            // all six podium views; each view's tag holds its couple's lovehomeid.
            appContext.startActivity(RankDetailActivity.class, RankBlessListActivity.this, new String[]{v.getTag().toString()});
        }
    };

    //事件处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // Only EVENT_BUS_RANK_REFRESH is handled, on the main thread, by reloading head and list;
        // other types are ignored.
        switch (messageEvent.getType()) {

            case AppConfig.EVENT_BUS_RANK_REFRESH:

                loadNetRankHead();
                loadNetRankList();

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause use the same page name, so the analytics start and end calls pair
        // up.
        MobclickAgent.onPageStart("排行榜页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("排行榜页面");
        MobclickAgent.onPause(this);
    }
}
