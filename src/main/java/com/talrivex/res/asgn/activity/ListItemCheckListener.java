/*
 * Records a row's check state in its map and toggles that row's entry in the fragment's selectMap,
 * keyed by position with the row's soNbr as the value.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.widget.CheckBox;

import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;

class ListItemCheckListener implements View.OnClickListener {
	final FetchNmListAdapter adapter;
	final HashMap data;
	final int position;
	ListItemCheckListener(final FetchNmListAdapter adapter, final HashMap data, final int position) {
		this.adapter = adapter;
		this.data = data;
		this.position = position;
	}

	@Override
	public void onClick(final View v) {
		final CheckBox cb = (CheckBox) v;
		data.put("isChecked",
				cb.isChecked());

		// The toggle depends on whether the key is present, not on the checkbox state; for
		// example, a first click on row 3 adds key 3 and a second click removes it.
		if (adapter.fragment.selectMap.containsKey(position)) {
			adapter.fragment.selectMap
					.remove(position);
		} else {
			adapter.fragment.selectMap
					.put(position, StringUtil.toStr(// 点击时把选中条目保存起来
					data.get("soNbr")));
		}
	}
}
