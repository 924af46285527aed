/*
 * Relays a tap on a device panel list row to the presenter as the tab to select. The adapter
 * position is passed unchanged, so a tap on row 2 becomes setTab(2).
 */
package com.talrivex.res.check.fragment;

import android.view.View;
import android.widget.AdapterView;

// ----------------------------------------
// Class Declaration
// ----------------------------------------
class DevicePanelItemClickListener implements AdapterView.OnItemClickListener {

	// ----------------------------------------
	// Domain Attributes
	// ----------------------------------------
	final DevicePanel4BigResFragment fragment;
	
	// ----------------------------------------
	// Class Constructors
	// ----------------------------------------
	DevicePanelItemClickListener(DevicePanel4BigResFragment fragment){
		this.fragment = fragment;
	}
	
	// ----------------------------------------
	// Business Accessors
	// ----------------------------------------
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The presenter is read from the fragment on each tap, so it must exist by the time the
		// list can be tapped.
		fragment.mPresenter.setTab(position);
	}

}
