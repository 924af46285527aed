/*
 * Starts a fresh search by resetting page state and clearing earlier rows before reading the query
 * text and calling queryDate, so results from an older search are not mixed with the new ones.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

class IdcSearchClickListener implements View.OnClickListener {
	final IDCQueryActivity activity;
	IdcSearchClickListener(IDCQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mPageInfo.reset();
		activity.mLstData.clear();
		activity.mText = StringUtil.toStr(activity.mQrSearchView.getText());
		activity.queryDate();
	}
}
