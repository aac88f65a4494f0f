package com.cydabex.space.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.AppContext;
import com.cydabex.space.been.chat.single.ChatSingleListData;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.ui.chat.ChatDetailActivity;
import com.cydabex.space.ui.chat.customMsg.CustomBaseData;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Description :  消息列表的adapter
 */

public class ChatSingleRecycleAdapter extends BaseQuickAdapter<ChatSingleListData, BaseViewHolder> {

    private Context context;
    private ArrayList<ChatSingleListData> list;
    private AdapterInter callBack;
    private AppContext appContext;

    public ChatSingleRecycleAdapter(Context context, AppContext appContext, ArrayList<ChatSingleListData> list, AdapterInter callBack) {
        super(R.layout.chat_list_single_item, list);
        this.list = list;
        this.context = context;
        this.appContext = appContext;
        this.callBack = callBack;
    }

    @Override
    public void convert(final BaseViewHolder holder, final ChatSingleListData item) {
        if (callBack != null) {
            // The callback gets each row's adapter position as it is bound, and that position
            // counts header rows.
            callBack.setPosition(holder.getAdapterPosition());
        }

        holder.setText(R.id.nameText, item.getName());
        holder.setText(R.id.timeText, StringUtils.getFriendTime2(item.getTime()));

        TextView contentText = holder.getView(R.id.contentText);
        TextView deleteText = holder.getView(R.id.deleteText);
        TextView unReadCountText = holder.getView(R.id.unReadCountText);
        RelativeLayout rootView = holder.getView(R.id.rootView);
        ImageView headImage = holder.getView(R.id.headImage);
        ImageView vipImage = holder.getView(R.id.vipImage);
        TextView tagText = holder.getView(R.id.tagText);

        if (!StringUtils.isEmpty(item.getHeadImageUrl())) {
            GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(item.getHeadImageUrl()), headImage);
        }

        switch (item.getMsgType()) {
            case text:
                contentText.setText(item.getLastContent());
                break;
            case image:
                contentText.setText("[图片]");
                break;
            case video:
                contentText.setText("[视频]");
                break;
            case audio:
                contentText.setText("[音频]");
                break;
            case custom:
                // The custom attachment is serialized to JSON and read back as CustomBaseData only
                // to choose the preview label. Type 20 shows the gift label, and 21 and 22 share
                // the red-packet label.
                String json = item.getRecentContact().getAttachment().toJson(false);
                CustomBaseData customBaseData = appContext.gson.fromJson(json, CustomBaseData.class);
                switch (customBaseData.getType()) {
                    case 20:
                        contentText.setText("[礼物]");
                        break;
                    case 21:
                        contentText.setText("[红包]");
                        break;
                    case 22:
                        contentText.setText("[红包]");
                        break;
                }
                break;
            default:
                break;
        }

        // The badge appears only for positive counts. Zero or negative counts hide it.
        if (item.getUnreadCount() > 0) {
            unReadCountText.setVisibility(View.VISIBLE);
            unReadCountText.setText(item.getUnreadCount() + "");
        } else {
            unReadCountText.setVisibility(View.GONE);
        }

        // vipType 0 hides the badge, and 1 and 2 choose between the two badge images.
        switch (item.getVipType()) {
            case 0:
                vipImage.setVisibility(View.GONE);
                break;
            case 1:
                vipImage.setVisibility(View.VISIBLE);
                vipImage.setImageResource(R.drawable.topic_list_vip);
                break;
            case 2:
                vipImage.setVisibility(View.VISIBLE);
                vipImage.setImageResource(R.drawable.topic_list_vip_s);
                break;
        }

        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, not when the row is bound, because earlier
                // removals shift rows. Header rows are subtracted so it indexes into list, the
                // same instance handed to super.
                int position = holder.getAdapterPosition() - getHeaderLayoutCount();
                list.remove(position);
                if (position == 0) {
                    notifyDataSetChanged();
                } else {
                    notifyItemRemoved(position);
                    notifyItemChanged(position);
                }
                // The event is posted after the list has changed, and it carries the removed item.
                EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_CHAT_LIST_DELETE, item));
            }
        });
        // The item id is kept on the view and read back on click as the chat detail argument.
        rootView.setTag(item.getId());
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appContext.startActivity(ChatDetailActivity.class, context, new String[]{view.getTag().toString()});
                MobclickAgent.onEvent(context, "chatingFrag", "会话列表-跳转到聊天详情");
            }
        });
    }

    /**
     * 刷新列表数据
     */
    public void reloadListView() {
        this.notifyDataSetChanged();
    }

}
