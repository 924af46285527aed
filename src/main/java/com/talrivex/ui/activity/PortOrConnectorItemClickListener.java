/*
 * Returns every entry of the tapped moduleList map to the caller as string extras, adds the
 * request class, and finishes the activity with its result code.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.Iterator;

class PortOrConnectorItemClickListener implements AdapterView.OnItemClickListener {
	final PortOrConnectorDialogActivity activity;

	PortOrConnectorItemClickListener(
			PortOrConnectorDialogActivity portOrConnectorDialogActivity) {
		activity = portOrConnectorDialogActivity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Iterator<?> keys = activity.moduleList.get(position).keySet()
				.iterator();
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		String key;
		while (keys.hasNext()) {
			key = keys.next().toString();
			// A null value (a type node without a value) is passed on as a null extra.
			Object value = activity.moduleList.get(position).get(key);
			bundle.putString(key, value != null ? value.toString() : null);
		}
		int result = activity.getResultCode();
		// This runs after the copy loop, so a map key named "requestClass" is overwritten. For
		// example, {connector_id=7, requestClass=x} arrives as connector_id "7" plus the
		// activity's own request class.
		bundle.putString("requestClass", activity.getRequestClass());
		intent.putExtras(bundle);
		activity.setResult(result, intent);
		activity.finish();
	}
}
