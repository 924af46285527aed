/*
 * Starts a new search by clearing the loaded nodes, resetting pageNo to 0 and reading the search
 * text, all before requestNodes runs.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class DnNodeQueryClickListener implements OnClickListener {
	
	final DnNodeQueryActivity activity;

	DnNodeQueryClickListener(DnNodeQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.nodes.clear();
		activity.pageNo = 0;
		activity.name = activity.searchView.getText();
		activity.requestNodes();
	}

}
