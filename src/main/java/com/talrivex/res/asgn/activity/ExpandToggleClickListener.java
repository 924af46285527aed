/*
 * Toggles a section on the detail page. The clicked view's parent is searched for a child tagged
 * "expand_content", and that child is switched between GONE and VISIBLE.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.view.ViewGroup;

/**
 * 详情页->展开/收起按钮单击事件
 */
class ExpandToggleClickListener implements View.OnClickListener {

	final ResWorkItemDetailActivity activity;

	ExpandToggleClickListener(ResWorkItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		ViewGroup tmp = (ViewGroup) view.getParent();
		View expandContent = tmp.findViewWithTag("expand_content");
		// If the parent has no tagged child, the click does nothing.
		if (expandContent != null) {
			if (expandContent.getVisibility() == View.GONE) {
				expandContent.setVisibility(View.VISIBLE);
			} else {
				expandContent.setVisibility(View.GONE);
			}
		}
	}
}
