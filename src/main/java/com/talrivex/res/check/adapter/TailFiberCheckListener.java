/*
 * Updates the owning TailFiberAdapter's checked set when a row's check box is clicked, using that
 * row's physicalConnId as the key.
 */
package com.talrivex.res.check.adapter;

import android.view.View;
import android.widget.CheckBox;

import java.util.HashMap;

class TailFiberCheckListener implements View.OnClickListener {
	
	final TailFiberAdapter owner;
	
	TailFiberCheckListener(TailFiberAdapter adapter) {
		owner = adapter;
	}
	
	public void onClick(View v) {
		final int ind = owner.listView.getSelectedIndex();
		HashMap<String,String> item = owner.items.get(ind);
		CheckBox cb = (CheckBox)v;
		// The box has already toggled when onClick runs, so isChecked gives the new state.
		if(cb.isChecked()) {
			owner.checkedIds.put(item.get("physicalConnId"), "");
		}else {
			owner.checkedIds.remove(item.get("physicalConnId"));
		}
	}

}
