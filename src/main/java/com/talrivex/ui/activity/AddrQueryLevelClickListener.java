/*
 * Opens the host address query screen's level dialog on any click, without reading the clicked
 * view.
 */
package com.talrivex.ui.activity;

import android.view.View;

class AddrQueryLevelClickListener implements View.OnClickListener {
	final AddrQueryActivity activity;

	AddrQueryLevelClickListener(AddrQueryActivity addrqueryactivity) {

        activity= addrqueryactivity;
	}

	@Override
	public void onClick(View view) {

			activity.openLevelDialog();

	}

}
