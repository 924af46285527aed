package com.talrivex.res.asgn.activity;

import android.view.View;

/**
 * 详情页->加载按钮单击事件
 */
class WorkItemDetailLoadClickListener implements View.OnClickListener {

	final ResWorkItemDetailActivity activity;

	WorkItemDetailLoadClickListener(ResWorkItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 回单: the presenter confirms the resources; this listener keeps no state.
		activity.mPresenter.resetState();
	}
}
