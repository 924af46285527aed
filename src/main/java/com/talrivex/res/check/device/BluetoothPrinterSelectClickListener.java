/*
 * Handles the Bluetooth printer entry of a popup menu. It dismisses the popup, sets print mode 2,
 * and builds a BluetoothChat on the owner's activity only when the owner's adapter exists and is
 * enabled; otherwise it asks the user to turn Bluetooth on.
 */
package com.talrivex.res.check.device;

import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.meldedex.android.BluetoothChat.BluetoothChat;

/**
 *进入蓝牙打印菜单 
 */
class BluetoothPrinterSelectClickListener implements View.OnClickListener {

	final DevicePrintPresenter owner;
	final PopupWindow popup;
	
	BluetoothPrinterSelectClickListener(DevicePrintPresenter owner, PopupWindow popup) {
		this.owner = owner;
		this.popup = popup;
	}

	@Override
    public void onClick(View v) {
		popup.dismiss();
		// The mode is set before the adapter check, so it stays 2 even when the method returns
		// early.
		owner.printType = 2;
		// 创建对象
		try {
			// Clearing the reference first makes the null check below always pass, so each click
			// with Bluetooth on creates a new instance.
			owner.bluetoothChat = null;
			if (owner.bluetoothChat == null) {
				if (owner.bluetoothAdapter == null || !owner.bluetoothAdapter.isEnabled()) {
					// 蓝牙不可用或未开启
					Toast.makeText(owner.activity, "请开启蓝牙!,谢谢", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				owner.bluetoothChat = new BluetoothChat(new Handler(), owner.activity);
			}

			if (owner.bluetoothChat != null && 1 == owner.bluetoothChat.mChatService.getState()) {
				Toast.makeText(owner.activity, "正在监听，请稍等...", Toast.LENGTH_SHORT)
						.show();
			}
		} catch (Exception e) {
			Toast.makeText(owner.activity, "初始化打印机失败!", Toast.LENGTH_SHORT)
					.show();
		}
	}
}
