/*
 * Handles a click on the connector field of the detail page. The key and value tags of spConnector
 * are each turned into a string by StringUtil.valueOf and passed to openPortInfo.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

/**
 * 详情页->接头单击事件
 */
class WorkItemConnectorClickListener implements View.OnClickListener {

	final ResWorkItemDetailActivity activity;

	WorkItemConnectorClickListener(ResWorkItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mPresenter.openPortInfo(StringUtil.valueOf(activity.spConnector.getKeyTag()),
				StringUtil.valueOf(activity.spConnector.getValueTag()));
	}
}
