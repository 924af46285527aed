/*
 * Handles a click on the protocol field. The key tag and value tag of spProtocol are each made a
 * string by StringUtil.valueOf and passed, key first, to confirmResource.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

/**
 * 详情页->协议单击事件
 */
class WorkItemProtocolClickListener implements View.OnClickListener {

	final ResWorkItemDetailActivity activity;

	WorkItemProtocolClickListener(ResWorkItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mPresenter.confirmResource(StringUtil.valueOf(activity.spProtocol.getKeyTag()),
				StringUtil.valueOf(activity.spProtocol.getValueTag()));
	}
}
