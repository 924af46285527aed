/*
 * Save button handler for the customer-info fragment that passes every click straight to the
 * fragment's saveCustom, with no flag check.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class CustomInfoFragmentSaveClickListener implements  View.OnClickListener {
	final DeviceCustomInfoFragment fragment;
	CustomInfoFragmentSaveClickListener(DeviceCustomInfoFragment deviceCustomInfoFragment){
		this.fragment = deviceCustomInfoFragment;
	}
	@Override
	public void onClick(View v) {
		fragment.saveCustom();
	}
}
