/*
 * Lists device maps as rows with a name and a delete icon. A click on the icon goes through
 * RemovableDeviceClickListener, which hands the row's map to the callback, removes it from this
 * adapter's list and refreshes. items and callback are package-visible for that listener; setItems
 * swaps the list reference and redraws.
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
import com.talrivex.res.manage.contract.ResCoverAddView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 设备列表Adapter，带删除按钮
 */
public class RemovableDeviceAdapter extends BaseAdapter {
    private Context context;
    /**
     * Shared with the click listener, which removes entries from this same list object.
     */
    ArrayList<HashMap<String, String>> items;
    ResCoverAddView callback;

    public RemovableDeviceAdapter(Context context, ArrayList<HashMap<String, String>> items, ResCoverAddView callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
    }

    public void setItems(ArrayList<HashMap<String, String>> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
        RemovableDeviceViewHolder deviceViewHolder = null;
        // New rows are inflated and their views cached in the tag; recycled rows reuse that
        // holder.
        if (convertView == null) {
            deviceViewHolder = new RemovableDeviceViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.device_list_item, null);
            deviceViewHolder.deviceNameView = (TextView) convertView.findViewById(R.id.device_name);
            deviceViewHolder.deleteView = (ImageView) convertView.findViewById(R.id.img_delete);
            convertView.setTag(deviceViewHolder);
        } else {
            deviceViewHolder = (RemovableDeviceViewHolder) convertView.getTag();
        }
        String deviceName = items.get(position).get("name");
        deviceViewHolder.deviceNameView.setText(deviceName);
        // A fresh listener per bind keeps the captured position correct; after a removal the
        // refresh rebinds later rows with their shifted positions, so old row 3 becomes row 2.
        deviceViewHolder.deleteView.setOnClickListener(new RemovableDeviceClickListener(this, position));
        return convertView;
    }
}
