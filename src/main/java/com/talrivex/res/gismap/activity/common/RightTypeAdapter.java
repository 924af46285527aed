/*
 * Adapts the activity's rightData list to the type column. It reads the list directly, so each
 * refresh from RightDictionaryCallback shows the current rows. Unlike the left column, rows get no
 * selection colouring.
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

class RightTypeAdapter extends BaseAdapter {
    private final TypeQueryActivity activity;

    RightTypeAdapter(TypeQueryActivity activity){
        this.activity = activity;
    }
    @Override
    public int getCount() {
        return activity.rightData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the whole row map, holding key and value, not just its title.
        return activity.rightData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RightItemHolder holder;
        // Inflation happens only when no recycled view is offered. Otherwise the holder saved as
        // the view's tag supplies the name view.
        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            holder = new RightItemHolder();
            convertView = inflater.inflate(R.layout.device_type_right_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_device_type_right_item);
            holder.contentView = convertView.findViewById(R.id.content_device_type_right_item);
            convertView.setTag(holder);
        } else {
            holder = (RightItemHolder) convertView.getTag();
        }
        // The title comes from the map's key entry, the DictionaryName parsed by
        // RightDictionaryCallback.
        String title = ValueConverter.toTrimmedString(activity.rightData.get(position).get("key"));
        // A blank title clears the text a reused row already shows.
        if (!StringUtil.isEmpty(title)){
            holder.nameView.setText(title);
        } else {
            holder.nameView.setText("");
        }
        return convertView;
    }
}
