/*
 * Reloads the device panel's data each time the list view reports a finished load, by calling the
 * presenter's loadData.
 */
package com.talrivex.res.check.fragment;

import com.talrivex.ui.view.OnLoadCompleteListener;

// ----------------------------------------
// Class Declaration
// ----------------------------------------
class DevicePanelRefreshListener implements OnLoadCompleteListener {

	// ----------------------------------------
	// Domain Attributes
	// ----------------------------------------
	final DevicePanel4BigResFragment fragment;
	
	// ----------------------------------------
	// Class Constructors
	// ----------------------------------------
	DevicePanelRefreshListener(DevicePanel4BigResFragment fragment){
		this.fragment = fragment;
	}
	
	// ----------------------------------------
	// Business Accessors
	// ----------------------------------------
	@Override
	public void complete(int step, Object result) {
		// Neither the step number nor the result is looked at, so every completion triggers the
		// same reload.
		fragment.mPresenter.loadData();		
	}

}
