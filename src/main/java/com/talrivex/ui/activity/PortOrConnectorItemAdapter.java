/*
 * Renders PortOrConnectorDialogActivity's moduleList as labelled grid tiles, using the maps built
 * from the query responses. The label is "connector_name", or the value under the activity's key
 * node name when that is blank. The image is the drawable id read from "sts".
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;

final class PortOrConnectorItemAdapter extends BaseAdapter {
	final PortOrConnectorDialogActivity activity;

	PortOrConnectorItemAdapter(PortOrConnectorDialogActivity portOrConnectorDialogActivity) {
		activity = portOrConnectorDialogActivity;
	}

	public int getCount() {
		return activity.moduleList.size();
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
			// Tagging only at creation is enough, because a recycled convertView already carries
			// its holder.
			convertView.setTag(holder);
		} else {
			holder = (PortOrConnectorViewHolder) convertView.getTag();
		}

		// 设置标签文本
		String item= (String) activity.moduleList.get(
				position).get("connector_name");
		// StringUtil.isBlank decides the fallback, so an empty connector name also switches to the
		// key-node value.
		if(StringUtil.isBlank(item))
		{
			item = (String) activity.moduleList.get(
					position).get(activity.getKeyNodeName());
		}
		holder.label.setText(item);
		// 设置图片
		int state= (activity.moduleList
				.get(position).get("sts")==null)?0:ValueConverter.toInt((activity.moduleList
				.get(position).get("sts")));
		// Only a non-zero drawable id is applied. A missing "sts" counts as 0, and the background
		// is cleared.
		if(state!=0)
			holder.image.setBackgroundResource(state);
		else
			holder.image.setBackgroundResource(0);
		return convertView;
	}
}
