/*
 * When a selection's text changes on the detail page, only the new value is passed to the
 * presenter's transformPort. The old value is dropped.
 */
package com.talrivex.res.asgn.activity;

import com.talrivex.ui.presenter.impl.TextChangeListener;

/**
 * 详情页->选择结果回调
 */
class WorkItemSelectCallback implements TextChangeListener {

	final ResWorkItemDetailActivity activity;

	WorkItemSelectCallback(ResWorkItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(String oldValue, String newValue) {
		activity.mPresenter.transformPort(newValue);
	}
}
