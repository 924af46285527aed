/*
 * Opens the data selection dialog over the activity's staff list, asking it to show each entry's
 * name field and return its staffId. The dialog is addressed by an action string, and both the
 * bundle's resultCode and the request code are set to 2.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class StaffSelectClickListener implements View.OnClickListener {
	final ChangeWorkOrderActivity activity;

	StaffSelectClickListener(ChangeWorkOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("dataList", activity.staffLst);
		bundle.putString("keyNodeName", "name");
		bundle.putString("valueNodeName", "staffId");
		bundle.putInt("resultCode", 2);
		bundle.putString("title", "施工人员");
		Intent intent = new Intent(
				"com.talrivex.res.asgn.activity.DataSelectDialogActivity");
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 2);
	}
}
