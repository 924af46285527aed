/*
 * Fills a grid with one connector tile per map in PortDialogActivity's connectors list. Each map
 * must carry a "connector_name" value and an Integer drawable id under "sts".
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivex.ui.R;

public class PortDialogConnectorAdapter extends BaseAdapter {
	final PortDialogActivity activity;

	public PortDialogConnectorAdapter(PortDialogActivity portDialogActivity) {
		activity = portDialogActivity;
	}

	public int getCount() {
		return activity.connectors.size();
	}

	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		PortDialogViewHolder holder;
		// A new tile is inflated only when the framework has no view to recycle, and it gets the
		// shared grid item layout, a centre-cropped image and fixed padding.
		if (null == convertView) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.light_device_panel_grid_item, null);
			holder = new PortDialogViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.label = (TextView) convertView.findViewById(R.id.textview);
			holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.image.setPadding(10, 0, 0, 10);
		} else {
			holder = (PortDialogViewHolder) convertView.getTag();
		}

		// 设置标签文本
		String item = activity.connectors.get(position).get("connector_name")
				.toString();
		holder.label.setText(item);
		// 设置图片
		holder.image.setBackgroundResource((Integer) activity.connectors.get(
				position).get("sts"));
		// Tagging after binding lets the next recycle of this view find its holder through getTag.
		convertView.setTag(holder);

		return convertView;
	}
}
