/*
 * Renders PortOrConnectorDialogActivity's connectorList as grid tiles. Entries are either module
 * panels, such as those the panel response handler builds with "panelName" and "panelId", or
 * connector maps. Panels get the fixed panel background. Connectors take their label from
 * "connector_name", or from the key node value when that is blank, and their image from the
 * Integer drawable id under "sts".
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.util.StringUtil;

final class PortOrConnectorPanelAdapter extends BaseAdapter {
	final PortOrConnectorDialogActivity activity;

	PortOrConnectorPanelAdapter(PortOrConnectorDialogActivity portOrConnectorDialogActivity) {
		activity = portOrConnectorDialogActivity;
	}

	public int getCount() {
		return activity.connectorList.size();
	}

	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		PortOrConnectorViewHolder holder;
		if (null == convertView) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.light_device_panel_grid_item, null);
			holder = new PortOrConnectorViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.label = (TextView) convertView.findViewById(R.id.textview);
			holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.image.setPadding(10, 0, 0, 10);
			// The holder is tagged once when the view is created, and recycled views keep it.
			convertView.setTag(holder);
		} else {
			holder = (PortOrConnectorViewHolder) convertView.getTag();
		}

		// 设置文本标签
		if (null != activity.connectorList.get(position).get("panelName")) {
			String item = (String) activity.connectorList.get(position).get(
					"panelName");
			holder.label.setText(item);
			holder.image.setBackgroundResource(R.drawable.device_panel_a_bg);
		} else {
			String item= (String) activity.connectorList.get(
					position).get("connector_name");
			if(StringUtil.isBlank(item))
			{
				item = (String) activity.connectorList.get(
						position).get(activity.getKeyNodeName());
			}
			holder.label.setText(item);
			// 设置图片
			holder.image.setBackgroundResource((Integer) activity.connectorList
					.get(position).get("sts"));
		}
		return convertView;
	}
}
