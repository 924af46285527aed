/*
 * Turns the activity's list of maps into rows that each show the map's device_name value, reusing
 * recycled row views through a holder stored as the view tag.
 */
package com.talrivex.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.Map;

class DeviceQueryAdapter extends BaseAdapter {
	final  DeviceQueryLinkageActivity activity;
	
	/**
	 * This is the list passed to the constructor; getCount and getView read it on every call, so
	 * rows added to it appear after notifyDataSetChanged.
	 */
	ArrayList<Map<String, Object>> items;

	public DeviceQueryAdapter(	DeviceQueryLinkageActivity activity, ArrayList items) {
		this.activity=activity;
		this.items = items;
	}

	@Override
	public int getCount() {

		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are not used here, so every row reports 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = activity.getLayoutInflater();
		DeviceQueryViewHolder holder;
		// A row is inflated only when no recycled view is offered, and its holder is kept as the
		// tag so later reuse skips findViewById.
		if (convertView == null) {
			holder = new DeviceQueryViewHolder();
			convertView = inflater.inflate(R.layout.addr_list_item, null);
			holder.nameView = (TextView)convertView.findViewById(R.id.addr_name);
			convertView.setTag(holder);
		} else {
			holder = (DeviceQueryViewHolder) convertView.getTag();
		}

		// StringUtil.toStr converts the raw Object value into label text.
		String address =  StringUtil.toStr(items
				.get(position).get("device_name"));
		
		holder.nameView.setText(address);

		return convertView;
	}

}
