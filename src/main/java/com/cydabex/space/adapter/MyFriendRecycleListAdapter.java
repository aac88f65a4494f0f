/*
 * Binds each friend row to an avatar, name and unfollow control, and routes taps by a fixed
 * sourceType chosen when the adapter is created. Tapping the avatar always opens the user's
 * profile, while tapping the row opens either a chat or that profile. Unfollowing removes the row
 * locally first and then calls AppContext to send the change. reloadListView replaces or appends
 * rows the same way the fans adapter does.
 */
package com.cydabex.space.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydabex.space.R;
import com.cydabex.space.app.AppContext;
import com.cydabex.space.been.chat.single.MyFriendData;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.ui.chat.ChatDetailActivity;
import com.cydabex.space.ui.otherPersonPage.single.SingleUserDetailActivity;
import com.cydabex.space.util.StringUtils;

import java.util.ArrayList;

public class MyFriendRecycleListAdapter extends BaseQuickAdapter<MyFriendData, BaseViewHolder> {

    private AppContext appContext;
    /**
     * Same reference passed to super; row removal and reload edit it directly.
     */
    private ArrayList<MyFriendData> list;
    private Context context;
    private AdapterInter callBack;

    //点击条目的跳转类型  0=聊天页面  1=个人名片
    private int sourceType=0;

    public MyFriendRecycleListAdapter(Context context, AppContext appContext, ArrayList<MyFriendData> list, int sourceType,AdapterInter callBack) {
        super(R.layout.my_friend_list_item, list);
        this.list = list;
        this.context = context;
        this.appContext = appContext;
        this.callBack = callBack;
        this.sourceType = sourceType;
    }

    @Override
    public void convert(final BaseViewHolder holder, final MyFriendData data) {

        if (callBack != null) {
            // Reports the position of each row as it is bound, whatever row is bound last.
            callBack.setPosition(holder.getAdapterPosition());//回调修改此数据的位置值
        }

        holder.setText(R.id.nameText,data.getNickname()+"");
        LinearLayout rootView=(LinearLayout)holder.getView(R.id.rootView);
        ImageView headImage=(ImageView)holder.getView(R.id.headImage);
        LinearLayout cancelAttText=(LinearLayout)holder.getView(R.id.cancelAttText);
        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(data.getLogo()),headImage);
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appContext.startActivity(SingleUserDetailActivity.class,context,data.getUserid()+"");
            }
        });

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any sourceType other than 0 or 1 leaves row taps with no effect.
                switch (sourceType){
                    case 0://聊天页面
                        appContext.startActivity(ChatDetailActivity.class,context,data.getUserid()+"","",data.getLogo(),data.getNickname());
                        break;
                    case 1://名片查询页面
                        appContext.startActivity(SingleUserDetailActivity.class,context,data.getUserid()+"");//跳转个人名片去查看他的详细信息
                        break;
                }
            }
        });

        cancelAttText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Converts the adapter position to a list index. Example: 1 header and adapter
                // position 3 give index 2, and index 2 + 1 is notified.
                int  i=holder.getAdapterPosition()-getHeaderLayoutCount();//减头部布局的数量
                list.remove(i);
                notifyItemRemoved(i + getHeaderLayoutCount());
                notifyItemChanged(i + getHeaderLayoutCount());
                // Sent after the local removal, so the row is already gone when this request is
                // made.
                appContext.loadNetTopicAttention(""+data.getUserid(),0);
            }
        });
    }



    /**
     * operation 0 swaps in newDataList with a full refresh; other values append and insert
     * starting after the header rows.
     */
    public void reloadListView(int operation,ArrayList<MyFriendData> newDataList){
        int positionStart=0;
        if (operation == 0) {//刷新
            list.clear();
        } else {//加载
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
