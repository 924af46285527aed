/*
 * Dismisses the activity's shared confirmDialog and does nothing else; the dialog must exist
 * before this listener fires.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class IptvCancelClickListener implements View.OnClickListener{
	final IptvModifyActivity activity;
	IptvCancelClickListener(IptvModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.confirmDialog.dismiss();
	}
}
