/*
 * Tapping a panel tile passes the tile's "panelId" value from connectorList to
 * activity.queryConnector.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class PortOrConnectorPanelClickListener implements AdapterView.OnItemClickListener {
	final PortOrConnectorDialogActivity activity;

	PortOrConnectorPanelClickListener(
			PortOrConnectorDialogActivity portOrConnectorDialogActivity) {
		activity = portOrConnectorDialogActivity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String panelId = (String) activity.connectorList.get(position).get(
				"panelId");
		activity.queryConnector(panelId);
	}
}
