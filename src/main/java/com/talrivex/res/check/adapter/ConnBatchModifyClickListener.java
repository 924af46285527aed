/*
 * Toggles single selection in a ConnBatchModifyAdapter: clicking the chosen row resets the choice
 * to -1, and clicking any other row moves the choice there.
 */
package com.talrivex.res.check.adapter;

import android.view.View;

class ConnBatchModifyClickListener implements View.OnClickListener {
	final ConnBatchModifyAdapter owner;
	final int position;
	
	ConnBatchModifyClickListener(ConnBatchModifyAdapter adapter,int position) {
		this.owner = adapter;
		this.position = position;
	}
	
	public void onClick(View v) {
		if(owner.selectedIndex == position) {
			owner.selectedIndex = -1;
		}else {
			owner.selectedIndex = position;
		}
		// The redraw is what unchecks the box of the previously chosen row.
		owner.notifyDataSetChanged();
	}

}
