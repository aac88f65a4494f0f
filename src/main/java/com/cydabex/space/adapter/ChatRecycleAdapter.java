/*
 * Binds chat messages into a RecyclerView using a left-bubble layout for item type 0 and a
 * right-bubble layout for type 1. Then `media` shows text, image, voice or gift content according
 * to the message's own type. `convert` fills the avatar and time for every row, and right rows
 * also get a read-status label and a margin shift. The public `select` field records which row's
 * voice message is playing, and voice clicks and `closeAudio` both change it. `reloadListView` and
 * `removeListAd` change the same list object that was handed to the base adapter, then send the
 * matching change notifications.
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
import com.cydabex.space.been.chat.ChatListData;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.service.AudioServiceImpl;
import com.cydabex.space.ui.chat.giftReceive.GiftReceiveActivity;
import com.cydabex.space.util.StringUtils;
import com.zy.photoview.PictureScaleActivity;
import com.zy.photoview.been.ImageScaleData;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

public class ChatRecycleAdapter extends BaseMultiItemQuickAdapter<ChatListData, BaseViewHolder> {

    /**
     * Used to read colours and to start activities from the click handlers.
     */
    private Context context;
    private AppContext appContext;
    /**
     * Same object passed to super, so adding or removing here changes the rows the adapter shows.
     */
    private ArrayList<ChatListData> list;
    /**
     * Adapter position of the row whose voice clip is playing; -1 means no row is playing.
     */
    public int select = -1;
    private AdapterInter callBack;

    public ChatRecycleAdapter(Context context, AppContext appContext, ArrayList<ChatListData> list, AdapterInter callBack) {
        super(list);
        this.list = list;
        this.context = context;
        this.appContext = appContext;
        this.callBack = callBack;
        addItemType(0, R.layout.chat_list_item_left);
        addItemType(1, R.layout.chat_list_item_right);
    }

    @Override
    public void convert(BaseViewHolder helper, ChatListData data) {
        // Reports each bound row's adapter position to the callback as the row is bound.
        if (callBack != null) {
            callBack.setPosition(helper.getAdapterPosition());
        }
        // Tags the row root with its adapter position, so code that holds only the view can find
        // the row.
        helper.getView(R.id.rootView).setTag(helper.getAdapterPosition());
        switch (helper.getItemViewType()) {
            case 0://左
                ImageView headImage = helper.getView(R.id.headImage);
                GlideImageLoad.loadImageCircle(
                        StringUtils.getURLDecoder(data.getImageUrl()),
                        headImage
                );
                helper.setText(R.id.timeText, data.getTime());
                media(helper, data);
                break;
            case 1://右
                ImageView headImageRight = helper.getView(R.id.headImage);
                GlideImageLoad.loadImageCircle(
                        StringUtils.getURLDecoder(data.getImageUrl()),
                        headImageRight
                );
                helper.setText(R.id.timeText, data.getTime());
                media(helper, data);
                TextView readStatusText = helper.getView(R.id.readStatusText);
                if (data.isReadStatus()) {
                    readStatusText.setText("已读");
                    readStatusText.setTextColor(context.getResources().getColor(R.color.grey_999999));
                } else {
                    readStatusText.setText("未读");
                    readStatusText.setTextColor(context.getResources().getColor(R.color.red_ff4567));
                }
                ImageView contentArrowImage = helper.getView(R.id.contentArrowImage);
                // Cases 0 to 3 change this params object in place and return, so only type 4 and
                // unlisted types reach the explicit setLayoutParams call below. Text and voice
                // rows (0, 3) pull the label 50dp past the right edge and show the bubble arrow.
                // Image, video and gift rows sit 10dp in and hide the arrow.
                RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) readStatusText.getLayoutParams();
                switch (data.getType()) {
                    case 0:
                        rightParams.rightMargin = -1 * JUtils.dip2px(50);
                        contentArrowImage.setVisibility(View.VISIBLE);
                        return;
                    case 1:
                        rightParams.rightMargin = JUtils.dip2px(10);
                        contentArrowImage.setVisibility(View.GONE);
                        return;
                    case 2:
                        rightParams.rightMargin = JUtils.dip2px(10);
                        contentArrowImage.setVisibility(View.GONE);
                        return;
                    case 3:
                        rightParams.rightMargin = -1 * JUtils.dip2px(50);
                        contentArrowImage.setVisibility(View.VISIBLE);
                        return;
                    case 4:
                        rightParams.rightMargin = JUtils.dip2px(10);
                        contentArrowImage.setVisibility(View.GONE);
                        break;
                }
                readStatusText.setLayoutParams(rightParams);
                break;
        }
    }

    /**
     * Rows are recycled, so every case sets the visibility of all four content views; otherwise a
     * view left visible by an earlier bind would show through.
     */
    public void media(BaseViewHolder mHolder, ChatListData data) {
        LinearLayout contentLinear = mHolder.getView(R.id.contentLinear);
        TextView contentText = mHolder.getView(R.id.contentText);
        ImageView contentImage = mHolder.getView(R.id.contentImage);

        LinearLayout voiceLinear = mHolder.getView(R.id.voiceLinear);
        ImageView voiceImage = mHolder.getView(R.id.voiceImage);
        GifImageView voiceGifImage = mHolder.getView(R.id.voiceGifImage);
        TextView voiceText = mHolder.getView(R.id.voiceText);
        TextView audioNoReadHintText = mHolder.getView(R.id.audioNoReadHintText);

        LinearLayout giftHintLinear = mHolder.getView(R.id.giftHintLinear);
        TextView giftHintNameText = mHolder.getView(R.id.giftHintNameText);
        TextView giftHintDegreeText = mHolder.getView(R.id.giftHintDegreeText);
        switch (data.getType()) {
            case 0:
                contentLinear.setVisibility(View.VISIBLE);
                contentImage.setVisibility(View.GONE);
                voiceLinear.setVisibility(View.GONE);
                giftHintLinear.setVisibility(View.GONE);

                // Resets the width, because voice rows also write to this view's width and the
                // view may be reused.
                contentText.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                contentText.setText(data.getContent());
                break;
            // Video messages hide all four content views, so only the avatar and time show.
            case 2://视频
                contentLinear.setVisibility(View.GONE);
                contentImage.setVisibility(View.GONE);
                voiceLinear.setVisibility(View.GONE);
                giftHintLinear.setVisibility(View.GONE);
                break;
            case 1:
                contentLinear.setVisibility(View.GONE);
                contentImage.setVisibility(View.VISIBLE);
                voiceLinear.setVisibility(View.GONE);
                giftHintLinear.setVisibility(View.GONE);

                // Wider-than-tall images get a fixed width of screen minus 180dp with a height
                // scaled from it. Square or tall images get a fixed 170dp height with a width
                // scaled from it.
                if (data.getMediaImageWidth() > data.getMediaImageHeight()) {
                    int imageW = JUtils.getScreenWidth() - JUtils.dip2px(180);
                    contentImage.getLayoutParams().width = imageW;
                    contentImage.getLayoutParams().height = StringUtils.getHeightFromWidth(imageW, data.getMediaImageWidth(), data.getMediaImageHeight());
                } else {
                    contentImage.getLayoutParams().height = JUtils.dip2px(170);
                    contentImage.getLayoutParams().width = StringUtils.getWidthFromHeight(JUtils.dip2px(170), data.getMediaImageWidth(), data.getMediaImageHeight());
                }

                GlideImageLoad.loadImageRadius(
                        StringUtils.getURLDecoder(data.getMediaImageUrl()),
                        contentImage,
                        5
                );
                // picScaleClick reads this URL back from the tag to open the viewer.
                contentImage.setTag(R.id.id_temp, data.getMediaImageUrl());
                contentImage.setOnClickListener(picScaleClick);
                break;
            case 3://语音
                contentLinear.setVisibility(View.GONE);
                contentImage.setVisibility(View.GONE);
                voiceLinear.setVisibility(View.VISIBLE);
                giftHintLinear.setVisibility(View.GONE);

                // The size field divided by 2000 is the number shown. For example, 10000 shows
                // "5″".
                voiceText.setText((data.getMediaAudioSize() / 2000) + "″");
                // Width grows linearly with the clip length. For example, a 1080px screen at
                // density 3 gives (1080-330)/20 = 37.5px per unit. A size of 10000 gives 37.5*5 =
                // 187px. That lies between 60dp (180px) and screen-180dp (540px), so it is used as
                // is. Longer clips are capped at 540px, and shorter ones fall back to
                // wrap_content.
                int audioW = (int) ((float) (JUtils.getScreenWidth() - JUtils.dip2px(110)) / 20 * ((float)data.getMediaAudioSize()/2000));
                if (audioW > JUtils.dip2px(60) && audioW < JUtils.getScreenWidth() - JUtils.dip2px(180)) {
                    contentText.getLayoutParams().width = audioW;
                } else if (audioW >= JUtils.getScreenWidth() - JUtils.dip2px(180)) {
                    contentText.getLayoutParams().width = JUtils.getScreenWidth() - JUtils.dip2px(180);
                } else {
                    contentText.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }

                // Rebinding keeps the animated icon on the row that is playing and the still icon
                // on the others.
                if (select == mHolder.getAdapterPosition()) {
                    voiceImage.setVisibility(View.GONE);
                    voiceGifImage.setVisibility(View.VISIBLE);
                } else {
                    voiceImage.setVisibility(View.VISIBLE);
                    voiceGifImage.setVisibility(View.GONE);
                }
                //点击
                voiceLinear.setTag(data.getMediaAudioUrl());
                voiceLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts the event before starting the new clip, so listeners can react
                        // before playback switches.
                        EventBus.getDefault().post(new MessageEvent<String>(AppConfig.EVENT_BUS_HOME_AUDIO_NEXT));
                        AudioServiceImpl.getInstance().startAudio(v.getTag().toString());
                        voiceImage.setVisibility(View.GONE);
                        voiceGifImage.setVisibility(View.VISIBLE);
                        // Stores this row as playing, so later rebinds of this row keep the
                        // animated icon until closeAudio clears it.
                        select = mHolder.getAdapterPosition();
                    }
                });
                break;
            case 4:
                contentLinear.setVisibility(View.GONE);
                contentImage.setVisibility(View.VISIBLE);
                voiceLinear.setVisibility(View.GONE);
                giftHintLinear.setVisibility(View.VISIBLE);


                // Both branches size the view the same way. Wide or square gifts are a third of
                // the screen wide, with height from the image's aspect through adjustViewBounds.
                // Tall gifts are 170dp high, with a width scaled from that height.
                if (StringUtils.isEmpty(data.getGiftImageUrl())
                        || !data.getGiftImageUrl().endsWith(".gif")) {
                    if (data.getMediaImageWidth() >= data.getMediaImageHeight()) {
                        int width = JUtils.getScreenWidth() / 3;
                        contentImage.getLayoutParams().width = width;
                        contentImage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        contentImage.setAdjustViewBounds(true);
                    } else {
                        contentImage.getLayoutParams().height = JUtils.dip2px(170);
                        contentImage.getLayoutParams().width = StringUtils.getWidthFromHeight(
                                JUtils.dip2px(170), data.getMediaImageWidth(), data.getMediaImageHeight());
                    }
                } else {
                    if (data.getMediaImageWidth() >= data.getMediaImageHeight()) {
                        int width = JUtils.getScreenWidth() / 3;
                        contentImage.getLayoutParams().width = width;
                        contentImage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        contentImage.setAdjustViewBounds(true);
                    } else {
                        contentImage.getLayoutParams().height = JUtils.dip2px(170);
                        contentImage.getLayoutParams().width = StringUtils.getWidthFromHeight(
                                JUtils.dip2px(170), data.getMediaImageWidth(), data.getMediaImageHeight());
                    }
                }

                GlideImageLoad.loadImageNoPlace(
                        StringUtils.getURLDecoder(data.getGiftImageUrl()),
                        contentImage
                );
                // A direction of 1 uses the "you sent" wording; any other value uses the "sent to
                // you" wording.
                if (data.getDirect() == 1) {
                    giftHintNameText.setText("你送TA一个「" + data.getGiftName() + "」");
                } else {
                    giftHintNameText.setText("TA送你一个「" + data.getGiftName() + "」");
                }
                giftHintDegreeText.setText("亲密度 +" + data.getGiftDegree());
                // Tapping either the gift image or its caption opens the gift screen.
                contentImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appContext.startActivity(GiftReceiveActivity.class, context);
                    }
                });
                giftHintLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appContext.startActivity(GiftReceiveActivity.class, context);
                    }
                });
                break;

        }

    }

    /**
     * Page 0 replaces the whole list and refreshes everything; any other page appends.
     */
    public void reloadListView(int page, ArrayList<ChatListData> adapterList) {
        int index;
        if (page == 0) {
            list.clear();
            index = 0;
        } else {
            // The index is taken before addAll and counts header rows. For example, 20 items with
            // one header plus 10 new ones notifies an insert of 10 rows at 21.
            index = list.size() + getHeaderLayoutCount();
        }
        list.addAll(adapterList);
        if (page == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(index, adapterList.size());
        }
    }

    /**
     * The index is used as is for both the list and the notification, with no header offset. The
     * Handler takes the calling thread's looper, so this must be called on a thread that has one,
     * such as the main thread.
     */
    public void removeListAd(int otherPostion) {
        list.remove(otherPostion);
        notifyItemRemoved(otherPostion);
        // After 800 ms, a full refresh rebinds every row, so the position tags and the select
        // comparisons match the shifted positions.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        }, 800);
    }

    /**
     * Opens a photo viewer for the tapped chat image, first posting an event on the bus.
     */
    public View.OnClickListener picScaleClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EventBus.getDefault().post(new MessageEvent<String>(AppConfig.EVENT_BUS_MAIN_CY_NO));
            String url = v.getTag(R.id.id_temp).toString();
            // Builds a one-item list with description "1/1" and index 0, serialises it with the
            // app's Gson, and passes "0" as the start index along with the tapped view.
            ArrayList<ImageScaleData> imageScaleDataList = new ArrayList<>();
            ImageScaleData imageScaleData = new ImageScaleData();
            imageScaleData.setImageUrl(StringUtils.getURLDecoder(url));
            imageScaleData.setImageThumbnailUrl(StringUtils.getURLDecoder(url));
            imageScaleData.setDesc(1 + "/" + 1);
            imageScaleData.setPosition(0);
            imageScaleDataList.add(imageScaleData);
            appContext.startActivityToPhotoView(PictureScaleActivity.class, context, appContext.gson.toJson(imageScaleDataList), "0", false, false, v);

        }
    };

    /**
     * Clears the playing row and rebinds every row, so all voice rows show the still icon again.
     */
    public void closeAudio() {
        select = -1;
        notifyDataSetChanged();
    }
}
