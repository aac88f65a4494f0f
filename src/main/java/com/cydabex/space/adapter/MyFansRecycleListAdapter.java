/*
 * Binds each follower row to an avatar, name, date, sex icon and one action button, and decides
 * per row what a tap on the row or the button does. The button has three states read from the Fan
 * itself: VIP-only (isopenFollow 0), not yet followed (isAttention 0), or already followed. Taps
 * either post EventBus messages for the hosting screen, open another activity through AppContext,
 * or follow the user and flip the button in place. reloadListView replaces or appends the list
 * data and sends the matching RecyclerView notification.
 */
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
import com.cydabex.space.been.chat.fans.Fan;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.ui.chat.ChatDetailActivity;
import com.cydabex.space.ui.otherPersonPage.single.SingleUserDetailActivity;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Adapter over a Fan list using layout my_fans_list_item.
 */
public class MyFansRecycleListAdapter extends BaseQuickAdapter<Fan, BaseViewHolder> {

    /**
     * Same reference passed to the base constructor, so reloadListView edits the shown data in
     * place before notifying.
     */
    private ArrayList<Fan> list;
    private Context context;
    private AppContext appContext;
    private AdapterInter callBack;

    public MyFansRecycleListAdapter(Context context, AppContext appContext, ArrayList<Fan> list, AdapterInter callBack) {
        super(R.layout.my_fans_list_item, list);
        this.list = list;
        this.context = context;
        this.appContext = appContext;
        this.callBack = callBack;
    }

    @Override
    public void convert(final BaseViewHolder holder, final Fan data) {

        if (callBack != null) {
            // Reports this holder's adapter position on every bind, so the callback sees the most
            // recently bound row, not a tapped one.
            callBack.setPosition(holder.getAdapterPosition());//回调修改此数据的位置值
        }
        RelativeLayout rootView=(RelativeLayout)holder.getView(R.id.rootView);
        ImageView headImage=(ImageView)holder.getView(R.id.headImage);
        ImageView sexImage = (ImageView) holder.getView(R.id.sexImage);
        TextView btnText=(TextView)holder.getView(R.id.btnText);
        // Appending "" turns a null nickname or birth value into the text "null" rather than
        // throwing.
        holder.setText(R.id.nameText,data.getNickname()+"");
        holder.setText(R.id.timeText,data.getFchildbirth()+"");
        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(data.getLogo()),headImage);
        // Only sex value 1 gets the man icon; 0, 2 or any other value gets the woman icon.
        if(data.getSex()==1){
            sexImage.setImageResource(R.drawable.topic_list_sex_man);
        }else{
            sexImage.setImageResource(R.drawable.topic_list_sex_woman);
        }


        // Button label and style follow the same three-way choice used for the click handlers
        // below, so the two blocks must stay in step.
        if(data.getIsopenFollow()==0){//如果非会员 让其去购买会员
            btnText.setText("VIP关注");
            btnText.setTextColor(context.getResources().getColor(R.color.white));
            btnText.setBackground(context.getResources().getDrawable(R.drawable.bg_radius_100_gradual_180_gold_to_gold_s));
        }else{
            if(data.getIsAttention()==0){
                btnText.setText("+关注");
                btnText.setTextColor(context.getResources().getColor(R.color.red_ff4567));
                btnText.setBackground(context.getResources().getDrawable(R.drawable.bg_radius_100_border_red_ff4567));
            }else{
                btnText.setText("聊天");
                btnText.setTextColor(context.getResources().getColor(R.color.white));
                btnText.setBackground(context.getResources().getDrawable(R.drawable.bg_radius_100_red_ff4567));
            }
        }

        // rootView gets a new listener on every bind because holders are recycled and would
        // otherwise keep another row's click target; so does btnText, whose tap in the VIP case
        // falls through to rootView.
        if(data.getIsopenFollow()==0){
            // Clears the listener left by a previous bind so the button stops consuming taps and
            // the row's VIP prompt receives them.
            btnText.setOnClickListener(null);
            btnText.setClickable(false);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The hosting screen is expected to react to this event by showing the VIP
                    // prompt; nothing is opened here.
                    EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_FANS_POP_VIP_HINT));//去成为VIP
                    MobclickAgent.onEvent(context, "fans", "VIP关注 - 点击弹出 去办理VIP");
                }
            });
        }else{
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appContext.startActivity(SingleUserDetailActivity.class,context,data.getUserid()+"");
                }
            });
            btnText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads isAttention at tap time, not bind time, so a second tap after
                    // following goes to the chat branch.
                    if(data.getIsAttention()==0) {//加粉
                        MobclickAgent.onEvent(context, "fans", "未关注 - 点击文字 变 聊天");
                        // Updates the visible button right away instead of rebinding the row.
                        btnText.setText("聊天");
                        btnText.setTextColor(context.getResources().getColor(R.color.white));
                        btnText.setBackground(context.getResources().getDrawable(R.drawable.bg_radius_100_red_ff4567));
                        // Marking the Fan as followed keeps the chat state when this row is
                        // rebound after scrolling.
                        data.setIsAttention(1);//执行关注操作
                        appContext.loadAttentionFans(""+data.getUserid());
                        // Carries the fan's id, logo and nickname so listeners can act on the new
                        // follow without looking the user up.
                        MessageEvent messageEvent=new MessageEvent(AppConfig.EVENT_FANS_ATTENTION_SUCCESS);
                        messageEvent.setFlag(data.getUserid()+"");//粉丝的id
                        messageEvent.setFlag1(data.getLogo());
                        messageEvent.setFlag2(data.getNickname());
                        EventBus.getDefault().post(messageEvent);
                    }else{
                        MobclickAgent.onEvent(context, "fans", "好友 - 点击 跳 聊天页面");
                        appContext.startActivity(ChatDetailActivity.class,context,data.getUserid()+"",""+"",data.getLogo(),data.getNickname());
                    }
                }
            });
        }

    }



    /**
     * operation 0 clears and replaces all rows with one full refresh; any other value appends.
     * Example: 10 fans and 1 header, appending 5 inserts at adapter positions 11 to 15.
     */
    public void reloadListView(int operation,ArrayList<Fan> newDataList){
        int positionStart=0;
        if (operation == 0) {//刷新
            list.clear();
        } else {//加载
            // Must be read before addAll, while list.size() is still the old count.
            positionStart = list.size() + getHeaderLayoutCount();//加头部布局的数量
        }
        list.addAll(newDataList);
        if (operation == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(positionStart, newDataList.size());
        }
    }



}
