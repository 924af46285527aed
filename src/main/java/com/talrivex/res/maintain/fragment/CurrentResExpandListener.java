/*
 * Toggles the view tagged expand_content between GONE and VISIBLE when a header is clicked. It
 * searches from the clicked view's parent, so header and content must share that parent; an
 * INVISIBLE content becomes GONE.
 */
package com.talrivex.res.maintain.fragment;

import android.view.View;
import android.view.ViewGroup;

class CurrentResExpandListener implements View.OnClickListener {
	final CurrentResFragment fragment;

	CurrentResExpandListener(CurrentResFragment currentResFragment) {
		fragment = currentResFragment;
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
