/*
 * Returns the tapped entry of DictionaryQueryActivity to the caller using the activity's
 * resultCode, then closes the activity.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;

class DictionaryQueryItemClickListener implements OnItemClickListener {

	final DictionaryQueryActivity activity;

	DictionaryQueryItemClickListener(DictionaryQueryActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		HashMap m = (HashMap) activity.items.get(arg2);
		Intent intent = new Intent();
		// The entry's "key" goes out under valueNodeName and its "value" under keyNodeName. An
		// empty name falls back to "key" or "value" respectively.
		intent.putExtra(StringUtil.isEmpty(activity.valueNodeName) ? "key"
				: activity.valueNodeName, StringUtil.valueOf(m.get("key")));
		intent.putExtra(StringUtil.isEmpty(activity.keyNodeName) ? "value"
				: activity.keyNodeName, StringUtil.valueOf(m.get("value")));
		// The extra named requestClass carries extraKeyName.
		intent.putExtra("requestClass", activity.extraKeyName);
		activity.setResult(activity.resultCode, intent);
		activity.finish();
	}

}
