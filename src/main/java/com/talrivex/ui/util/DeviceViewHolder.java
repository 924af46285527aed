/*
 * Caches one row's name TextView, stored as that row view's tag.
 */
package com.talrivex.ui.util;

import android.widget.TextView;

class DeviceViewHolder {
	TextView nameView;
	final BluetoothPairDialog owner;
	
	DeviceViewHolder(BluetoothPairDialog owner){
		this.owner = owner;
	}
	
}
