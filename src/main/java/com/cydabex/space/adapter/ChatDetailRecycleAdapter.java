/*
 * Binds a chat conversation in a RecyclerView, choosing one of four row layouts by item view type:
 * the other side's bubble, the user's own bubble, a user match card and a topic-creation hint.
 * Bubble rows go through convert, which fills the avatar and time and then calls media, where the
 * message's content type decides which of the text, image, voice, gift and red-packet containers
 * is shown and what a click on it does. Clicks either start activities through AppContext or post
 * MessageEvents on the default EventBus, so audio playback, red-packet handling and image viewing
 * are done by whoever receives them. The adapter keeps the playing voice row's position in select.
 * The reload, remove and status-update methods edit the message list in place, and each ends with
 * a notify call.
 */
package com.cydabex.space.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.AppContext;
import com.cydabex.space.been.chat.ChatDetailListData;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.service.AudioServiceImpl;
import com.cydabex.space.ui.chat.giftReceive.GiftReceiveActivity;
import com.cydabex.space.ui.circle.create.TopicCreateActivity;
import com.cydabex.space.ui.circle.detail.TopicDetailActivity;
import com.cydabex.space.ui.otherPersonPage.single.SingleUserDetailActivity;
import com.cydabex.space.ui.web.WebCommonActivity;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.zy.photoview.PictureScaleActivity;
import com.zy.photoview.been.ImageScaleData;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

public class ChatDetailRecycleAdapter extends BaseMultiItemQuickAdapter<ChatDetailListData, BaseViewHolder> {


    /**
     * Used for color resources, for the drawable comparison in the red-packet click and as the
     * launch context for every activity started here.
     */
    private Context context;
    /**
     * Starts every destination activity and supplies the gson instance that serializes the
     * image-viewer list.
     */
    private AppContext appContext;
    /**
     * Same reference that was passed to super in the constructor; the methods below add, remove
     * and edit items on it rather than assigning a new list.
     */
    private ArrayList<ChatDetailListData> list;
    /**
     * May be null; convert checks it before each use.
     */
    private AdapterInter callBack;
    /**
     * Compared with getAdapterPosition, so it counts header rows; -1 matches no row, so no voice
     * row shows the playing GIF.
     */
    public int select = -1;//当前音频播放 index

    public ChatDetailRecycleAdapter(Context context, AppContext appContext, ArrayList<ChatDetailListData> list, AdapterInter callBack) {
        super(list);
        this.list = list;
        this.context = context;
        this.appContext = appContext;
        this.callBack = callBack;


        // 0 is the other side's bubble and 1 the user's own, 100 the user match card and 101 the
        // topic-creation hint; convert's switch handles these same four numbers.
        addItemType(0, R.layout.chat_list_item_left);
        addItemType(1, R.layout.chat_list_item_right);
        addItemType(100, R.layout.chat_list_item_user_info);
        addItemType(101, R.layout.chat_list_item_topic_create_hint);


    }

