/*
 * Item click listener bound to a ModuleDialogActivity; onItemClick has no body, so a row click
 * performs no action of its own.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class ModuleDialogItemClickListener implements AdapterView.OnItemClickListener {
	final ModuleDialogActivity activity;

	ModuleDialogItemClickListener(ModuleDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
}
