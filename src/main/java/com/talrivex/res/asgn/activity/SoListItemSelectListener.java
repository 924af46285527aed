/*
 * Handles the reverse action on a list row. For province code "SX", the presenter requests the
 * return sale at once; in any other province, a reason dialog is shown first.
 */
package com.talrivex.res.asgn.activity;

import com.talrivex.ui.models.SysUser;
import com.talrivex.res.asgn.adapter.OnReverseListener;

/**
 * 列表->返销
 */
class SoListItemSelectListener implements OnReverseListener {

	final SoListActivity activity;

	SoListItemSelectListener(SoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReverse(int posAbsolute) {

		if ("SX".equalsIgnoreCase(SysUser.getProvinceCode())) {
			activity.mPresenter.requestReturnSale(posAbsolute);
		} else {
			activity.showReverseDialog(posAbsolute);
		}
	}
}