    @Override
    public void convert(BaseViewHolder helper, final ChatDetailListData data) {
        // Reports the bound row's data index, with header rows subtracted, on every bind; with one
        // header, the row at adapter position 5 reports 4.
        if (callBack != null)
            callBack.setPosition(helper.getAdapterPosition() - getHeaderLayoutCount());
        // Tags the row root with its adapter position at bind time, so the tag is only current
        // until rows shift and are rebound.
        helper.getView(R.id.rootView).setTag(helper.getAdapterPosition());
        switch (helper.getItemViewType()) {
            case 0://别人
            {
                ImageView headImage = helper.getView(R.id.headImage);
                TextView timeText = helper.getView(R.id.timeText);

                // The avatar URL is decoded before loading. Visibility is set in both branches
                // because the view may be recycled from a row whose time was empty or not.
                GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(data.getImageUrl()), headImage);
                if (StringUtils.isEmpty(data.getTime())) {
                    timeText.setVisibility(View.GONE);
                } else {
                    timeText.setVisibility(View.VISIBLE);
                    timeText.setText(data.getTime());
                }
                media(helper, data);
            }
            break;
            case 1: {//我
                // Own bubbles bind the avatar, time and content the same way as case 0, then add
                // the read-status label below.
                ImageView headImage = helper.getView(R.id.headImage);
                TextView timeText = helper.getView(R.id.timeText);


                GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(data.getImageUrl()), headImage);
                if (StringUtils.isEmpty(data.getTime())) {
                    timeText.setVisibility(View.GONE);
                } else {
                    timeText.setVisibility(View.VISIBLE);
                    timeText.setText(data.getTime());
                }
                media(helper, data);

                TextView readStatusText = helper.getView(R.id.readStatusText);

                // True means the send did not fail; showSendException sets it to false, which
                // swaps the read label for the failure icon. Clearing the compound drawables first
                // removes a failure icon left by a recycled row.
                if (data.isTempSendFailTag()) {//是否发送成功
                    readStatusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    if (data.isReadStatus()) {
                        readStatusText.setText("已读");
                        readStatusText.setTextColor(context.getResources().getColor(R.color.grey_999999));
                    } else {
                        readStatusText.setText("未读");
                        readStatusText.setTextColor(context.getResources().getColor(R.color.red_ff4567));
                    }
                } else {
                    readStatusText.setText("");
                    readStatusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chat_send_fail, 0, 0, 0);
                }

                ImageView arrowImage = helper.getView(R.id.contentArrowImage);
                // The read label's right margin follows the content type: text and voice bubbles,
                // which show the arrow, pull it in by 50dp, while image, type 2 and gift bubbles
                // push it out 10dp. Red packets only hide the label and keep whatever margin the
                // view already had.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) readStatusText.getLayoutParams();
                switch (data.getType()) {
                    case 0://文字
                        layoutParams.rightMargin = (-JUtils.dip2px(50));
                        arrowImage.setVisibility(View.VISIBLE);
                        readStatusText.setVisibility(View.VISIBLE);
                        break;
                    case 1://图片
                        layoutParams.rightMargin = (JUtils.dip2px(10));
                        arrowImage.setVisibility(View.GONE);
                        readStatusText.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        layoutParams.rightMargin = (JUtils.dip2px(10));
                        arrowImage.setVisibility(View.GONE);
                        readStatusText.setVisibility(View.VISIBLE);
                        break;

                    case 3://语音
                        layoutParams.rightMargin = (-JUtils.dip2px(50));
                        arrowImage.setVisibility(View.VISIBLE);
                        readStatusText.setVisibility(View.VISIBLE);
                        break;
                    case 4://礼物
                        layoutParams.rightMargin = JUtils.dip2px(10);
                        arrowImage.setVisibility(View.GONE);
                        readStatusText.setVisibility(View.VISIBLE);
                        break;
                    case 5://红包
                        readStatusText.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }

