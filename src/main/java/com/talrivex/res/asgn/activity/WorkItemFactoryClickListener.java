/*
 * Handles a click on the factory field. It reads spFactory's key and value tags as strings and
 * passes them as a pair to the presenter's saveResult.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

/**
 * 详情页->厂家单击事件
 */
class WorkItemFactoryClickListener implements View.OnClickListener {

	final ResWorkItemDetailActivity activity;

	WorkItemFactoryClickListener(ResWorkItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mPresenter.saveResult(StringUtil.valueOf(activity.spFactory.getKeyTag()),
				StringUtil.valueOf(activity.spFactory.getValueTag()));
	}
}
