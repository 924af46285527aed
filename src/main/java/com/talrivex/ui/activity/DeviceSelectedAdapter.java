/*
 * Lists the devices held in the activity's items list, one name per row. The adapter keeps no
 * copy, so it shows whatever items holds when the list redraws. Rows reuse recycled views through
 * a DeviceItemHolder kept in each view's tag.
 */
package com.talrivex.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class DeviceSelectedAdapter extends BaseAdapter {
    final GeneralDeviceSelectedActivity activity;

    private final Context context;

    public DeviceSelectedAdapter(GeneralDeviceSelectedActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        int size = 0;
        // A null or empty items list yields zero rows, so the list shows nothing.
        if (activity.items == null || activity.items.size() < 1) {
            size = 0;
        } else {
            size = activity.items.size();
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        Object obj = null;
        // Returns null instead of failing when there are no items.
        if (activity.items == null || activity.items.size() < 1) {
            obj = null;
        } else {
            obj = activity.items.get(position);
        }
        return obj;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceItemHolder holder = null;
        // A new row inflates svo_query_item and stores its holder as the tag; a recycled row reads
        // the holder back, avoiding another findViewById.
        if (convertView == null) {
            // 用layout文件初始化一个View
            holder = new DeviceItemHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.svo_query_item, null);
            holder.text = (TextView) convertView.findViewById(R.id.svo_text);
            convertView.setTag(holder);
        } else {
            holder = (DeviceItemHolder) convertView.getTag();
        }
        if (holder != null) {
            // Each item is expected to be a map with a name key, passed through StringUtil.toText
            // before display.
            @SuppressWarnings("unchecked") Map<String, String> item = (HashMap) activity.items.get(position);
            holder.text.setText(StringUtil.toText(item.get("name")));
        }
        return convertView;
    }
}
