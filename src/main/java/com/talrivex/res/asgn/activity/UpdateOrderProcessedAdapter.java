/*
 * List adapter that displays the fragment's mDataAry, one string map per processed update request,
 * as rows of four labelled lines. Count and items are read directly from the fragment's list on
 * every call, so the fragment must call notifyDataSetChanged after changing it. The item id is
 * just the position. getView inflates a row only when no recycled view is offered, caches its text
 * views in a ProcessedOrderViewHolder stored as the view's tag, and then fills them from the
 * item's deviceName, updateRange, applicantDate and updateResult.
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

class UpdateOrderProcessedAdapter extends BaseAdapter {

    final UpdateOrderProcessedList4SXFragment fragment;

    UpdateOrderProcessedAdapter(UpdateOrderProcessedList4SXFragment fragment) {
        this.fragment = fragment;
    }

    public int getCount() {
        return this.fragment.mDataAry.size();
    }

    public Object getItem(int position) {
        return this.fragment.mDataAry.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ProcessedOrderViewHolder holder;
        if (convertView == null) {
            holder = new ProcessedOrderViewHolder(this);
            // Inflating with a null parent means the layout's root layout parameters are not
            // applied.
            convertView = LayoutInflater.from(fragment.mActivity).inflate(R.layout.update_order_order_processed_4sx_list_item, null);
            holder.deviceNameView = ((TextView) convertView.findViewById(R.id.tv_device_name));
            holder.updateRangeView = ((TextView) convertView.findViewById(R.id.tv_update_range));
            holder.reqTimeView = ((TextView) convertView.findViewById(R.id.tv_req_time));
            holder.resultView = ((TextView) convertView.findViewById(R.id.tv_result));
            convertView.setTag(holder);
        } else {
            // A recycled row carries the holder set above, because every inflated row gets its tag
            // before it is returned.
            holder = (ProcessedOrderViewHolder) convertView.getTag();
        }

        Map<String, String> item = this.fragment.mDataAry
                .get(position);
        // Each line is a fixed label followed by the map value; for example, deviceName "ONU-01"
        // becomes "设备名称： ONU-01".
        holder.deviceNameView.setText(String.format("设备名称： %1$s",
                StringUtil.asString(item.get("deviceName"))));
        holder.updateRangeView.setText(String.format(
                "修正范围： %1$s", StringUtil.asString(item.get("updateRange"))));
        holder.reqTimeView.setText(String.format("申请时间： %1$s",
                StringUtil.asString(item.get("applicantDate"))));
        holder.resultView.setText(String.format("处理结果： %1$s",
                StringUtil.asString(item.get("updateResult"))));

        return convertView;
    }
}
