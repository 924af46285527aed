/*
 * Supplies grid cells for the connector page of ConnectorDialogActivity, one per entry in
 * connectorItems. Each cell shows the entry's connector_name as its label and uses its sts value
 * as the icon background. getItem and getItemId return fixed placeholders, so clicks are resolved
 * by position against connectorItems.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivex.ui.R;

public class ConnectorGridAdapter extends BaseAdapter {
    final ConnectorDialogActivity activity;

    public ConnectorGridAdapter(final ConnectorDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.connectorItems.size();
    }

    @Override
    public Object getItem(final int position) {
        // Always null; click handling indexes connectorItems by position instead.
        return null;
    }

    @Override
    public long getItemId(final int position) {
        return 0;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        GridItemHolder holder;

        View view = convertView;
        // The holder is tagged at the end of getView rather than here, so both new and recycled
        // views leave with a holder tag.
        if (view == null) {
            view = this.activity.getLayoutInflater().inflate(R.layout.light_device_panel_grid_item, null);
            holder = new GridItemHolder();
            holder.iconView = (ImageView) view.findViewById(R.id.image);
            holder.labelView = (TextView) view.findViewById(R.id.textview);
            // Icon scaling and padding are set only on a newly inflated cell; recycled cells keep
            // them.
            holder.iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.iconView.setPadding(10, 0, 0, 10);
        } else {
            holder = (GridItemHolder) view.getTag();
        }
        // connector_name is read with toString, so an entry without it throws a
        // NullPointerException.
        final String label = this.activity.connectorItems.get(position).get("connector_name").toString();
        holder.labelView.setText(label);

        // sts must hold an Integer drawable resource id; the cast fails for any other type.
        holder.iconView.setBackgroundResource((Integer) this.activity.connectorItems.get(position).get("sts"));
        view.setTag(holder);
        return view;
    }
}
