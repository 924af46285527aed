/*
 * Shows or hides the view tagged expand_content inside the clicked title's parent;
 * RecentResFragment.initLayoutView attaches it to each panel title. An INVISIBLE content counts as
 * shown and becomes GONE.
 */
package com.talrivex.res.maintain.fragment;

import android.view.View;
import android.view.ViewGroup;

/**
 * 展开或收起标题下的内容
 */
class RecentResExpandListener implements View.OnClickListener {
	final RecentResFragment fragment;

	RecentResExpandListener(RecentResFragment recentResFragment) {
		fragment = recentResFragment;
	}

	@Override
	public void onClick(View v) {
		ViewGroup parent = (ViewGroup) v.getParent();
		View content = parent.findViewWithTag("expand_content");
		if (null != content) {
			if (content.getVisibility() == View.GONE) {
				content.setVisibility(View.VISIBLE);
			} else {
				content.setVisibility(View.GONE);
			}
		}
	}
}
