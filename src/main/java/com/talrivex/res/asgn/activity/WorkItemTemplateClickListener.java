/*
 * Handles a click on the template field. The key and value tags of spTempalte are converted to
 * strings and passed, in that order, to the presenter's queryResource.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

/**
 * 详情页->模板单击事件
 */
class WorkItemTemplateClickListener implements View.OnClickListener {

	final ResWorkItemDetailActivity activity;

	WorkItemTemplateClickListener(ResWorkItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mPresenter.queryResource(StringUtil.valueOf(activity.spTempalte.getKeyTag()),
				StringUtil.valueOf(activity.spTempalte.getValueTag()));
	}
}
