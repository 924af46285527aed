/*
 * Supplies grid cells for the panel page of ConnectorDialogActivity, one per entry in moduleItems.
 * An entry with panelName is drawn as a panel with a fixed panel background. An entry without it
 * is drawn as a connector, with its connector_name and its sts resource id, so moduleItems can mix
 * both kinds.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivex.ui.R;

public class PanelGridAdapter extends BaseAdapter {
    final ConnectorDialogActivity activity;

    public PanelGridAdapter(final ConnectorDialogActivity activity) {
        this.activity = activity;

    }

    @Override
    public int getCount() {

        return this.activity.moduleItems.size();
    }

    @Override
    public Object getItem(final int position) {
        // Always null; click handling reads the activity's lists by position instead.
        return null;
    }

    @Override
    public long getItemId(final int position) {
        // Every cell reports id 0, so ids cannot tell cells apart.
        return 0;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        GridItemHolder holder;
        String label;
        View view = convertView;

        // A newly inflated cell gets a new holder; a recycled cell reuses the holder tagged at the
        // end of an earlier call.
        if (view == null) {
            view = this.activity.getLayoutInflater().inflate(R.layout.light_device_panel_grid_item, null);
            holder = new GridItemHolder();
            holder.iconView = (ImageView) view.findViewById(R.id.image);
            holder.labelView = (TextView) view.findViewById(R.id.textview);
            holder.iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.iconView.setPadding(10, 0, 0, 10);
        } else {
            holder = (GridItemHolder) view.getTag();
        }
        // The panelName check picks the branch. In the connector branch a missing connector_name
        // throws on toString, and sts must be an Integer drawable id.
        if (this.activity.moduleItems.get(position).get("panelName") != null) {
            label = this.activity.moduleItems.get(position).get("panelName").toString();
            holder.labelView.setText(label);
            holder.iconView.setBackgroundResource(R.drawable.device_panel_a_bg);
        } else {
            label = this.activity.moduleItems.get(position).get("connector_name").toString();
            holder.labelView.setText(label);
            holder.iconView.setBackgroundResource((Integer) this.activity.moduleItems.get(position).get("sts"));
        }
        // Tagging after binding covers both new and recycled cells.
        view.setTag(holder);
        return view;
    }

}
