/*
 * Toggles the Bluetooth adapter on each click, reading the live state: it enables the adapter when
 * it is off and disables it when it is on.
 */
package com.talrivex.ui.util;

import android.view.View;

/**
 * 开启关闭蓝牙设备
 * 
 */
class ToggleClickListener implements View.OnClickListener {
	final BluetoothPairDialog owner;

	boolean checked;

	ToggleClickListener(BluetoothPairDialog owner) {
        this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (null != owner.bluetoothAdapter) {
			// Holds the target state, true meaning the adapter should be turned on.
			checked = !owner.bluetoothAdapter.isEnabled();
			if (checked) {
				owner.enableBluetooth();
			} else {
				owner.disableBluetooth();
			}
		}
	}
}
