/*
 * Binds DesireListData items to desire_list_item rows for a RecyclerView. Each bind loads the
 * avatar and picture, fills the text, and sets a status label. Unfinished items get a tappable
 * complete label, and every row gets a delete label. Both labels post an EventBus MessageEvent
 * carrying the item id, read back from the view's tag. Tapping the row opens DesireDetailActivity
 * with the item serialized to JSON. reloadListView fills the shared list, replacing it for page 0
 * or appending for later pages.
 */
package com.cydabex.space.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.AppContext;
import com.cydabex.space.been.desire.list.DesireListData;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.ui.discovery.desire.DesireDetailActivity;
import com.cydabex.space.util.StringUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class DesireRecyclerAdapter extends BaseQuickAdapter<DesireListData, BaseViewHolder> {

    private Context context;
    /**
     * Also given to the base class; reloadListView edits this same list in place and then
     * notifies, so the shown data changes with it.
     */
    private ArrayList<DesireListData> list;
    private AdapterInter callBack;
    private AppContext appContext;
    private int height;

    public DesireRecyclerAdapter(Context context, AppContext appContext, ArrayList<DesireListData> list, AdapterInter callBack) {
        super(R.layout.desire_list_item, list);
        this.list = list;
        this.context = context;
        this.appContext = appContext;
        this.callBack = callBack;
        // Fixed picture height: e.g. screen width 1080 px and 30dp = 90 px at density 3 gives
        // (1080 - 90) / 2 = 495 px.
        this.height = (JUtils.getScreenWidth() - JUtils.dip2px(30)) / 2;
    }


    @Override
    public void convert(final BaseViewHolder holder, final DesireListData item) {
        // Reported on every bind, so the callback holds the position of the most recently bound
        // row.
        if (callBack != null) {
            callBack.setPosition(holder.getAdapterPosition());
        }

        ImageView headImage = holder.getView(R.id.headImage);
        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(item.getLogo()), headImage);

        ImageView image = holder.getView(R.id.image);
        // Set before loading so the image slot has its fixed height regardless of the picture's
        // size.
        image.getLayoutParams().height = height;
        GlideImageLoad.loadImage(StringUtils.getURLDecoder(item.getPic()), image);

        holder.setText(R.id.contentText, item.getContents());
        holder.setText(R.id.timeText, item.getStrCreatetime());

        TextView statusText = holder.getView(R.id.statusText);
        switch (item.getIscomplete()) {
            case 0:
                statusText.setText("完成");
                statusText.setTextColor(context.getResources().getColor(R.color.white));
                statusText.setBackgroundResource(R.drawable.bg_radius_100_red_ff4567);
                // The id rides on the view's tag so the listener reads it from the clicked view at
                // click time.
                statusText.setTag(item.getId());
                statusText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_BUS_DESIRE_SET_COMPLETE, view.getTag()));
                    }
                });
                break;
            case 1:
                statusText.setText("已完成");
                statusText.setTextColor(context.getResources().getColor(R.color.grey_999999));
                statusText.setBackgroundResource(R.drawable.bg_radius_100_grey);
                // recycled views may still carry the listener of an unfinished item
                statusText.setOnClickListener(null);
                break;
        }

        TextView deleteText = holder.getView(R.id.deleteText);
        deleteText.setTag(item.getId());
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_BUS_DESIRE_DELETE, view.getTag()));
            }
        });

        LinearLayout rootLinear = holder.getView(R.id.rootLinear);
        rootLinear.setTag(item);
        rootLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DesireListData desireListData = (DesireListData) view.getTag();
                // The whole item is passed to the detail screen as one JSON string built with the
                // app context's Gson.
                appContext.startActivity(DesireDetailActivity.class, context, new String[]{appContext.gson.toJson(desireListData)});
            }
        });
    }

    /**
     * 刷新列表数据
     */
    public void reloadListView(int page, ArrayList<DesireListData> refreshList) {
        // Page 0 replaces everything and refreshes fully; later pages append and announce only the
        // new range.
        int position = 0;
        if (page == 0) {
            this.list.clear();
        } else {
            // Computed before addAll so it points at the first new row, past any headers: 10 items
            // plus 1 header, appending 5, gives notifyItemRangeInserted(11, 5).
            position = this.list.size() + getHeaderLayoutCount();
        }
        this.list.addAll(refreshList);
        if (page == 0) {
            this.notifyDataSetChanged();
        } else {
            this.notifyItemRangeInserted(position, refreshList.size());
        }
    }

}
