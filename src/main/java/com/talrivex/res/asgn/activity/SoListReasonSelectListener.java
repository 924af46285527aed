/*
 * When a return reason is picked, asks the presenter for the reason at that view position and
 * shows its text in tvRetSaleReason. The submit listener checks that text before sending.
 */
package com.talrivex.res.asgn.activity;

import com.talrivex.ui.adapter.PositionCallback;
import com.talrivex.ui.util.StringUtil;

/**
 * 列表->返销原因选择
 */
class SoListReasonSelectListener implements PositionCallback {

	final SoListActivity activity;

	SoListReasonSelectListener(SoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemAction(int viewPosition) {
		activity.tvRetSaleReason.setText(StringUtil.valueOf(activity.mPresenter.selectReason(viewPosition)));
	}
}
