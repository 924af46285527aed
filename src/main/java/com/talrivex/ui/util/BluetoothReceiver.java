/*
 * Turns Bluetooth broadcasts into changes on the owning BluetoothPairDialog. Found devices go into
 * its list, discovery start and bonding start the polling prompt, and discovery end and bond
 * results return to the list. Adapter on/off updates the toggle label. It reads and writes the
 * owner's package-private fields directly.
 */
package com.talrivex.ui.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 接收蓝牙适配器状态变更的广播接收器
 * 
 */
class BluetoothReceiver extends BroadcastReceiver {

	final BluetoothPairDialog owner;

	BluetoothReceiver(BluetoothPairDialog owner) {
        this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Found devices are added whatever their bond state; the view refreshes only on
		// DISCOVERY_FINISHED.
		if (BluetoothDevice.ACTION_FOUND.equals(action)) {
			BluetoothDevice btDevice = intent
					.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			if (btDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
				owner.addDevice(btDevice);
			} else {
				owner.addDevice(btDevice);
			}
		} else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
			// What 1 selects the loading prompt in LoadingHandler.
			owner.startPolling(1);
		} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
			owner.showList();
			// Rebinds the list to everything collected during discovery.
			owner.deviceAdapter.notifyDataSetChanged();
			owner.deviceAdapter.notifyDataSetInvalidated();
		} else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
			BluetoothDevice btDevice = intent
					.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			switch (btDevice.getBondState()) {
			case BluetoothDevice.BOND_BONDING:
				// What 2 selects the pairing prompt.
				owner.startPolling(2);
				Log.i(owner.getClass().getName(), "正在配对...");
				break;
			case BluetoothDevice.BOND_BONDED:
				owner.showList();
				if (null != owner.popupWindow && owner.popupWindow.isShowing()) {
					owner.popupWindow.dismiss();
				}
				// Success reaches the host only if the registering context implements
				// PairListener.
				if (context instanceof PairListener) {
					((PairListener) context).pairListener(true);
				}
				Log.i(owner.getClass().getName(), "完成配对...");
				break;
			case BluetoothDevice.BOND_NONE:
				owner.showList();
				owner.promptView.setText("配对失败!");
				Log.i(owner.getClass().getName(), "取消配对...");
				break;
			default:
				// DoNothing
			}
		}
		// A separate if, but the actions are distinct, so at most one branch of the method runs.
		if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
			if (owner.bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
				owner.toggleButton.setText("关闭蓝牙");
			} else {
				// Intermediate turning-on and turning-off states leave the label unchanged.
				if (owner.bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
					owner.toggleButton.setText("开启蓝牙");
				}
			}
		}
	}
}
