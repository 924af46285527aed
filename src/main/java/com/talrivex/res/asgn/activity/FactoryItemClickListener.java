/*
 * Returns the tapped factory row to the caller: it copies the row's ID and NAME into a result
 * Intent, adds requestClass when extraKey is set, then finishes the activity with resultCode.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;

import java.util.Map;

class FactoryItemClickListener implements OnItemClickListener {
	final FactoryQryHBActivity activity;

	FactoryItemClickListener(FactoryQryHBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();

		String factoryId = null;
		String factoryName = null;
		// The position indexes dataList directly, and the element is cast unchecked to a map.
		Map<String, Object> factory = (Map<String, Object>) activity.dataList.get(position);
		// A null row still produces a result, but without ID or NAME extras.
		if (factory != null) {
			factoryId = StringUtil.asString(factory.get("ID"));
			factoryName = StringUtil.asString(factory.get("NAME"));
			intent.putExtra("ID", factoryId);
			intent.putExtra("NAME", factoryName);
		}

		if (!StringUtil.isEmpty(activity.extraKey)) {
			intent.putExtra("requestClass", activity.extraKey);
		}
		activity.setResult(activity.resultCode, intent);
		activity.finish();
	}
}
