/*
 * When clicked, opens the data-selection dialog activity by its action name over the activity's
 * work-area list, naming workareaName and workareaId as its key and value nodes.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class WorkAreaSelectListener implements android.view.View.OnClickListener {
	final ChangeWorkOrderActivity activity;

	WorkAreaSelectListener(ChangeWorkOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("dataList", activity.workAreaLst);
		bundle.putString("keyNodeName", "workareaName");
		bundle.putString("valueNodeName", "workareaId");
		bundle.putString("title", "工区");
		bundle.putInt("resultCode", 1);
		Intent intent = new Intent(
				"com.talrivex.res.asgn.activity.DataSelectDialogActivity");
		intent.putExtras(bundle);
		// Request code 1 is the same value as the resultCode extra put into the bundle.
		activity.startActivityForResult(intent, 1);
	}
}
