/*
 * Starts a fresh connector search: resets the page counter to 0, takes the search text, empties
 * the shared list and refreshes the adapter before querying, so earlier rows never mix with the
 * new results.
 */
package com.talrivex.ui.activity;

import android.view.View;

class PortQueryByModuleSearchListener implements View.OnClickListener {

	final PortQueryByModuleActivity activity;

	PortQueryByModuleSearchListener(PortQueryByModuleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pageNo3 = 0;
		activity.name = activity.searchView.getText();
		activity.resultList2.clear();
		activity.adapter.notifyDataSetChanged();
		activity.queryConnectors();
	}
}
