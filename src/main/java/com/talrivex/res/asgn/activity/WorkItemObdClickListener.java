/*
 * Handles a click on the OBD field. The key and value tags of spOBD are converted with
 * StringUtil.valueOf and passed to openDeviceSelect in that order.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

/**
 * 详情页->OBD单击事件
 */
class WorkItemObdClickListener implements View.OnClickListener {

	final ResWorkItemDetailActivity activity;

	WorkItemObdClickListener(ResWorkItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mPresenter.openDeviceSelect(StringUtil.valueOf(activity.spOBD.getKeyTag()),
				StringUtil.valueOf(activity.spOBD.getValueTag()));
	}
}
