/*
 * Closes the result dialog opened from QuickAcceptCallback. Only when the stored result key is "0"
 * does it also finish the activity; any other key leaves the user on the page.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class ResultDialogOkListener implements View.OnClickListener {
	final QuickAcceptCallback parent;
	final String resultKey;

	ResultDialogOkListener(QuickAcceptCallback parent, String resultKey) {
		this.parent = parent;
		this.resultKey = resultKey;
	}

	@Override
	public void onClick(View v) {
		parent.fragment.mDialogView.dismiss();
		if ("0".equalsIgnoreCase(resultKey)) {
			parent.fragment.mActivity.finish();
		}
	}
}
