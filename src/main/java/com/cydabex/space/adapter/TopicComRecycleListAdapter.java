/*
 * Binds a feed of posts to a RecyclerView, picking one of eleven row layouts by each item's type:
 * 0 for text only, 1 to 9 for that many images, and 10 for a video. For every row, convert first
 * calls showItemContent to fill the author header, text, location, like count, follow button,
 * topic tags, voice bar and highlighted comments. It then fills the image grid or the video cover
 * for that type. Taps change the bound TopicListData object in place, update the views, call a
 * matching AppContext request and log an analytics event prefixed with flagPress. Image taps go
 * through the shared picScaleClick listener, which reads tags written during binding and opens the
 * picture preview through showPicturePre. reloadListView and removeListAd change the list held
 * here, which is the same ArrayList reference handed to the base adapter, and then send the
 * matching notify calls.
 */
package com.cydabex.space.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.AppContext;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.topic.Comments;
import com.cydabex.space.been.topic.ListTtalk;
import com.cydabex.space.been.topic.TopicListData;
import com.cydabex.space.common.PopUtil;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.common.imageload.inter.LoadCompleteInter;
import com.cydabex.space.common.picturePreview.PicturePreviewActivity;
import com.cydabex.space.common.picturePreview.been.PicturePreviewData;
import com.cydabex.space.service.AudioServiceImpl;
import com.cydabex.space.ui.chat.ChatDetailActivity;
import com.cydabex.space.ui.circle.detail.TopicDetailActivity;
import com.cydabex.space.ui.circle.talk.TalkMainActivity;
import com.cydabex.space.ui.otherPersonPage.UserTopicListActivity;
import com.cydabex.space.ui.otherPersonPage.single.SingleUserDetailActivity;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

/**
 * 用于帖子列表recycleView 适配器
 */
public class TopicComRecycleListAdapter extends BaseMultiItemQuickAdapter<TopicListData, BaseViewHolder> {
    /**
     * 传入帖子集合 帖子列表
     */
    private ArrayList<TopicListData> list;
    /**
     * Used to load colors and drawables, to inflate the topic and comment views, and as the launch
     * context for every screen this adapter opens.
     */
    private Context context;
    private int off;
    private AppContext appContext;
    /**
     * Optional listener; when it is set, it receives the holder's adapter position at the end of
     * each convert call.
     */
    private AdapterInter callBack;
    /**
     * Screen label placed in front of every analytics event name. The exact value "帖子详情" also
     * makes each detail-screen launch pass an extra "1" argument.
     */
    private String flagPress;

    /**
     * The same ArrayList reference goes to the base adapter and to the field, so paging and
     * removal through the field change what the base adapter sees. Each item's type value, which
     * the multi-item base requires of its data, picks one of the layouts registered below.
     */
    public TopicComRecycleListAdapter(Context context, AppContext appContext, ArrayList<TopicListData> list, AdapterInter adapterInter, String flagPress) {
        super(list);
        this.list = list;
        this.context = context;
        this.appContext = appContext;
        this.callBack = adapterInter;
        this.flagPress = flagPress;
        off = JUtils.dip2px(1);
        // 无图
        addItemType(0, R.layout.topic_list_item_image0);
        // 单图
        addItemType(1, R.layout.topic_list_item_image1);
        // 两图
        addItemType(2, R.layout.topic_list_item_image2);
        // 三图
        addItemType(3, R.layout.topic_list_item_image3);
        // 四图
        addItemType(4, R.layout.topic_list_item_image4);
        // 五图
        addItemType(5, R.layout.topic_list_item_image5);
        // 六图
        addItemType(6, R.layout.topic_list_item_image6);
        // 七图
        addItemType(7, R.layout.topic_list_item_image7);
        // 八图
        addItemType(8, R.layout.topic_list_item_image8);
        // 九图
        addItemType(9, R.layout.topic_list_item_image9);
        // 视频
        addItemType(10, R.layout.topic_list_item_video);
    }

