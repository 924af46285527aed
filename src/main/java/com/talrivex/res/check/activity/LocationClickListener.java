/*
 * Click handler that asks the fragment for the user's location, using getMyLocatioinByDef for
 * province code "SC" in any case and getMyLocationByTJ for every other code, and then closes the
 * dialog it was given.
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.view.MessageDialog;

class LocationClickListener implements View.OnClickListener{

	final ModifyDeviceFragment fragment;
	final MessageDialog dialog;
	
	LocationClickListener(ModifyDeviceFragment fragment, MessageDialog dialog){
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if ("SC".equalsIgnoreCase(SysUser.getProvinceCode())) {
			fragment.getMyLocatioinByDef();
		} else {
			fragment.getMyLocationByTJ();
		}
		// The dialog is closed only after the chosen location call returns.
		dialog.dismiss();
		
	}
}
