/*
 * Fills a grid from PortDialogActivity's panelList, where each map is either a panel or a
 * connector. A map with "panelName" shows that name on the fixed panel background. Any other map
 * shows "connector_name" and uses the Integer drawable id stored under "sts".
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivex.ui.R;

public class PortDialogPanelAdapter extends BaseAdapter {
	final PortDialogActivity activity;

	public PortDialogPanelAdapter(PortDialogActivity portDialogActivity) {
		this.activity = portDialogActivity;
	}

	public int getCount() {
		return activity.panelList.size();
	}

	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		PortDialogViewHolder holder;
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
		if (activity.panelList.get(position).get("panelName") != null) {
			String item = activity.panelList.get(position).get("panelName")
					.toString();
			holder.label.setText(item);
			holder.image.setBackgroundResource(R.drawable.device_panel_a_bg);
		} else {
			String item = activity.panelList.get(position).get("connector_name")
					.toString();
			holder.label.setText(item);
			holder.image.setBackgroundResource((Integer) activity.panelList.get(
					position).get("sts"));
		}
		// Setting the tag after binding is what lets later calls get the holder back from a
		// recycled view.
		convertView.setTag(holder);
		return convertView;
	}
}
