/*
 * Does the same for the RollOutCallback result: it dismisses mDialogView, then finishes the
 * activity only when resultKey is "0", so any other result keeps the page open.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class ResultForJsonDialogOkListener implements View.OnClickListener {
	final RollOutCallback parent;
	final String resultKey;

	ResultForJsonDialogOkListener(RollOutCallback parent,
			String resultKey) {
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
