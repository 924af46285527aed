/*
 * Handles a tap on one of the scan result choices. The chosen label and the scanned data resolve
 * an intent action, and when that action is non-blank it is started with extras filled in. The
 * dialog is dismissed if showing, and the activity finishes whether or not anything launched.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.util.StringUtil;

class ScanResultItemClickListener implements AdapterView.OnItemClickListener {
	
	@Override
	public void onItemClick(AdapterView<?> view, View itemView, int item,
			long id) {
		String actionKey = activity.resolveAction(items[item], data);
		Intent intent = null;
		if (!StringUtil.isBlank(actionKey)) {
			intent = new Intent(actionKey);
			activity.fillIntentExtras(intent, data, items[item]);
						
			intent.putExtra("ScanActivity", "ScanActivity");
			activity.startActivity(intent);
		}
		
		if (activity.dialog.isShowing()) {
			activity.dialog.dismiss();
		}
		activity.finish();
	}
	
	final ScanActivity activity;
	final String[] items;
	final JSONObject data;
	ScanResultItemClickListener(final ScanActivity aThis,
			final String[] items, final JSONObject data) {
		this.activity = aThis;
		this.items = items;
		this.data = data;
	}
}
