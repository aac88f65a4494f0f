/*
 * Shows one community post in full: the author header, the post text, an image carousel or video,
 * a voice clip and tags, then a paged list of comments with nested replies, then recommended posts
 * fed into the scroll view's adapter. The post arrives either as list-item JSON passed in the
 * intent (showDetail) or as an encrypted network reply (showDetailById). Both paths fill shared
 * fields such as topicId, topicMainUserId, isAdmin and the share data, which later menus and
 * requests read. To reply, a tap on a comment row stores the target in replyCid, replyPid and
 * replyTuid, and getPopReplyInput then collects text or an uploaded voice clip; a successful send
 * reloads the first comment page. Every play tap calls closeOtherPlayingAudio first so that only
 * one clip plays at a time, and an event bus subscription lets other screens stop audio or close
 * this page.
 */
package com.cydabex.space.ui.circle.detail;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.adapter.TopicComRecycleListAdapter;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.DeviceManager;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.topic.Comments;
import com.cydabex.space.been.topic.ListTtalk;
import com.cydabex.space.been.topic.TopicListData;
import com.cydabex.space.been.topic.audio.AudioUpload;
import com.cydabex.space.been.topic.eva.EvaReply;
import com.cydabex.space.been.topic.eva.TopicDetailEvaData;
import com.cydabex.space.been.topic.topicDetail.Medium;
import com.cydabex.space.been.topic.topicDetail.TopicDetailData;
import com.cydabex.space.been.topic.topicDetail.TopicDetailTalks;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.common.picturePreview.PicturePreviewActivity;
import com.cydabex.space.common.picturePreview.been.PicturePreviewData;
import com.cydabex.space.common.share.Share;
import com.cydabex.space.control.AudioManager;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.service.AudioServiceImpl;
import com.cydabex.space.ui.circle.talk.TalkMainActivity;
import com.cydabex.space.ui.otherPersonPage.UserTopicListActivity;
import com.cydabex.space.ui.otherPersonPage.single.SingleUserDetailActivity;
import com.cydabex.space.ui.web.WebCommonActivity;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.cydabex.space.volley.OkHttpUpLoadPercentCallBack;
import com.cydabex.space.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;
import com.zy.circularviewpage.CircularPointInter;
import com.zy.circularviewpage.CircularView;
import com.zy.overscrollview.inter.OverScrollCallback;
import com.zy.overscrollview.view.OverScrollView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

/**
 * The screen for a single post. ButterKnife.bind in onCreate fills the fields marked BindView, so
 * no method that touches them may run before it. The remaining fields hold views from the inflated
 * header and the popups, plus post and reply state that the click handlers share.
 */
public class TopicDetailActivity extends BaseActivity {

    @BindView(R.id.barRightShareImage)
    ImageView barRightShareImage;
    @BindView(R.id.headImage)
    ImageView headImage;
    @BindView(R.id.vipTagImage)
    ImageView vipTagImage;
    @BindView(R.id.nameText)
    TextView nameText;
    /**
     * Lives in the header layout that initData inflates, not in the activity layout, so it is
     * looked up by hand instead of bound.
     */
    private TextView addressText;
    @BindView(R.id.overScrollView)
    OverScrollView overScrollView;

    @BindView(R.id.audioBottomLinear)
    LinearLayout audioBottomLinear;
    @BindView(R.id.bottomReplyText)
    TextView bottomReplyText;
    @BindView(R.id.bottomCollectLinear)
    LinearLayout bottomCollectLinear;
    @BindView(R.id.bottomCollectImage)
    ImageView bottomCollectImage;
    @BindView(R.id.bottomCollectText)
    TextView bottomCollectText;
    @BindView(R.id.bottomEvaLinear)
    LinearLayout bottomEvaLinear;
    @BindView(R.id.bottomEvaImage)
    ImageView bottomEvaImage;
    @BindView(R.id.bottomEvaText)
    TextView bottomEvaText;
    @BindView(R.id.bottomZanLinear)
    LinearLayout bottomZanLinear;
    @BindView(R.id.bottomZanImage)
    ImageView bottomZanImage;
    @BindView(R.id.bottomZanText)
    TextView bottomZanText;

