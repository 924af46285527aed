/*
 * Handles a tap on a connector row by sending that row's details back to the calling activity as
 * an OK result, then closing this screen.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class PortQueryByModuleItemClickListener implements AdapterView.OnItemClickListener {

	final PortQueryByModuleActivity activity;

	PortQueryByModuleItemClickListener(PortQueryByModuleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HashMap<String, String> map = activity.resultList2.get(position);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// Name and id are stored under keys the activity supplies, so the caller decides how to
		// read them; tid and porttype use fixed keys.
		bundle.putString(activity.keyNodeName, map.get("CONNECTOR_NAME"));
		bundle.putString(activity.valueNodeName, map.get("CONNECTOR_ID"));
		bundle.putString("tid", map.get("TID"));
		bundle.putString("porttype", map.get("TYPE"));
		intent.putExtras(bundle);
		// The result is set before finish so the caller receives it.
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
