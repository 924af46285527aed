package com.talrivex.res.asgn.activity;

import android.view.View;

/**
 * 列表->重新加载
 */
class SoListReloadClickListener implements View.OnClickListener {

	final SoListActivity activity;

	SoListReloadClickListener(SoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The presenter shows the return reasons, loading them once; nothing else changes here.
		activity.mPresenter.loadReasons();
	}
}
