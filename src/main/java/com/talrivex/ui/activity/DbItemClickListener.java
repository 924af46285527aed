/*
 * Returns the tapped address to the caller as a RESULT_OK Intent and finishes the activity. The
 * Intent carries the address's detail text and id together with the activity's current address
 * level name and id, each under the key the activity names for it.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class DbItemClickListener implements AdapterView.OnItemClickListener {
	final AddrQueryDBActivity activity;

	DbItemClickListener(AddrQueryDBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Bundle bundle = new Bundle();
		Intent intent = new Intent();
		// position indexes addrList directly; the entry is cast to a map of string fields.
		HashMap<String, String> addrItem = (HashMap) activity.addrList.get(position);
		bundle.putString(activity.keyNodeName, addrItem.get("detail_addr"));
		bundle.putString(activity.valueNodeName, addrItem.get("id"));
		// The level fields come from the activity's current selection, not from the tapped row, so
		// every result carries the level that was active at the time of the tap.
		bundle.putString(activity.addrLevelNameKey, activity.addrLevelName);
		bundle.putString(activity.addrLevelKey, activity.addrLevelId);

		// 把Bundle传递给Intent
		intent.putExtras(bundle);
		// 设置返回码和返回携带的信息
		activity.setResult(Activity.RESULT_OK, intent);
		// 结束当前的activity的生命周期
		activity.finish();

	}
}
