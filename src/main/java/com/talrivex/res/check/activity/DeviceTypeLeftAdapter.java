/*
 * Binds the activity's mLeftDataLst to list rows, each showing the trimmed "name" value of one
 * HashMap entry. The adapter keeps no data of its own: the count and every row read the activity's
 * list on each call, so the activity must call notifyDataSetChanged after changing that list. Rows
 * are recycled through a DeviceTypeLeftHolder kept as the view tag.
 */
package com.talrivex.res.check.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.res.check.R;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;

import java.util.HashMap;

class DeviceTypeLeftAdapter extends BaseAdapter {

    final DeviceTypeActivity activity;

    DeviceTypeLeftAdapter(DeviceTypeActivity deviceTypeActivity) {
        this.activity = deviceTypeActivity;
    }

    @Override
    public int getCount() {
        return activity.mLeftDataLst.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so code that needs a row's data must read mLeftDataLst
        // directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids change when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        DeviceTypeLeftHolder deviceTypeLeftHolder;
        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            deviceTypeLeftHolder = new DeviceTypeLeftHolder(activity);
            convertView = inflater.inflate(R.layout.device_type_left_item, null);
            deviceTypeLeftHolder.text = (TextView) convertView
                    .findViewById(R.id.tv_device_type_left_item);
            deviceTypeLeftHolder.content = convertView
                    .findViewById(R.id.content_device_type_left_item);
            // Storing the holder as the tag lets a recycled view skip the findViewById lookups on
            // later binds.
            convertView.setTag(deviceTypeLeftHolder);
        } else {
            deviceTypeLeftHolder = (DeviceTypeLeftHolder) convertView.getTag();
        }
        // Each entry is cast to HashMap; any other element type throws ClassCastException here.
        String name = ValueConverter.toTrimmedString(((HashMap) activity.mLeftDataLst.get(index)).get("name"));
        // A blank or missing name clears the row's text, so a reused view shows no stale name.
        if (!StringUtil.isBlank(name)) {
            deviceTypeLeftHolder.text.setText(name);
        } else {
            deviceTypeLeftHolder.text.setText("");
        }
        return convertView;
    }
    
}
