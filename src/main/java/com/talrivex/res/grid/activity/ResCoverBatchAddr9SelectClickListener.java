/*
 * Opens the ninth-level address picker, but only when titleLevel is 9. Levels 7 and 8 get a toast
 * naming the level to pick instead. It first checks that a level-8 address is chosen: a Msg code
 * of 1 shows the message, and any other code supplies the parent id from msgInfo.
 */
package com.talrivex.res.grid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class ResCoverBatchAddr9SelectClickListener implements View.OnClickListener {

	final ResCoverBatchActivity activity;

	ResCoverBatchAddr9SelectClickListener(ResCoverBatchActivity resCoverBatchActivity) {
		this.activity = resCoverBatchActivity;
	}

	@Override
	public void onClick(View v) {
		// A null or non-numeric titleLevel throws NumberFormatException here.
		switch (Integer.parseInt(activity.titleLevel)) {
		case 7:
			Toast.makeText(activity.getApplicationContext(), "当前覆盖地址为7级，请选择7级地址！", Toast.LENGTH_SHORT).show();
			break;
		case 8:
			Toast.makeText(activity.getApplicationContext(), "当前覆盖地址为8级，请选择8级地址！", Toast.LENGTH_SHORT).show();
			break;
		case 9:
			// Checks the eighth-level choice before anything opens.
			Msg result = activity.mResCoverBatchPresenter.validateAddrLevel(8);
			if (1 == result.getCode()) {
				AlertDialog.makeToast(activity, MsgType.INFO, result.getMsgInfo()).show();
			} else {
				String parentAddrId = result.getMsgInfo();
				Intent addrCheckableActivity = new Intent("com.talrivex.res.grid.activity.QueryAddrCheckableActivity");
				Bundle bundle = new Bundle();
				bundle.putInt("resultCode", 586);
				// The node names are built from titleLevel, so at level 9 they read addr9 and
				// addrName9.
				bundle.putString("keyNodeName", "addr" + activity.titleLevel);
				bundle.putString("valueNodeName", "addrName" + activity.titleLevel);
				bundle.putString("addrLevelName", activity.titleStr);
				bundle.putString("addrLevel", activity.titleLevel);
				bundle.putString("parentAddrId", parentAddrId);
				addrCheckableActivity.putExtras(bundle);
				// Shares request code 586 with the other checkable-picker launches in this
				// package.
				activity.startActivityForResult(addrCheckableActivity, 586);
			}
			break;
		default:
			break;
		}
	}

}
