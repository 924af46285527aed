/*
 * Shows PortInfoDialogActivity's items as grid tiles. Each map gives a "CONNECTOR_NAME" label and
 * an Integer drawable id under "STATUS". Unlike the other port adapters, getItem returns the map
 * itself and the item id is the map's hashCode.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivex.ui.R;

public class PortInfoGridAdapter extends BaseAdapter {
	final PortInfoDialogActivity activity;

	public PortInfoGridAdapter(PortInfoDialogActivity portInfoDialogActivity) {
		activity = portInfoDialogActivity;
	}

	public int getCount() {
		return activity.items.size();
	}

	public Object getItem(int arg0) {
		return activity.items.get(arg0);
	}

	public long getItemId(int position) {
		return activity.items.get(position).hashCode();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		PortInfoViewHolder holder;
		if (null == convertView) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.light_device_panel_grid_item, null);
			holder = new PortInfoViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.label = (TextView) convertView.findViewById(R.id.textview);
			holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.image.setPadding(10, 0, 0, 10);
			// The holder is tagged only when the view is created, because a recycled view already
			// carries it.
			convertView.setTag(holder);
		} else {
			holder = (PortInfoViewHolder) convertView.getTag();
		}

		String item = (String) activity.items.get(position).get("CONNECTOR_NAME");
		// The label is written only when the name is non-null. "STATUS" has no such check and must
		// be present for the Integer cast.
		if (null != item) {
			holder.label.setText(item);
		}
		holder.image.setBackgroundResource((Integer) activity.items
				.get(position).get("STATUS"));
		return convertView;
	}
}
