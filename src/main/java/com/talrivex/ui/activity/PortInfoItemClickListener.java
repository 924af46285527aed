/*
 * Returns the tapped item to the caller inside a Bundle, adds the request class, and finishes
 * PortInfoDialogActivity with its result code.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class PortInfoItemClickListener implements AdapterView.OnItemClickListener {
	final PortInfoDialogActivity activity;

	PortInfoItemClickListener(PortInfoDialogActivity portInfoDialogActivity) {
		activity = portInfoDialogActivity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView,
	 * android.view.View, int, long)
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("requestClass", activity.getRequestClass());
		// The "CONNECTOR_ID" value goes under the activity's value node name and "CONNECTOR_NAME"
		// under its key node name. Both keys must be present, because toString is called on each.
		bundle.putString(activity.getValueNodeName(), activity.items
				.get(position).get("CONNECTOR_ID").toString());
		bundle.putString(activity.getKeyNodeName(), activity.items
				.get(position).get("CONNECTOR_NAME").toString());
		intent.putExtras(bundle);
		activity.setResult(activity.getResultCode(), intent);
		activity.finish();
	}
}
