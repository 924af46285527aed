/*
 * Opens NMTermUsedQryActivity by its class-name action with rmsResourcesType "02"; request code
 * 102 identifies its result in the activity.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.activity.NMTermUsedQryActivity;

class NmTermUsedClickListener implements View.OnClickListener{
	final IptvModifyActivity activity;
	NmTermUsedClickListener(IptvModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		final Intent intent = new Intent(
				NMTermUsedQryActivity.class.getName());
		intent.putExtra("rmsResourcesType", "02");
		activity.startActivityForResult(intent, 102);
	}
}