    /**
     * Shared content and listeners are bound before the type-specific part. For type 10 the root
     * click listener is then set a second time, with the same detail-screen behaviour.
     */
    @Override
    public void convert(final BaseViewHolder baseViewHolder, final TopicListData topicListData) {
        // The view type is passed along, but showItemContent does not branch on it. It binds the
        // views that every layout shares.
        showItemContent(baseViewHolder, topicListData, baseViewHolder.getItemViewType());
        switch (baseViewHolder.getItemViewType()) {
            // Type 0 has no media, so nothing is bound beyond the shared content.
            case 0:
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                // Types 1 to 9 share one grid binder, which sizes each image from the view type
                // and the screen width.
                bindDataToImageAndClick(baseViewHolder, topicListData, baseViewHolder.getItemViewType());
                break;
            case 10:
                // A video row with no video object keeps whatever cover size and image the reused
                // views already had. No cover is loaded and no extra click listener is set.
                if (topicListData.getVideo() != null) {
                    final LinearLayout rootLinear = baseViewHolder.getView(R.id.rootLinear);
                    final ImageView videoImage = baseViewHolder.getView(R.id.image0);
                    int width;
                    int height;
                    // 判断是横屏视频or竖屏视频
                    if (topicListData.getVideo().getWidth() > topicListData.getVideo().getHeight()) {
                        width = JUtils.getScreenWidth() - JUtils.dip2px(40);
                        height = (int) (width * 0.615);
                    } else {
                        // Portrait covers are 60% of the screen wide and 1.3 times that tall. On a
                        // 1080 px screen that is 648 by (int)(648 * 1.3) = 842.
                        width = (int) (JUtils.getScreenWidth() * 0.6);
                        height = (int) (width * 1.3);
                    }
                    // The layout params are changed in place before the image request, so the view
                    // takes the same size that is passed to the loader as its override.
                    videoImage.getLayoutParams().width = width;
                    videoImage.getLayoutParams().height = height;
                    // The cover URL is URL-decoded first, then loaded with a corner radius of 5
                    // and cropped to the computed width and height.
                    GlideImageLoad.loadImageRadiusAndOverride(StringUtils.getURLDecoder(topicListData.getVideo().getVideoimg()),
                            videoImage, 5, width, height);
                    rootLinear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opened from a screen labelled "帖子详情", the detail screen gets a third
                            // "1" argument. From any other screen it gets only the empty string
                            // and the post id.
                            if ("帖子详情".equals(flagPress)) {
                                appContext.startActivity(TopicDetailActivity.class, context, "", topicListData.getId() + "", "1");
                            } else {
                                appContext.startActivity(TopicDetailActivity.class, context, "", topicListData.getId() + "");
                            }
                            MobclickAgent.onEvent(context, "topicList", flagPress + "-跳转帖子详情");
                        }
                    });
                }
                break;
            default:
                break;
        }
        // This runs after all binding, so the callback sees the position of a row that is already
        // filled in.
        if (callBack != null) {
            callBack.setPosition(baseViewHolder.getAdapterPosition());
        }
    }

    /**
     * 数据绑定
     */
    public void showItemContent(final BaseViewHolder baseViewHolder, final TopicListData topicListData, int methodType) {
        // Finds every shared view in the row layout by id. The views are declared final because
        // the click listeners created below capture them.
        LinearLayout rootLinear = baseViewHolder.getView(R.id.rootLinear);
        final ImageView headImage = baseViewHolder.getView(R.id.headImage);
        final ImageView sexImage = baseViewHolder.getView(R.id.sexImage);
        final TextView nameText = baseViewHolder.getView(R.id.nameText);
        ImageView vipTagImage = baseViewHolder.getView(R.id.vipTagImage);
        final TextView attentionTextView = baseViewHolder.getView(R.id.attentionText);
        FlexboxLayout talkFlexboxLayout = baseViewHolder.getView(R.id.talkFlexboxLayout);
        TextView contentText = baseViewHolder.getView(R.id.contentText);
        TextView evaCountText = baseViewHolder.getView(R.id.evaCountText);
        TextView zanCountText = baseViewHolder.getView(R.id.zanCountText);
        TextView timeText = baseViewHolder.getView(R.id.timeText);
        final RelativeLayout voicePlayRel = baseViewHolder.getView(R.id.voicePlayRel);
        final ImageView voicePlayImage = baseViewHolder.getView(R.id.voicePlayImage);
        final GifImageView voiceFluGifImage = baseViewHolder.getView(R.id.voiceFluGifImage);
        final ImageView voiceFluImage = baseViewHolder.getView(R.id.voiceFluImage);
        final TextView voiceTimeText = baseViewHolder.getView(R.id.voiceTimeText);
        final LinearLayout amazingEvaLinear = baseViewHolder.getView(R.id.amazingEvaLinear);

        // 判断双单人类型
        if (!"0".equals(SharedPreUtil.getInstance().getLoverTag())) {
            attentionTextView.setVisibility(View.GONE);
        }

        // 设置语音播放条的宽度
        ViewGroup.LayoutParams layoutParams = voicePlayRel.getLayoutParams();
        layoutParams.width = (int) (JUtils.getScreenWidth() * 0.6);

        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(topicListData.getLogo()), headImage);
        nameText.setText(topicListData.getNickname());
        // Only ispurchase == 1 shows the VIP badge. Any other value hides it, so a reused row
        // never keeps an old badge.
        if (topicListData.getIspurchase() == 1) {
            vipTagImage.setVisibility(View.VISIBLE);
            vipTagImage.setImageResource(R.drawable.topic_list_vip);
        } else {
            vipTagImage.setVisibility(View.GONE);

        }

        // Sex value 1 gets the blue name color. Every other value, including 0 or an unknown
        // value, falls to red.
        if (topicListData.getSex() == 1) {
            nameText.setTextColor(context.getResources().getColor(R.color.blue_45d2eb));
        } else {
            nameText.setTextColor(context.getResources().getColor(R.color.red_ff4567));
        }
        contentText.setText(topicListData.getBrief());
        evaCountText.setText(topicListData.getCommentcount() + "");
        zanCountText.setText(topicListData.getGoodcount() + "");
        // The location suffix starts empty, so a row with no location shows only the time.
        String timeStr = "";
        // With no county, the suffix is province·city. With a county, it is city·county. For
        // example, province P, city C and county D give " C·D", while an empty county gives "
        // P·C". Either way it is appended to the time text with a leading space.
        if (StringUtils.isEmpty(topicListData.getCounty())) {
            if (!StringUtils.isEmpty(topicListData.getProvince()) || !StringUtils.isEmpty(topicListData.getCity())) {
                timeStr = " " + topicListData.getProvince() + "·" + topicListData.getCity();
            }
        } else {
            if (!StringUtils.isEmpty(topicListData.getCity()) || !StringUtils.isEmpty(topicListData.getCounty())) {
                timeStr = " " + topicListData.getCity() + "·" + topicListData.getCounty();
            }
        }
        timeText.setText(topicListData.getTime() + timeStr);

        // Restores the like state from the data on every bind, so a reused row does not keep the
        // color or icon of the item it showed before.
        if (topicListData.getIsgood() == 1) {
            zanCountText.setTextColor(context.getResources().getColor(R.color.red_ff4567));
            zanCountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_list_zan_y, 0, 0, 0);
        } else {
            zanCountText.setTextColor(context.getResources().getColor(R.color.grey_CCCCCC));
            zanCountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_list_zan_n, 0, 0, 0);
        }
        zanCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num;
                // Whether the post is liked is read from the drawable shown at the left, found by
                // matching its constant state with the unliked icon, not from the data. The count
                // is likewise parsed back from the visible text.
                if (zanCountText.getCompoundDrawables()[0].getConstantState() == context.getResources().getDrawable(R.drawable.topic_list_zan_n).getConstantState()) {
                    zanCountText.setTextColor(context.getResources().getColor(R.color.red_ff4567));
                    // 设置drawableLeft图标
                    zanCountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_list_zan_y, 0, 0, 0);
                    // 取出TextView中的文字进行刷新
                    num = StringUtils.getIntFromString(zanCountText.getText().toString()) + 1;
                    zanCountText.setText(num + "");
                    // 更新帖子列表此项Item数据内容
                    topicListData.setIsgood(1);
                    topicListData.setGoodcount(num);
                    // Sends the like (1) for this post id only after the view and the item have
                    // been updated. The view therefore changes at once, without waiting for the
                    // request.
                    appContext.loadNetTopicZan(topicListData.getId() + "", 1);
                    MobclickAgent.onEvent(context, "topicList", flagPress + "-点赞");
                } else {
                    zanCountText.setTextColor(context.getResources().getColor(R.color.grey_CCCCCC));
                    zanCountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_list_zan_n, 0, 0, 0);
                    // Unliking never goes below zero: a shown count of 1 or less is reset to "0".
                    // A higher count drops by one, for example "5" becomes 4.
                    if (StringUtils.getIntFromString(zanCountText.getText().toString()) <= 1) {
                        zanCountText.setText("0");
                        // 更新帖子列表此项Item数据内容
                        topicListData.setIsgood(0);
                        topicListData.setGoodcount(0);
                    } else {
                        num = StringUtils.getIntFromString(zanCountText.getText().toString()) - 1;
                        zanCountText.setText(num + "");
                        // 更新帖子列表此项Item数据内容
                        topicListData.setIsgood(0);
                        topicListData.setGoodcount(num);
                    }
                    // Sends the unlike (0) for this post id after the local update, in the same
                    // way as the like branch.
                    appContext.loadNetTopicZan(topicListData.getId() + "", 0);
                    MobclickAgent.onEvent(context, "topicList", flagPress + "-取消点赞");
                }
            }
        });

        // 关注的显示
        attentionViewChange(topicListData, attentionTextView);
        // 关注或聊天判断点击
        switch (topicListData.getIsfollowed()) {
            case 0:  // 未关注
            case 1:  // 已关注
                attentionTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (topicListData.getIsfollowed() == 0) {
                            // The state is changed on the item first, so that attentionViewChange,
                            // called next, draws the new label. The request then sends the
                            // author's user id with 1 to follow or 0 to unfollow.
                            topicListData.setIsfollowed(1);
                            attentionViewChange(topicListData, attentionTextView);
                            appContext.loadNetTopicAttention(topicListData.getUserid() + "", 1);
                            MobclickAgent.onEvent(context, "topicList", flagPress + "-关注");
                        } else if (topicListData.getIsfollowed() == 1) {
                            topicListData.setIsfollowed(0);
                            attentionViewChange(topicListData, attentionTextView);
                            appContext.loadNetTopicAttention(topicListData.getUserid() + "", 0);
                            MobclickAgent.onEvent(context, "topicList", flagPress + "-取消关注");
                        }
                    }
                });
                break;
            // State 2 turns the button into a shortcut that opens the chat screen with the
            // author's user id.
            case 2:  // 互相关注过
                // 打开聊天界面
                attentionTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appContext.startActivity(ChatDetailActivity.class, context, topicListData.getUserid() + "");
                        MobclickAgent.onEvent(context, "topicList", flagPress + "-聊天详情");
                    }
                });
                break;
            // State 3 installs a listener with an empty body. This replaces any listener the
            // reused view had from an earlier row, so a tap does nothing.
            case 3:  // 闪聊
                attentionTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                break;
        }
        // Uses the same sex rule as the name color: 1 shows the male icon, and anything else shows
        // the female icon.
        if (topicListData.getSex() == 1) {
            sexImage.setImageDrawable(context.getResources().getDrawable(R.drawable.topic_list_sex_man));
        } else {
            sexImage.setImageDrawable(context.getResources().getDrawable(R.drawable.topic_list_sex_woman));
        }

        // 话题,避免item重用,每次开始均需要设为空
        if (topicListData.getTalks() == null || topicListData.getTalks().size() == 0) {
            // A null or empty topic list only hides the container. Its old children stay inside it
            // until the next row that has topics clears them.
            talkFlexboxLayout.setVisibility(View.GONE);
        } else {
            // Old tag views must be removed before inflating, because the holder is reused and
            // would otherwise pile up tags from earlier rows.
            talkFlexboxLayout.removeAllViews();
            talkFlexboxLayout.setVisibility(View.VISIBLE);
            for (int j = 0; j < topicListData.getTalks().size(); j++) {
                View talkView = View.inflate(context, R.layout.topic_list_talk_item, null);
                talkFlexboxLayout.addView(talkView);
                TextView talkNameText = talkView.findViewById(R.id.talkNameText);
                // Each topic title is shown between "#" marks, so a title T is shown as "#T#".
                talkNameText.setText("#" + topicListData.getTalks().get(j).getTitle() + "#");
                // The topic object is stored on its own view, so one listener body can read the id
                // of whichever tag was tapped.
                talkView.setTag(topicListData.getTalks().get(j));
                talkView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ListTtalk ltb = (ListTtalk) v.getTag();
                        appContext.startActivity(TalkMainActivity.class, context, ltb.getId() + "");
                        MobclickAgent.onEvent(context, "topicList", flagPress + "-跳转话题");
                    }
                });
            }
        }

        // 语音
        if (topicListData.getAudio() == null) {
            // A post without audio hides the whole voice bar, together with its icons and time
            // text.
            voicePlayRel.setVisibility(View.GONE);
        } else {
            // Shows the clip length in seconds followed by a double-prime mark, for example 15
            // becomes "15″".
            voiceTimeText.setText(topicListData.getAudio().getSeconds() + "″");
            // 设置话题item里语音播放条背景颜色
            if (topicListData.getSex() == 1) {
                voicePlayRel.setBackground(context.getResources().getDrawable(R.drawable.voice_bg_blue));
            } else {
                voicePlayRel.setBackground(context.getResources().getDrawable(R.drawable.voice_bg_red));
            }
            // The playing flag kept on the item decides between the pause icon with the animated
            // wave and the play icon with the still wave. A row scrolled back into view therefore
            // shows the right state.
            if (topicListData.isAudioPlaying()) {
                voiceFluImage.setVisibility(View.GONE);
                voiceFluGifImage.setVisibility(View.VISIBLE);
                // 设置话题item里播放图标
                if (topicListData.getSex() == 1) {
                    voicePlayImage.setImageDrawable(context.getResources().getDrawable(R.drawable.voice_pause_blue));
                } else {
                    voicePlayImage.setImageDrawable(context.getResources().getDrawable(R.drawable.voice_pause_red));
                }
            } else {
                if (topicListData.getSex() == 1) {
                    voicePlayImage.setImageDrawable(context.getResources().getDrawable(R.drawable.voice_play_blue));
                } else {
                    voicePlayImage.setImageDrawable(context.getResources().getDrawable(R.drawable.voice_play_red));
                }
                voiceFluImage.setVisibility(View.VISIBLE);
                voiceFluGifImage.setVisibility(View.GONE);
            }
            voicePlayRel.setVisibility(View.VISIBLE);
            // The item is stored as the bar's tag, and the listener reads it back as its own
            // reference. The adapter position is also stored under a second tag key.
            voicePlayRel.setTag(topicListData);
            voicePlayRel.setTag(R.id.id_temp, baseViewHolder.getAdapterPosition());
            voicePlayRel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(context, "topicList", flagPress + "播放音频");
                    TopicListData topicListData_template = (TopicListData) v.getTag();
                    // A post whose audio has no URL ignores the tap, after the analytics event has
                    // already been logged.
                    if (StringUtils.isEmpty(topicListData_template.getAudio().getVideourl())) {
                        return;
                    }
                    // The playing state is read from the icon. If it is neither play drawable, a
                    // pause icon is showing and the tap stops playback. Otherwise the tap starts
                    // playback. Colors follow the same sex rule as elsewhere.
                    if (voicePlayImage.getDrawable().getConstantState() != context.getResources().getDrawable(R.drawable.voice_play_red).getConstantState() &&
                            voicePlayImage.getDrawable().getConstantState() != context.getResources().getDrawable(R.drawable.voice_play_blue).getConstantState()) {
                        if (topicListData.getSex() == 1) {
                            voicePlayImage.setImageDrawable(context.getResources().getDrawable(R.drawable.voice_play_blue));
                        } else {
                            voicePlayImage.setImageDrawable(context.getResources().getDrawable(R.drawable.voice_play_red));
                        }
                        voiceFluImage.setVisibility(View.VISIBLE);
                        voiceFluGifImage.setVisibility(View.GONE);
                        // Stopping closes the shared audio service and clears the item's playing
                        // flag, so a rebind shows the play icon again.
                        AudioServiceImpl.getInstance().closeAudio();
                        topicListData_template.setAudioPlaying(false);
                    } else {
                        if (topicListData.getSex() == 1) {
                            voicePlayImage.setImageDrawable(context.getResources().getDrawable(R.drawable.voice_pause_blue));
                        } else {
                            voicePlayImage.setImageDrawable(context.getResources().getDrawable(R.drawable.voice_pause_red));
                        }
                        voiceFluImage.setVisibility(View.GONE);
                        voiceFluGifImage.setVisibility(View.VISIBLE);
                        // Starting plays this post's audio URL through the shared service and
                        // marks the item as playing, then posts an event carrying this post's id.
                        AudioServiceImpl.getInstance().startAudio(topicListData_template.getAudio().getVideourl());
                        topicListData_template.setAudioPlaying(true);
                        EventBus.getDefault().post(new MessageEvent<>(AppConfig.EVENT_TOPIC_LIST_AUDIO_STOP_OTHER, Integer.valueOf(topicListData_template.getId())));
                    }
                }
            });
        }

        // A null or empty comment list hides the container. Otherwise the old comment views are
        // removed and a view is inflated for each comment, for the same reuse reason as the topic
        // tags.
        if (topicListData.getComments() == null || topicListData.getComments().size() <= 0) {
            amazingEvaLinear.setVisibility(View.GONE);
        } else {
            amazingEvaLinear.removeAllViews();
            amazingEvaLinear.setVisibility(View.VISIBLE);
            for (int j = 0; j < topicListData.getComments().size(); j++) {
                // Each listener made in this loop captures its own comment object and child views.
                // Taps inside one comment never touch the others.
                final Comments comments = topicListData.getComments().get(j);
                View amazingEvaView = View.inflate(context, R.layout.topic_list_amazing_eva_item, null);
                amazingEvaLinear.addView(amazingEvaView);
                final TextView evaZanText = amazingEvaView.findViewById(R.id.evaZanText);
                final TextView evaContentText = amazingEvaView.findViewById(R.id.contentText);
                final RelativeLayout voicePlayRelEva = amazingEvaView.findViewById(R.id.voicePlayRel);
                final ImageView voicePlayImageEva = amazingEvaView.findViewById(R.id.voicePlayImage);
                final GifImageView voiceFluGifImageEva = amazingEvaView.findViewById(R.id.voiceFluGifImage);
                final ImageView voiceFluImageEva = amazingEvaView.findViewById(R.id.voiceFluImage);
                final TextView voiceTimeTextEva = amazingEvaView.findViewById(R.id.voiceTimeText);
                // A comment with empty text hides its text view, and the view is shown again when
                // the text is present, because the view is inflated fresh for each bind.
                if (StringUtils.isEmpty(comments.getContent())) {
                    evaContentText.setVisibility(View.GONE);
                } else {
                    evaContentText.setVisibility(View.VISIBLE);
                    evaContentText.setText(comments.getContent());
                }
                // The comment's like count is shown as a number. A liked comment gets red text and
                // the filled icon on the right with 8 dp padding, while an unliked one gets grey
                // text and the grey icon.
                evaZanText.setText(comments.getLikenum() + "");
                if (comments.getIsgood() == 1) {
                    evaZanText.setTextColor(context.getResources().getColor(R.color.red_ff4567));
                    evaZanText.setCompoundDrawablePadding(JUtils.dip2px(8));
                    evaZanText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.topic_eva_zan_y, 0);
                } else {
                    evaZanText.setTextColor(context.getResources().getColor(R.color.grey_CCCCCC));
                    evaZanText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.topic_eva_zan_n_grey, 0);
                }

                evaZanText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int num;
                        // The comment's like state is read from the right-hand drawable, at index
                        // 2 of the compound drawables, by matching it with the grey unliked icon.
                        if (evaZanText.getCompoundDrawables()[2].getConstantState() == context.getResources().getDrawable(R.drawable.topic_eva_zan_n_grey).getConstantState()) {
                            evaZanText.setCompoundDrawablePadding(JUtils.dip2px(10));
                            evaZanText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.topic_eva_zan_y, 0);
                            evaZanText.setTextColor(context.getResources().getColor(R.color.red_ff4567));
                            // 取出TextView中的文字进行刷新
                            num = StringUtils.getIntFromString(evaZanText.getText().toString()) + 1;
                            evaZanText.setText(num + "");
                            // 更新帖子列表此项Item数据内容
                            comments.setIsgood(1);
                            comments.setLikenum(num);
                            // The request takes the state first (1 here), then the comment id,
                            // then the post id.
                            appContext.loadNetEvaSetZan(1, comments.getId() + "", topicListData.getId() + "");
                            MobclickAgent.onEvent(context, "topicList", flagPress + "-神评论-点赞");
                        } else {
                            evaZanText.setCompoundDrawablePadding(JUtils.dip2px(10));
                            evaZanText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.topic_eva_zan_n_grey, 0);
                            evaZanText.setTextColor(context.getResources().getColor(R.color.grey_CCCCCC));
                            // Unliking a count of 1 or less leaves the comment's text empty, not
                            // "0" as the post like does, and stores 0 on the comment. Higher
                            // counts drop by one.
                            if (StringUtils.getIntFromString(evaZanText.getText().toString()) <= 1) {
                                evaZanText.setText("");
                                // 更新帖子列表此项Item数据内容
                                comments.setIsgood(0);
                                comments.setLikenum(0);
                            } else {
                                num = StringUtils.getIntFromString(evaZanText.getText().toString()) - 1;
                                evaZanText.setText(num + "");
                                // 更新帖子列表此项Item数据内容
                                comments.setIsgood(0);
                                comments.setLikenum(num);
                            }
                            appContext.loadNetEvaSetZan(0, comments.getId() + "", topicListData.getId() + "");
                            MobclickAgent.onEvent(context, "topicList", flagPress + "-神评论-取消点赞");
                        }
                    }
                });
                // Only comments with a non-empty audio URL get their voice bar filled and a
                // listener. Comments without one leave the bar in the layout's default state.
                if (!StringUtils.isEmpty(comments.getUrl())) {
                    voiceTimeTextEva.setText(comments.getSeconds() + "″");
                    // 设置话题item里语音播放条背景颜色
                    if (comments.getUsex() == 1) {
                        voicePlayRelEva.setBackground(context.getResources().getDrawable(R.drawable.voice_bg_blue));
                    } else {
                        voicePlayRelEva.setBackground(context.getResources().getDrawable(R.drawable.voice_bg_red));
                    }
                    if (comments.isAudioPlaying()) {
                        voiceFluImageEva.setVisibility(View.GONE);
                        voiceFluGifImageEva.setVisibility(View.VISIBLE);
                        // 设置话题item里播放图标
                        if (comments.getUsex() == 1) {
                            voicePlayImageEva.setImageDrawable(context.getResources().getDrawable(R.drawable.voice_pause_blue));
                        } else {
                            voicePlayImageEva.setImageDrawable(context.getResources().getDrawable(R.drawable.voice_pause_red));
                        }
                    } else {
                        if (comments.getUsex() == 1) {
                            voicePlayImageEva.setImageDrawable(context.getResources().getDrawable(R.drawable.voice_play_blue));
                        } else {
                            voicePlayImageEva.setImageDrawable(context.getResources().getDrawable(R.drawable.voice_play_red));
                        }
                        voiceFluImageEva.setVisibility(View.VISIBLE);
                        voiceFluGifImageEva.setVisibility(View.GONE);
                    }
                    voicePlayRelEva.setVisibility(View.VISIBLE);
                    voicePlayRelEva.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(context, "topicList", flagPress + "-神评论-播放音频");
                            if (StringUtils.isEmpty(comments.getUrl())) {
                                return;
                            }
                            // Uses the same icon test as the post voice bar: any icon other than a
                            // play drawable means the clip is playing, and the tap stops it.
                            if (voicePlayImageEva.getDrawable().getConstantState() != context.getResources().getDrawable(R.drawable.voice_play_red).getConstantState() &&
                                    voicePlayImageEva.getDrawable().getConstantState() != context.getResources().getDrawable(R.drawable.voice_play_blue).getConstantState()) {
                                if (comments.getUsex() == 1) {
                                    voicePlayImageEva.setImageDrawable(context.getResources().getDrawable(R.drawable.voice_play_blue));
                                } else {
                                    voicePlayImageEva.setImageDrawable(context.getResources().getDrawable(R.drawable.voice_play_red));
                                }
                                voiceFluImageEva.setVisibility(View.VISIBLE);
                                voiceFluGifImageEva.setVisibility(View.GONE);
                                AudioServiceImpl.getInstance().closeAudio();
                                comments.setAudioPlaying(false);
                            } else {
                                if (comments.getUsex() == 1) {
                                    voicePlayImageEva.setImageDrawable(context.getResources().getDrawable(R.drawable.voice_pause_blue));
                                } else {
                                    voicePlayImageEva.setImageDrawable(context.getResources().getDrawable(R.drawable.voice_pause_red));
                                }
                                voiceFluImageEva.setVisibility(View.GONE);
                                voiceFluGifImageEva.setVisibility(View.VISIBLE);
                                // Starting a comment clip uses the same shared audio service as
                                // post clips. The event posted next carries the comment id, not
                                // the post id.
                                AudioServiceImpl.getInstance().startAudio(comments.getUrl());
                                comments.setAudioPlaying(true);
                                EventBus.getDefault().post(new MessageEvent<>(AppConfig.EVENT_TOPIC_LIST_AUDIO_STOP_OTHER, Integer.valueOf(comments.getId())));
                            }
                        }
                    });
                }
            }
        }
        // 点击跳转个人主页 或跳转个人话题列表界面
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转页面
                if ("0".equals(SharedPreUtil.getInstance().getLoverTag())) {
                    appContext.startActivity(SingleUserDetailActivity.class, context, topicListData.getUserid() + "");
                    MobclickAgent.onEvent(context, "topicList", flagPress + "-头像点击-单人");
                } else {
                    appContext.startActivity(UserTopicListActivity.class, context, topicListData.getUserid() + "");
                    MobclickAgent.onEvent(context, "topicList", flagPress + "-头像点击-双人");
                }
            }
        });
        // 跳转帖子详情
        rootLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("帖子详情".equals(flagPress)) {
                    appContext.startActivity(TopicDetailActivity.class, context, "", topicListData.getId() + "", "1");
                } else {
                    appContext.startActivity(TopicDetailActivity.class, context, "", topicListData.getId() + "");
                }
                MobclickAgent.onEvent(context, "topicList", flagPress + "-跳转帖子详情");
            }
        });

        // Only admin levels 1 and 2 get the long-press menu; other rows drop the one a recycled
        // holder may carry. Returning true consumes the long press, so the detail click does not
        // also fire.
        if (topicListData.getIsadmin() == 1 || topicListData.getIsadmin() == 2) {
            rootLinear.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    MobclickAgent.onEvent(context, "topicList", flagPress + "-管理员长按触发权限");
                    powerControl(topicListData);
                    return true;
                }
            });
        } else {
            rootLinear.setOnLongClickListener(null);
        }

    }

    /**
     * 关注区域显示
     */
    public void attentionViewChange(TopicListData topicListData, TextView attentionTextView) {
        // Each of the four known follow states sets a label, a text color and a background. Any
        // other value leaves the button exactly as it was.
        switch (topicListData.getIsfollowed()) {
            // Not followed shows "+关注" in red with a red border.
            case 0:  // 未关注
                attentionTextView.setText("+关注");
                attentionTextView.setTextColor(context.getResources().getColor(R.color.red_ff4567));
                attentionTextView.setBackground(context.getResources().getDrawable(R.drawable.bg_radius_100_border_red_ff4567));
                break;
            // Followed shows "已关注" in grey with a grey border.
            case 1:  // 已关注
                attentionTextView.setText("已关注");
                attentionTextView.setTextColor(context.getResources().getColor(R.color.grey_CCCCCC));
                attentionTextView.setBackground(context.getResources().getDrawable(R.drawable.bg_radius_100_border_grey_cccccc));
                break;
            // States 2 and 3 share the white text and the gradient background, and differ only in
            // the label: "聊天" for state 2 and "闪聊" for state 3.
            case 2:  // 互相关注过
                attentionTextView.setText("聊天");
                attentionTextView.setTextColor(context.getResources().getColor(R.color.white));
                attentionTextView.setBackground(context.getResources().getDrawable(R.drawable.bg_gradual_45_red_to_red_s_radius_100));
                break;
            case 3:  // 闪聊
                attentionTextView.setText("闪聊");
                attentionTextView.setTextColor(context.getResources().getColor(R.color.white));
                attentionTextView.setBackground(context.getResources().getDrawable(R.drawable.bg_gradual_45_red_to_red_s_radius_100));
                break;
        }
    }

    /**
     * 九宫格加载图片
     * viewType是1，按第一张图的宽高判断横图或竖图来设置视图大小
     * viewType是2、4，视图宽为(屏幕宽-52dp)/2
     * 其余viewType，视图宽为(屏幕宽-54dp)/3，高与宽相同
     */
    public void bindDataToImageAndClick(BaseViewHolder baseViewHolder, final TopicListData topicListData, int viewType) {
        // Loops over the thumbnail list, and media index i picks the fixed view image0 to image8.
        // The layout for the view type must have an image view for every media index.
        for (int i = 0; i < topicListData.getMedia().size(); i++) {
            ImageView currentImage = null;
            switch (i) {
                case 0:
                    currentImage = baseViewHolder.getView(R.id.image0);
                    break;
                case 1:
                    currentImage = baseViewHolder.getView(R.id.image1);
                    break;
                case 2:
                    currentImage = baseViewHolder.getView(R.id.image2);
                    break;
                case 3:
                    currentImage = baseViewHolder.getView(R.id.image3);
                    break;
                case 4:
                    currentImage = baseViewHolder.getView(R.id.image4);
                    break;
                case 5:
                    currentImage = baseViewHolder.getView(R.id.image5);
                    break;
                case 6:
                    currentImage = baseViewHolder.getView(R.id.image6);
                    break;
                case 7:
                    currentImage = baseViewHolder.getView(R.id.image7);
                    break;
                case 8:
                    currentImage = baseViewHolder.getView(R.id.image8);
                    break;
                default:
                    break;
            }
            // Every image in one row gets the same size, worked out from the view type alone. Only
            // type 1 looks at an image's own dimensions.
            int width = 0;
            int height = 0;
            switch (viewType) {
                case 1:
                    // Type 1 reads the width and height out of the first media URL, after decoding
                    // it. Only a width strictly greater than the height counts as landscape.
                    String[] string = StringUtils.getImageWidthAndHeight(StringUtils.getURLDecoder(topicListData.getMedia().get(0)));
                    // 判断是横图还是竖图
                    if (StringUtils.getIntFromString(string[0]) > StringUtils.getIntFromString(string[1])) {
                        // On a 1080 px screen at density 3, landscape gives 1080 - 150 = 930 by
                        // (int)(930 * 0.615) = 571. Portrait gives 648 by 842.
                        width = JUtils.getScreenWidth() - JUtils.dip2px(50);
                        height = (int) (width * 0.615);
                    } else {
                        width = (int) (JUtils.getScreenWidth() * 0.6);
                        height = (int) (width * 1.3);
                    }
                    break;
                case 2:
                case 4:
                    // Types 2 and 4 use square cells two per row. At 1080 px and density 3 that is
                    // (1080 - 156) / 2 = 462 px.
                    width = (JUtils.getScreenWidth() - JUtils.dip2px(52)) / 2;
                    height = width;
                    break;
                default:
                    // All other image counts use square cells three per row. At 1080 px and
                    // density 3 that is (1080 - 162) / 3 = 306 px.
                    width = (JUtils.getScreenWidth() - JUtils.dip2px(54)) / 3;
                    height = width;
                    break;
            }
            currentImage.getLayoutParams().width = width;
            currentImage.getLayoutParams().height = height;
            // Each thumbnail is loaded with corner radius 5 and cropped to the cell size worked
            // out above.
            GlideImageLoad.loadImageRadiusAndOverride(StringUtils.getURLDecoder(topicListData.getMedia().get(i)), currentImage, 5, width, height);
            // The image's index inside the post is stored here, so the shared listener knows which
            // picture was tapped.
            currentImage.setTag(R.id.id_temp, i);
            // 当前第几个item，专用于这个item里的图片监听对应数据源
            currentImage.setTag(R.id.id_temp1, baseViewHolder.getAdapterPosition() - getHeaderLayoutCount());
            // One listener object serves every image in every row. Everything it needs comes from
            // the two tags and the adapter's list.
            currentImage.setOnClickListener(picScaleClick);
        }
    }

    /**
     * Resolves the tapped post from the stored list index, then takes the full-size URLs from
     * yt_media and the thumbnails from media. A null list on either side ignores the tap.
     */
    public View.OnClickListener picScaleClick = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // 当前位置
            final int currentPosition = (int) v.getTag(R.id.id_temp);
            // 获取数据源索引
            int dataPosition = StringUtils.getIntFromString(v.getTag(R.id.id_temp1).toString());
            // 取原图
            final List<String> picList = list.get(dataPosition).getYt_media();
            // 取缩略图
            final List<String> thumbList = list.get(dataPosition).getMedia();
            if (picList == null || thumbList == null) {
                return;
            }
            // 能从url解析出宽高则直接使用，否则加载图片后获取宽高
            String[] strings = StringUtils.getImageWidthAndHeight(picList.get(currentPosition));
            if (strings != null) {
                try {
                    // Any exception thrown while building the preview is caught and dropped, so a
                    // failed tap simply opens nothing.
                    showPicturePre(v, picList, thumbList, currentPosition, StringUtils.getIntFromString(strings[0]), StringUtils.getIntFromString(strings[1]));
                } catch (Exception e) {
                }
                return;
            }
            // The loader reports the full image's width and height once it finishes, and only then
            // is the preview opened, inside the same catch-and-drop wrapper.
            GlideImageLoad.loadImageHasCallBack(picList.get(currentPosition), null, new LoadCompleteInter() {
                @Override
                public void loadCompleteInter(String url, int width, int height) {
                    try {
                        showPicturePre(v, picList, thumbList, currentPosition, width, height);
                    } catch (Exception e) {
                    }
                }
            });
        }
    };

    /**
     * The thumbnail list must hold at least as many entries as the full-size list, because both
     * are read by the same index.
     */
    public void showPicturePre(View v, final List<String> picList, final List<String> thumbList, final int currentPosition, final int width, final int height) {
        List<PicturePreviewData> picturePreviewDataList = new ArrayList<>();
        // Each full-size image gets one preview entry with type 0 and a position label. For
        // example, the second of three images gets "2/3". Every entry stores the tapped index as
        // the starting position.
        for (int i = 0; i < picList.size(); i++) {
            PicturePreviewData picturePreviewData = new PicturePreviewData();
            picturePreviewData.setType(0);
            picturePreviewData.setImageUrl(picList.get(i));
            picturePreviewData.setImageThumbUrl(thumbList.get(i));
            picturePreviewData.setDesc((i + 1) + "/" + picList.size());
            picturePreviewData.setInitPosition(currentPosition);
            // Only the tapped entry receives the target width and height. The others keep the
            // defaults of PicturePreviewData.
            if (i == currentPosition) {
                picturePreviewData.setEndWidth(width);
                picturePreviewData.setEndHeight(height);
            }
            picturePreviewDataList.add(picturePreviewData);
        }

        // Expects the tapped image to sit inside a row LinearLayout, which in turn sits inside a
        // LinearLayout holding the rows picLinear0, picLinear1 and picLinear2.
        LinearLayout firstLinearLayout = (LinearLayout) v.getParent().getParent();

        // 标记第一组有几张图显示
        int temp1 = 0;
        int temp2 = 0;
        for (int t = 0; t < firstLinearLayout.getChildCount(); t++) {
            if (firstLinearLayout.getChildAt(t).getId() == R.id.picLinear0) {
                LinearLayout firstLinear = (LinearLayout) firstLinearLayout.getChildAt(t);
                for (int v1 = 0; v1 < firstLinear.getChildCount(); v1++) {
                    if (firstLinear.getChildAt(v1).getVisibility() == View.VISIBLE) {
                        temp1++;
                        // In the first row, the child index is the preview index. Each visible
                        // thumbnail's on-screen size is recorded here.
                        PicturePreviewData picturePreviewData = picturePreviewDataList.get(v1);
                        // 需要弹窗图片的宽高
                        picturePreviewData.setWidth(firstLinear.getChildAt(v1).getWidth());
                        picturePreviewData.setHeight(firstLinear.getChildAt(v1).getHeight());
                        Rect rect = new Rect();
                        // 返回 true 表示至少有一个像素是可见的。
                        firstLinear.getChildAt(v1).getGlobalVisibleRect(rect);
                        picturePreviewData.setRect(rect);
                    }
                }
            }
            if (firstLinearLayout.getChildAt(t).getId() == R.id.picLinear1) {
                LinearLayout firstLinear = (LinearLayout) firstLinearLayout.getChildAt(t);
                for (int v1 = 0; v1 < firstLinear.getChildCount(); v1++) {
                    if (firstLinear.getChildAt(v1).getVisibility() == View.VISIBLE) {
                        temp2++;
                        // In the second row, the count of the first row is added. With three
                        // images in row 0, the child at index 1 of row 1 maps to preview entry 4.
                        PicturePreviewData picturePreviewData = picturePreviewDataList.get(v1 + temp1);
                        // 需要弹窗图片的宽高
                        picturePreviewData.setWidth(firstLinear.getChildAt(v1).getWidth());
                        picturePreviewData.setHeight(firstLinear.getChildAt(v1).getHeight());
                        Rect rect = new Rect();
                        // 返回 true 表示至少有一个像素是可见的。
                        firstLinear.getChildAt(v1).getGlobalVisibleRect(rect);
                        picturePreviewData.setRect(rect);
                    }
                }
            }
            if (firstLinearLayout.getChildAt(t).getId() == R.id.picLinear2) {
                LinearLayout firstLinear = (LinearLayout) firstLinearLayout.getChildAt(t);
                for (int v1 = 0; v1 < firstLinear.getChildCount(); v1++) {
                    if (firstLinear.getChildAt(v1).getVisibility() == View.VISIBLE) {
                        // In the third row, both earlier counts are added. With 3 and 3 visible,
                        // the child at index 0 maps to preview entry 6.
                        PicturePreviewData picturePreviewData = picturePreviewDataList.get(v1 + temp1 + temp2);
                        // 需要弹窗图片的宽高
                        picturePreviewData.setWidth(firstLinear.getChildAt(v1).getWidth());
                        picturePreviewData.setHeight(firstLinear.getChildAt(v1).getHeight());
                        Rect rect = new Rect();
                        // 返回 true 表示至少有一个像素是可见的。
                        firstLinear.getChildAt(v1).getGlobalVisibleRect(rect);
                        picturePreviewData.setRect(rect);
                    }
                }
            }
        }
        // The whole list is turned into JSON with the app's Gson instance and passed, together
        // with the value 3, when the preview screen is started.
        appContext.startActivity(PicturePreviewActivity.class, context, 3, appContext.gson.toJson(picturePreviewDataList));
    }

    // ======================================== RecyclerView 刷新 =======================================================

    public void reloadListView(int pageNum_temp, final ArrayList<TopicListData> list) {
        // Page 0 replaces everything and redraws the whole list. A later page appends and reports
        // only the new range.
        int startPosition;
        if (pageNum_temp == 0) {
            startPosition = 0;
            this.list.clear();
        } else {
            // The insert position is taken before appending and counts the headers. With 20 items
            // and one header, the new rows start at adapter position 21.
            startPosition = this.list.size() + getHeaderLayoutCount();
        }
        // The parameter shadows the field. Here this.list is the adapter's list, and list is the
        // incoming page.
        this.list.addAll(list);
        if (pageNum_temp == 0) {
            notifyDataSetChanged();
        } else {
            // The count reported is the size of the incoming page. For example, a 10-item page
            // reports 10 inserted rows from the start position.
            notifyItemRangeInserted(startPosition, list.size());
        }
    }

    /**
     * 删除列表中指定位置的数据
     */
    public void removeListAd(int position) {
        // The same position is used as the list index and as the adapter position in the remove
        // notice. No header count is subtracted here.
        list.remove(position);
        notifyItemRemoved(position);
        // The Handler binds to the calling thread's Looper, so this method must be called on a
        // thread that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 800 ms the whole list is rebound, so the list indexes and positions stored
                // in image tags and listeners match the shifted rows again.
                notifyDataSetChanged();
            }
        }, 800);
    }

    /**
     * 管理员权限操作弹窗（设置精华、删除、禁言）
     */
    public void powerControl(final TopicListData data) {
        // Fills the shared popup with the admin menu. Every action closes the popup before it does
        // its own work.
        View view = PopUtil.getInstance().getView(context, R.layout.pop_power_list, true);
        TextView goodText = view.findViewById(R.id.goodText);
        TextView deleteText = view.findViewById(R.id.deleteText);
        TextView limitWordsText = view.findViewById(R.id.limitWordsText);
        goodText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUtil.getInstance().closePop();
                // Marks the post as featured by its post id.
                appContext.loadNetSetEssence(String.valueOf(data.getId()));
                MobclickAgent.onEvent(context, "topicList", flagPress + "-管理员长按触发权限-设置精华");
            }
        });
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUtil.getInstance().closePop();
                // Deletes the post by its post id through the AppContext delete request.
                appContext.loadNetTopicEvaDelete(String.valueOf(data.getId()));
                MobclickAgent.onEvent(context, "topicList", flagPress + "-管理员长按触发权限-删除");
            }
        });
        limitWordsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUtil.getInstance().closePop();
                // Muting targets the post's author, not the post, and first asks for a duration in
                // hours.
                limitTimeSelect(String.valueOf(data.getUserid()));
            }
        });
    }

    /**
     * The hour labels are built once, on the first use of the mute picker, and reused by every
     * later picker.
     */
    private ArrayList<String> limitTimePickList;

    /**
     * 禁言时间选择器
     */
    public void limitTimeSelect(final String forbidUserId) {
        if (limitTimePickList == null) {
            limitTimePickList = new ArrayList<>();
            // The loop runs from 1 to 24, so the labels are "1小时" to "24小时" and each index is one
            // less than its hour.
            for (int i = 1; i < 25; i++) {
                limitTimePickList.add(i + "小时");
            }
        }
        OptionsPickerView limitWordsPicker = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the zero-based index of the chosen label, so adding one gives hours.
                // For example, picking "3小时" (index 2) sends 3.
                appContext.loadNetSetLimitWords(forbidUserId, options1 + 1);
                MobclickAgent.onEvent(context, "topicList", flagPress + "-管理员长按触发权限-禁言");
            }

            @Override
            public void onOptionsSelectCancel() {
            }
        }).setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleText("禁言")
                .setTitleSize(18)//标题文字大小
                .setSubCalSize(15)//确定和取消文字大小
                .setTitleColor(0xffffffff)//标题文字颜色
                .setSubmitColor(context.getResources().getColor(R.color.red_ff4567))//确定按钮文字颜色
                .setCancelColor(0xFF000000)//取消按钮文字颜色
                .setTitleBgColor(context.getResources().getColor(R.color.black))//标题背景颜色 Night mode
                .isDialog(false)//是否显示为对话框样式
                .setLabels(null, null, null)//设置选择的三级单位
                .build();
        // Only the first column of the picker is filled, and the second and third are left empty.
        limitWordsPicker.setNPicker(limitTimePickList, null, null);
        // The picker opens at index 0, so confirming right away mutes for 1 hour.
        limitWordsPicker.setSelectOptions(0);
        limitWordsPicker.show();
    }

}
