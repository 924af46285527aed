/*
 * Returns the checked addresses to the caller. The adapter's selected rows are sent as
 * "choosedAddr", addrLevel as "mAddrlevel" and 586 as "resultCode", all with RESULT_OK, and then
 * the activity closes.
 */
package com.talrivex.res.grid.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class QueryAddrCheckableConfirmListener implements android.view.View.OnClickListener {
	final QueryAddrCheckableActivity activity;

	QueryAddrCheckableConfirmListener(QueryAddrCheckableActivity queryaddrcheckableactivity) {
		activity = queryaddrcheckableactivity;
	}

	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		Intent intent = new Intent();
		bundle.putString("mAddrlevel", activity.addrLevel);
		// addAll appends to whatever addrMapList already holds, and that whole list is what gets
		// sent.
		activity.addrMapList.addAll(activity.addrAdapter.getSelectedItems());
		bundle.putSerializable("choosedAddr", activity.addrMapList);
		bundle.putInt("resultCode", 586);
		intent.putExtras(bundle);
		// 586 is also put in the extras for the caller to check.
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
