package com.talrivex.res.check.device;

import android.view.View;

import com.talrivex.ui.view.SpinnerSelectView;

/**
 * Listener first set on the property type spinner. Clicking it replaces itself, so the dictionary
 * opens from the next click on.
 */
class PropertyTypeClickListener implements View.OnClickListener {
	final FacilityNodeFragment owner;
	final SpinnerSelectView spinner;
	
	PropertyTypeClickListener(FacilityNodeFragment fragment, SpinnerSelectView selectView) {
		owner=fragment;
		spinner=selectView;
	}
	
	@Override
	public void onClick(View view) {
		// the first click only installs the listener that opens the dictionary dialog
		spinner.setOnClickListener(new PropertyTypeItemClickListener(this));
	}
}
