/*
 * Closes the popup if it is showing, then shows a Bluetooth pairing dialog.
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.ui.util.BluetoothPairDialog;

class BluetoothClickListener implements View.OnClickListener {
    final DeviceQueryActivity activity;

    BluetoothClickListener(DeviceQueryActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		if(activity.popupWindow.isShowing()){
			activity.popupWindow.dismiss();
		}
		// The dialog is built on the first click and kept in mBluetoothServer, so later clicks
		// reuse it.
		if(activity.mBluetoothServer == null){
			activity.mBluetoothServer = new BluetoothPairDialog(activity, activity.getView());
		}
		activity.mBluetoothServer.show();
		
	}

}
