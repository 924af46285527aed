/*
 * Handles a tap on a device row: an unbonded device gets a pairing request, and a bonded one
 * closes the popup and reports success to the host. The pairing outcome arrives later through
 * BluetoothReceiver's bond-state broadcasts.
 */
package com.talrivex.ui.util;

import android.bluetooth.BluetoothDevice;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.lang.reflect.Method;

/**
 * 设备点击事件监听器
 * 
 */
class DeviceClickListener implements AdapterView.OnItemClickListener {
	final BluetoothPairDialog owner;

	DeviceClickListener(BluetoothPairDialog owner) {
        this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		final BluetoothDevice device = owner.devices.get(position);

		try {
			Boolean result = false;
			// 绑定状态
			if (device.getBondState() == BluetoothDevice.BOND_NONE) {
				Method createBond = BluetoothDevice.class
						.getMethod("createBond");
				Log.i(owner.getClass().getName(), "开始配对");
				// The Boolean only tells whether the request was accepted; success or failure
				// comes from BOND_STATE_CHANGED.
				result = (Boolean) createBond.invoke(device);
				Log.i(owner.getClass().getName(), "配对结果:" + result);
			} else if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
				if (owner.popupWindow != null && owner.popupWindow.isShowing()) {
					owner.popupWindow.dismiss();
				}
				if (owner.context instanceof PairListener) {
					((PairListener) owner.context).pairListener(true);
				}
			}
		} catch (Exception e) {
			// Any reflection failure is logged and the tap has no further effect.
			e.printStackTrace();
		}
	}
}
