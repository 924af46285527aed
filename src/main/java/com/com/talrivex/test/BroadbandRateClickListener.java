/*
 * Click handler for the broadband rate page's button, holding the fragment it was created for.
 */
package com.com.talrivex.test;

import android.view.View;

class BroadbandRateClickListener implements View.OnClickListener {
	final BroadbandRateFragment fragment;
	
	BroadbandRateClickListener(BroadbandRateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
	}
}
