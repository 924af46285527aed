/*
 * Shows a list of device maps as rows with a name and a delete icon. The items list and callback
 * are package-visible because DeviceDeleteListener removes entries and notifies the callback
 * directly, so deletions change the same list object passed to the constructor.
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
import com.talrivex.res.manage.contract.ResCoverDeleteView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 设备列表Adapter
 */
public class DeviceListAdapter extends BaseAdapter {
    private Context context;
    ArrayList<HashMap<String, String>> items;
    ResCoverDeleteView   callback;

    public DeviceListAdapter(Context context, ArrayList<HashMap<String, String>> items, ResCoverDeleteView callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        // Zero rows when the list is null.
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
        DeviceViewHolder deviceViewHolder = null;
        if (convertView == null) {
            deviceViewHolder = new DeviceViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.device_list_item, null);
            deviceViewHolder.deviceNameView = (TextView) convertView.findViewById(R.id.device_name);
            deviceViewHolder.deleteView = (ImageView) convertView.findViewById(R.id.img_delete);
            convertView.setTag(deviceViewHolder);
        } else {
            deviceViewHolder = (DeviceViewHolder) convertView.getTag();
        }
        // Reads the "name" key of the row's map; a missing key yields null.
        String deviceName = items.get(position).get("name");
        deviceViewHolder.deviceNameView.setText(deviceName);
        // A new listener per bind keeps the captured position in step with the row: deleting item
        // 2 of 5 moves old item 3 to position 2, and the refresh rebinds it with a listener for 2.
        deviceViewHolder.deleteView.setOnClickListener(new DeviceDeleteListener(this, position));
        return convertView;
    }
}
