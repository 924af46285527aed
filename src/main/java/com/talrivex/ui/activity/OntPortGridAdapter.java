/*
 * Fills the connector grid with one cell per map in the activity's connectorItems. Each cell shows
 * a title, and an icon background when the map has one. Cells are inflated once and then reused
 * through a GridViewHolder tag, which keeps the one-time icon setup out of the recycling path. The
 * grid reads the activity's list directly, so changes to it show only after notifyDataSetChanged.
 */
package com.talrivex.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import com.talrivex.ui.R;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;

class OntPortGridAdapter extends BaseAdapter {
    final OntPortDialogActivity activity;

    OntPortGridAdapter(OntPortDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.connectorItems.size();
    }

    @Override
    public Object getItem(int arg0) {
        return activity.connectorItems.get(arg0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        if (convertView == null) {
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            convertView = layoutInflater.inflate(R.layout.light_device_panel_grid_item, null);
            holder = new GridViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.image);
            holder.titleView = (TextView) convertView.findViewById(R.id.textview);
            // Scale type and padding are set once, when the cell is inflated, so reused cells keep
            // them without resetting.
            holder.iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.iconView.setPadding(10, 0, 0, 10);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }
        String keyValue = (String) activity.connectorItems.get(position).get("name");
        // When "name" is empty, the title comes from the key named by getKeyNodeName, lowercased
        // with Locale.ROOT to match lowercased map keys. For example, a key node name of
        // "PORT_NAME" reads the "port_name" entry.
        String title = StringUtil.isEmpty(keyValue)
                ? (String) activity.connectorItems.get(position).get(activity.getKeyNodeName().toLowerCase(Locale.ROOT))
                : keyValue;
        holder.titleView.setText(title);
        // "sts" holds a drawable resource id; 0 means no background
        int tag = activity.connectorItems.get(position).get("sts") == null ? 0 : ValueConverter.toInt(activity.connectorItems
                .get(position).get("sts"));
        if (0 != tag) {
            holder.iconView.setBackgroundResource(tag);
        }

        return convertView;
    }
}
