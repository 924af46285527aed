/*
 * Fills the device dialog's list with one row per map in the activity's deviceItems, which
 * OBDDeviceLoadCallback fills. Each row shows the map's "name" value. Rows are inflated once and
 * then reused through an OBDDeviceViewHolder stored as the view's tag. The adapter keeps no data
 * of its own, so the activity must call notifyDataSetChanged after changing deviceItems;
 * OBDDeviceLoadCallback does this.
 */
package com.talrivex.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.util.StringUtil;

import java.util.Map;

class OBDDeviceAdapter extends BaseAdapter {
    final OBDDeviceDialogActivity activity;

    OBDDeviceAdapter(OBDDeviceDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.deviceItems.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.deviceItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OBDDeviceViewHolder holder;
        if (convertView == null) {
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            holder = new OBDDeviceViewHolder();
            convertView = layoutInflater.inflate(R.layout.obd_device_dialog_item, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.image_obd_device);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_obd_device_item);
            convertView.setTag(holder);
        } else {
            holder = (OBDDeviceViewHolder) convertView.getTag();
        }
        // Keys are the lowercased node names that OBDDeviceLoadCallback stores, so "name" matches
        // whatever case the server used.
        Map<String, Object> data = (Map) activity.deviceItems.get(position);
        String deviceName = (String) data.get("name");
        // A row with an empty name shows no text.
        if (!StringUtil.isEmpty(deviceName)) {
            holder.nameView.setText(deviceName);
            // The icon gets its background but starts hidden; OBDDeviceItemClickListener makes the
            // clicked row's icon visible.
            holder.iconView.setBackgroundResource(R.drawable.new_mos_dialog_img);
            holder.iconView.setVisibility(View.GONE);
        } else {
            holder.nameView.setText("");
        }
        return convertView;
    }
}
