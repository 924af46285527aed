/*
 * Handles a click on the cover-address field. The key tag of spCoverAddr goes through
 * ValueConverter.toTrimmedString, the value tag goes through StringUtil.valueOf, and both are
 * passed to the presenter's notifyChange.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;

/**
 * 详情页->覆盖地址单击事件
 */
class WorkItemCoverAddrClickListener implements View.OnClickListener {

	final ResWorkItemDetailActivity activity;

	WorkItemCoverAddrClickListener(ResWorkItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mPresenter.notifyChange(ValueConverter.toTrimmedString(activity.spCoverAddr.getKeyTag()),
				StringUtil.valueOf(activity.spCoverAddr.getValueTag()));
	}
}
