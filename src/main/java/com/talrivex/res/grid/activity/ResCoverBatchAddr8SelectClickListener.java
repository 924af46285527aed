/*
 * Opens the eighth-level address picker, with the choice decided by titleLevel. At level 7 it only
 * shows a toast. At level 8 it checks that a level-7 address is chosen, then opens the checkable
 * query screen with request 586. At level 9 it does the same check, then opens the database query
 * screen with request 588. In both cases a Msg code of 1 means the presenter's message is shown
 * instead, and any other code means msgInfo holds the parent address id.
 */
package com.talrivex.res.grid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class ResCoverBatchAddr8SelectClickListener implements View.OnClickListener {

	final ResCoverBatchActivity activity;

	ResCoverBatchAddr8SelectClickListener(ResCoverBatchActivity resCoverBatchActivity) {
		this.activity = resCoverBatchActivity;
	}

	@Override
	public void onClick(View v) {
		// A null or non-numeric titleLevel throws NumberFormatException here.
		switch (Integer.parseInt(activity.titleLevel)) {
		case 7:
			// At level 7 this picker does not apply, so the toast tells the user to choose a
			// level-7 address.
			Toast.makeText(activity.getApplicationContext(), "当前覆盖地址为7级，请选择7级地址！", Toast.LENGTH_SHORT).show();
			break;
		case 8:
			// Checks the level-7 choice; the returned message doubles as the parent id on success.
			Msg result8 = activity.mResCoverBatchPresenter.validateAddrLevel(7);
			if (1 == result8.getCode()) {
				AlertDialog.makeToast(activity, MsgType.INFO, result8.getMsgInfo()).show();
			} else {
				String parentAddrId = result8.getMsgInfo();
				// The node names are fixed to addr8 and addrName8, and the bundle's resultCode
				// equals the request code.
				Intent addr8CheckableActivity = new Intent("com.talrivex.res.grid.activity.QueryAddrCheckableActivity");
				Bundle bundle = new Bundle();
				bundle.putInt("resultCode", 586);
				bundle.putString("keyNodeName", "addr8");
				bundle.putString("valueNodeName", "addrName8");
				bundle.putString("addrLevelName", activity.titleStr);
				bundle.putString("addrLevel", activity.titleLevel);
				bundle.putString("parentAddrId", parentAddrId);
				addr8CheckableActivity.putExtras(bundle);
				// Request code 586 is also used by the level-7 picker and the ninth-level picker
				// in this package.
				activity.startActivityForResult(addr8CheckableActivity, 586);
			}
			break;
		case 9:
			Msg result9 = activity.mResCoverBatchPresenter.validateAddrLevel(7);
			if (1 == result9.getCode()) {
				AlertDialog.makeToast(activity, MsgType.INFO, result9.getMsgInfo()).show();
			} else {
				Intent myIntent = new Intent("com.talrivex.ui.activity.AddrQueryDBActivity");
				Bundle bundle = new Bundle();
				// The node names come from the level-8 picker's tags, and a null tag throws
				// NullPointerException.
				bundle.putString("keyNodeName", activity.addrSelectLevel8Spv.getKeyTag().toString());
				bundle.putString("valueNodeName", activity.addrSelectLevel8Spv.getValueTag().toString());
				bundle.putInt("resultCode", 588);
				// The level label is fixed to eighth level here, unlike the level 8 case, which
				// passes titleStr.
				bundle.putString("addrLevelName", "八级地址");
				bundle.putString("addrLevel", "8");
				bundle.putString("parentAddrId", result9.getMsgInfo());
				myIntent.putExtras(bundle);
				activity.startActivityForResult(myIntent, 588);
			}
			break;
		// Any other level leaves the click without effect.
		default:
			break;
		}
	}

}
