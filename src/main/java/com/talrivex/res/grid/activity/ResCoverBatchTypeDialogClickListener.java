/*
 * Opens the type dialog for choosing the address level, titled "address level". The dialog gets
 * "key" and "value" as node names, and 581 serves as both the bundle's resultCode and the request
 * code.
 */
package com.talrivex.res.grid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ResCoverBatchTypeDialogClickListener implements View.OnClickListener {

	final ResCoverBatchActivity activity;

	ResCoverBatchTypeDialogClickListener(ResCoverBatchActivity resCoverBatchActivity) {
		this.activity = resCoverBatchActivity;
	}

	@Override
	public void onClick(View v) {
		Intent myIntent = new Intent("com.talrivex.ui.activity.TypeDialogActivity");
		Bundle bundle = new Bundle();
		bundle.putString("keyNodeName", "key");
		bundle.putString("valueNodeName", "value");
		bundle.putInt("resultCode", 581);
		bundle.putString("title", "地址级别");
		myIntent.putExtras(bundle);
		activity.startActivityForResult(myIntent, 581);
	}

}