                // Reassigning the params is what makes the changed margin take effect.
                readStatusText.setLayoutParams(layoutParams);

            }
            break;
            case 100:
                LinearLayout rootView = helper.getView(R.id.rootView);
                ImageView userDetailLogoImage = helper.getView(R.id.userDetailLogoImage);
                ImageView userDetailLogoImage2 = helper.getView(R.id.userDetailLogoImage2);
                TextView ppNumText = helper.getView(R.id.ppNumText);
                TextView sameLikeText = helper.getView(R.id.sameLikeText);
                TextView otherLikeText = helper.getView(R.id.otherLikeText);

                GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(data.getUserDetailLogo()), userDetailLogoImage);
                GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(data.getUserDetailLogo2()), userDetailLogoImage2);

                // Shows "匹配度 85%" when getPpNum returns 85.
                ppNumText.setText("匹配度 " + data.getPpNum() + "%");
                sameLikeText.setText(data.getSameLike());
                otherLikeText.setText(data.getOtherLike());
                // The listener is set on every bind, so a recycled card opens the profile of the
                // user it is showing now.
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appContext.startActivity(SingleUserDetailActivity.class, context, data.getOtherUserId());
                    }
                });
                break;
            case 101:
                LinearLayout createRootView = helper.getView(R.id.rootView);
                createRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the topic creation screen and passes no extra data.
                        appContext.startActivity(TopicCreateActivity.class, context);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Fills a bubble's content area for both sides. Bubble views are recycled across content
     * types, so each branch sets the visibility of all five containers and resets state another
     * branch may have changed, such as the text width or the click listener. A type outside 0 to 6
     * leaves the previous row's state as it was.
     */
    public void media(BaseViewHolder mHolder, final ChatDetailListData data) {


        LinearLayout contentLinear = mHolder.getView(R.id.contentLinear);
        TextView contentText = mHolder.getView(R.id.contentText);

        ImageView contentImage = mHolder.getView(R.id.contentImage);

        LinearLayout voiceLinear = mHolder.getView(R.id.voiceLinear);
        final ImageView voiceIcon = mHolder.getView(R.id.voiceImage);
        final GifImageView voiceGifImage = mHolder.getView(R.id.voiceGifImage);
        TextView voiceText = mHolder.getView(R.id.voiceText);
        TextView audioNoReadHintText = mHolder.getView(R.id.audioNoReadHintText);

        LinearLayout giftHintLinear = mHolder.getView(R.id.giftHintLinear);
        TextView giftHintNameText = mHolder.getView(R.id.giftHintNameText);
        TextView giftHintDegreeText = mHolder.getView(R.id.giftHintDegreeText);

        RelativeLayout redPacketRel = mHolder.getView(R.id.redPacketRel);
        ImageView redPacketBgImage = mHolder.getView(R.id.redPacketBgImage);
        ImageView redPacketImage = mHolder.getView(R.id.redPacketImage);
        TextView nameText = mHolder.getView(R.id.nameText);
        TextView redNameText = mHolder.getView(R.id.redNameText);

        switch (data.getType()) {
            case 0://文字
                contentLinear.setVisibility(View.VISIBLE);
                contentImage.setVisibility(View.GONE);
                voiceLinear.setVisibility(View.GONE);
                giftHintLinear.setVisibility(View.GONE);
                redPacketRel.setVisibility(View.GONE);

                // The voice branch sets a fixed width on this same view, so text restores
                // WRAP_CONTENT. Clearing the listener removes an official-message click left by a
                // recycled row.
                contentText.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                contentText.setText(data.getContent());
                contentText.setOnClickListener(null);
                break;
            // Every container is hidden, so a type 2 bubble shows only the avatar, time and
            // status.
            case 2://视频
                contentLinear.setVisibility(View.GONE);
                contentImage.setVisibility(View.GONE);
                voiceLinear.setVisibility(View.GONE);
                giftHintLinear.setVisibility(View.GONE);
                redPacketRel.setVisibility(View.GONE);
                break;

            case 1://图片
                contentLinear.setVisibility(View.GONE);
                contentImage.setVisibility(View.VISIBLE);
                voiceLinear.setVisibility(View.GONE);
                giftHintLinear.setVisibility(View.GONE);
                redPacketRel.setVisibility(View.GONE);
                // The longer side gets a fixed size and the other side follows the aspect ratio;
                // square images take the else branch. On a 1080px screen at 3px per dp, a 1600x900
                // image gets width 1080 - 540 = 540px and a height from getHeightFromWidth(540,
                // 1600, 900).
                if (data.getMediaImageWidth() > data.getMediaImageHeight()) {// 看哪个比较长，哪个就要设置为固定值
                    int contentImageWidth = JUtils.getScreenWidth() - JUtils.dip2px(180);
                    contentImage.getLayoutParams().width = contentImageWidth;
                    contentImage.getLayoutParams().height = StringUtils.getHeightFromWidth(contentImageWidth, data.getMediaImageWidth(), data.getMediaImageHeight());

                } else {
                    contentImage.getLayoutParams().height = JUtils.dip2px(170);// 170dp
                    contentImage.getLayoutParams().width = StringUtils.getWidthFromHeight(JUtils.dip2px(170), data.getMediaImageWidth(), data.getMediaImageHeight());
                }

                GlideImageLoad.loadImageRadius(StringUtils.getURLDecoder(data.getMediaImageUrl()), contentImage, 5);


                // picScaleClick reads the URL stored under id_temp and decodes it itself.
                contentImage.setTag(R.id.id_temp, data.getMediaImageUrl());
                contentImage.setOnClickListener(picScaleClick);
                break;

            case 3://语音
                contentLinear.setVisibility(View.GONE);
                contentImage.setVisibility(View.GONE);
                voiceLinear.setVisibility(View.VISIBLE);
                giftHintLinear.setVisibility(View.GONE);
                redPacketRel.setVisibility(View.GONE);

                // Integer division, so a size of 9999 is shown as 4″.
                voiceText.setText((data.getMediaAudioSize() / 2000) + "″");

                //控制内容的显示长度
                int viewWidth = (int) (((JUtils.getScreenWidth() - JUtils.dip2px(110)) / 20f) * (data.getMediaAudioSize() / 2000f));
                // On a 1080px screen at 3px per dp, a size of 10000 gives (1080 - 330) / 20 * 5 =
                // 187px. That lies between 180px (60dp) and 540px (screen minus 180dp), so it is
                // used as is. A result of 540px or more is capped at 540px, and 180px or less
                // falls back to WRAP_CONTENT.
                if (viewWidth > JUtils.dip2px(60) && viewWidth < JUtils.getScreenWidth() - JUtils.dip2px(180)) {
                    contentText.getLayoutParams().width = viewWidth;
                } else if (viewWidth >= JUtils.getScreenWidth() - JUtils.dip2px(180)) {
                    contentText.getLayoutParams().width = JUtils.getScreenWidth() - JUtils.dip2px(180);
                } else {
                    contentText.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }

                //音频按钮显示(1>启动显示，2>停止还原，3>滚动还原，4>重新进入还原)
                if (select == mHolder.getAdapterPosition()) {
                    // Rebinding after closeAudio sets select to -1, which takes every row back to
                    // this static-icon branch.
                    voiceIcon.setVisibility(View.GONE);
                    voiceGifImage.setVisibility(View.VISIBLE);
                } else {
                    voiceIcon.setVisibility(View.VISIBLE);
                    voiceGifImage.setVisibility(View.GONE);
                }
                // The click reads the audio URL back from this tag, not from data.
                voiceLinear.setTag(data.getMediaAudioUrl());
                voiceLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The event is posted before startAudio is called. The row then swaps to
                        // the GIF and records its own adapter position, read at click time, as
                        // select.
                        EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_BUS_HOME_AUDIO_NEXT));
                        AudioServiceImpl.getInstance().startAudio(v.getTag().toString());
                        voiceIcon.setVisibility(View.GONE);
                        voiceGifImage.setVisibility(View.VISIBLE);
                        select = mHolder.getAdapterPosition();
                    }
                });
                break;

            case 4://礼物
            {
                contentLinear.setVisibility(View.GONE);
                contentImage.setVisibility(View.VISIBLE);
                voiceLinear.setVisibility(View.GONE);
                redPacketRel.setVisibility(View.GONE);


                // Any lover tag other than "0", including null, shows the gift hint.
                if ("0".equals(SharedPreUtil.getInstance().getLoverTag())) {//根据情侣标记决定是否显示礼物提示
                    giftHintLinear.setVisibility(View.GONE);
                } else {
                    giftHintLinear.setVisibility(View.VISIBLE);
                }
                if (StringUtils.isEmpty(data.getGiftImageUrl()) || !data.getGiftImageUrl().endsWith(".gif")) {

                    // Images at least as wide as they are tall get a third of the screen width,
                    // e.g. 360px on a 1080px screen. Their height is WRAP_CONTENT with
                    // adjustViewBounds, so it comes from the loaded image's own ratio. Taller
                    // images get a 170dp height and a proportional width.
                    if (data.getMediaImageWidth() >= data.getMediaImageHeight()) {// 看哪个比较长，哪个就要设置为固定值
                        int contentImageHeight = JUtils.getScreenWidth() / 3;
                        contentImage.getLayoutParams().width = contentImageHeight;
                        contentImage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        contentImage.setAdjustViewBounds(true);
                    } else {
                        contentImage.getLayoutParams().height = JUtils.dip2px(170);// 170dp
                        contentImage.getLayoutParams().width = StringUtils.getWidthFromHeight(JUtils.dip2px(170), data.getMediaImageWidth(), data.getMediaImageHeight());
                    }
                } else {
                    if (data.getMediaImageWidth() >= data.getMediaImageHeight()) {// 看哪个比较长，哪个就要设置为固定值
                        int contentImageHeight = JUtils.getScreenWidth() / 3;
                        contentImage.getLayoutParams().width = contentImageHeight;
                        contentImage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        contentImage.setAdjustViewBounds(true);
                    } else {
                        contentImage.getLayoutParams().height = JUtils.dip2px(170);// 170dp
                        contentImage.getLayoutParams().width = StringUtils.getWidthFromHeight(JUtils.dip2px(170), data.getMediaImageWidth(), data.getMediaImageHeight());
                    }
                }


                // Loaded without a placeholder from the decoded gift URL, which may point to a GIF
                // or a still image.
                GlideImageLoad.loadImageNoPlace(StringUtils.getURLDecoder(data.getGiftImageUrl()), contentImage);

                // Direct 1 marks the user's own messages, as in updateDataToRead; any other value
                // gets the received wording.
                if (data.getDirect() == 1) {
                    giftHintNameText.setText("你送TA一个「" + data.getGiftName() + "」");
                } else {
                    giftHintNameText.setText("TA送你一个「" + data.getGiftName() + "」");
                }
                giftHintDegreeText.setText("亲密度 +" + data.getGiftDegree());
                // The picture and the hint strip both open the gift receive screen for
                // data.getUserId().
                contentImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appContext.startActivity(GiftReceiveActivity.class, context, data.getUserId());
                    }
                });
                giftHintLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appContext.startActivity(GiftReceiveActivity.class, context, data.getUserId());
                    }
                });
            }
            break;

            case 5: {//红包
                contentLinear.setVisibility(View.GONE);
                contentImage.setVisibility(View.GONE);
                voiceLinear.setVisibility(View.GONE);
                giftHintLinear.setVisibility(View.GONE);
                redPacketRel.setVisibility(View.VISIBLE);

                if (data.getDirect() == 0) {//对方
                    if (data.isRedPacketStatus()) {//是否获取

                        redPacketImage.setImageResource(R.drawable.chat_red_pack_receive_y);
                        redPacketBgImage.setImageResource(R.drawable.chat_red_bg_other_open_y);
                        redNameText.setText("已查看");
                    } else {
                        redPacketImage.setImageResource(R.drawable.chat_red_pack_receive_n);
                        redPacketBgImage.setImageResource(R.drawable.chat_red_bg_other_open_n);
                        redNameText.setText("点击查看");
                    }
                } else {//我
                    if (data.isRedPacketStatus()) {//是否获取
                        redPacketImage.setImageResource(R.drawable.chat_red_pack_receive_y);
                        redPacketBgImage.setImageResource(R.drawable.chat_red_bg_my_open_y);
                        redNameText.setText("对方已查看");
                    } else {
                        redPacketImage.setImageResource(R.drawable.chat_red_pack_receive_n);
                        redPacketBgImage.setImageResource(R.drawable.chat_red_bg_my_open_n);
                        redNameText.setText("金币红包");
                    }
                }
                //内容
                nameText.setText(data.getRedPacketContent());

                //亲密度等级
                if (StringUtils.isEmpty(data.getRedPacketDegree())) {
                    // An empty degree hides the hint strip. Otherwise the strip reuses the gift
                    // hint views, showing the packet name and the degree text as given.
                    giftHintLinear.setVisibility(View.GONE);
                } else {
                    giftHintLinear.setVisibility(View.VISIBLE);
                    if (data.getDirect() == 1) {
                        giftHintNameText.setText("你送TA一个「" + data.getRedPacketName() + "」");
                    } else {
                        giftHintNameText.setText("TA送你一个「" + data.getRedPacketName() + "」");
                    }
                    giftHintDegreeText.setText(data.getRedPacketDegree());
                }


                //查看事件
                redPacketRel.setTag(data.getMessage());//对象
                // The message object goes in the default tag and the direction under id_temp, and
                // the click handler reads both back from the view. The int direction is boxed, so
                // toString gives "1" for the user's own packets.
                redPacketRel.setTag(R.id.id_temp, data.getDirect());
                redPacketRel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For the user's own packet, a non-null message is posted with the
                        // no-update event. Without one, the local variant carries the gold,
                        // content and time as flags; a time of 0 is sent as "0".
                        if ("1".equals(v.getTag(R.id.id_temp).toString())) {//我发的

                            if (v.getTag() != null) {
                                MessageEvent messageEvent = new MessageEvent(AppConfig.EVENT_BUS_CHAT_RED_PACKET_CLICK_NO_UPDATE_STATUS);
                                messageEvent.setData(v.getTag());
                                EventBus.getDefault().post(messageEvent);
                            } else {
                                MessageEvent messageEvent = new MessageEvent(AppConfig.EVENT_BUS_CHAT_RED_PACKET_CLICK_NO_UPDATE_STATUS_LOCAL);
                                messageEvent.setFlag(data.getRedPacketGold());
                                messageEvent.setFlag1(data.getRedPacketContent());
                                messageEvent.setFlag2(data.getRedPacketTime() + "");
                                EventBus.getDefault().post(messageEvent);
                            }

                        } else {//别人发的


                            //红包此前是否已查看过
                            boolean isRedPacketKey;
                            // Whether the packet was opened before is read from the displayed
                            // drawable. If it still shows the unopened icon, the row switches to
                            // the opened images and data is marked, so later rebinds also show it
                            // opened. isRedPacketKey is false on the first open and true after
                            // that.
                            if (redPacketImage.getDrawable().getConstantState() == context.getResources().getDrawable(R.drawable.chat_red_pack_receive_n).getConstantState()) {

                                isRedPacketKey = false;
                                redPacketImage.setImageResource(R.drawable.chat_red_pack_receive_y);
                                if (data.getDirect() == 0) {
                                    redPacketBgImage.setImageResource(R.drawable.chat_red_bg_other_open_y);
                                } else {
                                    redPacketBgImage.setImageResource(R.drawable.chat_red_bg_my_open_y);
                                }
                                data.setRedPacketStatus(true);
                            } else {
                                isRedPacketKey = true;
                            }


                            // Receivers get the already-opened flag as data and the message object
                            // as data2.
                            MessageEvent messageEvent = new MessageEvent(AppConfig.EVENT_BUS_CHAT_RED_PACKET_CLICK);
                            messageEvent.setData(isRedPacketKey);
                            messageEvent.setData2(v.getTag());

                            EventBus.getDefault().post(messageEvent);
                        }

                    }
                });


            }
            break;
            case 6: {//官方消息
                contentLinear.setVisibility(View.VISIBLE);
                contentImage.setVisibility(View.GONE);
                voiceLinear.setVisibility(View.GONE);
                giftHintLinear.setVisibility(View.GONE);
                redPacketRel.setVisibility(View.GONE);

                contentText.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                contentText.setText(data.getOfficialContent());

                // An official message links by its type: 1 opens the topic, with an empty first
                // argument and the id as a string; 2 opens the web page with its title and URL;
                // any other type makes the click do nothing.
                contentText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (data.getOfficialType()) {
                            case 1://话题
                                appContext.startActivity(TopicDetailActivity.class, context, "", "" + data.getOfficialId());
                                break;
                            case 2://链接
                                appContext.startActivity(WebCommonActivity.class, context, data.getOfficialTitle(), data.getOfficialUrl());
                                break;
                            default:
                                break;
                        }

                    }
                });
            }
            break;
            default:
                break;
        }
    }

    /**
     * @param type 0：整体刷新，1：插入到头部，2：追加到尾部
     */
    public void reloadListView(int type, ArrayList<ChatDetailListData> list) {
        // Changes this.list in place. Type 0 replaces every item, 1 prepends and redraws every
        // row, and 2 appends with a range insert. Any other type changes nothing.
        if (type == 0) {
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        } else if (type == 1) {
            int index = this.list.size();
            int headerCount = this.getHeaderLayoutCount();
            this.list.addAll(0, list);
            notifyDataSetChanged();
        }
        if (type == 2) {
            this.list.addAll(list);
            // The range starts after the headers and the items already present: with 1 header, 10
            // old items and 3 new ones, positions 11 to 13 are reported as inserted.
            notifyItemRangeInserted(getHeaderLayoutCount() + this.list.size() - list.size(), list.size());
        }
    }

    /**
     * 移除广告，并关闭
     */
    public void removeListAd(int positin) {
        // The item is removed from the list before notifyItemRemoved, so the removal animation
        // runs against the updated data. The full refresh 800ms later rebinds the remaining rows
        // and renews the position tags set in convert.
        list.remove(positin);
        notifyItemRemoved(positin);
        // new Handler() uses the calling thread's looper, so this method and showSendException
        // must be called on a thread that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        }, 800);
    }

    /**
     * 关闭语音通道
     */
    public void closeAudio() {
        // -1 matches no adapter position, so the full refresh takes every voice row back to the
        // static icon.
        select = -1;
        notifyDataSetChanged();
    }


    /**
     * 将临时标记为 temp 的消息标为发送失败
     */
    public void showSendException(final int temp) {
        // The search runs 800ms later. Only the first item whose temp tag equals temp is marked
        // failed; a null or empty list, or no match, changes nothing.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (list == null || list.size() == 0) {
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    ChatDetailListData data = list.get(i);
                    if (temp == data.getTempTag()) {
                        data.setTempSendFailTag(false);
                        notifyItemChanged(i);
                        break;
                    }
                }
            }
        }, 800);
    }

    /**
     * 更新为已读
     */
    public void updateDataToRead() {
        // Marks every message with direct 1 as read, except red packets (type 5), whose read label
        // is hidden. Then every row is redrawn.
        for (int i = 0; i < list.size(); i++) {
            ChatDetailListData data = list.get(i);
            if (data.getDirect() == 1 && data.getType() != 5) {//是我发的
                data.setReadStatus(true);
            }
        }
        notifyDataSetChanged();
    }


    //**************** 监听器 ******************
    public View.OnClickListener picScaleClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The event is posted before the viewer opens. The clicked view must carry the URL
            // under id_temp, as media's image branch sets it. The URL is decoded and used as both
            // the full image and the thumbnail of a one-item list labelled "1/1".
            EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_BUS_MAIN_CY_NO));
            String currentPhotoPath = v.getTag(R.id.id_temp).toString();

            ArrayList<ImageScaleData> sourceList = new ArrayList();

            ImageScaleData singleData = new ImageScaleData();
            singleData.setImageUrl(StringUtils.getURLDecoder(currentPhotoPath));
            singleData.setImageThumbnailUrl(StringUtils.getURLDecoder(currentPhotoPath));
            singleData.setDesc("" + 1 + "/" + 1);
            singleData.setPosition(0);//位置
            sourceList.add(singleData);


            // The list is passed as JSON, with "0" and position 0 both selecting its only item;
            // the clicked view is passed along as well.
            appContext.startActivityToPhotoView(PictureScaleActivity.class, context, appContext.gson.toJson(sourceList), "0", false, false, v);
        }
    };
}
