/*
 * Shows a ranking of couples: a three-place podium from one request and a full list from another.
 * Both requests are sent with the value 5, and both replies are a code-plus-DES-encrypted
 * envelope. Each couple's lovehomeid is stored as a view tag, and click listeners read it back to
 * open RankDetailActivity or to send a blessing. After a successful blessing, both podium and list
 * are requested again. When the blessing is made here, loadNetRankAdd triggers the reload
 * directly; when it is made in the detail screen, the EventBus rank-refresh event does. EventBus
 * registration lasts from onCreate to onDestroy.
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

public class RankGiftListActivity extends BaseActivity {

    TextView barTitle;
    LinearLayout barRight;
    LinearLayout barBack;
    ImageView awardStageTwo;
    ImageView awardStageTwoLeftImage;
    TextView awardStageTwoText;
    ImageView awardStageTwoRightImage;
    ImageView awardStageOne;
    ImageView awardStageOneLeftImage;
    TextView awardStageOneText;
    ImageView awardStageOneRightImage;
    ImageView awardStageThree;
    ImageView awardStageThreeLeftImage;
    TextView awardStageThreeText;
    ImageView awardStageThreeRightImage;
    TextView submitText;
    RelativeLayout submitRel;
    LinearLayout rankListLnear;
    LinearLayout awardStageOneHeadLinear;
    LinearLayout awardStageTwoHeadLinear;
    LinearLayout awardStageThreeHeadLinear;

    ImageView bgImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rank_gift_list);
        // Color 0 is fully transparent ARGB; together with LAYOUT_FULLSCREEN below, the content
        // shows behind the status bar.
        appContext.setStatusBarColor(this, 0, true);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        ButterKnife.bind(this);

        // EventBus throws when an already registered subscriber registers again, so the check
        // guards against a repeated call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
    }

    public void initData() {
        barTitle.setText("礼物榜单");
        // The two requests are independent and may complete in either order; each one fills only
        // its own views.
        loadNetRankHead();
        loadNetRankList();
    }

    public void loadNetRankHead(){
        // The lover tag and token are sent with the value 5, which is also used by loadNetRankList
        // and passed to RankDescActivity.
        ModelImpl.getInstance().loadNetRankHead(SharedPreUtil.getInstance().getLoverTag(),
                appContext.getToken(), 5, new ModelBackInter() {
                    @Override
                    public void success(String data) {
                        showRankHead(data);
                    }
                    @Override
                    public void error(String error) {

                    }
                });
    }



    public void showRankHead(String data){
        EncryptionMain encryptionMain = appContext.gson.fromJson(data, EncryptionMain.class);
        // A nonzero code returns before any view is touched, so a failed refresh keeps the
        // previous podium on screen.
        if (encryptionMain.getCode() != 0) {
            return;
        }
        String reData = DESUtil.decryptText(encryptionMain.getData());
        RankHeadData rankHeadData = appContext.gson.fromJson(reData, RankHeadData.class);
        // The podium needs three entries. With a null list or, say, two entries, the method
        // returns and nothing changes, including the blessing button.
        if (rankHeadData.getListRanking() == null || rankHeadData.getListRanking().size() < 3){
           return;
        }
        List<ListRanking> listRanking = rankHeadData.getListRanking();
        // Indices 0, 1 and 2 fill the first-, second- and third-place views in that order, so the
        // server list is taken as already sorted by rank.
        ListRanking stageOne = listRanking.get(0);
        ListRanking stageTwo = listRanking.get(1);
        ListRanking stageThree = listRanking.get(2);

        awardStageOneText.setText(stageOne.getFnickname()+"&"+ stageOne.getTnickname());
        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(stageOne.getFlogo()),awardStageOneLeftImage);
        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(stageOne.getTlogo()),awardStageOneRightImage);

        awardStageTwoText.setText(stageTwo.getFnickname()+"&"+ stageTwo.getTnickname());
        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(stageTwo.getFlogo()),awardStageTwoLeftImage);
        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(stageTwo.getTlogo()),awardStageTwoRightImage);

        awardStageThreeText.setText(stageThree.getFnickname()+"&"+ stageThree.getTnickname());
        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(stageThree.getFlogo()),awardStageThreeLeftImage);
        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(stageThree.getTlogo()),awardStageThreeRightImage);


        // The blessing button targets the first-place couple: its tag holds stageOne's lovehomeid
        // and the click reads it back. With a nonzero isblessing the listener is set to null, so a
        // refresh after blessing also removes a listener attached earlier.
        if (rankHeadData.getIsblessing() == 0){
            submitRel.setTag(stageOne.getLovehomeid());
            submitRel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadNetRankAdd(v.getTag().toString());
                }
            });
        }else {
            submitText.setText("已祝福");
            submitRel.setOnClickListener(null);
        }

        // Each podium image and its heads row carry the couple's id and share the click listener,
        // which opens the detail screen for that id.
        awardStageOne.setTag(stageOne.getLovehomeid());
        awardStageOne.setOnClickListener(click);
        awardStageOneHeadLinear.setTag(stageOne.getLovehomeid());
        awardStageOneHeadLinear.setOnClickListener(click);

        awardStageTwo.setTag(stageTwo.getLovehomeid());
        awardStageTwo.setOnClickListener(click);
        awardStageTwoHeadLinear.setTag(stageTwo.getLovehomeid());
        awardStageTwoHeadLinear.setOnClickListener(click);

        awardStageThree.setTag(stageThree.getLovehomeid());
        awardStageThree.setOnClickListener(click);
        awardStageThreeHeadLinear.setTag(stageThree.getLovehomeid());
        awardStageThreeHeadLinear.setOnClickListener(click);
    }


    public void loadNetRankList(){
        // Unlike the podium request, this one sends no lover tag, only the token and the value 5.
        ModelImpl.getInstance().loadNetRankList(appContext.getToken(), 5, new ModelBackInter() {
            @Override
            public void success(String data) {
                showRankList(data);
            }
            @Override
            public void error(String error) {

            }
        });
    }

    public void showRankList(String data){
        EncryptionMain encryptionMain = appContext.gson.fromJson(data, EncryptionMain.class);
        if (encryptionMain.getCode() != 0) {
            return;
        }
        // The decrypted data is a bare JSON array, so a TypeToken supplies the generic
        // ArrayList<RankListData> type that a class literal cannot express.
        String reData = DESUtil.decryptText(encryptionMain.getData());
        //解析列表
        ArrayList<RankListData> rankListData = appContext.gson.fromJson(reData,
                new TypeToken<ArrayList<RankListData>>() {
                }.getType());
        // Old rows are removed first, so each refresh rebuilds the list instead of appending a
        // second copy.
        rankListLnear.removeAllViews();
        for (int i=0; i < rankListData.size(); i++) {
            RankListData rankListData1 = rankListData.get(i);
            View child = View.inflate(RankGiftListActivity.this, R.layout.rank_list_item, null);
            rankListLnear.addView(child);
            // Every row reuses the same ids, so lookups go through child to reach this row's views
            // and not another row's.
            TextView numText = child.findViewById(R.id.numText);
            // These locals shadow activity fields of the same name and refer only to this row's
            // views.
            ImageView awardStageTwoLeftImage =  child.findViewById(R.id.awardStageTwoLeftImage);
            ImageView awardStageTwoRightImage =  child.findViewById(R.id.awardStageTwoRightImage);
            TextView nameText = child.findViewById(R.id.nameText);
            TextView descText = child.findViewById(R.id.descText);
            TextView submitText = child.findViewById(R.id.submitText);
            TextView countZanText = child.findViewById(R.id.countZanText);

            GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(rankListData1.getFlogo()),awardStageTwoLeftImage);
            GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(rankListData1.getTlogo()),awardStageTwoRightImage);

            nameText.setText(rankListData1.getFnickname()+"&"+ rankListData1.getTnickname());
            descText.setText("共拥有"+rankListData1.getPresent_count()+"个礼物");

            // The first three rows get a crown: i = 0, 1 and 2 show "1", "2" and "3" with the
            // matching small crown drawn above the number. From i = 3 on, e.g. "4.", rows show
            // plain grey text at size 20 with no drawable.
            if (i == 0){
                numText.setText(""+ (i+1));
                numText.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.rank_crown_one_small,0,0);
            }else if(i == 1){
                numText.setText(""+ (i+1));
                numText.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.rank_crown_two_small,0,0);
            }else if(i == 2){
                numText.setText(""+ (i+1));
                numText.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.rank_crown_three_small,0,0);
            }else {
                numText.setText((i+1)+".");
                numText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                // setTextSize with a bare float uses scaled pixels (sp).
                numText.setTextSize(20);
                numText.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
            }
            // With isblessing 0, the row shows the blessing button and hides the count. Otherwise
            // the button becomes INVISIBLE, which still takes its space, and the count shows the
            // couple's loveCount.
            if (rankListData1.getIsblessing() == 0){
                submitText.setVisibility(View.VISIBLE);
                countZanText.setVisibility(View.GONE);
                // The id is read back from the tag at click time, so the listener does not capture
                // rankListData1.
                submitText.setTag(rankListData1.getLovehomeid());
                submitText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadNetRankAdd(v.getTag().toString());
                    }
                });
            }else {
                submitText.setVisibility(View.INVISIBLE);
                countZanText.setVisibility(View.VISIBLE);
                countZanText.setText(rankListData1.getLoveCount()+"");
            }
            // Clicks on the row outside the blessing button open RankDetailActivity for the same
            // couple, using the id from the row's tag.
            child.setTag(rankListData1.getLovehomeid());
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    appContext.startActivity(RankDetailActivity.class,RankGiftListActivity.this,
                            new String[]{view.getTag().toString()});
                }
            });
        }
    }


    /**
     * ThreadMode.MAIN delivers on the UI thread, where the later view updates must run.
     * RankDetailActivity posts this event after a successful blessing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (event.getType() == AppConfig.EVENT_BUS_RANK_REFRESH) {
            loadNetRankHead();
            loadNetRankList();
        }
    }

    /**
     * Shared by all six podium views; each supplies its own couple id through its tag.
     */
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            appContext.startActivity(RankDetailActivity.class,RankGiftListActivity.this,
                    new String[]{v.getTag().toString()});
        }
    };


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            // barRight opens RankDescActivity with "5", the same value sent in both rank requests.
            case R.id.barRight:
             appContext.startActivity(RankDescActivity.class,RankGiftListActivity.this,
                     new String[]{"5"});
                break;
        }
    }

    /**
     * Sends the user's lover tag as sender and the given lovehomeid as the couple blessed. On code
     * 0 it refetches podium and list, so button states and counts are redrawn; otherwise it shows
     * the server message.
     */
    public void loadNetRankAdd(String tlovehomeid) {
        mSVProgressHUD.showWithStatus("");
        ModelImpl.getInstance().loadNetRankAdd(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(),
                tlovehomeid, new ModelBackInter() {
                    @Override
                    public void success(String data) {
                        StatusMain statusMain = appContext.gson.fromJson(data, StatusMain.class);
                        if (statusMain.getCode() == 0) {
                            mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                           loadNetRankHead();
                           loadNetRankList();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate, so the bus drops its reference to this
        // activity once it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Start of page tracking, paired with onPageEnd and onPause below.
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
