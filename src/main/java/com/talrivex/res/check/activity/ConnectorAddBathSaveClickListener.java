/*
 * Hands a click to the activity's mConnectorAddBathPresenter.submit(), so that presenter field
 * must be set before the view can be clicked.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class ConnectorAddBathSaveClickListener implements View.OnClickListener {
	final ConnectorAddBathActivity activity;

	ConnectorAddBathSaveClickListener(ConnectorAddBathActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.mConnectorAddBathPresenter.submit();
	}
}
