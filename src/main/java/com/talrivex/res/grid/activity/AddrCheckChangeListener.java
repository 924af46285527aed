/*
 * Keeps one check box in step with the activity's addrNameMap, which records checked addresses by
 * id. A tick puts the row's "id" with an empty value, and an untick removes it.
 */
package com.talrivex.res.grid.activity;

import android.view.View;
import android.widget.CheckBox;

import java.util.HashMap;

class AddrCheckChangeListener implements android.view.View.OnClickListener {
	final QueryAddrCheckableAdapter adapter;
	final int position;

	AddrCheckChangeListener(QueryAddrCheckableAdapter queryaddrcheckableadapter, int i) {
		adapter = queryaddrcheckableadapter;
		position = i;
	}

	@Override
	public void onClick(View view) {
		HashMap<String, Object> hashmap = adapter.items.get(position);
		if (((CheckBox) view).isChecked())
			adapter.activity.addrNameMap.put((String) hashmap.get("id"), "");
		else
			adapter.activity.addrNameMap.remove((String) hashmap.get("id"));
	}
}