    @BindView(R.id.bottomToolLinear)
    LinearLayout bottomToolLinear;
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barLinear)
    LinearLayout barLinear;
    @BindView(R.id.attentionText)
    TextView attentionText;
    @BindView(R.id.closeAllPageLinear)
    LinearLayout closeAllPageLinear;

    /**
     * The header views below come from topic_detail_content, which initData inflates and hands to
     * overScrollView; they stay null until initData has run.
     */
    private LinearLayout headRootView;
    // ------------------------容器------------------------
    private LinearLayout mediaLinear;
    private FlexboxLayout talkFlexboxLayout;
    private TextView contentText;
    private TextView timeText;
    private TextView commentCountText;
    private LinearLayout commentLinear;
    /**
     * The fields ending in 2 are the post's own voice player in the header. The same names without
     * the suffix belong to the reply input popup, and closeOtherPlayingAudio resets both sets.
     */
    private RelativeLayout voicePlayRel2;
    private ImageView voicePlayImage2;
    private GifImageView voiceFluGifImage2;
    private ImageView voiceFluImage2;
    private TextView voiceTimeText2;
    private TextView moreEvaText;
    private TextView topicRecomTitleText;

    // ------------------------bar和底部工具栏------------------------
    private int isBarTitleHide;
    /**
     * For this field and isBarTitleHide, 0 means the bar is on screen and 1 means it has slid
     * away. The animation methods return early when asked for the state already stored, so
     * repeated scroll callbacks start no new animation; both start at 0, so the first "show"
     * request does nothing.
     */
    private int isBottomToolHide;

    // ------------------------基础数据------------------------
    private String topicId;
    private int evaSort;//0.时间1.热度
    private ArrayList<TopicDetailEvaData> evaTempList;//用于延迟加载评论的容器
    /**
     * The page of first-level comments last requested. loadNetEva sets it to 1 for flag 0 and
     * increments it for any other flag, so a refresh after several "more" taps starts again at
     * page 1.
     */
    private int evaCurPage = 1;


    /**
     * Fires once a second while the voice button is held; audioStartRecord creates it, and
     * audioEndRecord cancels it and sets it back to null.
     */
    private Timer timer;
    /**
     * Whole seconds recorded so far, written by the timer thread. audioEndRecord keeps no clip
     * shorter than 1 second, and both send requests pass this value as "seconds".
     */
    private int audioDur;
    /**
     * Recording cap in seconds. Once audioDur reaches 30, the timer posts message 1 and recording
     * ends just as if the button had been released.
     */
    private int audioTimeLimit = 30;
    /**
     * Created when the activity is constructed, so it handles messages on the main thread; this
     * lets the timer thread end a recording without touching views from its own thread. Message 1
     * is the only one handled.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                audioEndRecord();
            }
        }
    };
    /**
     * Local file path of the latest recording, taken from AudioManager once a clip of at least one
     * second ends. The popup plays it back, and the delete icon removes the file.
     */
    private String audioPathComplete;
    /**
     * Server path from a successful upload. checkReplySubmit counts a non-empty value as sendable
     * content, and the send requests choose type 3 (audio) instead of 0 when it is set.
     */
    private String audioPathCompleteOnline;
    /**
     * Transcript text returned by the upload, sent as audio_txt with the next comment.
     */
    private String audioCompleteText;
    /**
     * Shown in the header in place of comments when the first comment page comes back empty.
     */
    private LinearLayout noDataLinear;

    // ------------------------评论输入------------------------
    private int isAdmin;
    /**
     * Set to true when the post's user id equals appContext.getToken(); it gives the author the
     * delete and highlight items in getPopBottom without moderator rights.
     */
    private boolean isTopicMainUser;
    private String evaStr;//保存评论内容的临时变量
    private String evaId;//保存评论ID的临时变量
    private int isCurEvaAmazing;//保存评论是否被神评的临时变量
    /**
     * The highlight badge of the comment row whose menu is open, so the highlight action can show
     * or hide it right away while the request runs.
     */
    private ImageView curEvaAmazingImage;
    private int isCurEvaOwen;//保存评论是否自己的临时变量
    /**
     * The reply input popup. While it is non-null, a call to getPopReplyInput closes it instead of
     * opening a second one.
     */
    private PopupWindow popWin;
    /**
     * The views of the reply input popup. getPopReplyInput assigns them again each time it builds
     * the popup, and the recording and preview methods read them, so those methods depend on the
     * popup having been built.
     */
    private GifImageView voiceGifImage;
    private ImageView voiceImage;
    private RelativeLayout voicePlayRel;
    private ImageView voicePlayImage;
    private GifImageView voiceFluGifImage;
    private ImageView voiceFluImage;
    private TextView voiceTimeText;
    private ImageView voiceDeleteImage;
    private ImageView audioSelectImage;
    private LinearLayout voiceRecordLinear;
    private RelativeLayout voiceRel;
    /**
     * The user shown as the reply target in the popup. replyUserId is also the user that the mute
     * action targets for a comment menu.
     */
    private String replyName;
    private String replyUserId;
    /**
     * Current text of the reply box, updated on every keystroke and cleared after a successful
     * send.
     */
    private String replyStr;
    /**
     * "0" sends the reply as a first-level comment on the post. Any other value is the id of a
     * first-level comment, and submitting then goes through loadNetTopicEvaSend2.
     */
    private String replyCid = "0";
    /**
     * "0" when the reply answers a first-level comment directly; otherwise the id of the
     * second-level reply being answered.
     */
    private String replyPid = "0";
    /**
     * User id of the second-level reply being answered, or "0" for a first-level comment; only
     * loadNetTopicEvaSend2 sends it.
     */
    private String replyTuid;
    private TextView replySubmitText;

    /**
     * The comment or reply voice view most recently started. Its tag holds either
     * TopicDetailEvaData or EvaReply, which closeOtherPlayingAudio uses to reset its icon color.
     */
    private View tempReplyVoice;
    /**
     * The sort menu popup; non-null means it is open, and getPopEvaSort then closes it.
     */
    private PopupWindow popWinEvaSort;
    private TextView sortText;
    /**
     * The share and action sheet; non-null means it is open, and getPopBottom then closes it.
     */
    private PopupWindow popWinBottom;
    /**
     * Share data taken from the post. An empty shareUrl makes every share item fall back to
     * Share's default data and hides the copy-link item.
     */
    private String shareUrl;
    private String shareTitle;
    private String shareDesc;
    private String shareImageUrl;
    /**
     * Category id of the post, sent with every recommended-posts request.
     */
    private String cateId;
    private CircularView circularView;
    /**
     * One map per carousel image, with the decoded thumbnail URL under imageUrl and the decoded
     * full-size URL under originalImageUrl. The carousel displays them, and the tap handler
     * rebuilds the preview list from them.
     */
    private ArrayList<Map<String, Object>> viewList;
    /**
     * The mute duration choices, built on the first call to limitTimeSelect and reused after that.
     */
    private ArrayList<String> limitTimePickList;
    private String limitUserId;
    private String topicMainName;
    private String topicMainUserId;
    /**
     * The post author's sex value; 1 picks the blue voice icons when closeOtherPlayingAudio resets
     * the header player.
     */
    private int topicMainSex;
    /**
     * Backing list of the recommended-posts adapter. The adapter edits it through reloadListView,
     * and closeOtherPlayingAudio clears its playing flags.
     */
    private ArrayList<TopicListData> tempList = new ArrayList<>();
    private TopicComRecycleListAdapter adapter;
    /**
     * Page of recommended posts; reset to 1 on refresh and incremented by loadMore.
     */
    private int topicListCurPage = 1;
    /**
     * True while the scroll position is above the recommended section; scrollState brings the
     * bottom reply bar back only while this is true.
     */
    private boolean isMainTopicZone = true;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it.
        setContentView(R.layout.topic_detail);

        appContext.setStatusBarColor(this, 0, true);

        // Lets content draw under the status bar with dark status icons; initData pads the header
        // and the bar by the status bar height to make up for this.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Must precede initData and initEvent, which use the bound views.
        ButterKnife.bind(this);

        // Register only once; onDestroy unregisters with the same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // initData inflates the header and finds sortText and moreEvaText, which initEvent then
        // wires up, so this order matters.
        initData();
        initEvent();

        //自定义事件
        MobclickAgent.onEvent(getApplicationContext(), "topicDetail", "帖子详情-打开");
    }

    /**
     * Builds the scroll container and the header, reads the intent extras, and shows the post from
     * the passed JSON or starts a fetch by id.
     */
    public void initData() {

        //关闭正在播放的音频
        AudioServiceImpl.getInstance().closeAudio();

        // Created before setParamData so overScrollView gets the adapter; recommended posts reach
        // it later through reloadListView.
        adapter = new TopicComRecycleListAdapter(this, appContext, tempList, null, "帖子详情");
        View view = View.inflate(this, R.layout.topic_detail_content, null);
        overScrollView.setBackColor(getResources().getColor(R.color.grey_f5f6f8));
        // Refresh reloads the first page of both comments and recommendations. loadMore pages only
        // the recommendations, because comments page through moreEvaText.
        overScrollView.setParamData(this, view, false, true, true, true, new OverScrollCallback() {
            @Override
            public void refresh() {
                //刷新评论
                loadNetEva(0);

                //刷新推荐话题列表
                loadNetRecommendTopicList(0);
            }

            @Override
            public void loadMore() {
                loadNetRecommendTopicList(1);
            }

            @Override
            public void getPosition(int position) {
                // The scroll position is compared with the top of the recommendations title. For
                // example, with the title top at 1800 px, position 1900 marks the page as being in
                // the recommended area.
                if (position > topicRecomTitleText.getTop()) {
                    isMainTopicZone = false;
                } else {
                    isMainTopicZone = true;
                }
            }

            @Override
            public void scrollState(int state) {
                // State 0 brings the top bar back, but brings the bottom reply bar back only above
                // the recommendations. Any other state hides both bars.
                if (state == 0) {
                    barTitleAnim(0);
                    if (isMainTopicZone) {
                        bottomToolAnim(0);
                    }
                } else {
                    barTitleAnim(1);
                    bottomToolAnim(1);
                }
            }
        }, adapter);

        //-------------------------------初始化View-------------------------------
        headRootView = (LinearLayout) view.findViewById(R.id.headRootView);
        // Looked up in the inflated header view; these ids are not searched in the activity
        // layout.
        mediaLinear = (LinearLayout) view.findViewById(R.id.mediaLinear);
        talkFlexboxLayout = (FlexboxLayout) view.findViewById(R.id.talkFlexboxLayout);
        contentText = (TextView) view.findViewById(R.id.contentText);
        timeText = (TextView) view.findViewById(R.id.timeText);
        addressText = (TextView) view.findViewById(R.id.addressText);
        commentCountText = (TextView) view.findViewById(R.id.commentCountText);
        sortText = (TextView) view.findViewById(R.id.sortText);
        commentLinear = (LinearLayout) view.findViewById(R.id.commentLinear);
        voicePlayRel2 = (RelativeLayout) view.findViewById(R.id.voicePlayRel);
        voicePlayImage2 = (ImageView) view.findViewById(R.id.voicePlayImage);
        voiceFluGifImage2 = (GifImageView) view.findViewById(R.id.voiceFluGifImage);
        voiceFluImage2 = (ImageView) view.findViewById(R.id.voiceFluImage);
        voiceTimeText2 = (TextView) view.findViewById(R.id.voiceTimeText);
        moreEvaText = (TextView) view.findViewById(R.id.moreEvaText);
        topicRecomTitleText = (TextView) view.findViewById(R.id.topicRecomTitleText);
        noDataLinear = (LinearLayout) view.findViewById(R.id.noDataLinear);

        //第一部分高度
        headRootView.setPadding(0, JUtils.dip2px(50) + JUtils.getStatusBarHeight(), 0, 0);
        // Header top padding is 50dp plus the status bar height so the content starts below the
        // overlaid bar. At density 3 with a 72 px status bar that is 150 + 72 = 222 px. The bar
        // itself is padded only by the status bar height.
        barLinear.setPadding(0, JUtils.getStatusBarHeight(), 0, 0);

        //获取上个页面传来的数据
        String key0 = getIntent().getStringExtra("key0");
        // key0 carries a post as list-item JSON, key1 the post id, and any non-empty key2 turns on
        // the close-all button. topicId must be set here before loadNetDetail reads it.
        topicId = getIntent().getStringExtra("key1");
        String key2 = getIntent().getStringExtra("key2");

        // With no JSON passed in, the post is fetched by id; otherwise it is drawn at once from
        // the passed data.
        if (StringUtils.isEmpty(key0)) {
            loadNetDetail();
        } else {
            showDetail(key0);
        }

        //传入key2时显示关闭所有页面按钮
        if (!StringUtils.isEmpty(key2)) {
            closeAllPageLinear.setVisibility(View.VISIBLE);
        }

        //关注按钮:loverTag为"0"时才显示
        if (!"0".equals(SharedPreUtil.getInstance().getLoverTag())) {
            attentionText.setVisibility(View.GONE);
        }
    }


    //------------------------------标题和底部栏动画------------------------------
    public synchronized void barTitleAnim(int barStatus) {
        // barStatus 0 slides the bar into view and 1 slides it up out of view. The stored state is
        // updated before the animation starts, so a call arriving during the 500 ms animation with
        // the same status is ignored.
        if (isBarTitleHide == barStatus) {
            return;
        }
        isBarTitleHide = barStatus;

        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        int start = 0;
        int end = 0;
        if (barStatus == 0) {
            // Translation runs between minus the bar height and 0. For a 150 px bar, showing
            // animates from -150 to 0 and hiding from 0 to -150.
            start = barLinear.getHeight() * -1;
            end = 0;
        } else {
            start = 0;
            end = barLinear.getHeight() * -1;
        }
        // A named float holder "tran"; the update listener reads the same name back and applies it
        // as translationY on every frame.
        animator.setValues(PropertyValuesHolder.ofFloat("tran", start, end));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float barY = (Float) animation.getAnimatedValue("tran");
                barLinear.setTranslationY(barY);
            }
        });

        // The start and end hooks are empty; the state is already stored before the animation
        // starts.
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator arg0) {

            }

            @Override
            public void onAnimationEnd(Animator arg0) {

            }
        });
        animator.start();
    }

    /**
     * The bottom reply bar works like barTitleAnim but moves downward: status 0 animates from its
     * height to 0, and 1 from 0 to its height. For a 120 px bar, hiding moves it from 0 to 120
     * over 500 ms.
     */
    public synchronized void bottomToolAnim(int bottmToolStatus) {
        if (isBottomToolHide == bottmToolStatus) {
            return;
        }
        isBottomToolHide = bottmToolStatus;

        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        int start = 0;
        int end = 0;
        if (bottmToolStatus == 0) {
            start = bottomToolLinear.getHeight();
            end = 0;
        } else {
            start = 0;
            end = bottomToolLinear.getHeight();
        }
        animator.setValues(PropertyValuesHolder.ofFloat("tran", start, end));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float toolY = (Float) animation.getAnimatedValue("tran");
                bottomToolLinear.setTranslationY(toolY);
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator arg0) {

            }

            @Override
            public void onAnimationEnd(Animator arg0) {

            }
        });
        animator.start();
    }


    public void initEvent() {
        // The sort label opens the sort menu anchored under itself; a second tap while it is open
        // closes it.
        sortText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPopEvaSort(sortText);

                //自定义事件
                MobclickAgent.onEvent(getApplicationContext(), "topicDetail", "帖子详情-评论排序");
            }
        });

        //获取更多评论
        moreEvaText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //自定义事件
                MobclickAgent.onEvent(getApplicationContext(), "topicDetail", "帖子详情-一级评论-点击下一页");

                // The first page request keeps back comments past the fifth in evaTempList. The
                // first "more" tap shows those from memory, and only a later tap asks the server
                // for the next page.
                if (evaTempList != null && evaTempList.size() > 0 && commentLinear != null) {
                    //显示评论
                    showEva(evaTempList);
                    // Clearing the buffer makes the next tap take the network branch. For example,
                    // with 20 comments on page 1, the first tap shows 15 buffered ones and the
                    // second calls loadNetEva(1) for page 2.
                    evaTempList = null;
                } else {
                    loadNetEva(1);
                }
            }
        });
    }

    /**
     * Draws the post from list-item JSON and then loads its comments and recommendations; if the
     * JSON does not parse, it fetches the post by id instead.
     */
    public void showDetail(String content) {
        // A parse failure yields null, which sends control to the network path with the topicId
        // read from the intent.
        TopicListData data = appContext.fromJson(content, TopicListData.class);
        if (data == null) {
            loadNetDetail();
            return;
        }

        // These fields feed the reply target, the share data, the moderator checks and the
        // recommendations request; they must be set before the loaders at the end of this method
        // run.
        topicId = data.getId() + "";
        replyName = data.getNickname();
        replyUserId = data.getUserid() + "";
        topicMainName = data.getNickname();
        topicMainUserId = data.getUserid() + "";
        topicMainSex = data.getSex();
        isAdmin = data.getIsadmin();
        shareUrl = data.getShareurl();
        shareTitle = data.getNickname();
        shareDesc = data.getBrief();
        shareImageUrl = data.getLogo();
        cateId = data.getCateid() + "";

        //用户是否自己的判断
        if ((data.getUserid() + "").equals(appContext.getToken())) {
            // The post counts as the viewer's own when its user id string equals the token from
            // appContext; isTopicMainUser stays true from then on.
            isTopicMainUser = true;
        }

        //VIP
        if (data.getIspurchase() == 1) {
            // ispurchase 1 shows the badge; any other value hides it.
            vipTagImage.setVisibility(View.VISIBLE);
            vipTagImage.setImageResource(R.drawable.topic_list_vip);
        } else {
            vipTagImage.setVisibility(View.GONE);
        }

        //头像
        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(data.getLogo()), headImage);

        // The list data has no separate text list, so brief fills the body text.
        nameText.setText(data.getNickname());
        contentText.setText(data.getBrief());

        // The comment count is shown both in the bottom bar and above the comment list.
        bottomEvaText.setText(data.getCommentcount() + "");
        bottomZanText.setText(data.getGoodcount() + "");
        timeText.setText(data.getTime());
        // The reply box defaults to answering the post author until a comment row changes
        // replyName.
        bottomReplyText.setText("回复: " + replyName);
        commentCountText.setText(data.getCommentcount() + "");


        //性别颜色
        if (data.getSex() == 1) {
            // Sex value 1 turns the name blue; any other value keeps the layout's color.
            nameText.setTextColor(getResources().getColor(R.color.blue_45d2eb));
        }

        //城市
        if (StringUtils.isEmpty(data.getCounty())) {
            // Without a county the text shows province·city, for example "A·B", and is hidden only
            // when both are empty; with a county it shows city·county.
            if (StringUtils.isEmpty(data.getProvince()) && StringUtils.isEmpty(data.getCity())) {
                addressText.setVisibility(View.GONE);
            } else {
                addressText.setText(data.getProvince() + "·" + data.getCity());
            }
        } else {
            if (StringUtils.isEmpty(data.getCity())
                    && StringUtils.isEmpty(data.getCounty())) {
                addressText.setVisibility(View.GONE);
            } else {
                addressText.setText(data.getCity() + "·" + data.getCounty());
            }
        }


        //点赞按钮
        zanViewChange(data.getIsgood());

        //收藏按钮
        collectViewChange(data.getIscollect());
        // collectViewChange adjusts whatever number the text holds, so the count is written after
        // it to replace that result with the server value.
        bottomCollectText.setText(data.getGoodcount() + "");

        //判断是图片,还是视频,还是啥也没有
        if (data.getMedia() != null && data.getMedia().size() != 0) {
            //图片
            circularView = new CircularView(this, JUtils.getScreenWidth(), false, ImageView.ScaleType.CENTER_CROP);
            // The carousel spans the screen width, does not advance on its own, and uses indicator
            // style 1 for both location and image.
            circularView.setBgColor(Color.WHITE);
            circularView.setStopAutoUpdate();
            circularView.setIndicateLocationType(1);
            circularView.setIndicateImageType(1);

            mediaLinear.addView(circularView);
            circularView.setListener(new CircularPointInter() {
                @Override
                public void circularPointInter(String position, String clickUrl, String w, String h) {
                    // viewList is filled after the listener is attached, so a tap before the data
                    // arrives does nothing.
                    if (viewList == null) {
                        return;
                    }
                    //进入轮播图详情
                    ArrayList<PicturePreviewData> arrayList = new ArrayList<PicturePreviewData>();
                    // Builds one preview entry per image, in carousel order, so the preview screen
                    // can page through all of them starting at the tapped one.
                    for (int i = 0; i < viewList.size(); i++) {

                        Map<String, Object> map = viewList.get(i);
                        String thumbImageUrl = map.get("imageUrl").toString();
                        String originalImageUrl = map.get("originalImageUrl").toString();

                        PicturePreviewData picturePreviewData = new PicturePreviewData();
                        picturePreviewData.setType(0);
                        picturePreviewData.setImageUrl(originalImageUrl);
                        picturePreviewData.setImageThumbUrl(thumbImageUrl);
                        // Page label, for example "2/4" for the second of four images.
                        picturePreviewData.setDesc((i + 1) + "/" + viewList.size());
                        picturePreviewData.setInitPosition(StringUtils.getIntFromString(position));

                        //位置判断赋值
                        if (i == StringUtils.getIntFromString(position)) {
                            // Only the tapped image gets an end size, parsed by
                            // StringUtils.getImageWidthAndHeight from its full-size URL; the other
                            // entries keep the default.
                            String[] strings = StringUtils.getImageWidthAndHeight(originalImageUrl);
                            picturePreviewData.setEndWidth(StringUtils.getIntFromString(strings[0]));
                            picturePreviewData.setEndHeight(StringUtils.getIntFromString(strings[1]));
                        }
                        picturePreviewData.setWidth(JUtils.getScreenWidth());
                        picturePreviewData.setHeight(JUtils.getScreenWidth());

                        //尺寸赋值
                        Rect rect = new Rect();
                        // Each entry carries the carousel's on-screen rectangle as the starting
                        // frame for the preview.
                        circularView.getGlobalVisibleRect(rect);
                        picturePreviewData.setRect(rect);

                        arrayList.add(picturePreviewData);
                    }
                    // The whole list is serialized to JSON and passed with the
                    // PicturePreviewActivity launch.
                    appContext.startActivity(PicturePreviewActivity.class,
                            TopicDetailActivity.this, 3, appContext.gson.toJson(arrayList));
                }

                @Override
                public void oneCircleComplete() {

                }
            });

            //============获取图片============
            viewList = new ArrayList<>();
            // The thumbnail and full-size lists are matched by index, so yt_media needs at least
            // as many entries as media.
            List<String> imageList = data.getMedia();
            List<String> originalImageList = data.getYt_media();

            for (int i = 0; i < imageList.size(); i++) {
                final Map<String, Object> map = new HashMap<String, Object>();
                map.put("imageUrl", StringUtils.getURLDecoder(imageList.get(i)));
                map.put("originalImageUrl", StringUtils.getURLDecoder(originalImageList.get(i)));
                map.put("id", i);
                // These entries carry only images, so the link-related keys stay null.
                map.put("type", null);
                map.put("title", null);
                map.put("webUrl", null);

                viewList.add(map);
            }
            // Starts the carousel on the first image.
            circularView.setData(viewList, 0, 0);

        } else if (data.getVideo() != null) {
            //视频
            JZVideoPlayerStandard jzVideoPlayerStandard = new JZVideoPlayerStandard(this);
            mediaLinear.addView(jzVideoPlayerStandard);

            //按视频宽高比设置尺寸,竖向视频固定270dp高
            int vodeoWidth = data.getVideo().getWidth();
            int videoHeight = data.getVideo().getHeight();
            // Landscape or square video fills the width minus 20dp, with height scaled by the
            // aspect ratio. On a 1080 px screen at density 3, a 1280x720 video gives (1080 - 60) *
            // 720 / 1280 = 573 px.
            if (vodeoWidth >= videoHeight) {
                int playHeight = (int) ((float) (JUtils.getScreenWidth() - JUtils.dip2px(20)) * ((float) videoHeight / vodeoWidth));
                jzVideoPlayerStandard.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, playHeight));
            } else {
                // Portrait video gets a fixed 270dp height and wraps its width.
                jzVideoPlayerStandard.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        JUtils.dip2px(270)));
            }

            //视频配置
            initVideoPlayer(jzVideoPlayerStandard, StringUtils.getURLDecoder(data.getVideo().getVideourl())
                    , StringUtils.getURLDecoder(data.getVideo().getVideoimg()), "");
        }

        //判断是否关注了
        attentionViewChange(data.getIsfollowed());

        //标签
        if (data.getTalks() != null && data.getTalks().size() != 0) {
            // One tag view per talk, each drawn as #title#, wrapping across lines in the flexbox.
            talkFlexboxLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < data.getTalks().size(); i++) {
                View view = View.inflate(this, R.layout.topic_detail_talk_item, null);
                talkFlexboxLayout.addView(view);

                TextView nameText = (TextView) view.findViewById(R.id.talkNameText);
                nameText.setText("#" + data.getTalks().get(i).getTitle() + "#");
                // The talk object rides on the view tag so the shared listener knows which talk
                // page to open.
                view.setTag(data.getTalks().get(i));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ListTtalk talk = (ListTtalk) view.getTag();
                        appContext.startActivity(TalkMainActivity.class,
                                TopicDetailActivity.this, talk.getId() + "");

                        //自定义事件
                        MobclickAgent.onEvent(getApplicationContext(), "topicDetail", "帖子详情-话题点击");
                    }
                });
            }
        } else {
            talkFlexboxLayout.setVisibility(View.GONE);
        }


        //---------------------音频---------------------正在播放的不是本帖音频时关闭
        if ((AudioServiceImpl.getInstance().isPlayIng() && data.getAudio() == null)
                || (AudioServiceImpl.getInstance().isPlayIng()
                && !StringUtils.isEmpty(AudioServiceImpl.getInstance().getAudioUrl())
                && !AudioServiceImpl.getInstance().getAudioUrl().equals(data.getAudio().getVideourl()))) {
            // Stops the shared player when it is playing something this post does not own: either
            // the post has no audio, or the player's URL differs from the post's audio URL.
            AudioServiceImpl.getInstance().closeAudio();
            data.setAudioPlaying(false);
        }

        // The background color follows the author's sex: blue for 1, red otherwise.
        if (data.getAudio() != null) {

            if (data.getSex() == 1) {
                voicePlayRel2.setBackground(getResources().getDrawable(R.drawable.voice_bg_blue));
            } else {
                voicePlayRel2.setBackground(getResources().getDrawable(R.drawable.voice_bg_red));
            }

            //音频状态
            if (data.isAudioPlaying()) {
                // A post already marked as playing shows the pause icon and the animated waveform;
                // otherwise it shows the play icon and the still waveform.
                voiceFluImage2.setVisibility(View.GONE);
                voiceFluGifImage2.setVisibility(View.VISIBLE);
                if (data.getSex() == 1) {
                    voicePlayImage2.setImageDrawable(getResources().getDrawable(R.drawable.voice_pause_blue));
                } else {
                    voicePlayImage2.setImageDrawable(getResources().getDrawable(R.drawable.voice_pause_red));
                }
            } else {
                if (data.getSex() == 1) {
                    voicePlayImage2.setImageDrawable(getResources().getDrawable(R.drawable.voice_play_blue));
                } else {
                    voicePlayImage2.setImageDrawable(getResources().getDrawable(R.drawable.voice_play_red));
                }
                voiceFluImage2.setVisibility(View.VISIBLE);
                voiceFluGifImage2.setVisibility(View.GONE);
            }

            voicePlayRel2.setVisibility(View.VISIBLE);
            // The tag holds the post data, so the click reads the audio URL from it.
            voicePlayRel2.setTag(data);
            voicePlayRel2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TopicListData curData = (TopicListData) view.getTag();
                    // An empty URL ignores the tap. The current drawable is the play state: a play
                    // icon (either color) means start, anything else means stop.
                    if (StringUtils.isEmpty(curData.getAudio().getVideourl())) {
                        return;
                    }
                    //点击事件判断
                    if (voicePlayImage2.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.voice_play_red).getConstantState()
                            || voicePlayImage2.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.voice_play_blue).getConstantState()) {
                        //播放
                        closeOtherPlayingAudio();
                        // Other players are reset before this one is marked as playing, so only
                        // this header shows the pause icon.
                        if (data.getSex() == 1) {
                            voicePlayImage2.setImageDrawable(getResources().getDrawable(R.drawable.voice_pause_blue));
                        } else {
                            voicePlayImage2.setImageDrawable(getResources().getDrawable(R.drawable.voice_pause_red));
                        }
                        voiceFluImage2.setVisibility(View.GONE);
                        voiceFluGifImage2.setVisibility(View.VISIBLE);

                        // The shared audio service plays the raw URL, which is not URL-decoded
                        // here.
                        AudioServiceImpl.getInstance().startAudio(curData.getAudio().getVideourl());

                    } else {
                        //停止
                        if (data.getSex() == 1) {
                            voicePlayImage2.setImageDrawable(getResources().getDrawable(R.drawable.voice_play_blue));
                        } else {
                            voicePlayImage2.setImageDrawable(getResources().getDrawable(R.drawable.voice_play_red));
                        }
                        voiceFluImage2.setVisibility(View.VISIBLE);
                        voiceFluGifImage2.setVisibility(View.GONE);

                        AudioServiceImpl.getInstance().closeAudio();
                    }
                }
            });
        } else {
            voicePlayRel2.setVisibility(View.GONE);
        }

        //进入个人详情
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // With loverTag "0" the avatar opens the single-user page; otherwise it opens the
                // user's post list.
                if ("0".equals(SharedPreUtil.getInstance().getLoverTag())) {
                    appContext.startActivity(SingleUserDetailActivity.class,
                            TopicDetailActivity.this, data.getUserid() + "");

                    //自定义事件
                    MobclickAgent.onEvent(getApplicationContext(), "topicList", "帖子详情-头像点击-单人");
                } else {
                    appContext.startActivity(UserTopicListActivity.class,
                            TopicDetailActivity.this, data.getUserid() + "");

                    //自定义事件
                    MobclickAgent.onEvent(getApplicationContext(), "topicList", "帖子详情-头像点击-双人");
                }


            }
        });

        //----------加载评论----------
        loadNetEva(0);
        //-------推荐话题-------
        loadNetRecommendTopicList(0);


    }

    /**
     * Sets up the player with the URL and title, loads the cover image, and starts playback by
     * clicking the player's own start button.
     */
    public void initVideoPlayer(JZVideoPlayerStandard jzVideoPlayerStandard, String videoUrl, String imageUrl, String title) {
        jzVideoPlayerStandard.setUp(videoUrl
                , 0, title);

        //获取预览图片并自动播放
        GlideImageLoad.loadImage(imageUrl, jzVideoPlayerStandard.thumbImageView);
        // A simulated click on the start button is what begins playback as soon as the post opens.
        jzVideoPlayerStandard.startButton.performClick();

    }

    /**
     * Fetches the post by topicId; errors are ignored, so the page stays empty if the request
     * fails.
     */
    public void loadNetDetail() {
        URLManager.getInstance().loadNetTopicDetail(topicId, appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String content) {
                showDetailById(content);
            }

            @Override
            public void error(String content) {

            }
        });
    }

    /**
     * Draws the post from an encrypted detail reply. Content entries are sorted by media type, and
     * then comments, recommendations and the visit record are loaded.
     */
    public void showDetailById(String content) {

        //统一解密
        EncryptionMain encryptionMain = appContext.gson.fromJson(content, EncryptionMain.class);
        // Every reply is wrapped: a non-zero code aborts, and otherwise the data field is
        // decrypted with DESUtil into the real JSON.
        if (encryptionMain.getCode() != 0) {
            return;
        }
        content = DESUtil.decryptText(encryptionMain.getData());

        final TopicDetailData data = appContext.fromJson(content, TopicDetailData.class);
        // Stops if the decrypted JSON does not parse into detail data.
        if (data == null || encryptionMain.getCode() != 0) {
            return;
        }

        // The same shared fields as in showDetail, except that the share description comes from
        // the title.
        topicId = data.getId() + "";
        replyName = data.getNickname();
        replyUserId = data.getUserid() + "";
        topicMainName = data.getNickname();
        topicMainUserId = data.getUserid() + "";
        topicMainSex = data.getSex();
        isAdmin = data.getIsadmin();
        shareUrl = data.getShareurl();
        shareTitle = data.getNickname();
        shareDesc = data.getTitle();
        shareImageUrl = data.getLogo();
        cateId = data.getCateid() + "";

        //用户是否自己的判断
        if ((data.getUserid() + "").equals(appContext.getToken())) {
            // The post counts as the viewer's own when its user id string equals the token from
            // appContext.
            isTopicMainUser = true;
        }

        //VIP
        if (data.getIspurchase() == 1) {
            vipTagImage.setVisibility(View.VISIBLE);
            vipTagImage.setImageResource(R.drawable.topic_list_vip);
        } else {
            vipTagImage.setVisibility(View.GONE);
        }

        //城市
        if (StringUtils.isEmpty(data.getCounty())) {
            if (StringUtils.isEmpty(data.getProvince()) && StringUtils.isEmpty(data.getCity())) {
                addressText.setVisibility(View.GONE);
            } else {
                addressText.setText(data.getProvince() + "·" + data.getCity());
            }
        } else {
            if (StringUtils.isEmpty(data.getCity())
                    && StringUtils.isEmpty(data.getCounty())) {
                addressText.setVisibility(View.GONE);
            } else {
                addressText.setText(data.getCity() + "·" + data.getCounty());
            }
        }

        //头像
        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(data.getLogo()), headImage);

        nameText.setText(data.getNickname());
        bottomEvaText.setText(data.getCommentcount() + "");
        bottomZanText.setText(data.getGoodcount() + "");
        timeText.setText(data.getTime());
        bottomReplyText.setText("回复: " + replyName);
        commentCountText.setText(data.getCommentcount() + "");


        // More than five comments shows the "more" link, matching the five comments that the first
        // page shows before buffering the rest.
        if (data.getCommentcount() > 5) {
            moreEvaText.setVisibility(View.VISIBLE);
        }


        //性别颜色
        if (data.getSex() == 1) {
            nameText.setTextColor(getResources().getColor(R.color.blue_45d2eb));
        }

        //点赞按钮
        zanViewChange(data.getIsgood());

        //收藏按钮
        collectViewChange(data.getIscollect());
        // Written after collectViewChange so the server count replaces whatever that method
        // produced.
        bottomCollectText.setText(data.getCollectcount() + "");

        //---------------------内容---------------------
        if (data.getMedia() != null && data.getMedia().size() != 0) {

            // The media list mixes content types; each entry goes into one bucket by type.
            ArrayList<Medium> contentTextList = new ArrayList<>();
            ArrayList<Medium> imageList = new ArrayList<>();
            ArrayList<Medium> vodeoList = new ArrayList<>();
            ArrayList<Medium> audioList = new ArrayList<>();

            for (Medium medium : data.getMedia()) {
                // 0 is text, 1 image, 2 video and 3 audio; entries of any other type are dropped.
                switch (medium.getType()) {
                    case 0:
                        contentTextList.add(medium);
                        break;
                    case 1:
                        imageList.add(medium);
                        break;
                    case 2:
                        vodeoList.add(medium);
                        break;
                    case 3:
                        audioList.add(medium);
                        break;
                }
            }

            //文字
            if (contentTextList.size() > 0) {
                // Text entries are joined with no separator, so ext values "ab" and "cd" show as
                // "abcd".
                String content2 = "";
                for (Medium medium : contentTextList) {
                    content2 = content2 + medium.getExt();
                }
                contentText.setText(content2);
            }

            //图片
            if (imageList.size() > 0) {
                //图片
                circularView = new CircularView(this, JUtils.getScreenWidth(), true, null);
                // Same carousel as in showDetail, but built with the true flag and a null scale
                // type, and with the one-circle-complete callback turned on.
                circularView.setBgColor(Color.WHITE);
                circularView.setStopAutoUpdate();
                circularView.setIndicateLocationType(1);
                circularView.setIndicateImageType(1);
                circularView.setOneCircleCompleteHint(true);


                mediaLinear.addView(circularView);
                circularView.setListener(new CircularPointInter() {
                    @Override
                    public void circularPointInter(String position, String url, String w, String h) {
                        if (viewList == null) {
                            return;
                        }
                        //进入轮播图详情
                        ArrayList<PicturePreviewData> arrayList = new ArrayList<PicturePreviewData>();
                        for (int i = 0; i < viewList.size(); i++) {

                            Map<String, Object> map = viewList.get(i);
                            String thumbImageUrl = map.get("imageUrl").toString();
                            String originalImageUrl = map.get("originalImageUrl").toString();

                            PicturePreviewData picturePreviewData = new PicturePreviewData();
                            picturePreviewData.setType(0);
                            picturePreviewData.setImageUrl(originalImageUrl);
                            picturePreviewData.setImageThumbUrl(thumbImageUrl);
                            picturePreviewData.setDesc((i + 1) + "/" + viewList.size());
                            picturePreviewData.setInitPosition(StringUtils.getIntFromString(position));

                            //位置判断赋值
                            if (i == StringUtils.getIntFromString(position)) {
                                // Unlike showDetail, this path takes the end size from the
                                // thumbnail URL.
                                String[] strings = StringUtils.getImageWidthAndHeight(thumbImageUrl);
                                picturePreviewData.setEndWidth(StringUtils.getIntFromString(strings[0]));
                                picturePreviewData.setEndHeight(StringUtils.getIntFromString(strings[1]));
                            }
                            picturePreviewData.setWidth(JUtils.getScreenWidth());
                            picturePreviewData.setHeight(JUtils.getScreenWidth());

                            //尺寸赋值
                            Rect rect = new Rect();
                            circularView.getGlobalVisibleRect(rect);
                            picturePreviewData.setRect(rect);

                            arrayList.add(picturePreviewData);
                        }
                        appContext.startActivity(PicturePreviewActivity.class,
                                TopicDetailActivity.this, 3, appContext.gson.toJson(arrayList));
                    }

                    @Override
                    public void oneCircleComplete() {
                        // When the carousel reports one full circle, the author's page opens 700
                        // ms later through appContext.goToUserDetail.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                appContext.goToUserDetail(TopicDetailActivity.this, data.getUserid() + "");
                            }
                        }, 700);
                    }
                });

                //============获取图片============
                viewList = new ArrayList<>();
                // Thumb and yt_img of each image medium give the thumbnail and full-size URLs,
                // both URL-decoded.
                for (int i = 0; i < imageList.size(); i++) {
                    final Map<String, Object> map = new HashMap<String, Object>();
                    map.put("imageUrl", StringUtils.getURLDecoder(imageList.get(i).getThumb()));
                    map.put("originalImageUrl", StringUtils.getURLDecoder(imageList.get(i).getYt_img()));
                    map.put("id", i);
                    map.put("type", null);
                    map.put("title", null);
                    map.put("webUrl", null);

                    viewList.add(map);
                }
                circularView.setData(viewList, 0, 0);

            } else if (vodeoList.size() > 0) {
                // Only checked when there are no images, and only the first video entry is used.
                Medium medium = vodeoList.get(0);

                //视频
                JZVideoPlayerStandard jzVideoPlayerStandard = new JZVideoPlayerStandard(this);
                mediaLinear.addView(jzVideoPlayerStandard);


                //按视频宽高比设置尺寸,竖向视频固定270dp高
                int vodeoWidth = medium.getWidth();
                int videoHeight = medium.getHeight();
                // The same sizing rule as in showDetail: landscape scales to the width minus 20dp,
                // and portrait uses a fixed 270dp.
                if (vodeoWidth >= videoHeight) {
                    int playHeight = (int) ((float) (JUtils.getScreenWidth() - JUtils.dip2px(20)) * ((float) videoHeight / vodeoWidth));
                    jzVideoPlayerStandard.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, playHeight));
                } else {
                    jzVideoPlayerStandard.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            JUtils.dip2px(270)));
                }

                //视频配置
                initVideoPlayer(jzVideoPlayerStandard, StringUtils.getURLDecoder(medium.getFurl())
                        , StringUtils.getURLDecoder(medium.getVideoimg()), "");
            }

            //---------------------音频---------------------
            if (audioList.size() > 0) {
                if (data.getSex() == 1) {
                    voicePlayRel2.setBackground(getResources().getDrawable(R.drawable.voice_bg_blue));
                } else {
                    voicePlayRel2.setBackground(getResources().getDrawable(R.drawable.voice_bg_red));
                }
                voiceTimeText2.setText(audioList.get(0).getSeconds() + "″");


                //音频状态
                if (data.isAudioPlaying()) {
                    voiceFluImage2.setVisibility(View.GONE);
                    voiceFluGifImage2.setVisibility(View.VISIBLE);
                    if (data.getSex() == 1) {
                        voicePlayImage2.setImageDrawable(getResources().getDrawable(R.drawable.voice_pause_blue));
                    } else {
                        voicePlayImage2.setImageDrawable(getResources().getDrawable(R.drawable.voice_pause_red));
                    }
                } else {
                    if (data.getSex() == 1) {
                        voicePlayImage2.setImageDrawable(getResources().getDrawable(R.drawable.voice_play_blue));
                    } else {
                        voicePlayImage2.setImageDrawable(getResources().getDrawable(R.drawable.voice_play_red));
                    }
                    voiceFluImage2.setVisibility(View.VISIBLE);
                    voiceFluGifImage2.setVisibility(View.GONE);
                }


                voicePlayRel2.setVisibility(View.VISIBLE);
                // The tag holds the Medium, whose furl is the URL played on tap.
                voicePlayRel2.setTag(audioList.get(0));
                voicePlayRel2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty furl ignores the tap; otherwise the play icon decides between
                        // start and stop, as in the header player above.
                        String audioUrl = ((Medium) view.getTag()).getFurl();
                        if (StringUtils.isEmpty(audioUrl)) {
                            return;
                        }
                        //点击事件判断
                        if (voicePlayImage2.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.voice_play_red).getConstantState()
                                || voicePlayImage2.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.voice_play_blue).getConstantState()) {
                            //播放
                            closeOtherPlayingAudio();
                            if (data.getSex() == 1) {
                                voicePlayImage2.setImageDrawable(getResources().getDrawable(R.drawable.voice_pause_blue));
                            } else {
                                voicePlayImage2.setImageDrawable(getResources().getDrawable(R.drawable.voice_pause_red));
                            }
                            voiceFluImage2.setVisibility(View.GONE);
                            voiceFluGifImage2.setVisibility(View.VISIBLE);

                            AudioServiceImpl.getInstance().startAudio(audioUrl);

                        } else {
                            //停止
                            if (data.getSex() == 1) {
                                voicePlayImage2.setImageDrawable(getResources().getDrawable(R.drawable.voice_play_blue));
                            } else {
                                voicePlayImage2.setImageDrawable(getResources().getDrawable(R.drawable.voice_play_red));
                            }
                            voiceFluImage2.setVisibility(View.VISIBLE);
                            voiceFluGifImage2.setVisibility(View.GONE);

                            AudioServiceImpl.getInstance().closeAudio();
                        }
                    }
                });
            }

        }

        //判断是否关注了
        attentionViewChange(data.getIsfollowed());

        //标签
        if (data.getTalks() != null && data.getTalks().size() != 0) {
            // The same tag strip as in showDetail, but the tags here are TopicDetailTalks objects,
            // and tapping one logs no event.
            talkFlexboxLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < data.getTalks().size(); i++) {
                View view = View.inflate(this, R.layout.topic_detail_talk_item, null);
                talkFlexboxLayout.addView(view);

                TextView nameText = (TextView) view.findViewById(R.id.talkNameText);
                nameText.setText("#" + data.getTalks().get(i).getTitle() + "#");
                view.setTag(data.getTalks().get(i));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TopicDetailTalks talk = (TopicDetailTalks) view.getTag();
                        appContext.startActivity(TalkMainActivity.class,
                                TopicDetailActivity.this, talk.getId() + "");
                    }
                });
            }
        } else {
            talkFlexboxLayout.setVisibility(View.GONE);
        }

        //进入个人详情
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In this path the avatar always opens the user's post list, whatever the loverTag
                // value.
                appContext.startActivity(UserTopicListActivity.class,
                        TopicDetailActivity.this, data.getUserid() + "");
            }
        });

        //----------加载评论----------
        loadNetEva(0);
        //-------推荐话题-------
        loadNetRecommendTopicList(0);
        //发送记录
        loadNetTopicDetailRecord();
    }

    //-------------------------推荐话题-------------------------
    public void loadNetRecommendTopicList(final int flag) {
        // flag 0 reloads page 1, and any other flag requests the next page. Pages hold 20 posts
        // and are filtered by loverTag and the post's category.
        if (flag == 0) {
            topicListCurPage = 1;
        } else {
            topicListCurPage++;
        }

        // cateId is empty until a detail path has filled it.
        URLManager.getInstance().loadNetTopicDetailRecomTopicList(SharedPreUtil.getInstance().getLoverTag(), cateId,
                appContext.getToken(), topicListCurPage, "20", new ModelBackInter() {
                    @Override
                    public void success(String content) {
                        //关闭刷新
                        closeRefresh();

                        //统一解密
                        EncryptionMain encryptionMain = appContext.gson.fromJson(content, EncryptionMain.class);
                        // A failed first page hides the recommendations title; a failed later page
                        // changes nothing.
                        if (encryptionMain.getCode() != 0) {
                            if (flag == 0) {
                                topicRecomTitleText.setVisibility(View.GONE);
                            }
                            return;
                        }
                        content = DESUtil.decryptText(encryptionMain.getData());

                        ArrayList<TopicListData> arrayList = null;
                        try {
                            // A decrypted payload that is not a list aborts quietly.
                            arrayList = appContext.gson.fromJson(content,
                                    new TypeToken<ArrayList<TopicListData>>() {
                                    }.getType());
                        } catch (Exception e) {
                            return;
                        }
                        if (arrayList == null) {
                            return;
                        }
                        // The adapter replaces its data for flag 0 or appends for later pages,
                        // through tempList.
                        adapter.reloadListView(flag, arrayList);
                    }

                    @Override
                    public void error(String content) {
                        //关闭刷新
                        closeRefresh();
                    }
                });
    }

    /**
     * Null check, because the network callbacks can arrive after the views are gone.
     */
    public void closeRefresh() {
        if (overScrollView != null) {
            overScrollView.closeRefresh();
        }
    }

    //-------------------------评论-------------------------
    public void loadNetEva(final int flag) {
        // Loads first-level comments in the current sort order, 20 per page.
        if (flag == 0) {
            evaCurPage = 1;
        } else {
            evaCurPage++;
        }
        // evaSort 0 is time order and 1 is popularity, as chosen in the sort menu.
        URLManager.getInstance().loadNetTopicEvaList(appContext.getToken(), topicId, evaSort, evaCurPage, "20", new ModelBackInter() {
            @Override
            public void success(String content) {

                //关闭刷新
                closeRefresh();

                //统一解密
                EncryptionMain encryptionMain = appContext.gson.fromJson(content, EncryptionMain.class);
                // A non-zero code is treated as the end of the list: the "more" link shows the
                // no-more text in grey.
                if (encryptionMain.getCode() != 0) {
                    moreEvaText.setText("我也是有底线的～");
                    moreEvaText.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
                    return;
                }
                content = DESUtil.decryptText(encryptionMain.getData());

                ArrayList<TopicDetailEvaData> arrayList = null;
                try {
                    arrayList = (ArrayList<TopicDetailEvaData>) appContext.gson.fromJson(content,
                            new TypeToken<ArrayList<TopicDetailEvaData>>() {
                            }.getType());
                } catch (Exception e) {
                    return;
                }

                // An empty first page clears the list and shows the no-data view; any non-empty
                // result hides it.
                if (flag == 0 && (arrayList == null || arrayList.size() == 0)) {
                    commentLinear.removeAllViews();
                    noDataLinear.setVisibility(View.VISIBLE);
                    moreEvaText.setVisibility(View.GONE);
                    return;
                } else {
                    noDataLinear.setVisibility(View.GONE);
                }

                // An empty later page leaves the shown comments and marks everything as loaded.
                if (arrayList == null || arrayList.size() == 0) {
                    moreEvaText.setText("已加载全部评论");
                    return;
                }

                // A refresh clears the rows and the buffer before new rows are added, so
                // re-sorting does not mix orders.
                if (flag == 0 && commentLinear != null) {
                    commentLinear.removeAllViews();
                    evaTempList = null;
                }
                // A first page of more than five shows five rows and buffers the rest. For
                // example, 20 results show indexes 0–4 and buffer 5–19 for the first "more" tap.
                if (flag == 0 && arrayList.size() > 5) {

                    ArrayList<TopicDetailEvaData> curList = new ArrayList<>();
                    for (int i = 0; i < 5; i++) {
                        curList.add(arrayList.get(i));
                    }
                    //显示评论
                    showEva(curList);

                    if (evaTempList == null) {
                        evaTempList = new ArrayList<>();
                    }
                    // The buffer was set to null just above on a first page, so it is created
                    // fresh here.
                    for (int i = 5; i < arrayList.size(); i++) {
                        evaTempList.add(arrayList.get(i));
                    }

                    return;
                }

                //显示评论
                showEva(arrayList);


            }

            @Override
            public void error(String content) {
                // On failure only the refresh spinner stops; the page counter stays advanced.
                overScrollView.closeRefresh();
            }
        });
    }

    /**
     * Loads the next page of replies under one first-level comment and appends them to that
     * comment's reply container.
     */
    public void loadNetEvaSecond(final View view, final LinearLayout linearLayout) {
        // The "more replies" view carries the comment id under id_temp and the last page loaded as
        // its plain tag, both set in showEva.
        String id = view.getTag(R.id.id_temp).toString();
        // The page is advanced before the request. The first tap turns tag 0 into page 1, and each
        // reply page holds 5.
        int page = StringUtils.getIntFromString(view.getTag().toString()) + 1;
        view.setTag(page);
        URLManager.getInstance().loadNetTopicEvaListSecond(appContext.getToken(), topicId, id, 0, page, 5 + "", new ModelBackInter() {
            @Override
            public void success(String content) {

                //统一解密
                EncryptionMain encryptionMain = appContext.gson.fromJson(content, EncryptionMain.class);
                // Any failed reply hides the "more replies" link, which ends paging for that
                // comment.
                if (encryptionMain.getCode() != 0) {
                    view.setVisibility(View.GONE);
                    return;
                }
                content = DESUtil.decryptText(encryptionMain.getData());

                ArrayList<EvaReply> arrayList = null;
                try {
                    arrayList = (ArrayList<EvaReply>) appContext.gson.fromJson(content,
                            new TypeToken<ArrayList<EvaReply>>() {
                            }.getType());
                } catch (Exception e) {
                    view.setVisibility(View.GONE);
                    return;
                }

                if (arrayList == null) {
                    view.setVisibility(View.GONE);
                    return;
                }
                // Replies are added below the ones already shown; nothing is cleared.
                showEvaSecond(linearLayout, arrayList);
            }

            @Override
            public void error(String content) {

            }
        });
    }

    /**
     * Adds one first-level comment row per item under commentLinear, wires its like, voice, menu
     * and reply taps, and shows any inline replies.
     */
    public void showEva(ArrayList<TopicDetailEvaData> dataArrayList) {
        if (dataArrayList == null) {
            return;
        }
        for (int i = 0; i < dataArrayList.size(); i++) {
            final TopicDetailEvaData data = dataArrayList.get(i);
            View view = View.inflate(this, R.layout.topic_eva_item_first, null);
            // Rows are appended, so callers that want a fresh list clear commentLinear first, as
            // loadNetEva does for flag 0.
            commentLinear.addView(view);

            RelativeLayout firstRel = (RelativeLayout) view.findViewById(R.id.firstRel);
            ImageView headImage = (ImageView) view.findViewById(R.id.headImage);
            ImageView vipImage = (ImageView) view.findViewById(R.id.vipTagImage);
            TextView nameText = (TextView) view.findViewById(R.id.nameText);
            final TextView topicMainTagText = (TextView) view.findViewById(R.id.topicMainTagText);
            final TextView topicMainTagDText = (TextView) view.findViewById(R.id.topicMainTagDText);
            TextView zanText = (TextView) view.findViewById(R.id.zanText);
            TextView contentText = (TextView) view.findViewById(R.id.contentText);
            TextView timeText = (TextView) view.findViewById(R.id.timeText);
            TextView evaCountText = (TextView) view.findViewById(R.id.evaCountText);
            final ImageView amazingImage = (ImageView) view.findViewById(R.id.amazingImage);
            ImageView moreImage = (ImageView) view.findViewById(R.id.moreImage);
            final RelativeLayout voicePlayRel = (RelativeLayout) view.findViewById(R.id.voicePlayRel);
            final ImageView voicePlayImage = (ImageView) view.findViewById(R.id.voicePlayImage);
            final GifImageView voiceFluGifImage = (GifImageView) view.findViewById(R.id.voiceFluGifImage);
            final ImageView voiceFluImage = (ImageView) view.findViewById(R.id.voiceFluImage);
            TextView voiceTimeText = (TextView) view.findViewById(R.id.voiceTimeText);
            LinearLayout evaSecondLinear = (LinearLayout) view.findViewById(R.id.evaSecondLinear);
            TextView moreEvaText = (TextView) view.findViewById(R.id.moreEvaText);


            //VIP
            if (data.getIspurchase() == 1) {
                vipImage.setVisibility(View.VISIBLE);
                vipImage.setImageResource(R.drawable.topic_list_vip);
            } else {
                vipImage.setVisibility(View.GONE);
            }

            //头像
            GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(data.getLogo()), headImage);
            nameText.setText(data.getNickname());
            // A like count of 0 shows blank text instead of "0".
            zanText.setText(data.getLikenum() > 0 ? data.getLikenum() + "" : "");
            timeText.setText(data.getTime());
            // Zero replies shows a plain reply label; otherwise the count followed by the reply
            // label.
            evaCountText.setText(data.getReplycount() == 0 ? "回复" : data.getReplycount() + "条回复");

            //文字内容:为空默认0高度
            if (StringUtils.isEmpty(data.getContent())) {
                // An empty comment gets a zero-height text view so voice-only comments leave no
                // blank line.
                contentText.getLayoutParams().height = JUtils.dip2px(0);
            } else {
                contentText.setText(data.getContent());
            }

            // goodReply 1 shows the highlight badge; it is never hidden here because rows are
            // freshly inflated.
            if (data.getGoodReply() == 1) {
                amazingImage.setVisibility(View.VISIBLE);
            }

            //性别颜色
            if (data.getSex() == 1) {
                nameText.setTextColor(Color.parseColor("#45d2eb"));
            }

            //楼主
            if (data.getIsauthor() == 1) {
                // The author tag turns blue for sex 1 and keeps its default colors otherwise.
                if (data.getSex() == 1) {
                    topicMainTagText.setTextColor(getResources().getColor(R.color.blue_45d2eb));
                    topicMainTagText.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_blue_e6fbff));
                }
                topicMainTagText.setVisibility(View.VISIBLE);
                topicMainTagDText.setVisibility(View.VISIBLE);
            }

            //点赞按钮
            if (data.getIsgood() == 1) {
                // The like icon sits on the right of the text, with 10dp padding, red when liked
                // and grey when not.
                zanText.setCompoundDrawablePadding(JUtils.dip2px(10));
                zanText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.topic_eva_zan_y, 0);
                zanText.setTextColor(getResources().getColor(R.color.red_ff4567));
            } else {
                zanText.setCompoundDrawablePadding(JUtils.dip2px(10));
                zanText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.topic_eva_zan_n_grey, 0);
                zanText.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
            }
            //点赞点击切换
            zanText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Index 2 of getCompoundDrawables is the right-hand drawable. Matching the
                    // grey icon means not yet liked, so this tap likes; any other icon means this
                    // tap unlikes.
                    if (zanText.getCompoundDrawables()[2].getConstantState() == getResources().getDrawable(R.drawable.topic_eva_zan_n_grey).getConstantState()) {
                        zanText.setCompoundDrawablePadding(JUtils.dip2px(10));
                        zanText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.topic_eva_zan_y, 0);
                        zanText.setTextColor(getResources().getColor(R.color.red_ff4567));

                        // Blank text is read as zero here, so a first like shows 1, and "3"
                        // becomes "4".
                        zanText.setText((StringUtils.getIntFromString(zanText.getText().toString()) + 1) + "");

                        appContext.loadNetEvaSetZan(1, data.getId() + "", topicId);
                    } else {
                        zanText.setCompoundDrawablePadding(JUtils.dip2px(10));
                        zanText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.topic_eva_zan_n_grey, 0);
                        zanText.setTextColor(getResources().getColor(R.color.grey_CCCCCC));

                        // Unliking from 1 blanks the text instead of showing 0; "3" becomes "2".
                        if (StringUtils.getIntFromString(zanText.getText().toString()) <= 1) {
                            zanText.setText("");
                        } else {
                            zanText.setText((StringUtils.getIntFromString(zanText.getText().toString()) - 1) + "");
                        }

                        appContext.loadNetEvaSetZan(0, data.getId() + "", topicId);
                    }
                }
            });

            //音频
            if (!StringUtils.isEmpty(data.getUrl())) {
                // Blue background and icons for sex 1; otherwise the layout's default icons stay.
                if (data.getSex() == 1) {
                    voicePlayRel.setBackground(getResources().getDrawable(R.drawable.voice_bg_blue));
                    voicePlayImage.setImageDrawable(getResources().getDrawable(R.drawable.voice_play_blue));
                }
                voicePlayRel.setVisibility(View.VISIBLE);
            }
            // The time label is set even when the row has no audio; the voice box stays hidden in
            // that case.
            voiceTimeText.setText(data.getSeconds() + "″");
            // The click reads the comment back from the tag to get its URL.
            voicePlayRel.setTag(data);
            voicePlayRel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TopicDetailEvaData curData = (TopicDetailEvaData) view.getTag();
                    // An empty URL ignores the tap; otherwise the current icon decides between
                    // start and stop.
                    if (StringUtils.isEmpty(curData.getUrl())) {
                        return;
                    }
                    //点击事件判断
                    if (voicePlayImage.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.voice_play_red).getConstantState()
                            || voicePlayImage.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.voice_play_blue).getConstantState()) {
                        //播放
                        closeOtherPlayingAudio();
                        // Stored after the reset so the next closeOtherPlayingAudio can find and
                        // reset this row's icon.
                        tempReplyVoice = view;

                        if (data.getSex() == 1) {
                            voicePlayImage.setImageDrawable(getResources().getDrawable(R.drawable.voice_pause_blue));
                        } else {
                            voicePlayImage.setImageDrawable(getResources().getDrawable(R.drawable.voice_pause_red));
                        }
                        voiceFluImage.setVisibility(View.GONE);
                        voiceFluGifImage.setVisibility(View.VISIBLE);

                        // Comment audio URLs are URL-decoded before playback, unlike the post's
                        // own clip.
                        AudioServiceImpl.getInstance().startAudio(StringUtils.getURLDecoder(curData.getUrl()));

                    } else {
                        //停止
                        if (data.getSex() == 1) {
                            voicePlayImage.setImageDrawable(getResources().getDrawable(R.drawable.voice_play_blue));
                        } else {
                            voicePlayImage.setImageDrawable(getResources().getDrawable(R.drawable.voice_play_red));
                        }
                        voiceFluImage.setVisibility(View.VISIBLE);
                        voiceFluGifImage.setVisibility(View.GONE);

                        AudioServiceImpl.getInstance().closeAudio();
                    }
                }
            });


            //1、更多 2、整行点击,二级评论输入
            moreImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opening a first-level comment's menu makes it the reply target (cid is its
                    // id, pid and tuid "0") and stores what the copy, highlight, delete and mute
                    // items need.
                    replyCid = data.getId() + "";
                    replyPid = "0";
                    replyTuid = "0";
                    replyUserId = data.getUserid() + "";
                    replyName = data.getNickname();
                    evaStr = data.getContent();
                    evaId = data.getId() + "";
                    // The badge's current visibility, not the server flag, decides whether the
                    // highlight item sets or clears it.
                    isCurEvaAmazing = amazingImage.getVisibility() == View.VISIBLE ? 1 : 0;
                    curEvaAmazingImage = amazingImage;
                    isCurEvaOwen = data.getIsowner();
                    getPopBottom(1);
                }
            });
            firstRel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the row opens the text reply input aimed at this comment, without
                    // the menu fields.
                    replyCid = data.getId() + "";
                    replyPid = "0";
                    replyTuid = "0";
                    replyUserId = data.getUserid() + "";
                    replyName = data.getNickname();
                    getPopReplyInput(0);
                }
            });

            //进入用户详情
            headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    appContext.startActivity(UserTopicListActivity.class,
                            TopicDetailActivity.this, data.getUserid() + "");
                }
            });

            //显示二级
            if (data.getReply() != null && data.getReply().size() != 0) {
                // Replies that came inline with the comment are drawn at once in the row's own
                // container.
                showEvaSecond(evaSecondLinear, data.getReply());
            }

            // The "more replies" link gets its handler only when there are more than two replies;
            // its tag starts at page 0.
            if (data.getReplycount() > 2) {
                //设置页码
                moreEvaText.setTag(0);
                moreEvaText.setTag(R.id.id_temp, data.getId());
                moreEvaText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadNetEvaSecond(view, evaSecondLinear);
                    }
                });
            }
        }
    }


    /**
     * Appends reply rows to the given container and makes it visible; it is used for inline
     * replies and for paged ones.
     */
    public void showEvaSecond(LinearLayout linearLayout, List<EvaReply> dataArrayList) {
        linearLayout.setVisibility(View.VISIBLE);

        for (int i = 0; i < dataArrayList.size(); i++) {
            final EvaReply data = dataArrayList.get(i);

            View view = View.inflate(this, R.layout.topic_eva_item_second, null);
            linearLayout.addView(view);

            RelativeLayout firstRel = (RelativeLayout) view.findViewById(R.id.firstRel);
            ImageView headImage = (ImageView) view.findViewById(R.id.headImage);
            ImageView vipImage = (ImageView) view.findViewById(R.id.vipImage);
            TextView nameText = (TextView) view.findViewById(R.id.nameText);
            TextView nameLinkText = (TextView) view.findViewById(R.id.nameLinkText);
            TextView nameText2 = (TextView) view.findViewById(R.id.nameText2);
            final TextView topicMainTagText = (TextView) view.findViewById(R.id.topicMainTagText);
            final TextView topicMainTagDText = (TextView) view.findViewById(R.id.topicMainTagDText);
            TextView zanText = (TextView) view.findViewById(R.id.zanText);
            TextView contentText = (TextView) view.findViewById(R.id.contentText);
            TextView timeText = (TextView) view.findViewById(R.id.timeText);
            final ImageView amazingImage = (ImageView) view.findViewById(R.id.amazingImage);
            ImageView moreImage = (ImageView) view.findViewById(R.id.moreImage);
            final RelativeLayout voicePlayRel = (RelativeLayout) view.findViewById(R.id.voicePlayRel);
            final ImageView voicePlayImage = (ImageView) view.findViewById(R.id.voicePlayImage);
            final GifImageView voiceFluGifImage = (GifImageView) view.findViewById(R.id.voiceFluGifImage);
            final ImageView voiceFluImage = (ImageView) view.findViewById(R.id.voiceFluImage);
            TextView voiceTimeText = (TextView) view.findViewById(R.id.voiceTimeText);


            //VIP
            if (data.getIspurchase() == 1) {
                vipImage.setVisibility(View.VISIBLE);
            } else {
                vipImage.setVisibility(View.GONE);
            }

            //头像
            GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(data.getLogo()), headImage);
            nameText.setText(data.getNickname());
            nameText2.setText(data.getTnickname());
            // Likes work like first-level rows; a zero count shows blank.
            zanText.setText(data.getLikenum() > 0 ? data.getLikenum() + "" : "");

            //用户性别颜色
            if (data.getUsex() == 1) {
                nameText.setTextColor(getResources().getColor(R.color.blue_45d2eb));
            }

            //被回复用户姓名不为空时显示
            if (!StringUtils.isEmpty(data.getTnickname())) {
                // The link text and the second name appear only when the reply answers another
                // reply's author.
                nameLinkText.setVisibility(View.VISIBLE);
                nameText2.setVisibility(View.VISIBLE);

                //被回复用户性别颜色
                if (data.getTsex() == 1) {
                    nameText2.setTextColor(getResources().getColor(R.color.blue_45d2eb));
                }
            }

            //文字内容:为空默认0高度
            if (StringUtils.isEmpty(data.getContent())) {
                contentText.getLayoutParams().height = JUtils.dip2px(0);
            } else {
                contentText.setText(data.getContent());
            }

            timeText.setText(data.getTime());

            // good_reply 1 shows the highlight badge on this reply.
            if (data.getGood_reply() == 1) {
                amazingImage.setVisibility(View.VISIBLE);
            }

            //楼主
            if (data.getIsauthor() == 1) {
                if (data.getUsex() == 1) {
                    topicMainTagText.setTextColor(getResources().getColor(R.color.blue_45d2eb));
                    topicMainTagText.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_blue_e6fbff));
                }
                topicMainTagText.setVisibility(View.VISIBLE);
                topicMainTagDText.setVisibility(View.VISIBLE);
            }

            //点赞按钮
            if (data.getIsgood() == 1) {
                zanText.setCompoundDrawablePadding(JUtils.dip2px(10));
                zanText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.topic_eva_zan_y, 0);
                zanText.setTextColor(getResources().getColor(R.color.red_ff4567));
            } else {
                zanText.setCompoundDrawablePadding(JUtils.dip2px(10));
                zanText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.topic_eva_zan_n_grey, 0);
                zanText.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
            }
            //点赞点击切换
            zanText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The same drawable check as in first-level rows: the grey right-hand icon
                    // means this tap likes.
                    if (zanText.getCompoundDrawables()[2].getConstantState() == getResources().getDrawable(R.drawable.topic_eva_zan_n_grey).getConstantState()) {
                        zanText.setCompoundDrawablePadding(JUtils.dip2px(10));
                        zanText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.topic_eva_zan_y, 0);
                        zanText.setTextColor(getResources().getColor(R.color.red_ff4567));

                        zanText.setText((StringUtils.getIntFromString(zanText.getText().toString()) + 1) + "");

                        appContext.loadNetEvaSetZan(1, data.getId() + "", topicId);
                    } else {
                        zanText.setCompoundDrawablePadding(JUtils.dip2px(10));
                        zanText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.topic_eva_zan_n_grey, 0);
                        zanText.setTextColor(getResources().getColor(R.color.grey_CCCCCC));

                        if (StringUtils.getIntFromString(zanText.getText().toString()) <= 1) {
                            zanText.setText("");
                        } else {
                            zanText.setText((StringUtils.getIntFromString(zanText.getText().toString()) - 1) + "");
                        }

                        appContext.loadNetEvaSetZan(0, data.getId() + "", topicId);
                    }
                }
            });

            //音频
            if (!StringUtils.isEmpty(data.getUrl())) {
                // Reply audio uses usex for color, not sex.
                if (data.getUsex() == 1) {
                    voicePlayRel.setBackground(getResources().getDrawable(R.drawable.voice_bg_blue));
                    voicePlayImage.setImageDrawable(getResources().getDrawable(R.drawable.voice_play_blue));
                }
                voicePlayRel.setVisibility(View.VISIBLE);
            }
            voiceTimeText.setText(data.getSeconds() + "″");
            voicePlayRel.setTag(data);
            voicePlayRel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EvaReply curData = (EvaReply) view.getTag();
                    if (StringUtils.isEmpty(curData.getUrl())) {
                        return;
                    }
                    //点击事件判断
                    if (voicePlayImage.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.voice_play_red).getConstantState()
                            || voicePlayImage.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.voice_play_blue).getConstantState()) {
                        //播放
                        closeOtherPlayingAudio();
                        // Stored so closeOtherPlayingAudio can reset this reply's icon; here its
                        // tag is an EvaReply.
                        tempReplyVoice = view;

                        if (data.getUsex() == 1) {
                            voicePlayImage.setImageDrawable(getResources().getDrawable(R.drawable.voice_pause_blue));
                        } else {
                            voicePlayImage.setImageDrawable(getResources().getDrawable(R.drawable.voice_pause_red));
                        }
                        voiceFluImage.setVisibility(View.GONE);
                        voiceFluGifImage.setVisibility(View.VISIBLE);

                        AudioServiceImpl.getInstance().startAudio(StringUtils.getURLDecoder(curData.getUrl()));

                    } else {
                        //停止
                        if (data.getUsex() == 1) {
                            voicePlayImage.setImageDrawable(getResources().getDrawable(R.drawable.voice_play_blue));
                        } else {
                            voicePlayImage.setImageDrawable(getResources().getDrawable(R.drawable.voice_play_red));
                        }
                        voiceFluImage.setVisibility(View.VISIBLE);
                        voiceFluGifImage.setVisibility(View.GONE);

                        AudioServiceImpl.getInstance().closeAudio();
                    }
                }
            });


            //1、更多 2、整行点击,二级评论输入
            moreImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A reply's menu targets the reply under its parent comment: cid is the parent
                    // comment id, pid this reply's id, and tuid this reply's author.
                    replyCid = data.getCid() + "";
                    replyPid = data.getId() + "";
                    replyTuid = data.getUserid() + "";
                    replyUserId = data.getUserid() + "";
                    replyName = data.getNickname();
                    evaStr = data.getContent();
                    evaId = data.getId() + "";
                    isCurEvaAmazing = amazingImage.getVisibility() == View.VISIBLE ? 1 : 0;
                    curEvaAmazingImage = amazingImage;
                    isCurEvaOwen = data.getIsowner();
                    getPopBottom(1);
                }
            });
            firstRel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the row sets the same reply-to-reply target and opens the text
                    // input.
                    replyCid = data.getCid() + "";
                    replyPid = data.getId() + "";
                    replyTuid = data.getUserid() + "";
                    replyUserId = data.getUserid() + "";
                    replyName = data.getNickname();
                    getPopReplyInput(0);
                }
            });

            //进入用户详情
            headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    appContext.startActivity(UserTopicListActivity.class,
                            TopicDetailActivity.this, data.getUserid() + "");
                }
            });
        }
    }

    /**
     * 暂停其他的音频播放(只允许一个播放)
     */
    public void closeOtherPlayingAudio() {
        // Resets every play indicator on this screen to its stopped look and clears the playing
        // flags of the recommended posts. It does not stop the audio service itself; callers start
        // or stop it next.
        try {
            //评论
            if (voicePlayImage != null && voiceFluImage != null && voiceFluGifImage != null) {
                // These fields are the reply popup's preview views, reset to the red play icon.
                voicePlayImage.setImageDrawable(getResources().getDrawable(R.drawable.voice_play_red));
                voiceFluImage.setVisibility(View.VISIBLE);
                voiceFluGifImage.setVisibility(View.GONE);
            }
            //帖子
            if (voicePlayImage2 != null && voiceFluImage2 != null && voiceFluGifImage2 != null) {
                // The header player is reset in the post author's color.
                if (topicMainSex == 1) {
                    voicePlayImage2.setImageDrawable(getResources().getDrawable(R.drawable.voice_play_blue));
                } else {
                    voicePlayImage2.setImageDrawable(getResources().getDrawable(R.drawable.voice_play_red));
                }
                voiceFluImage2.setVisibility(View.VISIBLE);
                voiceFluGifImage2.setVisibility(View.GONE);
            }
            //临时评论的音频
            if (tempReplyVoice != null) {
                try {
                    // The tag is a TopicDetailEvaData for first-level rows. For a reply row the
                    // cast throws, and the catch branch handles it as an EvaReply instead.
                    TopicDetailEvaData curData = (TopicDetailEvaData) tempReplyVoice.getTag();
                    RelativeLayout voicePlayRel = (RelativeLayout) tempReplyVoice.findViewById(R.id.voicePlayRel);
                    ImageView voicePlayImage = (ImageView) tempReplyVoice.findViewById(R.id.voicePlayImage);
                    GifImageView voiceFluGifImage = (GifImageView) tempReplyVoice.findViewById(R.id.voiceFluGifImage);
                    ImageView voiceFluImage = (ImageView) tempReplyVoice.findViewById(R.id.voiceFluImage);
                    TextView voiceTimeText = (TextView) tempReplyVoice.findViewById(R.id.voiceTimeText);

                    if (curData.getSex() == 1) {
                        voicePlayImage.setImageDrawable(getResources().getDrawable(R.drawable.voice_play_blue));
                    } else {
                        voicePlayImage.setImageDrawable(getResources().getDrawable(R.drawable.voice_play_red));
                    }
                    voiceFluImage.setVisibility(View.VISIBLE);
                    voiceFluGifImage.setVisibility(View.GONE);
                } catch (Exception e) {
                    EvaReply curData = (EvaReply) tempReplyVoice.getTag();

                    RelativeLayout voicePlayRel = (RelativeLayout) tempReplyVoice.findViewById(R.id.voicePlayRel);
                    ImageView voicePlayImage = (ImageView) tempReplyVoice.findViewById(R.id.voicePlayImage);
                    GifImageView voiceFluGifImage = (GifImageView) tempReplyVoice.findViewById(R.id.voiceFluGifImage);
                    ImageView voiceFluImage = (ImageView) tempReplyVoice.findViewById(R.id.voiceFluImage);
                    TextView voiceTimeText = (TextView) tempReplyVoice.findViewById(R.id.voiceTimeText);

                    if (curData.getUsex() == 1) {
                        voicePlayImage.setImageDrawable(getResources().getDrawable(R.drawable.voice_play_blue));
                    } else {
                        voicePlayImage.setImageDrawable(getResources().getDrawable(R.drawable.voice_play_red));
                    }
                    voiceFluImage.setVisibility(View.VISIBLE);
                    voiceFluGifImage.setVisibility(View.GONE);
                }
            }

            //帖子列表
            for (int i = 0; i < tempList.size(); i++) {
                // Every recommended post and each of its comments loses its playing flag, and one
                // adapter refresh redraws them.
                TopicListData data = tempList.get(i);
                if (data.isAudioPlaying()) {
                    data.setAudioPlaying(false);
                }
                if (data.getComments() != null && data.getComments().size() > 0) {
                    for (Comments comments : data.getComments()) {
                        comments.setAudioPlaying(false);
                    }
                }
            }
            adapter.notifyDataSetChanged();

        } catch (Exception e) {
            // Any failure during the reset is logged and otherwise ignored.
            Log.i("234234", " " + e);
        }
    }

    @OnClick({R.id.bottomReplyText, R.id.bottomEvaLinear, R.id.audioBottomLinear, R.id.bottomZanLinear, R.id.bottomCollectLinear
            , R.id.barBack, R.id.barRightShareImage, R.id.closeAllPageLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack://回退

                // Back closes only this screen.
                finish();

                break;

            case R.id.barRightShareImage://进入分享

                // The share icon opens the sheet in post mode (0), with post-level actions.
                getPopBottom(0);

                //自定义事件
                MobclickAgent.onEvent(getApplicationContext(), "topicDetail", "帖子详情-右侧bar-分享");

                break;
            case R.id.audioBottomLinear://音频弹出
                // The bottom audio button targets the post itself (cid and pid "0") and opens the
                // input with the recorder showing.
                replyName = topicMainName;
                replyUserId = topicMainUserId;
                replyCid = "0";
                replyPid = "0";
                getPopReplyInput(1);

                //自定义事件
                MobclickAgent.onEvent(getApplicationContext(), "topicDetail", "帖子详情-底部音频按钮");

                break;

            case R.id.bottomReplyText://回复
            case R.id.bottomEvaLinear://评论按钮弹出输入
                // The reply text and the comment button both target the post and open the
                // keyboard.
                replyName = topicMainName;
                replyUserId = topicMainUserId;
                replyCid = "0";
                replyPid = "0";
                getPopReplyInput(0);

                //自定义事件
                MobclickAgent.onEvent(getApplicationContext(), "topicDetail", "帖子详情-底部输入框");

                break;
            case R.id.bottomZanLinear://点赞

                // The current icon decides the action: the unliked icon means like, anything else
                // means unlike.
                if (bottomZanImage.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.topic_detail_bottom_zan_n).getConstantState()) {
                    //点赞
                    loadNetTopicZan(1);

                    //自定义事件
                    MobclickAgent.onEvent(getApplicationContext(), "topicDetail", "帖子详情-帖子点赞-确定");
                } else {
                    //取消点赞
                    loadNetTopicZan(0);

                    //自定义事件
                    MobclickAgent.onEvent(getApplicationContext(), "topicDetail", "帖子详情-帖子点赞-取消");
                }

                break;
            case R.id.bottomCollectLinear://收藏
                // The uncollected icon means collect, anything else means remove from collection.
                if (bottomCollectImage.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.topic_detail_bottom_collect_n).getConstantState()) {
                    //收藏
                    loadNetTopicCollect(1);

                    //自定义事件
                    MobclickAgent.onEvent(getApplicationContext(), "topicDetail", "帖子详情-收藏-确定");
                } else {
                    //取消收藏
                    loadNetTopicCollect(0);

                    //自定义事件
                    MobclickAgent.onEvent(getApplicationContext(), "topicDetail", "帖子详情-收藏-删除");
                }

                break;
            case R.id.closeAllPageLinear://主页
                // Every registered detail screen, this one included, receives this event and
                // finishes.
                EventBus.getDefault().post(new MessageEvent<>(AppConfig.EVENT_TOPIC_DETAIL_ALL_CLOSE));
                break;


            default:
                break;
        }
    }

    //---------------------点赞切换---------------------
    public void zanViewChange(int isZan) {
        // 0 shows the unliked icon, and any other value the liked one; the count is handled by the
        // caller.
        if (isZan == 0) {
            bottomZanImage.setImageDrawable(getResources().getDrawable(R.drawable.topic_detail_bottom_zan_n));
        } else {
            bottomZanImage.setImageDrawable(getResources().getDrawable(R.drawable.topic_detail_bottom_zan_y));
        }
    }

    //---------------------收藏切换---------------------
    public void collectViewChange(int isCollect) {
        // Adjusts the shown count from its current text: collecting "4" shows 5, uncollecting "4"
        // shows 3, and uncollecting "0" leaves it unchanged.
        int collectNum = StringUtils.getIntFromString(bottomCollectText.getText().toString());
        if (isCollect == 0) {
            bottomCollectImage.setImageDrawable(getResources().getDrawable(R.drawable.topic_detail_bottom_collect_n));
            if (collectNum > 0) {
                bottomCollectText.setText((collectNum - 1) + "");
            }
        } else {
            bottomCollectImage.setImageDrawable(getResources().getDrawable(R.drawable.topic_detail_bottom_collect_y));
            bottomCollectText.setText((collectNum + 1) + "");
        }
    }

    //---------------------回复输入弹出---------------------
    public void getPopReplyInput(int isAudio) {
        // Opens the full-screen reply input, or closes it if it is already open; isAudio 0 focuses
        // the text box, and any other value opens the recorder.
        if (isDestroyed()) {
            return;
        }
        // A second call while the popup is open closes it and stops, so this method toggles.
        if (popWin != null) {
            popWin.dismiss();
            popWin = null;
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_topic_detail_reply_input, null);
        // The popup is full screen and focusable so the input gets the keyboard and outside taps
        // reach the root view.
        popWin = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popWin.setAnimationStyle(R.style.AnimationPop2);
        popWin.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);


        //页面点击
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches that no child consumes, such as on the dimmed area, close the popup;
                // returning false lets the event continue.
                if (popWin != null && popWin.isShowing()) {
                    popWin.dismiss();
                    popWin = null;
                }
                return false;
            }
        });
        // Clears the field on any dismissal, so the next call opens a new popup instead of closing
        // a stale one.
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popWin != null) {
                    popWin.dismiss();
                    popWin = null;
                }
            }
        });

        LinearLayout rootLinear = (LinearLayout) view.findViewById(R.id.rootLinear2);
        final TextView replyNameText = (TextView) view.findViewById(R.id.replyNameText);
        final TextView inputCountText = (TextView) view.findViewById(R.id.inputCountText);
        // The submit button field lets checkReplySubmit recolor it from the text watcher and the
        // upload callback.
        replySubmitText = (TextView) view.findViewById(R.id.submitText);
        final EditText editText = (EditText) view.findViewById(R.id.editText);
        voicePlayRel = (RelativeLayout) view.findViewById(R.id.voicePlayRel);
        voicePlayImage = (ImageView) view.findViewById(R.id.voicePlayImage);
        voiceFluGifImage = (GifImageView) view.findViewById(R.id.voiceFluGifImage);
        voiceFluImage = (ImageView) view.findViewById(R.id.voiceFluImage);
        voiceTimeText = (TextView) view.findViewById(R.id.voiceTimeText);
        voiceDeleteImage = (ImageView) view.findViewById(R.id.voiceDeleteImage);
        audioSelectImage = (ImageView) view.findViewById(R.id.audioSelectImage);
        voiceRecordLinear = (LinearLayout) view.findViewById(R.id.voiceRecordLinear);
        voiceGifImage = (GifImageView) view.findViewById(R.id.voiceGifImage);
        voiceImage = (ImageView) view.findViewById(R.id.voiceImage);
        voiceRel = (RelativeLayout) view.findViewById(R.id.voiceRel);
        // 动态修改布局
        ViewGroup.LayoutParams playLayoutParams = voicePlayRel.getLayoutParams();
        // The preview box is 60% of the screen width, for example 648 px on a 1080 px screen.
        playLayoutParams.width = (int) ((double) JUtils.getScreenWidth() * 0.6);


        replyNameText.setText(replyName);

        // An empty click listener makes the input panel consume its own taps, so they never reach
        // the root touch listener that closes the popup.
        rootLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        //------------------------------各种赋值------------------------------
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // Each change updates the character count and replyStr, then rechecks whether
                // sending is allowed.
                int length = editText.getText().length();
                inputCountText.setText("已有" + length + "字");
                replyStr = editText.getText().toString();
                checkReplySubmit();
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });

        //动态音频切换
        audioSelectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opening the recorder hides the keyboard and swaps the icon; a second tap hides
                // the recorder again.
                if (voiceRecordLinear.getVisibility() == View.GONE) {
                    hideInput();
                    voiceRecordLinear.setVisibility(View.VISIBLE);
                    audioSelectImage.setImageDrawable(getResources().getDrawable(R.drawable.topic_create_voice));
                } else {
                    voiceRecordLinear.setVisibility(View.GONE);
                    audioSelectImage.setImageDrawable(getResources().getDrawable(R.drawable.topic_detail_bottom_voice));
                }
            }
        });

        //长按语音按钮
        voiceRel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Pressing starts recording, after a permission check; lifting ends it. A
                // recording that hits the 30 s cap also ends through the handler.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        getAudioPower();
                        break;

                    case MotionEvent.ACTION_UP:
                        audioEndRecord();
                        break;
                }
                // Returning true keeps the whole gesture on this view, so the release event
                // arrives here.
                return true;
            }
        });

        //删除音频
        voiceDeleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting hides the preview, removes the local file, and clears both the local
                // and the uploaded path, which disables sending when no text remains.
                voicePlayRel.setVisibility(View.GONE);
                voiceDeleteImage.setVisibility(View.GONE);

                //删除文件
                try {
                    // A null path makes the File constructor throw; the empty catch absorbs that.
                    File file = new File(audioPathComplete);
                    file.delete();
                } catch (Exception e) {

                }
                audioPathComplete = null;
                audioPathCompleteOnline = null;

                checkReplySubmit();

                //自定义事件
                MobclickAgent.onEvent(getApplicationContext(), "topicDetail", "帖子详情-输入框-音频-删除");
            }
        });

        //音频播放
        voicePlayRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Previewing plays the local file; with no recording the tap does nothing.
                if (StringUtils.isEmpty(audioPathComplete)) {
                    return;
                }
                //点击事件判断
                if (voicePlayImage.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.voice_play_red).getConstantState()) {
                    //播放
                    voicePlayImage.setImageDrawable(getResources().getDrawable(R.drawable.voice_pause_red));
                    // The red play icon means start; any other icon means stop.
                    voiceFluImage.setVisibility(View.GONE);
                    voiceFluGifImage.setVisibility(View.VISIBLE);

                    AudioServiceImpl.getInstance().startAudio(audioPathComplete);

                    //自定义事件
                    MobclickAgent.onEvent(getApplicationContext(), "topicDetail", "帖子详情-输入框-音频-播放");
                } else {
                    //停止
                    voicePlayImage.setImageDrawable(getResources().getDrawable(R.drawable.voice_play_red));
                    voiceFluImage.setVisibility(View.VISIBLE);
                    voiceFluGifImage.setVisibility(View.GONE);

                    AudioServiceImpl.getInstance().closeAudio();

                    //自定义事件
                    MobclickAgent.onEvent(getApplicationContext(), "topicDetail", "帖子详情-输入框-音频-暂停");
                }
            }
        });

        //文字焦点
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //语音是否显示,显示关闭
                if (voiceRecordLinear.getVisibility() == View.VISIBLE) {
                    voiceRecordLinear.setVisibility(View.GONE);
                    audioSelectImage.setImageDrawable(getResources().getDrawable(R.drawable.topic_detail_bottom_voice));
                }
            }
        });

        //========================回复提交========================
        replySubmitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent unless there is text or an uploaded clip.
                if (!checkReplySubmit()) {
                    return;
                }

                // A non-"0" comment id sends a reply under that comment; otherwise the text goes
                // out as a first-level comment on the post.
                if (!StringUtils.isEmpty(replyCid) && !"0".equals(replyCid)) {
                    loadNetTopicEvaSend2();
                } else {
                    loadNetTopicEvaSend();
                }
            }
        });

        //是否弹出输入
        if (isAudio == 0) {
            // Focusing 100 ms later gives the new popup time to show before the keyboard is
            // requested.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showInput(editText);
                }
            }, 100);
        } else {
            // Audio mode opens the recorder instead of the keyboard.
            voiceRecordLinear.setVisibility(View.VISIBLE);
            audioSelectImage.setImageDrawable(getResources().getDrawable(R.drawable.topic_create_voice));
        }

    }

    //---------------------评论排序弹出---------------------
    public void getPopEvaSort(View view) {
        // Opens the comment sort menu under the sort label, or closes it if it is open, dimming or
        // restoring the window with it.
        if (popWinEvaSort != null) {
            popWinEvaSort.dismiss();
            popWinEvaSort = null;

            //灯光渐变
            screenLightAnim(0);
            return;
        }

        //灯光渐变
        screenLightAnim(1);

        // The anchor is used as a TextView to measure how many lines it wraps to.
        TextView gradeText = (TextView) view;

        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_topic_detail_comment_sort, null);
        popWinEvaSort = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        int y = 0;
        // A single-line label uses no vertical offset. Otherwise the offset is 100 minus the extra
        // lines' height: 3 lines of 40 px give -(2 * 40) + 100 = 20.
        if (gradeText.getLineCount() <= 1) {
            y = 0;
        } else {
            y = gradeText.getLineCount() - 1;
            y = y * gradeText.getLineHeight();
            y = y * -1;
            y = y + 100;
        }
        // The menu drops down shifted 260 px to the left of the label.
        popWinEvaSort.showAsDropDown(view, -260, y);

        //页面点击
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popWinEvaSort != null && popWinEvaSort.isShowing()) {
                    popWinEvaSort.dismiss();
                    popWinEvaSort = null;

                    //灯光渐变
                    screenLightAnim(0);

                }
                return false;
            }
        });
        popWinEvaSort.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popWinEvaSort != null) {
                    popWinEvaSort.dismiss();
                    popWinEvaSort = null;

                    //灯光渐变
                    screenLightAnim(0);

                }
            }
        });

        //--------------------各种赋值--------------------
        final LinearLayout timeLinear = (LinearLayout) contentView.findViewById(R.id.timeLinear);
        final ImageView timeImage = (ImageView) contentView.findViewById(R.id.timeImage);
        final LinearLayout hotLinear = (LinearLayout) contentView.findViewById(R.id.hotLinear);
        final ImageView hotImage = (ImageView) contentView.findViewById(R.id.hotImage);

        // A check mark shows next to the current order: time for 0, popularity for 1.
        if (evaSort == 0) {
            timeImage.setVisibility(View.VISIBLE);
            hotImage.setVisibility(View.GONE);
        } else {
            timeImage.setVisibility(View.GONE);
            hotImage.setVisibility(View.VISIBLE);
        }

        timeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWinEvaSort != null) {
                    popWinEvaSort.dismiss();
                    popWinEvaSort = null;

                    //灯光渐变
                    screenLightAnim(0);

                }

                // Picking an order closes the menu, stores it, reloads page 1 and relabels the
                // sort text.
                evaSort = 0;
                loadNetEva(0);
                sortText.setText("按时间");

                //自定义事件
                MobclickAgent.onEvent(getApplicationContext(), "topicDetail", "帖子详情-评论排序-按时间");

            }
        });

        hotLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWinEvaSort != null) {
                    popWinEvaSort.dismiss();
                    popWinEvaSort = null;

                    //灯光渐变
                    screenLightAnim(0);

                }

                evaSort = 1;
                loadNetEva(0);
                sortText.setText("按热度");

                //自定义事件
                MobclickAgent.onEvent(getApplicationContext(), "topicDetail", "帖子详情-评论排序-按热度");
            }
        });
    }


    //---------------------底部弹窗---------------------
    public void getPopBottom(int isEva) {
        // Opens the share and action sheet in post mode (isEva 0) or comment mode (1), or closes
        // it if it is already open. Comment mode relies on the fields set by the comment's menu
        // tap.
        if (isDestroyed()) {
            return;
        }
        // A second call while the sheet is open closes it and brightens the window.
        if (popWinBottom != null) {
            popWinBottom.dismiss();
            popWinBottom = null;

            //屏幕变亮
            screenLightAnim(0);

            return;
        }

        //屏幕变暗
        screenLightAnim(1);

        View view = LayoutInflater.from(this).inflate(R.layout.pop_topic_detail_bottom, null);
        popWinBottom = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Clipping is off so the full-screen sheet can cover the whole window.
        popWinBottom.setClippingEnabled(false);//允许弹窗超出屏幕边界
        popWinBottom.setAnimationStyle(R.style.popAnimationTranslate);
        popWinBottom.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);

        //页面点击
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popWinBottom != null && popWinBottom.isShowing()) {
                    popWinBottom.dismiss();
                    popWinBottom = null;

                    //屏幕变亮
                    screenLightAnim(0);

                }
                return false;
            }
        });
        popWinBottom.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popWinBottom != null) {
                    popWinBottom.dismiss();
                    popWinBottom = null;

                    //屏幕变亮
                    screenLightAnim(0);

                }
            }
        });

        //--------------------各种赋值--------------------
        LinearLayout wxLinear = (LinearLayout) view.findViewById(R.id.wxLinear);
        LinearLayout wxCircleLinear = (LinearLayout) view.findViewById(R.id.wxCircleLinear);
        LinearLayout qqLinear = (LinearLayout) view.findViewById(R.id.qqLinear);
        LinearLayout qqZoneLinear = (LinearLayout) view.findViewById(R.id.qqZoneLinear);
        LinearLayout shareLinkLinear = (LinearLayout) view.findViewById(R.id.shareLinkLinear);
        LinearLayout secondLinear = (LinearLayout) view.findViewById(R.id.secondLinear);
        LinearLayout replyLinear = (LinearLayout) view.findViewById(R.id.replyLinear);
        LinearLayout copyFontLinear = (LinearLayout) view.findViewById(R.id.copyFontLinear);
        LinearLayout reportLinear = (LinearLayout) view.findViewById(R.id.reportLinear);
        LinearLayout setAmazingLinear = (LinearLayout) view.findViewById(R.id.setAmazingLinear);
        LinearLayout deleteLinear = (LinearLayout) view.findViewById(R.id.deleteLinear);
        LinearLayout limitWordsLinear = (LinearLayout) view.findViewById(R.id.limitWordsLinear);

        // Items are one fifth of the screen wide, for example 216 px on a 1080 px screen.
        int itemWidth = JUtils.getScreenWidth() / 5;
        wxLinear.getLayoutParams().width = itemWidth;
        wxCircleLinear.getLayoutParams().width = itemWidth;
        qqLinear.getLayoutParams().width = itemWidth;
        qqZoneLinear.getLayoutParams().width = itemWidth;
        shareLinkLinear.getLayoutParams().width = itemWidth;
        replyLinear.getLayoutParams().width = itemWidth;
        copyFontLinear.getLayoutParams().width = itemWidth;
        reportLinear.getLayoutParams().width = itemWidth;
        setAmazingLinear.getLayoutParams().width = itemWidth;
        deleteLinear.getLayoutParams().width = itemWidth;
        limitWordsLinear.getLayoutParams().width = itemWidth;

        //如果链接为空时,隐藏链接分享
        if (StringUtils.isEmpty(shareUrl)) {
            // Copy link disappears when there is no share URL.
            shareLinkLinear.setVisibility(View.GONE);
        }

        //------内容------
        replyLinear.setVisibility(View.GONE);
        // Every action item starts hidden. In post mode, moderators (isAdmin 1 or 2) get delete
        // and mute, the author gets delete, and others get report. In comment mode, reply and
        // report always show, copy shows for non-empty text, moderators add highlight, delete and
        // mute, the author adds highlight and delete, and others can delete only their own
        // comment.
        copyFontLinear.setVisibility(View.GONE);
        reportLinear.setVisibility(View.GONE);

        //------功能------
        setAmazingLinear.setVisibility(View.GONE);
        deleteLinear.setVisibility(View.GONE);
        limitWordsLinear.setVisibility(View.GONE);

        //-------------根据isEva判断是否是评论弹窗-------------
        if (isEva == 0) {
            //--功能--
            if (isAdmin == 1 || isAdmin == 2) {
                //管理
                deleteLinear.setVisibility(View.VISIBLE);//删除
                limitWordsLinear.setVisibility(View.VISIBLE);//禁言
            } else {
                //非管理
                if (isTopicMainUser) {
                    deleteLinear.setVisibility(View.VISIBLE);
                } else {
                    reportLinear.setVisibility(View.VISIBLE);
                }
            }
        } else {
            //---------------------------评论---------------------------
            //--内容--
            replyLinear.setVisibility(View.VISIBLE);
            reportLinear.setVisibility(View.VISIBLE);
            // Copy is offered only when the comment has text; voice-only comments lack it.
            if (!StringUtils.isEmpty(evaStr)) {
                copyFontLinear.setVisibility(View.VISIBLE);
            }

            //--功能--
            if (isAdmin == 1 || isAdmin == 2) {
                //管理
                setAmazingLinear.setVisibility(View.VISIBLE);//神评
                deleteLinear.setVisibility(View.VISIBLE);//删除
                limitWordsLinear.setVisibility(View.VISIBLE);//禁言
            } else {
                //非管理
                if (isTopicMainUser) {
                    setAmazingLinear.setVisibility(View.VISIBLE);
                    deleteLinear.setVisibility(View.VISIBLE);
                } else {
                    // isCurEvaOwen 1 marks the viewer's own comment.
                    if (isCurEvaOwen == 1) {
                        deleteLinear.setVisibility(View.VISIBLE);
                    }
                }
            }
        }


        //--------------------各种赋值--------------------
        //---------------------微信---------------------
        wxLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWinBottom != null) {
                    popWinBottom.dismiss();
                    popWinBottom = null;

                    //屏幕变亮
                    screenLightAnim(0);

                }

                // Each share item closes the sheet and then loads either the default share data or
                // this post's title, description, URL, image and id.
                if (StringUtils.isEmpty(shareUrl)) {
                    Share.getInstance().setDefaultData(TopicDetailActivity.this, appContext);
                } else {
                    Share.getInstance().setAllData(TopicDetailActivity.this, appContext, shareTitle, shareDesc, shareUrl, shareImageUrl, topicId);
                }
                Share.getInstance().shareWxFriend();

                //自定义事件
                MobclickAgent.onEvent(getApplicationContext(), "topicDetail", "帖子详情-分享-微信朋友");
            }
        });

        //---------------------微信朋友圈---------------------
        wxCircleLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWinBottom != null) {
                    popWinBottom.dismiss();
                    popWinBottom = null;

                    //屏幕变亮
                    screenLightAnim(0);

                }

                if (StringUtils.isEmpty(shareUrl)) {
                    Share.getInstance().setDefaultData(TopicDetailActivity.this, appContext);
                } else {
                    Share.getInstance().setAllData(TopicDetailActivity.this, appContext, shareTitle, shareDesc, shareUrl, shareImageUrl, topicId);
                }
                Share.getInstance().shareWxCircle();

                //自定义事件
                MobclickAgent.onEvent(getApplicationContext(), "topicDetail", "帖子详情-分享-微信朋友圈");
            }
        });

        //---------------------qq---------------------
        qqLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWinBottom != null) {
                    popWinBottom.dismiss();
                    popWinBottom = null;

                    //屏幕变亮
                    screenLightAnim(0);

                }

                if (StringUtils.isEmpty(shareUrl)) {
                    Share.getInstance().setDefaultData(TopicDetailActivity.this, appContext);
                } else {
                    Share.getInstance().setAllData(TopicDetailActivity.this, appContext, shareTitle, shareDesc, shareUrl, shareImageUrl, topicId);
                }
                Share.getInstance().shareQQ();

                //自定义事件
                MobclickAgent.onEvent(getApplicationContext(), "topicDetail", "帖子详情-分享-qq");
            }
        });

        //---------------------qq空间---------------------
        qqZoneLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWinBottom != null) {
                    popWinBottom.dismiss();
                    popWinBottom = null;

                    //屏幕变亮
                    screenLightAnim(0);

                }

                if (StringUtils.isEmpty(shareUrl)) {
                    Share.getInstance().setDefaultData(TopicDetailActivity.this, appContext);
                } else {
                    Share.getInstance().setAllData(TopicDetailActivity.this, appContext, shareTitle, shareDesc, shareUrl, shareImageUrl, topicId);
                }
                Share.getInstance().shareQQZone();

                //自定义事件
                MobclickAgent.onEvent(getApplicationContext(), "topicDetail", "帖子详情-分享-qq空间");
            }
        });

        //---------------------复制链接---------------------
        shareLinkLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWinBottom != null) {
                    popWinBottom.dismiss();
                    popWinBottom = null;

                    //屏幕变亮
                    screenLightAnim(0);

                }

                // Only copies when a URL exists, though the item is hidden otherwise.
                if (!StringUtils.isEmpty(shareUrl)) {
                    JUtils.copyToClipboard(shareUrl);
                    JUtils.Toast("已复制到粘贴板");
                }

                //自定义事件
                MobclickAgent.onEvent(getApplicationContext(), "topicDetail", "帖子详情-复制链接");
            }
        });

        //---------------------回复---------------------
        replyLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWinBottom != null) {
                    popWinBottom.dismiss();
                    popWinBottom = null;

                    //屏幕变亮
                    screenLightAnim(0);

                }
                // The reply input opens 200 ms later, after the sheet has been dismissed;
                // getPopReplyInput uses the target fields set by the menu tap.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getPopReplyInput(0);
                    }
                }, 200);

            }
        });

        //---------------------复制到粘贴板---------------------
        copyFontLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWinBottom != null) {
                    popWinBottom.dismiss();
                    popWinBottom = null;

                    //屏幕变亮
                    screenLightAnim(0);

                }

                // Copies the stored comment text; the confirmation toast shows in every case.
                if (!StringUtils.isEmpty(evaStr)) {
                    JUtils.copyToClipboard(evaStr);
                }
                JUtils.Toast("已复制到粘贴板");

                //自定义事件
                MobclickAgent.onEvent(getApplicationContext(), "topicDetail", "帖子详情-复制到粘贴板");

            }
        });

        //---------------------举报---------------------
        reportLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWinBottom != null) {
                    popWinBottom.dismiss();
                    popWinBottom = null;

                    //屏幕变亮
                    screenLightAnim(0);

                }

                // For a comment menu, evaId of that comment is sent along with the topic id.
                String url = URLManager.getInstance().getURLReport(topicId, isEva == 0 ? null : evaId);
                appContext.startActivity(WebCommonActivity.class,
                        TopicDetailActivity.this, "举报", url);

                //自定义事件
                MobclickAgent.onEvent(getApplicationContext(), "topicDetail", "帖子详情-举报");

            }
        });

        //---------------------设置/取消神评---------------------
        setAmazingLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWinBottom != null) {
                    popWinBottom.dismiss();
                    popWinBottom = null;

                    //屏幕变亮
                    screenLightAnim(0);

                }

                // The badge changes on screen at once, and then the request sends 1 to set or 0 to
                // clear the highlight for evaId.
                if (isCurEvaAmazing == 0) {
                    //设置
                    if (curEvaAmazingImage != null) {
                        curEvaAmazingImage.setVisibility(View.VISIBLE);
                    }
                    loadNetEvaSetAmazing(1);

                    //自定义事件
                    MobclickAgent.onEvent(getApplicationContext(), "topicDetail", "帖子详情-神评论-设置");
                } else {
                    //取消
                    if (curEvaAmazingImage != null) {
                        curEvaAmazingImage.setVisibility(View.GONE);
                    }
                    loadNetEvaSetAmazing(0);

                    //自定义事件
                    MobclickAgent.onEvent(getApplicationContext(), "topicDetail", "帖子详情-神评论-取消");
                }

            }
        });

        //---------------------删除---------------------
        deleteLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWinBottom != null) {
                    popWinBottom.dismiss();
                    popWinBottom = null;

                    //屏幕变亮
                    screenLightAnim(0);

                }

                // Post mode deletes the whole post through appContext; comment mode deletes the
                // comment stored in evaId.
                if (isEva == 0) {
                    //删除帖子
                    appContext.loadNetTopicEvaDelete(topicId);

                    //自定义事件
                    MobclickAgent.onEvent(getApplicationContext(), "topicDetail", "帖子详情-删除帖子");
                } else {
                    loadNetTopicEvaDelete();
                }

            }
        });

        //---------------------禁言---------------------
        limitWordsLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWinBottom != null) {
                    popWinBottom.dismiss();
                    popWinBottom = null;

                    //屏幕变亮
                    screenLightAnim(0);

                }

                // Post mode mutes the post author, and comment mode the comment's author stored by
                // the menu tap.
                limitUserId = isEva == 0 ? topicMainUserId : replyUserId;
                limitTimeSelect();
            }
        });

    }

    //禁言时长选择
    public void limitTimeSelect() {
        // Shows a 1–24 hour picker and mutes limitUserId for the chosen number of hours.
        if (limitTimePickList == null) {
            limitTimePickList = new ArrayList<>();
            // Builds 24 labels, from 1 hour through 24 hours, once per activity.
            for (int i = 1; i < 25; i++) {
                limitTimePickList.add(i + "小时");
            }
        }

        //1、弹出时间选择控件
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Picker index 0 is "1小时", so options1 + 1 is the number of hours. The user muted
                // is the one chosen when the menu item was tapped.
                appContext.loadNetSetLimitWords(limitUserId, options1 + 1);

                //自定义事件
                MobclickAgent.onEvent(getApplicationContext(), "topicDetail", "帖子详情-禁言");
            }

            @Override
            public void onOptionsSelectCancel() {

            }
        }).setCancelText("取消")
                .setSubmitText("确定")
                .setTitleText("禁言")
                .setTitleSize(18)
                .setSubCalSize(15)
                .setTitleColor(Color.WHITE).setSubmitColor(getResources().getColor(R.color.red_ff4567))
                .setCancelColor(Color.BLACK)
                .setTitleBgColor(getResources().getColor(R.color.black))
                .isDialog(false)
                .setLabels(null, null, null)
                .build();

        // A single column; the other two are null.
        pvOptions.setNPicker(limitTimePickList, null, null);
        //默认选中第一项
        pvOptions.setSelectOptions(0);
        // Opens with 1 hour selected.
        pvOptions.show();
    }


    //---------------------屏幕灯光渐变---------------------
    public void screenLightAnim(int isAnim) {
        // Dims the window to 60% alpha for 1, and animates back to full brightness for any other
        // value, over 300 ms.
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        float start = 1.0F;
        float end = 0.6F;
        if (isAnim != 1) {
            start = 0.6F;
            end = 1.0F;
        }
        animator.setValues(PropertyValuesHolder.ofFloat("light", start, end));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float light = (Float) animation.getAnimatedValue("light");
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Window alpha is changed through the attributes on each frame, so the whole
                // activity window fades, not one view.
                lp.alpha = light;
                getWindow().setAttributes(lp);
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator arg0) {

            }

            @Override
            public void onAnimationEnd(Animator arg0) {

            }
        });
        animator.start();
    }

    //---------------------回复检测---------------------
    public boolean checkReplySubmit() {
        // Sending is allowed when the text is non-empty or an uploaded clip exists; a recorded but
        // not yet uploaded clip does not count. It also colors the submit button grey or red to
        // match.
        if (StringUtils.isEmpty(replyStr) && StringUtils.isEmpty(audioPathCompleteOnline)) {
            if (replySubmitText != null) {
                replySubmitText.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_grey_cccccc));
            }
            return false;
        } else {
            if (replySubmitText != null) {
                replySubmitText.setBackground(getResources().getDrawable(R.drawable.bg_gradual_45_red_to_red_s_radius_100));
            }
            return true;
        }
    }

    //=============音频============
    public void getAudioPower() {
        // Before Android M the permission is granted at install, so recording starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //需要动态获取的
            List<String> audioPermissionList = new ArrayList<>();

            //音频
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                audioPermissionList.add(Manifest.permission.RECORD_AUDIO);
            }
            if (audioPermissionList.size() == 0) {
                //正常音频流程
                audioStartRecord();
            } else {
                // When the microphone permission is missing, the request (code 2) is shown and
                // this call starts no recording.
                requestPermissions(audioPermissionList.toArray(new String[audioPermissionList.size()]), 2);
            }
        } else {
            //正常音频流程
            audioStartRecord();
        }
    }

    public void audioStartRecord() {
        // Shows the recording animation, prepares AudioManager to write into the app's audio
        // folder, and starts a one-second timer that measures elapsed time.
        voiceGifImage.setVisibility(View.VISIBLE);
        voiceImage.setVisibility(View.INVISIBLE);

        // The shared AudioManager needs the context and folder set before prepareAudio.
        AudioManager.getInstance().setContext(this);
        AudioManager.getInstance().setDir(appContext.AUDIO_SAVE_PATH);
        AudioManager.getInstance().setOnAudioStateListener(new AudioManager.AudioStateListener() {
            @Override
            public void wellPrepared() {

            }
        });
        AudioManager.getInstance().prepareAudio();

        audioDur = 0;
        // Elapsed real time does not jump with wall-clock changes, so the measured length stays
        // correct.
        final long baseTimer = SystemClock.elapsedRealtime();
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Whole seconds since the start. For example, 31.4 s gives 31, or 00:00:31 split
                // into hours, minutes and seconds.
                int time = (int) ((SystemClock.elapsedRealtime() - baseTimer) / 1000);
                int hh = time / 3600;
                int mm = time % 3600 / 60;
                int ss = time % 60;
                String timeStr = new DecimalFormat("00").format(hh) +
                        ":" + new DecimalFormat("00").format(mm) + ":" + new DecimalFormat("00").format(ss);
                String strings = new String(new DecimalFormat("00").format(mm) + ":" + new DecimalFormat("00").format(ss));
                audioDur = time;

                // At 30 s or more, each tick posts message 1 until audioEndRecord cancels the
                // timer, normally on the first such tick.
                if (audioDur >= audioTimeLimit) {
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }

            }
        };
        // The first tick runs at once, with time 0.
        timer.scheduleAtFixedRate(timerTask, 0, 1000);
    }


    public void audioEndRecord() {
        // Stops the timer and the recorder. A clip of at least one second is then shown in the
        // preview and uploaded; shorter clips are dropped.
        voiceGifImage.setVisibility(View.INVISIBLE);
        voiceImage.setVisibility(View.VISIBLE);

        // Cancelling first stops more cap messages; the null check covers a release without a
        // started recording.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // The recorder is released before the length check, so a short press still frees it.
        AudioManager.getInstance().release();
        // audioDur comes from the last tick. A press released within the first second leaves it at
        // 0, and nothing is kept.
        if (audioDur < 1) {
            return;
        }

        //视图
        audioPathComplete = AudioManager.getInstance().getAbsPath();
        // The recorder closes and the preview shows the length, for example 7″.
        voiceRecordLinear.setVisibility(View.GONE);
        audioSelectImage.setImageDrawable(getResources().getDrawable(R.drawable.topic_detail_bottom_voice));

        voicePlayRel.setVisibility(View.VISIBLE);
        voiceDeleteImage.setVisibility(View.VISIBLE);//初始化删除为可用
        voiceTimeText.setText(audioDur + "″");

        // The upload starts at once; sending becomes possible only when it succeeds.
        uploadAudio();
    }

    public void uploadAudio() {
        // Uploads the local clip for this post and stores the returned server path and transcript
        // for the next send.
        String url = URLManager.getInstance().getURUploadTopicAudio(topicId, appContext.getToken());
        // The clip file goes through the shared upload helper, together with the request
        // signature.
        VolleyUtils.getInstance().uploadImage(url, new File(audioPathComplete)
                , URLManager.getInstance().getSign(), new OkHttpUpLoadPercentCallBack() {
            @Override
            public void getStringData(String content) {
                // The outer reply is the same encrypted wrapper as elsewhere: a non-zero code or
                // an unparsable body aborts quietly.
                EncryptionMain encryptionMain = appContext.fromJson(content, EncryptionMain.class);
                if (encryptionMain == null || encryptionMain.getCode() != 0) {
                    return;
                }

                //解密
                content = DESUtil.decryptText(encryptionMain.getData());

                AudioUpload upload = appContext.fromJson(content, AudioUpload.class);
                if (upload == null) {
                    return;
                }

                // An inner failure shows the outer message and leaves the online path unset, so
                // sending stays disabled for a voice-only reply.
                if (upload.getCode() != 0) {
                    //如果返回失败
                    JUtils.Toast(encryptionMain.getMsg());

                    //自定义事件
                    MobclickAgent.onEvent(getApplicationContext(), "topicDetail", "帖子详情-上传音频");
                    return;
                }

                // The server path is assigned only after a successful upload.
                audioPathCompleteOnline = upload.getPath();
                audioCompleteText = upload.getAudio_txt();
                checkReplySubmit();
            }

            @Override
            public void errorMsg(String errorMsg) {
                // Transport errors only show a toast; the local clip stays in the preview.
                JUtils.Toast(errorMsg);
            }

            @Override
            public void getUploadPercent(long length) {

            }
        });

    }


    //-------------------------回复-------------------------
    //-------------------------一级评论-------------------------
    public void loadNetTopicEvaSend() {
        // Builds the JSON body for a first-level comment on the post, with text, an optional
        // uploaded clip, its seconds, and the signature and device fields.
        Map<String, Object> map = new HashMap<>();
        map.put("content", replyStr);
        map.put("tid", topicId);
        map.put("userid", appContext.getToken());

        // type 3 marks an audio comment and 0 a text one; an audio comment still carries any typed
        // text.
        if (!StringUtils.isEmpty(audioPathCompleteOnline)) {
            map.put("type", 3);//音频
        } else {
            map.put("type", 0);//文字
        }

        map.put("url", audioPathCompleteOnline);
        map.put("audio_txt", audioCompleteText);
        map.put("pic", "");
        map.put("width", "");
        map.put("height", "");
        // audioDur keeps the last recording's length even for text comments.
        map.put("seconds", audioDur);
        map.put("minute", "");
        map.put("sign", URLManager.getInstance().getSign());
        map.put("clientid", DeviceManager.getInstance().getCilentID());
        map.put("version", DeviceManager.getInstance().getAppVersionName());
        map.put("mid", DeviceManager.getInstance().getMID());

        // The map goes to the server as one JSON string.
        String jsonString = appContext.gson.toJson(map);
        URLManager.getInstance().loadNetTopicEvaSend(jsonString, new ModelBackInter() {
            @Override
            public void success(String content) {
                StatusMain status = appContext.fromJson(content, StatusMain.class);
                if (status == null) {
                    return;
                }
                JUtils.Toast(status.getMsg());

                // Every reply shows its message; only code 0 reloads page 1 of the comments,
                // closes the popup and clears the draft.
                if (status.getCode() == 0) {
                    //自定义事件
                    MobclickAgent.onEvent(getApplicationContext(), "topicDetail", "帖子详情-发布评论-一级评论");

                    loadNetEva(0);
                    if (popWin != null) {
                        popWin.dismiss();
                        popWin = null;
                    }
                    audioPathComplete = null;
                    audioPathCompleteOnline = null;
                    replyStr = "";
                }
            }

            @Override
            public void error(String content) {

            }
        });

    }

    //-------------------------二级三级评论-------------------------
    public void loadNetTopicEvaSend2() {
        // Same body as loadNetTopicEvaSend, plus cid, pid and tuid from the stored reply target,
        // sent to the reply endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("content", replyStr);
        map.put("tid", topicId);
        // These three come from the last row or menu tap; bottom-bar replies set cid to "0" and
        // never reach this method.
        map.put("cid", replyCid);
        map.put("pid", replyPid);
        map.put("userid", appContext.getToken());
        map.put("tuid", replyTuid);

        if (!StringUtils.isEmpty(audioPathCompleteOnline)) {
            map.put("type", 3);//音频
        } else {
            map.put("type", 0);//文字
        }

        map.put("url", audioPathCompleteOnline);
        map.put("audio_txt", audioCompleteText);//音频
        map.put("pic", "");
        map.put("width", "");
        map.put("height", "");
        map.put("seconds", audioDur);
        map.put("minute", "");
        map.put("sign", URLManager.getInstance().getSign());
        map.put("clientid", DeviceManager.getInstance().getCilentID());
        map.put("version", DeviceManager.getInstance().getAppVersionName());
        map.put("mid", DeviceManager.getInstance().getMID());

        String jsonString = appContext.gson.toJson(map);
        URLManager.getInstance().loadNetTopicEvaSend2(jsonString, new ModelBackInter() {
            @Override
            public void success(String content) {
                StatusMain status = appContext.fromJson(content, StatusMain.class);
                if (status == null) {
                    return;
                }
                JUtils.Toast(status.getMsg());

                if (status.getCode() == 0) {
                    //自定义事件
                    MobclickAgent.onEvent(getApplicationContext(), "topicDetail", "帖子详情-发布评论-二级三级评论");

                    loadNetEva(0);
                    if (popWin != null) {
                        popWin.dismiss();
                        popWin = null;
                    }
                    audioPathComplete = null;
                    audioPathCompleteOnline = null;
                    replyStr = "";
                }
            }

            @Override
            public void error(String content) {

            }
        });
    }

    //---------------------点赞,取消点赞---------------------
    public void loadNetTopicZan(int isZan) {
        //自定义事件
        MobclickAgent.onEvent(getApplicationContext(), "topicDetail", "帖子详情-点赞帖子");

        //通知集合页面,改变点赞状态
        MessageEvent<String> messageEvent = new MessageEvent<>(AppConfig.EVENT_TOPIC_DATA_ZAN);
        // Other screens showing this post hear the change: position holds the new like state and
        // flag the post id.
        messageEvent.setPosition(isZan);
        messageEvent.setFlag(topicId);
        EventBus.getDefault().post(messageEvent);

        //View自改变
        zanViewChange(isZan);

        //点赞数量增加,减少
        int zanNum = StringUtils.getIntFromString(bottomZanText.getText().toString());
        // The count changes at once: liking "5" shows 6, unliking "5" shows 4, and unliking "0"
        // stays 0. The request is sent afterwards.
        if (isZan == 0) {
            if (zanNum > 0) {
                bottomZanText.setText((zanNum - 1) + "");
            }
        } else {
            bottomZanText.setText((zanNum + 1) + "");
        }

        //网络请求
        appContext.loadNetTopicZan(topicId, isZan);
    }

    //---------------------收藏,取消收藏---------------------
    public void loadNetTopicCollect(int isCollect) {
        //自定义事件
        MobclickAgent.onEvent(getApplicationContext(), "topicDetail", "帖子详情-收藏");

        //通知集合页面,改变收藏状态
        MessageEvent<String> messageEvent = new MessageEvent<>(AppConfig.EVENT_TOPIC_DATA_COLLECT);
        // Other screens receive the collect state and the post id, as with likes.
        messageEvent.setPosition(isCollect);
        messageEvent.setFlag(topicId);
        EventBus.getDefault().post(messageEvent);

        //View自改变
        collectViewChange(isCollect);

        //网络请求
        URLManager.getInstance().loadNetTopicControl(appContext.getToken(), "3"
                , topicId, isCollect, new ModelBackInter() {
                    @Override
                    public void success(String content) {
                        // The server reply only shows a toast; the icon and count already changed
                        // and are not reverted.
                        StatusMain status = appContext.fromJson(content, StatusMain.class);
                        if (status == null) {
                            return;
                        }
                        JUtils.Toast(status.getMsg());
                    }

                    @Override
                    public void error(String content) {

                    }
                });
    }

    //---------------------关注,取消关注---------------------
    public void loadNetTopicAttention(int isAttention) {
        //自定义事件
        MobclickAgent.onEvent(getApplicationContext(), "topicDetail", "帖子详情-关注");

        //通知集合页面,改变关注状态
        MessageEvent<String> messageEvent = new MessageEvent<>(AppConfig.EVENT_TOPIC_DATA_ATTENTION);
        // Other screens receive the follow state and the post id; the request targets the post
        // author.
        messageEvent.setPosition(isAttention);
        messageEvent.setFlag(topicId);
        EventBus.getDefault().post(messageEvent);

        appContext.loadNetTopicAttention(topicMainUserId, isAttention);
    }

    //---------------------关注切换---------------------
    public void attentionViewChange(int isAttention) {
        // 0 shows a follow button that switches to 1 on tap; 1 shows a followed button that
        // switches back to 0. 2 and 3 only restyle the text and attach no listener of their own.
        switch (isAttention) {
            case 0:
                //非关注
                attentionText.setText("+关注");
                attentionText.setTextColor(getResources().getColor(R.color.red_ff4567));
                attentionText.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_border_red_ff4567));
                attentionText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //切换视图
                        attentionViewChange(1);

                        //关注
                        loadNetTopicAttention(1);
                    }
                });
                break;
            case 1:
                //单方关注
                attentionText.setText("已关注");
                attentionText.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
                attentionText.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_border_grey_cccccc));
                attentionText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //切换视图
                        attentionViewChange(0);

                        //取消关注
                        loadNetTopicAttention(0);
                    }
                });
                break;
            case 2:
                //互相关注
                attentionText.setText("聊天");
                attentionText.setTextColor(getResources().getColor(R.color.white));
                attentionText.setBackground(getResources().getDrawable(R.drawable.bg_gradual_45_red_to_red_s_radius_100));
                break;
            case 3:
                //闪聊
                attentionText.setText("闪聊");
                attentionText.setTextColor(getResources().getColor(R.color.white));
                attentionText.setBackground(getResources().getDrawable(R.drawable.bg_gradual_45_red_to_red_s_radius_100));
                break;
        }
    }

    //---------------------神评设置与取消设置---------------------
    public void loadNetEvaSetAmazing(int isAmazing) {
        //自定义事件
        MobclickAgent.onEvent(getApplicationContext(), "topicDetail", "帖子详情-设置神评论");

        // Sends the highlight state for the comment in evaId; the fixed 1 argument selects the
        // highlight action of this endpoint.
        URLManager.getInstance().loadNetTopicEvaZanAndAmazing(appContext.getToken(), topicId, evaId, 1, isAmazing, new ModelBackInter() {
            @Override
            public void success(String content) {
                StatusMain status = appContext.fromJson(content, StatusMain.class);
                if (status == null) {
                    return;
                }
                JUtils.Toast(status.getMsg());
            }

            @Override
            public void error(String content) {
            }
        });
    }

    //---------------------评论删除---------------------
    public void loadNetTopicEvaDelete() {
        //自定义事件
        MobclickAgent.onEvent(getApplicationContext(), "topicDetail", "帖子详情-删除评论");

        // Deletes the comment stored in evaId; on code 0 the first comment page is reloaded.
        URLManager.getInstance().loadNetTopicEvaDelete(appContext.getToken(), topicId, evaId, new ModelBackInter() {
            @Override
            public void success(String content) {
                StatusMain status = appContext.fromJson(content, StatusMain.class);
                if (status == null) {
                    JUtils.Toast("网络异常");
                    return;
                }
                JUtils.Toast(status.getMsg());

                if (status.getCode() == 0) {
                    //刷新
                    loadNetEva(0);
                }
            }

            @Override
            public void error(String content) {
                JUtils.Toast(content);
            }
        });
    }

    //---------------------发送访问记录---------------------
    public void loadNetTopicDetailRecord() {
        // Records the visit to this post; the reply is ignored.
        URLManager.getInstance().loadNetTopicRecordDetail(appContext.getToken(), topicId, new ModelBackInter() {
            @Override
            public void success(String content) {

            }

            @Override
            public void error(String content) {

            }
        });
    }

    /**
     * 软键盘控制
     */
    public void showInput(EditText textView) {
        // The view must have focus before the keyboard is requested.
        textView.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(textView, InputMethodManager.SHOW_IMPLICIT);
    }

    protected void hideInput() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard belongs to the reply input popup, so that window's token is used.
        View tokenView = audioSelectImage != null ? audioSelectImage : getWindow().getDecorView();
        inputMethodManager.hideSoftInputFromWindow(tokenView.getWindowToken(), 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // Runs on the main thread; an audio-close event resets every play indicator on this
        // screen.
        switch (messageEvent.getType()) {
            case AppConfig.EVENT_BUS_HOME_AUDIO_CLOSE:
                closeOtherPlayingAudio();
                break;

            case AppConfig.EVENT_TOPIC_DELETE_CLOSE_PAGE_AND_REFRESH_LIST:
            case AppConfig.EVENT_TOPIC_DETAIL_ALL_CLOSE:

                // A deleted post or a close-all request finishes this screen.
                finish();

                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page-view and session timing start here and end in onPause.
        MobclickAgent.onPageStart("社区帖子详情页面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Leaving the screen stops every video and the shared audio.
        JZVideoPlayer.releaseAllVideos();
        AudioServiceImpl.getInstance().closeAudio();

        MobclickAgent.onPageEnd("社区帖子详情页面"); //统计页面结束
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // When the video player handles back, for example to leave full screen, the activity stays
        // open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Audio is closed again here in case playback started after onPause.
        AudioServiceImpl.getInstance().closeAudio();

        // Matches the guarded register in onCreate, so the bus holds no reference after destroy.
        if (EventBus.getDefault().isRegistered(this)) {// 注销事件
            EventBus.getDefault().unregister(this);
        }
    }
}
