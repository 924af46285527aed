/*
 * Binds the fragment's pending order maps to rows inflated from
 * update_order_order_pending_4sx_list_item. Each row shows device name, update range and request
 * time, each behind a fixed Chinese label; a PendingOrderViewHolder stored as the row tag keeps
 * the three TextViews so recycled rows skip inflation and lookup.
 */
package com.talrivex.res.asgn.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.res.asgn.R;
import com.talrivex.ui.util.StringUtil;

import java.util.Map;

/**
 * 工单数据集合
 */
class PendingOrderAdapter extends BaseAdapter {

    final UpdateOrderPendingList4SXFragment fragment;
    PendingOrderAdapter(final UpdateOrderPendingList4SXFragment fragment){
        this.fragment = fragment;
    }

    public int getCount(){
        return fragment.mDataAry.size();
    }

    public Object getItem(final int position) {
        return fragment.mDataAry.get(position);
    }

    public long getItemId(final int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        PendingOrderViewHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new PendingOrderViewHolder(this);
            // Inflated with a null parent, so the list does not supply the item layout's root
            // layout parameters.
            view = LayoutInflater.from(fragment.mActivity).inflate(
                    R.layout.update_order_order_pending_4sx_list_item, null);
            holder.deviceNameView = (TextView) view.findViewById(R.id.tv_device_name);
            holder.updateRangeView = (TextView) view.findViewById(R.id.tv_update_range);
            holder.reqTimeView = (TextView) view.findViewById(R.id.tv_req_time);
            view.setTag(holder);
        }
        else {
            holder = (PendingOrderViewHolder) view.getTag();
        }
        Map data = fragment.mDataAry.get(position);
        holder.deviceNameView.setText(String.format("设备名称： %1$s",
                StringUtil.toStringOrEmpty(data.get("deviceName"))));
        holder.updateRangeView.setText(String.format("修正范围： %1$s",
                StringUtil.toStringOrEmpty(data.get("updateRange"))));
        // The request time shown comes from the applicantDate key, not from a key named after the
        // view.
        holder.reqTimeView.setText(String.format("申请时间： %1$s",
                StringUtil.toStringOrEmpty(data.get("applicantDate"))));
        return view;
    }
}
