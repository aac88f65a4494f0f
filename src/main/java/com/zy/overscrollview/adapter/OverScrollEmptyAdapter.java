/*
 * Adapter whose data is an empty String list on a built-in list-item layout, so it never binds a
 * row and convert does nothing. The context is stored straight into the base adapter's mContext
 * field.
 */
package com.zy.overscrollview.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * 没有传入适配器时使用的空适配器：没有数据行，只用来放头部视图
 */
public class OverScrollEmptyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public OverScrollEmptyAdapter(Context context) {
        super(android.R.layout.simple_list_item_1, new ArrayList<String>());
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
