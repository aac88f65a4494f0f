/*
 * Shows a ranked list of users in a fragment: the top three sit on a podium and everyone else
 * appears as rows under rankListLnear. The lifecycle sets the fields in a fixed order: onAttach
 * stores the host activity, onCreate stores the application as AppContext, and onCreateView binds
 * the views and starts the first network load. A successful response goes to showRankList, which
 * unwraps and decrypts the payload and then repaints every podium label and list row. Following a
 * user updates the label at once, sends a follow request, and reloads the whole list 500 ms later.
 * While the user scrolls, each scroll offset is broadcast on the default EventBus.
 */
package com.cydabex.space.ui.rankList.single;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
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

import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.AppContext;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.rank.single.Rank;
import com.cydabex.space.been.rank.single.SingleRankData;
import com.cydabex.space.been.rank.single.Top;
import com.cydabex.space.common.TextViewMiddleBold;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.ui.chat.ChatDetailActivity;
import com.cydabex.space.ui.otherPersonPage.single.SingleUserDetailActivity;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class SingleDsRankFrag extends Fragment {
    /**
     * Set in onAttach and used as the Context for inflating rows, reading resources, starting
     * activities and logging analytics events; the cast requires the host to be an Activity.
     */
    protected Activity mActivity;
    /**
     * Set in onCreate and used for the auth token, JSON parsing, the follow request and starting
     * activities, so it must be set before initData runs.
     */
    private AppContext appContext;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.bgImage)
    ImageView bgImage;
    //第一名
    @BindView(R.id.awardStageOne)
    ImageView awardStageOne;
    @BindView(R.id.awardStageOneText)
    TextViewMiddleBold awardStageOneText;
    @BindView(R.id.awardStageOneLeftImage)
    ImageView awardStageOneLeftImage;
    @BindView(R.id.awardStageOneRightImage)
    ImageView awardStageOneRightImage;
    @BindView(R.id.awardStageOneHeadLinear)
    LinearLayout awardStageOneHeadLinear;
    //第二名
    @BindView(R.id.awardStageTwo)
    ImageView awardStageTwo;
    @BindView(R.id.awardStageTwoLeftImage)
    ImageView awardStageTwoLeftImage;
    @BindView(R.id.awardStageTwoRightImage)
    ImageView awardStageTwoRightImage;
    @BindView(R.id.awardStageTwoHeadLinear)
    LinearLayout awardStageTwoHeadLinear;
    @BindView(R.id.awardStageTwoText)
    TextViewMiddleBold awardStageTwoText;
    //第三名
    @BindView(R.id.awardStageThree)
    ImageView awardStageThree;
    @BindView(R.id.awardStageThreeText)
    TextViewMiddleBold awardStageThreeText;
    @BindView(R.id.awardStageThreeLeftImage)
    ImageView awardStageThreeLeftImage;
    @BindView(R.id.awardStageThreeRightImage)
    ImageView awardStageThreeRightImage;
    @BindView(R.id.awardStageThreeHeadLinear)
    LinearLayout awardStageThreeHeadLinear;

    //关注
    @BindView(R.id.awardStageOneBtnText)
    TextViewMiddleBold awardStageOneBtnText;

    @BindView(R.id.rankListLnear)
    LinearLayout rankListLnear;
    /**
     * Bound from the layout; its click goes to the empty onViewClicked below.
     */
    @BindView(R.id.submitRel)
    RelativeLayout submitRel;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Throws ClassCastException if this fragment is attached to a Context that is not an
        // Activity.
        mActivity = (Activity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object must be an AppContext, or this cast throws.
        appContext = (AppContext) getActivity().getApplication();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.rank_single_ds, container, false);
        // Binding must happen before initData, because initData reads scrollView and showRankList
        // writes to the bound fields.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    public void initData() {
        // View.setOnScrollChangeListener exists only from API 23, so on older devices no scroll
        // events are posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // An event is posted for every scroll change, which means many per fling; each
                    // event carries flag "1" and the vertical offset in position2.
                    MessageEvent<Integer> event = new MessageEvent<Integer>(AppConfig.EVENT_RANK_SCROLL_POSITION);
                    event.setFlag("1");
                    event.setPosition2(scrollY);
                    EventBus.getDefault().post(event);
                }
            });
        }
        loadNetRankList();
    }

    public void loadNetRankList() {
        // The request uses the current user's token. The raw response string goes straight to
        // showRankList, which runs the callback's code on whatever thread the loader calls it on.
        URLManager.getInstance().loadSingleRankDs(appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String result) {
                showRankList(result);
            }

            @Override
            public void error(String result) {

            }
        });
    }

    /**
     * Parses the response into an EncryptionMain envelope, decrypts its data field with DESUtil,
     * parses that into SingleRankData and then rebuilds the screen. Each early return leaves the
     * current views unchanged.
     */
    public void showRankList(String result) {
        //使用gson库解析josn
        EncryptionMain encryptionMain = appContext.gson.fromJson(result, EncryptionMain.class);
        // Any envelope code other than 0 aborts before decryption.
        if(encryptionMain.getCode() != 0){
            return;
        }
        String jomes = DESUtil.decryptText(encryptionMain.getData());
        // The null check covers the case where AppContext.fromJson produces nothing for the
        // decrypted text.
        SingleRankData singleRankData = appContext.fromJson(jomes,SingleRankData.class);
        if(singleRankData == null){
            return;
        }

        // The podium reads exactly three entries, so the top list must hold at least three; with
        // fewer, get throws IndexOutOfBoundsException.
        final Top itemOne = singleRankData.getTop().get(0);
        final Top itemTwo = singleRankData.getTop().get(1);
        final Top itemThree = singleRankData.getTop().get(2);

        //头像
        awardStageOneText.setText(itemOne.getNickname());
        // Logo URLs are URL-decoded before being loaded as circular images, and the same is done
        // for each list row.
        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(itemOne.getLogo()),awardStageOneLeftImage);
        awardStageTwoText.setText(itemTwo.getNickname());
        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(itemTwo.getLogo()),awardStageTwoLeftImage);
        awardStageThreeText.setText(itemThree.getNickname());
        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(itemThree.getLogo()),awardStageThreeLeftImage);

        //跳转
        awardStageOneHeadLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is turned into a String by appending "" before it is passed to the
                // detail screen.
                appContext.startActivity(SingleUserDetailActivity.class, mActivity,itemOne.getUserid()+"");
                MobclickAgent.onEvent(mActivity, "rank", "榜单-礼物-跳转-第1人详情");
            }
        });
        awardStageTwoHeadLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appContext.startActivity(SingleUserDetailActivity.class, mActivity,itemTwo.getUserid()+"");
                MobclickAgent.onEvent(mActivity, "rank", "榜单-礼物-跳转-第2人详情");
            }
        });
        awardStageThreeHeadLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appContext.startActivity(SingleUserDetailActivity.class, mActivity,itemThree.getUserid()+"");
                MobclickAgent.onEvent(mActivity, "rank", "榜单-礼物-跳转-第3人详情");
            }
        });
        //判断是否有关注
        if(itemOne.getIsfollow() == 1){
            awardStageOneBtnText.setText("已关注");
        }else{
            //关注
            awardStageOneBtnText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(mActivity, "rank", "榜单-礼物-奖台按钮");
                    // The label is changed before the request is sent, so the user sees "已关注" even
                    // if the request later fails.
                    awardStageOneBtnText.setText("已关注");
                    appContext.loadNetTopicAttention(itemOne.getUserid() + "", 1);
                    // A Handler created on the click's thread (the main thread) runs the reload
                    // 500 ms later; that reload calls showRankList again and repaints everything
                    // from the server's data.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadNetRankList();
                        }
                    },500);
                }
            });
        }
        // Old rows are cleared so that a reload replaces the list instead of adding to it.
        rankListLnear.removeAllViews();
        // Row i shows rank number i + 1; for example, index 0 is shown as "1".
        for (int i = 0; i < singleRankData.getRank().size(); i++) {
            final Rank item = singleRankData.getRank().get(i);
            View view = View.inflate(mActivity, R.layout.single_rank_ds_list_item, null);
            rankListLnear.addView(view);
            TextView numText = view.findViewById(R.id.numText);
            // The avatar in each row reuses the id awardStageTwoLeftImage; the lookup is limited
            // to this row's view, so it never returns the podium view with the same id.
            ImageView leftImage = view.findViewById(R.id.awardStageTwoLeftImage);
            TextView nameText = view.findViewById(R.id.nameText);
            TextView giftNumText = view.findViewById(R.id.giftNumText);
            TextView goldCountText = view.findViewById(R.id.goldCountText);
            LinearLayout goldLinear = view.findViewById(R.id.goldLinear);
            final TextView submitText = view.findViewById(R.id.submitText);

            GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(item.getLogo()),leftImage);
            nameText.setText(item.getNickname());
            giftNumText.setText(item.getCount()+"");
            goldCountText.setText(item.getGold()+"");

            //判断第几名需要设置不同背景
            if(i == 0){
                numText.setText((i+1) + "");
                numText.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.rank_crown_one_small,0,0);
                leftImage.setBackgroundResource(R.drawable.rank_circle_one);
            }else if (i == 1) {
                numText.setText((i + 1) + "");
                numText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rank_crown_two_small, 0, 0);
                leftImage.setBackgroundResource(R.drawable.rank_circle_two);
            }else if (i == 2) {
                numText.setText((i + 1) + "");
                numText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rank_crown_three_small, 0, 0);
                leftImage.setBackgroundResource(R.drawable.rank_circle_three);
            }else {
                numText.setText((i + 1) + ".");
                numText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                // The size is in scaled pixels (sp), the unit this overload of setTextSize uses.
                numText.setTextSize(20);
                numText.setTextColor(mActivity.getResources().getColor(R.color.grey_CCCCCC));
                leftImage.setBackgroundResource(R.drawable.bg_radius_solid_pink_s_border_pink);
            }

            // isfollow 1 shows a grey "已关注" with no click action, and 2 turns the button into a
            // chat button; any other value counts as not followed.
            if (item.getIsfollow() == 1) {
                //已关注
                submitText.setText("已关注");
                submitText.setTextColor(mActivity.getResources().getColor(R.color.grey_CCCCCC));
                submitText.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_radius_100_border_grey_cccccc));
            } else if (item.getIsfollow() == 2) {
                //聊天
                submitText.setText("聊天");
                submitText.setTextColor(mActivity.getResources().getColor(R.color.white));
                submitText.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_gradual_180_red_to_red_s_radius_100));
                submitText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appContext.startActivity(ChatDetailActivity.class, mActivity, item.getUserid() + "");
                        MobclickAgent.onEvent(mActivity, "rank", "榜单-礼物-下部人物列表-跳转-聊天");
                    }
                });
            } else {
                //关注
                goldLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(mActivity, "rank", "榜单-礼物-下部人物列表-关注这人");
                        submitText.setText("已关注");
                        submitText.setTextColor(mActivity.getResources().getColor(R.color.grey_CCCCCC));
                        submitText.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_radius_100_border_grey_cccccc));
                        // The second argument, 1, is the same value the podium's follow button
                        // sends.
                        appContext.loadNetTopicAttention(item.getUserid()+ "", 1);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadNetRankList();
                            }
                        },500);
                    }
                });

            }
            // A tap anywhere else on the row opens that user's detail page; child views with their
            // own click listeners handle their own taps instead.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appContext.startActivity(SingleUserDetailActivity.class, mActivity, item.getUserid() + "");
                }
            });
        }
    }

    /**
     * Taps on submitRel reach this empty handler, so they have no effect.
     */
    @OnClick({R.id.submitRel})
    public void onViewClicked() {
    }
}
