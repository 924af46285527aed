/*
 * Passes the absolute position of the row whose process action fired to the presenter's
 * openSoProcess.
 */
package com.talrivex.res.asgn.activity;

import com.talrivex.res.asgn.adapter.OnProcessListener;

/**
 * 列表->处理事项回调
 */
class SoListPageCallback implements OnProcessListener {

	final SoListActivity activity;

	SoListPageCallback(SoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProcess(int posAbsolute) {
		activity.mPresenter.openSoProcess(posAbsolute);
	}
}
