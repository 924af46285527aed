package com.talrivex.res.asgn.adapter;

import android.view.View;
import android.widget.CheckBox;

import java.util.HashMap;

/**
 * Keeps a tap on a row's check box in that row's "isChecked", which the adapter binds again when the
 * row is shown.
 */
class CheckClickListener implements View.OnClickListener {

	final HashMap<String, Object> item;

	CheckClickListener(HashMap<String, Object> item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		item.put("isChecked", ((CheckBox) v).isChecked());
	}

}
