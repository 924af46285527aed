/*
 * Binds the owner's shared devices list to the popup ListView, one row per device showing its
 * name. It holds no copy: count, items and rows read the list at call time. The owner must notify
 * the adapter after changing the list.
 */
package com.talrivex.ui.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.ui.R;

class DeviceAdapter extends BaseAdapter {
	final BluetoothPairDialog owner;

	DeviceAdapter(BluetoothPairDialog owner){
        this.owner = owner;
	}
	
	@Override
	public int getCount() {
		return owner.devices.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.devices.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Equal devices give equal row ids.
		return owner.devices.get(position).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DeviceViewHolder holder;
		// 不复用 convertView，每次重新创建条目视图
		if (true) {
			holder = new DeviceViewHolder(owner);
			convertView = owner.inflater.inflate(R.layout.bluetooth_item, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_bluetooth_device_name);
			convertView.setTag(holder);
		} else {
			holder = (DeviceViewHolder) convertView.getTag();
		}
		holder.nameView.setText(owner.devices.get(position).getName());
		return convertView;
	}
}
