/*
 * Shows device maps as rows that reuse the deletable device layout but set its delete icon to GONE
 * on every bind, so the icon takes no layout space and rows only display the "name" value. Views
 * are cached in a holder tag per row. setItems replaces the list and triggers a redraw.
 */
package com.talrivex.res.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivex.res.manage.R;
import com.talrivex.res.manage.contract.OnlineUserView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *     设备列表,不带删除按钮
 */
public class ReadOnlyDeviceAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<HashMap<String, String>> items;
    private OnlineUserView callback;

    public ReadOnlyDeviceAdapter(Context context, ArrayList<HashMap<String, String>> items, OnlineUserView onlineUserView) {
        this.context = context;
        this.items = items;
        this.callback = onlineUserView;
    }

    /**
     * Swaps in the new list reference and notifies observers so the list view asks for fresh rows.
     */
    public void setItems(ArrayList<HashMap<String, String>> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public int getCount() {
        // A null list gives zero rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReadOnlyDeviceViewHolder deviceViewHolder = null;
        // Inflation and view lookup happen only for new rows; recycled rows take their holder from
        // the tag.
        if (convertView == null) {
            deviceViewHolder = new ReadOnlyDeviceViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.device_list_item, null);
            deviceViewHolder.deviceNameView = (TextView) convertView.findViewById(R.id.device_name);
            deviceViewHolder.deleteView = (ImageView) convertView.findViewById(R.id.img_delete);
            convertView.setTag(deviceViewHolder);
        } else {
            deviceViewHolder = (ReadOnlyDeviceViewHolder) convertView.getTag();
        }
        //隐藏删除图标
        deviceViewHolder.deleteView.setVisibility(View.GONE);
        // Holds the row's whole map; only its "name" value is displayed.
        HashMap<String, String> deviceName = items.get(position);
        deviceViewHolder.deviceNameView.setText(deviceName.get("name"));
        return convertView;
    }
}
