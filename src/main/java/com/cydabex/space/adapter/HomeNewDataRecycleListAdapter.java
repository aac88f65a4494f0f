/*
 * Binds HomeFragData rows with a start time, a day count and a circle count, and marks the one row
 * whose start-to-end range holds the current time. In edit mode each row shows a select control;
 * the selection is held in selectList as adapter positions stored as strings. Row taps, changeEdit
 * and setSelectAll change that selection, and each change reaches checkIsAllSelect, which posts
 * the all-selected state on EventBus. getDeleteList turns the selected positions into record ids,
 * removes those records from the list and returns the ids to the caller.
 */
package com.cydabex.space.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.AppContext;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.mens.HomeFragData;
import com.cydabex.space.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class HomeNewDataRecycleListAdapter extends BaseQuickAdapter<HomeFragData, BaseViewHolder> {

    private Context context;

    private ArrayList<HomeFragData> list;
    private AdapterInter callBack;
    /**
     * When true, convert shows and wires the select control on every row.
     */
    public boolean isShowEdit = false;
    public boolean isSelectAll = false;
    /**
     * Positions are kept as strings, so remove(position) removes by value, not by index.
     */
    private ArrayList<String> selectList;
    /**
     * getDeleteList returns this same list, so its contents are replaced on the next call.
     */
    private ArrayList<Integer> daleteList;
    /**
     * 0 means no row has been marked as current yet; reloadListView resets it so new data is
     * checked again.
     */
    private int isHav;
    private AppContext appContext;

    public HomeNewDataRecycleListAdapter(Context context, AppContext ac, int page, ArrayList<HomeFragData> list,
                                         AdapterInter callBack) {
        super(R.layout.data_list_item, list);
        this.list = list;
        this.context = context;
        this.appContext = ac;
        this.callBack = callBack;
        selectList = new ArrayList<>();
        daleteList = new ArrayList<>();
    }

    @Override
    public void convert(BaseViewHolder helper, HomeFragData item) {
        if (callBack != null) {
            callBack.setPosition(helper.getAdapterPosition());
        }
        helper.setText(R.id.timeText, item.getMensTime());
        helper.setText(R.id.daysText, item.getMensDays() + "");
        helper.setText(R.id.circleText, item.getMensCircle() + "");

        TextView coverBar = helper.getView(R.id.coverBar);
        ImageView imageBar = helper.getView(R.id.imageBar);
        ImageView curDayImage = helper.getView(R.id.curDayImage);
        LinearLayout selectLinear = helper.getView(R.id.selectLinear);
        ImageView selectImage = helper.getView(R.id.selectImage);

        // isHav keeps the id of the first bound row whose start-to-end range contains now, so
        // only that row is highlighted, including when it is bound again.
        long time = new Date().getTime();
        // The start time is inclusive and the end time exclusive; both strings are parsed by
        // StringUtils.getDateFromStr.
        if (time >= StringUtils.getDateFromStr(item.getMensTime()).getTime() &&
                time < StringUtils.getDateFromStr(item.getMensEndTime()).getTime()
                && (isHav == 0 || isHav == item.getId())) {
            isHav = item.getId();
            coverBar.setVisibility(View.VISIBLE);
            imageBar.setImageResource(R.drawable.data_detail_flow);
            curDayImage.setVisibility(View.VISIBLE);
        } else {
            coverBar.setVisibility(View.GONE);
            imageBar.setImageResource(R.drawable.data_detail_point);
            curDayImage.setVisibility(View.GONE);
        }

        if (isShowEdit) {
            selectLinear.setVisibility(View.VISIBLE);
            selectLinear.setTag(helper.getAdapterPosition());
            selectLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the holder at tap time, so it is the row's current
                    // position. The selected state is found by comparing the shown drawable's
                    // constant state with the "select_y" drawable, then toggled.
                    String position = helper.getAdapterPosition() + "";
                    ImageView imageView = v.findViewById(R.id.selectImage);
                    if (imageView.getDrawable().getConstantState() == context.getResources().getDrawable(R.drawable.data_detail_select_y).getConstantState()) {
                        imageView.setImageResource(R.drawable.data_detail_select_n);
                        selectList.remove(position);
                    } else {
                        imageView.setImageResource(R.drawable.data_detail_select_y);
                        if (!selectList.contains(position))
                            selectList.add(position);
                    }
                    checkIsAllSelect();
                }
            });
            if (selectList.contains(helper.getAdapterPosition() + ""))
                selectImage.setImageResource(R.drawable.data_detail_select_y);
            else
                selectImage.setImageResource(R.drawable.data_detail_select_n);
        } else {
            selectLinear.setVisibility(View.GONE);
        }
    }

    /**
     * Does the same toggle as the per-row listener, but takes the position from the tag set at
     * bind time.
     */
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.selectLinear:
                    String position = v.getTag().toString();

                    ImageView imageView = v.findViewById(R.id.selectImage);
                    if (imageView.getDrawable().getConstantState() == context.getResources().getDrawable(R.drawable.data_detail_select_y).getConstantState()) {
                        imageView.setImageResource(R.drawable.data_detail_select_n);
                        selectList.remove(position);
                    } else {
                        imageView.setImageResource(R.drawable.data_detail_select_y);
                        if (!selectList.contains(position))
                            selectList.add(position);
                    }
                    checkIsAllSelect();
                    break;
            }
        }
    };

    public void reloadListView(ArrayList<HomeFragData> list) {
        this.list.clear();
        this.list.addAll(list);
        isHav = 0;
        notifyDataSetChanged();
    }

    /**
     * Leaving edit mode drops all selections, and the full refresh hides or shows every select
     * control.
     */
    public void changeEdit(boolean isShow) {
        if (isShow) {
            isShowEdit = true;
        } else {
            isShowEdit = false;
            selectList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Select-all stores every index from 0 to size − 1 as a string.
     */
    public void setSelectAll(boolean selectAll) {
        if (selectAll) {
            selectList.clear();
            for (int i = 0; i < list.size(); i++) {
                selectList.add(i + "");
            }
        } else {
            selectList.clear();
        }
        checkIsAllSelect();
        notifyDataSetChanged();
    }

    public void checkIsAllSelect() {
        // All-selected means the counts match; an empty list with nothing selected also counts as
        // all selected.
        if (list.size() == selectList.size())
            isSelectAll = true;
        else
            isSelectAll = false;
        EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_BUS_DATA_DETAIL_IS_SELECT_ALL, isSelectAll));
    }

    /**
     * Ids are collected before anything is removed, because each removal shifts later positions.
     * Removal then searches by id, so with [A,B,C] and "0","2" selected, A and C are found even
     * after C moves to index 1.
     */
    public ArrayList<Integer> getDeleteList() {
        daleteList.clear();
        for (String posi : selectList) {
            int position = StringUtils.getIntFromString(posi);
            daleteList.add(list.get(position).getId());
        }
        selectList.clear();

        for (int i = 0; i < daleteList.size(); i++) {
            int nnn = daleteList.get(i);
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getId() == nnn) {
                    list.remove(j);
                    notifyItemRemoved(j);
                    notifyItemChanged(j);
                    break;
                }
            }
        }
        return daleteList;
    }
}
