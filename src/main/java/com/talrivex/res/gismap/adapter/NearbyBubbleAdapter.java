/*
 * Shows the resources under a tapped map point as rows inflated from near_by_bulbble_item, each
 * with a type name and a resource name. The rows are copied in only by the constructor and there
 * is no setter, so new data needs a new adapter. Each "deviceSubType" entry is turned into display
 * text through DeviceTypes.getDeviceTypeName, and "name" is shown unchanged. Both text views are
 * cached in a BubbleViewHolder kept in the row's tag.
 */
package com.talrivex.res.gismap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.res.gismap.R;
import com.talrivex.ui.pub.DeviceTypes;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Description：地图上点击资源的气泡信息
 */
public class NearbyBubbleAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private final ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();

    public NearbyBubbleAdapter(Context ctx, ArrayList<HashMap<String, Object>> newItems) {
        context = ctx;
        inflater = LayoutInflater.from(context);
        // Copies the caller's list. A null list makes addAll throw.
        items.addAll(newItems);
    }

    @Override
    public int getCount() {
        return this.items.size();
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
        BubbleViewHolder holder;
        if (convertView == null) {
            holder = new BubbleViewHolder(this);
            convertView = inflater.inflate(R.layout.near_by_bulbble_item, null);
            holder.resTypeView = (TextView) convertView.findViewById(R.id.res_type);
            holder.resNameView = (TextView) convertView.findViewById(R.id.res_name);
            convertView.setTag(holder);
        } else {
            holder = (BubbleViewHolder) convertView.getTag();
        }
        // position must be below getCount().
        HashMap<String, Object> item = items.get(position);
        holder.resTypeView.setText(DeviceTypes.getDeviceTypeName(StringUtil.asString(item.get("deviceSubType"))));
        holder.resNameView.setText(StringUtil.asString(item.get("name")));
        return convertView;
    }

}
