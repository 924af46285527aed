/*
 * Back button on the work item detail page, which calls onBackPressed so it matches the device
 * back key.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

/**
 * 详情页->返回按钮单击事件
 */
class WorkItemDetailBackClickListener implements View.OnClickListener {

	final ResWorkItemDetailActivity activity;

	WorkItemDetailBackClickListener(ResWorkItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
