/*
 * Lists devices with a delete button each, showing the deviceName value as text in the same row
 * layout as DeleteItemAdapter. Clicks go to the OnDeviceDeleteListener given at construction, with
 * the row's position, through a DeviceDeleteClickListener made at each binding.
 */
package com.talrivex.res.grid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talrivex.res.grid.R;

import java.util.ArrayList;
import java.util.HashMap;

public class DeviceDeleteAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<HashMap<String, Object>> items;
	// 删除按钮接口回调监听
	OnDeviceDeleteListener listener;

	public DeviceDeleteAdapter(Context context, ArrayList<HashMap<String, Object>> items, OnDeviceDeleteListener listener) {
		this.context = context;
		this.items = items;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// Assumes a non-null list; there is no null guard.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View view;
		DeviceDeleteViewHolder holder;
		if (null == convertView) {
			view = LayoutInflater.from(context).inflate(R.layout.item_dispaly_and_delete, parent, false);
			holder = new DeviceDeleteViewHolder();
			holder.contentView = (TextView) view.findViewById(R.id.content);
			holder.deleteButton = (ImageButton) view.findViewById(R.id.btn_delete);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (DeviceDeleteViewHolder) view.getTag();
		}

		HashMap<String, Object> item = items.get(position);
		if (item.containsKey("deviceName")) {
			// Set only when deviceName is present, and its value must be a String for the cast to
			// succeed.
			String detailAddr = (String) item.get("deviceName");
			holder.contentView.setText(detailAddr);
		}

		// Replacing the listener on each binding keeps a recycled button tied to its current
		// position.
		holder.deleteButton.setOnClickListener(new DeviceDeleteClickListener(this, position));
		return view;
	}

}
