/*
 * Reacts to search-box text changes by starting a new address query from page zero. It does this
 * only when the text is non-empty, the pager is on its first page and the text differs from the
 * last queried keyword.
 */
package com.talrivex.ui.activity;

import com.talrivex.ui.view.TextCallback;

class AddrQueryTextWatcher implements TextCallback {
	final AddrQueryActivity activity;

	AddrQueryTextWatcher(AddrQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence keyword) {
		int keywordLength = keyword.length();
		// Clearing the box does nothing here, so the earlier results stay on screen.
		if (keywordLength > 0) {
			if(activity.levelPopup == null)
			{
				activity.initPopupWindow();
			}

			// Comparing with addrKeyword stops identical text from re-running the query. Paging
			// counters, nodeList and levelItems are all reset before the new keyword is stored and
			// queryAddrs runs.
			if (activity.viewPager.getCurrentItem() == 0
					&& !activity.searchView.getText().equals(
							activity.addrKeyword)) {
				activity.pageNum = 0;
				activity.levelCount = 0;
				activity.nodeList.clear();
				activity.nodeAdapter.notifyDataSetChanged();
				activity.levelItems.clear();
				activity.addrKeyword = activity.searchView
						.getText();
				activity.queryAddrs(activity.levelItems, false);
			}
		}
	}
}
