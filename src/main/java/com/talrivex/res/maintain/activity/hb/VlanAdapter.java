/*
 * Renders the VLAN list straight from VlanQueryDialogActivity's vlanArray. Each entry gets one
 * simple list row at a fixed 50dp height that shows its vlanId string. Recycled rows keep their
 * TextView in a VlanViewHolder stored as the view tag, so only new rows inflate and look up the
 * view. The adapter keeps no copy, so changes to vlanArray show only after notifyDataSetChanged.
 */
package com.talrivex.res.maintain.activity.hb;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.maintain.R;
import com.talrivex.ui.util.ViewUtils;

class VlanAdapter extends BaseAdapter {
    private final VlanQueryDialogActivity activity;

    VlanAdapter(VlanQueryDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count tracks the live size of vlanArray.
        return activity.vlanArray.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VlanViewHolder holder;
        if (convertView == null) {
            holder = new VlanViewHolder(activity);
            // A parentless inflate leaves the row without list params, so they are set by hand
            // just below.
            convertView = activity.getLayoutInflater().
                    inflate(R.layout.simple_list_item, null, false);
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    ViewUtils.dpToPx(activity.getApplication(), 50.0F)));
            holder.valueText = (TextView) convertView.findViewById(R.id.value_tv);
            convertView.setTag(holder);
        } else {
            holder = (VlanViewHolder) convertView.getTag();
        }
        // Each element of vlanArray is read as a JSON object, and only its vlanId is shown.
        JSONObject item = activity.vlanArray.getJSONObject(position);
        holder.valueText.setText(item.getString("vlanId"));
        return convertView;
    }
}
