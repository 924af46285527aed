/*
 * Updates the title bar when the pager changes page. Page 0 gets a fixed title with the down arrow
 * hidden and the middle button disabled. Page 1 shows selectedLevelName, and other positions
 * change nothing.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.OnPageSelectListener;

class AddrQueryTitleListener implements OnPageSelectListener {
	final AddrQueryActivity activity;
	
	AddrQueryTitleListener(AddrQueryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageSelect(int position) {
		if (position == 0) {
			activity.titleBar.setTitleText("\u5730\u5740\u67e5\u8be2");
			activity.titleBar.setTitleDownArrowVisibility(View.GONE);
			activity.titleBar.setTitleMiddleButtonClickable(false);
		} else if (1 == position) {
			// A non-blank activity title fixes the level name and locks the selector. Otherwise
			// the arrow and the clickable middle button let the user pick a level, and the last
			// selectedLevelName is shown.
			if (!StringUtil.isBlank(activity.title)) {
				activity.selectedLevelName = activity.title;
				activity.titleBar.setTitleDownArrowVisibility(View.GONE);
				activity.titleBar.setTitleMiddleButtonClickable(false);
			} else {
				activity.titleBar.setTitleDownArrowVisibility(View.VISIBLE);
				activity.titleBar.setTitleMiddleButtonClickable(true);
			}
			
			activity.titleBar.setTitleText(activity.selectedLevelName);
		}
	}
}
