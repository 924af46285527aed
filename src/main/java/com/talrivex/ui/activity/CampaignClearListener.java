/*
 * Restarts the business-hall search. It resets the page counter to zero, clears the results and
 * notifies the adapter so the list empties before queryBusinessHalls fetches again.
 */
package com.talrivex.ui.activity;

import android.view.View;

class CampaignClearListener implements View.OnClickListener {
	final AddrQueryCampaignActivity activity;

	CampaignClearListener(AddrQueryCampaignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pageNo = 0;
		activity.resultItems.clear();
		activity.resultAdapter.notifyDataSetChanged();
		activity.queryBusinessHalls();
	}
}
