/*
 * Runs a keyword search from the search box. It closes any open level popup and rejects a blank
 * keyword with an info toast. Otherwise it stores the keyword, resets the paging counters and list
 * of the visible pager page, and queries again: page 1 uses queryNextPage and page 0 uses
 * queryAddrs.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class AddrQueryTabSearchClickListener implements View.OnClickListener {
	final AddrQueryActivity activity;
	
	AddrQueryTabSearchClickListener(AddrQueryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.levelPopup != null && activity.levelPopup.isShowing()) { // 如果level弹框可见，则先取消掉
			activity.levelPopup.dismiss();
		}
		if (StringUtil.isBlank(activity.searchView.getText())) {
			AlertDialog.makeToast(activity, MsgType.INFO, "\u5173\u952e\u5b57\u4e3a\u7a7a\uff01").show();
		} else {
			activity.addrKeyword = activity.searchView.getText().toString();
			// Counters and lists are cleared before querying, so results fill an empty list and
			// the load-more checks restart from zero. Other page indexes do nothing.
			if (1 == activity.viewPager.getCurrentItem()) {
				// 重新从pageNo=0开始查询
				activity.pageNo = 0;
				activity.totalCount = 0;
				activity.addrList.clear();
				activity.queryNextPage();
			} else if (activity.viewPager.getCurrentItem() == 0) {
				activity.pageNum = 0;
				activity.levelCount = 0;
				activity.nodeList.clear();
				activity.queryAddrs(activity.nodeList, true);
			}
		}
	}
}
