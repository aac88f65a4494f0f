/*
 * A support fragment that shows the single-person gift ranking. onCreateView inflates the layout,
 * binds the fields with ButterKnife and starts the load. URLManager fetches the ranking with the
 * session token from AppContext. The response envelope is checked and its DES-encrypted data is
 * decrypted and parsed, then used to fill a three-place podium and a scrolling list. Scroll
 * offsets are broadcast over EventBus. Giving gold goes through the follow flag: a user who is not
 * followed gets a prompt popup first. After a successful give, or a follow from the popup,
 * loadNetRankList() runs again and rebuilds the whole view.
 */
package com.cydabex.space.ui.rankList.single;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.AppContext;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.rank.single.Rank;
import com.cydabex.space.been.rank.single.SingleRankData;
import com.cydabex.space.been.rank.single.Top;
import com.cydabex.space.common.PopUtil;
import com.cydabex.space.common.TextViewMiddleBold;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.ui.me.gold.GoldRechargeActivity;
import com.cydabex.space.ui.otherPersonPage.single.SingleUserDetailActivity;
import com.cydabex.space.ui.sign.SignDetailActivity;
import com.cydabex.space.ui.vip.VIPActivity;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class SingleGiftRankFrag extends Fragment {
    private AppContext appContext;

    /**
     * Set in onAttach. It is the context for inflating rows, showing popups, logging analytics and
     * starting activities.
     */
    protected Activity mActivity;
    /**
     * These views are package-visible so ButterKnife.bind can assign them. They stay null until
     * onCreateView has bound them.
     */
    ImageView bgImage;
    ImageView awardStageOne;
    TextViewMiddleBold awardStageOneText;
    TextViewMiddleBold awardStageOneBtnText;
    RelativeLayout submitRel;
    ImageView awardStageOneLeftImage;
    ImageView awardStageOneRightImage;
    LinearLayout awardStageOneHeadLinear;
    ImageView awardStageTwo;
    ImageView awardStageTwoLeftImage;
    ImageView awardStageTwoRightImage;
    LinearLayout awardStageTwoHeadLinear;
    TextViewMiddleBold awardStageTwoText;
    ImageView awardStageThree;
    TextViewMiddleBold awardStageThreeText;
    ImageView awardStageThreeLeftImage;
    ImageView awardStageThreeRightImage;
    LinearLayout awardStageThreeHeadLinear;
    LinearLayout rankListLnear;
    ScrollView scrollView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached through a Context that is
        // not an Activity.
        mActivity= (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host application must be an AppContext. The token, the gson instance, the JSON
        // helpers and the startActivity helpers all come from it.
        appContext= (AppContext) getActivity().getApplication();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate=inflater.inflate(R.layout.rank_single_gift,container,false);
        // Binding must come before initData(), because initData() uses scrollView and the fields
        // that showRankList fills.
        ButterKnife.bind(this,inflate);
        initData();
        return inflate;
    }

    public void initData() {
        // View.setOnScrollChangeListener exists only from API 23. On older devices no scroll
        // positions are posted, but the rank list still loads.
        if (Build.VERSION.SDK_INT >= 23) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Each scroll change posts a new event carrying only the vertical offset. For
                    // example, scrolling to 240 px posts position 240, and scrollX is ignored.
                    MessageEvent messageEvent=new MessageEvent(AppConfig.EVENT_RANK_SCROLL_POSITION);
                    messageEvent.setFlag("0");//flag标志0则是单人
                    messageEvent.setPosition(scrollY);
                    EventBus.getDefault().post(messageEvent);
                }
            });
        }
        loadNetRankList();
    }

    /**
     * 加载网络数据排行榜列表
     */
    public void loadNetRankList() {
        // A failed request falls into the empty error callback, so the views keep whatever they
        // showed before.
        URLManager.getInstance().loadSingleRankGift(appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String json) {
                showRankList(json);
            }

            @Override
            public void error(String Msg) {

            }
        });

    }

    /**
     * 显示排行榜列表(单人礼物榜)
     */
    public void showRankList(String json) {
        // The response is an envelope. Any code other than 0 ends the update without changing the
        // views.
        EncryptionMain entity=appContext.gson.fromJson(json,EncryptionMain.class);
        if (entity.getCode()!=0){

            return;
        }
        // The envelope's data field is DES-encrypted text. It is decrypted first and then parsed,
        // and if parsing yields null the update stops.
        String data=DESUtil.decryptText(entity.getData());
        SingleRankData inviteRankData= appContext.fromJson(data,SingleRankData.class);
        if (inviteRankData==null)
            return;

        // get(0) to get(2) need at least three entries in the top list. The items are final so the
        // click listeners below can capture them.
        final Top itemOne=inviteRankData.getTop().get(0);
        final Top itemTwo=inviteRankData.getTop().get(1);
        final Top itemThree=inviteRankData.getTop().get(2);
        {//领奖台
            awardStageOneText.setText(itemOne.getNickname());
            GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(itemOne.getLogo()),awardStageOneLeftImage);
            awardStageTwoText.setText(itemTwo.getNickname());
            GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(itemTwo.getLogo()),awardStageTwoLeftImage);
            awardStageThreeText.setText(itemThree.getNickname());
            GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(itemThree.getLogo()),awardStageThreeLeftImage);
            {//领奖牌点击
                // Tapping a podium head opens that user's detail page, with the numeric user id
                // passed as a string, and logs a rank analytics event naming the place.
                awardStageOneHeadLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appContext.startActivity(SingleUserDetailActivity.class,mActivity,""+itemOne.getUserid());
                        MobclickAgent.onEvent(mActivity,"rank","榜单-礼物-跳转-第1人详情");
                    }
                });
                awardStageTwoHeadLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appContext.startActivity(SingleUserDetailActivity.class,mActivity,""+itemTwo.getUserid());
                        MobclickAgent.onEvent(mActivity,"rank","榜单-礼物-跳转-第2人详情");
                    }
                });
                awardStageThreeHeadLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appContext.startActivity(SingleUserDetailActivity.class,mActivity,""+itemThree.getUserid());
                        MobclickAgent.onEvent(mActivity,"rank","榜单-礼物-跳转-第3人详情");
                    }
                });
            }

            // Only first place has a give button. It uses the same follow check as the list rows:
            // isfollow 0 shows the prompt, and any other value gives gold directly.
            awardStageOneBtnText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(mActivity,"rank","榜单-礼物-奖台按钮");
                    if (itemOne.getIsfollow()==0){//不是好友弹窗提示
                        popNoFriendHint(itemOne.getUserid()+"");
                    }else {//自己是好友,直接赠送
                        loadRankGiveGold(itemOne.getUserid()+"");
                    }
                }
            });
        }
        {//排行榜列表
            // The list is cleared first, so reloads after a give or a follow replace the rows
            // instead of appending duplicates.
            rankListLnear.removeAllViews();
            for (int i = 0;i<inviteRankData.getRank().size();i++){
                final Rank item=inviteRankData.getRank().get(i);
                // With a null parent, the row's root layout attributes are not applied, so
                // rankListLnear gives it default LinearLayout parameters.
                View view=View.inflate(mActivity,R.layout.single_rank_gift_list_item,null);
                rankListLnear.addView(view);
                TextView numText= (TextView) view.findViewById(R.id.numText);
                ImageView awardStageTwoLeftImage= (ImageView) view.findViewById(R.id.awardStageTwoLeftImage);
                TextView nameText= (TextView) view.findViewById(R.id.nameText);
                TextView giftNumText= (TextView) view.findViewById(R.id.giftNumText);
                TextView goldCountText= (TextView) view.findViewById(R.id.goldCountText);
                LinearLayout goldLinear= (LinearLayout) view.findViewById(R.id.goldLinear);
                GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(item.getLogo()),awardStageTwoLeftImage);
                nameText.setText(item.getNickname());
                giftNumText.setText(""+item.getCount());
                goldCountText.setText(""+item.getGold());
                // Indices 0 to 2 get a crown and a coloured circle and show plain numbers 1 to 3.
                // From index 3 on, for example i = 3, the row shows "4." in grey at size 20 with a
                // pink border and no crown.
                if (i==0){
                    numText.setText(""+(i+1));
                    numText.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.rank_crown_one_small,0,0);
                    awardStageTwoLeftImage.setBackgroundResource(R.drawable.rank_circle_one);
                }else if (i==1){
                    numText.setText(""+(i+1));
                    numText.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.rank_crown_two_small,0,0);
                    awardStageTwoLeftImage.setBackgroundResource(R.drawable.rank_circle_two);
                }else if (i==2){
                    numText.setText(""+(i+1));
                    numText.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.rank_crown_three_small,0,0);
                    awardStageTwoLeftImage.setBackgroundResource(R.drawable.rank_circle_three);
                }else {
                    numText.setText((i+1)+".");
                    numText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                    numText.setTextSize(20);
                    numText.setTextColor(mActivity.getResources().getColor(R.color.grey_CCCCCC));
                    awardStageTwoLeftImage.setBackgroundResource(R.drawable.bg_radius_solid_pink_s_border_pink);
                }
                {
                    // Taps on goldLinear are handled by goldLinear and start a gift. Taps
                    // elsewhere on the row open the user's detail page.
                    goldLinear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(mActivity,"rank","榜单-礼物-下部人物列表-点击赠送金币");
                            if (item.getIsfollow()==0){//不是好友弹窗提示
                                popNoFriendHint(item.getUserid()+"");
                            }else {//自己是好友,直接赠送
                                loadRankGiveGold(item.getUserid()+"");
                            }
                        }
                    });
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            appContext.startActivity(SingleUserDetailActivity.class,mActivity,""+item.getUserid());
                            MobclickAgent.onEvent(mActivity,"rank","榜单-礼物-下部人物列表-点击跳转人详情");
                        }
                    });
                }
            }
        }
    }

    /**
     * 弹窗-非好友提示
     */
    public void popNoFriendHint(final String userId) {
        // If PopUtil returns no view, nothing is shown and no listeners are set.
        View popView = PopUtil.getInstance().getView(mActivity,R.layout.pop_single_rank_gift_give_gold,false);
        if (popView == null)
            return;
        TextView leftBtnText= (TextView) popView.findViewById(R.id.leftBtnText);
        TextView rightBtnText= (TextView) popView.findViewById(R.id.rightBtnText);
        ImageView closeImage= (ImageView) popView.findViewById(R.id.closeImage);
        // The left button sends a follow (flag 1) and then reloads the ranking 500 ms later. The
        // reload is scheduled on a timer and does not wait for the follow request's result.
        leftBtnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUtil.getInstance().closePop();
                appContext.loadNetTopicAttention(userId+"",1);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadNetRankList();
                    }
                },500);
            }
        });
        // The right button follows the user and gives gold at once, then schedules the same
        // delayed reload. A successful give also reloads on its own, so the list can be rebuilt
        // twice.
        rightBtnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUtil.getInstance().closePop();
                appContext.loadNetTopicAttention(userId,1);
                loadRankGiveGold(userId);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadNetRankList();
                    }
                },500);
            }
        });
        // Closing the popup does nothing else: no follow is sent, no gold is given and no reload
        // happens.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUtil.getInstance().closePop();
            }
        });
    }
    /**
     * 弹窗-金币不足提示
     */
    public void popGoldLack() {
        View popView = PopUtil.getInstance().getView(mActivity,R.layout.pop_explore_gold_lack,false);
        if (popView == null)
            return;
        TextView goBuyGoldText= (TextView) popView.findViewById(R.id.goBuyGoldText);
        Space space= (Space) popView.findViewById(R.id.space);
        TextView goBuyVipText= (TextView) popView.findViewById(R.id.goBuyVipText);
        TextView goTaskText= (TextView) popView.findViewById(R.id.goTaskText);
        // When the stored VIP record is "1", the VIP button and its spacer are hidden. The
        // recharge and task buttons always stay.
        if ("1".equals(SharedPreUtil.getInstance().getVipRecord())){
            space.setVisibility(View.GONE);
            goBuyVipText.setVisibility(View.GONE);
        }
        goBuyGoldText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUtil.getInstance().closePop();
                appContext.startActivity(GoldRechargeActivity.class,mActivity);
            }
        });
        goBuyVipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUtil.getInstance().closePop();
                appContext.startActivity(VIPActivity.class,mActivity);
            }
        });
        goTaskText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUtil.getInstance().closePop();
                appContext.startActivity(SignDetailActivity.class,mActivity);
            }
        });
    }
    /**
     * 赠送金币
     */
    public void loadRankGiveGold(String userId) {
        // Result code 0 shows the server message and reloads the list to show the new totals. Code
        // 100 opens the gold-shortage popup. Other codes, null parses and request errors are
        // ignored.
        URLManager.getInstance().loadRankGiveGold(appContext.getToken(), userId, new ModelBackInter() {
            @Override
            public void success(String Msg) {
                StatusMain statusMain = appContext.fromJson(Msg, StatusMain.class);
                if (statusMain == null) {
                    return;
                }
                if (statusMain.getCode() == 0) {
                    JUtils.Toast(statusMain.getMsg());
                    loadNetRankList();
                }else if (statusMain.getCode() == 100){//金币不足,弹窗
                    popGoldLack();
                }
            }

            @Override
            public void error(String Msg) {

            }
        });
    }
}
