/*
 * Adapts the activity's leftData list to the category column. It reads the list directly, so
 * counts follow every change the callbacks make. Rows are recycled through a LeftItemHolder tag,
 * and each bind colours the row by comparing its position with selectedLeftPosition.
 */
package com.talrivex.res.gismap.activity.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.res.gismap.R;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;

class LeftTypeAdapter extends BaseAdapter {
    private final TypeQueryActivity activity;

    LeftTypeAdapter(TypeQueryActivity activity){
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.leftData.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.leftData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LeftItemHolder holder;
        // Only a missing convertView is inflated. Recycled rows reuse the holder stored as their
        // tag instead of looking up views again.
        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            holder = new LeftItemHolder();
            convertView = inflater.inflate(R.layout.device_type_left_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_device_type_left_item);
            holder.contentView = convertView.findViewById(R.id.content_device_type_left_item);
            convertView.setTag(holder);
        } else {
            holder = (LeftItemHolder) convertView.getTag();
        }
        String title = ValueConverter.toTrimmedString(activity.leftData.get(position).get("key"));
        // An empty title clears the text a reused row may still show.
        if (!StringUtil.isEmpty(title)){
            holder.nameView.setText(title);
        } else {
            holder.nameView.setText("");
        }
        // The selected row takes orange text on a line1 background and becomes the activity's
        // selectedLeftView and selectedLeftText. The click listener therefore resets the view that
        // currently shows the selection.
        if (activity.selectedLeftPosition != -1 && activity.selectedLeftPosition == position) {
            holder.nameView.setTextColor(activity.getResources().getColor(R.color.orange));
            holder.contentView.setBackgroundColor(activity.getResources().getColor(R.color.line1));
            activity.selectedLeftView = holder.contentView;
            activity.selectedLeftText = holder.nameView;
        } else {
            // Recycled rows may carry the highlight of another position, so every other row is
            // reset to line1 text on white.
            holder.nameView.setTextColor(activity.getResources().getColor(R.color.line1));
            holder.contentView.setBackgroundColor(activity.getResources().getColor(R.color.white));
        }
        return convertView;
    }
}
