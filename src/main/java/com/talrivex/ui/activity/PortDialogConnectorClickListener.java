/*
 * Returns the tapped connector to the caller and then finishes the activity with its own result
 * code. The Intent carries the connector's id under the activity's key node name, its name under
 * the value node name, and the request class.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PortDialogConnectorClickListener implements AdapterView.OnItemClickListener {
	final PortDialogActivity activity;

	PortDialogConnectorClickListener(PortDialogActivity portDialogActivity) {
		activity = portDialogActivity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		intent.putExtra("requestClass", activity.getRequestClass());
		intent.putExtra(activity.getKeyNodeName(), activity.connectors
				.get(position).get("connector_id").toString());
		intent.putExtra(activity.getValueNodeName(), activity.connectors
				.get(position).get("connector_name").toString());
		activity.setResult(activity.getResultCode(), intent);
		activity.finish();
	}
}
