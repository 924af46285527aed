/*
 * Opens the level-7 address picker after the presenter confirms the level-6 choice. A Msg code of
 * 1 shows the message; any other code supplies the parent id from msgInfo. For titleLevel 7 the
 * checkable query screen opens with request 586, and for 8 or 9 the database query screen opens
 * with 587. Every branch uses the level-7 picker's tags and the level value "7".
 */
package com.talrivex.res.grid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class ResCoverBatchAddrLevelClickListener implements View.OnClickListener {

	final ResCoverBatchActivity activity;

	ResCoverBatchAddrLevelClickListener(ResCoverBatchActivity resCoverBatchActivity) {
		this.activity = resCoverBatchActivity;
	}

	@Override
	public void onClick(View v) {
		// Validation runs before titleLevel is parsed, so a failed check shows its message
		// whatever the level is.
		Msg result = activity.mResCoverBatchPresenter.validateAddrLevel(6);
		if (1 == result.getCode()) {
			AlertDialog.makeToast(activity, MsgType.INFO, result.getMsgInfo()).show();
		} else {
			String parentAddrId = result.getMsgInfo();
			// There is no default branch, so other levels do nothing; a non-numeric titleLevel
			// throws NumberFormatException.
			switch (Integer.parseInt(activity.titleLevel)) {
			case 7:
				Intent myIntent = new Intent("com.talrivex.res.grid.activity.QueryAddrCheckableActivity");
				Bundle bundle7 = new Bundle();
				// A null tag on the level-7 picker throws NullPointerException before the screen
				// opens.
				bundle7.putString("keyNodeName", activity.addrSelectLevel7Spv.getKeyTag().toString());
				bundle7.putString("valueNodeName", activity.addrSelectLevel7Spv.getValueTag().toString());
				bundle7.putString("addrLevelName", "七级地址");
				bundle7.putString("addrLevel", "7");
				bundle7.putString("parentAddrId", parentAddrId);
				bundle7.putInt("resultCode", 586);
				myIntent.putExtras(bundle7);
				activity.startActivityForResult(myIntent, 586);
				break;
			case 8:
				// Levels 8 and 9 build identical intents; they differ from level 7 only in the
				// target action and in request code 587.
				Intent myIntent8 = new Intent("com.talrivex.ui.activity.AddrQueryDBActivity");
				Bundle bundle8 = new Bundle();
				bundle8.putString("keyNodeName", activity.addrSelectLevel7Spv.getKeyTag().toString());
				bundle8.putString("valueNodeName", activity.addrSelectLevel7Spv.getValueTag().toString());
				bundle8.putString("addrLevelName", "七级地址");
				bundle8.putString("addrLevel", "7");
				bundle8.putString("parentAddrId", parentAddrId);
				bundle8.putInt("resultCode", 587);
				myIntent8.putExtras(bundle8);
				activity.startActivityForResult(myIntent8, 587);
				break;
			case 9:
				Intent myIntent9 = new Intent("com.talrivex.ui.activity.AddrQueryDBActivity");
				Bundle bundle9 = new Bundle();
				bundle9.putString("keyNodeName", activity.addrSelectLevel7Spv.getKeyTag().toString());
				bundle9.putString("valueNodeName", activity.addrSelectLevel7Spv.getValueTag().toString());
				bundle9.putString("addrLevelName", "七级地址");
				bundle9.putString("addrLevel", "7");
				bundle9.putString("parentAddrId", parentAddrId);
				bundle9.putInt("resultCode", 587);
				myIntent9.putExtras(bundle9);
				activity.startActivityForResult(myIntent9, 587);
				break;
			}
		}
	}

}
