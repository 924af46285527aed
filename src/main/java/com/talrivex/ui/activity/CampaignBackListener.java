/*
 * Click listener that forwards a tap to AddrQueryCampaignActivity's onBackPressed, giving the same
 * result as the back key.
 */
package com.talrivex.ui.activity;

import android.view.View;

class CampaignBackListener implements View.OnClickListener {
	final AddrQueryCampaignActivity activity;

	CampaignBackListener(AddrQueryCampaignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
