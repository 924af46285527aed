/*
 * Shows device connection or port entries, each row an icon plus a name taken from an object map.
 * Rows are inflated through a LayoutInflater built once in the constructor and reused through a
 * DeviceInfoHolder kept in the view tag. setItems swaps the list without notifying the list view,
 * so a refresh has to be triggered separately.
 */
package com.talrivex.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 设备信息Adapter.
 */
public class DeviceInfoAdapter extends BaseAdapter {
    /** 数据列表. */
    private ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
    /** Adapter对应的上下文. */
    private Context context;
    /** 布局控制器. */
    private LayoutInflater inflater;

    public DeviceInfoAdapter(Context context) {
        this.context = context;
        // Built once here so getView does not look up an inflater for every new row.
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * 设置数据.
     * 
     * @param items
     *            数据列表
     */
    public void setItems(ArrayList<HashMap<String, Object>> items) {
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View v, ViewGroup parent) {
        View view = null;
        DeviceInfoHolder holder = null;

        if (v == null) {
            // Inflated with a null parent, so the layout params declared on the row layout's root
            // are not applied.
            v = inflater.inflate(R.layout.item_device_base_info, null);
            holder = new DeviceInfoHolder();
            holder.statusIcon = (ImageView) v.findViewById(R.id.conn_or_port_sts);
            holder.nameText = (TextView) v.findViewById(R.id.conn_or_port_name);
            v.setTag(holder);
        } else {
            holder = (DeviceInfoHolder) v.getTag();
        }
        view = v;

        HashMap<String, Object> item = items.get(position);
        // The "stsPic" value is converted by ValueConverter.toInt and used as a drawable resource
        // id, so each map is expected to store a resource id under that key.
        holder.statusIcon.setImageResource(ValueConverter.toInt(item.get("stsPic")));
        holder.nameText.setText(StringUtil.toText(item.get("name")));

        return view;
    }

}
