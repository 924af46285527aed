/*
 * Binds the activity's mRightDataLst to list rows, each showing the trimmed "name" value of one
 * HashMap entry. Count, item and row content read the activity's list on every call, so changes to
 * it show only after notifyDataSetChanged. Rows are recycled through a DeviceTypeRightHolder kept
 * as the view tag.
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

class DeviceTypeRightAdapter extends BaseAdapter {

    final DeviceTypeActivity activity;

    DeviceTypeRightAdapter(DeviceTypeActivity deviceTypeActivity) {
        this.activity = deviceTypeActivity;
    }

    @Override
    public int getCount() {
        return activity.mRightDataLst.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw list element, so a position outside the list throws as the list's get
        // does.
        return activity.mRightDataLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        DeviceTypeRightHolder deviceTypeRightHolder;
        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            // Unlike the left holder, this one takes no activity reference.
            deviceTypeRightHolder = new DeviceTypeRightHolder();
            convertView = inflater.inflate(R.layout.device_type_right_lv_item, null);
            deviceTypeRightHolder.text = (TextView) convertView
                    .findViewById(R.id.device_type_lv_detail_tv);
            // The tag carries the holder, so a recycled row skips the findViewById lookup.
            convertView.setTag(deviceTypeRightHolder);
        } else {
            deviceTypeRightHolder = (DeviceTypeRightHolder) convertView.getTag();
        }
        // Entries must be HashMaps; any other element type throws ClassCastException.
        String text = ValueConverter.toTrimmedString(((HashMap) activity.mRightDataLst.get(index)).get(
                "name"));
        // A blank name clears the text, so a reused row shows no earlier label.
        if (!StringUtil.isBlank(text)) {
            deviceTypeRightHolder.text.setText(text);
        } else {
            deviceTypeRightHolder.text.setText("");
        }
        return convertView;
    }
    
}
