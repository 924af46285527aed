/*
 * On a click, switches the sibling tagged expand_content between visible and gone. Nothing happens
 * when the clicked view's parent holds no such tag.
 */
package com.talrivex.ui;

import android.view.View;
import android.view.ViewGroup;

final class ExpandClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		ViewGroup parent = (ViewGroup) v.getParent();
		View content = parent.findViewWithTag("expand_content");
		if (content != null) {
			if (content.getVisibility() == View.GONE) {
				content.setVisibility(View.VISIBLE);
			} else {
				content.setVisibility(View.GONE);
			}

		}

	}

}
